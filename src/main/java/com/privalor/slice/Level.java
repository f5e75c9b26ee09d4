/*
 * Holds one level's geometry: points, the polygons built on them, the edges taken from those
 * polygons without duplicates, obstacle polygons, and mirror lines with a parallel type list. The
 * add methods shift raw coordinates by mOffsetX and mOffsetY. complete() then takes the bounding
 * box of points, obstacles and mirrors, scales every coordinate for the display mode and centres
 * the level in the game window, overwriting the offsets. complete() should run once after all
 * items are added, because each run multiplies the coordinates by the scale again.
 */
package com.privalor.slice;

import com.privalor.slice.math.Edge;
import com.privalor.slice.math.Line;
import com.privalor.slice.math.Point;
import com.privalor.slice.math.PointIndexPolygon;
import com.privalor.slice.math.Polygon;

import java.util.ArrayList;

public class Level {
	// Level information
	public int mLevel;
	public int mSliceNumber;
	public int mPieces;
	
	// points, edges, and polygons
	public ArrayList<Point>				mPoints			= new ArrayList<Point>();
	public ArrayList<Edge>				mEdges			= new ArrayList<Edge>();
	public ArrayList<PointIndexPolygon>	mIndexPolygons 	= new ArrayList<PointIndexPolygon>();
	
	// obstacles and mirrors
	public ArrayList<Polygon>			mObstacles		= new ArrayList<Polygon>();
	public ArrayList<Line>				mMirrors		= new ArrayList<Line>();
	/**
	 * Parallel to mMirrors: entry i is 0 for a mirror added by addMirror and 1 for one added by
	 * addOnceMirror.
	 */
	public ArrayList<Integer>			mMirrorType		= new ArrayList<Integer>();

	// offset
	public int	mOffsetX, mOffsetY;
	// bounding box
	public int	mLeft = 0, mRight = 0, mTop = 0, mBottom = 0;
	
	public Level() {
		reset();
	}
	
	/**
	 * Sets the level number, slice count and piece count, and starts with zero offsets and empty
	 * lists.
	 */
	public Level(int level, int sliceNumber, int pieces) {
		this.mLevel			= level;
		this.mSliceNumber	= sliceNumber;
		this.mPieces		= pieces;
		
		// reset offset
		mOffsetX = 0;
		mOffsetY = 0;
		
		mPoints.clear();
		mEdges.clear();
		mIndexPolygons.clear();
		mObstacles.clear();
		mMirrors.clear();
		mMirrorType.clear();
	}
	
	public void setOffset(int offsetX, int offsetY) {
		// reset offset to 0
		mOffsetX = 0;
		mOffsetY = 0;
	}
	
	public void addPoints(double[][] p) {
		int plength = p.length;
		for (int i=0; i<plength; i++) {
			// Each row is an x, y pair shifted by the current offsets, so every row needs at least
			// two entries.
			mPoints.add(new Point(p[i][0] + mOffsetX, p[i][1] + mOffsetY));
		}
	}
	
	public void addPolygon(PointIndexPolygon indexPolygon) {
		// add polygon
		mIndexPolygons.add(indexPolygon);
		
		// add edges
		int length = indexPolygon.size();
		// Links each pair of consecutive entries, and after the loop links the last back to the
		// first. A 4-entry polygon gives edges 0-1, 1-2, 2-3 and 3-0 before duplicates are
		// dropped. An empty polygon makes get(length-1) throw.
		for (int i=0; i<length-1; i++) {
			Edge e = new Edge(indexPolygon.rawpoints.get(i), indexPolygon.rawpoints.get(i+1));
			if (!containEdge(e))
				mEdges.add(e);
		}
		Edge e = new Edge(indexPolygon.rawpoints.get(length-1), indexPolygon.rawpoints.get(0));
		if (!containEdge(e))
			mEdges.add(new Edge(indexPolygon.rawpoints.get(length-1), indexPolygon.rawpoints.get(0)));
	}
	
	/**
	 * An edge a-b also matches an existing b-a, so a side shared by two polygons is stored once.
	 * Endpoints are compared with ==, and each check scans the whole list.
	 */
	boolean containEdge(Edge e) {
		boolean result = false;
		int size = mEdges.size();
		for (int i=0; i<size; i++) {
			Edge existing = mEdges.get(i);
			if ( (existing.a == e.a && existing.b == e.b) || (existing.a == e.b && existing.b == e.a) ) {
				result = true;
				break;
			}
		}
		return result;
	}
	
	public void addObstacle(double[][] obstaclePolygonPoints) {
		Polygon poly			= new Polygon();
		int obstaclePointLength	= obstaclePolygonPoints.length;
		
		for (int i=0; i<obstaclePointLength; i++) {
			poly.addPoint(new Point(obstaclePolygonPoints[i][0] + mOffsetX, obstaclePolygonPoints[i][1] + mOffsetY));
		}
		mObstacles.add(poly);
	}
	
	/**
	 * 
	 * @param line
	 * <br> reflacting mirror
	 */
	public void addMirror(Line line) {
		// Shifts the given line in place, so the caller's Line object is changed and kept in
		// mMirrors.
		line.a.x += mOffsetX;
		line.a.y += mOffsetY;
		line.b.x += mOffsetX;
		line.b.y += mOffsetY;
		
		mMirrors.add(line);
		mMirrorType.add(0);
	}
	
	/**
	 * 
	 * @param line
	 * <br> once mirror
	 */
	public void addOnceMirror(Line line) {
		line.a.x += mOffsetX;
		line.a.y += mOffsetY;
		line.b.x += mOffsetX;
		line.b.y += mOffsetY;
		
		mMirrors.add(line);
		mMirrorType.add(1);
	}
	
	public int getPointsNumber() {
		return mPoints.size();
	}
	
	public int getEdgesNumber() {
		return mEdges.size();
	}
	
	public int getPolygonsNumber() {
		return mIndexPolygons.size();
	}
	
	public void complete() {
		// Any coordinate below 10000 replaces the starting left and top, and any above -1 replaces
		// the starting right and bottom. With no items at all they stay 10000 and -1.
		float left = 10000.0f, top = 10000.0f, right = -1.0f, bottom = -1.0f;
		// set bounding buffer
		int length = mPoints.size();
		for (int i=0; i<length; i++) {
			if (mPoints.get(i).x < left)	{ left = (float)mPoints.get(i).x; }
			if (mPoints.get(i).x > right)	{ right = (float)mPoints.get(i).x; }
			if (mPoints.get(i).y < top)		{ top = (float)mPoints.get(i).y; }
			if (mPoints.get(i).y > bottom)	{ bottom = (float)mPoints.get(i).y; }
		}
		
		length = mObstacles.size();
		for (int i=0; i<length; i++) {
			for (int j=0; j<mObstacles.get(i).points.size(); j++) {
				if (mObstacles.get(i).points.get(j).x < left)	{ left = (float)mObstacles.get(i).points.get(j).x; }
				if (mObstacles.get(i).points.get(j).x > right)	{ right = (float)mObstacles.get(i).points.get(j).x; }
				if (mObstacles.get(i).points.get(j).y < top)	{ top = (float)mObstacles.get(i).points.get(j).y; }
				if (mObstacles.get(i).points.get(j).y > bottom)	{ bottom = (float)mObstacles.get(i).points.get(j).y; }
			}
		}
		
		length = mMirrors.size();
		for (int i=0; i<length; i++) {
			if (mMirrors.get(i).a.x < left)		{ left = (float)mMirrors.get(i).a.x; }
			if (mMirrors.get(i).a.x > right)	{ right = (float)mMirrors.get(i).a.x; }
			if (mMirrors.get(i).a.y < top)		{ top = (float)mMirrors.get(i).a.y; }
			if (mMirrors.get(i).a.y > bottom)	{ bottom = (float)mMirrors.get(i).a.y; }
			if (mMirrors.get(i).b.x < left)		{ left = (float)mMirrors.get(i).b.x; }
			if (mMirrors.get(i).b.x > right)	{ right = (float)mMirrors.get(i).b.x; }
			if (mMirrors.get(i).b.y < top)		{ top = (float)mMirrors.get(i).b.y; }
			if (mMirrors.get(i).b.y > bottom)	{ bottom = (float)mMirrors.get(i).b.y; }
		}
		
		float scale = 1.0f;
		// MDPI and any mode other than HDPI keep a scale of 1; HDPI scales by 1.5.
		if (SliceSliceApplication.getDisplayMode() == SliceSliceApplication.DISPLAY_MDPI) {
			scale = 1.0f;
		} else if (SliceSliceApplication.getDisplayMode() == SliceSliceApplication.DISPLAY_HDPI) {
			scale = 1.5f;
		}
			
		// The int cast comes before the division by 2. With a 480-wide window and a level 201
		// units wide at scale 1.5: 480 - 301.5 = 178.5, cast to 178, halved to mOffsetX 89.
		mOffsetX = (int) (SliceSliceApplication.constants.getGameWindowWidth() - (right - left) * scale) / 2;
		mOffsetY = (int) (SliceSliceApplication.constants.getGameWindowHeight() - (bottom - top) * scale) / 2;
		
		
		length = mPoints.size();
		for (int i=0; i<length; i++) {
			// Rescales in place: a point at x 40 with scale 1.5 and offset 60 moves to 40 * 1.5 +
			// 60 = 120.
			mPoints.get(i).x = mPoints.get(i).x * scale + mOffsetX;
			mPoints.get(i).y = mPoints.get(i).y * scale + mOffsetY;
		}
		
		length = mObstacles.size();
		for (int i=0; i<length; i++) {
			for (int j=0; j<mObstacles.get(i).points.size(); j++) {
				mObstacles.get(i).points.get(j).x = mObstacles.get(i).points.get(j).x * scale + mOffsetX;
				mObstacles.get(i).points.get(j).y = mObstacles.get(i).points.get(j).y * scale + mOffsetY;
			}
		}
		
		length = mMirrors.size();
		for (int i=0; i<length; i++) {
			mMirrors.get(i).a.x = mMirrors.get(i).a.x * scale + mOffsetX;
			mMirrors.get(i).a.y = mMirrors.get(i).a.y * scale + mOffsetY;
			mMirrors.get(i).b.x = mMirrors.get(i).b.x * scale + mOffsetX;
			mMirrors.get(i).b.y = mMirrors.get(i).b.y * scale + mOffsetY;
		}
		
		// Bouding box for level
		mLeft	= (int) (left * scale + mOffsetX);
		mRight	= (int) (right * scale + mOffsetX);
		mTop	= (int) (top * scale + mOffsetY);
		mBottom	= (int) (bottom * scale + mOffsetY);
	}
	
	/**
	 * Clears the counts and lists but leaves the offsets and the bounding box as they were.
	 */
	public void reset(){
		mLevel = 0;
		mSliceNumber = 0;
		mPieces = 0;
		mPoints.clear();
		mEdges.clear();
		mIndexPolygons.clear();
		mObstacles.clear();
		mMirrors.clear();
		mMirrorType.clear();
	}
}
