/*
 * Stand-in for the StartApp ad SDK's StartAppAd, which cannot be had here: only the members that
 * Start calls, and it shows no ad.
 */
package com.startapp.android.publish;

import android.content.Context;

public class StartAppAd {

	public StartAppAd(Context context) {
	}

	public void loadAd() {
	}

	public boolean showAd() {
		return false;
	}

	public void onPause() {
	}

	public void onResume() {
	}
}
