/*
 * Runs the title menu: a full-screen background, three horizontally centred buttons and a mute
 * toggle whose texture follows AudioController. The constructor sizes and positions each sprite,
 * records the tappable ones as rectangles and places them on layers 0 to 2. onSetScene refreshes
 * the toggle each time the scene is shown, and the first onPreDraw loads and binds a long list of
 * shared textures. Touches are ignored until enableTouch is called. After that, onTouch treats a
 * press and release on the same sprite as a click, and doClick switches scene, opens another
 * activity or flips mute.
 */
package com.privalor.slice.scene;

import android.graphics.Rect;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.privalor.slice.AudioController;
import com.privalor.slice.SliceSliceApplication;
import com.privalor.slice.Textures;
import com.privalor.slice.activity.MainActiviy;
import com.telrora.rokon.DrawableObject;
import com.telrora.rokon.FontTexture;
import com.telrora.rokon.GLHelper;
import com.telrora.rokon.RepeatTexture;
import com.telrora.rokon.Scene;
import com.telrora.rokon.Sprite;
import com.telrora.rokon.Texture;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.microedition.khronos.opengles.GL10;

public class MainScene extends Scene {
	private static final String TAG = "MainScene";
	private Sprite background;
	private Sprite play;
	private Sprite moregames;
	private Sprite about;
	private Sprite trumpet;
	private Sprite treasure;
	private Sprite sliceslice;
	private Sprite arraows;
	private Sprite mRay;
	private MainActiviy mActivity;
	/**
	 * Bounds captured at registration, mapped to their sprite; since Rect compares by value, equal
	 * bounds would keep only the later sprite.
	 */
	private Map<Rect, DrawableObject> mTouchRegion = new HashMap<Rect, DrawableObject>();
	/**
	 * Sprite under the finger at press time, or null; together with mButtonPressed it forms a
	 * pending click that moving off the sprite cancels.
	 */
	private DrawableObject mDownObject;
	private boolean mButtonPressed = false;
	/**
	 * Starts false, so every touch is dropped until enableTouch runs.
	 */
	private boolean mEnableTouch = false;
	
	/**
	 * Scales the trumpet's margins from the window edge: 1 for HVGA, 1.5 otherwise.
	 */
	private float mScale = 1;

	public MainScene(MainActiviy activity) {
		// Layer 0 holds the background, layer 1 the trumpet and layer 2 the buttons.
		super(3, 20);
		mActivity = activity;

		background = new Sprite(0, 0, SliceSliceApplication.constants.getGameWindowWidth(), SliceSliceApplication.constants.getGameWindowHeight());
		background.setTexture(Textures.backgroundTextue);
	

		if (SliceSliceApplication.mVGAType == SliceSliceApplication.HVGA) {
			mScale = 1;
		} else {
			mScale = 1.5f;
		}
		
		if (SliceSliceApplication.mVGAType == SliceSliceApplication.HVGA) {
			mScale = 1;
		}else {
			mScale = 1.5f;
		}
		
		play = new Sprite(SliceSliceApplication.constants.getGameWindowWidth()/2 - Textures.playTexture.getWidth()/2, getPlayY(), Textures.playTexture.getWidth(),
				Textures.playTexture.getHeight());
		// Each button is centred as half the window width minus half its texture width, e.g.
		// window 480 and texture 150 give x 165. Play shows tile 0 of its texture.
		play.setTextureTile(Textures.playTexture, 0);
		addTouchRegin(play);

		moregames = new Sprite(SliceSliceApplication.constants.getGameWindowWidth()/2 - Textures.moregamesTexture.getWidth()/2, getMoreY(), Textures.moregamesTexture.getWidth(),
				Textures.moregamesTexture.getHeight());
		moregames.setTexture(Textures.moregamesTexture);
		addTouchRegin(moregames);

		about = new Sprite(SliceSliceApplication.constants.getGameWindowWidth()/2 - Textures.aboutTexture.getWidth()/2, getAboutY(), Textures.aboutTexture.getWidth(),
				Textures.aboutTexture.getHeight());
		about.setTexture(Textures.aboutTexture);
		addTouchRegin(about);
		
		treasure = new Sprite(getTreasureX(), getTreasureY(), Textures.treasureTexture.getWidth(), Textures.treasureTexture.getHeight());
		treasure.setTexture(Textures.treasureTexture);
		
		trumpet = new Sprite(getTrumpetX(), getTrumpetY(), Textures.trumpet_enableTexture.getWidth(),
				Textures.trumpet_enableTexture.getHeight());
		// The trumpet is registered now but gets its texture and joins the scene only in
		// onSetScene.
		addTouchRegin(trumpet);

		add(0, background);
		add(2, play);
		add(2, moregames);
		add(2, about);

	}
	
	@Override
	protected void onSetScene() {
		super.onSetScene();
		// Layer 1 holds only the trumpet, so clearing it first keeps repeated scene changes from
		// adding it twice.
		clearLayer(1);
		if (!AudioController.isMute()) {
			trumpet.setTexture(Textures.trumpet_enableTexture);
		} else {
			trumpet.setTexture(Textures.trumpet_disableTexture);
		}
		add(1, trumpet);
	}
	
	/**
	 * Zero until the first onPreDraw has loaded everything, so the load block runs once per
	 * MainScene instance.
	 */
	int mBindCount = 0;
	
	@Override
	public void onPreDraw(GL10 gl) {
		super.onPreDraw(gl);
		// load and bind the remaining textures once, on the first frame
		if (mBindCount == 0) {
			
			//texture
			Textures.mIconDraw = new Texture("icon.png", 10, 7);
			// Loading happens inside the draw callback, where GL calls can be made. Some textures
			// are created here and stored in shared Textures fields; the rest are bound from
			// objects Textures already holds.
			GLHelper.bindTexture(Textures.mIconDraw);
			GLHelper.bindTexture(Textures.leftBackgroundTexture);
			GLHelper.bindTexture(Textures.rightBackgroundTexture);
			GLHelper.bindTexture(Textures.stage1);
			GLHelper.bindTexture(Textures.stage2);
			GLHelper.bindTexture(Textures.stage3);
			GLHelper.bindTexture(Textures.redLineTexture);
			
			Textures.gameScenePencilTexture = new Texture("gamescene_pencil.png");
			GLHelper.bindTexture(Textures.gameScenePencilTexture);
			Textures.pen_textureTexture = new RepeatTexture("pen_texture.png");
			GLHelper.bindTexture(Textures.pen_textureTexture);
			Textures.obstacle2Texture = new Texture("obstacle2.png");
			GLHelper.bindTexture(Textures.obstacle2Texture);
			Textures.obstacleTexture = new RepeatTexture("obstacle.png");
			GLHelper.bindTexture(Textures.obstacleTexture);
			Textures.mirrorTexture = new RepeatTexture("mirror.png");
			GLHelper.bindTexture(Textures.mirrorTexture);
			Textures.dashtextureTexture = new RepeatTexture("dashtexture.png");
			GLHelper.bindTexture(Textures.dashtextureTexture);
			Textures.reddashtextureTexture = new RepeatTexture("reddashtexture.png");
			GLHelper.bindTexture(Textures.reddashtextureTexture);
			Textures.graydashtextureTexture = new RepeatTexture("graydashtexture.png");
			GLHelper.bindTexture(Textures.graydashtextureTexture);
			Textures.zhezhaoTexture = new RepeatTexture("zhezhao.png");
			GLHelper.bindTexture(Textures.zhezhaoTexture);
			Textures.mGameBackgound = new Texture("game_bg.png");
			GLHelper.bindTexture(Textures.mGameBackgound);
			Textures.mFont = new FontTexture("font.png", "/'#$/$&'()*+.-./0123456789:;<=>??ABCDEFGHIJKLMNOPQRSTUVWXYZ[\\]~_`abcdefghijklmnopqrstuvwxyz",15,6);
			GLHelper.bindTexture(Textures.mFont);
			
			//atlas
			GLHelper.bindTexture(Textures.game1Atlas);
			
			GLHelper.bindTexture(Textures.game2Atlas);
			
			GLHelper.bindTexture(Textures.game3Atlas);
			
			GLHelper.bindTexture(Textures.mainAtlas);
			
			GLHelper.bindTexture(Textures.optionsAtlas);
			
			// Raising the counter past zero keeps later frames from loading again.
			mBindCount++;
		}
		
	}
	
	@Override
	public void onPostDraw(GL10 gl) {
		super.onPostDraw(gl);
		if (mActivity != null) {
			if (mActivity.background != null) {
				// Each drawn frame sends empty message 0 to the activity's handler while its
				// background view is not GONE, so the message repeats until that view is hidden.
				if (mActivity.background.getVisibility() != View.GONE) {
					mActivity.mHandler.sendEmptyMessage(0);
				}
			}
		}
	}

	@Override
	public void onGameLoop() {

	}

	@Override
	public void onPause() {

	}
	
	@Override
	public void onResume() {
		
	}


	@Override
	public void onReady() {

	}
	
	/**
	 * Until this is called, onTouch returns at once and the menu does not react.
	 */
	public void enableTouch() {
		mEnableTouch = true;
	}
	
	public void disableTouch() {
		mEnableTouch = false;
	}

	@Override
	public void onTouch(float x, float y, int action, int pointerCount, int pointerId) {
		if (!mEnableTouch) {
			return;
		}
		
		// A press counts only when it lands on a registered sprite.
		if (action == MotionEvent.ACTION_DOWN) {
			mDownObject = getTouchObject((int) x, (int) y);
			if (mDownObject != null) {
				mButtonPressed = true;
			}
		} else if (action == MotionEvent.ACTION_MOVE) {
			if (mButtonPressed) {
				DrawableObject object = getTouchObject((int) x, (int) y);
				// Moving onto another sprite or empty space cancels the press; returning to the
				// sprite does not restore it.
				if (object != mDownObject) {
					mDownObject = null;
					mButtonPressed = false;
				}
			}
		} else if (action == MotionEvent.ACTION_UP) {
			if (mButtonPressed) {
				DrawableObject target = getTouchObject((int) x, (int) y);
				// Pressing, sliding and lifting on play clicks play. Pressing play and sliding
				// onto about cancels during the move, so the lift does nothing.
				if (target == mDownObject) {
					doClick(target);
				}
			}
			// Reset after every lift, clicked or not, so the next gesture starts with no pending
			// press.
			mDownObject = null;
			mButtonPressed = false;
		}

	}

	/**
	 * Targets are compared by identity. The trumpet branch flips the mute flag and its texture
	 * together, so the icon keeps matching AudioController.
	 */
	private void doClick(DrawableObject target) {
		if (target == play) {
			mActivity.moveToScene(MainActiviy.MAIN_ACTIVITY_INDEX_SCENE, 0);
		} else if (target == moregames) {
			Log.w(TAG, "click moregames");
			mActivity.moveToActivity(MainActiviy.MORE_GAME_ACTIVITY);
		} else if (target == about) {
			mActivity.moveToScene(MainActiviy.MAIN_ACTIVITY_OPTIONS_SCENE, 0);
		} else if (target == trumpet) {
			if (!AudioController.isMute()) {
				trumpet.setTexture(Textures.trumpet_disableTexture);
				AudioController.setMute(true);
			} else {
				trumpet.setTexture(Textures.trumpet_enableTexture);
				AudioController.setMute(false);
			}
			
		}

	}
	
	int angle = 0;
	
	int s = 0;
	
	public void doAnimation() {
	}
	
	public void addTouchRegin(DrawableObject sprite) {
		Rect rect = new Rect((int) sprite.getX(), (int) sprite.getY(), (int) (sprite.getX() + sprite.getWidth()), (int) (sprite.getY() + sprite.getHeight()));
		mTouchRegion.put(rect, sprite);
	}
	
	public DrawableObject getTouchObject(int x, int y) {
		Set<Rect> sets = mTouchRegion.keySet();
		for (Rect rect : sets) {
			if (rect.contains(x, y)) {
				return mTouchRegion.get(rect);
			}
		}
		return null;
	}
	
	private int getSliceSliceX() {
		if (SliceSliceApplication.mVGAType == SliceSliceApplication.HVGA) {
			return 16;
		} else {
			return 24;
		}
	}
	
	private int getSliceSliceY() {
		if (SliceSliceApplication.mVGAType == SliceSliceApplication.HVGA) {
			return 18;
		} else {
			return 27;
		}
	}
	
	/**
	 * Play y is 225 on HVGA, 337 + 19 = 356 on FWVGA and 336 on any other type; about and more
	 * games use the same three-way choice.
	 */
	private int getPlayY() {
		if (SliceSliceApplication.mVGAType == SliceSliceApplication.HVGA) {
			return 225;
		} else if (SliceSliceApplication.mVGAType == SliceSliceApplication.FWVGA) {
			return 337 + 19;
		}
		return 337 - 1;
	}
	
	private int getAboutY() {
		if (SliceSliceApplication.mVGAType == SliceSliceApplication.HVGA) {
			return 285;
		} else if (SliceSliceApplication.mVGAType == SliceSliceApplication.FWVGA) {
			return 463;
		}
		return 433;
	}
	
	private int getMoreY() {
		if (SliceSliceApplication.mVGAType == SliceSliceApplication.HVGA) {
			return 337;
		} else if (SliceSliceApplication.mVGAType == SliceSliceApplication.FWVGA) {
			return 560;
		}
		return 530;
	}
	
	private int getArraowsX() {
		if (SliceSliceApplication.mVGAType == SliceSliceApplication.HVGA) {
			return 36;
		} else {
			return 66;
		}
	}
	
	private int getArraowsY() {
		if (SliceSliceApplication.mVGAType == SliceSliceApplication.HVGA) {
			return 386;
		} else {
			return 618;
		}
	}
	
	private int getTreasureX() {
		if (SliceSliceApplication.mVGAType == SliceSliceApplication.HVGA) {
			return 176;
		} else {
			return 278;
		}
	}
	
	private int getTreasureY() {
		if (SliceSliceApplication.mVGAType == SliceSliceApplication.HVGA) {
			return 366;
		} else {
			return 595;
		}
	}
	
	/**
	 * The trumpet is offset from the bottom-right corner: x is window width minus the treasure
	 * texture width minus 20 scaled pixels. For example, width 480, texture 60 and mScale 1.5 give
	 * 480 - 60 - 30 = 390; y uses the height and 30 scaled pixels.
	 */
	private float getTrumpetX() {
		return SliceSliceApplication.constants.getGameWindowWidth() - Textures.treasureTexture.getWidth() - 20 * mScale;
	}

	private float getTrumpetY() {
		return SliceSliceApplication.constants.getGameWindowHeight() - Textures.treasureTexture.getHeight() - 30 * mScale;
	}
}
