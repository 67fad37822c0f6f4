/*
 * Holds the fixed ids passed to the UC SDK and Lua, plus a settable debug flag.
 */
package com.mivora.youqugame.game;

public class GameConfig {

	public final static int  cpId     =  51611;

	public final static int  gameId        =  550103;

	public final static String platformId="10003";

	public static  boolean debugMode = false;
	
}
