/*
 * Receives the Baidu SDK payment result and maps it onto the plugin's result codes through
 * IAPBaidu.payResult.
 */
package org.cocos2dx.plugin;

import android.app.Activity;
import android.content.Context;

import com.baidu.gamesdk.IResponse;
import com.baidu.platformsdk.PayOrderInfo;

import org.cocos2dx.shcy.sg.baidu.shcygame;

public class IAPResultBaidu implements IResponse<PayOrderInfo> {

	private static InterfaceIAP mIapAdapter = null;
	private static Activity mContext = null;

	public IAPResultBaidu(Context context, InterfaceIAP adapter) {
		mContext = (Activity)context;
		mIapAdapter = adapter;
	}
	
	@Override
	public void onResponse(int resultCode, String resultDesc,
			PayOrderInfo extraData) {
		shcygame.LogD("pay resultCode = "+resultCode+"  resultDesc"+resultDesc);
		// Code 0 reports 0, and codes -30 to -32 report 1, each with an empty message. Any other
		// code reports nothing.
		switch(resultCode){
		
			case 0://充值成功
				IAPBaidu.payResult(0, "");
			break;
			case -30:
			case -31:
			case -32:
			IAPBaidu.payResult(1, "");
			break;
		}
	}

}
