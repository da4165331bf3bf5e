/*
 * Shows the airport-service product list and a bottom filter bar, each in its own fragment added
 * into a container when the screen starts. Other code reaches the list through getAirSerProducts
 * and refreshAdapter and shows or hides the bottom bar's container with refreshBottomScreenState.
 * A filter screen returns its request through onActivityResult, which resets the price sort shown
 * in the bottom bar and reloads the list with that request.
 */
package cn.fenritor.android.airportservice.activity;

import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.widget.LinearLayout;

import cn.fenritor.android.airportservice.entity.AirportServiceProduct;
import cn.fenritor.android.airportservice.fragment.AirportServiceListBottomScreenFragment;
import cn.fenritor.android.airportservice.fragment.AirportServiceListDataFragment;
import cn.fenritor.android.airportservice.request.GetAirSerProductRequest;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.airport_service_list_activity)
public class AirportServiceListActivity extends BaseActivity {

	@ViewInject(R.id.airport_service_list_topview)
	TopView						topView;
	@ViewInject(R.id.airport_service_list_data_lly)
	LinearLayout				list_data_lly;
	@ViewInject(R.id.airport_service_list_bottom_button_lly)
	LinearLayout				bottom_button_lly;
	/**
	 * Both fragments are public and created with the activity, so callers can reach them even
	 * before initWidget adds them.
	 */
	public AirportServiceListDataFragment				listDataFragment= new AirportServiceListDataFragment();
	public  AirportServiceListBottomScreenFragment	bottomScreenFragment= new AirportServiceListBottomScreenFragment();

	@Override
	public void initWidget() {
		topView.setTitle("产品列表");
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.add(R.id.airport_service_list_data_lly, listDataFragment).add(R.id.airport_service_list_bottom_button_lly, bottomScreenFragment).commit();
	}
	
	public void  refreshBottomScreenState(boolean isShow){
		SetViewUtils.setVisible(bottom_button_lly, isShow);
	}
	
	public ArrayList<AirportServiceProduct> getAirSerProducts() {
		return listDataFragment.getAirSerProducts();
	}
	
	public void refreshAdapter(){
		listDataFragment.refreshAdapter();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a result with code 144 and a non-null intent triggers a reload; any other result
		// gets only the base handling.
		if(data != null && 144  == resultCode){
			bottomScreenFragment.recoveryPriceSortDefaultShow();
			GetAirSerProductRequest request = (GetAirSerProductRequest) data.getSerializableExtra("GetAirSerProductRequest");
			// The type is switched to "2" only when Cplx is non-blank and contains "05000101";
			// otherwise the type stays as the returned request has it.
			if(StringUtils.isNotBlank(request.getCplx()) && request.getCplx().contains("05000101")){
				request.setType("2");
			}
			//获取产品列表
			listDataFragment.setRequest(request);
			listDataFragment.getAirSerProduct(0,false);
		}
	}
}
