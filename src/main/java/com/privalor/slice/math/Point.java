package com.privalor.slice.math;

/**
 * A point of the level's plane. Two points are equal when both coordinates lie within
 * {@link #TOLERANCE} of each other.
 */
public class Point {
	public static final double TOLERANCE = 0.001;
	public double x;
	public double y;

	public Point() {
	}

	public Point(double x, double y) {
		this.x = x;
		this.y = y;
	}

	public Point(Point other) {
		this(other.x, other.y);
	}

	public double distance(Point other) {
		return distance(other.x, other.y);
	}

	public double distance(double px, double py) {
		return Math.sqrt((x - px) * (x - px) + (y - py) * (y - py));
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Point)) {
			return false;
		}
		Point other = (Point) o;
		return Math.abs(x - other.x) < TOLERANCE && Math.abs(y - other.y) < TOLERANCE;
	}

	/** Equality within a tolerance is not transitive, so only a constant hash agrees with it. */
	@Override
	public int hashCode() {
		return 0;
	}

	@Override
	public String toString() {
		return "(" + x + ", " + y + ")";
	}
}
