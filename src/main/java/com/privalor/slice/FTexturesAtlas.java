package com.privalor.slice;

import com.telrora.rokon.TextureAtlas;

/**
 * One atlas image under assets/, e.g. "textures-mdpi/game1.png". Each FTexture cut from it writes
 * itself into texture[atlasIndex]; complete() is called once every region is in.
 */
public class FTexturesAtlas extends TextureAtlas {
	public final String path;

	public FTexturesAtlas(String path) {
		this.path = path;
	}
}
