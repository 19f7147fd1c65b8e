/*
 * Runs the game for a person to watch rather than to assert: it starts the game and its services,
 * signs in and orders once, then sleeps past two of the message service's minutes and prints every
 * notification posted from id 1000 upward.
 */
package org.cocos2dx.shcy.sg.baidu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.os.Looper;

import java.util.Hashtable;

import org.cocos2dx.plugin.IAPBaidu;
import org.cocos2dx.plugin.IAccBaidu;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

/**
 * Starts the game the way Android does, under Robolectric: `mvn -q test -Dtest=GameLauncher`. Then,
 * as the game's native side would, it signs in and orders, and lets the game run past the message
 * service's second minute, printing the notifications posted.
 */
@RunWith(RobolectricTestRunner.class)
public class GameLauncher {

	@Test
	public void start() throws Exception {
		shcygame game = GameRun.startGame().get();
		GameRun.startServices();
		new IAccBaidu(game).login();
		Hashtable<String, String> order = new Hashtable<String, String>();
		order.put("para1", "6");
		order.put("para2", "60 gold");
		order.put("para3", "order7");
		new IAPBaidu(game).payForProduct(order);
		// Runs the login and pay work posted to the main looper; the output goes to the real
		// console, since this class does not extend GameRun and captures nothing.
		shadowOf(Looper.getMainLooper()).idle();

		System.out.println("the game runs; the message service posts once a minute");
		// 122 s covers two posts a minute apart, plus two seconds of slack.
		Thread.sleep(122000);
		ShadowNotificationManager notifications = GameRun.notifications();
		// The loop stops at the first id that has no notification, so posts must use ids from 1000
		// without gaps.
		for (int id = 1000; notifications.getNotification(id) != null; id++) {
			Notification notification = notifications.getNotification(id);
			System.out.println("notification " + id + ": " + notification.tickerText + " | "
					+ notification.extras.getCharSequence(Notification.EXTRA_TITLE) + " | "
					+ notification.extras.getCharSequence(Notification.EXTRA_TEXT));
		}
	}
}
