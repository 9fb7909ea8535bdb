/*
 * Draws the main menu and maps taps on it to menu actions. main_canvas runs each frame: it draws
 * the background, the text labels from drawMenu and a sound or silent icon, then the about or help
 * overlay when its flag is set, and finally calls buttonclick. onTouchEvent stores the ACTION_DOWN
 * point in mx and my and also calls buttonclick. Each handled tap clears the point, so a later
 * frame does not repeat it. The static flags are shared with the popup and with other screens.
 */
package com.lorsatia.bubbleblastsaga;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.view.MotionEvent;

public class Mainpage {
	int mx, my;
	Paint stpaint = new Paint();
	Paint withoutStroke = new Paint();
	Paint r = new Paint();
	Context ctx;
	public static boolean aboutclick = false;
	public static boolean helpclick = false;
	/**
	 * sound and silent are kept opposite, and the toggle in buttonclick always flips both
	 * together.
	 */
	public static boolean sound = true;
	public static boolean silent = false;
	public static boolean highscoreclick = false;
	/**
	 * Set when Play is tapped while PrevTotalScore is above 5000, so that the continue-or-new-game
	 * popup is shown.
	 */
	public static boolean isMainMenuPopup = false;
	Start stobj;
	MainMenuPopUp objMainPagePopup = new MainMenuPopUp();

	public void main_canvas(Canvas canvas) {
		canvas.drawBitmap(GameView.backgroundm, 0, 0, null);
		drawMenu(canvas);

		if (sound == true) {
			canvas.drawBitmap(GameView.sound, (GameView.screenW / 2.0f)
							- (GameView.sound.getHeight() / 2),
					(GameView.GameHeight - GameView.sound.getHeight()), null);
		} else {
			canvas.drawBitmap(GameView.silent, (GameView.screenW / 2.0f)
							- (GameView.sound.getHeight() / 2),
					(GameView.GameHeight - GameView.sound.getHeight()), null);

		}
		if (aboutclick) {
			canvas.drawBitmap(GameView.abouttext, 0, 0, null);
		}
		if (helpclick) {
			DrawHelp(canvas);
		}
		// Runs every frame with the last stored point. After an action the point is zeroed, so no
		// action repeats until the next tap.
		buttonclick();
	}

	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			mx = (int) event.getX();
			my = (int) event.getY();
			buttonclick();
		}
		return true;
	}

	/**
	 * The menu bands span 12%-89% of the width and fixed fractions of GameHeight: Play 0.21-0.33,
	 * more apps 0.37-0.5, about 0.52-0.65 and help 0.68-0.81. With GameHeight 1000, a tap at y 300
	 * hits Play. Nothing is handled while the about, help or high-score view is showing.
	 * GameView.newctx must be the Start activity, because it is cast to Start.
	 */
	public void buttonclick() {
		ctx = GameView.newctx;
		stobj = (Start) ctx;
		if (!aboutclick && !helpclick && !highscoreclick) {
			if ((mx >= GameView.screenW * (0.12))
					&& (mx <= GameView.screenW * (0.89))
					&& (my >= GameView.GameHeight * .21)
					&& (my <= GameView.GameHeight * .33)) {
				// Above 5000 previous points, Play opens the popup instead of going straight to
				// the level page.
				if(Start.PrevTotalScore > 5000){
					isMainMenuPopup = true;
					mx=0;
					my=0;
				}
				else {
					GameView.main = false;
					GameView.isLevelPageOpen = true;
					isMainMenuPopup = false;
					mx=0;
					my=0;
				}
			} else if ((mx >= GameView.screenW * (0.12))
					&& (mx <= GameView.screenW * (0.89))
					&& (my >= GameView.GameHeight * .37)
					&& (my <= GameView.GameHeight * .5)) {
				mx=0;
				my=0;
				// Opens Defaultdata.defaultUrl with a VIEW intent started from the stored context.
				Intent viewIntent = new Intent("android.intent.action.VIEW",
						Uri.parse(Defaultdata.defaultUrl));
				ctx.startActivity(viewIntent);
			}  else if ((mx >= GameView.screenW * (0.12))
					&& (mx <= GameView.screenW * (0.89))
					&& (my >= GameView.GameHeight * .52)
					&& (my <= GameView.GameHeight * .65)) {
				aboutclick = true;
				mx=0;
				my=0;
			} else if ((mx >= GameView.screenW * (0.12))
					&& (mx <= GameView.screenW * (0.89))
					&& (my >= GameView.GameHeight * .68)
					&& (my <= GameView.GameHeight * .81)) {
				helpclick = true;
			mx=0;
			my=0;
			} else if ((mx >= (GameView.screenW / 2.0f) - GameView.sound.getHeight() / 2)
					&& (mx <= (GameView.screenW / 2.0f)
							+ (GameView.sound.getHeight() / 2))
					&& (my >= (GameView.GameHeight - GameView.sound.getHeight()))
					&& (my <= GameView.GameHeight)) {
				 mx=0;
				my=0;
				if (sound == true) {
					silent = true;
					sound = false;
				} else {
					sound = true;
					silent = false;
				}
			} else if ((mx >= (GameView.screenW / 2.0f)
					+ (GameView.sound.getHeight() / 2))
					&& (mx <= GameView.screenW)
					&& (my >= (GameView.GameHeight - GameView.sound.getHeight()))
					&& (my <= GameView.GameHeight + GameView.sound.getHeight()
							* .8)) {
							mx=0;
						my=0;
				highscoreclick = true;
			}
		}
	}

	/**
	 * Draws the help page over the bgr image: a bold title, then one line of Start.HelpText per
	 * segment.
	 */
	public void DrawHelp(Canvas canvas) {

		Paint paint = new Paint();

		paint.setStyle(Paint.Style.FILL);
		paint.setTextSize(GameView.GameHeight / 11);
		paint.setAntiAlias(true);
		paint.setTypeface(Start.Boldresulttext);
		paint.setColor(Color.BLACK);
		canvas.drawBitmap(GameView.bgr, 0, 0, null);
		canvas.drawText(Start.Help, (int) (GameView.screenW * .2),
				GameView.GameHeight / 9, paint);

		Paint paint1 = new Paint();
		paint1.setStyle(Paint.Style.FILL);
		paint1.setTextSize(GameView.GameHeight / 32);

		paint1.setAntiAlias(true);
		paint1.setTypeface(Start.resulttext);
		paint1.setColor(Color.BLACK);
		// help text lines are separated by the character '9'
		String[] lines = Start.HelpText.split("9");
		// The first baseline sits at GameHeight/9 plus a tenth of the width, and each following
		// line adds one line height (descent minus ascent). Every y is then scaled by 1.2, which
		// widens the gaps too. With GameHeight 900 and width 600, the first line lands at 192.
		float yoffset = (float) (GameView.GameHeight / 9 + (GameView.screenW * 0.1));

		float xoffset = (int) (GameView.screenW * 0.1);
		canvas.drawText(lines[0], xoffset, (float) (yoffset * 1.2), paint1);
		for (int i = 1; i < lines.length; ++i) {
			yoffset = yoffset + (-paint1.ascent() + paint1.descent());
			canvas.drawText(lines[i], xoffset, (float) (yoffset * 1.2), paint1);
		}
	}

	/**
	 * The paints are reconfigured on every call. Each drawText uses the size set last, so the
	 * order of the size calls decides each label's size. Every label is stroked and then filled at
	 * the same point to give an outline.
	 */
	public void drawMenu(Canvas canvas) {

		stpaint.setTextSize(GameView.GameHeight / 15);
		stpaint.setAntiAlias(true);
		stpaint.setSubpixelText(true);
		stpaint.setTypeface(Start.resulttext);
		stpaint.setStyle(Paint.Style.STROKE);
		stpaint.setStrokeWidth(2);
		stpaint.setColor(GameView.newctx.getResources().getColor(
				R.color.strokeColor));

		withoutStroke.setTextSize(GameView.GameHeight / 15);
		withoutStroke.setAntiAlias(true);
		withoutStroke.setSubpixelText(true);
		withoutStroke.setTypeface(Start.resulttext);
		withoutStroke.setColor(GameView.newctx.getResources().getColor(
				R.color.FillColor));

		stpaint.setTextSize(GameView.GameHeight / 16);
		withoutStroke.setTextSize(GameView.GameHeight / 16);
		canvas.drawText(GameView.newctx.getString(R.string.play),
				(float) (GameView.screenW * .36 + 10), (float)(GameView.screenH * .32), stpaint);
		canvas.drawText(GameView.newctx.getString(R.string.play),
				(float) (GameView.screenW * .36 + 10), (float)(GameView.screenH * .32), withoutStroke);
		// A more-apps label longer than 15 characters is drawn at a twenty-sixth of GameHeight
		// instead of a twentieth.
		if(GameView.newctx.getString(R.string.moreapps).length()>15){
			stpaint.setTextSize(GameView.GameHeight / 26);
			withoutStroke.setTextSize(GameView.GameHeight / 26);
		}else{
			stpaint.setTextSize(GameView.GameHeight / 20);
			withoutStroke.setTextSize(GameView.GameHeight / 20);
		}

		canvas.drawText(GameView.newctx.getString(R.string.moreapps),
				(float) (-30 + GameView.screenW * .36), (float) (GameView.screenH * .5),
				stpaint);
		canvas.drawText(GameView.newctx.getString(R.string.moreapps),
				(float) (-30 + GameView.screenW * .36), (float) (GameView.screenH * .5),
				withoutStroke);
		// The size goes back to a sixteenth before About and Help, because the more-apps branch
		// changed it.
		stpaint.setTextSize(GameView.GameHeight / 16);
		withoutStroke.setTextSize(GameView.GameHeight / 16);
		canvas.drawText(GameView.newctx.getString(R.string.about),
				(float) (-10 + GameView.screenW * .36), (float) (GameView.screenH * .68),
				stpaint);
		canvas.drawText(GameView.newctx.getString(R.string.about),
				(float) (-10 + GameView.screenW * .36), (float) (GameView.screenH * .68),
				withoutStroke);
		canvas.drawText(GameView.newctx.getString(R.string.Help),
				(float) (GameView.screenW * .36+10), (float) (GameView.screenH * .85),
				stpaint);
		canvas.drawText(GameView.newctx.getString(R.string.Help),
				(float) (GameView.screenW * .36+10), (float) (GameView.screenH * .85),
				withoutStroke);
	}

}
