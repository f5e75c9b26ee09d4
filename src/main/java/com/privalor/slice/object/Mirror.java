package com.privalor.slice.object;

import com.telrora.rokon.Sprite;

/**
 * A mirror strip that reflects a slice.
 */
public class Mirror extends Sprite {
	public Mirror(float x, float y, float width, float height) {
		super(x, y, width, height);
	}
}
