/*
 * Receives the callbacks of an asynchronous Graph API request; every callback here has an empty
 * body, so responses and errors are ignored unless a subclass overrides them.
 */
package com.privalor.slice.share.facebook;

import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.FacebookError;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

public class FacebookPostListener implements AsyncFacebookRunner.RequestListener {
	/**
	 * Not part of RequestListener: FacebookShare calls it on this listener just before sending
	 * each request.
	 */
	public void onStart() {
	}

	@Override
	public void onComplete(String response) {

	}

	@Override
	public void onIOException(IOException e) {

	}

	@Override
	public void onFileNotFoundException(FileNotFoundException e) {

	}

	@Override
	public void onMalformedURLException(MalformedURLException e) {

	}

	@Override
	public void onFacebookError(FacebookError e) {

	}

}
