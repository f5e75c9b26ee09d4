/*
 * Plays the menus from the start through MainActiviy on a 320x480 screen, tapping at button
 * centres taken from the scenes and atlas sizes. Each test builds the activity with a controller
 * kept in a field, so that it can pause, stop and destroy it and then build a new one to check
 * what lasts across a restart. Sound settings are read back from AudioController, from RokonMusic
 * and from the soundSettings preferences, and the language from languageSettings. start() waits
 * for the splash to hide before any tap is sent, because the scene under it does not get touches
 * until then.
 */
package com.privalor.slice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.privalor.slice.activity.MainActiviy;
import com.privalor.slice.activity.MoreGamesActivity;
import com.privalor.slice.activity.OptionsActivity;
import com.privalor.slice.object.DashLine;
import com.privalor.slice.scene.AboutScene;
import com.privalor.slice.scene.GameScene;
import com.privalor.slice.scene.IndexScene;
import com.privalor.slice.scene.LanguageScene;
import com.privalor.slice.scene.MainScene;
import com.privalor.slice.scene.OptionsScene;
import com.privalor.slice.scene.SoundScene;
import com.telrora.rokon.DrawableObject;
import com.telrora.rokon.Host;
import com.telrora.rokon.Scene;
import com.telrora.rokon.audio.RokonMusic;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The menu jobs, played from the start through MainActiviy on the HVGA (320x480) screen. Button
 * centres come from the scenes' positions and the mdpi atlas sizes in Textures.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuJobsTest {
	/**
	 * Replaced by each start(), so a lifecycle call always acts on the newest activity.
	 */
	private ActivityController<MainActiviy> controller;

	private MainActiviy start() {
		controller = Robolectric.buildActivity(MainActiviy.class).setup();
		MainActiviy activity = controller.get();
		assertTrue(Host.until(() -> activity.background.getVisibility() == View.GONE, 3000));
		return activity;
	}

	private static Scene scene(MainActiviy activity) {
		return Host.scene(activity);
	}

	/**
	 * A key that was never saved counts as false.
	 */
	private static boolean soundPref(String key) {
		return com.telrora.rokon.Rokon.getActivity().getSharedPreferences("soundSettings", Context.MODE_PRIVATE)
				.getBoolean(key, false);
	}

	@Test
	public void startShowsSplashMarkersThenMainMenuWithTouch() {
		// Only created, so the splash is still visible; 3100 ms of looper time then swaps the view
		// backgrounds to the black and red drawables.
		controller = Robolectric.buildActivity(MainActiviy.class).create();
		MainActiviy activity = controller.get();
		assertEquals(View.VISIBLE, activity.background.getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
		assertEquals(R.drawable.black, shadowOf(activity.findViewById(R.id.view1).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.red, shadowOf(activity.findViewById(R.id.view2).getBackground()).getCreatedFromResId());
		// The rest of the lifecycle, then a few frames, hide the splash and show the main menu
		// with its theme music playing.
		controller.start().resume().visible();
		Host.run(200);
		assertEquals(View.GONE, activity.background.getVisibility());
		assertTrue(scene(activity) instanceof MainScene);
		// The play texture is 83 wide on the mdpi atlas, and the title is the English one by
		// default.
		assertEquals(83, Textures.playTexture.getWidth());
		assertEquals("Exit", Strings.getString("exit_the_application_title"));
		assertEquals("sound/MainTheme.ogg", RokonMusic.getTrack());
		assertTrue(RokonMusic.isPlaying());
		Host.tap(activity, 160, 249); // play, which plays sound 1
		assertTrue(scene(activity) instanceof IndexScene);
	}

	@Test
	public void mainMenuButtonsAndMuteSurvivingRestart() {
		// The button at (160, 305) opens OptionsScene, and back at (25, 29) returns to the main
		// menu.
		MainActiviy activity = start();
		Host.tap(activity, 160, 305); // about
		assertTrue(scene(activity) instanceof OptionsScene);
		Host.tap(activity, 25, 29); // back
		assertTrue(scene(activity) instanceof MainScene);
		// The trumpet at (279, 433) mutes both sound and music.
		Host.tap(activity, 279, 433); // trumpet
		assertTrue(AudioController.isMute());
		assertFalse(RokonMusic.isPlaying());
		// A full stop and a fresh start read the mute back from the saved preferences.
		controller.pause().stop().destroy();
		activity = start();
		assertTrue(AudioController.isMute());
		assertFalse(RokonMusic.isPlaying());
		Host.tap(activity, 279, 433);
		// Unmuting clears the global mute and both saved flags at once.
		assertFalse(AudioController.isMute() || soundPref("soundMute") || soundPref("musicMute"));
		assertTrue(RokonMusic.isPlaying());
		// More games starts a view intent and finishes the activity.
		Host.tap(activity, 160, 356); // more games
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://www.games-portal.example/m1.php", intent.getDataString());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void optionsLanguageSoundAboutAndBack() {
		MainActiviy activity = start();
		Host.tap(activity, 160, 305);
		// The language button of the options scene.
		Host.tap(activity, 143, 150); // language
		assertTrue(scene(activity) instanceof LanguageScene);
		// flag centre x, y, language, title in that language; the marker sits in the flag's corner
		Object[][] flags = { { 83, 154, 2, "Exit" }, { 202, 154, 8, "Quitter" }, { 83, 224, 5, "Выход" },
				{ 202, 224, 4, "Salir" }, { 83, 305, 3, "Beenden" }, { 83, 380, 1, "退出" }, { 202, 305, 6, "終了" } };
		// Sprite 11 of layer 0 is the language marker. It sits at the flag centre plus (44 - 82,
		// 30 - 65): the flag at (83, 154) puts it at (45, 119). Each flag stores its language
		// number and switches the strings at once.
		DrawableObject marker = Host.sprites(scene(activity), 0).get(11);
		for (Object[] flag : flags) {
			int x = (Integer) flag[0], y = (Integer) flag[1];
			Host.tap(activity, x, y);
			assertEquals(flag[2], activity.getSharedPreferences("languageSettings", Context.MODE_PRIVATE).getInt("language", 0));
			assertEquals(flag[3], Strings.getString("exit_the_application_title"));
			assertEquals(x + 44 - 82, marker.getX(), 0.01);
			assertEquals(y + 30 - 65, marker.getY(), 0.01);
		}
		// A tap outside every flag keeps the last choice, language 6 from (202, 305), and the
		// marker stays at x 164.
		Host.tap(activity, 160, 450); // outside the flags: the language stays
		assertEquals(6, activity.getSharedPreferences("languageSettings", Context.MODE_PRIVATE).getInt("language", 0));
		assertEquals(202 + 44 - 82, marker.getX(), 0.01);
		Host.tap(activity, 25, 29);
		Host.tap(activity, 146, 271); // sound
		assertTrue(scene(activity) instanceof SoundScene);
		// Sprite 10 of layer 0 is the sound marker; off at y 270 moves it to y 248 and on at y 159
		// moves it to y 137.
		marker = Host.sprites(scene(activity), 0).get(10);
		// Off mutes everything and saves soundMute, and the music stops.
		Host.tap(activity, 86, 270); // off
		assertTrue(AudioController.isMute() && soundPref("soundMute"));
		assertFalse(RokonMusic.isPlaying());
		assertEquals(248, marker.getY(), 0.01);
		Host.tap(activity, 86, 159); // on
		assertFalse(AudioController.isMute() || soundPref("soundMute"));
		assertTrue(RokonMusic.isPlaying());
		assertEquals(137, marker.getY(), 0.01);
		Host.tap(activity, 25, 29);
		Host.tap(activity, 146, 382); // about
		Scene about = scene(activity);
		assertTrue(about instanceof AboutScene);
		// The about scene first lays two halves on layer 1 and then adds a dash line, so the two
		// waits must run in this order.
		assertTrue(Host.until(() -> Host.sprites(about, 1).size() == 2, 3000)); // the two halves
		assertTrue(Host.until(() -> Host.sprites(about, 1).stream().anyMatch(s -> s instanceof DashLine), 5000));
		Host.tap(activity, 25, 29);
		assertTrue(scene(activity) instanceof OptionsScene);
		Host.tap(activity, 25, 29);
		assertTrue(scene(activity) instanceof MainScene);
	}

	@Test
	public void backKeyInEveryScene() {
		MainActiviy activity = start();
		// Back on the main menu asks with a dialog; its negative button keeps the activity open.
		Host.key(activity, KeyEvent.KEYCODE_BACK);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		Host.run(50);
		assertFalse(activity.isFinishing());
		assertTrue(scene(activity) instanceof MainScene);
		Host.tap(activity, 160, 305);
		// Back from each options sub-scene returns to OptionsScene.
		int[][] subScenes = { { 143, 150 }, { 146, 271 }, { 146, 382 } }; // language, sound, about
		for (int[] button : subScenes) {
			Host.tap(activity, button[0], button[1]);
			assertFalse(scene(activity) instanceof OptionsScene);
			Host.key(activity, KeyEvent.KEYCODE_BACK);
			assertTrue(scene(activity) instanceof OptionsScene);
		}
		Host.key(activity, KeyEvent.KEYCODE_BACK);
		assertTrue(scene(activity) instanceof MainScene);
		// No wait for the intro is needed here, since level 1 is always open and only the scene
		// class is checked.
		Host.tap(activity, 160, 249);
		Host.tap(activity, 39, 125); // level 1
		assertTrue(scene(activity) instanceof GameScene);
		Host.key(activity, KeyEvent.KEYCODE_BACK);
		assertTrue(scene(activity) instanceof IndexScene);
		Host.key(activity, KeyEvent.KEYCODE_BACK);
		assertTrue(scene(activity) instanceof MainScene);
		// Back on the main menu again, and the positive button finishes the activity.
		Host.key(activity, KeyEvent.KEYCODE_BACK);
		dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Host.run(50);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void pauseStopsMusicAndResumeShowsMainMenuWithMusic() {
		MainActiviy activity = start();
		Host.tap(activity, 160, 305);
		assertTrue(scene(activity) instanceof OptionsScene);
		// A pause stops the music.
		controller.pause();
		assertFalse(RokonMusic.isPlaying());
		// A resume shows the splash again and then the main menu, whatever scene was open before,
		// with the theme music.
		controller.resume();
		assertTrue(Host.until(() -> activity.background.getVisibility() == View.GONE, 3000));
		assertTrue(scene(activity) instanceof MainScene);
		assertEquals("sound/MainTheme.ogg", RokonMusic.getTrack());
		assertTrue(RokonMusic.isPlaying());
		Host.tap(activity, 160, 305);
		assertTrue(scene(activity) instanceof OptionsScene);
	}

	@Test
	public void moreGamesAndOptionsActivitiesOpenFromTheManifest() {
		Context context = org.robolectric.RuntimeEnvironment.getApplication();
		for (Class<? extends android.app.Activity> type : java.util.List.of(MoreGamesActivity.class, OptionsActivity.class)) {
			Intent intent = new Intent(context, type);
			// Each activity must resolve from the manifest and stay open once set up.
			assertTrue(context.getPackageManager().resolveActivity(intent, 0) != null);
			android.app.Activity activity = Robolectric.buildActivity(type, intent).setup().get();
			assertFalse(activity.isFinishing());
		}
	}

	/** Sound turned back on in a session that started muted: the music comes back after a pause. */
	@Test
	public void unmutedAfterMutedStartMusicReturnsOnResume() {
		MainActiviy activity = start();
		Host.tap(activity, 279, 433);
		// The restart starts muted; unmuting in that new session must hold through a pause and
		// resume.
		controller.pause().stop().destroy();
		activity = start();
		Host.tap(activity, 279, 433);
		controller.pause();
		controller.resume();
		assertTrue(RokonMusic.isPlaying());
	}

	/** Music muted on its own keeps the sounds on after a restart, and its volume holds. */
	@Test
	public void musicMutedAloneAndMusicVolumeAfterRestart() {
		start();
		// A volume of 0.5 reaches the media player's left channel.
		AudioController.setMusicVolume(0.5f);
		AudioController.playMusic("sound/GameBGM.ogg", true);
		assertEquals(0.5f, shadowOf(RokonMusic.getMediaPlayer()).getLeftVolume(), 0.001);
		// Muting the music alone must not mute the sounds after the restart.
		AudioController.muteMusic(true);
		controller.pause().stop().destroy();
		start();
		assertFalse(AudioController.isMute());
		assertFalse(RokonMusic.isPlaying());
		// Unmuting the music restarts it at the volume of 0.5 that was set before the restart.
		AudioController.muteMusic(false);
		assertTrue(RokonMusic.isPlaying());
		assertEquals(0.5f, shadowOf(RokonMusic.getMediaPlayer()).getLeftVolume(), 0.001);
	}
}
