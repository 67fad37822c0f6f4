/*
 * Platform SDK contract with three steps: initialise, log in, and open payment for an order
 * string.
 */
package com.mivora.youqugame.interfaces;

import org.cocos2dx.lua.AppActivity;

public interface SDKInterface {
	
	void sdkInit();
	
	void showLogin();
	
	void showPayUI(AppActivity activity,String datas);

}
