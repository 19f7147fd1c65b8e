/*
 * Serves as the game's main activity: it loads the native library, connects the plugin layer to
 * the GL view, initialises the Baidu SDK and starts the message service. The ad page and analytics
 * objects exist only after the SDK reports success through initBDOther, so the lifecycle methods
 * check them for null. The static listeners restart the Lua side when the SDK reports a changed
 * account or an expired session.
 */
package org.cocos2dx.shcy.sg.baidu;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.baidu.gamesdk.ActivityAdPage;
import com.baidu.gamesdk.ActivityAnalytics;
import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.BDGameSDKSetting;
import com.baidu.gamesdk.IResponse;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxMessageService;
import org.cocos2dx.plugin.PluginWrapper;

public class shcygame extends Cocos2dxActivity{

    static{
        // Runs once when the class loads, so the native code is in place before any instance is
        // created and before onCreate.
        System.loadLibrary("game");
    }
    
	public static int appId = 0;

	/**
	 * Passed with appId to the SDK settings in initBDGameSDK.
	 */
	public static String productKey  = "YOUR_APP_KEY";//与appId 对应
	public static String productSecret  = "YOUR_APP_SECRET";//与appId 对应
	
    public ActivityAdPage mActivityAdPage = null;
    public ActivityAnalytics mActivityAnalytics = null;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    
        PluginWrapper.init(this);
        PluginWrapper.setGLSurfaceView(Cocos2dxGLSurfaceView.getInstance());
        
        LogD("shcygame begin init");
        initBDGameSDK();

        // The context is stored before startService is called, so it is set before the service
        // starts.
        Cocos2dxMessageService.setContext(this);
        startService(new Intent(this, Cocos2dxMessageService.class));

        LogD("shcygame end init");
    }

    @Override
    protected void onDestroy() {
    	LogD("shcygame onDestroy1");
        super.onDestroy();
        if(mActivityAdPage !=null){
        	mActivityAdPage.onDestroy(); 
        }
        BDGameSDK.destroy();
        LogD("shcygame onDestroy2");
    }
    
    @Override
    protected void onResume() {
    	super.onResume();
    	// Both objects stay null until SDK init succeeds, since only initBDOther creates them.
    	if(mActivityAdPage !=null){
        	mActivityAdPage.onResume();
    	}

		if (mActivityAnalytics != null) {
			mActivityAnalytics.onResume();
		}
    	
    }
    
    @Override
    protected void onStop() {
    	super.onStop();
        if(mActivityAdPage !=null){
        	mActivityAdPage.onStop();          
        }
    }
    
    @Override
    protected void onPause() {
    	super.onPause();
        if(mActivityAdPage !=null){
        	mActivityAdPage.onPause();
        }

		if (mActivityAnalytics != null){
			mActivityAnalytics.onPause();
		}

    }
    
    public static void LogD(String msg) {
		// With DEBUG false, as generated here, LogD writes nothing. The plugin classes log through
		// it too.
		if (BuildConfig.DEBUG)
			Log.d("shcygame", msg);
	}
    
    //初始化百度SDK
    private void initBDGameSDK(){
        BDGameSDKSetting mBDGameSDKSetting = new BDGameSDKSetting();

		mBDGameSDKSetting.setAppID(appId);
		mBDGameSDKSetting.setAppKey(productKey);
        
        // Sets the release domain and landscape orientation. IAPBaidu also forces landscape on the
        // activity.
        mBDGameSDKSetting.setDomain(BDGameSDKSetting.Domain.RELEASE);
        mBDGameSDKSetting.setOrientation(BDGameSDKSetting.Orientation.LANDSCAPE);
        BDGameSDK.init(this, mBDGameSDKSetting, new IResponse<Void>() {

            @Override
            public void onResponse(int resultCode, String resultDesc, Void extraData) {
                // Only code 0 goes on to initBDOther. Any other code closes the activity with
                // finish().
                switch (resultCode) {
                    case 0:
                    	LogD("shcygame init  onResponse:INIT_SUCCESS");
                        initBDOther();
                        break;
                        
                    default:
                    	LogD("shcygame init  INIT_FAIL");
                        finish();
                        break;
                    }
            }
        });
    }
   
    public void initBDOther(){
    	LogD("shcygame initBDOther");
		/* 获取公告信息 */
		BDGameSDK.getAnnouncementInfo(this);

    	/* 初始化统计功能 */
		mActivityAnalytics = new ActivityAnalytics(this);

		/* 初始化广告页 */
		mActivityAdPage = new ActivityAdPage(this, new ActivityAdPage.Listener() {
			// Closing the ad page needs no action.
			public void onClose() {
			}
		});

		/* 初始化切换账号回调 */ 
		setSuspendWindowChangeAccountListener();
		// Both listeners are registered only after SDK init succeeds, since initBDOther is their
		// only caller here.
		setSessionInvalidListener();
    }
    


	 /**
	  * Registers a static SDK listener for account changes made from the floating window.
	  */
	 public static void setSuspendWindowChangeAccountListener() {
		    	BDGameSDK.setSuspendWindowChangeAccountListener(new IResponse<Void>() {
		    	@Override
		        public void onResponse(int resultCode, String resultDesc, Void extraData) {
		    		
		    		shcygame.LogD("shcygame setSuspendWindowChangeAccountListener:resultCode="+resultCode);
		            // Only -20 is ignored. Code 0, code -21 and any other code call
		            // Cocos2dxHelper.restartLua.
		            switch (resultCode) {
		                /**
		                 * 账号已在悬浮窗内切换
		                 */
		                case 0:

		                	Cocos2dxHelper.restartLua();
		                    break;

		                case -21:
		                	Cocos2dxHelper.restartLua();
		                    break;

		                /**
		                 * 以下情况表示未切换用户, 不需做回调处理.
		                 */
		                case -20:
		                    break;

		                default:
		                	Cocos2dxHelper.restartLua();
		                    break;
		            }
		    	}
		    });	   
	 }
	 
		/**
		 * 设置sessionId过期监听
		 */
		public static void setSessionInvalidListener() {
			BDGameSDK.setSessionInvalidListener(new IResponse<Void>() {
				@Override
				public void onResponse(int resultCode, String resultDesc, Void extraData) {
					shcygame.LogD("shcygame setSessionInvalidListener="+resultCode);
					// Only code 0 restarts Lua. Code 1 and any other code are ignored.
					switch (resultCode) {
					// Session过期时，需要重新进行登录
					case 0:
						Cocos2dxHelper.restartLua();
						break;
					case 1:
					default:
						break;
					}
				}
			});
		}

}
