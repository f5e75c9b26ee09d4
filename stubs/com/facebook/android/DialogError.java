/*
 * Stand-in for the Facebook Android SDK's login dialog error (com.facebook.android). The stand-in
 * sign-in shows no dialog, so nothing here raises it.
 */
package com.facebook.android;

public class DialogError extends Exception {
	public DialogError(String message) {
		super(message);
	}
}
