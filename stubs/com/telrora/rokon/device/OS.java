/*
 * Stands in for the Rokon engine's OS class: the running SDK level.
 */
package com.telrora.rokon.device;

import android.os.Build;

public class OS {
	public static final int API_LEVEL = Build.VERSION.SDK_INT;
}
