package com.telrora.rokon;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

/**
 * Allows you to create textures based on the font specified
 */
public class Font {
	/**
	 * The default font size used by the font
	 */
	public static final float DEFAULT_FONT_SIZE = 64f;
	
	/**
	 * The Maximum line count if you use createTextureAsLong
	 * and the text string could not contains more lines than this count.
	 */
	public static final int MAX_LINES = 64;

	/**
	 * The current typeface (font)
	 */
	protected Typeface typeface;

	/**
	 * The paint which we use to draw our text
	 */
	public Paint paint;
	
	/**
	 * Metrics used for accurately calculating the display height...
	 */
	protected Paint.FontMetrics fontMetrics;
	
	/**
	 * The bounds of our text (as per android)
	 */
	protected Rect bounds;

	
	/**
	 * Initiate the font
	 * 
	 * @param typeface
	 *            The typeface we wish to create a font using
	 */
	public Font(Typeface typeface) {
		this.typeface = typeface;
		init();
	}

	/**
	 * Init a font asset file in assets.
	 * 
	 * @param name
	 *            The asset name.
	 */
	public Font(String name) {
		// Loading from assets reads Rokon.currentActivity, so it must be set before this
		// constructor runs.
		typeface = Typeface.createFromAsset(Rokon.currentActivity.getAssets(), name);
		init();
	}

	/**
	 * Init
	 */
	private void init() {
		paint = new Paint();
		paint.setTypeface(typeface);
		paint.setTextSize(DEFAULT_FONT_SIZE);
		// Metrics are cached for the default size of 64 and must be refreshed if the size changes.
		fontMetrics = paint.getFontMetrics();
		bounds = new Rect();
	}

	/**
	 * Set the font size used when creating a font texture
	 * 
	 * @param sizePx
	 *            The size of the font in pixels
	 */
	public void setFontSize(float sizePx) {
		paint.setTextSize(sizePx);
		// The wrapping methods take their line height from fontMetrics, so it must be refreshed
		// whenever the size changes.
		fontMetrics = paint.getFontMetrics();
	}

	/**
	 * Create a text texture in the paint's current colour using the current font size
	 * 
	 * @param text
	 *            The text to draw
	 * @return A text texture of the font and string
	 */
	public TextTexture createTexture(String text) {
		// bounds is a shared field overwritten by every call, so calls on one Font must not
		// overlap.
		paint.getTextBounds(text, 0, text.length(), bounds);
		int boundsWidth = bounds.right - bounds.left;
		int boundsHeight = bounds.bottom - bounds.top;
		// createBitmap rejects a zero width or height, which empty bounds from an empty or
		// all-space string would give.
		Bitmap txtBitmap = Bitmap.createBitmap(boundsWidth, boundsHeight, Bitmap.Config.ARGB_8888);
		Debug.print("Created texture, " + boundsWidth + "x" + boundsHeight);
		Canvas c = new Canvas(txtBitmap);
		// drawText takes a baseline y, and bounds.top is negative above the baseline, so shifting
		// by -left and -top puts the glyph box at the bitmap origin; bounds left 2, top -46 draws
		// at (-2, 46).
		c.drawText(text, 0 - bounds.left, 0 - bounds.top, paint);
		return new TextTexture(txtBitmap);
	}

	/**
	 * Create a coloured text texture using the current font size
	 * 
	 * @param text
	 *            The text to draw
	 * @param red
	 *            The red amount
	 * @param green
	 *            The green amount
	 * @param blue
	 *            The blue amount
	 * @return A text texture of the font and string
	 */
	public TextTexture createTexture(String text, int red, int green, int blue) {
		paint.getTextBounds(text, 0, text.length(), bounds);
		// The colour stays on the shared paint, so later calls without a colour draw in it too.
		paint.setColor(Color.rgb(red, green, blue));
		int boundsWidth = bounds.right - bounds.left;
		int boundsHeight = bounds.bottom - bounds.top;
		Bitmap txtBitmap = Bitmap.createBitmap(boundsWidth, boundsHeight, Bitmap.Config.ARGB_8888);
		Debug.print("Created texture, " + boundsWidth + "x" + boundsHeight);
		Canvas c = new Canvas(txtBitmap);
		c.drawText(text, 0 - bounds.left, 0 - bounds.top, paint);
		return new TextTexture(txtBitmap);
	}

	/**
	 * Create a text texture in the paint's current colour using the current font size
	 * and specified bitmap width
	 * 
	 * @param text
	 *            The text to draw
	 * @param widthPx
	 *            The width in pixels the texture can be
	 * @return A text texture of the font and string
	 */
	public TextTexture createTexture(String text, int widthPx) {
		// The text must wrap into fewer than MAX_LINES lines, because lines is indexed by
		// lineCount.
		String[] lines = new String[MAX_LINES];

		Rect rect = new Rect();
		int lineCount = 0;
		int totalLineWidth = 0;
		int startLine = 0;

		// Slot 0 of lines stays empty; line i is drawn with its baseline at i line heights, so
		// starting at 1 leaves room above the first baseline.
		lineCount = 1;
		totalLineWidth = 1;

		for (int i = 0; i < text.length(); i++) {
			paint.getTextBounds(text, i, i + 1, rect);

			if (totalLineWidth + rect.right > widthPx) {
				lines[lineCount] = text.substring(startLine, i);
				startLine = i;
				lineCount++;
				totalLineWidth = rect.right;
			} else {
				totalLineWidth += rect.right;
			}

			if (i == text.length() - 1) {
				lines[lineCount] = text.substring(startLine, text.length());
			}
		}

		int boundsWidth = widthPx;
		// The cast applies to the line height alone; bottom 15.2 and top -60.8 give 76 per line,
		// so 3 lines need 76*3+5 = 233 pixels.
		int boundsHeight = (int) (fontMetrics.bottom - fontMetrics.top) * lineCount + 5;
		Bitmap txtBitmap = Bitmap.createBitmap(boundsWidth, boundsHeight, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(txtBitmap);
		for (int i = 0; i <= lineCount; i++) {
			if (lines[i] != null)
				c.drawText(lines[i], 0, (int) (fontMetrics.bottom - fontMetrics.top) * i, paint);
		}
		Debug.print("Created texture, " + boundsWidth + "x" + boundsHeight);
		return new TextTexture(txtBitmap);
	}

	
	/**
	 * Create a text texture using the current font size and specified bitmap width,
	 * auto wrap the text if it was so long that the string should appear in at least 
	 * 2 lines.
	 * 
	 * The search way of this function is split the text into words, compute the length 
	 * of words and compute the pass and then draw lines one by one.
	 * 
	 * @param text
	 *            The text to draw
	 * @param widthPx
	 *            The width in pixels the texture can be
	 * @return A text texture of the font and string
	 */
	public TextTexture createTextureAsLong2(String text, int widthPx) {
		// get the bounds of the text to determine how long they are
		paint.getTextBounds(text, 0, text.length(), bounds);
		int boundsWidth = bounds.right - bounds.left;
		int boundsHeight = 0;

		// if we're wider than our max allowed width, we wrap
		if (boundsWidth >= widthPx) {
			boundsWidth = 0;
			String[] lines = new String[MAX_LINES];

			// split up the words
			String[] words = text.split(" ");
			int actualWidth = 0;

			// splitting up the words...
			Rect r = new Rect();
			int lineCount = 1;
			int totalLineWidth = 1;
			int startLine = 0;

			// measure the length of the space
			paint.getTextBounds(" ", 0, 1, r);
			int spaceSize = r.right - r.left;
			totalLineWidth = spaceSize;

			// if we have spaces (wrapping words)
			if (words != null && words.length > 0) {
				// measure each word one-by-one
				int index = 0;
				for (int i = 0; i < words.length; i++) {
					// Consecutive spaces make split produce empty strings, which are skipped here.
					if (words[i] != null && words[i].length() > 0) {
						paint.getTextBounds(words[i], 0, words[i].length(), r);

						// wrap when the word doesn't fit on the current line; a word that fits on
						// no line stays alone on its own
						if (index > startLine && r.right + totalLineWidth - r.left + spaceSize > widthPx) {
							// Measures the finished line as it appears in text, spaces included,
							// to track the widest line.
							paint.getTextBounds(text, startLine, index, r);
							if (actualWidth < (r.right - r.left)) {
								actualWidth = r.right - r.left;
							}
							lines[lineCount] = text.substring(startLine, index);
							startLine = index;
							lineCount++;
							totalLineWidth = spaceSize;
							// Stepping back makes the word that did not fit be measured again as
							// the first word of the new line.
							i--;
						} else {
							index += words[i].length();
							// ignore the space
							while (index < text.length()) {
								if (text.charAt(index) != ' ')
									break;
								index++;
								totalLineWidth += spaceSize;
							}

							if (index > text.length())
								index = text.length();
							totalLineWidth += (r.right - r.left);
						}
						// For the last line
						if (i == words.length - 1) {
							// no later wrap stores the line that holds the last word, so it is stored here
							lines[lineCount] = text.substring(startLine, text.length());
							paint.getTextBounds(text, startLine, text.length(), r);
							if (r.right - r.left > actualWidth) {
								actualWidth = r.right - r.left;
							}
						}
					}
				}

			} else {
				// no words to wrap on, measure character by character
				for (int i = 0; i < text.length(); i++) {
					paint.getTextBounds(text, i, i + 1, r);
					totalLineWidth += r.right;

					if (r.right + totalLineWidth - r.left > widthPx) {
						lines[lineCount] = text.substring(startLine, i);
						startLine = i;
						lineCount++;
						totalLineWidth = r.right - r.left;
						paint.getTextBounds(text, startLine, i, r);
						if (r.right - r.left > actualWidth) {
							actualWidth = r.right - r.left;
						}
					} else {
						paint.getTextBounds(text, startLine, i + 1, r);
						totalLineWidth = r.right - r.left;
					}

					if (i == text.length() - 1) {
						lines[lineCount] = text.substring(startLine, text.length());
						paint.getTextBounds(text, startLine, text.length(), r);
						if (r.right - r.left > actualWidth) {
							actualWidth = r.right - r.left;
						}
					}
				}
			}
			

			// now we create the text for each line (this is for a new text texture)
			boundsWidth = actualWidth;
			boundsHeight = (int) (fontMetrics.bottom - fontMetrics.top) * lineCount + 5;
			
			// avoid creating a bitmap without width
			if(boundsWidth <= 0)
				boundsWidth = widthPx;
			
			Bitmap txtBitmap = Bitmap.createBitmap(boundsWidth, boundsHeight, Bitmap.Config.ARGB_8888);
			Canvas c = new Canvas(txtBitmap);
			for (int i = 0; i <= lineCount; i++) {
				if (lines[i] != null)
					c.drawText(lines[i], 0, (int) (fontMetrics.bottom - fontMetrics.top) * i, paint);
			}
			Debug.print("Created texture, " + boundsWidth + "x" + boundsHeight);
			return new TextTexture(txtBitmap);
		}

		// if we'll still within the allowed width
		boundsHeight = bounds.bottom - bounds.top;
		// Text that fits is sized to its exact glyph bounds, with no padding.
		Bitmap txtBitmap = Bitmap.createBitmap(boundsWidth, boundsHeight, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(txtBitmap);
		c.drawText(text, 0 - bounds.left, 0 - bounds.top, paint);
		return new TextTexture(txtBitmap);
	}

	/**
	 * Create a text texture using the current font size and specified bitmap width,
	 * auto wrap the text if it was so long that the string should appear in at least 
	 * 2 lines.
	 * 
	 * The search way of this function is calculate the max character count for one line and 
	 * search by the char count. Compute the pass and then draw lines one by one.
	 * 
	 * @param text
	 *            The text to draw
	 * @param widthPx
	 *            The width in pixels the texture can be
	 * @return A text texture of the font and string
	 */
	public TextTexture createTextureAsLong(String text, int widthPx) {
		// Null or empty text gives a placeholder texture instead of a zero-sized bitmap.
		if (text == null || text.length() <= 0)
			return createTexture("oops!!!");

		// get the bounds of the text to determine how long they are
		paint.getTextBounds(text, 0, text.length(), bounds);
		int boundsWidth = bounds.right - bounds.left;
		int boundsHeight = 0;

		// if we're wider than our max allowed width, we wrap
		if (boundsWidth >= widthPx) {
			boundsWidth = 0;
			String[] lines = new String[MAX_LINES];

			int lineCount = 1;
			int startLine = 0;

			// the max line length
			int maxLineLength = 0;
			int maxLineIndex = 1;

			// calculate the max character count for a line
			int lineLen = (int) (text.length() * widthPx / paint.measureText(text));

			// start cut the line
			while (startLine < text.length()) {

				// end is an inclusive index, which is why the substring below runs to end + 1.
				int end = startLine + lineLen;
				if (end >= text.length()) {
					end = text.length() - 1;
				} else {
					// search back for a space to break at
					while (end > startLine) {
						// Scanning back stops on a space, which stays at the end of the current
						// line.
						if (text.charAt(end) != ' ') {
							end--;
						} else {
							break;
						}
					}

					// no space found, shorten the line until it fits
					if (end == startLine) {
						// With no space to break at, the line is shortened until its measured
						// width fits.
						end = startLine + lineLen;
						while (end > startLine) {
							float len = paint.measureText(text, startLine, end);
							if (len > widthPx) {
								end--;
							} else {
								break;
							}
						}
					}
				}

				// end is never below startLine here, so each pass takes at least one character and
				// the loop ends, even when lineLen is 0.
				if (end >= startLine) {
					lines[lineCount] = text.substring(startLine, end + 1);
					startLine = end + 1;

					if (lines[lineCount].length() > maxLineLength) {
						maxLineLength = lines[lineCount].length();
						maxLineIndex = lineCount;
					}
					lineCount++;
				}
			}

			// now draw the lines to bitmap
			int actualWidth = 0;
			if (null != lines[maxLineIndex])
				actualWidth = (int) (paint.measureText(lines[maxLineIndex]));
			for (int i = 0; i <= lineCount; i++) {
				// Only lines longer than half the longest line by character count are measured,
				// since shorter ones are assumed to be narrower.
				if (null != lines[i] && lines[i].length() > maxLineLength / 2) {
					int tlen = (int) (paint.measureText(lines[i]));
					if (tlen > actualWidth)
						actualWidth = tlen;
				}
			}

			float spaceSize = paint.measureText(" ");
			// One space of padding is added on each side of the widest line.
			actualWidth += 2 * spaceSize;

			// now we create the text for each line (this is for a new text texture)
			boundsWidth = actualWidth;
			boundsHeight = (int) (fontMetrics.bottom - fontMetrics.top) * lineCount + 5;

			Bitmap txtBitmap = Bitmap.createBitmap(boundsWidth, boundsHeight, Bitmap.Config.ARGB_8888);
			Canvas c = new Canvas(txtBitmap);
			for (int i = 0; i <= lineCount; i++) {
				if (lines[i] != null)
					c.drawText(lines[i], 0, (int) (fontMetrics.bottom - fontMetrics.top) * i, paint);
			}
			Debug.print("Created texture, " + boundsWidth + "x" + boundsHeight);
			return new TextTexture(txtBitmap);
		}

		// if we'll still within the allowed width
		boundsHeight = bounds.bottom - bounds.top;
		Bitmap txtBitmap = Bitmap.createBitmap(boundsWidth, boundsHeight, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(txtBitmap);
		c.drawText(text, 0 - bounds.left, 0 - bounds.top, paint);
		return new TextTexture(txtBitmap);
	}
}
