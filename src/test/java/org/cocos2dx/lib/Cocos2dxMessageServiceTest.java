/*
 * Checks the message service that the game starts. The first notification must appear between 59
 * and 61 seconds after start, with a fixed title, text, icon and sound and a launcher intent back
 * to shcygame. A second start command must end the earlier worker thread and leave a new one
 * running.
 */
package org.cocos2dx.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;

import java.lang.reflect.Field;

import org.cocos2dx.shcy.sg.baidu.GameRun;
import org.cocos2dx.shcy.sg.baidu.R;
import org.cocos2dx.shcy.sg.baidu.shcygame;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNotificationManager;

public class Cocos2dxMessageServiceTest extends GameRun {

	@Test
	public void postsNotificationAfterItsFirstMinute() throws Exception {
		startGame();
		startServices();
		ShadowNotificationManager notifications = notifications();
		// The worker thread runs on wall-clock time, so the test sleeps for real; 59 s and then 2
		// s more bracket the first post between those two times.
		Thread.sleep(59000);
		assertEquals(0, notifications.size());
		Thread.sleep(2000);

		// Id 1000 is the id the test expects for the first post; GameLauncher counts upward from
		// it.
		Notification notification = notifications.getNotification(1000);
		assertEquals("新消息", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("奥巴马宣布,本拉登兄弟挂了!yes!", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals("新消息", notification.tickerText);
		assertEquals(R.drawable.icon, notification.icon);
		assertEquals(Notification.DEFAULT_SOUND, notification.defaults);
		Intent launch = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(Intent.ACTION_MAIN, launch.getAction());
		assertTrue(launch.hasCategory(Intent.CATEGORY_LAUNCHER));
		// The flags are compared exactly, so any added flag fails the test.
		assertEquals(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK, launch.getFlags());
		assertEquals(shcygame.class.getName(), launch.getComponent().getClassName());
	}

	@Test
	public void secondStartCommandStopsTheFirstThread() throws Exception {
		ServiceController<Cocos2dxMessageService> service = Robolectric.buildService(Cocos2dxMessageService.class).create().startCommand(0, 1);
		// Reads the private field messagethread by reflection, so renaming that field breaks this
		// test.
		Field worker = Cocos2dxMessageService.class.getDeclaredField("messagethread");
		worker.setAccessible(true);
		Thread first = (Thread) worker.get(service.get());

		service.startCommand(0, 2);
		// Waits up to one second for the first thread to end, then checks that it did.
		first.join(1000);
		assertFalse(first.isAlive());
		// The field holds the service's nested thread class, whose isrunning flag is cleared
		// below.
		Cocos2dxMessageService.messagethread second = (Cocos2dxMessageService.messagethread) worker.get(service.get());
		assertTrue(second.isAlive());
		// Stops the thread that is left, so that it posts nothing during another test.
		second.isrunning = false;
		second.interrupt();
	}
}
