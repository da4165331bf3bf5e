/*
 * Lets the user choose on-site pickup addresses from a list the caller passes in, then returns
 * that list. initWidget reads "balletinfolist" and the "TITLE" string from the intent, falls back
 * to a default title, and gives the list to FlightBalletAddressAdapter. Submitting runs
 * checkChooseData, which needs a non-empty list with at least one checked entry. Only then is the
 * whole list, including its checked flags, returned with result code 100 and the screen closed.
 */
package cn.fenritor.android.flight.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.adapter.FlightBalletAddressAdapter;
import cn.fenritor.android.flight.entity.commonentity.FlightBalletAddressInfo;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.flightballetaddressactivity_layout)
public class FlightBalletAddressActivity extends BaseActivity {

	@ViewInject(R.id.flightballetaddress_layout_topview)
	TopView topview;
	@ViewInject(R.id.flightballetaddress_layout_lv)
	ListView layout_lv;
	@ViewInject(R.id.flightballetaddress_layout_submitbutton)
	SubmitButton submitbutton;
	private ArrayList<FlightBalletAddressInfo> balletinfolist;
	private String title;
	FlightBalletAddressAdapter  addressadapter;
	
	@Override
	public void initWidget() {
		initJumpData();
		// The fallback title is reused in the toast text when nothing is selected.
		if(TextUtils.isEmpty(title)){
			title="驻场自取";
		}
		topview.setTitle(title);
		addressadapter=new FlightBalletAddressAdapter(this);
		layout_lv.setAdapter(addressadapter);
		addressadapter.updateData(balletinfolist);
		submitbutton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Sends back the whole list, not only the checked entries, so the caller must
				// filter on the checked flags itself.
				if(checkChooseData()){
					Intent intent = new Intent();//返回数据
					intent.putExtra("balletinfolist",balletinfolist);
					setResult(100, intent);
					finish();
				}
			}
		});
	}
	
	protected boolean checkChooseData() {
		// A missing or empty list shows a no-data toast and prevents submitting.
		if(balletinfolist==null||balletinfolist.isEmpty()){
			ToastUtils.Toast_default("暂未获取到数据!");
			return false;
		}
		// Stops at the first checked entry. If every entry is unchecked, the loop ends and the
		// toast asks for at least one titled address.
		for(int i=0;i<balletinfolist.size();i++){
			FlightBalletAddressInfo flightBalletAddressInfo = balletinfolist.get(i);
			if(flightBalletAddressInfo.isIschecked()){
				return true;
			}
		}
		ToastUtils.Toast_default("请至少选择一个"+title+"地址!");
		return false;
	}

	private void initJumpData() {
		balletinfolist=(ArrayList<FlightBalletAddressInfo>) getIntent().getSerializableExtra("balletinfolist");
		// The title is read as a plain string extra; a null or empty value gets the default in
		// initWidget.
		title=getIntent().getStringExtra("TITLE");
	}
}
