/*
 * Callback contract with a no-argument form and a form taking an int code.
 */
package com.mivora.youqugame.interfaces;

public interface ICallBack {
	

	void execute();
	

	void execute(int code);
	
}
