/*
 * Holds a gkjh list of YC_GKFS rules and checks the booking weekday and time, the city flag and
 * the product type against it. Each check walks every rule and returns false at the first rule
 * that fails, optionally showing one toast. Each check returns true when gkjh is null or empty.
 * timeIsCanUser reads the use time from SpecialCache rather than taking it as an argument.
 */
package cn.fenritor.android.rentcar.response;

import cn.fenritor.android.cache.special.SpecialCache;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.rentcar.entity.YC_GKFS;

import java.util.ArrayList;
import java.util.Calendar;

import org.apache.commons.lang.StringUtils;

public class GetTripStandardResponse extends BaseResponse {
	private String sfqm;
	private ArrayList<YC_GKFS> gkjh;
	public String getSfqm() {
		return sfqm;
	}
	public void setSfqm(String sfqm) {
		this.sfqm = sfqm;
	}
	public ArrayList<YC_GKFS> getGkjh() {
		return gkjh;
	}
	public void setGkjh(ArrayList<YC_GKFS> gkjh) {
		this.gkjh = gkjh;
	}
	/**
	 * ycsjType 1 reads the product-list request time and 2 reads the search request time. Any
	 * other value leaves the time empty, so the check uses the current moment.
	 */
	public boolean timeIsCanUser(boolean isToast,int ycsjType){
		if(gkjh==null||gkjh.isEmpty()){
			return true;
		}
		for(YC_GKFS gkfs:gkjh){
			String formatYcsj="";
			if(1==ycsjType){
				// 普通接用车时间
				formatYcsj=SpecialCache.getInstance().getProductListRequest().getYcsj();
			}else if(2==ycsjType){
				// 模糊搜索用车时间
				formatYcsj=SpecialCache.getInstance().getSearchCarProductListRequest().getYcsj();
			}
			Calendar calendar=Calendar.getInstance();
			// A blank cached time leaves calendar at the current moment set by
			// Calendar.getInstance.
			if (StringUtils.isNotBlank(formatYcsj)) {
				calendar.setTime(VeDate.strToDate(formatYcsj,"yyyy-MM-dd HH:mm"));
			} else {
				VeDate.getStringDateShortmm();
			}
			int zhouji = calendar.get(Calendar.DAY_OF_WEEK);//获取星期，星期日=1，星期一=2......
			// 校验星期
			if (StringUtils.isNotBlank(gkfs.getXq())&&gkfs.getXq().indexOf(String.valueOf((zhouji-1)))==-1){
				if(isToast){
					ToastUtils.Toast_default(FormatUtils.formatWeek(zhouji)+"不能预订");
				}
				return false;
			}
			// 校验时间
			if(StringUtils.isNotBlank(gkfs.getSjq())&&StringUtils.isNotBlank(gkfs.getSjz())){
				// 结束时间小于开始时间，取当前时间和结束时间比较
				String currentTime=calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE);
				// currentTime has no zero padding, so 9:05 becomes "9:5". In this branch the time
				// is refused only when both tests are positive; in the other branch either test
				// alone refuses it.
				if(VeDate.getMinutesFromTwoHour(gkfs.getSjq(), gkfs.getSjz())<0){
					if(VeDate.getMinutesFromTwoHour(currentTime, gkfs.getSjq())>0&&VeDate.getMinutesFromTwoHour(gkfs.getSjz(), currentTime)>0){
						if(isToast){
							ToastUtils.Toast_default("用车时间范围是"+gkfs.getSjq()+"-"+gkfs.getSjz());
						}
						return false;
					}
				}else{
					// 校验开始时间
					if(VeDate.getMinutesFromTwoHour(currentTime, gkfs.getSjq())>0){
						if(isToast){
							ToastUtils.Toast_default("用车时间范围是"+gkfs.getSjq()+"-"+gkfs.getSjz());
						}
						return false;
					}
					// 校验结束时间
					if(VeDate.getMinutesFromTwoHour(gkfs.getSjz(), currentTime)>0){
						if(isToast){
							ToastUtils.Toast_default("用车时间范围是"+gkfs.getSjq()+"-"+gkfs.getSjz());
						}
						return false;
					}
				}
			}
		}
		return true;
	}
	
	// 当前城市是否可用
	public boolean currentCityCanUser(boolean isToast){
		if(gkjh==null||gkjh.isEmpty()){
			return true;
		}
		for(YC_GKFS gkfs:gkjh){
			// Only the exact text "0" refuses; a blank, null or any other dqcsky lets the rule
			// pass.
			if(StringUtils.isNotBlank(gkfs.getDqcsky())&&"0".equals(gkfs.getDqcsky())){
				if(isToast){
					ToastUtils.Toast_default("当前城市不能预订");
				}
				return false;
			}
		}
		return true;
	}
	public boolean currentProductTypeCanUser(boolean isToast,String cplx){
		if(gkjh==null||gkjh.isEmpty()){
			return true;
		}
		for(YC_GKFS gkfs:gkjh){
			// contains is a substring test, so a cplx of "1" also matches a kycplx of "10". A
			// blank kycplx refuses, and a null cplx throws NullPointerException once kycplx is
			// non-blank.
			if(StringUtils.isBlank(gkfs.getKycplx())||(!gkfs.getKycplx().contains(cplx))){
				if(isToast){
					ToastUtils.Toast_default("当前产品不能预订");
				}
				return false;
			}
		}
		return true;
	}
}
