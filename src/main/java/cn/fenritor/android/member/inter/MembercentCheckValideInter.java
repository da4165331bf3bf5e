/*
 * Callback with two entry points: execut gets isRegister, excutYzm gets a code string.
 */
package cn.fenritor.android.member.inter;

public interface MembercentCheckValideInter {

	void execut(boolean isRegister);

	/**
	 * 用于指纹验证使用
	 * @param yzm
	 */
	public void excutYzm(String yzm);

}
