/*
 * Runs a two-tab form, personal and company custom travel, using a ViewPager that is kept in step
 * with a ToolButton tab strip, and submits the chosen tab's data as a demand order.
 * currentPosition is the shared state: tab clicks and page swipes both set it, and refresh and
 * submit calls use it to pick which fragment acts. On submit, a B2C user who isn't logged in as a
 * member is sent to B2CEntryActivity instead. Otherwise the selected fragment validates, fills the
 * one reused request object, and the order type is set to "1" or "2". On success a dialog offers
 * to close the screen or open the new demand order's details.
 */
package cn.fenritor.android.travel.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.framework.lybd.wxapi.B2CEntryActivity;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.button.ToolButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.travel.adapter.TravelCustommadeFragmentAdapter;
import cn.fenritor.android.travel.fragment.TravelCustommadePersonalFragment;
import cn.fenritor.android.travel.request.CreateCustomTravelDemandOrderRequest;
import cn.fenritor.android.travel.response.CreateCustomTravelDemandOrderResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.travel_custommade_layout)
public class TravelCustomMadeActivity extends BaseActivity implements View.OnClickListener {
	@ViewInject(R.id.travel_custommade_topview)
	TopView topView;
	@ViewInject(R.id.travel_custommade_viewpager)
	ViewPager viewpager;
	@ViewInject(R.id.travel_custommade_toolbutton)
	ToolButton toolButton;
	/**
	 * Both tabs use the same fragment class; list index 0 is this personal one and index 1 is
	 * corporateFragment.
	 */
	TravelCustommadePersonalFragment personalFragment;
	TravelCustommadePersonalFragment corporateFragment;
	@ViewInject(R.id.travel_custommade_submitbtn)
	SubmitButton submitButton;
	/**
	 * List order must match the tab order in initToolButton: index 0 is "个人定制", index 1 is "公司定制".
	 */
	List<Fragment> fragments = new ArrayList<Fragment>();
	/**
	 * Only 0 or 1 are acted on; every method here routes work to the fragment at this position.
	 */
	int currentPosition = 0;
	private TravelCustommadeFragmentAdapter fragmentAdapter;
	/**
	 * A single request object is created once and refilled by the chosen fragment on each submit.
	 */
	CreateCustomTravelDemandOrderRequest request;

	@Override
	public void initWidget() {
		initTopView();
		// Fragments must be added before the adapter is built, since the adapter is given this
		// list.
		addFragment();
		initToolButton();
		request = new CreateCustomTravelDemandOrderRequest();
		fragmentAdapter = new TravelCustommadeFragmentAdapter(getSupportFragmentManager(), fragments);
		viewpager.setAdapter(fragmentAdapter);
		toolButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A tab click reads the tab index and moves the pager to the matching page.
				currentPosition = toolButton.getCurrentPosition(); //ToolButton 点击的时候
				viewpager.setCurrentItem(currentPosition);
			}
		});
		viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// A swipe updates the tab strip and currentPosition, then refreshes the newly
				// shown fragment.
				toolButton.setCurrentItem(position);
				currentPosition = position;
				refreshViewShow();

			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		submitButton.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshes the fragment of the current tab each time the screen resumes.
		refreshViewShow();
	}

	private void initToolButton() {
		toolButton.addTextTab("个人定制");
		toolButton.addTextTab("公司定制");
	}

	private void addFragment() {
		personalFragment = new TravelCustommadePersonalFragment();
		corporateFragment = new TravelCustommadePersonalFragment();
		fragments.add(personalFragment);
		fragments.add(corporateFragment);
	}
    /**
     * Passes budget text and its location to the fragment of the current tab; positions other than
     * 0 and 1 are ignored.
     */
    public void refreshBudgetDataShow(String text,int location){
		//刷新预算价格_需要判断 个人还是 公司
		if(currentPosition == 0){
			personalFragment.refreshBudgetDataShow(text, location);
		}else if(1 == currentPosition){
			corporateFragment.refreshBudgetDataShow(text, location);
		}
	}

	/**
	 * 刷新界面显示
	 * */
	private void refreshViewShow(){
		// The current position, 0 or 1, is passed to the selected fragment's
		// refreshCorporateNameView.
		if(currentPosition == 0){
			personalFragment.refreshCorporateNameView(currentPosition);
		}else if(1 == currentPosition){
			corporateFragment.refreshCorporateNameView(currentPosition);
		}
	}

	private void initTopView() {
		topView.setTitle("定制旅行");
		topView.setGoBackbutton(new TopView.Dobutton() {

			@Override
			public void execute() {
				finish();
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.travel_custommade_submitbtn:
			// For travel type "B2C", a login status other than MEMBER_LOGIN skips submission and
			// opens B2CEntryActivity.
			if ("B2C".equals(apptraveltype) && CacheLoginMemberInfo.getLogin_status() != CacheLoginMemberInfo.LoginStatus.MEMBER_LOGIN) {
				jumpToWXEntryActivity();
			} else {
				if (currentPosition == 0) { //个人定制
		            // checkTravelBasicInfo runs only if checkInput passes; both must be true
		            // before the request is filled and sent.
		            if(personalFragment.checkInput(true) && personalFragment.checkTravelBasicInfo(true)){
		            	personalFragment.assembleRequestParams(request);
		            	personalFragment.assembleRequestTravelParams(request);
		            	// The order type is set after the fragment fills the request: "1" for the
		            	// personal tab, "2" for the company tab.
		            	request.setDdlx("1"); 
		            	createCustomOrder();
		            }
				} else if (1 == currentPosition) { //公司定制
		            if(corporateFragment.checkInput(true) && corporateFragment.checkTravelBasicInfo(true)){
		            	corporateFragment.assembleRequestParams(request);
		            	corporateFragment.assembleRequestTravelParams(request);
		            	request.setDdlx("2"); 
		            	createCustomOrder();
		            }
                    
				}
			}
			break;
		default:
			break;
		}
	}

	private void jumpToWXEntryActivity() {
		Intent in = new Intent(TravelCustomMadeActivity.this, B2CEntryActivity.class);
		// Both extras, type and model, are sent as 0.
		in.putExtra("type", 0);
		in.putExtra("model", 0);
		startActivity(in);
	}
	
	/**
	 * 网络请求提交 定制订单
	 * */
	private void createCustomOrder(){
		ProgressDialog progressDialog = new ProgressDialog(TravelCustomMadeActivity.this);
		// The request is serialized to XML and sent through RequestForJson for the current app
		// travel type.
		progressDialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).createCustomTravelDemandOrder(request.toXML()),
				            new ProgressDialog.HpptRequestCallBackImpl() {
					@Override
					public String onSuccess(String result) {
						final CreateCustomTravelDemandOrderResponse createCustomTravelDemandOrderResponse = PraseUtils.parseJson(result, CreateCustomTravelDemandOrderResponse.class);
						// Only a successful reply shows the dialog; otherwise nothing is shown and
						// the form stays as filled.
						if(createCustomTravelDemandOrderResponse.isSuccess()){
							
							final CustomDialog customDialog = new CustomDialog(TravelCustomMadeActivity.this);
							customDialog.setTitle("申请成功");
							customDialog.setMessage("您的需求单提交成功! 稍后会有客服联系您");
				            // "返回首页" dismisses the dialog and closes this screen.
				            customDialog.setLeftButton("返回首页",new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									customDialog.dismiss();
									finish();
								}
							});
				            
				            customDialog.setRightButton("查看需求单", new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									// "查看需求单" opens the details screen with the new order's Xqdbh
									// and leaves this screen open.
									Intent intent = new Intent(TravelCustomMadeActivity.this,TravelCustomMadeOrderDetailsActivity.class);
									intent.putExtra("xqdbh", createCustomTravelDemandOrderResponse.getXqdbh());
									startActivity(intent);
									customDialog.dismiss();
								}
							});
							customDialog.showDialog();
						}
						return null;
					}
					
					@Override
					public void onFailure(HttpException error, String msg,ProgressDialog mDialog) {
						
					}
				});
	}
}
