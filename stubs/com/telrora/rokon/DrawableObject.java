/*
 * Stands in for the Rokon engine's DrawableObject: something a layer draws each frame. Nothing is
 * drawn.
 */
package com.telrora.rokon;

import javax.microedition.khronos.opengles.GL10;

public class DrawableObject extends DimensionalObject {
	public DrawableObject(float x, float y, float width, float height) {
		super(x, y, width, height);
	}

	public void onDraw(GL10 gl) {
	}
}
