/*
 * Defines a filter screen for visa order lists whose layout and view fields are bound through
 * xUtils annotations. It holds label arrays with matching code arrays for order states and date
 * types in two variants, plus string fields for the entered name, chosen state, date type and date
 * range.
 */
package cn.fenritor.android.visa.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.visa.entity.VisaOrderListFilter;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.visa_order_list_filter_layout)
public class VisaOrderListFilterActivity extends BaseActivity implements
		View.OnClickListener {
	@ViewInject(R.id.visa_order_filter_topview)
	TopView topView;
	@ViewInject(R.id.visa_order_filter_name_et)
	EditText cusName_et;
	@ViewInject(R.id.order_date)
	TextView dateType_tv;
	@ViewInject(R.id.order_date_end)
	TextView endDate_title;
	@ViewInject(R.id.order_date_end_tv)
	TextView endDate_tv;
	@ViewInject(R.id.order_date_start)
	TextView startDate_title;
	@ViewInject(R.id.order_date_start_tv)
	TextView startDate_tv;
	@ViewInject(R.id.filter_order_state)
	TextView orderState_tv;
	@ViewInject(R.id.visa_order_filter_query_btn)
	Button queryBtn;

	public static final int ORDER_FILTER_CODE = 5;
	private ArrayList<VisaOrderListFilter> filters1;
	private ArrayList<VisaOrderListFilter> filters2;
	/**
	 * Each label here pairs by index with the code at the same index in orderStateCodeArr1, so
	 * both arrays must keep six entries in the same order.
	 */
	private String[] orderStateArr1 = { "待处理", "已确定", "办理中", "已寄回", "已出结果", "已完成" };
	/**
	 * Pairs by index with orderStateCodeArr2, four entries each.
	 */
	private String[] orderStateArr2 = { "待处理", "已审核", "已取消", "已完成" };
	private String[] orderStateCodeArr1 = { "901", "902", "1", "910",
			"2", "914" };
	private String[] orderStateCodeArr2 = { "9901", "9902", "9903", "9904" };
	/**
	 * Both date-type label arrays share dateTypeCodeArr, so each must keep exactly two entries in
	 * that order.
	 */
	private String[] dateTypeArr1 = { "预订日期", "旅行日期" };
	private String[] dateTypeArr2 = { "申请日期", "旅行日期" };
	private String[] dateTypeCodeArr = { "1", "2" };
	private String nameString, orderStateString, dateTypeString, startDateString, endDateString;
	private String startDate, endDate;

	@Override
	public void onClick(View v) {
	}

	@Override
	public void initWidget() {

	}

}
