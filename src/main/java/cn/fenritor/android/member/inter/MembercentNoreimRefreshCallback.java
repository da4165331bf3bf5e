/*
 * No-argument callback that asks the implementer to reload the data it displays.
 */
package cn.fenritor.android.member.inter;

public interface MembercentNoreimRefreshCallback {
	
	/**
	 * 刷新数据
	 */
	void refreshViewData();

}
