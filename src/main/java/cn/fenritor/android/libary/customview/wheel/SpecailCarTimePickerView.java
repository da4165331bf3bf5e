/*
 * Shows a time picker backed by SpecailCarWheelTime, with an optional title, prompt text and
 * image. The first constructor adds a tappable rule panel that toggles between its closed and open
 * layouts. Both constructors inflate the same layout, wire submit and cancel, and hand the start
 * time, day count and model to the wheels. Submit passes the wheels' display value and day code to
 * the listener and dismisses. refreshChooseTime pulls a past preferred time forward before
 * reloading the wheels.
 */
package cn.fenritor.android.libary.customview.wheel;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.libary.customview.wheel.view.BasePickerView;
import cn.fenritor.android.libary.customview.wheel.view.SpecailCarWheelTime;
import cn.fenritor.vip.ui.gzby.R;

import java.util.Calendar;

import org.apache.commons.lang.StringUtils;

public class SpecailCarTimePickerView extends BasePickerView implements
		View.OnClickListener {

	private static final String TAG_SUBMIT = "submit";
	private static final String TAG_CANCEL = "cancel";

	SpecailCarWheelTime wheelTime;

	private View btnSubmit, btnCancel;

	private TextView tvTitle, promot_tv;
	private ImageView promot_img;

	/**
	 * Optional; without it, submit only dismisses the picker.
	 */
	private OnTimeSelectListener timeSelectListener;

	public SpecailCarTimePickerView(Context context, boolean isShowRule,
			Calendar nowDate_Tmp, int day_number, String title, int model,
			String promot_msg) {
		super(context);
		View view = LayoutInflater.from(context).inflate(
				R.layout.pickerview_time, contentContainer);

		LinearLayout car_time_rule_lly = (LinearLayout) view
				.findViewById(R.id.car_time_rule_lly);
		RelativeLayout car_time_rule_close_rly = (RelativeLayout) view
				.findViewById(R.id.car_time_rule_close_rly);
		RelativeLayout car_time_rule_open_rly = (RelativeLayout) view
				.findViewById(R.id.car_time_rule_open_rly);
		TextView car_time_rule_open_tv = (TextView) view
				.findViewById(R.id.car_time_rule_open_tv);
		TextView car_time_rule_close_tv = (TextView) view
				.findViewById(R.id.car_time_rule_close_tv);

		// A one-element array lets the anonymous listener flip the flag while the captured
		// variable stays final.
		final boolean[] isOpenRule = { false };

		// The panel starts closed, with the closed layout shown and the open one hidden; each tap
		// swaps them.
		if (isShowRule) {
			SetViewUtils.setVisible(car_time_rule_lly, true);
			SetViewUtils.setVisible(car_time_rule_close_rly, !isOpenRule[0]);
			SetViewUtils.setVisible(car_time_rule_open_rly, isOpenRule[0]);
			car_time_rule_lly.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (isOpenRule[0]) {
						isOpenRule[0] = false;
					} else {
						isOpenRule[0] = true;
					}
					SetViewUtils.setVisible(car_time_rule_close_rly,
							isOpenRule[0] ? false : true);
					SetViewUtils
							.setVisible(car_time_rule_open_rly, isOpenRule[0]);
				}
			});
		}

		// inflate with a non-null root returns that root, so this is contentContainer. Setting
		// even a null listener makes it clickable, so taps on the content are consumed there and
		// do not pass to views behind it.
		view.setOnClickListener(null);

		btnSubmit = findViewById(R.id.btnSubmit);
		btnSubmit.setTag(TAG_SUBMIT);
		btnCancel = findViewById(R.id.btnCancel);
		btnCancel.setTag(TAG_CANCEL);
		btnSubmit.setOnClickListener(this);
		btnCancel.setOnClickListener(this);

		tvTitle = (TextView) findViewById(R.id.tvTitle);
		promot_tv = (TextView) findViewById(R.id.pickerview_time_promot_tv);
		promot_img = (ImageView) findViewById(R.id.pickerview_time_promot_img);
		View timepickerview = findViewById(R.id.timepicker);
		// Always true here; the second constructor lets the caller choose this argument.
		wheelTime = new SpecailCarWheelTime(timepickerview, true);
		wheelTime.setPicker(nowDate_Tmp, day_number, model);

		if (StringUtils.isNotBlank(promot_msg)) {
			setPromotMsg(promot_msg);
		}
		if (StringUtils.isNotBlank(title)) {
			SetViewUtils.setView(tvTitle, title);
		}
	}

	/**
	 * Same setup as the first constructor, without the rule panel.
	 */
	public SpecailCarTimePickerView(Context context, Calendar nowDate_Tmp,
			int day_number, String title, int model, String promot_msg,
			boolean isNeedNowUse) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.pickerview_time,
				contentContainer).setOnClickListener(null);

		btnSubmit = findViewById(R.id.btnSubmit);
		btnSubmit.setTag(TAG_SUBMIT);
		btnCancel = findViewById(R.id.btnCancel);
		btnCancel.setTag(TAG_CANCEL);
		btnSubmit.setOnClickListener(this);
		btnCancel.setOnClickListener(this);

		tvTitle = (TextView) findViewById(R.id.tvTitle);
		promot_tv = (TextView) findViewById(R.id.pickerview_time_promot_tv);
		promot_img = (ImageView) findViewById(R.id.pickerview_time_promot_img);
		View timepickerview = findViewById(R.id.timepicker);
		wheelTime = new SpecailCarWheelTime(timepickerview, isNeedNowUse);
		wheelTime.setPicker(nowDate_Tmp, day_number, model);

		if (StringUtils.isNotBlank(promot_msg)) {
			setPromotMsg(promot_msg);
		}
		if (StringUtils.isNotBlank(title)) {
			SetViewUtils.setView(tvTitle, title);
		}
	}

	public void setPromotMsg(String msg) {
		SetViewUtils.setVisible(promot_tv, true);
		SetViewUtils.setView(promot_tv, msg);
	}

	public void setPromotMsgTextColor(Context context, int colorResID) {
		promot_tv.setTextColor(ContextCompat.getColor(context, colorResID));
	}

	public void setPromotImg(int resid) {
		SetViewUtils.setVisible(promot_img, true);
		promot_img.setImageResource(resid);
	}

	public void setCyclic(boolean cyclic) {
		wheelTime.setCyclic(cyclic);
	}

	@Override
	public void onClick(View v) {
		String tag = (String) v.getTag();
		// Any tag other than cancel counts as submit. Exceptions from reading the wheels or from
		// the listener are printed, and the picker is still dismissed.
		if (tag.equals(TAG_CANCEL)) {
			dismiss();
		} else {
			if (timeSelectListener != null) {
				try {
					timeSelectListener.onTimeSelect(
							wheelTime.getShowValue(), wheelTime.getCodeDay());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			dismiss();
		}
	}

	/**
	 * Compares the preferred time with now plus 15 minutes. If it is earlier, the first of year,
	 * month, day, hour and minute where the limit is larger is raised by the difference, and the
	 * lower fields are left as they are. Example: limit 10:05 and choice 09:50 on the same day;
	 * hours differ first, so one hour is added, giving 10:50. Blank or unparsable input passes
	 * null to refreshTime.
	 */
	public void refreshChooseTime(int day_n, int model, String choose_time) {
		Calendar choose_cal = null;
		if (StringUtils.isNotBlank(choose_time)
				&& VeDate.strToDate(choose_time, "yyyy-MM-dd HH:mm") != null) {
			choose_cal = Calendar.getInstance();
			choose_cal.setTime(VeDate.strToDate(choose_time, "yyyy-MM-dd HH:mm"));

			Calendar current_cal = Calendar.getInstance();
			current_cal.add(Calendar.MINUTE, 15);
			if (!current_cal.after(choose_cal)) {
				// The choice is not earlier than the earliest time, so it is kept.
			} else if (current_cal.get(Calendar.YEAR) > choose_cal
					.get(Calendar.YEAR)) {
				int cha = current_cal.get(Calendar.YEAR)
						- choose_cal.get(Calendar.YEAR);
				choose_cal.add(Calendar.YEAR, cha);
			} else if (current_cal.get(Calendar.MONTH) > choose_cal
					.get(Calendar.MONTH)) {
				int cha = current_cal.get(Calendar.MONTH)
						- choose_cal.get(Calendar.MONTH);
				choose_cal.add(Calendar.MONTH, cha);
			} else if (current_cal.get(Calendar.DAY_OF_MONTH) > choose_cal
					.get(Calendar.DAY_OF_MONTH)) {
				int cha = current_cal.get(Calendar.DAY_OF_MONTH)
						- choose_cal.get(Calendar.DAY_OF_MONTH);
				choose_cal.add(Calendar.DAY_OF_MONTH, cha);
			} else if (current_cal.get(Calendar.HOUR_OF_DAY) > choose_cal
					.get(Calendar.HOUR_OF_DAY)) {
				int cha = current_cal.get(Calendar.HOUR_OF_DAY)
						- choose_cal.get(Calendar.HOUR_OF_DAY);
				choose_cal.add(Calendar.HOUR_OF_DAY, cha);
			} else if (current_cal.get(Calendar.MINUTE) > choose_cal
					.get(Calendar.MINUTE)) {
				int cha = current_cal.get(Calendar.MINUTE)
						- choose_cal.get(Calendar.MINUTE);
				choose_cal.add(Calendar.MINUTE, cha);
			}
		}
		// The wheels are rebuilt from the real current time, not from the 15-minute limit.
		wheelTime.refreshTime(
				Calendar.getInstance(), day_n, model, choose_cal);
	}

	public void setOnTimeSelectListener(OnTimeSelectListener timeSelectListener) {
		this.timeSelectListener = timeSelectListener;
	}

	public void setTitle(String title) {
		this.tvTitle.setText(title);
	}

	/**
	 * date is the wheels' display string and codeDay their day code, both read at submit.
	 */
	public interface OnTimeSelectListener {
		void onTimeSelect(String date, String codeDay);
	}

}
