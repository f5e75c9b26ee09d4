/*
 * Stands in for the Rokon engine's Rokon class: it holds the running activity.
 */
package com.telrora.rokon;

public class Rokon {
	public static RokonActivity currentActivity;

	public static RokonActivity getActivity() {
		return currentActivity;
	}
}
