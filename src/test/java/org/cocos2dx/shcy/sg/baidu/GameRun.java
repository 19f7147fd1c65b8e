/*
 * Base class for the Robolectric tests. Each test's System.out goes into a buffer that printed()
 * reads as UTF-8. answer() changes a static int field of BDGameSDK by reflection and records that
 * field's first old value, which release() restores after the test. The static helpers launch
 * shcygame through its launch intent, run started services and expose the notification manager;
 * they need no capture, so GameLauncher uses them too.
 */
package org.cocos2dx.shcy.sg.baidu;

import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import com.baidu.gamesdk.BDGameSDK;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNotificationManager;

/**
 * Starts the game as Android does and captures what it, the stand-ins and the game's stand-in
 * library print. Answers of the SDK stand-in that a test changes are put back after it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameRun {

	/**
	 * Tests call printed.reset() to drop output they do not want to compare.
	 */
	protected final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	private PrintStream console;
	/**
	 * Holds the value each changed field had before the test; putIfAbsent in answer keeps that
	 * first value when a test sets the same field twice.
	 */
	private final Map<Field, Object> sdkAnswers = new HashMap<>();

	/** The manifest's MAIN/LAUNCHER intent, through create, start and resume. */
	public static ActivityController<shcygame> startGame() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		return Robolectric.buildActivity(shcygame.class, launch).setup();
	}

	/** Runs each service that the game asked to start. */
	@SuppressWarnings("unchecked")
	public static void startServices() throws Exception {
		Intent intent;
		// Robolectric records startService calls instead of running them; each recorded intent is
		// taken only once, so a later call starts only services started since.
		while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
			// The named class must be on the test classpath, or Class.forName throws.
			Class<? extends Service> service = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
			// Start id 1 with no flags; the controller is not kept, so the service is never
			// destroyed here.
			Robolectric.buildService(service, intent).create().startCommand(0, 1);
		}
	}

	/** The notifications that the game has posted. */
	public static ShadowNotificationManager notifications() {
		return shadowOf((NotificationManager)
				RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
	}

	@Before
	public void capture() {
		console = System.out;
		// Autoflush makes each println reach the buffer at once.
		System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
	}

	@After
	public void release() throws Exception {
		// The console comes back before the fields are restored, so a failing set still leaves
		// System.out restored.
		System.setOut(console);
		for (Map.Entry<Field, Object> answer : sdkAnswers.entrySet())
			answer.getKey().set(null, answer.getValue());
	}

	protected String printed() {
		return printed.toString(StandardCharsets.UTF_8);
	}

	private static Field sdkField(String name) throws Exception {
		Field field = BDGameSDK.class.getDeclaredField(name);
		field.setAccessible(true);
		return field;
	}

	/** Reads a field of the SDK stand-in, such as a listener that it keeps. */
	protected static Object sdk(String name) throws Exception {
		// The receiver is null because the fields are static.
		return sdkField(name).get(null);
	}

	/** Sets one of the SDK stand-in's answers for this test. */
	protected void answer(String name, int code) throws Exception {
		Field field = sdkField(name);
		sdkAnswers.putIfAbsent(field, field.get(null));
		// Field.set unboxes the Integer into an int field; a field of another type throws
		// IllegalArgumentException.
		field.set(null, code);
	}
}
