/*
 * Shows a splash screen whose progress bar fills from a worker thread, then opens Start. The
 * worker sleeps 50 ms per step and posts each new value to the UI thread through handler, so 100
 * steps take about five seconds. A last posted runnable launches Start unless the exit dialog has
 * set isClosed, and then finishes the splash.
 */
package com.lorsatia.bubbleblastsaga;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;

public class Splash extends Activity {
	
	private ProgressBar progressBar;
	private int progressStatus = 0;
	private Handler handler = new Handler();
	private int progress = 0;
	public boolean isClosed;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.splash);
	isClosed = false;
   
	progressBar = (ProgressBar) findViewById(R.id.progressBar);
     // Keeps the old drawable's bounds so the replacement drawable is drawn in the same area.
     Rect bounds = progressBar.getProgressDrawable().getBounds();
    progressBar.setProgressDrawable (getResources().getDrawable(R.drawable.progress1));
	progressBar.getProgressDrawable().setBounds(bounds);
    thread();

}

	
	

	public void thread(){

	Thread t=new Thread(new Runnable() {
		
		public void run() {
			while(progressStatus < 100)
			{

				progressStatus = doSomeWork();

				// The view is updated from a runnable posted to handler, so setProgress runs on
				// the UI thread, not on the worker.
				handler.post(new Runnable() {
					public void run() {
						progressBar.setProgress(progressStatus);
					}
				});
			}
			handler.post(new Runnable() {
				public void run() {
					// isClosed is set only by the dialog's Yes button, so a confirmed exit skips
					// opening Start.
					if(isClosed==false)
					{
						Intent i=new Intent(Splash.this,Start.class);

						startActivity(i);	
							}

					progressBar.setVisibility(View.INVISIBLE);
					finish();
				}
			});
		}

		private int doSomeWork() {
			try {
				Thread.sleep(50);
			} catch (InterruptedException ie) { }
			return ++progress; 
			}
	});

	t.start();
			}



			

	@Override

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		
		boolean handled = false;
		// Only the first back press is handled here; repeats and other keys go to the default
		// handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0) {
			final AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
			
			alertbox.setMessage("Do you want to Exit? ");
			alertbox.setPositiveButton( 
					"Yes",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface arg0, int arg1) {
							isClosed=true;
							progressStatus=100;
							Splash.this.finish();
						}
					});
			
			alertbox.setNeutralButton(
					"No",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface arg0, int arg1) {

						}
					

					});

			alertbox.show();
			handled = true;

		} else {

			handled = super.onKeyDown(keyCode, event);
		}

	
		return handled;



}
}
