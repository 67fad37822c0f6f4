// 替身：UC 游戏 SDK 的枚举，只有本项目用到的值。
package cn.uc.gamesdk;

public enum UCOrientation {
	LANDSCAPE
}
