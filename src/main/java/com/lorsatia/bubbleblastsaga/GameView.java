/*
 * Runs the whole game inside one View. onDraw picks a screen from the static flags main and
 * isLevelPageOpen: the main menu, level select or a level. It then calls invalidate, so frames
 * keep coming, and onTouchEvent sends each touch to the same screen. A level is a grid of ball
 * indices. A touch calls burst, which flood-fills the touched colour with collect, scores the
 * group, packs each column downward and records how far each moved ball must fall. drawLevel then
 * animates that fall through fallAnimation. onSizeChanged must run before any drawing, because it
 * sets every size and loads every bitmap that the screens use.
 */
package com.lorsatia.bubbleblastsaga;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Random;

/**
 * The view of layout main: frame after frame it draws the screen that the static flags choose
 * (main menu, level select or the level), hands touches to that screen, and plays the level.
 */
public class GameView extends View {

	/**
	 * Kept so that burst can start UserName and drawHighScore can read string resources outside a
	 * method that has a context.
	 */
	public static Context newctx;
	/**
	 * Set by onSizeChanged. GameHeight is the view height minus the ad strip height.
	 */
	public static int screenW, screenH, GameHeight, advHeight;
	/**
	 * Explode sizes store_explode from these two values when its class is initialised, so changing
	 * them later would not resize that array.
	 */
	public static int Row_Count = 10, Col_Count = 8;
	public static int ballW, ballH;
	public static int totalscore = 0;
	/**
	 * A level-select cell as row * 7 + column, written by onTouchEvent; -1 means no pending touch.
	 */
	public static int touch_element = -1;
	public static boolean main = true;
	public static boolean isLevelPageOpen = false;
	public static boolean validLevelButtonPressed = false;
	public static boolean isLeftArrowPressed = false, isRightArrowPressed = false;
	public static Bitmap backgroundm, bgr, abouttext, sound, silent, play, btnnewgame, homeButton,
			home, arrow_left, arrow_left_press, arrow_right, arrow_right_press, blue_glow,
			blue_glow_off, number, infobar, resultimage, replay, next, animationimage;
	static final int[] ballIds = { R.drawable.ball1, R.drawable.ball2, R.drawable.ball3,
			R.drawable.ball4, R.drawable.ball5, R.drawable.ball6, R.drawable.ball7,
			R.drawable.ball8, R.drawable.ball9 };
	/**
	 * Indexed by the values held in grid, and scaled to one cell (ballW x ballH) in onSizeChanged.
	 */
	Bitmap[] balls = new Bitmap[ballIds.length];
	// colours in play on a level, frames that animationimage shows on a burst, and the mark of a
	// bursting cell
	static final int COLOURS = 4, EXPLODE_FRAMES = 5, BURST = -2;

	Mainpage objMainpage = new Mainpage();
	LevelPage objLevelPage = new LevelPage();
	ScoreDisplay objScoreDisplay = new ScoreDisplay();
	fallAnimation objFallAnimation = new fallAnimation();
	SoundManager objSoundManager = new SoundManager();
	Random random = new Random();
	Paint textPaint = new Paint();
	Paint panelPaint = new Paint();

	// the level: ball index of each cell (-1 empty), and how far each ball still has to fall
	int[][] grid;
	/**
	 * Pixels that each ball is still drawn above its cell. Each frame takes ballH / 3 off, so a
	 * ball that drops two rows needs six frames.
	 */
	float[][] drop;
	int levelScore, target;
	/**
	 * While falling is true, level touches are ignored. levelOver is set by burst once no pair of
	 * joined balls of one colour is left.
	 */
	boolean falling, levelOver;
	// replay, next and home on the result panel
	Rect[] panelButtons = new Rect[3];

	public GameView(Context context, AttributeSet attrs) {
		super(context, attrs);
		newctx = context;
		// Sound id 1 is the burst sound that burst plays.
		objSoundManager.initSounds(context);
		objSoundManager.addSound(1, R.raw.burst);
		textPaint.setAntiAlias(true);
		textPaint.setColor(Color.WHITE);
		panelPaint.setColor(Color.BLACK);
		panelPaint.setAlpha(200);
	}

	/**
	 * Decodes the resource again on every call and returns a copy scaled to exactly w x h.
	 */
	private Bitmap load(int id, int w, int h) {
		return Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), id), w, h,
				true);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Example: a 480 x 800 view with a 50 px ad strip gives GameHeight 750, an info bar 75
		// high, ballW 60 and ballH (750 - 75) / 10 = 67.
		screenW = w;
		screenH = h;
		advHeight = getResources().getDimensionPixelSize(R.dimen.adsHeight);
		GameHeight = h - advHeight;
		// rowH is the level-select row height. onTouchEvent uses the same height1 / 10 to map
		// touches, so the arrows line up with the rows.
		int rowH = (GameHeight - advHeight * 2) / 10, button = w / 5;
		infobar = load(R.drawable.infobar, w, GameHeight / 10);
		ballW = w / Col_Count;
		// The grid fills the height below the info bar, split into Row_Count rows.
		ballH = (GameHeight - infobar.getHeight()) / Row_Count;
		backgroundm = load(R.drawable.backgroundm, w, GameHeight);
		bgr = load(R.drawable.bgr, w, GameHeight);
		abouttext = load(R.drawable.abouttext, w, GameHeight);
		sound = load(R.drawable.sound, w / 8, w / 8);
		silent = load(R.drawable.silent, w / 8, w / 8);
		play = load(R.drawable.play, w * 3 / 5, h * 3 / 20);
		btnnewgame = load(R.drawable.btnnewgame, w * 3 / 5, h * 3 / 20);
		// the popup's new-game button is touched where btnnewgame is drawn
		homeButton = btnnewgame;
		arrow_left = load(R.drawable.arrow_left, w / 9, rowH);
		arrow_left_press = load(R.drawable.arrow_left_press, w / 9, rowH);
		arrow_right = load(R.drawable.arrow_right, w / 9, rowH);
		arrow_right_press = load(R.drawable.arrow_right_press, w / 9, rowH);
		blue_glow = load(R.drawable.blue_glow, w / 20, w / 20);
		blue_glow_off = load(R.drawable.blue_glow_off, w / 20, w / 20);
		number = load(R.drawable.number, ballW * 5, ballH);
		resultimage = load(R.drawable.resultimage, w * 4 / 5, GameHeight / 2);
		replay = load(R.drawable.replay, button, button);
		next = load(R.drawable.next, button, button);
		home = load(R.drawable.home, button, button);
		animationimage = load(R.drawable.animationimage, ballW, ballH);
		for (int k = 0; k < balls.length; k++) {
			balls[k] = load(ballIds[k], ballW, ballH);
		}
		// The three panel buttons are each a fifth of the width. Their left edges sit at 3/20,
		// 8/20 and 13/20 of the width, and they share one top edge: three quarters down the game
		// area, less one and a quarter buttons.
		int top = GameHeight * 3 / 4 - button * 5 / 4;
		for (int k = 0; k < panelButtons.length; k++) {
			int left = w * (3 + 5 * k) / 20;
			panelButtons[k] = new Rect(left, top, left + button, top + button);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// back during a level returns to level select
		if (Start.backbuttonpressed) {
			Start.backbuttonpressed = false;
			isLevelPageOpen = true;
		}
		if (main) {
			// Dropping the grid here makes the next visit to a level build a fresh one in
			// newLevel.
			grid = null;
			objMainpage.main_canvas(canvas);
			if (Mainpage.highscoreclick) {
				drawHighScore(canvas);
			}
			if (Mainpage.isMainMenuPopup) {
				objMainpage.objMainPagePopup.popUp_Canvas(canvas);
			}
		} else if (isLevelPageOpen) {
			grid = null;
			objLevelPage.levelPage(canvas, newctx, balls);
			// a touch is taken by the checkTouch of the frame after it
			touch_element = -1;
			// Once a level button counts as valid, the next frame falls through to the level
			// branch, where the null grid triggers newLevel.
			if (validLevelButtonPressed) {
				validLevelButtonPressed = false;
				isLevelPageOpen = false;
			}
		} else {
			if (grid == null) {
				newLevel();
			}
			drawLevel(canvas);
		}
		// Asks for another frame at once, so onDraw runs as a loop for as long as the view is
		// shown.
		invalidate();
	}

	private void drawHighScore(Canvas canvas) {
		canvas.drawRect(0, GameHeight / 3, screenW, GameHeight * 2 / 3, panelPaint);
		textPaint.setTypeface(Start.resulttext);
		textPaint.setTextSize(GameHeight / 20);
		// A null userName means no high score has been recorded.
		String text = UserName.userName == null ? newctx.getString(R.string.NoHighScore)
				: UserName.userName + "  " + UserName.score_;
		canvas.drawText(text, screenW / 10, GameHeight / 2, textPaint);
	}

	void newLevel() {
		grid = new int[Row_Count][Col_Count];
		drop = new float[Row_Count][Col_Count];
		// each level takes its colours from another part of the ball bitmaps
		for (int i = 0; i < Row_Count; i++) {
			for (int j = 0; j < Col_Count; j++) {
				// The four colours start at gameLevel and wrap: level 7 uses ball indices 7, 8, 0
				// and 1.
				grid[i][j] = (Start.gameLevel + random.nextInt(COLOURS)) % balls.length;
			}
		}
		Explode.clear();
		ScoreDisplay.alpha = 0;
		levelScore = 0;
		// Level 1 needs 500 points, and each later level needs 50 more (level 3 needs 600).
		target = 500 + 50 * (Start.gameLevel - 1);
		falling = false;
		levelOver = false;
	}

	private void drawLevel(Canvas canvas) {
		canvas.drawBitmap(bgr, 0, 0, null);
		canvas.drawBitmap(infobar, 0, 0, null);
		int barH = infobar.getHeight();
		textPaint.setTypeface(Start.resulttext);
		textPaint.setTextSize(barH / 3);
		canvas.drawText(Start.LevelText + ": " + Start.gameLevel, screenW / 50, barH * 2 / 5, textPaint);
		canvas.drawText(Start.TargetText + ": " + target, screenW / 2, barH * 2 / 5, textPaint);
		canvas.drawText(Start.ScoreText + ": " + levelScore, screenW / 50, barH * 17 / 20, textPaint);
		canvas.drawText(Start.TotalScore + ": " + totalscore, screenW / 2, barH * 17 / 20, textPaint);

		// Recomputed every frame, so falling turns false on the first frame in which no drop is
		// left.
		falling = false;
		for (int i = 0; i < Row_Count; i++) {
			for (int j = 0; j < Col_Count; j++) {
				int x = j * ballW, y = barH + i * ballH;
				if (grid[i][j] >= 0 && drop[i][j] > 0) {
					// A falling ball is not drawn in its cell. It is queued for DrawFalling at
					// drop pixels above the cell, and drop is cut by a third of a row until it
					// reaches 0.
					fallAnimation.fallingBalls.add(new BallRectangle(x, y - drop[i][j], balls[grid[i][j]]));
					drop[i][j] = Math.max(0, drop[i][j] - ballH / 3f);
					falling |= drop[i][j] > 0;
				} else if (grid[i][j] >= 0) {
					canvas.drawBitmap(balls[grid[i][j]], x, y, null);
				}
				// Each burst cell shows animationimage for EXPLODE_FRAMES frames, counting down to
				// 0.
				if (Explode.store_explode[i][j] > 0) {
					canvas.drawBitmap(animationimage, x, y, null);
					Explode.store_explode[i][j]--;
				}
			}
		}
		objFallAnimation.DrawFalling(canvas);
		if (ScoreDisplay.alpha > 0) {
			objScoreDisplay.score(canvas);
		}
		// The result panel waits until every ball has landed, just as onTouchEvent ignores touches
		// while falling is true.
		if (levelOver && !falling) {
			canvas.drawBitmap(resultimage, screenW / 10, GameHeight / 4, null);
			textPaint.setTextSize(GameHeight / 18);
			canvas.drawText(Start.ScoreText + ": " + levelScore, screenW / 5, GameHeight * 3 / 8, textPaint);
			canvas.drawText(Start.TargetText + ": " + target, screenW / 5, GameHeight / 2, textPaint);
			// The next button is drawn only when the target is met. onTouchEvent likewise accepts
			// index 1 only under that condition.
			Bitmap[] buttons = { replay, levelScore >= target ? next : null, home };
			for (int k = 0; k < buttons.length; k++) {
				if (buttons[k] != null) {
					canvas.drawBitmap(buttons[k], panelButtons[k].left, panelButtons[k].top, null);
				}
			}
		}
	}

	/**
	 * Bursts the group of joined balls of one colour at row i, column j when it holds two or
	 * more, scores it, lets the balls above fall into the gap and ends the level when no group
	 * is left.
	 */
	void burst(int i, int j) {
		int colour = grid[i][j];
		if (colour < 0) {
			return;
		}
		// collect has already marked the cells BURST, so a lone ball has to get its colour back.
		int n = collect(i, j, colour);
		if (n < 2) {
			grid[i][j] = colour;
			return;
		}
		// Points grow with group size: 2 balls give 25, 3 give 50, 4 give 100 and 6 give 300.
		Score.localscore = n == 2 ? 25 : n == 3 ? 50 : 100 * (n - 3);
		levelScore += Score.localscore;
		totalscore += Score.localscore;
		ScoreDisplay.move = 0;
		ScoreDisplay.alpha = 255;
		if (Mainpage.sound) {
			objSoundManager.playSound(1);
		}
		// Clears the marks of the previous burst, so only this burst animates.
		Explode.clear();
		// Each column is scanned from the bottom up, with bottom as the lowest free row. Burst
		// cells are emptied and marked to explode, and each ball moves down to bottom. Example:
		// bursts at rows 9 and 8 and a ball at row 7 move that ball to row 9 with a drop of 2 *
		// ballH.
		for (int c = 0; c < Col_Count; c++) {
			int bottom = Row_Count - 1;
			for (int r = Row_Count - 1; r >= 0; r--) {
				if (grid[r][c] == BURST) {
					Explode.store_explode[r][c] = EXPLODE_FRAMES;
					grid[r][c] = -1;
				} else if (grid[r][c] >= 0) {
					if (r != bottom) {
						grid[bottom][c] = grid[r][c];
						grid[r][c] = -1;
						drop[bottom][c] = (bottom - r) * ballH;
					}
					bottom--;
				}
			}
		}
		// Blocks touches until drawLevel finds every drop at 0.
		falling = true;
		levelOver = !hasGroup();
		if (levelOver && levelScore >= target) {
			// A won level unlocks the next one by raising maingamelevel. A lost level starts
			// UserName to ask for a name.
			Start.maingamelevel = Math.max(Start.maingamelevel, Start.gameLevel + 1);
		} else if (levelOver) {
			newctx.startActivity(new Intent(newctx, UserName.class));
		}
	}

	// Marks the group of the given colour joined to row i, column j as BURST and counts it.
	private int collect(int i, int j, int colour) {
		// Returns 0 outside the grid or on another colour. Each cell is marked BURST before the
		// recursion, and BURST never equals a colour of 0 or more, so no cell is counted twice.
		if (i < 0 || j < 0 || i >= Row_Count || j >= Col_Count || grid[i][j] != colour) {
			return 0;
		}
		grid[i][j] = BURST;
		return 1 + collect(i + 1, j, colour) + collect(i - 1, j, colour)
				+ collect(i, j + 1, colour) + collect(i, j - 1, colour);
	}

	/**
	 * Checking only the neighbour below and the neighbour to the right covers every joined pair
	 * exactly once.
	 */
	boolean hasGroup() {
		for (int i = 0; i < Row_Count; i++) {
			for (int j = 0; j < Col_Count; j++) {
				if (grid[i][j] >= 0 && ((i + 1 < Row_Count && grid[i + 1][j] == grid[i][j])
						|| (j + 1 < Col_Count && grid[i][j + 1] == grid[i][j]))) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int x = (int) event.getX(), y = (int) event.getY();
		boolean down = event.getAction() == MotionEvent.ACTION_DOWN;
		if (main) {
			if (Mainpage.isMainMenuPopup) {
				objMainpage.objMainPagePopup.onTouchEvent(event);
			} else {
				objMainpage.onTouchEvent(event);
			}
		} else if (isLevelPageOpen) {
			// Same area as rowH * 10 in onSizeChanged. The arrows sit at its vertical middle.
			float height1 = GameHeight - advHeight * 2;
			boolean held = down || event.getAction() == MotionEvent.ACTION_MOVE;
			// The arrow press states hold on down and move, and clear on any other action.
			boolean onArrows = held && y >= height1 / 2 && y <= height1 / 2 + arrow_left.getHeight();
			isLeftArrowPressed = onArrows && x <= arrow_left.getWidth();
			isRightArrowPressed = onArrows && x >= screenW - arrow_right.getWidth();
			if (down && isLeftArrowPressed) {
				// LevelPage.flag stays within 0 to 2, one step per press.
				LevelPage.flag = Math.max(0, LevelPage.flag - 1);
			} else if (down && isRightArrowPressed) {
				LevelPage.flag = Math.min(2, LevelPage.flag + 1);
			} else if (down) {
				// Example: a 480-wide screen with height1 650 has rows 65 high, so a touch at
				// (100, 140) gives row 2, column 100 * 7 / 480 = 1, and touch_element 15.
				touch_element = (int) (y / (height1 / 10)) * 7 + x * 7 / screenW;
			}
		} else if (down && grid != null && !falling) {
			if (levelOver) {
				if (panelButtons[0].contains(x, y)) {
					// With grid null, the next frame calls newLevel for the same gameLevel. Next
					// does the same for gameLevel + 1, and home lets onDraw draw the main menu.
					grid = null;
				} else if (levelScore >= target && panelButtons[1].contains(x, y)) {
					Start.gameLevel++;
					grid = null;
				} else if (panelButtons[2].contains(x, y)) {
					main = true;
				}
			} else if (y >= infobar.getHeight() && y < infobar.getHeight() + Row_Count * ballH) {
				// Turns the pixel into a row (counted below the info bar) and a column.
				burst((y - infobar.getHeight()) / ballH, x / ballW);
			}
		}
		// Returning true for every event keeps the move and up events of a gesture coming to this
		// view.
		return true;
	}
}
