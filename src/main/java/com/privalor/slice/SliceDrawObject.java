/*
 * A sprite drawn through the parent sprite's own drawing code, which also holds a Handler passed
 * in at construction.
 */
package com.privalor.slice;

import android.os.Handler;

import com.telrora.rokon.Sprite;

import javax.microedition.khronos.opengles.GL10;

public class SliceDrawObject extends Sprite {

	private Handler mHandler = null;
	
	public SliceDrawObject(float x, float y, float width, float height,Handler handler) {
		super(x, y, width, height);
		mHandler = handler;
		
	}
	
	@Override
	public void onDraw(GL10 gl) {
		super.onDraw(gl);
	}

}
