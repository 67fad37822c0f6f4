// 替身：UC 游戏 SDK 的功能开关。替身没有这些功能，开关不起作用。
package cn.uc.gamesdk.info;

public class FeatureSwitch {

	public FeatureSwitch(boolean first, boolean second) {
	}
}
