/*
 * Adapts the plugin's in-app purchase interface to the Baidu game SDK. The constructor records the
 * activity and itself in static fields, which payForProduct and payResult use later. payForProduct
 * turns the key-value request into a PayOrderInfo and opens the SDK payment screen on the main
 * thread. Its IAPResultBaidu callback reports the outcome back through payResult.
 */
package org.cocos2dx.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.IResponse;
import com.baidu.platformsdk.PayOrderInfo;

import java.util.Hashtable;

import org.cocos2dx.shcy.sg.baidu.shcygame;

public class IAPBaidu implements InterfaceIAP{
	private static Activity mContext = null;
	private static InterfaceIAP mAdapter = null;

	public IAPBaidu(Context context) {
	        mContext = (Activity)context;
	        mAdapter = this;
	        mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	}
	
	@Override
	public void configDeveloperInfo(Hashtable<String, String> cpInfo) {

	}

	@Override
	public void payForProduct(Hashtable<String, String> info) {
        PluginWrapper.runOnMainThread(new Runnable()
        {
            @Override
            public void run()
            {
            	// Appending two zeros turns a whole-unit price into cents, so "6" becomes "600". A
            	// missing or non-numeric para1 makes the parseLong below throw.
            	String price = info.get("para1")+"00";
            	String productName = info.get("para2");
            	String trade_no = info.get("para3");
            	shcygame.LogD("trade_no invoked " + trade_no);
            	
            	final long start_time = 1356969600000L;				// 20130101 00:00
            	// Adding the milliseconds elapsed since a fixed start time makes the serial differ
            	// between purchases that share para3. For example, "A12" plus 5000 gives
            	// "A125000".
            	trade_no += String.valueOf(System.currentTimeMillis() - start_time);
            	
            	PayOrderInfo payOrderInfo = new PayOrderInfo();
            	payOrderInfo.setCooperatorOrderSerial(trade_no);
            	payOrderInfo.setProductName(productName);
            	payOrderInfo.setTotalPriceCent(Long.parseLong(price));
            	payOrderInfo.setRatio(1);
            	payOrderInfo.setExtInfo(trade_no);
            	IResponse<PayOrderInfo> mPayCallback = new IAPResultBaidu(mContext, mAdapter);
            	
            	// 调起充值界面

            	BDGameSDK.pay(payOrderInfo, null, mPayCallback);
            }
        });


	}

	@Override
	public void setDebugMode(boolean debug) {

	}

	@Override
	public String getSDKVersion() {
		return "Unknown version";
	}

	@Override
	public String getPluginVersion() {
		return "Unknown version";
	}
	
	/**
	 * Forwards the result to IAPWrapper with the adapter stored by the most recent constructor
	 * call.
	 */
	public static void payResult(int ret,String msg){
		IAPWrapper.onPayResult(mAdapter, ret, msg);
	}

}
