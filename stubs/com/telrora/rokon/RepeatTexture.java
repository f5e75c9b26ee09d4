/*
 * Stands in for the Rokon engine's RepeatTexture, a texture meant to tile; nothing is drawn.
 */
package com.telrora.rokon;

public class RepeatTexture extends Texture {
	public RepeatTexture(String path) {
		super(path);
	}
}
