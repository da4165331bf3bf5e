/*
 * Shows the member's rewards as three tabs, each a list fragment distinguished only by an integer
 * JYLX argument of 1, 2 or 3. initWidget sets up the title bar, whose right-hand text opens a
 * description dialog, and then binds the fragments to the tab strip. getRewardDescription fetches
 * the description once and keeps it in creditsMessage for later taps. Changing tabs asks a
 * fragment to load only while it reports no data.
 */
package cn.fenritor.android.index.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.adapter.CommonFragmentAdapter;
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.fragment.MemberCentAttonalOrderListFragment;
import cn.fenritor.android.index.fragment.MemberCentRewardOrderListFragment;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.dialog.PromotDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.libary.scrolltool.HorizontalScrollToolButtom;
import cn.fenritor.android.member.response.RewardDescriptionResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.member_cent_reward_list_layout)
public class MemberCentRewardListAcivity extends BaseActivity {

	@ViewInject(R.id.member_cent_reward_list_toolbuttom)
	private HorizontalScrollToolButtom toolbuttom;
	@ViewInject(R.id.member_cent_reward_list_topview)
	private TopView topview;

	/**
	 * These are created with the activity, so initBindFragment and the page-change callback work
	 * on the same instances. The first and third tabs share one fragment class and differ only in
	 * JYLX.
	 */
	private MemberCentRewardOrderListFragment orderListFragment = new MemberCentRewardOrderListFragment();
	private MemberCentAttonalOrderListFragment rewardListFragment = new MemberCentAttonalOrderListFragment();
	private MemberCentRewardOrderListFragment shareOrderListFragment = new MemberCentRewardOrderListFragment();

	@Override
	public void initWidget() {
		topview.setTitle("我的奖励");
		topview.setRighttext("奖励说明");
		topview.setDobutton(new TopView.Dobutton(){
		
			@Override
			public void execute() {
				// The dialog is built before any request is sent, so the success callback in
				// getRewardDescription always finds promotDialog set.
				if(promotDialog == null){
					promotDialog = new PromotDialog(MemberCentRewardListAcivity.this);
				}
				// the description is loaded from the server only once, then reused
				if(StringUtils.isNotBlank(creditsMessage)){
					promotDialog.showDialog("积分说明", creditsMessage);
				}else{
					getRewardDescription();
				}
				
			}});
		initBindFragment();
	}
	private PromotDialog promotDialog;
	/**
	 * Stays null until a successful response arrives. A blank description counts as missing, so
	 * the next tap requests it again.
	 */
	private String creditsMessage;
	/**
	 * Posts an empty BaseRequest as XML. A successful response caches jlsm and shows it. Any other
	 * response shows rtp as a toast and leaves creditsMessage unset. A network failure does
	 * nothing.
	 */
	private void getRewardDescription() {
		BaseRequest request = new BaseRequest();
		new ProgressDialog(MemberCentRewardListAcivity.this, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).rewardDescription(request
				.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

			@Override
			public String onSuccess(String json) {
				RewardDescriptionResponse response = PraseUtils.parseJson(
						json, RewardDescriptionResponse.class);
				if (response.isSuccess()) {
					creditsMessage = response.getJlsm();
					promotDialog.showDialog("奖励说明", creditsMessage);
				}else{
					ToastUtils.Toast_default(response.getRtp());
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg,
					ProgressDialog dialog) {
				
			}

		});
	}
	private void initBindFragment() {
		// Titles and fragments are added in the same order, so index i of both lists forms tab i.
		ArrayList<String> icatorStr = new ArrayList<String>();
		icatorStr.add("订单奖励");
		icatorStr.add("扫码奖励");
		icatorStr.add("分享阅读奖励");
		ArrayList<Fragment> fragments = new ArrayList<Fragment>();
		// Each fragment gets its own Bundle, set before the fragment is handed to the adapter.
		Bundle bundleProValues = new Bundle();
		bundleProValues.putInt("JYLX", 1);
		orderListFragment.setArguments(bundleProValues);
		fragments.add(orderListFragment);
		
		
		Bundle bundleProValues2 = new Bundle();
		bundleProValues2.putInt("JYLX", 2);
		rewardListFragment.setArguments(bundleProValues2);
		fragments.add(rewardListFragment);
		
		Bundle bundleProValues3 = new Bundle();
		bundleProValues3.putInt("JYLX", 3);
		shareOrderListFragment.setArguments(bundleProValues3);
		fragments.add(shareOrderListFragment);
		
		toolbuttom.setNoScrollAdapger(icatorStr, new CommonFragmentAdapter(
				getSupportFragmentManager(), fragments));
		// load a tab's list the first time it is shown
		toolbuttom.setPageChangeCallBack(new HorizontalScrollToolButtom.OnPageChangeCallBack() {
			@Override
			public void onChange(int oldPos, int newPos) {
				// newPos follows insertion order: 0, 1 and 2 are orderListFragment,
				// rewardListFragment and shareOrderListFragment. A tab that already has data gets
				// no loadingView call, so revisiting it sends no request.
				if (newPos == 0) {
					if (!orderListFragment.hasData()) {
						orderListFragment.loadingView(false);
					} 
				}else if(1==newPos){
					if (!rewardListFragment.hasData()) {
						rewardListFragment.loadingView(false);
					}
				}else if(2==newPos){
					if (!shareOrderListFragment.hasData()) {
						shareOrderListFragment.loadingView(false);
					}
				}
				
			}
		});

	}
	

}
