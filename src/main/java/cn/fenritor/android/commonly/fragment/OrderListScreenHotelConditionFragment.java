/*
 * Holds the hotel filters of an order-list screen: a city chosen through CityListActivity and a
 * typed hotel name. refreshShow copies the city code and hotel name from a normal or refund hotel
 * order request into the views, and formatRequest writes them back. Callers load with refreshShow
 * and read the result with formatRequest. chooseCity is the state shared by the picker result, the
 * close icon, both refreshShow overloads and both formatRequest overloads. doCleanShwo switches
 * that icon between a clickable close button and a plain arrow.
 */
package cn.fenritor.android.commonly.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.dbcache.CacheHotelCityCompose;
import cn.fenritor.android.commonly.activity.CityListActivity;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.HotelCity;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.hotel.request.HoteOrderListRequest;
import cn.fenritor.android.hotel.request.HoteRefundOrderListRequest;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.vip.ui.gzby.R;

import org.apache.commons.lang.StringUtils;

public class OrderListScreenHotelConditionFragment extends BaseFragment{

	private RelativeLayout city_layout;
	private TextView city;
	private ImageView city_close;
	private ClearEditText hotel_name;
	/**
	 * Null means no city filter; formatRequest then sends an empty city code for both normal and
	 * refund orders.
	 */
	private CityContent chooseCity;// 选择的城市
	/**
	 * Request code passed to startActivityForResult; onActivityResult only acts on results that
	 * carry this code.
	 */
	private final int JUMP_HOTEL_CITY_CODE=100;//跳转选择城市

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.order_list_screen_hotel_condition_fragment, container, false);
		city_layout= (RelativeLayout) view.findViewById(R.id.order_list_screen_hotel_condition_fragment_city_layout);
		city= (TextView) view.findViewById(R.id.order_list_screen_hotel_condition_fragment_city);
		city_close= (ImageView) view.findViewById(R.id.order_list_screen_hotel_condition_fragment_city_close);
		hotel_name= (ClearEditText) view.findViewById(R.id.order_list_screen_hotel_condition_fragment_hotel_name);
		city_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(getActivity(),CityListActivity.class);
				// The picker opens in mode 2 and receives the current choice, which is null when
				// no city is chosen.
				intent.putExtra("MODEL",2);
				intent.putExtra("CURRENT_CITY", chooseCity);
				startActivityForResult(intent, JUMP_HOTEL_CITY_CODE);
			}
		});

		city_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A click only does something while a city is chosen. Clearing it blanks the text
				// and turns the icon back into an arrow that ignores clicks.
				if(chooseCity!=null){
					chooseCity=null;
					SetViewUtils.setView(city,"");
					doCleanShwo(city_close,false);
				}
			}
		});

		return view;
	}


	public void refreshShow(HoteOrderListRequest request){
		if(request!=null){
			// The city is looked up in the cache by the request's city code. A code that is not
			// cached leaves the earlier choice and the view unchanged.
			if(StringUtils.isNotBlank(request.getSzcs())){
				HotelCity cacheCity = CacheHotelCityCompose.getInstance().getHotelCityByCode(request.getSzcs());
				if(cacheCity!=null){
					chooseCity=cacheCity.changeTo();
					SetViewUtils.setView(city,chooseCity.getCityName());
					// The close icon is offered only when the cached city has a non-blank hotel
					// id.
					doCleanShwo(city_close,StringUtils.isNotBlank(cacheCity.getHotelId()));
				}
			}else{
				chooseCity=null;
				SetViewUtils.setView(city,"");
				doCleanShwo(city_close,false);
			}
			SetViewUtils.setView(hotel_name,request.getJdzwmc());
		}
	}

	public void refreshShow(HoteRefundOrderListRequest request){
		if(request!=null){
			// Unlike the normal-order overload, a blank city code here keeps whatever city is
			// already chosen.
			if(StringUtils.isNotBlank(request.getSzcs())){
				HotelCity cacheCity = CacheHotelCityCompose.getInstance().getHotelCityByCode(request.getSzcs());
				if(cacheCity!=null){
					chooseCity=cacheCity.changeTo();
					SetViewUtils.setView(city,chooseCity.getCityName());
					doCleanShwo(city_close,StringUtils.isNotBlank(cacheCity.getHotelId()));
				}
			}
			SetViewUtils.setView(hotel_name,request.getJdzwmc());
		}
	}

	public void formatRequest(HoteOrderListRequest request){
		if(request!=null){
			// The hotel name is read trimmed from the edit box. The city code is the chosen city's
			// id, or an empty string when no city is chosen.
			request.setJdzwmc(hotel_name.getTextTrim());
			if(chooseCity!=null){
				request.setSzcs(chooseCity.getCityId());
			}else{
				request.setSzcs("");
			}

		}
	}

	public void formatRequest(HoteRefundOrderListRequest request){
		if(request!=null){
			request.setJdzwmc(hotel_name.getTextTrim());
			if(chooseCity!=null){
				request.setSzcs(chooseCity.getCityId());
			}else{
				request.setSzcs("");
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A null intent keeps the current choice and view.
		if(data!=null){
			switch (requestCode) {
				case JUMP_HOTEL_CITY_CODE:
					// If the extra is missing, chooseCity becomes null and the icon reverts to the
					// arrow, while the city text keeps its old value.
					chooseCity = (CityContent) data.getSerializableExtra("cityContent");
					if (chooseCity != null)
						SetViewUtils.setView(city,chooseCity.getCityName());
					doCleanShwo(city_close,chooseCity!=null&&StringUtils.isNotBlank(chooseCity.getCityCode()));
					break;
			}
		}
	}

	/**
	 * Every call in this class passes city_close as arrow, so both setClickable calls act on the
	 * same view. true shows the close icon and enables the clearing click; false shows the arrow
	 * and disables it.
	 */
	private void doCleanShwo(ImageView arrow, boolean isShwoClean) {
		arrow.setClickable(isShwoClean);
		if (isShwoClean) {
			city_close.setClickable(true);
			arrow.setImageResource(R.mipmap.icon_close);
		} else {
			arrow.setImageResource(R.mipmap.arrow_more);
			city_close.setClickable(false);
		}
	}
}
