/*
 * Draws the points just scored as sprite digits that float up and fade near the last exploded
 * ball. Each score(canvas) call reads Score.localscore and the grid in Explode.store_explode, then
 * has scoreCalculation pick digit frames and set flags for how many digits to show. It cuts each
 * digit from the ten-frame GameView.number sheet, draws it and clears every flag. The static move
 * and alpha fields raise the digits one pixel and fade them by 2 alpha per call, and every
 * instance shares them.
 */
package com.lorsatia.bubbleblastsaga;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class ScoreDisplay {
	

	int sheetwidth,Sheetheight;
	int localscore;
	
	Rect sourceRect1;
	Rect sourceRect2;
	Rect sourceRect3;
	Rect sourceRect4;
	Rect sourceRect5;
	
	/**
	 * Digit value for each position, used as the column index into the number sheet.
	 */
	int currentFrame1 = 0;
	int currentFrame2 = 0;
	int currentFrame3 = 0;
	int currentFrame4 = 0;
	int currentFrame5 = 0;
	
	Rect destRect1;
	Rect destRect2;
	Rect destRect3;
	Rect destRect4;
	Rect destRect5;
	float ballW;
	float ballH;
	/**
	 * Display flags: frame1 and frame2 show the first two digits, frame3 three, frame4 four,
	 * frame5 five.
	 */
	boolean frame3=false;
	boolean frame4=false;
	boolean frame1=false;
	boolean frame2=false;
	boolean frame5=false;
	static int move=0;
	int spritedelay = 0;
	static int size=0;
	Paint p;
	static int alpha = 255;
	
	public ScoreDisplay()
	{
		localscore=0;
		p=new Paint();
	}
	
	public void score(Canvas canvas)
	{
		localscore=Score.localscore;
		ballW = GameView.ballW;
		ballH = GameView.ballH;
		
				int x1=0,y1=0;
			
			// position of the last exploded ball
			for (int i = 0; i < GameView.Row_Count; i++) {

				// Scans every cell in row order, so the last cell that is not -1 wins; if there is
				// none, x1 and y1 stay 0 and the digits start at the top-left corner.
				for (int j = 0; j < GameView.Col_Count; j++) {

					if (Explode.store_explode[i][j] != -1) {

						float x = 0, y = 0;

						// In the last column the anchor moves two ball widths left, e.g. with 8
						// columns and ballW 60 the cell j=7 gives x=300 instead of 420.
						if (j == (GameView.Col_Count - 1)) {
							x = ((j - 2) * GameView.ballW);

						} else {
							x = j * GameView.ballW;
						}

						// Rows above the last two get one extra ball height below the info bar;
						// the last two rows don't.
						if (i < (GameView.Row_Count - 2)) {
							y = (GameView.infobar.getHeight()
									+ ((i + 1) * GameView.ballH));
						} else {
							y = (GameView.infobar.getHeight() + (i * GameView.ballH));
						}
						
						x1=(int)x;
						y1=(int)y;
						
					}

				}
			}
			// Must run before the rects are built, since it sets the currentFrame values and flags
			// they use.
			scoreCalculation();
             
             // digit sprite sheet holds 10 frames side by side
             sheetwidth=GameView.number.getWidth()/10;
             Sheetheight=GameView.number.getHeight();
             sourceRect1=new Rect(0,0,sheetwidth,Sheetheight);
             // Selects the digit's column: with a 400 px sheet, sheetwidth is 40, so digit 3 spans
             // 120 to 160.
             sourceRect1.left=currentFrame1*sheetwidth;
             sourceRect1.right=sourceRect1.left+sheetwidth;//source
             
             sourceRect2=new Rect(0,0,sheetwidth,Sheetheight);
             sourceRect2.left=currentFrame2*sheetwidth;
             sourceRect2.right=sourceRect2.left+sheetwidth;
             
             sourceRect3=new Rect(0,0,sheetwidth,Sheetheight);
             sourceRect3.left=currentFrame3*sheetwidth;
             sourceRect3.right=sourceRect3.left+sheetwidth;
             
             sourceRect4=new Rect(0,0,sheetwidth,Sheetheight);
             sourceRect4.left=currentFrame4*sheetwidth;
             sourceRect4.right=sourceRect4.left+sheetwidth;
             
             sourceRect5=new Rect(0,0,sheetwidth,Sheetheight);
             sourceRect5.left=currentFrame5*sheetwidth;
             sourceRect5.right=sourceRect5.left+sheetwidth;

	         // Each digit box is half a ball wide and ballH/1.6 tall, the boxes start 5% of the
	         // screen width apart, and all are raised by move pixels.
	         destRect1 = new Rect(x1,(y1-move), (x1 + (int)(ballW/2)),
								(int)(ballH/1.6)+y1-move);	//dest
			
			 destRect2 = new Rect((int)(x1+(0.05*GameView.screenW)),(y1-move), (int) (x1 + (int)(ballW/2)+(0.05*GameView.screenW)),
					(int)(ballH/1.6)+y1-move);	//dest
			 
			 destRect3 = new Rect((int)(x1+(0.1*GameView.screenW)),(y1-move), (int) (x1 + (int)(ballW/2)+(0.1*GameView.screenW)),
						(int)(ballH/1.6)+y1-move);
			 
			 destRect4 = new Rect((int)(x1+(0.15*GameView.screenW)),(y1-move), (int) (x1 + (int)(ballW/2)+(0.15*GameView.screenW)),
						(int)(ballH/1.6)+y1-move);
			 
			 destRect5 = new Rect((int)(x1+(0.2*GameView.screenW)),(y1-move), (int) (x1 + (int)(ballW/2)+(0.2*GameView.screenW)),
						(int)(ballH/1.6)+y1-move);	//dest
			 
			 // Each call draws one pixel higher and 2 alpha fainter, so the 31st call draws 30 px
			 // above the anchor at alpha 195.
			 move++;
			
			 p.setAlpha(alpha);
			 alpha-=2;
			 
             // frame1 and frame2 are only set together, for scores of 25 and 50.
             if(frame1)
             {
                 canvas.drawBitmap(GameView.number, sourceRect1, destRect1,p);
             }

             if(frame2)
             {
                 canvas.drawBitmap(GameView.number, sourceRect2, destRect2,p);
             }
             // frame4 is checked first; scoreCalculation sets at most one of frame3, frame4 and
             // frame5 per call.
             if(frame4)
             {
            	
                 canvas.drawBitmap(GameView.number, sourceRect1, destRect1,p);
                 canvas.drawBitmap(GameView.number, sourceRect2, destRect2,p);
                 canvas.drawBitmap(GameView.number, sourceRect3, destRect3,p);
                 canvas.drawBitmap(GameView.number, sourceRect4, destRect4,p);
             }
             else if(frame3)
             {
            	 
                 canvas.drawBitmap(GameView.number, sourceRect1, destRect1,p);
                 canvas.drawBitmap(GameView.number, sourceRect2, destRect2,p);
                 canvas.drawBitmap(GameView.number, sourceRect3, destRect3,p);
             }
             else if(frame5)
             {
            	 
                 canvas.drawBitmap(GameView.number, sourceRect1, destRect1,p);
                 canvas.drawBitmap(GameView.number, sourceRect2, destRect2,p);
                 canvas.drawBitmap(GameView.number, sourceRect3, destRect3,p);
                 canvas.drawBitmap(GameView.number, sourceRect4, destRect4,p);
                 canvas.drawBitmap(GameView.number, sourceRect5, destRect5,p);
             }
             // Flags are cleared after each draw, so a score is only shown on the calls where
             // scoreCalculation sets a flag again.
             frame1=false;
             frame2=false;
             frame3=false;
             frame4=false;
             frame5=false;
	}
	
	public void scoreCalculation()
	{
		// Only the exact values 25 and 50 and scores from 100 up get digits; any other score sets
		// no flag, so score draws nothing for it.
		if(localscore == 50)
		{
			currentFrame1=5;
			currentFrame2=0;
			frame1=true;
			frame2=true;
		}
		else if(localscore ==25)
		{
			currentFrame1=2;
			currentFrame2=5;
			frame1=true;
			frame2=true;
		}
		else if(localscore>=100 && localscore <=999)
		{
			// Splits into hundreds, tens and units, e.g. 347 gives 3, 4, 7.
			currentFrame1=localscore/100;
			currentFrame2=(localscore%100)/10;
			currentFrame3=((localscore%100)%10);
			frame3=true;
		}
		else if(localscore>=1000 && localscore <=9999)
		{
			// e.g. 1234: 1234/1000=1, 234/100=2, 34/10=3, then 4.
			currentFrame1=localscore/1000;
			currentFrame2=(localscore%1000)/100;
			currentFrame3=(localscore%100)/10;
			currentFrame4=localscore%10;
			frame4=true;
		}
		
		else  if(localscore>=10000)
		{
			// e.g. 12345 gives 1, 2, 3, 4, 5.
			currentFrame1=localscore/10000;
			currentFrame2=(localscore%10000)/1000;
			currentFrame3=(localscore%1000)/100;
			currentFrame4=(localscore%100)/10;
			currentFrame5=localscore%10;
			frame5=true;
		}
		
	}

	
	
}
