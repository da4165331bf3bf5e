/*
 * Response carrying two lists, one of CitysBen and one of SearchScenicsBen entries, each behind a
 * plain getter and setter; both stay null until set.
 */
package cn.fenritor.android.ticket.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.ticket.entity.CitysBen;
import cn.fenritor.android.ticket.entity.SearchScenicsBen;

import java.util.List;

public class TicketSearchResponse extends BaseResponse {
	private List<CitysBen> citys;
	private List<SearchScenicsBen> jqjh;

	public List<CitysBen> getCitys() {
		return citys;
	}

	public void setCitys(List<CitysBen> citys) {
		this.citys = citys;
	}

	public List<SearchScenicsBen> getJqjh() {
		return jqjh;
	}

	public void setJqjh(List<SearchScenicsBen> jqjh) {
		this.jqjh = jqjh;
	}

}
