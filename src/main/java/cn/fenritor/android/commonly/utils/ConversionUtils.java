/*
 * Lenient conversions between strings and numbers: the parsers trim their input and fall back to 0
 * on null or bad text, while the two scaling helpers multiply a decimal by 100.
 */
package cn.fenritor.android.commonly.utils;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class ConversionUtils {
	//转换String   to int 
	public static int conversionToInt(String num){
		int res = 0;
		try {
			// Parses as a double first, so 12.9 yields 12, truncated toward zero, and 1e3 yields
			// 1000.
			res = (int)conversionToDouble(StringUtils.trimToEmpty(num));
		} catch (Exception e) {
			res = 0;
		}
		return res;
	}
	//转换String   to double
	public static double conversionToDouble(String num){
		double res = 0;
		try {
			res = Double.parseDouble(StringUtils.trimToEmpty(num));
		} catch (Exception e) {
			res = 0;
		}
		return res;
	}
	//转换int to String
	public static String conversionToString(int num){
		String res = "";
		try {
			res = StringUtils.trimToEmpty(String.valueOf(num));
		} catch (Exception e) {
			res = "";
		}
		return res;
	}
	//转换double  to String
	public static String conversionToString(double num){
		String res = "";
		try {
			res = StringUtils.trimToEmpty(String.valueOf(num));
		} catch (Exception e) {
			res = "";
		}
		return res;
	} 
	//转换   折扣*100
	public static String conversionToDiscount(String str){
		String res = "0";
		if(StringUtils.isNotBlank(str)){
			// Scales by 100 with Arith.mul and truncates to an int. Blank input gives 0, but
			// non-numeric text throws NumberFormatException.
			res = (int) Arith.mul(Double.parseDouble(str),100)+"";
		}
		return res;
	}
	//转换   折扣*100
	public static String conversionToNumber(String str){
		String res = "0";
		if(StringUtils.isNotBlank(str)){
			// Same computation as conversionToDiscount.
			res = (int) Arith.mul(Double.parseDouble(str),100)+"";
		}
		return res;
	}
	//转换   键值对map
	public static Map<String, String> conversionToMap(String[] key,String[] value){
		Map<String, String> res = new HashMap<String, String>();
		// Pairs keys with values by position only when the arrays are non-empty and of equal
		// length, otherwise the map stays empty; a repeated key keeps its last value.
		if(key.length>0 && key.length==value.length){
			for(int i=0;i<key.length;i++){
				res.put(StringUtils.trimToEmpty(key[i]), StringUtils.trimToEmpty(value[i]));
			}
		}
		return res;
	}
}
