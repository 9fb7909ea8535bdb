/*
 * Draws one page of the level-select screen and turns a touch on it into a chosen level. levelPage
 * runs once per frame. It refreshes the unlocked count through getLevelNo, then paints the
 * background, the two arrows and three page dots. It then lays out fifteen level cells for the
 * page picked by the static flag (0, 1 or 2) and finally calls checkTouch. Cells below the
 * unlocked count show a numbered ball from drawUnlockLevel and the rest show a lock. checkTouch
 * reads GameView.touch_element and writes Start.gameLevel and GameView.validLevelButtonPressed for
 * other code to act on.
 */
package com.lorsatia.bubbleblastsaga;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.Random;

public class LevelPage{	
	Rect destRect;
	float spriteWidth;
	float spriteHeight;
	float height;
	float width;
	float height1;
	int i;
	int j;
	/**
	 * Highest level that may be played. It stays -1 until getLevelNo first runs, so before that no
	 * zero-based index passes the unlock test and every cell counts as locked.
	 */
	public int unlockedLevelNo=-1;
	int frameCount_wide=10;
	int frameCount_high=5;
	Paint stpaint = new Paint();
	Paint withoutStroke = new Paint(); 
	GameView drawviewObj;
	Bitmap unlock;
	Bitmap lock;
	Bitmap key;
	Rect sourceRect;
	/**
	 * Current page, 0 to 2, where page p shows levels 15p+1 to 15p+15. Any other value lights the
	 * third dot but draws no cells, and checkTouch ignores touches.
	 */
	public static int flag=0;
	/**
	 * Set true at the end of each levelPage call, after both drawing and touch handling are done.
	 */
	public static boolean isDraw=false;
	int framecount_x =0;
	int framecount_y=-1;
    /**
     * Per-level ball bitmaps, built once by drawUnlockLevel so that each level keeps the same ball
     * from frame to frame.
     */
    Bitmap[] levelBall;
	/**
	 * Keeps Start.maingamelevel at the highest level reached. A gameLevel of 7 against a stored 5
	 * raises it to 7, while a gameLevel of 3 leaves it at 5. Both text paints are also
	 * reconfigured on every call, with text sized to a seventeenth of the game height.
	 */
	public void getLevelNo(){
		if (Start.gameLevel>=Start.maingamelevel){
			Start.maingamelevel=Start.gameLevel;
		}
		unlockedLevelNo = Start.maingamelevel;
		stpaint.setTextSize(GameView.GameHeight / 17);
		stpaint.setAntiAlias(true);
    	stpaint.setSubpixelText(true);
		stpaint.setTypeface(Start.resulttext);
		stpaint.setStyle(Paint.Style.STROKE); 
		stpaint.setStrokeWidth(2);
    	stpaint.setColor(Color.WHITE);

 		withoutStroke.setTextSize(GameView.GameHeight /17);
		withoutStroke.setAntiAlias(true);
    	withoutStroke.setSubpixelText(true);
		withoutStroke.setTypeface(Start.resulttext);
		withoutStroke.setColor(Color.WHITE);		
	} 
	public void levelPage(Canvas canvas, Context ctx, Bitmap[] Balls) {
		getLevelNo();
		canvas.drawBitmap(GameView.bgr, 0, 0, null);
		
		// The grid area leaves out twice GameView.advHeight. It is split into 7 columns of width
		// and 10 rows of height, and this cell size is used for every ball and lock.
		height1 = GameView.GameHeight - GameView.advHeight*2;
		width = (float)GameView.screenW / 7;
		height = height1 / 10;
		// Both arrows sit at half the grid height, and the right arrow is inset by a ninth of the
		// screen width.
		if (GameView.isLeftArrowPressed ) {
			canvas.drawBitmap(GameView.arrow_left_press, 0, height1 /2, null);
		} else {
			canvas.drawBitmap(GameView.arrow_left, 0, height1 / 2, null);
		}

		if (GameView.isRightArrowPressed ) {
			canvas.drawBitmap(GameView.arrow_right_press,
					GameView.screenW -GameView.screenW / 9.0f,
					height1 / 2, null);

		} else {
			canvas.drawBitmap(GameView.arrow_right,
					GameView.screenW -GameView.screenW / 9.0f,
					height1 / 2, null);
		}
		// The page dots sit 11.25 row heights down, below the grid's ten rows, and the lit dot
		// marks the current page. All three are positioned from blue_glow_off's width.
		if(flag == 0){
			canvas.drawBitmap(GameView.blue_glow,
					GameView.screenW / 2.0f - (GameView.blue_glow_off.getWidth() * 2),
					(height * 11) + height / 4.0f, null);

			canvas.drawBitmap(GameView.blue_glow_off,
					GameView.screenW / 2.0f - (GameView.blue_glow_off.getWidth() / 2),
					(height * 11) + height / 4.0f, null);

			canvas.drawBitmap(GameView.blue_glow_off,
					GameView.screenW / 2.0f + (GameView.blue_glow_off.getWidth()),
					(height * 11) + height / 4.0f, null);
		}else if (flag == 1){
			canvas.drawBitmap(GameView.blue_glow_off,
					GameView.screenW / 2.0f - (GameView.blue_glow_off.getWidth() * 2),
					(height * 11) + height / 4.0f, null);

			canvas.drawBitmap(GameView.blue_glow,
					GameView.screenW / 2.0f - (GameView.blue_glow_off.getWidth() / 2),
					(height * 11) + height / 4.0f, null);

			canvas.drawBitmap(GameView.blue_glow_off,
					GameView.screenW / 2.0f + (GameView.blue_glow_off.getWidth()),
					(height * 11) + height / 4.0f, null);
		}else {
			canvas.drawBitmap(GameView.blue_glow_off,
					GameView.screenW /2.0f -  (GameView.blue_glow_off.getWidth() * 2),
					(height * 11) + height / 4.0f, null);

			canvas.drawBitmap(GameView.blue_glow_off,
					GameView.screenW / 2.0f - (GameView.blue_glow_off.getWidth() /2),
					(height * 11) + height / 4.0f, null);

			canvas.drawBitmap(GameView.blue_glow,
					GameView.screenW / 2.0f + (GameView.blue_glow_off.getWidth()),
					(height * 11) + height / 4.0f, null);

		}
		// level buttons sit on the odd rows and odd columns of a 10x7 grid, 15 per page
	if (flag == 0 ) {
			framecount_x =0;
			framecount_y=-1;
			// ele counts the page's cells in order and is the zero-based level index, so the cell
			// holds level ele+1. With unlockedLevelNo 4, cells 0-3 (levels 1-4) show balls and the
			// rest show locks.
			int ele=0;
			for (  i = 0; i < 10; i++) {
				  for ( j = 0; j < 7; j++) {
					if (i %2!=0&&j % 2!=0){
						if (  unlockedLevelNo > ele) {
							drawUnlockLevel(Balls, canvas, i, j,ele);
						} else {
							// The lock image is decoded and scaled to one cell each time a locked
							// cell is drawn, and the last copy stays in key for RecycledLevelPage.
							key = BitmapFactory.decodeResource( ctx.getResources(),
									R.drawable.lock_level);
							key = Bitmap.createScaledBitmap( key,(int) (GameView.screenW / 7f),
									(int) (height1 / 10f), true);
							canvas.drawBitmap( key, width * j, height * i, null);
						}
						ele++;
					}
				}
			  }
		} else if (flag == 1) {
			framecount_x =1;
			framecount_y=5;
			// Page 1 starts at index 15, so with unlockedLevelNo 17 only levels 16 and 17 show
			// balls.
			int ele=15;
			for (  i = 0; i < 10; i++) {
				for ( j = 0; j < 7; j++) {
					if (i %2!=0&&j % 2!=0){

						if ( unlockedLevelNo > ele) {
							drawUnlockLevel(Balls, canvas, i, j,ele);
						} else {
							key = BitmapFactory.decodeResource( ctx.getResources(),
									R.drawable.lock_level);
							key = Bitmap.createScaledBitmap( key,(int) (GameView.screenW / 7f),
									(int) (height1 / 10f), true);
							canvas.drawBitmap( key, width * j, height * i,
									null);

						}
					ele++;
					}
				}
			}
		} else if (flag ==2) {
			framecount_x =3;
			framecount_y=2;
			// Page 2 covers indices 30-44, which are levels 31 to 45.
			int ele=30;
			for (  i = 0; i < 10; i++) {
				for ( j = 0; j < 7; j++) {
					if (i %2!=0&&j % 2!=0){

						if ( unlockedLevelNo > ele) {
							drawUnlockLevel(Balls, canvas, i, j,ele);
						} else {
							key = BitmapFactory.decodeResource( ctx.getResources(),
									R.drawable.lock_level);
							key = Bitmap.createScaledBitmap( key,(int) (GameView.screenW / 7f),
									(int) (height1 / 10f), true);
							canvas.drawBitmap(key, width * j, height * i,
									null);

						}
					ele++;
					}
				}
			}
		}
		// Touch handling runs after the page is drawn, using the unlockedLevelNo that getLevelNo
		// has just refreshed.
		checkTouch();
		isDraw=true;
	}

	Random objRandom = new Random();
	/**
	 * Draws the ball and the number for zero-based level ele at grid cell (i, j). Balls must hold
	 * at least nine bitmaps, because the one-time table picks random indexes 0-8 for all 50
	 * entries.
	 */
	private void drawUnlockLevel(Bitmap[] Balls, Canvas canvas, int i, int j,int ele) {
		Bitmap tempBall;
		if(levelBall==null){
			levelBall=new Bitmap[50];
			for(int k=0;k<50;k++){
				levelBall[k]=Balls[objRandom.nextInt(9)];
			}
		}
		// The ball is scaled to a square 1.25 times GameView.ballW; with ballW 40 that is 50 by 50
		// pixels.
		tempBall=Bitmap.createScaledBitmap(levelBall[ele],
				(int)(GameView.ballW + (GameView.ballW * 0.25)),
				(int)(GameView.ballW + (GameView.ballW * 0.25)), true);

		canvas.drawBitmap(tempBall, width * j, height * i, null);
		// One-digit labels (levels 1-9) start further right than two-digit ones so both stay
		// roughly centred on the ball.
		if(ele<9){
			// The baseline is 0.7 of the ball height below the cell top (half plus a fifth). The x
			// offset is a quarter of the ball height here and a sixth in the two-digit branch. For
			// a 50-pixel ball that is 35 down and 12 or 8 across.
			canvas.drawText(String.valueOf(ele+1), width*j+ tempBall.getHeight()/4,
					height*i+ tempBall.getHeight()/2 + tempBall.getHeight() / 5, withoutStroke);
		}else{
			canvas.drawText(String.valueOf(ele+1), width*j+ tempBall.getHeight()/6,
					height*i+ tempBall.getHeight()/2 + tempBall.getHeight() / 5, withoutStroke);
		}
	}

	/**
	 * Maps the touched grid cell to a level on the current page. The tested values are i*7+j for
	 * the fifteen odd-row, odd-column cells that levelPage draws: row 1 gives 8, 10 and 12, row 3
	 * gives 22, 24 and 26, and so on up to 64, 66 and 68 in row 9. Each value maps to a slot from
	 * 1 to 15 and to level flag*15 + slot, so on page 1, cell 26 is slot 6 and level 21. A level
	 * is accepted only when it is at most unlockedLevelNo, the same rule that drew it as unlocked;
	 * otherwise nothing changes.
	 */
	public void checkTouch() {
		if (flag==0||flag==1||flag==2) {
			
			if (GameView.touch_element == 8) {
				if (flag*15 +1<=( unlockedLevelNo )){
					Start.gameLevel = flag*15+1;
				    GameView.validLevelButtonPressed=true;
				}
			} else if (GameView.touch_element == 10) {
				if (flag*15+2<=(unlockedLevelNo ))	{
					Start.gameLevel = flag*15+2;
					GameView.validLevelButtonPressed=true;
				}
			}else if (GameView.touch_element == 12) {
				if ( flag*15+3<=(unlockedLevelNo)){
					Start.gameLevel = flag*15+3;
					GameView.validLevelButtonPressed=true;
				}
			} else if (GameView.touch_element == 22) {
				if (flag*15 +4<=(unlockedLevelNo )){
					Start.gameLevel = flag*15+4;
					GameView.validLevelButtonPressed=true;
				}
			}else if (GameView.touch_element == 24) {
				if ( flag*15 +5<=(unlockedLevelNo)) {
					Start.gameLevel = flag*15+5;
					GameView.validLevelButtonPressed=true;
				}
			} else if (GameView.touch_element == 26) {
				if (flag*15+6<=(unlockedLevelNo)){
					Start.gameLevel = flag *15+6;
					GameView.validLevelButtonPressed=true;
				}
			}
			else if (GameView.touch_element == 36) {
				if (flag*15+7<=(unlockedLevelNo)) {
					Start.gameLevel = flag*15 + 7;
					GameView.validLevelButtonPressed=true;
				}
			} else if (GameView.touch_element == 38) {
				if (flag*15+8<=(unlockedLevelNo)){
					Start.gameLevel = flag*15 +8;
					GameView.validLevelButtonPressed=true;
				}
			}else if (GameView.touch_element == 40) {
				if ( flag*15+9<=( unlockedLevelNo )){
					Start.gameLevel = flag*15 +9;
					GameView.validLevelButtonPressed=true;
				}
			}  else if (GameView.touch_element == 50) {
				if ( flag*15+10<=(unlockedLevelNo)){
					Start.gameLevel = ( flag*15+10);
					GameView.validLevelButtonPressed=true;
				}
			} else if (GameView.touch_element == 52) {
				if (flag*15+11<=(unlockedLevelNo)) {
					Start.gameLevel = flag*15 + 11;
					GameView.validLevelButtonPressed=true;
				}
			} else if (GameView.touch_element == 54) {
				if (flag*15+12<=(unlockedLevelNo)){
					Start.gameLevel = flag*15 +12 ;
					GameView.validLevelButtonPressed=true;
				}
			}else if (GameView.touch_element == 64) {
				if (flag*15+13<=(unlockedLevelNo )){
					Start.gameLevel = flag*15 + 13 ;
					GameView.validLevelButtonPressed=true;
				}
			} else if (GameView.touch_element == 66) {
				if ( flag*15+14<=( unlockedLevelNo )){
					Start.gameLevel = flag*15 +14 ;
					GameView.validLevelButtonPressed=true;
				}
			} else if (GameView.touch_element == 68) {
				if (flag*15+15<=(unlockedLevelNo)){
					Start.gameLevel = flag*15 +15;
					GameView.validLevelButtonPressed=true;
				}
			} 
		} 
	}
	
	/**
	 * Releases the shared arrow and dot bitmaps held in GameView, plus the lock image, nulling
	 * each field after recycling it. key is assigned only when levelPage draws a locked cell, so
	 * such a draw must come first. Because every field ends null, this may run only once per
	 * loading of these bitmaps.
	 */
	public void RecycledLevelPage(){
		GameView.arrow_left_press.recycle();
		GameView.arrow_left_press = null;
		GameView.arrow_right.recycle();
		GameView.arrow_right = null;
		GameView.arrow_right_press.recycle();
		GameView.arrow_right_press = null;
		GameView.arrow_left.recycle();
		GameView.arrow_left = null;
		GameView.blue_glow.recycle();
		GameView.blue_glow = null;
		GameView.blue_glow_off.recycle();
		GameView.blue_glow_off = null;
		key.recycle();
		key = null;
	}

}
