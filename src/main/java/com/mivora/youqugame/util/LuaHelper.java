/*
 * Static bridge called from Lua. Each SDK entry posts its work to the main activity's UI thread
 * and then delegates to the GameUtil singleton or to the UC SDK directly. platformLoginBack runs
 * the other way: it packs the platform id and login data into one string and passes it to a Lua
 * global function. The main activity and the Lua call helpers come from AbstractLuahelper.
 */
package com.mivora.youqugame.util;

import android.util.Log;
import android.widget.Toast;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCGameSDK;

import com.mivora.youqugame.game.GameConfig;
import com.mivora.youqugame.interfaces.AbstractLuahelper;

import org.json.JSONObject;

public class LuaHelper extends AbstractLuahelper {
	
    /**
     * GameUtil's SDK callbacks also come through here, so login always starts on the UI thread.
     */
    public static void showLogin(){
    	getMainActivity().runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				GameUtil.getInstance().showLogin();
			}
		});
    	
    }
    
    /**
     * datas is final so the posted runnable can capture it. Its JSON is parsed later in
     * GameUtil.showPayUI.
     */
    public static void showPayUI(final String datas){
    	getMainActivity().runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				GameUtil.getInstance().showPayUI(getMainActivity(),datas);
				
			}
		});
    	
    }
    
    public static void showCenter() {
    	getMainActivity().runOnUiThread(new Runnable() {

			@Override
			public void run() {
				try {
					UCGameSDK.defaultSDK().enterUserCenter(getMainActivity(), new UCCallbackListener<String>() {
						@Override
						public void callback(int statuscode, String data) {
							Log.e("UCGameSDK", "UCGameSdk用户中心返回数据:code=" + statuscode + ",msg=" + data);
						}
					});
				} catch (UCCallbackListenerNullException e) {
					e.printStackTrace();
				}
			}
		});
    }
    
    /**
     * 登录成功调用lua接口
     */
    public static void platformLoginBack(String uid,String token,String name) {
    	System.out.println("调用lua platformLoginBack接口");
    	// bindParam combines GameConfig.platformId with uid, token and name in that order.
    	String params=bindParam(GameConfig.platformId, uid, token, name);
    	callLuaGlobalFunctionWithString(LuaConst.platformLoginBack, params);
	}
    
    /**
     * On -703 it only shows a toast. On -702 it calls exitGame and then shows a toast. Unlike
     * GameUtil.ucSdkExit, it neither destroys the float button nor calls System.exit.
     */
    public static void killGame() {
    	 
    	getMainActivity().runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// 调用SDK退出接口，游戏根据返回码处理退出逻辑
				UCGameSDK.defaultSDK().exitSDK(getMainActivity(), new UCCallbackListener<String>() {
					@Override
					public void callback(int statuscode, String data) {
						//用户已手动关闭退出界面
						if (-703 == statuscode) {
							Toast.makeText(getMainActivity(),data, Toast.LENGTH_LONG).show();
						}
						//用户点击SDK退出面板中的退出按钮时
						else if (-702 == statuscode) {
							exitGame();
							Toast.makeText(getMainActivity(),data, Toast.LENGTH_LONG).show();
						}
					}
				});
			}
   		});
    }
    
    /**
     * 设置角色信息
     */
    public static void setRoleData(String roleId, String roleName,
			String roleLevel, String zoneId, String zoneName) {
		// Builds the role data under five fixed keys and submits it as "loginGameRole". It runs on
		// the calling thread, and any exception is swallowed, so a failure leaves no trace.
		JSONObject jsonExData;
		try {
			jsonExData = new JSONObject();
			jsonExData.put("roleId", roleId);
			jsonExData.put("roleName", roleName);
			jsonExData.put("roleLevel", roleLevel);
			jsonExData.put("zoneId", zoneId);
			jsonExData.put("zoneName", zoneName);
			UCGameSDK.defaultSDK().submitExtendData("loginGameRole",
					jsonExData);
		} catch (Exception e1) {
		}
	}

}
