/*
 * Stand-in for the Rokon engine's sound file. Nothing is played: play, playContinuous and stop
 * only record the state.
 */
package com.telrora.rokon.audio;

public class SoundFile {
	private final RokonAudio audio;
	private final String path;
	private boolean playing;
	private boolean looping;

	SoundFile(RokonAudio audio, String path) {
		this.audio = audio;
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

	public boolean isPlaying() {
		return playing;
	}

	public boolean isLooping() {
		return looping;
	}

	public String getPath() {
		return path;
	}
}
