/*
 * Integer codes 1 to 8 for languages. LanguageController saves these in preferences, so changing a
 * value changes how settings saved earlier are read.
 */
package com.privalor.slice;

public class LanguageConstants {
	public static final int LANGUAGE_CHINESE	= 1;
	public static final int LANGUAGE_ENGLISH	= 2;
	public static final int LANGUAGE_GERMAN		= 3;
	public static final int LANGUAGE_SPANISH	= 4;
	public static final int LANGUAGE_RUSSIAN	= 5;
	public static final int LANGUAGE_JAPAN		= 6;
	public static final int LANGUAGE_ARABIC		= 7;
	public static final int LANGUAGE_FRENCH		= 8;
}
