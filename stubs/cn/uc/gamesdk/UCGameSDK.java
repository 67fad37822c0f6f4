// 替身：UC 游戏 SDK。没有账号和支付服务器，各面板是给定 Activity 上的普通 AlertDialog；从不支付。
package cn.uc.gamesdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import java.util.UUID;

/**
 * Imitates the UC game SDK locally: login stores a random UUID as the sid, and logout, the float
 * button, pay and the user center check that sid. The real SDK gets its session from UC's servers.
 */
public class UCGameSDK {

	private static final UCGameSDK sdk = new UCGameSDK();

	private boolean inited;

	private String sid;

	private UCCallbackListener<String> logoutListener;

	private Button floatButton;

	public static UCGameSDK defaultSDK() {
		return sdk;
	}

	public String getSid() {
		return sid;
	}

	public void setLogoutNotifyListener(UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		logoutListener = check(listener);
	}

	/**
	 * This stub ignores the orientation; the real SDK applies it to its own screens.
	 */
	public void setOrientation(UCOrientation orientation) {
	}

	public void setLoginUISwitch(UCLoginFaceType faceType) {
	}

	public void initSDK(Context context, UCLogLevel logLevel, boolean debug, GameParamInfo info,
			UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		check(listener);
		inited = true;
		listener.callback(0, "初始化成功");
	}

	public void login(Context context, final UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		check(listener);
		if (!inited) {
			listener.callback(-10, "未初始化");
			return;
		}
		panel(context, "UC登录", "UC账号登录").setPositiveButton("登录", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				sid = UUID.randomUUID().toString();
				listener.callback(0, "登录成功");
			}
		}).setNegativeButton("关闭", answer(listener, -600, "用户关闭登录界面")).show();
	}

	/**
	 * 切换账号：通知登出监听器
	 */
	public void logout() throws UCCallbackListenerNullException {
		check(logoutListener);
		if (sid == null) {
			logoutListener.callback(-11, "未登录");
			return;
		}
		sid = null;
		logoutListener.callback(0, "已登出");
	}

	public void createFloatButton(Activity activity, UCCallbackListener<String> listener)
			throws UCCallbackListenerNullException, UCFloatButtonCreateException {
		check(listener);
		if (sid == null) {
			throw new UCFloatButtonCreateException();
		}
		destoryFloatButton(activity);
		floatButton = new Button(activity);
		floatButton.setText("UC");
		floatButton.setVisibility(View.GONE);
		activity.addContentView(floatButton, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	public void showFloatButton(Activity activity, double x, double y, boolean visible) throws UCCallbackListenerNullException {
		if (floatButton != null) {
			floatButton.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}

	public void destoryFloatButton(Activity activity) {
		if (floatButton != null && floatButton.getParent() != null) {
			((ViewGroup) floatButton.getParent()).removeView(floatButton);
		}
		floatButton = null;
	}

	public void exitSDK(Activity activity, UCCallbackListener<String> listener) {
		panel(activity, "退出", "确定退出游戏吗?").setPositiveButton("退出游戏", answer(listener, -702, "退出游戏"))
				.setNegativeButton("继续游戏", answer(listener, -703, "继续游戏")).show();
	}

	public void pay(Context context, PaymentInfo info, UCCallbackListener<OrderInfo> listener) throws UCCallbackListenerNullException {
		check(listener);
		if (sid == null) {
			listener.callback(-11, null);
			return;
		}
		// Only a close button is offered, answering -500 with null data, so the listener never
		// receives an OrderInfo.
		panel(context, "UC支付", info.toString()).setNegativeButton("关闭", answer(listener, -500, null)).show();
	}

	public void enterUserCenter(Context context, UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		check(listener);
		if (sid == null) {
			listener.callback(-11, "未登录");
			return;
		}
		panel(context, "UC用户中心", sid).setPositiveButton("切换账号", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				try {
					logout();
				} catch (UCCallbackListenerNullException e) {
					e.printStackTrace();
				}
			}
		}).setNegativeButton("关闭", answer(listener, 0, "关闭用户中心")).show();
	}

	public void submitExtendData(String type, Object data) {
		Log.d("UCGameSDK", type + " " + data);
	}

	private static AlertDialog.Builder panel(Context context, String title, String message) {
		return new AlertDialog.Builder(context).setTitle(title).setMessage(message);
	}

	private static <T> DialogInterface.OnClickListener answer(final UCCallbackListener<T> listener, final int code, final T data) {
		return new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				listener.callback(code, data);
			}
		};
	}

	private static <T> T check(T listener) throws UCCallbackListenerNullException {
		if (listener == null) {
			throw new UCCallbackListenerNullException();
		}
		return listener;
	}
}
