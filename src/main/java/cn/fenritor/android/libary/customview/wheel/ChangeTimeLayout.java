/*
 * Shows a date bar with previous-day and next-day arrows around a date label that opens a calendar
 * screen. The shown date is kept in textContent and is held between minDate and maxDate, which
 * default to today and ninety days ahead. Each arrow step moves the date by one day, updates the
 * label, calls the matching DoButton listener and recolours the arrows through refreshArrowView. A
 * date picked in the calendar comes back only when the host activity passes its result to
 * onActivityResult_2.
 */
package cn.fenritor.android.libary.customview.wheel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CalendarActivity;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.vip.ui.gzby.R;

import org.apache.commons.lang.StringUtils;

public class ChangeTimeLayout extends LinearLayout{

	public static final int SELECTDATE = 10;
	/**
	 * Extras key under which the calendar returns the picked date.
	 */
	private static final String CHOOSE_DATE = "CHOOSE_DATE";
	TextView train_list_pre_day,train_list_last_day;
	Context context;
	LinearLayout train_list_date;
	TextView train_list_date_value;
	private DoButton preButton;
	private DoButton lastButton;
	String textContent;
	String maxDate;
	String minDate;
	/**
	 * Sets up no children or listeners; only the AttributeSet constructor inflates the layout and
	 * stores the context.
	 */
	public ChangeTimeLayout(Context context) {
		super(context);
	}

	public ChangeTimeLayout(Context context,AttributeSet attrs) {
		super(context,attrs);
		this.context = context;
        TypedArray a=context.obtainStyledAttributes(attrs,R.styleable.ChangeTimeLayout);
        // The optional textContent attribute gives the starting date. When it is blank, no date is
        // shown until setTextContent is called.
        textContent = a.getString(R.styleable.ChangeTimeLayout_textContent);
        initData();
	}

	private void initData() {
		View view = LayoutInflater.from(context).inflate(R.layout.change_time_layout, this);
		train_list_pre_day = (TextView) view.findViewById(R.id.train_list_pre_day);
		train_list_last_day = (TextView) view.findViewById(R.id.train_list_last_day);
		train_list_date = (LinearLayout) view.findViewById(R.id.train_list_date);
		train_list_date_value = (TextView) view.findViewById(R.id.train_list_date_value);
		minDate = VeDate.getStringDateShort();
		maxDate = VeDate.getNextDay(VeDate.getStringDateShort(),"90");
		if(StringUtils.isNotBlank(textContent)){
			setTextContent(textContent);
		}
		train_list_pre_day.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(StringUtils.isNotBlank(textContent)){
					// A getTwoDay result of "0" means the date already equals minDate, so the step
					// back is refused. For example, one day after minDate the click steps to
					// minDate, and the refresh then greys the left arrow.
					if(!"0".equals(VeDate.getTwoDay(textContent,minDate))){
					textContent = VeDate.getNextDay(textContent,"-1");
					SetViewUtils.setView(train_list_date_value, VeDate.getTrainDate(textContent, false));
					if(preButton!=null){
						preButton.execute(textContent);
					}
					}
				refreshArrowView();
				}
			}
		});
		
		train_list_last_day.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(StringUtils.isNotBlank(textContent)){
					// Compares both dates as day offsets from today and steps forward only while
					// the date is earlier than maxDate. For example, with maxDate at today+90 and
					// the date at today+89, 90 > 89 allows one more step.
					if(Integer.parseInt(VeDate.getTwoDay(maxDate,VeDate.getStringDateShort()))>Integer.parseInt(VeDate.getTwoDay(textContent,VeDate.getStringDateShort()))){
						textContent = VeDate.getNextDay(textContent,"1");
						SetViewUtils.setView(train_list_date_value, VeDate.getTrainDate(textContent, false));
						if(lastButton!=null){
							lastButton.execute(textContent);
						}
					}
				refreshArrowView();
				}
			}
		});
		
		train_list_date.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Casts the context to Activity, so the layout must sit in an Activity. The
				// current date and both bounds are passed along as extras.
				Intent intent = new Intent(context,CalendarActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("DATE", textContent);
				bundle.putString("minDate", minDate);
				bundle.putString("maxDate", maxDate);
				bundle.putBoolean("IS_CON_END", true);
				intent.putExtras(bundle);
				((Activity) context).startActivityForResult(intent, SELECTDATE);
			}
		});
	}

	/**
	 * 根据控件内容时间和最值判断箭头可点击性
	 */
	private void refreshArrowView() {
		// Greys the left arrow at minDate and the right arrow at or past maxDate, and makes both
		// white otherwise. Because minDate is checked first, it wins if both limits apply at once.
		if ("0".equals(VeDate.getTwoDay(textContent,minDate))) {

			setDayAfterView(false);
			setDayRightView(true);
		} else if(Integer.parseInt(VeDate.getTwoDay(maxDate,VeDate.getStringDateShort()))<=Integer.parseInt(VeDate.getTwoDay(textContent,VeDate.getStringDateShort()))) {
			setDayAfterView(true);
			setDayRightView(false);
		} else {
			setDayAfterView(true);
			setDayRightView(true);
		}
	}
	/**
	 * 设置左箭头颜色状态
	 */
	private void setDayAfterView(boolean dayAfterView) {
		if (dayAfterView) {
			train_list_pre_day.setTextColor(getResources().getColor(R.color.white));
		} else {
			train_list_pre_day.setTextColor(getResources().getColor(R.color.blue_grey_text_colot));
		}
	}
	/**
	 * 设置右箭头颜色状态
	 */
	private void setDayRightView(boolean dayRightView) {
		if (dayRightView) {
			train_list_last_day.setTextColor(getResources().getColor(R.color.white));
		} else {
			train_list_last_day.setTextColor(getResources().getColor(R.color.blue_grey_text_colot));
		}
	}
	
	public void setTextContent(String textContent){
		this.textContent = textContent;
		SetViewUtils.setView(train_list_date_value, VeDate.getTrainDate(textContent, false));
		refreshArrowView();
	}
	/**
	 * 点击left对外接口
	 */
	public void setPreButton(DoButton preButton){
		this.preButton = preButton;
	}
	/**
	 * 点击right对外接口
	 */
	public void setLastButton(DoButton lastButton){
		this.lastButton = lastButton;
	}
	
	public void setMaxDate(String maxDate){
		this.maxDate =  maxDate;
		refreshArrowView();
	}
	
	public void setMinDate(String minDate){
		this.minDate =  minDate;
		refreshArrowView();
	}

	/**
	 * 点击进入日历后回调接口
	 */
	public String onActivityResult_2(int requestCode, int resultCode,
			Intent data) {
		// A View gets no activity results itself, so the host must pass its own onActivityResult
		// arguments here. resultCode is not checked, and any other request code or null data
		// returns an empty string.
		if (data != null && requestCode == SELECTDATE) {
			textContent = data.getExtras().getString(CHOOSE_DATE);
			SetViewUtils.setView(train_list_date_value, VeDate.getTrainDate(textContent, false));
			refreshArrowView();
			return textContent;
		}
		return "";
	}
	/**
	 * 对外暴露接口
	 */
	public interface DoButton{
		void execute(String content);
	}
}
