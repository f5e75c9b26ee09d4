/*
 * Bundles per-piece slicing state; a new instance starts valid, obstacle-free and with zero
 * reflections.
 */
package com.privalor.slice.math;

public class SliceStuats {
//	polygon小多边形是否会与障碍物或自身相交  表示能否继续分解
	public boolean validate;

    //小多边形是否有障碍物   有障碍物有可能细分 无障碍的则无需细分
	public boolean obstacles;

    //反射次数
	public int reflectNumber;
	
	public SliceStuats() {
		super();
		this.validate= true;
		this.obstacles = false;
		this.reflectNumber = 0;
	}
	
}
