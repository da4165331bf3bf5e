/*
 * Fills the order-number block and one card per flight leg on a refund detail screen from a parsed
 * refund response. The host calls refreshFragmentData after onCreateView has run. That method
 * clears both containers, inflates one order row and fills it through initOrderNumberView. It then
 * inflates, for each leg, a flight card with a cabin-info row inside it and fills the card through
 * initHbDataViewShow. Each card's refund/change area opens a notice dialog or a rule popup, picked
 * at click time from a shared international flag and the leg's own data.
 */
package cn.fenritor.android.flight.fragment.b2gfragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.entity.b2gentity.FlightGetRefundHbInfoResponse;
import cn.fenritor.android.flight.entity.commonentity.FlightDialogNoticeInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightGetRefundBaseInfo;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.response.b2gresponse.FlightGetRefundInfoByNoResponse;
import cn.fenritor.android.flight.utils.FlightUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 退票详情-订单信息和航班信息的界面
 * 
 */
public class FlightOrderRefundDetailOrderAndHbFragment extends BaseFragment {

	/**
	 * After each refresh this container holds exactly one order row.
	 */
	@ViewInject(R.id.flighorderdetail_ordernumberlineral)
	LinearLayout	ordernumberlineral;	                                      // 订单号线性布局
	/**
	 * After each refresh this container holds one child card per leg from getHdjh, in list order.
	 */
	@ViewInject(R.id.flighorderdetail_hbdetaillineral)
	LinearLayout	hbdetaillineral;	                                      // 航班详细行程的线性布局

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.flightorderdetailorderandhbfragment_layout, container, false);
		// Binds the @ViewInject fields to this view. Until this runs both containers are null, so
		// a refresh before onCreateView throws NullPointerException.
		x.view().inject(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	/**
	 * 刷新退票详情数据
	 * 
	 * @param parserefundJson
	 */
	public void refreshFragmentData(FlightGetRefundInfoByNoResponse parserefundJson) {
		
		// Emptying both containers first means a repeated refresh replaces the rows instead of
		// appending duplicates.
		if (ordernumberlineral.getChildCount() > 0) {
			ordernumberlineral.removeAllViews();
		}
		if (hbdetaillineral.getChildCount() > 0) {
			hbdetaillineral.removeAllViews();
		}

		// 订单号信息区域
		View orderview = LayoutInflater.from(getActivity()).inflate(R.layout.ordernumber_layout, null);
		initOrderNumberView(orderview, parserefundJson);
		ordernumberlineral.addView(orderview);

		// A null or empty leg list leaves the flight area empty while the order row is still
		// shown.
		List<FlightGetRefundHbInfoResponse> fif = parserefundJson.getHdjh();
		if (fif != null && fif.size() > 0) {
			for (int i = 0; i < fif.size(); i++) {
				FlightGetRefundHbInfoResponse flightGetRefundHbInfoResponse = fif.get(i);
				View view = LayoutInflater.from(getActivity()).inflate(R.layout.flight_detailinfo_sharing_new, null);
				LinearLayout lll = (LinearLayout) view.findViewById(R.id.lll);
				View cabininfo_lineral = LayoutInflater.from(getActivity()).inflate(R.layout.orderdetail_cabininfo_lineral_layout, null);
				// The cabin-info row joins the card before initHbDataViewShow runs, so that
				// method's lookups by id on the card also reach the views inside this row.
				lll.addView(cabininfo_lineral);

				// 初始化航班详细行程航班信息信息
				initHbDataViewShow(view, flightGetRefundHbInfoResponse);
				hbdetaillineral.addView(view);
			}
		}
	}

	/**
	 * 初始化订单号
	 * 
	 * @param orderview
	 *            view
	 * @param parserefundJson
	 *            数据源
	 */
	private void initOrderNumberView(View orderview, FlightGetRefundInfoByNoResponse parserefundJson) {
		// Looks up the order row's labels by id. The filling below only touches these views.
		TextView ordernumber = (TextView) orderview.findViewById(R.id.flightorderdetail_ordernumber);
		TextView orderstatus = (TextView) orderview.findViewById(R.id.flightorderdetail_orderstatus);
		TextView shenpistatus = (TextView) orderview.findViewById(R.id.flightorderdetail_shenpistatus);

		TextView view = (TextView) orderview.findViewById(R.id.flightorderdetail_orderstatusygys);
		// 申请时间标题
		TextView ydsjtv = (TextView) orderview.findViewById(R.id.flightorderdetail_ydsjtv);
		// 申请时间
		TextView ydsj = (TextView) orderview.findViewById(R.id.flightorderdetail_ydsj);
		TextView ordernumber_ygys = (TextView) orderview.findViewById(R.id.flightorderdetail_ordernumber_ygys);

		TextView orderstatus_tv = (TextView) orderview.findViewById(R.id.flightorderdetail_orderstatus_tv);

		// Status, travel type and application time all come from jbxx. The order number comes from
		// the top-level response.
		FlightGetRefundBaseInfo jbxx = parserefundJson.getJbxx();

		SetViewUtils.setView(ordernumber, parserefundJson.getOrn());
		SetViewUtils.setView(orderstatus_tv, "退单状态:");
		// With no jbxx, only the order number and the "退单状态:" label are set, and the other labels
		// keep their layout defaults.
		if (jbxx != null) {
			String rst = jbxx.getDdzt();
			SetViewUtils.setView(orderstatus, rst);
			String aps = jbxx.getSpzt();
			String cllx = jbxx.getCllx();
			// The business/private tag appears only when the app's travel type is "B2G". Code "1"
			// shows 因公 and, if present, the approval status prefixed with "|". Any other value,
			// null included, shows 因私 with no approval status.
			if ("B2G".equals(VeApplication.getAppTravelType())) {
				if ("1".equals(cllx)) { // 因公
					ordernumber_ygys.setVisibility(View.VISIBLE);
					ordernumber_ygys.setText("因公");
					if (!TextUtils.isEmpty(aps)) {
						SetViewUtils.setView(shenpistatus, "|" + aps);
					}
				} else { // 因私
					ordernumber_ygys.setVisibility(View.VISIBLE);
					ordernumber_ygys.setText("因私");
				}
			}
			SetViewUtils.setView(ydsjtv, "申请时间:");
			SetViewUtils.setView(ydsj, jbxx.getSqsj());
		}
	}

	/**
	 * 初始化航班信息
	 * 
	 * @param view
	 * @param flightGetRefundHbInfoResponse
	 */
	private void initHbDataViewShow(View view, final FlightGetRefundHbInfoResponse flightGetRefundHbInfoResponse) {
		// Looks up the card's views by id. Some of them live in the cabin-info row added by
		// refreshFragmentData.
		ImageView flight_voyage_sharing_airlogo = (ImageView) view.findViewById(R.id.flight_info_sharing_airlogo);
		TextView flight_voyage_sharing_aircompany = (TextView) view.findViewById(R.id.flight_info_sharing_aircompany);
		TextView flight_voyage_sharing_hbh = (TextView) view.findViewById(R.id.flight_info_sharing_hbh);

		TextView flight_voyage_sharing_airtype = (TextView) view.findViewById(R.id.flight_info_sharing_airtype);

		TextView flight_voyage_sharing_date = (TextView) view.findViewById(R.id.flight_info_sharing_date);

		RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.flight_info_sharing_build_layout);

		TextView flight_info_sharing_stoping_info = (TextView) view.findViewById(R.id.flight_info_sharing_stoping_info);

		TextView flight_voyage_sharing_depart_airport = (TextView) view.findViewById(R.id.flight_info_sharing_depart_airport);
		TextView flight_voyage_sharing_depart_time = (TextView) view.findViewById(R.id.flight_info_sharing_depart_time);
		TextView flight_voyage_sharing_depart_date = (TextView) view.findViewById(R.id.flight_info_sharing_depart_date);

		TextView flight_voyage_sharing_arrive_airport = (TextView) view.findViewById(R.id.flight_info_sharing_arrive_airport_tv);
		TextView flight_voyage_sharing_arrive_time = (TextView) view.findViewById(R.id.flight_info_sharing_arrive_time);
		TextView flight_voyage_sharing_arrive_date = (TextView) view.findViewById(R.id.flight_info_sharing_arrive_date);

		TextView cabindh = (TextView) view.findViewById(R.id.flight_info_sharing_cabindh);
		LinearLayout tgqLineral = (LinearLayout) view.findViewById(R.id.flight_info_sharing_tgq_layout);

		// The stop-over line is always hidden on refund cards.
		flight_info_sharing_stoping_info.setVisibility(View.GONE);

		// Airline code: remove every "*" and keep the first two characters, e.g. "*CA1234" becomes
		// "CA". getHbh must be non-null and still be at least two characters long after this,
		// otherwise the call throws.
		String fno = flightGetRefundHbInfoResponse.getHbh().replace("*", "").substring(0, 2);
		String xiaoxie = fno.toLowerCase();
		// The logo is looked up by the lowercase code ("ca"), while the company name below uses
		// the uppercase code ("CA").
		SetViewUtils.set_img_icon_flight(getActivity(), flight_voyage_sharing_airlogo, xiaoxie);
		String twosimplename = CacheFlightCityCompose.getInstance().getAirComp(fno);
		SetViewUtils.setView(
				flight_voyage_sharing_aircompany,
				twosimplename);
		SetViewUtils.setView(flight_voyage_sharing_hbh, flightGetRefundHbInfoResponse.getHbh());//航班号
		String jx;
		if(TextUtils.isEmpty(flightGetRefundHbInfoResponse.getJx())) {
			jx = "";
		}else {
			jx = flightGetRefundHbInfoResponse.getJx();
		}
		// An empty aircraft type still shows the "机型:" label with nothing after it.
		SetViewUtils.setView(flight_voyage_sharing_airtype, "机型:"+jx);
		String dpt=flightGetRefundHbInfoResponse.getCfsj();
		if (StringUtils.isNotBlank(dpt)) {
			// The departure time is expected as a date and a time separated by one space. cfsj[1]
			// throws if there is no space.
			String[] cfsj = dpt.split(" ");
			try {
				// The year label is the first four characters plus 年. The catch means a string
				// shorter than four characters just leaves this label unchanged.
				SetViewUtils.setView(flight_voyage_sharing_date, dpt.substring(0, 4)+"年");
			} catch (Exception e) {}
			SetViewUtils.setView(flight_voyage_sharing_depart_date,
					FlightUtils.getInstance().formatDateShwo(cfsj[0],CacheData.formattime, false, true, false, false));
			SetViewUtils.setView(flight_voyage_sharing_depart_time, cfsj[1]);
		}
		
		//舱位
		String cwbh = flightGetRefundHbInfoResponse.getCwbh();
		// The cabin label is made visible only when a cabin code exists, e.g. "Y" shows "Y舱".
		// Otherwise it keeps its layout visibility.
		if (!TextUtils.isEmpty(cwbh)) {
			cabindh.setVisibility(View.VISIBLE);
			SetViewUtils.setView(cabindh, cwbh+"舱");
		}
		
		String oea = flightGetRefundHbInfoResponse.getCfjc();// 起飞机场三字码
		String ora = flightGetRefundHbInfoResponse.getDdjc();// 到达机场三字码

		// The listener captures this leg's response, so each card opens its own leg's rules.
		tgqLineral.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The static international flag is read when the user taps, not when the card is
				// built. International legs show the tgqsm text, or a default notice if it is
				// empty. Domestic legs show the tgqjh rule list as a popup, or the same default
				// notice if the list is null or empty.
				if(CacheFlightCommonData.flightisinternational){
					List<FlightDialogNoticeInfo> infos = new ArrayList<FlightDialogNoticeInfo>();
					FlightDialogNoticeInfo noticeinfo = new FlightDialogNoticeInfo();
					noticeinfo.setTitle("退改签说明:");
					if(TextUtils.isEmpty(flightGetRefundHbInfoResponse.getTgqsm())){
						noticeinfo.setContent("以航司客规为准，详情请联系客服或航空公司");
					}else{
						noticeinfo.setContent(flightGetRefundHbInfoResponse.getTgqsm());
					}
					infos.add(noticeinfo);
					FlightCommonLogic.createNoticeInfoDialog(getActivity(), "提示", infos);
				}else{
					if (flightGetRefundHbInfoResponse.getTgqjh() != null && !flightGetRefundHbInfoResponse.getTgqjh().isEmpty()) {
						FlightCommonLogic.createFlightTgqPopwindow(flightGetRefundHbInfoResponse.getTgqjh(), null, null, null, null, getActivity());
					}else{
						List<FlightDialogNoticeInfo> infos = new ArrayList<FlightDialogNoticeInfo>();
						FlightDialogNoticeInfo noticeinfo = new FlightDialogNoticeInfo();
						noticeinfo.setTitle("退改签说明:");
						noticeinfo.setContent("以航司客规为准，详情请联系客服或航空公司");
						infos.add(noticeinfo);
						FlightCommonLogic.createNoticeInfoDialog(getActivity(), "提示", infos);
					}
				}
				
			}
		});
		
		// 起飞机场名称
		String startcityname = FlightCommonLogic.getCabinjcNameShow(oea);
		String cfhzl;
		if(TextUtils.isEmpty(flightGetRefundHbInfoResponse.getCfhzl())) {
			cfhzl = "";
		}else {
			cfhzl = flightGetRefundHbInfoResponse.getCfhzl();
		}
		SetViewUtils.setView(flight_voyage_sharing_depart_airport, startcityname+cfhzl);

		// 到达机场名称
		String ddcityname = FlightCommonLogic.getCabinjcNameShow(ora);
		String ddhzl;
		if(TextUtils.isEmpty(flightGetRefundHbInfoResponse.getDdhzl())) {
			ddhzl = "";
		}else {
			ddhzl = flightGetRefundHbInfoResponse.getDdhzl();
		}
		SetViewUtils.setView(flight_voyage_sharing_arrive_airport, ddcityname+ddhzl);
		String tdt =flightGetRefundHbInfoResponse.getDdsj();
		// Arrival time uses the same "date time" format as departure, so split[1] also needs a
		// space.
		if (StringUtils.isNotBlank(tdt)) {
			String[] split = tdt.split(" ");
			
			// The time may carry a day offset, e.g. "01:10+1" splits into "01:10" and "1" and is
			// rejoined as "01:10+1". Only the first two parts are kept if there are several plus
			// signs.
			String[] tempstr = split[1].split("\\+");
			if (tempstr != null && tempstr.length > 1) {
				SetViewUtils.setView(flight_voyage_sharing_arrive_time, tempstr[0] + "+" + tempstr[1]);
			} else {
				SetViewUtils.setView(flight_voyage_sharing_arrive_time, split[1]);
			}
			// The date part is formatted with the same pattern and flags as the departure date.
			SetViewUtils.setView(flight_voyage_sharing_arrive_date,
					FlightUtils.getInstance().formatDateShwo(split[0],CacheData.formattime, false, true, false, false));

		}
	}
	

}
