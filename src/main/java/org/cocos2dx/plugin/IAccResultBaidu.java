/*
 * Handles the Baidu SDK login result and reports it to AccWrapper with the adapter given at
 * construction.
 */
package org.cocos2dx.plugin;

import android.app.Activity;
import android.content.Context;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.IResponse;

import org.cocos2dx.shcy.sg.baidu.shcygame;

public class IAccResultBaidu implements IResponse<Void>{

	private static InterfaceAcc mAccAdapter = null;
	private static Activity mContext = null;

	public IAccResultBaidu(Context context, InterfaceAcc adapter) {
		mContext = (Activity)context;
		mAccAdapter = adapter;
	}
	
	@Override
	public void onResponse(int resultCode, String resultDesc, Void extraData) {
		String ret = "";
		shcygame.LogD("this resultCode is " + resultCode);
        /**请根据CODE码判断接口请求结果*/
        switch (resultCode) {
            /**请处理登录成功的情况*/
            case 0:
            	String userId = BDGameSDK.getLoginUid();//UID
            	String token = BDGameSDK.getLoginAccessToken();//Token
            	shcygame.LogD("login success: usrId="+userId+"  token="+token);
            	// The message is the user id, the token and the user id again, joined by tabs. For
            	// example, uid 42 and token abc give 42, abc and 42 separated by tab characters.
            	ret = userId + "\t" + token + "\t" +userId;
            	accResult(0, ret);
            	// The floating view is shown only after the success result has been reported.
            	BDGameSDK.showFloatView(mContext);
            break;

            /**请处理登录失败或未登录的情况*/
            default:
            	// Every non-zero code, whether a failure or no login, is reported as 2 with an
            	// empty message.
            	accResult(2, "");
            break;
        }
	}
	
	private static void accResult(int ret,String msg){
		AccWrapper.onAccResult(mAccAdapter, ret, msg);
	}
}
