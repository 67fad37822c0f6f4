/*
 * Main engine Activity: after the base onCreate registers it as the engine context, it asks
 * GameUtil to check the network and warn when offline; whichever alert button is pressed, Lua's
 * closeToLua function is called with an empty string.
 */
package org.cocos2dx.lua;

import android.os.Bundle;

import com.mivora.youqugame.interfaces.CloseLuaCallBack;
import com.mivora.youqugame.util.GameUtil;
import com.mivora.youqugame.util.LuaConst;
import com.mivora.youqugame.util.LuaHelper;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must stay first, since it stores this Activity as the engine context that
		// LuaHelper.getMainActivity reads.
		super.onCreate(savedInstanceState);
		// 没有网络时提示，点任一按钮后通知lua
		GameUtil.netWorkAlert(this, new CloseLuaCallBack() {

			@Override
			public void execute() {
				LuaHelper.callLuaGlobalFunctionWithString(LuaConst.closeToLua, "");
			}
		});
	}
}
