/*
 * Lists the user's saved delivery addresses, loading them page by page, and opens the add screen
 * or deletes an entry. onResume calls refreshView, which puts the pull-to-refresh list into its
 * refreshing state; pulling down runs RefreshRequest(true) and pulling up advances the offset by
 * 20. RefreshRequest posts the shared request with its current offset. On success it turns each
 * address's province, city and area codes into names from the local database and puts those names
 * in front of the detail text before handing the list to the adapter. The fields start and total
 * hold the paging position between calls, and a delete reloads the list once the server reports
 * success.
 */
package cn.fenritor.android.member.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import cn.fenritor.android.commonly.entity.AddressAreaInfo;
import cn.fenritor.android.commonly.entity.AddressCityInfo;
import cn.fenritor.android.commonly.entity.AddressProvinceInfo;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.flight.activity.AddressInfoActivity;
import cn.fenritor.android.flight.request.GetCommonAddressRequest;
import cn.fenritor.android.flight.request.b2grequest.ModifyCommonAddressRequest;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.adapter.CommonAddressAdapter;
import cn.fenritor.android.member.entity.Addrs;
import cn.fenritor.android.member.response.AddressResponse;
import cn.fenritor.android.rentcar.fragment.RentCarEditCommonAddressFragment;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.HttpException;

/*
 * 	常用收货地址
 */
public class CommonAddressInfoFragment extends BaseFragment implements
		View.OnClickListener {

	private ContentErrorLayout commonaddressinfo;
	private PullToRefreshListView listView;
	private CommonAddressAdapter adapter;
	/**
	 * One request object is reused for every page; its start value is the paging cursor sent to
	 * the server.
	 */
	private GetCommonAddressRequest request = new GetCommonAddressRequest();
	private AddressResponse response;
	/**
	 * total is the count from the latest response; start is the offset of the last page asked for.
	 */
	private int total, start;
	private LinearLayout fragment_layout;
	/**
	 * Public so that code holding this fragment can reach the embedded edit fragment.
	 */
	public RentCarEditCommonAddressFragment editCommonAddressFragment;
	private PopupWindow popupWindow;
	private Addrs addrs;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(
				R.layout.act_common_address_info_fragment,  container,
				false);
		LinearLayout add_layout = (LinearLayout) view
				.findViewById(R.id.common_address_info_fragment_add_layout);
		commonaddressinfo = (ContentErrorLayout) view
				.findViewById(R.id.common_address_info_fragment_contentlayout);
		fragment_layout = (LinearLayout) view
				.findViewById(R.id.common_address_info_fragment_layout);
		listView = (PullToRefreshListView) view
				.findViewById(R.id.common_address_info_fragment_listview);
		adapter = new CommonAddressAdapter(getActivity());
		listView.setAdapter(adapter);
		commonaddressinfo.init(fragment_layout, 1);
		commonaddressinfo.setCommonLeftButtonLayout(
				"添加常用收货地址", null,
				new ContentErrorLayoutInterface() {
					@Override
					public void doButtonOnclick() {
						Intent intents = new Intent(
								CommonAddressInfoFragment.this.getActivity(),
								AddressInfoActivity.class);
						// The request code is 18 and the call goes through the activity, so the
						// result arrives in the activity's onActivityResult rather than this
						// fragment's.
						intents.putExtra("FLAG", "0");
						getActivity().startActivityForResult(intents, 18);
					}
				}, null);
		commonaddressinfo.setErrorXianShow(false);
		// BOTH turns on pull-down to reload and pull-up to load more.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				RefreshRequest(true);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				// Example with total 35: the first pull-up moves start from 0 to 20, and 20 < 35
				// loads the second page. The next pull-up gives 40, which is not below 35, so no
				// request is sent. start keeps growing on later pulls until a pull-down resets it.
				start = start + 20;
				if (start < total) {
					request.setStart(start);
					RefreshRequest(false);
				}else {
	               // No request is made here, so the pull-up indicator is closed after a 500 ms
	               // delay and the user is told everything is loaded.
	               new Handler().postDelayed(new Runnable() {
					@Override
						public void run() {
							listView.onRefreshComplete();
							
							ToastUtils.Toast_default("数据已加载完成");
						}
					} , 500);
				}
			}
		});
		add_layout.setOnClickListener(this);
		editCommonAddressFragment = new RentCarEditCommonAddressFragment();
		// The container ID is looked up in the activity's view hierarchy through its fragment
		// manager, and the edit fragment there is replaced each time this view is created.
		getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.common_info_car_common_address_layout, editCommonAddressFragment).commit();
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloading on every resume makes entries added on the address screen appear when the user
		// comes back.
		refreshView(false);
	}

	/**
	 * 触发列表刷新
	 * @param isFush 为false时先重置列表模式并显示内容视图
	 */
	public void refreshView(boolean isFush) {
		// With false, the list's mode goes back to BOTH and the content view is shown in place of
		// any earlier empty or error view before refreshing.
		if (!isFush) {
			listView.setMode(PullToRefreshBase.Mode.BOTH);
			commonaddressinfo.setSuccessViewShow();
		}
		listView.setRefreshing();
	}

	/**
	 * 常用地址-查询常用地址列表
	 */
	public void RefreshRequest(final boolean isRefresh) {
		// A reload starts again from the first page, so both the local cursor and the request
		// offset go back to 0.
		if (isRefresh) {
			start = 0;
			request.setStart(0);
		}
		// The request XML carries the current start, so the same call serves both a reload and a
		// next page.
		new ProgressDialog(getActivity(), true).startNetWork(new RequestForJson(
				VeApplication.getAppTravelType()).getCommonAddress(request.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {
					@Override
					public String onSuccess(String json) {
						commonaddressinfo.setSuccessViewShow();
						listView.onRefreshComplete();
						response = PraseUtils.parseJson(json,
								AddressResponse.class);
						// total is taken before the success check, so a failed response still
						// replaces it.
						total = response.getTotal();
						if (response.isSuccess()) {
							List<Addrs> addlist = response.getDzjh();
							// An empty result shows the no-data view together with its add button
							// instead of the list.
							if (addlist == null || addlist.isEmpty()) {
								commonaddressinfo.setButtonsVisible(true);
								commonaddressinfo.setFailViewShowMesage(R.mipmap.no_data,
										"暂时没有相关内容\n\r添加之后填写订单更便捷");
							} else {
								// For each address, the names found by its codes are joined into a
								// prefix; each lookup reads at most one row.
								for (int i = 0; i < addlist.size(); i++) {
									Addrs addrs = addlist.get(i);
									String proviceCode = addrs.getSss();
									String cityCode = addrs.getSsc();
									String areaCode = addrs.getSsq();
									String province;
									String city;
									String area;
									String provincecityareabuffer;
									String detail;
									StringBuffer stringbuffer = new StringBuffer();
									Class provinceClass = AddressProvinceInfo.class;
									WhereBuilder whereBuilder = WhereBuilder
											.b().and("provinceID", "=",
													proviceCode);
									ArrayList<AddressProvinceInfo> provincelist = (ArrayList<AddressProvinceInfo>) VeDbUtils
											.findAll(provinceClass,whereBuilder, 1);
									if (provincelist != null
											&& !provincelist.isEmpty()) {
										province = provincelist.get(0)
												.getProvince();
										// Guarding against null matters because
										// StringBuffer.append(null) would add the text "null" to
										// the prefix.
										if (TextUtils.isEmpty(province)) {
											province = "";
										}
										stringbuffer.append(province);
									}
									Class cityClass = AddressCityInfo.class;
									WhereBuilder citywhereBuilder = WhereBuilder
											.b().and("cityID", "=", cityCode);
									ArrayList<AddressCityInfo> citylist = (ArrayList<AddressCityInfo>) VeDbUtils
											.findAll(cityClass,citywhereBuilder, 1);
									if (citylist != null && !citylist.isEmpty()) {
										city = citylist.get(0).getCity();
										if (TextUtils.isEmpty(city)) {
											city = "";
										}
										stringbuffer.append(city);
									}
									Class areaClass = AddressAreaInfo.class;
									WhereBuilder areawhereBuilder = WhereBuilder
											.b().and("areaID", "=", areaCode);
									ArrayList<AddressAreaInfo> arealist = (ArrayList<AddressAreaInfo>) VeDbUtils
											.findAll(areaClass,areawhereBuilder, 1);
									if (arealist != null && !arealist.isEmpty()) {
										area = arealist.get(0).getArea();
										if (TextUtils.isEmpty(area)) {
											area = "";
										}
										stringbuffer.append(area);
									}
									provincecityareabuffer = stringbuffer
											.toString();
									if (TextUtils.isEmpty(addrs.getXxdz())) {
										detail = "";
									} else {
										detail = addrs.getXxdz();
									}
									// Example: names ProvA, CityB and AreaC give the prefix
									// "ProvACityBAreaC", so the detail "Road 1" becomes
									// "ProvACityBAreaCRoad 1". A detail that already contains the
									// prefix is left as it is, so names are not doubled. If no
									// names were found the prefix is empty, contains returns true,
									// and nothing changes.
									if (!detail
											.contains(provincecityareabuffer)) {
										addrs.setXxdz(stringbuffer.toString()
												+ detail);
									}
								}

								// The adapter receives the same objects whose detail text was just
								// rewritten.
								adapter.all(addlist);
							}
						} else {
							commonaddressinfo.setButtonsVisible(true);
							// When the server reports a failure, its rtp message is shown with the
							// buttons visible.
							commonaddressinfo.setFailViewShowMesage(R.mipmap.system_wrong,response.getRtp());
						}
						return null;
					}

					@Override
					public void onFailure(HttpException error, String msg,
							ProgressDialog dialog) {
						listView.onRefreshComplete();
						// The buttons are hidden first, and the network check then picks which
						// failure view to show. Without a connection, a second button opens the
						// settings screen.
						commonaddressinfo.setButtonsVisible(false);
						if(CommonlyLogic.isNetworkConnected(getActivity())){
							commonaddressinfo.setFailViewShowMesage(R.mipmap.system_exception,R.string.refresh_data, msg);
						}else{
							commonaddressinfo.setFailViewShowMesage(R.mipmap.no_net, "", msg);
							commonaddressinfo.setOtherButtonOnclickListener("去设置",new ContentErrorLayoutInterface() {
								@Override
								public void doButtonOnclick() {
									CommonlyLogic.jumpActivity(getActivity());
								}
							});
						}
					}
				});
	}

	/**
	 * 删除常用地址
	 */
	public void daleteRequestForjson(Addrs rslong) {
		// This local request hides the field of the same name, so the list query's offset is left
		// untouched.
		ModifyCommonAddressRequest request = new ModifyCommonAddressRequest();
		request.setXglx("D");
		// The address is identified only by its dzbh; xglx is set to "D".
		request.setDzbh(rslong.getDzbh());
		new ProgressDialog(getActivity(), true).startNetWork(new RequestForJson(
				VeApplication.getAppTravelType()).modifyCommonAddress(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
					@Override
					public String onSuccess(String json) {
						BaseResponse response = PraseUtils.parseJson(json,
								BaseResponse.class);
						if (response.isSuccess()) {
							ToastUtils.Toast_default("删除成功");
							// A successful delete reloads the list through refreshView(false)
							// instead of removing the row locally.
							refreshView(false);
						} else {
							ToastUtils.Toast_default(response.getRtp());
						}
						return null;
					}
					// A network failure during delete is ignored, with no message and no reload.
					@Override
					public void onFailure(HttpException error, String msg,
							ProgressDialog dialog) {
					}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Opens the same add screen as the empty-view button, with FLAG "0" and request code 18.
		case R.id.common_address_info_fragment_add_layout:
			Intent intents = new Intent(getActivity(), AddressInfoActivity.class);
			intents.putExtra("FLAG", "0");
			getActivity().startActivityForResult(intents, 18);
			break;
		default:
			break;
		}
	}

}
