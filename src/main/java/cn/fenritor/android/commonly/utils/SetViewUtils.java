package cn.fenritor.android.commonly.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.util.Calendar;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.entity.AddressAreaInfo;
import cn.fenritor.android.commonly.entity.AddressCityInfo;
import cn.fenritor.android.commonly.entity.AddressProvinceInfo;
import cn.fenritor.android.commonly.entity.b2gentity.Rank;
import cn.fenritor.android.commonly.response.B2GResponse.GetMemberRanksResponse;
import cn.fenritor.android.flight.inter.PassengerCountChooseaInterface;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.wheel.CityPickerView;
import cn.fenritor.android.libary.customview.wheel.SpecailCarTimePickerView;
import cn.fenritor.android.libary.customview.wheel.TimePickerView;
import cn.fenritor.android.libary.customview.wheel.view.FlightPassengerCountChoosePickerView;
import cn.fenritor.vip.ui.gzby.R;

import com.bumptech.glide.Glide;

import org.apache.commons.lang.StringUtils;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Small helpers that fill views: text, hint, colour, visibility, images by resource name, the
 * member's head image, and the shared pickers (date, special-car time, area, passenger count).
 */
public class SetViewUtils {

	/** Sets the text; a null value shows as empty. */
	public static void setView(TextView view, String value) {
		if (view != null) {
			view.setText(value == null ? "" : value);
		}
	}

	public static void setHint(TextView view, String value) {
		if (view != null) {
			view.setHint(value == null ? "" : value);
		}
	}

	/** colorId is a colour resource. */
	public static void setTextColor(Activity activity, TextView view, int colorId) {
		if (view != null) {
			view.setTextColor(activity.getResources().getColor(colorId));
		}
	}

	/** true shows the view, false removes it from the layout (GONE). */
	public static void setVisible(View view, boolean isVisible) {
		if (view != null) {
			view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
		}
	}

	/** visibility is one of View.VISIBLE, View.INVISIBLE, View.GONE. */
	public static void setVisible(View view, int visibility) {
		if (view != null) {
			view.setVisibility(visibility);
		}
	}

	/** Shows the view sliding up from its bottom edge, or hides it sliding down. */
	public static void setVisibleAnimal(final LinearLayout view, boolean isVisible) {
		if (view == null) {
			return;
		}
		if (isVisible) {
			if (view.getVisibility() != View.VISIBLE) {
				view.setVisibility(View.VISIBLE);
				TranslateAnimation show = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
						Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
				show.setDuration(300);
				view.startAnimation(show);
			}
		} else if (view.getVisibility() == View.VISIBLE) {
			TranslateAnimation hide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
					Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
			hide.setDuration(300);
			hide.setAnimationListener(new Animation.AnimationListener() {
				public void onAnimationStart(Animation animation) {
				}

				public void onAnimationRepeat(Animation animation) {
				}

				public void onAnimationEnd(Animation animation) {
					view.setVisibility(View.GONE);
				}
			});
			view.startAnimation(hide);
		}
	}

	/** Shows the image resource resId (a mipmap or drawable id). */
	public static void setImageViewBg(Activity activity, ImageView view, int resId) {
		if (view != null) {
			view.setImageDrawable(activity.getResources().getDrawable(resId));
		}
	}

	/**
	 * The id of the image resource with this name (mipmap first, then drawable), 0 when the app has
	 * none.
	 */
	public static int getResourceName(String name) {
		Context context = VeApplication.getAppContext();
		int id = context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
		if (id == 0) {
			id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
		}
		return id;
	}

	/** Shows the image resource called iconName ("air_line_" + airline code); nothing when missing. */
	public static void set_img_icon(Activity activity, ImageView view, String iconName) {
		int id = getResourceName(iconName);
		if (view != null && id != 0) {
			view.setImageResource(id);
		}
	}

	/** Shows the airline logo of the lower-case two letter airline code. */
	public static void set_img_icon_flight(Activity activity, ImageView view, String code) {
		set_img_icon(activity, view, "air_line_" + code);
	}

	/**
	 * Shows the image resource called name (in lower case, as resource names are: "visa_JPN" shows
	 * visa_jpn), decoded at a reduced size when it is larger than the view's screen, so long lists
	 * of flags do not run out of memory.
	 */
	public static void set_img_BitmapCompress(Activity activity, ImageView view, String name) {
		int id = getResourceName(name.toLowerCase());
		if (view == null || id == 0) {
			return;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(activity.getResources(), id, options);
		int width = ScreenUtils.getScreenWidth(activity);
		int sample = 1;
		while (width > 0 && options.outWidth / (sample * 2) >= width / 2) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), id, options);
		if (bitmap != null) {
			view.setImageBitmap(bitmap);
		} else {
			view.setImageResource(id);
		}
	}

	/**
	 * The logged-in member's head: the local copy saved under HEAD_NAME_B2C/HEAD_NAME_B2G for the
	 * current travel type, else the member's head address, else the default head.
	 */
	public static void setHeadBg(ImageView view) {
		String path = SharedPreferencesUtils.get("HEAD_NAME_" + VeApplication.getAppTravelType());
		if (StringUtils.isNotBlank(path) && new File(path).exists()) {
			setHeadBg(view, path);
		} else if (CacheLoginMemberInfo.getVipMember() != null
				&& StringUtils.isNotBlank(CacheLoginMemberInfo.getVipMember().getYhtx())) {
			Glide.with(view.getContext()).load(CacheLoginMemberInfo.getVipMember().getYhtx())
					.placeholder(R.mipmap.ic_headimage).error(R.mipmap.ic_headimage).into(view);
		} else {
			view.setImageResource(R.mipmap.ic_headimage);
		}
	}

	public static void setHeadBg(ImageView view, int resId) {
		view.setImageResource(resId);
	}

	/** Shows the image file at path. */
	public static void setHeadBg(ImageView view, String path) {
		Bitmap bitmap = BitmapFactory.decodeFile(path);
		if (bitmap != null) {
			view.setImageBitmap(bitmap);
		} else {
			view.setImageResource(R.mipmap.ic_headimage);
		}
	}

	/** Downloads the head image at url into the file savePath (in the background). */
	public static void saveHeadImg(String url, String savePath) {
		if (StringUtils.isBlank(url) || StringUtils.isBlank(savePath)) {
			return;
		}
		RequestParams params = new RequestParams(url);
		params.setSaveFilePath(savePath);
		params.setAutoRename(false);
		x.http().get(params, new Callback.CommonCallback<File>() {
			public void onSuccess(File result) {
				LogUtils.e("head image saved: " + result);
			}

			public void onError(Throwable ex, boolean isOnCallback) {
				LogUtils.e("head image not saved: " + ex);
			}

			public void onCancelled(CancelledException cex) {
			}

			public void onFinished() {
			}
		});
	}

	/**
	 * Shows the name of the employee rank rankCode from the ranks cached at start-up (EMP_BRANKS);
	 * nothing is shown when the code is not among them.
	 */
	public static void setEmpBrankShow(TextView view, FragmentActivity activity, String rankCode) {
		GetMemberRanksResponse ranks = SharedPreferencesUtils.getObject("EMP_BRANKS", GetMemberRanksResponse.class);
		if (ranks != null && ranks.getZjjh() != null) {
			for (Rank rank : ranks.getZjjh()) {
				if (rank != null && rankCode != null && rankCode.equals(rank.getZjbh())) {
					setView(view, rank.getZjmc());
					return;
				}
			}
		}
	}

	/**
	 * Date picker. The year wheel runs from this year + startYear to this year + endYear; date
	 * (yyyy-MM-dd, blank for today) is preselected. It is shown at once when isShow.
	 */
	public static TimePickerView showDateChooseDialog(Activity activity, TimePickerView.Type type, String title, String date,
			int startYear, int endYear, boolean isCyclic, TimePickerView.OnTimeSelectListener listener, boolean isShow) {
		TimePickerView picker = new TimePickerView(activity, type);
		int year = Calendar.getInstance().get(Calendar.YEAR);
		picker.setRange(year + startYear, year + endYear);
		if (StringUtils.isNotBlank(date) && VeDate.strToDate(date) != null) {
			picker.setTime(VeDate.strToDate(date));
		} else {
			picker.setTime(Calendar.getInstance().getTime());
		}
		picker.setCyclic(isCyclic);
		picker.setCancelable(true);
		if (StringUtils.isNotBlank(title)) {
			picker.setTitle(title);
		}
		picker.setOnTimeSelectListener(listener);
		if (isShow) {
			picker.show();
		}
		return picker;
	}

	public static TimePickerView showDateChooseDialog(Activity activity, TimePickerView.Type type, String title, String date,
			int startYear, int endYear, boolean isCyclic, TimePickerView.OnTimeSelectListener listener) {
		return showDateChooseDialog(activity, type, title, date, startYear, endYear, isCyclic, listener, true);
	}

	/** years < 0: from that many years back to this year; years > 0: from this year on. */
	public static TimePickerView showDateChooseDialog(Activity activity, TimePickerView.Type type, String title, String date,
			int years, boolean isCyclic, TimePickerView.OnTimeSelectListener listener) {
		return showDateChooseDialog(activity, type, title, date, Math.min(years, 0), Math.max(years, 0), isCyclic, listener, true);
	}

	/** Special-car time picker over the next dayNumber days, with the "now" choice. */
	public static SpecailCarTimePickerView showSpecailCarTimeChooseDialog(FragmentActivity activity, String title, int dayNumber,
			int model, String promotMsg, boolean isShow, SpecailCarTimePickerView.OnTimeSelectListener listener) {
		return showSpecailCarTimeChooseDialog(activity, true, title, dayNumber, model, promotMsg, isShow, listener);
	}

	public static SpecailCarTimePickerView showSpecailCarTimeChooseDialog(FragmentActivity activity, boolean isNeedNowUse, String title,
			int dayNumber, int model, String promotMsg, boolean isShow, SpecailCarTimePickerView.OnTimeSelectListener listener) {
		SpecailCarTimePickerView picker = new SpecailCarTimePickerView(activity, Calendar.getInstance(), dayNumber, title, model,
				promotMsg, isNeedNowUse);
		picker.setOnTimeSelectListener(listener);
		if (isShow) {
			picker.show();
		}
		return picker;
	}

	/** The same picker with the booking-rule panel shown when isShowRule. */
	public static SpecailCarTimePickerView showSpecailCarTimeChooseDialog(boolean isShowRule, FragmentActivity activity, String title,
			int dayNumber, int model, String promotMsg, boolean isShow, SpecailCarTimePickerView.OnTimeSelectListener listener) {
		SpecailCarTimePickerView picker = new SpecailCarTimePickerView(activity, isShowRule, Calendar.getInstance(), dayNumber, title,
				model, promotMsg);
		picker.setOnTimeSelectListener(listener);
		if (isShow) {
			picker.show();
		}
		return picker;
	}

	/** Province/city/area picker preset to the given ones (flag as CityPickerView takes it). */
	public static CityPickerView ShowProvinceCityAreaChooseDialog(int flag, Activity activity, String title,
			AddressProvinceInfo province, AddressCityInfo city, AddressAreaInfo area,
			CityPickerView.OnCityChoosedDoSubmitListener listener) {
		CityPickerView picker = new CityPickerView(flag, activity, province, city, area);
		picker.setOnCityChoosedDoSubmitListener(listener);
		// flag 0 lets the user choose; otherwise the region given is reported back as found.
		if (flag == 0) {
			picker.show();
		} else {
			picker.setdefaultChooseData();
		}
		return picker;
	}

	public static FlightPassengerCountChoosePickerView showFlightInternationalPassengerCountChoose(FragmentActivity activity,
			int adultCount, int childrenCount, int babyCount, PassengerCountChooseaInterface chooseInterface) {
		FlightPassengerCountChoosePickerView picker = new FlightPassengerCountChoosePickerView(activity, adultCount, childrenCount,
				babyCount);
		picker.setInterface(chooseInterface);
		picker.show();
		return picker;
	}
}
