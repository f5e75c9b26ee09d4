/*
 * Stands in for the Rokon engine's Debug class: print goes to the log.
 */
package com.telrora.rokon;

import android.util.Log;

public class Debug {
	public static void print(String message) {
		Log.d("Rokon", message);
	}
}
