/*
 * Stands in for the Rokon engine's XmlUtils: small XmlPullParser helpers.
 */
package com.telrora.rokon.xml;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class XmlUtils {
	/**
	 * Moves to the document's root element, which must be named firstElementName.
	 */
	public static void beginDocument(XmlPullParser parser, String firstElementName) throws XmlPullParserException, IOException {
		int type = parser.getEventType();
		while (type != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT) {
			type = parser.next();
		}
		if (type != XmlPullParser.START_TAG) {
			throw new XmlPullParserException("No start tag found");
		}
		if (!firstElementName.equals(parser.getName())) {
			throw new XmlPullParserException("Unexpected start tag: found " + parser.getName() + ", expected " + firstElementName);
		}
	}

	/**
	 * Moves to the next start tag, or to the document's end, where getName() is null.
	 */
	public static void nextElement(XmlPullParser parser) throws XmlPullParserException, IOException {
		int type;
		do {
			type = parser.next();
		} while (type != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT);
	}
}
