/*
 * Keeps the current language as a static code, saved under the key language in a private
 * preferences file, and reloads the Strings tables from it. The constructor must run first. It
 * restores the saved code, maps unknown codes to English, stores the context and loads default and
 * then language strings. setLanguage saves a new code and reloads the language strings with that
 * stored context. The font-size methods map the language and screen type to a pixel size.
 */
package com.privalor.slice;

import android.content.Context;
import android.content.SharedPreferences;

import com.telrora.rokon.Rokon;

public class LanguageController {
	/**
	 * One of the LanguageConstants codes; static, so the value set by the last controller is seen
	 * by every caller.
	 */
	static private int				mLanguage;
	static private final String settingFile = "languageSettings";
	/**
	 * Context from the constructor, reused by setLanguage for the Strings reload.
	 */
	static private Context mContext;

	/**
	 * The context goes into a static field, so it outlives this controller and is replaced by each
	 * new one.
	 */
	public LanguageController(Context context) {
		mContext = context;
		
		// Get Settings
		SharedPreferences settings = Rokon.getActivity().getSharedPreferences(settingFile, Context.MODE_PRIVATE);
		
		// English is used when nothing has been saved yet.
		int language = settings.getInt("language", LanguageConstants.LANGUAGE_ENGLISH);

		if (language == LanguageConstants.LANGUAGE_CHINESE) {
			mLanguage 	= LanguageConstants.LANGUAGE_CHINESE;
		} else if (language == LanguageConstants.LANGUAGE_ENGLISH) {
			mLanguage 	= LanguageConstants.LANGUAGE_ENGLISH;
		} else if (language == LanguageConstants.LANGUAGE_GERMAN) {
			mLanguage 	= LanguageConstants.LANGUAGE_GERMAN;
		} else if (language == LanguageConstants.LANGUAGE_SPANISH) {
			mLanguage 	= LanguageConstants.LANGUAGE_SPANISH;
		} else if (language == LanguageConstants.LANGUAGE_RUSSIAN) {
			mLanguage 	= LanguageConstants.LANGUAGE_RUSSIAN;
		} else if (language == LanguageConstants.LANGUAGE_JAPAN) {
			mLanguage 	= LanguageConstants.LANGUAGE_JAPAN;
		} else if (language == LanguageConstants.LANGUAGE_FRENCH) {
			mLanguage 	= LanguageConstants.LANGUAGE_FRENCH;
		} else if (language == LanguageConstants.LANGUAGE_ARABIC) {
			mLanguage 	= LanguageConstants.LANGUAGE_ARABIC;
		} else {
			// Any saved code outside 1 to 8 falls back to English, so a stored 9 reads as English.
			mLanguage = LanguageConstants.LANGUAGE_ENGLISH;
		}
		
		// Get strings for current language setting
		Strings.loadDefaultStrings(mContext);
		Strings.loadStrings(mContext);
	}
	
	static public int getLanguage() {
		return mLanguage;
	}
	
	/**
	 * Saves and applies the code the same way the constructor reads it, so an unknown code is
	 * stored as English. It needs an earlier constructor call for mContext.
	 */
	public void setLanguage(int language) {	
		SharedPreferences settings = Rokon.getActivity().getSharedPreferences(settingFile, Context.MODE_PRIVATE);
		if (language == LanguageConstants.LANGUAGE_CHINESE) {
			settings.edit().putInt("language", LanguageConstants.LANGUAGE_CHINESE).commit();
			mLanguage 	= LanguageConstants.LANGUAGE_CHINESE;
		} else if (language == LanguageConstants.LANGUAGE_ENGLISH) {
			settings.edit().putInt("language", LanguageConstants.LANGUAGE_ENGLISH).commit();
			mLanguage 	= LanguageConstants.LANGUAGE_ENGLISH;
		} else if (language == LanguageConstants.LANGUAGE_GERMAN) {
			settings.edit().putInt("language", LanguageConstants.LANGUAGE_GERMAN).commit();
			mLanguage 	= LanguageConstants.LANGUAGE_GERMAN;
		} else if (language == LanguageConstants.LANGUAGE_SPANISH) {
			settings.edit().putInt("language", LanguageConstants.LANGUAGE_SPANISH).commit();
			mLanguage 	= LanguageConstants.LANGUAGE_SPANISH;
		} else if (language == LanguageConstants.LANGUAGE_RUSSIAN) {
			settings.edit().putInt("language", LanguageConstants.LANGUAGE_RUSSIAN).commit();
			mLanguage 	= LanguageConstants.LANGUAGE_RUSSIAN;
		} else if (language == LanguageConstants.LANGUAGE_JAPAN) {
			settings.edit().putInt("language", LanguageConstants.LANGUAGE_JAPAN).commit();
			mLanguage 	= LanguageConstants.LANGUAGE_JAPAN;
		} else if (language == LanguageConstants.LANGUAGE_ARABIC) {
			settings.edit().putInt("language", LanguageConstants.LANGUAGE_ARABIC).commit();
			mLanguage 	= LanguageConstants.LANGUAGE_ARABIC;
		} else if (language == LanguageConstants.LANGUAGE_FRENCH) {
			settings.edit().putInt("language", LanguageConstants.LANGUAGE_FRENCH).commit();
			mLanguage 	= LanguageConstants.LANGUAGE_FRENCH;
		} else {
			settings.edit().putInt("language", LanguageConstants.LANGUAGE_ENGLISH).commit();
			mLanguage 	= LanguageConstants.LANGUAGE_ENGLISH;
		}

		// Unlike the constructor, only loadStrings is called here.
		Strings.loadStrings(mContext);
	}
	
	static public int getLanguageFontSize() {
		// Every language gives 15 on HVGA and 22 on WVGA, FWVGA or any other type. The final 15 is
		// reached only while mLanguage holds none of the eight codes, as before the constructor
		// has run.
		return (mLanguage == LanguageConstants.LANGUAGE_CHINESE) ? (SliceSliceApplication.mVGAType == Constants.HVGA) 	? 15 : 22 :
			(mLanguage == LanguageConstants.LANGUAGE_ENGLISH) 	? (SliceSliceApplication.mVGAType == Constants.HVGA) 	? 15 : 22 :
			(mLanguage == LanguageConstants.LANGUAGE_GERMAN) 	? (SliceSliceApplication.mVGAType == Constants.HVGA) 	? 15 : 22 :
			(mLanguage == LanguageConstants.LANGUAGE_SPANISH) 	? (SliceSliceApplication.mVGAType == Constants.HVGA) 	? 15 : 22 :
			(mLanguage == LanguageConstants.LANGUAGE_RUSSIAN) 	? (SliceSliceApplication.mVGAType == Constants.HVGA) 	? 15 : 22 :
			(mLanguage == LanguageConstants.LANGUAGE_JAPAN) 	? (SliceSliceApplication.mVGAType == Constants.HVGA) 	? 15 : 22 :
			(mLanguage == LanguageConstants.LANGUAGE_ARABIC) 	? (SliceSliceApplication.mVGAType == Constants.HVGA) 	? 15 : 22 :
			(mLanguage == LanguageConstants.LANGUAGE_FRENCH) 	? (SliceSliceApplication.mVGAType == Constants.HVGA) 	? 15 : 22 :
			15;
	}
	
	/**
	 * For Chinese, English and German the result is 15 for every mDisplayMode. Other languages
	 * follow mVGAType, as in getLanguageFontSize().
	 */
	static public int getLanguageFontSize(int language) {
		// Spanish, Russian, Japanese, Arabic and French give 15 on HVGA and 22 otherwise; a code
		// outside the eight gives 15.
		return (language == LanguageConstants.LANGUAGE_CHINESE) ? (SliceSliceApplication.mDisplayMode == SliceSliceApplication.DISPLAY_MDPI) 	? 15 : (SliceSliceApplication.mDisplayMode == Constants.WVGA) ? 22 : 15 :
			(language == LanguageConstants.LANGUAGE_ENGLISH) 	? (SliceSliceApplication.mDisplayMode == SliceSliceApplication.DISPLAY_MDPI) 	? 15 : (SliceSliceApplication.mDisplayMode == Constants.WVGA) 	? 22 : 15 :
			(language == LanguageConstants.LANGUAGE_GERMAN) 	? (SliceSliceApplication.mDisplayMode == SliceSliceApplication.DISPLAY_MDPI) 	? 15 : (SliceSliceApplication.mDisplayMode == Constants.WVGA) 	? 22 : 15 :
			(language == LanguageConstants.LANGUAGE_SPANISH) 	? (SliceSliceApplication.mVGAType == Constants.HVGA) 	? 15 : 22 :
			(language == LanguageConstants.LANGUAGE_RUSSIAN) 	? (SliceSliceApplication.mVGAType == Constants.HVGA) 	? 15 : 22 :
			(language == LanguageConstants.LANGUAGE_JAPAN) 	? (SliceSliceApplication.mVGAType == Constants.HVGA) 	? 15 : 22 :
			(language == LanguageConstants.LANGUAGE_ARABIC) 	? (SliceSliceApplication.mVGAType == Constants.HVGA) 	? 15 : 22 :
			(language == LanguageConstants.LANGUAGE_FRENCH) 	? (SliceSliceApplication.mVGAType == Constants.HVGA) 	? 15 : 22 :
			15;
	}
}
