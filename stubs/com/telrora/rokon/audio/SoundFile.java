/*
 * Stand-in for the Rokon engine's sound file. Nothing is played: play, playContinuous and stop
 * only record the state.
 */
package com.telrora.rokon.audio;

public class SoundFile {
	private final String path;
	private boolean playing;
	private boolean looping;

	SoundFile(String path) {
		this.path = path;
	}

	public void play() {
		playing = !RokonAudio.mute;
		looping = false;
	}

	public void playContinuous() {
		playing = !RokonAudio.mute;
		looping = true;
	}

	public void stop() {
		playing = false;
		looping = false;
	}
}
