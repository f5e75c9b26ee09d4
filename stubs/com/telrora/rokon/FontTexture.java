/*
 * Stands in for the Rokon engine's FontTexture: a tiled texture whose tiles are the given characters.
 */
package com.telrora.rokon;

public class FontTexture extends Texture {
	private final String characters;

	public FontTexture(String path, String characters, int columns, int rows) {
		super(path, columns, rows);
		this.characters = characters;
	}

	/**
	 * The 1-based place of c in the characters, or 0 if it is not there.
	 */
	public int charPos(char c) {
		return characters.indexOf(c) + 1;
	}
}
