// 替身：UC 游戏 SDK 的支付信息；toString 是支付面板上显示的内容。
package cn.uc.gamesdk.info;

public class PaymentInfo {

	private float amount;

	private String roleId, roleName, grade, customInfo;

	public void setAmount(float amount) {
		this.amount = amount;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

	public void setCustomInfo(String customInfo) {
		this.customInfo = customInfo;
	}

	@Override
	public String toString() {
		return "金额:" + amount + "元\n角色:" + roleId + " " + roleName + "\n等级:" + grade + "\n" + customInfo;
	}
}
