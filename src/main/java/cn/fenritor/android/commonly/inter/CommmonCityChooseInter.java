/*
 * Callback that hands one chosen CityContent to the implementer through choosedCityContent.
 */
package cn.fenritor.android.commonly.inter;

import cn.fenritor.android.commonly.entity.commonentity.CityContent;

/**
 *
 * 选择城市返回CityContent实体类接口
 * 
 */
public interface CommmonCityChooseInter {

	public void choosedCityContent(CityContent content);
}
