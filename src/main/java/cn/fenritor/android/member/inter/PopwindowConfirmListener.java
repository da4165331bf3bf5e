/*
 * Callback returning the checked strings from a popup, tagged with a key and a type.
 */
package cn.fenritor.android.member.inter;

import java.util.List;

public interface PopwindowConfirmListener {
	/**
	 * 改变视图
	 * @param checkedDatas
	 */
	void confirm(List<String> checkedDatas,String key,String type);

}
