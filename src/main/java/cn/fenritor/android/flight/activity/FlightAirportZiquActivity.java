/*
 * Lets the user choose airport pickup counters from a list the caller passes in, then hands the
 * same list back. initWidget reads "counterinfolist" and "TITLE" from the intent and falls back to
 * a default title. It then gives the list to FlightAirportZiquAdapter. The submit button returns
 * the list with result code 100 only when checkChooseData finds a checked entry. The checked flags
 * are read from the same objects that were given to the adapter.
 */
package cn.fenritor.android.flight.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.adapter.FlightAirportZiquAdapter;
import cn.fenritor.android.flight.entity.commonentity.FlightCounterInfo;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.flightairportziqu_layout)
public class FlightAirportZiquActivity extends BaseActivity {

	@ViewInject(R.id.flightairportziqu_layout_topview)
	TopView topview;
	@ViewInject(R.id.flightairportziqu_layout_lv)
	ListView ziqulv;
	@ViewInject(R.id.flightairportziqu_layout_submitbutton)
	SubmitButton submitbutton;
	private ArrayList<FlightCounterInfo> counterinfolist;
	private String title;
	FlightAirportZiquAdapter ziquadapter; 
	@Override
	public void initWidget() {
		initJumpData();
		// The fallback title also appears in the validation toast.
		if(TextUtils.isEmpty(title)){
			title="机场自取";
		}
		topview.setTitle(title);
		ziquadapter=new FlightAirportZiquAdapter(this);
		ziqulv.setAdapter(ziquadapter);
		ziquadapter.updateData(counterinfolist);
		submitbutton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(checkChooseData()){
					Intent intent = new Intent();//返回数据
					intent.putExtra("counterinfolist",counterinfolist);
					setResult(100, intent);
					finish();
				}
			}
		});
	}
	
	protected boolean checkChooseData() {
		// A missing or empty list shows a no-data toast and blocks submitting.
		if(counterinfolist==null||counterinfolist.isEmpty()){
			ToastUtils.Toast_default("暂未获取到数据!");
			return false;
		}
		// Returns true at the first checked entry. If every entry is unchecked, the toast asks the
		// user to pick at least one of the titled addresses.
		for(int i=0;i<counterinfolist.size();i++){
			FlightCounterInfo flightCounterInfo = counterinfolist.get(i);
			if(flightCounterInfo.isIschecked()){
				return true;
			}
		}
		ToastUtils.Toast_default("请至少选择一个"+title+"地址!");
		return false;
	}

	private void initJumpData() {
		// Both values are null when the caller leaves out the extras; a null title falls back to
		// the default.
		counterinfolist=(ArrayList<FlightCounterInfo>) getIntent().getSerializableExtra("counterinfolist");
		title=(String) getIntent().getSerializableExtra("TITLE");
	}
}
