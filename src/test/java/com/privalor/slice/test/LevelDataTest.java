/*
 * Checks LevelData lookups on one hand-built level 1: a square of four points covered by the
 * polygon {0,1,2,3}, whose slot 0 stays at its default of 0.
 */
package com.privalor.slice.test;

import com.privalor.slice.Level;
import com.privalor.slice.LevelData;
import com.privalor.slice.math.PointIndexPolygon;

import junit.framework.TestCase;

public class LevelDataTest extends TestCase {
	LevelData data;

	protected void setUp() throws Exception {
		super.setUp();
		this.data = new LevelData(false);
		int level = 1;
		Level levelData = new Level(level, 1, 2);
		double[][] points = { { 0, 0 }, { 0, 100 }, { 100, 100 }, { 100, 0 } };
		levelData.addPoints(points);
		
		int polygon[] = new int[4];
		polygon[1] = 1;
		polygon[2] = 2;
		polygon[3] = 3;
		PointIndexPolygon triangle1 = new PointIndexPolygon(polygon);
		levelData.addPolygon(triangle1);

		this.data.pushLevel(levelData);

	}

	public void testLoadNumber() {
		// Exactly one level was pushed in setUp.
		assertEquals(this.data.getLevelNumber(), 1);
	}

	/**
	 * Level numbers start at 1: -1 and 0 return null, while 1 returns the pushed level.
	 */
	public void testGetPointsFaild() {
		Level levelData = this.data.getLevel(-1);
		assertNull(levelData);

		levelData = this.data.getLevel(0);
		assertNull(levelData);

		levelData = this.data.getLevel(1);
		assertNotNull(levelData);

	}

	public void testPoints() {
		Level levelData = this.data.getLevel(1);
		assertNotNull(levelData);
		assertEquals(levelData.getPointsNumber(), 4);
	}

	public void testEdges() {
		Level levelData = this.data.getLevel(1);
		assertNotNull(levelData);
		// The one four-index polygon is expected to give four edges, one per side of the square.
		assertEquals(levelData.getEdgesNumber(), 4);
	}
}
