/*
 * Holds the detail reply for a car order as nested objects on BaseResponse, plus two helpers that
 * reshape parts of it into flat lists. formatPayInfo maps the zfxxjh payment list into
 * CommonOrderDetailPayInfo rows. changeToPriceItems turns the price lines held in jgxx into
 * PriceItem rows. Both build a fresh list on each call and never return null.
 */
package cn.fenritor.android.rentcar.response;

import cn.fenritor.android.commonly.entity.PriceItem;
import cn.fenritor.android.commonly.entity.commonentity.CommonOrderDetailPayInfo;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.rentcar.entity.MeetSendCar;
import cn.fenritor.android.rentcar.entity.MeetSendOrderDriv;
import cn.fenritor.android.rentcar.entity.MeetSendOrderInfo;
import cn.fenritor.android.rentcar.entity.MeetSendOrderPay;
import cn.fenritor.android.rentcar.entity.MeetSendOrderPsg;
import cn.fenritor.android.rentcar.entity.MeetSendPrice;
import cn.fenritor.android.rentcar.entity.RentCarOrderDetailInsuaranceInfos;
import cn.fenritor.android.rentcar.entity.RentCarOrderDetailsPriceInfo;
import cn.fenritor.android.ticket.entity.PayInfo;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class CAR_B2C_getOrderDetailResponse extends BaseResponse {
	private String version;
	private MeetSendOrderInfo ddxx;//订单信息
	private MeetSendPrice jgxx;//价格信息
	private MeetSendOrderDriv sjxx;//司机信息
	private MeetSendCar ycxx;//预车信息
	/** 乘客信息*/
	private MeetSendOrderPsg ckxx;
	/** 支付信息*/
	private MeetSendOrderPay zfxx;
	/** 保险信息*/
	private RentCarOrderDetailInsuaranceInfos bxxx;

	/**
	 * Source list for formatPayInfo; if it is null, that method returns an empty list.
	 */
	private ArrayList<PayInfo> zfxxjh;

	public ArrayList<PayInfo> getZfxxjh() {
		return zfxxjh;
	}

	public void setZfxxjh(ArrayList<PayInfo> zfxxjh) {
		this.zfxxjh = zfxxjh;
	}

	/**
	 * Copies five values from each PayInfo in list order. Account, time, method and bclx are
	 * copied as they are; the amount goes through String.valueOf, so whatever type getZfje returns
	 * ends up as its text form. A null zfxxjh gives an empty list, and a null element would stop
	 * the loop with a NullPointerException.
	 */
	public ArrayList<CommonOrderDetailPayInfo> formatPayInfo(){
		ArrayList<CommonOrderDetailPayInfo> pinfos = new ArrayList<CommonOrderDetailPayInfo>();
		if(zfxxjh != null){
			for(PayInfo payInfo:zfxxjh){
				CommonOrderDetailPayInfo p1 = new CommonOrderDetailPayInfo();
				p1.setPayAccount(payInfo.getZfzh());
				p1.setPayPrice(String.valueOf(payInfo.getZfje()));
				p1.setPayTime(payInfo.getZfsj());
				p1.setPayWay(payInfo.getZffs());
				p1.setBclx(payInfo.getBclx());
				pinfos.add(p1);
			}
		}
		return pinfos;

	}

	public MeetSendOrderInfo getDdxx() {
		return ddxx;
	}

	public void setDdxx(MeetSendOrderInfo ddxx) {
		this.ddxx = ddxx;
	}

	public MeetSendPrice getJgxx() {
		return jgxx;
	}

	public void setJgxx(MeetSendPrice jgxx) {
		this.jgxx = jgxx;
	}

	public RentCarOrderDetailInsuaranceInfos getBxxx() {
		return bxxx;
	}

	public void setBxxx(RentCarOrderDetailInsuaranceInfos bxxx) {
		this.bxxx = bxxx;
	}

	

	public MeetSendOrderPay getZfxx() {
		return zfxx;
	}

	public void setZfxx(MeetSendOrderPay zfxx) {
		this.zfxx = zfxx;
	}

	public MeetSendOrderPsg getCkxx() {
		return ckxx;
	}

	public void setCkxx(MeetSendOrderPsg ckxx) {
		this.ckxx = ckxx;
	}

	public MeetSendCar getYcxx() {
		return ycxx;
	}

	public void setYcxx(MeetSendCar ycxx) {
		this.ycxx = ycxx;
	}

	
	
	public MeetSendOrderDriv getSjxx() {
		return sjxx;
	}

	public void setSjxx(MeetSendOrderDriv sjxx) {
		this.sjxx = sjxx;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}
	/**
	 * Keeps only price lines whose jg is non-blank and parses above zero, copying name and jg. For
	 * example, lines with jg "30", "0" and "" give one item, for "30". A null jgxx, null list or
	 * empty list gives an empty result.
	 */
	public ArrayList<PriceItem> changeToPriceItems(){
		ArrayList<PriceItem> priceItems=new ArrayList<PriceItem>();
		if(jgxx!=null){
			ArrayList<RentCarOrderDetailsPriceInfo> jgmxBeanList=jgxx.getJgmxBeanList();
			if(jgmxBeanList!=null&&!jgmxBeanList.isEmpty()){
				for(RentCarOrderDetailsPriceInfo jgmxBean:jgmxBeanList){
					// isNotBlank is checked first so parseDouble never sees a blank value. Text
					// that is not a number still makes parseDouble throw NumberFormatException,
					// which ends the whole call.
					if(StringUtils.isNotBlank(jgmxBean.getJg())&&Double.parseDouble(jgmxBean.getJg())>0){
						PriceItem priceItem=new PriceItem();
						priceItem.setName(jgmxBean.getName());
						priceItem.setUnitPrice(jgmxBean.getJg());
						priceItems.add(priceItem);
					}
				}
			}
		}
		return priceItems;
	}
	
}
