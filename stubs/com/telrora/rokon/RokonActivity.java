/*
 * Stands in for the Rokon engine's RokonActivity: it keeps the game size and graphics path, makes a
 * surface view under an interface layer, holds the current scene, runs the frame loop between
 * onResume and onPause, and passes touches to the scene in game coordinates. Nothing is drawn.
 */
package com.telrora.rokon;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

public class RokonActivity extends Activity {
	public RokonSurfaceView surfaceView;
	private FrameLayout interfaceLayer;
	float gameWidth, gameHeight;
	private String graphicsPath = "";
	Scene scene;

	/**
	 * The view the game would be drawn on; it only turns touches into game coordinates.
	 */
	public class RokonSurfaceView extends View {
		RokonSurfaceView() {
			super(RokonActivity.this);
		}

		public void onResume() {
		}

		public void onPause() {
		}

		/**
		 * Calls onTouchCustom with every pointer, then onTouch with the pointer that acted, or
		 * with each pointer of a move with several. The action is getAction()'s raw value.
		 */
		@Override
		public boolean onTouchEvent(MotionEvent event) {
			Scene current = scene;
			if (current == null) {
				return true;
			}
			float scaleX = gameWidth > 0 && getWidth() > 0 ? gameWidth / getWidth() : 1;
			float scaleY = gameHeight > 0 && getHeight() > 0 ? gameHeight / getHeight() : 1;
			int count = event.getPointerCount(), action = event.getAction();
			float[] x = new float[count], y = new float[count];
			int[] ids = new int[count];
			for (int i = 0; i < count; i++) {
				x[i] = event.getX(i) * scaleX;
				y[i] = event.getY(i) * scaleY;
				ids[i] = event.getPointerId(i);
			}
			current.onTouchCustom(x, y, action, count, ids);
			if (event.getActionMasked() == MotionEvent.ACTION_MOVE && count > 1) {
				for (int i = 0; i < count; i++) {
					current.onTouch(x[i], y[i], action, count, ids[i]);
				}
			} else {
				int i = event.getActionIndex();
				current.onTouch(x[i], y[i], action, count, ids[i]);
			}
			return true;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Rokon.currentActivity = this;
		onCreate();
	}

	/**
	 * The game's own start-up.
	 */
	public void onCreate() {
	}

	/**
	 * Posted to the main looper by createEngine.
	 */
	public void onLoadComplete() {
	}

	public void forceFullscreen() {
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	public void forcePortrait() {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	/**
	 * Nothing is drawn, so the priority changes nothing.
	 */
	public void setDrawPriority(int priority) {
	}

	public void setGameSize(float width, float height) {
		gameWidth = width;
		gameHeight = height;
	}

	/**
	 * The folder under assets/ that textures load from, e.g. "textures-mdpi/".
	 */
	public void setGraphicsPath(String path) {
		graphicsPath = path;
	}

	public String getGraphicsPath() {
		return graphicsPath;
	}

	/**
	 * Makes the content view: the surface view under the interface layer. onLoadComplete follows on
	 * the main looper. The flag is the engine's option and changes nothing here.
	 */
	public void createEngine(boolean option) {
		FrameLayout root = new FrameLayout(this);
		surfaceView = new RokonSurfaceView();
		interfaceLayer = new FrameLayout(this);
		root.addView(surfaceView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		root.addView(interfaceLayer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		setContentView(root);
		new Handler(Looper.getMainLooper()).post(this::onLoadComplete);
	}

	/**
	 * The layer over the surface view that the game puts its own views in.
	 */
	public ViewGroup getInterface() {
		return interfaceLayer;
	}

	public void setScene(Scene scene) {
		this.scene = scene;
		scene.onSetScene();
		scene.onReady();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (surfaceView != null) {
			surfaceView.onResume();
		}
		GameThread.start(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (surfaceView != null) {
			surfaceView.onPause();
		}
		GameThread.stop();
	}

	/**
	 * Stops the frame loop.
	 */
	public void dispose() {
		GameThread.stop();
	}
}
