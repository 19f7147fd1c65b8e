/*
 * Account operations an adapter offers, each taking no argument or a string-to-string Hashtable of
 * details.
 */
package org.cocos2dx.plugin;

import java.util.Hashtable;

public interface InterfaceAcc {

	public void login();
	public void logout();
	public void setAccount();
	public void createRole(Hashtable<String, String> info);
	public void exit();
	public void accR1(Hashtable<String, String> info);
	public void accR2(Hashtable<String, String> info);
}
