/*
 * Runs the level-select screen: a book-style page with five stage tabs, a back button and a 5×4
 * grid of level squares, each showing the stored rating for its level. Every time the scene is
 * shown, queryDataBase reloads ratings from the content provider into mLevels, and setScreen
 * rebuilds the tab layer and the grid for the current stage from that map. Touches are resolved
 * through mTouchRegion, a map from screen rectangles to sprites; a touch on an unlocked square
 * starts the game scene, tabs 0–2 switch stage, and tabs 3–4 slide in a "coming soon" dialog. The
 * dialog's slide-in and slide-out are tracked by mCommingSoon and mIsInAnimation, which onMoveEnd
 * updates when the cancel sprite stops moving.
 */
package com.privalor.slice.scene;

import android.database.Cursor;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.MotionEvent;

import com.privalor.slice.AudioController;
import com.privalor.slice.SlicePointColumns;
import com.privalor.slice.SliceSliceApplication;
import com.privalor.slice.SoundsConstants;
import com.privalor.slice.Strings;
import com.privalor.slice.Textures;
import com.privalor.slice.activity.MainActiviy;
import com.telrora.rokon.DimensionalObject;
import com.telrora.rokon.DrawableObject;
import com.telrora.rokon.Font;
import com.telrora.rokon.GameThread;
import com.telrora.rokon.Layer;
import com.telrora.rokon.Scene;
import com.telrora.rokon.Sprite;
import com.telrora.rokon.TextSprite;
import com.telrora.rokon.TextTexture;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.microedition.khronos.opengles.GL10;

public class IndexScene extends Scene {
    /**
     * One slot per level on a stage page, indexed row*4+column; setScreen creates the sprites on
     * first use and reuses them for every stage, changing only textures.
     */
    private Sprite[] icon = new Sprite[20];
    private Sprite[] levelSquares = new Sprite[20];
    /**
     * Tab sprites, where the index is the stage number; tabs 3 and 4 only open the coming-soon
     * dialog.
     */
    private Sprite[] bianqians = new Sprite[5];
    private Sprite back,stageSelect;
    /**
     * Each key is a sprite's bounds captured when it was registered, so a region does not follow
     * the sprite if it moves later.
     */
    private Map<Rect, DrawableObject> mTouchRegion = new HashMap<Rect, DrawableObject>();
    boolean mChangingStage = false;
    
    private MainActiviy mActivity;
    private static final String TAG = "INDEXSCENE";
    private static final boolean DEBUG = false;
    HashMap<Integer,LevelData> mLevels = new HashMap<Integer,LevelData>();
    private int mStageNumber;
    private Sprite mStage;
    private Sprite mLeftPage;
    private Sprite mRightPage;
    /**
     * Becomes true only once the dialog has finished sliding in, and false again after it has slid
     * out.
     */
    public boolean mCommingSoon = false;
    Font mFont ;
    int mScreenWidth = SliceSliceApplication.constants.getGameWindowWidth();
    int mScreenHeight = SliceSliceApplication.constants.getGameWindowHeight();
    /**
     * Set while the dialog is moving in or out; it blocks a new slide until onMoveEnd clears it.
     */
    boolean mIsInAnimation = false;
    TextTexture mCommintText;
    Sprite mComeBackground;
    Sprite mComeCancel;
    TextSprite mCommintSprite;
    
    public IndexScene(MainActiviy activity)
    {
    	// Layer use in this scene: 0 right page, 1 tabs and left page, 2 back button and title, 3
    	// grid, icons and stage banner, 4 dialog.
    	super(5,200);
    	mActivity  = activity;
        back = new Sprite(0, 0,Textures.backTexture.getWidth(), Textures.backTexture.getHeight());
        back.setTexture(Textures.backTexture);
        addTouchRegin(back);
        
        mLeftPage = new Sprite(0, 0,Textures.leftBackgroundTexture.getWidth(),SliceSliceApplication.constants.getGameWindowHeight());
        mLeftPage.setTexture(Textures.leftBackgroundTexture);
        mRightPage = new Sprite(SliceSliceApplication.constants.getGameWindowWidth() - Textures.rightBackgroundTexture.getWidth(), 0,Textures.rightBackgroundTexture.getWidth(),SliceSliceApplication.constants.getGameWindowHeight());
        mRightPage.setTexture(Textures.rightBackgroundTexture);
        
        stageSelect = new Sprite(getStageSelectX(), getStageSelectY(), Textures.stage_selectTexture.getWidth(), Textures.stage_selectTexture.getHeight());
        stageSelect.setTexture(Textures.stage_selectTexture);
        
        bianqians[0] = new Sprite(getBianQian0X(), getBianQian0Y(), Textures.bianqian1Texture.getWidth(), Textures.bianqian1Texture.getHeight());
        bianqians[0].setTexture(Textures.bianqian1Texture);
        addTouchRegin(bianqians[0]);
        
        bianqians[1] = new Sprite(getBianQian1X(), getBianQian1Y(), Textures.bianqian2Texture.getWidth(), Textures.bianqian2Texture.getHeight());
        bianqians[1].setTexture(Textures.bianqian2Texture);
        addTouchRegin(bianqians[1]);
        
        bianqians[2] = new Sprite(getBianQian2X(), getBianQian2Y(), Textures.bianqian3Texture.getWidth(), Textures.bianqian3Texture.getHeight());
        bianqians[2].setTexture(Textures.bianqian3Texture);
        addTouchRegin(bianqians[2]);
        
        bianqians[3] = new Sprite(getBianQian3X(), getBianQian3Y(), Textures.bianqian4Texture.getWidth(), Textures.bianqian4Texture.getHeight());
        bianqians[3].setTexture(Textures.bianqian4Texture);
        addTouchRegin(bianqians[3]);
        
        bianqians[4] = new Sprite(getBianQian4X(), getBianQian4Y(), Textures.bianqian5Texture.getWidth(), Textures.bianqian5Texture.getHeight());
        bianqians[4].setTexture(Textures.bianqian5Texture);
        addTouchRegin(bianqians[4]);
        // Stage 0 is shown until a tab changes it; onSetScene calls setScreen with this value.
        mStageNumber = 0;
        mStage = new Sprite(getStageX(), getStageY(), Textures.stage1.getWidth(), Textures.stage1.getHeight());
		mStage.setTexture(Textures.stage1);
        Typeface tf = Typeface.defaultFromStyle(Typeface.NORMAL);
        mFont = new Font(tf);
    }




	@Override
	public void onGameLoop() {
	}
	
	@Override
    public void onPause() {
	}

	@Override
    public void onResume() {
	}
	
	@Override
	protected void onSetScene() {
		super.onSetScene();
		// Ratings are reloaded each time the scene is shown. Layers 0 and 2 are cleared first so
		// that the right page, back and stageSelect are not added twice.
		queryDataBase();
		clearLayer(0);
		clearLayer(2);
		add(0, mRightPage);
		add(2, back);
		add(2, stageSelect);
		setScreen(mStageNumber);
	}


	@Override
	public void onReady() {
	}

	@Override
	public void onPostDraw(GL10 gl) {
		super.onPostDraw(gl);
	}
	
	@Override
	public void onTouch(float x, float y, int action, int pointerCount, int pointerId)
	{
		// While the dialog is up, any touch action, not only a release, starts the slide-out, and
		// other buttons are ignored.
		if(mCommingSoon)
		{
			if(!mIsInAnimation)
				commingSoonOut();
		}
		else
		{
			if(action == MotionEvent.ACTION_UP)
			{
				// getTouchObject returns null when no region contains the point, so iconpos is
				// then -1 and no branch fires.
				DrawableObject ob = getTouchObject((int)x, (int)y);
				int iconpos = indexOfSquare(ob);
				if(ob == back)
				{
					mActivity.moveToScene(MainActiviy.MAIN_ACTIVITY_MAIN_SCENE, 0);
				}
				else if(ob == bianqians[0])
				{
					if(mStageNumber != 0)
					{
						changeStage(0);
						AudioController.playSound(SoundsConstants.SOUND_OK, false);
					}
				}
				else if(ob == bianqians[1])
				{
					if(mStageNumber != 1)
					{
						changeStage(1);
						AudioController.playSound(SoundsConstants.SOUND_OK, false);
					}
				}
				else if(ob == bianqians[2])
				{
					if(mStageNumber != 2)
					{
						changeStage(2);
						AudioController.playSound(SoundsConstants.SOUND_OK, false);
					}
				}
				else if(ob == bianqians[3])
				{
					commingSoonIn();
					AudioController.playSound(SoundsConstants.SOUND_OK, false);
				}
				else if(ob == bianqians[4])
				{
					commingSoonIn();
					AudioController.playSound(SoundsConstants.SOUND_OK, false);
				}
				else if(iconpos >= 0)
				{
					// Level numbers start at 1 and run on across stages, e.g. stage 1, square 5
					// gives 1*20+5+1 = 26.
					mActivity.moveToScene(MainActiviy.MAIN_ACTIVITY_GAME_SCENE, (mStageNumber * 20 + iconpos + 1));
				}
			}
		}
	}

	
	/**
	 * The rectangle's right and bottom are x+width and y+height, which Rect.contains treats as
	 * exclusive edges.
	 */
	public void addTouchRegin(DrawableObject sprite) {
		Rect touchRegion = new Rect((int) sprite.getX(), (int) sprite.getY(), (int) (sprite.getX() + sprite.getWidth()), (int) (sprite.getY() + sprite
				.getHeight()));
		mTouchRegion.put(touchRegion, sprite);
	}
	/**
	 * Returns the sprite of the first containing rectangle in HashMap iteration order, which is
	 * unspecified, so overlapping regions have no fixed priority.
	 */
	public DrawableObject getTouchObject(int x, int y) {
		Set<Rect> keys = mTouchRegion.keySet();
		for (Rect rect : keys) {
			if (rect.contains(x, y)) {
				return mTouchRegion.get(rect);
			}
		}
		return null;
	}
	
	/**
	 * Matches by identity against the reused grid sprites, giving the square's 0–19 position or
	 * -1.
	 */
	private int indexOfSquare(DrawableObject d){
		for(int i=0; i<20; i++)
		{
			if(levelSquares[i] == d)
			{
				return i;
			}
		}
		return -1;
	}
	

	void changeStage(int newStage)
	{
		// The game thread is paused while setScreen clears and refills layers 1 and 3, and the
		// stage number is only stored once the new screen is built.
		GameThread.pauseGame();
		mChangingStage = true;
		setScreen(newStage);
		mStageNumber = newStage;
		mChangingStage = false;
		GameThread.resumeGame();
	}

	/**
	 * Only stages 0–2 reach here (the initial 0 and changeStage), so every level looked up, 1 to
	 * 60, exists in mLevels.
	 */
	private void setScreen(int stage) {
		Layer layer = getLayer(1);
		layer.clear();// Clear the sprite in the layer
		// The selected tab is added after the left page so it is drawn on top of it
		for (int bian = 0; bian < 5; bian++) 
		{
			if (bian != stage) 
			{
				layer.add(bianqians[bian]);
			}
		}
		layer.add(mLeftPage);
		for (int bian = 0; bian < 5; bian++) 
		{
			if (bian == stage) 
			{
				layer.add(bianqians[bian]);
			}
		}
		layer = getLayer(3);
		layer.clear();
		for (int hang = 0; hang < 5; hang++) 
		{
			for (int lie = 0; lie < 4; lie++) 
			{
				float scalex,scaley;
				// HVGA uses the base pixel sizes; every other screen type scales all grid sizes
				// and offsets by 1.6.
				if(SliceSliceApplication.mVGAType.intValue() == SliceSliceApplication.HVGA)
				{
					scalex = 1;
					scaley = 1;
				}
				else
				{
					scalex = 1.6f;
					scaley = 1.6f;
				}
				int pos = hang * 4 + lie;
				int rowoffest;
				// Even rows start 14 px in and odd rows 30 px in, so alternate rows are staggered.
				if (hang % 2 == 0) 
				{
					rowoffest = (int) (14*scalex);
				} 
				else 
				{
					rowoffest = (int) (30*scalex);
				}
				// Positions are fixed at first creation; e.g. HVGA row 1, column 2 (pos 6) gives x
				// = 30+120 = 150, y = 100+72 = 172, and its 30×30 icon sits at (160, 177).
				if(levelSquares[pos] == null)
					levelSquares[pos] = new Sprite(rowoffest + lie * 60 * scalex, 100*scaley + hang * 72*scaley, 50*scalex,50*scalex);
				if(icon[pos] == null)
					icon[pos] = new Sprite(levelSquares[pos].getX() + (levelSquares[pos].getWidth() - 30 * scalex) / 2, levelSquares[pos].getY() + 5 * scalex,
						30 * scalex, 30 * scalex);
				// The icon tile index is this level number minus one, e.g. stage 2, pos 3 is level
				// 44 and tile 43.
				int level = stage * 20 + pos + 1;
				int levelRating = mLevels.get(level).rating;
				// The old region is dropped first so that a square locked on the new stage stops
				// reacting to touches; unlocked squares are registered again below.
				removeTouchRegin(levelSquares[pos]);
				// Rating -1 means locked, 0 unlocked but not yet rated, and 1–6 a stored rating.
				if (levelRating >= 0)
				{
					icon[pos].setTextureTile(Textures.mIconDraw, stage * 20 + pos);
					if (levelRating == 1) 
					{
						levelSquares[pos].setTexture(Textures.pass1Texture);
					} 
					else if (levelRating == 2)
					{
						levelSquares[pos].setTexture(Textures.pass2Texture);
					} 
					else if (levelRating == 3)
					{
						levelSquares[pos].setTexture(Textures.pass3Texture);
					} 
					else if (levelRating == 4)
					{
						levelSquares[pos].setTexture(Textures.pass4Texture);
					} 
					else if (levelRating == 5 || levelRating == 6) 
					{
						levelSquares[pos].setTexture(Textures.pass5Texture);
					} 
					else if(levelRating == 0)
					{
						levelSquares[pos].setTexture(Textures.passTexture);
					}
					addTouchRegin(levelSquares[pos]);
					add(3, levelSquares[pos]);
					add(3, icon[pos]);
				}
				else
				{
					// A locked square is drawn without its icon and gets no touch region.
					levelSquares[pos].setTexture(Textures.nopassTexture);
					add(3,levelSquares[pos]);
				}
			}
		}
		// Layer 3 was cleared above, so the banner must be added again after the grid to be drawn
		// on top of it.
		if(stage ==0)
			mStage.setTexture(Textures.stage1);
		else if(stage == 1)
			mStage.setTexture(Textures.stage2);
		else if(stage == 2)
			mStage.setTexture(Textures.stage3);
		add(3,mStage);
	}
		
	private void queryDataBase()
	{
		// Levels 0–60 are pre-filled as locked (-1) so lookups find an entry even when the
		// provider has no row for a level.
		mLevels.clear();
		for(int i=0;i<61;i++)
		{
			mLevels.put(i,new LevelData(i,-1));
		}
		Cursor cursor = null;
		try
		{
			cursor = mActivity.getContentResolver().query(SlicePointColumns.CONTENT_URI, null, null, null, null);
			// An empty or null cursor leaves all the pre-filled defaults in place.
			if (cursor != null && cursor.moveToFirst())
			{
				int levelIndex = cursor.getColumnIndex("level");
				int pointIndex = cursor.getColumnIndex("point");
				while (!cursor.isAfterLast())
				{
					int level = cursor.getInt(levelIndex);
					int point = cursor.getInt(pointIndex);
					
					// A stored row replaces the default, keeping the "point" column as the rating.
					mLevels.put(level, new LevelData(level,point));
					cursor.moveToNext();
				}
			}
		}
		catch (Exception e) {

			// A failed query is only logged; the defaults remain and the unlock step in finally
			// still runs.
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
			// Unlock the first level that has not been passed yet
			for(int index = 1;index<=SliceSliceApplication.MAX_LEVEL;index++)
			{
				// The first level from 1 upward that is locked or unrated is set to 0, making it
				// playable; e.g. with levels 1–3 rated and no row for 4, level 4 becomes 0 and
				// later levels stay -1.
				if (mLevels.get(index).rating <= 0)
				{
					mLevels.get(index).rating = 0;
					return;
				}
			}
		}
	}


	/**
	 * @return the bIANQIAN0X
	 */
	public int getBianQian0X() {
		// This and the following getters return fixed pixel coordinates, one for HVGA and one for
		// all other screens; the tabs share almost the same x and differ in y, so they stand in a
		// column.
		return SliceSliceApplication.mVGAType.intValue() == SliceSliceApplication.HVGA? 257:385;
	}

	/**
	 * @return the bIANQIAN0Y
	 */
	public int getBianQian0Y() {
		return SliceSliceApplication.mVGAType.intValue() == SliceSliceApplication.HVGA? 57:94;
	}

	/**
	 * @return the bIANQIAN1X
	 */
	public int getBianQian1X() {
		return SliceSliceApplication.mVGAType.intValue() == SliceSliceApplication.HVGA? 257:382;
	}

	/**
	 * @return the bIANQIAN1Y
	 */
	public int getBianQian1Y() {
		return SliceSliceApplication.mVGAType.intValue() == SliceSliceApplication.HVGA? 120:199;
	}

	/**
	 * @return the bIANQIAN2X
	 */
	public int getBianQian2X() {
		return SliceSliceApplication.mVGAType.intValue() == SliceSliceApplication.HVGA? 257:382;
	}

	/**
	 * @return the bIANQIAN2Y
	 */
	public int getBianQian2Y() {
		return SliceSliceApplication.mVGAType.intValue() == SliceSliceApplication.HVGA? 200:332;
	}

	/**
	 * @return the bIANQIAN3X
	 */
	public int getBianQian3X() {
		return SliceSliceApplication.mVGAType.intValue() == SliceSliceApplication.HVGA? 257:382;
	}

	/**
	 * @return the bIANQIAN3Y
	 */
	public int getBianQian3Y() {
		return SliceSliceApplication.mVGAType.intValue() == SliceSliceApplication.HVGA? 318:527;
	}

	/**
	 * @return the bIANQIAN4X
	 */
	public int getBianQian4X() {
		return SliceSliceApplication.mVGAType.intValue() == SliceSliceApplication.HVGA? 257:382;
	}

	/**
	 * @return the bIANQIAN4Y
	 */
	public int getBianQian4Y() {
		return SliceSliceApplication.mVGAType.intValue() == SliceSliceApplication.HVGA? 390:647;
	}

	/**
	 * @return the sTAGESELECTX
	 */
	public int getStageSelectX() {
		return SliceSliceApplication.mVGAType.intValue() == SliceSliceApplication.HVGA? 60:90;
	}

	/**
	 * @return the sTAGESELECTY
	 */
	public int getStageSelectY() {
		return SliceSliceApplication.mVGAType.intValue() == SliceSliceApplication.HVGA? 15:24;
	}
	
	public int getStageX() {
		return SliceSliceApplication.mVGAType.intValue() == SliceSliceApplication.HVGA? 36:52;
	}
	
	public int getStageY() {
		return SliceSliceApplication.mVGAType.intValue() == SliceSliceApplication.HVGA? 88:125;
	}

	public void commingSoonIn()
	{
		// Ignored while the dialog is already shown or moving, so repeated taps on tabs 3–4 do not
		// stack dialogs.
		if(!mCommingSoon && !mIsInAnimation)
		{
			mIsInAnimation = true;
			int bgWidth = Textures.come_backgroundTexture.getWidth();
			int bgHeight = Textures.come_backgroundTexture.getHeight();
			// The dialog's resting place is centred; e.g. a 480×320 window with a 300×200
			// background gives (90, 60), while the background starts at x = 480 and slides left.
			int dialogX = (mScreenWidth-bgWidth)/2;
			int dialogY = (mScreenHeight-bgHeight)/2;
			// The dialog starts off screen to the right and slides in
			mComeBackground = new Sprite(mScreenWidth, dialogY, Textures.come_backgroundTexture.getWidth(),
	        		Textures.come_backgroundTexture.getHeight());
	        mComeBackground.setTexture(Textures.come_backgroundTexture);
	        // The cancel button sits in the dialog's bottom-right corner, shifted right by the
	        // window width for the start; e.g. a 40×30 button gives a start x of 480+90+300-40 =
	        // 830 and an end of 350, with y = 230.
	        mComeCancel = new Sprite(
	        		(mScreenWidth+dialogX+Textures.come_backgroundTexture.getWidth()-Textures.come_cancelTexture.getWidth()),
	        		(Textures.come_backgroundTexture.getHeight()+dialogY-Textures.come_cancelTexture.getHeight()), 
	        		Textures.come_cancelTexture.getWidth(), Textures.come_cancelTexture.getHeight());
	        mComeCancel.setTexture(Textures.come_cancelTexture);
	        if (SliceSliceApplication.mVGAType == SliceSliceApplication.HVGA) 
			{
				mFont.setFontSize(20);
			} else 
			{
				mFont.setFontSize(26);
			}
	        mCommintText = mFont.createTexture(Strings.getString("will_coming_soon"),44,22,2);
	        mCommintSprite = new TextSprite(mScreenWidth+dialogX+(mComeBackground.getWidth()-mCommintText.getWidth())/2,
	        		dialogY+(mComeBackground.getHeight() - mCommintText.getHeight())/2, 15,
					mCommintText.getHeight());
			mCommintSprite.setTexture(mCommintText);
			mCommintSprite.setText(Strings.getString("will_coming_soon"), mCommintText.getWidth(), mCommintText.getHeight());
			add(4, mComeBackground);
			add(4, mComeCancel);
			add(4, mCommintSprite);
			// All three sprites move over the same duration so the dialog slides as one piece.
			int duringTime = 500;
			mComeBackground.moveTo(dialogX, dialogY, duringTime);
			mComeCancel.moveTo((dialogX+Textures.come_backgroundTexture.getWidth()-
	        		Textures.come_cancelTexture.getWidth()), 
	        		(dialogY+Textures.come_backgroundTexture.getHeight()-Textures.come_cancelTexture.getHeight()),duringTime);
			mCommintSprite.moveTo(dialogX+(mComeBackground.getWidth()-mCommintText.getWidth())/2,
	        		dialogY + (mComeBackground.getHeight() - mCommintText.getHeight())/2,duringTime);
		}
	}
	public void commingSoonOut()
	{
		// Reverses commingSoonIn, sending each sprite back to its start off the right edge; it
		// relies on the sprites created there, and is only reached after mCommingSoon was set.
		int dialogX = (mScreenWidth-Textures.come_backgroundTexture.getWidth())/2;
		int dialogY = (mScreenHeight-Textures.come_backgroundTexture.getHeight())/2;
		int duringTime = 500;
		mComeBackground.moveTo(mScreenWidth, dialogY, duringTime);
		mComeCancel.moveTo((mScreenWidth+dialogX+Textures.come_backgroundTexture.getWidth()-
        		Textures.come_cancelTexture.getWidth()), 
        		(dialogY+Textures.come_backgroundTexture.getHeight()-Textures.come_cancelTexture.getHeight()),duringTime);
		mCommintSprite.moveTo(mScreenWidth+dialogX+(mComeBackground.getWidth()-mCommintText.getWidth())/2,
        		dialogY + (mComeBackground.getHeight() - mCommintText.getHeight())/2,duringTime);
		// Marking the animation blocks further touches from restarting the slide-out until
		// onMoveEnd runs.
		mIsInAnimation = true;
	}
	
	private void removeTouchRegin(DrawableObject sprite) {
		synchronized (mTouchRegion) {
			removeTouchRegion(sprite, mTouchRegion);
		}
	}
	
	/**
	 * Removes the first entry whose value is this exact sprite and returns at once, which also
	 * keeps the loop from continuing over a key set it has just changed.
	 */
	private void removeTouchRegion(DrawableObject sprite, Map<Rect, DrawableObject> regions) {
		if (regions != null && sprite != null) {
			if (regions.size() > 0) {
				synchronized (regions) {
					Set<Rect> keys = regions.keySet();
					for (Rect rect : keys) {
						if (regions.get(rect) == sprite) {
							regions.remove(rect);
							return;
						}
					}
					
				}
				
			}
		}
	}
	
	/**
	 * Holds one level's number and rating, with the same -1 / 0 / 1–6 meaning used by setScreen.
	 */
	public class LevelData {
		int level;
		int rating;

		public LevelData(int level, int rating) {
			this.level = level;
			this.rating = rating;
		}
	}
	
	@Override
	public void onMoveEnd(DimensionalObject sprite)
	{
		super.onMoveEnd(sprite);
		// Only the cancel sprite's move end is used to mark the dialog's state; if the dialog was
		// shown, this end belongs to the slide-out, so layer 4 is cleared, and otherwise it marks
		// the end of the slide-in.
		if(sprite == mComeCancel)
		{
			if(mCommingSoon)
			{
				clearLayer(4);
				mCommingSoon = false;
				mIsInAnimation = false;
			}
			else
			{
				mCommingSoon = true;
				mIsInAnimation = false;
			}
		}
	}
}
