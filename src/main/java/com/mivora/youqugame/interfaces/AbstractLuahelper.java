/*
 * Static helpers shared by the Java side of the Java–Lua bridge: they fetch the running engine
 * Activity, build the JSON login string handed to Lua, post calls to Lua global functions onto the
 * GL thread, and end the game. Every helper except bindParam goes through getMainActivity, so they
 * work only after the Activity's onCreate has registered it as the engine context.
 */
package com.mivora.youqugame.interfaces;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lua.AppActivity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Java 与 Lua 之间的公共部分
 */
public abstract class AbstractLuahelper {

	/**
	 * 引擎正在运行的主Activity
	 */
	public static AppActivity getMainActivity() {
		// The cast throws ClassCastException if the engine context is some other Activity than
		// AppActivity.
		return (AppActivity) Cocos2dxActivity.getContext();
	}

	/**
	 * 拼出传给lua的登录数据，值为null的键不写入
	 */
	public static String bindParam(String platformId, String uid, String token, String name) {
		JSONObject json = new JSONObject();
		try {
			json.put("platformId", platformId);
			json.put("uid", uid);
			json.put("token", token);
			json.put("name", name);
		} catch (JSONException e) {
			// If put ever threw, the keys added before it stay and the partial object is still
			// returned as a string.
			e.printStackTrace();
		}
		// Example: bindParam("10003", null, "abc", "") yields
		// {"platformId":"10003","token":"abc","name":""}; the null uid removes its key instead of
		// writing null.
		return json.toString();
	}

	/**
	 * 在GL线程调用lua全局函数
	 */
	public static void callLuaGlobalFunctionWithString(final String luaFunctionName, final String value) {
		// Lua is entered from the engine's GL thread; the parameters are final so the anonymous
		// Runnable can capture them.
		getMainActivity().runOnGLThread(new Runnable() {

			@Override
			public void run() {
				Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString(luaFunctionName, value);
			}
		});
	}

	/**
	 * 结束主Activity并杀掉进程
	 */
	public static void exitGame() {
		// finish runs first so the Activity is marked finishing before killProcess ends this
		// process.
		getMainActivity().finish();
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
