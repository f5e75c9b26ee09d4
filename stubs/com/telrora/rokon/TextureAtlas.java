/*
 * Stands in for the Rokon engine's TextureAtlas: it holds the textures placed in one image, in the
 * public array texture. Nothing is uploaded to OpenGL.
 */
package com.telrora.rokon;

import javax.microedition.khronos.opengles.GL10;

public class TextureAtlas {
	public Texture[] texture = new Texture[30];

	/**
	 * Called once every region is placed; there is nothing to build here.
	 */
	public void complete() {
	}

	/**
	 * Nothing is uploaded.
	 */
	public void onLoadTexture(GL10 gl) {
	}
}
