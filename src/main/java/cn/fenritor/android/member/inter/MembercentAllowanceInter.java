package cn.fenritor.android.member.inter;

/**
 * 补贴账户视图切换
 */
public interface MembercentAllowanceInter {
	
	/**
	 * 切换页面
	 * @param vid
	 */
	void changeView(String vid);

}
