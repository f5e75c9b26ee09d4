/*
 * Stand-in for the Facebook Android SDK's error (com.facebook.android): an error body from the
 * service, thrown by Util.parseJson.
 */
package com.facebook.android;

public class FacebookError extends RuntimeException {
	public FacebookError(String message) {
		super(message);
	}
}
