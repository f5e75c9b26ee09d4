/*
 * Shows a language picker: two background pages, a back button, seven language sprites on a
 * two-column grid, and a marker sprite that sits in the bottom-right corner of the chosen
 * language. The constructor builds every sprite, registers the tappable ones as screen rectangles,
 * places the marker from the current LanguageController value and adds all sprites to the scene.
 * onTouch maps a finger lift to one of those rectangles through getTouchObject. It then either
 * returns to the options scene, or moves the marker and stores the new language through the
 * activity's controller. Grid coordinates are fixed pixel values picked by
 * SliceSliceApplication.mVGAType.
 */
package com.privalor.slice.scene;

import android.graphics.Rect;
import android.view.MotionEvent;

import com.privalor.slice.LanguageConstants;
import com.privalor.slice.LanguageController;
import com.privalor.slice.SliceSliceApplication;
import com.privalor.slice.Textures;
import com.privalor.slice.activity.MainActiviy;
import com.telrora.rokon.DrawableObject;
import com.telrora.rokon.Scene;
import com.telrora.rokon.Sprite;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class LanguageScene extends Scene {
	
	private Sprite mLeftPage;
	private Sprite mRightPage;
	private Sprite msBackButton;
	private Sprite msLanguageTitle;
	private Sprite msEnglishSprite;
	private Sprite msFranceSprite;
	private Sprite msRussiaSprite;
	private Sprite msSpanishSprite;
	private Sprite msGemanySprite;
	private Sprite msChinaSprite;
	private Sprite msJapanSprite;
	private Sprite msConnect;
	private MainActiviy mActivity;
	/**
	 * Maps each tappable sprite's bounds, captured when it was registered, to that sprite. Rect
	 * compares by value, so two sprites with identical bounds would leave only the later one in
	 * the map.
	 */
	private Map<Rect, DrawableObject> mTouchRegion = new HashMap<Rect, DrawableObject>();

	public LanguageScene(MainActiviy activity) {
		mActivity = activity;
		
		//left
		mLeftPage = new Sprite(0f, 0f, Textures.leftBackgroundTexture.getWidth(), SliceSliceApplication.constants.getGameWindowHeight());
		// Both pages take their height from the game window rather than from the texture; the left
		// page starts at the origin.
		mLeftPage.setTexture(Textures.leftBackgroundTexture);
		
		//right
		mRightPage = new Sprite(SliceSliceApplication.constants.getGameWindowWidth() - Textures.rightBackgroundTexture.getWidth()
				, 0f, Textures.rightBackgroundTexture.getWidth(), SliceSliceApplication.constants.getGameWindowHeight());
		// The right page is right-aligned: its x is the window width minus the texture width, e.g.
		// a 480-wide window and a 100-wide texture put it at x 380.
		mRightPage.setTexture(Textures.rightBackgroundTexture);
		
		//back
		msBackButton = new Sprite(0f, 0f, Textures.backTexture.getWidth(), Textures.backTexture.getHeight());
		msBackButton.setTexture(Textures.backTexture);
		// Registration reads the sprite's position at this moment, so each sprite must be placed
		// before addTouchRegin; a later setXY would not move its tap area.
		addTouchRegin(msBackButton);
		
		//english
		msEnglishSprite = new Sprite(getFirstColumnX(), getFirstRowY(), Textures.englishTexture.getWidth(), Textures.englishTexture.getHeight());
		// Languages fill two columns and four rows: English and France on the first row, Russia
		// and Spanish on the second, Germany and Japan on the third, and China alone in the first
		// column of the fourth.
		msEnglishSprite.setTexture(Textures.englishTexture);
		addTouchRegin(msEnglishSprite);
		
		//france
		msFranceSprite = new Sprite(getSecondColumnX(), getFirstRowY(), Textures.franceTexture.getWidth(), Textures.franceTexture.getHeight());
		msFranceSprite.setTexture(Textures.franceTexture);
		addTouchRegin(msFranceSprite);
		
		//russia
		msRussiaSprite = new Sprite(getFirstColumnX(), getSecondRowY(), Textures.russiaTexture.getWidth(), Textures.russiaTexture.getHeight());
		msRussiaSprite.setTexture(Textures.russiaTexture);
		addTouchRegin(msRussiaSprite);
		
		//spanish
		msSpanishSprite = new Sprite(getSecondColumnX(), getSecondRowY(), Textures.spanishTexture.getWidth(), Textures.spanishTexture.getHeight());
		msSpanishSprite.setTexture(Textures.spanishTexture);
		addTouchRegin(msSpanishSprite);
		
		//gemany
		msGemanySprite = new Sprite(getFirstColumnX(), getThirdRowY(), Textures.germanyTexture.getWidth(), Textures.germanyTexture.getHeight());
		msGemanySprite.setTexture(Textures.germanyTexture);
		addTouchRegin(msGemanySprite);
		
		//china
		msChinaSprite = new Sprite(getFirstColumnX(), getFourthRowY(),Textures.chineseTexture.getWidth(), Textures.chineseTexture.getHeight());
		msChinaSprite.setTexture(Textures.chineseTexture);
		addTouchRegin(msChinaSprite);
		
		//japan
		msJapanSprite = new Sprite(getSecondColumnX(), getThirdRowY(), Textures.japanTexture.getWidth(), Textures.japanTexture.getHeight());
		msJapanSprite.setTexture(Textures.japanTexture);
		addTouchRegin(msJapanSprite);
		
		//language title
		msLanguageTitle = new Sprite(getLanguageTitleX(), getLanguageTitleY(), Textures.language_languageTexture.getWidth(), Textures.language_languageTexture.getHeight());
		msLanguageTitle.setTexture(Textures.language_languageTexture);
		
		//connect
		msConnect = new Sprite(0, 0, Textures.connectTexture.getWidth(), Textures.connectTexture.getHeight());
		// Every placement below aligns the marker's bottom-right corner with the chosen sprite's:
		// x = sprite x + sprite width - marker width, and likewise for y. For example, a 120x40
		// sprite at (39,124) with a 24x24 marker gives (135,140). A language value matching none
		// of the seven constants puts the marker on English. The marker is never registered, so a
		// tap on it resolves to the rectangle beneath it.
		msConnect.setTexture(Textures.connectTexture);
		
		// place the marker on the currently selected language
		if(LanguageController.getLanguage() == LanguageConstants.LANGUAGE_CHINESE) {
			//china
			msConnect.setXY(msChinaSprite.getX() + msChinaSprite.getWidth() - msConnect.getWidth(),
					msChinaSprite.getY() + msChinaSprite.getHeight() - msConnect.getHeight());
		
			} else if (LanguageController.getLanguage() == LanguageConstants.LANGUAGE_ENGLISH) {
			//english
			msConnect.setXY(msEnglishSprite.getX() + msEnglishSprite.getWidth() - msConnect.getWidth(),
					msEnglishSprite.getY() + msEnglishSprite.getHeight() - msConnect.getHeight());
		
			} else if (LanguageController.getLanguage() == LanguageConstants.LANGUAGE_GERMAN) {
			//gemany
			msConnect.setXY(msGemanySprite.getX() + msGemanySprite.getWidth() - msConnect.getWidth(),
					msGemanySprite.getY() + msGemanySprite.getHeight() - msConnect.getHeight());
		
			} else if (LanguageController.getLanguage() == LanguageConstants.LANGUAGE_SPANISH) {
			//spanish
			msConnect.setXY(msSpanishSprite.getX() + msSpanishSprite.getWidth() - msConnect.getWidth(),
					msSpanishSprite.getY() + msSpanishSprite.getHeight() - msConnect.getHeight());
		
			} else if (LanguageController.getLanguage() == LanguageConstants.LANGUAGE_RUSSIAN) {
			//russia
			msConnect.setXY(msRussiaSprite.getX() + msRussiaSprite.getWidth() - msConnect.getWidth(),
					msRussiaSprite.getY() + msRussiaSprite.getHeight() - msConnect.getHeight());
		
			} else if (LanguageController.getLanguage() == LanguageConstants.LANGUAGE_JAPAN) {
			//japan
			msConnect.setXY(msJapanSprite.getX() + msJapanSprite.getWidth() - msConnect.getWidth(),
					msJapanSprite.getY() + msJapanSprite.getHeight() - msConnect.getHeight());
			
			} else if (LanguageController.getLanguage() == LanguageConstants.LANGUAGE_FRENCH) {
				//france
				msConnect.setXY(msFranceSprite.getX() + msFranceSprite.getWidth() - msConnect.getWidth(),
						msFranceSprite.getY() + msFranceSprite.getHeight() - msConnect.getHeight());
		} else {
			//english
			msConnect.setXY(msEnglishSprite.getX() + msEnglishSprite.getWidth() - msConnect.getWidth(),
					msEnglishSprite.getY() + msEnglishSprite.getHeight() - msConnect.getHeight());
		}
		
		// All sprites join the scene here, including the pages, the title and the marker; only
		// those passed to addTouchRegin react to taps.
		add(mRightPage);
		add(mLeftPage);
		add(msBackButton);
		add(msEnglishSprite);
		add(msFranceSprite);
		add(msRussiaSprite);
		add(msSpanishSprite);
		add(msGemanySprite);
		add(msChinaSprite);
		add(msJapanSprite);
		add(msLanguageTitle);
		add(msConnect);
		
	}

	/**
	 * The scene keeps no per-frame or lifecycle state, so the game-loop, pause, ready and resume
	 * callbacks do nothing.
	 */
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
	public void onTouch(float x, float y, int action, int pointerCount,
			int pointerId) {
		// Only the finger lift is handled; down and move events are ignored, so a tap counts
		// wherever the finger is released. Coordinates are truncated to whole pixels for the Rect
		// lookup.
		if (action == MotionEvent.ACTION_UP) {
			DrawableObject touch = getTouchObject((int) x, (int) y);
			
			if (msConnect != null && mActivity != null) {
				// Back leaves the marker and language as they are and switches the activity to the
				// options scene.
				if (touch == msBackButton) {
					if (mActivity != null) {
						mActivity.moveToScene(MainActiviy.MAIN_ACTIVITY_OPTIONS_SCENE, 0);
					}
				} else if (touch == msChinaSprite) {
					if (msConnect != null && mActivity != null) {
						msConnect.setXY(msChinaSprite.getX() + msChinaSprite.getWidth() - msConnect.getWidth(),
								msChinaSprite.getY() + msChinaSprite.getHeight() - msConnect.getHeight());
						// The marker is moved in place instead of rebuilding the scene, so the
						// choice shows at once. The new value goes to the activity's
						// LanguageController instance.
						mActivity.mLanguageController.setLanguage(LanguageConstants.LANGUAGE_CHINESE);
					}
				} else if (touch == msEnglishSprite) {
					if (msConnect != null && mActivity != null) {
						msConnect.setXY(msEnglishSprite.getX() + msEnglishSprite.getWidth() - msConnect.getWidth(),
								msEnglishSprite.getY() + msEnglishSprite.getHeight() - msConnect.getHeight());
						mActivity.mLanguageController.setLanguage(LanguageConstants.LANGUAGE_ENGLISH);
					}
				} else if (touch == msGemanySprite) {
					if (msConnect != null && mActivity != null) {
						msConnect.setXY(msGemanySprite.getX() + msGemanySprite.getWidth() - msConnect.getWidth(),
								msGemanySprite.getY() + msGemanySprite.getHeight() - msConnect.getHeight());
						mActivity.mLanguageController.setLanguage(LanguageConstants.LANGUAGE_GERMAN);
					}
				} else if (touch == msSpanishSprite) {
					if (msConnect != null && mActivity != null) {
						msConnect.setXY(msSpanishSprite.getX() + msSpanishSprite.getWidth() - msConnect.getWidth(),
								msSpanishSprite.getY() + msSpanishSprite.getHeight() - msConnect.getHeight());
						mActivity.mLanguageController.setLanguage(LanguageConstants.LANGUAGE_SPANISH);
					}
				} else if (touch == msRussiaSprite) {
					if (msConnect != null && mActivity != null) {
						msConnect.setXY(msRussiaSprite.getX() + msRussiaSprite.getWidth() - msConnect.getWidth(),
								msRussiaSprite.getY() + msRussiaSprite.getHeight() - msConnect.getHeight());
						mActivity.mLanguageController.setLanguage(LanguageConstants.LANGUAGE_RUSSIAN);
					}
				} else if (touch == msJapanSprite) {
					if (msConnect != null && mActivity != null) {
						msConnect.setXY(msJapanSprite.getX() + msJapanSprite.getWidth() - msConnect.getWidth(),
								msJapanSprite.getY() + msJapanSprite.getHeight() - msConnect.getHeight());
						mActivity.mLanguageController.setLanguage(LanguageConstants.LANGUAGE_JAPAN);
					}
				} else if (touch == msFranceSprite) {
					if (msConnect != null && mActivity != null) {
						msConnect.setXY(msFranceSprite.getX() + msFranceSprite.getWidth() - msConnect.getWidth(),
								msFranceSprite.getY() + msFranceSprite.getHeight() - msConnect.getHeight());
						mActivity.mLanguageController.setLanguage(LanguageConstants.LANGUAGE_FRENCH);
					}
				} else if (touch != null) {
					// Any other registered region selects English; a lift outside the regions keeps
					// the language.
					if (msConnect != null && mActivity != null) {
						msConnect.setXY(msEnglishSprite.getX() + msEnglishSprite.getWidth() - msConnect.getWidth(),
								msEnglishSprite.getY() + msEnglishSprite.getHeight() - msConnect.getHeight());
						mActivity.mLanguageController.setLanguage(LanguageConstants.LANGUAGE_ENGLISH);
					}
				}
			}
		}
	}
	
	/**
	 * Left/top come from the sprite's position and right/bottom from position plus size, each
	 * truncated to int. For example, a sprite at (39.7,124) of size 100x50 gets
	 * Rect(39,124,139,174).
	 */
	public void addTouchRegin(DrawableObject sprite) {
		Rect rect = new Rect((int) sprite.getX(), (int) sprite.getY(), (int) (sprite.getX() + sprite.getWidth()), (int) (sprite.getY() + sprite.getHeight()));
		mTouchRegion.put(rect, sprite);
	}
	
	/**
	 * Scans the registered rectangles and returns the sprite of the first one containing the
	 * point, or null when none does. Rect.contains includes the left and top edges but excludes
	 * right and bottom, so for the rectangle above x 139 misses. Where rectangles overlap, HashMap
	 * iteration order decides which sprite is returned.
	 */
	public DrawableObject getTouchObject(int x, int y) {
		Set<Rect> sets = mTouchRegion.keySet();
		for (Rect rect : sets) {
			if (rect.contains(x, y)) {
				return mTouchRegion.get(rect);
			}
		}
		return null;
	}
	
	/**
	 * Each column and row getter returns one fixed pixel value for HVGA and another for every
	 * other screen type. On HVGA, English sits at (39,124) and Japan at (158,275).
	 */
	private int getFirstColumnX() {
		if (SliceSliceApplication.mVGAType == SliceSliceApplication.HVGA) {
			return 39;
		} else {
			return 58;
		}
	}
	
	private int getSecondColumnX() {
		if (SliceSliceApplication.mVGAType == SliceSliceApplication.HVGA) {
			return 158;
		} else {
			return 237;
		}
	}

	private int getFirstRowY() {
		if (SliceSliceApplication.mVGAType == SliceSliceApplication.HVGA) {
			return 124;
		} else {
			return 198;
		}
	}

	private int getSecondRowY() {
		if (SliceSliceApplication.mVGAType == SliceSliceApplication.HVGA) {
			return 194;
		} else {
			return 310;
		}
	}

	private int getThirdRowY() {
		if (SliceSliceApplication.mVGAType == SliceSliceApplication.HVGA) {
			return 275;
		} else {
			return 440;
		}
	}

	/**
	 * The fourth row holds only China, at y 350 on HVGA and 560 otherwise.
	 */
	private int getFourthRowY() {
		if (SliceSliceApplication.mVGAType == SliceSliceApplication.HVGA) {
			return 350;
		} else {
			return 560;
		}
	}
	
	/**
	 * The title sits above the first row, e.g. y 65 against the first row's 124 on HVGA.
	 */
	private int getLanguageTitleX() {
		if (SliceSliceApplication.mVGAType == SliceSliceApplication.HVGA) {
			return 33;
		} else {
			return 49;
		}
	}
	
	private int getLanguageTitleY() {
		if (SliceSliceApplication.mVGAType == SliceSliceApplication.HVGA) {
			return 65;
		} else {
			return 104;
		}
	}

}
