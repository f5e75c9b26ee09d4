package com.privalor.slice.object;

import com.telrora.rokon.Sprite;

/**
 * An obstacle box that no slice may cross.
 */
public class Obstacle extends Sprite {
	public Obstacle(float x, float y, float width, float height) {
		super(x, y, width, height);
	}
}
