package cn.fenritor.android.hotel.logic;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.hotel.entity.HotelPoi;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.rentcar.activity.RentCarSpecialCarSearchActivity;
import cn.fenritor.android.rentcar.entity.RentCarTravelInfo;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * Navigation to one hotel: a bottom dialog lists the map apps installed on the phone that can
 * plan a route to the hotel and, for a domestic hotel, a special car that takes the traveller
 * there.
 */
public class HotelMapLogic {

	/**
	 * Same as the full form, for a domestic hotel.
	 */
	public static void jumpMap(RentCarTravelInfo travelInfo, Activity context, String bdjd, String bdwd, String name,
			HotelPoi poi) {
		jumpMap(travelInfo, context, bdjd, bdwd, name, poi, false);
	}

	/**
	 * bdjd and bdwd are the hotel's Baidu (BD-09) longitude and latitude. Maps that are not
	 * installed are left out; when nothing at all can be offered, a toast says so. The car entry
	 * hands poi, turned to GCJ-02, and travelInfo to the special car search.
	 */
	public static void jumpMap(final RentCarTravelInfo travelInfo, final Activity context, String bdjd, String bdwd,
			String name, final HotelPoi poi, boolean isinternational) {
		if (context == null || context.isFinishing()) {
			return;
		}
		double lon;
		double lat;
		try {
			lon = Double.parseDouble(bdjd);
			lat = Double.parseDouble(bdwd);
		} catch (Exception e) {
			ToastUtils.Toast_default("暂无该酒店的位置信息");
			return;
		}
		final String title = StringUtils.isNotBlank(name) ? name : "目的地";
		Double[] gcj = Coordtransform.BD09ToGCJ02(lon, lat);
		final ArrayList<String> names = new ArrayList<String>();
		final ArrayList<Intent> intents = new ArrayList<Intent>();
		addIfInstalled(context, names, intents, "百度地图", "baidumap://map/direction?destination=latlng:" + lat + "," + lon
				+ "|name:" + Uri.encode(title) + "&coord_type=bd09ll&mode=driving");
		addIfInstalled(context, names, intents, "高德地图", "androidamap://route?sourceApplication=" + Uri.encode(context.getPackageName())
				+ "&dlat=" + gcj[1] + "&dlon=" + gcj[0] + "&dname=" + Uri.encode(title) + "&dev=0&t=0");
		addIfInstalled(context, names, intents, "腾讯地图", "qqmap://map/routeplan?type=drive&to=" + Uri.encode(title)
				+ "&tocoord=" + gcj[1] + "," + gcj[0]);
		if (!isinternational && poi != null) {
			poi.setLon(String.valueOf(gcj[0]));
			poi.setLat(String.valueOf(gcj[1]));
			Intent car = new Intent(context, RentCarSpecialCarSearchActivity.class);
			car.putExtra("HotelPoi", poi);
			car.putExtra("travelInfo", travelInfo);
			car.putExtra("model", 2);
			car.putExtra("TYPE", 4);
			names.add("专车前往");
			intents.add(car);
		}
		if (names.isEmpty()) {
			ToastUtils.Toast_default("未检测到可用的地图应用");
			return;
		}
		final CustomDialog dialog = new CustomDialog(context);
		dialog.setType(1);
		dialog.setTitle("导航到 " + title);
		dialog.setSingleItems(names.toArray(new String[names.size()]), -1, new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				dialog.dismiss();
				context.startActivity(intents.get(position));
			}
		});
		dialog.showDialogBottom();
	}

	private static void addIfInstalled(Activity context, ArrayList<String> names, ArrayList<Intent> intents, String appName,
			String uri) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
		if (intent.resolveActivity(context.getPackageManager()) != null) {
			names.add(appName);
			intents.add(intent);
		}
	}
}
