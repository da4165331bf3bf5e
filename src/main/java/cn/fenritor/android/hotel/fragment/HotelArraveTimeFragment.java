/*
 * Runs the expected-arrival-time row of the hotel order form. With MODEL 1 or no MODEL argument it
 * loads arrival-time choices for the cached check-in day, selects the first one and lets the user
 * pick another from a bottom dialog; with MODEL 2 it only shows the passed TIME string. The chosen
 * ArriveTime is kept in `checked`, sent to the registered HotelOrderArriveTimeCallBack after each
 * change, and copied into a HotelOrderCreateRequest by formatRequestData. The callback is checked
 * for null at the moment of each change, so one registered after the first load only gets the
 * value through refeshtimeCallBack or a later pick.
 */
package cn.fenritor.android.hotel.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.hotel.entity.b2gentity.ArriveTime;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.hotel.logic.HotelOrderEditLogic;
import cn.fenritor.android.hotel.request.ArriveTimeRequest;
import cn.fenritor.android.hotel.request.HotelOrderCreateRequest;
import cn.fenritor.android.hotel.response.ArriveTimeResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

/**
 * 前台描述：酒店预订 > 填写订单 > 预计到店时间
 */
public class HotelArraveTimeFragment extends BaseFragment {

	/**
	 * Text view that shows the chosen value; in edit mode it is also the click target that opens
	 * the picker.
	 */
	private TextView arrivetime_value;
	/**
	 * Stays null until a list arrives or setChecked is called; while it is null, formatRequestData
	 * adds nothing to the request.
	 */
	private ArriveTime checked;
	/**
	 * Index passed to the dialog as the preselected row. Only a user pick changes it, so it starts
	 * at 0, which matches the default tms.get(0).
	 */
	private int current = 0;

	private HotelInter.HotelOrderArriveTimeCallBack timeCallBack;
	/**
	 * 1 means editable, with fetch and picker; 2 means read-only. Any other value leaves the
	 * inflated view untouched.
	 */
	private int model = 1; // 默认编辑

	/**
	 * Stays null until a load or fallback fills it; while it is null, a click shows
	 * HotelOrderEditLogic.getArriveTimeeScope() instead.
	 */
	private List<ArriveTime> tms;

	HotelCache dataCatch = HotelCache.getInstance();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.hotel_order_edit_arrive_time_fragment, container, false);
		arrivetime_value = (TextView) view.findViewById(R.id.hotel_order_edit_arrivetime_value);
		ImageView arrivetime_arrow = (ImageView) view.findViewById(R.id.hotel_order_edit_arrivetime_arrow);

		if (getArguments() != null) {
			model = getArguments().getInt("MODEL", 1);
		}

		if (1 == model) {
			arrivetime_value.setTextColor(getActivity().getResources().getColor(R.color.text_pale_black));
			// This is the same test getArriveTime uses to pick the single fixed entry. When it
			// holds, the arrow is hidden and no listener is attached, so the value cannot be
			// changed.
			if(HotelLogic.isMorning() && Integer.parseInt(VeDate.getTwoDay(dataCatch.getCheckInDay(), VeDate.getStringDateShort())) < 0)
				SetViewUtils.setVisible(arrivetime_arrow, false);
			else
				arrivetime_value.setOnClickListener(new android.view.View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						showSelectDialog(tms != null ? tms : HotelOrderEditLogic.getArriveTimeeScope());
					}
				});
			// The load fills the text and sets the first default choice.
			getArriveTime();
		} else if (2 == model) {
			// Arguments are never null here, because model only becomes 2 when it is read from
			// them.
			String time = getArguments().getString("TIME");
			SetViewUtils.setView(arrivetime_value, time);

			SetViewUtils.setVisible(arrivetime_arrow, false);
		}

		return view;
	}

	private void getArriveTime() {
		// When this holds, no request is sent; one local entry with times 05:30 and 06:00 becomes
		// both the only choice and the selection.
		if(HotelLogic.isMorning() && Integer.parseInt(VeDate.getTwoDay(dataCatch.getCheckInDay(), VeDate.getStringDateShort())) < 0){
			tms = new ArrayList<>();
			ArriveTime atime = new ArriveTime();
			atime.setSjsm("凌晨6点之前");
			atime.setZzsj("05:30");
			atime.setZwsj("06:00");
			checked = atime;
			tms.add(atime);
			SetViewUtils.setView(arrivetime_value, checked.getSjsm());
			if (timeCallBack != null) {
				timeCallBack.refreshArrive(checked);
			}
		}else{
			ArriveTimeRequest request = new ArriveTimeRequest();
			request.setRzrq(dataCatch.getCheckInDay());
			new ProgressDialog(getActivity()).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getArriveTime(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

				@Override
				public String onSuccess(String json) {
					// A blank body changes nothing and does not notify the callback.
					if (StringUtils.isNotBlank(json)) {
						ArriveTimeResponse response = PraseUtils.parseJson(json, ArriveTimeResponse.class);
						if (response != null && response.isSuccess()) {
							tms = response.getDdsjjh();
							// An empty list keeps the previous selection and text, and the picker
							// then shows no rows. A null list makes clicks fall back to the
							// default scope.
							if (tms != null && tms.size() > 0) {
								checked = tms.get(0);
								SetViewUtils.setView(arrivetime_value, checked.getSjsm());
								if (timeCallBack != null) {
									timeCallBack.refreshArrive(checked);
								}
							}
						} else {
							// A parsed failure uses the local default list. The callback is
							// notified even if checked is still null.
							getarriveTimeFailed();
							if (timeCallBack != null) {
								timeCallBack.refreshArrive(checked);
							}
						}
					}
					return null;

				}

				@Override
				public void onFailure(HttpException error, String msg, ProgressDialog mProgressDialog) {
					// Network errors take the same fallback path as a failed response.
					getarriveTimeFailed();
					if (timeCallBack != null) {
						timeCallBack.refreshArrive(checked);
					}
				}
			});
		}
	}

	private void getarriveTimeFailed() {
		// Local default choices; if the list is empty or null, checked and the text keep their
		// previous values.
		tms = HotelOrderEditLogic.getArriveTimeeScope();
		if (tms != null && tms.size() > 0) {
			checked = tms.get(0);
			SetViewUtils.setView(arrivetime_value, checked.getSjsm());
		}
	}

	private void showSelectDialog(final List<ArriveTime> list) {
		final CustomDialog selectDialog = new CustomDialog(getActivity());
		selectDialog.setCanceledOnTouchOutside(true);
		selectDialog.showCloseIcon();
		selectDialog.setType(1);
		selectDialog.showDialogBottom();
		// Rows come from formatItems, so the row positions match the indices of list.
		selectDialog.setSingleItems(formatItems(list), current, new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The bounds check ignores taps past the end of the list. The dialog closes either
				// way.
				if (list != null && list.size() > position) {
					checked = list.get(position);
					current = position;
					arrivetime_value.setText(checked.getSjsm());
					if (timeCallBack != null) {
						timeCallBack.refreshArrive(checked);
					}
				}
				selectDialog.dismiss();
			}
		});
		selectDialog.setTitle("到店时间");
	}

	/**
	 * Each row reads sjsm(zzsj--zwsj). The fixed early entry gives "凌晨6点之前(05:30--06:00)". A null
	 * element becomes an empty row, and a null or empty list gives no rows.
	 */
	private String[] formatItems(List<ArriveTime> list) {
		String[] arglist;
		if (list == null || list.isEmpty()) {
			arglist = new String[0];
		} else {
			arglist = new String[list.size()];
			int len = list.size();
			for (int i = 0; i < len; i++) {
				ArriveTime arriveTime = list.get(i);
				StringBuilder arglistbuilder = new StringBuilder();
				if (arriveTime != null) {
					arglistbuilder.append(arriveTime.getSjsm()).append("(").append(arriveTime.getZzsj()).append("--").append(arriveTime.getZwsj()).append(")");

				}
				arglist[i] = arglistbuilder.toString();
			}
		}
		return arglist;
	}

	// 选择到店时间后把时间数据添加到请求到数据中
	public void formatRequestData(HotelOrderCreateRequest orderCreateRequest) {
		// Only the zzsj and zwsj values reach the request. The sjsm text is used for display only.
		if (checked != null) {
			orderCreateRequest.setZzddsj(checked.getZzsj());
			orderCreateRequest.setZwddsj(checked.getZwsj());
		}
	}
	
	/**
	 * 更新视图上的时间显示
	 */
	public void refreshOrderDetailShow(String time){
		// Changes only the text; checked and current stay as they are.
		SetViewUtils.setView(arrivetime_value, time);
	}

	public ArriveTime getChecked() {
		return checked;
	}

	/**
	 * Does not update the text or current, and does not notify the callback.
	 */
	public void setChecked(ArriveTime checked) {
		this.checked = checked;
	}

	public void setInterface(HotelInter.HotelOrderArriveTimeCallBack anInterface) {
		this.timeCallBack = anInterface;
	}

	/**
	 * Sends the current choice again, which may be null.
	 */
	public void refeshtimeCallBack() {
		if (timeCallBack != null) {
			timeCallBack.refreshArrive(checked);
		}
	}

}
