/*
 * Snaps a hand-drawn stroke onto the points and edges of a Graph. adjustStartPoint pulls a start
 * point onto a nearby existing point. adjustment then tries three snaps in a fixed order, and the
 * first success wins: aiming at a point listed in mPointsAtEdge, aligning with an axis-parallel
 * edge, and aiming at the best-scoring graph point. A successful snap writes new Points into the
 * caller's Line and returns true; on false the Line is untouched.
 */
package com.privalor.slice.math;

public class Adjustment {

	private static final boolean DEBUG = false;
	/**
	 * Capture distance for the axis-parallel snaps: both stroke endpoints must be closer than this
	 * to the edge's x (vertical) or y (horizontal).
	 */
	private static int delta = 15;
	
	public static Point adjustStartPoint(Graph g, int x, int y) {

		int ii = 0;
		int count = g.mPoints.size();
		// Returns a copy of the first point in list order closer than 15, not the nearest one;
		// with no such point the input coordinates come back unchanged.
		for (ii=0;ii<count;ii++) {
			if (g.mPoints.get(ii).distance(x, y) < 15) {
				return new Point(g.mPoints.get(ii).x, g.mPoints.get(ii).y);
			}
		}
		
		return new Point(x, y);
	}

	public static boolean adjustment(Graph g, Point a, Point b, Line line) {

		if (adjustInterPoint(g, a, b, line)) {
			return true;
		} else if (adjustParallelLine(g, a, b, line)) {
			return true;
		} else if (adjustPoint(g, a, b, line)) {
			return true;
		}

		return false;
	}

	public static boolean adjustInterPoint(Graph g, Point a, Point b, Line line) {
		
		boolean ret = false;
		
		int ii;
		double dd = 0;
		int index = -1;
		int count = g.mPointsAtEdge.size();
		// Entries are tried in mPointsAtEdge order, each naming a graph point by pIndex; the
		// capture distance is twice the entry's number, so number 5 catches points up to 10 units
		// from segment a-b, and points already on the segment are skipped.
		for (ii=0;ii<count && !ret;ii++) {
			index = g.mPointsAtEdge.get(ii).pIndex;
			Point target = g.mPoints.get(index);
			dd = Geometry.disptoseg(target, a, b);

			if (!Geometry.dot_online_in(target, a, b) && dd < g.mPointsAtEdge.get(ii).number*2){

				float d_1 = (float) a.distance(target);
				float d_2 = (float) a.distance(b);
				float d_3 = 1;
					
				// Stretches a->target to the length of a->b, so the stroke keeps its length but
				// aims at the point. With a=(0,0), b=(10,0), target=(3,4): d_1=5 and d_2=10 give
				// (6,8). Points within 1 unit of a are skipped, since d_1 is the divisor.
				if (d_1 > d_3) {
					float x1 = (float) (a.x + (d_2*(target.x-a.x))/d_1);
					float y1 = (float) (a.y + (d_2*(target.y-a.y))/d_1);
					line.a = new Point(a);
					line.b = new Point(x1, y1);
					ret = true;
					break;
				}
				// only the first nearby edge point is tried
				break;
			}
		}
		return ret;
	}
	
	public static boolean adjustment(Graph g, Line line, Line line2) {
		return adjustment(g, line.a, line.b, line2);
	}

	private static boolean adjustParallelLine(Graph g, Point a, Point b,
			Line line) {
		int count = g.mEdges.size();
		int ii = 0;
		for (ii = 0; ii < count; ii++) {
			Point tp1 = g.mPoints.get(g.mEdges.get(ii).a);
			Point tp2 = g.mPoints.get(g.mEdges.get(ii).b);
			if (Math.abs(tp1.x - tp2.x) < Geometry.eps) {
				// vertical line
				if (adjustParallelVerticalLine(g, tp1, tp2, a, b, line)) {
					return true;
				}
			} else if (Math.abs(tp1.y - tp2.y) < Geometry.eps) {
				// horizontal line
				if (adjustParallelHorizontalLine(g, tp1, tp2, a, b, line)) {
					return true;
				}
			} else {
				if (adjustNormalLine(g, tp1, tp2, a, b, line)) {
					return false;
				}
			}
		}
		return false;
	}

	// a----->b
	private static boolean adjustParallelVerticalLine(Graph g, Point tp1,
			Point tp2, Point a, Point b, Line line) {
		boolean ret = false;

		// Only the edge's x is compared, not its y range, so the stroke straightens onto the
		// edge's whole vertical line; with tp1.x=100, a=(92,10), b=(110,80) the offsets 8 and 10
		// are under 15, giving (100,10)-(100,80).
		if (Math.abs(b.x - tp1.x) < delta && Math.abs(a.x - tp1.x) < delta) {
			line.a = new Point(tp1.x, a.y);
			line.b = new Point(tp1.x, b.y);
			ret = true;
		}
		return ret;
	}

	// a----> b
	private static boolean adjustParallelHorizontalLine(Graph g, Point tp1,
			Point tp2, Point a, Point b, Line line) {
		boolean ret = false;

		if (Math.abs(b.y - tp1.y) < delta && Math.abs(a.y - tp1.y) < delta) {
			line.a = new Point(a.x, tp1.y);
			line.b = new Point(b.x, tp1.y);
			ret = true;
		}

		return ret;
	}

	private static boolean adjustNormalLine(Graph g, Point tp1, Point tp2,
			Point a, Point b, Line line) {
		return false;
	}

	private static double getLineAngle(Point tp1, Point tp2) {
		return Math.atan((tp2.x - tp1.x) / (tp2.y - tp1.y));
	}

	private static boolean adjustPoint(Graph g, Point a, Point b, Line line) {
		boolean ret = false;

		int ii;

		int bestIndex = -1;
		int count = g.mPoints.size();
		float minScore = 100000;
		float score = 0;
		// Score is the distance from b plus ten times the distance to the line through a and b, so
		// drifting off the stroke's direction costs ten times more; a point 20 from b and 5 off
		// the line scores 70. Strict < keeps the earliest candidate on ties.
		for (ii = 0; ii < count; ii++) {
			Point candidate = g.mPoints.get(ii);
			double f0 = Geometry.disptoline(candidate, a, b);
			double f1 = b.distance(candidate);
			if ((score = (float) (f1 + f0 * 10)) < minScore) {
				bestIndex = ii;
				minScore = score;
			}
		}

		// Beating 100000 always sets bestIndex, so it is valid here. An empty graph leaves minScore
		// at 100000, and nothing snaps.
		if (minScore < 150) {

			Point  target = g.mPoints.get(bestIndex);
			
			float d_1 = (float) a.distance(target);
			float d_2 = (float) a.distance(b);
			float d_3 = 1;
			
			if (d_1 > d_3) {
				float x1 = (float) (a.x + (d_2*(target.x-a.x))/d_1);
				float y1 = (float) (a.y + (d_2*(target.y-a.y))/d_1);
				line.a = new Point(a);
				line.b = new Point(x1, y1);
				ret = true;
			}
		}

		return ret;
	}

}
