/*
 * Stands in for the Rokon engine's Scene: layers of sprites and the hooks the frame loop and the
 * touch handling call. Nothing is drawn.
 */
package com.telrora.rokon;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class Scene {
	private final Layer[] layers;

	public Scene() {
		this(1, 100);
	}

	public Scene(int layerCount, int maxSprites) {
		layers = new Layer[layerCount];
		for (int i = 0; i < layerCount; i++) {
			layers[i] = new Layer(maxSprites);
		}
	}

	public void add(DrawableObject sprite) {
		add(0, sprite);
	}

	public void add(int layer, DrawableObject sprite) {
		layers[layer].add(sprite);
	}

	public Layer getLayer(int layer) {
		return layers[layer];
	}

	public void clearLayer(int layer) {
		layers[layer].clear();
	}

	protected void onSetScene() {
	}

	public void onReady() {
	}

	public void onPreDraw(GL10 gl) {
	}

	public void onPostDraw(GL10 gl) {
	}

	public void onGameLoop() {
	}

	public void onPause() {
	}

	public void onResume() {
	}

	public void onTouch(float x, float y, int action, int pointerCount, int pointerId) {
	}

	public boolean onTouchCustom(float[] x, float[] y, int action, int pointerCount, int[] pointerId) {
		return false;
	}

	public void onMoveEnd(DimensionalObject sprite) {
	}

	/**
	 * One frame: onPreDraw, onGameLoop, the moves (with onMoveEnd on arrival), each sprite's onDraw,
	 * then onPostDraw. Hooks may change the layers, so each pass works on a copy.
	 */
	void frame(GL10 gl, long now) {
		onPreDraw(gl);
		onGameLoop();
		for (DrawableObject sprite : sprites()) {
			if (sprite.updateMovement(now)) {
				onMoveEnd(sprite);
			}
		}
		for (DrawableObject sprite : sprites()) {
			sprite.onDraw(gl);
		}
		onPostDraw(gl);
	}

	private ArrayList<DrawableObject> sprites() {
		ArrayList<DrawableObject> all = new ArrayList<DrawableObject>();
		for (Layer layer : layers) {
			all.addAll(layer.sprites);
		}
		return all;
	}
}
