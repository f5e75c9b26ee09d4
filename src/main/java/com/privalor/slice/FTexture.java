/*
 * Sets a texture's size, tile grid and atlas placement from given values instead of reading them
 * from an image. The backing texture size is nextPowerOfTwo of each given dimension. Each
 * constructor registers the new texture in its atlas's texture array.
 */
package com.privalor.slice;

import android.graphics.BitmapFactory;

import com.telrora.rokon.Texture;
import com.telrora.rokon.TextureAtlas;

public class FTexture extends Texture {
	public FTexture(String name, int width, int height, TextureAtlas atlas, int atlasIndex, int atlasX, int atlasY) {
		path = name;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		this.width = width;
		this.height = height;
		this.columns = 1;
		this.rows = 1;
		this.tileCount = this.columns*this.rows;
		this.textureWidth = nextPowerOfTwo(this.width);
		this.textureHeight = nextPowerOfTwo(this.height);
		this.atlasIndex = atlasIndex;
		this.parentAtlas = atlas;
		this.atlasX = atlasX;
		this.atlasY = atlasY;
		// atlas must not be null and atlasIndex must fit its texture array; a texture already at
		// that index is replaced.
		atlas.texture[atlasIndex] = this;
	}
	
	public FTexture(String name, int width, int height, TextureAtlas atlas, int atlasIndex, int atlasX, int atlasY, int tileX, int tileY) {
		path = name;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		this.width = width;
		this.height = height;
		this.columns = tileX;
		this.rows = tileY;
		// The grid is tileX columns by tileY rows, so 4 by 2 gives a tileCount of 8.
		this.tileCount = this.columns*this.rows;
		this.textureWidth = nextPowerOfTwo(this.width);
		this.textureHeight = nextPowerOfTwo(this.height);
		this.atlasIndex = atlasIndex;
		this.parentAtlas = atlas;
		this.atlasX = atlasX;
		this.atlasY = atlasY;
		atlas.texture[atlasIndex] = this;
	}
}
