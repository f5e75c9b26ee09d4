/*
 * Checks cuts against level 41 from LevelData(true), which loads with 2 pieces, one mirror and 7
 * edges. Each test reloads that level into a fresh Graph, applies one cut, and reads the new piece
 * count from mPiecesNumberResult.
 */
package com.privalor.slice.test;

import com.privalor.slice.LevelData;
import com.privalor.slice.math.Graph;
import com.privalor.slice.math.Point;

import junit.framework.TestCase;

public class MirrorSimpleTest extends TestCase {
	protected void setUp() throws Exception {
		super.setUp();
	}

	public void testInsidePolygon1() {
		int level = 41;
		LevelData data = new LevelData(true);
		Graph graph = new Graph();
		graph.loadFromLevel(data.getLevel(level));

		assertEquals(2, graph.mPiecesNumberResult.size());
		assertEquals(1, graph.getMirrors().size());
		assertEquals(7, graph.mEdges.size());

		// segment 0
		graph.addOneLine(new Point(85, 150), new Point(180, 345));

		// A single addOneLine cut is expected to add one piece, giving 3.
		assertEquals(3, graph.mPiecesNumberResult.size());
	}

	public void testInsidePolygon2() {
		int level = 41;
		LevelData data = new LevelData(true);
		Graph graph = new Graph();
		graph.loadFromLevel(data.getLevel(level));

		assertEquals(2, graph.mPiecesNumberResult.size());
		assertEquals(1, graph.getMirrors().size());
		assertEquals(7, graph.mEdges.size());

		// segment 1
		graph.addSlice(new Point(85, 150), new Point(180, 355));
		// An addSlice from (85,150) to (180,355) is expected to leave 5 pieces.
		assertEquals(5, graph.mPiecesNumberResult.size());
	}

	public void testInsidePolygon3() {
		int level = 41;
		LevelData data = new LevelData(true);
		Graph graph = new Graph();
		graph.loadFromLevel(data.getLevel(level));

		assertEquals(2, graph.mPiecesNumberResult.size());
		assertEquals(1, graph.getMirrors().size());
		assertEquals(7, graph.mEdges.size());

		// segment 2
		boolean result = graph.addSlice(new Point(80, 150), new Point(180, 350));
		// addSlice returns true for an accepted cut.
		assertEquals(true, result);
		// Moving the start to x = 80 and the end to y = 350 changes the result to 4 pieces.
		assertEquals(4, graph.mPiecesNumberResult.size());
	}
}
