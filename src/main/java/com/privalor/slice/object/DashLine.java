package com.privalor.slice.object;

import com.telrora.rokon.Sprite;

/**
 * The dashed line of a slice: its preview while dragging, the demo cut and the result line.
 */
public class DashLine extends Sprite {
	public DashLine(float x, float y, float width, float height) {
		super(x, y, width, height);
	}
}
