/*
 * Drives Graph slicing end to end: each test builds or loads a Level, feeds it to a Graph with
 * loadFromLevel, and cuts it with addSlice or addOneLine. It then checks the piece count and, in
 * some tests, the point, line and edge lists or the exact index lists of the pieces. Hand-built
 * levels are pushed into the shared LevelData and read back with getLevel(1).
 */
package com.privalor.slice.test;

import com.privalor.slice.Level;
import com.privalor.slice.LevelData;
import com.privalor.slice.math.Graph;
import com.privalor.slice.math.Point;
import com.privalor.slice.math.PointIndexPolygon;

import java.util.Stack;

import junit.framework.TestCase;

public class SliceTest extends TestCase 
{
	LevelData data = new LevelData(false);
	Graph graph = new Graph();
	 @Override
	protected void setUp() throws Exception 
	{
		super.setUp();
		// This runs before each test, and each hand-built test then pushes one level and reads it
		// back with getLevel(1).
		data.clear();
	}

	public void testSlice1()
		{
		Level temp = new Level(1, 1, 2);
		double[][] p ={{200,200},{200,300},{300,300},{300,200}};
		
		temp.addPoints(p);
		{
			// Index 0 keeps Java's default of zero, so the polygon is 0, 1, 2, 3 around the square
			// from (200,200) to (300,300).
			int[] position = new int[4];

			position[1] = 1;
			position[2] = 2;
			position[3] = 3;
			
			PointIndexPolygon polygonp = new PointIndexPolygon(position);
			temp.addPolygon(polygonp);
		}
		data.pushLevel(temp);
		graph.loadFromLevel( data.getLevel(1) );
		assertEquals(    1, graph.getPieceNumber());
		// The vertical cut at x = 250 reaches past both sides and crosses the top and bottom
		// edges. The 4 points plus 2 crossings give 6. The 4 edges, two of them split, plus the
		// cut itself give 7 lines and 7 edges.
		graph.addSlice(new Point(250,100), new Point(250,400));
		assertEquals(    2, graph.getPieceNumber());
		assertEquals ( 6, graph.mPoints.size());
		assertEquals ( 7, graph.mLines.size());
		assertEquals ( 7, graph.mEdges.size());
		assertEquals ( 2, graph.mPiecesNumberResult.size() );
		
		{
		Stack<Integer> stack = new Stack<Integer>();
			stack.add(0);
			stack.add(1);
			stack.add(4);
			stack.add(5);
			
			PointIndexPolygon result = new PointIndexPolygon(stack);
			assertEquals(graph.mPiecesNumberResult.get(0), result);
			
		 stack = new Stack<Integer>();
			stack.add(3);
			stack.add(2);
			stack.add(4);
			stack.add(5);
			result = new PointIndexPolygon(stack);
			assertEquals(graph.mPiecesNumberResult.get(1), result);
		}
		

		// The horizontal cut at y = 250 crosses both halves, so 2 pieces become 4.
		graph.addSlice(new Point(100,250), new Point(400,250));
		assertEquals(    4, graph.getPieceNumber() );
		
	}
	public void testSlice2()
	{
	Level temp = new Level(1, 1, 2);
	
	double[][] p ={{100,200},{100,300},{200,300},{200,200}};
	
	int[][] position2 = new int[4][];
	int[]a = { 0, 1};
	position2[0] = a;
	
	a = new int[]{ 1, 2} ;
	position2[1] = a;
	
	a = new int[]{ 2, 3} ;
	position2[2] = a;
	
	a = new int[]{ 3, 0} ;
	position2[3] = a;
	
	temp.addPoints(p);
	{
	int[] position = new int[4];

	position[1] = 1;
	position[2] = 2;
	position[3] = 3;
	
	PointIndexPolygon polygonp = new PointIndexPolygon(position);
	temp.addPolygon(polygonp);
	}
	data.pushLevel(temp);
	graph.loadFromLevel( data.getLevel(1) );
	assertEquals(    1, graph.getPieceNumber());
	// Both ends lie exactly on the left (x = 100) and right (x = 200) edges. This still counts as
	// a full cut, with the same 6, 7 and 7 totals as testSlice1.
	graph.addSlice(new Point(100,237), new Point(200,239));
	assertEquals(    2, graph.getPieceNumber());
	assertEquals ( 6, graph.mPoints.size());
	assertEquals ( 7, graph.mLines.size());
	assertEquals ( 7, graph.mEdges.size());
	assertEquals ( 2, graph.mPiecesNumberResult.size() );
	
	}


	public void testSlice3()
	{
	Level temp = new Level(15, 3, 4);
	{
	
	double[][] p14 ={{100,200},{240,200},{240,410},{100,410},{170,340},{170,270}};
	int[] position14_1;
	{
		position14_1 = new int[6] ;
		
		position14_1[1] = 1;
		position14_1[2] = 2;
		position14_1[3] = 3;
		position14_1[4] = 4;
		position14_1[5] = 5;
	}
	PointIndexPolygon polygon14_1 = new PointIndexPolygon(position14_1);
		
		
		temp.addPoints(p14);
		temp.addPolygon(polygon14_1);

	}
	data.pushLevel(temp);
	graph.loadFromLevel( data.getLevel(1) );
	assertEquals(1, graph.getPieceNumber() );
	
	// The polygon is concave, with a notch at vertices 4 and 5. The cut, slope 94/242, meets edge
	// 4–5 at about (170, 288.8) and edge 1–2 at about (240, 316) and misses every other edge, so
	// it yields 2 pieces.
	graph.addSlice(new Point(52,243),new Point( 294,337 ) );
	assertEquals(    2, graph.getPieceNumber() );
	
	}
	public void testSlice4()
	{
	LevelData data = new LevelData(true);
	Graph graph = new Graph();
	graph.loadFromLevel( data.getLevel(13) );
	
	
	
	graph.addOneLine(new Point(  6.57,  314.72 ), new Point( 305.72, 280.06   ));
	assertEquals(3, graph.mPiecesNumberResult.size());
	}

	public void testSlice5()
	{
	LevelData data = new LevelData(true);
	Graph graph = new Graph();
	graph.loadFromLevel( data.getLevel(13) );
	
	graph.addOneLine(new Point(   1.9128  , 210.0000  ), new Point( 319.0000   ,210.0000 ));
	graph.addOneLine(new Point( 251.6200 ,  63.7200  ), new Point(   0.9300 ,297.1600  ));
	assertEquals(4, graph.mPiecesNumberResult.size());
	}
	
	public void testSlice6()
	{
	Level temp = new Level(15, 3, 4);
	{
	
	double[][] p14 ={{85,165},{85,315},{235,315},{235,165}};
	int[] position14_1;
	{
		position14_1 = new int[4] ;
		
		position14_1[1] = 1;
		position14_1[2] = 2;
		position14_1[3] = 3;
	}
	PointIndexPolygon polygon14_1 = new PointIndexPolygon(position14_1);
		
		
		temp.addPoints(p14);
		temp.addPolygon(polygon14_1);

	}
	data.pushLevel(temp);
	graph.loadFromLevel( data.getLevel(1) );
	
	Stack<Integer> stack = new Stack<Integer>();
	stack.add(2);
	stack.add(4);
	stack.add(5);
	
	PointIndexPolygon result1 = new PointIndexPolygon(stack);
	stack = new Stack<Integer>();
	stack.add(0);
	stack.add(1);
	stack.add(4);
	stack.add(5);
	stack.add(3);
	
	PointIndexPolygon result2 = new PointIndexPolygon(stack);
	// The ends at (235,244) on the right edge and (155,315) on the bottom edge cut off the corner
	// at vertex 2. This leaves the triangle 2, 4, 5 at index 1 and the pentagon 0, 1, 4, 5, 3 at
	// index 0.
	graph.addSlice(new Point(235,244), new Point(155,315));
	assertEquals( 2, graph.getPieceNumber() );
	assertEquals(graph.mPiecesNumberResult.get(1), result1);
	assertEquals(graph.mPiecesNumberResult.get(0), result2);
	}
	
	
}
