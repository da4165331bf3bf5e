/*
 * Callback that hands one CityContent to the implementer through ChooseCityContent.
 */
package cn.fenritor.android.commonly.inter;

import cn.fenritor.android.commonly.entity.commonentity.CityContent;

/**
 *
 * 选择城市返回CityContent实体类接口
 *
 */
public interface QueryCityDialogInter {

	public void ChooseCityContent(CityContent content);
}
