/*
 * Stores the Facebook user id, display name, access token and expiry as strings in the app-private
 * "facebook" shared preferences, and reads back the first three. Each getter returns null until
 * save has stored its key.
 */
package com.privalor.slice.share.facebook;

import android.content.Context;
import android.content.SharedPreferences;

public class FacebookPreference {
	private static final String FACEBOOK_UID = "uid";
	private static final String FACEBOOK_NAME = "name";
	private static final String ACCESS_TOKEN = "token";
	private static final String EXPIRE = "expire";

	private SharedPreferences mPreference;

	/**
	 * Package-private, so only classes in this package can create one.
	 */
	FacebookPreference(Context context) {
		mPreference = context.getSharedPreferences("facebook", Context.MODE_PRIVATE);
	}

	public String getUID() {
		return mPreference.getString(FACEBOOK_UID, null);
	}

	public String getName() {
		return mPreference.getString(FACEBOOK_NAME, null);
	}

	public String getAccessToken() {
		return mPreference.getString(ACCESS_TOKEN, null);
	}

	/**
	 * Writes all four keys through one editor; a null argument removes that key instead of storing
	 * it.
	 */
	public void save(String uid, String name, String token, String expire) {
		SharedPreferences.Editor editor = mPreference.edit();
		editor.putString(FACEBOOK_UID, uid);
		editor.putString(FACEBOOK_NAME, name);
		editor.putString(ACCESS_TOKEN, token);
		editor.putString(EXPIRE, expire);
		// commit writes synchronously before save returns.
		editor.commit();
	}
}
