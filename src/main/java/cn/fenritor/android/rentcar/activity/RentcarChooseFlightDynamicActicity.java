/*
 * Lets the user enter a flight number and a departure date, runs an exact flight lookup, and
 * returns the first match to the caller. initWidget shows the chosen date, loads stored
 * flight-number history into a list, and opens a date picker on tap. The top bar's 完成 button
 * checks the number and calls accurateFlightNum. When the server reports success, the number is
 * saved to history, and if any flights come back the first one is returned with result code 100
 * under "hbjh".
 */
package cn.fenritor.android.rentcar.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.customview.wheel.TimePickerView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.rentcar.adapter.RentCarFlightnumHistoryAdapter;
import cn.fenritor.android.rentcar.entity.RentCarFlightNumHistorys;
import cn.fenritor.android.rentcar.request.DynamicQuickSearchRequest;
import cn.fenritor.android.rentcar.response.DynamicQuickSearchResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.io.Serializable;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.rentcar_chooseflight_layout)
public class RentcarChooseFlightDynamicActicity extends BaseActivity {
	@ViewInject(R.id.rentcar_chooseflight_topview)
	TopView topview;
	@ViewInject(R.id.rentcar_chooseflight_fightnum_tv)
	EditText fightnum_edit; // 航班号
	@ViewInject(R.id.rentcar_chooseflight_selecttime_layout)
	LinearLayout selecttime_layout;
	@ViewInject(R.id.rentcar_chooseflight_selecttime_tv)
	TextView selecttime_tv;//起飞日期
	@ViewInject(R.id.rentcar_chooseflight_history_layout)
	LinearLayout history_layout;
	@ViewInject(R.id.rentcar_chooseflight_flighthistory_listview)
	ListView listview;
	
	/**
	 * Rows read from the local database; null or empty hides the history section.
	 */
	List<RentCarFlightNumHistorys> numHistorys;
	
	/**
	 * Starts from VeDate.getStringDateShort and is later replaced by the picker as
	 * year-month-date; the same string is shown on screen and sent as qfrq.
	 */
	String chooseday=VeDate.getStringDateShort();
	RentCarFlightnumHistoryAdapter historyAdapter=new RentCarFlightnumHistoryAdapter(this);

	@Override
	public void initWidget() {
		initTopview();
		refreshchoosedateviewShow();
		listview.setAdapter(historyAdapter);
		
		initAdapter();
		
		selecttime_layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The picker opens on the date currently chosen, so reopening it starts from the
				// last choice.
				SetViewUtils.showDateChooseDialog(RentcarChooseFlightDynamicActicity.this, TimePickerView.Type.YEAR_MONTH_DAY, "", chooseday, -4, 4, false, 
					new TimePickerView.OnTimeSelectListener() {
					@Override
					public void onTimeSelect(String year, String month, String date,String hour,String minute) {
						// The picker's strings are joined as given, so their format decides the
						// format of qfrq.
						chooseday=year + "-" + month + "-" + date;
						refreshchoosedateviewShow();
					}
				});
			}
		});
	}

	/**
	 * Reloads history from VeDbUtils every time it is called and toggles the history section so an
	 * empty list is never shown.
	 */
	public void initAdapter() {
		numHistorys=VeDbUtils.getRentcarFlightnumHistory();
		if(numHistorys==null||numHistorys.isEmpty()){
			SetViewUtils.setVisible(history_layout, false);
		}else{
			SetViewUtils.setVisible(history_layout, true);
			historyAdapter.refreshAdapter(numHistorys);
		}
	}

	/**
	 * 顶栏初始化
	 */
	private void initTopview() {
		topview.setTitle("航班信息");
		topview.setRighttext("完成");
		topview.setDobutton(new TopView.Dobutton() {
			
			@Override
			public void execute() {
				// Only a fully empty field is rejected; spaces or any other text go on to the
				// lookup.
				if(TextUtils.isEmpty(fightnum_edit.getText())){
					ToastUtils.Toast_default("请输入航班号");
				}else{
					//航班号精确查询
					accurateFlightNum();
				}
				
			}
		});
	}

	/**
	 * Puts the given number into the edit box; the lookup still runs only through the 完成 button.
	 */
	public void refreshNumEdit(String flightnum) {
		SetViewUtils.setView(fightnum_edit, flightnum);
	}
	
	private void refreshchoosedateviewShow() {
		SetViewUtils.setView(selecttime_tv, VeDate.getRentcarHotelDate(chooseday,false));
	}

	private void accurateFlightNum() {
		DynamicQuickSearchRequest request=new DynamicQuickSearchRequest();
		request.setGjz(fightnum_edit.getText().toString());
		request.setJqcz("1");
		request.setQfrq(chooseday);
		ProgressDialog dialog=new ProgressDialog(this);
		dialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).DynamicquickSearch(request.toXML()),new ProgressDialog.HpptRequestCallBackImpl() {
			
			@Override
			public String onSuccess(String json) {
				DynamicQuickSearchResponse response=PraseUtils.parseJson(json, DynamicQuickSearchResponse.class);
				if(response.isSuccess()){
					RentCarFlightNumHistorys rentCarFlightNumHistorys=new RentCarFlightNumHistorys();
					// History entries carry the save time in milliseconds as a string.
					rentCarFlightNumHistorys.setCreateDate(System.currentTimeMillis()+"");
					rentCarFlightNumHistorys.setNum(fightnum_edit.getText().toString());
					// The number is stored whenever the server reports success, even if the flight
					// list turns out empty.
					VeDbUtils.saveOrUpdateFlightnumHistory(rentCarFlightNumHistorys);
					// With an empty or null flight list, the screen stays open and shows no
					// message.
					if(response.getHbjh()!=null&&response.getHbjh().size()>0){
						Intent intent = new Intent();
						// Only the first matching flight is returned; the cast requires the list
						// element to be Serializable for the Intent.
						intent.putExtra("hbjh",(Serializable) response.getHbjh().get(0));
						setResult(100, intent);
						finish();
					}
				}else{
					ToastUtils.Toast_default(response.getRtp());
				}
				return null;
			}
			
			@Override
			public void onFailure(HttpException error, String msg,
					ProgressDialog pd) {
				// The server's failure message is ignored and a fixed retry toast is shown
				// instead.
				ToastUtils.Toast_default("网络异常，请重试！");
			}
		});
		
    }

	

}
