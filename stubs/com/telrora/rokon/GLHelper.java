/*
 * Stands in for the Rokon engine's GLHelper: there is no OpenGL, so every call does nothing.
 */
package com.telrora.rokon;

public class GLHelper {
	public static void enableTextures() {
	}

	public static void bindTexture(int textureIndex) {
	}

	public static void bindTexture(Texture texture) {
	}

	public static void bindTexture(TextureAtlas atlas) {
	}
}
