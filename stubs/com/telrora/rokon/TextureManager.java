/*
 * Stands in for the Rokon engine's TextureManager: it only keeps the list of active textures.
 */
package com.telrora.rokon;

import java.util.ArrayList;

public class TextureManager {
	static final ArrayList<Texture> active = new ArrayList<Texture>();

	public static void addToActive(Texture texture) {
		active.add(texture);
	}
}
