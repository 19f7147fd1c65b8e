/*
 * Stand-in for the cocos2d-x engine's Cocos2dxHelper: restartLua prints that the Lua side restarts.
 */
package org.cocos2dx.lib;

public class Cocos2dxHelper {

	public static void restartLua() {
		System.out.println("Cocos2dxHelper.restartLua");
	}
}
