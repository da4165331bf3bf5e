/*
 * Plain JUnit checks, with no Android runtime, of the static helpers for dates, exact price
 * arithmetic, price, phone and card display, input validation, pinyin and MD5, each pinned by
 * concrete values.
 */
package cn.fenritor.android.commonly.utils;

import org.junit.Test;

import cn.fenritor.android.commonly.entity.commonentity.Md5Encrypt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The rules the booking screens rest on, as plain Java: dates, price sums and shown prices, input checks, pinyin, signing. */
public class CommonRulesTest {

    @Test
    public void datesCountDaysAcrossMonthsAndYears() {
        // Day offsets are passed as strings and roll over month and year ends. 2026 is not a leap
        // year, so 02-28 plus one day is 03-01.
        assertEquals("2026-03-01", VeDate.getNextDay("2026-02-28", "1"));
        assertEquals("2025-12-31", VeDate.getNextDay("2026-01-01", "-1"));
        // 2024 is a leap year, so one month after 01-29 lands on 02-29 itself.
        assertEquals("2024-02-29", VeDate.getNextMonthShort("2024-01-29", 1));
        // getTwoDay takes the later date first and returns a string: 12-30 to 01-02 is 3 days.
        // getDays, with the dates the other way round, gives the int -3.
        assertEquals("3", VeDate.getTwoDay("2026-01-02", "2025-12-30"));
        assertEquals(-3, VeDate.getDays("2025-12-30", "2026-01-02"));
        // an age counts a year only once the birthday is reached
        assertEquals("35", VeDate.getTwoYear("2026-03-06", "1990-03-07"));
        assertEquals("36", VeDate.getTwoYear("2026-03-07", "1990-03-07"));
        // the stay's range holds its ends only when asked to
        assertTrue(VeDate.checkDateInScope("2026-05-01", "2026-05-03", "2026-05-03"));
        assertFalse(VeDate.checkDateInScope("2026-05-01", "2026-05-03", "2026-05-03", 0));
        assertFalse(VeDate.checkDateInScope("2026-05-01", "2026-05-03", "2026-05-04"));
        assertTrue(VeDate.CheckDates("2026-05-01", "2026-05-01"));
        assertFalse(VeDate.compareTime("2026-05-01", "2026-05-01"));
        assertEquals("105", VeDate.getTwoDayTypeMin("2026-05-01 10:15", "2026-05-01 08:30"));
        assertEquals("05月01日 周五", VeDate.getHotelDate("2026-05-01", false));
        // With these flags the day word starts at index 7, after the 7 characters of a date like
        // 05月01日 and a space. For today's date that word is 今天.
        assertEquals(VeDate.getHotelDate(VeDate.getStringDateShort(), false, true, true).substring(7), "今天");
        assertEquals("2026-05-03", FormatUtils.formatDate("2026", "5", "3"));
        assertEquals("2026年05月01日 周五 08:30", FormatUtils.formatDateShwo("2026-05-01 08:30", "yyyy-MM-dd HH:mm", true, true, false, true));
        assertEquals("有效期至2026-12-31", FormatUtils.formatCouponsDate("2026-01-01~2026-12-31"));
    }

    @Test
    public void pricesAddUpExactlyAndShowWithoutTrailingZeros() {
        // The sums must be exact decimals, since adding plain doubles gives 0.30000000000000004
        // here and a zero tolerance would fail.
        assertEquals(0.3, Arith.add(0.1, 0.2), 0);
        assertEquals(1109.1, Arith.add(Arith.mul(680.7, 1), Arith.mul(214.2, 2)), 0);
        assertEquals(20, Arith.sub(100, 80), 0);
        assertEquals(33.33, Arith.div(100, 3, 2), 0);
        // The double nearest 2.675 lies just below it, yet the expected 2.68 is the half-up
        // rounding of the decimal as written.
        assertEquals(2.68, Arith.round(2.675, 2), 0);
        assertEquals("680", FormatUtils.formatPrice(680.0));
        assertEquals("680.5", FormatUtils.formatPrice("680.50"));
        assertEquals("0", FormatUtils.formatPrice("0.00"));
        assertEquals("待定", FormatUtils.formatPrice("待定"));
        assertEquals("138 0013 8000", FormatUtils.formatPhoneShow("13800138000"));
        // An 18-digit card number shows as groups of 6, 8 and 4 digits, and a phone number as 3, 4
        // and 4.
        assertEquals("110101 19900307 1233", FormatUtils.formatCardShow("110101199003071233"));
    }

    @Test
    public void idCardsPhonesAndNamesAreChecked() {
        // An empty string means the number passes, and a lower-case x is accepted as the check
        // digit.
        assertEquals("", CheckColumn.checkSFZ("110101199003071233"));
        assertEquals("", CheckColumn.checkSFZ("11010519880512107x"));
        assertEquals("身份证号码校验位有误", CheckColumn.checkSFZ("110101199003071234"));
        // 1990-02-30 does not exist, so the birth-date part is refused although the length is
        // right.
        assertEquals("身份证号码出生日期有误", CheckColumn.checkSFZ("110101199002301236"));
        assertEquals("身份证号码应为18位", CheckColumn.checkSFZ("11010119900307123"));
        assertEquals("身份证号码不能为空", CheckColumn.checkSFZ(" "));
        assertTrue(CheckColumn.checkPhone("13800138000"));
        assertFalse(CheckColumn.checkPhone("12800138000"));
        assertFalse(CheckColumn.checkPhone("1380013800"));
        assertTrue(CheckPhone.isFixedPhone("010-62345678"));
        assertTrue(CheckPhone.isFixedPhone("0755-8765432-801"));
        assertFalse(CheckPhone.isFixedPhone("62-345"));
        // null means the name passes. A Latin-letter name needs a slash between surname and given
        // name.
        assertNull(CheckColumn.checkOrderEditName("张三"));
        assertNull(CheckColumn.checkOrderEditName("ZHANG/SAN"));
        assertEquals("英文姓名格式应为：姓/名", CheckColumn.checkOrderEditName("ZHANG SAN"));
        assertEquals("姓名不能包含数字或特殊字符", CheckColumn.checkOrderEditName("张三1"));
        assertEquals("中文姓名不能包含\"/\"", CheckColumn.checkOrderEditName("张/三"));
        assertTrue(CheckColumn.checkEmail("li.na@example.com.cn"));
        assertFalse(CheckColumn.checkEmail("li.na@example"));
        assertTrue(CheckColumn.checkTBZ("12345678"));
        assertFalse(CheckColumn.checkTWTXZ("AB1234567"));
    }

    @Test
    public void namesTurnToPinyinAndRequestsAreSignedWithMd5() {
        assertEquals("ZHANG", PinYinUtil.getPinYin("张"));
        assertEquals("XIAOMING", PinYinUtil.getPinYin("晓明"));
        assertEquals("BJ2026", PinYinUtil.getPinYin("bj2026"));
        // These are standard MD5 test vectors, given as 32 lowercase hex digits.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Encrypt.md5("abc"));
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", Md5Encrypt.md5(""));
        assertEquals(32, Md5Encrypt.md5("中文").length());
    }
}
