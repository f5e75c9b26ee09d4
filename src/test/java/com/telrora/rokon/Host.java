package com.telrora.rokon;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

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

	/** A tap at game coordinates (the surface view's size is the game's size). */
	public static void tap(RokonActivity activity, float x, float y) {
		touch(activity, MotionEvent.ACTION_DOWN, x, y);
		touch(activity, MotionEvent.ACTION_UP, x, y);
		run(50);
	}

	public static void touch(RokonActivity activity, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		activity.surfaceView.dispatchTouchEvent(event);
		event.recycle();
	}
}
