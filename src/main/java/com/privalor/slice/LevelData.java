/*
 * Stores an ordered list of Level objects and, when the constructor flag is true, fills it with 68
 * built-in layouts. Each addLevelN method follows the same steps. It fills a table of vertex
 * coordinates and groups row indices of that table into PointIndexPolygon outlines. It may also
 * add obstacles, given as four corner points, and Line segments through addMirror or
 * addOnceMirror. It then hands the Level to pushLevel, which calls complete() first, but only when
 * the flag is set. Callers read levels back in two ways: by 1-based list position through
 * getLevel, or by the mLevel field through getRealLevel.
 */
package com.privalor.slice;

import com.privalor.slice.math.Line;
import com.privalor.slice.math.Point;
import com.privalor.slice.math.PointIndexPolygon;

import java.util.ArrayList;

public class LevelData {
	
	/**
	 * Kept in insertion order, and getLevel treats position i as level number i+1, so reordering
	 * or removing entries changes which Level a number returns. Being public, the list can be
	 * edited directly, which skips the complete() call that pushLevel would make.
	 */
	public ArrayList<Level> mLevels = new ArrayList<Level>();
	
	/**
	 * Read by every pushLevel call, not only during construction. Nothing after the constructor
	 * changes it, so after clear() a newly pushed level is still completed whenever the flag was
	 * set.
	 */
	boolean misInitDefaultData = false;

	public LevelData(boolean isInitDefaltData)
	{
		// Must be assigned before init() runs: every built-in level goes through pushLevel, which
		// reads this flag to decide whether to call complete(). Swapping the two steps would push
		// all default levels uncompleted.
		misInitDefaultData = isInitDefaltData;
		// With false the list starts empty, and the caller supplies levels through pushLevel.
		if(misInitDefaultData)
			init();
	}
	/**
	 * 清空删除所有关卡数据
	 */
	public void clear()
	{
		// Only the list is emptied; the default-data flag keeps its value. A later init() rebuilds
		// the same 68 levels. Calling init() without clear() appends a second copy, and
		// getRealLevel would then return the earlier one.
		mLevels.clear();
	}
	
	/**
	 * 添加一个关卡
	 */
	public void pushLevel(Level level)
	{
		// complete() runs before the level enters the list, and only when the flag is set; with
		// the flag false the Level is stored as given. A null argument throws here when the flag
		// is set, but is otherwise stored as a null entry.
		if(misInitDefaultData)
			level.complete();
		
		// Appending keeps insertion order, so the nth level pushed into an empty list answers
		// getLevel(n). Duplicates are not checked.
		mLevels.add(level);
	}
	/**
	 * 获得已有关卡的总数量
	 */
	public int getLevelNumber()
	{
		// Also the highest number getLevel accepts; it is 0 for an empty list, where every
		// getLevel call returns null.
		return mLevels.size();
	}
	
	/**
	 * 获得指定一个关卡，levelNumber超出范围时返回null
	 */
	public Level getLevel(int levelNumber)
	{
		Level level = null;
		// Numbers are 1-based. With 68 levels, getLevel(1) reads index 0 and getLevel(68) reads
		// index 67, while 0, negatives and 69 fail this test and return null rather than throwing.
		if(levelNumber <= mLevels.size() && levelNumber > 0)
		{
			level = mLevels.get(levelNumber-1);
		}
		return level;
	}
	
	/**
	 * Finds a level by its mLevel field instead of by list position, so the result does not depend
	 * on where the level sits in the list. Returns null when nothing matches or the list is empty.
	 */
	public Level getRealLevel(int level)
	{
		Level realLevel = null;
		// Linear scan from the front; with 68 levels that is at most 68 comparisons.
		for(int i=0; i<mLevels.size(); i++)
		{
			if(mLevels.get(i).mLevel == level)
			{
				realLevel = mLevels.get(i);
				// Stopping at the first hit means that when two entries share an mLevel value, the
				// earlier one in the list wins.
				break;
			}
		}
		return realLevel;
	}
	
    /**
     * Calls the builders in ascending order, so when the list starts empty, position n-1 holds the
     * level made by addLevelN, which is what getLevel(n) relies on. A new builder must be called
     * here to appear at all. Inserting one anywhere but the end shifts the number of every later
     * level.
     */
    public void init()
    {
    	addLevel1();
    	addLevel2();
    	addLevel3();
    	addLevel4();
    	addLevel5();
    	addLevel6();
    	addLevel7();
    	addLevel8();
    	addLevel9();
    	addLevel10();
    	addLevel11();
    	addLevel12();
    	addLevel13();
    	addLevel14();
    	addLevel15();
    	addLevel16();
    	addLevel17();
    	addLevel18();
    	addLevel19();
    	addLevel20();
    	addLevel21();
    	addLevel22();
    	addLevel23();
    	addLevel24();
    	addLevel25();
    	addLevel26();
    	addLevel27();
    	addLevel28();
    	addLevel29();
    	addLevel30();
    	addLevel31();
    	addLevel32();
    	addLevel33();
    	addLevel34();
    	addLevel35();
    	addLevel36();
    	addLevel37();
    	addLevel38();
    	addLevel39();
    	addLevel40();
    	addLevel41();
    	addLevel42();
    	addLevel43();
    	addLevel44();
    	addLevel45();
    	addLevel46();
    	addLevel47();
    	addLevel48();
    	addLevel49();
    	addLevel50();
    	addLevel51();
    	addLevel52();
    	addLevel53();
    	addLevel54();
    	addLevel55();
    	addLevel56();
    	addLevel57();
    	addLevel58();
    	addLevel59();
    	addLevel60();
    	addLevel61();
    	addLevel62();
    	addLevel63();
    	addLevel64();
    	addLevel65();
    	addLevel66();
    	addLevel67();
    	addLevel68();
    }
    
    /**
     * Sets the pattern for every builder: construct the Level, set an offset when there is one,
     * pass the vertex table, then the polygons, then any obstacles and mirrors, and push last.
     * Here the table is the four corners of a 150 by 150 square, and the one polygon visits them
     * in table order.
     */
    void addLevel1()
    {
    	Level level = new Level(1, 1, 2);
    	
		// 顶点数据
		double[][] d = {{0.0, 0.0}, {0.0, 150.0}, {150.0, 150.0}, {150.0, 0.0}};
		// 多边形数据
		PointIndexPolygon p1 = new PointIndexPolygon(new int[]{0, 1, 2, 3});
		
		level.setOffset(90, 160);
		// The polygon above refers to rows of this table by index, so row order in d is what its
		// index array depends on; every index array in this class stays within its own table.
		level.addPoints(d);
		level.addPolygon(p1);
		
		// Goes through pushLevel rather than mLevels.add, so the default-data flag decides whether
		// complete() runs.
		pushLevel(level);
    }
    
    void addLevel2()
    {
    	Level level = new Level(2, 1, 2);
    	
    	// An isosceles triangle with apex (100, 0) and a 200-wide base at y 178. The same three
    	// rows reappear in addLevel4 and addLevel6 with other constructor values and offsets.
    	double[][] d = {{100.0, 0.0}, {200.0, 178.0}, {0.0, 178.0}};
		PointIndexPolygon p1 = new PointIndexPolygon(new int[]{0, 1, 2});
		
		level.setOffset(100, 200);
		level.addPoints(d);
		level.addPolygon(p1);
		
		pushLevel(level);
    }
    
    void addLevel3()
    {
    	Level level = new Level(3, 2, 3);
    	
    	// A 160 by 160 square, the same outline addLevel35 uses with different constructor values
    	// and offset.
    	double[][] d = {{0.0, 0.0}, {160.0, 0.0}, {160.0, 160.0}, {0.0, 160.0}};
		PointIndexPolygon p1 = new PointIndexPolygon(new int[]{0, 1, 2, 3});
		
		level.setOffset(100, 200);
		level.addPoints(d);
		level.addPolygon(p1);
		
		pushLevel(level);
    }
    
    void addLevel4()
    {
    	Level level = new Level(4, 2, 3);
    	
    	// Same triangle as addLevel2; only the constructor values and the offset (60, 130) differ.
    	double[][] d = {{100.0, 0.0}, {200.0, 178.0}, {0.0, 178.0}};
		PointIndexPolygon p1 = new PointIndexPolygon(new int[]{0, 1, 2});
		
		level.setOffset(60, 130);
		level.addPoints(d);
		level.addPolygon(p1);
		
		pushLevel(level);
    }
    
    void addLevel5()
    {
    	Level level = new Level(5, 2, 4);
    	
    	// A 208 by 208 square, the largest plain square among the early levels.
    	double[][] d = {{0.0, 0.0}, {208.0, 0.0}, {208.0, 208.0}, {0.0, 208.0}};
		PointIndexPolygon p1 = new PointIndexPolygon(new int[]{0, 1, 2, 3});
		
		level.setOffset(60, 130);
		level.addPoints(d);
		level.addPolygon(p1);
		
		pushLevel(level);
    }
    
    void addLevel6()
    {
    	Level level = new Level(6, 3, 4);
    	
    	// Third use of the 200 by 178 triangle, now with constructor values 3 and 4.
    	double[][] d = {{100.0, 0.0}, {200.0, 178.0}, {0.0, 178.0}};
		PointIndexPolygon p1 = new PointIndexPolygon(new int[]{0, 1, 2});
		
		level.setOffset(60, 130);
		level.addPoints(d);
		level.addPolygon(p1);
		
		pushLevel(level);
    }
    
    void addLevel7()
    {
    	Level level = new Level(7, 3, 6);
    	
    	// A right triangle with its right angle at (200, 146), legs 200 wide and 146 high.
    	double[][] d = {{200.0, 0.0}, {200.0, 146.0}, {0.0, 146.0}};
		PointIndexPolygon p1 = new PointIndexPolygon(new int[]{0, 1, 2});
		
		level.setOffset(60, 140);
		level.addPoints(d);
		level.addPolygon(p1);
		
		pushLevel(level);
    }
    
    void addLevel8()
    {
    	Level level = new Level(8, 4, 8);
    	
    	// The 24 rows lie on a circle of radius 100 centred on (100, 100), 15 degrees apart: row k
    	// is (100 + 100 cos 15k°, 100 + 100 sin 15k°). So row 1 is (196.59, 125.88), row 6 is
    	// (100, 200) and row 12 is (0, 100); the tiny fractions come from that computation.
    	double[][] d = {{200.0, 100.0}, {196.59258262890683, 125.88190451025207}, {186.60254037844385, 150.0}, {170.71067811865476, 170.71067811865476}, {150.0, 186.60254037844385}, {125.8819045102521, 196.59258262890683}, {100.0, 200.0}, {74.11809548974793, 196.59258262890683}, {50.00000000000002, 186.60254037844388}, {29.28932188134526, 170.71067811865476}, {13.397459621556152, 150.00000000000003}, {3.4074173710931746, 125.8819045102521}, {0.0, 100.00000000000001}, {3.4074173710931603, 74.11809548974796}, {13.397459621556123, 50.00000000000003}, {29.289321881345217, 29.289321881345288}, {49.99999999999996, 13.397459621556152}, {74.11809548974784, 3.4074173710931888}, {99.99999999999999, 0.0}, {125.88190451025203, 3.4074173710931603}, {149.99999999999994, 13.397459621556095}, {170.71067811865476, 29.28932188134523}, {186.60254037844385, 49.99999999999996}, {196.59258262890683, 74.11809548974784}};
		PointIndexPolygon p1 = new PointIndexPolygon(new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23});
		
		// Unlike most builders, no setOffset call precedes this one.
		level.addPoints(d);
		level.addPolygon(p1);
		
		pushLevel(level);
    }
    
    void addLevel9()
    {
    	Level level = new Level(9, 4, 8);
    	
    	// A trapezoid whose top runs from x 30 to 180 and whose bottom runs from 0 to 210 at y
    	// 140.
    	double[][] d = {{30.0, 0.0}, {180.0, 0.0}, {210.0, 140.0}, {0.0, 140.0}};
		PointIndexPolygon p1 = new PointIndexPolygon(new int[]{0, 1, 2, 3});
		
		level.setOffset(60, 160);
		level.addPoints(d);
		level.addPolygon(p1);
		
		pushLevel(level);
    }
    
    void addLevel10()
    {
    	Level level = new Level(10, 1, 2);
    	
    	// Eight rows outline a 50 by 50 block (x 100 to 150) sitting on a 200 by 50 bar (y 50 to
    	// 100), traced as one concave polygon.
    	double[][] d = {{100.0, 0.0}, {150.0, 0.0}, {150.0, 50.0}, {200.0, 50.0}, {200.0, 100.0}, {0.0, 100.0}, {0.0, 50.0}, {100.0, 50.0}};
		PointIndexPolygon p1 = new PointIndexPolygon(new int[]{0, 1, 2, 3, 4, 5, 6, 7});
		
		level.setOffset(100, 200);
		level.addPoints(d);
		level.addPolygon(p1);
		
		pushLevel(level);
    }
    
    void addLevel11()
    {
    	Level level = new Level(11, 3, 6);
    	
    	// A 240 by 160 rectangle with two opposite corners cut off by 80-unit diagonals, from
    	// (160, 0) to (240, 80) and from (0, 80) to (80, 160).
    	double[][] d = {{0.0, 0.0}, {160.0, 0.0}, {240.0, 80.0}, {240.0, 160.0}, {80.0, 160.0}, {0.0, 80.0}};
		PointIndexPolygon p1 = new PointIndexPolygon(new int[]{0, 1, 2, 3, 4, 5});
		
		level.setOffset(60, 160);
		level.addPoints(d);
		level.addPolygon(p1);
		
		pushLevel(level);
    }
    
    void addLevel12()
    {
    	Level level = new Level(12, 4, 9);
    	
    	// Same 200 by 200 square as addLevel16, but kept as a single polygon instead of two
    	// triangles.
    	double[][] d = {{0.0, 0.0}, {200.0, 0.0}, {200.0, 200.0}, {0.0, 200.0}};
		PointIndexPolygon p1 = new PointIndexPolygon(new int[]{0, 1, 2, 3});
		
		level.setOffset(60, 140);
		level.addPoints(d);
		level.addPolygon(p1);
		
		pushLevel(level);
    }
    
    void addLevel13()
    {
    	Level level = new Level(13, 3, 4);
    	
    	// A concave ten-vertex outline inside a 240 by 240 box. It joins three pieces: a
    	// full-height left column 80 wide, a band from x 80 to 240 between y 80 and 160, and a
    	// block from x 160 to 240 below that band.
    	double[][] d = {{0.0, 0.0}, {80.0, 0.0}, {80.0, 80.0}, {240.0, 80.0}, {240.0, 240.0}, {160.0, 240.0}, {160.0, 160.0}, {80.0, 160.0}, {80.0, 240.0}, {0.0, 240.0}};
		PointIndexPolygon p1 = new PointIndexPolygon(new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9});
		
		level.setOffset(60, 130);
		level.addPoints(d);
		level.addPolygon(p1);
		
		pushLevel(level);
    }
    
    void addLevel14()
    {
    	Level level = new Level(14, 3, 8);
    	
    	// Two 112 by 112 squares meeting at one corner. Row 2, (114, 116), is listed in both index
    	// arrays, so the squares share that vertex rather than holding two copies of it.
    	double[][] d = {{2.0, 4.0}, {2.0, 116.0}, {114.0, 116.0}, {114.0, 4.0}, {226.0, 116.0}, {226.0, 228.0}, {114.0, 228.0}};
		PointIndexPolygon p1 = new PointIndexPolygon(new int[]{0, 1, 2, 3});
		PointIndexPolygon p2 = new PointIndexPolygon(new int[]{2, 4, 5, 6});
		
		// The smallest offset in the file, (0, 10), paired with a table that starts at (2, 4).
		level.setOffset(0, 10);
		level.addPoints(d);
		level.addPolygon(p1);
		level.addPolygon(p2);
		
		pushLevel(level);
    }
    
    void addLevel15()
    {
    	Level level = new Level(15, 3, 4);
    	
    	// A 140 by 210 rectangle whose left side is replaced by the path (0, 210), (70, 140), (70,
    	// 70), (0, 0), cutting a notch into it.
    	double[][] d = {{0.0, 0.0}, {140.0, 0.0}, {140.0, 210.0}, {0.0, 210.0}, {70.0, 140.0}, {70.0, 70.0}};
		PointIndexPolygon p1 = new PointIndexPolygon(new int[]{0, 1, 2, 3, 4, 5});
		
		level.setOffset(60, 130);
		level.addPoints(d);
		level.addPolygon(p1);
		
		pushLevel(level);
    }
    
    void addLevel16()
    {
    	Level level = new Level(16, 4, 8);
    	
    	double[][] d = {{0.0, 0.0}, {200.0, 0.0}, {200.0, 200.0}, {0.0, 200.0}};
		// The 200 square split along its diagonal: both triangles list rows 0 and 2, so they share
		// the edge from (0, 0) to (200, 200).
		PointIndexPolygon p1 = new PointIndexPolygon(new int[]{0, 1, 2});
		PointIndexPolygon p2 = new PointIndexPolygon(new int[]{0, 2, 3});
		
		level.setOffset(60, 140);
		level.addPoints(d);
		level.addPolygon(p1);
		level.addPolygon(p2);
		
		pushLevel(level);
    }
    
    void addLevel17()
    {
    	Level level = new Level(17, 5, 7);
    	
    	// A column 100 wide (x 50 to 150) down to y 100 that flares into a trapezoid 200 wide at y
    	// 150.
    	double[][] d = {{50.0, 0.0}, {150.0, 0.0}, {150.0, 100.0}, {200.0, 150.0}, {0.0, 150.0}, {50.0, 100.0}};
		PointIndexPolygon p1 = new PointIndexPolygon(new int[]{0, 1, 2, 3, 4, 5});
		
		level.setOffset(60, 150);
		level.addPoints(d);
		level.addPolygon(p1);
		
		pushLevel(level);
    }
    
    void addLevel18()
    {
    	Level level = new Level(18, 4, 6);
    	
    	// An isosceles triangle with a 220 base at y 180 and its apex centred at (110, 0).
    	double[][] d = {{110.0, 0.0}, {220.0, 180.0}, {0.0, 180.0}};
		PointIndexPolygon p1 = new PointIndexPolygon(new int[]{0, 1, 2});
		
		level.setOffset(50, 150);
		level.addPoints(d);
		level.addPolygon(p1);
		
		pushLevel(level);
    }
    
    void addLevel19()
    {
    	Level level = new Level(19, 2, 6);
    	
    	// Two congruent L shapes. p1 is the 100 square at the origin minus its top-left 50 square;
    	// p2 is the square from (100, 100) to (200, 200) minus its bottom-right quarter. They
    	// share row 2, (100, 100).
    	double[][] d = {{50.0, 0.0}, {100.0, 0.0}, {100.0, 100.0}, {0.0, 100.0}, {0.0, 50.0}, {50.0, 50.0}, {200.0, 100.0}, {200.0, 150.0}, {150.0, 150.0}, {150.0, 200.0}, {100.0, 200.0}};
		PointIndexPolygon p1 = new PointIndexPolygon(new int[]{0, 1, 2, 3, 4, 5});
		PointIndexPolygon p2 = new PointIndexPolygon(new int[]{2, 6, 7, 8, 9, 10});
		
		level.setOffset(70, 150);
		level.addPoints(d);
		level.addPolygon(p1);
		level.addPolygon(p2);
		
		pushLevel(level);
    }
    
    void addLevel20()
    {
    	Level level = new Level(20, 4, 6);
    	
    	// Six vertices forming two peaks, at (70, 0) and (210, 0), with a valley at (140, 70) and
    	// a lower point at (140, 210). No offset is set.
    	double[][] d = {{70.0, 0.0}, {140.0, 70.0}, {210.0, 0.0}, {280.0, 70.0}, {140.0, 210.0}, {0.0, 70.0}};
		PointIndexPolygon p1 = new PointIndexPolygon(new int[]{0, 1, 2, 3, 4, 5});
		
		level.addPoints(d);
		level.addPolygon(p1);
		
		pushLevel(level);
    }
    
    void addLevel21()
    {
    	Level level = new Level(21, 2, 8);
    	
    	// Sixteen rows, four per polygon: a top bar, a left bar, a bottom bar and a right bar,
    	// leaving a gap in the middle.
    	double[][] d = {{64.0, 0.0}, {184.0, 0.0}, {184.0, 40.0}, {64.0, 40.0}, {0.0, 60.0}, {40.0, 60.0}, {40.0, 180.0}, {0.0, 180.0}, {64.0, 200.0}, {184.0, 200.0}, {184.0, 240.0}, {64.0, 240.0}, {200.0, 60.0}, {240.0, 60.0}, {240.0, 180.0}, {200.0, 180.0}};
		PointIndexPolygon p1 = new PointIndexPolygon(new int[]{0, 1, 2, 3});
		PointIndexPolygon p2 = new PointIndexPolygon(new int[]{4, 5, 6, 7});
		PointIndexPolygon p3 = new PointIndexPolygon(new int[]{8, 9, 10, 11});
		PointIndexPolygon p4 = new PointIndexPolygon(new int[]{12, 13, 14, 15});
		
		level.setOffset(40, 125);
		level.addPoints(d);
		level.addPolygon(p1);
		level.addPolygon(p2);
		level.addPolygon(p3);
		level.addPolygon(p4);
		// An 84 by 84 square in that middle gap, from (84, 84) to (168, 168). It overlaps none of
		// the four bars, whose nearest edges lie at 40, 64, 184 and 200.
		level.addObstacle(new double[][]{{84.0, 84.0}, {168.0, 84.0}, {168.0, 168.0}, {84.0, 168.0}});
		
		pushLevel(level);
    }

    void addLevel22()
    {
    	Level level = new Level(22, 5, 8);
    	
    	// A 200 square inset by 20 from the origin, so that the obstacles below can reach past its
    	// corners.
    	double[][] d = {{20.0, 20.0}, {220.0, 20.0}, {220.0, 220.0}, {20.0, 220.0}};
		PointIndexPolygon p1 = new PointIndexPolygon(new int[]{0, 1, 2, 3});
		
		level.setOffset(50, 130);
		level.addPoints(d);
		level.addPolygon(p1);
		// A 40 by 40 box centred on the square's top-right corner (220, 20), overlapping a 20 by
		// 20 corner of it; the next one does the same at the bottom-left corner (20, 220).
		level.addObstacle(new double[][]{{200.0, 0.0}, {240.0, 0.0}, {240.0, 40.0}, {200.0, 40.0}});
		level.addObstacle(new double[][]{{0.0, 200.0}, {40.0, 200.0}, {40.0, 240.0}, {0.0, 240.0}});
		
		pushLevel(level);
    }
    
    void addLevel23()
    {
    	Level level = new Level(23, 2, 8);
    	
    	// Four quadrilaterals that all list row 3, (100, 100), arranged around that point: a 50 by
    	// 100 piece above it, a 100 by 50 piece to the right, a 50 by 100 piece below-left and a
    	// 100 by 50 piece to the left.
    	double[][] d = {{100.0, 0.0}, {150.0, 0.0}, {150.0, 100.0}, {100.0, 100.0}, {200.0, 100.0}, {200.0, 150.0}, {100.0, 150.0}, {50.0, 100.0}, {100.0, 200.0}, {50.0, 200.0}, {0.0, 50.0}, {100.0, 50.0}, {0.0, 100.0}};
		PointIndexPolygon p1 = new PointIndexPolygon(new int[]{0, 1, 2, 3});
		PointIndexPolygon p2 = new PointIndexPolygon(new int[]{3, 4, 5, 6});
		PointIndexPolygon p3 = new PointIndexPolygon(new int[]{7, 3, 8, 9});
		PointIndexPolygon p4 = new PointIndexPolygon(new int[]{10, 11, 3, 12});
		
		level.setOffset(60, 150);
		level.addPoints(d);
		level.addPolygon(p1);
		level.addPolygon(p2);
		level.addPolygon(p3);
		level.addPolygon(p4);
		// A 20 by 20 square centred exactly on the shared point (100, 100).
		level.addObstacle(new double[][]{{90.0, 90.0}, {110.0, 90.0}, {110.0, 110.0}, {90.0, 110.0}});
		
		pushLevel(level);
    }
    
    void addLevel24()
    {
    	Level level = new Level(24, 3, 8);
    	
    	// Two 100 squares meeting at corner row 2, (115, 115), as in addLevel14 but shifted by 15
    	// so the obstacles fit.
    	double[][] d = {{15.0, 15.0}, {115.0, 15.0}, {115.0, 115.0}, {15.0, 115.0}, {215.0, 115.0}, {215.0, 215.0}, {115.0, 215.0}};
		PointIndexPolygon p1 = new PointIndexPolygon(new int[]{0, 1, 2, 3});
		PointIndexPolygon p2 = new PointIndexPolygon(new int[]{2, 4, 5, 6});
		
		level.setOffset(55, 145);
		level.addPoints(d);
		level.addPolygon(p1);
		level.addPolygon(p2);
		// Each of these four 30 by 30 boxes is centred on a square corner that is not shared:
		// (115, 15), (215, 115), (115, 215) and (15, 115).
		level.addObstacle(new double[][]{{100.0, 0.0}, {130.0, 0.0}, {130.0, 30.0}, {100.0, 30.0}});
		level.addObstacle(new double[][]{{200.0, 100.0}, {230.0, 100.0}, {230.0, 130.0}, {200.0, 130.0}});
		level.addObstacle(new double[][]{{100.0, 200.0}, {130.0, 200.0}, {130.0, 230.0}, {100.0, 230.0}});
		level.addObstacle(new double[][]{{0.0, 100.0}, {30.0, 100.0}, {30.0, 130.0}, {0.0, 130.0}});
		
		pushLevel(level);
    }
    
    void addLevel25()
    {
    	Level level = new Level(25, 7, 10);
    	
    	// A plus-shaped outline 240 across with arms 80 wide, twelve vertices. addLevel60 repeats
    	// the same table.
    	double[][] d = {{80.0, 0.0}, {160.0, 0.0}, {160.0, 80.0}, {240.0, 80.0}, {240.0, 160.0}, {160.0, 160.0}, {160.0, 240.0}, {80.0, 240.0}, {80.0, 160.0}, {0.0, 160.0}, {0.0, 80.0}, {80.0, 80.0}};
		PointIndexPolygon p1 = new PointIndexPolygon(new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11});
		
		level.setOffset(60, 150);
		level.addPoints(d);
		level.addPolygon(p1);
		
		pushLevel(level);
    }
    
    void addLevel26()
    {
    	Level level = new Level(26, 4, 6);
    	
    	// A 160 by 240 rectangle from x 10 to 170.
    	double[][] d = {{10.0, 0.0}, {170.0, 0.0}, {170.0, 240.0}, {10.0, 240.0}};
		PointIndexPolygon p1 = new PointIndexPolygon(new int[]{0, 1, 2, 3});
		
		level.setOffset(60, 130);
		level.addPoints(d);
		level.addPolygon(p1);
		// Three 20-thick strips: two straddle the left (x 10) and right (x 170) edges from y 10 to
		// 145, and the third straddles the bottom edge y 240 between x 20 and 160.
		level.addObstacle(new double[][]{{0.0, 10.0}, {20.0, 10.0}, {20.0, 145.0}, {0.0, 145.0}});
		level.addObstacle(new double[][]{{160.0, 10.0}, {180.0, 10.0}, {180.0, 145.0}, {160.0, 145.0}});
		level.addObstacle(new double[][]{{20.0, 230.0}, {160.0, 230.0}, {160.0, 250.0}, {20.0, 250.0}});
		
		pushLevel(level);
    }
    
    void addLevel27()
    {
    	Level level = new Level(27, 5, 6);
    	
    	// An L shape: a 100 square on top of the left half of a 200 by 100 base, all inset by 10.
    	double[][] d = {{10.0, 10.0}, {110.0, 10.0}, {110.0, 110.0}, {210.0, 110.0}, {210.0, 210.0}, {10.0, 210.0}};
		PointIndexPolygon p1 = new PointIndexPolygon(new int[]{0, 1, 2, 3, 4, 5});
		
		level.setOffset(50, 140);
		level.addPoints(d);
		level.addPolygon(p1);
		// Two 20 by 20 boxes sit on the outer corners (10, 10) and (210, 210). Two strips run
		// along the inner edges at x 110 (y 20 to 90) and y 110 (x 120 to 190).
		level.addObstacle(new double[][]{{0.0, 0.0}, {20.0, 0.0}, {20.0, 20.0}, {0.0, 20.0}});
		level.addObstacle(new double[][]{{100.0, 20.0}, {120.0, 20.0}, {120.0, 90.0}, {100.0, 90.0}});
		level.addObstacle(new double[][]{{120.0, 100.0}, {190.0, 100.0}, {190.0, 120.0}, {120.0, 120.0}});
		level.addObstacle(new double[][]{{200.0, 200.0}, {220.0, 200.0}, {220.0, 220.0}, {200.0, 220.0}});
		
		pushLevel(level);
    }
    
    void addLevel28()
    {
    	Level level = new Level(28, 6, 12);
    	
    	// A 200 by 170 rectangle with V notches cut into its left and right sides, which pinch it
    	// to 100 wide at y 95.
    	double[][] d = {{10.0, 10.0}, {210.0, 10.0}, {160.0, 95.0}, {210.0, 180.0}, {10.0, 180.0}, {60.0, 95.0}};
		PointIndexPolygon p1 = new PointIndexPolygon(new int[]{0, 1, 2, 3, 4, 5});
		
		level.setOffset(60, 140);
		level.addPoints(d);
		level.addPolygon(p1);
		// One 20 by 20 box centred on each of the four rectangle corners: (10, 10), (210, 10),
		// (210, 180) and (10, 180).
		level.addObstacle(new double[][]{{0.0, 0.0}, {20.0, 0.0}, {20.0, 20.0}, {0.0, 20.0}});
		level.addObstacle(new double[][]{{200.0, 0.0}, {220.0, 0.0}, {220.0, 20.0}, {200.0, 20.0}});
		level.addObstacle(new double[][]{{200.0, 170.0}, {220.0, 170.0}, {220.0, 190.0}, {200.0, 190.0}});
		level.addObstacle(new double[][]{{0.0, 170.0}, {20.0, 170.0}, {20.0, 190.0}, {0.0, 190.0}});
		
		pushLevel(level);
    }
    
    void addLevel29()
    {
    	Level level = new Level(29, 5, 10);
    	
    	// A pentagon with its peak at (90, 0), shoulders at y 80 and a flat base at y 250.
    	double[][] d = {{90.0, 0.0}, {170.0, 80.0}, {170.0, 250.0}, {10.0, 250.0}, {10.0, 80.0}};
		PointIndexPolygon p1 = new PointIndexPolygon(new int[]{0, 1, 2, 3, 4});
		
		level.setOffset(70, 120);
		level.addPoints(d);
		level.addPolygon(p1);
		// 20-wide strips straddling the left (x 10) and right (x 170) walls between y 115 and 205.
		level.addObstacle(new double[][]{{0.0, 115.0}, {20.0, 115.0}, {20.0, 205.0}, {0.0, 205.0}});
		level.addObstacle(new double[][]{{160.0, 115.0}, {180.0, 115.0}, {180.0, 205.0}, {160.0, 205.0}});
		
		pushLevel(level);
    }
    
    void addLevel30()
    {
    	Level level = new Level(30, 5, 7);
    	
    	// A 200 square whose top edge is replaced by a V that dips to its centre (100, 100).
    	double[][] d = {{0.0, 0.0}, {100.0, 100.0}, {200.0, 0.0}, {200.0, 200.0}, {0.0, 200.0}};
		PointIndexPolygon p1 = new PointIndexPolygon(new int[]{0, 1, 2, 3, 4});
		
		level.setOffset(55, 140);
		level.addPoints(d);
		level.addPolygon(p1);
		
		pushLevel(level);
    }
    
    void addLevel31()
    {
    	Level level = new Level(31, 5, 12);
    	
    	// A 200 by 224 rectangle with two V notches reaching down from the top edge to y 112,
    	// which leaves three top points at x 10, 110 and 210.
    	double[][] d = {{10.0, 0.0}, {60.0, 112.0}, {110.0, 0.0}, {160.0, 112.0}, {210.0, 0.0}, {210.0, 224.0}, {10.0, 224.0}};
		PointIndexPolygon p1 = new PointIndexPolygon(new int[]{0, 1, 2, 3, 4, 5, 6});
		
		level.setOffset(50, 140);
		level.addPoints(d);
		level.addPolygon(p1);
		// 20-wide strips on the left (x 10) and right (x 210) walls from y 174 to 234, running 10
		// units below the bottom edge at y 224.
		level.addObstacle(new double[][]{{0.0, 174.0}, {20.0, 174.0}, {20.0, 234.0}, {0.0, 234.0}});
		level.addObstacle(new double[][]{{200.0, 174.0}, {220.0, 174.0}, {220.0, 234.0}, {200.0, 234.0}});
		
		pushLevel(level);
    }
    
    
    void addLevel32()
    {
    	Level level = new Level(32, 5, 9);
    	
    	// p1 is a diamond of radius 80 around (80, 80). p2 is a triangle that reuses row 1, the
    	// diamond's right tip (160, 80), and opens toward x 240.
    	double[][] d = {{80.0, 0.0}, {160.0, 80.0}, {80.0, 160.0}, {0.0, 80.0}, {240.0, 0.0}, {240.0, 160.0}};
		PointIndexPolygon p1 = new PointIndexPolygon(new int[]{0, 1, 2, 3});
		PointIndexPolygon p2 = new PointIndexPolygon(new int[]{1, 4, 5});
		
		level.setOffset(50, 140);
		level.addPoints(d);
		level.addPolygon(p1);
		level.addPolygon(p2);
		// A 20 by 20 box centred on that shared tip (160, 80).
		level.addObstacle(new double[][]{{150.0, 70.0}, {170.0, 70.0}, {170.0, 90.0}, {150.0, 90.0}});
		
		pushLevel(level);
    }
    
    void addLevel33()
    {
    	Level level = new Level(33, 5, 8);
    	
    	// p1 is an L shape and p2 the 104 square that fills its notch; they share rows 2, 3 and 4.
    	// Together they cover the square from (12, 12) to (220, 220).
    	double[][] d = {{12.0, 12.0}, {220.0, 12.0}, {220.0, 116.0}, {116.0, 116.0}, {116.0, 220.0}, {12.0, 220.0}, {220.0, 220.0}};
		PointIndexPolygon p1 = new PointIndexPolygon(new int[]{0, 1, 2, 3, 4, 5});
		PointIndexPolygon p2 = new PointIndexPolygon(new int[]{3, 2, 6, 4});
		
		level.setOffset(50, 140);
		level.addPoints(d);
		level.addPolygon(p1);
		level.addPolygon(p2);
		// A 120 by 24 strip over the right half of the top edge, and a 24 by 120 strip over the
		// lower half of the left edge; both straddle edges at 12.
		level.addObstacle(new double[][]{{116.0, 0.0}, {236.0, 0.0}, {236.0, 24.0}, {116.0, 24.0}});
		level.addObstacle(new double[][]{{0.0, 116.0}, {24.0, 116.0}, {24.0, 236.0}, {0.0, 236.0}});
		
		pushLevel(level);
    }
    
    void addLevel34()
    {
    	Level level = new Level(34, 6, 8);
    	
    	// A 160 by 80 rectangle and an 80 by 160 rectangle sharing row 1, (175, 8). Row 2, (175,
    	// 88), also lies on p2's left edge without being one of p2's indices.
    	double[][] d = {{15.0, 8.0}, {175.0, 8.0}, {175.0, 88.0}, {15.0, 88.0}, {255.0, 8.0}, {255.0, 168.0}, {175.0, 168.0}};
		PointIndexPolygon p1 = new PointIndexPolygon(new int[]{0, 1, 2, 3});
		PointIndexPolygon p2 = new PointIndexPolygon(new int[]{1, 4, 5, 6});
		
		level.setOffset(60, 150);
		level.addPoints(d);
		level.addPolygon(p1);
		level.addPolygon(p2);
		// The first strip covers the top-left of the wide rectangle's top edge, and the second
		// covers p2's top-right corner (255, 8). The small box wraps the point (175, 88) where the
		// two rectangles meet.
		level.addObstacle(new double[][]{{0.0, 0.0}, {95.0, 0.0}, {95.0, 16.0}, {0.0, 16.0}});
		level.addObstacle(new double[][]{{240.0, 0.0}, {270.0, 0.0}, {270.0, 16.0}, {240.0, 16.0}});
		level.addObstacle(new double[][]{{165.0, 78.0}, {185.0, 78.0}, {185.0, 95.0}, {165.0, 95.0}});
		
		pushLevel(level);
    }
    
    void addLevel35()
    {
    	Level level = new Level(35, 6, 10);
    	
    	// Same 160 square as addLevel3, with a different offset (80, 170) and constructor values 6
    	// and 10.
    	double[][] d = {{0.0, 0.0}, {160.0, 0.0}, {160.0, 160.0}, {0.0, 160.0}};
		PointIndexPolygon p1 = new PointIndexPolygon(new int[]{0, 1, 2, 3});
		
		level.setOffset(80, 170);
		level.addPoints(d);
		level.addPolygon(p1);
		
		pushLevel(level);
    }
    
    void addLevel36()
    {
    	Level level = new Level(36, 6, 7);
    	
    	// An H shape 240 square: two 80-wide columns joined by a band from y 80 to 160.
    	double[][] d = {{0.0, 0.0}, {80.0, 0.0}, {80.0, 80.0}, {160.0, 80.0}, {160.0, 0.0}, {240.0, 0.0}, {240.0, 240.0}, {160.0, 240.0}, {160.0, 160.0}, {80.0, 160.0}, {80.0, 240.0}, {0.0, 240.0}};
		PointIndexPolygon p1 = new PointIndexPolygon(new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11});
		
		level.setOffset(60, 120);
		level.addPoints(d);
		level.addPolygon(p1);
		// Four 16 by 16 boxes centred at x 67 or 172 and y 80 or 160, on the lines of the H's
		// inner corners but inside the columns.
		level.addObstacle(new double[][]{{59.0, 72.0}, {75.0, 72.0}, {75.0, 88.0}, {59.0, 88.0}});
		level.addObstacle(new double[][]{{164.0, 72.0}, {180.0, 72.0}, {180.0, 88.0}, {164.0, 88.0}});
		level.addObstacle(new double[][]{{164.0, 152.0}, {180.0, 152.0}, {180.0, 168.0}, {164.0, 168.0}});
		level.addObstacle(new double[][]{{59.0, 152.0}, {75.0, 152.0}, {75.0, 168.0}, {59.0, 168.0}});
		
		pushLevel(level);
    }
    
    void addLevel37()
    {
    	Level level = new Level(37, 4, 12);
    	
    	// Four triangles whose apex is the same row, 2 = (115, 108); their bases face up, right,
    	// down and left. The 3.00000000000000 entries are ordinary doubles equal to 3.
    	double[][] d = {{50.0, 0.0}, {180.0, 0.0}, {115.0, 108.0}, {219.0, 43.0}, {219.0, 173.0}, {180.0, 216.0}, {50.0, 216.0}, {3.00000000000000,43.0}, {3.00000000000000,173.0}};
		PointIndexPolygon p1 = new PointIndexPolygon(new int[]{0, 1, 2});
		PointIndexPolygon p2 = new PointIndexPolygon(new int[]{3,4,2});
		PointIndexPolygon p3 = new PointIndexPolygon(new int[]{5,6,2});
		PointIndexPolygon p4 = new PointIndexPolygon(new int[]{7,8,2});
		
		level.setOffset(55, 145);
		level.addPoints(d);
		level.addPolygon(p1);
		level.addPolygon(p2);
		level.addPolygon(p3);
		level.addPolygon(p4);
		// 12-wide strips on the left base x 3 (y 108 to 173) and the right base x 219 (y 43 to
		// 112), each covering part of that base.
		level.addObstacle(new double[][]{{0.0, 108.0}, {12.0, 108.0}, {12.0, 173.0}, {0.0, 173.0}});
		level.addObstacle(new double[][]{{216.0, 43.0}, {228.0, 43.0}, {228.0, 112.0}, {216.0, 112.0}});
		
		pushLevel(level);
    }
    
    void addLevel38()
    {
    	Level level = new Level(38, 9, 16);
    	
    	// p1 is a trapezoid 200 wide at y 100. p2's apex, row 4 = (110, 100), lies on p1's bottom
    	// edge, but it is a separate row, so the two polygons share no index.
    	double[][] d = {{60, 0.0}, {160.0, 0.0}, {210.0, 100.0}, {10.0, 100.0}, {110.0, 100.0}, {160.0, 200.0}, {60.0, 200.0}};
		PointIndexPolygon p1 = new PointIndexPolygon(new int[]{0, 1, 2, 3});
		PointIndexPolygon p2 = new PointIndexPolygon(new int[]{4,5,6});
		
		level.setOffset(60, 150);
		level.addPoints(d);
		level.addPolygon(p1);
		level.addPolygon(p2);
		// 20 by 20 boxes centred on p1's bottom corners (10, 100) and (210, 100), and 10 units
		// above p2's bottom corners at y 190.
		level.addObstacle(new double[][]{{0.0, 90.0}, {20.0, 90.0}, {20.0, 110.0}, {0.0, 110.0}});
		level.addObstacle(new double[][]{{200.0, 90.0}, {220.0, 90.0}, {220.0, 110.0}, {200.0, 110.0}});
		level.addObstacle(new double[][]{{50.0, 180.0}, {70.0, 180.0}, {70.0, 200.0}, {50.0, 200.0}});
		level.addObstacle(new double[][]{{150.0, 180.0}, {170.0, 180.0}, {170.0, 200.0}, {150.0, 200.0}});
		
		pushLevel(level);
    }
    
    void addLevel39()
    {
    	Level level = new Level(39, 7, 8);
    	
    	// A 256 square with triangular notches cut in from the right side, tip (170, 85), and from
    	// the left side, tip (85, 170).
    	double[][] d = {{0.0, 0.0}, {256.0, 0.0}, {170.0, 85.0}, {256.0, 85.0}, {256.0, 256.0}, {0.0, 256.0}, {85.0, 170.0}, {0.0, 170.0}};
		PointIndexPolygon p1 = new PointIndexPolygon(new int[]{0, 1, 2, 3, 4, 5, 6, 7});
		
		level.setOffset(30, 150);
		level.addPoints(d);
		level.addPolygon(p1);
		// The two 20 by 20 boxes are centred on those notch tips.
		level.addObstacle(new double[][]{{160.0, 75.0}, {180.0, 75.0}, {180.0, 95.0}, {160.0, 95.0}});
		level.addObstacle(new double[][]{{75.0, 160.0}, {95.0, 160.0}, {95.0, 180.0}, {75.0, 180.0}});
		
		pushLevel(level);
    }
    
    void addLevel40()
    {
    	Level level = new Level(40, 5, 6);
    	
    	// An L shape, 224 across, whose missing quarter is the bottom-left square below y 120 and
    	// left of x 112.
    	double[][] d = {{0.0, 8.0}, {224.0, 8.0}, {224.0, 232.0}, {112.0, 232.0}, {112.0, 120.0}, {0.0, 120.0}};
		PointIndexPolygon p1 = new PointIndexPolygon(new int[]{0, 1, 2, 3, 4, 5});
		
		level.setOffset(60, 150);
		level.addPoints(d);
		level.addPolygon(p1);
		// A strip across the top edge (y 8) from x 112 to 210, and a 40 by 40 box centred on the
		// inner corner (112, 120).
		level.addObstacle(new double[][]{{112.0, 0.0}, {210.0, 0.0}, {210.0, 16.0}, {112.0, 16.0}});
		level.addObstacle(new double[][]{{92.0, 100.0}, {132.0, 100.0}, {132.0, 140.0}, {92.0, 140.0}});
		
		pushLevel(level);
    }
    
    void addLevel41()
    {
    	Level level = new Level(41, 1, 4);
    	
    	// Two 100 by 200 rectangles side by side; both list rows 1 and 2, so they share the whole
    	// edge at x 100.
    	double[][] d = {{0.0, 0.0}, {100.0, 0.0}, {100.0, 200.0}, {0.0, 200.0}, {200.0, 0.0}, {200.0, 200.0}};
		PointIndexPolygon p1 = new PointIndexPolygon(new int[]{0, 1, 2, 3});
		PointIndexPolygon p2 = new PointIndexPolygon(new int[]{1,4,5,2});
		
		level.setOffset(80, 150);
		level.addPoints(d);
		level.addPolygon(p1);
		level.addPolygon(p2);
		// A horizontal Line on the bottom edge y 200, from x 50 to 150, centred under the shared
		// edge.
		level.addMirror(new Line(new Point(50,200), new Point(150,200)));
		
		pushLevel(level);
    }
    
    void addLevel42()
    {
    	Level level = new Level(42, 2, 8);
    	
    	// A 105 by 108 rectangle at the top right and a 110 by 104 rectangle at the bottom left,
    	// touching only at row 3, (110, 108).
    	double[][] d = {{110.0, 0.0}, {215.0, 0.0}, {215.0, 108.0}, {110.0, 108.0}, {110.0, 212.0}, {0.0, 212.0}, {0.0, 108.0}};
		PointIndexPolygon p1 = new PointIndexPolygon(new int[]{0, 1, 2, 3});
		PointIndexPolygon p2 = new PointIndexPolygon(new int[]{3,4,5,6});
		
		level.setOffset(60, 150);
		level.addPoints(d);
		level.addPolygon(p1);
		level.addPolygon(p2);
		// Both Lines run at 45 degrees through the two empty quarters: one top-left, from (20, 90)
		// to (90, 20), and one bottom-right, from (128, 195) to (195, 128).
		level.addMirror(new Line(new Point(20,90), new Point(90,20)));
		level.addMirror(new Line(new Point(128,195), new Point(195,128)));
		
		pushLevel(level);
    }
    
    void addLevel43()
    {
    	Level level = new Level(43, 1, 4);
    	
    	// A 188 square; all three Lines below lie beyond its right or bottom edge.
    	double[][] d = {{0.0, 0.0}, {188.0, 0.0}, {188.0, 188.0}, {0.0, 188.0}};
		PointIndexPolygon p1 = new PointIndexPolygon(new int[]{0, 1, 2, 3});
		
		level.setOffset(60, 150);
		level.addPoints(d);
		level.addPolygon(p1);
		// One diagonal Line sits to the right, one below and one off the bottom-right corner, each
		// spanning about 52 units in x and y.
		level.addMirror(new Line(new Point(234,70), new Point(286,122)));
		level.addMirror(new Line(new Point(70,234), new Point(122,286)));
		level.addMirror(new Line(new Point(286,234), new Point(234,286)));
		
		pushLevel(level);
    }
    
    void addLevel44()
    {
    	Level level = new Level(44, 4, 16);
    	
    	// Four 77 squares placed in the corners of a 235 by 233 area, sixteen rows, four per
    	// polygon.
    	double[][] d = {{0.0, 0.0}, {77.0, 0.0}, {77.0, 77.0}, {0.0, 77.0}, {158.0, 0.0}, {235.0, 0.0}, {235.0, 77.0}, {158.0, 77.0}, {158.0, 156.0}, {235.0, 156.0}, {235.0, 233.0}, {158.0, 233.0}, {0.0, 156.0}, {77.0, 156.0}, {77.0, 233.0}, {0.0, 233.0}};
		PointIndexPolygon p1 = new PointIndexPolygon(new int[]{0, 1, 2, 3});
		PointIndexPolygon p2 = new PointIndexPolygon(new int[]{4,5,6,7});
		PointIndexPolygon p3 = new PointIndexPolygon(new int[]{8,9,10,11});
		PointIndexPolygon p4 = new PointIndexPolygon(new int[]{12,13,14,15});
		
		level.setOffset(60, 120);
		level.addPoints(d);
		level.addPolygon(p1);
		level.addPolygon(p2);
		level.addPolygon(p3);
		level.addPolygon(p4);
		// Four 15 by 17 boxes sit midway in the gaps between neighbouring squares, and a 37 by 37
		// box covers the centre from 99 to 136.
		level.addObstacle(new double[][]{{110.0, 30.0}, {125.0, 30.0}, {125.0, 47.0}, {110.0, 47.0}});
		level.addObstacle(new double[][]{{187.0, 110.0}, {202.0, 110.0}, {202.0, 127.0}, {187.0, 127.0}});
		level.addObstacle(new double[][]{{110.0, 187.0}, {125.0, 187.0}, {125.0, 204.0}, {110.0, 204.0}});
		level.addObstacle(new double[][]{{32.0, 110.0}, {47.0, 110.0}, {47.0, 127.0}, {32.0, 127.0}});
		level.addObstacle(new double[][]{{99.0, 99.0}, {136.0, 99.0}, {136.0, 136.0}, {99.0, 136.0}});
		// The four Lines lie on the outer border lines (y 0, y 233, x 0, x 235), each spanning the
		// gap between two squares.
		level.addMirror(new Line(new Point(85,0), new Point(155,0)));
		level.addMirror(new Line(new Point(85,233), new Point(155,233)));
		level.addMirror(new Line(new Point(0,85), new Point(0,150)));
		level.addMirror(new Line(new Point(235,85), new Point(235,150)));
		
		pushLevel(level);
    }
    
    void addLevel45()
    {
    	Level level = new Level(45, 4, 6);
    	
    	// Twenty vertices: a 50-wide column from y 0 to 250 with 50 by 50 arms on both sides at y
    	// 50 to 100 and y 150 to 200.
    	double[][] d = {{50.0, 0.0}, {100.0, 0.0}, {100.0, 50.0}, {150.0, 50.0}, {150.0, 100.0}, {100.0, 100.0}, {100.0, 150.0}, {150.0, 150.0}, {150.0, 200.0}, {100.0, 200.0}, {100.0, 250.0}, {50.0, 250.0}, {50.0, 200.0}, {0.0, 200.0}, {0.0, 150.0}, {50.0, 150.0}, {50.0, 100.0}, {0.0, 100.0}, {0.0, 50.0}, {50.0, 50.0}};
		PointIndexPolygon p1 = new PointIndexPolygon(new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19});
		
		level.setOffset(90, 150);
		level.addPoints(d);
		level.addPolygon(p1);
		// A Line along the column's bottom end, from (100, 250) to (50, 250), listed right to
		// left.
		level.addMirror(new Line(new Point(100,250), new Point(50,250)));
		
		pushLevel(level);
    }
    
    void addLevel46()
    {
    	Level level = new Level(46, 5, 7);
    	
    	// The H outline of addLevel36 scaled to 270 with 90-unit cells.
    	double[][] d = {{0.0, 0.0}, {90.0, 0.0}, {90.0, 90.0}, {180.0, 90.0}, {180.0, 0.0}, {270.0, 0.0}, {270.0, 270.0}, {180.0, 270.0}, {180.0, 180.0}, {90.0, 180.0}, {90.0, 270.0}, {0.0, 270.0}};
		PointIndexPolygon p1 = new PointIndexPolygon(new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11});
		
		level.setOffset(90, 150);
		level.addPoints(d);
		level.addPolygon(p1);
		// Four small boxes beside the inner corners at y 90 and 180, placed inside the columns.
		level.addObstacle(new double[][]{{73.0, 86.0}, {85.0, 86.0}, {85.0, 100.0}, {73.0, 100.0}});
		level.addObstacle(new double[][]{{187.0, 86.0}, {199.0, 86.0}, {199.0, 100.0}, {187.0, 100.0}});
		level.addObstacle(new double[][]{{186.0, 176.0}, {199.0, 176.0}, {199.0, 190.0}, {186.0, 190.0}});
		level.addObstacle(new double[][]{{73.0, 176.0}, {85.0, 176.0}, {85.0, 190.0}, {73.0, 190.0}});
		// The two Lines span x 112 to 162 along the outer lines y 0 and y 270, inside the 90-wide
		// gap between the columns.
		level.addMirror(new Line(new Point(112,0), new Point(162,0)));
		level.addMirror(new Line(new Point(112,270), new Point(162,270)));

		pushLevel(level);
    }
    
    void addLevel47()
    {
    	Level level = new Level(47, 6, 16);
    	
    	// A square from 46 to 225, inset so the Lines below fit in the corners of a 270 area.
    	double[][] d = {{46.0, 46.0}, {225.0, 46.0}, {225.0, 225.0}, {46.0, 225.0}};
    	PointIndexPolygon p1 = new PointIndexPolygon(new int[]{0, 1, 2, 3});
    	
    	level.setOffset(90, 150);
    	level.addPoints(d);
    	level.addPolygon(p1);
    	// Each strip straddles one side of the square: top (y 46), right (x 225), bottom (near y
    	// 225) and left (x 46), at different positions along each side.
    	level.addObstacle(new double[][]{{125.0, 40.0}, {171.0, 40.0}, {171.0, 52.0}, {125.0, 52.0}});
    	level.addObstacle(new double[][]{{219.0, 100.0}, {231.0, 100.0}, {231.0, 146.0}, {219.0, 146.0}});
    	level.addObstacle(new double[][]{{99.0, 220.0}, {145.0, 220.0}, {145.0, 232.0}, {99.0, 232.0}});
    	level.addObstacle(new double[][]{{40.0, 128.0}, {52.0, 128.0}, {52.0, 174.0}, {40.0, 174.0}});
    	// Four diagonal Lines, one cutting across each corner of the 270 area outside the square.
    	level.addMirror(new Line(new Point(0,48), new Point(48,0)));
    	level.addMirror(new Line(new Point(223,0), new Point(270,49)));
    	level.addMirror(new Line(new Point(223,271), new Point(270,223)));
    	level.addMirror(new Line(new Point(0,223), new Point(46,271)));
    	
    	pushLevel(level);
    }
    
    void addLevel48()
    {
    	Level level = new Level(48, 8, 15);
    	
    	// A C shape 256 by 288 whose opening faces right, from x 80 to 256 between y 96 and 192.
    	double[][] d = {{0.0, 0.0}, {256.0, 0.0}, {256.0, 96.0}, {80.0, 96.0}, {80.0, 192.0}, {256.0, 192.0}, {256.0, 288.0}, {0.0, 288.0}};
    	PointIndexPolygon p1 = new PointIndexPolygon(new int[]{0, 1, 2, 3, 4, 5, 6, 7});
    	
    	level.setOffset(90, 150);
    	level.addPoints(d);
    	level.addPolygon(p1);
    	// The three vertical Lines at x 0, 80 and 256 share the y range 112 to 168, inside the
    	// opening's height.
    	level.addMirror(new Line(new Point(0,112), new Point(0,168)));
    	level.addMirror(new Line(new Point(80,112), new Point(80,168)));
    	level.addMirror(new Line(new Point(256,112), new Point(256,168)));
    	
    	pushLevel(level);
    }
    
    void addLevel49()
    {
    	Level level = new Level(49, 6, 14);
    	
    	// Two six-vertex outlines mirrored about a 3-unit gap near x 128. p1 bulges right and p2
    	// bulges left, and their inner edges are straight at x 80 and x 176.
    	double[][] d = {{0.0, 0.0}, {127.0, 0.0}, {80.0, 96.0}, {80.0, 192.0}, {127.0, 288.0}, {0.0, 288.0}, {130.0, 0.0}, {256.0, 0.0}, {256.0, 288.0}, {130.0, 288.0}, {176.0, 192.0}, {176.0, 96.0}};
    	PointIndexPolygon p1 = new PointIndexPolygon(new int[]{0, 1, 2, 3, 4, 5});
    	PointIndexPolygon p2 = new PointIndexPolygon(new int[]{6, 7, 8, 9, 10, 11});
    	
    	level.setOffset(90, 150);
    	level.addPoints(d);
    	level.addPolygon(p1);
    	level.addPolygon(p2);
    	// Lines on both outer walls (x 0 and 256) and on both inner straight edges (x 80 and 176),
    	// all from y 96 to 192.
    	level.addMirror(new Line(new Point(0,96), new Point(0,192)));
    	level.addMirror(new Line(new Point(80,96), new Point(80,192)));
    	level.addMirror(new Line(new Point(176,96), new Point(176,192)));
    	level.addMirror(new Line(new Point(256,96), new Point(256,192)));
    	
    	pushLevel(level);
    }
    
    /**
     * One of three builders with no setOffset call.
     */
    void addLevel50()
    {
    	Level level = new Level(50, 4, 12);
    	
    	// One 53-row table feeds three outlines: rows 0 to 18 for p1, 19 to 47 for p2 and 48 to 52
    	// for p3. The loops below adjust the x values before the table is handed over.
    	double[][] d = {{173.0, 0.0}, {225.0, 0.0}, {232.0, 8.5}, {239.0, 42.0}, {268.0, 46.0}, {287.0, 53.0}, {293.0, 70.0}, {283.0, 76.0}, {273.0, 178.0}, {261.0, 185.0}, {229.0, 185.0}, {212.0, 175.0}, {200.0, 77.0}, {191.0, 70.0}, {198.0, 57.0}, {222.0, 44.0}, {219.0, 21.0}, {212.0, 14.0}, {173.0, 14.0}, {83.27864045000419, 81.91547869638772}, {98.597008203373, 78.5545234436059}, {114.27672765822761, 78.24661330134977}, {129.7152359892059, 81.00358108370821}, {144.31923997916374, 86.71947806493056}, {157.52751594478673, 95.17464552954041}, {168.83247724800245, 106.04415613358528}, {177.79968056582376, 118.91030068024358}, {184.0845213036123, 133.2786404500042}, {187.4454765563941, 148.59700820337298}, {187.75338669865022, 164.2767276582276}, {184.9964189162918, 179.7152359892059}, {179.28052193506943, 194.31923997916374}, {170.8253544704596, 207.52751594478673}, {159.95584386641474, 218.83247724800245}, {147.08969931975645, 227.79968056582373}, {132.7213595499958, 234.0845213036123}, {117.40299179662702, 237.4454765563941}, {101.7232723417724, 237.75338669865022}, {86.2847640107941, 234.9964189162918}, {71.68076002083622, 229.2805219350694}, {58.47248405521329, 220.8253544704596}, {47.167522751997566, 209.95584386641474}, {38.20031943417629, 197.0896993197565}, {31.915478696387723, 182.72135954999584}, {28.554523443605888, 167.40299179662696}, {28.246613301349768, 151.7232723417724}, {31.003581083708198, 136.2847640107941}, {108.0, 158.0}, {98.0, 148.0}, {26.71947806493053, 111.68076002083635}, {35.1746455295404, 98.4724840552133}, {46.044156133585254, 87.16752275199757}, {58.91030068024362, 78.20031943417622}};
    	// Declared outside both loops so each can reuse it.
    	int i;
    	// Rows 0 to 18, the ones p1 uses, move 30 units left; row 0 goes from (173, 0) to (143,
    	// 0).
    	for(i=0; i<19; i++)
    	{
    		d[i][0] = d[i][0] - 30.0;
    	}
    	// Every later row, up to the last at index 52, moves 40 units left: row 19 goes from x
    	// 83.28 to 43.28, and row 47 from (108, 158) to (68, 158). The y values are untouched.
    	for(i=19; i<d.length; i++)
    	{
    		d[i][0] = d[i][0] - 40.0;
    	}
    	
    	PointIndexPolygon p1 = new PointIndexPolygon(new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18});
    	PointIndexPolygon p2 = new PointIndexPolygon(new int[]{19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 47});
    	PointIndexPolygon p3 = new PointIndexPolygon(new int[]{48, 49, 50, 51, 52});
    	
    	level.addPoints(d);
    	level.addPolygon(p1);
    	level.addPolygon(p2);
    	level.addPolygon(p3);
    	// The Line points are given directly and are not shifted by the loops above.
    	level.addMirror(new Line(new Point(103,93), new Point(170,50)));
    	level.addMirror(new Line(new Point(191,231), new Point(260,184)));
    	
    	pushLevel(level);
    }
    
    void addLevel51()
    {
    	Level level = new Level(51, 3, 12);
    	
    	// Four 80 squares in the corners of a 240 area, plus a diamond of radius 80 around (120,
    	// 120). The diamond's rows 16 to 19 sit at the midpoints of the gaps between squares.
    	double[][] d = {{0.0, 0.0}, {80.0, 0.0}, {80.0, 80.0}, {0.0, 80.0}, {160.0, 0.0}, {240.0, 0.0}, {240.0, 80.0}, {160.0, 80.0}, {160.0, 160.0}, {240.0, 160.0}, {240.0, 240.0}, {160.0, 240.0}, {0.0, 160.0}, {80.0, 160.0}, {80.0, 240.0}, {0.0, 240.0}, {40.0, 120.0}, {120.0,40.0}, {200.0, 120.0}, {120.0,200.0}};
    	PointIndexPolygon p1 = new PointIndexPolygon(new int[]{0, 1, 2, 3});
    	PointIndexPolygon p2 = new PointIndexPolygon(new int[]{4, 5, 6, 7});
    	PointIndexPolygon p3 = new PointIndexPolygon(new int[]{8, 9, 10, 11});
    	PointIndexPolygon p4 = new PointIndexPolygon(new int[]{12, 13, 14, 15});
    	PointIndexPolygon p5 = new PointIndexPolygon(new int[]{16, 17, 18, 19});
    	
    	level.setOffset(90, 150);
    	level.addPoints(d);
    	level.addPolygon(p1);
    	level.addPolygon(p2);
    	level.addPolygon(p3);
    	level.addPolygon(p4);
    	level.addPolygon(p5);
    	// Each Line lies on an outer border line and spans 82 to 158, the gap between two corner
    	// squares.
    	level.addMirror(new Line(new Point(240,82), new Point(240,158)));
    	level.addMirror(new Line(new Point(82,240), new Point(158,240)));
    	level.addMirror(new Line(new Point(0,82), new Point(0,158)));
    	level.addMirror(new Line(new Point(82,0), new Point(158,0)));
    	
    	pushLevel(level);
    }
    
    void addLevel52()
    {
    	Level level = new Level(52, 4, 8);
    	
    	// A triangle with apex (135, 0) and a base from x 46 to 223 at y 157.
    	double[][] d = {{135.0, 0.0}, {223.0, 157.0}, {46.0, 157.0}};
    	PointIndexPolygon p1 = new PointIndexPolygon(new int[]{0, 1, 2});
    	
    	level.setOffset(90, 150);
    	level.addPoints(d);
    	level.addPolygon(p1);
    	// 58-unit boxes centred near the base corners, at (52, 149) and (218, 148).
    	level.addObstacle(new double[][]{{23.0, 120.0}, {81.0, 120.0}, {81.0, 178.0}, {23.0, 178.0}});
    	level.addObstacle(new double[][]{{189.0, 116.0}, {247.0, 116.0}, {247.0, 180.0}, {189.0, 180.0}});
    	// Two diagonal Lines off the upper left and right sides, and a horizontal one 75 units
    	// below the base.
    	level.addMirror(new Line(new Point(0,77), new Point(46,0)));
    	level.addMirror(new Line(new Point(225,0), new Point(270,78)));
    	level.addMirror(new Line(new Point(87,232), new Point(182,232)));
    	
    	pushLevel(level);
    }
    
    void addLevel53()
    {
    	Level level = new Level(53, 6, 16);
    	
    	// A triangle 224 wide at y 0 with its apex at (112, 190).
    	double[][] d = {{0.0, 0.0}, {224.0, 0.0}, {112.0, 190.0}};
    	PointIndexPolygon p1 = new PointIndexPolygon(new int[]{0, 1, 2});
    	
    	level.setOffset(90, 150);
    	level.addPoints(d);
    	level.addPolygon(p1);
    	// This Line coincides exactly with the triangle's edge from row 1 to row 2.
    	level.addMirror(new Line(new Point(224,0), new Point(112,190)));
    	
    	pushLevel(level);
    }
    
    void addLevel54()
    {
    	Level level = new Level(54, 8, 13);
    	
    	// A cross whose central square runs from 96 to 144. Its four arms widen to 144 units at
    	// the outer edge, leaving V-shaped recesses between neighbouring arms.
    	double[][] d = {{48.0, 0.0}, {192.0, 0.0}, {144.0, 48.0}, {144.0, 96.0}, {192.0, 96.0}, {240.0, 48.0}, {240.0, 192.0}, {192.0, 144.0}, {144.0, 144.0}, {144.0, 192.0}, {192.0, 240.0}, {48.0, 240.0}, {96.0, 192.0}, {96.0, 144.0}, {48.0, 144.0}, {0.0, 192.0}, {0.0, 48.0}, {48.0, 96.0}, {96.0, 96.0}, {96.0, 48.0}};
    	PointIndexPolygon p1 = new PointIndexPolygon(new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13 ,14, 15, 16, 17, 18, 19});
    	
    	level.setOffset(90, 150);
    	level.addPoints(d);
    	level.addPolygon(p1);
    	// Four Lines centred on the outer ends of the arms, each 48 long, at y 0, x 240, y 240 and
    	// x 0.
    	level.addMirror(new Line(new Point(96,0), new Point(144,0)));
    	level.addMirror(new Line(new Point(240,96), new Point(240,144)));
    	level.addMirror(new Line(new Point(96,240), new Point(144,240)));
    	level.addMirror(new Line(new Point(0,96), new Point(0,144)));
    	// Four short diagonal Lines, each placed in one of the recesses between two arms.
    	level.addMirror(new Line(new Point(32,64), new Point(64,32)));
    	level.addMirror(new Line(new Point(208,64), new Point(176,32)));
    	level.addMirror(new Line(new Point(32,176), new Point(64,208)));
    	level.addMirror(new Line(new Point(208,176), new Point(176,208)));
    	
    	pushLevel(level);
    }
    
    void addLevel55()
    {
    	Level level = new Level(55, 8, 11);
    	
    	// A twelve-vertex outline that winds inward like a spiral, from the outer frame (0 to 262
    	// by 12 to 242) to the inner edges at x 100 to 198.
    	double[][] d = {{0.0, 12.0}, {262.0, 12.0}, {262.0, 242.0}, {100.0, 242.0}, {100.0, 111.0}, {165.0, 111.0}, {165.0, 175.0}, {198.0, 175.0}, {198.0, 77.0}, {67.0, 77.0}, {67.0, 207.0}, {0.0, 207.0}};
    	PointIndexPolygon p1 = new PointIndexPolygon(new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11});
    	
    	level.setOffset(90, 150);
    	level.addPoints(d);
    	level.addPolygon(p1);
    	// Five 24 by 24 boxes, each placed over an edge or corner of the spiral: top edge, right
    	// edge, corner (198, 175), corner (165, 111) and the x 67 edge.
    	level.addObstacle(new double[][]{{122.0, 0.0}, {146.0, 0.0}, {146.0, 24.0}, {122.0, 24.0}});
    	level.addObstacle(new double[][]{{252.0, 67.0}, {276.0, 67.0}, {276.0, 91.0}, {252.0, 91.0}});
    	level.addObstacle(new double[][]{{187.0, 164.0}, {211.0, 164.0}, {211.0, 188.0}, {187.0, 188.0}});
    	level.addObstacle(new double[][]{{154.0, 99.0}, {178.0, 99.0}, {178.0, 123.0}, {154.0, 123.0}});
    	level.addObstacle(new double[][]{{61.0, 131.0}, {85.0, 131.0}, {85.0, 155.0}, {61.0, 155.0}});
    	
    	pushLevel(level);
    }
    
    void addLevel56()
    {
    	Level level = new Level(56, 7, 12);
    	
    	// Two outlines sharing rows 3 and 4, the edge at x 123 from y 123 to 245. Row 2 is (61,
    	// 122), one unit above row 3's y.
    	double[][] d = {{0.0, 0.0}, {61.0, 0.0}, {61.0, 122.0}, {123.0, 123.0}, {123.0, 245.0}, {0.0, 245.0}, {184.0, 0.0}, {245.0, 0.0}, {245.0, 245.0}, {184.0, 123.0}};
    	PointIndexPolygon p1 = new PointIndexPolygon(new int[]{0, 1, 2, 3, 4, 5});
    	PointIndexPolygon p2 = new PointIndexPolygon(new int[]{6, 7, 8, 4, 3, 9});
    	
    	level.setOffset(90, 150);
    	level.addPoints(d);
    	level.addPolygon(p1);
    	level.addPolygon(p2);
    	// 24 by 24 boxes centred near (60, 124) and (185, 124), at the two ends of the first Line
    	// below.
    	level.addObstacle(new double[][]{{48.0, 112.0}, {72.0, 112.0}, {72.0, 136.0}, {48.0, 136.0}});
    	level.addObstacle(new double[][]{{173.0, 112.0}, {197.0, 112.0}, {197.0, 136.0}, {173.0, 136.0}});
    	// Horizontal Lines from x 72 to 173 at y 123 and along the bottom at y 245.
    	level.addMirror(new Line(new Point(72,123), new Point(173,123)));
    	level.addMirror(new Line(new Point(72,245), new Point(173,245)));
    	
    	pushLevel(level);
    }
    
    void addLevel57()
    {
    	Level level = new Level(57, 9, 20);
    	
    	// A triangle above two 121 by 106 rectangles; all three share row 2, (125, 107), and the
    	// rectangles also share row 5, (125, 213).
    	double[][] d = {{64.0, 0.0}, {186.0, 0.0}, {125.0, 107.0}, {246.0, 107.0}, {246.0, 213.0}, {125.0, 213.0}, {0.0, 107.0}, {0.0, 213.0}};
    	PointIndexPolygon p1 = new PointIndexPolygon(new int[]{0, 1, 2});
    	PointIndexPolygon p2 = new PointIndexPolygon(new int[]{2, 3, 4, 5});
    	PointIndexPolygon p3 = new PointIndexPolygon(new int[]{6, 2, 5, 7});
    	
    	level.setOffset(90, 150);
    	level.addPoints(d);
    	level.addPolygon(p1);
    	level.addPolygon(p2);
    	level.addPolygon(p3);
    	// Two diagonal Lines near the triangle's slanted sides, and two vertical ones on the outer
    	// walls x 0 and 246.
    	level.addMirror(new Line(new Point(13,88), new Point(50,21)));
    	level.addMirror(new Line(new Point(197,21), new Point(237,88)));
    	level.addMirror(new Line(new Point(0,131), new Point(0,194)));
    	level.addMirror(new Line(new Point(246,131), new Point(246,194)));
    	
    	pushLevel(level);
    }
    
    void addLevel58()
    {
    	Level level = new Level(58, 8, 12);
    	
    	// A 218 by 222 rectangle with a V notch cut into the middle of each side, sixteen
    	// vertices.
    	double[][] d = {{0.0, 0.0}, {55.0, 0.0}, {110.0, 58.0}, {167.0, 0.0}, {218.0, 0.0}, {218.0, 58.0}, {174.0, 113.0}, {218.0, 174.0}, {218.0, 222.0}, {167.0, 222.0}, {110.0, 170.0}, {58.0, 222.0}, {0.0, 222.0}, {0.0, 167.0}, {54.0, 112.0}, {0.0, 55.0}};
    	PointIndexPolygon p1 = new PointIndexPolygon(new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15});
    	
    	level.setOffset(90, 150);
    	level.addPoints(d);
    	level.addPolygon(p1);
    	// Each Line spans a notch along its side's line; the right-hand one sits at x 222, four
    	// units beyond the right edge at 218.
    	level.addMirror(new Line(new Point(64,0), new Point(158,0)));
    	level.addMirror(new Line(new Point(222,65), new Point(222,158)));
    	level.addMirror(new Line(new Point(64,222), new Point(158,222)));
    	level.addMirror(new Line(new Point(0,65), new Point(0,158)));
    	
    	pushLevel(level);
    }
    
    void addLevel59()
    {
    	Level level = new Level(59, 6, 9);
    	
    	// A 240 by 100 rectangle with a 48 by 50 notch cut up from the middle of its bottom edge.
    	double[][] d = {{0.0, 0.0}, {240.0, 0.0}, {240.0, 100.0}, {144.0, 100.0}, {144.0, 50.0}, {96.0, 50.0}, {96.0, 100.0}, {0.0, 100.0}};
    	PointIndexPolygon p1 = new PointIndexPolygon(new int[]{0, 1, 2, 3, 4, 5, 6, 7});
    	
    	level.setOffset(90, 150);
    	level.addPoints(d);
    	level.addPolygon(p1);
    	// A 24 by 24 box centred on the right edge at (240, 50).
    	level.addObstacle(new double[][]{{228.0, 38.0}, {252.0, 38.0}, {252.0, 62.0}, {228.0, 62.0}});
    	// One Line covers the top edge from x 0 to 95; the other sits inside the notch, 8 units
    	// below its top at y 58.
    	level.addMirror(new Line(new Point(0,0), new Point(95,0)));
    	level.addMirror(new Line(new Point(98,58), new Point(142,58)));
    	
    	pushLevel(level);
    }
    
    void addLevel60()
    {
    	Level level = new Level(60, 12, 40);
    	
    	// Same plus outline as addLevel25, with constructor values 12 and 40 and no obstacles or
    	// mirrors.
    	double[][] d = {{80.0, 0.0}, {160.0, 0.0}, {160.0, 80.0}, {240.0, 80.0}, {240.0, 160.0}, {160.0, 160.0}, {160.0, 240.0}, {80.0, 240.0}, {80.0, 160.0}, {0.0, 160.0}, {0.0, 80.0}, {80.0, 80.0}};
    	PointIndexPolygon p1 = new PointIndexPolygon(new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11});
    	
    	level.setOffset(90, 150);
    	level.addPoints(d);
    	level.addPolygon(p1);
    	
    	pushLevel(level);
    }
    
    void addLevel61()
    {
    	Level level = new Level(61, 3, 8);
    	
    	// A right triangle with its right angle at (224, 0).
    	double[][] d = {{112.0, 0.0}, {224.0, 200.0}, {224.0, 0.0}};
    	PointIndexPolygon p1 = new PointIndexPolygon(new int[]{0, 1, 2});
    	
    	level.setOffset(90, 150);
    	level.addPoints(d);
    	level.addPolygon(p1);
    	// First use of addOnceMirror; the Line runs from x 48 to 128 along y 0 and overlaps the
    	// triangle's top edge only from 112 to 128.
    	level.addOnceMirror(new Line(new Point(48,0), new Point(128,0)));
    	
    	pushLevel(level);
    }
    
    void addLevel62()
    {
    	Level level = new Level(62, 4, 12);
    	
    	// A 256 by 180 rectangle.
    	double[][] d = {{0.0, 0.0}, {256.0, 0.0}, {256.0, 180.0}, {0.0, 180.0}};
    	PointIndexPolygon p1 = new PointIndexPolygon(new int[]{0, 1, 2, 3});
    	
    	level.setOffset(90, 150);
    	level.addPoints(d);
    	level.addPolygon(p1);
    	// Once-mirrors along part of the top edge, the bottom edge and the left edge.
    	level.addOnceMirror(new Line(new Point(16,0), new Point(112,0)));
    	level.addOnceMirror(new Line(new Point(16,180), new Point(112,180)));
    	level.addOnceMirror(new Line(new Point(0,16), new Point(0,164)));
    	
    	pushLevel(level);
    }
    
    void addLevel63()
    {
    	Level level = new Level(63, 4, 12);
    	
    	// A 200 square inset by 16.
    	double[][] d = {{16.0, 16.0}, {216.0, 16.0}, {216.0, 216.0}, {16.0, 216.0}};
    	PointIndexPolygon p1 = new PointIndexPolygon(new int[]{0, 1, 2, 3});
    	
    	level.setOffset(90, 150);
    	level.addPoints(d);
    	level.addPolygon(p1);
    	// Once-mirrors cutting diagonally across the bottom-left and top-right corners outside the
    	// square.
    	level.addOnceMirror(new Line(new Point(0,184), new Point(48,232)));
    	level.addOnceMirror(new Line(new Point(168,0), new Point(232,48)));
    	
    	pushLevel(level);
    }
    
    void addLevel64()
    {
    	Level level = new Level(64, 4, 8);
    	
    	// Seven rows, all used in table order by the one polygon.
    	double[][] d = {{0.0, 100.0}, {96.0, 192.0}, {0.0, 294.0}, {0.0, 294.0}, {100.0, 192.0}, {197.0, 0.0}, {0.0, 197.0}};
    	PointIndexPolygon p1 = new PointIndexPolygon(new int[]{0, 1, 2, 3, 4, 5, 6});
    	
    	level.setOffset(90, 150);
    	level.addPoints(d);
    	level.addPolygon(p1);
    	// Two 16 by 16 obstacles.
    	level.addObstacle(new double[][]{{123.0, 94.0}, {139.0, 94.0}, {139.0, 110.0}, {123.0, 110.0}});
    	level.addObstacle(new double[][]{{189.0, 25.0}, {205.0, 25.0}, {205.0, 41.0}, {189.0, 41.0}});
    	// Four once-mirrors: two horizontal, one vertical and one diagonal.
    	level.addOnceMirror(new Line(new Point(158,0), new Point(235,0)));
    	level.addOnceMirror(new Line(new Point(158,197), new Point(235,197)));
    	level.addOnceMirror(new Line(new Point(288,61), new Point(288,139)));
    	level.addOnceMirror(new Line(new Point(120,77), new Point(171,24)));
    	
    	pushLevel(level);
    }
    
    void addLevel65()
    {
    	Level level = new Level(65, 10, 24);
    	
    	// Four L-shaped hexagons, one per quadrant, with inner corners at (72, 72), (200, 72),
    	// (200, 200) and (72, 200). Neighbouring shapes are separated by a 2-unit gap (135 to
    	// 137).
    	double[][] d = {{8.0, 8.0}, {135.0, 8.0}, {135.0, 72.0}, {72.0, 72.0}, {72.0, 135.0}, {8.0, 135.0}, {137.0, 8.0}, {264.0, 8.0}, {264.0, 135.0}, {200.0, 135.0}, {200.0, 72.0}, {137.0, 72.0}, {200.0, 137.0}, {264.0, 137.0}, {264.0, 264.0}, {137.0, 264.0}, {137.0, 200.0}, {200.0, 200.0}, {8.0, 137.0}, {72.0, 137.0}, {72.0, 200.0}, {135.0, 200.0}, {135.0, 264.0}, {8.0, 264.0}};
    	PointIndexPolygon p1 = new PointIndexPolygon(new int[]{0, 1, 2, 3, 4, 5});
    	PointIndexPolygon p2 = new PointIndexPolygon(new int[]{6, 7, 8, 9, 10, 11});
    	PointIndexPolygon p3 = new PointIndexPolygon(new int[]{12, 13, 14, 15, 16, 17});
    	PointIndexPolygon p4 = new PointIndexPolygon(new int[]{18, 19, 20, 21, 22, 23});
    	
    	level.setOffset(90, 150);
    	level.addPoints(d);
    	level.addPolygon(p1);
    	level.addPolygon(p2);
    	level.addPolygon(p3);
    	level.addPolygon(p4);
    	// Eight 16 by 16 boxes: four centred on the L shapes' inner corners, and four centred on
    	// the outer ends of the gaps between shapes.
    	level.addObstacle(new double[][]{{128.0, 0.0}, {144.0, 0.0}, {144.0, 16.0}, {128.0, 16.0}});
    	level.addObstacle(new double[][]{{64.0, 64.0}, {80.0, 64.0}, {80.0, 80.0}, {64.0, 80.0}});
    	level.addObstacle(new double[][]{{192.0, 64.0}, {208.0, 64.0}, {208.0, 80.0}, {192.0, 80.0}});
    	level.addObstacle(new double[][]{{0.0, 128.0}, {16.0, 128.0}, {16.0, 144.0}, {0.0, 144.0}});
    	level.addObstacle(new double[][]{{256.0, 128.0}, {272.0, 128.0}, {272.0, 144.0}, {256.0, 144.0}});
    	level.addObstacle(new double[][]{{64.0, 192.0}, {80.0, 192.0}, {80.0, 208.0}, {64.0, 208.0}});
    	level.addObstacle(new double[][]{{192.0, 192.0}, {208.0, 192.0}, {208.0, 208.0}, {192.0, 208.0}});
    	level.addObstacle(new double[][]{{128.0, 256.0}, {144.0, 256.0}, {144.0, 272.0}, {128.0, 272.0}});
    	// Vertical Lines at x 72, 136 and 200; the middle one runs down the vertical gap between
    	// the shapes.
    	level.addMirror(new Line(new Point(72,104), new Point(72,168)));
    	level.addMirror(new Line(new Point(136,72), new Point(136,168)));
    	level.addMirror(new Line(new Point(200,72), new Point(200,168)));
    	
    	pushLevel(level);
    }
    
    void addLevel66()
    {
    	Level level = new Level(66, 4, 10);
    	
    	// Two right triangles that touch only at row 2, (80, 96).
    	double[][] d = {{0.0, 0.0}, {80.0, 0.0}, {80.0, 96.0}, {240.0, 288.0}, {80.0, 288.0}};
    	PointIndexPolygon p1 = new PointIndexPolygon(new int[]{0, 1, 2});
    	PointIndexPolygon p2 = new PointIndexPolygon(new int[]{2, 3, 4});
    	
    	level.setOffset(90, 150);
    	level.addPoints(d);
    	level.addPolygon(p1);
    	level.addPolygon(p2);
    	// One once-mirror lies on the left wall. The second is parallel to p2's slanted edge
    	// (slope 96/80 = 192/160 = 1.2) but offset from it. The third lies on p2's bottom edge at
    	// y 288.
    	level.addOnceMirror(new Line(new Point(0,16), new Point(0,128)));
    	level.addOnceMirror(new Line(new Point(128,144), new Point(208,240)));
    	level.addOnceMirror(new Line(new Point(96,288), new Point(240,288)));
    	
    	pushLevel(level);
    }
    
    void addLevel67()
    {
    	Level level = new Level(67, 9, 14);
    	
    	// An octagon about 294 across with 45-degree corner edges.
    	double[][] d = {{96.0, 0.0}, {200.0, 0.0}, {294.0, 96.0}, {294.0, 196.0}, {198.0, 292.0}, {99.0, 292.0}, {0.0, 196.0}, {0.0, 96.0}};
    	PointIndexPolygon p1 = new PointIndexPolygon(new int[]{0, 1, 2, 3, 4, 5, 6, 7});
    	
    	level.setOffset(90, 150);
    	level.addPoints(d);
    	level.addPolygon(p1);
    	// Two once-mirrors running near, and roughly parallel to, the top-right and bottom-left
    	// slanted edges.
    	level.addOnceMirror(new Line(new Point(208,6), new Point(288,90)));
    	level.addOnceMirror(new Line(new Point(8,208), new Point(90,285)));
    	
    	pushLevel(level);
    }
    
    void addLevel68()
    {
    	Level level = new Level(68, 9, 16);
    	
    	// A sixteen-vertex star-like outline within roughly 12 to 304 on both axes.
    	double[][] d = {{86.0, 16.0}, {160.0, 88.0}, {240.0, 16.0}, {240.0, 80.0}, {304.0, 88.0}, {240.0, 160.0}, {304.0, 234.0}, {240.0, 240.0}, {240.0, 312.0}, {160.0, 240.0}, {88.0, 304.0}, {88.0, 240.0}, {12.0, 240.0}, {80.0, 160.0}, {12.0, 88.0}, {88.0, 88.0}};
    	PointIndexPolygon p1 = new PointIndexPolygon(new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15});
    	
    	level.setOffset(90, 150);
    	level.addPoints(d);
    	level.addPolygon(p1);
    	// Four 24 by 24 boxes, each centred near one outer point of the outline: (86, 16), (12,
    	// 88), (12, 240) and (88, 304).
    	level.addObstacle(new double[][]{{74.0, 0.0}, {98.0, 0.0}, {98.0, 24.0}, {74.0, 24.0}});
    	level.addObstacle(new double[][]{{0.0, 75.0}, {24.0, 75.0}, {24.0, 99.0}, {0.0, 99.0}});
    	level.addObstacle(new double[][]{{0.0, 224.0}, {24.0, 224.0}, {24.0, 248.0}, {0.0, 248.0}});
    	level.addObstacle(new double[][]{{72.0, 296.0}, {96.0, 296.0}, {96.0, 320.0}, {72.0, 320.0}});
    	
    	// Last level pushed, so with an empty list beforehand it ends up at index 67 and answers
    	// getLevel(68).
    	pushLevel(level);
    }
}
