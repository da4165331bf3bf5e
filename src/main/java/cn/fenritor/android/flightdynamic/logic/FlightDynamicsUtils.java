/*
 * Static helpers for flight listing screens. They turn status codes into Chinese labels, choose
 * default departure and arrival city codes from shared preferences, and fetch weather into a
 * TextView and ImageView. They also filter and summarise FlightData lists.
 * initScreenDynamicListData narrows a list in three passes: first by planned-departure windows,
 * then by hkgs, then by hbzt. Each pass reads one comma-separated string from screendata. The only
 * state shared between calls is the preference keys read by the two city-code defaults.
 */
package cn.fenritor.android.flightdynamic.logic;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.BaiduWeatherResponse;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.flightdynamic.entity.FlightData;
import cn.fenritor.android.libary.baidu.BaiduWeatherUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.xutils.x;

public class FlightDynamicsUtils {

	/**
	 * Maps zt "0" to "4" to a label, and any other zt gives an empty label. A sfyw of "1" then
	 * appends the delay suffix, so zt "2" with sfyw "1" gives "飞行中(延误)".
	 */
	public static String getFlightScheduleState(String zt, String sfyw) {
		StringBuffer buffer = new StringBuffer();
		if ("0".equals(zt)) {
			buffer.append("未起飞");
		} else if ("1".equals(zt)) {

			buffer.append("待起飞");
		} else if ("2".equals(zt)) {

			buffer.append("飞行中");
		} else if ("3".equals(zt)) {

			buffer.append("已到达");
		} else if ("4".equals(zt)) {

			buffer.append("已取消");
		}
		if ("1".equals(sfyw)) {
			buffer.append("(延误)");
		}
		return buffer.toString();
	}

	public static String FlightStatus(String string) {
		// 0：未起飞；1：待起飞；2：飞行中；3：已降落；4已取消
		int fst = 0;
		// A null or empty string counts as 0, giving "未起飞". Non-numeric text makes parseInt throw
		// NumberFormatException, and numbers outside 0 to 4 give "----".
		if (!StringUtils.isEmpty(string)) {
			fst = Integer.parseInt(string);
		}
		return fst == 0 ? "未起飞" : 1 == fst ? "待起飞" : 2 == fst ? "飞行中"
				: 3 == fst ? "已降落" : 4 == fst ? "已取消" : "----";
	}

	/**
	 * Same mapping as the String overload, except that out-of-range values give "--:--" instead of
	 * "----".
	 */
	public static String FlightStatus(int fst) {
		// 0：未起飞；1：待起飞；2：飞行中；3：已降落；4已取消
		return fst == 0 ? "未起飞" : 1 == fst ? "待起飞" : 2 == fst ? "飞行中"
				: 3 == fst ? "已降落" : 4 == fst ? "已取消" : "--:--";
	}

	/**
	 * 验证手机格式
	 */
	public static boolean isMobileNO(String mobiles) {
		// String.matches must cover the whole input, so only exactly 11 characters pass, for
		// example "13812345678".
		String telRegex = "[1][3587]\\d{9}";// "[1]"代表第1位为数字1，"[3587]"代表第二位可以为3、5、8、7中的一个，"\\d{9}"代表后面是可以是0～9的数字，有9位。
		if (TextUtils.isEmpty(mobiles))
			return false;
		else
			return mobiles.matches(telRegex);
	}

	public static String delay(String string, TextView tv) {
		// 0准点，其他为延误
		int idst = 0;
		String s = "";
		// An empty code returns "" and leaves the TextView colour unchanged. Otherwise 0 gives the
		// on-time label in teal and every other number gives the delay label in red. Non-numeric
		// text throws from parseInt.
		if (StringUtils.isEmpty(string)) {
			s = "";
		} else {
			idst = Integer.parseInt(string);
			if (idst == 0) {
				s = "(准点)";
				tv.setTextColor(Color.parseColor("#00A9B7"));
			} else {
				s = "(延误)";
				tv.setTextColor(Color.parseColor("#E0201F"));
			}
		}
		return s;
	}

	public static String defaultToCityCode() {
		// Uses the stored arrival code, falling back to DEFAULT_CITYCODE. The result can still be
		// null or empty if neither preference is set.
		String fntc = SharedPreferencesUtils.get("FLIGHT_NAMIC_TO_CODE");
		if (StringUtils.isEmpty(fntc)) {
			// 目的地
			fntc = SharedPreferencesUtils.get("DEFAULT_CITYCODE");
		}
		return fntc;
	}

	public static String defaultFoCityCode() {
		String fnfc = SharedPreferencesUtils.get("FLIGHT_NAMIC_FO_CODE");
		if (StringUtils.isEmpty(fnfc)) {
			// 出发地
			if (!"PEK".equals(FlightDynamicsUtils.defaultToCityCode())) {
				fnfc = "PEK";
			} else {
				fnfc = "SSS";
			}

		}
		return fnfc;
	}

	/**
	 * 获取字符串，如果为空、null或只含空白，转换为"--:--"，否则返回其本身
	 * 
	 * @param str
	 * @return
	 */
	public static String defaultTostr(String str) {
		String defaultstr = "--:--";
		if (!StringUtils.isNotBlank(str)) {
			return defaultstr;
		}
		return str;
	}

	public static void toWeather(String cityName, final TextView tv,
			final ImageView iv, final String flightName) {
		
		// City names containing 北京 or 上海 are reduced to just that name before the request. A null
		// cityName throws here.
		if(cityName.contains("北京")){
			cityName = "北京";
		}else if(cityName.contains("上海")){
			cityName = "上海";
		}
		BaiduWeatherUtils.getWeather(cityName,
				new BaiduWeatherUtils.WeatherRequestCallBack() {
					@Override
					public void onSuccess(BaiduWeatherResponse response) {
						int size = response.getResults() == null ? 0 : response
								.getResults().size();
						String temperature = "";
						String ImageUrl = "";
						// Takes weather_data[i] from results[i], keeping only the last pair. With
						// one result this reads results[0].weather_data[0]. With none, the text
						// becomes "name:" and an empty image URL is bound.
						for(int i = 0;i < size;i++){
							temperature = response.getResults().get(i).getWeather_data().get(i).getTemperature();
							ImageUrl = response.getResults().get(i).getWeather_data().get(i).getDayPictureUrl();
						}
						tv.setText(flightName+":"+temperature);
						x.image().bind(iv,ImageUrl);
					}
				});
	}

	public static void foWeather(String cityName, final TextView tv,
			final ImageView iv, final String flightname) {
		// Same flow as toWeather, including the city-name reduction and the last-result loop.
		if(cityName.contains("北京")){
			cityName = "北京";
		}else if(cityName.contains("上海")){
			cityName = "上海";
		}
		BaiduWeatherUtils.getWeather(cityName,
				new BaiduWeatherUtils.WeatherRequestCallBack() {
					@Override
					public void onSuccess(BaiduWeatherResponse response) {
						int size = response.getResults() == null ? 0 : response
								.getResults().size();
						String temperature = "";
						String ImageUrl = "";
						for(int i = 0;i < size;i++){
							temperature = response.getResults().get(i).getWeather_data().get(i).getTemperature();
							ImageUrl = response.getResults().get(i).getWeather_data().get(i).getDayPictureUrl();
						}
						tv.setText(flightname+":"+temperature);
						x.image().bind(iv,ImageUrl);
					}
				});
	}

	/**
	 * 筛选list
	 * 
	 * @param screendata
	 * @param flightdata
	 * @return
	 */
	public static List<FlightData> initScreenDynamicListData(
			List<String> screendata, List<FlightData> flightdata) {
		List<FlightData> screenflightlistdata = new ArrayList<FlightData>();
		if (screendata == null || screendata.isEmpty()) {
			return screenflightlistdata;
		}
		if (flightdata == null || flightdata.isEmpty()) {
			return screenflightlistdata;
		}
		// Only positions 0 to 2 of screendata are used. Position 0 seeds the result, and positions
		// 1 and 2 only remove from it, so nothing passes if position 0 matches no flight.
		for (int j = 0; j < screendata.size(); j++) {
			String screen = screendata.get(j);
			if (j == 0) {
				// "".split(",") yields one empty entry, so an empty first string adds every
				// flight. A flight falling inside two windows is added once per window.
				String[] split = screen.split(",");
				for (int k = 0; k < split.length; k++) {
					String wllx = split[k];
					if ("".equals(wllx)) {
						for (int l = 0; l < flightdata.size(); l++) {
							FlightData data = flightdata.get(l);
							screenflightlistdata.add(data);
						}
					} else {
						// Each window is split on "-" into start and end. A flight is kept when
						// getTwoHourDM against the start is at least 0 and against the end is at
						// most 0.
						String[] split2 = wllx.split("-");
						for (int l = 0; l < flightdata.size(); l++) {
							FlightData data = flightdata.get(l);
							if (VeDate
									.getTwoHourDM(data.getJhcf(), split2[0]) >= 0
									&& VeDate.getTwoHourDM(data.getJhcf(),
											split2[1]) <= 0) {
								screenflightlistdata.add(data);
							}
						}
					}
				}
			} else if (j == 1) {
				if (!"".equals(screen)) {
					// Walks backwards so that removals do not shift the positions still to be
					// visited. An empty filter string leaves the list as it is.
					for (int l = screenflightlistdata.size() - 1; l >= 0; l--) {
						FlightData flightData = screenflightlistdata.get(l);
						String fno = flightData.getHkgs();
						if (!booleanContainScreen(fno, screen)) {
							screenflightlistdata.remove(flightData);
						}
					}
				}
			} else if (j == 2) {
				if (!"".equals(screen)) {
					for (int l = screenflightlistdata.size() - 1; l >= 0; l--) {
						FlightData flightData = screenflightlistdata.get(l);
						String fst = flightData.getHbzt();
						if (!booleanContainScreen(fst, screen)) {
							screenflightlistdata.remove(flightData);
						}
					}
				}
			}
		}
		return screenflightlistdata;
	}

	/**
	 * 判断list中的某一项是否包含于筛选字段内
	 * 
	 * @param fno
	 * @param screen
	 * @return
	 */
	private static boolean booleanContainScreen(String fno, String screen) {
		// Exact match of fno against each comma-separated item, so fno "MU" with screen "CA,MU"
		// returns true. A null fno throws.
		String[] split = screen.split(",");
		for (int k = 0; k < split.length; k++) {
			String content = split[k];
			if (fno.equals(content)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 除去航空公司中相同的
	 * 
	 * @param datalist
	 * @return
	 */
	public static ArrayList<String> getAiwlist(List<FlightData> datalist) {
		ArrayList<String> aiwlist = new ArrayList<String>();
		// HashMap keys collapse duplicate non-empty hkgs values. The returned order follows the
		// map's iteration, not the input order.
		HashMap<String, String> hashlist = new HashMap<String, String>();
		if (datalist == null || datalist.isEmpty()) {
			return aiwlist;
		}
		for (int i = 0; i < datalist.size(); i++) {
			FlightData data = datalist.get(i);
			String aiw = data.getHkgs();
			if (!TextUtils.isEmpty(aiw)) {
				hashlist.put(aiw, aiw);
			}
		}
		Iterator<Map.Entry<String, String>> iter = hashlist.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<String, String> entry = iter.next();
			String key = entry.getKey();
			String val = entry.getValue();
			aiwlist.add(val);
		}

		return aiwlist;
	}

	public static boolean booleanisCanconcerdFlight(List<FlightData> fdts) {
		// A null or empty list returns true. Otherwise it returns false as soon as any non-null
		// flight has sfgz "1".
		if (fdts == null || fdts.isEmpty()) {
			return true;
		}
		for (int i = 0; i < fdts.size(); i++) {
			FlightData flightData = fdts.get(i);
			if (flightData != null) {
				if ("1".equals(flightData.getSfgz())) {// 0不关注，1关注
					return false;
				}
			}
		}
		return true;
	}

}
