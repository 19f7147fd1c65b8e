/*
 * Takes the runtime class name of the reporting InterfaceAcc, so native code can tell adapters
 * apart, and posts the native call through PluginWrapper.runOnGLThread, which needs
 * setGLSurfaceView to have run first.
 */
package org.cocos2dx.plugin;

/**
 * Hands account results, with the adapter's class name, to the game's native code on the GL
 * thread.
 */
public class AccWrapper {

	public static void onAccResult(InterfaceAcc obj, final int ret, final String msg) {
		// A null obj throws NullPointerException here, on the caller's thread, before anything is
		// queued.
		final String className = obj.getClass().getName();
		PluginWrapper.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				nativeOnAccResult(className, ret, msg);
			}
		});
	}

	private static native void nativeOnAccResult(String className, int ret, String msg);
}
