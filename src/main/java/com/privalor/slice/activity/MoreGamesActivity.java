/*
 * Activity that only runs the platform's default creation and sets no content.
 */
package com.privalor.slice.activity;

import android.app.Activity;
import android.os.Bundle;

public class MoreGamesActivity extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

}
