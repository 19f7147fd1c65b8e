/*
 * Stand-in for the Baidu game SDK's analytics (no registry serves the SDK): it prints what it is
 * told.
 */
package com.baidu.gamesdk;

import android.app.Activity;

public class ActivityAnalytics {

	public ActivityAnalytics(Activity activity) {
		System.out.println("new ActivityAnalytics");
	}

	public void onResume() {
		System.out.println("ActivityAnalytics.onResume");
	}

	public void onPause() {
		System.out.println("ActivityAnalytics.onPause");
	}
}
