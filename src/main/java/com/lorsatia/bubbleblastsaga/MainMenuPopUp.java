/*
 * Draws the continue-or-new-game dialog over the menu and acts on taps inside it. popUp_Canvas
 * paints a translucent panel with two image buttons and their labels. onTouchEvent records the tap
 * point on ACTION_DOWN. buttonclick then decides which button, if any, was hit and updates shared
 * flags in GameView, Mainpage and Start.
 */
package com.lorsatia.bubbleblastsaga;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

public class MainMenuPopUp {
	Paint ppaint = new Paint();
	int px,py;
	Paint stpaint = new Paint();
	Paint withoutStroke = new Paint() ;
	public MainMenuPopUp(){
	}
	public void popUp_Canvas(Canvas canvas){
		ppaint.setColor(Color.BLACK);
		// An alpha of 200 out of 255 leaves the panel mostly opaque. The panel spans 10%-90% of
		// the width and runs from 20% of the height to the bottom.
		ppaint.setAlpha(200);
		RectF rectF = new RectF((float)(GameView.screenW*0.1),(float)(GameView.screenH*.2),
				(float)(GameView.screenW*0.9),GameView.screenH);
        canvas.drawRoundRect(rectF, 20, 20, ppaint);
        stpaint.setAntiAlias(true);
        stpaint.setSubpixelText(true);
        stpaint.setTypeface(Start.resulttext);
        stpaint.setStyle(Paint.Style.STROKE);
        stpaint.setStrokeWidth(2);
        stpaint.setColor(Color.WHITE);
        withoutStroke.setAntiAlias(true);
        withoutStroke.setSubpixelText(true);
        withoutStroke.setTypeface(Start.resulttext);
        withoutStroke.setColor(GameView.newctx.getResources().getColor(R.color.mycolor1));
        
		canvas.drawBitmap(GameView.play,(float)(-15+ GameView.screenW * .2), (float)(GameView.screenH*0.4), null);
        stpaint.setTextSize(GameView.GameHeight / 20);
        withoutStroke.setTextSize(GameView.GameHeight / 20);                                                                                        
		// Each label is drawn twice at the same point, stroke first and then fill, so the fill
		// sits inside a white outline.
		canvas.drawText(" "+GameView.newctx.getString(R.string.Continue),(float)(-30+ GameView.screenW * .4), (float)( GameView.screenH*.5), stpaint);
		canvas.drawText(" "+GameView.newctx.getString(R.string.Continue),(float)(-30+ GameView.screenW * .4), (float)( GameView.screenH*.5), withoutStroke);
		canvas.drawBitmap(GameView.btnnewgame,(float)(-15+ GameView.screenW * .2), (float)( GameView.screenH*.6), null);
		canvas.drawText(" "+GameView.newctx.getString(R.string.Newgame),(float)(-50+ GameView.screenW * .4), (float)( GameView.screenH*.7), stpaint);
		canvas.drawText(" "+GameView.newctx.getString(R.string.Newgame),(float)(-50+ GameView.screenW * .4), (float)( GameView.screenH*.7), withoutStroke);
	}
    public boolean onTouchEvent(MotionEvent event)
    {
    	if (event.getAction() == MotionEvent.ACTION_DOWN)
        {
    		px = (int)event.getX();
    		py = (int)event.getY();
    		buttonclick();
        } 
    	return true;
    }
    public void buttonclick() 
	{
    	
 	   // The Continue area starts at 20% of the width and 40% of the height and is sized to the
 	   // play bitmap. It closes both the popup and the menu without opening the level page, keeps
 	   // the stored levels and clears PrevTotalScore.
 	   if ((px >= GameView.screenW *.2)&&(px <=GameView.screenW *.2+GameView.play.getWidth())&& 
 			   (py >= GameView.screenH *.4)&&(py <=GameView.screenH *.4+GameView.play.getHeight()))	   
 	   {
 		  GameView.main = false;
 		  GameView.isLevelPageOpen = false;
		  Mainpage.isMainMenuPopup = false;
		  Start.PrevTotalScore = 0;
		  // Zeroing the point stops a repeated buttonclick from acting again, because (0, 0) lies
		  // left of both areas.
		  px=0;
 		  py=0;
 	   }
 	   else if ((px >= GameView.screenW * .2)&&(px <= GameView.screenW * .2+GameView.homeButton.getWidth())&& 
 			   (py >= GameView.screenH * 0.6)&&(py <=GameView.screenH * .6+GameView.homeButton.getHeight()))	   
   	   {
		   Mainpage.isMainMenuPopup = false;
		   GameView.totalscore = 0;
		   Start.maingamelevel = 1;
		   Start.gameLevel = 1;
		   GameView.main = false;
		   GameView.isLevelPageOpen = true;
		   Start.PrevTotalScore = 0;
		   px=0;
		   py=0;

   	   }
	}
}
