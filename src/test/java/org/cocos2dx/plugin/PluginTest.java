/*
 * Drives IAPBaidu and IAccBaidu on a started game and compares the lines printed by BDGameSDK and
 * the native result calls against exact strings. Work that the adapters post to the main thread
 * runs only when runMainThread idles the looper. Each test starts with an empty capture, and order
 * builds the pay request from three string parameters.
 */
package org.cocos2dx.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.os.Looper;

import com.baidu.gamesdk.BDGameSDK;

import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.cocos2dx.shcy.sg.baidu.GameRun;
import org.cocos2dx.shcy.sg.baidu.shcygame;
import org.junit.Before;
import org.junit.Test;

/** The adapters as the game's native side uses them, once the game has started. */
public class PluginTest extends GameRun {

	/**
	 * Code 0 with an empty message is what the tests count as paid and code 1 as not paid; the
	 * class name is IAPBaidu's because IAPWrapper passes the adapter's runtime class.
	 */
	private static final String PAID = "nativeOnPayResult(org.cocos2dx.plugin.IAPBaidu, 0, \"\")\n";
	private static final String NOT_PAID = "nativeOnPayResult(org.cocos2dx.plugin.IAPBaidu, 1, \"\")\n";

	private shcygame game;
	private IAPBaidu iap;
	private IAccBaidu acc;

	@Before
	public void start() {
		game = startGame().get();
		iap = new IAPBaidu(game);
		acc = new IAccBaidu(game);
		// Clears what starting the game printed, so each test compares only its own output.
		printed.reset();
	}

	/**
	 * para1 is left out when null to test a missing price; para2 and para3 are always put, and
	 * Hashtable rejects null values, so they must not be null.
	 */
	private void order(String para1, String para2, String para3) {
		Hashtable<String, String> info = new Hashtable<String, String>();
		if (para1 != null)
			info.put("para1", para1);
		info.put("para2", para2);
		info.put("para3", para3);
		iap.payForProduct(info);
	}

	private static void runMainThread() {
		// Runs everything posted to the main looper, where the adapters make their BDGameSDK
		// calls; before this, nothing of theirs is printed.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void payOrdersCentsAndNewSerialAndReportsNotPaid() {
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, game.getRequestedOrientation());
		// The serial's digits must fall between this reading and the one taken after the pay runs,
		// both reduced by the same constant.
		long before = System.currentTimeMillis() - 1356969600000L;
		order("6", "60 gold", "order7");
		// Nothing is printed before the looper runs, which shows the order is only posted.
		assertEquals("", printed());
		runMainThread();
		long after = System.currentTimeMillis() - 1356969600000L;
		// Price 6 must become 600 cents with ratio 1, and para3 followed by the same digits must
		// appear as both serial and extInfo; BDGameSDK.pay's default answer then gives the
		// not-paid line.
		Matcher pay = Pattern.compile("BDGameSDK.pay\\(serial=order7(\\d+), productName=60 gold, cents=600, ratio=1, extInfo=order7(\\d+)\\)\n"
				+ Pattern.quote(NOT_PAID)).matcher(printed());
		assertTrue(printed(), pay.matches());
		assertEquals(pay.group(1), pay.group(2));
		long elapsed = Long.parseLong(pay.group(1));
		assertTrue(before <= elapsed && elapsed <= after);

		printed.reset();
		order("12", "gems", "order7");
		runMainThread();
		assertTrue(printed().contains("cents=1200,"));
		// A second order with the same para3 must not reuse the earlier serial.
		assertFalse(printed().contains("serial=order7" + elapsed + ","));
	}

	@Test
	public void payResultCodes() {
		IAPResultBaidu result = new IAPResultBaidu(game, iap);
		result.onResponse(0, "", null);
		assertEquals(PAID, printed());
		// -30, -31 and -32 each count as not paid, while -1 reports nothing at all.
		for (int code : new int[] { -30, -31, -32 }) {
			printed.reset();
			result.onResponse(code, "", null);
			assertEquals("code " + code, NOT_PAID, printed());
		}
		printed.reset();
		result.onResponse(-1, "", null);
		assertEquals("", printed());
	}

	@Test
	public void payWithoutPriceThrowsOnMainThread() {
		order(null, "60 gold", "order7");
		// The missing para1 fails as NumberFormatException only when the posted work runs, and it
		// escapes from idle.
		assertThrows(NumberFormatException.class, PluginTest::runMainThread);
	}

	@Test
	public void loginReportsUidAndTokenAndShowsFloatView() {
		acc.login();
		runMainThread();
		String uid = BDGameSDK.getLoginUid();
		String token = BDGameSDK.getLoginAccessToken();
		// A successful login sends code 0 with uid, token and uid again, tab-separated, before the
		// float view shows.
		assertEquals("BDGameSDK.login\nnativeOnAccResult(org.cocos2dx.plugin.IAccBaidu, 0, \""
				+ uid + "\t" + token + "\t" + uid + "\")\nBDGameSDK.showFloatView\n", printed());
	}

	@Test
	public void failedLoginReportsTwoWithoutFloatView() throws Exception {
		// Makes BDGameSDK.login answer -1; GameRun puts the old answer back after the test.
		answer("loginAnswer", -1);
		acc.login();
		runMainThread();
		assertEquals("BDGameSDK.login\nnativeOnAccResult(org.cocos2dx.plugin.IAccBaidu, 2, \"\")\n", printed());
	}

	@Test
	public void logoutClosesFloatViewThenSignsOut() {
		acc.login();
		runMainThread();
		printed.reset();
		acc.logout();
		runMainThread();
		assertEquals("BDGameSDK.closeFloatView\nBDGameSDK.logout\n", printed());
		// BDGameSDK.logout clears the uid, so null shows that the logout was reached.
		assertNull(BDGameSDK.getLoginUid());
	}

	@Test
	public void otherAccountCallsReachNothing() {
		Hashtable<String, String> info = new Hashtable<String, String>();
		acc.setAccount();
		acc.exit();
		acc.createRole(info);
		acc.accR1(info);
		acc.accR2(info);
		// Even after the looper runs, none of these calls prints anything.
		runMainThread();
		assertEquals("", printed());
	}
}
