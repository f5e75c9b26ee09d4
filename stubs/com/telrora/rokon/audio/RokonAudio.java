/*
 * Stand-in for the Rokon 2D engine's sound pool (com.telrora.rokon), which no registry serves.
 * Nothing is played: it keeps the master volume, the mute flag and the sound files it makes.
 */
package com.telrora.rokon.audio;

public class RokonAudio {
	public static boolean mute = false;
	private float masterVolume = 1.0f;

	public void setMasterVolume(float volume) {
		masterVolume = volume;
	}

	public SoundFile createSoundFile(String path) {
		return new SoundFile(path);
	}

	/**
	 * Nothing is held, so there is nothing to free.
	 */
	public void destroy() {
	}
}
