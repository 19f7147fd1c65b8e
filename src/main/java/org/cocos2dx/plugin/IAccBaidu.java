/*
 * Adapts the plugin's account interface to the Baidu game SDK, posting SDK calls to the main
 * thread through PluginWrapper. login hands the SDK an IAccResultBaidu callback, which reports the
 * outcome. logout hides the floating view before logging out. setAccount and exit post empty
 * tasks, and the role and accR methods do nothing.
 */
package org.cocos2dx.plugin;

import android.app.Activity;
import android.content.Context;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.IResponse;

import java.util.Hashtable;

import org.cocos2dx.shcy.sg.baidu.shcygame;

public class IAccBaidu implements InterfaceAcc{
	
	/**
	 * These are static, so each new instance overwrites the activity and adapter that later
	 * callbacks receive.
	 */
	private static Activity mContext = null;
	private static IAccBaidu mAdapter = null;
	
	public IAccBaidu(Context context) {
		mContext = (Activity)context;
        mAdapter = this;
	}

	@Override
	public void login() {
		PluginWrapper.runOnMainThread(new Runnable()
        {
            @Override
            public void run()
            {
            	shcygame.LogD(" IAccBaidu login ");
                IResponse<Void> loginCB = new IAccResultBaidu(mContext, mAdapter);

                BDGameSDK.login(loginCB);


            }
        });
	}

	@Override
	public void logout() {
		shcygame.LogD(" logout ");
		PluginWrapper.runOnMainThread(new Runnable()
        {
            @Override
            public void run()
            {
                // The floating view is closed here because IAccResultBaidu shows it after a
                // successful login.
                BDGameSDK.closeFloatView(mContext);//关闭悬浮球
                BDGameSDK.logout();
            }
        });
	}

	@Override
	public void setAccount() {
		shcygame.LogD(" setAccount ");
		PluginWrapper.runOnMainThread(new Runnable()
        {
            @Override
            public void run()
            {
            	
            }
        });
	}

	@Override
	public void createRole(Hashtable<String, String> info) {
		
	}

	@Override
	public void exit() {
		shcygame.LogD(" exit ");
		PluginWrapper.runOnMainThread(new Runnable()
        {
            @Override
            public void run()
            {
            }
        });
	}

	@Override
	public void accR1(Hashtable<String, String> info) {
		
	}

	@Override
	public void accR2(Hashtable<String, String> info) {
		
	}
	
	private static void accResult(int ret,String msg){
		AccWrapper.onAccResult(mAdapter, ret, msg);
	}

}
