/*
 * Stand-in for the Facebook Android SDK's background request runner (com.facebook.android). The
 * request is kept in Facebook.POSTS before request returns; the listener is answered later on a
 * new thread with the JSON body {"id":"<new id>"}.
 */
package com.facebook.android;

import android.os.Bundle;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

public class AsyncFacebookRunner {
	private final Facebook mFb;

	public interface RequestListener {
		void onComplete(String response);

		void onIOException(IOException e);

		void onFileNotFoundException(FileNotFoundException e);

		void onMalformedURLException(MalformedURLException e);

		void onFacebookError(FacebookError e);
	}

	public AsyncFacebookRunner(Facebook fb) {
		mFb = fb;
	}

	public void request(String graphPath, Bundle parameters, String httpMethod, final RequestListener listener) {
		final String response = mFb.take(graphPath, parameters, httpMethod);
		new Thread(new Runnable() {
			@Override
			public void run() {
				listener.onComplete(response);
			}
		}, "AsyncFacebookRunner").start();
	}
}
