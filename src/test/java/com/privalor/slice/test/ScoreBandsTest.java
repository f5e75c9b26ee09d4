package com.privalor.slice.test;

import static org.junit.Assert.assertEquals;

import com.privalor.slice.Level;
import com.privalor.slice.math.Graph;
import com.privalor.slice.math.Point;
import com.privalor.slice.math.PointIndexPolygon;

import org.junit.Test;

/**
 * The score the result layer shows and the level select keeps: piece counts first, then the
 * spread of the piece sizes rated by the bands of the level's number.
 */
public class ScoreBandsTest {
	/** Cuts a 100x100 square of the given level straight down at each x. */
	private static int score(int number, int pieces, double... cuts) {
		Level level = new Level(number, cuts.length, pieces);
		level.addPoints(new double[][] { { 0, 0 }, { 100, 0 }, { 100, 100 }, { 0, 100 } });
		level.addPolygon(new PointIndexPolygon(new int[] { 0, 1, 2, 3 }));
		Graph graph = new Graph();
		graph.loadFromLevel(level);
		for (double x : cuts) {
			graph.addStatus();
			graph.addSlice(new Point(x, -10), new Point(x, 110));
		}
		graph.getAreasMeasure();
		return graph.getScore();
	}

	@Test
	public void bandsByLevel() {
		// 51/49 spreads by 1.41, 60/40 by 14.1.
		assertEquals(6, score(1, 2, 50));
		assertEquals(5, score(1, 2, 51));
		assertEquals(5, score(1, 2, 60));
		assertEquals(5, score(3, 2, 51));
		assertEquals(2, score(3, 2, 60));
		assertEquals(5, score(10, 2, 51));
		assertEquals(Graph.NOT_BALANCE, score(10, 2, 60));
		assertEquals(Graph.NOT_BALANCE, score(42, 2, 51));
		assertEquals(4, score(12, 2, 51));
		assertEquals(Graph.NOT_BALANCE, score(12, 2, 60));
	}

	@Test
	public void wrongPieceCounts() {
		assertEquals(Graph.LESS_PIECES, score(5, 3, 50));
		assertEquals(Graph.MORE_PIECES, score(5, 2, 30, 60));
	}
}
