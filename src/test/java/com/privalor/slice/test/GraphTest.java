/*
 * Checks that Graph.loadFromLevel counts pieces correctly for levels built by hand. Points are
 * added to a Level, polygons name those points by index, and the level is pushed into LevelData
 * and read back by its number before loading. setUp gives each test a fresh LevelData and Graph,
 * so each builds its own level 1.
 */
package com.privalor.slice.test;

import com.privalor.slice.Level;
import com.privalor.slice.LevelData;
import com.privalor.slice.math.Graph;
import com.privalor.slice.math.PointIndexPolygon;

import junit.framework.TestCase;

public class GraphTest extends TestCase {
	LevelData data;
	Graph graph;

	protected void setUp() throws Exception {
		super.setUp();
		this.data = new LevelData(false);
		this.graph = new Graph();
	}

	public void testPieceNumber1() {
		int level = 1;
		Level levelData = new Level(level, 1, 2);
		double[][] points = { { 0, 0 }, { 0, 100 }, { 100, 100 }, { 100, 0 } };
		levelData.addPoints(points);
		
		// Unset slots stay 0, so this is the polygon {0,1,2,3}: the whole square.
		int[] polygon = new int[4];
		polygon[1] = 1;
		polygon[2] = 2;
		polygon[3] = 3;
		PointIndexPolygon triangle1 = new PointIndexPolygon(polygon);
		levelData.addPolygon(triangle1);

		this.data.pushLevel(levelData);
		
		this.graph.loadFromLevel(this.data.getLevel(level));

		// One polygon covering the square counts as one piece.
		assertEquals(1, this.graph.getPieceNumber());
		
	}
	
	public void testPieceNumber2() {
		int level = 1;
		Level levelData = new Level(level, 1, 2);
		double[][] points = { { 0, 0 }, { 0, 100 }, { 100, 100 }, { 100, 0 } };
		levelData.addPoints(points);
		
		// Becomes {0,1,2} and the next one {0,2,3}: two triangles split along the diagonal from
		// (0,0) to (100,100).
		int[] polygon1 = new int[3];
		polygon1[1] = 1;
		polygon1[2] = 2;
		PointIndexPolygon triangle1 = new PointIndexPolygon(polygon1);
		levelData.addPolygon(triangle1);
		
		
		int[] polygon2 = new int[3];
		polygon2[1] = 2;
		polygon2[2] = 3;
		PointIndexPolygon triangle2 = new PointIndexPolygon(polygon2);
		levelData.addPolygon(triangle2);
		
		this.data.pushLevel(levelData);
		
		this.graph.loadFromLevel(this.data.getLevel(level));

		assertEquals(2, this.graph.getPieceNumber());
		
	}

	public void testPieceNumber3() {
		int level = 1;
		Level levelData = new Level(level, 1, 4);
		// Index 4 is the centre point (50,50).
		double[][] points = { { 0, 0 }, { 0, 100 }, { 100, 100 }, { 100, 0 }, {50, 50} };
		levelData.addPoints(points);
		
		// Becomes {0,1,4}; with {0,3,4}, {2,3,4} and {1,2,4}, four triangles meet at the centre.
		int[] polygon1 = new int[3];
		polygon1[1] = 1;
		polygon1[2] = 4;
		PointIndexPolygon triangle1 = new PointIndexPolygon(polygon1);
		levelData.addPolygon(triangle1);
		
		
		int[] polygon2 = new int[3];
		polygon2[1] = 3;
		polygon2[2] = 4;
		PointIndexPolygon triangle2 = new PointIndexPolygon(polygon2);
		levelData.addPolygon(triangle2);
		
		PointIndexPolygon triangle3 = new PointIndexPolygon(new int[]{2, 3, 4});
		levelData.addPolygon(triangle3);
		
		PointIndexPolygon triangle4 = new PointIndexPolygon(new int[]{1, 2, 4});
		levelData.addPolygon(triangle4);
		
		this.data.pushLevel(levelData);
		
		this.graph.loadFromLevel(this.data.getLevel(level));

		// Each of the four triangles is expected to count as its own piece.
		assertEquals(4, this.graph.getPieceNumber());
		
	}
}
