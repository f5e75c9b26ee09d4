/*
 * Checks PointIndexPolygon.sliceBySegment on a four-vertex polygon with a cut that adds vertex
 * indices 4 and 5. Each test compares the returned pieces with expected index lists through
 * PointIndexPolygon.equals, which JUnit's assertEquals calls. The tests fix both the vertex order
 * inside each piece and the order of the pieces in the result, so changing either breaks them.
 */
package com.privalor.slice.test;

import com.privalor.slice.math.PointIndexPolygon;

import java.util.ArrayList;
import java.util.Stack;

import junit.framework.TestCase;

public class SliceRectTest extends TestCase
{

	public void testSliceRect1()
	{
		Stack<Integer> stack = new Stack<Integer>();
		stack.add(0);
		stack.add(1);
		stack.add(2);
		stack.add(3);
		
		
		PointIndexPolygon testPolygon = new PointIndexPolygon(stack);
		
		
		// Each expected piece holds both new indices 4 and 5 plus one side of the original
		// vertices: 0 and 1 in the first piece, 3 and 2 in the second.
		ArrayList<PointIndexPolygon> result = testPolygon.sliceBySegment(4, 1, 2, 5, 0, 3);
		
		Stack<Integer> stack2 = new Stack<Integer>();
		stack2.add(0);
		stack2.add(1);
		stack2.add(4);
		stack2.add(5);
		PointIndexPolygon faceTest1 = new PointIndexPolygon(stack2);
		
		stack2 = new Stack<Integer>();
		stack2.add(3);
		stack2.add(2);
		stack2.add(4);
		stack2.add(5);
		PointIndexPolygon faceTest2 = new PointIndexPolygon(stack2);
		
		
		assertEquals(2, result.size());
		assertEquals(faceTest1, result.get(0));
		assertEquals(faceTest2, result.get(1));
		
	}
	public void testSliceRect2()
	{
		Stack<Integer> stack = new Stack<Integer>();
		stack.add(3);
		stack.add(2);
		stack.add(1);
		stack.add(0);
		
		
		PointIndexPolygon testPolygon = new PointIndexPolygon(stack);
		
		
		// This uses the same cut as the first test on the reversed vertex order. The expected
		// pieces are unchanged, but their positions in the result list swap.
		ArrayList<PointIndexPolygon> result = testPolygon.sliceBySegment(4, 1, 2, 5, 0, 3);
		
		Stack<Integer> stack2 = new Stack<Integer>();
		stack2.add(0);
		stack2.add(1);
		stack2.add(4);
		stack2.add(5);
		PointIndexPolygon faceTest1 = new PointIndexPolygon(stack2);
		
		stack2 = new Stack<Integer>();
		stack2.add(3);
		stack2.add(2);
		stack2.add(4);
		stack2.add(5);
		PointIndexPolygon faceTest2 = new PointIndexPolygon(stack2);
		
		
		assertEquals(2, result.size());
		assertEquals(faceTest2, result.get(0));
		assertEquals(faceTest1, result.get(1));
		
	}
	public void testSliceRect3()
	{
		Stack<Integer> stack = new Stack<Integer>();
		stack.add(0);
		stack.add(1);
		stack.add(2);
		stack.add(3);
		
		
		PointIndexPolygon testPolygon = new PointIndexPolygon(stack);
		
		
		// Here vertex 2 alone falls on one side of the cut, giving the triangle 4, 2, 5 at index 1
		// and the five-vertex remainder at index 0.
		ArrayList<PointIndexPolygon> result = testPolygon.sliceBySegment(4, 2, 3, 5, 1, 2);
		
		Stack<Integer> stack2 = new Stack<Integer>();
		stack2.add(4);
		stack2.add(5);
		stack2.add(1);
		stack2.add(0);
		stack2.add(3);
		PointIndexPolygon faceTest1 = new PointIndexPolygon(stack2);
		
		stack2 = new Stack<Integer>();
		stack2.add(4);
		stack2.add(2);
		stack2.add(5);
		PointIndexPolygon faceTest2 = new PointIndexPolygon(stack2);
		
		
		assertEquals(2, result.size());
		assertEquals(faceTest2, result.get(1));
		assertEquals(faceTest1, result.get(0));
		
	}

}
