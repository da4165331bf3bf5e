package cn.fenritor.android.commonly.activity;

import android.content.Intent;
import android.text.TextUtils;

import java.util.ArrayList;

import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.fragment.CityInfoListFragment;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * City picker. Extras: MODEL (which cities: the list CityInfoListFragment shows for it), TYPE (1
 * picks several cities, up to MAXCANCHOOSECITYS, starting from CURRENT_CITYS), flag (1: arrival, CF_CITY the departure), TOPVIEW_TITLE,
 * CURRENT_CITY. A single city comes back with result 100 under "cityContent" (set by the list);
 * several come back with result 100 under "CURRENT_CITYS" when "确定" is tapped. For flight and
 * hotel cities (MODEL 0, 2, 4) the title switches between domestic and international cities,
 * unless ISHASINTERNATIONAL is false.
 */
@ContentView(R.layout.common_fragment_host_activity)
public class CityListActivity extends BaseActivity {

	@ViewInject(R.id.common_fragment_host_topview)
	public TopView topview;
	public int model;
	public int type;
	public int flag;
	private CityInfoListFragment cityInfoListFragment;

	@Override
	public void initWidget() {
		model = getIntent().getIntExtra("MODEL", 0);
		type = getIntent().getIntExtra("TYPE", 0);
		flag = getIntent().getIntExtra("flag", 0);
		String title = getIntent().getStringExtra("TOPVIEW_TITLE");
		topview.setTitle(TextUtils.isEmpty(title) ? "选择城市" : title);
		cityInfoListFragment = new CityInfoListFragment();
		if ((model == 0 || model == 2 || model == 4) && getIntent().getBooleanExtra("ISHASINTERNATIONAL", true)) {
			topview.showTitleCheckLayout();
			topview.setTitleLeftBtnText("国内");
			topview.setTitleRightBtnText("国际");
			topview.setTitleLeftAndRightDefaultButton(0);
			topview.setTitleLeftBtnListener(new TopView.TitleCheckBtnClickListener() {
				@Override
				public void onClick() {
					showCities(1);
				}
			});
			topview.setTitleRightBtnListener(new TopView.TitleCheckBtnClickListener() {
				@Override
				public void onClick() {
					showCities(0);
				}
			});
		}
		if (type == 1) {
			topview.setRighttext("确定");
			topview.setDobutton(new TopView.Dobutton() {
				@Override
				public void execute() {
					ArrayList<CityContent> citys = cityInfoListFragment.getChoosedCityList();
					Intent intent = new Intent();
					intent.putExtra("CURRENT_CITYS", citys == null ? new ArrayList<CityContent>() : citys);
					setResult(100, intent);
					finish();
				}
			});
		}
		getSupportFragmentManager().beginTransaction().replace(R.id.common_fragment_host_content, cityInfoListFragment).commit();
	}

	/** Lists the domestic (gngj 1) or international (gngj 0) cities. */
	private void showCities(int gngj) {
		if (cityInfoListFragment.gngj != gngj && cityInfoListFragment.isAdded()) {
			cityInfoListFragment.gngj = gngj;
			cityInfoListFragment.initData();
		}
	}
}
