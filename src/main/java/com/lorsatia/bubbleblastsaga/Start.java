/*
 * Launcher activity that prepares shared game data and routes key presses between the game's
 * screens. onCreate sets up a fullscreen, always-on window, starts the ad SDK, loads the layout,
 * restores the saved level and total score through getState, and fills static strings and
 * typefaces that other classes read. onKeyDown saves state on every press and, going by static
 * flags in Mainpage and GameView, closes an open panel, returns to the main menu or shows an exit
 * dialog whose Yes button calls exit. exit saves again, recycles GameView's shared bitmaps and
 * finishes.
 */
package com.lorsatia.bubbleblastsaga;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.util.Timer;
import java.util.TimerTask;

public class Start extends Activity {

	/**
	 * Highest level reached as restored from preferences; saveState writes it back when gameLevel
	 * isn't higher.
	 */
	public static int maingamelevel = 1;

	private String UserAgent;
	private Handler handler = new Handler();

	AudioManager audio;
	ImageView imgAdsBottom;

	public static int PrevTotalScore = 0;
	/**
	 * Level restored in getState; saveState stores it instead of maingamelevel when it is larger.
	 */
	public static int gameLevel;
	int ScreenWidth;
	public static Typeface resulttext;
	public static Typeface Boldresulttext;
	public static String ScoreText, LevelText, TargetText, HelpText, Help;
	public static String TotalScore;
	/**
	 * Set when back is pressed outside the main menu and the level page.
	 */
	public static boolean backbuttonpressed = false;
	public static boolean homeispaused = false;

	String defaultUrl = Defaultdata.defaultUrl;
	boolean isDBottomTarget = false;
	boolean infoclicked = false;

	WebView mwebView;
	private StartAppAd startAppAd = new StartAppAd(this);

	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);

		setContentView(R.layout.main);
		
		audio = (AudioManager) getSystemService(AUDIO_SERVICE);
		mwebView = (WebView) findViewById(R.id.webView1);

				
		// Runs before the strings and typefaces load, so GameView.totalscore holds the saved total
		// once onCreate ends.
		getState();

		ScreenWidth = this.getResources().getDisplayMetrics().widthPixels;

		ScoreText = this.getString(R.string.Score);
		TargetText = this.getString(R.string.Target);
		LevelText = this.getString(R.string.Level);
		TotalScore = this.getString(R.string.TotalScore);
		HelpText = this.getString(R.string.HelpText);
		Help = this.getString(R.string.Help);
		

		// Kept in static fields, readable from any class once onCreate has run.
		resulttext = Typeface.createFromAsset(getAssets(),
				"DroidSerif-Regular.ttf");
		Boldresulttext = Typeface.createFromAsset(getAssets(),
				"DroidSerif-BoldItalic.ttf");

	}

	public void getState() // Loads highest level and total score from the preferences
	{

		// Values are stored as strings and parsed; each key is read only when present, so on a
		// first run maingamelevel stays 1 and PrevTotalScore 0.
		final SharedPreferences preferences = getPreferences(Activity.MODE_PRIVATE);
		if (preferences.contains("currentLevel")) {
			// Both level fields get the same saved value.
			gameLevel = Integer.parseInt(preferences.getString("currentLevel",
					null));
			maingamelevel = Integer.parseInt(preferences.getString(
					"currentLevel", null));

		}

		if (preferences.contains("TotalScore")) {
			PrevTotalScore = Integer.parseInt(preferences.getString(
					"TotalScore", null));
			GameView.totalscore = PrevTotalScore;
		}

	}

	public void saveState() {

		SharedPreferences.Editor editor;

		// Stores the larger of the two levels, e.g. gameLevel 5 and maingamelevel 3 save 5; on a
		// tie maingamelevel is stored.
		if (gameLevel > maingamelevel) {
			final SharedPreferences preferences = getPreferences(Activity.MODE_PRIVATE);
			editor = preferences.edit();
			editor.putString("currentLevel", String.valueOf(gameLevel));// saves
																		// highest
																		// levels
			editor.commit();
		} else {
			final SharedPreferences preferences = getPreferences(Activity.MODE_PRIVATE);
			editor = preferences.edit();
			editor.putString("currentLevel", String.valueOf(maingamelevel));// saves
																			// highest
																			// levels
			editor.commit();
		}

		// The total is written in a separate edit, and commit writes it synchronously.
		editor = getPreferences(Activity.MODE_PRIVATE).edit();
		editor.putString("TotalScore", String.valueOf(GameView.totalscore));
		editor.commit();// commits the currentvalues
	}

	Timer myTimer;

	public void loadAds() {
		try {
			runNewTimer();

		} catch (Exception e) {
		}

	}

	/**
	 * Timer runs on its own thread: MainProcessing fires at once and then every 10 seconds.
	 */
	public void runNewTimer() {
		myTimer = new Timer();
		myTimer.schedule(new TimerTask() {

			@Override
			public void run() {
				MainProcessing();

			}
		}, 0, 10000);

	}

	public void BottomAdsClick(View view) {
		if (!isDBottomTarget) // displays the appropriate default url
		{
			Intent intent = new Intent(Intent.ACTION_VIEW,
					Uri.parse(defaultUrl));
			startActivity(intent);

		} else {
			Intent intent = new Intent(Intent.ACTION_VIEW,
					Uri.parse(defaultUrl));
			startActivity(intent);
		}

	}

	private void MainProcessing() {

		// Each tick starts a new thread named Background.
		Thread thread = new Thread(null, doBackGroundProcessing, "Background");

		thread.start();
	}

	private Runnable doBackGroundProcessing = new Runnable() {
		public void run() {
		}
	};

	/**
	 * handler was created with this activity on the UI thread, so the posted runnable runs there.
	 */
	private void backgroundThreadProcessing() {

		// update Ads
		handler.post(doUpdateAds);

	}

	private Runnable doUpdateAds = new Runnable() {
		public void run() {

		}

	};

	
	

	/**
	 * Every key saves state before it is handled, and every key but the volume keys shows an ad.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event)// tracks keyevent
	{
		boolean volumeKey = keyCode == KeyEvent.KEYCODE_VOLUME_UP
				|| keyCode == KeyEvent.KEYCODE_VOLUME_DOWN;
		if (!volumeKey) {
			startAppAd.showAd();
			startAppAd.loadAd();
		}
		saveState();
		System.out.println("backbuttonclicked");
		// On the menu and level select the volume keys go on to the system, which sets the volume.
		if (volumeKey && (GameView.main || GameView.isLevelPageOpen))
			return super.onKeyDown(keyCode, event);

		// Only one panel flag is cleared per press, in the order about, help, high score, menu
		// popup, and the key is consumed.
		if (Mainpage.aboutclick) {
			Mainpage.aboutclick = false;
			return true;
		} else if (Mainpage.helpclick) {
			Mainpage.helpclick = false;
			return true;
		} else if (Mainpage.highscoreclick) {
			Mainpage.highscoreclick = false;
			return true;
		} else if (Mainpage.isMainMenuPopup) // if the main menu popup is open
		{

			Mainpage.isMainMenuPopup = false; // initiates this boolean as false

			return true;

		} else if (GameView.main) // if the main screen is showing
		{

			
			{

				// On the main menu any key other than back and the volume keys is consumed and
				// does nothing.
				if ((keyCode == KeyEvent.KEYCODE_BACK)
						&& event.getRepeatCount() == 0) // if back key pressed
				{
					final Dialog dialog = new Dialog(this);
					if (GameView.totalscore < 10000) {

						dialog.setContentView(R.layout.custom);
						// The title shows the score only when it is above zero.
						if (GameView.totalscore > 0) {
							dialog.setTitle(getString(R.string.YourScore)
									+ GameView.totalscore);

						}
						// Not cancelable, so back and outside taps don't close it; only the three
						// buttons do.
						dialog.setCancelable(false);
						TextView text = (TextView) dialog
								.findViewById(R.id.textView);
						text.setText(R.string.WantExit);

						Button Yesbutton = (Button) dialog
								.findViewById(R.id.Button01);
						// Buttons are drawn at 140/255 opacity and a fifth of the screen width
						// each, e.g. 216 px on a 1080 px screen.
						Yesbutton.getBackground().setAlpha(140);
						Yesbutton.setWidth(ScreenWidth / 5);
						Button Morebutton = (Button) dialog
								.findViewById(R.id.Button03);
						Morebutton.getBackground().setAlpha(140);
						Morebutton.setWidth(ScreenWidth / 5);
						Button NoButton = (Button) dialog
								.findViewById(R.id.Button02);
						NoButton.getBackground().setAlpha(140);
						NoButton.setWidth(ScreenWidth / 5);

						Yesbutton
								.setOnClickListener(new android.view.View.OnClickListener() {

									public void onClick(View v) {
										// exit finishes the activity, and the dialog is closed
										// right after.
										exit();
										dialog.cancel();
										dialog.dismiss();
									}
								});
						NoButton.setOnClickListener(new View.OnClickListener() {

							public void onClick(View v) {
								dialog.cancel();
								dialog.dismiss();
							}

						});
						Morebutton.setOnClickListener(new View.OnClickListener() {

							public void onClick(View v) {

								dialog.cancel();
								dialog.dismiss();

								// When RateUrl matches the empty literal, it is filled with the
								// store page address for this app's package name.
								if (Defaultdata.RateUrl == "") {
									Defaultdata.RateUrl = "https://play.google.com/store/apps/details?id="
											+ getApplicationContext()
													.getPackageName();

								}

								Intent intent = new Intent(
										Intent.ACTION_VIEW,
										Uri.parse(Defaultdata.RateUrl));
								startActivity(intent);
							}
						});
					} else {

						dialog.setContentView(R.layout.custom);
						if (GameView.totalscore > 0) {
							dialog.setTitle(getString(R.string.YourScore)
									+ GameView.totalscore);

						}
						dialog.setCancelable(false);
						TextView text = (TextView) dialog
								.findViewById(R.id.textView);
						text.setText(R.string.WantExit);

						Button Yesbutton = (Button) dialog
								.findViewById(R.id.Button01);
						Yesbutton.getBackground().setAlpha(140);
						Yesbutton.setWidth(ScreenWidth / 5);
						Button Morebutton = (Button) dialog
								.findViewById(R.id.Button03);
						Morebutton.getBackground().setAlpha(140);
						Morebutton.setWidth(ScreenWidth / 5);
						Button NoButton = (Button) dialog
								.findViewById(R.id.Button02);
						NoButton.getBackground().setAlpha(140);
						NoButton.setWidth(ScreenWidth / 5);

						Yesbutton
								.setOnClickListener(new android.view.View.OnClickListener() {

									public void onClick(View v) {
										exit();
										dialog.cancel();
										dialog.dismiss();
									}
								});
						NoButton.setOnClickListener(new View.OnClickListener() {

							public void onClick(View v) {
								dialog.cancel();
								dialog.dismiss();
							}

						});
						Morebutton.setOnClickListener(new View.OnClickListener() {

							public void onClick(View v) {

								dialog.cancel();
								dialog.dismiss();

								if (Defaultdata.RateUrl == "") {
									Defaultdata.RateUrl = "https://play.google.com/store/apps/details?id="
											+ getApplicationContext()
													.getPackageName();

								}

								Intent intent = new Intent(
										Intent.ACTION_VIEW,
										Uri.parse(Defaultdata.RateUrl));
								startActivity(intent);

							}
						});
					}

					dialog.show();

				}

				return true;

			}
		}

		else if (GameView.isLevelPageOpen) {

			// Any key on the level page returns to the main menu by swapping the two GameView
			// flags.
			if (GameView.isLevelPageOpen) {

				GameView.main = true;
				GameView.isLevelPageOpen = false;
			}

			return true;
		} else {
			if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) // if
																					// back
																					// key
																					// pressed
			{

				// Back outside the main menu and the level page only raises this static flag and
				// is consumed.
				backbuttonpressed = true;
				if (GameView.isLevelPageOpen) {

					GameView.main = true;
					GameView.isLevelPageOpen = false;
				}
			}

			
			// Volume is set here by hand because this branch returns true, which keeps the key
			// from the system.
			if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) { // increase device volume
				audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
						AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
			}
			if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) { // decrease device volume
				audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
						AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
			}

			return true;

		}

	}

	private void exit() {
		
		// Order: show and reload an ad, save, recycle bitmaps, then finish.
		startAppAd.showAd();
		startAppAd.loadAd();
		
		saveState();

		try {
			this.finalize();
		} catch (Throwable e) {
			e.printStackTrace();
			System.out.println("error");
		}
		recyclebitmap();

		this.finish();
		
	}

	@Override
	protected void onStart() {
		
		super.onStart();
		// An ad is shown and reloaded each time the activity becomes visible, not only on first
		// launch.
		startAppAd.showAd();
		startAppAd.loadAd();
		
	}

	@Override
	protected void onPause()
	{
		
		super.onPause();
		// Pause and resume are forwarded to the ad object.
		startAppAd.onPause();
		
	}
	
	
	@Override
	protected void onResume()
	{
		super.onResume();
		startAppAd.onResume();
	}
	

	public void recyclebitmap()
	{
		
		// Recycles eight shared GameView bitmaps; a recycled bitmap can't be drawn, so each must
		// be loaded again before later use.
		GameView.animationimage.recycle();
		GameView.animationimage=null;
		GameView.number.recycle();
		GameView.number=null;
		GameView.resultimage.recycle();
		GameView.resultimage=null;
		GameView.replay.recycle();
		GameView.replay=null;
		GameView.next.recycle();
		GameView.next=null;
		GameView.home.recycle();
		GameView.backgroundm.recycle();
		GameView.backgroundm=null;
		GameView.abouttext.recycle();
		GameView.abouttext=null;
	
	}

}
