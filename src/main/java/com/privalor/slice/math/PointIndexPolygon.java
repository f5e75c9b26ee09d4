/*
 * Models a polygon as a ring of vertex indices and cuts it in two along a segment whose ends lie
 * on its boundary. rawpoints keeps the ring order that every walk uses, while points is a sorted
 * copy that makes equality and hashing ignore order and starting vertex. sliceBySegment picks a
 * helper by how many cut ends coincide with a vertex. Each helper finds ring positions with
 * getPointPosition, gathers each side's vertices with selectFromPointToAnother, and wraps the two
 * chains as new polygons.
 */
package com.privalor.slice.math;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Stack;

public class PointIndexPolygon {
    public final static String TAG ="PointIndexPolygon";
    public ArrayList<Integer> points = new ArrayList<Integer>(),rawpoints = new ArrayList<Integer>();;;


    public PointIndexPolygon( ArrayList<Integer> stack ) {
		super();
		int _size = stack.size();
		for (int i = 0; i < _size; i++) {
			this.points.add(stack.get(i));
			this.rawpoints.add(stack.get(i));
		}
		Collections.sort(this.points);
    }
   public PointIndexPolygon( Stack<Integer> stack ) {
		super();
		int _size = stack.size();
		for (int i = 0; i < _size; i++) {
			this.points.add(stack.get(i));
			this.rawpoints.add(stack.get(i));
		}
		Collections.sort(this.points);
   	}
   public PointIndexPolygon( int[] stack ) {
		super();
		int _size = stack.length;
		for (int i = 0; i < _size; i++) {
			this.points.add(stack[i]);
			this.rawpoints.add(stack[i]);
		}
		Collections.sort(this.points);
  	}

	public boolean hasPoint( int e){
		for (int i = 0; i < rawpoints.size(); i++) {
			if (rawpoints.get(i).equals(e))
			return true;
		}
		return false;
	}
	public int size() {
		return points.size();
	}
	
	@Override
	public boolean equals(Object obj) {
		if (obj == null || !(obj instanceof PointIndexPolygon))
			return false;
		final PointIndexPolygon other = (PointIndexPolygon) obj;
		// Sorted lists are compared element by element, so [3,1,2] and [2,3,1] are equal.
		if (other.size() == size()) {
			int _size = other.size();
			for (int i = 0; i < _size; i++) {
				if (!(this.points.get(i).equals(other.points.get(i)))) {
					return false;
				}
			}
			return true;
		}
		return false;
	}

	@Override
	public int hashCode() {
		return points.hashCode();
	}

	/**
	 * 返回按照x1x2或y1y2划分的多边形，注意划分后的多边形的点的顺序
	 * @result 原多边形的子多边形合集
	 */
	public ArrayList<PointIndexPolygon> sliceBySegment(int a , int x1, int x2, int b, int y1, int y2) {
		ArrayList<PointIndexPolygon> arrays;
		// a is one cut end on edge x1–x2 and b the other on edge y1–y2; an end equal to one of its
		// edge's vertices counts as lying on a vertex.
		if ((a==x1||a==x2)&&(b==y1||b==y2)){
			arrays = sliceBySegmentTwoPointOnVertex( a , b);
		}else
		if ((a==x1||a==x2)||(b==y1||b==y2)){
			// Exactly one end is a vertex here; the helper always gets the vertex first, then the
			// other end and that end's edge.
			if  ((a!=x1&&a!=x2)){
				arrays = sliceBySegmentOnePointOnVertex(b, a, x1, x2);
			}else{
				arrays = sliceBySegmentOnePointOnVertex(a, b, y1, y2);
			}
		}else{
			arrays = sliceBySegmentNoPointOnVertex(  a ,  x1,  x2,  b,  y1,  y2);
		}
		return arrays;
	}

	//从a点沿 direction 方向遍历顶点直到b点，返回经过的点（含a、b）
	private ArrayList<Integer> selectFromPointToAnother(int a,int b,int direction) {
		ArrayList<Integer> result = new ArrayList<Integer>();
		int positionA = getPointPosition(a);
		if (positionA==-1){
			Log.w(TAG,"selectFromPointToAnother: "+a+" positionA is -1, big error");
		}
		int positionB = getPointPosition(b);
		if (positionB==-1){
			Log.w(TAG,"selectFromPointToAnother: "+a+" positionB is -1, big error");
		}
		int s = rawpoints.size();
		for (int i = 0;i<s;i++){
			System.out.print(i+" "+rawpoints.get(i));
		}
		System.out.println();
		System.out.println("a: "+a+" b: "+b+" direction: "+direction);
		System.out.println("PosA: "+positionA+" Posb: "+positionB+" direction: "+direction);
		// Walks forward or backward with wrap-around, e.g. ring [3,7,1,9] from 1 to 3 gives
		// [1,9,3] forward and [1,7,3] backward; a equal to b gives just [a].
		if (direction>0){
			int j=positionA;
			result.add(rawpoints.get(j));
			while (positionB!=j){
				j++;
				if (j>=rawpoints.size()){
					j=0;
				}
				result.add(rawpoints.get(j));
			}
		}else{
			int j=positionA;
			result.add(rawpoints.get(j));
			while (positionB!=j){
				j--;
				if (j<0){
					j=(rawpoints.size()-1);
				}
				result.add(rawpoints.get(j));
			}
		}
		return result;
	}
	
	private int getPointPosition(int a){ // 未找到时返回 -1
		int positionA = -1;
		int s = rawpoints.size();
		for (int i=0;i<s;i++){
			if (rawpoints.get(i)==a)
			{
				positionA=i;
				break;
			}
		}
		return positionA;
	}
	
	
	/**
	 * Both ends are vertices, so the two ring paths from a to b form the pieces and share a and b:
	 * ring [0,1,2,3,4] with a=1, b=3 gives [1,2,3] and [1,0,4,3].
	 */
	private ArrayList<PointIndexPolygon> sliceBySegmentTwoPointOnVertex(int a,int b){
		ArrayList<PointIndexPolygon> arrays = new ArrayList<PointIndexPolygon>();

		ArrayList<Integer> res1 = selectFromPointToAnother(a, b, 1);
		ArrayList<Integer> res2 = selectFromPointToAnother(a, b, -1);
		arrays.add(new PointIndexPolygon(res1));
		arrays.add(new PointIndexPolygon(res2));
		return arrays;
	}
	
	private ArrayList<PointIndexPolygon> sliceBySegmentOnePointOnVertex(int a,int b, int y1,int y2){
		int positionA = getPointPosition(a);
		if (positionA==-1){
			Log.w(TAG,"selectFromPointToAnother: positionA is -1, big error");
		}
		int positionY1 = getPointPosition(y1);
		if (positionY1==-1){
			Log.w(TAG,"selectFromPointToAnother: positionY1 is -1, big error");
		}
		int positionY2 = getPointPosition(y2);
		if (positionY2==-1){
			Log.w(TAG,"selectFromPointToAnother: positionY2 is -1, big error");
		}
				
		// Ordering the edge ends by ring position reduces the layouts to the three cases below.
		if (positionY1>positionY2){
			int t = y1; y1 = y2; y2=t;
			t = positionY1; positionY1 = positionY2; positionY2=t;
		}
		
		ArrayList<Integer> res1 = new ArrayList<Integer>();
		ArrayList<Integer> res2 = new ArrayList<Integer>();
		// Traced on ring [0..5]: a=2 with wrap edge (0,5) gives [2,1,0] and [2,3,4,5]; a=4 with
		// edge (1,2) gives [4,5,0,1] and [4,3,2]; a=1 with edge (3,4) gives [1,2,3] and [1,0,5,4].
		if (positionY1<positionA&&positionA<positionY2){
			res1 = selectFromPointToAnother(a, y1, -1);
			res2 = selectFromPointToAnother(a, y2, 1);		
		}else
		if (positionY1<positionY2&&positionY2<positionA){
			res1 = selectFromPointToAnother(a, y1, 1 );
			res2 = selectFromPointToAnother(a, y2, -1);	
		}else
		if (positionA<positionY1&&positionY1<positionY2){
			res1 = selectFromPointToAnother(a, y1,1 );
			res2 = selectFromPointToAnother(a, y2, -1);		
		}

		// b closes each chain back at the cut point; if a shares a position with an edge end, no
		// case above matches and each piece is just [b].
		res1.add(b);
		res2.add(b);
		ArrayList<PointIndexPolygon> arrays = new ArrayList<PointIndexPolygon>();
		arrays.add(new PointIndexPolygon(res1));
		arrays.add(new PointIndexPolygon(res2));
		return arrays;
	}

	private ArrayList<PointIndexPolygon> sliceBySegmentNoPointOnVertex(int a , int x1, int x2, int b, int y1, int y2)
	{

		// After these swaps x1 and y1 come earlier in the ring than x2 and y2, which every case
		// below relies on.
		if (!smaller(x1,x2)){
			int t = x1 ; x1 = x2 ; x2 = t;
		}
		if (!smaller(y1,y2)){
			int t = y1 ; y1 = y2 ; y2 = t;
		}
		
		int positionX1 = getPointPosition(x1);
		if (positionX1==-1){
			Log.w(TAG,"selectFromPointToAnother: positionX1 is -1, big error");
		}
		int positionX2 = getPointPosition(x2);
		if (positionX2==-1){
			Log.w(TAG,"selectFromPointToAnother: positionX2 is -1, big error");
		}
		int positionY1 = getPointPosition(y1);
		if (positionY1==-1){
			Log.w(TAG,"selectFromPointToAnother: positionY1 is -1, big error");
		}
		int positionY2 = getPointPosition(y2);
		if (positionY2==-1){
			Log.w(TAG,"selectFromPointToAnother: positionY2 is -1, big error");
		}
		
		ArrayList<Integer> res1 = new ArrayList<Integer>();
		ArrayList<Integer> res2 = new ArrayList<Integer>();

		System.out.println("x1: "+x1+" x2: "+x2+" y1: "+y1+" y2: "+y2);

		// The first four cases are disjoint edges: on ring [0..5] with x edge (4,5) and y edge
		// (1,2) the pieces are [a,4,3,2,b] and [a,5,0,1,b]; a wrap edge (0,5) lands in the third
		// or fourth case.
		if (positionX1>positionY2){
			res1 = selectFromPointToAnother(x1, y2,-1);
			res2 = selectFromPointToAnother(x2, y1, 1);
			res1.add(0, a);
			res2.add(0, a);
			res1.add( b);
			res2.add( b);
		}else if (positionY1>positionX2){
			res1 = selectFromPointToAnother(x1, y2, -1);
			res2 = selectFromPointToAnother(x2, y1, 1);
			res1.add(0, a);
			res2.add(0, a);
			res1.add( b);
			res2.add( b);
		}else if (positionX1>positionY1&&positionX2<positionY2){
			res1 = selectFromPointToAnother(x1, y1,-1);
			res2 = selectFromPointToAnother(x2, y2, 1);
			res1.add(0, a);
			res2.add(0, a);
			res1.add( b);
			res2.add( b);
		}else if (positionX1<positionY1&&positionX2>positionY2){
			res1 = selectFromPointToAnother(x1, y1, 1);
			res2 = selectFromPointToAnother(x2, y2, -1);
			res1.add(0, a);
			res2.add(0, a);
			res1.add( b);
			res2.add( b);
		}else if (positionX2==positionY1){
			res1 = selectFromPointToAnother(x1, y2, -1);
			res2 = selectFromPointToAnother(x2, y1, 1);
			res1.add(0, a);
			res2.add(0, a);
			res1.add( b);
			res2.add( b);
		}else if (positionY2==positionX1){
			// Here the walks start from the y edge, so b is prepended and a appended instead.
			res1 = selectFromPointToAnother(y1, x2,-1);
			res2 = selectFromPointToAnother(y2, x1, 1);
			res1.add(0, b);
			res2.add(0, b);
			res1.add( a);
			res2.add( a);
		}else if (positionX1==positionY1){
			if (positionX2<positionY2){
				res1 = selectFromPointToAnother(x2, y2, 1);
				res2 = selectFromPointToAnother(x1, y1, -1);
			}else{
				res1 = selectFromPointToAnother(x2, y2, -1);
				res2 = selectFromPointToAnother(x1, y1, 1);
			}
			res1.add(0, a);
			res2.add(0, a);
			res1.add( b);
			res2.add( b);
		}else if (positionX2==positionY2){
			if (positionX1>positionY1){
				res1 = selectFromPointToAnother(x1, y1, -1);
				res2 = selectFromPointToAnother(x2, y2, 1);
			}else{
				res1 = selectFromPointToAnother(x1, y1, 1);
				res2 = selectFromPointToAnother(x2, y2, -1);
			}
			res1.add(0, a);
			res2.add(0, a);
			res1.add( b);
			res2.add( b);
		}
		
		// If no case matched, both chains stay empty and the pieces are empty polygons.
		ArrayList<PointIndexPolygon> arrays = new ArrayList<PointIndexPolygon>();

		arrays.add(new PointIndexPolygon(res1));
		arrays.add(new PointIndexPolygon(res2));
		return arrays;
	}


	@Override
	public String toString() {
		StringBuilder b = new StringBuilder(20);
		b.append('(');
		// Prints rawpoints, so the output shows ring order rather than the sorted order used for
		// equality.
		int s = rawpoints.size();
		if (s>0){
			b.append(rawpoints.get(0));
			for (int i = 1; i<s; i++ ){
				b.append(',');
				b.append(rawpoints.get(i));
			}
				
		}
		b.append(')');
		return b.toString();
	}

	/**
	 * y1 排在 y2前面
	 */
	boolean smaller(int y1, int y2) {
		int positionY1 = getPointPosition(y1);
		if (positionY1==-1){
			Log.w(TAG,"selectFromPointToAnother: positionY1 is -1, big error");
		}
		int positionY2 = getPointPosition(y2);
		if (positionY2==-1){
			Log.w(TAG,"selectFromPointToAnother: positionY2 is -1, big error");
		}
		return positionY1<positionY2;
	}


}
