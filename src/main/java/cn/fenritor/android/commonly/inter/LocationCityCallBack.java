/*
 * Callback passing a canBack flag and a LocateCityResponse to the implementer's execut.
 */
package cn.fenritor.android.commonly.inter;

import cn.fenritor.android.commonly.response.B2GResponse.LocateCityResponse;

public interface LocationCityCallBack {
	public void execut(boolean canBack,LocateCityResponse locationCity);
}
