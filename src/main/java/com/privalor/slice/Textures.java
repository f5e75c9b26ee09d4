/*
 * Holds every image the game draws in public static fields and fills them in one pass through
 * load, so callers read the fields directly once load has run. Before that, every object field is
 * null, and the five slots of pointsTexture are null too. load first makes a few standalone
 * Texture and RepeatTexture objects. It then builds five atlases: game1, game2, game3, main and
 * options. For each atlas it picks the mdpi or the hdpi image folder from
 * SliceSliceApplication.getDisplayMode, creates all of that atlas's FTexture objects against it,
 * and only then calls complete. The two density branches of each atlas assign the same set of
 * fields, so code reading a field does not need to know which density was chosen.
 */
package com.privalor.slice;

import com.telrora.rokon.FontTexture;
import com.telrora.rokon.RepeatTexture;
import com.telrora.rokon.Texture;
import com.telrora.rokon.TextureManager;

public class Textures {
	private static final boolean DEBUG = false;
	
	/*游戏1相应的纹理地图集*/
	public static FTexturesAtlas game1Atlas;
	/**
	 * Each atlas field is assigned once per call to load, from a path under either textures-mdpi
	 * or textures-hdpi. The FTexture fields below are all constructed against one of these
	 * atlases.
	 */
	public static FTexturesAtlas game2Atlas;
	public static FTexturesAtlas game3Atlas;
	public static FTexturesAtlas mainAtlas;
	public static FTexturesAtlas optionsAtlas;
	
	public static Texture backgroundTextue; 
	public static Texture stage1; 
	public static Texture stage2; 
	public static Texture stage3; 
	
	public static Texture iconDraw; 
	public static Texture rightBackgroundTexture; 
	public static Texture leftBackgroundTexture; 
	public static Texture gameScenePencilTexture; 
	
	
	public static Texture mirrorTexture; 
	public static Texture obstacleTexture;
	public static Texture obstacle2Texture;

	/**
	 * The array is created with five null slots when the class initialises, and load does not fill
	 * any of them.
	 */
	public static Texture[] pointsTexture = new Texture[5]; 
	
	/**
	 * load builds this and result_dash_line as RepeatTexture objects from plain file names with no
	 * density folder. The same image is therefore used whichever branch the atlases take.
	 */
	public static RepeatTexture redLineTexture;
	
	public static Texture dashtextureTexture;
	public static Texture reddashtextureTexture;
	public static Texture graydashtextureTexture;
	public static Texture paper_stageselect;
	/*result scene*/	
	public static RepeatTexture result_dash_line;
	/**
	 * It comes from its own file, like result_dash_line, and not from an atlas, even though
	 * result_pcsTexture in this group does come from one.
	 */
	public static Texture result_background;
	/**
	 * Although it is listed with the result scene, it is built inside the game1 atlas, in both
	 * density branches.
	 */
	public static FTexture result_pcsTexture;
	public static Texture pen_textureTexture;
	public static Texture mGameBackgound;
	public static Texture mIconDraw;
	public static FontTexture mFont;
	
	/**
	 * load assigns every FTexture field in this class, each one in both density branches of a
	 * single atlas. A new FTexture field therefore needs a line in both branches of the atlas that
	 * holds it.
	 */
	public static FTexture undoTexture;
	public static FTexture backTexture;
	public static FTexture pencilTexture;
	public static FTexture eTexture;
	public static FTexture gTexture;
	public static FTexture cTexture;
	public static FTexture tTexture;
	public static FTexture aTexture;
	public static FTexture hintTexture;
	public static FTexture circleTexture;
	public static FTexture sliceTexture;
	public static FTexture STexture;
	public static FTexture lTexture;
	public static FTexture chineseTexture;; 
	public static FTexture rTexture;
	public static RepeatTexture zhezhaoTexture;
	public static FTexture passTexture;
	public static FTexture nopassTexture;
	public static FTexture literal_texture_failedTexture;
	public static FTexture clearTexture;
	public static FTexture sound_disableTexture;
	public static FTexture piecesTexture;
	public static FTexture nowgoalTexture;
	public static FTexture iTexture;
	
	public static FTexture sliceitTexture;
	public static FTexture soundTexture;
	/**
	 * This field is distinct from FailedTexture on the next line, which differs only in case. This
	 * one is built in the game3 atlas and FailedTexture in game1. Check which one a scene uses
	 * before changing either.
	 */
	public static FTexture failedTexture;
	public static FTexture FailedTexture;
	public static FTexture aboutTexture;
	
	public static FTexture failed_backgroundTexture;

	public static FTexture bottom_exitTexture;
	public static FTexture bottom_hintTexture;
	public static FTexture bottom_retryTexture;
	public static FTexture bottom_nextTexture;
	
	public static FTexture facebook_cancel_buttonTexture; 
	
	public static FTexture literal_texture_clearTexture;
	public static FTexture perfectTexture;
	public static FTexture pass1Texture;
	public static FTexture pass2Texture;
	public static FTexture pass3Texture;
	public static FTexture pass4Texture;
	public static FTexture pass5Texture;
	public static FTexture BcTexture;
	
	public static FTexture treasureTexture;
	public static FTexture trumpet_disableTexture;
	public static FTexture trumpet_enableTexture;
	/*商店界面图片*/
	public static FTexture bianqian5Texture;
	public static FTexture come_backgroundTexture; 
	public static FTexture come_cancelTexture; 
	
	public static FTexture bianqian2Texture; 
	/*stage staTexture s图片*/
	public static FTexture menu1Texture;
	public static FTexture menu2Texture;
	public static FTexture menu3Texture;
	public static FTexture menu4Texture;
	public static FTexture menu5Texture;
	public static FTexture backslashTexture;
	public static FTexture stage_selectTexture;
	public static FTexture stageTexture;
	public static FTexture about_qutarTexture;
	public static FTexture about_half_qutarTexture;
	public static FTexture about_aboutTexture;
	public static FTexture about_danTexture;
	public static FTexture about_howtoplayTexture;
	public static FTexture about_kuangTexture; 
	public static FTexture about_creditTexture; 
	public static FTexture about_gestureTexture; 
	public static FTexture about_versionTexture; 
	/*	options	*/
	public static FTexture sound_enableTexture; 
	public static FTexture sound_offTexture; 
	public static FTexture sound_onTexture; 
	public static FTexture sound_woodTexture; 
	public static FTexture sjinbiTexture; 
	public static FTexture jinbi1Texture; 
	public static FTexture jinbi2Texture; 
	
	/**
	 * This group spans several atlases: tip, the jinbi and huijinbi textures, the facebook hint,
	 * post and cancel-button textures, and the great and perfect textures come from game2. The
	 * bianqian textures, moregames and play come from main. The number textures come from game3.
	 * The option, language and connect textures come from options.
	 */
	public static FTexture tipTexture;
	public static FTexture shuijinbiTexture;
	public static FTexture huijinbi1Texture;
	public static FTexture options_soundTexture;
	public static FTexture options_aboutTexture;
	public static FTexture options_languageTexture;
	public static FTexture options_buttonTexture;
	public static FTexture options_optionsTexture;
	public static FTexture language_languageTexture;
	public static FTexture bianqian1Texture;
	public static FTexture bianqian3Texture;
	public static FTexture bianqian4Texture;
	public static FTexture moregamesTexture;
	public static FTexture jinbi3Texture;
	public static FTexture jinbi4Texture;
	public static FTexture facebook_literal_hintTexture;
	public static FTexture facebook_post_buttonTexture;
	public static FTexture facebook_cancelTexture;
	public static FTexture connectTexture;
	public static FTexture number1Texture;
	public static FTexture number2Texture;
	public static FTexture number3Texture;
	public static FTexture playTexture;
	public static FTexture jinbi5Texture;
	public static FTexture japanTexture;
	public static FTexture alaboTexture;
	public static FTexture spanishTexture;
	public static FTexture russiaTexture;
	public static FTexture franceTexture;
	public static FTexture englishTexture;
	public static FTexture germanyTexture;
	public static FTexture literal_texture_greatTexture;
	public static FTexture literal_texture_perfectTexture;
	public static FTexture perfect1Texture;
	
	/**
	 * Must run before any field is read. Calling it again builds new objects for every field it
	 * assigns and replaces the old ones. It also passes the new standalone textures and bianqian5
	 * to addToActive again, while the previous objects are no longer held by these fields. The
	 * display mode is read once per atlas, five times in all, rather than once at the start.
	 */
	public static void load(){
		/*装载使用多次的纹理*/
		backgroundTextue = new Texture("background.png") ;
		

		// Only the left and right backgrounds and the three stage textures are handed to
		// TextureManager.addToActive as soon as they are created, and bianqian5 once the main
		// atlas has made it. The line textures, the result textures and the other atlas regions
		// are not passed to it in this method.
		leftBackgroundTexture = new Texture("left_background.png");
		TextureManager.addToActive(leftBackgroundTexture) ;
		rightBackgroundTexture = new Texture("right_background.png");
		TextureManager.addToActive(rightBackgroundTexture) ;
		stage1 = new Texture("stage1.png");
		TextureManager.addToActive(stage1);
		stage2 = new Texture("stage2.png");
		TextureManager.addToActive(stage2);
		stage3 = new Texture("stage3.png");
		TextureManager.addToActive(stage3);
		
		// These three are created before any density check and take no folder prefix, unlike the
		// atlas paths that follow.
		redLineTexture = new RepeatTexture("hongzhixian.png");
		/*result scene*/	
		result_dash_line = new RepeatTexture("dash_line.png");
		result_background = new Texture("result_background.png");
		/*获取当前屏幕的分辨率, 2 为 mdpi*/
		if(SliceSliceApplication.getDisplayMode()==SliceSliceApplication.DISPLAY_MDPI){
			// The fifth constructor argument is a running index that starts at 0 for every atlas
			// and follows call order, not field name. It runs from 0 to 16 here. menu3 is index 0
			// in this branch but 4 in the hdpi branch, so an index only has meaning within one
			// branch.
			game1Atlas = new FTexturesAtlas("textures-mdpi/game1.png");
			menu3Texture = new FTexture( "menu3.png", 78, 38, game1Atlas, 0, 1, 1);
			bottom_retryTexture = new FTexture( "bottom_retry.png", 90, 48, game1Atlas, 1, 80, 1);
			menu1Texture = new FTexture( "menu1.png", 87, 56, game1Atlas, 2, 1, 65);
			bottom_exitTexture = new FTexture( "bottom_exit.png", 87, 48, game1Atlas, 3, 89, 65);
			facebook_cancelTexture = new FTexture( "facebook_cancel.png", 135, 96, game1Atlas, 4, 1, 129);
			undoTexture = new FTexture( "undo.png", 91, 44, game1Atlas, 5, 137, 129);
			hintTexture = new FTexture( "hint.png", 94, 48, game1Atlas, 6, 137, 177);
			FailedTexture = new FTexture( "Failed.png", 124, 45, game1Atlas, 7, 1, 241);
			menu2Texture = new FTexture( "menu2.png", 44, 22, game1Atlas, 8, 171, 1);
			// circle here, and the three number textures in game3, are the only calls that pass
			// two extra trailing arguments: 3 and 1 here, 10 and 1 there. The hdpi branch passes
			// the same trailing pair for circle.
			circleTexture = new FTexture( "circle.png", 111, 35, game1Atlas, 9, 126, 241, 3, 1);
			result_pcsTexture = new FTexture( "result_pcs.png", 32, 20, game1Atlas, 10, 216, 1);
			clearTexture = new FTexture( "clear.png", 129, 44, game1Atlas, 11, 1, 289);
			bottom_nextTexture = new FTexture( "bottom_next.png", 88, 50, game1Atlas, 12, 131, 289);
			menu5Texture = new FTexture( "menu5.png", 102, 87, game1Atlas, 13, 1, 337);
			menu4Texture = new FTexture( "menu4.png", 76, 31, game1Atlas, 14, 177, 33);
			bottom_hintTexture = new FTexture( "bottom_hint.png", 87, 48, game1Atlas, 15, 104, 353);
			backslashTexture = new FTexture( "backslash.png", 14, 20, game1Atlas, 16, 1, 49);
			// complete is called once, after the last FTexture of this atlas. A new image for
			// game1 goes before it, with the next index (17 here). It also needs a matching line
			// in the hdpi branch; otherwise the field stays null on the first load on that
			// density.
			game1Atlas.complete();
		}else{
			//其他情况采用hdpi屏幕的图片
			game1Atlas = new FTexturesAtlas("textures-hdpi/game1.png");
			// The hdpi branch creates the same 17 fields in a different order. Its numbers are
			// larger for most images: bottom_retry gets 134, 75 here against 90, 48 in the mdpi
			// branch.
			bottom_retryTexture = new FTexture( "bottom_retry.png", 134, 75, game1Atlas, 0, 1, 1);
			bottom_exitTexture = new FTexture( "bottom_exit.png", 134, 75, game1Atlas, 1, 136, 1);
			bottom_nextTexture = new FTexture( "bottom_next.png", 134, 75, game1Atlas, 2, 271, 1);
			clearTexture = new FTexture( "clear.png", 266, 94, game1Atlas, 3, 1, 81);
			menu3Texture = new FTexture( "menu3.png", 156, 70, game1Atlas, 4, 268, 81);
			result_pcsTexture = new FTexture( "result_pcs.png", 52, 34, game1Atlas, 5, 406, 1);
			bottom_hintTexture = new FTexture( "bottom_hint.png", 134, 75, game1Atlas, 6, 268, 161);
			FailedTexture = new FTexture( "Failed.png", 124, 45, game1Atlas, 7, 1, 177);
			circleTexture = new FTexture( "circle.png", 135, 45, game1Atlas, 8, 126, 177, 3, 1);
			menu4Texture = new FTexture( "menu4.png", 144, 63, game1Atlas, 9, 1, 225);
			undoTexture = new FTexture( "undo.png", 132, 80, game1Atlas, 10, 146, 241);
			backslashTexture = new FTexture( "backslash.png", 23, 33, game1Atlas, 11, 459, 1);
			menu1Texture = new FTexture( "menu1.png", 139, 88, game1Atlas, 12, 279, 241);
			menu5Texture = new FTexture( "menu5.png", 217, 180, game1Atlas, 13, 1, 337);
			facebook_cancelTexture = new FTexture( "facebook_cancel.png", 181, 141, game1Atlas, 14, 219, 337);
			menu2Texture = new FTexture( "menu2.png", 88, 41, game1Atlas, 15, 425, 49);
			hintTexture = new FTexture( "hint.png", 144, 84, game1Atlas, 16, 219, 481);
			// As in the mdpi branch, complete follows the last of the 17 constructions, whose
			// indices run from 0 to 16.
			game1Atlas.complete();
		}
		if(SliceSliceApplication.getDisplayMode()==SliceSliceApplication.DISPLAY_MDPI){
			// game2 holds 20 images in both branches, with indices 0 to 19. The order differs
			// between branches: jinbi4 is index 0 here and index 8 in hdpi.
			game2Atlas = new FTexturesAtlas("textures-mdpi/game2.png");
			jinbi4Texture = new FTexture( "jinbi4.png", 131, 36, game2Atlas, 0, 1, 1);
			tipTexture = new FTexture( "tip.png", 50, 44, game2Atlas, 1, 133, 1);
			pencilTexture = new FTexture( "pencil.png", 32, 33, game2Atlas, 2, 184, 1);
			sliceTexture = new FTexture( "slice.png", 190, 57, game2Atlas, 3, 1, 49);
			huijinbi1Texture = new FTexture( "huijinbi1.png", 35, 36, game2Atlas, 4, 217, 1);
			piecesTexture = new FTexture( "pieces.png", 85, 26, game2Atlas, 5, 1, 113);
			sjinbiTexture = new FTexture( "sjinbi.png", 22, 26, game2Atlas, 6, 192, 49);
			shuijinbiTexture = new FTexture( "shuijinbi.png", 20, 25, game2Atlas, 7, 215, 49);
			nowgoalTexture = new FTexture( "nowgoal.png", 90, 21, game2Atlas, 8, 87, 113);
			jinbi2Texture = new FTexture( "jinbi2.png", 67, 36, game2Atlas, 9, 178, 113);
			literal_texture_greatTexture = new FTexture( "literal_texture_great.png", 135, 49, game2Atlas, 10, 1, 145);
			jinbi1Texture = new FTexture( "jinbi1.png", 35, 36, game2Atlas, 11, 137, 145);
			jinbi3Texture = new FTexture( "jinbi3.png", 97, 36, game2Atlas, 12, 137, 193);
			literal_texture_perfectTexture = new FTexture( "literal_texture_perfect.png", 134, 44, game2Atlas, 13, 1, 209);
			perfect1Texture = new FTexture( "perfect1.png", 190, 63, game2Atlas, 14, 1, 257);
			facebook_post_buttonTexture = new FTexture( "facebook_post_button.png", 190, 37, game2Atlas, 15, 1, 321);
			jinbi5Texture = new FTexture( "jinbi5.png", 159, 36, game2Atlas, 16, 1, 369);
			facebook_cancel_buttonTexture = new FTexture( "facebook_cancel_button.png", 89, 67, game2Atlas, 17, 161, 369);
			stageTexture = new FTexture( "stage.png", 87, 84, game2Atlas, 18, 1, 417);
			facebook_literal_hintTexture = new FTexture( "facebook_literal_hint.png", 84, 29, game2Atlas, 19, 89, 449);
			// A new game2 image needs index 20 in this branch and a matching line, also with index
			// 20, in the hdpi branch before its complete.
			game2Atlas.complete();
		}else{
			// slice.png gets 318, 95 here against 190, 57 in the mdpi branch. The numbers in each
			// branch go with that branch's own atlas image, so they cannot be copied across.
			game2Atlas = new FTexturesAtlas("textures-hdpi/game2.png");
			facebook_literal_hintTexture = new FTexture("facebook_literal_hint.png", 128, 43, game2Atlas, 0, 1, 1);
			literal_texture_greatTexture = new FTexture("literal_texture_great.png", 211, 75, game2Atlas, 1, 130, 1);
			jinbi1Texture = new FTexture("jinbi1.png", 54, 51, game2Atlas, 2, 342, 1);
			nowgoalTexture = new FTexture("nowgoal.png", 160, 40, game2Atlas, 3, 342, 65);
			jinbi2Texture = new FTexture("jinbi2.png", 106, 52, game2Atlas, 4, 1, 49);
			facebook_cancel_buttonTexture = new FTexture("facebook_cancel_button.png", 137, 99, game2Atlas, 5, 108, 81);
			sjinbiTexture = new FTexture("sjinbi.png", 30, 36, game2Atlas, 6, 397, 1);
			literal_texture_perfectTexture = new FTexture("literal_texture_perfect.png", 206, 66, game2Atlas, 7, 246, 113);
			jinbi4Texture = new FTexture("jinbi4.png", 213, 51, game2Atlas, 8, 1, 193);
			jinbi5Texture = new FTexture("jinbi5.png", 260, 53, game2Atlas, 9, 215, 193);
			sliceTexture = new FTexture("slice.png", 318, 95, game2Atlas, 10, 1, 257);
			huijinbi1Texture = new FTexture("huijinbi1.png", 54, 51, game2Atlas, 11, 428, 1);
			piecesTexture = new FTexture("pieces.png", 137, 44, game2Atlas, 12, 320, 257);
			tipTexture = new FTexture("tip.png", 67, 59, game2Atlas, 13, 1, 113);
			pencilTexture = new FTexture("pencil.png", 52, 55, game2Atlas, 14, 453, 113);
			jinbi3Texture = new FTexture("jinbi3.png", 157, 51, game2Atlas, 15, 320, 305);
			shuijinbiTexture = new FTexture("shuijinbi.png", 30, 36, game2Atlas, 16, 483, 1);
			stageTexture = new FTexture("stage.png", 142, 135, game2Atlas, 17, 1, 353);
			perfect1Texture = new FTexture("perfect1.png", 317, 108, game2Atlas, 18, 144, 369);
			facebook_post_buttonTexture = new FTexture("facebook_post_button.png", 291, 55, game2Atlas, 19, 144, 481);
			game2Atlas.complete();
		}
		if(SliceSliceApplication.getDisplayMode()==SliceSliceApplication.DISPLAY_MDPI){
			// game3 holds 18 images in each branch, with indices 0 to 17, including the
			// single-letter textures and the three number textures.
			game3Atlas = new FTexturesAtlas("textures-mdpi/game3.png");
			number1Texture = new FTexture( "number1.png", 120, 16, game3Atlas, 0, 1, 1, 10, 1);
			BcTexture = new FTexture( "Bc.png", 63, 71, game3Atlas, 1, 122, 1);
			literal_texture_clearTexture = new FTexture( "literal_texture_clear.png", 135, 46, game3Atlas, 2, 1, 81);
			cTexture = new FTexture( "c.png", 22, 36, game3Atlas, 3, 186, 1);
			failed_backgroundTexture = new FTexture( "failed_background.png", 259, 118, game3Atlas, 4, 1, 129);
			literal_texture_failedTexture = new FTexture( "literal_texture_failed.png", 139, 50, game3Atlas, 5, 1, 257);
			failedTexture = new FTexture( "failed.png", 187, 61, game3Atlas, 6, 1, 321);
			// number1 and number2 share 120, 16 and the trailing 10, 1, while number3 uses 80, 11
			// with the same trailing pair. In hdpi, number1 and number2 share 190, 27 and number3
			// uses 130, 18.
			number2Texture = new FTexture( "number2.png", 120, 16, game3Atlas, 7, 1, 385, 10, 1);
			lTexture = new FTexture( "l.png", 19, 48, game3Atlas, 8, 209, 1);
			number3Texture = new FTexture( "number3.png", 80, 11, game3Atlas, 9, 122, 385, 10, 1);
			tTexture = new FTexture( "t.png", 19, 44, game3Atlas, 10, 229, 1);
			iTexture = new FTexture( "i.png", 17, 48, game3Atlas, 11, 1, 33);
			rTexture = new FTexture( "r.png", 25, 36, game3Atlas, 12, 19, 33);
			eTexture = new FTexture( "e.png", 26, 36, game3Atlas, 13, 45, 33);
			gTexture = new FTexture( "g.png", 51, 51, game3Atlas, 14, 186, 65);
			perfectTexture = new FTexture( "perfect.png", 232, 68, game3Atlas, 15, 1, 417);
			STexture = new FTexture( "S.png", 55, 52, game3Atlas, 16, 141, 257);
			aTexture =new FTexture( "a.png", 30, 36, game3Atlas, 17, 72, 33);
			// complete follows the 18th construction, index 17, exactly as in the hdpi branch
			// below.
			game3Atlas.complete();
		}else{
			game3Atlas = new FTexturesAtlas("textures-hdpi/game3.png");
			// The order again differs from mdpi: S is index 16 there and 0 here, and a is 17 there
			// and 8 here.
			STexture = new FTexture("S.png", 76, 73, game3Atlas, 0, 1, 1);
			gTexture = new FTexture("g.png", 70, 71, game3Atlas, 1, 78, 1);
			failedTexture = new FTexture("failed.png", 265, 87, game3Atlas, 2, 149, 1);
			literal_texture_clearTexture = new FTexture("literal_texture_clear.png", 209, 71, game3Atlas, 3, 1, 97);
			lTexture = new FTexture("l.png", 25, 67, game3Atlas, 4, 415, 1);
			literal_texture_failedTexture = new FTexture("literal_texture_failed.png", 207, 75, game3Atlas, 5, 211, 97);
			number3Texture = new FTexture("number3.png", 130, 18, game3Atlas, 6, 1, 177, 10, 1);
			number1Texture = new FTexture("number1.png", 190, 27, game3Atlas, 7, 132, 177, 10, 1);
			aTexture = new FTexture("a.png", 41, 51, game3Atlas, 8, 441, 1);
			eTexture = new FTexture("e.png", 35, 51, game3Atlas, 9, 441, 65);
			BcTexture = new FTexture("Bc.png", 63, 71, game3Atlas, 10, 419, 129);
			tTexture = new FTexture("t.png", 26, 60, game3Atlas, 11, 483, 1);
			number2Texture = new FTexture("number2.png", 190, 27, game3Atlas, 12, 1, 209, 10, 1);
			perfectTexture = new FTexture("perfect.png", 308, 90, game3Atlas, 13, 192, 209);
			rTexture = new FTexture("r.png", 36, 51, game3Atlas, 14, 477, 65);
			iTexture = new FTexture("i.png", 22, 67, game3Atlas, 15, 483, 129);
			cTexture = new FTexture("c.png", 30, 51, game3Atlas, 16, 323, 177);
			failed_backgroundTexture = new FTexture("failed_background.png", 382, 165, game3Atlas, 17, 1, 305);
			game3Atlas.complete();
		}
		if(SliceSliceApplication.getDisplayMode()==SliceSliceApplication.DISPLAY_MDPI){
			// main holds 23 images in each branch, with indices 0 to 22. bianqian5 is made in both
			// branches, which is what the addToActive call after this if/else relies on.
			mainAtlas = new FTexturesAtlas("textures-mdpi/main.png");
			moregamesTexture = new FTexture( "moregames.png", 78, 39, mainAtlas, 0, 1, 1);
			bianqian5Texture = new FTexture( "bianqian5.png", 69, 55, mainAtlas, 1, 80, 1);
			come_backgroundTexture = new FTexture( "come_background.png", 302, 152, mainAtlas, 2, 150, 1);
			treasureTexture = new FTexture( "treasure.png", 41, 41, mainAtlas, 3, 453, 1);
			pass2Texture = new FTexture( "pass2.png", 60, 57, mainAtlas, 4, 1, 49);
			aboutTexture = new FTexture( "about.png", 104, 41, mainAtlas, 5, 1, 113);
			bianqian4Texture = new FTexture( "bianqian4.png", 64, 52, mainAtlas, 6, 1, 161);
			backTexture = new FTexture( "back.png", 50, 58, mainAtlas, 7, 453, 49);
			pass5Texture = new FTexture( "pass5.png", 60, 57, mainAtlas, 8, 453, 113);
			sliceitTexture = new FTexture( "sliceit.png", 290, 157, mainAtlas, 9, 66, 161);
			bianqian1Texture = new FTexture( "bianqian1.png", 65, 43, mainAtlas, 10, 357, 161);
			trumpet_disableTexture = new FTexture( "trumpet_disable.png", 40, 49, mainAtlas, 11, 62, 65);
			bianqian3Texture = new FTexture( "bianqian3.png", 65, 45, mainAtlas, 12, 423, 177);
			pass3Texture = new FTexture( "pass3.png", 60, 57, mainAtlas, 13, 357, 209);
			pass1Texture = new FTexture( "pass1.png", 60, 57, mainAtlas, 14, 1, 225);
			passTexture = new FTexture( "pass.png", 53, 51, mainAtlas, 15, 418, 225);
			trumpet_enableTexture = new FTexture( "trumpet_enable.png", 40, 49, mainAtlas, 16, 103, 65);
			playTexture = new FTexture( "play.png", 83, 48, mainAtlas, 17, 357, 289);
			come_cancelTexture = new FTexture( "come_cancel.png", 101, 73, mainAtlas, 18, 1, 321);
			stage_selectTexture = new FTexture( "stage_select.png", 205, 38, mainAtlas, 19, 103, 321);
			pass4Texture = new FTexture( "pass4.png", 60, 57, mainAtlas, 20, 441, 289);
			bianqian2Texture = new FTexture( "bianqian2.png", 69, 55, mainAtlas, 21, 309, 353);
			nopassTexture = new FTexture( "nopass.png", 53, 51, mainAtlas, 22, 379, 353);
			// complete must come after index 22, pass4 being 20 and nopass 22 in this branch.
			mainAtlas.complete();
		}else{
			// hdpi main has the largest numbers seen in load: sliceit gets 480, 285 here against
			// 290, 157 in mdpi, and about is constructed with 1, 913 as its last pair.
			mainAtlas = new FTexturesAtlas("textures-hdpi/main.png");
			moregamesTexture = new FTexture("moregames.png", 119, 55, mainAtlas, 0, 1, 1);
			backTexture = new FTexture("back.png", 78, 95, mainAtlas, 1, 121, 1);
			pass3Texture = new FTexture("pass3.png", 90, 87, mainAtlas, 2, 200, 1);
			come_cancelTexture = new FTexture("come_cancel.png", 154, 112, mainAtlas, 3, 291, 1);
			bianqian2Texture = new FTexture("bianqian2.png", 122, 93, mainAtlas, 4, 1, 97);
			bianqian5Texture = new FTexture("bianqian5.png", 117, 89, mainAtlas, 5, 124, 97);
			come_backgroundTexture = new FTexture("come_background.png", 480, 236, mainAtlas, 6, 1, 193);
			pass1Texture = new FTexture("pass1.png", 90, 87, mainAtlas, 7, 1, 433);
			treasureTexture = new FTexture("treasure.png", 57, 55, mainAtlas, 8, 446, 1);
			bianqian1Texture = new FTexture("bianqian1.png", 109, 72, mainAtlas, 9, 92, 433);
			passTexture = new FTexture("pass.png", 90, 87, mainAtlas, 10, 202, 433);
			trumpet_disableTexture = new FTexture("trumpet_disable.png", 51, 66, mainAtlas, 11, 446, 65);
			bianqian4Texture = new FTexture("bianqian4.png", 114, 88, mainAtlas, 12, 293, 433);
			playTexture = new FTexture("play.png", 130, 74, mainAtlas, 13, 1, 529);
			nopassTexture = new FTexture("nopass.png", 90, 87, mainAtlas, 14, 408, 433);
			pass4Texture = new FTexture("pass4.png", 90, 87, mainAtlas, 15, 132, 529);
			bianqian3Texture = new FTexture("bianqian3.png", 106, 73, mainAtlas, 16, 223, 529);
			sliceitTexture = new FTexture("sliceit.png", 480, 285, mainAtlas, 17, 1, 625);
			aboutTexture = new FTexture("about.png", 159, 58, mainAtlas, 18, 1, 913);
			trumpet_enableTexture = new FTexture("trumpet_enable.png", 51, 66, mainAtlas, 19, 242, 129);
			stage_selectTexture = new FTexture("stage_select.png", 342, 70, mainAtlas, 20, 161, 913);
			pass2Texture = new FTexture("pass2.png", 90, 87, mainAtlas, 21, 330, 529);
			pass5Texture = new FTexture("pass5.png", 90, 87, mainAtlas, 22, 421, 529);
			mainAtlas.complete();
		}
		// This call sits after the if/else because both branches assign bianqian5Texture. Moving
		// it above the branches would pass the field's earlier value, which is null on the first
		// load or the previous object on a later one.
		TextureManager.addToActive(bianqian5Texture) ;
		if(SliceSliceApplication.getDisplayMode()==SliceSliceApplication.DISPLAY_MDPI){
			// options is the largest atlas, with 30 images in each branch and indices 0 to 29. All
			// language textures share 88, 60 in this branch.
			optionsAtlas = new FTexturesAtlas("textures-mdpi/options.png");
			about_qutarTexture = new FTexture( "about_qutar.png", 153, 152, optionsAtlas, 0, 1, 1);
			germanyTexture = new FTexture( "germany.png", 88, 60, optionsAtlas, 1, 155, 1);
			soundTexture = new FTexture( "sound.png", 155, 42, optionsAtlas, 2, 244, 1);
			options_soundTexture = new FTexture( "options_sound.png", 80, 14, optionsAtlas, 3, 400, 1);
			about_creditTexture = new FTexture( "about_credit.png", 102, 51, optionsAtlas, 4, 400, 17);
			franceTexture = new FTexture( "france.png", 88, 60, optionsAtlas, 5, 244, 49);
			about_howtoplayTexture = new FTexture( "about_howtoplay.png", 103, 52, optionsAtlas, 6, 333, 81);
			sound_disableTexture = new FTexture( "sound_disable.png", 58, 59, optionsAtlas, 7, 155, 65);
			alaboTexture = new FTexture( "alabo.png", 88, 60, optionsAtlas, 8, 214, 113);
			options_languageTexture = new FTexture( "options_language.png", 129, 14, optionsAtlas, 9, 303, 145);
			sound_offTexture = new FTexture( "sound_off.png", 52, 21, optionsAtlas, 10, 437, 81);
			sound_enableTexture = new FTexture( "sound_enable.png", 54, 55, optionsAtlas, 11, 437, 113);
			about_gestureTexture = new FTexture( "about_gesture.png", 112, 139, optionsAtlas, 12, 1, 161);
			options_aboutTexture = new FTexture( "options_about.png", 81, 14, optionsAtlas, 13, 114, 161);
			englishTexture = new FTexture( "english.png", 88, 60, optionsAtlas, 14, 303, 161);
			about_versionTexture = new FTexture( "about_version.png", 126, 73, optionsAtlas, 15, 114, 177);
			about_half_qutarTexture = new FTexture( "about_half_qutar.png", 150, 94, optionsAtlas, 16, 241, 225);
			sound_woodTexture = new FTexture( "sound_wood.png", 172, 86, optionsAtlas, 17, 1, 305);
			about_danTexture = new FTexture( "about_dan.png", 227, 102, optionsAtlas, 18, 174, 321);
			about_kuangTexture = new FTexture( "about_kuang.png", 264, 219, optionsAtlas, 19, 1, 433);
			chineseTexture = new FTexture( "chinese.png", 88, 60, optionsAtlas, 20, 392, 177);
			japanTexture = new FTexture( "japan.png", 88, 60, optionsAtlas, 21, 402, 241);
			sound_onTexture = new FTexture( "sound_on.png", 41, 21, optionsAtlas, 22, 241, 177);
			about_aboutTexture = new FTexture( "about_about.png", 125, 38, optionsAtlas, 23, 266, 433);
			options_buttonTexture = new FTexture( "options_button.png", 169, 86, optionsAtlas, 24, 266, 481);
			options_optionsTexture = new FTexture( "options_options.png", 168, 45, optionsAtlas, 25, 266, 577);
			russiaTexture = new FTexture( "russia.png", 88, 60, optionsAtlas, 26, 402, 305);
			connectTexture = new FTexture( "connect.png", 82, 65, optionsAtlas, 27, 402, 369);
			spanishTexture = new FTexture( "spanish.png", 88, 60, optionsAtlas, 28, 266, 625);
			language_languageTexture = new FTexture( "language_language.png", 212, 45, optionsAtlas, 29, 1, 657);
			// complete follows index 29, language_language. Any new options image goes before this
			// call and before the matching call in the hdpi branch.
			optionsAtlas.complete();
		}else{
			// The language textures here use 130, 89, except japan at 134, 90. The hdpi branch
			// lists the same 30 fields with its own indices, for example options_about at 0 here
			// against 13 in mdpi.
			optionsAtlas = new FTexturesAtlas("textures-hdpi/options.png");
			options_aboutTexture = new FTexture("options_about.png", 129, 22, optionsAtlas, 0, 1, 1);
			about_kuangTexture = new FTexture("about_kuang.png", 422, 349, optionsAtlas, 1, 131, 1);
			about_danTexture = new FTexture("about_dan.png", 370, 166, optionsAtlas, 2, 554, 1);
			about_qutarTexture = new FTexture("about_qutar.png", 153, 152, optionsAtlas, 3, 554, 177);
			sound_enableTexture = new FTexture("sound_enable.png", 93, 91, optionsAtlas, 4, 925, 1);
			about_aboutTexture = new FTexture("about_about.png", 199, 60, optionsAtlas, 5, 708, 177);
			soundTexture = new FTexture("sound.png", 225, 61, optionsAtlas, 6, 708, 241);
			sound_offTexture = new FTexture("sound_off.png", 78, 30, optionsAtlas, 7, 1, 33);
			englishTexture = new FTexture("english.png", 130, 89, optionsAtlas, 8, 708, 305);
			about_versionTexture = new FTexture("about_version.png", 231, 137, optionsAtlas, 9, 1, 353);
			japanTexture = new FTexture("japan.png", 134, 90, optionsAtlas, 10, 839, 305);
			options_soundTexture = new FTexture("options_sound.png", 128, 22, optionsAtlas, 11, 1, 65);
			sound_woodTexture = new FTexture("sound_wood.png", 276, 133, optionsAtlas, 12, 233, 353);
			germanyTexture = new FTexture("germany.png", 130, 89, optionsAtlas, 13, 554, 337);
			connectTexture = new FTexture("connect.png", 126, 107, optionsAtlas, 14, 1, 97);
			options_buttonTexture = new FTexture("options_button.png", 276, 135, optionsAtlas, 15, 685, 401);
			options_languageTexture = new FTexture("options_language.png", 207, 22, optionsAtlas, 16, 1, 497);
			alaboTexture = new FTexture("alabo.png", 130, 89, optionsAtlas, 17, 510, 433);
			about_half_qutarTexture = new FTexture("about_half_qutar.png", 150, 94, optionsAtlas, 18, 209, 497);
			russiaTexture = new FTexture("russia.png", 130, 89, optionsAtlas, 19, 360, 497);
			language_languageTexture = new FTexture("language_language.png", 337, 72, optionsAtlas, 20, 491, 545);
			about_howtoplayTexture = new FTexture("about_howtoplay.png", 165, 82, optionsAtlas, 21, 1, 529);
			sound_disableTexture = new FTexture("sound_disable.png", 90, 91, optionsAtlas, 22, 925, 97);
			sound_onTexture = new FTexture("sound_on.png", 61, 30, optionsAtlas, 23, 934, 193);
			about_creditTexture = new FTexture("about_credit.png", 165, 82, optionsAtlas, 24, 829, 545);
			about_gestureTexture = new FTexture("about_gesture.png", 112, 139, optionsAtlas, 25, 1, 209);
			spanishTexture = new FTexture("spanish.png", 130, 89, optionsAtlas, 26, 167, 593);
			chineseTexture = new FTexture("chinese.png", 130, 89, optionsAtlas, 27, 298, 593);
			franceTexture = new FTexture("france.png", 130, 89, optionsAtlas, 28, 1, 625);
			options_optionsTexture = new FTexture("options_options.png", 269, 71, optionsAtlas, 29, 429, 625);
			// This closes the last atlas, so when load returns every atlas has had complete called
			// on it exactly once.
			optionsAtlas.complete();
		}
	}

}
