/*
 * Shows the passenger selection screen for a train ticket refund or change, picked by the integer
 * "TYPE" argument: 0 and 1 read a TrainOrder, and 2 reads a SearchTrainGqDetailResponse.
 * onViewCreated runs initData, which loads the arguments and builds the adapter, and then
 * refreshView, which fills the notice, the date and arrival-station rows and the passenger list
 * for that type. Tapping the date or station row opens CalendarActivity or CityListActivity, and
 * onActivityResult stores the pick in chooseData or cityContent. getCityCode, getChooseDate and
 * getAllChooseList expose the current choices.
 */
package cn.fenritor.android.train.fragment.b2gfragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.CityListActivity;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.CalendarActivity;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.android.train.activity.TrainReturnAndEndorseActivity;
import cn.fenritor.android.train.adapter.b2gadapter.TrainReturnAndEndorseAdapter;
import cn.fenritor.android.train.entity.b2bentity.TrainOrder;
import cn.fenritor.android.train.entity.b2bentity.TrainPassengerInfo;
import cn.fenritor.android.train.logic.b2glogic.TrainBookLogic;
import cn.fenritor.android.train.logic.b2glogic.TrainLogic;
import cn.fenritor.android.train.logic.b2glogic.TrainOrderLogic;
import cn.fenritor.android.train.response.SearchTrainGqDetailResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TrainReturnAndEndorseFragment extends BaseFragment implements View.OnClickListener{

	@ViewInject(R.id.train_return_and_endorse_fragment_gq_city_layout)
	RelativeLayout city_layout;
	@ViewInject(R.id.train_return_and_endorse_fragment_gq_city_content_tv)
	TextView city_content_tv;
	@ViewInject(R.id.train_return_and_endorse_fragment_gq_layout)
	RelativeLayout gq_layout;
	@ViewInject(R.id.train_return_and_endorse_fragment_gq_content_tv)
	TextView gq_content_tv;
	@ViewInject(R.id.train_return_and_endorse_fragment_rlv)
	ListViewForScrollView rlv;
	@ViewInject(R.id.train_return_and_endorse_fragment_tip)
	TextView tip;
	/**
	 * Created in initData; refreshView and getAllChooseList use it, so neither may run before
	 * initData.
	 */
	TrainReturnAndEndorseAdapter adapter;
	TrainOrder trainOrder;
	SearchTrainGqDetailResponse response;
	/**
	 * Change date; for type 1 it starts as the order's departure date (getCfrq) and is replaced by
	 * the calendar result.
	 */
	String chooseData;
	/**
	 * Extras key under which the calendar result carries the picked date.
	 */
	private static final String CHOOSE_DATE = "CHOOSE_DATE";
	/**
	 * Request code for the calendar, matched in onActivityResult.
	 */
	public static final int SELECTDATE = 10;// 选择日期
	/**
	 * 0 and 1 load trainOrder, 2 loads response; any other value loads nothing, and refreshView
	 * then fills nothing.
	 */
	int type;
	/**
	 * Arrival station for a change; null unless type is 1 with train info, or a station has been
	 * picked.
	 */
	CityContent cityContent;
	/**
	 * Request code for the station list.
	 */
	public static final int SELECTCITY = 100;//选择站点
	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
							 @Nullable Bundle savedInstanceState) {
		// The view is inflated without attaching; inject then fills the @ViewInject fields from
		// it, so they are null before this runs.
		View view=inflater.inflate(R.layout.train_return_and_endorse_fragment, container,false);
		x.view().inject(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// initData must come first, because it creates the adapter that refreshView configures.
		initData();
		refreshView();
	}

	private void initData() {
		// Bundle.getInt returns 0 when "TYPE" is absent, so a missing type is handled as a refund
		// (type 0); getArguments() must be non-null.
		type = getArguments().getInt("TYPE");
		if(1==type||type==0){
			trainOrder = (TrainOrder) getArguments().getSerializable("TrainOrder");
		}else if(2==type){
			response = (SearchTrainGqDetailResponse) getArguments().getSerializable("SearchTrainGqDetailResponse");
		}

		// Only a change (type 1) seeds the date and station with the original departure date and
		// arrival station, so getChooseDate and getCityCode return those until the user picks new
		// ones.
		if(1==type&&trainOrder!=null&&trainOrder.getCcxx()!=null){
			chooseData = trainOrder.getCcxx().getCfrq();
			cityContent=new CityContent();
			cityContent.setCityName(trainOrder.getCcxx().getDdzw());
			cityContent.setCityCode(trainOrder.getCcxx().getDdzd());
		}
		rlv.setVerticalScrollBarEnabled(false);
		rlv.setFocusable(false);
		rlv.setFocusableInTouchMode(false);
		adapter = new TrainReturnAndEndorseAdapter(getActivity());
		rlv.setAdapter(adapter);
	}

	private void refreshView() {
		// The type is set before any branch so the adapter knows which mode it lists for.
		adapter.setType(type);
		if(type==0){
			//退票
			SetViewUtils.setView(tip, "温馨提示：\n" +
					"1.已取票、已退票的车票无法退票\n" +
					"2.已改签的车票请到改签单上操作退票");
			if(trainOrder!=null){
				if(trainOrder.getCcxx()!=null){
					// The start time is the departure date and departure time joined by one space.
					adapter.setStartTime(trainOrder.getCcxx().getCfrq()+" "+trainOrder.getCcxx().getCfsj());
				}
				if(trainOrder.getClxx()!=null){
					adapter.setCllx(trainOrder.getClxx().getCllx());
				}
			}
			// The adapter gets the order's passenger list together with what
			// TrainBookLogic.screenChoosePerson derives from that same list.
			adapter.refreshView(trainOrder.getCkjh(), TrainBookLogic.screenChoosePerson(trainOrder.getCkjh()));
		}else if(1==type){
			//改签
			if(trainOrder!=null){
				SetViewUtils.setView(tip, "温馨提示：" +
						"\n1、已取票、已退票或已改签的车票无法改签\n" +
						"2、距离原票发车时间48小时以上,支持变更到站");

				if(trainOrder.getCcxx()!=null){
					// When isContain48Hour returns true, the arrival-station row stays hidden;
					// otherwise it shows the original arrival station and becomes tappable.
					if(TrainOrderLogic.isContain48Hour(getActivity(), trainOrder.getCcxx().getCfrq(),
							trainOrder.getCcxx().getCfsj())){
						SetViewUtils.setVisible(city_layout, false);
					}else{
						SetViewUtils.setVisible(city_layout, true);
						SetViewUtils.setView(city_content_tv, trainOrder.getCcxx().getDdzw());
						city_layout.setOnClickListener(this);
					}
				}
				//选择改签时间
				SetViewUtils.setVisible(gq_layout, true);
				// For a change the date row is always shown and starts with the original departure
				// date.
				SetViewUtils.setView(gq_content_tv, VeDate.getHotelDate(chooseData, true));
				gq_layout.setOnClickListener(this);
				if(trainOrder.getCcxx()!=null){
					adapter.setStartTime(trainOrder.getCcxx().getCfrq()+" "+trainOrder.getCcxx().getCfsj());
				}
				if(trainOrder.getClxx()!=null){
					adapter.setCllx(trainOrder.getClxx().getCllx());
				}
				adapter.refreshView(trainOrder.getCkjh(), TrainBookLogic.screenChoosePerson(trainOrder.getCkjh()));
			}
		}else if(2==type){
			if(response!=null){
				SetViewUtils.setView(tip,"温馨提示：已取票、已退票的车票无法退票");
				if(response.getClxx()!=null){
					adapter.setCllx(response.getClxx().getCllx());
				}
				if(response.getXccxx()!=null){
					// Type 2 takes its start time from getXcfrq and getXcfsj.
					adapter.setStartTime(response.getXccxx().getXcfrq()+" "+response.getXccxx().getXcfsj());
				}
					// formateTrainPassengerInfo is called twice: once for the list and once as the
					// input to screenChoosePerson.
					adapter.refreshView(response.formateTrainPassengerInfo(), TrainBookLogic.screenChoosePerson(response.formateTrainPassengerInfo()));
				
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A picker that returns no data changes nothing.
		if (data != null) {
			switch (requestCode) {
				case SELECTDATE:
					// chooseData is overwritten even when the result is blank; in that case only
					// the label keeps its old text.
					chooseData = data.getExtras().getString(CHOOSE_DATE);
					if(StringUtils.isNotBlank(chooseData)){
						SetViewUtils.setView(gq_content_tv, VeDate.getHotelDate(chooseData, true));
					}
					break;
				case SELECTCITY:
					cityContent = (CityContent) data.getExtras().getSerializable("cityContent");
					// For a picked station that has a code, the label is updated and the host
					// activity's isChangeArrive is set: false when the code equals the order's
					// ddzd, true otherwise. setBottomPriceInfoAttribute(null) then runs in both
					// cases, and the host must be a TrainReturnAndEndorseActivity.
					if(cityContent!=null&&StringUtils.isNotBlank(cityContent.getCityCode())){
						SetViewUtils.setView(city_content_tv, cityContent.getCityName());
						if(!cityContent.getCityCode().equals(trainOrder.getCcxx().getDdzd())){
							((TrainReturnAndEndorseActivity)getActivity()).isChangeArrive=true;
						}else{
							((TrainReturnAndEndorseActivity)getActivity()).isChangeArrive=false;
						}
						((TrainReturnAndEndorseActivity)getActivity()).setBottomPriceInfoAttribute(null);
					}
					break;
				default:
					break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.train_return_and_endorse_fragment_gq_city_layout://改签到站
				Intent intent = new Intent(v.getContext(), CityListActivity.class);
				Bundle cityBundle = new Bundle();
				cityBundle.putInt("MODEL", 1);
				cityBundle.putInt("flag", 1);
				// The current choice goes out as CURRENT_CITY, and the pick comes back to
				// onActivityResult under SELECTCITY.
				cityBundle.putSerializable("CURRENT_CITY", cityContent);
				intent.putExtras(cityBundle);
				startActivityForResult(intent, SELECTCITY);
				break;
			case R.id.train_return_and_endorse_fragment_gq_layout://选择改签日期
				Intent i = new Intent(getActivity(), CalendarActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("DATE", chooseData);
				bundle.putBoolean("IS_CON_END", true);
				// The calendar range depends on isContain48Hour: when it is true, the range runs
				// from today to the original departure date; otherwise it runs from
				// getNextDay(today, "0") to getNextDay(today, TrainLogic.getYdrq()).
				if(TrainOrderLogic.isContain48Hour(getActivity(), trainOrder.getCcxx().getCfrq(),
						trainOrder.getCcxx().getCfsj())){
					bundle.putString("minDate", VeDate.getStringDateShort());
					bundle.putString("maxDate", trainOrder.getCcxx().getCfrq());
				}else{
					bundle.putString("minDate", VeDate.getNextDay(VeDate.getStringDateShort(),"0"));
					bundle.putString("maxDate", VeDate.getNextDay(VeDate.getStringDateShort(), TrainLogic.getYdrq()));
				}
				i.putExtras(bundle);
				startActivityForResult(i, SELECTDATE);
				break;
		}
	}

	/**
	 * Returns the picked station's code, or the order's original arrival station code (getDdzd)
	 * when no station is set.
	 */
	public String getCityCode(){
		if(cityContent!=null){
			return cityContent.getCityCode();
		}
		return trainOrder.getCcxx().getDdzd();
	}

	public ArrayList<TrainPassengerInfo> getAllChooseList(){
		// The selection lives in the adapter.
		return adapter.getAllChooseList();
	}

	public String getChooseDate() {
		// Only type 1 seeds this value and only the type 1 date row changes it, so for types 0 and
		// 2 it stays null.
		return chooseData;
	}
}
