/*
 * Shows the user's followed flights: each view creation requests them from the server, and the
 * reply either fills the list or shows an empty-state layout. Tapping a row opens the detail
 * screen for that flight. A local broadcast with the action "android.intent.action.CART_BROADCAST"
 * triggers a reload; the receiver is registered in onActivityCreated and removed in onDestroyView.
 * The follow button hands control to the host through the onListener callback, which setListener
 * must install before the button is pressed.
 */
package cn.fenritor.android.flightdynamic.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flightdynamic.activity.FlightDynamicDetailInfoActivity;
import cn.fenritor.android.flightdynamic.adapter.FlightFollowAdapter;
import cn.fenritor.android.flightdynamic.entity.FlightDatas;
import cn.fenritor.android.flightdynamic.request.AttentionB2GFlightScheduleRequrst;
import cn.fenritor.android.flightdynamic.response.AttentionB2GFlightScheduleResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.gzby.R;

import java.io.Serializable;
import java.util.List;

import org.xutils.ex.HttpException;

public class FlightFollowFragment extends Fragment implements View.OnClickListener {
	private List<FlightDatas> fdts;
	private int type;
	/**
	 * Host callback used by the follow button; nothing in this class assigns it except
	 * setListener.
	 */
	public onListener listener;
	
	private LinearLayout llLogin;
	private RelativeLayout ll_follow;
	private ListView lv_follow;
	private Button btn_follow;
	private Button but_follow_login;
	/**
	 * Non-null only between onActivityCreated and onDestroyView.
	 */
	private BroadcastReceiver mItemViewListClickReceiver;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.act_flight_follow, null);
		type = getActivity().getIntent().getIntExtra("type", 0);
		llLogin = (LinearLayout) view.findViewById(R.id.ll_login);
		ll_follow = (RelativeLayout) view.findViewById(R.id.ll_follow);
		lv_follow = (ListView) view.findViewById(R.id.lv_follow);
		// The list stays hidden until a successful reply decides between it and the empty layout.
		lv_follow.setVisibility(View.GONE);

		btn_follow = (Button) view.findViewById(R.id.btn_follow);
		but_follow_login = (Button) view.findViewById(R.id.but_follow_login);
		btn_follow.setOnClickListener(this);
		but_follow_login.setOnClickListener(this);
		
		AttentionB2GFlightSchedule();
		return view;
	}

	/**
	 * 我的关注航班信息
	 */

	private void AttentionB2GFlightSchedule() {
		// Sent as built, with no fields set.
		AttentionB2GFlightScheduleRequrst getb2cflugdtstart = new AttentionB2GFlightScheduleRequrst();
		ProgressDialog progressDialog = new ProgressDialog(getActivity());
		RequestForJson requestForJson = new RequestForJson(VeApplication.getAppTravelType());
		progressDialog.startNetWork(requestForJson.attentionB2GFlightSchedule(getb2cflugdtstart.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {
					@Override
					public String onSuccess(String response) {
						AttentionB2GFlightScheduleResponse gfsresponse = PraseUtils.parseJson(response,
								AttentionB2GFlightScheduleResponse.class);
						if (gfsresponse.isSuccess()) {

							fdts = gfsresponse.getHbjh();
							// Only null shows the empty layout; a non-null empty list still shows
							// the list view.
							if (fdts != null) {
								FlightFollowAdapter flightFollowAdapter = new FlightFollowAdapter(getActivity(), fdts);
								lv_follow.setAdapter(flightFollowAdapter);
								lv_follow.setVisibility(View.VISIBLE);
								ll_follow.setVisibility(View.GONE);
								// Installed again after each successful load; the handler reads
								// fdts when a row is clicked, so the position always indexes the
								// latest list.
								ItmeClick();
							} else {
								lv_follow.setVisibility(View.GONE);
								ll_follow.setVisibility(View.VISIBLE);
							}
						} else {
							ToastUtils.Toast_default(gfsresponse.getRtp());// 返回错误信息，未成功返回数据错误信息
						}
						return null;
					}

					@Override
					public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
					}
				});
	}

	/**
	 * 条目点击事件
	 */
	private void ItmeClick() {
		lv_follow.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(getActivity(), FlightDynamicDetailInfoActivity.class);
				// type 1 and the "flightfollow" extra hand the selected FlightDatas to the detail
				// screen.
				intent.putExtra("type", 1);
				intent.putExtra("flightfollow", (Serializable) fdts.get(position));
				startActivity(intent);
			}
		});
	}

	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.btn_follow:
			// Requires setListener to have been called first.
			listener.setString();
			break;
		default:
			break;
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		LocalBroadcastManager instance = LocalBroadcastManager.getInstance(getActivity());
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("android.intent.action.CART_BROADCAST");
		mItemViewListClickReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// Each matching broadcast starts a new request and a new progress dialog.
				AttentionB2GFlightSchedule();
			}
		};
		instance.registerReceiver(mItemViewListClickReceiver, intentFilter);
	
	}

	@Override
	public void onDestroyView() {
		if (mItemViewListClickReceiver != null) {
			LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mItemViewListClickReceiver);
			// Cleared so that a later call skips unregistering.
			mItemViewListClickReceiver = null;
		}
		super.onDestroyView();
	}

	public void setListener( onListener listener){
		this.listener=listener;
	}
	
	
	/**
	 * Implemented by the host to react when the follow button is pressed.
	 */
	public interface onListener{
			public void setString(); 
	}

}
