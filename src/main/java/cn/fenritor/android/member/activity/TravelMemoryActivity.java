/*
 * Shows a travel-statistics screen whose data comes from one server call. initWidget wires the
 * error view's left button to resend the request and its right button to close the screen, then
 * calls initDate and initView. initDate sets the title, starts the request and makes a tap on the
 * content layout resend it. initView inflates the statistics layout, binds its TextViews and hands
 * it to contentLayout. On a reply, the JSON is parsed into a GetTrafelDiaryResponse, which either
 * fills those TextViews or sends its getRtp() text to the fail view.
 */
package cn.fenritor.android.member.activity;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.request.b2g.GetTravelDiaryRequest;
import cn.fenritor.android.member.response.GetTrafelDiaryResponse;
import cn.fenritor.vip.ui.gzby.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 行走记忆
 */
@ContentView(R.layout.travel_memory_layout) @SuppressLint("InflateParams") public class TravelMemoryActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Holds the most recently parsed reply and is overwritten by each onSuccess callback.
	 */
	private GetTrafelDiaryResponse	response;
	@ViewInject(R.id.travel_memory_contentlayout) ContentErrorLayout	contentLayout;
	@ViewInject(R.id.travel_memory_topview) TopView					topview;
	// 飞行
	private TextView				fly_times;
	private TextView				fly_time;
	private TextView				fly_km;
	// 住宿
	private TextView				hotel_city;
	private TextView				hotel_nums;
	private TextView				hotel_nights;
	// 最多前往
	private TextView				most_world_a;
	private TextView				most_world_b;
	private TextView				most_world_d;
	private TextView				most_world_e;
	private TextView				most_world_f;
	private TextView				most_world_g;

	private GetTravelDiaryRequest	request;
	private LinearLayout			memory_show;

	@Override public void initWidget() {
		contentLayout = (ContentErrorLayout) findViewById(R.id.travel_memory_contentlayout);
		contentLayout.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
			@Override public void doButtonOnclick() {
				travelMemoryRequsest();
			}
		});
		contentLayout.setRightButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
			@Override public void doButtonOnclick() {
				finish();
			}
		});
		initDate();
		initView();
	}

	/**
	 * 初始化数据
	 */
	private void initDate() {
		topview.setTitle("行走记忆");
		travelMemoryRequsest();
		// A tap anywhere on the content layout resends the request, separate from the error view's
		// retry button.
		contentLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				travelMemoryRequsest();
				
			}
		});

	}

	/**
	 * 初始化布局
	 */
	private void initView() {
		// Inflated with a null parent, so the root's layout_* attributes are not applied here, and
		// contentLayout.init at the end of this method decides where the view is placed.
		View v = LayoutInflater.from(this).inflate(R.layout.walk_remeber_layout, null);
		/**
		 * 飞行
		 */
		fly_times = (TextView) v.findViewById(R.id.fly_times);
		fly_time = (TextView) v.findViewById(R.id.fly_time);
		fly_km = (TextView) v.findViewById(R.id.fly_km);
		// 住宿
		hotel_city = (TextView) v.findViewById(R.id.hotel_city);
		hotel_nums = (TextView) v.findViewById(R.id.hotel_nums);
		hotel_nights = (TextView) v.findViewById(R.id.hotel_nights);
		// 最多前往
		most_world_a = (TextView) v.findViewById(R.id.most_world_a);
		most_world_b = (TextView) v.findViewById(R.id.most_world_b);
		most_world_d = (TextView) v.findViewById(R.id.most_world_d);
		most_world_e = (TextView) v.findViewById(R.id.most_world_e);
		most_world_f = (TextView) v.findViewById(R.id.most_world_f);
		most_world_g = (TextView) v.findViewById(R.id.most_world_g);

		// Unlike the TextViews above, memory_show and memory_layout come from the activity's own
		// content view, not from the inflated v.
		memory_show = (LinearLayout) findViewById(R.id.memory_show);
		findViewById(R.id.memory_layout).setBackgroundColor(getResources().getColor(R.color.promot_text_color));
		// Taps on memory_show go to this activity's onClick, which only shows a toast.
		memory_show.setOnClickListener(this);
		contentLayout.init(v, 0);
	}

	@Override public void onClick(View v) {
		ToastUtils.Toast_default("分享");
	}

	/**
	 * 行走记忆的请求
	 */
	public void travelMemoryRequsest() {
		// A new request object is built on every call, including retries, and replaces the
		// previous one in the field.
		request = new GetTravelDiaryRequest();
		ProgressDialog dialog = new ProgressDialog(this, true, true);
		dialog.startNetWork(new RequestForJson("B2G").getTravelDiary(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override public void onFailure(HttpException error, String msg, ProgressDialog dialog) { }
			@Override public String onSuccess(String responseInfo) {
				// onSuccess writes into the TextView fields, so initView must already have
				// assigned them by the time a reply arrives.
				response = PraseUtils.parseJson(responseInfo, GetTrafelDiaryResponse.class);
				// On a success flag, the success view is shown and each numeric field gets its
				// unit appended, for example a getFnu() value of 12 is displayed as "12次".
				if (response.isSuccess()) {
					contentLayout.setSuccessViewShow();
					SetViewUtils.setView(fly_times, response.getFnu() + "次");
					SetViewUtils.setView(fly_time, response.getFyt());
					SetViewUtils.setView(fly_km, response.getFds() + "公里");

					// 住宿
					SetViewUtils.setView(hotel_city, response.getChc() + "个");
					// For example, a getChn() value of 5 is displayed as "5间夜".
					SetViewUtils.setView(hotel_nums, response.getChh() + "个");
					SetViewUtils.setView(hotel_nights, response.getChn() + "间夜");
					// 最多前往
					if (StringUtils.isNotBlank(response.getMrg())) {
						SetViewUtils.setView(most_world_a, response.getMrg());
					} else {
						SetViewUtils.setView(most_world_a, "无");
					}
					if (StringUtils.isNotBlank(response.getMtp())) {
						SetViewUtils.setView(most_world_b, response.getMtp());
					} else {
						SetViewUtils.setView(most_world_b, "无");
					}

					if (StringUtils.isNotBlank(response.getMal())) {
						SetViewUtils.setView(most_world_d, response.getMal());
					} else {
						SetViewUtils.setView(most_world_d, "无");
					}
					if (StringUtils.isNotBlank(response.getMct())) {
						SetViewUtils.setView(most_world_e, response.getMct());
					} else {
						SetViewUtils.setView(most_world_e, "无");
					}
					if (StringUtils.isNotBlank(response.getMht())) {
						SetViewUtils.setView(most_world_f, response.getMht());
					} else {
						SetViewUtils.setView(most_world_f, "无");
					}
					if (StringUtils.isNotBlank(response.getMht())) {
						SetViewUtils.setView(most_world_g, response.getMht());
					} else {
						SetViewUtils.setView(most_world_g, "无");
					}
				} else {
					// If the server reports failure, the error view shows getRtp() text, and its
					// retry and close buttons were wired in initWidget.
					contentLayout.setFailViewShow(response.getRtp());
				}
				return null;
			}
		});
	}
}
