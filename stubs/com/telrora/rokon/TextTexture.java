/*
 * Stands in for the Rokon engine's TextTexture: a texture made from a drawn bitmap, kept in bmp.
 */
package com.telrora.rokon;

import android.graphics.Bitmap;

public class TextTexture extends Texture {
	public Bitmap bmp;

	public TextTexture(Bitmap bmp) {
		this.bmp = bmp;
		width = bmp.getWidth();
		height = bmp.getHeight();
		textureWidth = nextPowerOfTwo(width);
		textureHeight = nextPowerOfTwo(height);
	}
}
