package com.privalor.slice.math;

/** An edge between two points, given by their indices in the level's point list. */
public class Edge {
	public int a;
	public int b;

	public Edge(int a, int b) {
		this.a = a;
		this.b = b;
	}
}
