/*
 * Models a slicing puzzle board loaded from a Level: points, segments kept as matching mLines and
 * mEdges entries, pieces stored as lists of point indices, obstacles and mirrors. addSlice trims a
 * cut at the first mirror it meets, finds where it crosses existing segments, splits a piece for
 * each consecutive pair of crossings, then follows each reflected leg and repeats.
 * testSliceValidate checks a proposed cut against obstacles and piece interiors, and getScore
 * turns the spread of piece areas into a 1–6 rating or a negative code. addStatus and undo push
 * and pop shallow snapshots of the lists. Scratch fields such as aIndex, bIndex, reflectLine, the
 * intersection buffers and the delete sets are overwritten by each call, so calls must not
 * overlap.
 */
package com.privalor.slice.math;

import android.graphics.RectF;

import com.privalor.slice.Level;
import com.privalor.slice.SliceSliceApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Stack;

/**
 * mLines, mEdges and mIsLineVisible are parallel: entry i of each describes the same segment, and
 * every add or removal must touch all three to keep them aligned. Edges refer to points by their
 * index in mPoints.
 */
public class Graph{
	// 点集合
	public ArrayList<Point> mPoints = new ArrayList<Point>();
	// 各点所连接的边数
	public ArrayList<PointEdgeCount> mPointsAtEdge = new ArrayList<PointEdgeCount>();
	// 线集合
	public ArrayList<Line> mLines = new ArrayList<Line>();
	// 边集合
	public ArrayList<Edge> mEdges = new ArrayList<Edge>();
	
	/**
	 * Visibility flag per segment: a fresh load starts every flag false, a reload starts every
	 * flag true, split halves inherit their parent edge's flag, and a new cut segment starts
	 * false.
	 */
	public ArrayList<Boolean> mIsLineVisible = new ArrayList<Boolean>();
	// 障碍测集合
	public ArrayList<Polygon> mObstacles = new ArrayList<Polygon>();
	// 反射线测集合
	public ArrayList<Line> mMirrors = new ArrayList<Line>();
	// 分出来的小格子
	public ArrayList<PointIndexPolygon> mPiecesNumberResult = new ArrayList<PointIndexPolygon>();
	// 各小格子的面积
	public ArrayList<Double> mAreas = new ArrayList<Double>();
	/**
	 * Sum of mAreas, recomputed by getAreasMeasure; getScore and getRealScore divide each area by
	 * it to get a percentage.
	 */
	public double sumArea = 0;
	/**
	 * Snapshots pushed by addStatus and popped by undo; loadFromLevel empties it.
	 */
	public Stack<Status> mSavedStatus = new Stack<Status>();
	/**
	 * Slice budget: set from level.mSliceNumber on load, decremented by addStatus, incremented by
	 * undo and read by canTerminateGame.
	 */
	public int mRemainSlice = 0;
	// 关卡等级
	public Level mLevel;

	boolean mNeedComputeScore;
	int mScore;
	/**
	 * Set by addLine: true when that cut end lies strictly inside its edge, so the edge was
	 * replaced by two halves and must be removed; false when the end hits an existing endpoint and
	 * the edge stays.
	 */
	boolean mDeleteLineA = true;
	boolean mDeleteLineB = true;
	/**
	 * Indices into mLines/mEdges of edges split during one addOneLine call; they are removed
	 * together by updateGraph at the end, so every index stays valid while the pairs are being
	 * processed.
	 */
	HashSet<Integer> deleteLines = new HashSet<Integer>();
	/**
	 * Index of the piece replaced during the current crossing pair; updatePolygon drops it and
	 * appends mNewPieces.
	 */
	HashSet<Integer> deletePolygons = new HashSet<Integer>();
	ArrayList<PointIndexPolygon> mNewPieces = new ArrayList<PointIndexPolygon>();
	Point mMiddlePoint = new Point();
	/**
	 * Nearest mirror crossing found by getFirstPointOnMirror, copied into the caller's end point.
	 */
	Point mNearestMirrorHit = new Point();
	
	public void reload(){
		// Reloads the current level with every loaded segment visible.
		loadFromLevel(mLevel, true);
	}
	
	public boolean hasNextLevel(){
		// Example: with MAX_LEVEL 10, level 9 gives 10 <= 10, true; level 10 gives false.
		return mLevel.mLevel + 1 <= SliceSliceApplication.MAX_LEVEL;
	}
	
	/**
	 * 根据等级生成图
	 * @param level
	 */
	public void loadFromLevel(Level level){
		loadFromLevel(level, false);
	}
	
	/**
	 * 根据等级生成图
	 * @param level
	 */
	public void loadFromLevel(Level level, boolean isReload){
		// Everything is cleared before importing so a reload never mixes old and new data;
		// mPointsAtEdge and the areas are rebuilt at the end.
		mPoints.clear();
		mEdges.clear();
		mLines.clear();
		mIsLineVisible.clear();
		mObstacles.clear();
		mMirrors.clear();
		mAreas.clear();
		mSavedStatus.clear();
		mPiecesNumberResult.clear();
		sumArea = 0;
		mLevel = level;
		// 导入点
		int s = level.mPoints.size();
		for(int i=0;i<s;i++){
			mPoints.add(level.mPoints.get(i));
		}
		
		// 导入边
		s = level.mEdges.size();
		for(int i=0;i<s;i++){
			mEdges.add(level.mEdges.get(i));
			// The flag chooses whether the level's own segments start shown (reload) or hidden
			// (first load).
			if(isReload)
				mIsLineVisible.add(true);
			else
				mIsLineVisible.add(false);
		}
		
		// 导入线
		s = level.mEdges.size();
		// Each line is built from its edge's endpoints, so mLines[i] and mEdges[i] describe the
		// same segment from the start.
		for(int i=0;i<s;i++){
			mLines.add(new Line(mPoints.get(mEdges.get(i).a), mPoints.get(mEdges.get(i).b)));
		}
		
		// 导入多边形
		s = level.mIndexPolygons.size();
		for (int i = 0; i < s; i++) {
			mPiecesNumberResult.add(level.mIndexPolygons.get(i));
		}
		
		// 导入障碍
		s = level.mObstacles.size();
		for(int i=0;i<s;i++){
			mObstacles.add(level.mObstacles.get(i));
		}
		
		// 导入反射镜
		
		s = level.mMirrors.size();
		for(int i=0;i<s;i++){
			mMirrors.add(level.mMirrors.get(i));
		}
		mRemainSlice = level.mSliceNumber;
		
		// Degree counts and areas are rebuilt from the imported data so scoring and the sorted
		// degree list match the loaded pieces.
		refreshPointsAtEdgeNumber();
		mNeedComputeScore = true;
		mScore = 0;
		getAreasMeasure();
		
	}
	
	/**
	 * Linear search using Point.equals; returns the first matching index, or -1 when the point is
	 * not stored.
	 */
	int getPointIndex(Point p){
		int s = mPoints.size();
		for(int i=0;i<s;i++){
			if(mPoints.get(i).equals(p))
				return i;
		}
		return -1;
	}
	
	/**
	 * Adds a cut from a to b, where a.index and b.index are the mEdges entries each end lies on.
	 * Each end point is looked up in mPoints and appended if new. An end strictly inside its edge
	 * appends the two halves of that edge; an end on an existing endpoint adds nothing and clears
	 * its delete flag. The original edges are not removed here; addOneLine does that through
	 * deleteLines. Returns the pieces polygon.sliceBySegment makes from the split.
	 */
	ArrayList<PointIndexPolygon> addLine(PointIndexPolygon polygon, PointIndex a, PointIndex b){
		mDeleteLineA = true;
		mDeleteLineB = true;
		// 加了新线, mPoints, mEdges 要相应变换
		int aPointIndex;
		int aEdgeStart, aEdgeEnd;
		int bEdgeStart, bEdgeEnd;
		int foundIndex = getPointIndex(a.p);
		
		if(foundIndex == -1){
			// mPoints里找不到，则新增点加入进去
			mPoints.add(a.p);
			aPointIndex = mPoints.size()-1;
		}else{
			aPointIndex = foundIndex;
		}
		
		// The edge's endpoint indices are read before anything is appended, and edges are only
		// appended here, so a.index and b.index still name the crossed edges at the final call.
		aEdgeStart = mEdges.get(a.index).a;
		aEdgeEnd = mEdges.get(a.index).b;
		int bPointIndex;
		foundIndex = getPointIndex(b.p);
		if(foundIndex == -1){
			// mPoints里找不到，则新增点加入进去
			mPoints.add(b.p);
			bPointIndex = mPoints.size()-1;
		}else{
			bPointIndex = foundIndex;
		}
		bEdgeStart = mEdges.get(b.index).a;
		bEdgeEnd = mEdges.get(b.index).b;

		
		// Example: edge from point 3 to point 7 with a.p between them appends edges 3→new and
		// new→7; if a.p equals point 3, nothing is added.
		if(!a.p.equals(mPoints.get(aEdgeStart)) && !a.p.equals(mPoints.get(aEdgeEnd))){
			Line line1 = new Line(mPoints.get(aEdgeStart), a.p);
			if(!hasLine(line1)){
				mLines.add(line1);
				mEdges.add(new Edge(aEdgeStart, aPointIndex));
				// A half keeps the visibility of the edge it was cut from, so a shown segment
				// stays shown after splitting.
				mIsLineVisible.add(mIsLineVisible.get(a.index));
			}
			Line line2 = new Line(a.p, mPoints.get(aEdgeEnd));
			if(!hasLine(line2)){
				mLines.add(line2);
				mEdges.add(new Edge(aPointIndex, aEdgeEnd));
				mIsLineVisible.add(mIsLineVisible.get(a.index));
			}
		}else{
			mDeleteLineA = false;
		}
		
		if(!b.p.equals(mPoints.get(bEdgeStart)) && !b.p.equals(mPoints.get(bEdgeEnd))){
			Line line3 = new Line(mPoints.get(bEdgeStart), b.p);
			if(!hasLine(line3)){
				mLines.add(line3);
				mEdges.add(new Edge(bEdgeStart, bPointIndex));
				mIsLineVisible.add(mIsLineVisible.get(b.index));
			}
			Line line4 = new Line(b.p, mPoints.get(bEdgeEnd));
			if(!hasLine(line4)){
				mLines.add(line4);
				mEdges.add(new Edge(bPointIndex, bEdgeEnd));
				mIsLineVisible.add(mIsLineVisible.get(b.index));
			}
		}else{
			mDeleteLineB = false;
		}
		
		// hasLine checks keep a segment from being stored twice when the same cut is added again.
		Line line5 = new Line(a.p, b.p);
		if(!hasLine(line5)){
			mLines.add(line5);
			mEdges.add(new Edge(aPointIndex, bPointIndex));
			mIsLineVisible.add(false);
		}
		
		// Passes the cut's end indices and both endpoints of each crossed edge so the piece can
		// divide itself along the cut.
		return polygon.sliceBySegment(aPointIndex, mEdges.get(a.index).a, mEdges.get(a.index).b, bPointIndex, mEdges.get(b.index).a, mEdges.get(b.index).b);
	}
	// 测试线段是否合法
	public boolean testLineValidate(Point a, Point b){
		// Any single obstacle crossing the segment rejects it; with no obstacles every segment
		// passes.
		for (int i = 0, s = mObstacles.size(); i < s; i++)
			if (mObstacles.get(i).isIntersect(a, b))
				return false;
		return true;
	}
	
	// 测试线段是否合法
	public int testSliceValidate(Point a, Point b, SliceStuats status){
		int result = Graph.VALIDATE;
		float length = (float)a.distance(b);
		// Reset so hasMirror may use each mirror once for this slice.
		mUsedMirrors.clear();
		mNewLines.clear();
		if (!testLineValidate(a, b)) {
			result = Graph.CONFLICT;
			status.obstacles = true;
		}
		Line rawLine = new Line(a, b);
		// Each hit ends the current leg at the mirror and continues along the reflected line; a
		// used mirror is skipped afterwards, so the loop runs at most mMirrors.size() times.
		while(hasMirror(rawLine, length)){
			rawLine.b = reflectLine.a;
        	mNewLines.add(rawLine);
            rawLine = reflectLine;
            nexta = reflectLine.a;
            nextb = reflectLine.b;
            if (!testLineValidate(nexta, nextb)){
            	result = Graph.CONFLICT;
            	status.obstacles = true;
            }
            status.reflectNumber++;
        }
		mNewLines.add(rawLine);
		
		// An end point is allowed on a piece's boundary or outside all pieces; only a point inside
		// a piece and not on its boundary makes the slice invalid.
		boolean aInsidePiece = false, bInsidePiece = false;
		for (int i = 0; i < mPiecesNumberResult.size(); i++) {
			if (isPointInPolygon(a, mPiecesNumberResult.get(i)) && !isPointOnPolygon(a, mPiecesNumberResult.get(i)))
				aInsidePiece = true;
		}
		for (int i = 0; i < mPiecesNumberResult.size(); i++) {
			if (isPointInPolygon(b, mPiecesNumberResult.get(i)) && !isPointOnPolygon(b, mPiecesNumberResult.get(i)))
				bInsidePiece = true;
		}

		if(aInsidePiece || bInsidePiece){
			status.validate = false;
			result = Graph.NOTVALIDATE;
		}
		
		return result;
	}
	
	/**
	 * Sorts the raw crossings by y, then x, comparing truncated int values; then drops each point
	 * equal to the last one kept; then sorts the survivors again using exact coordinates. Example:
	 * (4,1),(1,1),(4,1) becomes (1,1),(4,1),(4,1), then (1,1),(4,1). Requires at least one raw
	 * point because of get(0).
	 */
	public void sortAndMergePoint() {
		int s = mTempIntersectionPoint.size();
		for (int i = 0; i < s; i++) {
			for (int j = i + 1; j < s; j++) {
				Point p = mTempIntersectionPoint.get(i);
				Point q = mTempIntersectionPoint.get(j);
				if ((int)p.y == (int)q.y) {
					if ((int)p.x > (int)q.x) {
						Collections.swap(mTempIntersectionPoint, i, j);
					}
				} else if ((int)p.y > (int)q.y) {
					Collections.swap(mTempIntersectionPoint, i, j);
					
				}
			}
		}
		mIntersectionPoint.clear();
		mIntersectionPoint.add(mTempIntersectionPoint.get(0));
		for (int i = 1; i < s; i++) {
			Point a = mIntersectionPoint.get(mIntersectionPoint.size() - 1);
			Point b = mTempIntersectionPoint.get(i);
			if (!a.equals(b))
				mIntersectionPoint.add(b);
		}
		
		s = mIntersectionPoint.size();
		
		for (int i = 0; i < s; i++) {
			for (int j = i + 1; j < s; j++) {
				Point p = mIntersectionPoint.get(i);
				Point q = mIntersectionPoint.get(j);
				if (p.y == q.y) {
					if (p.x > q.x) {
						Collections.swap(mIntersectionPoint, i, j);
					}
				} else if (p.y > q.y) {
					Collections.swap(mIntersectionPoint, i, j);
					
				}
			}
		}
	}
	
	/**
	 * Rebuilds mLines, mIsLineVisible and mEdges without the indices in deleteLines, keeping their
	 * order so the three lists stay aligned. Entries after a removed index move down, so edge
	 * indices saved earlier are stale afterwards; mPoints is untouched, so the point indices
	 * inside edges remain valid.
	 */
	void updateGraph() {
		ArrayList<Boolean> tempVisibile = new ArrayList<Boolean>();
        ArrayList<Line> tempLines = new ArrayList<Line>();
        tempVisibile.clear();
        tempLines.clear();
		int s = mLines.size();
        for (int i = 0; i < s; i++) {
            if (!deleteLines.contains(i)) {
                tempLines.add(mLines.get(i));
                tempVisibile.add(mIsLineVisible.get(i));
            }
        }
        mLines.clear();
        mIsLineVisible.clear();
        for (int i = 0, s1 = tempLines.size(); i < s1; i++) {
            mLines.add(tempLines.get(i));
            mIsLineVisible.add(tempVisibile.get(i));
        }
        
        ArrayList<Edge> tempEdges = new ArrayList<Edge>();
        for (int i = 0; i < mEdges.size(); i++) {
            if (!deleteLines.contains(i)) {
                tempEdges.add(mEdges.get(i));
            }
        }
        mEdges.clear();
        for (int i = 0, s1 = tempEdges.size(); i < s1; i++) {
            mEdges.add(tempEdges.get(i));
        }
	}
	
	/**
	 * Keeps the pieces not in deletePolygons in their old order and appends the new pieces from
	 * mNewPieces after them.
	 */
	void updatePolygon() {
        ArrayList<PointIndexPolygon> tempNumberResult = new ArrayList<PointIndexPolygon>();
        tempNumberResult.clear();
        for (int i = 0; i < mPiecesNumberResult.size(); i++) {
            if (!deletePolygons.contains(i))
                tempNumberResult.add(mPiecesNumberResult.get(i));
        }
      
        // Example: pieces [P0,P1,P2] with piece 1 deleted and new pieces [N0,N1] become
        // [P0,P2,N0,N1].
        for (int i = 0; i < mNewPieces.size(); i++) {
            tempNumberResult.add(mNewPieces.get(i));
        }
		mPiecesNumberResult.clear();
		for (int i = 0; i < tempNumberResult.size(); i++) {
			mPiecesNumberResult.add(tempNumberResult.get(i));
		}
	}
    
    /**
     * Filled by isTwoPointInSamePolygon with the boundary point and the mEdges index it lies on;
     * addOneLine reads them right after that call.
     */
    PointIndex aIndex = new PointIndex();
    PointIndex bIndex = new PointIndex();
	/**
	 * 向已有的图中添加新切线
	 * @param a
	 * @param b
	 * @return
	 */
    public boolean addOneLine(Point a, Point b) {
    	// Returns true when at least one piece was split. Consecutive sorted crossings are treated
    	// as chords, and each chord splits at most the first piece whose boundary holds both of
    	// its ends.
    	boolean result = false;
        int lineSize = mLines.size();
        // 计算交点
        getIntersectPoints(a, b);

        // 至少有两点有交点
        if (mTempIntersectionPoint.size() < 2) {
            return false;
        }
        //排序
        sortAndMergePoint();

        if(mIntersectionPoint.size() >= 2){
        	// 调用此函数的必要条件为几个点一定要在同一多边形中！！！！！
        	int s1  = mIntersectionPoint.size();

            deleteLines.clear();
            boolean keepSearching = true;
            for (int j = 0; j < s1 - 1; j++) {
            	keepSearching = true;
            	int pieceCount = mPiecesNumberResult.size();
            	// deletePolygons and mNewPieces are reset for each pair because updatePolygon already ran
            	// for the previous pair and renumbered mPiecesNumberResult.
            	deletePolygons.clear();
            	mNewPieces.clear();
            	// keepSearching stops the scan at the first piece this pair splits, so one pair
            	// splits at most one piece.
            	for (int i = 0; i < pieceCount && keepSearching; i++) {
                	// Also fills aIndex and bIndex for this piece.
                	if (isTwoPointInSamePolygon(mIntersectionPoint.get(j), mIntersectionPoint.get(j + 1), mPiecesNumberResult.get(i))) {
                		Polygon polygon = getPolygonFromIndex(mPiecesNumberResult.get(i));
                		// Skips pairs that are consecutive vertices of the piece, because that cut
                		// would run along an existing side.
                		if(isTwoPointNotInSameEdge(aIndex.p, bIndex.p, mPiecesNumberResult.get(i))){
                			// Only the chord's midpoint is tested, so a chord between two boundary
                			// points of a concave piece that passes outside it is rejected.
                			mMiddlePoint.x = (aIndex.p.x + bIndex.p.x) / 2;
                			mMiddlePoint.y = (aIndex.p.y + bIndex.p.y) / 2;
            				if(Geometry.inside_polygon(mMiddlePoint, polygon.size(), polygon.points) != 0){
        	                    ArrayList<PointIndexPolygon> slicePolygons = addLine(mPiecesNumberResult.get(i), aIndex, bIndex);
        	                    for (int k = 0; k < slicePolygons.size(); k++) {
        	                        mNewPieces.add(slicePolygons.get(k));
        	                    }
        	                    deletePolygons.add(i);
        	                    if (mDeleteLineA) {
        	                        deleteLines.add(aIndex.index);
        	                    }
        	                    if (mDeleteLineB) {
        	                        deleteLines.add(bIndex.index);
        	                    }
        	                    keepSearching = false;
        	                    result = true;
        	   					// Applied at once so the next pair searches the renumbered pieces,
        	   					// including the halves just made.
        	   					updatePolygon();
            				}                	
                		}
                    }
                }
            }
            
            // Edges are removed only after every pair is processed, keeping aIndex.index and
            // bIndex.index valid during the loop.
            updateGraph();
            
        }else{
        	return false;
            // 由于切点少于2个, 因此无法切开
        }
        return result;
    }
    
    /**
     * Legs of the latest slice or test: each leg cut short at its mirror, plus the final leg;
     * filled by testSliceValidate and addSlice.
     */
    public ArrayList<Line> mNewLines = new ArrayList<Line>();
    /**
     * Mirror indices already hit during the current slice.
     */
    public HashSet<Integer> mUsedMirrors = new HashSet<>();

	/**
	 * Raw crossings from getIntersectPoints, unsorted and possibly repeated; mIntersectionPoint
	 * holds them sorted and merged.
	 */
	ArrayList<Point> mTempIntersectionPoint = new ArrayList<Point>();
	ArrayList<Point> mIntersectionPoint = new ArrayList<Point>();
    
    /**
	 * 检查反光测，第一个反射点
	 * @param a
	 * @param b
	 * @return
	 */
    public boolean getFirstPointOnMirror(Point a, Point b) {
    	float dis = 100000;
    	int s = mMirrors.size();
		for (int i = 0; i < s; i++) {
			if(!mUsedMirrors.contains(i)){
				Point c1 = new Point(mMirrors.get(i).a);
				Point c2 = new Point(mMirrors.get(i).b);
				// Parallel mirrors are skipped because they have no single crossing point.
				if (!Geometry.parallel(c1, c2, a, b) && Geometry.intersect_in(c1, c2, a, b)) {
		   			Point c = Geometry.intersection(c1, c2, a, b);
		   			if (c.distance(a) < dis) {
		   				mNearestMirrorHit.x = c.x;
		   				mNearestMirrorHit.y = c.y;
		           		dis = (float)mNearestMirrorHit.distance(a);
		           	}
		    	}
			}
        }
        getIntersectPoints(a, b);
        if (dis < 100000) {
            b.x = mNearestMirrorHit.x;
            b.y = mNearestMirrorHit.y;
        }  
        return true;
    }
    // 是否中间有反射镜
    Line reflectLine;
    /**
     * Tries unused mirrors in index order and takes the first one for which Geometry.reflect
     * returns a line, not necessarily the nearest; that mirror is marked used so it is not hit
     * again in this slice.
     */
    public boolean hasMirror(Line light, float length){
    	int s = mMirrors.size();
		for(int i=0;i<s;i++){
			if(!mUsedMirrors.contains(i)){
				reflectLine = Geometry.reflect(light, mMirrors.get(i), length);
				if (reflectLine != null) {
					mUsedMirrors.add(i);
					return true;					
				}
			}
		}
		return false;
    }
    /**
     * Start and end of the current reflected leg.
     */
    Point nexta, nextb;

	/**
	 * 增加新切线
	 * 
	 * @param a
	 * @param b
	 */
	public boolean addSlice(Point a, Point b) {
		// Adds the first leg, then each reflected leg as its own cut; result is true if any leg
		// split a piece.
		boolean result = false;
		mUsedMirrors.clear();
		mNewLines.clear();
		float length = (float)a.distance(b);
		// b is moved to the first mirror hit, so both the first cut and rawLine below start from
		// the trimmed segment.
		getFirstPointOnMirror(a, b);
		if(addOneLine(a, b)){
			result |= true;
		}
		
        Line rawLine = new Line(a, b);
        while(hasMirror(rawLine, length)){
        	rawLine.b = reflectLine.a;
        	mNewLines.add(rawLine);
            rawLine = reflectLine;
            nexta = reflectLine.a;
            nextb = reflectLine.b;
            getFirstPointOnMirror(nexta, nextb);
            if(addOneLine(nexta, nextb)){
            	result |= true;
            }
        }
        mNewLines.add(rawLine);
        // Degree counts are refreshed once, after all legs have been added.
        refreshPointsAtEdgeNumber();
		return result;
	}
    
	int getPointNumber(){
		return mPoints.size();
	}
	
	public int getPieceNumber(){
		// canTerminateGame and getScore compare this count with mLevel.mPieces.
		return mPiecesNumberResult.size();
	}

    /**
     * 计算切线与已有线段的交点
     * @param p1
     * @param p2
     */
    void getIntersectPoints(Point p1, Point p2) {
        // Clearing first means each call replaces the previous result; endpoints are copied into
        // new Points before Geometry receives them.
        mTempIntersectionPoint.clear();
        int s = mLines.size();
		for (int i = 0; i < s; i++) {
			Point a = new Point(mLines.get(i).a.x, mLines.get(i).a.y);
			Point b = new Point(mLines.get(i).b.x, mLines.get(i).b.y);
			// skip lines nearly parallel to the slice
			if (Geometry.parallel_value(a, b, p1, p2) > 5.0f) {
				if (Geometry.intersect_in(a, b, p1, p2)) {
					Point p = Geometry.intersection(a, b, p1, p2);
					mTempIntersectionPoint.add(p);
				}
			}
		}
	}
    
    /**
     * Turns a list of point indices into a Polygon of the stored Points, in the same order.
     */
    Polygon getPolygonFromIndex(PointIndexPolygon indexPolygon){
    	Polygon polygon = new Polygon();
    	int s = indexPolygon.size();
    	for(int i=0;i<s;i++){
    		polygon.addPoint(mPoints.get(indexPolygon.rawpoints.get(i)));
    	}
    	return polygon;
    }
    
    /**
     * Example: two pieces with areas 30 and 70 give mAreas [30,70] and sumArea 100.
     */
    public void getAreasMeasure(){
    	int s = mPiecesNumberResult.size();
    	sumArea = 0;
    	mAreas.clear();
		for (int i = 0; i < s; i++) {
			Polygon polygon = getPolygonFromIndex(mPiecesNumberResult.get(i));
			double area = Geometry.area_polygon(polygon.size(), polygon.points);
			sumArea += area;
			mAreas.add(area);
		}	
    }

	/**
	 * Matches with Line.equals; used before appending so one segment is not stored twice.
	 */
	boolean hasLine(Line a) {
		int s = mLines.size();
		for (int i = 0; i < s; i++) {
			if (mLines.get(i).equals(a))
				return true;
		}
		return false;
	}

    int testingPoint(){
    	return 0;
    }
    
    // element of e is also a element of polygon
    private boolean isEdgeInPolygon(Edge e, PointIndexPolygon polygon){
		return polygon.hasPoint(e.a) && polygon.hasPoint(e.b);
	}
    
    /**
     * Returns false only when both points are stored and sit at consecutive positions of the
     * piece, including the last-to-first wrap. Example: rawpoints [4,9,2] with points 2 and 4
     * gives false. A point missing from mPoints gives true.
     */
    private boolean isTwoPointNotInSameEdge(Point a, Point b, PointIndexPolygon polygon){
        int ai = getPointIndex(a);
        if(ai == -1)
        	return true;
        int bi = getPointIndex(b);
        if(bi == -1)
        	return true;
		int s = polygon.rawpoints.size();
		for(int i=0;i<s-1;i++){
			int x1 = polygon.rawpoints.get(i);
			int x2 = polygon.rawpoints.get(i+1);
			if((x1 == ai && x2 == bi) ||
					(x1 == bi && x2 == ai))
				return false;
		}
		int x1 = polygon.rawpoints.get(0);
		int x2 = polygon.rawpoints.get(s-1);
		if((x1 == ai && x2 == bi) ||
				(x1 == bi && x2 == ai))
			return false;
		return true;	  
	}
    
    /**
     * A point on a piece boundary and the mEdges index of the edge it lies on, -1 when unset.
     */
    class PointIndex{
    	Point p;
    	int index;
    	public PointIndex(Point pp, int i){
    		p = pp;
    		index = i;
    	}
    	
    	public PointIndex(){
    		p = new Point();
    		index = -1;
    	}
    	
    	public void clear(){
    		p.x = 0;
    		p.y = 0;
    		index = -1;
    	}
    };
    
    public boolean isTwoPointInSamePolygon(Point a, Point b, PointIndexPolygon polygon){
		// Short-circuits: when a is not on the piece, bIndex keeps its old contents.
		return isPointOnPolygon(a, polygon, aIndex) && isPointOnPolygon(b, polygon, bIndex);
	}
    
    /**
     * Checks vertices first, then each side, including the closing side from the last vertex to
     * the first.
     */
    boolean isPointOnPolygon(Point a, PointIndexPolygon polygon){
		int s = polygon.size();
		for(int i=0;i<s;i++){
			if(mPoints.get(polygon.rawpoints.get(i)).equals(a))
				return true;
		}
		for(int i=0;i<s-1;i++){
			int x1 = polygon.rawpoints.get(i);
			int x2 = polygon.rawpoints.get(i+1);
			if(Geometry.dot_online_in(a, mPoints.get(x1), mPoints.get(x2)))
				return true;
		}
	  
		int x1 = polygon.rawpoints.get(s-1);
		int x2 = polygon.rawpoints.get(0);
		if(Geometry.dot_online_in(a, mPoints.get(x1), mPoints.get(x2)))
			return true;
							  
		return false;		
	}
    
    /**
     * Like the two-argument form, but records the match in pIndex. For a vertex, the index is the
     * first edge touching it whose two ends are both vertices of the piece; for a side, it is the
     * edge joining that side's two vertices. Returns false when no such edge exists, and pIndex.p
     * may already be changed by then.
     */
    boolean isPointOnPolygon(Point a, PointIndexPolygon polygon, PointIndex pIndex){
		int s = polygon.size();
		for(int i=0;i<s;i++){
			if(mPoints.get(polygon.rawpoints.get(i)).equals(a)){
				// 恰好点在原有端点上
				pIndex.p = mPoints.get(polygon.rawpoints.get(i));
				int index = getPointOnEdge(pIndex.p, polygon);
				if(index == -1)
					return false;
				else{
					pIndex.index = index;
					return true;
				}
			}
		}
		for(int i=0;i<s-1;i++){
			int x1 = polygon.rawpoints.get(i);
			int x2 = polygon.rawpoints.get(i+1);
			if(Geometry.dot_online_in(a, mPoints.get(x1), mPoints.get(x2))){
				int index = getEdgeFromIndex(x1, x2);
				if(index == -1)
					return false;
				else{
					pIndex.p = a;
					pIndex.index = index;
					return true;
				}
			}
				
		}
		int x1 = polygon.rawpoints.get(s-1);
		int x2 = polygon.rawpoints.get(0);
		if(Geometry.dot_online_in(a, mPoints.get(x1), mPoints.get(x2))){
			int index = getEdgeFromIndex(x1, x2);
			if(index == -1)
				return false;
			else{
				pIndex.p = a;
				pIndex.index = index;
				return true;
			}
		}
						  
		return false;
	}
    
    /**
     * A nonzero result from Geometry.inside_polygon counts as inside.
     */
    boolean isPointInPolygon(Point a, PointIndexPolygon polygon){
		// mPolygonPoints is a shared buffer refilled on every call.
		mPolygonPoints.clear();
		int ss = polygon.size();
		for (int i = 0; i < ss; i++) {
			mPolygonPoints.add(mPoints.get(polygon.rawpoints.get(i)));
		}
		return Geometry.inside_polygon(a, mPolygonPoints.size(), mPolygonPoints) != 0;
	}
    
    ArrayList<Point> mPolygonPoints = new ArrayList<>();
    
    /**
     * First edge whose two ends are both vertices of the piece and one of which equals a; -1 if
     * none.
     */
    private int getPointOnEdge(Point a, PointIndexPolygon polygon){
		int s = mEdges.size();
		for(int i=0;i<s;i++){
			if(isEdgeInPolygon(mEdges.get(i), polygon)){
				if(mPoints.get(mEdges.get(i).a).equals(a) || mPoints.get(mEdges.get(i).b).equals(a))
					return i;
			}
		}
		return -1;
	}
    
    /**
     * Direction does not matter: edge (5,8) matches both (5,8) and (8,5). Returns the first match,
     * or -1.
     */
    private int getEdgeFromIndex(int x1, int x2){
		int s = mEdges.size();
		for(int i=0;i<s;i++){
			if((mEdges.get(i).a == x1 && mEdges.get(i).b == x2) ||
					(mEdges.get(i).a == x2 && mEdges.get(i).b == x1))
				return i;
		}
		return -1;
	}
    
    
    public ArrayList<Line> getMirrors(){
    	// Returns the live list, so changes made by callers affect the graph.
    	return mMirrors;
    }

    public boolean canTerminateGame(){
    	// Examples with 3 pieces required: 4 pieces gives true; 3 pieces with 1 slice left gives
    	// true; 3 pieces with 0 left gives false.
    	return mPiecesNumberResult.size() > mLevel.mPieces ? true : mPiecesNumberResult.size() == mLevel.mPieces && mRemainSlice > 0;
    }
    
    
    /**
     * Returns LESS_PIECES or MORE_PIECES when the count is off; otherwise it rates the sample
     * standard deviation of area percentages. Example: 2 pieces of 40% and 60% with target 50 give
     * sumSquares 200, 200/(2-1), sqrt ≈ 14.14; on level 1 yichangkuansong returns 5.
     */
    public int getScore(){
    	if (mPiecesNumberResult.size() < mLevel.mPieces) {
			return Graph.LESS_PIECES;	
		}
		else if (mPiecesNumberResult.size() > mLevel.mPieces) {
			return Graph.MORE_PIECES;
		}
		else {
			float sumSquares = 0;
			// Equal share in percent, e.g. 4 pieces give 25.
			float expected = 1.0f / mLevel.mPieces * 100.0f;
			int s = mAreas.size();
			for (int p = 0; p < s; p++) {
				float area = (float)(mAreas.get(p) / sumArea) * 100.0f;
				float l1 = (area - expected) *  (area - expected);
				sumSquares += l1;
			}
			float l = (float)Math.sqrt(sumSquares / (s - 1));
			// The band table is chosen by level number: 1–2, 3–9, 10–11, 42, and every other
			// level.
			if(mLevel.mLevel == 1 || mLevel.mLevel == 2){
				return yichangkuansong(l);
			}else if(mLevel.mLevel >= 3 && mLevel.mLevel <= 9){
				return rumen(l);
			}else if(mLevel.mLevel == 10 || mLevel.mLevel ==11){
				return ten(l);
			}else if(mLevel.mLevel == 42){
				return biantai(l);
			}else{
				return tongyong(l);
			}
		}
    }
    
    /**
     * Same deviation value getScore rates, or 0 unless the piece count is exactly right.
     */
    public float getRealScore(){
    	if (mPiecesNumberResult.size() == mLevel.mPieces) {
			float sumSquares = 0;
			float expected = 1.0f / mLevel.mPieces * 100.0f;
			int s = mAreas.size();
			for (int p = 0; p < s; p++) {
				float area = (float)(mAreas.get(p) / sumArea) * 100.0f;
				float l1 = (area - expected) *  (area - expected);
				sumSquares += l1;
			}
			return (float)Math.sqrt(sumSquares / (s - 1));
		}else{
			return 0;
		}
    }

    /**
     * Larger spread gives a lower rating, but 55 or more still yields 1, so any finite spread maps
     * to 1–6 here.
     */
    int yichangkuansong(float s){
    	// Conditions are checked top to bottom, so a value on a shared boundary takes the earlier
    	// band: 55 yields 1, not 2.
    	return s >= 55 ? 1 : 
    			s <= 55 && s >= 45 ? 2 : 
    				s <= 45 && s >= 35 ? 3 : 
    					s <= 35 && s >= 15 ? 4 : 
    						s <= 15 && s >= 0.001 ? 5 : 
    							s <= 0.1 ? 6 : NOT_BALANCE;
    }
    
    /**
     * Example: 12 fails the first two bands and falls in 10–20, giving 2; 30 or more gives
     * NOT_BALANCE.
     */
    int rumen(float s){
    	return s >= 30 ? NOT_BALANCE :
    		s <= 30 && s >= 20 ? 1 :
    			s <= 20 && s >= 10 ? 2 : 
    				s <= 10 && s >= 8 ? 3 : 
    					s <= 8 && s >= 5 ? 4 : 
    						s <= 5 && s >= 0.05 ? 5 : 
    							s <=0.05 ? 6 : NOT_BALANCE;
    }
    
    /**
     * Example: 1.2 gives 4; 3 or more gives NOT_BALANCE.
     */
    int tongyong(float s){
    	return s >= 3 ? NOT_BALANCE :
    		s <= 3 && s >= 2.5 ? 1 :
    			s <= 2.5 && s >= 2 ? 2 : 
    				s <= 2 && s >= 1.5 ? 3 : 
    					s <= 1.5 && s >= 1 ? 4 : 
    						s <= 1 && s >= 0.001 ? 5 : 
    							s <= 0.01 ? 6 : NOT_BALANCE;
    }
    
    /**
     * Example: 0.35 gives 3; 1 or more gives NOT_BALANCE.
     */
    int biantai(float s){
    	return s >= 1 ? NOT_BALANCE :
    		s <= 1 && s >= 0.5 ? 1 :
    			s <= 0.5 && s >= 0.4 ? 2 : 
    				s <= 0.4 && s >= 0.3 ? 3 : 
    					s <= 0.3 && s >= 0.2 ? 4 : 
    						s <= 0.2 && s >= 0.001 ? 5 : 
    							s <= 0.001 ? 6 : NOT_BALANCE;
    }
    
    // 10 11 
    int ten(float s){
    	// Example: 5 gives 3; 10 or more gives NOT_BALANCE.
    	return s >= 10 ? NOT_BALANCE :
    		s <= 10 && s >= 8 ? 1 :
    			s <= 8 && s >= 6 ? 2 : 
    				s <= 6 && s >= 4 ? 3 : 
    					s <= 4 && s >= 2 ? 4 : 
    						s <= 2 && s >= 0.01 ? 5 : 
    							s <= 0.01 ? 6 : NOT_BALANCE;
    }
    
    static final boolean DEBUG = false;
    /**
     * Negative codes from getScore, kept apart from the ratings 1–6.
     */
    public static final int LESS_PIECES = -1;
    public static final int MORE_PIECES = -2;
    public static final int NOT_BALANCE = -3;
    /**
     * Result codes of testSliceValidate.
     */
    public static final int CONFLICT = 1;
    public static final int VALIDATE = 0;
    public static final int NOTVALIDATE = 2;
    
    
    /**
     * Point index with its edge count; compareTo orders by count descending, then by point index
     * descending, and never returns 0.
     */
    class PointEdgeCount implements Comparable<PointEdgeCount>{
    	
    	int pIndex;
    	int number;
    	public PointEdgeCount(int index, int number){
    		pIndex = index;
    		this.number = number;
    	}
    	
		@Override			
		public int compareTo(PointEdgeCount b) {
			if(number < b.number)
				return 1;
			else if(number == b.number){
				if(pIndex < b.pIndex)
					return 1;
				else
					return -1;
			}else 
				return -1;
		}
    }
    
    HashMap<Integer, Integer> mEdgeCountByPoint = new HashMap<Integer, Integer>();
    /**
     * Counts each edge once at each of its two endpoints, so points with no edges are left out.
     * Example: edges (0,1),(1,2) give 1:2, 0:1, 2:1, sorted as point 1, then 2, then 0.
     */
    private void refreshPointsAtEdgeNumber(){
    	mEdgeCountByPoint.clear();
    	for(int j = 0; j < mEdges.size(); j++){
			if(mEdgeCountByPoint.containsKey(mEdges.get(j).a)){
				int s = mEdgeCountByPoint.get(mEdges.get(j).a);
				mEdgeCountByPoint.put(mEdges.get(j).a, s + 1);
			}
			else
				mEdgeCountByPoint.put(mEdges.get(j).a, 1);
			
			if(mEdgeCountByPoint.containsKey(mEdges.get(j).b)){
				int s = mEdgeCountByPoint.get(mEdges.get(j).b);
				mEdgeCountByPoint.put(mEdges.get(j).b, s + 1);
			}				
			else
				mEdgeCountByPoint.put(mEdges.get(j).b, 1);
		}
    	mPointsAtEdge.clear();
    	for(int key:mEdgeCountByPoint.keySet()){
    		mPointsAtEdge.add(new PointEdgeCount(key, mEdgeCountByPoint.get(key)));
    	}
    	
    	Collections.sort(mPointsAtEdge);
    }
    
    public void setAllLineVisible(){
    	int s = mIsLineVisible.size();
    	for(int i=0;i<s;i++){
    		mIsLineVisible.set(i, true);
    	}
    }
    
    public void setLineVisible(int index){
    	// Out-of-range indices are ignored.
    	if(index >= 0 && index < mIsLineVisible.size())
    		mIsLineVisible.set(index, true);
    }
    
    public int getRating(){
    	return 1;
    }
    
    public void addStatus(){
    	// Snapshot is pushed and one slice spent; undo reverses both.
    	mSavedStatus.add(getStatus());
    	mRemainSlice--;
    }
    
    private Status getStatus(){
    	// Each list is copied by reference into a new Status, so later changes to the live lists
    	// leave this snapshot's list contents as they were.
    	Status status = new Status();
    	dumpPoints(status.points);
    	dumpLines(status.lines);
    	dumpEdges(status.edges);
    	dumpVisibile(status.islineVisible);
    	dumpPieces(status.piecesNumberResult);
    	dumpAreas(status.areas);
    	dumpPointsAtEdge(status.mPointsAtEdge);
    	
    	
    	return status;
    }
    
    
    
    /**
     * One saved board state; sumArea is not stored here, so undo recomputes it.
     */
    public class Status{
    	public ArrayList<Point> points = new ArrayList<Point>();
    	// 线集合
    	public ArrayList<Line> lines = new ArrayList<Line>();
    	// 边集合
    	public ArrayList<Edge> edges = new ArrayList<Edge>();
    	
    	public ArrayList<Boolean> islineVisible = new ArrayList<Boolean>();
    	
    	public ArrayList<PointIndexPolygon> piecesNumberResult = new ArrayList<PointIndexPolygon>();

    	public ArrayList<Double> areas = new ArrayList<Double>();
    	
    	public ArrayList<PointEdgeCount> mPointsAtEdge = new ArrayList<PointEdgeCount>();
    	
    	public Status(){
    		clear();
    	}
    	
    	public void clear(){
    		points.clear();
    		lines.clear();
    		edges.clear();
    		islineVisible.clear();
    		piecesNumberResult.clear();
    		areas.clear();
    		mPointsAtEdge.clear();
    	}
    }
    
    public void undo(){
    	// An empty stack leaves everything unchanged, including mRemainSlice.
    	if(mSavedStatus.size() > 0){
    		reloadStatus(mSavedStatus.pop());
    		mRemainSlice ++;
    		// Recomputes areas and sumArea from the restored pieces.
    		getAreasMeasure();
    	}
    }
    
    private void reloadStatus(Status status){
    	loadPoints(status.points);
    	loadLines(status.lines);
    	loadEdges(status.edges);
    	loadVisibile(status.islineVisible);
    	loadPieces(status.piecesNumberResult);
    	loadAreas(status.areas);
    	loadPointsAtEdge(status.mPointsAtEdge);
    }
    
    /**
     * The dump methods copy live lists into a snapshot; the load methods below copy in the other
     * direction.
     */
    private void dumpPoints(ArrayList<Point> targetPoints){
    	copy(targetPoints, mPoints);
    }

    private void dumpLines(ArrayList<Line> targetLines){
    	copy(targetLines, mLines);
    }

    private void dumpEdges(ArrayList<Edge> targetEdges){
    	copy(targetEdges, mEdges);
    }
    
    private void dumpVisibile(ArrayList<Boolean> targetVisibile){
    	copy(targetVisibile, mIsLineVisible);
    }

    private void dumpPieces(ArrayList<PointIndexPolygon> targetPieces){
    	copy(targetPieces, mPiecesNumberResult);
    }

    private void dumpAreas(ArrayList<Double> targetAreas){
    	copy(targetAreas, mAreas);
    }
    
    private void dumpPointsAtEdge(ArrayList<PointEdgeCount> targetPointsAtEdge){
    	copy(targetPointsAtEdge, mPointsAtEdge);
    }
    
    
    //////////////////////////////
    
    private void loadPoints(ArrayList<Point> savedPoints){
    	copy(mPoints, savedPoints);
    }

    private void loadLines(ArrayList<Line> savedLines){
    	copy(mLines, savedLines);
    }

    private void loadEdges(ArrayList<Edge> savedEdges){
    	copy(mEdges, savedEdges);
    }
    
    private void loadVisibile(ArrayList<Boolean> savedVisible){
    	copy(mIsLineVisible, savedVisible);
    }

    private void loadPieces(ArrayList<PointIndexPolygon> savedPieces){
    	copy(mPiecesNumberResult, savedPieces);
    }

    private void loadAreas(ArrayList<Double> savedAreas){
    	copy(mAreas, savedAreas);
    }
    
    private void loadPointsAtEdge(ArrayList<PointEdgeCount> savedPointsAtEdge){
    	copy(mPointsAtEdge, savedPointsAtEdge);
    }
    
    /**
     * Copies source into target. Only references are copied, so a snapshot and the live
     * lists share the same Point, Line, Edge and polygon objects, and changing one of those in
     * place alters every saved Status too.
     */
    private void copy(ArrayList target, ArrayList source){
    	target.clear();
    	for(int i=0;i<source.size();i++){
    		target.add(source.get(i));
    	}
    }
    
    public RectF getOffset(){
    	// Bounding box of every point in mPoints; with no points it stays (10000, 10000, -1, -1).
    	float left = 10000, top = 10000, right = -1, bottom = -1;
    	for(int i=0;i<mPoints.size();i++){
    		if(mPoints.get(i).x < left)
    			left = (float) mPoints.get(i).x;
    		if(mPoints.get(i).x > right)
    			right = (float) mPoints.get(i).x;
    		if(mPoints.get(i).y < top)
    			top = (float) mPoints.get(i).y;
    		if(mPoints.get(i).y > bottom)
    			bottom = (float) mPoints.get(i).y;
    	}
    	
    	return new RectF(left, top, right, bottom);
    }
}
