/*
 * Posts a text message, a photo, or a photo followed by a feed post to the signed-in user's
 * account through one shared Facebook session. Each public share checks that session: if it is
 * valid, the matching private _share sends at once; otherwise it starts authorization and sends
 * from the login callback's onComplete. Each _share calls the listener's onStart, builds a Bundle
 * of Graph parameters and POSTs it through a new AsyncFacebookRunner, so results reach the
 * listener asynchronously. All share methods return null.
 */
package com.privalor.slice.share.facebook;

import android.content.Context;
import android.os.Bundle;

import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.facebook.android.Util;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class FacebookShare {
	/**
	 * Application id passed to every authorize call.
	 */
	private static final String MOBILE_APP_ID = "YOUR_FACEBOOK_APP_ID";
	/**
	 * Created when the class loads; getInstance hands out this one object so all callers share its
	 * session.
	 */
	private static final FacebookShare _instance = new FacebookShare();
	/**
	 * One session reused by every share; once authorized, later shares skip the login step.
	 */
	private Facebook mFb = new Facebook();
	private static final String PHOTO_CATEGORY = "Acme Games SliceSlice";
	/**
	 * Permissions requested on each authorize call.
	 */
	private static String[] PERMISSIONS = new String[] { "offline_access", "read_stream", "publish_stream" };

	public static final FacebookShare getInstance() {
		return _instance;
	}

	/**
	 * The login listener overrides only onComplete, so if login is cancelled or fails nothing is
	 * posted and the caller's listener is never called at all.
	 */
	public String share(final String message, Context context, final FacebookPostListener listener) {
		if (mFb != null && mFb.isSessionValid()) {
			_share(message, listener);
		} else {
			final UserLoginListener loginListener = new UserLoginListener() {
				public void onComplete(Bundle values) {
					_share(message, listener);
				}
			};
			mFb.authorize(context, MOBILE_APP_ID, PERMISSIONS, loginListener);
		}
		return null;
	}

	/**
	 * Posts message as the "message" field of me/feed; the response goes straight to the caller's
	 * listener.
	 */
	private String _share(String message, FacebookPostListener listener) {
		listener.onStart();
		Bundle param = new Bundle();
		param.putString("message", message);

		AsyncFacebookRunner asyncRunner = new AsyncFacebookRunner(mFb);
		asyncRunner.request("me/feed", param, "POST", listener);

		return null;
	}

	/**
	 * Same login-then-send flow as the text share, but uploads a photo.
	 */
	public String share(final byte[] pictureData, final String picture_mesg, final String picture_name, final FacebookPostListener listener, Context context) {
		if (mFb != null && mFb.isSessionValid()) {
			_share(pictureData, picture_mesg, picture_name, listener);

		} else {
			final UserLoginListener loginListener = new UserLoginListener() {
				public void onComplete(Bundle values) {
					_share(pictureData, picture_mesg, picture_name, listener);
				}
			};
			mFb.authorize(context, MOBILE_APP_ID, PERMISSIONS, loginListener);
		}
		return null;
	}

	/**
	 * picture_mesg is sent twice, as both "from" and "message"; the raw image bytes go in
	 * "source".
	 */
	private String _share(byte[] pictureData, String picture_mesg, String picture_name, FacebookPostListener listener) {
		listener.onStart();
		Bundle param = new Bundle();
		param.putString("from", picture_mesg);
		param.putString("name", picture_name);
		param.putString("message", picture_mesg);
		param.putByteArray("source", pictureData);

		AsyncFacebookRunner asyncRunner = new AsyncFacebookRunner(mFb);
		asyncRunner.request("me/photos", param, "POST", listener);

		return null;
	}

	/**
	 * Uploads the photo, then makes a second post to the feed carrying feed as its text.
	 */
	public String share(final String feed, final byte[] pictureData, final String picture_mesg, final String picture_name, final FacebookPostListener listener,
			Context context) {
		if (mFb != null && mFb.isSessionValid()) {
			_share(feed, pictureData, picture_mesg, picture_name, listener);

		} else {
			final UserLoginListener loginListener = new UserLoginListener() {
				public void onComplete(Bundle values) {
					_share(feed, pictureData, picture_mesg, picture_name, listener);
				}
			};
			mFb.authorize(context, MOBILE_APP_ID, PERMISSIONS, loginListener);
		}
		return null;
	}

	/**
	 * Unlike the photo-only share, the caller's listener gets only onStart; the upload result goes
	 * to the inner listener below, which then makes the feed post.
	 */
	private String _share(String feed, byte[] pictureData, String picture_mesg, String picture_name, FacebookPostListener listener) {
		listener.onStart();

		Bundle param = new Bundle();
		param.putString("from", picture_mesg);
		param.putString("name", picture_name);
		param.putByteArray("source", pictureData);

		AsyncFacebookRunner asyncRunner = new AsyncFacebookRunner(mFb);
		// Only onComplete is overridden, so an upload error skips the feed post.
		asyncRunner.request("me/photos", param, "POST", new BaseRequestListener() {
			/**
			 * Looks up the URL of the uploaded photo and posts it to the feed.
			 * 
			 * @param response
			 *            The response of the photo upload
			 */
			public void onComplete(String response) {
				String photoId = null;
				try {
					JSONObject json = Util.parseJson(response);
					// ID of the picture just added
					photoId = json.getString("id");
					// call for the Photo URL
					URL imageURL = new URL("https://graph.facebook.com/" + photoId + "?access_token=" + mFb.getAccessToken());
					// Asks the Graph API for the uploaded photo's object, authenticated with the
					// session token, to learn its image URL.
					HttpURLConnection conn = (HttpURLConnection) imageURL.openConnection();
					InputStream input = conn.getInputStream();
					StringBuilder builder = new StringBuilder();
					// Reads the whole reply in 1024-byte chunks; each chunk is decoded with the
					// platform default charset.
					byte[] temp = new byte[1024];
					int n = 0;
					String photoFacebookURL = null;
					while ((n = input.read(temp)) != -1) {
						builder.append(new String(temp, 0, n));
					}
					json = Util.parseJson(builder.toString());
					// Prefers "picture" over "source"; if neither key exists the URL stays null.
					if (json.has("picture")) {
						photoFacebookURL = json.getString("picture");
					} else if (json.has("source")) {
						photoFacebookURL = json.getString("source");
					}
					// post the photo to the feed
					Bundle param = new Bundle();
					// The "picture" field is only set when image bytes were given.
					if (pictureData != null) {
						param.putString("picture", photoFacebookURL);
					}

					param.putString("message", feed);
					param.putString("from", picture_mesg);
					param.putString("name", picture_name);
					param.putString("caption", "Acme Games Inc.");
					// A blocking request made from inside the upload callback; its response is not
					// read.
					mFb.request("me/feed", param);

				} catch (JSONException e) {
				} catch (FacebookError e) {
				} catch (IOException e) {
				}
			}
		});

		return null;
	}

	/**
	 * Every method has an empty body, so the anonymous subclasses in share react only to a
	 * successful onComplete.
	 */
	private static class UserLoginListener implements Facebook.DialogListener {

		@Override
		public void onComplete(Bundle values) {

		}

		@Override
		public void onFacebookError(FacebookError e) {

		}

		@Override
		public void onError(DialogError e) {

		}

		@Override
		public void onCancel() {

		}

	}

	/**
	 * Empty base that lets the inner upload listener override only onComplete.
	 */
	private static class BaseRequestListener implements AsyncFacebookRunner.RequestListener {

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

}
