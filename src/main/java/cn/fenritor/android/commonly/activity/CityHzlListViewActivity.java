package cn.fenritor.android.commonly.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import cn.fenritor.android.cache.special.SpecialCache;
import cn.fenritor.android.commonly.adapter.CityHzlAdapter;
import cn.fenritor.android.commonly.adapter.HzlSearshAdapter;
import cn.fenritor.android.commonly.entity.CityContentGroupData;
import cn.fenritor.android.commonly.entity.HzlBen;
import cn.fenritor.android.commonly.entity.b2centity.Dzdx;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.request.HzlRequest;
import cn.fenritor.android.commonly.response.HzlResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.pinnedheaderlistview.PinnedHeaderListView;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * Picks an airport terminal (extra "type" "1") or a railway station (any other type) for a car
 * service; "tittle" is the title. The stations come from the back end and are listed by their
 * first letter under a "当前位置" section holding those of the city the device is in. The choice
 * goes back under "hzldx" (set by the list adapters).
 */
@ContentView(R.layout.common_city_hzl_list_activity)
public class CityHzlListViewActivity extends BaseActivity {

	private static final String LOCATION_LETTER = "当前位置";

	@ViewInject(R.id.city_hzl_list_topview)
	TopView topview;
	@ViewInject(R.id.city_hzl_list_search_edit)
	ClearEditText search_edit;
	@ViewInject(R.id.city_hzl_list_listview)
	PinnedHeaderListView listview;
	@ViewInject(R.id.city_hzl_list_search_listview)
	ListView search_listview;

	private String type;
	private CityHzlAdapter adapter;
	private HzlSearshAdapter searchAdapter;
	private ArrayList<HzlBen> stations = new ArrayList<HzlBen>();

	@Override
	public void initWidget() {
		type = getIntent().getStringExtra("type");
		if (type == null) {
			type = "1";
		}
		String title = getIntent().getStringExtra("tittle");
		topview.setTitle(TextUtils.isEmpty(title) ? ("1".equals(type) ? "选择航站楼" : "选择车站") : title);
		adapter = new CityHzlAdapter(this, type);
		listview.setAdapter(adapter);
		searchAdapter = new HzlSearshAdapter(this, type);
		search_listview.setAdapter(searchAdapter);
		search_edit.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void afterTextChanged(Editable s) {
				search(s.toString().trim());
			}
		});
		loadStations();
	}

	/** Asks the back end for every terminal or station of this type. */
	private void loadStations() {
		HzlRequest request = new HzlRequest();
		request.setType(type);
		request.setKey("");
		new ProgressDialog(this, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).CAR_B2C_getStation(request.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {
					@Override
					public String onSuccess(String result) {
						HzlResponse response = PraseUtils.parseJson(result, HzlResponse.class);
						if (response.isSuccess()) {
							ArrayList<HzlBen> list = "1".equals(type) ? response.getHzljh() : response.getHczjh();
							stations = list == null ? new ArrayList<HzlBen>() : list;
							refreshList();
							getNearPlace(false);
						} else {
							ToastUtils.Toast_default(response.getErm());
						}
						return null;
					}

					@Override
					public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
						ToastUtils.Toast_default(msg);
					}
				});
	}

	/**
	 * Shows the stations of the city the device is in under "当前位置"; with isNeedLocation the
	 * device is located again first.
	 */
	public void getNearPlace(boolean isNeedLocation) {
		if (isNeedLocation) {
			VeApplication.doLocation(new ResultImpl() {
				@Override
				public void onResult(boolean isSuc) {
					if (!isFinishing()) {
						refreshList();
					}
				}
			});
		} else {
			refreshList();
		}
	}

	/** Groups the stations by first letter, the ones of the located city first. */
	private void refreshList() {
		List<CityContentGroupData> groups = new ArrayList<CityContentGroupData>();
		Dzdx location = SpecialCache.getInstance().getLoactionResponse();
		if (location != null && !TextUtils.isEmpty(location.getCsbh())) {
			ArrayList<HzlBen> near = new ArrayList<HzlBen>();
			for (HzlBen station : stations) {
				if (location.getCsbh().equals(station.getCsbh())) {
					near.add(station);
				}
			}
			if (!near.isEmpty()) {
				groups.add(new CityContentGroupData(LOCATION_LETTER, near));
			}
		}
		Map<String, ArrayList<HzlBen>> byLetter = new TreeMap<String, ArrayList<HzlBen>>();
		for (HzlBen station : stations) {
			String letter = station.getFirstLetter(type);
			if (TextUtils.isEmpty(letter)) {
				letter = "#";
			}
			ArrayList<HzlBen> list = byLetter.get(letter);
			if (list == null) {
				list = new ArrayList<HzlBen>();
				byLetter.put(letter, list);
			}
			list.add(station);
		}
		for (Map.Entry<String, ArrayList<HzlBen>> entry : byLetter.entrySet()) {
			groups.add(new CityContentGroupData(entry.getKey(), entry.getValue()));
		}
		adapter.resreshData(groups);
	}

	/** Lists the stations whose name, city or pinyin contains key; the full list when key is empty. */
	private void search(String key) {
		boolean searching = key.length() > 0;
		SetViewUtils.setVisible(search_listview, searching);
		SetViewUtils.setVisible(listview, !searching);
		if (!searching) {
			return;
		}
		String lower = key.toLowerCase();
		ArrayList<HzlBen> found = new ArrayList<HzlBen>();
		for (HzlBen station : stations) {
			if (contains(station.getZdmc(), lower) || contains(station.getZdcs(), lower) || contains(station.getZdpy(), lower)) {
				found.add(station);
			}
		}
		searchAdapter.resreshData(found);
	}

	private static boolean contains(String value, String key) {
		return value != null && value.toLowerCase().contains(key);
	}
}
