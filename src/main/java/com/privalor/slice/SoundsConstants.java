/*
 * Integer ids that name the game's sound effects; the value 4 is not used.
 */
package com.privalor.slice;

public class SoundsConstants {
	public static final int SOUND_OK = 1;
	public static final int SOUND_PENCIL = 2;
	public static final int SOUND_TOUCH = 3;
	public static final int SOUND_START = 5;
	public static final int SOUND_WIN = 6;
	public static final int SOUND_LOSE = 7;
}
