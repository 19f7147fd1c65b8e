/*
 * Checks what launching shcygame does through BDGameSDK: the init settings and the order of the
 * SDK, ad page and analytics calls, the two listeners it registers, the message service it starts,
 * finishing when init fails, lifecycle forwarding, and which listener codes restart Lua.
 */
package org.cocos2dx.shcy.sg.baidu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.baidu.gamesdk.IResponse;

import org.cocos2dx.lib.Cocos2dxMessageService;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class ShcygameTest extends GameRun {

	@Test
	public void launchInitialisesTheSdkAndStartsTheMessageService() throws Exception {
		shcygame game = startGame().get();
		// The order is exact: init, announcement, analytics and ad page built, then the ad page
		// resumed before analytics.
		assertEquals("BDGameSDK.init(appId=0, appKey=YOUR_APP_KEY, domain=RELEASE, orientation=LANDSCAPE)\n"
				+ "BDGameSDK.getAnnouncementInfo\nnew ActivityAnalytics\nnew ActivityAdPage\n"
				+ "ActivityAdPage.onResume\nActivityAnalytics.onResume\n", printed());
		// The listeners are read through GameRun.sdk so that later tests can call them directly.
		assertTrue(sdk("changeAccountListener") != null && sdk("sessionInvalidListener") != null);
		assertEquals(Cocos2dxMessageService.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
		assertFalse(game.isFinishing());
	}

	@Test
	public void failedInitFinishesTheGame() throws Exception {
		// A non-zero init answer must finish the activity before the ad page, analytics or
		// announcement are set up.
		answer("initAnswer", -1);
		shcygame game = startGame().get();
		assertTrue(game.isFinishing());
		assertNull(game.mActivityAdPage);
		assertNull(game.mActivityAnalytics);
		assertFalse(printed().contains("getAnnouncementInfo"));
	}

	@Test
	public void lifecycleReachesAdPageAnalyticsAndSdk() {
		ActivityController<shcygame> game = startGame();
		printed.reset();
		// After pause, stop and destroy, analytics gets no stop or destroy, and the SDK is
		// destroyed last.
		game.pause().stop().destroy();
		assertEquals("ActivityAdPage.onPause\nActivityAnalytics.onPause\nActivityAdPage.onStop\n"
				+ "ActivityAdPage.onDestroy\nBDGameSDK.destroy\n", printed());
	}

	@Test
	public void accountSwitchRestartsLuaUnlessNotSwitched() throws Exception {
		startGame();
		// For the account switch only -20 gives no restart; 0, -21 and 7 each restart once.
		assertRestarts("changeAccountListener", 0, 1);
		assertRestarts("changeAccountListener", -21, 1);
		assertRestarts("changeAccountListener", 7, 1);
		assertRestarts("changeAccountListener", -20, 0);
	}

	@Test
	public void expiredSessionRestartsLuaOnlyOnCodeZero() throws Exception {
		startGame();
		// For the expired session only code 0 restarts.
		assertRestarts("sessionInvalidListener", 0, 1);
		assertRestarts("sessionInvalidListener", 1, 0);
		assertRestarts("sessionInvalidListener", 7, 0);
	}

	@SuppressWarnings("unchecked")
	private void assertRestarts(String listener, int code, int restarts) throws Exception {
		printed.reset();
		((IResponse<Void>) sdk(listener)).onResponse(code, "", null);
		// repeat(0) gives an empty string, so zero restarts means nothing may be printed.
		assertEquals("code " + code, "Cocos2dxHelper.restartLua\n".repeat(restarts), printed());
	}
}
