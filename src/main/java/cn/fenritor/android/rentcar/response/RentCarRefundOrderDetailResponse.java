/*
 * Refund order detail response that groups the order into seven nested section objects: order,
 * price, insurance, payment, driver, ckxx and use-car information. Each section is an independent
 * reference set and read through plain accessors with no checks. Any section the setters never
 * received is null, so callers need to test a section before reading into it. Unlike the flat
 * order-detail response, this class has no conversion helpers.
 */
package cn.fenritor.android.rentcar.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.rentcar.entity.RentCarOrderDetailCKInfos;
import cn.fenritor.android.rentcar.entity.RentCarOrderDetailDriverInfos;
import cn.fenritor.android.rentcar.entity.RentCarOrderDetailInsuaranceInfos;
import cn.fenritor.android.rentcar.entity.RentCarOrderDetailPayInfos;
import cn.fenritor.android.rentcar.entity.RentCarRefundOrderDetailDDXXInofs;
import cn.fenritor.android.rentcar.entity.RentCarRefundOrderDetailPriceInfos;
import cn.fenritor.android.rentcar.entity.RentCaroOrderDetailUseCarInfos;

public class RentCarRefundOrderDetailResponse extends BaseResponse {
	//订单信息
	private RentCarRefundOrderDetailDDXXInofs ddxx;
	//价格信息
	private RentCarRefundOrderDetailPriceInfos jgxx;
	//保险信息
	private RentCarOrderDetailInsuaranceInfos bxxx;
	//支付信息
	private RentCarOrderDetailPayInfos zfxx;
	//司机信息
	private RentCarOrderDetailDriverInfos sjxx;
	/**
	 * ckxx holds a RentCarOrderDetailCKInfos object and, like the other sections, is returned
	 * exactly as stored.
	 */
	private RentCarOrderDetailCKInfos ckxx;
	//用车信息
	private RentCaroOrderDetailUseCarInfos ycxx;
	public RentCarRefundOrderDetailDDXXInofs getDdxx() {
		return ddxx;
	}
	public void setDdxx(RentCarRefundOrderDetailDDXXInofs ddxx) {
		this.ddxx = ddxx;
	}
	public RentCarRefundOrderDetailPriceInfos getJgxx() {
		return jgxx;
	}
	public void setJgxx(RentCarRefundOrderDetailPriceInfos jgxx) {
		this.jgxx = jgxx;
	}
	public RentCarOrderDetailInsuaranceInfos getBxxx() {
		return bxxx;
	}
	public void setBxxx(RentCarOrderDetailInsuaranceInfos bxxx) {
		this.bxxx = bxxx;
	}
	public RentCarOrderDetailPayInfos getZfxx() {
		return zfxx;
	}
	public void setZfxx(RentCarOrderDetailPayInfos zfxx) {
		this.zfxx = zfxx;
	}
	public RentCarOrderDetailDriverInfos getSjxx() {
		return sjxx;
	}
	public void setSjxx(RentCarOrderDetailDriverInfos sjxx) {
		this.sjxx = sjxx;
	}
	public RentCarOrderDetailCKInfos getCkxx() {
		return ckxx;
	}
	public void setCkxx(RentCarOrderDetailCKInfos ckxx) {
		this.ckxx = ckxx;
	}
	public RentCaroOrderDetailUseCarInfos getYcxx() {
		return ycxx;
	}
	public void setYcxx(RentCaroOrderDetailUseCarInfos ycxx) {
		this.ycxx = ycxx;
	}
	
}
