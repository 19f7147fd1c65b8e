/*
 * Stand-in for the Baidu game SDK's ad page (no registry serves the SDK): it shows no ad and
 * prints what it is told.
 */
package com.baidu.gamesdk;

import android.app.Activity;

public class ActivityAdPage {

	public interface Listener {
		void onClose();
	}

	public ActivityAdPage(Activity activity, Listener listener) {
		System.out.println("new ActivityAdPage");
	}

	public void onResume() {
		System.out.println("ActivityAdPage.onResume");
	}

	public void onPause() {
		System.out.println("ActivityAdPage.onPause");
	}

	public void onStop() {
		System.out.println("ActivityAdPage.onStop");
	}

	public void onDestroy() {
		System.out.println("ActivityAdPage.onDestroy");
	}
}
