package com.telrora.rokon;

import android.graphics.Paint;
import android.graphics.Rect;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowPaint;

/**
 * Test helper for the host: Robolectric's default graphics measure no text bounds (its native
 * graphics have no Linux Arm library), and Font makes a bitmap of the measured size. Here a
 * glyph is half the text size wide and the text size high.
 */
@Implements(Paint.class)
public class HostPaint extends ShadowPaint {
	@RealObject
	private Paint realPaint;

	@Implementation
	protected void getTextBounds(String text, int start, int end, Rect bounds) {
		float size = realPaint.getTextSize();
		bounds.set(0, (int) -size, (int) Math.ceil((end - start) * size / 2), 0);
	}
}
