/*
 * Loads string tables from XML resources into two static maps: one for the default file and one
 * for the current language. getString looks in the language map first, then the default map, then
 * returns an empty string. The constructor fills only the default map; until loadStrings runs,
 * lookups come from the defaults. Both loaders keep whatever entries were read before a parse
 * error and log it.
 */
package com.privalor.slice;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import com.telrora.rokon.xml.XmlUtils;

import java.io.IOException;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class Strings {
	private static final String TAG = "Strings";
	private static final boolean DEBUG = false;
	
	private static HashMap<String,String> mStrings = new HashMap<String, String>();
	private static HashMap<String,String> mDefaultStrings = new HashMap<String, String>();
	
	public Strings(Context refContext) {
		loadDefaultStrings(refContext);
	}
	
	// maps the language code from LanguageController to its strings resource
	static private int getXml(){
		// Any language code not listed below falls back to this default file.
		int xml = R.xml.string;
		if (LanguageConstants.LANGUAGE_ENGLISH == LanguageController.getLanguage()){
			xml = R.xml.string;
		}else if(LanguageConstants.LANGUAGE_CHINESE == LanguageController.getLanguage()){
			xml = R.xml.string_zh_rcn;
		}else if(LanguageConstants.LANGUAGE_GERMAN == LanguageController.getLanguage()){
			xml = R.xml.string_de;
		}else if(LanguageConstants.LANGUAGE_SPANISH == LanguageController.getLanguage()){
			xml = R.xml.string_ls;
		}else if(LanguageConstants.LANGUAGE_RUSSIAN == LanguageController.getLanguage()){
			xml = R.xml.string_ru;
		}else if(LanguageConstants.LANGUAGE_JAPAN == LanguageController.getLanguage()){
			xml = R.xml.string_jp;
		}else if(LanguageConstants.LANGUAGE_ARABIC == LanguageController.getLanguage()){
			xml = R.xml.string_ae;
		}else if(LanguageConstants.LANGUAGE_FRENCH == LanguageController.getLanguage()){
			xml = R.xml.string_fr;
		}else {
			xml = R.xml.string;
		}
		return xml;
	}
	
	/**
	 * Always reads R.xml.string, whatever the current language, so these entries are the fallback
	 * for keys a translation lacks.
	 */
	static void loadDefaultStrings(Context refContext){
		mDefaultStrings.clear();
		/*
		 * @xml should always be default strings
		 */
		XmlResourceParser xml = null;
		try {
			xml = refContext.getResources().getXml(R.xml.string);

			XmlUtils.beginDocument(xml, "resources");
			// Each pass moves to the next element; getName gives null at the document's end, which
			// ends the loop.
			while (true) {
				XmlUtils.nextElement(xml);
				String name = xml.getName();
				if (name == null) {
					break;
				}
				xml.getAttributeName(0);
				// The first attribute's value is the key, so the lookup name must be the first
				// attribute on each element.
				String key = xml.getAttributeValue(0);
				String text = null;
				// An element with no text body, e.g. an empty element, is stored with a null
				// value.
				if (xml.next() == XmlPullParser.TEXT) {
					text = xml.getText();
				}
				// Elements with other names are skipped, though their text has already been read.
				if ("string".equals(name)) {
					mDefaultStrings.put(key, text);
				}

			}
		} catch (XmlPullParserException e) {
			Log.e(TAG, "loadMmsSettings caught ", e);
		} catch (NumberFormatException e) {
			Log.e(TAG, "loadMmsSettings caught ", e);
		} catch (IOException e) {
			Log.e(TAG, "loadMmsSettings caught ", e);
		} finally {
			if (xml != null) {
				xml.close();
			}
		}
	}
	
	
	/**
	 * Clears and refills the language map from the file getXml picks. Call it again after a
	 * language change, or lookups keep the old language.
	 */
	static void loadStrings(Context refContext){

		mStrings.clear();
		XmlResourceParser xml = null;
		try{
			xml = refContext.getResources().getXml(getXml());

			XmlUtils.beginDocument(xml, "resources");
			while (true) {
				XmlUtils.nextElement(xml);
				String name = xml.getName();
				if (name == null) {
					break;
				}
				xml.getAttributeName(0);
				String key = xml.getAttributeValue(0);
				String text = null;
				if (xml.next() == XmlPullParser.TEXT) {
					text = xml.getText();
				}
				if ("string".equals(name)) {
					mStrings.put(key, text);
				}
				
			}
		} catch (XmlPullParserException e) {
			Log.e(TAG, "loadMmsSettings caught ", e);
		} catch (NumberFormatException e) {
			Log.e(TAG, "loadMmsSettings caught ", e);
		} catch (IOException e) {
			Log.e(TAG, "loadMmsSettings caught ", e);
		} finally {
			if (xml != null) {
				xml.close();
			}
		}
	}
	
	/**
	 * For a key missing from the German file but present in the default file, this returns the
	 * default text. A key in neither map gives "", and a key found with a null value returns null.
	 */
	public static String getString(String name){
		if ( mStrings.containsKey(name)){
			return mStrings.get(name);
		}else if ( mDefaultStrings.containsKey(name)){
			return mDefaultStrings.get(name);
		}
		return "";
	}
}
