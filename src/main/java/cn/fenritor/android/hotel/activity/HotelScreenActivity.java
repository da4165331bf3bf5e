/*
 * Builds a hotel filter screen from cached base data, either domestic or international according
 * to the ISINTERNATIONAL extra. If that data is not cached yet, it is loaded through HotelLogic
 * and the panels are built in the callback. Each non-empty option list adds one
 * HotelScreenItemFragment. The confirm button ends the screen with result code 100 and the
 * starting intent. Coming back to the screen refreshes the star panel.
 */
package cn.fenritor.android.hotel.activity;

import android.support.v4.app.FragmentTransaction;

import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.hotel.fragment.HotelScreenItemFragment;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.hotel.response.HotelBaseDataListResponse;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 酒店筛选界面
 */
@ContentView(R.layout.hotel_screen_layout)
public class HotelScreenActivity extends BaseActivity {
	@ViewInject(R.id.hotel_screening_topview)
	private TopView topview;
	public boolean isinternational;//是否为海外或港澳台地区
	/**
	 * The constructor number, 0 to 6, tells each panel which list it serves. The screen only adds
	 * them in the order used in initBintFragment.
	 */
	private HotelScreenItemFragment priceFragment=new HotelScreenItemFragment(0);
	private HotelScreenItemFragment starFragment=new HotelScreenItemFragment(1);
	private HotelScreenItemFragment brandFragment=new HotelScreenItemFragment(2);
	private HotelScreenItemFragment hightFragment=new HotelScreenItemFragment(3);
	private HotelScreenItemFragment luxuryFragment=new HotelScreenItemFragment(4);
	private HotelScreenItemFragment facilitieFragment=new HotelScreenItemFragment(5);
	private HotelScreenItemFragment themeFragment=new HotelScreenItemFragment(6);
	
	@Override
	public void initWidget() {
		isinternational=getIntent().getBooleanExtra("ISINTERNATIONAL", false);
		
		HotelBaseDataListResponse baseDataListResponse =HotelCache.getInstance().getBaseData(isinternational);
		// Panels are built only after a successful load. A failed load leaves the content area
		// empty.
		if(baseDataListResponse==null){
			HotelLogic.getHotelBaseData(this, true, new MemberLoginLogic.LoginCallBack() {
				@Override
				public void execut(boolean isSuccess) {
					if(isSuccess){
						initBintFragment(HotelCache.getInstance().getBaseData(isinternational));
					}
				}
			},isinternational);
		}else{
			initBintFragment(baseDataListResponse);
		}
		topview.setRightButtontext("确定");
		topview.setDobutton(new TopView.Dobutton() {
			
			@Override
			public void execute() {
				// Result code 100 goes back with the same intent that opened the screen, carrying
				// its original extras.
				setResult(100, getIntent());
				finish();
			}
		});
	}

	/**
	 * The add order sets the panel order in the container: star, then price, brand, hightFragment,
	 * luxury, theme, facilities. Star is the only panel used for international searches. A null
	 * response still commits an empty transaction.
	 */
	private void initBintFragment(HotelBaseDataListResponse baseDataListResponse) {
		FragmentTransaction transaction=getSupportFragmentManager().beginTransaction();
		if(baseDataListResponse!=null){
			if(baseDataListResponse.getXjjh()!=null&&(!baseDataListResponse.getXjjh().isEmpty())){
				transaction.add(R.id.hotel_screening_content_layout, starFragment);
			}
			if(!isinternational){// 不是国外或者港澳台
				if(baseDataListResponse.getJgjh()!=null&&(!baseDataListResponse.getJgjh().isEmpty())){
					transaction.add(R.id.hotel_screening_content_layout, priceFragment);
				}
				if(baseDataListResponse.getJjppjh()!=null&&(!baseDataListResponse.getJjppjh().isEmpty())){
					transaction.add(R.id.hotel_screening_content_layout, brandFragment);
				}
				if(baseDataListResponse.getGjppjh()!=null&&(!baseDataListResponse.getGjppjh().isEmpty())){
					transaction.add(R.id.hotel_screening_content_layout, hightFragment);
				}
				if(baseDataListResponse.getHhppjh()!=null&&(!baseDataListResponse.getHhppjh().isEmpty())){
					transaction.add(R.id.hotel_screening_content_layout, luxuryFragment);
				}
				if(baseDataListResponse.getZtjh()!=null&&(!baseDataListResponse.getZtjh().isEmpty())){
					transaction.add(R.id.hotel_screening_content_layout, themeFragment);
				}
				if(baseDataListResponse.getSsjh()!=null&&(!baseDataListResponse.getSsjh().isEmpty())){
					transaction.add(R.id.hotel_screening_content_layout, facilitieFragment);
				}
			}
		}
		transaction.commit();
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		refreshAllFragment();
	}
	
	/**
	 * Only the star panel is refreshed. The other panels keep their state when the screen
	 * restarts.
	 */
	private void refreshAllFragment() {
		starFragment.notifyDatachange();
	}
}
