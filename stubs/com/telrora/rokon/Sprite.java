/*
 * Stands in for the Rokon engine's Sprite: it keeps its rotation and pivot, colour, border,
 * texture, tile and animation tiles. Nothing is drawn.
 */
package com.telrora.rokon;

public class Sprite extends DrawableObject {
	protected float rotation, rotationPivotX, rotationPivotY;
	protected boolean aboutCentre;
	protected float red = 1, green = 1, blue = 1;
	protected boolean border;
	protected float borderRed, borderGreen, borderBlue, borderAlpha = 1;
	protected Texture texture;
	protected int textureTile;
	protected int[] animationTiles;
	protected long animationFrameTime, animationTime;
	protected boolean animationLoop;

	public Sprite(float x, float y, float width, float height) {
		super(x, y, width, height);
	}

	public void setTexture(Texture texture) {
		this.texture = texture;
		textureTile = 0;
	}

	public void setTextureTile(Texture texture, int tile) {
		this.texture = texture;
		textureTile = tile;
	}

	public void setRGB(float red, float green, float blue) {
		this.red = red;
		this.green = green;
		this.blue = blue;
	}

	public void setBorder(boolean border) {
		this.border = border;
	}

	public void setBorder(float red, float green, float blue, float alpha) {
		borderRed = red;
		borderGreen = green;
		borderBlue = blue;
		borderAlpha = alpha;
	}

	/**
	 * Turns by angle degrees, about the centre once rotateAboutCentre() is called.
	 */
	public void rotate(float angle) {
		rotation += angle;
	}

	public void rotateAboutCentre() {
		aboutCentre = true;
	}

	/**
	 * Sets the angle in degrees and the pivot, relative to the sprite's top-left corner.
	 */
	public void setRotation(float angle, float pivotX, float pivotY) {
		rotation = angle;
		rotationPivotX = pivotX;
		rotationPivotY = pivotY;
		aboutCentre = false;
	}

	/**
	 * Keeps the tiles to cycle through, frameTime milliseconds each; they are not played.
	 */
	public void animate(int[] tiles, long frameTime, long time, boolean loop) {
		animationTiles = tiles;
		animationFrameTime = frameTime;
		animationTime = time;
		animationLoop = loop;
	}
}
