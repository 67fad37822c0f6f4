/*
 * Robolectric tests that start AppActivity and call LuaHelper and GameUtil the way Lua would, then
 * check alert dialogs, toasts, shadowed process state and log output. The bridge and SDK stubs
 * write their calls to the log under the tags Cocos2dxLuaJavaBridge and UCGameSDK, so reading
 * those tags shows what Lua and the SDK received. Helpers press a button on the latest dialog and
 * then drain the main looper before any assertion. GameUtil's GPI and token are static, so the
 * login helpers clear them to start each test from the same state.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import com.mivora.youqugame.util.GameUtil;
import com.mivora.youqugame.util.LuaHelper;

import cn.uc.gamesdk.UCGameSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/**
 * 由Robolectric启动AppActivity，像lua一样调用LuaHelper
 */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

	/**
	 * Offline means clearing the shadowed active network before the Activity is built, so
	 * onCreate's check sees null; setupActivity then drives the Activity through create, start and
	 * resume.
	 */
	private static AppActivity start(boolean online) {
		if (!online) {
			ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			shadowOf(manager).setActiveNetworkInfo(null);
		}
		return Robolectric.setupActivity(AppActivity.class);
	}

	/** 最近的面板，按下其按钮 */
	private static AlertDialog click(int which) {
		// Throws NullPointerException if no dialog has been shown yet.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(which).performClick();
		// Idling runs anything posted to the main thread during the click before the caller
		// asserts.
		shadowOf(Looper.getMainLooper()).idle();
		return dialog;
	}

	private static String title() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
	}

	/** 某个tag的日志；Cocos2dxLuaJavaBridge的日志就是lua收到的调用 */
	private static String logs(String tag) {
		StringBuilder messages = new StringBuilder();
		// Each message gets a newline, so closeToLua called with "" is logged as "closeToLua " and
		// reads back as "closeToLua \n".
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.append(item.msg).append('\n');
		}
		return messages.toString();
	}

	private static View floatButton(AppActivity activity) {
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The float button is expected to be the first view added to the content root; null once
		// nothing is attached there.
		return content.getChildCount() == 0 ? null : content.getChildAt(0);
	}

	/** 从未初始化、未登录开始调用showLogin */
	private static AppActivity showLogin() {
		AppActivity activity = start(true);
		// Both fields are static, so values left by an earlier test would otherwise carry over.
		GameUtil.GPI = null;
		GameUtil.token = null;
		LuaHelper.showLogin();
		return activity;
	}

	/** 初始化后登录成功 */
	private static AppActivity login() {
		AppActivity activity = showLogin();
		// The positive button on the UC login panel gives the SDK a new sid and reports success.
		click(AlertDialog.BUTTON_POSITIVE);
		return activity;
	}

	@Test
	public void startOnlineShowsNoDialog() {
		AppActivity activity = start(true);
		// The instance just built is what the helpers reach, because its onCreate stored it as the
		// engine context.
		assertSame(activity, LuaHelper.getMainActivity());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void startOfflineAsksAndTellsLua() {
		start(false);
		assertEquals("提示", title());
		click(AlertDialog.BUTTON_NEGATIVE);
		// Only the Lua call is expected after the negative button.
		assertEquals("closeToLua \n", logs("Cocos2dxLuaJavaBridge"));

		AppActivity activity = start(false);
		click(AlertDialog.BUTTON_POSITIVE);
		// The positive button also opens Wi-Fi settings; the log still holds the first start's
		// entry, so two calls are expected.
		assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
		assertEquals("closeToLua \ncloseToLua \n", logs("Cocos2dxLuaJavaBridge"));
	}

	@Test
	public void showLoginInitsThenLogsIn() {
		AppActivity activity = showLogin();
		// Closing the login panel answers -600, which brings up a fresh login panel and tells Lua
		// nothing.
		AlertDialog panel = click(AlertDialog.BUTTON_NEGATIVE);
		assertNotSame(panel, ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("UC登录", title());
		assertEquals("", logs("Cocos2dxLuaJavaBridge"));

		click(AlertDialog.BUTTON_POSITIVE);
		String sid = UCGameSDK.defaultSDK().getSid();
		// uid is null and so omitted; platformId is 10003 and the token is the sid the SDK just
		// made up.
		assertEquals("platformLoginBack {\"platformId\":\"10003\",\"token\":\"" + sid + "\",\"name\":\"\"}\n", logs("Cocos2dxLuaJavaBridge"));
		assertEquals(View.VISIBLE, floatButton(activity).getVisibility());

		// 登录成功后关闭面板不再弹出
		LuaHelper.showLogin();
		panel = click(AlertDialog.BUTTON_NEGATIVE);
		// The same dialog is still the latest, so no new login panel opened.
		assertSame(panel, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void logoutNoticeReturnsToLogin() throws Exception {
		AppActivity activity = login();
		// Logging out through the SDK fires the listener the game registered, which removes the
		// float button and shows the login panel again.
		UCGameSDK.defaultSDK().logout();
		assertNull(floatButton(activity));
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertEquals("UC登录", title());
	}

	@Test
	public void killGameAsksBeforeExit() {
		AppActivity activity = start(true);
		LuaHelper.killGame();
		click(AlertDialog.BUTTON_NEGATIVE);
		// The negative button answers -703 and only shows a toast.
		assertEquals("继续游戏", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());

		LuaHelper.killGame();
		// The positive button answers -702, which finishes the Activity and kills the process.
		click(AlertDialog.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
		assertEquals("退出游戏", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void exitDialogContinues() {
		AppActivity activity = start(true);
		GameUtil.exitDialog();
		AlertDialog panel = click(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(panel.isShowing());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void setRoleDataReachesSdk() {
		start(true);
		// Arguments map in order to roleId, roleName, roleLevel, zoneId and zoneName and reach
		// submitExtendData as type loginGameRole.
		LuaHelper.setRoleData("7", "张三", "12", "1", "一区");
		assertEquals("loginGameRole {\"roleId\":\"7\",\"roleName\":\"张三\",\"roleLevel\":\"12\",\"zoneId\":\"1\",\"zoneName\":\"一区\"}\n",
				logs("UCGameSDK"));
	}

	@Test
	public void getVerCodeReadsManifest() {
		assertEquals(1, GameUtil.getVerCode(start(true)));
	}

	@Test
	public void showPayUIOpensOrderPanel() {
		login();
		// Lua sends loose JSON with unquoted keys and single quotes, which the parser accepts;
		// amount 6 is shown as 6.0 because PaymentInfo keeps a float.
		LuaHelper.showPayUI("{amount:6,roleId:'r1',roleName:'甲',roleLevel:'3',customInfo:'o1'}");
		String first = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
		click(AlertDialog.BUTTON_NEGATIVE);
		LuaHelper.showPayUI("{amount:30,roleId:'r2',roleName:'乙',roleLevel:'9',customInfo:'o2'}");
		assertEquals("UC支付", title());
		String second = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
		assertTrue(first, first.contains("6.0") && first.contains("r1 甲") && first.contains("o1"));
		assertTrue(second, second.contains("30.0") && second.contains("r2 乙") && second.contains("o2"));
		click(AlertDialog.BUTTON_NEGATIVE);
		// Closing the pay panel answers -500, and that code must show up in the UCGameSDK log.
		assertTrue(logs("UCGameSDK").contains("code=-500"));

		AlertDialog last = ShadowAlertDialog.getLatestAlertDialog();
		// Input that is not JSON, or that lacks the role fields, must open no panel.
		LuaHelper.showPayUI("not json");
		LuaHelper.showPayUI("{amount:1}");
		assertSame(last, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void showCenterAfterLogin() {
		AppActivity activity = login();
		LuaHelper.showCenter();
		assertEquals("UC用户中心", title());
		// The user center panel shows the current sid as its message.
		assertEquals(UCGameSDK.defaultSDK().getSid(), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertFalse(click(AlertDialog.BUTTON_NEGATIVE).isShowing());
		assertEquals(View.VISIBLE, floatButton(activity).getVisibility());

		// 切换账号回到登录；未登录时不开用户中心
		LuaHelper.showCenter();
		// The positive button switches account, which runs the SDK logout and so reopens login.
		click(AlertDialog.BUTTON_POSITIVE);
		assertEquals("UC登录", title());
		AlertDialog loginPanel = ShadowAlertDialog.getLatestAlertDialog();
		LuaHelper.showCenter();
		// After the switch the sid is null, so showCenter opens no new panel.
		assertSame(loginPanel, ShadowAlertDialog.getLatestAlertDialog());
	}
}
