/*
 * Stand-in for the Facebook Android SDK's session (com.facebook.android), a sign-in and posting
 * service that can't be reached here. authorize signs in at once with a local access token, and
 * every request is kept in POSTS instead of being sent, answered with a JSON body holding a new id.
 */
package com.facebook.android;

import android.content.Context;
import android.os.Bundle;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public class Facebook {
	/** One kept request; params is a copy of the Bundle given, picture bytes included. */
	public record Post(String path, String method, Bundle params) {
	}

	/** Every request taken in by any Facebook or AsyncFacebookRunner of this process, oldest first. */
	public static final List<Post> POSTS = Collections.synchronizedList(new ArrayList<Post>());
	private static final AtomicLong nextId = new AtomicLong(1);

	private String mAccessToken = null;

	public interface DialogListener {
		void onComplete(Bundle values);

		void onFacebookError(FacebookError e);

		void onError(DialogError e);

		void onCancel();
	}

	public boolean isSessionValid() {
		return mAccessToken != null;
	}

	/** No dialog: the session is opened here and listener.onComplete runs on the caller's thread. */
	public void authorize(Context context, String applicationId, String[] permissions, DialogListener listener) {
		mAccessToken = "local-" + applicationId + "-" + nextId.getAndIncrement();
		Bundle values = new Bundle();
		values.putString("access_token", mAccessToken);
		listener.onComplete(values);
	}

	public String getAccessToken() {
		return mAccessToken;
	}

	/** No method is named by this call, so it is kept as "GET", the Graph default. */
	public String request(String graphPath, Bundle parameters) throws IOException {
		return take(graphPath, parameters, "GET");
	}

	/** Keeps the request and returns its body, {"id":"<new id>"}. */
	String take(String graphPath, Bundle parameters, String httpMethod) {
		POSTS.add(new Post(graphPath, httpMethod, parameters == null ? null : new Bundle(parameters)));
		return "{\"id\":\"" + nextId.getAndIncrement() + "\"}";
	}
}
