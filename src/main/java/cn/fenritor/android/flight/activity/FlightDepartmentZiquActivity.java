/*
 * Lets the user choose city pickup points from a list the caller passes in, then returns that
 * list. It reuses the airport pickup layout and its view ids and fills them with
 * FlightDepartmentZiquAdapter. initWidget reads "departmentinfolist" and "TITLE" from the intent,
 * falling back to a default title. The submit button returns the whole list with result code 100
 * once checkChooseData finds a checked entry. The adapter is a local variable, so no other method
 * can refresh it.
 */
package cn.fenritor.android.flight.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.adapter.FlightDepartmentZiquAdapter;
import cn.fenritor.android.flight.entity.commonentity.FlightDepartmentInfo;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * Shares the airport pickup layout, so the view ids below are that layout's ids.
 */
@ContentView(R.layout.flightairportziqu_layout)
public class FlightDepartmentZiquActivity extends BaseActivity {

	@ViewInject(R.id.flightairportziqu_layout_topview)
	TopView topview;
	@ViewInject(R.id.flightairportziqu_layout_lv)
	ListView ziqulv;
	@ViewInject(R.id.flightairportziqu_layout_submitbutton)
	SubmitButton submitbutton;
	private ArrayList<FlightDepartmentInfo> departmentinfolist;
	private String title;
	@Override
	public void initWidget() {
		initJumpData();
		// The fallback title is also used in the selection-required toast.
		if(TextUtils.isEmpty(title)){
			title="市内自取";
		}
		topview.setTitle(title);
		FlightDepartmentZiquAdapter ziquadapter=new FlightDepartmentZiquAdapter(this);
		ziqulv.setAdapter(ziquadapter);
		ziquadapter.updateData(departmentinfolist);
		submitbutton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Returns the whole list under "departmentinfolist", and the caller reads the
				// checked flags from it.
				if(checkChooseData()){
					Intent intent = new Intent();//返回数据
					intent.putExtra("departmentinfolist",departmentinfolist);
					setResult(100, intent);
					finish();
				}
			}
		});
	}
	protected boolean checkChooseData() {
		// A missing or empty list shows a no-data toast and blocks submitting.
		if(departmentinfolist==null||departmentinfolist.isEmpty()){
			ToastUtils.Toast_default("暂未获取到数据!");
			return false;
		}
		// Returns true at the first checked entry. A list with no checked entries shows the toast
		// naming the title and returns false.
		for(int i=0;i<departmentinfolist.size();i++){
			FlightDepartmentInfo flightDepartmentInfo = departmentinfolist.get(i);
			if(flightDepartmentInfo.isIschecked()){
				return true;
			}
		}
		ToastUtils.Toast_default("请至少选择一个"+title+"地址!");
		return false;
	}
	private void initJumpData() {
		// Both extras may be absent, giving null; initWidget then sets only the title to its
		// default.
		departmentinfolist=(ArrayList<FlightDepartmentInfo>) getIntent().getSerializableExtra("departmentinfolist");
		title=(String) getIntent().getSerializableExtra("TITLE");
	}
}
