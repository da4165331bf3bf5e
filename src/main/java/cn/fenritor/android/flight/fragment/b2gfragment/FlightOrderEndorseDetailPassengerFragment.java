/*
 * Renders the passenger list of a changed flight order. The host calls refreshFragmentData with
 * the parsed order response after onCreateView has run, because the xUtils injection there is what
 * fills linealview. Each passenger entry gets its own inflated row, which initPassengerViewShow
 * fills before it is appended to the container. Old rows are removed on every refresh, so repeated
 * calls replace the list instead of stacking duplicates.
 */
package cn.fenritor.android.flight.fragment.b2gfragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.entity.b2gentity.FlightChangeOrderPassengerInfo;
import cn.fenritor.android.flight.response.FlightGetChangeOrderByNumRes;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 改签订单详细页面乘机人信息视图
 */
public class FlightOrderEndorseDetailPassengerFragment extends BaseFragment {
	/**
	 * Container for the passenger rows; it stays null until the injection in onCreateView binds
	 * it.
	 */
	@ViewInject(R.id.passenger_lineral)LinearLayout linealview;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.flightorderdetailpassengerfragment, container, false);
		// Binds every @ViewInject field to its view in the just-inflated layout; without it
		// refreshFragmentData would hit a null container.
		x.view().inject(this,view);
		return view;
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}
	/**
	 * 改签订单详细页面乘机人视图布局赋值（重新加载数据）
	 * @param parseendorseorderJson 改签订单详情数据字典
	 */
	public void refreshFragmentData(FlightGetChangeOrderByNumRes parseendorseorderJson) {
		// Clearing first makes a reload show only the latest passengers; otherwise each refresh
		// would append a second copy of the list.
		if (linealview.getChildCount() > 0) {
			linealview.removeAllViews();
		}
		List<FlightChangeOrderPassengerInfo> tks = parseendorseorderJson.getCjrjh();
		// A null or empty passenger list leaves the container empty.
		if (tks != null && !tks.isEmpty()) {
			for (int i=0;i<tks.size();i++) {
				FlightChangeOrderPassengerInfo flightChangeOrderPassengerInfo = tks.get(i);
				// Each passenger gets a fresh row; inflating with a null parent means addView
				// below gives the row default layout params.
				View passengerview = LayoutInflater.from(getActivity()).inflate(R.layout.flightorderdetail_passenger_layout_new, null);
				// The counter is 1-based, so the first passenger is labelled "1" and the third
				// "3".
				initPassengerViewShow(passengerview,flightChangeOrderPassengerInfo,i+1);
				linealview.addView(passengerview);
			}
		}
	}
	/**
	 * 乘机人信息布局赋值
	 * @param passengerview 乘机人布局
	 * @param flightChangeOrderPassengerInfo 改签订单乘机人信息实体
	 * @param i 计数
	 */
	private void initPassengerViewShow(View passengerview,FlightChangeOrderPassengerInfo flightChangeOrderPassengerInfo, int i) {
		TextView passengers_count = (TextView) passengerview.findViewById(R.id.passengers_count);
		TextView passengers_name = (TextView) passengerview.findViewById(R.id.passengers_name);
		TextView passengers_idcardtype = (TextView) passengerview.findViewById(R.id.passengers_idcardtype);
		TextView idcardnumber = (TextView) passengerview.findViewById(R.id.passengers_idcardnumber);
		TextView passengertype = (TextView) passengerview.findViewById(R.id.passengers_passengertype);
		TextView passengerphone = (TextView) passengerview.findViewById(R.id.passengers_passengerphone);
		TextView view = (TextView) passengerview.findViewById(R.id.passengers_birthdaynumber);
		TextView ticket_number_tv = (TextView) passengerview.findViewById(R.id.passengers_ticket_number_tv);//原票号
		LinearLayout layout = (LinearLayout) passengerview.findViewById(R.id.passengers_birthday_lineral);
		LinearLayout layout1 = (LinearLayout) passengerview.findViewById(R.id.passengers_xdz_lineral);
		LinearLayout ticket_number_lineral = (LinearLayout) passengerview.findViewById(R.id.passengers_ticket_number_lineral);
		TextView ticket_number = (TextView) passengerview.findViewById(R.id.passengers_ticket_number);//原票号
		LinearLayout number_newlineral = (LinearLayout) passengerview.findViewById(R.id.passengers_ticket_number_newlineral);
		TextView ticket_newnumber = (TextView) passengerview.findViewById(R.id.passengers_ticket_newnumber);//现票号
		SetViewUtils.setView(passengers_count, i+"");
		SetViewUtils.setView(passengers_name, flightChangeOrderPassengerInfo.getCjrxm());
		String zjlx = flightChangeOrderPassengerInfo.getZjlx();
		String cardNameByCode = OrderLogic.getCardNameByCode(zjlx);
		SetViewUtils.setView(passengers_idcardtype, cardNameByCode);
		SetViewUtils.setView(idcardnumber, CommonlyLogic.formatIDjiamiShow(flightChangeOrderPassengerInfo.getZjlx(),flightChangeOrderPassengerInfo.getZjhm()));
		String cjrlx = flightChangeOrderPassengerInfo.getCjrlx();
		// Type codes "1", "2" and "3" become adult, child and infant labels; any other code is
		// shown as its raw text.
		if("1".equals(cjrlx)){
			passengertype.setText("成人");
		} else if("2".equals(cjrlx)){
			passengertype.setText("儿童");
		} else if("3".equals(cjrlx)){
			passengertype.setText("婴儿");
		} else {
			SetViewUtils.setView(passengertype, cjrlx);
		}
		// A null or empty type code hides the type field entirely, whatever text the branches
		// above set.
		if(TextUtils.isEmpty(cjrlx)){
			passengertype.setVisibility(View.GONE);
		} else {
			passengertype.setVisibility(View.VISIBLE);
		}
		SetViewUtils.setView(passengerphone, CommonlyLogic.formatPhonejiamiShow(flightChangeOrderPassengerInfo.getCjrsj()));
		String tkn = flightChangeOrderPassengerInfo.getYph();//原票号
		// The original-ticket row is only made visible when a number exists; otherwise its
		// visibility is left as the layout defines it.
		if(!TextUtils.isEmpty(tkn)){
			ticket_number_lineral.setVisibility(View.VISIBLE);;
			SetViewUtils.setView(ticket_number, tkn);
		}
		String ntk = flightChangeOrderPassengerInfo.getXph();//现票号
		// A new ticket number gets its own row; when there is none, the original-ticket label is
		// changed to plain "票号", so the single number is not marked as the old one.
		if(!TextUtils.isEmpty(ntk)){
			number_newlineral.setVisibility(View.VISIBLE);
			SetViewUtils.setView(ticket_newnumber, ntk);
		}else{
			SetViewUtils.setView(ticket_number_tv, "票号");
		}
	}
}
