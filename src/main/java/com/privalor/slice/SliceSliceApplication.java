/*
 * Keeps process-wide static state for the game, including constants, a graph, level data, audio,
 * and screen-density and screen-size classification.
 */
package com.privalor.slice;

import android.app.Application;
import android.util.DisplayMetrics;
import android.view.Display;

import com.privalor.slice.math.Graph;
import com.telrora.rokon.audio.RokonAudio;

public class SliceSliceApplication extends Application{
	
	public static final int MAX_LEVEL = 60;
	
	public static Constants constants = new Constants();
	public static Graph mGraph = new Graph();
	public static LevelData mLevelData;
	
	public static final int DISPLAY_HDPI = 1;
	public static final int DISPLAY_MDPI = 2;
	public static final int DISPLAY_UNKONW = 0;
	public static DisplayMetrics mDisplayMetrics = null;
	public static Display mDisplay = null;
	public static Integer mDisplayMode = null;
	public static Integer mVGAType = DISPLAY_HDPI;
	
	public static final int UNKONW_VGA = 0;
	public static final int HVGA = 1;
	public static final int WVGA = 2;
	public static final int FWVGA = 3;
	
	public static RokonAudio audio = new RokonAudio();
	
	@Override
	public void onCreate() {
		super.onCreate();
		
		
	}
	
	/**
	 * Caches its first result; later calls return it even if the metrics change. It needs
	 * mDisplayMetrics and mDisplay set beforehand and returns -1 until then. For example, density
	 * 1.5 with height times density equal to 800 gives DISPLAY_HDPI and sets mVGAType to WVGA.
	 */
	public static int getDisplayMode(){
		if (mDisplayMode != null)
			return mDisplayMode;
		else if(mDisplayMetrics != null){
			if (Math.abs(mDisplayMetrics.density - (float)1.0) < 0.001){
				mDisplayMode = DISPLAY_MDPI;
				if (Math.abs(mDisplay.getHeight()*mDisplayMetrics.density - 480) < 1.0){
					mVGAType = HVGA;
				}else{
					mVGAType = UNKONW_VGA;
				}
				
			}else if(Math.abs(mDisplayMetrics.density - 1.5) < 0.001){
				mDisplayMode = DISPLAY_HDPI;
				if (Math.abs(mDisplay.getHeight()*mDisplayMetrics.density - 800) < 1.0){
					mVGAType = WVGA;
				}else if(Math.abs(mDisplay.getHeight()*mDisplayMetrics.density - 854) < 1.0){
					mVGAType = FWVGA;
				}else{
					mVGAType = UNKONW_VGA;
				}
			}else{
				mDisplayMode = DISPLAY_UNKONW;
				mVGAType = UNKONW_VGA;
			}
			return mDisplayMode;
		}else{
			return -1;
		}
	}
}
