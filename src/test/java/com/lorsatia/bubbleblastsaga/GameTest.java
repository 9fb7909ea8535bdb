/*
 * Drives the real activities under Robolectric with native graphics and checks what the player
 * would see. open builds Start and finds its GameView. frames draws that view onto an offscreen
 * bitmap through a Canvas that records every drawText string. touch sends a down and an up, then
 * draws two frames. The game keeps its state in statics, so resetStatics puts them back before
 * each test, and some tests call it again mid-test to act as a fresh launch before open.
 * Assertions read drawn text, sampled pixels, started intents, dialogs and view.grid. craft and
 * group write or search the grid to set up known positions.
 */
package com.lorsatia.bubbleblastsaga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameTest {

	/**
	 * Pixel colours that the tests expect at sampled points.
	 */
	static final int LOCK = 0xFF616161, SOUND_ON = 0xFF43A047, SOUND_OFF = 0xFF9E9E9E;
	Start start;
	GameView view;
	Bitmap screen;
	/**
	 * Only the strings of the most recent frame, because frames clears the list before each draw.
	 */
	List<String> texts = new ArrayList<>();

	@Before
	public void resetStatics() {
		GameView.main = true;
		GameView.isLevelPageOpen = false;
		GameView.totalscore = 0;
		GameView.touch_element = -1;
		GameView.validLevelButtonPressed = false;
		Start.gameLevel = 0;
		Start.maingamelevel = 1;
		Start.PrevTotalScore = 0;
		Start.backbuttonpressed = false;
		Mainpage.aboutclick = Mainpage.helpclick = Mainpage.highscoreclick = false;
		Mainpage.isMainMenuPopup = Mainpage.silent = false;
		Mainpage.sound = true;
		LevelPage.flag = 0;
		UserName.userName = null;
	}

	void open() {
		start = Robolectric.buildActivity(Start.class).setup().get();
		// Takes the GameView as the first child of the parent of webView1, so it relies on that
		// layout order.
		view = (GameView) ((ViewGroup) start.findViewById(R.id.webView1).getParent()).getChildAt(0);
		frames(1);
	}

	void frames(int n) {
		// Made once, sized from screenW and screenH, so open's first frame can only run after
		// onSizeChanged.
		if (screen == null) {
			screen = Bitmap.createBitmap(GameView.screenW, GameView.screenH, Bitmap.Config.ARGB_8888);
		}
		Canvas canvas = new Canvas(screen) {
			@Override
			public void drawText(String text, float x, float y, Paint paint) {
				texts.add(text);
				super.drawText(text, x, y, paint);
			}
		};
		for (int k = 0; k < n; k++) {
			texts.clear();
			view.draw(canvas);
		}
	}

	void touch(float x, float y) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
		// Two frames: level select acts on a touch only while drawing the following frame, and the
		// second frame shows the result.
		frames(2);
	}

	void menu(double part) {
		// part is a fraction of GameHeight at the horizontal middle. The tests use 0.27 for Play,
		// 0.43 for More apps, 0.58 for About and 0.74 for Help.
		touch(GameView.screenW / 2f, (float) (GameView.GameHeight * part));
	}

	// a cell of the 10 x 7 grid of level select
	void levelCell(int row, int col) {
		// Matches GameView's touch_element arithmetic: rows of (GameHeight - 2 * advHeight) / 10
		// and seven columns.
		float rowH = (GameView.GameHeight - 2 * GameView.advHeight) / 10f;
		touch((col + 0.5f) * GameView.screenW / 7, (row + 0.5f) * rowH);
	}

	int levelCellPixel(int row, int col) {
		float rowH = (GameView.GameHeight - 2 * GameView.advHeight) / 10f;
		return screen.getPixel((int) ((col + 0.5f) * GameView.screenW / 7), (int) ((row + 0.5f) * rowH));
	}

	// touches a ball and lets the balls above fall
	void ball(int i, int j) {
		touch((j + 0.5f) * GameView.ballW, GameView.infobar.getHeight() + (i + 0.5f) * GameView.ballH);
		// The longest fall is 9 rows at a third of a row per frame, so 27 frames, within the limit
		// of 40.
		for (int k = 0; k < 40 && view.falling; k++) {
			frames(1);
		}
	}

	int panelPixel(int button) {
		// Samples 4 px in from the left edge at mid-height, where the button bitmap is drawn.
		return screen.getPixel(view.panelButtons[button].left + 4, view.panelButtons[button].centerY());
	}

	void key(int code) {
		start.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
		frames(1);
	}

	Intent started() {
		// Each call removes and returns one started intent, or returns null when none is left.
		return shadowOf(start).getNextStartedActivity();
	}

	// first cell with a neighbour of its colour, or null
	int[] group() {
		for (int i = 0; i < GameView.Row_Count; i++) {
			for (int j = 0; j < GameView.Col_Count; j++) {
				int c = view.grid[i][j];
				if (c >= 0 && ((i + 1 < GameView.Row_Count && view.grid[i + 1][j] == c)
						|| (j + 1 < GameView.Col_Count && view.grid[i][j + 1] == c))) {
					return new int[] { i, j };
				}
			}
		}
		return null;
	}

	int count(int[][] cells, boolean burst) {
		int n = 0;
		for (int[] row : cells) {
			for (int c : row) {
				// Explode cells count while not -1, so cells whose animation already ran down to 0
				// still count. Grid cells count only when they hold a ball.
				n += (burst ? c != -1 : c >= 0) ? 1 : 0;
			}
		}
		return n;
	}

	// only a run of n of colour 2 from the bottom left, a single ball of colour 0 on it, and a
	// pair of colour 3 at the bottom right
	void craft(int n) {
		// The pair of 3s keeps a group on the board, so bursting the run never ends the level. The
		// lone 0 falls into the bottom-left cell. n must stay below Col_Count - 1, or the run
		// reaches the 3s.
		for (int[] row : view.grid) {
			Arrays.fill(row, -1);
		}
		int bottom = GameView.Row_Count - 1, right = GameView.Col_Count - 1;
		for (int j = 0; j < n; j++) {
			view.grid[bottom][j] = 2;
		}
		view.grid[bottom - 1][0] = 0;
		view.grid[bottom][right] = view.grid[bottom - 1][right] = 3;
	}

	void startLevel1() {
		open();
		menu(0.27);
		// Cell (1, 1) is touch_element 8, the first level on page 0.
		levelCell(1, 1);
		assertEquals(1, Start.gameLevel);
	}

	void idle(int millis) throws InterruptedException {
		// Each step advances the paused main looper by 50 ms and also sleeps for real, so both
		// posted messages and work that waits on wall-clock time move on.
		for (int t = 0; t < millis; t += 50) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(50);
		}
	}

	@Test
	public void splashFillsTheBarThenOpensStartAndASecondSplashStartsOver() throws Exception {
		// The second run checks that a new Splash starts its bar over. It polls up to 200 times at
		// 50 ms for the hand-over to Start.
		for (int run = 0; run < 2; run++) {
			Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
			ProgressBar bar = splash.findViewById(R.id.progressBar);
			idle(500);
			assertNull(shadowOf(splash).getNextStartedActivity());
			assertTrue(bar.getProgress() > 0 && bar.getProgress() < 50);
			Intent next = null;
			for (int t = 0; next == null && t < 200; t++) {
				idle(50);
				next = shadowOf(splash).getNextStartedActivity();
			}
			assertEquals(Start.class.getName(), next.getComponent().getClassName());
			assertEquals(100, bar.getProgress());
			assertTrue(splash.isFinishing());
		}
	}

	@Test
	public void backOnTheSplashAsksNoGoesOnAndYesClosesWithoutStart() throws Exception {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		ProgressBar bar = splash.findViewById(R.id.progressBar);
		// Back shows the exit question. The neutral button lets the bar keep filling, and the
		// positive button finishes Splash without starting Start.
		splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you want to Exit? ", shadowOf(ask).getMessage().toString());
		ask.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		int before = bar.getProgress();
		idle(300);
		assertTrue(bar.getProgress() > before);
		splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(500);
		assertTrue(splash.isFinishing());
		assertNull(shadowOf(splash).getNextStartedActivity());
	}

	@Test
	public void mainMenuOpensEachScreenAndBackClosesIt() {
		open();
		assertTrue(texts.contains("Play") && texts.contains("More apps") && texts.contains("About"));
		menu(0.43);
		Intent more = started();
		assertEquals(Intent.ACTION_VIEW, more.getAction());
		assertEquals(Defaultdata.defaultUrl, more.getDataString());
		menu(0.58);
		assertEquals(0xFF00695C, screen.getPixel(GameView.screenW / 2, GameView.GameHeight / 2));
		key(KeyEvent.KEYCODE_BACK);
		menu(0.74);
		assertTrue(texts.contains("Help") && texts.contains("Bigger groups score more."));
		key(KeyEvent.KEYCODE_BACK);
		assertFalse(Mainpage.helpclick);
		int icon = GameView.sound.getHeight();
		// The sound toggle sits at the bottom middle, and a touch there switches its icon and the
		// two flags.
		assertEquals(SOUND_ON, screen.getPixel(GameView.screenW / 2, GameView.GameHeight - icon / 2));
		touch(GameView.screenW / 2f, GameView.GameHeight - icon / 2f);
		assertEquals(SOUND_OFF, screen.getPixel(GameView.screenW / 2, GameView.GameHeight - icon / 2));
		assertTrue(Mainpage.silent && !Mainpage.sound);
		// The bottom-right corner opens the high-score panel, which back closes.
		touch(GameView.screenW * 0.9f, GameView.GameHeight - 5);
		assertTrue(texts.contains(start.getString(R.string.NoHighScore)));
		key(KeyEvent.KEYCODE_BACK);
		assertFalse(texts.contains(start.getString(R.string.NoHighScore)));
		menu(0.27);
		assertTrue(GameView.isLevelPageOpen);
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void popupContinuesTheLevelOrStartsANewGame() {
		// Saved progress at level 3 with 6000 points makes Play open the popup instead of level
		// select.
		RuntimeEnvironment.getApplication().getSharedPreferences("Start", Context.MODE_PRIVATE).edit()
				.putString("currentLevel", "3").putString("TotalScore", "6000").commit();
		open();
		menu(0.27);
		assertTrue(Mainpage.isMainMenuPopup && texts.contains(" Continue"));
		// Touches the popup's Continue button, which resumes at the saved level and total.
		touch(GameView.screenW * 0.2f + 5, GameView.screenH * 0.4f + 5);
		frames(1);
		assertTrue(texts.contains("Level: 3") && texts.contains("Total: 6000"));
		key(KeyEvent.KEYCODE_BACK);
		// The first back returns to level select and the second to the main menu.
		key(KeyEvent.KEYCODE_BACK);
		assertTrue(GameView.main);

		open();
		menu(0.27);
		// New game clears the total and relocks every level above 1.
		touch(GameView.screenW * 0.2f + 5, GameView.screenH * 0.6f + 5);
		assertTrue(GameView.isLevelPageOpen);
		assertEquals(0, GameView.totalscore);
		assertEquals(1, Start.maingamelevel);
		assertEquals(LOCK, levelCellPixel(1, 3));
	}

	@Test
	public void levelSelectTurnsPagesAndStartsOnlyUnlockedLevels() {
		// Levels up to 15 are unlocked, so page 1 (from level 16 on) shows every cell locked.
		RuntimeEnvironment.getApplication().getSharedPreferences("Start", Context.MODE_PRIVATE).edit()
				.putString("currentLevel", "15").commit();
		open();
		menu(0.27);
		float arrowY = (GameView.GameHeight - 2 * GameView.advHeight) / 2f + 5;
		touch(GameView.screenW - 5, arrowY);
		assertEquals(1, LevelPage.flag);
		assertFalse(texts.contains("16"));
		assertEquals(LOCK, levelCellPixel(1, 1));
		levelCell(1, 1);
		assertTrue(GameView.isLevelPageOpen);
		touch(GameView.screenW - 5, arrowY);
		touch(GameView.screenW - 5, arrowY);
		assertEquals(2, LevelPage.flag);
		// Three left presses from page 2 show that flag stops at 0.
		touch(5, arrowY);
		touch(5, arrowY);
		touch(5, arrowY);
		assertEquals(0, LevelPage.flag);
		assertTrue(texts.contains("12") && texts.contains("15"));
		// Cell (7, 5) is k = 11 on page 0, so level 12. Cell (9, 5) below is k = 14, level 15.
		levelCell(7, 5);
		assertTrue(texts.contains("Level: 12"));
		key(KeyEvent.KEYCODE_BACK);
		frames(1);
		assertTrue(GameView.isLevelPageOpen);
		levelCell(9, 5);
		assertTrue(texts.contains("Level: 15"));
		key(KeyEvent.KEYCODE_BACK);
		frames(1);
		key(KeyEvent.KEYCODE_BACK);
		assertTrue(GameView.main);
	}

	@Test
	public void checkTouchTakesEveryDrawnLevelCell() {
		LevelPage page = new LevelPage();
		page.unlockedLevelNo = 45;
		for (LevelPage.flag = 0; LevelPage.flag < 3; LevelPage.flag++) {
			for (int k = 0; k < 15; k++) {
				// The 15 levels of a page sit in rows 1, 3, 5, 7, 9 and columns 1, 3, 5, so k maps
				// to level flag * 15 + k + 1.
				GameView.touch_element = (2 * (k / 3) + 1) * 7 + 2 * (k % 3) + 1;
				Start.gameLevel = 0;
				page.checkTouch();
				assertEquals(LevelPage.flag * 15 + k + 1, Start.gameLevel);
			}
		}
		page.unlockedLevelNo = 11;
		LevelPage.flag = 0;
		// 54 is row 7, column 5, which is level 12, above the 11 unlocked, so gameLevel stays 0.
		GameView.touch_element = 54;
		Start.gameLevel = 0;
		page.checkTouch();
		assertEquals(0, Start.gameLevel);
	}

	@Test
	public void playingBurstsGroupsUntilTheLevelIsWonAndTheNextStaysUnlocked() throws Exception {
		startLevel1();
		assertTrue(texts.contains("Target: 500") && texts.contains("Score: 0"));
		SoundPool pool = soundPool();
		int[] at = group();
		int balls = count(view.grid, false);
		ball(at[0], at[1]);
		int burst = count(Explode.store_explode, true);
		assertTrue(burst >= 2);
		assertEquals(balls - burst, count(view.grid, false));
		assertTrue(texts.contains("Score: " + Score.localscore) && texts.contains("Total: " + Score.localscore));
		assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.burst));
		// No column may have an empty cell under a ball once the packing is done.
		for (int j = 0; j < GameView.Col_Count; j++) {
			for (int i = 1; i < GameView.Row_Count; i++) {
				assertFalse(view.grid[i - 1][j] >= 0 && view.grid[i][j] < 0);
			}
		}
		// Bursts the first group found until none is left, stopping after 80 bursts.
		for (int t = 0; t < 80 && (at = group()) != null; t++) {
			ball(at[0], at[1]);
		}
		assertTrue(view.levelOver && view.levelScore >= 500);
		assertEquals(0xFF2E7D32, panelPixel(1));
		assertNull(started());
		touch(view.panelButtons[1].centerX(), view.panelButtons[1].centerY());
		frames(1);
		assertTrue(texts.contains("Level: 2"));
		key(KeyEvent.KEYCODE_BACK);
		frames(1);
		assertNotEquals(LOCK, levelCellPixel(1, 3));
		key(KeyEvent.KEYCODE_BACK);
		key(KeyEvent.KEYCODE_BACK);
		// Button01 of the exit dialog closes Start and saves progress. resetStatics and open then
		// act as a relaunch that must still show level 2 unlocked.
		ShadowDialog.getLatestDialog().findViewById(R.id.Button01).performClick();
		resetStatics();
		open();
		menu(0.27);
		assertNotEquals(LOCK, levelCellPixel(1, 3));
	}

	SoundPool soundPool() throws Exception {
		// mSoundPool is private, so it is read by reflection to check which sounds were played.
		Field field = SoundManager.class.getDeclaredField("mSoundPool");
		field.setAccessible(true);
		return (SoundPool) field.get(view.objSoundManager);
	}

	@Test
	public void groupsScoreBySizeAndSoundOnlyWhenOn() throws Exception {
		startLevel1();
		int[][] sizes = { { 2, 25 }, { 3, 50 }, { 4, 100 }, { 6, 300 } };
		int total = 0, bottom = GameView.Row_Count - 1;
		for (int[] size : sizes) {
			craft(size[0]);
			ball(bottom, 0);
			assertEquals(size[1], Score.localscore);
			total += size[1];
			assertEquals(total, GameView.totalscore);
			assertEquals(0, view.grid[bottom][0]);
		}
		craft(2);
		// The lone 0 above the run has no neighbour of its colour, so touching it scores nothing.
		// The five balls of the two pairs and the single stay.
		ball(bottom - 1, 0);
		assertEquals(total, GameView.totalscore);
		assertEquals(5, count(view.grid, false));
		shadowOf(soundPool()).clearPlayed();
		Mainpage.sound = false;
		ball(bottom, 0);
		assertFalse(shadowOf(soundPool()).wasResourcePlayed(R.raw.burst));
		assertFalse(view.levelOver);
	}

	void loseLevel() {
		// Bursting both pairs leaves only the single 0 and 50 points, under the 500 target, so the
		// level ends lost.
		craft(2);
		ball(GameView.Row_Count - 1, 0);
		ball(GameView.Row_Count - 1, GameView.Col_Count - 1);
		assertTrue(view.levelOver);
	}

	@Test
	public void aLostLevelAsksANameThatTheMenuThenShows() throws Exception {
		startLevel1();
		loseLevel();
		Intent ask = started();
		assertEquals(UserName.class.getName(), ask.getComponent().getClassName());
		assertNotEquals(0xFF2E7D32, panelPixel(1));
		touch(view.panelButtons[1].centerX(), view.panelButtons[1].centerY());
		assertTrue(view.levelOver);

		// An empty name is stored as "NA", and a longer name is cut to its first ten letters.
		String[][] names = { { "", "NA" }, { "Maximiliansson", "Maximilian" } };
		for (String[] name : names) {
			GameView.totalscore = 1025;
			UserName.userName = null;
			UserName screen = Robolectric.buildActivity(UserName.class, ask).setup().get();
			assertEquals("1025", ((TextView) screen.findViewById(R.id.tv02)).getText().toString());
			((EditText) screen.findViewById(R.id.enterName)).setText(name[0]);
			screen.findViewById(R.id.submitButton).performClick();
			// Waits about a second at most for userName to be set after submit.
			for (int t = 0; UserName.userName == null && t < 100; t++) {
				Thread.sleep(10);
			}
			assertEquals(name[1], UserName.userName);
			assertEquals(0, GameView.totalscore);
			assertTrue(screen.isFinishing());
		}
		touch(view.panelButtons[0].centerX(), view.panelButtons[0].centerY());
		// Replay fills every cell again.
		assertEquals(GameView.Row_Count * GameView.Col_Count, count(view.grid, false));
		loseLevel();
		touch(view.panelButtons[2].centerX(), view.panelButtons[2].centerY());
		touch(GameView.screenW * 0.9f, GameView.GameHeight - 5);
		assertTrue(texts.contains("Maximilian  1025"));
	}

	@Test
	public void progressIsSavedOnAKeyAndLoadedByANewStart() {
		open();
		Start.gameLevel = 7;
		GameView.totalscore = 1234;
		// A volume key on the main menu saves progress, which the next open reads back.
		key(KeyEvent.KEYCODE_VOLUME_DOWN);
		resetStatics();
		open();
		assertEquals(7, Start.gameLevel);
		assertEquals(7, Start.maingamelevel);
		assertEquals(1234, GameView.totalscore);
		assertEquals(1234, Start.PrevTotalScore);
	}

	@Test
	public void exitDialogShowsTheTotalAndItsButtonsWork() {
		open();
		GameView.totalscore = 300;
		key(KeyEvent.KEYCODE_BACK);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("Your score: 300", shadowOf(dialog).getTitle().toString());
		// Button02 only dismisses the dialog. Button03 opens the store page of this package,
		// because RateUrl is empty. Button01 finishes Start and saves the total.
		dialog.findViewById(R.id.Button02).performClick();
		assertFalse(dialog.isShowing() || start.isFinishing());
		key(KeyEvent.KEYCODE_BACK);
		ShadowDialog.getLatestDialog().findViewById(R.id.Button03).performClick();
		assertEquals("https://play.google.com/store/apps/details?id=com.lorsatia.bubbleblastsaga",
				started().getDataString());
		key(KeyEvent.KEYCODE_BACK);
		ShadowDialog.getLatestDialog().findViewById(R.id.Button01).performClick();
		assertTrue(start.isFinishing());
		assertEquals("300", start.getPreferences(Context.MODE_PRIVATE).getString("TotalScore", null));
	}

	@Test
	public void volumeKeysDuringALevelChangeTheMusicVolume() {
		startLevel1();
		AudioManager audio = (AudioManager) start.getSystemService(Context.AUDIO_SERVICE);
		// Each volume key during a level moves music volume one step and leaves the level running.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		key(KeyEvent.KEYCODE_VOLUME_UP);
		assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		key(KeyEvent.KEYCODE_VOLUME_DOWN);
		assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertNotNull(view.grid);
	}

	@Test
	public void volumeKeysOnTheMenuAndLevelSelectGoOnToTheSystem() {
		open();
		Mainpage.helpclick = true;
		// Off a level, volume keys are not consumed and the screen state does not change.
		assertFalse(start.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		assertTrue(Mainpage.helpclick && GameView.main);
		key(KeyEvent.KEYCODE_BACK);
		menu(0.27);
		assertFalse(start.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
		assertTrue(GameView.isLevelPageOpen);
	}

	@Test
	public void theBottomAdStripOpensTheDefaultPage() {
		open();
		((ViewGroup) view.getParent()).getChildAt(2).performClick();
		assertEquals(Defaultdata.defaultUrl, started().getDataString());
	}
}
