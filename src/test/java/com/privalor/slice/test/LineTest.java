/*
 * Checks Line.getPointsOnLine(n): it should return n evenly spaced points running from the first
 * endpoint to the second, both ends included, and null when n is 1.
 */
package com.privalor.slice.test;

import com.privalor.slice.math.Line;
import com.privalor.slice.math.Point;

import java.util.ArrayList;

import junit.framework.TestCase;

public class LineTest extends TestCase {

	public void testgetPointsOnLine1() {

		Line line  = new Line(new Point(0, 100), new Point(100, 100));

		// With n = 5 there are 4 gaps, so the step is 100 / 4 = 25: x runs 0, 25, 50, 75, 100
		// while y stays 100.
		ArrayList<Point> onLinePoints = line.getPointsOnLine(5);
		assertEquals(5, onLinePoints.size());
		assertEquals(new Point(0, 100), onLinePoints.get(0));
		assertEquals(new Point(25, 100), onLinePoints.get(1));
		assertEquals(new Point(50, 100), onLinePoints.get(2));
		assertEquals(new Point(75, 100), onLinePoints.get(3));
		assertEquals(new Point(100, 100), onLinePoints.get(4));
	}

	public void testgetPointsOnLine2() {

		// Reversed direction: the points run from the first endpoint (100,0) down to (0,0).
		Line line  = new Line(new Point(100, 0), new Point(0, 0));

		ArrayList<Point> onLinePoints = line.getPointsOnLine(5);
		assertEquals(5, onLinePoints.size());
		assertEquals(new Point(100, 0), onLinePoints.get(0));
		assertEquals(new Point(75, 0), onLinePoints.get(1));
		assertEquals(new Point(50, 0), onLinePoints.get(2));
		assertEquals(new Point(25, 0), onLinePoints.get(3));
		assertEquals(new Point(0, 0), onLinePoints.get(4));
	}

	public void testgetPointsOnLine3() {

		// A diagonal line: both coordinates step down by 25 together.
		Line line  = new Line(new Point(100, 100), new Point(0, 0));

		ArrayList<Point> onLinePoints = line.getPointsOnLine(5);
		assertEquals(5, onLinePoints.size());
		assertEquals(new Point(100, 100), onLinePoints.get(0));
		assertEquals(new Point(75, 75), onLinePoints.get(1));
		assertEquals(new Point(50, 50), onLinePoints.get(2));
		assertEquals(new Point(25, 25), onLinePoints.get(3));
		assertEquals(new Point(0, 0), onLinePoints.get(4));
	}
	
	public void testgetPointsOnLine4() {

		Line line  = new Line(new Point(100, 100), new Point(0, 0));

		// With n = 2 only the two endpoints come back, in order.
		ArrayList<Point> onLinePoints = line.getPointsOnLine(2);
		assertEquals(2, onLinePoints.size());
		assertEquals(new Point(100, 100), onLinePoints.get(0));
		assertEquals(new Point(0, 0), onLinePoints.get(1));
	}
	
	public void testgetPointsOnLine5() {

		Line line  = new Line(new Point(100, 100), new Point(0, 0));

		// One point cannot include both endpoints, so null is expected.
		ArrayList<Point> onLinePoints = line.getPointsOnLine(1);
		assertNull(onLinePoints);
	}
}
