/*
 * Callback base class whose int variant does nothing, leaving only execute() to implement.
 */
package com.mivora.youqugame.interfaces;

public abstract class CloseLuaCallBack implements ICallBack {

	public void execute(int code) {
		
	}
	
}
