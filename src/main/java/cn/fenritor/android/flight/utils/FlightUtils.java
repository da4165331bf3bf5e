package cn.fenritor.android.flight.utils;

import android.text.TextUtils;

import cn.fenritor.android.cache.flightcache.CacheFlightB2GData;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Display helpers of the flight screens: dates, prices, discounts, seat counts, cabin names and the
 * check-in code names.
 */
public class FlightUtils {

	private static FlightUtils flightUtils = null;

	private static final String[] WEEKS = { "周日", "周一", "周二", "周三", "周四", "周五", "周六" };

	/**
	 * Lazy singleton without synchronization; meant to be reached from the UI thread only.
	 */
	public static FlightUtils getInstance() {
		if (flightUtils == null) {
			flightUtils = new FlightUtils();
		}
		return flightUtils;
	}

	/**
	 * Same as the six-argument form with single-digit months and days.
	 */
	public String formatDateShwo(String date, String format, boolean isshowyear, boolean isshowweek, boolean isshowday) {
		return formatDateShwo(date, format, isshowyear, isshowweek, isshowday, false);
	}

	/**
	 * Formats a date read with the given pattern for display, e.g. "2020-05-01" with pattern
	 * "yyyy-MM-dd" gives "5月1日 周五", or "2020年5月1日 周五" with the year.
	 *
	 * @param isshowyear  put the year in front ("2020年")
	 * @param isshowweek  add the weekday after the date ("周五")
	 * @param isshowday   show "今天", "明天" or "后天" in place of the weekday for the next three days
	 * @param istwodigits write month and day with two digits ("05月01日")
	 * @return the formatted text; a date that cannot be read is returned as it came, null as ""
	 */
	public String formatDateShwo(String date, String format, boolean isshowyear, boolean isshowweek, boolean isshowday,
			boolean istwodigits) {
		if (TextUtils.isEmpty(date)) {
			return "";
		}
		Date d;
		try {
			SimpleDateFormat sdf = new SimpleDateFormat(TextUtils.isEmpty(format) ? "yyyy-MM-dd" : format, Locale.CHINA);
			sdf.setLenient(false);
			d = sdf.parse(date.trim());
		} catch (ParseException e) {
			return date;
		}
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(d);
		StringBuilder sb = new StringBuilder();
		if (isshowyear) {
			sb.append(calendar.get(Calendar.YEAR)).append("年");
		}
		int month = calendar.get(Calendar.MONTH) + 1;
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		sb.append(istwodigits && month < 10 ? "0" + month : String.valueOf(month)).append("月");
		sb.append(istwodigits && day < 10 ? "0" + day : String.valueOf(day)).append("日");
		String dayname = isshowday ? getDayName(calendar) : null;
		if (dayname != null) {
			sb.append(" ").append(dayname);
		} else if (isshowweek) {
			sb.append(" ").append(WEEKS[calendar.get(Calendar.DAY_OF_WEEK) - 1]);
		}
		return sb.toString();
	}

	/**
	 * "今天", "明天" or "后天" when the day is 0, 1 or 2 days from today; otherwise null.
	 */
	private String getDayName(Calendar day) {
		Calendar today = Calendar.getInstance();
		today.set(Calendar.HOUR_OF_DAY, 0);
		today.set(Calendar.MINUTE, 0);
		today.set(Calendar.SECOND, 0);
		today.set(Calendar.MILLISECOND, 0);
		long diff = (day.getTimeInMillis() - today.getTimeInMillis()) / (24L * 60 * 60 * 1000);
		if (day.getTimeInMillis() < today.getTimeInMillis()) {
			return null;
		}
		if (diff == 0) {
			return "今天";
		} else if (diff == 1) {
			return "明天";
		} else if (diff == 2) {
			return "后天";
		}
		return null;
	}

	/**
	 * Price without trailing zeros, e.g. 850.0 gives "850", 850.50 gives "850.5" and 0 gives "0".
	 */
	public static String formatPrice(double price) {
		BigDecimal decimal = new BigDecimal(String.valueOf(price)).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros();
		if (decimal.signum() == 0) {
			return "0";
		}
		return decimal.toPlainString();
	}

	/**
	 * Discount text from a percentage of the full fare, e.g. 85 gives "8.5折", 50 gives "5折"; 100
	 * or more gives "全价".
	 */
	public static String controrDiscountShow(double discount) {
		if (discount >= 100) {
			return "全价";
		}
		BigDecimal zhe = new BigDecimal(String.valueOf(discount)).divide(new BigDecimal("10")).setScale(1,
				BigDecimal.ROUND_HALF_UP).stripTrailingZeros();
		return zhe.toPlainString() + "折";
	}

	/**
	 * Text for the seats left on an international cabin: "A" or more than 9 seats gives "座位充足",
	 * a number n gives "剩n张", anything else "".
	 */
	public String fromatSeatNum(String seatnum) {
		if (TextUtils.isEmpty(seatnum)) {
			return "";
		}
		if ("A".equalsIgnoreCase(seatnum.trim())) {
			return "座位充足";
		}
		try {
			int num = Integer.parseInt(seatnum.trim());
			if (num > 9) {
				return "座位充足";
			}
			return num > 0 ? "剩" + num + "张" : "";
		} catch (NumberFormatException e) {
			return "";
		}
	}

	/**
	 * Name of a cabin category code: the sale categories 1001 特价舱 and 2001 特惠舱, the grades 3001
	 * 经济舱, 4001 明珠舱, 5001 公务舱 and 6001 头等舱 (as in CacheFlightB2GData.cabinItems), and the
	 * letter grades Y/E, W, C/J and F. Any other value, such as a name the server already gives,
	 * is returned as is.
	 */
	public String getFlightCabName(String cabcode) {
		if (TextUtils.isEmpty(cabcode)) {
			return "";
		}
		String code = cabcode.trim().toUpperCase(Locale.US);
		if ("1001".equals(code)) {
			return "特价舱";
		} else if ("2001".equals(code)) {
			return "特惠舱";
		}
		for (int i = 0; i < CacheFlightB2GData.cabinItems_key.length; i++) {
			if (CacheFlightB2GData.cabinItems_key[i].equals(code)) {
				return CacheFlightB2GData.cabinItems[i];
			}
		}
		if ("Y".equals(code) || "E".equals(code)) {
			return "经济舱";
		} else if ("W".equals(code)) {
			return "超级经济舱";
		} else if ("C".equals(code) || "J".equals(code)) {
			return "公务舱";
		} else if ("F".equals(code)) {
			return "头等舱";
		}
		return cabcode;
	}

	/**
	 * Name of a check-in document type: NI 身份证, PP 护照, ID 其他证件, TN 票号.
	 */
	public String fromatFlightCardType(String itp) {
		if ("NI".equals(itp)) {
			return "身份证";
		} else if ("PP".equals(itp)) {
			return "护照";
		} else if ("ID".equals(itp)) {
			return "其他证件";
		} else if ("TN".equals(itp)) {
			return "票号";
		}
		return itp == null ? "" : itp;
	}

	/**
	 * Status name of a check-in order: "1" 待值机, "2" 已值机, "3" 已取消; a value that is already a
	 * name is returned as is.
	 */
	public String getCheckInListStatusName(String cst) {
		if ("1".equals(cst)) {
			return "待值机";
		} else if ("2".equals(cst)) {
			return "已值机";
		} else if ("3".equals(cst)) {
			return "已取消";
		}
		return cst == null ? "" : cst;
	}

	/**
	 * Check-in state of a flight fetched from the airline: only "1" can be checked in.
	 */
	public String getCheckInFlightCodeName(String zjzt) {
		if ("1".equals(zjzt)) {
			return "可值机";
		} else if ("2".equals(zjzt)) {
			return "已值机";
		}
		return "暂不可值机";
	}

	/**
	 * True when at least one screen result is non-blank, i.e. a filter is set.
	 */
	public boolean booleanIsIfFilter(List<String> screenResaultList) {
		if (screenResaultList == null || screenResaultList.isEmpty()) {
			return false;
		}
		for (int i = 0; i < screenResaultList.size(); i++) {
			String screenresault = screenResaultList.get(i);
			if (screenresault != null && !TextUtils.isEmpty(screenresault.trim())) {
				return true;
			}
		}
		return false;
	}
}
