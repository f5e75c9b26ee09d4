/*
 * Checks that Point.equals treats coordinates that differ by a tiny amount as equal.
 */
package com.privalor.slice.test;

import com.privalor.slice.math.Point;

import junit.framework.TestCase;

public class PointTest extends TestCase {
	private Point a = null;
	private Point b = null;
	private Point c = null;
	private Point d = null;

	protected void setUp() throws Exception {
		super.setUp();
		a = new Point(100, 0);
		b = new Point(100, 0);
		c = new Point(200, 0);
	}

	public void testPointEqual() {
		// The x values differ by about 0.0000042 while y is identical, and the two points are
		// still expected to be equal.
		Point a = new Point(169.29443238045926, 308);
		Point b = new Point(169.29442822748513, 308);
		assertEquals(true, a.equals(b));
	}
}
