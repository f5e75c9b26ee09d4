package com.privalor.slice;

import android.graphics.Bitmap;

import com.telrora.rokon.Texture;

/**
 * The picture of the finished level's pieces, drawn by GameScene into a bitmap and shown as a
 * sprite's texture on the result layer.
 */
public class ResultTexture extends Texture {
	private Bitmap bitmap;

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
		this.width = bitmap.getWidth();
		this.height = bitmap.getHeight();
		this.textureWidth = nextPowerOfTwo(width);
		this.textureHeight = nextPowerOfTwo(height);
	}

	@Override
	protected Bitmap getBitmap() {
		return bitmap;
	}
}
