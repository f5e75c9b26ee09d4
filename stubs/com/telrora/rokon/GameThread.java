/*
 * Stands in for the Rokon engine's GameThread: the frame loop runs on the main looper through a
 * Handler, about every 16 ms, while started and not paused. Its GL10 does nothing.
 */
package com.telrora.rokon;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

public class GameThread {
	static final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
			(proxy, method, args) -> {
				switch (method.getName()) {
				case "equals": return proxy == args[0];
				case "hashCode": return System.identityHashCode(proxy);
				case "toString": return "GL10";
				}
				// Unlike a real OpenGL context, any other GL10 call does nothing here: int results
				// come back as 0, boolean as false, float as 0f and every other type as null.
				Class<?> type = method.getReturnType();
				return type == int.class ? (Object) 0 : type == boolean.class ? (Object) false : type == float.class ? (Object) 0f : null;
			});
	private static final int FRAME_MS = 16;
	private static Handler handler;
	private static RokonActivity activity;
	private static boolean paused;

	private static final Runnable frame = new Runnable() {
		public void run() {
			if (activity == null) {
				return;
			}
			if (!paused && activity.scene != null) {
				activity.scene.frame(gl, SystemClock.uptimeMillis());
			}
			if (activity != null) {
				handler.removeCallbacks(this);
				handler.postDelayed(this, FRAME_MS);
			}
		}
	};

	static void start(RokonActivity rokonActivity) {
		stop();
		activity = rokonActivity;
		handler = new Handler(Looper.getMainLooper());
		handler.postDelayed(frame, FRAME_MS);
	}

	static void stop() {
		if (handler != null) {
			handler.removeCallbacks(frame);
		}
		activity = null;
	}

	public static void pauseGame() {
		paused = true;
	}

	public static void resumeGame() {
		paused = false;
	}
}
