/*
 * Shows the current total score with a name field. Submitting reads and trims the name on a
 * background thread, replaces an empty name with NA and cuts it to ten characters, then resets
 * GameView.totalscore and closes the screen.
 */
package com.lorsatia.bubbleblastsaga;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class UserName extends Activity {

	public static int score_=0;
	
	public static boolean closeFruit=false;
	
	
	Button submit;
	EditText name, country;
	TextView txtView;
	public static String userName;
	int pid;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		
		super.onCreate(savedInstanceState);
		
		
		setContentView(R.layout.custom_enter_name);
		
		closeFruit=false;
		
		name = (EditText) findViewById(R.id.enterName);
		submit = (Button) findViewById(R.id.submitButton);
		txtView = (TextView) findViewById(R.id.tv02);
		
		// score_ keeps the total taken on open, before submit_name sets GameView.totalscore to 0.
		score_ = GameView.totalscore;
		txtView.setText(Integer.toString(score_));
	}

	public void submit_name(View v) {
		
		threadSubmit();
		
		// Runs without waiting for the thread, so the score is reset and the activity finishes
		// while submitProcess may still be running.
		GameView.totalscore=0;
		
		
		this.finish();
	}

	public void threadSubmit() {
		try {

			Thread submit = new Thread(new Runnable() {
				public void run() {
					synchronized (this) {
						submitProcess();
					}
				}
			});

			submit.start();

		} catch (Exception e) {
			System.out.println("Tinvokeapp: Exception Found = " + e);
		}
	}// end threadSubmit

	public void submitProcess() {

		// A non-numeric Defaultdata.pid_game makes parseInt throw on the worker thread, where
		// threadSubmit's catch does not reach, before the name is read.
		pid = Integer.parseInt(Defaultdata.pid_game);
		userName = name.getText().toString().trim();
		
		
		if (userName.length() == 0) {
			userName = "NA";
		}
		// e.g. "Bubblemaster99" becomes "Bubblemast".
		if (userName.length() > 10) {
			userName = userName.substring(0, 10);
		}

	}
}
