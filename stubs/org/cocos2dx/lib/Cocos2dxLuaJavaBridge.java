// 替身：cocos2d-x 引擎的 Lua 桥。这里没有 Lua 运行，调用只记入日志。
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge {

	/**
	 * The engine's version is native; this one always returns 0.
	 */
	public static int callLuaGlobalFunctionWithString(String luaFunctionName, String value) {
		Log.d("Cocos2dxLuaJavaBridge", luaFunctionName + " " + value);
		return 0;
	}
}
