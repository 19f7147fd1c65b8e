/*
 * Takes the runtime class name of the reporting InterfaceIAP, so native code can tell adapters
 * apart, and posts the native call through PluginWrapper.runOnGLThread, which needs
 * setGLSurfaceView to have run first.
 */
package org.cocos2dx.plugin;

/**
 * Hands pay results, with the adapter's class name, to the game's native code on the GL thread.
 */
public class IAPWrapper {

	public static void onPayResult(InterfaceIAP obj, final int ret, final String msg) {
		// A null obj throws NullPointerException here, on the caller's thread, before anything is
		// queued.
		final String className = obj.getClass().getName();
		PluginWrapper.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				nativeOnPayResult(className, ret, msg);
			}
		});
	}

	private static native void nativeOnPayResult(String className, int ret, String msg);
}
