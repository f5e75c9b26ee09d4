/*
 * Empty activity class that adds nothing to the platform's Activity.
 */
package com.privalor.slice.activity;

import android.app.Activity;

public class OptionsActivity extends Activity {
}
