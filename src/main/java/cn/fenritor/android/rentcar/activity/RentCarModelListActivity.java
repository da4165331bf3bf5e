/*
 * Lists rental car models for the current search. A brief info fragment built with TYPE 2 sits on
 * top, and two CarModelListInfoFragment tabs, standard (1) and luxury (2), are bound to a tool
 * bar. getRequestData sends the cached SearchCarProductListRequest as XML, fills the brief info
 * and the tabs from the response and caches xcsm in SpecialCache; failures switch
 * ContentErrorLayout to an error view whose button calls getRequestData again.
 */
package cn.fenritor.android.rentcar.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import cn.fenritor.android.cache.special.SpecialCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.adapter.CommonFragmentAdapter;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.libary.scrolltool.HorizontalScrollToolButtom;
import cn.fenritor.android.rentcar.fragment.CarModelListInfoFragment;
import cn.fenritor.android.rentcar.fragment.RentCarBriefInfoFragment;
import cn.fenritor.android.rentcar.logic.RentCarLogic;
import cn.fenritor.android.rentcar.request.SearchCarProductListRequest;
import cn.fenritor.android.rentcar.response.SearchCarProductListResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.rent_car_model_list_activity)
public class RentCarModelListActivity extends BaseActivity{

	@ViewInject(R.id.rent_car_model_list_toolbuttom)
	HorizontalScrollToolButtom toolButtom;
	RentCarBriefInfoFragment briefInfoFragment = new RentCarBriefInfoFragment();
	CarModelListInfoFragment standardFragment;
	CarModelListInfoFragment luxuryFragment;
	@ViewInject(R.id.rent_car_model_list_errorlayout)
	ContentErrorLayout errorLayout;
	/**
	 * Read once when the activity object is created; if SpecialCache later hands out a different
	 * object, this field keeps the earlier one.
	 */
	SearchCarProductListRequest request = SpecialCache.getInstance().getSearchCarProductListRequest();
	@Override
	public void initWidget() {
		Bundle args = new Bundle();
		args.putInt("TYPE",2);
		briefInfoFragment.setArguments(args );
		
		getSupportFragmentManager().beginTransaction().replace(R.id.rent_car_brief_info_lly, briefInfoFragment).commit();
		
		initBindFragment();
		errorLayout.init(toolButtom, 1);
		errorLayout.setCommonButtonLayout(new ContentErrorLayoutInterface() {
			
			@Override
			public void doButtonOnclick() {
				getRequestData();
			}
		});
		getRequestData();
	}

	private void initBindFragment() {
		ArrayList<String> icatorStr = new ArrayList<String>();
		// Tab order matters: index 0 is standard and index 1 luxury, which removeByIndex(1)
		// depends on when no luxury models come back.
		standardFragment = new CarModelListInfoFragment(1);
		luxuryFragment = new CarModelListInfoFragment(2);
		ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();
		fragmentList.add(standardFragment);
		fragmentList.add(luxuryFragment);
		toolButtom.setLineShow(false);
		icatorStr.add("标准服务");
		icatorStr.add("豪华服务");
		toolButtom.setNoScrollAdapger(icatorStr,new CommonFragmentAdapter(getSupportFragmentManager(), fragmentList));
	}

	public void getRequestData() {
		// Resets to the content view before every attempt, so a retry clears the previous error
		// view.
		errorLayout.setSuccessViewShow();
		// Each callback below calls dismissDialog, closing the dialog opened here.
		RentCarLogic.showParityDialog(this);
		new ProgressDialog(this, false).startNetWork(new RequestForJson(apptraveltype).catsearchProductList(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String result) {
				RentCarLogic.dismissDialog();
				SearchCarProductListResponse response = PraseUtils.parseJson(result,SearchCarProductListResponse.class);
				if(response.isSuccess()){
					briefInfoFragment .refreshView(response.getXcsm());
					SpecialCache.getInstance().xcsm = response.getXcsm();
					// A null or empty cxlist shows the no-data view instead of filling any tab.
					if(response.getCxlist()!=null&&!response.getCxlist().isEmpty()){
						standardFragment.refreshView(response.getStanderdCxlist());
						// With no luxury models the luxury tab is removed, the tool bar is hidden,
						// and the standard fragment is told to hide its service type, so only the
						// standard list is shown.
						if(response.getLuxuryCxlist().size() <= 0){
							toolButtom.removeByIndex(1);
							toolButtom.setToolButtonIsShow(false);
							standardFragment.setServiceTypeIsShow(false);
						 }else{
							 luxuryFragment.refreshView(response.getLuxuryCxlist());
						 }
					}else{
						errorLayout.setFailViewShowMesage(R.mipmap.no_data, getResources().getString(R.string.noinfoerror));
					}
				}else{
					// A response that is not a success shows the service error view with the
					// server's rtp text.
					errorLayout.setFailViewShowMesage(R.mipmap.system_wrong, getResources().getString(R.string.serviceerror),response.getRtp());
				}
				return null;
			}
			
			@Override
			public void onFailure(HttpException error, String starus,ProgressDialog dialog) {
				RentCarLogic.dismissDialog();
				// With a network connection the failure is shown as a system exception with a
				// refresh prompt; without one the no-network view gets an extra button that calls
				// CommonlyLogic.jumpActivity.
				if(CommonlyLogic.isNetworkConnected(RentCarModelListActivity.this)){
					errorLayout.setFailViewShowMesage(R.mipmap.system_exception, R.string.refresh_data,starus);
				}else{
					errorLayout.setFailViewShowMesage(R.mipmap.no_net,"",starus);
					errorLayout.setOtherButtonOnclickListener("去设置",new ContentErrorLayoutInterface() {
						
						@Override
						public void doButtonOnclick() {
							CommonlyLogic.jumpActivity(RentCarModelListActivity.this);
							
						}
					});
				}
			}
		});
	}
}
