/*
 * Drives the whole game through MainActiviy under Robolectric, with Host moving frames and real
 * time together and turning game coordinates into surface touches. start() saves scores through
 * the content provider, waits for the splash to hide and taps play, which opens level select.
 * play() taps a grid cell and waits out the intro. drag() sends a finger cut. The checks read
 * layer sprite lists, their textures and their number tiles. Every helper uses the activity field
 * that start() sets, and the level number is read from the static SliceSliceApplication.mGraph, so
 * each test must call start() before anything else.
 */
package com.privalor.slice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.facebook.android.Facebook;
import com.privalor.slice.activity.MainActiviy;
import com.privalor.slice.scene.GameScene;
import com.privalor.slice.scene.IndexScene;
import com.privalor.slice.scene.MainScene;
import com.telrora.rokon.DrawableObject;
import com.telrora.rokon.Host;
import com.telrora.rokon.Scene;
import com.telrora.rokon.Sprite;
import com.telrora.rokon.Texture;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The game's jobs as a player reaches them from the start: taps and drags at game coordinates on
 * the 320x480 window, keys through the window. The places come from the scenes' sprites.
 */
@RunWith(RobolectricTestRunner.class)
public class GameJobsTest {
	// Game layers: numbers, lines, obstacles and mirrors, tips, menu, result, pencil, letters, share.
	private static final int NUMBERS = 1, LINES = 2, OBJECTS = 3, TIPS = 4, MENU = 6, RESULT = 7, PENCIL = 8,
			LETTERS = 9, SHARE = 10;
	/**
	 * Set by start() and used by play, drag and activityResult, so it belongs to the activity of
	 * the current test only.
	 */
	private MainActiviy a;

	/** Starts the program with the given saved points for levels 1, 2, ... and opens level select. */
	private IndexScene start(int... points) {
		a = Robolectric.buildActivity(MainActiviy.class).setup().get();
		// Level numbers start at 1: start(6, 2) saves level 1 with 6 points and level 2 with 2
		// points.
		for (int i = 0; i < points.length; i++) {
			ContentValues values = new ContentValues();
			values.put("level", i + 1);
			values.put("point", points[i]);
			a.getContentResolver().insert(SlicePointColumns.CONTENT_URI, values);
		}
		// Touches sent while the splash view still shows would not reach a scene, so the wait must
		// come first.
		assertTrue(Host.until(() -> a.background.getVisibility() == View.GONE, 5000));
		// The play button of the main menu; it leads to level select.
		Host.tap(a, 160, 249);
		return (IndexScene) Host.scene(a);
	}

	/** Taps a level of the grid and waits out the intro: the outline, then the seven letters. */
	private GameScene play(float x, float y) {
		Host.tap(a, x, y);
		GameScene g = (GameScene) Host.scene(a);
		// The order matters: checking for an empty letter layer before the seven letters have
		// appeared would pass at once and cut the intro short.
		assertTrue(Host.until(() -> has(g, PENCIL, Textures.gameScenePencilTexture), 2000));
		assertTrue(Host.until(() -> Host.sprites(g, LETTERS).size() == 7, 8000));
		assertTrue(Host.until(() -> Host.sprites(g, LETTERS).isEmpty(), 3000));
		return g;
	}

	private void drag(float x1, float y1, float x2, float y2) {
		Host.touch(a, MotionEvent.ACTION_DOWN, x1, y1);
		// Eight moves, each one eighth of the way, 20 ms apart: drag(160, 120, 160, 380) moves
		// down 32.5 units a step.
		for (int i = 1; i <= 8; i++) {
			Host.run(20);
			Host.touch(a, MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 8, y1 + (y2 - y1) * i / 8);
		}
		Host.touch(a, MotionEvent.ACTION_UP, x2, y2);
		// Gives the release a few frames to be handled before the caller checks anything.
		Host.run(50);
	}

	/** Waits out the split and result animations until the result layer shows. */
	private void result(GameScene g) {
		assertTrue(Host.until(() -> g.mIsResultLayerShow, 8000));
	}

	private static int count(Scene s, int layer, Texture t) {
		int n = 0;
		for (DrawableObject d : Host.sprites(s, layer)) {
			// Compares by identity, because each texture is one shared object in Textures.
			n += Host.texture((Sprite) d) == t ? 1 : 0;
		}
		return n;
	}

	private static boolean has(Scene s, int layer, Texture t) {
		return count(s, layer, t) > 0;
	}

	/** The texture of the first sprite of the layer under the point. */
	private static Texture at(Scene s, int layer, float x, float y) {
		for (DrawableObject d : Host.sprites(s, layer)) {
			// A half-open box, so a point on the right or bottom edge misses; the first sprite in
			// drawing order wins, and null means no sprite is there.
			if (x >= d.getX() && x < d.getX() + d.getWidth() && y >= d.getY() && y < d.getY() + d.getHeight()) {
				return Host.texture((Sprite) d);
			}
		}
		return null;
	}

	/** The digits shown: pieces, target pieces, slices left, level. */
	private static List<Integer> counters(GameScene g) {
		// Each number sprite is read by its tile index, in layer order; a list that is longer than
		// four, like the one for level 46, comes from values that take more than one tile.
		List<Integer> tiles = new ArrayList<Integer>();
		for (DrawableObject d : Host.sprites(g, NUMBERS)) {
			tiles.add(Host.tile((Sprite) d));
		}
		return tiles;
	}

	/**
	 * All levels score 3: passed(45) opens every level up to 46, which playLevel then reaches.
	 */
	private static int[] passed(int levels) {
		int[] points = new int[levels];
		Arrays.fill(points, 3);
		return points;
	}

	@Test
	public void levelSelect() {
		// Grid cells lie 60 units apart on the row at y 125: level 1 with 6 points shows pass5,
		// level 2 with 2 points shows pass2, level 3 is open but unplayed, and level 4 is locked.
		IndexScene s = start(6, 2);
		assertSame(Textures.pass5Texture, at(s, 3, 39, 125));
		assertSame(Textures.pass2Texture, at(s, 3, 99, 125));
		assertSame(Textures.passTexture, at(s, 3, 159, 125));
		assertSame(Textures.nopassTexture, at(s, 3, 219, 125));
		// The stage tabs sit at x 290: y 78 is stage 1, y 147 is stage 2 and y 222 is stage 3.
		Host.tap(a, 290, 147); // stage tabs 2, 3, 1
		assertTrue(has(s, 3, Textures.stage2));
		assertSame(Textures.nopassTexture, at(s, 3, 39, 125));
		Host.tap(a, 290, 222);
		assertTrue(has(s, 3, Textures.stage3));
		Host.tap(a, 290, 78);
		assertTrue(has(s, 3, Textures.stage1));
		// Tabs 4 and 5 show a coming-soon overlay on layer 4; one tap closes it, and the wait
		// needs both the flag and the layer to be cleared.
		for (float tabY : new float[] { 344, 417 }) { // tabs 4 and 5
			Host.tap(a, 290, tabY);
			assertTrue(Host.until(() -> s.mCommingSoon, 2000));
			assertTrue(has(s, 4, Textures.come_backgroundTexture));
			Host.tap(a, 160, 100);
			assertTrue(Host.until(() -> !s.mCommingSoon && Host.sprites(s, 4).isEmpty(), 2000));
		}
		// A locked cell does nothing, so the same scene stays.
		Host.tap(a, 219, 125); // locked level 4
		assertSame(s, Host.scene(a));
		Host.tap(a, 159, 125);
		assertTrue(Host.scene(a) instanceof GameScene);
		// Tapping the third cell sets the shared graph to level 3.
		assertEquals(3, SliceSliceApplication.mGraph.mLevel.mLevel);
		// Back leaves the game and returns to the same IndexScene object, not to a new one.
		Host.key(a, KeyEvent.KEYCODE_BACK);
		assertSame(s, Host.scene(a));
		Host.tap(a, 25, 29); // back
		assertTrue(Host.scene(a) instanceof MainScene);
	}

	@Test
	public void playLevel() {
		start(passed(45));
		GameScene g = play(159, 125);
		// Level 3's outline is drawn as four pen lines, with a hint text on the tips layer.
		assertEquals(4, count(g, LINES, Textures.pen_textureTexture));
		assertTrue(Host.sprites(g, TIPS).contains(g.mHintSprite));
		assertEquals(Strings.getString("tip3_1"), Host.text(g.mHintSprite));
		assertEquals(Arrays.asList(1, 3, 2, 3), counters(g));
		// The drag stays down across two moves so the preview can be checked part way: gray dashes
		// at y 200, normal dashes at y 350.
		Host.touch(a, MotionEvent.ACTION_DOWN, 160, 130);
		Host.touch(a, MotionEvent.ACTION_MOVE, 160, 200);
		Host.run(50);
		assertTrue(has(g, LINES, Textures.graydashtextureTexture));
		Host.touch(a, MotionEvent.ACTION_MOVE, 160, 350);
		Host.run(50);
		assertTrue(has(g, LINES, Textures.dashtextureTexture));
		Host.touch(a, MotionEvent.ACTION_UP, 160, 350);
		// Releasing makes two pieces and uses one slice: from [1, 3, 2, 3] to [2, 3, 1, 3].
		assertEquals(Arrays.asList(2, 3, 1, 3), counters(g));
		// Lets the cut's animation run before the undo button at (40, 458) is tapped; undo then
		// restores the first counters.
		Host.run(1200);
		Host.tap(a, 40, 458); // undo
		assertEquals(Arrays.asList(1, 3, 2, 3), counters(g));

		// Back, then stage tab 3, then cell (115, 197), which is level 46.
		Host.key(a, KeyEvent.KEYCODE_BACK);
		Host.tap(a, 290, 222);
		play(115, 197); // level 46: four obstacles, two mirrors
		assertEquals(4, count(g, OBJECTS, Textures.obstacle2Texture) + count(g, OBJECTS, Textures.obstacleTexture));
		assertEquals(2, count(g, OBJECTS, Textures.mirrorTexture));
		// A cut across the full width at y 198 is previewed in red dashes; after the release the
		// piece count stays at one.
		Host.touch(a, MotionEvent.ACTION_DOWN, 5, 198);
		Host.touch(a, MotionEvent.ACTION_MOVE, 315, 198);
		Host.run(50);
		assertTrue(has(g, LINES, Textures.reddashtextureTexture));
		Host.touch(a, MotionEvent.ACTION_UP, 315, 198);
		assertEquals(Arrays.asList(1, 7, 5, 6, 4), counters(g));
		// The vertical preview on this level is drawn with two dash sprites.
		Host.touch(a, MotionEvent.ACTION_DOWN, 160, 150);
		Host.touch(a, MotionEvent.ACTION_MOVE, 160, 60);
		Host.run(50);
		assertEquals(2, count(g, LINES, Textures.dashtextureTexture));
	}

	@Test
	public void levelEnd() {
		// With no saved points only level 1 is open, so cell (39, 125) is level 1.
		start();
		GameScene g = play(39, 125);
		// A cut straight down the middle gives the perfect result, with five coins and no bottom
		// hint.
		drag(160, 120, 160, 380);
		assertTrue(Host.until(() -> g.mSplitAnimation, 2500));
		assertTrue(Host.until(() -> has(g, LETTERS, Textures.perfectTexture), 2500));
		result(g);
		assertTrue(has(g, RESULT, Textures.literal_texture_perfectTexture));
		assertEquals(5, count(g, RESULT, Textures.sjinbiTexture));
		assertFalse(has(g, RESULT, Textures.bottom_hintTexture));
		// The board picture is the sprite whose texture is a ResultTexture; its bitmap must be
		// more than 25 pixels each way.
		Bitmap picture = null;
		for (DrawableObject d : Host.sprites(g, RESULT)) {
			if (Host.texture((Sprite) d) instanceof ResultTexture) {
				picture = ((ResultTexture) Host.texture((Sprite) d)).getBitmap();
			}
		}
		assertTrue("the picture of the board", picture.getWidth() > 25 && picture.getHeight() > 25);
		// On a won result (160, 390) is next stage: the level becomes 2 and the result layer is
		// emptied.
		Host.tap(a, 160, 390); // next stage
		assertEquals(2, SliceSliceApplication.mGraph.mLevel.mLevel);
		assertTrue(Host.sprites(g, RESULT).isEmpty());

		Host.key(a, KeyEvent.KEYCODE_BACK);
		IndexScene s = (IndexScene) Host.scene(a);
		// Level 1 now shows pass5 and level 2 is open.
		assertSame(Textures.pass5Texture, at(s, 3, 39, 125));
		assertSame(Textures.passTexture, at(s, 3, 99, 125));
		// Replaying level 1 with an off-centre cut at x 200 gives clear and three coins.
		play(39, 125);
		drag(200, 120, 200, 380);
		result(g);
		assertTrue(has(g, RESULT, Textures.literal_texture_clearTexture));
		assertEquals(3, count(g, RESULT, Textures.sjinbiTexture));
		// Exit at (250, 390) goes back to the same level select, and level 1 still shows pass5
		// after the weaker clear.
		Host.tap(a, 250, 390); // exit
		assertSame(s, Host.scene(a));
		assertSame(Textures.pass5Texture, at(s, 3, 39, 125));
	}

	@Test
	public void inGameMenu() {
		start(3, 3);
		GameScene g = play(159, 125);
		// The menu button at (276, 452) opens the menu layer, and (240, 400) cancels it.
		Host.tap(a, 276, 452); // menu button, then cancel
		assertTrue(has(g, MENU, Textures.menu5Texture));
		Host.tap(a, 240, 400);
		assertTrue(Host.sprites(g, MENU).isEmpty());
		drag(160, 130, 160, 350);
		Host.run(1200);
		assertEquals(Arrays.asList(2, 3, 1, 3), counters(g));
		// The menu key, sent through the window, opens the same menu.
		Host.key(a, KeyEvent.KEYCODE_MENU);
		assertTrue(has(g, MENU, Textures.menu5Texture));
		// Retry at (273, 430) closes the menu and restores the first counters.
		Host.tap(a, 273, 430); // retry
		assertTrue(Host.sprites(g, MENU).isEmpty());
		assertEquals(Arrays.asList(1, 3, 2, 3), counters(g));
		Host.tap(a, 276, 452);
		Host.tap(a, 272, 470); // exit
		assertTrue(Host.scene(a) instanceof IndexScene);
	}

	@Test
	public void share() {
		// Cleared so that the last recorded post is the one made by this test.
		Facebook.POSTS.clear();
		start(3, 3);
		GameScene g = play(159, 125);
		// The hint button at (160, 456) opens the share layer with its post button.
		Host.tap(a, 160, 456); // hint button, then cancel
		assertTrue(has(g, SHARE, Textures.facebook_post_buttonTexture));
		Host.tap(a, 240, 406);
		assertTrue(Host.sprites(g, SHARE).isEmpty());
		drag(160, 130, 160, 350);
		Host.run(1200);
		// A second, crossing cut makes four pieces while the target is three, so the level fails
		// and no next button is shown.
		drag(60, 240, 260, 240); // a crossing cut makes four pieces of three
		result(g);
		assertTrue(has(g, RESULT, Textures.literal_texture_failedTexture));
		assertFalse(has(g, RESULT, Textures.bottom_nextTexture));
		// On a failed result (160, 390) opens the share hint; on a won result the same spot is
		// next stage.
		Host.tap(a, 160, 390); // share hint, then post
		assertTrue(has(g, SHARE, Textures.facebook_post_buttonTexture));
		// The post ends with a toast whose text is the posting success string, so the wait
		// compares against that string.
		Host.tap(a, 160, 346);
		String posted = Strings.getString("facebook_post_success");
		assertTrue(Host.until(() -> posted.equals(ShadowToast.getTextOfLatestToast()), 3000));
		Facebook.Post post = Facebook.POSTS.get(Facebook.POSTS.size() - 1);
		assertEquals("me/photos", post.path());
		assertTrue(post.params().getString("message").startsWith(Strings.getString("facebook_post_part_two")));
		// Only the first byte of the uploaded picture is checked.
		assertEquals((byte) 0x89, post.params().getByteArray("source")[0]);
		assertTrue(Host.sprites(g, SHARE).isEmpty());
		// Retry at (60, 390) closes the result and restores the first counters.
		Host.tap(a, 60, 390); // retry
		assertTrue(Host.sprites(g, RESULT).isEmpty());
		assertEquals(Arrays.asList(1, 3, 2, 3), counters(g));
	}

	@Test
	public void resultActivityCodes() {
		start(3, 3);
		GameScene g = play(159, 125);
		drag(160, 130, 160, 350);
		Host.run(1200);
		// Result codes as the game handles them: 2 restores the level, 1 moves on to level 4, and
		// 3 goes back to level select.
		activityResult(2);
		assertEquals(Arrays.asList(1, 3, 2, 3), counters(g));
		activityResult(1);
		assertEquals(4, SliceSliceApplication.mGraph.mLevel.mLevel);
		activityResult(3);
		assertTrue(Host.scene(a) instanceof IndexScene);
	}

	private void activityResult(int code) {
		Intent intent = new Intent();
		// Starting for a result records the request, so that receiveResult can deliver the code
		// under START_RESULT_ACTIVITY.
		a.startActivityForResult(intent, MainActiviy.START_RESULT_ACTIVITY);
		shadowOf(a).receiveResult(intent, code, null);
		Host.run(50);
	}
}
