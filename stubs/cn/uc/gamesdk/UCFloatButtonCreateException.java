// 替身：UC 游戏 SDK 的异常。
package cn.uc.gamesdk;

public class UCFloatButtonCreateException extends Exception {
}
