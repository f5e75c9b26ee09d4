package com.privalor.slice;

import android.graphics.Bitmap;
import android.opengl.GLUtils;
import android.util.Log;

import com.telrora.rokon.GLHelper;
import com.telrora.rokon.TextureAtlas;
import com.telrora.rokon.TextureManager;

import javax.microedition.khronos.opengles.GL10;

public class FRepeatTexture extends FTexture {
	public static final boolean DEBUG = false;

	public FRepeatTexture(String name, int width, int height, TextureAtlas atlas, int atlasIndex, int atlasX, int atlasY) {
		super(name, width, height, atlas, atlasIndex, atlasX, atlasY);
	}
	

	/**
	 * Uploads the texture with GL_REPEAT wrapping and nearest filtering so it can tile. With a
	 * parent atlas, loading is handed to the atlas instead.
	 */
	@Override
	protected void onLoadTexture(GL10 gl) {
		//Check to see if we're already loaded
		if (!reload) {
			//RepeatTexture is not part of an atlas
			if (parentAtlas==null) {
				//Prepare our buffers for texturing
				prepareBuffers();
				//Generate a new texture index
				int textures[] = new int[1];
				GLHelper.enableTextures();
				// A new texture index is generated only on the first load; a reload rebinds the
				// existing textureIndex.
				gl.glGenTextures(1, textures, 0);
				textureIndex = textures[0];
				//Bind that new index
			    GLHelper.bindTexture(textureIndex);

			    //Generate the space we will need for the bitmap
			    Bitmap bitmap = Bitmap.createBitmap(textureWidth, textureHeight, Bitmap.Config.ARGB_8888);
			    
			    //If it generated fine
			    if (bitmap!=null) {
					// The blank bitmap is textureWidth x textureHeight, so this allocates the full
					// power-of-two storage. texSubImage2D then writes the real image at the
					// top-left corner, and any remaining area stays blank.
					GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
					// These parameters apply to the currently bound texture, so the bind must come
					// first.
					gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_REPEAT);
				    gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_REPEAT);
					gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_NEAREST);
					gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);

					//We're finished with the bitmap for now
					bitmap.recycle();
					bitmap = null;
					// The placeholder is released before getBitmap decodes the real image, so both
					// are not held at the same time.
					System.gc();
					
					
					bitmap = getBitmap();
					
					//Get our bitmap littered with care of getBitmap
					if (bitmap!=null) {
						//Load the texture file
						GLUtils.texSubImage2D(GL10.GL_TEXTURE_2D, 0, 0, 0, bitmap);
						//We no longer need the bitmap
						clearBitmap();
						//Add it to the active array of textures
						TextureManager.addToActive(this);
					}
			    }
			}
			//We're part of a tiled texture
			else {
				//Tell our parent atlas to load itself
				parentAtlas.onLoadTexture(gl);
				//Add the texture as loaded
				TextureManager.addToActive(this);
			}
		}
		//The texture is already loaded, so we're reloading
		else {
			//RepeatTexture is not part of an atlas
			if (parentAtlas==null) {
				// Reuses the index generated on the first load; no new texture is created.
				GLHelper.bindTexture(textureIndex);
				Log.w("RepeatTexture", "-----name width height: " + path + " " + textureWidth + " " + textureHeight);

			    //Generate the space we will need for the bitmap
			    Bitmap bitmap = Bitmap.createBitmap(textureWidth, textureHeight, Bitmap.Config.ARGB_8888);
			    //If it generated fine
			    if (bitmap!=null) {
					GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
					gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_REPEAT);
				    gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_REPEAT);
					gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_NEAREST);
					gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
					// The texture environment mode is set only on this reload path.
					gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, envMode);
						
					//We're finished with the bitmap for now
					bitmap.recycle();
					bitmap = null;
					System.gc();

					bitmap = getBitmap();

					//Get our bitmap littered with care of getBitmap
					if (bitmap!=null) {
						//Load the texture file
						GLUtils.texSubImage2D(GL10.GL_TEXTURE_2D, 0, 0, 0, bitmap);
						//We no longer need the bitmap
						clearBitmap();
						//Add it to the active array of textures
						TextureManager.addToActive(this);
					}
			    }
			}
			//We're part of a tiled texture
			else {
				//Tell our parent atlas to load itself
				parentAtlas.onLoadTexture(gl);
				//Add the texture as loaded
				TextureManager.addToActive(this);
			}
		}
	}
}
