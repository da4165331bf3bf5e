/*
 * Shows two switchable fragments for meeting or seeing off a traveller: an intent extra "tag"
 * picks the airport pair when 0 and the train pair otherwise, and the two tabs in the title bar
 * call refreshFragmentShow to show one and hide the other. refreshChoosePerson forwards a chosen
 * contact to both fragments of the active pair. getTripStandard builds a trip standard request
 * from SpecialCache, and in B2G mode sends it; its callback uses checkB2GContral to either show
 * the rule text in a dialog or mark the control as passed and open a model list screen.
 */
package cn.fenritor.android.rentcar.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.special.SpecialCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.android.rentcar.entity.YC_GKFS;
import cn.fenritor.android.rentcar.fragment.RentcarMeetAirportFragment;
import cn.fenritor.android.rentcar.fragment.RentcarMeetTrainFragment;
import cn.fenritor.android.rentcar.fragment.RentcarSentAirportFragment;
import cn.fenritor.android.rentcar.fragment.RentcarSentTrainFragment;
import cn.fenritor.android.rentcar.logic.SearchLogic;
import cn.fenritor.android.rentcar.request.GetTripStandardRequest;
import cn.fenritor.android.rentcar.request.SearchCarProductListRequest;
import cn.fenritor.android.rentcar.request.SearchSpecialProductListRequest;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.rentcar_meetsent_airport_layout)
public class RentCarMeetSentAirportActivity extends BaseActivity{
	@ViewInject(R.id.rentcar_meetsent_sirport_topview)
	TopView topView;
	@ViewInject(R.id.rentcar_meetsent_sirport_btn)
	Button button;
	@ViewInject(R.id.rentcar_meetsent_sirport_layout)
	LinearLayout airport_layout;
	TextView left_tv;
	TextView left_bottom;
	TextView right_tv;
	TextView right_bottom;
	/**
	 * Both pairs are created with the activity, but initWidget adds only the pair chosen by tag to
	 * the container.
	 */
	RentcarMeetAirportFragment meetfragment = new RentcarMeetAirportFragment();
	RentcarSentAirportFragment sentFragment = new RentcarSentAirportFragment();
	
	RentcarMeetTrainFragment meetTrainFragment = new RentcarMeetTrainFragment();
	RentcarSentTrainFragment sentTrainFragment = new RentcarSentTrainFragment();
	
	ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	/**
	 * 0 selects the airport fragments and labels, any other value selects the train ones.
	 */
	int tag = 0;
	/**
	 * Index into fragments of the pair member currently shown, 0 for meet and 1 for send.
	 */
	int current = 0;
	@Override
	public void initWidget() {
		// Defaults to 0, the airport pair, when the extra is missing.
		tag = getIntent().getIntExtra("tag", 0);
		// Must run before refreshFragmentShow, which writes to the four TextViews that only
		// initTopView assigns.
		initTopView();
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		if(tag==0){
			fragments.add(meetfragment);
			fragments.add(sentFragment);
		}else{
			fragments.add(meetTrainFragment);
			fragments.add(sentTrainFragment);
		}
		for(Fragment fragmemt:fragments){
			// Each fragment is tagged with its class name, so any fragment already registered
			// under that tag is removed before the new instance is added, leaving one instance per
			// class in the container.
			Fragment restored = getSupportFragmentManager().findFragmentByTag(fragmemt.getClass().getName());
			if(restored!=null){
				transaction.remove(restored);
			}
			transaction.add(R.id.rentcar_meetsent_sirport_layout,fragmemt,fragmemt.getClass().getName());
		}
		transaction.commit();
		// current is still 0 here, so the meet fragment starts visible and the send fragment
		// hidden.
		refreshFragmentShow(current);
	}
	
	private void initTopView() {
		View view = View.inflate(this, R.layout.rentcar_szzc_topview,null);
		topView.addTitleView(view);
		left_tv = (TextView) view.findViewById(R.id.rentcar_szzc_meet_tv);
		left_bottom = (TextView) view.findViewById(R.id.rentcar_szzc_meet_bottom_tv);
		right_tv = (TextView) view.findViewById(R.id.rentcar_szzc_sent_tv);
		right_bottom = (TextView) view.findViewById(R.id.rentcar_szzc_sent_bottom_tv);
		if(tag==0){
			left_tv.setText("接机");
			right_tv.setText("送机");
		}else{
			left_tv.setText("接站");
			right_tv.setText("送站");
		}
		view.findViewById(R.id.rentcar_szzc_meet_layout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				refreshFragmentShow(0);
			}
		});
		view.findViewById(R.id.rentcar_szzc_sent_layout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				refreshFragmentShow(1);
			}
		});
	}

	/**
	 * id doubles as the index into fragments; 0 highlights the left tab and 1 the right, while any
	 * other value changes no tab and the loop hides every fragment because no index matches.
	 */
	private void refreshFragmentShow(int id)
	{
		current = id;
		if(id==0){
			left_tv.setTextColor(getResources().getColor(R.color.white));
			right_tv.setTextColor(getResources().getColor(R.color.light_pale_grey_bg));
			left_bottom.setVisibility(View.VISIBLE);
			right_bottom.setVisibility(View.INVISIBLE);
		}else if(id==1){
			right_tv.setTextColor(getResources().getColor(R.color.white));
			left_tv.setTextColor(getResources().getColor(R.color.light_pale_grey_bg));
			right_bottom.setVisibility(View.VISIBLE);
			left_bottom.setVisibility(View.INVISIBLE);
		}
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		for(int i=0;i<fragments.size();i++){
			Fragment item = fragments.get(i);
			if(i==id){
				transaction.show(item);
			}else{
				transaction.hide(item);
			}
		}
		transaction.commit();
	}

	/**
	 * Only the pair selected by tag was added to the container, so only that pair receives the
	 * contact.
	 */
	public void refreshChoosePerson(Contact item) {
		if(tag == 0){
			if(meetfragment!=null){
				meetfragment.refreshChoosePerson(item);
			}
			if(sentFragment!=null){
				sentFragment.refreshChoosePerson(item);
			}	
		}else{
			if(meetTrainFragment!=null)
			meetTrainFragment.refreshChoosePerson(item);
			if(sentTrainFragment!=null)
			sentTrainFragment.refreshChoosePerson(item);
		}
	}

	/**
	 * type 1 reads the special product request and type 2 the car product request from
	 * SpecialCache; any other type leaves the request unfilled. Both branches take the employee
	 * fields from the first chosen contact and keep only the first ten characters of ycsj, so
	 * "yyyy-MM-dd HH:mm" becomes "yyyy-MM-dd".
	 */
	public void  getTripStandard(final int type,final String cplx){
		 GetTripStandardRequest request = new GetTripStandardRequest();
		 if(1 == type){
			 SearchSpecialProductListRequest productListRequest = SpecialCache.getInstance().getProductListRequest();
			 request.setCkbh(SpecialCache.getInstance().getChoosesContact().get(0).getEmpId());
			 request.setCsbh(productListRequest.getCfcs());
			 if(StringUtils.isNotBlank(productListRequest.getYcsj())){
				 request.setYcrq(productListRequest.getYcsj().substring(0, 10));
			 }else{
                 request.setYcrq(VeDate.getStringDateShort());
             }
             request.setYgzj(SpecialCache.getInstance().getChoosesContact().get(0).getErk());
		 }else if(2 == type){
			SearchCarProductListRequest productListRequest = SpecialCache.getInstance().getSearchCarProductListRequest();
		     request.setCsbh(productListRequest.getCfcs());
		     request.setYcrq(productListRequest.getYcsj().substring(0, 10));
		     request.setCkbh(SpecialCache.getInstance().getChoosesContact().get(0).getEmpId());
		     request.setYgzj(SpecialCache.getInstance().getChoosesContact().get(0).getErk());
		 }
		 // Outside B2G mode no request is sent and nothing else happens.
		 if("B2G".equals(VeApplication.getAppTravelType())){
			 SearchLogic.getTripStandard(this,request,new MemberLoginLogic.LoginCallBack() {
				 @Override
				 public void execut(boolean isSuccess) {
					 // The outcome is decided by checkB2GContral reading the cached trip standard
					 // response, not by isSuccess.
					 if(!checkB2GContral(type, cplx)){
						 refreshTripStandardshow();
						 SpecialCache.getInstance().isAdoptControl = false;
					 }else{
						  // isAdoptControl records in the shared cache whether the last check
						  // passed.
						  SpecialCache.getInstance().isAdoptControl = true;
						 if(1 == type){
							 Intent intent = new Intent(RentCarMeetSentAirportActivity.this,RentCarSpecialModelListActivity.class);
						     startActivity(intent);
						 }else if(2 == type){
							 Intent intent = new Intent(RentCarMeetSentAirportActivity.this,RentCarModelListActivity.class);
						     startActivity(intent);
						 }
					 }
				 }
			 });
		 }
	}
	
	private void refreshTripStandardshow() {
		CustomDialog customDialog = new CustomDialog(this);
		customDialog.setTitle("违背差旅标准");
		// Shows the clbz text of the first gkjh entry of the cached response.
		customDialog.setMessage(CacheB2GData.tripStandardResponse.getGkjh().get(0).getClbz());
		customDialog.setCancleButton("确定");
		customDialog.showDialog();
	}
	
	/**
	 * Returns true, meaning allowed, when the app is not in B2G mode, when no trip standard
	 * response is cached, when sfqm equals "1", or when the city, the product type cplx and the
	 * time for this type all pass; only a failed check returns false.
	 */
	public boolean checkB2GContral(int type,String cplx){
		if(!"B2G".equals(VeApplication.getAppTravelType())){
			return true ;
		}
		if(CacheB2GData.tripStandardResponse==null){
			return true;
		}
		if("1".equals(CacheB2GData.tripStandardResponse.getSfqm())){
			return true ;
		}
		if(CacheB2GData.tripStandardResponse.currentCityCanUser(true)&&CacheB2GData.tripStandardResponse.currentProductTypeCanUser(true,cplx)&&CacheB2GData.tripStandardResponse.timeIsCanUser(true,type)){
			return true ;
		}
		return false ;
	}
}
