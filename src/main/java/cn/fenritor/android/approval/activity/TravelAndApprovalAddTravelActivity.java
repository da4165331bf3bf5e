/*
 * Shows the travel plan's days in an embedded fragment and hands the list on when the user saves
 * or goes back. initWidget starts from the intent's `xcjh` when it is non-empty. onActivityResult
 * for request 102 swaps in the list sent back by another screen and redraws it. Saving returns the
 * list with result code 110 when jumptype is 0 and otherwise broadcasts it under the action
 * ADDAPPLY_NAME; both paths finish the activity.
 */
package cn.fenritor.android.approval.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTravelinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalTravelDisplayInfos;
import cn.fenritor.android.approval.fragment.TravelAndApprovalApplyDeatilNewXcInfoFragment;
import cn.fenritor.android.approval.logic.TaveAndapprovalBaseDataLogic;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 出差申请添加行程界面
 */
@ContentView(R.layout.travelandapproval_addtravel_layout)
public class TravelAndApprovalAddTravelActivity  extends BaseActivity implements View.OnClickListener {
	@ViewInject(R.id.travelandapproval_addtravel_topview)
	TopView topView;
	@ViewInject(R.id.travelandapproval_addtravel_items_layout)
	LinearLayout items_layout;
	@ViewInject(R.id.travelandapproval_addtravel_button)
	Button submitButton;
	@ViewInject(R.id.travelandapproval_addmoretravel_button)
	Button addmoresubmitButton;
	/**
	 * 申请详情数据
	 */
	ArrayList<TravelAndApprovalAddApplyTravelinfos> xcjh = new ArrayList<>();
	int model;
	
	CustomDialog dialog;
	
	private int jumpclasstype;
	
	TravelAndApprovalApplyDeatilNewXcInfoFragment xcInfoFragment=new TravelAndApprovalApplyDeatilNewXcInfoFragment();

	@Override
	public void initWidget() {
		model=getIntent().getIntExtra("MODEL", 0);
        jumpclasstype=getIntent().getIntExtra("jumptype", 0);
		topView.setTitle("添加行程");
		topView.setGoBackbutton(new TopView.Dobutton() {
			
			@Override
			public void execute() {
				 sureFinish();
			}
		});
		// jumptype 1 marks the list as already changed. TravelAndApprovalAddTrafficActivity starts
		// this screen with that value after saving an entry.
		if(jumpclasstype == 1){
			isxiugai = true  ;
		}
		// A null or empty list from the intent keeps the empty default, so the fragment always
		// receives a non-null list.
		ArrayList<TravelAndApprovalAddApplyTravelinfos> tempXcjh = (ArrayList<TravelAndApprovalAddApplyTravelinfos>) getIntent().getSerializableExtra("xcjh") ;
		if( tempXcjh != null && !tempXcjh.isEmpty( ) ) {
			 xcjh = tempXcjh ;
		}
		
		
		// The fragment replaces any content of the items container and is then handed the current
		// list to display.
		getSupportFragmentManager().beginTransaction().replace(R.id.travelandapproval_addtravel_items_layout, xcInfoFragment).commit();
		
		addmoresubmitButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		
		 xcInfoFragment.refreshViewShow( xcjh ,3);
	}
	
	private void setXcFyhj(List<TravelAndApprovalAddApplyTravelinfos> travels){
		 
	}
	
	private boolean checkData(){
			return true;
		}
	private boolean isxiugai = false ;
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch(requestCode){
		case 102:
			// Request 102 replaces the whole list with the "xcjh" extra of the returned data and
			// redraws it. A null data intent leaves the list unchanged.
			if( data != null && xcjh != null) {
				isxiugai = true ;
				this.xcjh = (ArrayList<TravelAndApprovalAddApplyTravelinfos>) data.getSerializableExtra("xcjh") ;
				xcInfoFragment.refreshViewShow( this.xcjh ,3);
			}
			
			break;
		
		}
	}

	public void assembleDatas(List<TravelAndApprovalTravelDisplayInfos> displayInfoses){
		if(displayInfoses!=null&&!displayInfoses.isEmpty()){
			List<TravelAndApprovalTravelDisplayInfos> trainInfos=new ArrayList<>();
			List<TravelAndApprovalTravelDisplayInfos> taxiInfos=new ArrayList<>();
			List<TravelAndApprovalTravelDisplayInfos> limosineInfos=new ArrayList<>();
			List<TravelAndApprovalTravelDisplayInfos> flightInfos=new ArrayList<>();
			List<TravelAndApprovalTravelDisplayInfos> hotelInfos=new ArrayList<>();
			
			for(int i=0;i<displayInfoses.size();i++){
				TravelAndApprovalTravelDisplayInfos info=displayInfoses.get(i);
				if("1".equals(info.getCplx())){
				}else if("2".equals(info.getCplx())){
				}else if("3".equals(info.getCplx())){
				}else if("4".equals(info.getCplx())){
				}else if("5".equals(info.getCplx())){
				}
			}
		}
	}
	

	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is routed to sureFinish, so leaving this way always saves. True is returned for
		// every key code, so no key reaches the default handling.
		switch(keyCode){
		case KeyEvent.KEYCODE_BACK:
			 sureFinish();
			break;
		}
		return true;
	}
	
	
	private void sureFinish(){
            saveData();
		 
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.travelandapproval_addmoretravel_button:
			
			// Passes the current list to the shared add-more dialog, with 0 as the last argument.
			TaveAndapprovalBaseDataLogic.showAddMoreTravelDialog(this,xcjh,0);
			break;
		case R.id.travelandapproval_addtravel_button:
			saveData();
			break;
		}
		
	}
	
	/**
	 * With jumptype 0 the list and FLAG true go back as result 110. Any other jumptype sends the
	 * same extras as a broadcast with action ADDAPPLY_NAME. Both paths then finish.
	 */
	private void saveData(){
		if(checkData()){
			if(jumpclasstype == 0){
				Intent	intent = new Intent(  );
				intent.putExtra("FLAG", true);
				intent.putExtra("xcjh", xcjh);
				setResult(110, intent);
				finish();
			}else{
				Intent	intent = new Intent( "ADDAPPLY_NAME"  );
				intent.putExtra("FLAG", true);
				intent.putExtra("xcjh", xcjh);
				sendBroadcast(intent);
				finish();
			}
			
		}
	}

}
