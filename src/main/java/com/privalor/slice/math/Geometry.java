/*
 * Provides 2D geometry on Point and Line built on the cross product xmult and dot product dmult,
 * with every near-zero or sign test using the tolerance eps. Point-on-segment and side tests feed
 * segment intersection, which with point-in-polygon feeds the segment-in-polygon test and reflect.
 * The shared static points t, mmRet, mU, mV, mRet and mT are overwritten on each call, so a point
 * returned by barycenter or intersection2 changes on the next call.
 */
package com.privalor.slice.math;

import java.util.ArrayList;
import java.util.Random;

public class Geometry {

	public static final double eps= 0.1;

	static Point t = new Point();
	private static int offset = 10000;
	static boolean zero(int x){return (x>0?x:-x)<eps;}
	static boolean zero(float x){return (x>0?x:-x)<eps;}
	static boolean zero(double x){return (x>0?x:-x)<eps;}
	/**
	 * Cross product of p1-p0 and p2-p0: positive for a counterclockwise turn p0→p1→p2, zero when
	 * collinear; p1=(1,0), p2=(0,1), p0=(0,0) gives 1.
	 */
	static double xmult(Point p1,Point p2,Point p0){return (p1.x-p0.x)*(p2.y-p0.y)-(p2.x-p0.x)*(p1.y-p0.y);}

	static double xmult(double x1,double y1,double x2,double y2,double x0,double y0){return (x1-x0)*(y2-y0)-(y1-y0)*(x2-x0);}

	public static double dmult(Point p1,Point p2,Point p0){return (p1.x-p0.x)*(p2.x-p0.x)+(p1.y-p0.y)*(p2.y-p0.y);}

	public static double dmult(double x1,double y1,double x2,double y2,double x0,double y0){return (x1-x0)*(x2-x0)+(y1-y0)*(y2-y0);}

	public static double distance(Point p1,Point p2){return Math.sqrt((p1.x-p2.x)*(p1.x-p2.x)+(p1.y-p2.y)*(p1.y-p2.y));}

	public static double distance(double x1,double y1,double x2,double y2){return Math.sqrt((x1-x2)*(x1-x2)+(y1-y2)*(y1-y2));}

	public static boolean dots_inline(Point p1,Point p2,Point p3){return zero(xmult(p1,p2,p3));}

	public static boolean dots_inline(double x1,double y1,double x2,double y2,double x3,double y3){return zero(xmult(x1,y1,x2,y2,x3,y3));}

	/**
	 * Inclusive test: p must be collinear with the endpoints, and each coordinate product stays at
	 * or below eps only when p lies between them on that axis, so the endpoints themselves count
	 * as on the segment.
	 */
	public static boolean dot_online_in(Point p,Line l){return zero(xmult(p,l.a,l.b))&&(l.a.x-p.x)*(l.b.x-p.x)<eps&&(l.a.y-p.y)*(l.b.y-p.y)<eps;}

	public static boolean dot_online_in(Point p,Point l1,Point l2){return zero(xmult(p,l1,l2))&&(l1.x-p.x)*(l2.x-p.x)<eps&&(l1.y-p.y)*(l2.y-p.y)<eps;}

	public static boolean dot_online_in(double x,double y,double x1,double y1,double x2,double y2){return zero(xmult(x,y,x1,y1,x2,y2))&&(x2-x)*(x1-x)<eps&&(y1-y)*(y2-y)<eps;}

	public static boolean dot_online_ex(Point p,Line l){
		// Same as the inclusive test but rejects p lying within eps of either endpoint on both
		// axes.
		return dot_online_in(p,l)&&(!zero(p.x-l.a.x)||!zero(p.y-l.a.y))&&(!zero(p.x-l.b.x)||!zero(p.y-l.b.y));
	}

	public static boolean dot_online_ex(Point p,Point l1,Point l2){
		return dot_online_in(p,l1,l2)&&(!zero(p.x-l1.x)||!zero(p.y-l1.y))&&(!zero(p.x-l2.x)||!zero(p.y-l2.y));
	}

	public static boolean dot_online_ex(double x,double y,double x1,double y1,double x2,double y2){
		return dot_online_in(x,y,x1,y1,x2,y2)&&(!zero(x-x1)||!zero(y-y1))&&(!zero(x-x2)||!zero(y-y2));
	}

	public static boolean same_side(Point p1,Point p2,Line l){return xmult(l.a,p1,l.b)*xmult(l.a,p2,l.b)>eps;}

	public static boolean same_side(Point p1,Point p2,Point l1,Point l2){return xmult(l1,p1,l2)*xmult(l1,p2,l2)>eps;}

	public static boolean opposite_side(Point p1,Point p2,Line l){return xmult(l.a,p1,l.b)*xmult(l.a,p2,l.b)<-eps;}

	public static boolean opposite_side(Point p1,Point p2,Point l1,Point l2){return xmult(l1,p1,l2)*xmult(l1,p2,l2)<-eps;}

	/**
	 * Zero cross product of the two direction vectors.
	 */
	public static boolean parallel(Line u,Line v){return zero((u.a.x-u.b.x)*(v.a.y-v.b.y)-(v.a.x-v.b.x)*(u.a.y-u.b.y));}
	
	public static boolean parallel(Point u1, Point u2,Point v1,Point v2){return zero((u1.x-u2.x)*(v1.y-v2.y)-(v1.x-v2.x)*(u1.y-u2.y));}

	/**
	 * Magnitude of that cross product, which grows as the directions diverge.
	 */
	public static float parallel_value(Point u1, Point u2,Point v1,Point v2){return (float) Math.abs( (u1.x-u2.x)*(v1.y-v2.y)-(v1.x-v2.x)*(u1.y-u2.y));}
	
	boolean perpendicular(Line u,Line v){return zero((u.a.x-u.b.x)*(v.a.x-v.b.x)+(u.a.y-u.b.y)*(v.a.y-v.b.y));}

	boolean perpendicular(Point u1,Point u2,Point v1,Point v2){return zero((u1.x-u2.x)*(v1.x-v2.x)+(u1.y-u2.y)*(v1.y-v2.y));}

	public static boolean intersect_in(Line u,Line v){
		// When the four points are not all collinear, the segments meet, touching included, unless
		// one lies wholly on one side of the other; collinear segments meet only if some endpoint
		// lies on the other segment.
		if(!dots_inline(u.a,u.b,v.a)||!dots_inline(u.a,u.b,v.b))
			return !same_side(u.a,u.b,v)&&!same_side(v.a,v.b,u);
		return dot_online_in(u.a,v)||dot_online_in(u.b,v)||dot_online_in(v.a,u)||dot_online_in(v.b,u);
	}

	public static boolean intersect_in(Point u1,Point u2,Point v1,Point v2){
		if(!dots_inline(u1,u2,v1)||!dots_inline(u1,u2,v2))
			return !same_side(u1,u2,v1,v2)&&!same_side(v1,v2,u1,u2);
		return dot_online_in(u1,v1,v2)||dot_online_in(u2,v1,v2)||dot_online_in(v1,u1,u2)||dot_online_in(v2,u1,u2);
	}

	static boolean intersect_ex(Line u,Line v){
		return opposite_side(u.a,u.b,v)&&opposite_side(v.a,v.b,u);
	}

	boolean intersect_ex(Point u1,Point u2,Point v1,Point v2){
		return opposite_side(u1,u2,v1,v2)&&opposite_side(v1,v2,u1,u2);
	}

	public static Point intersection(Line u,Line v){
		Point ret=new Point(u.a);
		// Solves for t along u where it meets line v, so t=0 is u.a and t=1 is u.b; the divisor is
		// zero for parallel lines, so callers test parallel first, as reflect does.
		double t=((u.a.x-v.a.x)*(v.a.y-v.b.y)-(u.a.y-v.a.y)*(v.a.x-v.b.x))
				/((u.a.x-u.b.x)*(v.a.y-v.b.y)-(u.a.y-u.b.y)*(v.a.x-v.b.x));
		ret.x+=(u.b.x-u.a.x)*t;
		ret.y+=(u.b.y-u.a.y)*t;
		return ret;
	}

	public static Point intersection(Point u1,Point u2,Point v1,Point v2){
		// Unlike the Line overload, this moves u1 itself and returns it, so the caller's first
		// point changes.
		Point ret=u1;
		double t=((u1.x-v1.x)*(v1.y-v2.y)-(u1.y-v1.y)*(v1.x-v2.x))
				/((u1.x-u2.x)*(v1.y-v2.y)-(u1.y-u2.y)*(v1.x-v2.x));
		ret.x+=(u2.x-u1.x)*t;
		ret.y+=(u2.y-u1.y)*t;
		return ret;
	}

	Point ptoline(Point p,Line l){
		Point t=new Point(p);
		// t is p shifted by the normal of l, so line t-p is perpendicular to l and meets it at the
		// foot of the perpendicular from p.
		t.x+=l.a.y-l.b.y;t.y+=l.b.x-l.a.x;
		return intersection(t,p,l.a,l.b);
	}

	Point ptoline(Point p,Point l1,Point l2){
		Point t=new Point(p);
		t.x+=l1.y-l2.y;t.y+=l2.x-l1.x;
		return intersection(t,p,l1,l2);
	}

	public static double disptoline(Point p,Line l){
		// Height equals the parallelogram area |xmult| over the base length; l.a and l.b must
		// differ or the base is zero.
		return Math.abs(xmult(p,l.a,l.b))/distance(l.a,l.b);
	}

	public static double disptoline(Point p,Point l1,Point l2){
		return Math.abs(xmult(p,l1,l2))/distance(l1,l2);
	}

	public static double disptoline(double x,double y,double x1,double y1,double x2,double y2){
		return Math.abs(xmult(x,y,x1,y1,x2,y2))/distance(x1,y1,x2,y2);
	}

	Point ptoseg(Point p,Line l){
		Point t=new Point(p);
		t.x+=l.a.y-l.b.y;t.y+=l.b.x-l.a.x;
		// If both endpoints lie on the same side of the perpendicular through p, its foot falls
		// outside the segment and the nearer endpoint is returned instead.
		if(xmult(l.a,t,p)*xmult(l.b,t,p)>eps)
			return	distance(p,l.a)<distance(p,l.b)?l.a:l.b;
		return intersection(t,p,l.a,l.b);
	}

	Point ptoseg(Point p,Point l1,Point l2){
		Point t=new Point(p);
		t.x+=l1.y-l2.y;t.y+=l2.x-l1.x;
		if(xmult(l1,t,p)*xmult(l2,t,p)>eps)
			return	distance(p,l1)<distance(p,l2)?l1:l2;
		return intersection(t,p,l1,l2);
	}

	public static double disptoseg(Point p,Line l){
		Point t=new Point(p);
		t.x+=l.a.y-l.b.y;t.y+=l.b.x-l.a.x;
		if(xmult(l.a,t,p)*xmult(l.b,t,p)>eps)
			return	(distance(p,l.a)<distance(p,l.b)?distance(p,l.a):distance(p,l.b));
		return disptoline(p,l);
	}

	public static double disptoseg(Point p,Point l1,Point l2){
		// Uses the shared static t as scratch instead of allocating, unlike the Line overload.
		t.x=p.x;t.y=p.y;
		t.x+=l1.y-l2.y;t.y+=l2.x-l1.x;
		if(xmult(l1,t,p)*xmult(l2,t,p)>eps)
			return	(distance(p,l1)<distance(p,l2)?distance(p,l1):distance(p,l2));
		return disptoline(p,l1,l2);
	}

	Point rotate(Point v,Point p,double angle, double scale){
		Point ret=new Point(p);
		v=new Point(v);p=new Point(p);
		v.x-=p.x;
		v.y-=p.y;
		p.x= Math.cos(angle)* scale;
		p.y= Math.sin(angle)* scale;
		// Multiplies v-p as a complex number by scale·(cos angle + i·sin angle), then adds p back;
		// v=(1,0), p=(0,0), angle π/2, scale 1 gives (0,1).
		ret.x+=v.x*p.x-v.y*p.y;
		ret.y+=v.x*p.y+v.y*p.x;
		return ret;
	}

	double area_triangle(Point p1,Point p2,Point p3){
		return Math.abs(xmult(p1,p2,p3))/2;
	}

	double area_triangle(double x1,double y1,double x2,double y2,double x3,double y3){
		return Math.abs(xmult(x1,y1,x2,y2,x3,y3))/2;
	}

	double area_triangle(double a,double b,double c){
		double s=(a+b+c)/2;
		return Math.sqrt(s*(s-a)*(s-b)*(s-c));
	}

	public static double area_polygon(int n,ArrayList<Point> ps){
		double s1=0,s2=0;
		for(int i=0;i<n;i++){
			// Shoelace variant over cyclic indices; for the unit square (0,0),(1,0),(1,1),(0,1),
			// s1=2 and s2=0, so the area is 1, and the absolute value makes vertex order
			// irrelevant.
			s1+=ps.get((i + 1) % n).y *ps.get(i).x;
			s2+=ps.get((i + 1) % n).y *ps.get((i + 2) % n).x;
		}
		return Math.abs(s1-s2)/2;
	}

	public static int inside_polygon(Point q,int n,ArrayList<Point> points){
		int i = 0;
		int count=0;
		Point q2=new Point();
		Random rnd=new Random();
		while(true){
			count=0;
			// Tests the segment from q to a random point: a boundary hit returns 1 at once, a
			// segment passing through a vertex breaks out so a new random point is drawn, and
			// otherwise the parity of proper edge crossings is the answer.
			q2.x=rnd.nextInt()+offset;
			q2.y=rnd.nextInt()+offset;
			for(i=0;i<n;i++)
				if(zero(xmult(q,points.get(i),points.get((i+1)%n)))&&(points.get(i).x-q.x)*(points.get((i+1)%n).x-q.x)<eps&&(points.get(i).y-q.y)*(points.get((i+1)%n).y-q.y)<eps)
					return	1;
				else if(zero(xmult(q,q2,points.get(i))))
					break;
				else if(xmult(q,points.get(i),q2)*xmult(q,points.get((i+1)%n),q2)<-eps&&
						xmult(points.get(i),q,points.get((i+1)%n))*xmult(points.get(i),q2,points.get((i+1)%n))<-eps)
					count++;
			if(i>=n)
				break;
			}
		return	count & 1;
	}


	/**
	 * this method tests whether a line within a geometry
	 * 1. single point in line and within a geometry 2. two points of line and
	 * within a geometry
	 */
	public static int inside_polygon(Point l1, Point l2,int n,ArrayList<Point> p){
		/**
		 * l1 or l2 is not within region,return false
		 */
		Point midPoint;
		// Both endpoints must be inside or on the boundary, and any proper crossing of an edge
		// then rejects the segment.
		if(inside_polygon(l1, n, p)==0||inside_polygon(l2, n, p)==0)
			return 0;
		ArrayList<Point> touchPoints=new ArrayList<Point>();
		int k=0;
		midPoint = new Point();
		touchPoints.clear();
		for(int i=0;i<n;i++){
			// the segment properly crosses this edge
			if(opposite_side(l1,l2,p.get(i),p.get((i+1)%n))
					&&opposite_side(p.get(i),p.get((i+1)%n),l1,l2))
				return 0;
			else if(dot_online_in(l1,p.get(i),p.get((i+1)%n))) {
				touchPoints.add(l1);
				k++;
			}
			else if(dot_online_in(l2,p.get(i),p.get((i+1)%n))) {
				touchPoints.add(l2);
				k++;
			}
			else if(dot_online_in(p.get(i),l1,l2)) {
				touchPoints.add(p.get(i));
				k++;
			}
		}
		// The midpoint of every pair of recorded touch points must also be inside, so a segment
		// that meets the boundary and runs outside between two touches is rejected.
		for(int i=0;i<k;i++)
			for(int j=i+1;j<k;j++){
				midPoint.x=(touchPoints.get(i).x+touchPoints.get(j).x)/2;
				midPoint.y=(touchPoints.get(i).y+touchPoints.get(j).y)/2;
				if(inside_polygon(midPoint,n,p)==0)
					return 0;
			}
		return 1;
	}

	public static Point intersection2(Line u,Line v){

		// mmRet is rebound to u.a, so u.a itself moves to the intersection and is the point
		// returned.
		mmRet=u.a;
		double t=((u.a.x-v.a.x)*(v.a.y-v.b.y)-(u.a.y-v.a.y)*(v.a.x-v.b.x))
				/((u.a.x-u.b.x)*(v.a.y-v.b.y)-(u.a.y-u.b.y)*(v.a.x-v.b.x));
		mmRet.x+=(u.b.x-u.a.x)*t;
		mmRet.y+=(u.b.y-u.a.y)*t;
		return mmRet;
	}

	static Point mmRet=new Point();
	static Line mU=new Line();
	static Line mV=new Line();

	private static Point barycenter(Point a,Point b,Point c){
		 // The lines from the midpoint of ab to c and from the midpoint of ac to b are two
		 // medians, which meet at the centroid; mU.b and mV.b are rebound to the caller's c and b.
		 mU.a.x=(a.x+b.x)/2;
		 mU.a.y=(a.y+b.y)/2;
		mU.b=c;
		mV.a.x=(a.x+c.x)/2;
		mV.a.y=(a.y+c.y)/2;
		mV.b=b;
		return intersection2(mU,mV);
	}

	static Point mRet = new Point();
	public static Point barycenter(int n,ArrayList<Point> p) {
		double t1 = 0;
		mRet.y = mRet.x = 0;
		double t2;
		// Fans the polygon from p0 and weights each triangle's centroid by its signed doubled area
		// t2; for the square (0,0),(2,0),(2,2),(0,2) both triangles have t2=4, with centroids
		// (4/3,2/3) and (2/3,4/3), giving (1,1).
		for (int i = 1; i < n - 1; i++) {
			t2 = xmult(p.get(0), p.get(i), p.get(i + 1));
			if (Math.abs(t2) > eps) {
				mT=barycenter(p.get(0), p.get(i), p.get(i + 1));
				mRet.x+=mT.x *t2;
				mRet.y+=mT.y *t2;
				t1+=t2;	}
		}
		// If the total area is within eps, the unscaled sum is returned, which is (0,0) when every
		// triangle was skipped.
		if(Math.abs(t1)>eps){
			mRet.x/=t1;
			mRet.y/=t1;
		}
		return mRet;
	}

	static Point mT=new Point();
	/**
	 * calculate reflect line
	 */
	public static  Line reflect(Line light, Line mirror, float len) {
		Line reflectLine = null;
		// Returns null when light and mirror are parallel or do not meet as segments.
		if (parallel(light, mirror))
			return reflectLine;
		if (!intersect_in(light, mirror))
			return reflectLine;
		Point intersectP = intersection(light, mirror);
		Point symmetricalPoint = getSymmetricalPoint(light.a, mirror);
		Point reflectLP = new Point();

		double dis = intersectP.distance(symmetricalPoint);
		// Steps len units from the hit point directly away from the mirror image of light.a; light
		// (-1,1)→(1,-1) against mirror (-5,0)-(5,0) hits (0,0) with image (-1,-1), so the end is
		// (len/√2, len/√2).
		reflectLP.x = intersectP.x + (intersectP.x - symmetricalPoint.x) / dis
				* len;
		reflectLP.y = intersectP.y + (intersectP.y - symmetricalPoint.y) / dis
				* len;

		reflectLine = new Line(intersectP, reflectLP);
		return reflectLine;
	}

	/**
	 * find symmetrical point
	 */
	public static Point getSymmetricalPoint(Point p,Line mirror) {
			// ax+by+c=0
			double a=0,b=0,c=0;
			a = mirror.b.y-mirror.a.y;
			b = mirror.a.x-mirror.b.x;
			c = mirror.b.x*mirror.a.y-mirror.a.x*mirror.b.y;
			Point returnPoint = new Point();
			// Reflects p across ax+by+c=0; mirror (0,0)-(1,0) gives a=0, b=-1, c=0, and p=(2,3)
			// maps to (2,-3).
			returnPoint.x = (b*b*p.x - a*a*p.x - 2*a*b*p.y - 2*a*c) / (a*a + b*b);
			returnPoint.y = (a*a*p.y - b*b*p.y - a*2*b * p.x - b*2*c) / (a*a + b*b);
			return returnPoint;
		}

}
