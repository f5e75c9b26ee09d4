/*
 * Stand-in for the Umeng analytics agent (com.mobclick.android), a service that can't be reached
 * here. Nothing is sent: each call is written to the log under the tag "MobclickAgent".
 */
package com.mobclick.android;

import android.content.Context;
import android.util.Log;

public final class MobclickAgent {
	private static final String TAG = "MobclickAgent";

	private MobclickAgent() {
	}

	public static void onResume(Context context) {
		Log.i(TAG, "onResume " + context);
	}

	public static void onPause(Context context) {
		Log.i(TAG, "onPause " + context);
	}

	public static void onEvent(Context context, String eventId, String label) {
		Log.i(TAG, "onEvent " + eventId + ": " + label);
	}
}
