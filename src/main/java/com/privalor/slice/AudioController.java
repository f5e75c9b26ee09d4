/*
 * Plays sound effects and background music through the Rokon audio classes and keeps mute and
 * volume choices in a private SharedPreferences file. All state is static. The constructor creates
 * the RokonAudio instance and restores the saved settings, and loadSounds then fills the
 * id-to-sound map; the static play, stop and volume methods rely on both having run. Each setter
 * commits its value at once, so the next constructor call restores it.
 */
package com.privalor.slice;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.telrora.rokon.Rokon;
import com.telrora.rokon.audio.RokonAudio;
import com.telrora.rokon.audio.RokonMusic;
import com.telrora.rokon.audio.SoundFile;

import java.util.HashMap;

public class AudioController {
	/**
	 * Preferences file holding the keys soundMute, musicMute, soundVolume and musicVolume.
	 */
	static private final String settingFile = "soundSettings";
	/**
	 * Maps caller-chosen sound ids to loaded sound files; null until loadSounds runs.
	 */
	static private HashMap<Integer, SoundFile> soundMap;
	
	static private RokonAudio audio;
	
	/**
	 * Last track passed to playMusic; muteMusic(false) restarts this one.
	 */
	static private String musicFile = "sound/MainTheme.ogg";
	static private float musicVolume = 1.0f;
	static private boolean isMute = false;
	static private boolean isMusicMute;
	
	public AudioController() {
		audio = new RokonAudio();
		// Get Settings
		SharedPreferences settings = Rokon.getActivity().getSharedPreferences(settingFile, Context.MODE_PRIVATE);
		RokonAudio.mute = settings.getBoolean("soundMute", false);
		isMusicMute = settings.getBoolean("musicMute", false);
		audio.setMasterVolume(settings.getFloat("soundVolume", 1.0f));
		musicVolume = settings.getFloat("musicVolume", 1.0f);
		
		// isMute follows the saved sound mute, as muteSound sets it; a saved music mute alone
		// only keeps the music off through isMusicMute.
		if (settings.getBoolean("soundMute", false) == false) {
			isMute = false;
		} else {
			isMute = true;
		}

	}
	
	public void loadSounds(int[] soundID, String[] soundName) {
		int length = soundID.length;

		// Replaces any earlier map, so ids from a previous call are no longer found. soundName[i]
		// is paired with soundID[i], so soundName must be at least as long as soundID, and a
		// repeated id keeps the last file.
		soundMap = new HashMap<Integer, SoundFile>(length);
		for (int i=0; i<length; i++) {
			soundMap.put( soundID[i], audio.createSoundFile(("sound/"+soundName[i])) );
		}
	}
	
	static public void playSound(int id, boolean isLoop) {
		if (isMute == false) {
			// The id must have been loaded by loadSounds; an unknown id gives null here and the
			// call below then throws.
			SoundFile sound = soundMap.get(id);
			if (isLoop == true) {
				sound.playContinuous();
			} else {
				sound.play();
			}
		}
	}
	
	static public void stopSound(int id) {
		SoundFile sound = soundMap.get(id);
		sound.stop();
	}
	
	static public void playMusic(String file, boolean isLoop) {
		if (isMute == false) {
			// The file is remembered even while music is muted, so unmuting later plays it.
			musicFile = file;
			if (isMusicMute == false) {
				RokonMusic.stop();
				RokonMusic.play(file, isLoop);
				RokonMusic.getMediaPlayer().setVolume(musicVolume, musicVolume);		
			}
		}
	}
	
	static public void pauseMusic() {
		RokonMusic.pause();
	}
	
	static public void resumeMusic() {
		RokonMusic.play();
	}
	
	static public void muteSound(boolean mute) {
		RokonAudio.mute = mute;
		isMute = mute;
		SharedPreferences settings = Rokon.getActivity().getSharedPreferences(settingFile, Context.MODE_PRIVATE);
		settings.edit().putBoolean("soundMute", mute).commit();
	}
	
	static public boolean isMuteSound() {
		// Reads the committed value rather than the isMute field.
		SharedPreferences settings = Rokon.getActivity().getSharedPreferences(settingFile, Context.MODE_PRIVATE);
		return settings.getBoolean("soundMute", false);
	}
	
	static public boolean isMuteMusic() {
		SharedPreferences settings = Rokon.getActivity().getSharedPreferences(settingFile, Context.MODE_PRIVATE);
		return settings.getBoolean("musicMute", false);
	}
	
	static public void setMute(boolean mute) {
		muteMusic(mute);
		muteSound(mute);
		isMute = mute;
	}
	
	static public boolean isMute() {
		return isMute;
	}
	
	static public void muteMusic(boolean mute) {
		isMusicMute = mute;
		if (mute) {
			RokonMusic.stop();
			RokonMusic.releasePlayer();
		} else {
			// Unmuting restarts musicFile with looping on, whatever loop flag playMusic was given
			// and even while isMute is true.
			RokonMusic.play(musicFile, true);
			
			if (RokonMusic.getMediaPlayer() != null) {
				RokonMusic.getMediaPlayer().setVolume(musicVolume, musicVolume);
				Log.w("AudioController", "musicVolume: "+musicVolume);
			}
		}
		SharedPreferences settings = Rokon.getActivity().getSharedPreferences(settingFile, Context.MODE_PRIVATE);
		settings.edit().putBoolean("musicMute", mute).commit();
	}
	
	static public void setSoundVolume(float volume) {
		audio.setMasterVolume(volume);	
		SharedPreferences settings = Rokon.getActivity().getSharedPreferences(settingFile, Context.MODE_PRIVATE);
		settings.edit().putFloat("soundVolume", volume).commit();
	}

	static public void setMusicVolume(float volume) {
		// The stored volume is applied here to any current player, and by playMusic and muteMusic
		// to later ones.
		musicVolume = volume;
		if (RokonMusic.getMediaPlayer() != null) {
			RokonMusic.getMediaPlayer().setVolume(volume, volume);
		}
		SharedPreferences settings = Rokon.getActivity().getSharedPreferences(settingFile, Context.MODE_PRIVATE);
		settings.edit().putFloat("musicVolume", volume).commit();
	}
	
	static public void stopMusic() {
		RokonMusic.releasePlayer();
	}
	
	static public void dealloc() {
		try {
			// If audio or soundMap is already null, as after an earlier call, the
			// NullPointerException is caught and the remaining steps are skipped.
			audio.destroy();
			
			// stop and release Music player
			RokonMusic.stop();
			if (RokonMusic.getMediaPlayer() != null) {
				RokonMusic.getMediaPlayer().release();
			}
			
			soundMap.clear();
			
			audio = null;
			soundMap = null;
			musicFile = null;
		} catch (NullPointerException e) {
		}
	}
}
