/*
 * Keeps a started service posting a status-bar notification about once a minute. onStartCommand
 * builds a notification template, its manager and a pending intent to the game activity, then
 * starts the inner thread. The thread sleeps, asks getservermessage for text and, when that text
 * is non-empty, rebuilds the template and posts it. The thread reads these fields directly, so
 * they are set before it starts.
 */
package org.cocos2dx.lib;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import org.cocos2dx.shcy.sg.baidu.R;
import org.cocos2dx.shcy.sg.baidu.shcygame;

public class Cocos2dxMessageService  extends Service
{
	// ===========================================================
	// Constants
	// ===========================================================

	private static final String TAG = Cocos2dxMessageService.class.getSimpleName();

	// ===========================================================
	// Fields
	// ===========================================================

	private static Context sContext = null;
	private messagethread messagethread = null;
	
	private Intent messageintent = null;
	private PendingIntent messagependingintent = null;	
	/**
	 * Each posted notification takes the next id (1000, then 1001, and so on), so later posts add
	 * new entries instead of replacing earlier ones.
	 */
	private int messagenotificationid = 1000;
    private Notification messagenotification = null;
    private NotificationManager messagenotificationmanager = null;

	// ===========================================================
	// Methods
	// ===========================================================
	public static void setContext(final Context pContext) {

		Log.d(TAG, "setContext");
		Cocos2dxMessageService.sContext = pContext;
		if (sContext == null)
		{
			Log.d(TAG, "setContext err!!!!!");
		}
	}

	@Override
	public IBinder onBind(Intent intent) {

		// Returning null means clients cannot bind, so the service runs only as a started service.
		return null;
	}
	
	@Override
	public int onStartCommand(final Intent intent, final int flags, final int startid) {

		Log.d(TAG, "onStartCommand11");

		
        messagenotification = new Notification();
        messagenotification.icon = R.drawable.icon;
        messagenotification.tickerText = "新消息";
        messagenotification.defaults = Notification.DEFAULT_SOUND;
        messagenotificationmanager = (NotificationManager)getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE); 
        messageintent = new Intent(Intent.ACTION_MAIN);
        messageintent.addCategory(Intent.CATEGORY_LAUNCHER);
        messageintent.setClass(this, shcygame.class);
        // NEW_TASK is needed because a service, not an activity, launches the game. With the
        // launcher action and category added, tapping the notification behaves like starting the
        // game from the launcher.
        messageintent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED|Intent.FLAG_ACTIVITY_NEW_TASK);     
        messagependingintent = PendingIntent.getActivity(this.getApplicationContext(), 0, messageintent, 0);	

        // Every start command stops the previous thread, if any, and starts a new one, so only
        // one thread runs.
        if (messagethread != null) {
            messagethread.isrunning = false;
            // Interrupting wakes the old thread from its sleep with an InterruptedException. The
            // catch logs it, and the loop then sees the cleared flag and ends.
            messagethread.interrupt();
        }
        messagethread = new messagethread();
        messagethread.isrunning = true;
        messagethread.start();

        return super.onStartCommand(intent, flags, startid);
	}

	@Override
	public void onDestroy() {

		System.exit(0);
		super.onDestroy();

	}

    public String getservermessage() {

        return "yes!";
    }

    class messagethread extends Thread {
        public boolean isrunning = true;
        public void run() {
            while (isrunning) {
                try {
                    // Waits 60000 ms before each poll, so the first notification comes a minute
                    // after the start command.
                    Thread.sleep(60000);
                    String text = getservermessage();
                    if (text != null && !"".equals(text)) {
                        // recoverBuilder keeps the icon, ticker and sound set in onStartCommand,
                        // and this call adds the title, the text and the launch intent. The result
                        // replaces the template, so the next pass starts from it.
                        messagenotification = Notification.Builder.recoverBuilder(getApplicationContext(), messagenotification).setContentTitle("新消息").setContentText("奥巴马宣布,本拉登兄弟挂了!"+text).setContentIntent(messagependingintent).build();
                        messagenotificationmanager.notify(messagenotificationid, messagenotification);
                        messagenotificationid++;
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
