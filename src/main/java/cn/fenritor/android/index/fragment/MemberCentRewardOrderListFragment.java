/*
 * A paged list of reward orders, whose kind comes from the "JYLX" argument (1 when absent) and is
 * copied into the request's jllx field. The refresh listener drives refreshView: a pull-down
 * reloads from offset 0 and a pull-up advances the shared rewardListRequest offset by one page of
 * 20. Each response either fills the adapter and the total, or switches contentErrorLayout to an
 * empty or error view whose buttons depend on the kind. Kind 1 loads as soon as its view exists,
 * while other kinds wait for an outside call to loadingView.
 */
package cn.fenritor.android.index.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.onekeyshare.SharedUtils;
import cn.fenritor.android.index.activity.IndexActivity;
import cn.fenritor.android.index.adapter.MemberCentRewardOrderListAdapter;
import cn.fenritor.android.index.request.RewardListRequest;
import cn.fenritor.android.index.response.RewardListResponse;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

public class MemberCentRewardOrderListFragment extends BaseFragment {

	private LinearLayout fragment_layout;
	private ContentErrorLayout contentErrorLayout;
	private MemberCentRewardOrderListAdapter adapter;
	/**
	 * Reward kind read from the arguments. Value 1 picks the order-reward texts, the share button
	 * and the automatic first load; any other value picks the shared-reading texts.
	 */
	int jylx;
	private PullToRefreshListView listView;
	/**
	 * The only request object. Its start offset holds the paging position across loads, so the
	 * page-size arithmetic below must stay in step.
	 */
	RewardListRequest rewardListRequest = new RewardListRequest();
	private TextView total_price;
	LinearLayout price_layout;
	TextView title_tv;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		if(getArguments()!=null){
			jylx = getArguments().getInt("JYLX",1);
			rewardListRequest.setJllx(String.valueOf(jylx));
		}
		View view = inflater.inflate(R.layout.member_cent_reward_order_list_fragment, container,false);
		contentErrorLayout = (ContentErrorLayout) view
				.findViewById(R.id.member_cent_reward_order_list_fragment_error_content_layout);
		fragment_layout = (LinearLayout) view
				.findViewById(R.id.member_cent_reward_order_list_fragment_layout);
		price_layout = (LinearLayout) view
				.findViewById(R.id.member_cent_reward_order_list_fragment_price_layout);

		total_price = (TextView) view.findViewById(R.id.member_cent_reward_order_list_fragment_total_price);
		listView = (PullToRefreshListView) view
				.findViewById(R.id.member_cent_reward_order_list_fragment_listview);
		title_tv = (TextView) view
				.findViewById(R.id.member_cent_wallet_order_list_fragment_title_tv);

		adapter = new MemberCentRewardOrderListAdapter(getActivity(),jylx,new ArrayList<>());
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				refreshView(false);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Advances by the page size before the request. For example, 0 becomes 20, and a
				// failed load moves it back to 0.
				rewardListRequest.setStart(rewardListRequest.getStart()+20);
				refreshView(true);
			}
		});
		contentErrorLayout.init(fragment_layout, 1);

		if(1==jylx){

			title_tv.setText("订单奖励累计");
			contentErrorLayout.setCommonLeftButtonLayout("分享二维码给好友","去首页找产品", new ContentErrorLayoutInterface() {
				@Override
				public void doButtonOnclick() {
					share();
				}
			}, new ContentErrorLayoutInterface() {
				@Override
				public void doButtonOnclick() {
					// With index 1, returns result code 100 to the calling activity and closes
					// this one, rather than starting a new screen.
					getActivity().setResult(100,new Intent().putExtra("index",1));
					getActivity().finish();
				}
			});
		}else{
			title_tv.setText("分享阅读奖励累计");
			contentErrorLayout.setCommonLeftButtonLayout("去首页找产品",null, new ContentErrorLayoutInterface() {
				@Override
				public void doButtonOnclick() {
					// Here the index screen is opened directly with index 1, so this screen stays
					// on the back stack.
					startActivity(new Intent(getActivity(), IndexActivity.class).putExtra("index",1));
				}
			}, null);
		}
		contentErrorLayout.setErrorXianShow(false);
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Only kind 1 loads on its own, because the other kind stays empty until its host calls
		// loadingView.
		if(1==jylx){
			loadingView(false);
		}
	}

	private void share() {
		// The shared-preferences value is treated as a file path to a saved QR image. A blank
		// value, or a file that does not decode to a bitmap, ends in the same failure toast.
		final String saveName = SharedPreferencesUtils.get("APP_B2GSHARE_EWM");
		if(StringUtils.isNotBlank(saveName)){
			Bitmap bgmap = BitmapFactory.decodeFile(saveName);
			if(bgmap!=null){
				final CustomDialog dialog = new CustomDialog(getActivity());
				dialog.setTitle("二维码分享");
				dialog.showCloseIcon();
				ImageView img = new ImageView(getActivity());
				img.setImageBitmap(bgmap);

				dialog.setCustomView(img);
				dialog.setCanceledOnTouchOutside(true);
				dialog.setLeftButton("取  消", null);
				dialog.setRightButton("分  享", new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// Shares the saved file by its path rather than the decoded bitmap, then
						// closes the dialog.
						SharedUtils.shareimgwithPath(getActivity(),saveName);
						dialog.dismiss();
					}
				});
				dialog.showDialog();
			}else{
				ToastUtils.Toast_default("二维码获取失败");
			}
		}else{
			ToastUtils.Toast_default("二维码获取失败");
		}
	}

	/**
	 * When isFush is false, pull-up is first re-enabled and any error view is cleared. No request
	 * is sent from here; loading starts through the list's refreshing state.
	 */
	public void loadingView(boolean isFush) {
		if(!isFush){
			listView.setMode(PullToRefreshBase.Mode.BOTH);
			contentErrorLayout.setSuccessViewShow();
		}
		listView.setRefreshing();
	}
	public void refreshView(final boolean isAdd) {
		// A pull-down or first load restarts paging at offset 0, and the adapter is told isAdd is
		// false.
		if(!isAdd){
			rewardListRequest.setStart(0);
		}
		final ProgressDialog progressDialog = new ProgressDialog(getActivity(), false, true);
		progressDialog.startNetWork(new RequestForJson(apptraveltype).rewardList(rewardListRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String result) {
				//关闭刷新控件
				listView.onRefreshComplete();
				//设置主布局可见
				contentErrorLayout.setSuccessViewShow();
				RewardListResponse infoResponse = PraseUtils.parseJson(result, RewardListResponse.class);
				// A successful response splits three ways. A non-empty list is shown, an empty
				// first page shows the no-data view with buttons, and an empty extra page only
				// shows a toast while keeping the advanced offset.
				if (infoResponse.isSuccess()) {
					if (infoResponse.getJljh() != null && !infoResponse.getJljh().isEmpty()){
						SetViewUtils.setView(total_price,"¥"+ FormatUtils.formatPrice(infoResponse.getLjjlje()));
						adapter.refreshData(infoResponse.getJljh(), isAdd);

						// A page shorter than 20 means there is nothing after it. For example, 13
						// items switch the list to pull-down only, while exactly 20 keep pull-up
						// available.
						if(infoResponse.getJljh().size()<20){
							listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
							ToastUtils.Toast_default("数据已经加载完毕");
						}else {
							listView.setMode(PullToRefreshBase.Mode.BOTH);
						}
					} else if (!isAdd) {
						contentErrorLayout.setButtonsVisible(true);
						if(1==jylx){
							contentErrorLayout.setFailViewShowMesage(R.mipmap.no_data
									, "暂时没有相关内容\n\r将二维码分享给好友，好友完成订单，即可获得订单奖励哦~！");
						}else{
							contentErrorLayout.setFailViewShowMesage(R.mipmap.no_data
									, "暂时没有相关内容\n\r将产品分享给好友，好友完成阅读，即可获得奖励哦~！");
						}
					}else{
						ToastUtils.Toast_default("暂无更多数据");
					}
				} else {
					// A failed first load replaces the list with an error view. A failed pull-up
					// shows a toast and steps the offset back by 20.
					if (!isAdd) {
						contentErrorLayout.setButtonsVisible(false);
						contentErrorLayout.setFailViewShowMesage(R.mipmap.system_wrong
								, "访问中断，努力修复中~\n\r请稍后尝试访问");
					}else{
						rewardListRequest.setStart(rewardListRequest.getStart()-20);
						ToastUtils.Toast_default("加载更多数据失败");
					}
				}
				// The callback's return value is not used for anything here, so null is returned.
				return null;
			}
			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog ProgressDialog) {
				listView.onRefreshComplete();
				// Transport failures follow the same split as a failed response. A first load
				// shows an error view chosen by whether the device has a network, and a pull-up
				// undoes its offset step.
				if (!isAdd) {
					contentErrorLayout.setButtonsVisible(false);
					if (CommonlyLogic.isNetworkConnected(getActivity())) {// 有网络，系统异常
						contentErrorLayout.setFailViewShowMesage(R.mipmap.system_exception
								, R.string.refresh_data, msg);
					} else {// 没网络
						contentErrorLayout.setFailViewShowMesage(R.mipmap.no_net
								, "", msg);
					}
				}else{
					rewardListRequest.setStart(rewardListRequest.getStart()-20);
					ToastUtils.Toast_default("加载更多数据失败");
				}
			}
		});
	}

	/**
	 * Returns false before onCreateView has created the adapter, and also while the adapter holds
	 * no rows.
	 */
	public boolean hasData(){
		return adapter!=null&&adapter.getCount()>0;
	}
}
