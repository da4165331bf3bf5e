/*
 * Filter screen for airport-service products. It hosts a filter fragment, resets the choices from
 * the top-right button, and on submit writes the chosen service types into the fragment's request.
 * It then returns that request under "GetAirSerProductRequest" with result code 144.
 */
package cn.fenritor.android.airportservice.activity;

import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;

import cn.fenritor.android.airportservice.fragment.AirportServiceScreenFragment;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.airport_service_screen_activity)
public class AirportServiceScreenActivity extends BaseActivity implements View.OnClickListener {
	@ViewInject(R.id.airport_service_screen_activity_submitbutton)
	SubmitButton submitButton;
	@ViewInject(R.id.airport_service_screen_activity_screen_layout)
	LinearLayout screen_layout;
	@ViewInject(R.id.airport_service_screen_activity_topview)
	TopView topView;
	/**
	 * Its request and adapter are read and changed directly by this activity.
	 */
	AirportServiceScreenFragment screenFragment=new AirportServiceScreenFragment();
	@Override
	public void initWidget() {
		topView.setTitle("机场服务筛选");
		topView.setRightButtontext("恢复默认");
		topView.setDobutton(new TopView.Dobutton() {
			
			@Override
			public void execute() {
				// Reset clears the product types on the request, clears the adapter's selection
				// and redraws the list.
				screenFragment.getRequest().setCplx("");
				screenFragment.adapter.resetScreenCondition();
				screenFragment.refreshProductTypeDataShow();
			}
		});
		FragmentTransaction t = getSupportFragmentManager().beginTransaction();
		t.add(R.id.airport_service_screen_activity_screen_layout, screenFragment).commit();
		
		submitButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.airport_service_screen_activity_submitbutton:
			Intent intent=new Intent();
			// The product types are written into the request just before it is put in the intent,
			// so the returned request carries the current selection.
			screenFragment.getRequest().setCplx(screenFragment.adapter.getChooseServiceTypes(1));
			intent.putExtra("GetAirSerProductRequest", screenFragment.getRequest());
			setResult(144, intent);
			finish();
			break;
		}
	}

	public void refreshProductTypeDataShow() {
		screenFragment.refreshProductTypeDataShow();
	}
}
