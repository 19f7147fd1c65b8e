/*
 * Stand-in for the Baidu game SDK, a sign-in, payment, ad and analytics service (no registry serves
 * it). It prints what it is told, keeps the listeners that it is given, signs a player in with a new
 * uid and access token, and, being billing, answers every order unpaid. Only the tests change the
 * answers below.
 */
package com.baidu.gamesdk;

import android.app.Activity;

import com.baidu.platformsdk.PayOrderInfo;

import java.security.SecureRandom;
import java.util.UUID;

public class BDGameSDK {

	static int initAnswer = 0;
	static int loginAnswer = 0;
	/** Not paid. */
	static int payAnswer = -31;

	static IResponse<Void> changeAccountListener = null;
	static IResponse<Void> sessionInvalidListener = null;

	private static final SecureRandom RANDOM = new SecureRandom();
	private static String uid = null;
	private static String accessToken = null;

	public static void init(Activity activity, BDGameSDKSetting setting, IResponse<Void> callback) {
		System.out.println("BDGameSDK.init(" + setting + ")");
		callback.onResponse(initAnswer, "", null);
	}

	public static void login(IResponse<Void> callback) {
		System.out.println("BDGameSDK.login");
		if (loginAnswer == 0) {
			uid = String.valueOf(1 + RANDOM.nextInt(Integer.MAX_VALUE - 1));
			accessToken = UUID.randomUUID().toString();
		}
		callback.onResponse(loginAnswer, "", null);
	}

	public static String getLoginUid() {
		return uid;
	}

	public static String getLoginAccessToken() {
		return accessToken;
	}

	public static void logout() {
		System.out.println("BDGameSDK.logout");
		uid = null;
		accessToken = null;
	}

	public static void pay(PayOrderInfo order, String notifyUrl, IResponse<PayOrderInfo> callback) {
		System.out.println("BDGameSDK.pay(" + order + ")");
		callback.onResponse(payAnswer, "", order);
	}

	public static void showFloatView(Activity activity) {
		System.out.println("BDGameSDK.showFloatView");
	}

	public static void closeFloatView(Activity activity) {
		System.out.println("BDGameSDK.closeFloatView");
	}

	public static void getAnnouncementInfo(Activity activity) {
		System.out.println("BDGameSDK.getAnnouncementInfo");
	}

	public static void destroy() {
		System.out.println("BDGameSDK.destroy");
	}

	public static void setSuspendWindowChangeAccountListener(IResponse<Void> listener) {
		changeAccountListener = listener;
	}

	public static void setSessionInvalidListener(IResponse<Void> listener) {
		sessionInvalidListener = listener;
	}
}
