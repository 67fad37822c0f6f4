// 替身：cocos2d-x 引擎的 Cocos2dxActivity，只有本项目调用的成员，没有渲染和GL线程。
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {

	private static Context sContext;

	public static Context getContext() {
		return sContext;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sContext = this;
	}

	/**
	 * 没有GL线程，直接运行
	 */
	public void runOnGLThread(Runnable runnable) {
		// In cocos2d-x the runnable is queued to the GL view's render thread and runs later.
		runnable.run();
	}
}
