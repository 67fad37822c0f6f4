// 替身：UC 游戏 SDK 的初始化参数。替身不连服务器，这些参数不起作用。
package cn.uc.gamesdk.info;

/**
 * Setters here discard their argument; the real class keeps the values.
 */
public class GameParamInfo {

	public void setCpId(int cpId) {
	}

	public void setGameId(int gameId) {
	}

	public void setServerId(int serverId) {
	}

	public void setFeatureSwitch(FeatureSwitch featureSwitch) {
	}
}
