/*
 * Builds the options menu screen: two background pages, a back button, a title, and three button
 * sprites each overlaid with a text label, all placed at fixed coordinates chosen by whether the
 * application reports an HVGA layout. The constructor registers the four button sprites as
 * tappable rectangles in mTouchRegion. When a finger lifts, onTouch resolves its position through
 * getTouchObject to one of those sprites and asks the activity to switch to the matching scene.
 * Labels and backgrounds are never registered, so a tap on a label counts only if it also falls
 * inside its button's rectangle.
 */
package com.privalor.slice.scene;

import android.graphics.Rect;
import android.view.MotionEvent;

import com.privalor.slice.SliceSliceApplication;
import com.privalor.slice.Textures;
import com.privalor.slice.activity.MainActiviy;
import com.telrora.rokon.DrawableObject;
import com.telrora.rokon.Scene;
import com.telrora.rokon.Sprite;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class OptionsScene extends Scene{

    private Sprite mLeftPage;
    private Sprite mRightPage;
    private Sprite msBackButton;
    private Sprite msOptionsTitle;
    private Sprite msSoundLabel;
    private Sprite msLanguageLabel;
    private Sprite msAboutLabel;
    private Sprite msSoundButton;
    private Sprite msLanguageButton;
    private Sprite msAboutButton;
    private MainActiviy mActivity;
    /**
     * Maps each tappable rectangle to the sprite it was built from; filled by addTouchRegin, which
     * the constructor calls for the back, language, sound and about buttons.
     */
    private Map<Rect, DrawableObject> mTouchRegion;

    public OptionsScene(MainActiviy activity) {
        mTouchRegion = new HashMap<Rect, DrawableObject>();
        mActivity = activity;
        mLeftPage = new Sprite(0, 0,
                Textures.leftBackgroundTexture.getWidth(),
                SliceSliceApplication.constants.getGameWindowHeight());
        mLeftPage.setTexture(Textures.leftBackgroundTexture);

        // Right-aligns the page: with a 480-unit window and a 200-unit texture it starts at x =
        // 280, so its right edge meets the window edge.
        mRightPage = new Sprite(SliceSliceApplication.constants.getGameWindowWidth() - Textures.rightBackgroundTexture.getWidth(), 0, 
                Textures.rightBackgroundTexture.getWidth(), 
                SliceSliceApplication.constants.getGameWindowHeight());
        mRightPage.setTexture(Textures.rightBackgroundTexture);

        msBackButton= new Sprite(0, 0, Textures.backTexture.getWidth(), Textures.backTexture.getHeight());
        msBackButton.setTexture(Textures.backTexture);
        // The rectangle is taken from the sprite's position and size at this moment, so moving the
        // sprite later would not move where it responds to taps.
        addTouchRegin(msBackButton);

        // Label and button positions come from separate getters, so moving a button means updating
        // its label's getters too.
        msLanguageLabel = new Sprite(getLanguageTextureX(), getLanguageTextureY(), Textures.options_languageTexture.getWidth(), Textures.options_languageTexture.getHeight());
        msLanguageLabel.setTexture(Textures.options_languageTexture);

        msLanguageButton = new Sprite(getLanguageButtonX(), getLanguageButtonY(), Textures.options_buttonTexture.getWidth(), Textures.options_buttonTexture.getHeight());
        msLanguageButton.setTexture(Textures.options_buttonTexture);    
        addTouchRegin(msLanguageButton);

        msSoundLabel = new Sprite(getSoundTextureX(), getSoundTextureY(), Textures.options_soundTexture.getWidth(), Textures.options_soundTexture.getHeight());
        msSoundLabel.setTexture(Textures.options_soundTexture);

        msSoundButton = new Sprite(getSoundButtonX(), getSoundButtonY(), Textures.options_buttonTexture.getWidth(), Textures.options_buttonTexture.getHeight());
        msSoundButton.setTexture(Textures.options_buttonTexture);
        addTouchRegin(msSoundButton);

        msAboutLabel = new Sprite(getAboutTextureX(), getAboutTextureY(), Textures.options_aboutTexture.getWidth(), Textures.options_aboutTexture.getHeight());
        msAboutLabel.setTexture(Textures.options_aboutTexture);

        msAboutButton = new Sprite(getAboutButtonX(), getAboutButtonY(), Textures.options_buttonTexture.getWidth(), Textures.options_buttonTexture.getHeight());
        msAboutButton.setTexture(Textures.options_buttonTexture);    
        addTouchRegin(msAboutButton);

        msOptionsTitle = new Sprite(getOptionsTitleX(), getOptionsTitleY(), Textures.options_optionsTexture.getWidth(), Textures.options_optionsTexture.getHeight());
        msOptionsTitle.setTexture(Textures.options_optionsTexture);

        // Backgrounds are added before everything else, and every label after all of the buttons.
        add(mRightPage);
        add(mLeftPage);
        add(msBackButton);
        add(msOptionsTitle);
        add(msSoundButton);
        add(msLanguageButton);
        add(msAboutButton);
        add(msSoundLabel);
        add(msLanguageLabel);
        add(msAboutLabel);
    }

    @Override
    public void onGameLoop() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onReady() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onTouch(float x, float y, int action, int pointerCount, int pointerId) {
        // Only the lift of a finger triggers navigation, so a press or drag that ends outside
        // every button does nothing.
        if(action == MotionEvent.ACTION_UP) {
            // Coordinates are truncated to ints before hit-testing; a null result, meaning no
            // registered rectangle was hit, matches none of the branches below.
            DrawableObject object = getTouchObject((int)x, (int)y);
            if(object == msBackButton) {
                mActivity.moveToScene(MainActiviy.MAIN_ACTIVITY_MAIN_SCENE, 0);
            } else if (object == msLanguageButton) {
                mActivity.moveToScene(MainActiviy.MAIN_ACTIVITY_LANGUAGE_SCENE, 0);
            } else if (object == msSoundButton) {
                mActivity.moveToScene(MainActiviy.MAIN_ACTIVITY_SOUND_SCENE, 0);
            } else if (object == msAboutButton) {
                mActivity.moveToScene(MainActiviy.MAIN_ACTIVITY_ABOUT_SCENE, 0);
            }
        }
    }

    /**
     * Builds a rectangle from the object's current position and size, truncating each edge to int;
     * a sprite at (59.0, 107.0) of size 200×60 gives Rect(59, 107, 259, 167).
     */
    public void addTouchRegin(DrawableObject object) {
        Rect rect = new Rect((int)object.getX(), (int) object.getY(), (int)(object.getX() + object.getWidth()), (int)(object.getY() + object.getHeight()));
        mTouchRegion.put(rect, object);
    }

    /**
     * Returns the first registered rectangle containing the point, or null if none does.
     * Rect.contains treats the right and bottom edges as exclusive, so in the example above x =
     * 259 misses. If rectangles overlap, the winner depends on the HashMap's iteration order.
     */
    public DrawableObject getTouchObject(int x, int y) {
        DrawableObject result = null;
        Set<Rect> sets = mTouchRegion.keySet();
        for(Rect rect : sets) {
            if(rect.contains(x, y)) {
                result = mTouchRegion.get(rect);
                break;
            }
        }
        return result;
    }

    /**
     * Each layout getter returns its first value when mVGAType equals HVGA and its second
     * otherwise; x values scale by about 1.5 and y values by about 5/3 between the two, e.g. the
     * title at (60, 32) versus (90, 53).
     */
    private int getOptionsTitleX() {
        return SliceSliceApplication.mVGAType.intValue() == SliceSliceApplication.HVGA ? 60 : 90;
    }

    private int getOptionsTitleY() {
        return SliceSliceApplication.mVGAType.intValue() == SliceSliceApplication.HVGA ? 32 : 53;
    }

    private int getLanguageButtonX() {
        return SliceSliceApplication.mVGAType.intValue() == SliceSliceApplication.HVGA ? 59 : 88;
    }

    private int getLanguageButtonY() {
        return SliceSliceApplication.mVGAType.intValue() == SliceSliceApplication.HVGA ? 107 : 178;
    }

    private int getLanguageTextureX() {
        return SliceSliceApplication.mVGAType.intValue() == SliceSliceApplication.HVGA ? 74 : 111;
    }

    private int getLanguageTextureY() {
        return SliceSliceApplication.mVGAType.intValue() == SliceSliceApplication.HVGA ? 136 : 227;
    }

    private int getSoundButtonX() {
        return SliceSliceApplication.mVGAType.intValue() == SliceSliceApplication.HVGA ? 62 : 93;
    }

    private int getSoundButtonY() {
        return SliceSliceApplication.mVGAType.intValue() == SliceSliceApplication.HVGA ? 228 : 380;
    }

    private int getSoundTextureX() {
        return SliceSliceApplication.mVGAType.intValue() == SliceSliceApplication.HVGA ? 97 : 145;
    }

    private int getSoundTextureY() {
        return SliceSliceApplication.mVGAType.intValue() == SliceSliceApplication.HVGA ? 256 : 427;
    }

    private int getAboutButtonX() {
        return SliceSliceApplication.mVGAType.intValue() == SliceSliceApplication.HVGA ? 62 : 93;
    }

    private int getAboutButtonY() {
        return SliceSliceApplication.mVGAType.intValue() == SliceSliceApplication.HVGA ? 339 : 566;
    }

    private int getAboutTextureX() {
        return SliceSliceApplication.mVGAType.intValue() == SliceSliceApplication.HVGA ? 100 : 150;
    }

    private int getAboutTextureY() {
        return SliceSliceApplication.mVGAType.intValue() == SliceSliceApplication.HVGA ? 369 : 616;
    }
}
