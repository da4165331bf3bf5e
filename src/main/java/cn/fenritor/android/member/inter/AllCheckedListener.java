/*
 * Argument-free callback; the implementer redraws its select-all control when signalled.
 */
package cn.fenritor.android.member.inter;

public interface AllCheckedListener {
	
	/**
	 * 刷新全选按钮
	 */
	void refreshAllChecked();

}
