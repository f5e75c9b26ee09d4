/*
 * Checks a level that is already split into three pieces sharing points 4 and 5, then cuts it with
 * addOneLine and expects five pieces.
 */
package com.privalor.slice.test;

import com.privalor.slice.Level;
import com.privalor.slice.LevelData;
import com.privalor.slice.math.Geometry;
import com.privalor.slice.math.Graph;
import com.privalor.slice.math.Point;
import com.privalor.slice.math.PointIndexPolygon;

import junit.framework.TestCase;

public class adTest extends TestCase {
	LevelData data = new LevelData(false);
	Graph graph = new Graph();
	
	public void testInsidePolygon1(){
		Level temp = new Level(1, 3, 3);
		
		final double[][] p={
				{ 80.0000, 115.0000},   
			    {240.0000, 115.0000},
			    {240.0000, 355.0000},
			    { 80.0000, 355.0000},
			    {124.25392597789713, 115.0000},
			    {240.0000, 315.2758648717578}
			};
	
		

		// Point 4 lies on edge 0–1 (y = 115) and point 5 on edge 1–2 (x = 240), so the three
		// pieces fan out from point 4 and together fill the rectangle 0, 1, 2, 3.
		PointIndexPolygon polygon1 = new PointIndexPolygon(new int[]{4 , 1 , 5});

		PointIndexPolygon polygon2 = new PointIndexPolygon(new int[]{4, 5, 2, 3});

		PointIndexPolygon polygon3 = new PointIndexPolygon(new int[]{4 ,0, 3});


		temp.addPoints(p);
		temp.addPolygon(polygon1);
		temp.addPolygon(polygon2);
		temp.addPolygon(polygon3);
		
		data.pushLevel(temp);
		// The first point lies off the segment from (240,355) to (240,315.2758648717578) by under
		// a millionth in both x and y, yet dots_inline must report it as inline.
		assertEquals(true,   Geometry.dots_inline(new Point(239.99999977632615,315.2758644847341), 
				                                               new Point(240.0,355.0), 
				                                               new Point(240.0,315.2758648717578))
					);
		graph.loadFromLevel(data.getLevel(1));
		
		graph.addOneLine( new Point(29.0,  338.0),  new Point(362.5172424316406, 302.0810852050781));
		assertEquals( 5, graph.mPiecesNumberResult.size() );
		
	}

}
