package android.util;

/**
 * Test helper: the Log that the plain JUnit tests of the level logic see. android-all's Log
 * calls a native method that only exists on a device or under Robolectric, whose sandbox loads
 * its own Log and so never sees this one.
 */
public final class Log {
	public static int w(String tag, String msg) {
		System.err.println("W/" + tag + ": " + msg);
		return 0;
	}

	public static int e(String tag, String msg, Throwable tr) {
		System.err.println("E/" + tag + ": " + msg + " " + tr);
		return 0;
	}
}
