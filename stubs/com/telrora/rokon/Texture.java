/*
 * Stands in for the Rokon engine's Texture. Nothing is uploaded to OpenGL: the image's size is read
 * from assets/<graphics path><path>, and a missing image gives a size of 0.
 */
package com.telrora.rokon;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.khronos.opengles.GL10;

public class Texture {
	protected String path;
	protected int width, height, columns = 1, rows = 1, tileCount = 1;
	protected int textureWidth, textureHeight, textureIndex, envMode = GL10.GL_MODULATE;
	protected TextureAtlas parentAtlas;
	protected int atlasIndex, atlasX, atlasY;
	protected boolean reload;
	private Bitmap bitmap;

	protected Texture() {
	}

	public Texture(String path) {
		this(path, 1, 1);
	}

	public Texture(String path, int columns, int rows) {
		this.path = path;
		this.columns = columns;
		this.rows = rows;
		tileCount = columns * rows;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = openAsset()) {
			BitmapFactory.decodeStream(in, null, options);
			width = Math.max(options.outWidth, 0);
			height = Math.max(options.outHeight, 0);
		} catch (IOException e) {
			Debug.print("Texture " + path + " not found: " + e);
		}
		textureWidth = nextPowerOfTwo(width);
		textureHeight = nextPowerOfTwo(height);
	}

	private InputStream openAsset() throws IOException {
		RokonActivity activity = Rokon.getActivity();
		if (activity == null) {
			throw new FileNotFoundException("no activity");
		}
		return activity.getAssets().open(activity.getGraphicsPath() + path);
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public int getTileWidth() {
		return width / columns;
	}

	public int getTileHeight() {
		return height / rows;
	}

	/**
	 * The smallest power of two not below value, e.g. 100 gives 128.
	 */
	protected static int nextPowerOfTwo(int value) {
		int result = 1;
		while (result < value) {
			result <<= 1;
		}
		return result;
	}

	protected void prepareBuffers() {
	}

	/**
	 * Decodes the image from assets, or gives null if it is missing.
	 */
	protected Bitmap getBitmap() {
		if (bitmap == null) {
			try (InputStream in = openAsset()) {
				bitmap = BitmapFactory.decodeStream(in);
			} catch (IOException e) {
				Debug.print("Texture " + path + " not found: " + e);
			}
		}
		return bitmap;
	}

	protected void clearBitmap() {
		if (bitmap != null) {
			bitmap.recycle();
			bitmap = null;
		}
	}

	/**
	 * Nothing is uploaded; the texture only counts as loaded.
	 */
	protected void onLoadTexture(GL10 gl) {
		reload = true;
	}
}
