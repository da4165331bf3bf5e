/*
 * Lists the passengers saved under a 12306 account inside SelectCommonContactsActivity, with
 * paging, pull-to-refresh and a local name search. The account and password come either from
 * fragment arguments "GWZH"/"GWMM" or from the saved "12306ACCOUNT" object once the login screen
 * returns. The password is encrypted with DesEncode.encryptBase64 before it goes into the shared
 * request. refreshView sends that request, keeps the accumulated contacts in allDatas for
 * doSearch, and feeds the adapter. The adapter shares the host's chooseds list and maxCount and
 * calls refreshBootomView when the selection changes, so the host must be
 * SelectCommonContactsActivity, since initData casts to it.
 */
package cn.fenritor.android.commonly.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.fenritor.android.commonly.activity.RegularPassengerEditActivity;
import cn.fenritor.android.commonly.activity.SelectCommonContactsActivity;
import cn.fenritor.android.commonly.adapter.CommonContact12306Adapter;
import cn.fenritor.android.commonly.adapter.ToBookRangeAdapter;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.request.QueryTrainLxrReqest;
import cn.fenritor.android.commonly.response.QueryTrainLxrResponse;
import cn.fenritor.android.commonly.utils.DesEncode;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshScrollView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.train.activity.TrainAdd12306AccountActivity;
import cn.fenritor.android.train.entity.b2bentity.Account;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

/**
 * @title 12306常用联系人
 */
public class Train12306CotactListFragment extends BaseFragment {

	private ContentErrorLayout contentlayout;
	private PullToRefreshScrollView scroolView;
	private ListViewForScrollView searchlistview;
	/**
	 * Login state returned by the account screen under "State". It is passed back to that screen
	 * as "RegisterState" each time it is opened.
	 */
	int registerState;
	/**
	 * Paging offset: pull-down resets it to 0 and pull-up adds count, giving 0, 20, 40 and so on.
	 * count only advances start and is not set on the request here.
	 */
	private int start = 0;	// 分页开始值
	private int count = 20;	// 分页每页条数
	public CommonContact12306Adapter adapter;
	private QueryTrainLxrReqest request;
	/**
	 * Contacts accumulated across loaded pages. It is null until the first successful load, and
	 * doSearch does nothing while it is null.
	 */
	private ArrayList<Contact> allDatas;

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View v = inflater.inflate(
				R.layout.commoncontact_train_list_fragment, container, false);
		RelativeLayout add_layout = (RelativeLayout) v.findViewById(R.id.common_contact_train_list_fragment_add_layout);
		contentlayout = (ContentErrorLayout) v.findViewById(R.id.common_contact_train_list_fragment_contentlayout);
		scroolView = (PullToRefreshScrollView) v.findViewById(R.id.common_contact_train_list_fragment_listview);
		searchlistview = (ListViewForScrollView) v.findViewById(R.id.common_contact_train_list_fragment_chooselistview);
		contentlayout.init(scroolView, 1);
		// initBunidData must run first because it creates request, which the refresh listeners
		// built in initData change. Any request it starts has a callback that uses adapter, which
		// initData assigns right after.
		initBunidData();
		initData();
		add_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				jumpToEdit();
			}
		});
		return v;
	}
	private void initBunidData() {
		request = new QueryTrainLxrReqest();
		if(getArguments()!=null){
			// Both values must be non-blank; otherwise a "not logged in" view offers a button that
			// opens the login screen with request code 100. With no arguments at all, nothing is
			// loaded and the failure view is left unchanged.
			if(StringUtils.isNotBlank(getArguments().getString("GWZH")) &&StringUtils.isNotBlank(getArguments().getString("GWMM"))){
				request.setGwzh(getArguments().getString("GWZH"));
				request.setGwmm(DesEncode.encryptBase64(getArguments().getString("GWMM")));
				refreshView(false);
			}else {
				contentlayout.setButtonsVisible(false);
				contentlayout.setFailViewShow("未登录12306");
				contentlayout.setOtherButtonOnclickListener("登录12306", new ContentErrorLayoutInterface() {
					@Override
					public void doButtonOnclick() {
						startActivityForResult(new Intent(getActivity(), TrainAdd12306AccountActivity.class).putExtra("RegisterState", registerState), 100);
					}
				});
			}
		}

	}

	private void initData(){
		adapter = new CommonContact12306Adapter(getActivity(), 0, ((SelectCommonContactsActivity)getActivity()).maxCount, ((SelectCommonContactsActivity)getActivity()).chooseds, new ToBookRangeAdapter.RangeCallBack() {
			@Override
			public void execut() {
				((SelectCommonContactsActivity)getActivity()).refreshBootomView(Train12306CotactListFragment.this);
			}
		});
		searchlistview.setAdapter(adapter);
		// BOTH enables pull-down to reload the first page and pull-up to fetch the next one.
		scroolView.setMode(PullToRefreshBase.Mode.BOTH);
		scroolView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				start = 0;
				request.setStart(start);
				refreshView(true);
			}
			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				start += count;
				request.setStart(start);
				refreshView(false);
			}
		});
		contentlayout.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
			@Override
			public void doButtonOnclick() {
				// Retry clears the list only while on the first page; on a later page it appends
				// the page at the current offset.
				refreshView(start == 0);
			}
		});
		contentlayout.setRightButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
			@Override
			public void doButtonOnclick() {
				getActivity().finish();
			}
		});
	}

	private void refreshView(final boolean isclean){
		// Sends the current request, including its latest offset and credentials, as XML.
		new ProgressDialog(getActivity()).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).queryTrainLxr(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String result) {
				contentlayout.setSuccessViewShow();
				scroolView.onRefreshComplete();
				QueryTrainLxrResponse pasreJson = PraseUtils.parseJson(result, QueryTrainLxrResponse.class);
				if (pasreJson.isSuccess()) {
					// A clean reload or the first load replaces allDatas; otherwise the new page
					// is appended. The adapter gets getCompanyList() with the same clean flag,
					// while search works on the formatData() results.
					if (isclean || allDatas == null) {
						allDatas = pasreJson.formatData();
					} else {
						allDatas.addAll(pasreJson.formatData());
					}
					adapter.refreshAdapter(pasreJson.getCompanyList(), isclean);
				} else {
					contentlayout.setFailViewShow(pasreJson.getRtp());
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				contentlayout.setFailViewShow(msg);
			}
		});
	}
	
	private void jumpToEdit(){
		Intent intent=new Intent(getActivity(),RegularPassengerEditActivity.class);
		// Opens the passenger editor with type "I" and MODEL 0.
		intent.putExtra("type", "I");
		intent.putExtra("MODEL", 0);
		startActivityForResult(intent, 101);
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 100, the login screen, is handled here.
		switch (requestCode) {
		case 100:
			if(null!=data){
				registerState=data.getIntExtra("State", 0);
				// State 0 shows the login prompt again; state 1 with a saved account loads
				// contacts; any other state does nothing.
				if(registerState==0) {
					contentlayout.setButtonsVisible(false);
					contentlayout.setFailViewShow("未登录12306");
					contentlayout.setOtherButtonOnclickListener("登录12306", new ContentErrorLayoutInterface() {
						@Override
						public void doButtonOnclick() {
							startActivityForResult(new Intent(getActivity(), TrainAdd12306AccountActivity.class).putExtra("RegisterState", registerState), 100);
						}
					});
				} else if(1==registerState && SharedPreferencesUtils.getObject("12306ACCOUNT", Account.class)!=null){
					Account account=SharedPreferencesUtils.getObject("12306ACCOUNT", Account.class);
					// Loads with isclean false, so the results are appended to any list already
					// held at the current offset.
					if (account!=null&&StringUtils.isNotBlank(account.getAccount())
							&&StringUtils.isNotBlank(account.getPassword())){
						request.setGwzh(account.getAccount());
						request.setGwmm(DesEncode.encryptBase64(account.getPassword()));
						refreshView(false);
					}else {
						contentlayout.setButtonsVisible(false);
						contentlayout.setFailViewShow("未登录12306");
						contentlayout.setOtherButtonOnclickListener("登录12306", new ContentErrorLayoutInterface() {
							@Override
							public void doButtonOnclick() {
								startActivityForResult(new Intent(getActivity(), TrainAdd12306AccountActivity.class).putExtra("RegisterState", registerState), 100);
							}
						});
					}
				}
			}
			break;
		}
	}

	/**
	 * Filters the loaded contacts by a case-sensitive substring of name or pinyin name and
	 * replaces the adapter contents with the matches. An empty cxtj matches every contact, and
	 * allDatas itself is never changed.
	 */
	public void doSearch(String cxtj) {
		if(allDatas!=null){
			SetViewUtils.setVisible(searchlistview,true);
			SetViewUtils.setVisible(scroolView,true);
			ArrayList<Contact> screendata = new ArrayList<>();
			for(int i=0;i<allDatas.size();i++){
				Contact contact = allDatas.get(i);
				if(contact.getName().contains(cxtj) || contact.getNamepinying().contains(cxtj)){
					screendata.add(contact);
				}
			}
			adapter.refreshAdapter(screendata, true);
		}
	}

	/**
	 * Redraws the rows so they reflect selection changes made through the host's shared chooseds
	 * list.
	 */
	public void refreshDataChoose() {
		if(adapter!=null){
			adapter.notifyDataSetChanged();
		}
	}
}
