/*
 * The static fields stay null until they are set, so init must run before runOnMainThread and
 * setGLSurfaceView before runOnGLThread, or those calls throw NullPointerException.
 */
package org.cocos2dx.plugin;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;

/**
 * Keeps the game's activity, a handler on its main thread and its GL view, where the game's native
 * code runs, and runs the plugins' work on either thread.
 */
public class PluginWrapper {

	protected static Context sContext = null;
	protected static Handler sMainThreadHandler = null;
	protected static GLSurfaceView sGLSurfaceView = null;

	public static void init(Context context) {
		sContext = context;
		// The handler is bound to the main looper whichever thread calls init, so posted work
		// always runs on the UI thread.
		sMainThreadHandler = new Handler(Looper.getMainLooper());
	}

	public static void setGLSurfaceView(GLSurfaceView value) {
		sGLSurfaceView = value;
	}

	public static void runOnMainThread(Runnable r) {
		sMainThreadHandler.post(r);
	}

	public static void runOnGLThread(Runnable r) {
		// Nothing runs here; GLSurfaceView hands the runnable to its own render thread to run
		// later.
		sGLSurfaceView.queueEvent(r);
	}
}
