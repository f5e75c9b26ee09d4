/*
 * Stands in for the Rokon engine's TextSprite: a sprite that also keeps its text and the text's size.
 */
package com.telrora.rokon;

public class TextSprite extends Sprite {
	protected String text;
	protected float textWidth, textHeight;

	public TextSprite(float x, float y, float width, float height) {
		super(x, y, width, height);
	}

	public void setText(String text, float width, float height) {
		this.text = text;
		textWidth = width;
		textHeight = height;
	}
}
