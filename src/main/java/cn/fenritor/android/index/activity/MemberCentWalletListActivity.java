/*
 * Shows the member's wallet transactions in two tabs, a statement list and a recharge list, each
 * fragment given a fixed LX string argument. The title bar's filter button opens a single-choice
 * bottom dialog for the tab on screen. A pick writes the matching code into that fragment's
 * rewardListRequest, remembers the index for the next opening, and reloads the list. Switching to
 * a tab loads it if it is empty, otherwise it updates the title bar's filter notice from
 * existScreen. The first tab's first load is posted from onResume, and onActivityResult can
 * replace either fragment's request with one returned in an Intent.
 */
package cn.fenritor.android.index.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.adapter.CommonFragmentAdapter;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.index.fragment.MemberCentRechargeListFragment;
import cn.fenritor.android.index.fragment.MemberCentWalletListFragment;
import cn.fenritor.android.index.request.ProDepositBillRequest;
import cn.fenritor.android.index.request.RechargeRecordRequest;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.scrolltool.HorizontalScrollToolButtom;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.member_cent_wallet_list_layout)
public class MemberCentWalletListActivity extends BaseActivity {

	@ViewInject(R.id.member_cent_wallet_list_toolbuttom)
	private HorizontalScrollToolButtom toolbuttom;
	@ViewInject(R.id.member_cent_wallet_list_topview)
	private TopView topview;
	
	/**
	 * These request codes are compared in onActivityResult to decide which fragment a returned
	 * request belongs to.
	 */
	private int JUMP_TO_SCREEN_POR = 100;
	private int JUMP_TO_SCREEN_REC = 101;
	private int JUMP_TO_SCREEN_CAS = 102;

	MemberCentWalletListFragment consumptionFragment = new MemberCentWalletListFragment();
	MemberCentRechargeListFragment rechargeFragment = new MemberCentRechargeListFragment();
	
	
	/**
	 * Labels and codes come from OrderLogic as arrays indexed alike. The label picked at position
	 * i sends detail_code[i] or pay_code[i].
	 */
	String[]detail_arr = OrderLogic.preDepositBillTypeValue;
	String[]pay_arr = OrderLogic.rechargeRecordTypeValue;
	String[]detail_code = OrderLogic.preDepositBillTypeCode;
	String[]pay_code = OrderLogic.rechargeRecordTypeCode;
	/**
	 * The last index picked in each dialog starts at 0. It is passed to setSingleItems as the
	 * current position the next time that dialog opens.
	 */
	int detail_position;
	int pay_position;

	@Override
	public void initWidget() {
		topview.setTitle("交易记录");
		topview.setRightButtontext("筛选");
		topview.setDobutton(new TopView.Dobutton(){
			@Override
			public void execute() {
				// show the filter matching the current tab
				if(toolbuttom.getCurrentPosition()==0){
					showDetialDialog();
				}else if(1==toolbuttom.getCurrentPosition()){
					showPayDialog();
				}
				
			}});
		initBindFragment();
	}
	
	private void showPayDialog() {
		final CustomDialog dialog = new CustomDialog(this);
		dialog.setSingleItems(pay_arr, pay_position,
				true, new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(
							AdapterView<?> parent, View view, int position,
							long id) {
						
						
						// The fragment's own request object is changed in place, so the filter
						// stays with that fragment for later refreshes. The recharge tab filters
						// through setCzzt and the statement tab through setLx.
						RechargeRecordRequest request = rechargeFragment.rewardListRequest;
						request.setCzzt(pay_code[position]);
						pay_position = position;
						rechargeFragment.refreshView(false);
						
						dialog.dismiss();
					}

				});
		dialog.setCanceledOnTouchOutside(true);
		dialog.setTitle("筛选");
		dialog.setType(1);
		dialog.showDialogBottom();
		
	}

	private void showDetialDialog() {
		final CustomDialog dialog = new CustomDialog(this);
		dialog.setSingleItems(detail_arr, detail_position,
				true, new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(
							AdapterView<?> parent, View view, int position,
							long id) {
						
						ProDepositBillRequest request = consumptionFragment.rewardListRequest;
						request.setLx(detail_code[position]);
						detail_position = position;
						consumptionFragment.refreshView(false);
						
						dialog.dismiss();
					}

				});
		dialog.setCanceledOnTouchOutside(true);
		dialog.setTitle("筛选");
		dialog.setType(1);
		dialog.showDialogBottom();
		
	}

	private void initBindFragment() {
		ArrayList<String> icatorStr = new ArrayList<String>();
		ArrayList<Fragment> fragments = new ArrayList<Fragment>();
		icatorStr.add("收支明细");
		Bundle bundleProValues = new Bundle();
		// Titles and fragments are added in pairs, so index i of both lists forms tab i. The LX
		// string is the only argument each fragment receives.
		bundleProValues.putString("LX", "81053405");
		consumptionFragment.setArguments(bundleProValues);
		fragments.add(consumptionFragment);
		icatorStr.add("充值记录");
		Bundle bundleProValues2 = new Bundle();
		bundleProValues2.putString("LX", "81053401");
		rechargeFragment.setArguments(bundleProValues2);
		fragments.add(rechargeFragment);
		
		toolbuttom.setNoScrollAdapger(icatorStr, new CommonFragmentAdapter(
				getSupportFragmentManager(), fragments));
		toolbuttom.setPageChangeCallBack(new HorizontalScrollToolButtom.OnPageChangeCallBack() {
			@Override
			public void onChange(int oldPos, int newPos) {
				// A tab with no data is loaded. A tab that already has data keeps its list and
				// only updates the title bar notice from its own request's existScreen, so the
				// marker follows each tab's filter.
				if (newPos == 0) {
					if (!consumptionFragment.hasData()) {
						consumptionFragment.refreshView(false);
					}else{
						refreshScreenNotice(consumptionFragment.rewardListRequest
								.existScreen());
					}
				}else if(1==newPos){
					if (!rechargeFragment.hasData()) {
						rechargeFragment.refreshView(false);
					}
					else{
						refreshScreenNotice(rechargeFragment.rewardListRequest
								.existScreen());
					}
				}
				
			}
		});

	}
	/**
	 * Guards the first load, so later resumes do not reload the first tab.
	 */
	private boolean isFirst = true;
	@Override
	protected void onResume() {
		super.onResume();
		// load the first tab once, shortly after the first resume
		if (isFirst) {
			isFirst = false;
			// The first tab is loaded 500 ms after the first resume instead of in initWidget. The
			// second tab waits until it is selected.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					consumptionFragment.refreshView(false);
				}
			}, 500);
		}
	}
	/**
	 * Shows or hides the notice on the title bar's right-hand text, usually according to
	 * existScreen of the current tab's request.
	 */
	public void refreshScreenNotice(boolean isShow) {
		topview.setRighttextNoticeShow(isShow);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A null Intent changes nothing. A non-null extra replaces the fragment's whole request
		// object and reloads the list, so filters picked earlier in the dialogs apply only if the
		// returned request carries them.
		if (data != null) {
			if (JUMP_TO_SCREEN_POR == requestCode) {
				ProDepositBillRequest billRequest = (ProDepositBillRequest) data
						.getSerializableExtra("ProDepositBillRequest");
				if (billRequest != null) {
					consumptionFragment.rewardListRequest = billRequest;
					consumptionFragment.refreshView(false);
				}
			}else if (JUMP_TO_SCREEN_REC == requestCode) {
				RechargeRecordRequest recordRequest = (RechargeRecordRequest) data
						.getSerializableExtra("RechargeRecordRequest");
				if (recordRequest != null) {
					rechargeFragment.rewardListRequest = recordRequest;
					rechargeFragment.refreshView(false);
				}
			}
		}
	}
	
	
}
