/*
 * Stands in for the Rokon engine's DimensionalObject: a position and size that can move in a
 * straight line over a given time.
 */
package com.telrora.rokon;

public class DimensionalObject {
	protected float x, y, width, height;
	private boolean moving;
	private float startX, startY, endX, endY;
	private long startTime, moveTime;

	public DimensionalObject(float x, float y, float width, float height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public void setX(float x) {
		this.x = x;
	}

	public void setY(float y) {
		this.y = y;
	}

	public void setXY(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void setWidth(float width) {
		this.width = width;
	}

	public void setHeight(float height) {
		this.height = height;
	}

	/**
	 * Moves in a straight line from where it is to (x, y) over time milliseconds, counted from the
	 * next frame.
	 */
	public void moveTo(float x, float y, long time) {
		startX = this.x;
		startY = this.y;
		endX = x;
		endY = y;
		moveTime = time;
		startTime = -1;
		moving = true;
	}

	/**
	 * Advances the move to now; true on the frame it arrives.
	 */
	boolean updateMovement(long now) {
		if (!moving) {
			return false;
		}
		if (startTime < 0) {
			startTime = now;
		}
		float done = moveTime <= 0 ? 1 : Math.min(1, (now - startTime) / (float) moveTime);
		x = startX + (endX - startX) * done;
		y = startY + (endY - startY) * done;
		moving = done < 1;
		return !moving;
	}
}
