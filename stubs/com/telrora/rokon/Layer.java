/*
 * Stands in for the Rokon engine's Layer: the sprites of one layer of a scene, in drawing order.
 */
package com.telrora.rokon;

import java.util.ArrayList;

public class Layer {
	final ArrayList<DrawableObject> sprites;

	Layer(int maxSprites) {
		sprites = new ArrayList<DrawableObject>(maxSprites);
	}

	public void add(DrawableObject sprite) {
		sprites.add(sprite);
	}

	public void clear() {
		sprites.clear();
	}
}
