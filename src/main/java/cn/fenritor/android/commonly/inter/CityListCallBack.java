/*
 * Callback that passes a list of CityContent items to the implementer's refreshView.
 */
package cn.fenritor.android.commonly.inter;

import cn.fenritor.android.commonly.entity.commonentity.CityContent;

import java.util.List;

/**
 * 给页面刷新列表的接口
 */
public interface CityListCallBack {
	public void refreshView(List<CityContent> list);
}
