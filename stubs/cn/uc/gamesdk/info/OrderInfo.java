// 替身：UC 游戏 SDK 的订单信息。替身从不支付，所以没有订单内容。
package cn.uc.gamesdk.info;

public class OrderInfo {
}
