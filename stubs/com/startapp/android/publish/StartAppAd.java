/*
 * Stand-in for the StartApp ad SDK's StartAppAd: a plain ad service stand-in that shows no ads.
 * Each call is only logged, so that a run shows that the app reached it.
 */
package com.startapp.android.publish;

import android.content.Context;
import android.util.Log;

public class StartAppAd {

	/**
	 * Ignores the context, which StartApp's real class needs for its ads.
	 */
	public StartAppAd(Context context) {
	}

	public void showAd() {
		log("showAd");
	}

	public void loadAd() {
		log("loadAd");
	}

	public void onBackPressed() {
		log("onBackPressed");
	}

	public void onPause() {
		log("onPause");
	}

	public void onResume() {
		log("onResume");
	}

	private void log(String call) {
		Log.d("StartAppAd", call + ": no ad shown");
	}
}
