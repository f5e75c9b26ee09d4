/*
 * A pair of points marking where one move starts and ends.
 */
package com.privalor.slice;

import com.privalor.slice.math.Point;

public class Step {
	Point start;
	Point end;
}
