/*
 * Stand-in for the Rokon engine's music player. It keeps the track, looping and playing state;
 * getMediaPlayer() hands out a MediaPlayer without a data source, so nothing is heard.
 */
package com.telrora.rokon.audio;

import android.media.MediaPlayer;

public class RokonMusic {
	private static MediaPlayer mediaPlayer;
	private static String track;
	private static boolean looping;
	private static boolean playing;

	public static void play(String file, boolean loop) {
		track = file;
		looping = loop;
		play();
	}

	public static void play() {
		if (track != null) {
			getMediaPlayer();
			playing = true;
		}
	}

	public static void pause() {
		playing = false;
	}

	public static void stop() {
		playing = false;
	}

	public static MediaPlayer getMediaPlayer() {
		if (mediaPlayer == null) {
			mediaPlayer = new MediaPlayer();
		}
		return mediaPlayer;
	}

	public static void releasePlayer() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		playing = false;
	}

	public static String getTrack() {
		return track;
	}

	public static boolean isPlaying() {
		return playing;
	}
}
