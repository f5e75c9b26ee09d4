/*
 * Integer codes for the outcome of a game scene and the extra keys that pass the level between
 * screens.
 */
package com.privalor.slice;

public class IntentName {
	public static final int GAME_SCENE_NEXTSTAGE	= 1;
	public static final int GAME_SCENE_RETRY		= 2;
	public static final int GAME_SCENE_EXIT			= 3;

	// INDEX -> GAME
	public static final String INT_INDEX2GAME_LEVEL		= "index2game_level";
	
	// GAME -> RESULT
	public static final String INT_GAME2RESULT_LEVEL	= "game2result_level";
}
