/*
 * Maps SliceSliceApplication.mVGAType to a game window size in pixels: WVGA gives 480 by 800,
 * FWVGA gives 480 by 854, and HVGA or any other value gives 320 by 480.
 */
package com.privalor.slice;

public class Constants {

	static final int HVGA		= 1;
	static final int WVGA		= 2;
	static final int FWVGA		= 3;
	
	public Constants() {}
	
	public int getGameWindowWidth() {
		int v = (SliceSliceApplication.mVGAType == WVGA) ? 480 :
				(SliceSliceApplication.mVGAType == FWVGA) ? 480 :
				(SliceSliceApplication.mVGAType == HVGA) ? 320 : 320;
		
		return v;
	}
	
	public int getGameWindowHeight() {
		int v = (SliceSliceApplication.mVGAType == WVGA) ? 800 :
		(SliceSliceApplication.mVGAType == FWVGA) ? 854 :
		(SliceSliceApplication.mVGAType == HVGA) ? 480 : 480;

		return v;
	}
}
