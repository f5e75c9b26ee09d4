package com.privalor.slice.object;

import com.telrora.rokon.Sprite;

/**
 * The dimming layer laid under the menu, result and share layers.
 */
public class Transparent extends Sprite {
	public Transparent(float x, float y, float width, float height) {
		super(x, y, width, height);
	}
}
