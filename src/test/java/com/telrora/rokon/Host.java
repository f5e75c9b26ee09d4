package com.telrora.rokon;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Test helper that plays the host's part: it lets the main looper and real time run together
 * (the game times its animations with System.currentTimeMillis()), and touches the surface view
 * the way a finger would.
 */
public final class Host {
	private Host() {
	}

	/** Runs frames for the given real time. */
	public static void run(long millis) {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			step();
		}
	}

	/** Runs frames until the condition holds, for at most the given real time; true if it held. */
	public static boolean until(BooleanSupplier condition, long millis) {
		long end = System.currentTimeMillis() + millis;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				return false;
			}
			step();
		}
		return true;
	}

	private static void step() {
		try {
			Thread.sleep(16);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
	}

	public static Scene scene(RokonActivity activity) {
		return activity.scene;
	}

	/** The sprites of one layer of a scene, in drawing order. */
	public static List<DrawableObject> sprites(Scene scene, int layer) {
		return scene.getLayer(layer).sprites;
	}

	/** What a sprite shows: its texture, its tile, a text sprite's text. */
	public static Texture texture(Sprite sprite) {
		return sprite.texture;
	}

	public static int tile(Sprite sprite) {
		return sprite.textureTile;
	}

	public static String text(TextSprite sprite) {
		return sprite.text;
	}

	/** Presses and releases a key, as the device sends it: through the window, which opens menus. */
	public static void key(RokonActivity activity, int keyCode) {
		View decor = activity.getWindow().getDecorView();
		decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		run(50);
	}

	/** A tap at game coordinates (scaled to the surface view, which the engine scales back). */
	public static void tap(RokonActivity activity, float x, float y) {
		touch(activity, MotionEvent.ACTION_DOWN, x, y);
		touch(activity, MotionEvent.ACTION_UP, x, y);
		run(50);
	}

	public static void touch(RokonActivity activity, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		View view = activity.surfaceView;
		MotionEvent event = MotionEvent.obtain(now, now, action, x * view.getWidth() / activity.gameWidth,
				y * view.getHeight() / activity.gameHeight, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}
}
