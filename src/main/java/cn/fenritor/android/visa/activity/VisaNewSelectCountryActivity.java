/*
 * Lets the user pick a visa destination country. On the first resume it fetches the supported
 * groups from the server and adds one clickable row per group to island_layout. The checked
 * group's countries are sorted and shown in a list that the letter sidebar can scroll, and every
 * group's countries are written to the local database. Typing in the search field in the title bar
 * searches that database and shows the matches or a notice. The right title button hides the
 * keyboard if it is showing and otherwise closes the screen.
 */
package cn.fenritor.android.visa.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SortUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContactListSlidBar;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.visa.adapter.CountryList_adapter;
import cn.fenritor.android.visa.adapter.VisaSelectCountrySortCountryAdapter;
import cn.fenritor.android.visa.entity.SupportVisaCountry;
import cn.fenritor.android.visa.entity.SupportVisaIsland;
import cn.fenritor.android.visa.entity.VisaCountryContent;
import cn.fenritor.android.visa.fragment.VisaSelectCountryHistoryFragment;
import cn.fenritor.android.visa.response.SupportVisaCountryResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * Views marked with ViewInject are bound from this layout before initWidget runs, so initWidget
 * can use them directly.
 */
@ContentView(R.layout.visa_newselectcountry_layout)
public class VisaNewSelectCountryActivity extends BaseActivity {
	@ViewInject(R.id.visa_newselectcountry_topview)
	TopView topview;
	@ViewInject(R.id.visa_newselectcountry_history_layout)
	LinearLayout history_layout;
	@ViewInject(R.id.visa_newselectcountry_island_layout)
	LinearLayout island_layout;
	@ViewInject(R.id.visa_newselectcountry_hotvisa_layout)
	LinearLayout hotvisa_layout;
	@ViewInject(R.id.visa_newselectcountry_country_sidrbar)
	ContactListSlidBar slidBar;
	@ViewInject(R.id.visa_newselectcountry_country_slidrbar_index)
	TextView dialogView;
	@ViewInject(R.id.visa_newselectcountry_country_listview)
	ListView country_listView;
	@ViewInject(R.id.visa_newselectcountry_search_layout)
	LinearLayout search_layout;
	@ViewInject(R.id.visa_newselectcountry_search_listview)
	ListView search_listview;
	@ViewInject(R.id.visa_newselectcountry_notice_tv)
	TextView notice_tv;

	/**
	 * Created inside initTopView rather than injected, so it stays null until initTopView has run.
	 */
	ClearEditText editText;
	VisaSelectCountryHistoryFragment historyFragment;
	List<SupportVisaCountry> countries = new ArrayList<>();
	/**
	 * One inflated row per group, in the same order as the response list; refreshView matches
	 * views.get(i) to dzjh.get(i) by index.
	 */
	List<View> views = new ArrayList<>();
	VisaSelectCountrySortCountryAdapter countryAdapter;
	/**
	 * Set to false after the first request, so later resumes do not fetch again or append a second
	 * set of group rows.
	 */
	boolean isfirst = true;

	@Override
	public void initWidget() {
		initTopView();
		bindFragment();
		editText.addTextChangedListener(textWatcher);
		// Starts with the empty countries list; the list fills only when refreshCountryAdapter
		// calls update after the response arrives.
		countryAdapter = new VisaSelectCountrySortCountryAdapter(this, countries);
		country_listView.setAdapter(countryAdapter);
		slidBar.setTextView(dialogView);

	}

	@Override
	public void onResume() {
		super.onResume();
		if (isfirst) {
			doRequest();
			isfirst = false;
		}
	}

	List<VisaCountryContent> countryname;
	private CountryList_adapter adapter;
	TextWatcher textWatcher = new TextWatcher() {
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Whitespace-only input counts as blank and closes the search area; other input is
			// trimmed before the database search.
			if (StringUtils.isNotBlank(s.toString())) {
				SetViewUtils.setVisible(search_layout, true);
				countryname = VeDbUtils.searchVisaCountryBylike(s.toString().trim());
				if (!countryname.isEmpty()) {
					search_listview.setVisibility(View.VISIBLE);
					notice_tv.setVisibility(View.GONE);
					// A fresh adapter is built and attached on every text change that finds
					// matches.
					adapter = new CountryList_adapter(VisaNewSelectCountryActivity.this, countryname);
					search_listview.setAdapter(adapter);
				} else {
					search_listview.setVisibility(View.GONE);
					notice_tv.setVisibility(View.VISIBLE);
					notice_tv.setText("没有结果");
				}
			} else {
				SetViewUtils.setVisible(search_layout, false);
				search_listview.setVisibility(View.GONE);
				notice_tv.setVisibility(View.GONE);
			}
		}
	};

	/** 网络请求 */
	private void doRequest() {
		BaseRequest baseRequest = new BaseRequest();
		String applyxml = baseRequest.toXML();
		ProgressDialog d = new ProgressDialog(this, true);
		RequestForJson requestForJson = new RequestForJson(VeApplication.getAppTravelType());
		d.startNetWork(requestForJson.getVisaCountry(applyxml), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String result) {
				// An unsuccessful response shows the server's getRtp text, or the fixed failure
				// message when that text is null.
				SupportVisaCountryResponse response = PraseUtils.parseJson(result, SupportVisaCountryResponse.class);
				if (response.isSuccess()) {
					VeDbUtils.cleanHistory(SupportVisaCountry.class, 1);
					if (response.getDzjh() != null && !response.getDzjh().isEmpty()) {
						// Checking the first group means refreshView highlights it and its
						// countries are shown before the user clicks anything.
						response.getDzjh().get(0).setCheck(true);
						for (int i = 0; i < response.getDzjh().size(); i++) {
							addIsland(response.getDzjh().get(i));
						}
						refreshView(response.getDzjh());
						if (response.getDzjh().get(0).getGjjh() != null) {
							// The sort bounds are inclusive indices, so a group with 5 countries
							// is sorted over 0..4.
							SortUtils.quickVisaSortByList(response.getDzjh().get(0).getGjjh(), 0, response.getDzjh().get(0).getGjjh()
									.size() - 1);
						}
						// If the first group has no countries, refreshCountryAdapter returns early
						// and the list stays empty.
						refreshCountryAdapter(response.getDzjh().get(0).getGjjh());
						// 存入数据到数据库
						for (int i = 0; i < response.getDzjh().size(); i++) {
							VeDbUtils.visaInsertOrUpdateData(response.getDzjh().get(i).getGjjh());
						}
					}
				} else {
					ToastUtils.Toast_default(response.getRtp() == null ? "获取国家数据失败！" : response.getRtp());
				}
				// The return value is null on both branches.
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog d) {
				ToastUtils.Toast_default("网络异常请重试！");
			}
		});
	}

	private void addIsland(SupportVisaIsland supportVisaIsland) {
		// Inflated with no parent, so the row's styling and click handling are applied later by
		// refreshView.
		View view = View.inflate(this, R.layout.visa_selectcountry_sortisland_item, null);
		TextView name_tv = (TextView) view.findViewById(R.id.visa_selectcountry_sortisland_tv);
		SetViewUtils.setView(name_tv, supportVisaIsland.getSszm());
		views.add(view);
		island_layout.addView(view);
	}

	/**
	 * Repaints every group row from its check flag and rebinds its click listener. It needs dzjh
	 * to have at least as many entries as views, in the same order.
	 */
	private void refreshView(final List<SupportVisaIsland> dzjh) {
		if (views == null || views.isEmpty()) {
			return;
		}
		for (int i = 0; i < views.size(); i++) {
			View view = views.get(i);
			LinearLayout rootview = (LinearLayout) view.findViewById(R.id.visa_selectcountry_select_layout);
			ImageView blue_img = (ImageView) view.findViewById(R.id.visa_selectcountry_select_img);
			TextView name_tv = (TextView) view.findViewById(R.id.visa_selectcountry_sortisland_tv);
			final SupportVisaIsland dzdx = dzjh.get(i);
			if (dzdx.isCheck()) {
				SetViewUtils.setVisible(blue_img, true);
				rootview.setBackgroundResource(R.color.white);
				name_tv.setTextColor(getResources().getColor(R.color.topview_bg));
			} else {
				SetViewUtils.setVisible(blue_img, false);
				rootview.setBackgroundResource(R.color.light_grey_bg);
				name_tv.setTextColor(getResources().getColor(R.color.text_dark_gray));
			}
			final int position = i;
			rootview.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A click on the row that is already checked does nothing. Otherwise the
					// clicked group becomes the only checked one and the rows are repainted.
					if (!dzdx.isCheck()) {
						dzdx.setCheck(true);
						if (dzdx.getGjjh() != null) {
							SortUtils.quickVisaSortByList(dzdx.getGjjh(), 0, dzdx.getGjjh().size() - 1);
						}
						// If the clicked group's country list is null or empty, the highlight
						// still moves but the list keeps the previous group's countries.
						refreshCountryAdapter(dzdx.getGjjh());
						for (int j = 0; j < dzjh.size(); j++) {
							if (j != position) {
								dzjh.get(j).setCheck(false);
							}
						}
						refreshView(dzjh);
					}
				}
			});
		}
	}

	public void refreshCountryAdapter(List<SupportVisaCountry> selectCountries) {
		if (selectCountries == null || selectCountries.isEmpty()) {
			return;
		}
		countryAdapter.update(selectCountries);
		// The sidebar listener is set again on every successful update and replaces the previous
		// one; it always reads countryAdapter, which is never reassigned.
		slidBar.setOnTouchingLetterChangedListener(new ContactListSlidBar.OnTouchingLetterChangedListener() {

			public void onTouchingLetterChanged(String s) {
				// 该字母首次出现的位置
				int position = countryAdapter.getPositionForSection(s.charAt(0));
				if (position != -1) {
					country_listView.setSelection(position);
				}

			}
		});
	}

	private void bindFragment() {
		historyFragment = new VisaSelectCountryHistoryFragment();
		// The history fragment replaces whatever is in history_layout, so history_layout acts as
		// the fragment's container.
		getSupportFragmentManager().beginTransaction().replace(R.id.visa_newselectcountry_history_layout, historyFragment).commit();

	}

	/*** 初始化顶部搜索栏 */
	private void initTopView() {
		View view = View.inflate(this, R.layout.visa_selectcountry_topview_layout, null);
		editText = (ClearEditText) view.findViewById(R.id.visa_selectvcountry_edit);
		editText.setFocusable(true);
		// After 1000 ms the keyboard is requested for editText. The TimerTask runs on the Timer's
		// own background thread, not the UI thread.
		Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(
						Context.INPUT_METHOD_SERVICE);
				inputManager.showSoftInput(editText, 0);
			}
		}, 1000);
		topview.addTitleView(view);
		topview.setRighttext("取消");
		topview.setDobutton(new TopView.Dobutton() {
			@Override
			public void execute() {
				// While the keyboard is showing, the first tap only hides it, and also closes the
				// search area if the field is empty. The screen closes on a tap made when the
				// keyboard is hidden.
				if (isSoftShowing()) {
					hideSoftInput(editText);
					if (TextUtils.isEmpty(editText.getText())) {
						SetViewUtils.setVisible(search_layout, false);
					}
				} else {
					finish();
				}
			}
		});
	}

	/**
	 * Returns true only when the touch falls outside the ClearEditText's bounds in window
	 * coordinates, and it sets editText's focusability to match. The comparisons are strict, so a
	 * view at left 20 with width 300 has right 320, and x = 20 counts as outside.
	 */
	public boolean isShouldHideInput(View v, MotionEvent event) {
		if (v != null && (v instanceof ClearEditText)) {
			int[] leftTop = { 0, 0 };
			v.getLocationInWindow(leftTop);
			int left = leftTop[0], top = leftTop[1], bottom = top + v.getHeight(), right = left + v.getWidth();
			if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
				// 点击ClearEditText的事件，不隐藏输入法
				editText.setFocusable(true);
				return false;
			} else {
				editText.setFocusable(false);
				return true;
			}
		}
		return false;
	}

	public void hideSoftInput(EditText input_email) {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// The hide call is skipped when the input method manager reports it is not active.
		if (imm.isActive()) {
			imm.hideSoftInputFromWindow(input_email.getWindowToken(), 0);
		}
	}

	/**
	 * Treats the gap between the decor view height and the bottom of the visible frame, less the
	 * navigation bar height, as a showing keyboard.
	 */
	private boolean isSoftShowing() {
		// 获取当前屏幕的大小
		int screenHeight = getWindow().getDecorView().getHeight();
		// 获取View可见区域的大小
		Rect rect = new Rect();
		getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
		// Example: a decor height of 1920 with rect.bottom at 1800 and a 120 navigation bar gives
		// 0, so no keyboard. With rect.bottom at 1000 it gives 920 - 120 = 800, so a keyboard is
		// showing.
		int heightDifference = screenHeight - rect.bottom;
		// Below API 17 no bar height is subtracted, so any bottom gap is treated as a keyboard.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			heightDifference -= getSoftButtonsBarHeight();
		}
		return heightDifference != 0;
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	private int getSoftButtonsBarHeight() {
		DisplayMetrics metrics = new DisplayMetrics();
		// 这个方法获取可能不是真实屏幕的高度
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// getMetrics reports the height apps can use, which leaves out the system navigation bar.
		int usableHeight = metrics.heightPixels;
		// 获取当前屏幕的真实高度
		getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
		int realHeight = metrics.heightPixels;
		// Example: a real height of 1920 and a usable height of 1800 gives a 120-pixel bar; when
		// the two are equal the result is 0.
		if (realHeight > usableHeight) {
			return realHeight - usableHeight;
		} else {
			return 0;
		}
	}
}
