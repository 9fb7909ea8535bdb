/*
 * Runs the app's launch path as a single test. It builds Splash, then advances the main looper 100
 * ms at a time, with a real 50 ms sleep, until Splash starts an activity. It builds Start from
 * that intent, draws Start's whole window into a bitmap and writes it out as a PNG.
 */
package com.lorsatia.bubbleblastsaga;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Does the host's part: starts the launcher activity, lets Splash hand over to Start and saves
 * the screen that Start shows to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

	@Test
	public void run() throws Exception {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		Intent next = null;
		// Has no step limit and returns only once Splash has started an activity.
		while (next == null) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(50);
			next = shadowOf(splash).getNextStartedActivity();
		}
		Activity start = Robolectric.buildActivity(Start.class, next).setup().get();
		// Runs the messages still queued after setup, so the drawn screen is the settled first
		// screen.
		shadowOf(Looper.getMainLooper()).idle();
		View screen = start.getWindow().getDecorView();
		// The decor view has its size from the layout pass that setup ran.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(),
				Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		File file = new File("target/start.png").getAbsoluteFile();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Start's screen: " + file);
	}
}
