/*
 * Builds the ticket-grabbing form screen. It reads the chosen train from the shared train cache,
 * then places three fragments into the checi, choose and speed containers in one fragment
 * transaction. On submit it forwards the speed fragment's result to
 * TrainScrambleForTicketWriteOrderActivity. initWidget must run initData before initBindFragment,
 * because the fragment arguments carry the trainCcdx that initData reads.
 */
package cn.fenritor.android.train.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;

import cn.fenritor.android.cache.traincache.CacheTrainB2GData;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.train.entity.b2bentity.TrainCcdx;
import cn.fenritor.android.train.fragment.b2gfragment.TrainGrabTicketSpeedFragment;
import cn.fenritor.android.train.fragment.b2gfragment.TrainScrambleForTicketsInfoFragment;
import cn.fenritor.android.train.fragment.b2gfragment.TrianCheciFrangment;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 抢票信息填写
 *
 */
@ContentView(R.layout.act_train_scramble_for_tickets_info)
public class TrainScrambleForTicketsInfoActivity extends BaseActivity{

	@ViewInject(R.id.act_train_scramble_for_tickets_info_topview)
	TopView topView;
	@ViewInject(R.id.act_train_scramble_for_tickets_info_checi_layout)
	LinearLayout info_checi_layout;
	TrianCheciFrangment traincheciFragment=new TrianCheciFrangment();
	
	public TrainScrambleForTicketsInfoFragment ticketsInfoFragment=new TrainScrambleForTicketsInfoFragment();
	@ViewInject(R.id.act_train_scramble_for_tickets_info_choose_layout)
	LinearLayout info_choose_layout;
	
	TrainGrabTicketSpeedFragment ticketSpeedFragment=new TrainGrabTicketSpeedFragment();
	@ViewInject(R.id.act_train_scramble_for_tickets_info_speed_layout)
	LinearLayout info_speed_layout;
	
	@ViewInject(R.id.act_train_scramble_for_tickets_info_submit_btn)
	SubmitButton submitButton;
	/**
	 * Filled from CacheTrainB2GData in initData, then handed under the "TrainCcdx" key to both the
	 * checi fragment and the info fragment.
	 */
	public TrainCcdx trainCcdx;

	@Override
	public void initWidget() {
		initData();
		initBindFragment();
	}
   
	private void initData()
	{
		topView.setTitle("抢票信息填写");
		trainCcdx=CacheTrainB2GData.getInstance().getTrainCcdx();
		submitButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Submitting does nothing while the speed fragment returns null from getScramble;
				// otherwise that same value is sent under the "ScrambleForTicketInfo" key.
				if(ticketSpeedFragment.getScramble()!=null)
				{
					Intent entence=new Intent(TrainScrambleForTicketsInfoActivity.this, TrainScrambleForTicketWriteOrderActivity.class);
					entence.putExtra("ScrambleForTicketInfo", ticketSpeedFragment.getScramble());
					startActivity(entence);
				}
			}
		});
	}
	
	private void initBindFragment()
	{
		// All three replace calls go into this one transaction, so the three containers are filled
		// together at the single commit at the end.
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		Bundle bundle=new Bundle();
		bundle.putSerializable("TrainCcdx",trainCcdx);
		// The checi fragment receives the train plus ISSCRAMBLE set to true, while the speed
		// fragment is given no arguments at all.
		bundle.putBoolean("ISSCRAMBLE",true);
		traincheciFragment.setArguments(bundle);
		// A fragment that is already added is left in place; otherwise any views still in its
		// container are removed first, so the fragment's view is the only child after replace.
		if (!traincheciFragment.isAdded()) {
			if (info_checi_layout.getChildCount() > 0) {
				info_checi_layout.removeAllViews();
			}
			fragmentTransaction.replace(R.id.act_train_scramble_for_tickets_info_checi_layout, traincheciFragment);
		}
		
		if (!ticketSpeedFragment.isAdded()) {
			if (info_speed_layout.getChildCount() > 0) {
				info_speed_layout.removeAllViews();
			}
			fragmentTransaction.replace(R.id.act_train_scramble_for_tickets_info_speed_layout, ticketSpeedFragment);
		}
		
		Bundle bundle1=new Bundle();
		bundle1.putSerializable("TrainCcdx",trainCcdx);
		// Model is stored as a boxed Integer 1 through putSerializable, alongside the same train
		// object.
		bundle1.putSerializable("Model",1);
		ticketsInfoFragment.setArguments(bundle1);
		if (!ticketsInfoFragment.isAdded()) {
			if (info_choose_layout.getChildCount() > 0) {
				info_choose_layout.removeAllViews();
			}
			fragmentTransaction.replace(R.id.act_train_scramble_for_tickets_info_choose_layout, ticketsInfoFragment);
		}
		fragmentTransaction.commit();
	}

}
