/*
 * Checks Graph.testSliceValidate against a level holding one obstacle, using a fresh SliceStuats
 * for each call.
 */
package com.privalor.slice.test;

import com.privalor.slice.Level;
import com.privalor.slice.LevelData;
import com.privalor.slice.math.Graph;
import com.privalor.slice.math.Point;
import com.privalor.slice.math.SliceStuats;

import junit.framework.TestCase;

public class ObstaclesTest extends TestCase {
	LevelData mData;

	protected void setUp() throws Exception {
		super.setUp();
		mData = new LevelData(false);

	}

	public void testObstacles1() {
		Graph graph = new Graph();

		Level level = new Level();

		// The obstacle's corners lie between 100 and 200 on both axes.
		double[][] p = { { 100, 100 }, { 100, 200 }, { 200, 200 }, { 200, 200 } };

		level.addObstacle(p);

		graph.loadFromLevel(level);
		
		SliceStuats stats = new SliceStuats();
		int result;
		result = graph.testSliceValidate(new Point(0, 0), new Point(0, 100), stats);
		// A segment along x = 0 stays clear of the obstacle and returns 0.
		assertEquals(0, result);
		
		stats = new SliceStuats();
		result = graph.testSliceValidate(new Point(0, 150), new Point(300, 150), stats);
		// A horizontal line at y = 150 from x = 0 to 300 crosses the obstacle and returns 1.
		assertEquals(1, result);
	}
}
