/*
 * Callback through which a list of VisaAdavitiseinfos results is handed to the implementer.
 */
package cn.fenritor.android.commonly.inter;

import cn.fenritor.android.visa.entity.VisaAdavitiseinfos;

import java.util.List;

public interface AdvitiseResult {
	/**
	 * 请求结果接口
	 */
	void getAdvResult(List<VisaAdavitiseinfos> result);
}
