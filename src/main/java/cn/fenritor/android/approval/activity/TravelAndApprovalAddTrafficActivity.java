/*
 * Lets the user add or edit one traffic entry (flight, train or other) of a travel plan and stores
 * it in the plan list `xcjh`, which is grouped by day. initWidget reads the intent extras and
 * `ApprovalCache`. It builds the three fragments with the same dates and cities, adds them all to
 * one container and shows one at a time by hiding the others. Switching tabs while the visible
 * fragment reports selected info asks whether to save. Saving calls doSubmit, which takes that
 * fragment's data, places it in `xcjh`, and then either starts the travel screen or returns `xcjh`
 * with result code 100.
 */
package cn.fenritor.android.approval.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTrafficinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTravelinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalTravelDisplayInfos;
import cn.fenritor.android.approval.fragment.TravelAndApprovalFlightFragment;
import cn.fenritor.android.approval.fragment.TravelAndApprovalOtherTrafficFragment;
import cn.fenritor.android.approval.fragment.TravelAndApprovalTrainFragment;
import cn.fenritor.android.approval.logic.TaveAndapprovalBaseDataLogic;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.gzby.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 添加行程交通
 */
@ContentView(R.layout.travelandapproval_addtraffic_layout)
public class TravelAndApprovalAddTrafficActivity extends BaseActivity   implements View.OnClickListener{
	/**机票的fragment**/
	TravelAndApprovalFlightFragment flightFragment=new TravelAndApprovalFlightFragment();
	/**火车票的fragment**/
	public TravelAndApprovalTrainFragment trainFragment=new TravelAndApprovalTrainFragment();
	/**其他交通工具的fragment**/
	TravelAndApprovalOtherTrafficFragment otherTrafficFragment=new TravelAndApprovalOtherTrafficFragment();
	
	/**
	 * Holds the three fragments in tab order (0 flight, 1 train, 2 other). `current` and
	 * refreshFragmentShow use this index, so the add order in initFragment must match the tab
	 * views.
	 */
	ArrayList<Fragment> fragments=new ArrayList<>();
	/**
	 * 是否可编辑
	 */
	boolean noEdit;
	/**
	 * Set only in edit mode (TAG 1). doSubmit reads element 0 as the day index in `xcjh`, element
	 * 1 as the index in that day's display list and element 2 as the index in its traffic list.
	 */
	public int [] indices ;
	/**
	 * 当前行程交通数据
	 */
	public TravelAndApprovalAddApplyTrafficinfos jtlist;
	
	/**行程数据**/
	public ArrayList<TravelAndApprovalAddApplyTravelinfos> xcjh;
	
	/**交通计划**/
	public List<TravelAndApprovalAddApplyTrafficinfos> jtjh=new ArrayList<>();
	
	@ViewInject(R.id.travelandapproval_addtraffic_topview)
	TopView topView;
	/**开始日期**/
	String startDate;
	/**结束日期**/
	String endDate;
	/**城市列表**/
	List<CityContent> citys=new ArrayList<>();
	/**传入类型**/
	int tag;
	@ViewInject(R.id.travelandapproval_addtraffic_tab_lineral)
	LinearLayout tab_lineral;
	@ViewInject(R.id.travelandapproval_addtraffic_layout)
	LinearLayout addtraffic_layout;
	@ViewInject(R.id.travelandapproval_addtraffic_flight_tv)
	TextView flight_tv;
	@ViewInject(R.id.travelandapproval_addtraffic_train_tv)
	TextView train_tv;
	@ViewInject(R.id.travelandapproval_addtraffic_other_tv)
	TextView other_tv;
	
	/**
	 * Edit-mode position from the intent, passed unchanged to whichever fragment receives
	 * `jtlist`.
	 */
	int position;
	
	/**
	 * Read from the "jumptype" extra. A value of 1 makes doSubmit start
	 * TravelAndApprovalAddTravelActivity with the result; any other value returns it to the caller
	 * through setResult.
	 */
	private int jumpclasstype;

	@Override
	public void initWidget() {
	    
		topView.setTitle("添加交通计划");
		topView.setGoBackbutton(new TopView.Dobutton() {
			
			@Override
			public void execute() {
			   onBackPressed();
			}
		});
		// initJumpData must run before initFragment, because the bundles are built from the dates,
		// cities and `jtlist` it loads. initFragment may also change `current` before the first
		// refreshFragmentShow.
		initJumpData();
		initFragment();
		
		/**初始显示交通**/
		refreshFragmentShow(current);
		flight_tv.setOnClickListener(this);
		train_tv.setOnClickListener(this);
		other_tv.setOnClickListener(this);
	}
	
	private void initJumpData(){
		tag=getIntent().getIntExtra("TAG", 0);
		noEdit=getIntent().getBooleanExtra("noEdit", false);
        jumpclasstype=getIntent().getIntExtra("jumptype", 0);
		startDate=ApprovalCache.getInstance().startDate;
		endDate=ApprovalCache.getInstance().endDate;
		xcjh=(ArrayList<TravelAndApprovalAddApplyTravelinfos>) getIntent().getSerializableExtra("xcjh");
		if(xcjh==null){xcjh=new ArrayList<>();}
		// TAG 1 means an existing entry is being edited: the tab bar is hidden so the type cannot
		// change, and the entry, its position and its index triple all come from the intent.
		if(1==tag){
			tab_lineral.setVisibility(View.GONE);
			jtlist=(TravelAndApprovalAddApplyTrafficinfos) getIntent().getSerializableExtra("jtlist");
			position=getIntent().getIntExtra("position", 0);
			 indices  = getIntent().getIntArrayExtra("index");
			topView.setTitle("修改交通计划");
		}
		
		// Copies the cached cities into the one list that all three fragment bundles share.
		citys.addAll(ApprovalCache.getInstance().citys);
	}
	
	private void initFragment(){
		Bundle flightBundle=new Bundle();
		flightBundle.putString("SDATE", startDate);
		flightBundle.putString("EDATE", endDate);
		flightBundle.putSerializable("CITYS", (Serializable) citys);
		Bundle trainBunle=new Bundle();
		trainBunle.putString("SDATE", startDate);
		trainBunle.putString("EDATE", endDate);
		trainBunle.putSerializable("CITYS", (Serializable) citys);
		Bundle otherBundle=new Bundle();
		otherBundle.putString("SDATE", startDate);
		otherBundle.putString("EDATE", endDate);
		otherBundle.putSerializable("CITYS", (Serializable) citys);
		// In edit mode only the fragment matching the entry's type gets `jtlist` and `position`,
		// and `current` is set so that its tab is shown first. A fylb equal to code 0 selects
		// flight and code 2 selects train; any other value, including null, goes to the
		// other-traffic fragment.
		if(jtlist!=null){
			if(TaveAndapprovalBaseDataLogic.taveAndapprovacode[0].equals(jtlist.getFylb())){
				flightBundle.putSerializable("jtlist", jtlist);
				flightBundle.putInt("position", position);
				current=0;
			}else if(TaveAndapprovalBaseDataLogic.taveAndapprovacode[2].equals(jtlist.getFylb())){
				 trainBunle.putSerializable("jtlist", jtlist);
				 trainBunle.putInt("position", position);
				current=1;
			}else{
				otherBundle.putSerializable("jtlist", jtlist);
				otherBundle.putInt("position", position);
				current=2;
			}
			
		}
		
		flightFragment.setArguments(flightBundle);
		trainFragment.setArguments(trainBunle);
		otherTrafficFragment.setArguments(otherBundle);
		
		fragments.add(flightFragment);
		fragments.add(trainFragment);
		fragments.add(otherTrafficFragment);
		// All three fragments are added to the same container in one transaction. Later tab
		// switches only hide and show them, so each keeps what was entered in it.
		FragmentTransaction ftx=getSupportFragmentManager().beginTransaction();
		for(Fragment fragmemt:fragments){
			ftx.add(R.id.travelandapproval_addtraffic_layout, fragmemt);
		}
		ftx.commit();
	}
	
	/**
	 * Index of the visible tab. The field initializer runs when the activity is constructed,
	 * before initWidget, so the value initFragment assigns is not overwritten.
	 */
	int current=0;
	
	/**
	 * Sets `current`, then styles the tabs: the chosen one gets its highlight background and
	 * topview_bg text, the others a transparent background and white text. It then shows only the
	 * fragment at that index. An id outside 0 to 2 leaves the tab styles unchanged and hides every
	 * fragment.
	 */
	private void refreshFragmentShow(int id){
		current=id;
		if(id==0){
			flight_tv.setBackgroundResource(R.mipmap.left_tab);
			train_tv.setBackgroundResource(R.drawable.translatebackground);
			other_tv.setBackgroundResource(R.drawable.translatebackground);
			
			flight_tv.setTextColor(getResources().getColor(R.color.topview_bg));
			train_tv.setTextColor(getResources().getColor(R.color.white));
			other_tv.setTextColor(getResources().getColor(R.color.white));
		}else if(id==1){
			flight_tv.setBackgroundResource(R.drawable.translatebackground);
			train_tv.setBackgroundResource(R.mipmap.middle_tab);
			other_tv.setBackgroundResource(R.drawable.translatebackground);
			
			flight_tv.setTextColor(getResources().getColor(R.color.white));
			train_tv.setTextColor(getResources().getColor(R.color.topview_bg));
			other_tv.setTextColor(getResources().getColor(R.color.white));
			
		}else if(id==2){
			flight_tv.setBackgroundResource(R.drawable.translatebackground);
			train_tv.setBackgroundResource(R.drawable.translatebackground);
			other_tv.setBackgroundResource(R.mipmap.right_tab);
			
			flight_tv.setTextColor(getResources().getColor(R.color.white));
			train_tv.setTextColor(getResources().getColor(R.color.white));
			other_tv.setTextColor(getResources().getColor(R.color.topview_bg));
			
		}
		FragmentTransaction ftx=getSupportFragmentManager().beginTransaction();
		
	  for(int i=0;i<fragments.size();i++){
		  Fragment f=fragments.get(i);
		  if(i==id){
			  ftx.show(f);
		  }else{
			  ftx.hide(f);
		  }
	  }
		ftx.commit();
	}

	/**
	 * Target tab of the last click, passed to showNote. Saving finishes the activity, so this
	 * target is never switched to.
	 */
	int  newPosition ;
	@Override
	public void onClick(View v) {
		// A tab click does nothing when `noEdit` is set or when the clicked tab is already
		// current. Otherwise the visible fragment's checkSelectInfo(false) decides: true shows the
		// save prompt, false switches straight to the clicked tab. For example, on the train tab
		// (current 1), clicking flight either prompts for the train fragment or calls
		// refreshFragmentShow(0).
		switch(v.getId()){
		case R.id.travelandapproval_addtraffic_flight_tv:
			if(!noEdit){
				newPosition= 0 ;
				if(current==1){
					if(trainFragment.checkSelectInfo(false)){
						showNote(current,newPosition);
					}else{
						current=0;
						refreshFragmentShow(current);
					}
				}else if(current==2){
					if(otherTrafficFragment.checkSelectInfo(false)){
						showNote(current,newPosition);
					}else{
						current=0;
						refreshFragmentShow(current);
					}
				}	
			}
			break;
		case R.id.travelandapproval_addtraffic_train_tv:
			if(!noEdit){
				newPosition=1;
				if(current==0){
					if(flightFragment.checkSelectInfo(false)){
						showNote(current,newPosition);
					}else{
						current=1;
						refreshFragmentShow(current);
					}
				}else if(current==2){
					if(otherTrafficFragment.checkSelectInfo(false)){
						showNote(current,newPosition);
					}else{
						current=1;
						refreshFragmentShow(current);
					}
				}
			}
			break;
		case R.id.travelandapproval_addtraffic_other_tv:
			if(!noEdit){
				newPosition=2;
				if(current==0){
					if(flightFragment.checkSelectInfo(false)){
						showNote(current,newPosition);
					}else{
						current=2;
						refreshFragmentShow(current);
					}
				}else if(current==1){
					if(trainFragment.checkSelectInfo(false)){
						showNote(current,newPosition);
					}else{
						current=2;
						refreshFragmentShow(current);
					}
				}
			}
			break;
		}
		
	}

	/**
	 * The parameters shadow the fields of the same names. Confirming saves the visible fragment's
	 * data through doSubmit, which finishes the activity. Cancelling only closes the dialog and
	 * stays on the same tab.
	 */
	private void showNote( final int current,final int newPosition ){
		final CustomDialog dialog = new CustomDialog(this);
		dialog.setTitle("提示");
		dialog.setMessage("是否保存当前行程？");
		dialog.setRightButton("确定", new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ToastUtils.Toast_default("保存成功！");
				doSubmit(current);
				dialog.dismiss();
			}
		});
		dialog.setLeftButton("取消", new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.setCanceledOnTouchOutside(true);
		 dialog.showDialog();
	}
	
	/**
	 * 添加 编辑行程
	 * @param type 交通类型
	 */
	public void doSubmit(int type){
		
		// With jumptype 1 the result goes forward to the travel screen as a new activity.
		// Otherwise an empty intent carries it back to the caller.
		Intent intent = null;
		if(jumpclasstype == 1){
			intent =  new Intent( this, TravelAndApprovalAddTravelActivity.class);

		}else{
			intent =  new Intent();

		}
		// `type` selects the fragment to read from, using the tab indices. The departure date of
		// the entry it returns decides where the entry is stored.
		TravelAndApprovalAddApplyTrafficinfos trafficinfo=null;
		if(type==0){
			trafficinfo=flightFragment.getData();
		}else if(type==1){
			trafficinfo=trainFragment.getData();
		}else if(type==2){
			trafficinfo=otherTrafficFragment.getData();
		}
		String getcfrq = trafficinfo.getCfrq();
		boolean isxiugairiqi = false  ;
		// In edit mode, a changed departure date means the entry belongs to another day. The
		// in-place replacement below is then skipped and the entry is re-added by date instead.
		if(tag==1){
			String cfrq1 = jtlist.getCfrq() ;
			if(! getcfrq.equals(cfrq1))  {
				isxiugairiqi = true ;
			}
			
		}
		if(tag==1){
			try{
			 
			// Removes the old entry from its day's traffic and display lists at the caller's
			// indices. Only when the date is unchanged does it insert the new entry and its
			// formatted display item at those same indices. Any exception here, such as a bad
			// index, is silently ignored.
			xcjh.get(indices[0]).getJtxcjh().remove(indices[2]);
			if(!isxiugairiqi){
			xcjh.get(indices[0]).getJtxcjh().add(indices[2], trafficinfo);
			}
			xcjh.get(indices[0]).getDisplayXcjh().remove(indices[1]);
			if(!isxiugairiqi) {
			TravelAndApprovalTravelDisplayInfos  formate = trafficinfo.formate();
			formate.setTrafficinfos(trafficinfo);
			xcjh.get(indices[0]).getDisplayXcjh().add(indices[1], formate);
			}
			}catch(Exception e){
				
			}
			// A changed date in edit mode, or any new entry, goes through doAddTrafficion, which
			// files the entry under the day with the matching date.
			if(isxiugairiqi) {
				doAddTrafficion(trafficinfo ,xcjh) ;
			}
			}else{
				doAddTrafficion(trafficinfo ,xcjh) ;
			}
			
		
		
		// Both branches pass the whole updated `xcjh` list under the "xcjh" key.
		if(jumpclasstype == 1){
			
			intent.putExtra("xcjh", xcjh);intent.putExtra("jumptype",jumpclasstype);
			startActivity(intent) ;
			finish();
		}else{

			intent.putExtra("xcjh", xcjh);
			setResult(100, intent);
			finish();
		}
		
	}
	/**
	 * 添加交通信息
	 * @param trafficinfo 交通信息
	 * @param xcjh 行程数据
	 */
	private void   doAddTrafficion( TravelAndApprovalAddApplyTrafficinfos trafficinfo  ,ArrayList<TravelAndApprovalAddApplyTravelinfos> xcjh) {
		
		// Searches `xcjh` in order for the first day whose rcrq equals the entry's cfrq, then
		// appends both the entry and its formatted display item to that day. If the departure date
		// is D and no day has rcrq D, a new day with rcrq D holding only this entry is appended at
		// the end. List order therefore follows insertion, not date. A null cfrq throws at equals.
		String cfrq = trafficinfo .getCfrq() ;
		
		boolean iscanfindcfrq = false ;
		for(int idx = 0 ; idx < xcjh.size() ; idx ++   ) {
			TravelAndApprovalAddApplyTravelinfos travelAndApprovalAddApplyTravelinfos = xcjh.get(idx ) ;
			String rcrq = travelAndApprovalAddApplyTravelinfos.getRcrq() ;
			if(cfrq.equals(rcrq) ) {
				List<TravelAndApprovalAddApplyTrafficinfos> jtxcjh = travelAndApprovalAddApplyTravelinfos.getJtxcjh() ;
				List<TravelAndApprovalTravelDisplayInfos> displayXcjh = travelAndApprovalAddApplyTravelinfos.getDisplayXcjh() ;
				// A null or empty display list is replaced by a new list that is set on the day,
				// so the add below always has a target.
				if(displayXcjh == null || displayXcjh.isEmpty() ) {
					displayXcjh = new ArrayList<>( ) ;
					travelAndApprovalAddApplyTravelinfos.setDisplayXcjh(displayXcjh) ;
				}
				// A null or empty traffic list is replaced by a new one-element list instead of
				// being appended to.
				if(jtxcjh != null && ! jtxcjh.isEmpty() ) {
					jtxcjh.add(trafficinfo) ;
					
					TravelAndApprovalTravelDisplayInfos  formate = trafficinfo.formate();
					formate.setTrafficinfos(trafficinfo);
					displayXcjh.add(formate) ;
					
					iscanfindcfrq = true ;
					
				}else {
					List<TravelAndApprovalAddApplyTrafficinfos> jtxcjh1 = new ArrayList<>( ) ;
					jtxcjh1.add(trafficinfo) ;
					
					TravelAndApprovalTravelDisplayInfos  formate = trafficinfo.formate();
					formate.setTrafficinfos(trafficinfo);
					displayXcjh.add(formate) ;
					
					travelAndApprovalAddApplyTravelinfos.setJtxcjh(jtxcjh1) ;
					iscanfindcfrq = true ;
				}
				break ;
			}
		}
		if(! iscanfindcfrq ) {
			TravelAndApprovalAddApplyTravelinfos infos = new TravelAndApprovalAddApplyTravelinfos() ;
			infos.setRcrq(cfrq);
			List<TravelAndApprovalAddApplyTrafficinfos> jtxcjh = new ArrayList<>( ) ;
			jtxcjh.add(trafficinfo) ;
			infos.setJtxcjh(jtxcjh);
			List<TravelAndApprovalTravelDisplayInfos> displayXcjh = new ArrayList<>( ) ;
			TravelAndApprovalTravelDisplayInfos info = trafficinfo.formate() ;
			info.setTrafficinfos(trafficinfo);
			displayXcjh.add(info) ;
			infos.setDisplayXcjh(displayXcjh) ;
			xcjh.add(infos) ;
			
		}
		
	}
	
	@Override
	public void onBackPressed() {
		// In read-only mode back behaves as usual. Otherwise leaving asks for confirmation only
		// when `jtjh` holds entries, and closes at once when it is null or empty.
		if(noEdit){
			super.onBackPressed();
		}else{
			if(jtjh==null||jtjh.isEmpty()){
				finish();
			}else{
				final CustomDialog dialog=new CustomDialog(this);
				dialog.setTitle("提示");
				dialog.setMessage("您的信息尚未保存，确定离开吗？");
				dialog.setRightButton("取消", new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						 dialog.dismiss();
					}
				});
				dialog.setLeftButton("确定", new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
					   finish();
					}
				});
				dialog.setCanceledOnTouchOutside(true);
				dialog.showDialog();
			 
			}
			 
		}
	}
	
}
