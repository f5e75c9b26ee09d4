/*
 * Builds the sound settings screen, where two wood buttons select sound on or off and a connector
 * sprite, msConnect, marks the current choice by sitting in the bottom-right corner of the
 * selected button. The constructor places every sprite at HVGA-dependent coordinates, registers
 * the back button and both wood buttons as touch rectangles, and seeds the marker's position from
 * AudioController.isMute(). On a finger lift, onTouch either returns to the options scene or moves
 * the marker and updates the mute setting together. The marker is positioned only in the
 * constructor and in onTouch, so a mute change made elsewhere is not shown while the scene exists.
 */
package com.privalor.slice.scene;

import android.graphics.Rect;
import android.view.MotionEvent;

import com.privalor.slice.AudioController;
import com.privalor.slice.SliceSliceApplication;
import com.privalor.slice.Textures;
import com.privalor.slice.activity.MainActiviy;
import com.telrora.rokon.DrawableObject;
import com.telrora.rokon.Scene;
import com.telrora.rokon.Sprite;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class SoundScene extends Scene{

    private Sprite mLeftPage;
    private Sprite mRightPage;
    private Sprite msBackButton;
    private Sprite msSoundTitle;
    private Sprite msSoundOnButton;
    private Sprite msSoundOnText;
    private Sprite msSoundOnLabel;
    private Sprite msSoundOffButton;
    private Sprite msSoundOffText;
    private Sprite msSoundOffLabel;
    private Sprite msConnect;

    private MainActiviy mActivity;
    /**
     * Tap rectangles keyed to the sprite they came from; the back button and the two wood buttons
     * are registered, while labels, on/off texts and the marker are not.
     */
    private Map<Rect, DrawableObject> mTouchRegion;

    public SoundScene(MainActiviy activity) {
        mTouchRegion = new HashMap<Rect, DrawableObject>();
        mActivity = activity;
        mLeftPage = new Sprite(0, 0,
                Textures.leftBackgroundTexture.getWidth(),
                SliceSliceApplication.constants.getGameWindowHeight());
        mLeftPage.setTexture(Textures.leftBackgroundTexture);

        // Starts at the window width minus the texture width, so the page touches the right edge
        // of the window.
        mRightPage = new Sprite(SliceSliceApplication.constants.getGameWindowWidth() - Textures.rightBackgroundTexture.getWidth(), 0, 
                Textures.rightBackgroundTexture.getWidth(), 
                SliceSliceApplication.constants.getGameWindowHeight());
        mRightPage.setTexture(Textures.rightBackgroundTexture);

        msBackButton= new Sprite(0, 0, Textures.backTexture.getWidth(), Textures.backTexture.getHeight());
        msBackButton.setTexture(Textures.backTexture);
        addTouchRegin(msBackButton);

        msSoundTitle = new Sprite(getSoundTitleX(), getSoundTitleY(), Textures.soundTexture.getWidth(), Textures.soundTexture.getHeight());
        msSoundTitle.setTexture(Textures.soundTexture);

        // The x position comes from getSoundOnButtonX, which is 0 in both layouts, so both
        // wood buttons sit flush with the left edge.
        msSoundOnButton = new Sprite(getSoundOnButtonX(), getSoundOnButtonY(), Textures.sound_woodTexture.getWidth(), Textures.sound_woodTexture.getHeight());
        msSoundOnButton.setTexture(Textures.sound_woodTexture);
        addTouchRegin(msSoundOnButton);

        msSoundOnLabel = new Sprite(getSoundOnLabelX(), getSoundOnLabelY(), Textures.sound_enableTexture.getWidth(), Textures.sound_enableTexture.getHeight());
        msSoundOnLabel.setTexture(Textures.sound_enableTexture);

        msSoundOnText = new Sprite(getSoundOnTextX(), getSoundOnTextY(), Textures.sound_onTexture.getWidth(), Textures.sound_onTexture.getHeight());
        msSoundOnText.setTexture(Textures.sound_onTexture);

        // Uses the same texture as the on button, so both touch rectangles have equal size and
        // differ only in y (116 versus 227 on HVGA).
        msSoundOffButton = new Sprite(getSoundOffButtonX(), getSoundOffButtonY(), Textures.sound_woodTexture.getWidth(), Textures.sound_woodTexture.getHeight());
        msSoundOffButton.setTexture(Textures.sound_woodTexture);
        addTouchRegin(msSoundOffButton);

        msSoundOffLabel = new Sprite(getSoundOffLabelX(), getSoundOffLabelY(), Textures.sound_disableTexture.getWidth(), Textures.sound_disableTexture.getHeight());
        msSoundOffLabel.setTexture(Textures.sound_disableTexture);

        msSoundOffText = new Sprite(getSoundOffTextX(), getSoundOffTextY(), Textures.sound_offTexture.getWidth(), Textures.sound_offTexture.getHeight());
        msSoundOffText.setTexture(Textures.sound_offTexture);
        
        // Created at the origin only so its size is known; its real position is computed just
        // below from that size.
        msConnect = new Sprite(0.0f, 0.0f, Textures.connectTexture.getWidth(), Textures.connectTexture.getHeight());
        msConnect.setTexture(Textures.connectTexture);

        // Corner formula: button.x + button.width − marker.width, and likewise for y. For an HVGA
        // off button at (0, 227) sized 300×100 and a 40×40 marker, this gives (260, 287).
        if(AudioController.isMute()) {
            msConnect.setXY(msSoundOffButton.getX() + msSoundOffButton.getWidth() - msConnect.getWidth(), msSoundOffButton.getY() + msSoundOffButton.getHeight() - msConnect.getHeight());
        } else {
            msConnect.setXY(msSoundOnButton.getX() + msSoundOnButton.getWidth() - msConnect.getWidth(), msSoundOnButton.getY() + msSoundOnButton.getHeight() - msConnect.getHeight());
        }
        
        add(mRightPage);
        add(mLeftPage);
        add(msBackButton);
        add(msSoundTitle);
        add(msSoundOnButton);
        add(msSoundOnLabel);
        add(msSoundOnText);
        add(msSoundOffButton);
        add(msSoundOffLabel);
        add(msSoundOffText);
        // The marker is added after the buttons it overlays.
        add(msConnect);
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
        // Only finger lifts are handled; tapping the button that is already selected recomputes
        // the same marker position and sets the same mute value again.
        if(action == MotionEvent.ACTION_UP) {
            DrawableObject object = getTouchObject((int)x, (int)y);
            if(object == msBackButton) {
                // Back leads to the options scene rather than the main scene.
                mActivity.moveToScene(MainActiviy.MAIN_ACTIVITY_OPTIONS_SCENE, 0);
            } else if (object == msSoundOffButton) {
                // The marker move and the mute change must stay paired, or the marker will
                // disagree with AudioController.
                msConnect.setXY(msSoundOffButton.getX() + msSoundOffButton.getWidth() - msConnect.getWidth(), msSoundOffButton.getY() + msSoundOffButton.getHeight() - msConnect.getHeight());
                AudioController.setMute(true);
            } else if (object == msSoundOnButton) {
                msConnect.setXY(msSoundOnButton.getX() + msSoundOnButton.getWidth() - msConnect.getWidth(), msSoundOnButton.getY() + msSoundOnButton.getHeight() - msConnect.getHeight());
                AudioController.setMute(false);
            }
        }
    }

    /**
     * Copies the object's bounds into a Rect at call time, truncating to int; the registered
     * buttons never move afterwards, so their rectangles stay in step with the sprites.
     */
    public void addTouchRegin(DrawableObject object) {
        Rect rect = new Rect((int)object.getX(), (int) object.getY(), (int)(object.getX() + object.getWidth()), (int)(object.getY() + object.getHeight()));
        mTouchRegion.put(rect, object);
    }

    /**
     * Returns the first registered rectangle containing the point, or null; right and bottom edges
     * are exclusive, so for a button rectangle (0, 116, 300, 216) the point (300, 150) misses.
     * Where rectangles overlap, the winner follows the HashMap's iteration order.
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
     * Layout getters pick the first value when mVGAType equals HVGA and the second otherwise; the
     * title sits at (66, 44) on HVGA and at (99, 70) elsewhere.
     */
    private int getSoundTitleX() {
        return SliceSliceApplication.mVGAType.intValue() == SliceSliceApplication.HVGA ? 66 : 99;
    }

    private int getSoundTitleY() {
        return SliceSliceApplication.mVGAType.intValue() == SliceSliceApplication.HVGA ? 44 : 70;
    }

    /**
     * It is 0 in both branches.
     */
    private int getSoundOnButtonX() {
        return SliceSliceApplication.mVGAType.intValue() == SliceSliceApplication.HVGA ? 0 : 0;
    }

    private int getSoundOnButtonY() {
        return SliceSliceApplication.mVGAType.intValue() == SliceSliceApplication.HVGA ? 116 : 185;
    }

    private int getSoundOffButtonX() {
        return SliceSliceApplication.mVGAType.intValue() == SliceSliceApplication.HVGA ? 0 : 0;
    }

    /**
     * The off button sits 111 units below the on button on HVGA (227 − 116) and 178 units below it
     * otherwise (363 − 185).
     */
    private int getSoundOffButtonY() {
        return SliceSliceApplication.mVGAType.intValue() == SliceSliceApplication.HVGA ? 227 : 363;
    }

    private int getSoundOnLabelX() {
        return SliceSliceApplication.mVGAType.intValue() == SliceSliceApplication.HVGA ? 30 : 45;
    }

    private int getSoundOnLabelY() {
        return SliceSliceApplication.mVGAType.intValue() == SliceSliceApplication.HVGA ? 122 : 195;
    }

    private int getSoundOnTextX() {
        return SliceSliceApplication.mVGAType.intValue() == SliceSliceApplication.HVGA ? 116 : 174;
    }

    private int getSoundOnTextY() {
        return SliceSliceApplication.mVGAType.intValue() == SliceSliceApplication.HVGA ? 147 : 235;
    }

    private int getSoundOffLabelX() {
        return SliceSliceApplication.mVGAType.intValue() == SliceSliceApplication.HVGA ? 42 : 63;
    }

    private int getSoundOffLabelY() {
        return SliceSliceApplication.mVGAType.intValue() == SliceSliceApplication.HVGA ? 240 : 384;
    }

    private int getSoundOffTextX() {
        return SliceSliceApplication.mVGAType.intValue() == SliceSliceApplication.HVGA ? 117 : 175;
    }

    private int getSoundOffTextY() {
        return SliceSliceApplication.mVGAType.intValue() == SliceSliceApplication.HVGA ? 261 : 417;
    }
}
