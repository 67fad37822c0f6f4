/*
 * Wraps the UC game SDK behind the SDKInterface calls made from Lua. sdkInit registers a logout
 * notify listener, builds the game parameters into the static GPI and starts the SDK. A zero init
 * result asks LuaHelper for login, which posts back to showLogin on the UI thread. A successful
 * login stores the session id in the static token, reports it to Lua, then creates and shows the
 * float button. Payment parses a JSON order from Lua. Exit and logout codes drive the float button
 * teardown, re-login or retries, and the process exit.
 */
package com.mivora.youqugame.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.util.Log;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCFloatButtonCreateException;
import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.UCLogLevel;
import cn.uc.gamesdk.UCLoginFaceType;
import cn.uc.gamesdk.UCOrientation;
import cn.uc.gamesdk.info.FeatureSwitch;
import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import com.mivora.youqugame.game.GameConfig;
import com.mivora.youqugame.interfaces.ICallBack;
import com.mivora.youqugame.interfaces.SDKInterface;

import org.cocos2dx.lua.AppActivity;
import org.json.JSONObject;

public class GameUtil  implements SDKInterface {
	
	/**
	 * Created on the first getInstance call and reused after that.
	 */
	private static GameUtil instance;
	
	/**
	 * Session id from getSid, set only on login code 0. Until then it stays null, which is what
	 * lets a -600 login result re-run init.
	 */
	public static String token=null;

	/**
	 * Assigned inside sdkInit before initSDK is called. showLogin reads null as "not initialised
	 * yet".
	 */
	public static GameParamInfo GPI;//初始参数

	// 注销失败后已连续重试的次数
	private int logoutRetries = 0;

	/**
	 * Reopens login on status 0 and ignores every other status.
	 */
	UCCallbackListener<String> logoutListener = new UCCallbackListener<String>() {

		@Override
		public void callback(int statuscode, String data) {
			switch (statuscode) {
			case 0:
				LuaHelper.showLogin();
				break;
			default:
				break;
			}
		}
	};

	public static GameUtil getInstance() {

		if (instance == null) {
			instance = new GameUtil();
		}

		return instance;

	}
	
	/**
	 * Registers the logout listener before calling initSDK, so logout notices raised after init
	 * reach the game.
	 */
	public void sdkInit() {
		try {
			System.out.println("sdkInit--------------------");
			// 设置登出监听器；登出成功后会通过这个监听器通知游戏切换登录账号
			UCGameSDK.defaultSDK().setLogoutNotifyListener(
					new UCCallbackListener<String>() {

						// 用户登出通知
						@Override
						public void callback(int statuscode, String msg) {
							Log.e("UCGameSDK", "游戏接收到用户退出通知。" + msg + statuscode);
							// -10 re-runs the whole init, which also registers a new logout
							// listener.
							if (statuscode == -10) {
								sdkInit();
							}

							if (statuscode == -11) {
								LuaHelper.showLogin();
							}

							// A successful logout clears the retry count, so a later failure
							// streak starts fresh.
							if (statuscode == 0) {
								logoutRetries = 0;
								//需要调用自己的login 并关闭 Float Button
								ucSdkDestoryFloatButton();
								LuaHelper.showLogin();
							}

							// 退出账号失败时重试，最多连续重试3次
							if (statuscode == -2) {
								System.out.println("退出账号失败咯");
								// Uses pre-increment. The first three consecutive -2 notices give
								// counts 1, 2 and 3 and each retries. The fourth gives 4, which is
								// above 3, so it stops and resets the count to 0.
								if (++logoutRetries <= 3) {
									ucSdkLogout();
								} else {
									logoutRetries = 0;
								}
							}

						}
					});
				}
		catch (UCCallbackListenerNullException e1) {

	    // 监听器为空的异常
		}
	
		try {
			GameParamInfo gpi = new GameParamInfo();
			gpi.setCpId(GameConfig.cpId);
			gpi.setGameId(GameConfig.gameId);
			// Server id is fixed at 0 here.
			gpi.setServerId(0);
			// 功能开关类设置，初始化SDK的第五个参数
			gpi.setFeatureSwitch(new FeatureSwitch(false, false));
			// Stored before init finishes, so showLogin will not re-run init even if the init
			// callback later reports a non-zero code.
			GPI=gpi;
			
			// 设置横屏
			UCGameSDK.defaultSDK().setOrientation(UCOrientation.LANDSCAPE);

			// 使用Widget的方式
			UCGameSDK.defaultSDK().setLoginUISwitch(UCLoginFaceType.USE_WIDGET);
			
			// The callback acts only on code 0, which triggers login. Any other code is only
			// logged.
			UCGameSDK.defaultSDK().initSDK(LuaHelper.getMainActivity(),
					UCLogLevel.DEBUG, GameConfig.debugMode, gpi,
					new UCCallbackListener<String>() {

						@Override
						public void callback(int code, String msg) {
							Log.e("UCGameSDK", "UCGameSDK初始化接口返回数据 msg:" + msg
									+ ",code:" + code + ",debug:"
									+ GameConfig.debugMode + "\n");
							switch (code) {

							case 0: {

								// 初始化成功，可调用登陆方法进行登录
								LuaHelper.showLogin();

							}

							}

						}
					});

		} catch (UCCallbackListenerNullException e1) {
			// 监听器为空
			e1.printStackTrace();
		} catch (Exception e1) {
			e1.printStackTrace();
		}

	}

	public void showLogin() {
		// Login requires init. Without GPI it starts init instead, and that init's zero callback
		// asks for login again.
		if (GPI == null) {
			sdkInit();
			return;
		}
		try {
			UCCallbackListener<String> loginCallbackListener = new UCCallbackListener<String>() {

				@Override
				public void callback(int code, String msg) {
					Log.e("UCGameSDK", "UCGameSdk登录接口返回数据:code=" + code + ",msg="
							+ msg);
					if (code == 0) {
						token=UCGameSDK.defaultSDK().getSid();
						System.out.println("登陆成功");
						// Passes a null uid and an empty name, so only the session token carries
						// identity to Lua.
						LuaHelper.platformLoginBack(null, token, "");
						// Both calls post to the UI thread in this order, so the button is created
						// before it is shown.
						ucSdkCreateFloatButton();
						ucSdkShowFloatButton();
					}
					if (code == -10) {
						sdkInit();
					}
					// A -600 result re-runs init only while no login has ever succeeded.
					if (code == -600 && token==null) {
						sdkInit();
					}
				}
			};
			// 登录接口调用
			UCGameSDK.defaultSDK().login(LuaHelper.getMainActivity(),
					loginCallbackListener);
		}

		catch (UCCallbackListenerNullException e) {

			e.printStackTrace();
		}

	}

	/**
	 * datas must be JSON with the keys amount, roleId, roleName, roleLevel and customInfo. A
	 * missing key or bad JSON throws, the exception is caught below, and no payment starts. The
	 * amount is read as a double and narrowed to float.
	 */
	public void showPayUI(AppActivity activity,String datas) {
		try {
			// lua传来的订单
			JSONObject order = new JSONObject(datas);
			PaymentInfo paymentInfo = new PaymentInfo();
			paymentInfo.setAmount((float) order.getDouble("amount"));
			paymentInfo.setRoleId(order.getString("roleId"));
			paymentInfo.setRoleName(order.getString("roleName"));
			paymentInfo.setGrade(order.getString("roleLevel"));
			paymentInfo.setCustomInfo(order.getString("customInfo"));
			// 支付结果由UC通知游戏服务器
			UCGameSDK.defaultSDK().pay(activity, paymentInfo, new UCCallbackListener<OrderInfo>() {

				@Override
				public void callback(int code, OrderInfo orderInfo) {
					// The client only logs the result code.
					Log.e("UCGameSDK", "UCGameSdk支付接口返回数据:code=" + code);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Returns the current connectivity right away. When offline it shows a dialog and returns
	 * false without waiting for it. Either button runs the callback; the positive button first
	 * opens Wi-Fi settings.
	 */
	public static boolean netWorkAlert(final Activity context,
			final ICallBack callback) {
		boolean conn = NetWorkUtils.isNetworkConnected(context);
		if (!conn) {
			Dialog dialog = new AlertDialog.Builder(context).setTitle("提示")
					.setMessage("网络没有连接,是否去连接网络?")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							context.startActivity(new Intent(
									Settings.ACTION_WIFI_SETTINGS));
							if (callback != null) {
								callback.execute();
							}
						}
					}).setNegativeButton("取消", new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {
							if (callback != null) {
								callback.execute();
							}
						}
					}).create(); // 创建AlertDialog对象

			// Touches outside the dialog do not dismiss it, so the user has to pick a button.
			dialog.setCanceledOnTouchOutside(false);

			dialog.show();
		}
		return conn;

	}

	public static int getVerCode(Context context) {
		// Stays -1 when the package lookup fails.
		int verCode = -1;
		try {
			verCode = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return verCode;
	}

	/**
	 * Static entry that routes to the singleton's SDK exit flow.
	 */
	public static void exitDialog() {
		getInstance().ucSdkExit();
	}

	/**
	 * 创建浮动按钮
	 */
	private void ucSdkCreateFloatButton() {
		// Float button calls are posted to the main activity's UI thread.
		LuaHelper.getMainActivity().runOnUiThread(new Runnable() {

			@Override
			public void run() {

			    try {
					UCGameSDK.defaultSDK().createFloatButton(LuaHelper.getMainActivity(),
							new UCCallbackListener<String>() {
				
								@Override
				
								public void callback(int statuscode, String data) {
				
									Log.d("SelectServerActivity`floatButton Callback",
				
											"statusCode == " + statuscode + "  data == "
				
													+ data);
				
								}
				
							});
				} catch (UCCallbackListenerNullException e) {
					e.printStackTrace();
				} catch (UCFloatButtonCreateException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 显示浮动按钮
	 */
	private void ucSdkShowFloatButton() {
		LuaHelper.getMainActivity().runOnUiThread(new Runnable() {

			@Override
			public void run() {

				    try {
						UCGameSDK.defaultSDK().showFloatButton(LuaHelper.getMainActivity(), 100, 50, true);
					} catch (UCCallbackListenerNullException e) {
						e.printStackTrace();
					}
			}
		});
	}
	
	/**
	 * 销毁浮动按钮
	 */
	public void ucSdkDestoryFloatButton() {
		// Public so the logout listener path and ucSdkExit can tear the button down.
		LuaHelper.getMainActivity().runOnUiThread(new Runnable() {

			@Override
			public void run() {
			    UCGameSDK.defaultSDK().destoryFloatButton(LuaHelper.getMainActivity());
			}
		});
	}
	/**
	 * 注销
	 */
	private void ucSdkLogout() {
	    try {
			// Called again by the -2 retry path in the logout notify listener.
			UCGameSDK.defaultSDK().logout();

		} catch (UCCallbackListenerNullException e) { 

			// 监听器为空 

		}
	}
	/**
	 * 退出
	 */
	private void ucSdkExit() {
	// 调用SDK退出接口，游戏根据返回码处理退出逻辑
	UCGameSDK.defaultSDK().exitSDK(LuaHelper.getMainActivity(), new UCCallbackListener<String>() {
		@Override
		public void callback(int code, String msg) {
		//用户点击SDK退出面板中的退出按钮时
		 if (-702 == code) {
			 ucSdkDestoryFloatButton();
		 System.exit(0);
		 }
		}
		});
		}





}
