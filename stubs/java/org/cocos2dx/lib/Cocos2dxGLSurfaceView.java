/*
 * Stand-in for the cocos2d-x engine's Cocos2dxGLSurfaceView: getInstance returns the view that the
 * activity created, and queueEvent runs the event at once, as no GL thread runs here.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {

	private static Cocos2dxGLSurfaceView sInstance = null;

	public Cocos2dxGLSurfaceView(Context context) {
		super(context);
		sInstance = this;
	}

	public static Cocos2dxGLSurfaceView getInstance() {
		return sInstance;
	}

	@Override
	public void queueEvent(Runnable r) {
		// Unlike GLSurfaceView, which queues the event for its render thread.
		r.run();
	}
}
