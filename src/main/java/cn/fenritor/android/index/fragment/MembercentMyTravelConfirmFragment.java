/*
 * Shows the logged-in member's trips in a pull-to-refresh list and lets the member confirm
 * selected trips as taken or not taken. doRequest either reloads from the start or appends the
 * next page, using the shared request, response and adapter fields; response keeps the full list
 * loaded so far. The confirm dialog reads the selected trips from IndexCache.choosedxcjh and sends
 * their ids with the result and a reason. On success it clears that selection and reloads from the
 * first page. The type value is sent as the qrjg filter of every list query and also decides
 * whether the submit button appears.
 */
package cn.fenritor.android.index.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.indexcache.IndexCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.activity.FlightTicketSearchActivity;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.adapter.MemebrcentMyTravelAdapter;
import cn.fenritor.android.index.entity.MembercentMyTravelB2GDateinfos;
import cn.fenritor.android.index.request.MembercentMyTravelRequest;
import cn.fenritor.android.index.request.MembercentTravelConfirmRequest;
import cn.fenritor.android.index.response.MembercentMyTravelResponse;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MembercentMyTravelConfirmFragment extends BaseFragment {
		MembercentMyTravelRequest			request			;
		MembercentMyTravelResponse			response		;
		MemebrcentMyTravelAdapter			adapter			;
@ViewInject(R.id.member_cent_fargment_travel_listview)
		PullToRefreshListView				listView		;
@ViewInject(R.id.member_cent_fargment_travel_errorlayout)
		ContentErrorLayout					errorLayout		;
@ViewInject(R.id.member_cent_fargment_travel_listviewlineral)
		LinearLayout						listviewlineral	;
@ViewInject(R.id.member_cent_fargment_travel_submitbtn)
		SubmitButton						submitButton	;
		/**
		 * Stays 0 when the no-argument constructor is used; doRequest sends it as text, so 0
		 * becomes "0".
		 */
		int									type			=	0;

public MembercentMyTravelConfirmFragment() {
}

public MembercentMyTravelConfirmFragment(int type) {

	this.type=type;
}

@Override
public @Nullable View onCreateView( LayoutInflater inflater, @Nullable ViewGroup container,
		@Nullable Bundle savedInstanceState) {

	View view = inflater.inflate(R.layout.membercent_mytravel_confirm_fragment, container,false);
	x.view().inject(this, view);
	return view;
}
@Override
public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

	super.onViewCreated(view, savedInstanceState);
	// Only type 0 shows the confirm button; any other value hides it.
	if(type==0){
		SetViewUtils.setVisible(submitButton,true);
	}
	else{
		SetViewUtils.setVisible(submitButton,false);
	}
	request=new MembercentMyTravelRequest();
	// The query is tied to the logged-in member through setYdr with the member's clkid.
	request.setYdr(CacheLoginMemberInfo.getVipMember().getClkid());
	errorLayout.init(listviewlineral, 1);
	// The retry button on the error view reloads from the first page.
	errorLayout.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {

		@Override
		public void doButtonOnclick() {

			doRequest(true);
		}
	});

	adapter =new MemebrcentMyTravelAdapter(getActivity(), new ArrayList< MembercentMyTravelB2GDateinfos >(),type);
	listView.setAdapter(adapter);
	// OnRefreshListener2 reports the two pull directions separately: pulling down reloads from the
	// start and pulling up loads the next page.
	listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

			doRequest(true);
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase< ListView > refreshView) {

			// Reached only after a first load; if no reload has finished yet, response is still
			// null here, so the pull is simply ended.
			if (response == null) {
				listView.post(new Runnable() {

					@Override
					public void run() {

						listView.onRefreshComplete();
					}
				});
				return;
			}
			// sjzts is compared with the rows already shown: with sjzts 40 and 40 rows there is
			// nothing left to load, while 20 rows shown leads to doRequest(false).
			if (response.getSjzts() <= adapter.getCount()) {
				ToastUtils.Toast_default("数据已加载完成");
				// The pull indicator is closed one second after the toast.
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {

						listView.onRefreshComplete();
					}
				}, 1000);
			} else {
				doRequest(false);
			}
		}
	});
	submitButton.setOnClickListener(new View.OnClickListener() {
	
		@Override
		public void onClick(View v) {

			showConfirmDialog();
		}
	});

}
CustomDialog dialog;
SubmitButton submit;
EditText edit;
/**
 * Taken is preselected. These flags are fields, so a choice made in one opening of the dialog
 * carries over to the next, while the check images come fresh from the layout each time.
 */
boolean out_check  = true;
boolean no_check  = false;
/**
 * A new dialog view is built on each call and shown from the bottom; the dialog is kept in a field
 * so the confirm callback can dismiss it.
 */
private void showConfirmDialog(){

	dialog = new CustomDialog(getActivity());
	View view = View.inflate(getActivity(), R.layout.travel_confirm_dialog, null);
	LinearLayout hasout_layout= (LinearLayout) view.findViewById(R.id.travel_hasout_layout);
	final ImageView hasout_check= (ImageView) view.findViewById(R.id.travel_hasout_check_img);
	LinearLayout noout_layout= (LinearLayout) view.findViewById(R.id.travel_noout_layout);
	final ImageView noout_check= (ImageView) view.findViewById(R.id.travel_noout_check_img);
	submit = (SubmitButton) view.findViewById(R.id.travel_confirm_submitbtn);
	edit = (EditText) view.findViewById(R.id.travel_noout_reason_edit);
	hasout_layout.setOnClickListener(new View.OnClickListener() {
	
		@Override
		public void onClick(View v) {

			out_check  = true;
			no_check  = false;
			hasout_check.setImageResource(R.mipmap.mytravel_check);
			noout_check.setImageResource(R.mipmap.mytravel_uncheck);
			// INVISIBLE hides the reason box but keeps its space, so the layout does not shift
			// when the choice changes.
			edit.setVisibility(View.INVISIBLE);
		}
	});
	noout_layout.setOnClickListener(new View.OnClickListener() {
	
		@Override
		public void onClick(View v) {

			out_check  = false;
			no_check  = true;
			noout_check.setImageResource(R.mipmap.mytravel_check);
			hasout_check.setImageResource(R.mipmap.mytravel_uncheck);
			edit.setVisibility(View.VISIBLE);
		}
	});
	submit.setOnClickListener(new View.OnClickListener() {
	
		@Override
		public void onClick(View v) {

				// A failed check leaves the dialog open so the member can correct the input.
				if(checkConfirm()){
					doConfirmRequest();
				}
		}
	});
	dialog.setContentView(view);
	dialog.setCanceledOnTouchOutside(true);
	dialog.setType(1);
	dialog.showDialogBottom();
}
/**
 * At least one trip must be selected, and a reason is required only when "not taken" is chosen.
 */
private boolean checkConfirm(){
	if(IndexCache.choosedxcjh==null||IndexCache.choosedxcjh.isEmpty()){
		ToastUtils.Toast_default("至少选择一项行程");
		return false;
	}
	if(no_check&&TextUtils.isEmpty(edit.getText())){
		ToastUtils.Toast_default("请输入原因");
		return false;
	}
	return true;
}
MembercentTravelConfirmRequest confirmRequest;
private void doConfirmRequest(){
	confirmRequest=new MembercentTravelConfirmRequest();
	StringBuffer stringBuffer=new StringBuffer();
	// Every id gets a trailing comma, so ids 5 and 9 give "5,9,". The substring covers the whole
	// buffer, so that last comma is kept.
	for (int i=0;i<IndexCache.choosedxcjh.size();i++) {
		stringBuffer.append(IndexCache.choosedxcjh.get(i).getId()+",");
	}
	String idstr=stringBuffer.substring(0, stringBuffer.length());
	confirmRequest.setXcid(idstr);
	// "1": trip taken, "2": trip not taken
	if(out_check){
		confirmRequest.setQrjg("1");
	}
	else{
		confirmRequest.setQrjg("2");
	}
	// The reason text is sent with either result, including when the box is hidden.
	confirmRequest.setQrbz(edit.getText().toString());
	ProgressDialog dialog = new ProgressDialog(getActivity(), true, true);
	dialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).travelInformationConfirm(confirmRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
	
		// A failed confirm call does nothing here, so the dialog stays open.
		@Override
		public void onFailure(HttpException error, String msg, ProgressDialog dialog) {

			
		}
	
		@Override
		public String onSuccess(String result) {

			BaseResponse infoResponse=PraseUtils.parseJson(result, BaseResponse.class);
			if(infoResponse.isSuccess()){
				if(IndexCache.choosedxcjh!=null){
					IndexCache.choosedxcjh.clear();
				}
				ToastUtils.Toast_default("确认成功");
				// The list is reloaded from the start so that it reflects the confirmed trips.
				doRequest(true);
				// The outer class name is needed because the local ProgressDialog variable named
				// dialog hides the CustomDialog field.
				MembercentMyTravelConfirmFragment.this.dialog.dismiss();
			}
			else{
				ToastUtils.Toast_default("确认失败");
			}
			return null;
		}
	});
}
boolean isFirst = true;
@Override
public void onResume() {

	super.onResume();
}
/**
 * Replaces the query with the one given, or with an empty new request when null is passed, then
 * reloads from the first page.
 */
public void refreshvCurrentView(MembercentMyTravelRequest membercentMyTravelRequest){

	if(membercentMyTravelRequest!=null){
		request=membercentMyTravelRequest;
	}else{
		request=new MembercentMyTravelRequest();
	}
	doRequest(true);
}

public void setType( int type ) {

	this.type=type;
}
/**
 * Passing true reloads from the start; passing false appends the next page and needs response to
 * be set already, which the pull-up handler checks first.
 */
public void doRequest( final boolean isClear ) {
	request.setQrjg(type+"");

	if (isClear) {
		request.setStart(0);
		request.setCount(20);
		// Dropping response lets a pull-up that happens during the reload end at once instead of
		// paging on old totals.
		response = null;
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		adapter.cleanAdapterData();
	} else {
		// The next page starts at the row count. Its size is what is left of rqjh, capped at 20:
		// with 45 entries and 40 rows it is 45 - 40 = 5. If rqjh is null or empty, the count from
		// the previous call is kept.
		request.setStart(adapter.getCount());
		if (response.getRqjh() != null && !response.getRqjh().isEmpty()) {
			int zts = response.getRqjh().size() - adapter.getCount();
			if (zts > 20) {
				request.setCount(20);
			} else {
				request.setCount(zts);
			}
		}
	}
	// The list view is shown before the call, so an error view from an earlier load is replaced.
	errorLayout.setSuccessViewShow();
	String requestXml = request.toXML();
	ProgressDialog dialog = new ProgressDialog(getActivity(), true, true);
	dialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getTravelInformation(requestXml), new ProgressDialog.HpptRequestCallBackImpl() {

		@Override
		public String onSuccess(String result) {

			MembercentMyTravelResponse infoResponse = PraseUtils.parseJson(result, MembercentMyTravelResponse.class);
			// The first page becomes response. Each later page is added to response's own list, so
			// the adapter is always given every trip loaded so far.
			if (infoResponse.isSuccess()) {
				listView.onRefreshComplete();
				if (isClear) {
					response=infoResponse;
					List<MembercentMyTravelB2GDateinfos> list = response.getXcjh();
					// An empty first page shows the empty state with a button that opens flight
					// search, and hides the confirm button.
					if (list == null || list.isEmpty()) {
						errorLayout.setFailViewShowMesage(R.mipmap.pic_travel_error, "您还没有计划的行程！");
						errorLayout.setErrorXianShow(false);
						SetViewUtils.setVisible(submitButton, false);
						errorLayout.setLeftButtonOnclickListener("开启您的行程", R.drawable.travel_defalutbg, false, null, new ContentErrorLayoutInterface() {
						
							@Override
							public void doButtonOnclick() {

								 startActivity(new Intent(getActivity(), FlightTicketSearchActivity.class));
							}
						});
					}
				} else {
					List<MembercentMyTravelB2GDateinfos> list = infoResponse.getXcjh();
					if (list == null || list.isEmpty()) {
						ToastUtils.Toast_default("暂无更多数据！");
					}
					List<MembercentMyTravelB2GDateinfos> list2 = response.getXcjh();
					if (list != null) {
						list2.addAll(list);
					}
				}
				adapter.refreshAdapter(response.getXcjh());
			} else {
				// A server-side failure shows the rtp message, or a default text when that is
				// null.
				errorLayout.setFailViewShowMesage(R.mipmap.system_wrong, infoResponse.getRtp() == null ? "获取行程失败！" : infoResponse.getRtp());
				SetViewUtils.setVisible(submitButton, false);
			}
			return null;
		}

		@Override
		public void onFailure(HttpException error, String msg, ProgressDialog dialog) {

			// The pull indicator always closes, but only a failed reload from the start replaces
			// the content with an error view; a failed next-page load leaves the shown rows in
			// place.
			listView.onRefreshComplete();
			if (isClear) {
				// With a network connection the error view offers a refresh text; without one it
				// shows the no-network image and a button that opens settings.
				if (CommonlyLogic.isNetworkConnected(getActivity())) {
					errorLayout.setFailViewShowMesage(R.mipmap.system_exception, R.string.refresh_data, msg);
				} else {
					errorLayout.setFailViewShowMesage(R.mipmap.no_net, msg);
					errorLayout.setOtherButtonOnclickListener("去设置", new ContentErrorLayoutInterface() {

						@Override
						public void doButtonOnclick() {

							CommonlyLogic.jumpActivity(getActivity());
						}
					});
				}
			}
		}
	});
}
/**
 * This is the same object that doRequest changes, so its qrjg, start and count reflect the last
 * call.
 */
public MembercentMyTravelRequest getRequest() {

	return request;
}
}
