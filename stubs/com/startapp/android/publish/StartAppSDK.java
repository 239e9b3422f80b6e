/*
 * Stand-in for the StartApp ad SDK's entry point: a plain ad service stand-in that shows no ads.
 * It only logs the call, so that a run shows that the app reached it.
 */
package com.startapp.android.publish;

import android.content.Context;
import android.util.Log;

public class StartAppSDK {

	/**
	 * Ignores developerId and returnAds, unlike StartApp's init.
	 */
	public static void init(Context context, String developerId, String appId, boolean returnAds) {
		Log.d("StartAppSDK", "init " + appId + ": ads are not shown");
	}
}
