/*
 * Runs one level of the slicing puzzle as an engine Scene: it lays out the on-screen controls and
 * counters, draws the level held in the shared mGraph, turns finger drags into slice lines that
 * mGraph tests and applies, and shows a result screen once no slices remain. onGameLoop drives the
 * timed stages through a chain of boolean flags, each timed by a start stamp and a duration, so
 * the outline intro leads into the letter intro, a kept slice into the split of the pieces, and
 * the split into a result banner and then the result layer. Most stages share mAnimationStartTime,
 * mAnimationTime and perTimeX/perTimeY and set them as they begin, and isTouchEnable blocks input
 * while any stage flag is set. Touches go through mSceneStatus and mMenuActivated to the result,
 * menu, share or board handler, and buttons are found by hit-testing rectangles stored in
 * mTouchRegion or, for the share layer, mFacebookTouchRegion.
 */
package com.privalor.slice.scene;

import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.Toast;

import com.privalor.slice.AudioController;
import com.privalor.slice.FTexture;
import com.privalor.slice.LanguageController;
import com.privalor.slice.ResultTexture;
import com.privalor.slice.SlicePointColumns;
import com.privalor.slice.SliceSliceApplication;
import com.privalor.slice.SoundsConstants;
import com.privalor.slice.Strings;
import com.privalor.slice.Textures;
import com.privalor.slice.activity.MainActiviy;
import com.privalor.slice.math.Adjustment;
import com.privalor.slice.math.Geometry;
import com.privalor.slice.math.Graph;
import com.privalor.slice.math.Line;
import com.privalor.slice.math.Point;
import com.privalor.slice.math.PointIndexPolygon;
import com.privalor.slice.math.Polygon;
import com.privalor.slice.math.SliceStuats;
import com.privalor.slice.object.DashLine;
import com.privalor.slice.object.Mirror;
import com.privalor.slice.object.Obstacle;
import com.privalor.slice.object.Transparent;
import com.privalor.slice.share.facebook.FacebookPostListener;
import com.privalor.slice.share.facebook.FacebookShare;
import com.telrora.rokon.BufferObject;
import com.telrora.rokon.DrawableObject;
import com.telrora.rokon.Font;
import com.telrora.rokon.FontTexture;
import com.telrora.rokon.LineSprite;
import com.telrora.rokon.Scene;
import com.telrora.rokon.Sprite;
import com.telrora.rokon.TextSprite;
import com.telrora.rokon.TextTexture;
import com.telrora.rokon.Texture;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import javax.microedition.khronos.opengles.GL10;

public class GameScene extends Scene {
    /**
     * Pairs a sprite with the whole-pixel position it had when it was wrapped. shake() always
     * places the sprite at that stored x and y plus a fresh random offset, so repeated shakes
     * jitter around the home spot instead of drifting away from it.
     */
    class shakeSprite {
        Sprite s;
        final Integer x;
        final Integer y;

        public shakeSprite(Sprite s) {
            this.s = s;
            this.x = new Integer((int) s.getX());
            this.y = new Integer((int) s.getY());
        }
    }

    /**
     * Layer indices used with add and clearLayer run from 0 to 10, matching the 11 layers the
     * constructor passes to super. Each kind of content has its own layer so it can be wiped
     * alone; onGameLoop clears PENCIL_LAYER every frame and LINE_LAYER unless mKeepLineLayer is
     * set, without touching the obstacles or counters.
     */
    private static final int ANIM_LAYER = 9;

    private static final int BACKGROUND_LAYER = 0;

    private static final boolean DEBUG = false;

    public static final int FACEBOOK_DISPLAYING = 5;

    private static final int FACEBOOK_LAYER = 10;

    private static final int HINT_LAYER = 4;

    private static final int LINE_LAYER = 2;

    private static final int MAX_LITERAL_PER_LINE = 20;

    public static final int MENU_DISPLAYING = 1;

    private static final int MENU_LAYER = 6;

    private static final int NUMBER_LAYER = 1;

    private static final int OBSTACLE_AND_MIRROR_LAYER = 3;

    private static final int PENCIL_LAYER = 8;

    private static final int RESULT_LAYER = 7;

    /**
     * Holds MENU_DISPLAYING, RESULT_DISPLAYING, GAME_DISPLAYING or FACEBOOK_DISPLAYING, and is 0 until the
     * first of them is set.
     */
    public int mSceneStatus = 0;

    public static final int RESULT_DISPLAYING = 3;

    public static final int GAME_DISPLAYING = 4;

    private static final int SCENE_STATUS_UNKNOWN = 6;

    /**
     * Duration in ms of the split animation; doSplitAnimation divides each piece's total shift by
     * it to get a per-ms offset.
     */
    public static final int SPLIT_TIME = 1000;

    private static final int TIPS_LAYER = 5;

    /**
     * status holds TOUCH_DOWN from an ACTION_DOWN on the board until the matching ACTION_UP, and
     * TOUCH_UP otherwise; board MOVE and UP events are only acted on while it is TOUCH_DOWN.
     */
    private static final int TOUCH_DOWN = 2;

    private static final int TOUCH_MULTI_DOWN = 2;

    private static final int TOUCH_SINGLE_DOWN = 1;

    private static final int TOUCH_UNKNOWN = 3;

    private static final int TOUCH_UP = 1;

    /**
     * Supplies the handlers for hint and UI messages, the content resolver for best scores, the
     * assets for the share image, and moveToScene for leaving the level.
     */
    private MainActiviy mActivity;

    /**
     * Letter sprites for the intro and for the clear and great banners. doSliceItAnimation,
     * doClearAnimation and doGreatAnimation each rebuild the ones they need and list them in
     * mAnimationSprites, so shared slots such as lLetter and eLetter hold whichever set was built
     * last.
     */
    shakeSprite aLetter, cLetter, clearC, eLetter, greatG, iLetter1, iLetter2,
            lLetter, rLetter, sLetter, tLetter;

    Sprite centerSprite;

    private Sprite bianqian;

    /**
     * Sprites made by the latest getNumberSprites call; each call empties the list first, while
     * the sprites themselves stay on their layer until that layer is cleared.
     */
    private ArrayList<Sprite> numberSprites = new ArrayList<Sprite>();

    /**
     * 20 on HVGA, 35 otherwise; refreshNumberInfo subtracts it from the x origin of the two piece
     * counters.
     */
    private int mFontSize;

    private Sprite mBackground;

    private Sprite stageBackground;

    private Sprite nowTitle;

    private Sprite piecesTitle;

    Sprite mBlackSlash;

    private Sprite pencil;

    private Sprite undo;

    private Sprite mHint;

    private Sprite menu;

    private Sprite mBigMenuBackground;

    private Sprite mMenuExit;

    private Sprite mMenuRetry;

    private Sprite mMenuCancel;

    /**
     * The application-wide graph; loadFromLevel replaces its contents, and this scene reads
     * points, edges, pieces, areas and counters from it on every frame rather than keeping its own
     * copy.
     */
    Graph mGraph = SliceSliceApplication.mGraph;

    private int status;

    /**
     * Animated markers drawn at the two ends of the slice being dragged; onGameLoop centres them
     * on mStartDownPoint and mEndDownPoint.
     */
    Sprite mStartCircle, mEndCircle;

    /**
     * Start of the slice being dragged, in screen pixels. After ACTION_UP it may be replaced by
     * the snapped point from Adjustment, and during the slice animation it is reused as the start
     * of the segment being drawn; it goes back to null when that animation ends.
     */
    private Point mStartDownPoint = null;

    private Point mEndDownPoint = null;

    /**
     * End point at the last validation. A single-finger move re-runs testSliceValidate only after
     * the finger has gone more than 5 px from it, so a slow drag does not test the slice on every
     * event.
     */
    private Point mLastEndDownPoint = null;

    /**
     * Result code of the latest testSliceValidate during a drag; onGameLoop maps VALIDATE,
     * CONFLICT and NOTVALIDATE to the normal, red and gray dash textures and draws no preview line
     * for any other code.
     */
    private int mLineValidate = 0;

    /**
     * True while the level outline is being drawn edge by edge; set by doBeginningAnimation and
     * cleared when doNextLineAnimation finds no hidden edge, or by hideBeginningAnimation.
     */
    private boolean mIsInBeginningAnimation;

    private boolean mIsInSliceAnimation;

    private boolean mIsInAnimation;

    /**
     * Ends of the edge the outline intro is drawing. They are the Point objects held in
     * mGraph.mPoints and are only read here.
     */
    Point startPoint, endPoint;

    /**
     * Index of the edge the intro is drawing; onGameLoop marks that edge visible when its time
     * runs out.
     */
    public int mStartAnimationLineIndex;

    /**
     * Start stamp, from System.currentTimeMillis, of whichever timed stage is running; the
     * outline, letter, coin, shake, failed and perfect stages all read it together with
     * mAnimationTime.
     */
    public long mAnimationStartTime;

    ArrayList<LineSprite> mDrawLines;

    BufferObject mLineBuffer;

    /**
     * Length in ms of the current stage: the intro sets it per edge, slices use 1000, letter steps
     * 100, coins 200, shakes 1000, the failed banner 400 then 600, the perfect banner 1000 and the
     * split SPLIT_TIME.
     */
    private long mAnimationTime;

    /**
     * Full-screen sprite with zhezhaoTexture, added first on the menu, result and share layers so
     * it lies under their other sprites.
     */
    Transparent mTransparent;

    /**
     * Backdrop and text of the failed banner; doFailedAnimation builds them, the first failed
     * stage shows the backdrop only and the second stage both.
     */
    Sprite mFailedBackground;

    Sprite mFailedText;

    /**
     * Level number passed to getRealLevel; nextStage increments it and setLevel replaces it.
     */
    private int mLevel;

    /**
     * Pool of line sprites, one per entry of mGraph.mEdges, reused each frame so drawing the board
     * does not allocate; onGameLoop appends blank sprites whenever the edge list has grown past
     * the pool.
     */
    ArrayList<Sprite> mPolygonSpriteList;

    ArrayList<Sprite> mDashLineList;

    /**
     * Layout scale: 1 on HVGA screens, 1.5 otherwise, so an offset written as 90 * mScale1 becomes
     * 90 or 135 px.
     */
    float mScale1;

    /**
     * Thickness of drawn lines in px, 4 on HVGA and 8 otherwise; drawLine rotates each strip about
     * its middle, mLineWidth / 2 from its left side.
     */
    public int mLineWidth;

    /**
     * Extra px, 2 on HVGA and 3 otherwise, added to the length of every line that drawLine and
     * drawDashLine draw.
     */
    public int mDeltaDis;

    /**
     * Start stamp of the slice segment being drawn; kept apart from mAnimationStartTime but timed
     * against the shared mAnimationTime.
     */
    private long mSliceTimeStartTime;

    /**
     * Pencil picture moved to the growing tip of a line during the outline intro and the slice
     * animation; it goes on PENCIL_LAYER, which is cleared every frame.
     */
    Sprite mDrawPencil;

    /**
     * Vertical centre of the row under nowTitle that holds the pieces label, the two piece
     * counters and the backslash.
     */
    int mPiecesTitleMiddleY;

    /**
     * Sprite showing the current tip text on HINT_LAYER; hint() builds it and nextTips replaces
     * it.
     */
    public TextSprite mHintSprite;

    /**
     * Tip strings for the current level, filled by loadTips; mTipIndex selects the one shown.
     */
    public ArrayList<String> mTips;

    public int mTipIndex;

    Font mFont;

    /**
     * One rendered text texture per tip, index for index with mTips. Three slots suffice because
     * loadTips adds at most three strings, for level 10. hint() recycles their bitmaps before
     * loading new tips.
     */
    TextTexture[] mHintTexture;

    boolean mFirstSetScene;

    Sprite mTipSprite;

    Sprite mBeginningLineSprite;

    boolean mKeepLineLayer;

    /**
     * Score of the level as last read by playSound.
     */
    int mScore;

    Sprite mNextStageButton;

    Sprite mRetryButton;

    Sprite mExitButton;

    Sprite mScoreImageSprite;

    boolean mdoResultCoinAnimation, mdoResultShakeAnimation;

    /**
     * Number of coins shown in the coin stage, from 1 up to 5; each 200 ms step adds one.
     */
    int mGoldNumber;

    /**
     * Index in mAnimationSprites of the letter step in progress; sprites with a lower index are
     * shown, and the final step shows every sprite up to and including it.
     */
    int mPenIndex;

    /**
     * Counts the onPostDraw calls that started the intro; only the call that finds it still 0
     * starts it.
     */
    int postDrawCount;

    ResultTexture mResultTexture;

    /**
     * Receives the snapped slice from Adjustment.adjustment; a fresh Line is made on each release.
     */
    Line resultLine;

    int TOUCH_TYPE = TOUCH_SINGLE_DOWN;

    Point[] mTouchPoint;

    /**
     * Cleared at the start of every onTouch; onGameLoop draws the drag preview only while it is
     * false.
     */
    public boolean mLineInvalid = false;

    /**
     * Object under the finger at ACTION_DOWN. A click runs only when the same object is under the
     * finger at ACTION_UP; moving off it during a menu or board button press sets it to null.
     */
    private DrawableObject mDownObject;

    /**
     * uptimeMillis of the last accepted share post, first set at construction, so the post button
     * answers only when more than 3000 ms have passed since the scene was made or since the last
     * accepted press.
     */
    private long lastFacebookPostTime;

    /**
     * Index in mGraph.mNewLines of the segment the slice animation is drawing; the segments before
     * it are redrawn in full each frame.
     */
    private int mSliceLineIndex;

    /**
     * Velocity of each piece in px per ms during the split, index for index with
     * mGraph.mPiecesNumberResult.
     */
    ArrayList<Point> mSplitOffsetsPerMs;

    public boolean mSplitAnimation;

    public long mSplitAnimationStartTime;

    public float mBeginSpeed = 200;

    /**
     * Outline intro speed in px per ms: the summed length of mGraph.mLines divided by 3000. With
     * 1500 px of lines it is 0.5, so a 250 px edge takes 500 ms.
     */
    float mBeginningAnimationSpeed;

    public boolean doBeginningSliceAnimation, doBeginningSlicePenAnimation;

    /**
     * Button hit rectangles for the board, menu and result screen. getTouchObject scans them in
     * HashMap order, which is unspecified, so overlapping rectangles have no fixed winner.
     */
    private Map<Rect, DrawableObject> mTouchRegion = new HashMap<Rect, DrawableObject>();

    /**
     * True when the current board gesture began on a button, so MOVE and UP treat it as a press
     * instead of a slice.
     */
    private boolean mButtonPressed;

    /**
     * True while the in-game menu is open; onTouch checks it after the result screen and before
     * the share layer, so the menu gets the touches whether showMenu or the menu button opened it.
     */
    public boolean mMenuActivated;

    /**
     * Formats piece area percentages with one decimal, so 33.333 becomes "33.3".
     */
    DecimalFormat percentFormat = new DecimalFormat("0.0");

    /**
     * Set when the last allowed slice is kept; when the split ends, a true value starts the result
     * banner through showResultAnimation.
     */
    boolean mNeedGetResultTexture;

    /**
     * True once a result stage has handed over to the result layer; while it is true onGameLoop
     * skips drawing the board and the drag preview.
     */
    public boolean mIsResultLayerShow;

    /**
     * Game window size read once at construction; the result and share layers are laid out from
     * these.
     */
    int mScreenWidth = SliceSliceApplication.constants.getGameWindowWidth();

    int mScreenHeight = SliceSliceApplication.constants.getGameWindowHeight();

    int mScaleWidth = 240;

    int mScaleHeight = 240;

    /**
     * Builds every fixed sprite, loads the level into mGraph, registers the button regions and
     * draws obstacles, mirrors and counters; the outline intro itself starts on the first
     * onPostDraw.
     */
    public GameScene(MainActiviy activity, int level) {
        // 11 layers, matching the indices 0 to 10 of the layer constants.
        super(11, 200);
        mLevel = 1;
        mPolygonSpriteList = new ArrayList<Sprite>();
        mDashLineList = new ArrayList<Sprite>();
        mScale1 = 0;

        mLineWidth = 0;
        mDeltaDis = 0;
        mPiecesTitleMiddleY = 0;
        mTips = new ArrayList<String>();
        mTipIndex = 0;
        mHintTexture = new TextTexture[3];
        mFirstSetScene = true;
        mKeepLineLayer = false;

        mScore = 0;
        mdoResultCoinAnimation = false;
        mdoResultShakeAnimation = false;
        mGoldNumber = 0;

        postDrawCount = 0;

        resultLine = new Line();

        mTouchPoint = new Point[2];

        lastFacebookPostTime = SystemClock.uptimeMillis();

        mSliceLineIndex = 0;
        mSplitOffsetsPerMs = new ArrayList<Point>();
        mSplitAnimation = false;
        mSplitAnimationStartTime = 0;
        mButtonPressed = false;
        mMenuActivated = false;
        mNeedGetResultTexture = false;
        mIsResultLayerShow = false;
        bm = null;
        mResultImageWidth = 0;
        mResultImageHeight = 0;
        mAnimationSprites = new ArrayList<shakeSprite>();
        mdoFailedAnimationStage1 = false;
        mdoFailedAnimationStage2 = false;
        mdoPencilFailedAnimation = false;
        mdoResultAnimation = false;
        mdoPerfectAnimation = false;

        frameCount = 0;
        mActivity = activity;
        status = TOUCH_UP;
        mIsInBeginningAnimation = true;
        mIsInSliceAnimation = false;
        mIsInAnimation = false;

        startPoint = null;
        endPoint = null;
        mStartAnimationLineIndex = -1;
        mAnimationStartTime = 0;
        mDrawLines = new ArrayList<LineSprite>();
        mLineBuffer = null;
        mAnimationTime = 2000;
        mScale1 = 1;

        // HVGA screens get the smaller font, scale, line width and length padding; every other
        // screen type gets the larger set.
        if (SliceSliceApplication.mVGAType == SliceSliceApplication.HVGA) {
            this.mFontSize = 20;
            mScale1 = 1;
            mLineWidth = 4;
            mDeltaDis = 2;
        } else {
            this.mFontSize = 35;
            mScale1 = (float) 1.5;
            mLineWidth = 8;
            mDeltaDis = 3;
        }
        this.mBackground = new Sprite(
                0,
                0,
                SliceSliceApplication.constants.getGameWindowWidth(),
                SliceSliceApplication.constants.getGameWindowHeight());
        this.mBackground.setTexture(Textures.mGameBackgound);

        // The level must be in mGraph before drawAtFirstTime, which reads its obstacles, mirrors
        // and counters.
        mLevel = level;
        mGraph.loadFromLevel(SliceSliceApplication.mLevelData
                .getRealLevel(mLevel));
        // Stage picture in the top-right corner of the window.
        this.stageBackground = new Sprite(
                SliceSliceApplication.constants.getGameWindowWidth()
                        - Textures.stageTexture.getWidth(),
                0,
                Textures.stageTexture.getWidth(),
                Textures.stageTexture.getHeight());
        this.stageBackground.setTexture(Textures.stageTexture);
        // nowTitle anchors the top-left block: the pieces row sits 3 * mScale1 below it and the
        // pencil 3 * mScale1 below that row.
        this.nowTitle = new Sprite(90 * mScale1, 16 * mScale1,
                Textures.nowgoalTexture.getWidth(),
                Textures.nowgoalTexture.getHeight());
        this.nowTitle.setTexture(Textures.nowgoalTexture);
        // Centre of the pieces row. With mScale1 = 1, nowTitle at y 16 and 20 px tall, and a 24 px
        // pieces texture, it is 16 + 20 + 3 + 12 = 51.
        this.mPiecesTitleMiddleY = (int) (nowTitle.getY() + nowTitle.getHeight()
                + 3 * mScale1 + Textures.piecesTexture.getHeight() / 2);
        this.piecesTitle = new Sprite(10 * mScale1, mPiecesTitleMiddleY
                - Textures.piecesTexture.getHeight() / 2,
                Textures.piecesTexture.getWidth(),
                Textures.piecesTexture.getHeight());
        this.piecesTitle.setTexture(Textures.piecesTexture);

        // Centred horizontally under nowTitle and vertically on the pieces row.
        this.mBlackSlash = new Sprite(nowTitle.getX() + nowTitle.getWidth()
                / 2 - Textures.backslashTexture.getWidth() / 2, mPiecesTitleMiddleY
                - Textures.backslashTexture.getHeight() / 2,
                Textures.backslashTexture.getWidth(),
                Textures.backslashTexture.getHeight());
        this.mBlackSlash.setTexture(Textures.backslashTexture);

        this.pencil = new Sprite(25 * mScale1, piecesTitle.getY()
                + piecesTitle.getHeight() + 3 * mScale1,
                Textures.pencilTexture.getWidth(),
                Textures.pencilTexture.getHeight());
        this.pencil.setTexture(Textures.pencilTexture);

        // Bottom-left corner; the menu button sits bottom-right and the hint button bottom-centre,
        // each registered with a 5 px margin.
        this.undo = new Sprite(0,
                SliceSliceApplication.constants.getGameWindowHeight()
                        - Textures.undoTexture.getHeight(),
                Textures.undoTexture.getWidth(),
                Textures.undoTexture.getHeight());
        this.undo.setTextureTile(Textures.undoTexture, 0);
        this.addTouchRegin(undo);

        this.mHint = new Sprite(
                (SliceSliceApplication.constants.getGameWindowWidth() - Textures.hintTexture
                        .getWidth()) / 2,
                SliceSliceApplication.constants.getGameWindowHeight()
                        - Textures.hintTexture.getHeight(),
                Textures.hintTexture.getWidth(),
                Textures.hintTexture.getHeight());
        this.mHint.setTextureTile(Textures.hintTexture, 0);
        this.addTouchRegin(mHint);

        this.menu = new Sprite(
                SliceSliceApplication.constants.getGameWindowWidth()
                        - Textures.menu1Texture.getWidth(),
                SliceSliceApplication.constants.getGameWindowHeight()
                        - Textures.menu1Texture.getHeight(),
                Textures.menu1Texture.getWidth(),
                Textures.menu1Texture.getHeight());
        this.menu.setTextureTile(Textures.menu1Texture, 0);
        this.addTouchRegin(menu);

        // Menu panel anchored bottom-right like the menu button; showMenu and doClick add it
        // together with the exit, retry and cancel buttons placed on it.
        this.mBigMenuBackground = new Sprite(
                SliceSliceApplication.constants.getGameWindowWidth()
                        - Textures.menu5Texture.getWidth(),
                SliceSliceApplication.constants.getGameWindowHeight()
                        - Textures.menu5Texture.getHeight(),
                Textures.menu5Texture.getWidth(),
                Textures.menu5Texture.getHeight());
        this.mBigMenuBackground.setTextureTile(Textures.menu5Texture, 0);

        // Exit is centred on the panel's horizontal middle, nudged right by 8 * mScale1, and rests
        // on the bottom edge; retry goes directly above it with a 4 * mScale1 nudge.
        this.mMenuExit = new Sprite(
                SliceSliceApplication.constants.getGameWindowWidth()
                        - Textures.menu5Texture.getWidth() / 2
                        - Textures.menu4Texture.getWidth() / 2 + 8 * mScale1,
                SliceSliceApplication.constants.getGameWindowHeight()
                        - Textures.menu4Texture.getHeight(),
                Textures.menu4Texture.getWidth(),
                Textures.menu4Texture.getHeight());
        this.mMenuExit.setTextureTile(Textures.menu4Texture, 0);

        this.mMenuRetry = new Sprite(
                SliceSliceApplication.constants.getGameWindowWidth()
                        - Textures.menu5Texture.getWidth() / 2
                        - Textures.menu3Texture.getWidth() / 2 + 4 * mScale1,
                mMenuExit.getY() - Textures.menu3Texture.getHeight(),
                Textures.menu3Texture.getWidth(),
                Textures.menu3Texture.getHeight());
        this.mMenuRetry.setTextureTile(Textures.menu3Texture, 0);

        // Cancel sits 5 px inside the panel's top-left corner.
        this.mMenuCancel = new Sprite(mBigMenuBackground.getX() + 5,
                mBigMenuBackground.getY() + 5, Textures.menu2Texture.getWidth(),
                Textures.menu2Texture.getHeight());
        this.mMenuCancel.setTextureTile(Textures.menu2Texture, 0);

        // Both circles are one tile of circleTexture; onReady animates them over tiles 0 to 2.
        this.mStartCircle = new Sprite(0, 0,
                Textures.circleTexture.getTileWidth(),
                Textures.circleTexture.getTileHeight());
        this.mStartCircle.setTextureTile(Textures.circleTexture, 0);
        this.mEndCircle = new Sprite(0, 0,
                Textures.circleTexture.getTileWidth(),
                Textures.circleTexture.getTileHeight());
        this.mEndCircle.setTextureTile(Textures.circleTexture, 0);
        // Shared full-screen backdrop for the menu, result and share layers.
        mTransparent = new Transparent(0, 0,
                SliceSliceApplication.constants.getGameWindowWidth(),
                SliceSliceApplication.constants.getGameWindowHeight());
        mTransparent.setTexture(Textures.zhezhaoTexture);

        mFont = new Font(Typeface.defaultFromStyle(Typeface.NORMAL));
        requestHint();
        add(this.mBackground);
        add(this.stageBackground);
        add(this.piecesTitle);
        add(this.pencil);
        add(this.nowTitle);
        add(this.undo);
        add(this.menu);
        add(this.mHint);

        // Pencil sprite for the intro and slice animations, and a reusable zero-size sprite for
        // the edge the intro is drawing; drawLine sets its size each frame.
        mDrawPencil = new Sprite(0, 0,
                Textures.gameScenePencilTexture.getWidth(),
                Textures.gameScenePencilTexture.getHeight());
        mBeginningLineSprite = new Sprite(0, 0, 0, 0);

        // Puts obstacles, mirrors and counters on their layers now, before the first frame.
        drawAtFirstTime();

        // Requests a collection after building the level; the runtime may ignore the request.
        System.gc();
    }

    @Override
    protected void onSetScene() {
        // Drops any leftover letter, coin or banner sprites when the scene becomes current.
        this.clearLayer(ANIM_LAYER);

        // mFirstSetScene lets the first onSetScene send message 10001 exactly once; after that, requestHint
        // sends it on every refresh.
        if (this.mFirstSetScene) {
            this.mActivity.mHintHandler.sendEmptyMessage(10001);
            this.mFirstSetScene = false;
        }
    }

    /**
     * Redraws the static parts of the level: it clears the line, obstacle, tips and animation
     * layers, rebuilds one obstacle sprite per polygon and one mirror sprite per mirror line from
     * mGraph, refreshes the counters and marks the menu closed. retry, nextStage and setLevel
     * reach it through refresh.
     */
    private void drawAtFirstTime() {
        clearLayer(LINE_LAYER);
        clearLayer(OBSTACLE_AND_MIRROR_LAYER);
        clearLayer(TIPS_LAYER);
        clearLayer(ANIM_LAYER);
        int _size = mGraph.mObstacles.size();
        for (int i = 0; i < _size; i++) {
            Polygon obstacle = mGraph.mObstacles.get(i);
            RectF rectf = obstacle.getRect();
            // Obstacles are drawn as their bounding rectangles.
            this.add(OBSTACLE_AND_MIRROR_LAYER,
                    getObstacle(rectf.left, rectf.top, rectf.right, rectf.bottom));
        }
        _size = mGraph.mMirrors.size();
        for (int i = 0; i < _size; i++) {
            Line mirror = mGraph.mMirrors.get(i);
            this.add(OBSTACLE_AND_MIRROR_LAYER, getMirror(mirror));
        }

        this.refreshNumberInfo();
        mMenuActivated = false;
    }

    /**
     * Appends the tip strings for a level to mTips and returns true; for a level without tips it
     * adds nothing and returns false. hint() empties mTips before calling it. Levels 1 to 10 and a
     * few later ones have tips; level 10 has the most, three.
     */
    private boolean loadTips(int level) {
        if (level == 1) {

            mTips.add(Strings.getString("hint1_1"));
            mTips.add(Strings.getString("hint1_2"));
        } else if (level == 2) {

            mTips.add(Strings.getString("tip2"));
        } else if (level == 3) {

            mTips.add(Strings.getString("tip3_1"));
            mTips.add(Strings.getString("tip3_2"));
        } else if (level == 4) {

            mTips.add(Strings.getString("tip4"));
        } else if (level == 5) {

            mTips.add(Strings.getString("tip5"));
        } else if (level == 6) {

            mTips.add(Strings.getString("tip6_1"));
            mTips.add(Strings.getString("tip6_2"));
        } else if (level == 7) {

            mTips.add(Strings.getString("tip7_1"));
            mTips.add(Strings.getString("tip7_2"));
        } else if (level == 8) {

            mTips.add(Strings.getString("tip8"));
        } else if (level == 9) {

            mTips.add(Strings.getString("tip9"));
        } else if (level == 10) {

            mTips.add(Strings.getString("tip10_1"));
            mTips.add(Strings.getString("tip10_2"));
            mTips.add(Strings.getString("tip10_3"));
        } else if (level == 12) {

            mTips.add(Strings.getString("tip12"));
        } else if (level == 13) {

            mTips.add(Strings.getString("tip13_1"));
            mTips.add(Strings.getString("tip13_2"));
        } else if (level == 14) {

            mTips.add(Strings.getString("tip14"));
        } else if (level == 16) {

            mTips.add(Strings.getString("tip16"));
        } else if (level == 17) {

            mTips.add(Strings.getString("tip17"));
        } else if (level == 21) {

            mTips.add(Strings.getString("tip21"));
        } else if (level == 25) {

            mTips.add(Strings.getString("tip25"));
        } else if (level == 41) {

            mTips.add(Strings.getString("tip41_1"));
            mTips.add(Strings.getString("tip41_2"));
        } else if (level == 42) {

            mTips.add(Strings.getString("tip42"));
        } else if (level == 43) {

            mTips.add(Strings.getString("tip43"));
        } else {
            return false;
        }
        return true;
    }

    private void requestHint() {
        // Sends nothing until onSetScene has cleared mFirstSetScene, so the call from the constructor is
        // silent.
        if (!this.mFirstSetScene) {
            this.mActivity.mHintHandler.sendEmptyMessage(10001);
        }

    }

    /**
     * Shows the next tip in turn, wrapping from the last to the first: with three tips the index
     * goes 0, 1, 2, 0. It does nothing with fewer than two tips, reuses the textures built by
     * hint() and moves mTipSprite, which only hint() creates, so hint() must have run first; any
     * exception clears the hint layer instead.
     */
    public void nextTips() {
        try {
            this.mFont.setFontSize(LanguageController.getLanguageFontSize());
            if (null == mTips || 0 == mTips.size() || 1 == mTips.size()) {
                return;
            }

            if (mTipIndex + 1 == mTips.size()) {
                mTipIndex = 0;
            } else {
                mTipIndex++;
            }

            if (SliceSliceApplication.mVGAType == SliceSliceApplication.HVGA) {

            }
            if (mTipIndex < mTips.size() && mTips.get(mTipIndex) != null) {
                clearLayer(HINT_LAYER);
                float bottomInfoBottomY = mGraph.getOffset().bottom;
                // Places the tip block 20 * mScale1 above the undo button, leaving room for the
                // text and the tip picture above it.
                float hintY = this.undo.getY() - 20 * mScale1
                        - this.mHintTexture[mTipIndex].getHeight()
                        - Textures.tipTexture.getHeight() + 2;
                // If that would overlap the bottom of the board, the block is pushed down toward
                // the board's bottom edge, by 30 px at most. A top of 100 with the board ending at
                // 112 moves to 112; a top 50 px too high moves only 30.
                if (hintY < bottomInfoBottomY) {
                    int i = 0;
                    for (i = 0; i < 30; i++) {
                        if (hintY + i >= bottomInfoBottomY) {
                            break;
                        }
                    }
                    hintY += i;
                }
                // From here hintY is the top of the text; the tip picture sits above it,
                // overlapping by 2 px.
                hintY += (Textures.tipTexture.getHeight() - 2);
                this.mHintSprite = new TextSprite(
                        SliceSliceApplication.constants.getGameWindowWidth()
                                / 2 - this.mHintTexture[mTipIndex].getWidth()
                                / 2,
                        hintY,
                        6 * mScale1,
                        this.mHintTexture[mTipIndex].getHeight());
                // The tip picture sits left of the text, overlapping it by 15 px, but never closer
                // than 10 px to the left edge.
                float tipX = this.mHintSprite.getX()
                        - Textures.tipTexture.getWidth() + 15;
                if (tipX < 10) {
                    tipX = 10;
                }
                this.mTipSprite.setXY(
                        tipX,
                        this.mHintSprite.getY()
                                - Textures.tipTexture.getHeight() + 2);
                this.mHintSprite.setText(mTips.get(mTipIndex),
                        this.mHintTexture[mTipIndex].getWidth(),
                        this.mHintTexture[mTipIndex].getHeight());
                this.mHintSprite.setTexture(this.mHintTexture[mTipIndex]);
                clearLayer(HINT_LAYER);
                this.add(HINT_LAYER, mTipSprite);
                this.add(HINT_LAYER, mHintSprite);
                // message 7 makes the activity hide the hint
                mActivity.mHandler.sendEmptyMessageDelayed(7, 7000);
            }
        } catch (Exception e) {
            clearLayer(HINT_LAYER);
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the tips for mLevel: clears the hint layer and mTips, recycles the old text
     * bitmaps, reloads the strings, renders one wrapped texture per tip and shows the first one
     * with the tip picture. For a level without tips the hint layer stays empty. Any exception
     * clears the hint layer.
     */
    public void hint() {
        try {
            if (null == mTips) {
                return;
            }
            clearLayer(HINT_LAYER);
            mTips.clear();
            mTipIndex = 0;
            // A slot is emptied only when it holds a texture with a bitmap, and that bitmap is
            // recycled first.
            for (int i = 0; i < 3; i++) {
                if (mHintTexture[i] != null && mHintTexture[i].bmp != null) {
                    mHintTexture[i].bmp.recycle();
                    mHintTexture[i].bmp = null;
                    mHintTexture[i] = null;
                }
            }

            // Stops with an empty hint layer when the level has no tips.
            if (loadTips(mLevel) == false || null == mTips) {
                return;
            }

            this.mFont.setFontSize(LanguageController.getLanguageFontSize());
            // Tips wrap at the window width divided by 1.3, or 1.35 on HVGA; a 480 px window gives
            // 369 px, or 355 px on HVGA.
            float wrapWidthDivisor = 1.3f;
            if (SliceSliceApplication.mVGAType == SliceSliceApplication.HVGA) {
                wrapWidthDivisor = 1.35f;
            }

            if (mTips.get(0) != null) {
                for (int i = 0; i < mTips.size(); i++) {
                    mHintTexture[i] = this.mFont.createTextureAsLong(
                            mTips.get(i),
                            (int) (SliceSliceApplication.constants.getGameWindowWidth() / wrapWidthDivisor));
                }
                // Same placement as nextTips, using the first tip's texture.
                float bottomInfoBottomY = mGraph.getOffset().bottom;
                float hintY = this.undo.getY() - 20 * mScale1
                        - this.mHintTexture[0].getHeight()
                        - Textures.tipTexture.getHeight() + 2;
                if (hintY < bottomInfoBottomY) {
                    int i = 0;
                    for (i = 0; i < 30; i++) {
                        if (hintY + i >= bottomInfoBottomY) {
                            break;
                        }
                    }
                    hintY += i;
                }
                hintY += (Textures.tipTexture.getHeight() - 2);
                mHintSprite = new TextSprite(
                        SliceSliceApplication.constants.getGameWindowWidth()
                                / 2 - this.mHintTexture[0].getWidth() / 2,
                        hintY, 6 * mScale1,
                        this.mHintTexture[0].getHeight());
                mHintSprite.setTexture(this.mHintTexture[0]);
                mHintSprite.setText(mTips.get(0),
                        this.mHintTexture[0].getWidth(),
                        this.mHintTexture[0].getHeight());
                float tipX = mHintSprite.getX() - Textures.tipTexture.getWidth() + 15;
                if (tipX < 10) {
                    tipX = 10;
                }
                // Created only here; nextTips moves this sprite instead of making a new one.
                mTipSprite = new Sprite(tipX,
                        mHintSprite.getY() - Textures.tipTexture.getHeight() + 2,
                        Textures.tipTexture.getWidth(),
                        Textures.tipTexture.getHeight());

                mTipSprite.setTexture(Textures.tipTexture);
                clearLayer(HINT_LAYER);
                this.add(HINT_LAYER, mTipSprite);
                this.add(HINT_LAYER, mHintSprite);

                // With more than one tip, message 7 is sent after 5000 ms; nextTips sends the same
                // message after 7000 ms.
                if (mTips.size() > 1) {
                    mActivity.mHandler.sendEmptyMessageDelayed(7, 5000);
                }
            }
        } catch (Exception e) {
            clearLayer(HINT_LAYER);
            e.printStackTrace();
        }

    }

    private void drawTips() {
    }

    int frameCount;

    ArrayList<shakeSprite> mAnimationSprites;

    Bitmap bm;

    float mResultImageWidth, mResultImageHeight;

    boolean mdoFailedAnimationStage1, mdoFailedAnimationStage2,
            mdoPencilFailedAnimation, mdoResultAnimation, mdoPerfectAnimation;

    /**
     * Redraws the four counters on NUMBER_LAYER: pieces made so far, pieces wanted, slices left
     * and the level number. getNumberSprites writes digits from right to left starting at the
     * given x, so each x is where the last digit goes and the numbers line up on the right.
     */
    private void refreshNumberInfo() {
        this.clearLayer(NUMBER_LAYER);

        float levelNumberYScale = 1f;
        if (SliceSliceApplication.mVGAType == SliceSliceApplication.HVGA) {
            levelNumberYScale = 1f;
        } else {
            levelNumberYScale = 1.6f;
        }
        // Pieces made, ending mFontSize px left of nowTitle's centre, on the pieces row.
        this.getNumberSprites(NUMBER_LAYER, mGraph.mPiecesNumberResult.size(),
                (int) (this.nowTitle.getX() + this.nowTitle.getWidth() / 2 - mFontSize
                        * 1),
                mPiecesTitleMiddleY - Textures.number1Texture.getHeight() / 2,
                40, Textures.number1Texture);

        // Pieces wanted, ending mFontSize px left of nowTitle's right edge.
        this.getNumberSprites(NUMBER_LAYER, mGraph.mLevel.mPieces,
                (int) (this.nowTitle.getX() + this.nowTitle.getWidth() - mFontSize
                        * 1),
                mPiecesTitleMiddleY - Textures.number1Texture.getHeight() / 2,
                40, Textures.number2Texture);

        // Slices left, 10 px right of the pencil and centred on it vertically.
        this.getNumberSprites(NUMBER_LAYER, mGraph.mRemainSlice,
                (int) (this.pencil.getX() + this.pencil.getWidth() + 10),
                (int) (this.pencil.getY() + (this.pencil.getHeight() - Textures.number2Texture
                        .getTileHeight()) / 2), 40,
                Textures.number2Texture);
        // Level number, 2.5 tile widths in from the right edge, at y 38 on HVGA or 60 otherwise
        // (38 * 1.6 = 60.8, truncated).
        this.getNumberSprites(
                NUMBER_LAYER,
                mGraph.mLevel.mLevel,
                (int) (SliceSliceApplication.constants.getGameWindowWidth() - 2.5 * Textures.number2Texture
                        .getTileWidth()), (int) (38 * levelNumberYScale), 40,
                Textures.number2Texture);
    }

    /**
     * Called once per frame. It clears the per-frame layers, advances every stage whose flag is
     * set by comparing elapsed wall-clock time with its duration, and, unless the split or the
     * result is on screen, redraws the visible edges and the drag preview. A stage that runs out
     * clears its own flag and sets the flag, stamp and duration of the next, so each chain
     * advances frame by frame without outside calls.
     */
    @Override
    public void onGameLoop() {

        // Once the split animation has drawn the pieces in their final spread, mKeepLineLayer
        // keeps that picture on LINE_LAYER instead of clearing it every frame.
        if (!this.mKeepLineLayer) {
            this.clearLayer(LINE_LAYER);
        }
        // PENCIL_LAYER only holds the moving pencil, which the drawing stages add back each frame.
        this.clearLayer(PENCIL_LAYER);

        // The board may gain edges after a slice; the pool grows so that mPolygonSpriteList.get(i)
        // exists for every edge index.
        if (mPolygonSpriteList.size() < mGraph.mEdges.size()) {
            int d = mGraph.mEdges.size() - mPolygonSpriteList.size();
            for (int i = 0; i < d; i++) {
                mPolygonSpriteList.add(new Sprite(0, 0, 0, 0));
            }
        }

        if (mIsInBeginningAnimation) {
            long currentTime = System.currentTimeMillis();
            long useTime = currentTime - this.mAnimationStartTime;
            if (useTime < this.mAnimationTime) {
                // Draws the current edge from its start to where it has reached, start + perTime *
                // elapsed ms. A 250 px horizontal edge over 500 ms moves 0.5 px per ms, so after
                // 200 ms it ends 100 px along.
                drawLine(LINE_LAYER, (float) startPoint.x,
                        (float) startPoint.y, (float) (startPoint.x + perTimeX
                                * useTime),
                        (float) (startPoint.y + perTimeY * useTime),
                        mBeginningLineSprite);
                // The pencil is offset left by 4/27 of its texture width and up by its full height
                // from the tip; a 54 px wide texture shifts 8 px.
                mDrawPencil.setXY((float) (startPoint.x + perTimeX * useTime
                        - Textures.gameScenePencilTexture.getWidth() / 27.0f
                        * 4), (float) (startPoint.y + perTimeY * useTime)
                        - Textures.gameScenePencilTexture.getHeight());
                mDrawPencil.setTexture(Textures.gameScenePencilTexture);
                this.add(PENCIL_LAYER, mDrawPencil);
            } else {

                // Once an edge's time is up it becomes a normal visible edge drawn by the board
                // loop, and the next hidden edge starts; with none left the letter intro begins.
                mGraph.setLineVisible(mStartAnimationLineIndex);
                if (doNextLineAnimation() == false) {
                    mIsInBeginningAnimation = false;
                    doSliceItAnimation();

                }
            }
        }

        // Letter intro: every 100 ms step shows one more letter. During a step the letters before
        // mPenIndex are shown; when the step ends the index advances, and after the last letter's
        // step all letters are shown and the shake stage starts for 1000 ms.
        if (doBeginningSlicePenAnimation) {
            long currentTime = System.currentTimeMillis();
            long useTime = currentTime - this.mAnimationStartTime;
            if (useTime < this.mAnimationTime) {

                this.clearLayer(ANIM_LAYER);
                for (int i = 0; i < mPenIndex; i++) {
                    this.add(ANIM_LAYER, mAnimationSprites.get(i).s);
                }
            } else {
                if (mPenIndex + 1 < mAnimationSprites.size()) {
                    doNextPencilDrawAnimation();
                    mPenIndex++;

                } else {
                    doBeginningSliceAnimation = true;
                    doBeginningSlicePenAnimation = false;
                    mAnimationTime = 1000;
                    this.mAnimationStartTime = System.currentTimeMillis();

                    this.clearLayer(ANIM_LAYER);
                    for (int i = 0; i <= mPenIndex; i++) {
                        this.add(ANIM_LAYER, mAnimationSprites.get(i).s);
                    }

                }
            }

        }
        // Shakes the letters every fifth frame for 1000 ms, then removes them, plays the start
        // sound and shows every edge; hideBeginningAnimation also puts the scene into
        // GAME_DISPLAYING.
        if (doBeginningSliceAnimation) {
            long currentTime = System.currentTimeMillis();
            long useTime = currentTime - this.mAnimationStartTime;
            if (useTime < this.mAnimationTime) {

                // frameCount is shared by both shake stages and reset to 0 when each ends.
                if (frameCount % 5 == 0) {
                    for (int i = 0; i <= mPenIndex; i++) {
                        // Neighbouring letters get opposite parities, so they jump in opposite
                        // directions.
                        shake(mAnimationSprites.get(i), (i + 1) % 2);
                    }
                }
                frameCount++;
            } else {
                doBeginningSliceAnimation = false;
                this.hideBeginningAnimation();
                AudioController.playSound(SoundsConstants.SOUND_START, false);
                mGraph.setAllLineVisible();
                frameCount = 0;

            }

        }

        // Clear and great banners: the same letter-by-letter reveal as the intro, followed by the
        // coin stage instead of going straight to the shake.
        if (mdoResultAnimation) {
            long currentTime = System.currentTimeMillis();
            long useTime = currentTime - this.mAnimationStartTime;
            if (useTime < this.mAnimationTime) {

                this.clearLayer(ANIM_LAYER);
                for (int i = 0; i < mPenIndex; i++) {
                    this.add(ANIM_LAYER, mAnimationSprites.get(i).s);
                }
            } else {

                if (mPenIndex + 1 < mAnimationSprites.size()) {
                    doNextPencilDrawAnimation();
                    mPenIndex++;

                } else {
                    this.clearLayer(ANIM_LAYER);
                    for (int i = 0; i <= mPenIndex; i++) {
                        this.add(ANIM_LAYER, mAnimationSprites.get(i).s);
                    }

                    // With all letters shown, the coin stage starts with one coin for 200 ms.
                    mdoResultAnimation = false;
                    mdoResultCoinAnimation = true;
                    mAnimationTime = 200;
                    mGoldNumber = 1;
                    this.mAnimationStartTime = System.currentTimeMillis();

                }
            }

        }
        // Coin stage: each frame redraws all letters and mGoldNumber coins under the first letter.
        // Every 200 ms one more coin appears until five are shown; after the fifth coin's 200 ms
        // the shake stage runs for 1000 ms, so the coin row takes about 1000 ms in all.
        if (mdoResultCoinAnimation) {
            long currentTime = System.currentTimeMillis();
            long useTime = currentTime - this.mAnimationStartTime;
            if (useTime < this.mAnimationTime) {

                this.clearLayer(ANIM_LAYER);
                for (int j = 0; j <= mPenIndex; j++) {
                    this.add(ANIM_LAYER, mAnimationSprites.get(j).s);
                }

                // Coins line up under the first letter's home position, 5 px right of it and 15 px
                // below its bottom.
                float locationX = mAnimationSprites.get(0).x, locationY = mAnimationSprites
                        .get(0).y;
                int top = (int) (locationY + mAnimationSprites.get(0).s
                        .getHeight()) + 15;
                int left = (int) (locationX) + 5;

                for (int i = 1; i <= mGoldNumber; i++) {
                    int score = mGraph.getScore();
                    // Coins are spaced by their width plus 5 px.
                    Sprite s = new Sprite(left + (i - 1)
                            * (Textures.jinbi1Texture.getWidth() + 5), top,
                            Textures.jinbi1Texture.getWidth(),
                            Textures.jinbi1Texture.getHeight());

                    // Coin i uses jinbi1Texture when the score is at least i and huijinbi1Texture
                    // otherwise; a score of 3 gives three of the first and two of the second.
                    if (score >= i) {
                        s.setTexture(Textures.jinbi1Texture);
                    } else {
                        s.setTexture(Textures.huijinbi1Texture);
                    }
                    this.add(ANIM_LAYER, s);
                }
            } else {
                if (mGoldNumber == 5) {
                    mdoResultCoinAnimation = false;
                    mdoResultShakeAnimation = true;
                    mAnimationTime = 1000;
                    this.mAnimationStartTime = System.currentTimeMillis();
                    mGoldNumber = 0;

                } else {
                    mGoldNumber++;
                    mAnimationTime = 200;
                    this.mAnimationStartTime = System.currentTimeMillis();

                }
            }

        }

        // Final shake of the banner letters; when its 1000 ms end, cancelEndAnimation clears
        // ANIM_LAYER and builds the result layer.
        if (mdoResultShakeAnimation) {
            long currentTime = System.currentTimeMillis();
            long useTime = currentTime - this.mAnimationStartTime;
            if (useTime < this.mAnimationTime) {

                if (frameCount % 5 == 0) {
                    for (int i = 0; i <= mPenIndex; i++) {
                        shake(mAnimationSprites.get(i), (i + 1) % 2);
                    }
                }
                frameCount++;
            } else {
                // The shake, failed and perfect stages end with the same steps: show every edge,
                // reset the frame counter, clear the result-texture flag and build the result
                // layer.
                mGraph.setAllLineVisible();
                frameCount = 0;
                mNeedGetResultTexture = false;
                mIsResultLayerShow = true;
                cancelEndAnimation();
                mdoResultShakeAnimation = false;

            }
        }

        // Failed banner, first 400 ms: only the backdrop added by doFailedAnimation is on screen;
        // then stage 2 starts for 600 ms.
        if (mdoFailedAnimationStage1) {
            long currentTime = System.currentTimeMillis();
            long useTime = currentTime - this.mAnimationStartTime;
            if (useTime < this.mAnimationTime) {

            } else {

                mdoFailedAnimationStage1 = false;
                mdoFailedAnimationStage2 = true;
                mAnimationTime = 600;
                this.mAnimationStartTime = System.currentTimeMillis();

            }

        }
        // Stage 2 redraws backdrop and text each frame; when it ends, the result layer takes over
        // as after the other banners.
        if (mdoFailedAnimationStage2) {
            long currentTime = System.currentTimeMillis();
            long useTime = currentTime - this.mAnimationStartTime;
            if (useTime < this.mAnimationTime) {

                this.clearLayer(ANIM_LAYER);
                this.add(ANIM_LAYER, mFailedBackground);
                this.add(ANIM_LAYER, mFailedText);
            } else {
                mGraph.setAllLineVisible();
                frameCount = 0;
                mNeedGetResultTexture = false;
                mIsResultLayerShow = true;
                cancelEndAnimation();

                mdoFailedAnimationStage2 = false;

            }
        }

        // The perfect sprite stays for 1000 ms, then the result layer is built.
        if (mdoPerfectAnimation) {
            long currentTime = System.currentTimeMillis();
            long useTime = currentTime - this.mAnimationStartTime;
            if (useTime < this.mAnimationTime) {

            } else {
                mGraph.setAllLineVisible();
                frameCount = 0;
                mNeedGetResultTexture = false;
                mIsResultLayerShow = true;
                cancelEndAnimation();
                mdoPerfectAnimation = false;

            }
        }

        // Slice animation: each segment in mNewLines is drawn over 1000 ms with the pencil at its
        // tip. LINE_LAYER was cleared this frame, so the segments already finished are redrawn in
        // full first.
        if (mIsInSliceAnimation) {
            long currentTime = System.currentTimeMillis();
            long useTime = currentTime - this.mSliceTimeStartTime;
            for (int i = 0; i < mSliceLineIndex; i++) {
                Point a = this.mGraph.mNewLines.get(i).a;
                Point b = this.mGraph.mNewLines.get(i).b;
                drawLine(LINE_LAYER, (int) a.x, (int) a.y, (int) b.x, (int) b.y);
            }
            // The growing segment uses the per-ms step set by doSliceAnimation or
            // doNextSliceAnimation; a 200 px segment grows 0.2 px per ms.
            if (useTime < this.mAnimationTime) {
                drawLine(LINE_LAYER, (int) mStartDownPoint.x,
                        (int) mStartDownPoint.y,
                        (int) (mStartDownPoint.x + perTimeX * useTime),
                        (int) (mStartDownPoint.y + perTimeY * useTime));
                mDrawPencil.setXY(
                        (float) (mStartDownPoint.x + perTimeX * useTime
                                - Textures.gameScenePencilTexture.getWidth()
                                / 27.0f * 4),
                        (float) (mStartDownPoint.y + perTimeY * useTime)
                                - Textures.gameScenePencilTexture.getHeight());
                mDrawPencil.setTexture(Textures.gameScenePencilTexture);
                this.add(PENCIL_LAYER, mDrawPencil);
            } else {

                // The finished segment is drawn whole for this frame before moving on to the next
                // one.
                Point a = this.mGraph.mNewLines.get(mSliceLineIndex).a;
                Point b = this.mGraph.mNewLines.get(mSliceLineIndex).b;
                drawLine(LINE_LAYER, (int) a.x, (int) a.y, (int) b.x, (int) b.y);

                // After the last segment the whole board is shown; with no slices left the split
                // starts, and the drag points and mNewLines are cleared for the next slice.
                if (doNextSliceAnimation() == false) {
                    mIsInSliceAnimation = false;
                    mGraph.setAllLineVisible();
                    if (mGraph.mRemainSlice == 0) {
                        doSplitAnimation();
                    }
                    mStartDownPoint = null;
                    mEndDownPoint = null;
                    mGraph.mNewLines.clear();
                }
            }

        }

        if (this.mSplitAnimation) {
            long currentTime = System.currentTimeMillis();
            long useTime = currentTime - this.mSplitAnimationStartTime;
            if (useTime < this.mAnimationTime) {
                // Each piece's outline is drawn shifted by the elapsed time times its per-ms
                // offset in mSplitOffsetsPerMs, index for index with mPiecesNumberResult. The
                // closing edge from the last point back to the first is drawn separately.
                for (int i = 0; i < this.mGraph.mPiecesNumberResult.size(); i++) {
                    PointIndexPolygon polygonIndex = this.mGraph.mPiecesNumberResult
                            .get(i);
                    Texture penTexture = Textures.pen_textureTexture;
                    float offsetPerMsX = (float) mSplitOffsetsPerMs.get(i).x, offsetPerMsY = (float) mSplitOffsetsPerMs
                            .get(i).y;
                    int _size = polygonIndex.size();
                    for (int j = 0; j < _size - 1; j++) {
                        Point pointa = this.mGraph.mPoints
                                .get(polygonIndex.rawpoints.get(j));
                        Point pointb = this.mGraph.mPoints
                                .get(polygonIndex.rawpoints.get(j + 1));

                        drawLine(LINE_LAYER, (int) (pointa.x + useTime
                                * offsetPerMsX), (int) (pointa.y + useTime * offsetPerMsY),
                                (int) (pointb.x + useTime * offsetPerMsX),
                                (int) (pointb.y + useTime * offsetPerMsY), penTexture,
                                null);
                    }
                    {
                        Point pointa = this.mGraph.mPoints
                                .get(polygonIndex.rawpoints.get(_size - 1));
                        Point pointb = this.mGraph.mPoints
                                .get(polygonIndex.rawpoints.get(0));
                        drawLine(LINE_LAYER, (int) (pointa.x + useTime
                                * offsetPerMsX), (int) (pointa.y + useTime * offsetPerMsY),
                                (int) (pointb.x + useTime * offsetPerMsX),
                                (int) (pointb.y + useTime * offsetPerMsY), penTexture,
                                null);
                    }
                }

            } else {

                // The final frame uses the actual elapsed time, which may be slightly past 1000
                // ms, and the default pen texture. mKeepLineLayer then freezes this picture.
                for (int i = 0; i < this.mGraph.mPiecesNumberResult.size(); i++) {
                    PointIndexPolygon polygonIndex = this.mGraph.mPiecesNumberResult
                            .get(i);
                    float offsetPerMsX = (float) mSplitOffsetsPerMs.get(i).x, offsetPerMsY = (float) mSplitOffsetsPerMs
                            .get(i).y;
                    int _size = polygonIndex.size();
                    for (int j = 0; j < _size - 1; j++) {
                        Point pointa = this.mGraph.mPoints
                                .get(polygonIndex.rawpoints.get(j));
                        Point pointb = this.mGraph.mPoints
                                .get(polygonIndex.rawpoints.get(j + 1));

                        drawLine(LINE_LAYER, (int) (pointa.x + useTime
                                * offsetPerMsX), (int) (pointa.y + useTime * offsetPerMsY),
                                (int) (pointb.x + useTime * offsetPerMsX),
                                (int) (pointb.y + useTime * offsetPerMsY));
                    }
                    {
                        Point pointa = this.mGraph.mPoints
                                .get(polygonIndex.rawpoints.get(_size - 1));
                        Point pointb = this.mGraph.mPoints
                                .get(polygonIndex.rawpoints.get(0));
                        drawLine(LINE_LAYER, (int) (pointa.x + useTime
                                * offsetPerMsX), (int) (pointa.y + useTime * offsetPerMsY),
                                (int) (pointb.x + useTime * offsetPerMsX),
                                (int) (pointb.y + useTime * offsetPerMsY));
                    }
                }

                mKeepLineLayer = true;
                this.mSplitAnimation = false;
                if (this.mNeedGetResultTexture) {
                    showResultAnimation();
                }

            }
            // While the split runs, and on its last frame, nothing after this block is drawn.
            return;
        }

        // After the split, mKeepLineLayer stays true until clearResultLayer or
        // hideBeginningAnimation resets it, so the board is not redrawn over the spread pieces.
        if (!mIsResultLayerShow) {
            if (mKeepLineLayer) {
                return;
            }
            // Board: every visible edge is drawn with its own pooled sprite.
            int _size = this.mGraph.mEdges.size();

            for (int i = 0; i < _size; i++) {
                if (mGraph.mIsLineVisible.get(i)) {
                    int ap = mGraph.mEdges.get(i).a;
                    int bp = mGraph.mEdges.get(i).b;
                    Point pointa = this.mGraph.mPoints.get(ap);
                    Point pointb = this.mGraph.mPoints.get(bp);
                    // Edges shorter than 1 px are skipped.
                    if (pointa.distance(pointb) > 1)
                        drawLine(LINE_LAYER, (float) pointa.x,
                                (float) pointa.y, (float) pointb.x,
                                (float) pointb.y,
                                mPolygonSpriteList.get(i));
                }
            }

            // Drag preview. It shows only during a board drag: a press that began on a button
            // leaves both points null.
            if (mStartDownPoint != null && mEndDownPoint != null
                    && status == TOUCH_DOWN && mLineInvalid == false) {

                for (int j = 0; j < mGraph.mNewLines.size(); j++) {
                    Line line = mGraph.mNewLines.get(j);
                    if (mLineValidate == Graph.VALIDATE) {
                        drawDashLine(LINE_LAYER, (float) line.a.x,
                                (float) line.a.y, (float) line.b.x,
                                (float) line.b.y, Textures.dashtextureTexture,
                                null);
                    } else if (mLineValidate == Graph.CONFLICT) {
                        drawDashLine(LINE_LAYER, (float) line.a.x,
                                (float) line.a.y, (float) line.b.x,
                                (float) line.b.y,
                                Textures.reddashtextureTexture, null);
                    } else if (mLineValidate == Graph.NOTVALIDATE) {
                        drawDashLine(LINE_LAYER, (float) line.a.x,
                                (float) line.a.y, (float) line.b.x,
                                (float) line.b.y,
                                Textures.graydashtextureTexture, null);
                    }
                }
                // The end markers are centred on the two points.
                mStartCircle.setXY(
                        (float) (mStartDownPoint.x - mStartCircle.getWidth()
                                / 2.0f),
                        (float) (mStartDownPoint.y - mStartCircle.getHeight()
                                / 2.0f));
                mEndCircle
                        .setXY(
                                (float) (mEndDownPoint.x - mEndCircle.getWidth() / 2.0f),
                                (float) (mEndDownPoint.y - mEndCircle
                                        .getHeight() / 2.0f));
                this.add(LINE_LAYER, mStartCircle);
                this.add(LINE_LAYER, mEndCircle);
            }
        }

        if (this.mGraph.mRemainSlice == 0) {

        }
    }

    /**
     * Stops every timed stage, lets LINE_LAYER be redrawn again, clears the result flag and
     * ANIM_LAYER, then puts the scene into GAME_DISPLAYING. It ends the intro and resets the scene
     * in setLevel; it does not clear RESULT_LAYER or any touch region.
     */
    void hideBeginningAnimation() {

        this.clearLayer(this.ANIM_LAYER);
        mIsInBeginningAnimation = false;
        this.doBeginningSlicePenAnimation = false;

        mIsInSliceAnimation = false;
        this.mSplitAnimation = false;

        this.doBeginningSlicePenAnimation = false;
        this.doBeginningSliceAnimation = false;
        this.mdoResultAnimation = false;
        this.mdoResultCoinAnimation = false;
        this.mdoResultShakeAnimation = false;
        this.mdoFailedAnimationStage1 = false;
        this.mdoFailedAnimationStage2 = false;
        this.mdoPerfectAnimation = false;
        this.mKeepLineLayer = false;
        this.mIsResultLayerShow = false;
        this.mSceneStatus = GAME_DISPLAYING;
        drawTips();
    }

    /**
     * Returns a with its sign forced: its magnitude when d > 0 and minus its magnitude otherwise.
     * getDgree(30, -1) is -30 and getDgree(-30, 1) is 30.
     */
    public float getDgree(float a, int d) {
        if (d > 0) {
            return a > 0 ? a : -1 * a;
        } else {
            return a < 0 ? a : -1 * a;
        }
    }

    @Override
    public void onReady() {
        // Starts the looping tile animation of the drag end markers.
        mStartCircle.animate(new int[]{
                0, 1, 2
        }, 300, 5000 * 100, true);
        mEndCircle.animate(new int[]{
                0, 1, 2
        }, 300, 5000 * 100, true);
        mEndCircle.animate(new int[]{
                0, 1, 2
        }, 300, 5000 * 100, true);

    }

    /**
     * Returns false while any timed stage flag is set, so touches are ignored during the intro,
     * slice, split and result animations.
     */
    private boolean isTouchEnable() {
        if (mIsInBeginningAnimation || mIsInSliceAnimation || mSplitAnimation
                || doBeginningSlicePenAnimation || doBeginningSliceAnimation
                || mdoResultAnimation || mdoResultCoinAnimation
                || mdoResultShakeAnimation || mdoFailedAnimationStage1
                || mdoFailedAnimationStage2 || mdoPerfectAnimation) {
            return false;
        }
        return true;

    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
        // Only a menu or share layer that still shows is closed, so the result screen and the
        // board keep their status.
        if (mSceneStatus == MENU_DISPLAYING) {
            hideMenu();
        } else if (mSceneStatus == FACEBOOK_DISPLAYING) {
            clearFacebookLayer();
        }
    }

    @Override
    public void onPostDraw(GL10 gl) {
        super.onPostDraw(gl);
        // Only the first drawn frame starts the outline intro, so its timing begins once the scene
        // is on screen; later levels start it from setLevel or nextStage.
        if (postDrawCount == 0) {
            doBeginningAnimation();
            postDrawCount++;
        }
    }

    @Override
    public void onPreDraw(GL10 gl) {
        super.onPreDraw(gl);
    }

    @Override
    public boolean onTouchCustom(float[] x, float[] y, int type, int count,
                                 int pointerId[]) {
        return false;
    }

    /**
     * Routes one touch event. Input is dropped during animations; otherwise the result screen
     * comes first, then the open menu, then the share layer, and only then the board, where a
     * press on a button becomes a click and any other press becomes a slice drag that is tested,
     * snapped, added to mGraph and animated on release.
     */
    @Override
    public void onTouch(float x, float y, int action, int count, int pointerId) {
        // Reset per event, so a value set elsewhere only affects frames until the next touch.
        mLineInvalid = false;

        if (this.isTouchEnable() == false
                || this.doBeginningSliceAnimation == true) {
            return;
        }

        // The result screen takes every touch; a button acts only when down and up land on the
        // same one.
        if (mSceneStatus == RESULT_DISPLAYING) {
            if (action == MotionEvent.ACTION_DOWN) {
                mGraph.mNewLines.clear();
                mDownObject = this.getTouchObject((int) x, (int) y);
            } else if (action == MotionEvent.ACTION_UP) {
                this.mGraph.mNewLines.clear();
                DrawableObject ob = this.getTouchObject((int) x, (int) y);
                // A drag from one button to another does nothing.
                if (this.mDownObject != null && ob == mDownObject) {
                    this.doResultClick(mDownObject);
                }
            }
            return;
        }

        // Menu touches: moving off the pressed button cancels the press, and lifting the finger
        // always closes the menu, after running the button's action if it was still under the
        // finger.
        if (mMenuActivated) {

            if (action == MotionEvent.ACTION_DOWN) {
                this.mGraph.mNewLines.clear();
                mDownObject = this.getTouchObject((int) x, (int) y);
                if (mDownObject != null) {
                    mButtonPressed = true;
                }
            } else if (action == MotionEvent.ACTION_MOVE) {
                if (mButtonPressed == true) {
                    DrawableObject ob = this.getTouchObject((int) x, (int) y);
                    if (mDownObject != null && ob != mDownObject) {
                        mDownObject = null;
                    }
                }
            } else if (action == MotionEvent.ACTION_UP) {
                DrawableObject ob = this.getTouchObject((int) x, (int) y);
                if (this.mDownObject != null && ob == mDownObject) {
                    this.doMenuClick(mDownObject);
                }
                this.hideMenu();
            }
            return;
        }
        // The share layer hit-tests only its own map, so board buttons under it cannot be pressed.
        if (mSceneStatus == FACEBOOK_DISPLAYING) {
            if (action == MotionEvent.ACTION_DOWN) {
                mDownObject = this.getTouchObject((int) x, (int) y,
                        mFacebookTouchRegion);
            } else if (action == MotionEvent.ACTION_UP) {
                DrawableObject ob = this.getTouchObject((int) x, (int) y,
                        mFacebookTouchRegion);
                if (this.mDownObject != null && ob == mDownObject) {
                    this.doFacebookClick(ob);
                }
            }
            return;
        }

        // A press on a button starts a button gesture and clears the drag points; a press
        // elsewhere starts a slice at the start point Adjustment picks for this touch, with the
        // end equal to the start until the finger moves.
        if (action == MotionEvent.ACTION_DOWN) {
            this.mGraph.mNewLines.clear();
            mDownObject = this.getTouchObject((int) x, (int) y);
            if (mDownObject != null) {
                mButtonPressed = true;
                mStartDownPoint = null;
                mEndDownPoint = null;
                mLastEndDownPoint = null;
            } else {
                mStartDownPoint = Adjustment.adjustStartPoint(mGraph, (int) x,
                        (int) y);
                // Separate copies, so the two-finger branch can change one end without moving the
                // other.
                mEndDownPoint = new Point(mStartDownPoint.x, mStartDownPoint.y);
                mLastEndDownPoint = new Point(mStartDownPoint.x,
                        mStartDownPoint.y);
                mButtonPressed = false;
                AudioController.playSound(SoundsConstants.SOUND_TOUCH, false);
            }
            // Set for both kinds of press, so MOVE and UP handle both.
            this.status = this.TOUCH_DOWN;
        } else if (action == MotionEvent.ACTION_MOVE) {

            if (this.status == this.TOUCH_DOWN) {
                if (mButtonPressed == true) {
                    DrawableObject ob = this.getTouchObject((int) x, (int) y);
                    if (mDownObject != null && ob != mDownObject) {
                        mDownObject = null;
                    }
                } else {
                    // One finger moves the end point; validation waits until it has moved more
                    // than 5 px from the last tested position.
                    if (count == 1) {
                        this.mEndDownPoint = new Point(x, y);
                        if (mLastEndDownPoint.distance(mEndDownPoint) > 5) {
                            // A fresh SliceStuats is passed because the preview only needs the
                            // result code.
                            this.mLineValidate = mGraph.testSliceValidate(mStartDownPoint, mEndDownPoint, new SliceStuats());
                            mLastEndDownPoint = this.mEndDownPoint;
                        }

                    } else if (count == 2) {
                        // With two fingers, pointer 0 moves the start and pointer 1 the end; only
                        // pointer 1 triggers validation, after dropping the old segments.
                        if (pointerId == 0) {
                            mStartDownPoint.x = x;
                            mStartDownPoint.y = y;
                        } else if (pointerId == 1) {
                            mEndDownPoint.x = x;
                            mEndDownPoint.y = y;
                            mGraph.mNewLines.clear();
                            this.mLineValidate = mGraph.testSliceValidate(mStartDownPoint, mEndDownPoint, new SliceStuats());
                            // After this line mLastEndDownPoint and mEndDownPoint are the same
                            // object.
                            mLastEndDownPoint = this.mEndDownPoint;

                        }

                    }
                }
            }
        } else if (action == MotionEvent.ACTION_POINTER_DOWN
                || action == 261) {
        } else if (action == MotionEvent.ACTION_POINTER_UP) {
        } else if (action == 262) {
            // second pointer lifted: the remaining pointer becomes the start point
            if (pointerId != 0 && mStartDownPoint != null) {
                // Swaps the two ends: start (10, 20) and end (100, 50) become start (100, 50) and
                // end (10, 20), and mLastEndDownPoint takes the old start.
                double sx = mStartDownPoint.x, sy = mStartDownPoint.y;
                if (mEndDownPoint != null) {
                    mStartDownPoint.x = mEndDownPoint.x;
                    mStartDownPoint.y = mEndDownPoint.y;
                    mEndDownPoint.x = sx;
                    mEndDownPoint.y = sy;
                    mLastEndDownPoint.x = sx;
                    mLastEndDownPoint.y = sy;
                }
            }
        } else if (action == MotionEvent.ACTION_UP) {
            // Only an UP that follows a board DOWN does anything.
            if (this.status == this.TOUCH_DOWN) {
                this.mGraph.mNewLines.clear();
                this.status = this.TOUCH_UP;
                if (this.mButtonPressed) {
                    DrawableObject ob = this.getTouchObject((int) x, (int) y);
                    // doClick ignores objects it does not handle, including null when both the
                    // down and the up missed every button.
                    if (ob == mDownObject) {
                        doClick(ob);
                    }
                    mButtonPressed = false;
                } else {

                    // Release of a slice drag: the raw line is tested, a snapped line may replace
                    // it, and the final test decides whether mGraph keeps the slice.
                    this.resultLine = new Line();
                    SliceStuats rawStatus = new SliceStuats();

                    SliceStuats adjustedStatus = new SliceStuats();

                    // rawStatus keeps the obstacles, validate and reflectNumber values of the
                    // finger's own line for the comparison below.
                    int rawResult = mGraph.testSliceValidate(mStartDownPoint, mEndDownPoint, rawStatus);

                    // The snapped line from Adjustment replaces the finger's line only when it
                    // tests exactly like the raw line: the same result code and the same
                    // obstacles, validate and reflectNumber values. Snapping can tidy the
                    // endpoints, but it can never turn a rejected slice into an accepted one or
                    // change how it bounces.
                    if (Adjustment.adjustment(mGraph, mStartDownPoint, mEndDownPoint, resultLine)) {
                        int adjustedResult = this.mGraph.testSliceValidate(
                                this.resultLine.a, this.resultLine.b, adjustedStatus);
                        if ((rawResult == adjustedResult)
                                && (rawStatus.obstacles == adjustedStatus.obstacles)
                                && (rawStatus.validate == adjustedStatus.validate)
                                && (rawStatus.reflectNumber == adjustedStatus.reflectNumber)) {
                            mStartDownPoint = resultLine.a;
                            mEndDownPoint = resultLine.b;
                        }
                    }

                    // addStatus runs before the slice is tested and added; every path that rejects
                    // the slice then calls mGraph.undo(), so each addStatus ends in either a kept
                    // slice or an undo.
                    mGraph.addStatus();
                    // The final test runs on whichever line was kept, raw or snapped.
                    int finalResult = mGraph.testSliceValidate(mStartDownPoint,
                            mEndDownPoint, new SliceStuats());
                    if (finalResult == Graph.VALIDATE) {
                        if (mGraph.addSlice(mStartDownPoint, mEndDownPoint)) { // 添加到数据结构中
                            mGraph.getAreasMeasure();
                            // Both branches animate the slice. When no slices remain after it, a
                            // positive score is saved and mNeedGetResultTexture is set, which
                            // starts the result once the split ends.
                            if (mGraph.mRemainSlice > 0) {
                                doSliceAnimation();
                            } else {

                                doSliceAnimation();
                                int score = mGraph.getScore();
                                // Only a positive score is saved; a failed level writes nothing.
                                if (score > 0) {
                                    saveBestScore(mGraph.mLevel.mLevel, score);
                                }
                                mNeedGetResultTexture = true;
                            }

                            // The counters change after a kept slice, so they are redrawn.
                            this.refreshNumberInfo();

                        } else {
                            // A slice that mGraph would not add, or that failed the final test, is
                            // undone at once.
                            mGraph.undo();
                        }
                    } else {
                        mGraph.undo();
                    }

                }

            }

        }

    }

    /**
     * Opens the menu overlay on MENU_LAYER, registers the exit, retry and cancel regions, and sets
     * MENU_DISPLAYING so onResume can close it.
     */
    public void showMenu() {

        mMenuActivated = true;
        // The menu button's region overlaps the exit and retry regions, so it is off while the
        // menu shows and hideMenu puts it back.
        this.removeTouchRegin(menu);
        this.add(MENU_LAYER, mTransparent);

        this.add(MENU_LAYER, mBigMenuBackground);

        this.add(MENU_LAYER, mMenuExit);
        this.addTouchRegin(mMenuExit);

        this.add(MENU_LAYER, mMenuRetry);
        this.addTouchRegin(mMenuRetry);

        this.add(MENU_LAYER, mMenuCancel);
        this.addTouchRegin(mMenuCancel);

        mSceneStatus = MENU_DISPLAYING;
        AudioController.playSound(SoundsConstants.SOUND_TOUCH, false);

    }

    /**
     * Closes the menu: clears MENU_LAYER, removes the three panel regions, restores the menu
     * button's region and returns to GAME_DISPLAYING. Cancel has no action of its own; lifting on
     * it just reaches this method through onTouch.
     */
    public void hideMenu() {
        this.clearLayer(MENU_LAYER);
        this.removeTouchRegin(mMenuExit);
        this.removeTouchRegin(mMenuRetry);
        this.removeTouchRegin(mMenuCancel);
        this.addTouchRegin(menu);
        mMenuActivated = false;

        mSceneStatus = GAME_DISPLAYING;

    }

    /**
     * Runs a board button. Undo reverts mGraph and refreshes the counters, menu opens the panel,
     * and the hint button opens the share layer with GAME_DISPLAYING as the state to return to.
     */
    private void doClick(DrawableObject ob) {
        if (ob == undo) {

            // Undo is delegated to mGraph, and the counters are then redrawn from it.
            mGraph.undo();
            this.refreshNumberInfo();
            AudioController.playSound(SoundsConstants.SOUND_TOUCH, false);
        } else if (ob == menu) {
            // Opens the menu the way showMenu does but leaves mSceneStatus unchanged.
            // mMenuActivated alone routes touches to the menu.
            mMenuActivated = true;
            this.removeTouchRegin(menu);
            this.add(MENU_LAYER, mTransparent);

            this.add(MENU_LAYER, mBigMenuBackground);

            this.add(MENU_LAYER, mMenuExit);
            this.addTouchRegin(mMenuExit);

            this.add(MENU_LAYER, mMenuRetry);
            this.addTouchRegin(mMenuRetry);

            this.add(MENU_LAYER, mMenuCancel);
            this.addTouchRegin(mMenuCancel);

            AudioController.playSound(SoundsConstants.SOUND_TOUCH, false);
        } else if (ob == mHint) {
            mSceneStatus = FACEBOOK_DISPLAYING;
            this.showFacebookLayer(GAME_DISPLAYING);

        }
    }

    /**
     * Exit or retry; any other object, such as cancel, only plays the touch sound, and onTouch
     * closes the menu afterwards.
     */
    private void doMenuClick(DrawableObject ob) {
        if (ob == mMenuExit) {
            this.exit();
        } else if (ob == mMenuRetry) {
            this.retry();
        }
        AudioController.playSound(SoundsConstants.SOUND_TOUCH, false);

    }

    private void doHintClick(DrawableObject ob) {
    }

    /**
     * Runs a result-screen button. Exit, retry and next stage clear the result layer after their
     * action, so the board can be redrawn; the share button opens the share layer over the result
     * and keeps RESULT_DISPLAYING as the state to return to. The sound plays even when no button
     * matched.
     */
    private void doResultClick(DrawableObject ob) {
        if (ob == this.exitButton) {
            this.exit();
            this.clearResultLayer();
        } else if (ob == this.retryButton) {
            this.retry();
            this.clearResultLayer();
        } else if (ob == this.nextStageButton) {
            this.nextStage();
            this.clearResultLayer();
        } else if (ob == facebookHint) {
            mSceneStatus = FACEBOOK_DISPLAYING;
            this.showFacebookLayer(RESULT_DISPLAYING);
        }
        AudioController.playSound(SoundsConstants.SOUND_TOUCH, false);
    }

    Sprite mPerfect, mFacebookBtn, mmFacebookMessage, mFacebookCancel;

    /**
     * State that clearFacebookLayer restores: RESULT_DISPLAYING returns to the result screen, and
     * anything else, including the initial 0, to GAME_DISPLAYING.
     */
    private int mStatusBeforeFacebook;

    /**
     * Hit regions of the share layer's two buttons, kept apart from mTouchRegion so they are
     * tested alone while that layer shows.
     */
    private Map<Rect, DrawableObject> mFacebookTouchRegion = new HashMap<Rect, DrawableObject>();

    /**
     * Cancel closes the share layer. The post button is throttled: a press within 3000 ms of the
     * last accepted one only plays the sound. An accepted press posts a job to mActivity.mHandler
     * that renders the level outline to PNG and passes it to FacebookShare with the message
     * strings and a listener.
     */
    private void doFacebookClick(DrawableObject ob) {
        if (ob == this.mFacebookCancel) {
            clearFacebookLayer();

        } else if (ob == this.mFacebookBtn) {
            if (SystemClock.uptimeMillis() - lastFacebookPostTime > 3 * 1000) {
                lastFacebookPostTime = SystemClock.uptimeMillis();
                mActivity.mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        FacebookShare facebook = FacebookShare.getInstance();
                        // The image is the untouched level outline with the summary text, scaled
                        // by getPngBytes.
                        byte[] pngBytes = getPngBytes(getOriginalGraph());
                        // The message is part two, the link, a newline and part three of the share
                        // strings, with "Slice Slice" as the title argument.
                        facebook.share(
                                pngBytes,
                                Strings.getString("facebook_post_part_two")
                                        + Strings
                                        .getString("facebook_post_link")
                                        + "\n"
                                        + Strings
                                        .getString("facebook_post_part_three"),
                                "Slice Slice", new FacebookPostListener() {
                                    @Override
                                    public void onComplete(String response) {
                                        // The success toast is posted through mHandler rather than
                                        // shown from inside the callback.
                                        if (mActivity != null) {
                                            mActivity.mHandler
                                                    .post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            Toast.makeText(
                                                                    mActivity,
                                                                    Strings.getString("facebook_post_success"),
                                                                    Toast.LENGTH_SHORT).show();
                                                        }
                                                    });
                                        }
                                    }

                                    @Override
                                    public void onStart() {
                                        // When the post starts, the share layer is closed if it is
                                        // still showing.
                                        if (mActivity != null
                                                && mSceneStatus == FACEBOOK_DISPLAYING) {
                                            clearFacebookLayer();
                                        }
                                    }

                                }, mActivity);
                    }
                });

            }
        }
        AudioController.playSound(SoundsConstants.SOUND_TOUCH, false);
    }

    /**
     * Closes the share layer, drops its two regions and returns to the state saved by
     * showFacebookLayer. If the layer was never built, the null buttons make removeTouchRegion
     * return at once, so setLevel can call this unconditionally.
     */
    public void clearFacebookLayer() {

        this.clearLayer(FACEBOOK_LAYER);
        this.removeTouchRegion(mFacebookCancel, mFacebookTouchRegion);
        this.removeTouchRegion(mFacebookBtn, mFacebookTouchRegion);

        if (mStatusBeforeFacebook == RESULT_DISPLAYING) {
            mSceneStatus = RESULT_DISPLAYING;
        } else {
            mSceneStatus = GAME_DISPLAYING;
        }

    }

    /**
     * Counts the decimal digits of number by raising a power of ten until it passes the number:
     * 305 passes 1, 10 and 100 but not 1000, giving 3. Both 0 and negative numbers give 1.
     */
    public int getIntLength(int number) {
        int l = 0;
        int a = 1;
        while (number >= a) {
            l++;
            a *= 10;
        }
        if (l == 0) {
            l = 1;
        }
        return l;
    }

    /**
     * get the number sprites of the font texture at the given place
     */
    public void getNumberSprites(int layer, int number, int originX,
                                 int originY, int fontSize) {
        // Draws number with tiles of Textures.mFont, one sprite per digit from the units digit
        // leftward; digit d uses tile charPos(d) - 1, and digits sit 0.8 * fontSize apart, 32 px
        // for a fontSize of 40. Sprites are tinted black.
        int len = getIntLength(number);
        int f = number;
        // numberSprites is cleared on every call, so it holds only the sprites of the latest number.
        numberSprites.clear();
        for (int i = 0; i < len; i++) {
            int x = f % 10;
            f /= 10;
            char c = (char) (x + '0');
            int index = Textures.mFont.charPos(c);
            Sprite sprite = new Sprite(originX - (int) (i * fontSize * 0.8f), originY, fontSize,
                    fontSize);
            sprite.setTextureTile(Textures.mFont, index - 1);
            sprite.setRGB(0f, 0f, 0f);
            numberSprites.add(sprite);
            this.getLayer(layer).add(sprite);
        }
    }

    /**
     * get the number sprites from the tiles of the given texture
     */
    public void getNumberSprites(int layer, int number, int originX,
                                 int originY, int fontSize, FTexture texture) {
        // Same right-to-left layout, but the tile index is the digit itself and digits are one
        // tile width plus 1 px apart; with 20 px tiles, 12 puts the 2 at originX and the 1 at
        // originX - 21.
        int len = getIntLength(number);
        int f = number;
        numberSprites.clear();
        for (int i = 0; i < len; i++) {
            int x = f % 10;
            f /= 10;
            Sprite sprite = new Sprite(originX - (texture.getTileWidth() + 1)
                    * i, originY, texture.getTileWidth(),
                    texture.getTileHeight());
            sprite.setTextureTile(texture, x);
            numberSprites.add(sprite);
            this.getLayer(layer).add(sprite);
        }
    }

    /**
     * Same right-to-left layout with digits one tile width apart and square sprites sized by the
     * tile width.
     */
    public void getNumberSprites(int layer, int number, int originX,
                                 int originY, FontTexture texture) {
        int len = getIntLength(number);
        int f = number;
        numberSprites.clear();
        for (int i = 0; i < len; i++) {
            int x = f % 10;
            f /= 10;
            char c = (char) (x + '0');
            int index = texture.charPos(c);
            Sprite sprite = new Sprite(originX - texture.getTileWidth() * i,
                    originY, texture.getTileWidth(), texture.getTileWidth());
            sprite.setTextureTile(Textures.mFont, index - 1);
            sprite.setRGB(0f, 0f, 0f);
            numberSprites.add(sprite);
            this.getLayer(layer).add(sprite);
        }
    }

    public void reload(int level) {
    }

    /**
     * Registers object with a 5 px margin on every side.
     */
    public void addTouchRegin(DrawableObject object) {
        this.addTouchRegin(object, 5);
    }

    /**
     * Registers an explicit rectangle. The result layer uses it because its buttons start off
     * screen and slide in: their regions are set at the final positions before the buttons arrive.
     */
    private void addTouchRegin(DrawableObject object, Rect rect) {
        this.mTouchRegion.put(rect, object);
    }

    public void addTouchRegin(DrawableObject object, int margin) {
        // The region is the object's bounds at registration time plus margin px on every side, so
        // moving the object later does not move its region. Rect keys compare by value, so two
        // objects registered with the same rectangle share one entry and the later one wins.
        Rect rect = new Rect((int) object.getX() - margin,
                (int) object.getY() - margin,
                (int) (object.getX() + object.getWidth() + margin),
                (int) (object.getY() + object.getHeight() + margin));
        this.mTouchRegion.put(rect, object);
    }

    /**
     * Removes under the map's lock; removeTouchRegion takes the same lock again, which Java's
     * reentrant monitors allow.
     */
    private void removeTouchRegin(DrawableObject object) {
        synchronized (mTouchRegion) {
            this.removeTouchRegion(object, mTouchRegion);
        }
    }

    /**
     * Removes the first entry whose value is this very object, compared by reference. Only one
     * entry goes, so an object registered twice keeps its other region. A null map, a null object
     * or an empty map leaves everything as it is.
     */
    private void removeTouchRegion(DrawableObject object,
                                   Map<Rect, DrawableObject> touchRegion) {
        if (touchRegion == null) {
            return;
        }
        if (object == null) {
            return;
        }
        if (touchRegion.size() <= 0) {
            return;
        }

        synchronized (touchRegion) {
            Set<Rect> sets = touchRegion.keySet();
            for (Rect rect : sets) {
                if (touchRegion.get(rect) == object) {
                    touchRegion.remove(rect);
                    // Leaving the loop right after remove is required: continuing to iterate the
                    // key set after changing the map would throw ConcurrentModificationException.
                    break;
                }
            }
        }
    }

    private DrawableObject getTouchObject(int x, int y) {
        return this.getTouchObject(x, y, mTouchRegion);
    }

    /**
     * Returns the object of the first rectangle containing (x, y), or null. Rect.contains counts
     * the left and top edges as inside and the right and bottom edges as outside.
     */
    private DrawableObject getTouchObject(int x, int y,
                                          Map<Rect, DrawableObject> touchRegion) {
        Set<Rect> sets = touchRegion.keySet();
        for (Rect rect : sets) {
            if (rect.contains(x, y)) {
                return touchRegion.get(rect);
            }
        }
        return null;
    }

    /**
     * Draws the finished board into a bitmap for the result screen: every edge, scaled so the
     * image fits into available_height, and each piece's share of the total area written at its
     * centre. When the score is 0 or less, edges of the smallest piece are drawn in red. The
     * bitmap is kept in bm and its scaled size in mResultImageWidth and mResultImageHeight.
     */
    private ResultTexture getResultTexture(int available_height) {
        ResultTexture texture = new ResultTexture();
        // The scale is 0.8 of available_height divided by the screen width: 300 px with a 480 px
        // screen gives 0.625 * 0.8 = 0.5.
        float w = (float) available_height / mScreenWidth;
        float scale = w * 0.8f;
        float scaleX = scale, scaleY = scale;
        RectF graphBounds = mGraph.getOffset();
        float graphLeft = graphBounds.left, graphTop = graphBounds.top;

        // Scaled board size, from the bounding box given by getOffset.
        mResultImageWidth = (graphBounds.right - graphBounds.left) * scaleX;
        mResultImageHeight = (graphBounds.bottom - graphBounds.top) * scaleY;
        // The bitmap is the scaled board size plus 25 px in each direction; edges are drawn 4 px
        // in from its top-left.
        bm = Bitmap.createBitmap((int) (mResultImageWidth) + 25,
                (int) (mResultImageHeight) + 25, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas();
        canvas.setBitmap(bm);

        Paint textPaint = new Paint();
        textPaint.setColor(Color.BLACK);

        float widthRatio = scaleX, heightRatio = scaleY;
        ArrayList<Point> smallestAreaPoints = null;
        double smallestAreaPercent = 100.0;
        // One pass per piece: collect its points, find its barycenter and area share, remember the
        // smallest share, and write the share at the barycenter.
        for (int i = 0; i < this.mGraph.mPiecesNumberResult.size(); i++) {
            PointIndexPolygon polygonIndex = this.mGraph.mPiecesNumberResult
                    .get(i);

            int _size = polygonIndex.size();

            ArrayList<Point> piecePoints = new ArrayList<Point>();

            for (int j = 0; j < _size; j++) {
                Point tmpPoint = this.mGraph.mPoints.get(polygonIndex.rawpoints
                        .get(j));
                piecePoints.add(tmpPoint);
            }
            Point p = Geometry.barycenter(piecePoints.size(), piecePoints);
            // Share of the total area in percent; pieces of 30 and 90 in a sum of 120 give 25.0%
            // and 75.0%.
            double areaPercent = this.mGraph.mAreas.get(i) * 100.0
                    / this.mGraph.sumArea;
            // The strictly smallest share is remembered; on a tie the earlier piece keeps it.
            if (areaPercent < smallestAreaPercent) {
                smallestAreaPercent = areaPercent;
                smallestAreaPoints = piecePoints;
            }
            String txt = percentFormat.format(areaPercent) + "%";

            int fontSize = 20;
            textPaint.setTextSize(fontSize);
            float percentWidth = textPaint.measureText(txt);
            // Text box centred on the piece's barycenter, in board coordinates, at the starting
            // size 20.
            float topX = (float) (p.x - percentWidth / 2), topY = (float) (p.y - fontSize / 2);
            float bottomX = (float) (p.x + percentWidth / 2), bottomY = (float) (p.y + fontSize / 2);
            // grow the text while its box stays inside the piece
            while (Geometry.inside_polygon(new Point(topX, topY), new Point(
                    bottomX, topY), piecePoints.size(), piecePoints) != 0
                    && Geometry.inside_polygon(new Point(bottomX, topY),
                    new Point(bottomX, bottomY), piecePoints.size(), piecePoints) != 0
                    && Geometry.inside_polygon(new Point(bottomX, bottomY),
                    new Point(topX, bottomY), piecePoints.size(), piecePoints) != 0
                    && Geometry.inside_polygon(new Point(topX, bottomY),
                    new Point(topX, topY), piecePoints.size(), piecePoints) != 0) {
                if (fontSize < 30) {
                    fontSize = fontSize + 1;
                    textPaint.setTextSize(fontSize);

                    percentWidth = textPaint.measureText(txt);
                    topX = (float) (p.x - percentWidth / 2);
                    topY = (float) (p.y - fontSize / 2);
                    bottomX = (float) (p.x + percentWidth / 2);
                    bottomY = (float) (p.y + fontSize / 2);
                } else {
                    break;
                }

            }
            // The loop stops at the first size whose box fails the test, or at 30; the size then
            // drops by one and is set 10 lower still. A box that fits up to the cap draws at 19,
            // one failing at 24 draws at 13, and one failing at once draws at 9.
            fontSize--;
            textPaint.setTextSize(fontSize - 10);

            percentWidth = textPaint.measureText(txt);
            // The text's left end is the barycenter minus half its width, moved by the board's
            // top-left and scaled; the y is the baseline.
            canvas.drawText(txt, (float) ((p.x - percentWidth / 2 - graphLeft)
                    * widthRatio), (float) ((p.y - graphTop) * heightRatio),
                    textPaint);
        }
        int _size = this.mGraph.mEdges.size();
        Paint paint = new Paint();
        paint.setARGB(128, 145, 80, 25);
        paint.setStrokeWidth(3 * mScale1);
        paint.setAntiAlias(true);

        Paint redPaint = new Paint();
        redPaint.setARGB(128, 255, 0, 0);
        redPaint.setStrokeWidth(3 * mScale1);
        redPaint.setAntiAlias(true);

        // Without a smallest piece, numbofpoint is 0 and no edge turns red.
        int numbofpoint = (smallestAreaPoints != null) ? smallestAreaPoints
                .size() : 0;
        for (int i = 0; i < _size; i++) {

            Point a = this.mGraph.mPoints.get(this.mGraph.mEdges.get(i).a);
            Point b = this.mGraph.mPoints.get(this.mGraph.mEdges.get(i).b);
            if (this.mGraph.getScore() <= 0) {
                // edges of the smallest piece are drawn in red
                int n = 0;
                // type records which end of the edge was found first among the smallest piece's
                // points, 1 for a and 2 for b; the loop then looks for the other end further on.
                // Both ends found means n stops below numbofpoint and the edge is red. Points
                // match only on exactly equal coordinates.
                int type = 0;
                for (n = 0; n < numbofpoint; n++) {
                    Point tmp = smallestAreaPoints.get(n);
                    if (type == 1) {
                        if (tmp.x == b.x && tmp.y == b.y) {
                            break;
                        }
                    } else if (type == 2) {
                        if (tmp.x == a.x && tmp.y == a.y) {
                            break;
                        }
                    } else {

                        if (type == 0) {
                            if (tmp.x == b.x && tmp.y == b.y) {
                                type = 2;
                            } else if (tmp.x == a.x && tmp.y == a.y) {
                                type = 1;
                            }
                        }
                    }
                }
                if (n < numbofpoint) {
                    // Edges are scaled from the board's top-left corner and shifted 4 px right and
                    // down.
                    canvas.drawLine((int) ((a.x - graphLeft) * widthRatio + 4),
                            (int) ((a.y - graphTop) * heightRatio + 4),
                            (int) ((b.x - graphLeft) * widthRatio + 4),
                            (int) ((b.y - graphTop) * heightRatio + 4),
                            redPaint);
                } else {
                    canvas.drawLine((int) ((a.x - graphLeft) * widthRatio + 4),
                            (int) ((a.y - graphTop) * heightRatio + 4),
                            (int) ((b.x - graphLeft) * widthRatio + 4),
                            (int) ((b.y - graphTop) * heightRatio + 4), paint);

                }
            } else {
                canvas.drawLine((int) ((a.x - graphLeft) * widthRatio + 4),
                        (int) ((a.y - graphTop) * heightRatio + 4),
                        (int) ((b.x - graphLeft) * widthRatio + 4),
                        (int) ((b.y - graphTop) * heightRatio + 4), paint);
            }

        }

        texture.setBitmap(bm);

        return texture;
    }

    /**
     * Removes the result layer and its four button regions, leaves RESULT_DISPLAYING and lets
     * onGameLoop redraw the board again. Buttons that are null or not registered are skipped by
     * removeTouchRegion.
     */
    public void clearResultLayer() {
        this.clearLayer(RESULT_LAYER);

        this.removeTouchRegin(exitButton);
        this.removeTouchRegin(retryButton);
        this.removeTouchRegin(nextStageButton);
        this.removeTouchRegin(facebookHint);
        this.mIsResultLayerShow = false;
        this.mSceneStatus = GAME_DISPLAYING;
        this.mKeepLineLayer = false;
    }

    /**
     * Only one of the first two is built per result: the next button for a positive score, the
     * share button otherwise; the other keeps whatever it held before.
     */
    Sprite nextStageButton, facebookHint;

    Sprite exitButton, retryButton;

    /**
     * Builds the result layer. Every sprite is made one screen width to the right and moved into
     * place over 1000 ms, while the button hit rectangles are registered at the final positions at
     * once. The layer shows the board image from getResultTexture, a score title picture, five
     * stars, the pieces made over the pieces wanted, a message line and the retry, exit and next
     * or share buttons.
     */
    private void showResultLayer() {

        float scale = mScale1;

        // The board image gets the background height minus two coin heights and the next button's
        // height.
        mResultTexture = getResultTexture(Textures.result_background
                .getHeight()
                - Textures.jinbi1Texture.getHeight()
                * 2
                - Textures.bottom_nextTexture.getHeight());

        mNeedGetResultTexture = false;
        int background_width = Textures.result_background.getWidth();
        int background_height = Textures.result_background.getHeight();

        // Offsets of the centred background; with a 480 px screen and a 400 px background, left is
        // 40 and right 440.
        int background_left_offset = (mScreenWidth - background_width) / 2;
        int background_right_offset = (mScreenWidth + background_width) / 2;

        int background_top_offset = (mScreenHeight - background_height) / 2;
        int background_bottom_offset = (mScreenHeight + background_height) / 2;

        // the sprites start one screen to the right and slide in
        Sprite background = new Sprite(mScreenWidth
                + background_left_offset, background_top_offset,
                Textures.result_background.getWidth(),
                Textures.result_background.getHeight());
        background.setTexture(Textures.result_background);

        // Score picture: 0 or less failed, 1 to 4 clear, 5 great, 6 perfect, anything else failed.
        int point = mGraph.getScore();
        Texture score_texture;
        if (point <= 0) {
            score_texture = Textures.literal_texture_failedTexture;
        } else if (point >= 1 && point <= 4) {
            score_texture = Textures.literal_texture_clearTexture;
        } else if (point == 5) {
            score_texture = Textures.literal_texture_greatTexture;
        } else if (point == 6) {
            score_texture = Textures.literal_texture_perfectTexture;
        } else {
            score_texture = Textures.literal_texture_failedTexture;
        }

        // Drawn at 4/5 of the texture size. It starts at 7/4 of the screen width and moves to 3/4,
        // one screen width to the left, both minus half the texture width.
        Sprite scoreImage = new Sprite(
                mScreenWidth * 7 / 4 - score_texture.getWidth() / 2,
                background_top_offset + 35 * scale,
                score_texture.getWidth() * 4 / 5,
                score_texture.getHeight() * 4 / 5);
        scoreImage.setTexture(score_texture);

        Sprite dashLine = new DashLine(mScreenWidth
                + background_left_offset + 30 * scale,
                background_top_offset + scoreImage.getHeight() + 50 * scale,
                background_right_offset - background_left_offset - 60 * scale,
                Textures.result_dash_line.getHeight());

        dashLine.setTexture(Textures.result_dash_line);

        Sprite starImage[] = new Sprite[5];

        // Star i is filled when the score exceeds i, so a score of 3 gives stars 0 to 2
        // sjinbiTexture and the rest shuijinbiTexture.
        for (int i = 0; i < 5; i++) {
            starImage[i] = new Sprite(mScreenWidth
                    + background_left_offset + 30 * scale
                    + Textures.sjinbiTexture.getWidth() * i,
                    background_top_offset + 30 * scale,
                    Textures.sjinbiTexture.getWidth(),
                    Textures.sjinbiTexture.getHeight());

            if (point > i) {
                starImage[i].setTexture(Textures.sjinbiTexture);
            } else {
                starImage[i].setTexture(Textures.shuijinbiTexture);
            }
        }

        // ((3 * width) - w) / 2 centres the button on the off-screen copy of the screen.
        if (point > 0) {
            nextStageButton = new Sprite(
                    ((mScreenWidth * 3) - Textures.bottom_nextTexture.getWidth()) / 2,
                    background_bottom_offset
                            - Textures.bottom_nextTexture.getHeight() - 25
                            * scale, Textures.bottom_nextTexture.getWidth(),
                    Textures.bottom_nextTexture.getHeight());
            nextStageButton.setTextureTile(Textures.bottom_nextTexture, 0);
        } else {
            facebookHint = new Sprite(((mScreenWidth * 3) - Textures.bottom_hintTexture
                    .getWidth()) / 2, background_bottom_offset
                    - Textures.bottom_hintTexture.getHeight() - 25 * scale,
                    Textures.bottom_hintTexture.getWidth(),
                    Textures.bottom_hintTexture.getHeight());
            facebookHint.setTexture(Textures.bottom_hintTexture);

        }
        // Exit starts at the right end of the off-screen background and retry at its left end,
        // both 25 * mScale1 above its bottom.
        exitButton = new Sprite(mScreenWidth + background_right_offset
                - Textures.bottom_exitTexture.getWidth() - 10 * scale,
                background_bottom_offset
                        - Textures.bottom_exitTexture.getHeight() - 25 * scale,
                Textures.bottom_exitTexture.getWidth(),
                Textures.bottom_exitTexture.getHeight());
        exitButton.setTextureTile(Textures.bottom_exitTexture, 0);

        retryButton = new Sprite(mScreenWidth + background_left_offset
                + 10 * scale, background_bottom_offset
                - Textures.bottom_retryTexture.getHeight() - 25 * scale,
                Textures.bottom_retryTexture.getWidth(),
                Textures.bottom_retryTexture.getHeight());
        retryButton.setTextureTile(Textures.bottom_retryTexture, 0);

        // The board image is centred on the screen both ways, using the scaled board width across.
        Sprite imageResult = new Sprite(mScreenWidth
                + (mScreenWidth - mResultImageWidth) / 2,
                (mScreenHeight - mResultTexture.getHeight()) / 2,
                mResultTexture.getWidth(), mResultTexture.getHeight());
        imageResult.setTexture(mResultTexture);

        mFont.setFontSize(15 * scale);
        // The score row starts 30 * mScale1 in from the background's left edge and 60 * mScale1
        // down from its top.
        Sprite[] score_sprites = getScoreSprites(mScreenWidth
                + background_left_offset + 30 * scale, background_top_offset
                + 60 * scale);

        // x of the pcs label: 35 * mScale1 past the background's left edge plus the widths of the
        // five score sprites.
        float score_pcs_x = background_left_offset + 35 * scale;
        for (int i = 0; i < score_sprites.length; i++) {
            score_pcs_x += score_sprites[i].getWidth();
        }

        Sprite score_pcs = new Sprite(mScreenWidth + score_pcs_x,
                background_top_offset + 60 * scale,
                Textures.result_pcsTexture.getWidth(),
                Textures.result_pcsTexture.getHeight());
        score_pcs.setTexture(Textures.result_pcsTexture);

        // The message line sits 10 * mScale1 below the board image and wraps at the background
        // width less 40 * mScale1.
        TextSprite literal_sprite = getLiteralSprite(point,
                (mScreenHeight + mResultTexture.getHeight()) / 2 + 10
                        * mScale1,
                background_right_offset - background_left_offset - (int) (40 * mScale1));

        add(RESULT_LAYER, mTransparent);
        add(RESULT_LAYER, background);
        add(RESULT_LAYER, imageResult);
        add(RESULT_LAYER, retryButton);
        add(RESULT_LAYER, exitButton);
        if (point > 0) {
            add(RESULT_LAYER, nextStageButton);
        } else {
            add(RESULT_LAYER, facebookHint);
        }

        add(RESULT_LAYER, scoreImage);
        add(RESULT_LAYER, dashLine);

        for (int i = 0; i < starImage.length; i++)
            add(RESULT_LAYER, starImage[i]);
        for (int i = 0; i < score_sprites.length; i++)
            add(RESULT_LAYER, score_sprites[i]);
        add(RESULT_LAYER, score_pcs);
        add(RESULT_LAYER, literal_sprite);

        int slideDuration = 1000;
        // The board image ends centred, and the background ends at its centred offsets.
        imageResult.moveTo((mScreenWidth - mResultImageWidth) / 2,
                (mScreenHeight - mResultTexture.getHeight()) / 2, slideDuration);
        background.moveTo(background_left_offset, background_top_offset,
                slideDuration);

        float exit_button_y = background_bottom_offset
                - Textures.bottom_exitTexture.getHeight() - 25 * scale;
        exitButton.moveTo(background_right_offset
                - Textures.bottom_exitTexture.getWidth() - 10 * scale,
                exit_button_y, slideDuration);

        // The exit rectangle is the button's final bounds without margin.
        Rect exit_rect = new Rect();
        exit_rect.set(
                (int) (background_right_offset
                        - Textures.bottom_exitTexture.getWidth() - 10 * scale),
                (int) exit_button_y,
                (int) (background_right_offset - 10 * scale),
                (int) (exit_button_y + Textures.bottom_exitTexture
                        .getHeight()));

        addTouchRegin(exitButton, exit_rect);

        retryButton.moveTo(background_left_offset
                + 10 * scale, background_bottom_offset
                - Textures.bottom_retryTexture.getHeight() - 25 * scale,
                slideDuration);
        // The retry rectangle is its final bounds.
        Rect retry_rect = new Rect();
        retry_rect
                .set((int) (background_left_offset + 10 * scale),
                        (int) (background_bottom_offset - Textures.bottom_retryTexture
                                .getHeight() - 25 * scale),
                        (int) (background_left_offset + 10 * scale
                                + Textures.bottom_retryTexture.getWidth()),
                        (int) (background_bottom_offset - 25 * scale));
        addTouchRegin(retryButton, retry_rect);

        // Next or share button, centred at the bottom; its rectangle is its final bounds.
        if (point > 0) {
            float next_stage_top = background_bottom_offset
                    - nextStageButton.getHeight() - 25 * scale;
            float next_stage_left = (mScreenWidth - nextStageButton.getWidth()) / 2;
            nextStageButton.moveTo(next_stage_left, next_stage_top,
                    slideDuration);
            Rect next_stage_rect = new Rect();
            next_stage_rect.set(((int) (next_stage_left)),
                    ((int) (next_stage_top)),
                    (int) ((mScreenWidth + nextStageButton.getWidth()) / 2),
                    (int) (background_bottom_offset - 25 * scale));
            addTouchRegin(nextStageButton, next_stage_rect);
        } else {
            float facebook_hint_x = (mScreenWidth - facebookHint.getWidth()) / 2;
            float facebook_hint_y = background_bottom_offset
                    - facebookHint.getHeight() - 25 * scale;
            facebookHint.moveTo(facebook_hint_x, facebook_hint_y, slideDuration);
            Rect facebook_rect = new Rect();
            facebook_rect.set(((int) (facebook_hint_x)),
                    ((int) (facebook_hint_y)),
                    (int) ((mScreenWidth + facebookHint.getWidth()) / 2),
                    (int) (background_bottom_offset - 25 * scale));
            addTouchRegin(facebookHint, facebook_rect);
        }

        scoreImage.moveTo(mScreenWidth * 3 / 4
                        - score_texture.getWidth() / 2,
                background_top_offset + 35 * scale, slideDuration);

        for (int i = 0; i < starImage.length; i++) {
            starImage[i]
                    .moveTo(background_left_offset + 30 * scale
                                    + Textures.sjinbiTexture.getWidth() * i,
                            background_top_offset + 30 * scale, slideDuration);
        }
        // Score sprites end as getScoreSprites places them: the two made digits and the backslash
        // one tile width apart, sprite 3 at two tile widths plus the backslash width, sprite 4 at
        // three tile widths plus it.
        for (int i = 0; i < score_sprites.length; i++) {
            if (i <= 2) {
                score_sprites[i]
                        .moveTo(background_left_offset + 30 * scale
                                        + Textures.number1Texture.getTileWidth()
                                        * i, background_top_offset + 60
                                        * scale, slideDuration);
            } else {
                score_sprites[i]
                        .moveTo(background_left_offset
                                        + 30
                                        * scale
                                        + (i - 1)
                                        * Textures.number1Texture.getTileWidth()
                                        + Textures.backslashTexture.getWidth(),
                                background_top_offset + 60 * scale,
                                slideDuration);
            }

        }

        score_pcs.moveTo(score_pcs_x, background_top_offset + 60 * scale,
                slideDuration);
        dashLine.moveTo(background_left_offset + 30 * scale,
                background_top_offset + scoreImage.getHeight() + 50 * scale,
                slideDuration);

        // The message ends centred horizontally on the screen.
        literal_sprite.moveTo(
                (mScreenWidth - literal_sprite.getWidth()) / 2,
                (mScreenHeight + mResultTexture.getHeight()) / 2 + 10
                        * mScale1, slideDuration);

    }

    private Sprite getResultDashLine(float x, float y, float width, float height) {
        Sprite dashline = new Sprite(x, y, width, height);
        dashline.setTexture(Textures.result_dash_line);
        return null;
    }

    /**
     * Builds a text sprite reading the pieces made over the pieces wanted, each padded to two
     * digits: 3 and 12 give "03 / 12". It is placed one screen width to the right of the given
     * offsets, like the result layer sprites.
     */
    private Sprite getScoreNumberSprite(float background_left_offset,
                                        float background_top_offset) {
        StringBuilder sb = new StringBuilder();
        if (mGraph.mPiecesNumberResult.size() < 10) {
            sb.append('0');
            sb.append(mGraph.mPiecesNumberResult.size());
        } else {
            sb.append(mGraph.mPiecesNumberResult.size());
        }
        sb.append(" / ");
        if (mGraph.mLevel.mPieces < 10) {
            sb.append('0');
            sb.append(mGraph.mLevel.mPieces);
        } else {
            sb.append(mGraph.mLevel.mPieces);
        }

        this.mFont.setFontSize(30 * mScale1);
        TextTexture text3 = this.mFont.createTexture(sb.toString());
        TextSprite number = new TextSprite(mScreenWidth
                + background_left_offset, 75 * mScale1
                + background_top_offset, 15, 20);
        number.setTexture(text3);
        number.setText(sb.toString(), text3.getWidth(), text3.getHeight());

        return number;
    }

    /**
     * Picks the message for the score, renders it wrapped at available_width and centres it on the
     * off-screen copy of the screen, from where showResultLayer moves it. -3, 0 and any value
     * outside -3 to 6 share the same-size message; -2 and -1 have their own, 1 to 4 one message
     * and 5 or 6 another.
     */
    private TextSprite getLiteralSprite(int point, float y_value,
                                      int available_width) {
        String literalStr = null;

        if (point == -3) {
            literalStr = Strings.getString("result_same_size");
        } else if (point == -2) {
            literalStr = Strings.getString("result_greater");
        } else if (point == -1) {
            literalStr = Strings.getString("result_less");
        } else if (point == 0) {
            literalStr = Strings.getString("result_same_size");
        } else if (point >= 1 && point <= 4) {
            literalStr = Strings.getString("result_try5star");

        } else if (point == 5 || point == 6) {
            literalStr = Strings.getString("result_great");
        } else {
            literalStr = Strings.getString("result_same_size");
        }

        // A trailing space is appended before rendering.
        literalStr = literalStr + " ";

        this.mFont.setFontSize(LanguageController.getLanguageFontSize());
        TextTexture text2 = this.mFont.createTextureAsLong(literalStr,
                available_width);
        TextSprite literal_sprite = new TextSprite(
                (mScreenWidth * 3 - text2.getWidth()) / 2, y_value,
                text2.getWidth(), text2.getHeight());

        literal_sprite.setText(literalStr, text2.getWidth(),
                text2.getHeight());
        literal_sprite.setTexture(text2);
        return literal_sprite;
    }

    /**
     * Builds the five sprites of the made-over-wanted row from number1Texture tiles: two digits,
     * the backslash picture, two digits. A count below 10 gets a leading tile 0, so 7 over 12
     * shows 0 7 / 1 2.
     */
    private Sprite[] getScoreSprites(float originX, float originY) {
        Sprite[] piecesNumber = new Sprite[5];
        float width = Textures.number1Texture.getTileWidth(), height = Textures.number1Texture
                .getHeight();
        Texture source_texture = Textures.number1Texture;
        // Counts of 10 or more are split into a tens tile and a units tile.
        if (mGraph.mPiecesNumberResult.size() < 10) {
            piecesNumber[0] = new Sprite(originX, originY, width, height);
            piecesNumber[0].setTextureTile(source_texture, 0);
            piecesNumber[1] = new Sprite(originX + width, originY, width, height);
            piecesNumber[1].setTextureTile(source_texture,
                    mGraph.mPiecesNumberResult.size());
        } else {
            piecesNumber[0] = new Sprite(originX, originY, width, height);
            piecesNumber[0].setTextureTile(source_texture,
                    mGraph.mPiecesNumberResult.size() / 10);
            piecesNumber[1] = new Sprite(originX + width, originY, width, height);
            piecesNumber[1].setTextureTile(source_texture,
                    mGraph.mPiecesNumberResult.size() % 10);

        }
        // The backslash starts two tiles from originX and the goal digits follow it.
        piecesNumber[2] = new Sprite(originX + 2 * width, originY,
                Textures.backslashTexture.getWidth(),
                Textures.backslashTexture.getHeight());
        piecesNumber[2].setTexture(Textures.backslashTexture);

        if (mGraph.mLevel.mPieces < 10) {
            piecesNumber[3] = new Sprite(originX + 2 * width
                    + Textures.backslashTexture.getWidth(), originY, width,
                    height);
            piecesNumber[3].setTextureTile(source_texture, 0);
            piecesNumber[4] = new Sprite(originX + 3 * width
                    + Textures.backslashTexture.getWidth(), originY, width,
                    height);
            piecesNumber[4].setTextureTile(source_texture, mGraph.mLevel.mPieces);
        } else {
            piecesNumber[3] = new Sprite(originX + 2 * width
                    + Textures.backslashTexture.getWidth(), originY, width,
                    height);
            piecesNumber[3].setTextureTile(source_texture,
                    mGraph.mLevel.mPieces / 10);
            piecesNumber[4] = new Sprite(originX + 3 * width
                    + Textures.backslashTexture.getWidth(), originY, width,
                    height);
            piecesNumber[4].setTextureTile(source_texture,
                    mGraph.mLevel.mPieces % 10);
        }
        return piecesNumber;
    }

    /**
     * Builds the share dialog on FACEBOOK_LAYER, centred on screen: background, heading picture,
     * two wrapped text blocks, the post button and the cancel button, and registers the two
     * buttons in mFacebookTouchRegion. status is remembered for clearFacebookLayer.
     */
    private void showFacebookLayer(int status) {

        mStatusBeforeFacebook = status;

        int background_width = Textures.result_background.getWidth();
        int background_height = Textures.result_background.getHeight();

        int background_left_offset = (mScreenWidth - background_width) / 2;
        int background_top_offset = (mScreenHeight - background_height) / 2;
        int background_bottom_offset = (mScreenHeight + background_height) / 2;
        int background_right_offset = (mScreenWidth + background_width) / 2;

        Sprite background = new Sprite(background_left_offset,
                background_top_offset,
                Textures.result_background.getWidth(),
                Textures.result_background.getHeight());
        background.setTexture(Textures.result_background);

        // The heading picture is centred, 30 * mScale1 below the background's top.
        Sprite hint_sprite = new Sprite((mScreenWidth - Textures.facebook_literal_hintTexture
                .getWidth()) / 2,
                background_top_offset + 30 * mScale1,
                Textures.facebook_literal_hintTexture.getWidth(),
                Textures.facebook_literal_hintTexture.getHeight());
        hint_sprite.setTexture(Textures.facebook_literal_hintTexture);

        Paint measurePaint = new Paint();
        measurePaint.setTextSize(LanguageController.getLanguageFontSize());
        measurePaint.setAntiAlias(true);

        this.mFont.setFontSize(LanguageController.getLanguageFontSize());
        String literal_part_1 = Strings.getString("facebook_announcement_part_one");
        String literal_part_2 = Strings.getString("facebook_announcement_part_two");
        // Both text blocks wrap at the background width less 60 * mScale1, so 310 px for a 400 px
        // background with mScale1 1.5.
        TextTexture literal_texture_1 = this.mFont.createTextureAsLong(
                literal_part_1,
                (int) (Textures.result_background.getWidth() - 60 * mScale1));
        TextTexture literal_texture_2 = this.mFont.createTextureAsLong(
                literal_part_2,
                (int) (Textures.result_background.getWidth() - 60 * mScale1));
        TextSprite literal_sprite_1 = new TextSprite(
                (mScreenWidth - literal_texture_1.getWidth()) / 2,
                background_top_offset + 75 * mScale1,
                literal_texture_1.getWidth(), literal_texture_1.getHeight());
        literal_sprite_1.setTexture(literal_texture_1);
        literal_sprite_1.setText(literal_part_1, literal_texture_1.getWidth(),
                literal_texture_1.getHeight());

        // The second block starts below the first by the first block's height plus one line height
        // from measurePaint, less 30 * mScale1.
        TextSprite literal_sprite_2 = new TextSprite(
                (mScreenWidth - literal_texture_2.getWidth()) / 2,
                background_top_offset + 75 * mScale1
                        + literal_sprite_1.getHeight()
                        + measurePaint.getFontMetrics().bottom
                        - measurePaint.getFontMetrics().top - 30 * mScale1,
                literal_texture_2.getWidth(), literal_texture_2.getHeight());
        literal_sprite_2.setTexture(literal_texture_2);
        literal_sprite_2.setText(literal_part_2, literal_texture_2.getWidth(),
                literal_texture_2.getHeight());
        // The post button is centred 75 * mScale1 above the background's bottom; cancel sits at
        // the bottom-right, 15 * mScale1 in from the right edge and touching the bottom.
        mFacebookBtn = new Sprite((mScreenWidth - Textures.facebook_post_buttonTexture
                .getWidth()) / 2,
                background_bottom_offset
                        - Textures.facebook_post_buttonTexture.getHeight()
                        - 75 * mScale1,
                Textures.facebook_post_buttonTexture.getWidth(),
                Textures.facebook_post_buttonTexture.getHeight());
        mFacebookBtn.setTexture(Textures.facebook_post_buttonTexture);
        // The post button's region is exactly its bounds.
        Rect facebook_rect = new Rect();
        facebook_rect
                .set((mScreenWidth - Textures.facebook_post_buttonTexture
                        .getWidth()) / 2,
                        (int) (background_bottom_offset
                                - Textures.facebook_post_buttonTexture
                                .getHeight() - 75 * mScale1),
                        (mScreenWidth + Textures.facebook_post_buttonTexture
                                .getWidth()) / 2,
                        (int) (background_bottom_offset - 75 * mScale1));
        // Rect keys compare by value, so showing the dialog again with the same layout replaces
        // these entries instead of adding more.
        mFacebookTouchRegion.put(facebook_rect, mFacebookBtn);

        mFacebookCancel = new Sprite(background_right_offset
                - Textures.facebook_cancel_buttonTexture.getWidth() - 15
                * mScale1, background_bottom_offset
                - Textures.facebook_cancel_buttonTexture.getHeight(),
                Textures.facebook_cancel_buttonTexture.getWidth(),
                Textures.facebook_cancel_buttonTexture.getHeight());
        mFacebookCancel.setTexture(Textures.facebook_cancel_buttonTexture);
        Rect cancel_rect = new Rect();
        cancel_rect
                .set((int) (background_right_offset
                                - Textures.facebook_cancel_buttonTexture.getWidth() - 15 * mScale1),
                        background_bottom_offset
                                - Textures.facebook_cancel_buttonTexture
                                .getHeight(),
                        (int) (background_right_offset - -15 * mScale1),
                        background_bottom_offset);
        mFacebookTouchRegion.put(cancel_rect, this.mFacebookCancel);
        this.add(FACEBOOK_LAYER, mTransparent);
        this.add(FACEBOOK_LAYER, background);
        this.add(FACEBOOK_LAYER, hint_sprite);
        this.add(FACEBOOK_LAYER, literal_sprite_1);
        this.add(FACEBOOK_LAYER, literal_sprite_2);
        this.add(FACEBOOK_LAYER, mFacebookBtn);
        this.add(FACEBOOK_LAYER, mFacebookCancel);

    }

    /**
     * Renders a shareable picture at the size of the game background: the background image from
     * the assets, a wrapped summary line built from facebook_post_part_one, and under it the
     * level's original outline from getRealLevel rather than the sliced graph.
     */
    private Bitmap getOriginalGraph() {
        int bitmap_width = Textures.mGameBackgound.getWidth();
        int bitmap_height = Textures.mGameBackgound.getHeight();

        // The first "##" becomes the number of pieces and the second the number of slices left;
        // replaceFirst reads "##" as a regex, which matches it literally.
        String lines = Strings.getString("facebook_post_part_one");
        lines = lines.replaceFirst("##",
                String.valueOf(mGraph.mPiecesNumberResult.size()));
        lines = lines.replaceFirst("##", String.valueOf(mGraph.mRemainSlice));

        // Edges come from the level data, so the image shows the level before any slice.
        int _size = SliceSliceApplication.mLevelData
                .getRealLevel(mLevel).mEdges.size();
        Paint paint = new Paint();
        Rect testRect = new Rect();

        paint.setTextSize(LanguageController.getLanguageFontSize() * mScale1);
        paint.setAntiAlias(true);
        paint.setARGB(255, 70, 45, 25);
        paint.getTextBounds(lines, 0, lines.length(), testRect);
        Paint.FontMetrics textMetrics = paint.getFontMetrics();

        Bitmap bg_bitmap;
        try {
            // If the asset cannot be read, a blank bitmap of the same size is used.
            InputStream bg_stream = mActivity.getAssets().open(
                    mActivity.getGraphicsPath() + "game_bg.png");
            bg_bitmap = BitmapFactory.decodeStream(bg_stream);
            bg_stream.close();
        } catch (Exception e) {
            bg_bitmap = Bitmap.createBitmap(bitmap_width, bitmap_height,
                    Bitmap.Config.ARGB_8888);
        }

        Bitmap bitmap = Bitmap.createBitmap(bitmap_width, bitmap_height,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(bg_bitmap, 0, 0, paint);

        float begin_x = 0;
        // Lines may use four fifths of the bitmap width, 384 px of 480, until the first drawn line
        // narrows the limit.
        float maxLineWidth = (bitmap_width * 4 / 5);

        // wrap the text at spaces into centered lines
        int nCount = 1;
        int pos = 0;
        int start = 0;
        // Greedy word wrap. Each line first takes the rest of the text, then backs up to earlier
        // spaces until it measures within maxLineWidth; with no space left in the line it backs
        // up a character at a time. The next line starts where this one ends.
        while (pos < lines.length()) {
            start = pos;
            pos = lines.length();

            while ((pos > start + 1)
                    && (paint.measureText(lines, start, pos) > maxLineWidth)) {
                int last = pos;
                do {
                    pos--;
                } while (pos > start && lines.charAt(pos) != ' ');

                if (pos <= start)
                    pos = last - 1;
            }

            if (pos > start) {

                // The first drawn line fixes both the left x and the width limit: it is centred,
                // and every later line starts at the same x and may be no wider.
                if (begin_x == 0) {
                    maxLineWidth = paint.measureText(lines, start, pos);
                    begin_x = (bitmap_width - maxLineWidth) / 2;
                }
                // Line n has its baseline at 20 + n * line height, with n starting at 1.
                canvas.drawText(lines, start, pos, begin_x, 20
                        + (nCount++) * (textMetrics.bottom - textMetrics.top),
                        paint);
            }

        }

        paint.setStrokeWidth(2 * mScale1);
        paint.setAntiAlias(true);
        // deltaOffset moves the outline down so the board's top, mGraph.getOffset().top, lands at
        // 40 + nCount * line height, where nCount is one more than the number of lines drawn; x is
        // not shifted.
        float deltaOffset = 20 + nCount * (textMetrics.bottom - textMetrics.top) + 10;
        RectF rect = mGraph.getOffset();
        deltaOffset += 10 - rect.top;
        // Each original edge is drawn with the same paint as the text, at 2 * mScale1 px.
        for (int i = 0; i < _size; i++) {
            Point a = SliceSliceApplication.mLevelData.getRealLevel(mLevel).mPoints
                    .get(SliceSliceApplication.mLevelData
                            .getRealLevel(mLevel).mEdges.get(i).a);
            Point b = SliceSliceApplication.mLevelData.getRealLevel(mLevel).mPoints
                    .get(SliceSliceApplication.mLevelData
                            .getRealLevel(mLevel).mEdges.get(i).b);
            canvas.drawLine((int) a.x, (int) a.y + deltaOffset, (int) b.x,
                    (int) b.y + deltaOffset, paint);

        }
        return bitmap;
    }

    /**
     * Turns the share picture into PNG bytes. It takes the top bgHeight / mScale1 rows at full
     * width and scales them by 1 / mScale1 vertically only: with mScale1 1.5 and an 800 px
     * background, 533 rows become about 355. PNG is lossless, so compress ignores the quality
     * argument 50.
     */
    private byte[] getPngBytes(Bitmap origin_bitmap) {

        float scale = Textures.mGameBackgound.getHeight()
                / this.mScale1;
        Matrix matrix = new Matrix();

        matrix.postScale(1, 1 / this.mScale1);
        Bitmap bitmap = Bitmap.createBitmap(origin_bitmap, 0, 0,
                Textures.mGameBackgound.getWidth(), (int) scale, matrix, true);
        // 创建字节数组输出流，这个做为了缓冲容器
        ByteArrayOutputStream bao = new ByteArrayOutputStream(
                bitmap.getRowBytes() * bitmap.getHeight());
        // 将bitmap压缩成PNG编码，输出到ByteArrayOutputStream中
        bitmap.compress(Bitmap.CompressFormat.PNG, 50, bao);
        // 得到byte类型数据

        return bao.toByteArray();
    }

    /**
     * Reloads the current level's graph and redraws its static parts; the outline intro is not
     * replayed.
     */
    public void retry() {

        mGraph.reload();
        refresh();
    }

    public void exit() {
        this.mActivity.moveToScene(MainActiviy.MAIN_ACTIVITY_INDEX_SCENE, 0);
    }

    /**
     * Asks for the hint, then redraws obstacles, mirrors and counters.
     */
    private void refresh() {
        this.requestHint();

        this.drawAtFirstTime();

        this.refreshNumberInfo();

    }

    /**
     * Switches to another level: loads it, closes the menu and share layers, stops every stage,
     * drops the letter sprites, redraws and plays the outline intro. hideBeginningAnimation must
     * run before doBeginningAnimation, since it clears mIsInBeginningAnimation.
     */
    public void setLevel(int level) {
        this.mLevel = level;
        mGraph.loadFromLevel(SliceSliceApplication.mLevelData
                .getRealLevel(level));
        hideMenu();
        clearFacebookLayer();
        this.hideBeginningAnimation();
        // Letter sprites of the old level's banners are dropped.
        mAnimationSprites.clear();
        refresh();

        this.doBeginningAnimation();
    }

    /**
     * Loads the following level and plays its intro, or leaves to the main scene after the last
     * one; doResultClick clears the result layer afterwards.
     */
    public void nextStage() {
        if (mGraph.hasNextLevel()) {
            mLevel++;
            mGraph.loadFromLevel(SliceSliceApplication.mLevelData
                    .getRealLevel(mLevel));
            refresh();
            this.doBeginningAnimation();

        } else {
            this.exit();
        }
    }

    public void drawALineInAnimation(int x1, int y1, int x2, int y2) {
    }

    public void isInBeginningAnimation() {
    }

    public void isInSliceAnimation() {
    }

    /**
     * Starts playing back mNewLines from segment 0, each segment over 1000 ms; with no segments
     * nothing starts and mIsInSliceAnimation stays false.
     */
    public void doSliceAnimation() {
        mSliceLineIndex = 0;
        if (this.mGraph.mNewLines.size() > 0) {
            Point a = this.mGraph.mNewLines.get(0).a;
            Point b = this.mGraph.mNewLines.get(0).b;
            mStartDownPoint = a;
            mEndDownPoint = b;
            mAnimationTime = 1000;
            // Per-ms step of the segment: from (100, 100) to (300, 200) it is 0.2 px across and
            // 0.1 px down per ms.
            perTimeX = (b.x - a.x) / this.mAnimationTime;
            perTimeY = (b.y - a.y) / this.mAnimationTime;
            this.mSliceTimeStartTime = System.currentTimeMillis();
            AudioController.playSound(SoundsConstants.SOUND_PENCIL, false);
            mIsInSliceAnimation = true;
        }
    }

    /**
     * Moves to the next segment and returns true, or returns false past the last one, leaving
     * mSliceLineIndex one past the end.
     */
    public boolean doNextSliceAnimation() {
        mSliceLineIndex += 1;
        if (mSliceLineIndex > this.mGraph.mNewLines.size() - 1) {
            return false;
        }
        Point a = this.mGraph.mNewLines.get(mSliceLineIndex).a;
        Point b = this.mGraph.mNewLines.get(mSliceLineIndex).b;
        mStartDownPoint = a;
        mEndDownPoint = b;
        mAnimationTime = 1000;
        perTimeX = (b.x - a.x) / this.mAnimationTime;
        perTimeY = (b.y - a.y) / this.mAnimationTime;
        this.mSliceTimeStartTime = System.currentTimeMillis();
        AudioController.playSound(SoundsConstants.SOUND_PENCIL, false);
        return true;
    }

    /**
     * Hands over from a result banner to the result layer.
     */
    public void cancelEndAnimation() {
        this.clearLayer(ANIM_LAYER);

        mSceneStatus = RESULT_DISPLAYING;

        this.showResultLayer();
        mNeedGetResultTexture = false;
        mIsResultLayerShow = true;
    }

    /**
     * Stores the score and plays the lose sound for a negative score or the win sound for 1 to 6;
     * a score of 0 plays nothing.
     */
    public void playSound() {
        mScore = mGraph.getScore();

        if (mScore < 0) {
            AudioController.playSound(SoundsConstants.SOUND_LOSE, false);
        } else if (mScore == 1 || mScore == 2 || mScore == 3 || mScore == 4) {
            AudioController.playSound(SoundsConstants.SOUND_WIN, false);
        } else if (mScore == 5) {
            AudioController.playSound(SoundsConstants.SOUND_WIN, false);
        } else if (mScore == 6) {
            AudioController.playSound(SoundsConstants.SOUND_WIN, false);
        }
    }

    /**
     * Computes each piece's velocity for the split and starts it.
     */
    public void doSplitAnimation() {
        int centerX = SliceSliceApplication.constants.getGameWindowWidth() / 2;
        int centerY = SliceSliceApplication.constants.getGameWindowHeight() / 2;
        Point centerPoint = new Point(centerX, centerY);
        this.mAnimationTime = SPLIT_TIME;

        mSplitOffsetsPerMs.clear();
        // each piece moves away from the screen center, farther pieces move more
        for (int i = 0; i < this.mGraph.mPiecesNumberResult.size(); i++) {
            PointIndexPolygon polygonIndex = this.mGraph.mPiecesNumberResult
                    .get(i);

            int _size = polygonIndex.size();

            ArrayList<Point> piecePoints = new ArrayList<Point>();

            for (int j = 0; j < _size; j++) {
                Point tmpPoint = this.mGraph.mPoints.get(polygonIndex.rawpoints.get(j));
                piecePoints.add(tmpPoint);
            }
            Point p = Geometry.barycenter(piecePoints.size(), piecePoints);
            // The target is center − d·ratio, so the offset from the centroid works out to (p −
            // center)·len/600. A piece whose centroid lies 300 px right of the center moves 150 px
            // further right over 1000 ms, which is 0.15 px per ms. A centroid exactly at the
            // center does not move.
            float dx = (float) centerX - (float) p.x, dy = (float) centerY
                    - (float) p.y;
            float len = (float) p.distance(centerPoint);
            float ratio = 1 + (len / 600.0f);
            float dx2 = centerX - dx * ratio, dy2 = centerY - dy * ratio;
            dx2 = dx2 - (float) p.x;
            dy2 = dy2 - (float) p.y;
            float perX = dx2 / this.mAnimationTime, perY = dy2
                    / this.mAnimationTime;
            mSplitOffsetsPerMs.add(new Point(perX, perY));
        }
        this.mSplitAnimationStartTime = System.currentTimeMillis();
        this.mSplitAnimation = true;
    }

    /**
     * Starts the outline intro with edge 0 of mGraph.mEdges, which must exist, and fixes the
     * drawing speed for the whole outline.
     */
    public void doBeginningAnimation() {
        float len = 0.0f;
        for (int i = 0; i < this.mGraph.mLines.size(); i++) {
            len += this.mGraph.mLines.get(i).length();
        }
        this.mBeginningAnimationSpeed = len / 3000.0f;
        int p1 = this.mGraph.mEdges.get(0).a;
        int p2 = this.mGraph.mEdges.get(0).b;
        startPoint = this.mGraph.mPoints.get(p1);
        endPoint = this.mGraph.mPoints.get(p2);
        float dis = (float) startPoint.distance(endPoint);
        // An edge's time is its length over the speed, truncated to whole ms.
        this.mAnimationTime = (long) (dis / this.mBeginningAnimationSpeed);
        this.mStartAnimationLineIndex = 0;
        // Per-ms step of edge 0.
        perTimeX = (endPoint.x - startPoint.x) / this.mAnimationTime;
        perTimeY = (endPoint.y - startPoint.y) / this.mAnimationTime;
        this.mAnimationStartTime = System.currentTimeMillis();
        mIsInBeginningAnimation = true;
        AudioController.playSound(SoundsConstants.SOUND_PENCIL, false);
    }

    /**
     * Per-ms step of whatever line is being drawn: the intro edge, the slice segment, or, for the
     * letter steps, a letter's size over 100 ms.
     */
    private double perTimeX, perTimeY;

    public boolean doNextLineAnimation() {

        // Picks the first edge that is not yet visible, so edges animate in mIsLineVisible order.
        // Returning false means every edge is visible and the outline is done.
        for (int i = 0; i < mGraph.mIsLineVisible.size(); i++) {
            if (mGraph.mIsLineVisible.get(i) == true) {
                continue;
            }
            this.mStartAnimationLineIndex = i;
            int p1 = this.mGraph.mEdges.get(i).a;
            int p2 = this.mGraph.mEdges.get(i).b;
            startPoint = this.mGraph.mPoints.get(p1);
            endPoint = this.mGraph.mPoints.get(p2);

            float dis = (float) startPoint.distance(endPoint);
            this.mAnimationTime = (long) (dis / this.mBeginningAnimationSpeed);

            perTimeX = (endPoint.x - startPoint.x) / this.mAnimationTime;
            perTimeY = (endPoint.y - startPoint.y) / this.mAnimationTime;
            mAnimationStartTime = System.currentTimeMillis();
            AudioController.playSound(SoundsConstants.SOUND_PENCIL, false);
            return true;
        }
        return false;

    }

    /**
     * Stores point as the best score for level through the content provider: a new row if none
     * exists, and an update only when point beats the stored value. A failed query counts as no
     * row, so an insert is tried.
     */
    private void saveBestScore(int level, int point) {

        boolean hasItem = false;
        int oldValue = 0;
        Cursor cursor = null;
        try {
            // Looks up the row for this level, passing the level number as a string selection
            // argument.
            cursor = mActivity.getContentResolver().query(
                    SlicePointColumns.CONTENT_URI, null, "level = ?",
                    new String[]{
                            "" + level
                    }, null);
            if (cursor != null && cursor.moveToFirst()) {
                hasItem = true;
                int index = cursor.getColumnIndex(SlicePointColumns.POINT);
                oldValue = cursor.getInt(index);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        ContentValues values = new ContentValues();
        values.put(SlicePointColumns.LEVEL, mGraph.mLevel.mLevel);
        values.put(SlicePointColumns.POINT, point);

        if (hasItem == true) {
            // An equal or lower score leaves the stored best unchanged.
            if (point > oldValue) {
                mActivity.getContentResolver().update(SlicePointColumns.CONTENT_URI, values,
                        "level = ?", new String[]{
                                "" + level
                        });
            }
        } else {
            mActivity.getContentResolver().insert(SlicePointColumns.CONTENT_URI, values);
        }

    }

    /**
     * Builds an obstacle sprite from two corners (a, b) and (c, d), sized by their absolute
     * differences and bordered. Either side longer than 14 px selects obstacleTexture, else
     * obstacle2Texture: 10 x 20 gets the first, 10 x 10 the second.
     */
    public Obstacle getObstacle(float a, float b, float c, float d) {
        Obstacle sprite;

        sprite = new Obstacle(a, b, Math.abs(c - a), Math.abs(d - b));
        sprite.setBorder(true);
        sprite.setBorder(1.0f, 0.0f, 0.0f, 1);
        if (Math.abs(c - a) > 14 || Math.abs(d - b) > 14) {
            sprite.setTexture(Textures.obstacleTexture);
        } else {
            sprite.setTexture(Textures.obstacle2Texture);
        }
        return sprite;
    }

    /**
     * Builds a mirror sprite 8 px wide and as long as the line, rotated the same way drawLine
     * rotates its strips.
     */
    public Mirror getMirror(Line line) {
        float a = (float) line.a.x;
        float b = (float) line.a.y;
        float c = (float) line.b.x;
        float d = (float) line.b.y;
        float l = (float) Math.sqrt((a - c) * (a - c) + (b - d) * (b - d));
        // Angle from the vertical, signed by direction with getDgree, as in drawLine.
        double radians = Math.acos(Math.abs(b - d) / l);
        double angle = Math.toDegrees(radians);
        if (b > d) {
            if (a > c) {
                angle = getDgree((float) angle, -1);
            } else {
                angle = getDgree((float) angle, 1);
            }
        } else {
            if (a > c) {
                angle = getDgree((float) angle, 1);
            } else {
                angle = getDgree((float) angle, -1);
            }
        }

        Mirror sprite;
        // The strip turns about its top end when b > d and about its bottom end otherwise; either
        // way the pivot is at (a, b).
        if (b > d) {
            sprite = new Mirror(a - 4, b, 8, l);
            sprite.setRotation((float) (180 + angle), 4, 0);

        } else {
            sprite = new Mirror(a - 4, b - l, 8, l);
            sprite.setRotation((float) (180 + angle), 4, l);
        }
        sprite.setTexture(Textures.mirrorTexture);
        return sprite;
    }

    /**
     * Draws with the default pen texture and a new sprite.
     */
    public void drawLine(int layer, float a, float b, float c, float d) {
        drawLine(layer, a, b, c, d, Textures.pen_textureTexture, null);
    }

    public void drawLine(int layer, float a, float b, float c, float d,
                         Sprite linesprite) {
        drawLine(layer, a, b, c, d, Textures.pen_textureTexture, linesprite);
    }

    /**
     * Draws a segment from (a, b) to (c, d) as a strip mLineWidth wide. The strip starts upright
     * with one end on (a, b) and is rotated about that end by 180 plus a signed angle from the
     * vertical found with acos and getDgree. For (0, 0) to (0, 100) the angle is 0, the strip ends
     * 1 px above (0, 0), and the 180 degree turn flips it down along the segment. A passed sprite
     * is reused; null makes a new one.
     */
    public void drawLine(int layer, float a, float b, float c, float d,
                         Texture texture, Sprite line) {
        float l = (float) Math.sqrt((a - c) * (a - c) + (b - d) * (b - d));
        // Segments shorter than 1 px are skipped, which also keeps the acos argument from dividing
        // by zero.
        if (l < 1) {
            return;
        }
        if (line == null) {
            line = new Sprite(0, 0, 0, 0);
        }
        double radians = Math.acos(Math.abs(b - d) / l);

        double angle = Math.toDegrees(radians);
        if (b > d) {
            if (a > c) {
                angle = getDgree((float) angle, -1);
            } else {
                angle = getDgree((float) angle, 1);
            }
        } else {
            if (a > c) {
                angle = getDgree((float) angle, 1);
            } else {
                angle = getDgree((float) angle, -1);
            }
        }
        // The strip is made mDeltaDis px longer than the segment.
        l += mDeltaDis;

        // When b > d the strip hangs from (a, b - 1) and turns about its top; otherwise it stands
        // on that point and turns about its bottom, so the pivot is always (a + mLineWidth / 2, b
        // - 1).
        if (b > d) {
            line.setXY(a - 0, b - 1);
            line.setWidth(mLineWidth);
            line.setHeight(l);
            line.setRotation((float) (180 + angle), mLineWidth / 2, 0);

        } else {
            line.setXY(a - 0, b - l - 1);
            line.setWidth(mLineWidth);
            line.setHeight(l);
            line.setRotation((float) (180 + angle), mLineWidth / 2, l);
        }
        line.setTexture(texture);
        this.add(layer, line);
    }

    /**
     * Same placement as drawLine, using a DashLine strip.
     */
    public void drawDashLine(int layer, float a, float b, float c, float d,
                             Texture texture, DashLine line) {

        float l = (float) Math.sqrt((a - c) * (a - c) + (b - d) * (b - d));
        if (l < 1) {
            return;
        }
        if (line == null) {
            line = new DashLine(0, 0, 0, 0);
        }
        double radians = Math.acos(Math.abs(b - d) / l);

        double angle = Math.toDegrees(radians);
        if (b > d) {
            if (a > c) {
                angle = getDgree((float) angle, -1);
            } else {
                angle = getDgree((float) angle, 1);
            }
        } else {
            if (a > c) {
                angle = getDgree((float) angle, 1);
            } else {
                angle = getDgree((float) angle, -1);
            }
        }
        l += mDeltaDis;

        if (b > d) {
            line.setXY(a, b - 1);
            line.setWidth(mLineWidth);
            line.setHeight(l);
            line.setRotation((float) (180 + angle), mLineWidth / 2, 0);

        } else {
            line.setXY(a, b - l - 1);
            line.setWidth(mLineWidth);
            line.setHeight(l);
            line.setRotation((float) (180 + angle), mLineWidth / 2, l);
        }
        line.setTexture(texture);
        this.add(layer, line);

    }

    /**
     * Builds the seven intro letter sprites from STexture, lTexture, iTexture, cTexture, eTexture,
     * iTexture and tTexture and starts revealing them.
     */
    public void doSliceItAnimation() {
        // Letters alternate between two bottom lines, at half the window height plus 6 and minus
        // 6.
        int mTop1 = SliceSliceApplication.constants.getGameWindowHeight() / 2
                + 6;
        int mTop2 = SliceSliceApplication.constants.getGameWindowHeight() / 2
                - 6;
        // On HVGA every x position is divided by 1.5, so 150 becomes 100.
        float shrink = 1;
        if (SliceSliceApplication.mVGAType == SliceSliceApplication.HVGA) {
            shrink = (float) 1.5;
        }
        sLetter = new shakeSprite(new Sprite(60 / shrink, mTop1
                - Textures.STexture.getHeight(), Textures.STexture.getWidth(),
                Textures.STexture.getHeight()));
        sLetter.s.setTexture(Textures.STexture);

        lLetter = new shakeSprite(new Sprite(150 / shrink, mTop2
                - Textures.lTexture.getHeight(), Textures.lTexture.getWidth(),
                Textures.lTexture.getHeight()));
        lLetter.s.setTexture(Textures.lTexture);

        iLetter1 = new shakeSprite(new Sprite(185 / shrink, mTop1
                - Textures.iTexture.getHeight(), Textures.iTexture.getWidth(),
                Textures.iTexture.getHeight()));
        iLetter1.s.setTexture(Textures.iTexture);

        cLetter = new shakeSprite(new Sprite(225 / shrink, mTop2
                - Textures.cTexture.getHeight(), Textures.cTexture.getWidth(),
                Textures.cTexture.getHeight()));
        cLetter.s.setTexture(Textures.cTexture);

        eLetter = new shakeSprite(new Sprite(260 / shrink, mTop1
                - Textures.eTexture.getHeight(), Textures.eTexture.getWidth(),
                Textures.eTexture.getHeight()));
        eLetter.s.setTexture(Textures.eTexture);

        iLetter2 = new shakeSprite(new Sprite(330 / shrink, mTop2
                - Textures.iTexture.getHeight(), Textures.iTexture.getWidth(),
                Textures.iTexture.getHeight()));
        iLetter2.s.setTexture(Textures.iTexture);

        tLetter = new shakeSprite(new Sprite(360 / shrink, mTop1
                - Textures.tTexture.getHeight(), Textures.tTexture.getWidth(),
                Textures.tTexture.getHeight()));
        tLetter.s.setTexture(Textures.tTexture);

        // The list is rebuilt in reveal order.
        mAnimationSprites.clear();
        mAnimationSprites.add(sLetter);
        mAnimationSprites.add(lLetter);
        mAnimationSprites.add(iLetter1);
        mAnimationSprites.add(cLetter);
        mAnimationSprites.add(eLetter);
        mAnimationSprites.add(iLetter2);
        mAnimationSprites.add(tLetter);
        // The reveal starts at the first letter.
        mPenIndex = 0;
        doBeginningSlicePenAnimation = true;
        this.doNextPencilDrawAnimation();

        frameCount = 0;

    }

    /**
     * Restarts the 100 ms letter step; perTimeX and perTimeY become the letter's size per ms.
     */
    public void doNextPencilDrawAnimation() {
        this.mAnimationStartTime = System.currentTimeMillis();
        this.mAnimationTime = 100;
        perTimeX = (mAnimationSprites.get(mPenIndex).s.getWidth()
                / this.mAnimationTime);
        perTimeY = (mAnimationSprites.get(mPenIndex).s.getHeight()
                / this.mAnimationTime);
    }

    /**
     * Chooses the banner for the score: failed below 0, clear for 1 to 4, great for 5, perfect for
     * 6.
     */
    public void showResultAnimation() {
        int point = this.mGraph.getScore();

        if (point < 0) {
            doFailedAnimation();
        } else if (point >= 1 && point <= 4) {
            doClearAnimation();
        } else if (point == 5) {
            doGreatAnimation();
        } else if (point == 6) {
            doPerfectAnimation();
        }

    }

    /**
     * Shows the centred failed backdrop for the first 400 ms stage and plays the score sound.
     */
    public void doFailedAnimation() {
        mFailedBackground = new Sprite(
                (SliceSliceApplication.constants.getGameWindowWidth() / 2)
                        - Textures.failed_backgroundTexture.getWidth() / 2,
                (SliceSliceApplication.constants.getGameWindowHeight() / 2)
                        - Textures.failed_backgroundTexture.getHeight() / 2,
                Textures.failed_backgroundTexture.getWidth(),
                Textures.failed_backgroundTexture.getHeight());
        mFailedBackground.setTexture(Textures.failed_backgroundTexture);

        mFailedText = new Sprite(SliceSliceApplication.constants.getGameWindowWidth()
                / 2
                - Textures.failedTexture.getWidth() / 2,
                SliceSliceApplication.constants.getGameWindowHeight() / 2
                        - Textures.failedTexture.getHeight() / 2,
                Textures.failedTexture.getWidth(),
                Textures.failedTexture.getHeight());
        mFailedText.setTexture(Textures.failedTexture);
        // ANIM_LAYER is cleared first so only the backdrop shows during stage 1.
        this.clearLayer(ANIM_LAYER);
        this.add(ANIM_LAYER, mFailedBackground);

        // onGameLoop moves on to stage 2 once these 400 ms pass.
        this.mdoFailedAnimationStage1 = true;
        this.mAnimationStartTime = System.currentTimeMillis();
        this.mAnimationTime = 400;
        playSound();
    }

    /**
     * Builds the five clear banner letters, BcTexture first, at x 80 to 320 (divided by 1.5 on
     * HVGA) on the same alternating lines as the intro, then starts the letter reveal that leads
     * to the coins.
     */
    public void doClearAnimation() {
        int mTop1 = SliceSliceApplication.constants.getGameWindowHeight() / 2
                + 6;
        int mTop2 = SliceSliceApplication.constants.getGameWindowHeight() / 2
                - 6;
        float shrink = 1;
        if (SliceSliceApplication.mVGAType == SliceSliceApplication.HVGA) {
            shrink = (float) 1.5;
        }
        clearC = new shakeSprite(new Sprite(80 / shrink, mTop1
                - Textures.BcTexture.getHeight(),
                Textures.BcTexture.getWidth(), Textures.BcTexture.getHeight()));
        clearC.s.setTexture(Textures.BcTexture);
        lLetter = new shakeSprite(new Sprite(170 / shrink, mTop2
                - Textures.lTexture.getHeight(), Textures.lTexture.getWidth(),
                Textures.lTexture.getHeight()));
        lLetter.s.setTexture(Textures.lTexture);

        eLetter = new shakeSprite(new Sprite(210 / shrink, mTop1
                - Textures.eTexture.getHeight(), Textures.eTexture.getWidth(),
                Textures.eTexture.getHeight()));
        eLetter.s.setTexture(Textures.eTexture);

        aLetter = new shakeSprite(new Sprite(270 / shrink, mTop2
                - Textures.aTexture.getHeight(), Textures.aTexture.getWidth(),
                Textures.aTexture.getHeight()));
        aLetter.s.setTexture(Textures.aTexture);

        rLetter = new shakeSprite(new Sprite(320 / shrink, mTop1
                - Textures.rTexture.getHeight(), Textures.rTexture.getWidth(),
                Textures.rTexture.getHeight()));
        rLetter.s.setTexture(Textures.rTexture);

        mAnimationSprites.clear();
        mAnimationSprites.add(clearC);
        mAnimationSprites.add(lLetter);
        mAnimationSprites.add(eLetter);
        mAnimationSprites.add(aLetter);
        mAnimationSprites.add(rLetter);
        // The score sound plays as the reveal starts.
        playSound();
        mPenIndex = 0;
        this.mdoResultAnimation = true;
        this.doNextPencilDrawAnimation();

        frameCount = 0;

    }

    /**
     * Builds the five great banner letters, gTexture first, in the same positions as the clear
     * banner, and starts the same reveal.
     */
    public void doGreatAnimation() {
        int mTop1 = SliceSliceApplication.constants.getGameWindowHeight() / 2
                + 6;
        int mTop2 = SliceSliceApplication.constants.getGameWindowHeight() / 2
                - 6;
        float shrink = 1;
        if (SliceSliceApplication.mVGAType == SliceSliceApplication.HVGA) {
            shrink = (float) 1.5;
        }
        greatG = new shakeSprite(new Sprite(80 / shrink, mTop1
                - Textures.gTexture.getHeight(),
                Textures.gTexture.getWidth(), Textures.gTexture.getHeight()));
        greatG.s.setTexture(Textures.gTexture);
        rLetter = new shakeSprite(new Sprite(170 / shrink, mTop2
                - Textures.rTexture.getHeight(), Textures.rTexture.getWidth(),
                Textures.rTexture.getHeight()));
        rLetter.s.setTexture(Textures.rTexture);

        eLetter = new shakeSprite(new Sprite(210 / shrink, mTop1
                - Textures.eTexture.getHeight(), Textures.eTexture.getWidth(),
                Textures.eTexture.getHeight()));
        eLetter.s.setTexture(Textures.eTexture);

        aLetter = new shakeSprite(new Sprite(270 / shrink, mTop2
                - Textures.aTexture.getHeight(), Textures.aTexture.getWidth(),
                Textures.aTexture.getHeight()));
        aLetter.s.setTexture(Textures.aTexture);

        tLetter = new shakeSprite(new Sprite(320 / shrink, mTop1
                - Textures.tTexture.getHeight(), Textures.tTexture.getWidth(),
                Textures.tTexture.getHeight()));
        tLetter.s.setTexture(Textures.tTexture);

        mAnimationSprites.clear();
        mAnimationSprites.add(greatG);
        mAnimationSprites.add(rLetter);
        mAnimationSprites.add(eLetter);
        mAnimationSprites.add(aLetter);
        mAnimationSprites.add(tLetter);
        playSound();
        mPenIndex = 0;
        this.mdoResultAnimation = true;
        this.doNextPencilDrawAnimation();

        frameCount = 0;

    }

    /**
     * Shows the centred perfect picture for 1000 ms.
     */
    public void doPerfectAnimation() {
        mPerfect = new Sprite(SliceSliceApplication.constants.getGameWindowWidth()
                / 2
                - Textures.perfectTexture.getWidth() / 2,
                SliceSliceApplication.constants.getGameWindowHeight() / 2
                        - Textures.perfectTexture.getHeight() / 2,
                Textures.perfectTexture.getWidth(),
                Textures.perfectTexture.getHeight());
        mPerfect.setTexture(Textures.perfectTexture);
        playSound();

        this.clearLayer(ANIM_LAYER);
        this.add(ANIM_LAYER, mPerfect);
        this.mdoPerfectAnimation = true;
        this.mAnimationStartTime = System.currentTimeMillis();
        this.mAnimationTime = 1000;

    }

    /**
     * Moves s to its home position plus up to 9 px on each axis; an even i negates both offsets.
     * Offsets 4 and 7 move a letter whose home is (60, 300) to (64, 307) with i = 1, or to (56,
     * 293) with i = 0.
     */
    private void shake(shakeSprite s, int i) {
        // Seeded with the current ms, so calls made within the same millisecond, such as the loop
        // over the letters in one frame, draw the same offsets and differ only in sign.
        Random r = new Random(System.currentTimeMillis());
        r.nextInt(2);
        int deltaX = r.nextInt(10), deltaY = r.nextInt(10);
        if (i % 2 == 0) {
            deltaX = -1 * deltaX;
        }
        r.nextInt(2);
        if (i % 2 == 0) {
            deltaY = -1 * deltaY;
        }
        s.s.setX(s.x + deltaX);
        s.s.setY(s.y + deltaY);
    }

}
