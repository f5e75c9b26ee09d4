/*
 * Runs the game's single screen on a scene-based engine. onCreate sets the window, picks a texture
 * folder by screen density and shows a welcome background, and a delayed handler message then
 * starts a loading animation of eight markers. Once loading completes, onLoadComplete creates
 * audio, language and textures and shows the main scene. moveToScene swaps scenes, creating each
 * on first use and keeping mCurrentScene in step with setScene. onKeyDown, onPause and onResume
 * read mCurrentScene to decide back navigation, pausing and music. Handler messages with small
 * integer codes let scenes schedule tips, animations and sounds on the main thread.
 */
package com.privalor.slice.activity;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.privalor.slice.AudioController;
import com.privalor.slice.Constants;
import com.privalor.slice.IntentName;
import com.privalor.slice.LanguageController;
import com.privalor.slice.LevelData;
import com.privalor.slice.R;
import com.privalor.slice.SliceSliceApplication;
import com.privalor.slice.SoundsConstants;
import com.privalor.slice.Strings;
import com.privalor.slice.Textures;
import com.privalor.slice.scene.AboutScene;
import com.privalor.slice.scene.GameScene;
import com.privalor.slice.scene.IndexScene;
import com.privalor.slice.scene.LanguageScene;
import com.privalor.slice.scene.MainScene;
import com.privalor.slice.scene.OptionsScene;
import com.privalor.slice.scene.SoundScene;
import com.mobclick.android.MobclickAgent;
import com.telrora.rokon.GameThread;
import com.telrora.rokon.RokonActivity;
import com.telrora.rokon.Scene;
import com.telrora.rokon.device.OS;

/**
 * 游戏主Activtiy
 * 
 */
public class MainActiviy extends RokonActivity implements View.OnCreateContextMenuListener{
	
	/**
	 * Scene codes accepted by moveToScene. The value 4 is also the loading-tick code in mHandler,
	 * since onCreate and onResume post it for that purpose.
	 */
	public static final int MAIN_ACTIVITY_MAIN_SCENE = 0;
	public static final int MAIN_ACTIVITY_INDEX_SCENE = 1;
	public static final int MAIN_ACTIVITY_GAME_SCENE = 2;
	public static final int MAIN_ACTIVITY_OPTIONS_SCENE = 3;
	public static final int MAIN_ACTIVITY_LANGUAGE_SCENE = 4;	
	public static final int MAIN_ACTIVITY_SOUND_SCENE = 5;
	public static final int MAIN_ACTIVITY_ABOUT_SCENE = 6;
	
	public static final int MORE_GAME_ACTIVITY = 1;
	public static final int ABOUT_ACTIVITY = 2;
	public static final int INDEXDIALOG_ACTIVITY = 3;

	/**
	 * Dialog id built by onCreateDialog, and shown from onKeyDown when back is pressed on the main
	 * scene.
	 */
	public static final int DIALOG_EXIT_THE_APPLICATION = 10001;
	
	private MainScene mainScene;
	private IndexScene indexScene;
	private GameScene mGameScene;
	private LanguageScene mLanguageScene;
	private SoundScene mSoundScene;
	private OptionsScene mOptionScene;
	private AboutScene mAboutScene;
	
	/**
	 * Scene last passed to setScene. Every scene switch assigns it first, so back handling, pause
	 * and resume can branch on its type.
	 */
	private Scene mCurrentScene;
	private Constants constants = null;
	
	public AudioController mAudioController;
	public LanguageController mLanguageController;
	private static final boolean DEBUG = false;
    
	public static final int START_RESULT_ACTIVITY = 1000001;
	
	/**
	 * Created and acquired anew in each onResume and released in onPause, which keeps the screen
	 * bright while the activity is in front.
	 */
	PowerManager.WakeLock wakeLock;
	/**
	 * Set when the user leaves through the exit dialog or the more-games link on API 8 and above,
	 * so onPause skips switching back to the main scene. onResume clears it.
	 */
	boolean isExit = false;
    /**
     * Layout of background management
     */
	public RelativeLayout background;
	/**
	 * Index of the loading marker that is currently red, from 0 to 7. views holds the eight marker
	 * images found when the step is 0.
	 */
	public int loadingStep = 0;
	ImageView views[] = new ImageView[8];
	/**
	 * Runs on the main thread. Code 0 ends loading and shows the main scene, 4 advances the
	 * loading animation, 7, 14 and 15 call into mGameScene, 9 and 10 into mAboutScene, and 100
	 * opens the more-games page. Codes 1 and 2 do nothing.
	 */
	public Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (msg.what == 0) {
				background.setVisibility(View.GONE);
				// Built here only if onLoadComplete has not created it yet.
				if (mainScene == null) {
					mainScene = new MainScene(MainActiviy.this);
				}
				mainScene.enableTouch();
				mainScene.doAnimation();
			} else if(msg.what == 1 || msg.what == 2) {
			} else if (msg.what == 7) {
				mGameScene.nextTips();
			} else if(msg.what == 9) {
				mAboutScene.nextAnimation();
			} else if(msg.what == 10) {
				mAboutScene.beginnextAnimation();		
			} else if(msg.what == 14) {
				mGameScene.cancelEndAnimation();
			} else if(msg.what == 15) {
				mGameScene.playSound();
			} else if(msg.what == 100) {
				// Opens the page with an ACTION_VIEW intent, then finishes. On API 8 and above
				// isExit is set as well, so the onPause that follows keeps the current scene.
				Uri uri = Uri.parse("http://www.games-portal.example/m1.php");
	    		Intent myIntent = new Intent(Intent.ACTION_VIEW,uri);
	    		MainActiviy.this.startActivity(myIntent);
	    		if(OS.API_LEVEL < 8) {
	    			finish();
	    		} else {
	    			finish();
	    			isExit = true;
	    		}
			} else if (msg.what == 4) {
				// Loading progress: steps a red marker along eight views once per second
				if(background.getVisibility() == View.GONE) {
					return ;
				}
				// Step 0 sets up the marker screen. The stub is inflated only on the first pass,
				// because a ViewStub can be inflated only once. Later passes just show the
				// inflated layout again.
				if (loadingStep == 0) {
					if (inflated == null) {
						ViewStub stub = (ViewStub) background
								.findViewById(R.id.stub);
						inflated = (RelativeLayout) stub.inflate();
					} else {
						inflated.setVisibility(View.VISIBLE);
					}
					background.setBackgroundResource(R.drawable.loading_background);
					inflated.findViewById(R.id.path).setVisibility(View.VISIBLE);
					views[0] = (ImageView) inflated.findViewById(R.id.view1);
					views[1] = (ImageView) inflated.findViewById(R.id.view2);
					views[2] = (ImageView) inflated.findViewById(R.id.view3);
					views[3] = (ImageView) inflated.findViewById(R.id.view4);
					views[4] = (ImageView) inflated.findViewById(R.id.view5);
					views[5] = (ImageView) inflated.findViewById(R.id.view6);
					views[6] = (ImageView) inflated.findViewById(R.id.view7);
					views[7] = (ImageView) inflated.findViewById(R.id.view8);

					// All eight markers start black and the first turns red. Each later tick moves
					// the red marker on by one view: at step 3, for example, view 2 goes black and
					// view 3 turns red.
					for (int i = 0; i < 8; i++) {
						views[i].setVisibility(View.VISIBLE);
						views[i].setBackgroundResource(R.drawable.black);
					}

					views[0].setBackgroundResource(R.drawable.red);
				} else {
					views[loadingStep - 1].setBackgroundResource(R.drawable.black);
					views[loadingStep].setBackgroundResource(R.drawable.red);
				}
				// Reschedules every second until loadingStep reaches 7. Starting 2 s after onCreate,
				// the marker reaches the eighth view at about 9 s and stays there; onResume resets
				// loadingStep.
				if (loadingStep < 7) {
					loadingStep++;
					mHandler.sendEmptyMessageDelayed(4, 1000);
				}
			}
		};
	};
	/**
	 * Separate handler used only for hint requests. Code 10001 is ignored until a game scene
	 * exists.
	 */
	public Handler mHintHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (msg.what == 10001 && mGameScene != null) {
				mGameScene.hint();
			}
		};
	};
	/**
	 * Layout produced by the loading stub. It stays null until the first loading tick.
	 */
	RelativeLayout inflated;
	int offsetX = 33;
	int offsetY = 118;
	int[][] pp = {{70, 106}, {131, 153}, {208, 144}, {253, 212}, {201, 276}, {119, 240}, {33, 242}, {42, 327}};

	@Override
	public void onCreate() {		
		// Window mode, game size and graphics path are all set before createEngine is called.
		forceFullscreen();
		forcePortrait();
		setDrawPriority(1);
		
		// Fills the application's shared display fields before the density checks below.
		SliceSliceApplication.mDisplayMetrics = new DisplayMetrics();
		SliceSliceApplication.mDisplay = getWindowManager().getDefaultDisplay();
        getWindowManager().getDefaultDisplay().getMetrics(SliceSliceApplication.mDisplayMetrics);
        SliceSliceApplication.getDisplayMode();
        
        constants = SliceSliceApplication.constants;
        SliceSliceApplication.mLevelData = new LevelData(true);
        setGameSize(constants.getGameWindowWidth(), constants.getGameWindowHeight());
        
		// Only HDPI screens get the high-density texture folder. MDPI and any other mode use the
		// medium-density one.
		if (SliceSliceApplication.getDisplayMode() == SliceSliceApplication.DISPLAY_MDPI) {
			setGraphicsPath("textures-mdpi/");
		} else if (SliceSliceApplication.getDisplayMode() == SliceSliceApplication.DISPLAY_HDPI) {
			setGraphicsPath("textures-hdpi/");
		} else {
			setGraphicsPath("textures-mdpi/");
		}
		
		createEngine(true);
		
		LayoutInflater inflator = LayoutInflater.from(this);  
		// The activity layout, which holds the welcome background, is inflated into the view
		// returned by getInterface.
		inflator.inflate(R.layout.activity_main_layout, getInterface());
		
		background = (RelativeLayout) findViewById(R.id.background);
		background.setVisibility(View.VISIBLE);
		background.setBackgroundResource(R.drawable.welcome);
		// Queues the first loading tick. Because code 4 is handled as the loading animation, the
		// marker starts moving two seconds after launch.
		Message m = new Message();
		m.what = MAIN_ACTIVITY_LANGUAGE_SCENE;
		mHandler.sendMessageDelayed(m, 2000);
	}

	@Override
	public void onLoadComplete() {
		// mAudioController and mLanguageController stay null until this runs, so code that uses
		// them must run after loading completes.
		mAudioController = new AudioController();
		mLanguageController = new LanguageController(getBaseContext());
		
		// Ids pair with files by position.
		mAudioController.loadSounds(new int[] { SoundsConstants.SOUND_OK, SoundsConstants.SOUND_PENCIL, SoundsConstants.SOUND_TOUCH,
				SoundsConstants.SOUND_START, SoundsConstants.SOUND_WIN, SoundsConstants.SOUND_LOSE }, 
		                            new String[] { "ok.ogg", "pencil.ogg",
													"touch.ogg", "start.ogg",
													"win.ogg", "lose.ogg" });
		Textures.load();
		
		// Always builds a new main scene, replacing any that the handler made earlier, and makes
		// it current.
		mainScene = new MainScene(this);
		mCurrentScene = mainScene;
		setScene(mCurrentScene);
		AudioController.playMusic("sound/MainTheme.ogg", true);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		PowerManager pm = (PowerManager) this
				.getSystemService(Context.POWER_SERVICE);
		// A new lock is made on every resume, so each resume acquires one lock, which the next
		// onPause releases.
		wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK
				| PowerManager.ON_AFTER_RELEASE, "adc");
		wakeLock.acquire();

		// On API 8 and above, each resume replays the welcome screen and loading animation,
		// resumes the engine thread and plays the music that fits the current scene.
		if (OS.API_LEVEL >= 8) {
			background.setVisibility(View.VISIBLE);
			if (inflated != null) {
				inflated.setVisibility(View.GONE);
			}
			background.setBackgroundResource(R.drawable.welcome);
			Message m = new Message();
			m.what = MAIN_ACTIVITY_LANGUAGE_SCENE;
			// Starting again from step 0 makes the next tick rebuild the marker row.
			loadingStep = 0;
			// Drops the tick onCreate queued, so a single chain of ticks runs.
			mHandler.removeMessages(MAIN_ACTIVITY_LANGUAGE_SCENE);
			mHandler.sendMessageDelayed(m, 2000);
			GameThread.resumeGame();
			if (mGameScene != null && mCurrentScene == mGameScene) {
				AudioController.playMusic("sound/GameBGM.ogg", true);
			} else {
				AudioController.playMusic("sound/MainTheme.ogg", true);
			}
			
			if(mCurrentScene != null) {
				mCurrentScene.onResume();
			}
		}
		
		// Cleared so that a later pause returns to the main scene unless the user exits again.
		isExit = false;
		// Analytics calls run only while DEBUG is false.
		if (DEBUG == false) {
			MobclickAgent.onResume(this);
			MobclickAgent.onEvent(this, "MainActivity", "Application opened");
		}
	}

	public void onStop() {
		super.onStop();
	}

	public void onPause() {
		super.onPause();
		AudioController.stopMusic();
		
		if (wakeLock != null) {
			wakeLock.release();
		}
		// Below API 8 the package is restarted through ActivityManager. Otherwise any open game
		// overlay is closed, the game is reset and the engine thread is paused.
		ActivityManager am = (ActivityManager) getBaseContext().getSystemService(Context.ACTIVITY_SERVICE);
		if (OS.API_LEVEL < 8) {
			am.restartPackage(getApplication().getPackageName());
		} else {
			// These three overlay cases match the back-key handling in onKeyDown, but play no
			// sounds.
			if(mCurrentScene instanceof GameScene) {
				if(mGameScene.mIsResultLayerShow) {
					mGameScene.retry();
					mGameScene.clearResultLayer();
				} else if (mGameScene.mSceneStatus == GameScene.MENU_DISPLAYING){
					mGameScene.hideMenu();
				} else if(mGameScene.mSceneStatus == GameScene.FACEBOOK_DISPLAYING) {
					mGameScene.clearFacebookLayer();
					mGameScene.retry();
					mGameScene.clearResultLayer();
				}
			}
			
			// Unless the user is exiting, the activity returns to the main scene, so the next
			// resume starts from there.
			if(!isExit) {
				mCurrentScene = mainScene;
				setScene(mCurrentScene);
			}
			GameThread.pauseGame();
		}
		
		if (DEBUG == false) {
			MobclickAgent.onPause(this);
		}
	}

	public void onDestroy() {
		super.onDestroy();		
	}
	
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		// Back is handled only once the welcome background is gone. While it still shows, the key
		// is consumed by returning true and nothing happens. Other keys go to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			
			if ((background != null)&&(background.getVisibility() == View.GONE)) {                         
				// On the level index, back first closes the coming-soon panel if it is open, and
				// otherwise returns to the main scene.
				if(mCurrentScene instanceof IndexScene) {
					
					if(indexScene.mCommingSoon) {
						indexScene.commingSoonOut();
					} else {
						mCurrentScene = mainScene;
						setScene(mainScene);
					}
					
					AudioController.playSound(SoundsConstants.SOUND_OK, false);
				} else if(mCurrentScene instanceof GameScene){
					if(mGameScene.mIsResultLayerShow) {
						mGameScene.retry();
						mGameScene.clearResultLayer();
						AudioController.playSound(SoundsConstants.SOUND_OK, false);
					} else if (mGameScene.mSceneStatus == GameScene.MENU_DISPLAYING){
						mGameScene.hideMenu();
						AudioController.playSound(SoundsConstants.SOUND_OK, false);
					} else if(mGameScene.mSceneStatus == GameScene.FACEBOOK_DISPLAYING) {
						mGameScene.clearFacebookLayer();
						mGameScene.retry();
						mGameScene.clearResultLayer();
						AudioController.playSound(SoundsConstants.SOUND_OK, false);
					} else {
						mCurrentScene = indexScene;
						// Removing code 7 stops queued tips from reaching the game scene after it
						// is left.
						mHandler.removeMessages(7);
						setScene(indexScene);
						AudioController.playSound(SoundsConstants.SOUND_OK, false);
						AudioController.playMusic("sound/MainTheme.ogg", true);
					}
				} else if(mCurrentScene instanceof MainScene) {
					// On the main scene, back asks whether to quit instead of moving to another
					// scene.
					showDialog(DIALOG_EXIT_THE_APPLICATION);
				} else if(mCurrentScene instanceof OptionsScene) {
					mCurrentScene = mainScene;
					setScene(mainScene);
				} else if(mCurrentScene instanceof LanguageScene) {
					mCurrentScene = mOptionScene;
					setScene(mOptionScene);
				} else if(mCurrentScene instanceof SoundScene) {
					mCurrentScene = mOptionScene;
					setScene(mOptionScene);
				} else if(mCurrentScene instanceof AboutScene) {
					mCurrentScene = mOptionScene;
					setScene(mOptionScene);
				}
			}
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
	
	/**
	 * Switches to the scene for the given code, creating it on first use. arg is used only by the
	 * game scene, as the level. Unknown codes do nothing.
	 */
	public void moveToScene(int scene, int arg) {
		if (scene == MAIN_ACTIVITY_MAIN_SCENE) {
			if(mainScene == null) {
				mainScene = new MainScene(this);
			}
			mCurrentScene = mainScene;
			setScene(mainScene);
			AudioController.playSound(SoundsConstants.SOUND_OK, false);
		} else if (scene == MAIN_ACTIVITY_INDEX_SCENE) {
			if(indexScene == null) {
				indexScene = new IndexScene(this);
			}
			// The music goes back to the main theme only when leaving a game.
			boolean fromGameScene = false;
			if(mCurrentScene == mGameScene) {
				fromGameScene = true;
			}
			mCurrentScene = indexScene;
			setScene(indexScene);
			AudioController.playSound(SoundsConstants.SOUND_OK, false);
			if(fromGameScene) {
				AudioController.playMusic("sound/MainTheme.ogg", true);
			}
			
			mHandler.sendEmptyMessage(2);
		} else if (scene == MAIN_ACTIVITY_GAME_SCENE) {
			// A single game scene is kept and reused; later calls only change its level.
			if(mGameScene != null) {
				mGameScene.setLevel(arg);
			} else {
				mGameScene = new GameScene(this,arg);
			}
			mCurrentScene = mGameScene;
			setScene(mGameScene);
			AudioController.playSound(SoundsConstants.SOUND_OK, false);
			AudioController.playMusic("sound/GameBGM.ogg", true);
			if (DEBUG == false) {
				MobclickAgent.onEvent(this, "Stage", "change to level " + arg);
			}
		}  else if (scene == MAIN_ACTIVITY_OPTIONS_SCENE) {
			if(mOptionScene==null) {
				mOptionScene = new OptionsScene(this);
			}
			mCurrentScene = mOptionScene;
			setScene(mCurrentScene);
			AudioController.playSound(SoundsConstants.SOUND_OK, false);
		} else if (scene == MAIN_ACTIVITY_LANGUAGE_SCENE) {
			if(mLanguageScene == null) {
				mLanguageScene = new LanguageScene(this);
			}
			mCurrentScene = mLanguageScene;
			setScene(mCurrentScene);	
			AudioController.playSound(SoundsConstants.SOUND_OK, false);
		} else if (scene == MAIN_ACTIVITY_SOUND_SCENE) {
			if(mSoundScene == null) {
				mSoundScene = new SoundScene(this);
			}
			mCurrentScene = mSoundScene;
			setScene(mCurrentScene);	
			AudioController.playSound(SoundsConstants.SOUND_OK, false);
		} else if (scene == MAIN_ACTIVITY_ABOUT_SCENE) {
			if(mAboutScene == null) {
				mAboutScene = new AboutScene(this);
			}
			mCurrentScene = mAboutScene;
			setScene(mCurrentScene);	
			AudioController.playSound(SoundsConstants.SOUND_OK, false);
		}		
	}
	
	/**
	 * Only MORE_GAME_ACTIVITY has an effect. The page is opened through the handler, on the main
	 * thread.
	 */
	public void moveToActivity(int activity) {
		if(activity == MORE_GAME_ACTIVITY) {
			mHandler.sendEmptyMessage(100);
		}
	}
	
	public void stopRender() {
	}
	
	public void startRender() {
		surfaceView.onResume();
	}
	
	public void setInvisible() {
	}

	/**
	 * Serves as the menu-key hook: during play it opens the game's own menu, and returning false
	 * keeps the system options menu from showing.
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
		if(mCurrentScene==mGameScene) {
			if(mGameScene.mSceneStatus == GameScene.GAME_DISPLAYING) {
				mGameScene.showMenu();
			}
		}
		return false;
	}

	/**
	 * Results for START_RESULT_ACTIVITY drive the game scene. Any unrecognised result code exits
	 * just like GAME_SCENE_EXIT, and other request codes are ignored.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == START_RESULT_ACTIVITY) {
			if (resultCode == IntentName.GAME_SCENE_NEXTSTAGE) {
				mGameScene.nextStage();
			} else if (resultCode == IntentName.GAME_SCENE_RETRY) {
				mGameScene.retry();
			} else if (resultCode == IntentName.GAME_SCENE_EXIT) {
				mGameScene.exit();				
			} else {
				mGameScene.exit();
			}
			return ;
		}		 
	}
	
	public void dispose() {
		super.dispose();
	}

	/**
	 * Only the exit dialog is built; any other id returns null.
	 */
	protected Dialog onCreateDialog(int id) {
		
		Dialog dialog = null;
		switch (id) {
		case DIALOG_EXIT_THE_APPLICATION:
			dialog = new AlertDialog.Builder(this)
			.setTitle(Strings.getString("exit_the_application_title"))
			.setMessage(Strings.getString("exit_the_application_message"))
			.setPositiveButton(Strings.getString("exit_the_application_yes"), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
	    		// Both branches finish. On API 8 and above, isExit also tells onPause to leave the
	    		// scene as it is.
	    		if(OS.API_LEVEL < 8) {
	    			finish();
	    		} else {
	    			finish();
	    			isExit = true;
	    		}
			}})
			.setNegativeButton(Strings.getString("exit_the_application_no"), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				//not anything to do
			}})
			.create();
		}
		return dialog;
	}

}
