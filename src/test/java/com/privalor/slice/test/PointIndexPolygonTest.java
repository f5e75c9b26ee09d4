/*
 * Checks PointIndexPolygon, built from a stack of point indices: its size, its equality and
 * sliceBySegment. The equality tests expect polygons with the same indices to be equal even when
 * two indices are swapped. Each slice test cuts a triangle over indices 1, 2 and 3 with new points
 * 4 and 5. Each expects two pieces in a fixed order: the quadrilateral {4,1,3,5} first and the
 * triangle {4,2,5} second.
 */
package com.privalor.slice.test;

import com.privalor.slice.math.PointIndexPolygon;

import java.util.ArrayList;
import java.util.Stack;

import junit.framework.TestCase;

public class PointIndexPolygonTest extends TestCase {
	protected void setUp() throws Exception {
		super.setUp();
	}

	public void testPointIndexPolygon1() {
		Stack<Integer> points = new Stack<Integer>();
		points.add(1);
		points.add(2);
		points.add(3);
		points.add(4);

		final PointIndexPolygon polygon1 = new PointIndexPolygon(points);
		assertEquals(4, polygon1.size());

		Stack<Integer> p2 = new Stack<Integer>();
		p2.add(1);
		p2.add(2);
		p2.add(3);
		p2.add(4);

		final PointIndexPolygon polygon2 = new PointIndexPolygon(p2);
		assertEquals(4, polygon2.size());

		// Same indices in the same order compare equal.
		assertTrue(polygon1.equals(polygon2));
	}

	public void testPointIndexPolygon2() {
		Stack<Integer> points = new Stack<Integer>();
		points.add(1);
		points.add(2);
		points.add(3);
		points.add(4);

		final PointIndexPolygon polygon1 = new PointIndexPolygon(points);
		assertEquals(4, polygon1.size());

		Stack<Integer> p2 = new Stack<Integer>();
		p2.add(2);
		p2.add(1);
		p2.add(3);
		p2.add(4);

		final PointIndexPolygon polygon2 = new PointIndexPolygon(p2);
		assertEquals(4, polygon2.size());

		// {2,1,3,4} is expected to equal {1,2,3,4}, so swapping the first two indices keeps the
		// polygons equal.
		assertTrue(polygon1.equals(polygon2));
	}

	public void testSlice1() {
		Stack<Integer> points = new Stack<Integer>();
		points.add(1);
		points.add(2);
		points.add(3);

		final PointIndexPolygon polygon1 = new PointIndexPolygon(points);

		// The arguments pair each new index with an edge, 4 with 1–2 and 5 with 3–2, as the
		// expected pieces show: vertex 2 is cut off into {4,2,5}, and the rest of the triangle
		// becomes {4,1,3,5}.
		ArrayList<PointIndexPolygon> result = polygon1.sliceBySegment(4, 1, 2, 5, 3, 2);

		Stack<Integer> pp2 = new Stack<Integer>();
		pp2.add(4);
		pp2.add(2);
		pp2.add(5);
		PointIndexPolygon polygon2 = new PointIndexPolygon(pp2);

		Stack<Integer> pp1 = new Stack<Integer>();
		pp1.add(4);
		pp1.add(1);
		pp1.add(3);
		pp1.add(5);

		PointIndexPolygon polygon3 = new PointIndexPolygon(pp1);

		assertEquals(result.size(), 2);
		assertEquals(polygon3, result.get(0));
		assertEquals(polygon2, result.get(1));
	}

	public void testSlice2() {
		Stack<Integer> points = new Stack<Integer>();
		points.add(1);
		points.add(2);
		points.add(3);

		final PointIndexPolygon polygon1 = new PointIndexPolygon(points);

		// Swaps the roles of 4 and 5 (5 on edge 1–2, 4 on edge 3–2), yet expects the same pieces
		// in the same order.
		ArrayList<PointIndexPolygon> result = polygon1.sliceBySegment(5, 1, 2, 4, 3, 2);

		Stack<Integer> pp2 = new Stack<Integer>();
		pp2.add(4);
		pp2.add(2);
		pp2.add(5);
		PointIndexPolygon polygon2 = new PointIndexPolygon(pp2);

		Stack<Integer> pp1 = new Stack<Integer>();
		pp1.add(4);
		pp1.add(1);
		pp1.add(3);
		pp1.add(5);

		PointIndexPolygon polygon3 = new PointIndexPolygon(pp1);

		assertEquals(result.size(), 2);
		// Prints both pieces so a failing order or content can be seen in the test output.
		System.out.println(result.get(0));
		System.out.println(result.get(1));

		assertEquals(polygon3, result.get(0));
		assertEquals(polygon2, result.get(1));
	}

	public void testSlice3() {
		Stack<Integer> points = new Stack<Integer>();
		points.add(2);
		points.add(1);
		points.add(3);

		final PointIndexPolygon polygon1 = new PointIndexPolygon(points);

		// The input triangle starts at index 2 here, and the result is still expected to be
		// unchanged.
		ArrayList<PointIndexPolygon> result = polygon1.sliceBySegment(5, 1, 2, 4, 3, 2);

		Stack<Integer> pp2 = new Stack<Integer>();
		pp2.add(4);
		pp2.add(2);
		pp2.add(5);
		PointIndexPolygon polygon2 = new PointIndexPolygon(pp2);

		Stack<Integer> pp1 = new Stack<Integer>();
		pp1.add(4);
		pp1.add(1);
		pp1.add(3);
		pp1.add(5);

		PointIndexPolygon polygon3 = new PointIndexPolygon(pp1);

		assertEquals(result.size(), 2);
		System.out.println(result.get(0));
		System.out.println(result.get(1));

		assertEquals(polygon3, result.get(0));
		assertEquals(polygon2, result.get(1));
	}

	public void testSlice4() {
		Stack<Integer> points = new Stack<Integer>();
		points.add(3);
		points.add(1);
		points.add(2);

		final PointIndexPolygon polygon1 = new PointIndexPolygon(points);

		// Starting the triangle at index 3 also must not change the pieces or their order.
		ArrayList<PointIndexPolygon> result = polygon1.sliceBySegment(5, 1, 2, 4, 3, 2);

		Stack<Integer> pp2 = new Stack<Integer>();
		pp2.add(4);
		pp2.add(2);
		pp2.add(5);
		PointIndexPolygon polygon2 = new PointIndexPolygon(pp2);

		Stack<Integer> pp1 = new Stack<Integer>();
		pp1.add(4);
		pp1.add(1);
		pp1.add(3);
		pp1.add(5);

		PointIndexPolygon polygon3 = new PointIndexPolygon(pp1);

		assertEquals(result.size(), 2);
		System.out.println(result.get(0));
		System.out.println(result.get(1));

		assertEquals(polygon3, result.get(0));
		assertEquals(polygon2, result.get(1));
	}

}
