/*
 * Checks that Graph.undo returns to the state saved by addStatus. Built-in level 3 starts as one
 * piece, and one saved snapshot plus one slice give two pieces. After undo, the graph is back to
 * one piece.
 */
package com.privalor.slice.test;

import com.privalor.slice.LevelData;
import com.privalor.slice.math.Graph;
import com.privalor.slice.math.Point;

import junit.framework.TestCase;

public class UndoTest extends TestCase 
{

	public void testSliceRect1()
	{
	LevelData data = new LevelData(true);
	Graph graph = new Graph();
	graph.loadFromLevel( data.getLevel(3) );
	assertEquals(   1, graph.mPiecesNumberResult.size());
	graph.addStatus();
	graph.addSlice(new Point( 260,    276), new Point( 100,    287    ));

	assertEquals(   2, graph.mPiecesNumberResult.size());
	assertEquals(   1, graph.mSavedStatus.size());

	assertEquals(   1, graph.mSavedStatus.size());
	graph.undo();
	assertEquals(   1, graph.mPiecesNumberResult.size());
	}
	
}
