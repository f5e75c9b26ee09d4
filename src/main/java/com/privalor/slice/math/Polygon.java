/*
 * Holds a polygon as an ordered list of points, closed from the last point back to the first, and
 * answers whether a segment crosses any of its edges and what axis-aligned rectangle bounds it.
 */
package com.privalor.slice.math;

import android.graphics.RectF;

import java.util.ArrayList;

public class Polygon{

	public ArrayList<Point> points = new ArrayList<Point>();;;


	public Polygon() {
		points.clear();
	}
	
	public Polygon(ArrayList<Point> stack) {
		points.clear();
		// Copies the references into a fresh list, so adding to either list later does not affect
		// the other.
		int _size = stack.size();
		for (int i = 0; i < _size; i++) {
			this.points.add(stack.get(i));
		}

	}
	
	
	/**
	 * 构造方法，参数是一个二维数组{{1,2},{1,3}}
	 * @param stack
	 */
	public Polygon(double[][] stack) {
		points.clear();
		int _size = stack.length;
		for (int i = 0; i < _size; i++) {
			this.points.add(new Point(stack[i][0], stack[i][1]));
		}
	}

	
	/**
	 * 添加一个点
	 * @param p
	 */
	public void addPoint(Point p){
		this.points.add(p);

	}

	public int size() {
		return points.size();
	}
	
	public String toString() {
		StringBuilder b = new StringBuilder(20);
		b.append('(');
		int s = this.points.size();
		if (s>0){
			b.append(this.points.get(0));
			for (int i = 1; i<s; i++ ){
				b.append(',');
				b.append(this.points.get(i));
			}
				
		}
		b.append(')');
		return b.toString();
	}

	/**
	 * 与本多边形的线是否相交、
	 */
	public boolean isIntersect(Point a , Point b){
		int s = this.points.size();
		for (int i = 0; i< s-1; i++ ){
			if (Geometry.intersect_in(a,b,this.points.get(i),this.points.get(i+1)))
				return true;
		}
		// The closing edge from the last point to the first is checked separately; with no points
		// this index is -1 and the call throws.
		return Geometry.intersect_in(a, b, this.points.get(s-1), this.points.get(0));
	}
	
	/**
	 * 返回包围所有点的矩形
	 * @return
	 */
	public RectF getRect() {
		// With no points the seeds come back unchanged as RectF(10000,10000,-1,-1).
		float l=10000,t=10000,r=-1,b=-1;
		for (int i = 0; i < this.points.size(); i++) {
			if (this.points.get(i).x<l)  l = (float) this.points.get(i).x;
			if (this.points.get(i).x>r)  r = (float) this.points.get(i).x;
			if (this.points.get(i).y<t)  t = (float) this.points.get(i).y;
			if (this.points.get(i).y>b)  b = (float) this.points.get(i).y;
		}		                       
		return new RectF(l,t,r,b);
	}
}
