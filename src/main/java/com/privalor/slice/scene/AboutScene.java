/*
 * Shows an about screen with a fixed background, title, version label, buttons and a boxed
 * picture, and plays a short demo over the picture. In the demo a dashed guide line with a gesture
 * sprite is traced across the picture, then redrawn as a solid line, and then the picture splits
 * into two halves that drift apart. Layer 0 holds static sprites added once in the constructor,
 * while layer 1 is cleared and rebuilt on every frame of the demo. onGameLoop drives three timed
 * phases through shared start-time, duration and speed fields, and each phase's end starts the
 * next. nextAnimation and beginnextAnimation let the activity reset and replay the demo, and
 * touches are matched against rectangles recorded by addTouchRegin.
 */
package com.privalor.slice.scene;

import android.graphics.Rect;

import com.privalor.slice.SliceSliceApplication;
import com.privalor.slice.Textures;
import com.privalor.slice.activity.MainActiviy;
import com.privalor.slice.object.DashLine;
import com.telrora.rokon.DrawableObject;
import com.telrora.rokon.Scene;
import com.telrora.rokon.Sprite;
import com.telrora.rokon.Texture;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class AboutScene extends Scene {
	private MainActiviy mActivity;
	private Sprite mLeftPage;
	private Sprite mRightPage;
	private Sprite msBackButton;
	private Sprite msAboutTitle;
	private Sprite msVersion;
	private Sprite msHowToPlayButton;
	private Sprite msCredit;
	private Sprite kuang;
	private Sprite dan;
	int mLeft ;
	int mTop ;
	private Sprite mQutarSprite;
	private Sprite mHighQutarSprite;
	private Sprite mBelowQutarSprite;
	private Sprite mGestureSprite;
	int mTop1;
	int mTop2;
	int x0;
	int y0;
	int x3;
	int y3;

	/**
	 * Touch rectangles are keyed by each sprite's bounds at registration time. Rect compares by
	 * its four edges, so two sprites with identical bounds share one entry and the later one wins,
	 * and a sprite moved afterwards keeps its old region.
	 */
	private Map<Rect, DrawableObject> mTouchRegion = new HashMap<Rect, DrawableObject>();
	
	public AboutScene(MainActiviy activity){
		super(2, 20);
		mActivity = activity;
		// HVGA gets a 4 px line with 2 px of extra length, and every other resolution gets 8 px
		// and 3 px; drawLine and drawDashLine use these values.
		if(SliceSliceApplication.mVGAType.intValue() == SliceSliceApplication.HVGA){
			mLineWidth = 4;
			mDeltaDis = 2;
		}
		else{
			mLineWidth = 8;
			mDeltaDis = 3;
		}
				
		mLeftPage = new Sprite(0, 0, Textures.leftBackgroundTexture.getWidth(), SliceSliceApplication.constants.getGameWindowHeight());
		mLeftPage.setTexture(Textures.leftBackgroundTexture);
		mRightPage = new Sprite(SliceSliceApplication.constants.getGameWindowWidth()-  Textures.rightBackgroundTexture.getWidth(), 0, Textures.rightBackgroundTexture.getWidth(),
				SliceSliceApplication.constants.getGameWindowHeight());
		mRightPage.setTexture(Textures.rightBackgroundTexture);
		
		msBackButton = new Sprite(0, 0, Textures.backTexture.getWidth(), Textures.backTexture.getHeight());
		msBackButton.setTexture(Textures.backTexture);
		addTouchRegin(msBackButton);	
		msAboutTitle=  new Sprite(getAboutTitleX(), getAboutTitleY(), Textures.about_aboutTexture.getWidth(), Textures.about_aboutTexture.getHeight());
		msAboutTitle.setTexture(Textures.about_aboutTexture);
		 // The version label is pinned to the bottom-right corner by subtracting its texture size
		 // from the window size.
		 msVersion= new Sprite(SliceSliceApplication.constants.getGameWindowWidth()-Textures.about_versionTexture.getWidth(), SliceSliceApplication.constants.getGameWindowHeight()-Textures.about_versionTexture.getHeight(), Textures.about_versionTexture.getWidth(), Textures.about_versionTexture.getHeight());
		 msVersion.setTexture(Textures.about_versionTexture);
		 msHowToPlayButton= new Sprite(0, getHowToPlayButtonY(), Textures.about_howtoplayTexture.getWidth(), Textures.about_howtoplayTexture.getHeight());
		 msHowToPlayButton.setTexture(Textures.about_howtoplayTexture);
		 msCredit=  new Sprite(0, getCreditY(), Textures.about_creditTexture.getWidth(), Textures.about_creditTexture.getHeight());
		 msCredit.setTexture(Textures.about_creditTexture);
		 
		 kuang = new Sprite(getKuangX(), getKuangY(), Textures.about_kuangTexture.getWidth(), Textures.about_kuangTexture.getHeight());
		 kuang.setTexture(Textures.about_kuangTexture);
		 dan = new Sprite(getDanX(), getDanY(), Textures.about_danTexture.getWidth(), Textures.about_danTexture.getHeight());
		 dan.setTexture(Textures.about_danTexture);
		 
		 // Centres the whole picture in the box as the box centre minus half the texture size,
		 // truncated to int. Both halves start at the same left edge.
		 mLeft = (int)(kuang.getX()+kuang.getWidth()/2.0F-Textures.about_qutarTexture.getWidth()/2);
		 mTop = (int)(kuang.getY()+kuang.getHeight()/2.0F-Textures.about_qutarTexture.getHeight()/2);
		 mQutarSprite = new Sprite(mLeft , mTop  ,Textures.about_qutarTexture.getWidth(), Textures.about_qutarTexture.getHeight() );
		 mQutarSprite.setTexture(Textures.about_qutarTexture);
		 mHighQutarSprite = new Sprite(mLeft , mTop  ,Textures.about_half_qutarTexture.getWidth(), Textures.about_half_qutarTexture.getHeight() );
		 mHighQutarSprite.setTexture(Textures.about_half_qutarTexture);
		 mBelowQutarSprite = new Sprite(mLeft , mTop  ,Textures.about_half_qutarTexture.getWidth(), Textures.about_half_qutarTexture.getHeight() );
		 // The lower half reuses the upper half's texture turned 180 degrees about its centre,
		 // then is moved down by the half's height less 39.
		 mBelowQutarSprite.rotateAboutCentre();
		 mBelowQutarSprite.rotate(180);
		 mBelowQutarSprite.setTexture(Textures.about_half_qutarTexture);

		 mBelowQutarSprite.setXY(mLeft, mTop+mHighQutarSprite.getHeight()-39);
		
		 mGestureSprite = new Sprite(0  , 0  ,Textures.about_gestureTexture.getWidth(), Textures.about_gestureTexture.getHeight() );
		 mGestureSprite.setTexture(Textures.about_gestureTexture);
		 
		 mTop1 = mTop;
		 // mTop1 and mTop2 are the resting tops of the halves. The split phase offsets from them
		 // on each frame, so every replay starts from the same place.
		 mTop2 = (int) (mTop +mHighQutarSprite.getHeight()-39);
		// (x1, y1) is the lower-left of the upper half and (x2, y2) is its right edge at the lower
		// half's top. For a 100×80 half, y1 = mTop+80, y2 = mTop+41 and k = -0.39, so x0 =
		// mLeft-20, y0 = (int)(mTop+87.8), and the cut rises from left to right.
		int y1 = (int)(mTop+mHighQutarSprite.getHeight());
		int x1 = mLeft;
		int y2 = mTop2;
		int x2 = (int)(mLeft +mHighQutarSprite.getWidth());
		//slope of the cut line, which is then extended 20 pixels beyond each side
		float k = (float)(y2-y1)/(x2-x1);
		x0 = x1 - 20;
		y0 = (int) (y1- (x1-x0) * k);
		x3 = x2 + 20;
		y3 = (int) (y2+ (x3-x2) * k);
		
		// Static page sprites go on layer 0 and the whole picture on layer 1. Starting the dash
		// phase here makes the demo play as soon as the scene exists.
		add(0, mRightPage);
		add(0, mLeftPage);
		add(0, msBackButton);
		add(0,msAboutTitle);
		add(0,kuang);
		add(0, msHowToPlayButton);
		add(0, msCredit);
		add(0,dan);
		add(0,msVersion);
		add(1,mQutarSprite);
		doDashLineAnimation();
		
		
	}
	/**
	 * Resets layer 1 to the whole picture and asks the activity's handler for message 10 one
	 * second later.
	 */
	public void nextAnimation(){
		clearLayer(1);
		add(1, mQutarSprite);
        mActivity.mHandler.sendEmptyMessageDelayed(10, 1000);
	}
	/**
	 * Restarts the demo from the dash phase. No other reset is needed because the split positions
	 * are recomputed from mTop1 and mTop2.
	 */
	public void beginnextAnimation(){
		doDashLineAnimation();
	}
	long mAnimationTime;
	float mDrawLineSpeedX;
	float mDrawLineSpeedY;
	long mPhaseStartTime;
	boolean mDoDashLineAnimation = false;
	boolean mDoRedLineAnimation = false;
	boolean mSplitAnimation = false;
	
	@Override
	public void onGameLoop()
	{
		// The three blocks run in order within one frame, so when a phase ends its successor runs
		// in the same frame with deltaTime near 0. At that point the red line is under 1 px and
		// drawLine draws nothing, and the split shows the halves at rest.
		if(mDoDashLineAnimation){
			long now = System.currentTimeMillis();
			long deltaTime = now - mPhaseStartTime;
			if(deltaTime < mAnimationTime)
			{
				clearLayer(1);
				add(1,mQutarSprite);
				add(1,mGestureSprite);
				// The tip moves linearly; at 500 ms it is halfway from (x0, y0) toward (x3, y3).
				// Passing null makes drawDashLine allocate a new DashLine on each frame.
				drawDashLine(1,x0, y0,x0 + mDrawLineSpeedX*deltaTime, y0 + mDrawLineSpeedY*deltaTime,Textures.dashtextureTexture,null);
				// The gesture sprite follows the tip, shifted by fixed offsets.
				mGestureSprite.setXY(x0 + mDrawLineSpeedX*deltaTime - 32, y0 + mDrawLineSpeedY*deltaTime -4);
			}
			else
			{
				mDoDashLineAnimation = false;
				clearLayer(1);
				add(1,mQutarSprite);
				doRedLineAnimation();
			}
		}
		if(mDoRedLineAnimation){
			long now = System.currentTimeMillis();
			long deltaTime = now - mPhaseStartTime;
			if(deltaTime < mAnimationTime)
			{
				clearLayer(1);
				add(1,mQutarSprite);
				drawLine(1,x0, y0,x0 + mDrawLineSpeedX*deltaTime, y0 + mDrawLineSpeedY*deltaTime);
			}
			else
			{
				mDoRedLineAnimation = false;
				doSplitAnimation();
			}
		}
		if(mSplitAnimation){
			long now = System.currentTimeMillis();
			long deltaTime = now - mPhaseStartTime;
			if(deltaTime < mAnimationTime)
			{
				clearLayer(1);
				// deltaTime/100 is integer division, so each half moves 1 px per 100 ms. At 350 ms
				// the top half is 3 px up and the lower half 3 px down, and neither moves more
				// than 4 px before the 500 ms phase ends.
				mHighQutarSprite.setXY(mLeft, mTop1-deltaTime/100);
				mBelowQutarSprite.setXY(mLeft, mTop2+deltaTime/100);
				add(1,mHighQutarSprite);
				add(1,mBelowQutarSprite);
			}
			else
			{
				mSplitAnimation = false;
				// Layer 1 keeps the last split frame, and message 9 goes to the activity's handler
				// two seconds later.
				mActivity.mHandler.sendEmptyMessageDelayed(9, 2000);
			}
		}
	}

 void doDashLineAnimation(){

		// Speeds are in pixels per millisecond, so the line spans x0 to x3 in exactly the 1000 ms
		// duration set below.
		mDrawLineSpeedX = (float) ((x3 - x0) / 1000.0);
		mDrawLineSpeedY = (float) ((y3 - y0) / 1000.0);
		mPhaseStartTime = System.currentTimeMillis();
		mAnimationTime = 1000;
		mDoDashLineAnimation = true;
 }
 void doRedLineAnimation(){

		// Uses the same path and timing as the dash phase, so the solid line retraces the guide.
		mDrawLineSpeedX = (float) ((x3 - x0) / 1000.0);
		mDrawLineSpeedY = (float) ((y3 - y0) / 1000.0);
		mPhaseStartTime = System.currentTimeMillis();
		mAnimationTime = 1000;
		mDoRedLineAnimation = true;
 }
 /**
  * The split keeps its own 500 ms duration. mAnimationTime and mPhaseStartTime are shared
  * by all phases, so only one phase flag should be set at a time.
  */
 void doSplitAnimation(){
	 	clearLayer(1);
		add(1, mHighQutarSprite);
		add(1, mBelowQutarSprite);
		mPhaseStartTime = System.currentTimeMillis();
		mSplitAnimation = true;
		mAnimationTime = 500;
 }

	@Override
	public void onPause()
	{

	}

	@Override
	public void onReady()
	{

	}

	@Override
	public void onResume()
	{

	}

	@Override
	public void onTouch(float x, float y, int action, int pointerCount, int pointerId)
	{

		// Only action 1 is handled. The hit sprite is compared by identity with the back button,
		// which leads to the options scene.
		if (action == 1) {

			DrawableObject object = getTouchObject((int) x, (int) y);
			if(object == this.msBackButton){
				mActivity.moveToScene(MainActiviy.MAIN_ACTIVITY_OPTIONS_SCENE, 0);
			}
		}
	}
	
	public void addTouchRegin(DrawableObject sprite){
		// The rectangle is built from the sprite's current position and size, truncated to int, so
		// the sprite must be registered after it is placed.
		Rect rect = new Rect((int)sprite.getX(),(int) sprite.getY(), (int)(sprite.getX()+sprite.getWidth()), (int)(sprite.getY()+sprite.getHeight()));
		mTouchRegion.put(rect, sprite);
	
		
	}
	
	public DrawableObject getTouchObject(int x, int y)
	{
		DrawableObject drawobj = null;
		Set<Rect> sets = mTouchRegion.keySet();
		// HashMap order is unspecified, so if regions overlap, any matching sprite may be
		// returned, and null means the point hit no region. Rect.contains includes the left and
		// top edges but not the right and bottom.
		for(Rect rect : sets){
			if (rect.contains(x, y)) {
				drawobj = mTouchRegion.get(rect);
				break;
			}
		}

		return drawobj;
	}
	
	/**
	 * Each layout getter returns one fixed pixel value for HVGA and another for every other
	 * resolution.
	 */
	private int getAboutTitleX(){
		if(SliceSliceApplication.mVGAType.intValue() == SliceSliceApplication.HVGA)
			return 93;
		else 
			return 139;	
	}
	
	private int getAboutTitleY(){
		if(SliceSliceApplication.mVGAType.intValue() == SliceSliceApplication.HVGA)
			return 18;
		else
			return 28;
	}
	
	private int getHowToPlayButtonX(){
		if(SliceSliceApplication.mVGAType.intValue() == SliceSliceApplication.HVGA)
		return 0;
		else
			return 0;
	}
	
	private int getHowToPlayButtonY(){
		if(SliceSliceApplication.mVGAType.intValue() == SliceSliceApplication.HVGA)
		return 92;
		else
			return 147;
	}
	
	
	private int getCreditX(){
		if(SliceSliceApplication.mVGAType.intValue() == SliceSliceApplication.HVGA)
		return 0;
		else
			return 0;
	}
	
	private int getCreditY(){
		if(SliceSliceApplication.mVGAType.intValue() == SliceSliceApplication.HVGA)
		return 303;
		else
			return 484;
	}
	private int getKuangX(){
		if(SliceSliceApplication.mVGAType.intValue() == SliceSliceApplication.HVGA)
			return 48;

		else
			return 72;
	}
	
	private int getKuangY(){
		if(SliceSliceApplication.mVGAType.intValue() == SliceSliceApplication.HVGA)
			return 81;

		else
			return 129;
	}
	private int getDanX(){
		if(SliceSliceApplication.mVGAType.intValue() == SliceSliceApplication.HVGA)
			return 23;

		else
			return 34;
	}
	
	private int getDanY(){
		if(SliceSliceApplication.mVGAType.intValue() == SliceSliceApplication.HVGA)
			return 359;

		else
			return 574;
	}
	/**
	 * These initializers run before the constructor body, so the values the constructor assigns
	 * are the ones used.
	 */
	public int mLineWidth = 0;
	public int mDeltaDis = 0;
	/**
	 * Returns the magnitude of rotate signed by direction: a positive direction gives |rotate| and
	 * any other gives -|rotate|. For example, (30, -1) gives -30.
	 */
	public float getDgree(float rotate,int direction){
		float result = 0;
		if(direction > 0){
			if(rotate > 0){
				result = rotate;
			}else{
				result = -1*rotate;
			}
		}else{
			if(rotate < 0){
				result = rotate;
			}else{
				result = -1*rotate;
			}
		}
		return result;
	}
	
	public void drawLine(int layer , float fromX ,float fromY, float toX, float toY){
		drawLine(layer,fromX, fromY, toX, toY,Textures.pen_textureTexture,null);
		
	}
	public void drawLine(int layer , float fromX ,float fromY, float toX, float toY,Texture texture,Sprite showline){
		// Segments shorter than 1 px are skipped, which also keeps the acos division below from
		// dividing by zero.
		float oldDis = (float) Math.sqrt((fromX - toX) * (fromX - toX) + (fromY - toY) * (fromY - toY));
		if(oldDis < 1){
			return;
		}
		float dis = oldDis;//间距
		// A supplied sprite is reused and reshaped; with null, a new zero-size sprite is made and
		// added on every call.
		Sprite drawSprite  = showline;
		if(drawSprite == null){
			drawSprite = new Sprite(0 , 0,0, 0);
		}
		// acos of |dy|/length is the angle from vertical, from 0 to 90 degrees, and the quadrant
		// picks its sign. From (0,0) to (10,-10), going up and right, the length is 14.14, the
		// angle 45 and the sign positive, giving a rotation of 225. From (0,0) to (10,10) the
		// angle becomes -45, giving a rotation of 135.
		double radians =(Math.acos(Math.abs(fromY - toY)/ oldDis));
		double dgree = Math.toDegrees(radians);														
		if(fromY> toY){//to north
			if(fromX > toX){//north left
				dgree = getDgree((float) dgree, -1);
			}else{//north right
				dgree = getDgree((float) dgree, 1);
			}
		}else{
			if(fromX > toX){//south left
				dgree= getDgree((float) dgree, 1);
			}else{//south right
				dgree = getDgree((float) dgree, -1);
			}
		}
		float deltaX = 0;
		
		// The bar is lengthened by mDeltaDis, 2 or 3 px, beyond the true distance.
		dis += mDeltaDis;
		// A vertical bar is rotated by 180 + dgree. Going up, the pivot is at the bar's top at the
		// start point; going down, the bar sits above the start point and pivots at its bottom, so
		// either way it grows out from (fromX, fromY).
		if(fromY> toY){
			drawSprite.setXY(fromX - deltaX, fromY-1);
			drawSprite.setWidth(mLineWidth);
			drawSprite.setHeight(dis);
			drawSprite.setRotation((float)(180+dgree), mLineWidth/2,0);
		}else{//
			drawSprite.setXY(fromX - deltaX, fromY - dis-1);
			drawSprite.setWidth(mLineWidth);
			drawSprite.setHeight(dis);
			drawSprite.setRotation((float)(180+dgree), mLineWidth/2,dis);
		}
		drawSprite.setTexture(texture);
		
		this.add(layer, drawSprite);
	}
	/**
	 * Uses the same geometry as the textured drawLine, but with a DashLine object and no deltaX
	 * term.
	 */
	public void drawDashLine(int layer , float fromX ,float fromY, float toX, float toY,Texture texture,DashLine showline){
		float oldDis = (float) Math.sqrt((fromX - toX) * (fromX - toX) + (fromY - toY) * (fromY - toY));
		if(oldDis < 1){
			return;
		}
		float dis = oldDis;//间距
		DashLine drawSprite  = showline;
		if(drawSprite == null){
			drawSprite = new DashLine(0 , 0,0, 0);
		}
		double radians =(Math.acos(Math.abs(fromY - toY)/ oldDis));
		double dgree = Math.toDegrees(radians);
		if(fromY> toY){//to north
			if(fromX > toX){//north left
				dgree = getDgree((float) dgree, -1);
			}else{//north right
				dgree = getDgree((float) dgree, 1);
			}
		}else{
			if(fromX > toX){//south left
				dgree= getDgree((float) dgree, 1);
			}else{//south right
				dgree = getDgree((float) dgree, -1);
			}
		}
		dis += mDeltaDis;
	
		if(fromY> toY){
			drawSprite.setXY(fromX , fromY-1);
			drawSprite.setWidth(mLineWidth);
			drawSprite.setHeight(dis);
			drawSprite.setRotation((float)(180+dgree), mLineWidth/2,0);
			
		}else{//
			drawSprite.setXY(fromX , fromY - dis-1);
			drawSprite.setWidth(mLineWidth);
			drawSprite.setHeight(dis);
			drawSprite.setRotation((float)(180+dgree), mLineWidth/2,dis);
		}
		drawSprite.setTexture(texture);
		this.add(layer, drawSprite);
	}
	
	
}
