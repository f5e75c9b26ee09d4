/*
 * Checks PointIndexPolygon.sliceBySegment on the triangle 3, 1, 4 with a cut that adds indices 6
 * and 7.
 */
package com.privalor.slice.test;

import com.privalor.slice.math.PointIndexPolygon;

import java.util.ArrayList;
import java.util.Stack;

import junit.framework.TestCase;

public class TriangleTest extends TestCase
{

	public void testSliceRect1()
	{
		Stack<Integer> stack = new Stack<Integer>();
		stack.add(3);
		stack.add(1);
		stack.add(4);
		
		
		
		PointIndexPolygon testPolygon = new PointIndexPolygon(stack);
		
		
		// Vertex 4 is cut off alone. The expected result is the quad 6, 7, 1, 3 first and the
		// triangle 6, 7, 4 second, compared with PointIndexPolygon.equals. Both pieces are printed
		// before the asserts.
		ArrayList<PointIndexPolygon> result = testPolygon.sliceBySegment(6, 3, 4, 7, 1, 4);
		
		Stack<Integer> stack2 = new Stack<Integer>();
		stack2.add(6);
		stack2.add(7);
		stack2.add(1);
		stack2.add(3);
		PointIndexPolygon faceTest1 = new PointIndexPolygon(stack2);
		
		stack2 = new Stack<Integer>();
		stack2.add(6);
		stack2.add(7);
		stack2.add(4);
		PointIndexPolygon faceTest2 = new PointIndexPolygon(stack2);
		
		
		assertEquals(2, result.size());
		System.out.println(result.get(0));
		System.out.println(result.get(1));
		assertEquals(faceTest1, result.get(0));
		assertEquals(faceTest2, result.get(1));
				
	}

}
