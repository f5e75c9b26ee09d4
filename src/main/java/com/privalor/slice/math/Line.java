/*
 * Describes a segment and breaks it into parts: evenly spaced sample points, or short segments for
 * drawing it dashed. getDashLine hands near-vertical segments to getVerticalDashLine and steps all
 * others along x, recomputing y from the slope. Equality ignores which end comes first.
 */
package com.privalor.slice.math;

import android.util.Log;

import java.util.ArrayList;

public class Line {
	public static final String TAG = "Line";
	public Point a = new Point();;;
	public Point b = new Point();;;

	public Line() {

	}

	/**
	 * Keeps the given Point objects themselves, not copies.
	 */
	public Line(Point _p1 ,Point _p2) {
		a = _p1;
		b = _p2;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == null || !(obj instanceof Line))
			return false;
		final Line other = (Line) obj;
		
		if (other.a.equals(a)&&other.b.equals(b)||(other.a.equals(b)&&other.b.equals(a)))
			return true;
		return false;
	}
	
	@Override
	public int hashCode() {
		// A sum ignores order, so (p,q) and (q,p), which equals treats as the same line, share a
		// hash.
		return a.hashCode() + b.hashCode();
	}

	public String toString() {
		StringBuilder sb = new StringBuilder(20);
		sb.append('(');
		sb.append(this.a);
		sb.append(',');
		sb.append(this.b);
		sb.append(')');
		return sb.toString();
	}
	
	/**
	 * 返回线段上等距采样的 pointNumber 个点
	 */
	public ArrayList<Point> getPointsOnLine(int pointNumber){
		if (pointNumber>1){
			ArrayList<Point> points = new ArrayList<Point>();
			points.clear();
			// The step is the span divided by the gap count: a=(0,0), b=(10,0) and pointNumber 3
			// give x values 0, 5 and 10.
			double deltaX = (b.x - a.x)/(pointNumber-1);
			double nowX = a.x ;
			double deltaY = (b.y - a.y)/(pointNumber-1);
			double nowY = a.y ;
			for (int i = 0; i<pointNumber; i++ ){
				Point p = new Point(nowX,nowY);
				
				points.add(p);
				nowY = nowY+deltaY;
				nowX = nowX+deltaX;
			}
			return points;
		}else{
			Log.w(TAG, "pointNumber in getPointsOnLine shoudler bigger than 1");
			return null;
		}
		
	}
	
	public ArrayList<Line> getDashLine() {
		
		ArrayList<Line> dashes = null;
				double f = Math.abs(a.x-b.x);
				// Near-vertical segments go to the vertical routine, which also keeps the slope
				// below from dividing by a zero x span.
				if (f<0.1){
					dashes = getVerticalDashLine(5,10);
				}else{
					
					dashes = new ArrayList<Line>();
					double k = (b.y-a.y)/(b.x-a.x);
					
					int drawDir = 1;
					if (a.x<b.x) drawDir = 1; else drawDir = -1;
					
					double kuai =  Math.sqrt((b.x-a.x)*(b.x-a.x)+(b.y-a.y)*(b.y-a.y))/(15);
					// kuai becomes the x span of 15 units along the line, so each dash covers 10
					// units and each gap 5 at any slope: a=(0,0), b=(30,40) gives length 50, kuai
					// 9, dashLen 6 and spaceLen 3.
					kuai = Math.abs(a.x-b.x)/kuai;
					double dashLen = kuai/3*2;
					double spaceLen = kuai/3;
					double nowX = a.x;
					double nowY = a.y;
					while( (drawDir>0&&nowX<b.x)||drawDir<0&&nowX>b.x) {
						double tempX,tempY;
						// When two dash lengths would pass b, this dash runs to b instead, so the
						// last dash can be up to twice as long and the loop then ends.
						if( (drawDir>0&&(nowX+drawDir*dashLen*2)>b.x)||
								drawDir<0&&(nowX+drawDir*dashLen*2)<b.x){
							tempX = b.x;
						}else{
							tempX = nowX+drawDir*(dashLen);
						}
						tempY = a.y+(tempX-a.x)*k;
						Line newLine = new Line(new Point(nowX,nowY),new Point(tempX,tempY));
						dashes.add(newLine);
						nowX = tempX;

						if( (drawDir>0&&(nowX+drawDir*spaceLen*2)>b.x)||
								drawDir<0&&(nowX+drawDir*spaceLen*2)<b.x){
							tempX = b.x;
						}else{
							tempX = nowX+drawDir*(spaceLen);
						}
						tempY = a.y+(tempX-a.x)*k;
						
						nowX = tempX;
						nowY = tempY;
					}

				}
		return dashes;
	}
	
	/**
	 * Both lengths are doubled inside, so (5,10) means 10-unit dashes and 20-unit gaps: y from 0
	 * to 35 gives dashes 0–10 and 30–35. Equal y ends give an empty list.
	 */
	public ArrayList<Line> getVerticalDashLine(double dashLen,double spaceLen) {
		ArrayList<Line> dashes = new ArrayList<Line>();
		dashes.clear();
		
		int drawDir = 1;
		if (a.y<b.y) drawDir = 1; else drawDir = -1;

		double nowX = a.x;
		double nowY = a.y;
		while( (drawDir>0&&nowY<b.y)||drawDir<0&&nowY>b.y) {
			double tempY;
			if( (drawDir>0&&(nowY+drawDir*dashLen*2)>b.y)||
					(drawDir<0&&(nowY+drawDir*dashLen*2)<b.y)){
				tempY = b.y;
			}else{
				tempY = nowY+drawDir*(dashLen*2);
			}
			Line newLine = new Line(new Point(nowX,nowY),new Point(nowX,tempY));
			dashes.add(newLine);
			nowY = tempY;

			if( (drawDir>0&&(nowY+drawDir*spaceLen*2)>b.y)||
					(drawDir<0&&(nowY+drawDir*spaceLen*2)<b.y)
					){
				tempY = b.y;
			}else{
				tempY = nowY+drawDir*(spaceLen*2);
			}
			nowY = tempY;

		}
				
		return dashes;
	}
	
	/**
	 * 返回线的长度
	 */
	public float length(){
		return (float) a.distance(b);
	}

}
