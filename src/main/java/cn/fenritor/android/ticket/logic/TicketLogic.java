/*
 * Static helpers for ticket screens that turn server entities into picker label arrays, calendar
 * and price rows, insurance and delivery objects, and screen text. They also compute ticket and
 * visa handling fees and start the payment screen. No method keeps state; some read
 * TicketDataCache or OrderLogic. Numeric fields arrive as strings and are parsed on each use, so a
 * malformed value throws NumberFormatException.
 */
package cn.fenritor.android.ticket.logic;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import cn.fenritor.android.cache.ticketcache.TicketDataCache;
import cn.fenritor.android.commonly.entity.CommonDeliveryTypeInfo;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.PriceItem;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.commonentity.CommonInsuranceTypeInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.flight.entity.GetUsefulCertificateInfo;
import cn.fenritor.android.libary.calender.PriceData;
import cn.fenritor.android.ticket.activity.TicketOrderDeailsActivity;
import cn.fenritor.android.ticket.activity.TicketOrderSuccessActivity;
import cn.fenritor.android.ticket.entity.ApplyRefundReason;
import cn.fenritor.android.ticket.entity.Distribution;
import cn.fenritor.android.ticket.entity.InsuranceInfo;
import cn.fenritor.android.ticket.entity.MpBaseData;
import cn.fenritor.android.ticket.entity.NearScenery;
import cn.fenritor.android.ticket.entity.PriceCalendar;
import cn.fenritor.android.ticket.entity.ScreeningInfo;
import cn.fenritor.android.ticket.response.TicketOrderDeailsResponse;
import cn.fenritor.android.visa.response.VisaOrderDetailResponse;
import cn.fenritor.vip.ui.gzby.wxapi.WXPayEntryActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * @类描述：门票提供的共用方法
 * 
 */
public class TicketLogic {

	/**
	 * 价格区间格式化
	 * 
	 * @param priceRange
	 */
	public static String[] formatPriceRange(ArrayList<MpBaseData> priceRange) {
		// One slot longer than the list because index 0 holds the fixed "不限" option and data names
		// are shifted by one. An empty list gives just ["不限"]; a null list throws.
		String[] names = new String[priceRange.size() + 1];
		names[0] = "不限";
		for (int i = 0; i < priceRange.size(); i++) {
			names[i + 1] = priceRange.get(i).getMc();
		}
		return names;
	}

	/**
	 * 景点列表过滤
	 * 
	 * @param nearScenery
	 */
	public static ArrayList<NearScenery> screenRepeatList(String id,
			ArrayList<NearScenery> nearScenery) {
		// A null or empty list, or a blank id, returns a new empty list, so with a blank id even a
		// non-empty input is discarded.
		if (nearScenery == null || nearScenery.isEmpty()
				|| StringUtils.isBlank(id)) {
			nearScenery = new ArrayList<NearScenery>();
		} else {
			// Removes matches from the passed list in place, so the caller's list changes too.
			for (int i = 0; i < nearScenery.size(); i++) {
				NearScenery scenery = nearScenery.get(i);
				if (id.equals(scenery.getJqid())) {
					nearScenery.remove(scenery);
					// Stepping back keeps i on the element that slid into the removed slot;
					// without it, two adjacent matches would leave the second one in place.
					i--;
				}
			}
		}
		return nearScenery;
	}

	/**
	 * 价格日历的现价获取并格式化
	 * 
	 * @param price
	 * @return
	 */
	public static ArrayList<PriceData> formatPriceList(
			ArrayList<PriceCalendar> price) {
		// Keeps input order and copies only the pj_xsj price and dtrq date of each entry.
		ArrayList<PriceData> priceDatas = new ArrayList<PriceData>();
		for (int i = 0; i < price.size(); i++) {
			PriceData priceData = new PriceData();
			priceData.setXljg(price.get(i).getPj_xsj());
			priceData.setDate(price.get(i).getDtrq());
			priceDatas.add(priceData);
		}
		return priceDatas;
	}

	/**
	 * 格式化门票预订场次信息
	 * 
	 * @param ccList
	 * @return
	 */
	public static String[] formatSessionInfo(ArrayList<ScreeningInfo> ccList) {
		String[] sessions = new String[ccList.size()];
		for (int i = 0; i < ccList.size(); i++) {
			// Each label is the screening start time with "场次" appended, in list order.
			sessions[i] = ccList.get(i).getCckssj() + "场次";
		}
		return sessions;
	}

	/**
	 * 格式化申请退票原因列表
	 * 
	 * @param applyRefundReasons
	 * @return
	 */
	public static String[] formatApplyRefundReason(
			ArrayList<ApplyRefundReason> applyRefundReasons) {
		// The extra slot is filled with "其他原因" after the loop, so that choice is always last.
		String[] reasons = new String[applyRefundReasons.size() + 1];
		for (int i = 0; i < applyRefundReasons.size(); i++) {
			reasons[i] = applyRefundReasons.get(i).getTpyy();
		}
		reasons[reasons.length - 1] = "其他原因";
		return reasons;
	}

	/**
	 * 获取订单详情票的手续费
	 * 
	 * @param mpsl
	 *            : 门票数量
	 * @return
	 */
	public static double getHandlingCharge(int mpsl,
			TicketOrderDeailsResponse ticketOrderDeailsResponse) {
		double handCharge = 0;
		// A string switch throws NullPointerException when the type is null; types "4", "5" and
		// unknown types return 0.
		switch (ticketOrderDeailsResponse.getSxflx()) {
		case "1":
			// 票手续费用 = 门票数量 * 手续费
			BigDecimal b = new BigDecimal(Double.toString(mpsl
					* Double.parseDouble(ticketOrderDeailsResponse.getSxf())));
			handCharge = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
			break;
		case "2":
			// 票手续费用 = 手续费
			BigDecimal cBigDecimal = new BigDecimal(
					Double.parseDouble(ticketOrderDeailsResponse.getSxf()));
			handCharge = cBigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP)
					.doubleValue();
			break;
		case "3":
			// 按预订总金额扣除
			// 票手续费用 = 预订总金额 * 比例
			BigDecimal mBigDecimal = new BigDecimal(
					Arith.mul(Double.parseDouble(ticketOrderDeailsResponse
							.getDdjgjh()), Double
							.parseDouble(ticketOrderDeailsResponse.getSxf())));
			handCharge = mBigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP)
					.doubleValue();
			break;
		case "4":
			break;
		case "5":
			break;
		default:
			break;
		}
		return handCharge;
	}

	/**
	 * 获取签证订单详情的手续费
	 * 
	 * @param visaOrderDetailResponse
	 * @return
	 */
	public static double getVisaHandlePrice(int mpsl,
			VisaOrderDetailResponse visaOrderDetailResponse) {
		double handlePrice = 0;
		// A null ddzt throws NullPointerException here.
		String ddzt = visaOrderDetailResponse.getDdzt();
		boolean isCancel = true;// 是否退任务
		if (ddzt.equals("901") || ddzt.equals("902") || ddzt.equals("903")
				|| ddzt.equals("904") ||

				(ddzt.equals("912") || ddzt.equals("913"))) {// 完成 退款订单
			// Statuses 901–904, 912 and 913 use the fs_qxq/xgz1 rule; all other statuses use the
			// fs_qxh/xgz2 rule further down.
			isCancel = false;
		} else {
			isCancel = true;
		}
		if (!isCancel) {
			// When the mode is null, the fee stays 0.
			if (visaOrderDetailResponse.getFs_qxq() != null) {
				// 签过之后取消退签
				int sqq_fs = Integer.parseInt(visaOrderDetailResponse
						.getFs_qxq());
				switch (sqq_fs) {
				case 1:
					// Mode 1: xgz1 is a fixed amount per person.
					handlePrice = Double.parseDouble(visaOrderDetailResponse
							.getXgz1()) * mpsl;
					break;
				case 2:
					// Mode 2: xgz1 is a percentage of ttf per person. For example, mpsl 2, ttf 300
					// and xgz1 10 give 2 × 300 × 10 / 100 = 60.
					double jrlr = mpsl
							* Double.parseDouble(visaOrderDetailResponse
									.getTtf())
							* (Double.parseDouble(visaOrderDetailResponse
									.getXgz1()) / 100);
					// When the count differs from qzrs, the psf delivery fee is added and the sum
					// is rounded to two places. Otherwise the percentage result is returned
					// unrounded.
					if (mpsl != Integer.parseInt(visaOrderDetailResponse
							.getQzrs())) {// 签证人数和下单人数不等
						BigDecimal bigDecimal = new BigDecimal(
								jrlr
										+ Double.parseDouble(visaOrderDetailResponse
												.getPsdx().getPsf()));
						handlePrice = bigDecimal.setScale(2,
								BigDecimal.ROUND_HALF_UP).doubleValue();
					} else {
						handlePrice = jrlr;
					}
					break;
				case 3:// 不能退签并且已收费用超过退签金额
					// 不能退签
					handlePrice = -1;
					break;
				case 4:// 不能退签,不能退款,客户完成免费案餐并购买任务，订单已收全款客人订单状态已完成，不能退签不退款
					// 不能退签
					handlePrice = -2;
					break;

				default:
					break;

				}
			}
		} else {
			// The fs_qxh mode and xgz2 value apply here, with the same meaning of modes 1 to 4 as
			// above.
			if (visaOrderDetailResponse.getFs_qxh() != null) {
				// 未签过取消退签
				int sqh_fs = Integer.parseInt(visaOrderDetailResponse
						.getFs_qxh());
				switch (sqh_fs) {
				case 1:
					// 固定金额
					handlePrice = Double.parseDouble(visaOrderDetailResponse
							.getXgz2()) * mpsl;
					break;
				case 2:
					// 收取客户已收金额百分比
					double jrlr = mpsl
							* Double.parseDouble(visaOrderDetailResponse
									.getTtf())
							* Double.parseDouble(visaOrderDetailResponse
									.getXgz2()) / 100;
					// In this branch psf is added when the count equals qzrs and left out when it
					// differs, the reverse of the branch above.
					if (mpsl == Integer.parseInt(visaOrderDetailResponse
							.getQzrs())) {
						// 签证人数和下单人数相等
						BigDecimal bigDecimal = new BigDecimal(
								jrlr
										+ Double.parseDouble(visaOrderDetailResponse
												.getPsdx().getPsf()));
						handlePrice = bigDecimal.setScale(2,
								BigDecimal.ROUND_HALF_UP).doubleValue();
					} else {
						handlePrice = jrlr;
					}
					break;
				case 3:// 不能退签并且已收费用超过退签金额
					// 不能退签
					handlePrice = -1;
					break;
				case 4:// 不能退签,不能退款,客户完成免费案餐并购买任务，订单已收全款客人订单状态已完成，不能退签不退款
					// 不能退签
					handlePrice = -2;
					break;
				default:
					break;

				}
			}
		}
		return handlePrice;
	}

	/**
	 * 格式化保险信息
	 * 
	 * @param insuranceinsos
	 * @return
	 */
	public static ArrayList<InsuranceInfo> formatInsuranceInfoList(
			ArrayList<CommonInsuranceTypeInfo> insuranceinsos) {
		ArrayList<InsuranceInfo> bxjh = null;
		// Returns at the end of the first non-null entry, so later entries are not read. With an
		// empty input or only null entries, the result is null.
		for (CommonInsuranceTypeInfo item : insuranceinsos) {
			if (item == null)
				continue;
			bxjh = new ArrayList<InsuranceInfo>();
			List<Contact> contacts = item.getContactList();
			for (Contact contact : contacts) {
				InsuranceInfo info = new InsuranceInfo();
				info.setBbrxm(contact.getName());
				// Every contact under one entry gets the same purchase count, the entry's
				// insurancechooseCount.
				info.setGmfs(String.valueOf(item.getInsurancechooseCount()));
				ZJDX zjdx = OrderLogic.getShowZjdx(contact.getZjjh());
				// When no certificate is found, the type, number, birthday and sex stay unset and
				// only name and count are filled.
				if (zjdx != null) {
					info.setBbrzjlx(zjdx.getZjlx());
					// When certificate data is found, its number is stored via setBbrzjhm.
					info.setBbrzjhm(zjdx.getZjhm());
					info.setBbrcsrq(contact.getBirthday());
					info.setBbrxb(contact.getSex());
				}
				bxjh.add(info);
			}
			return bxjh;
		}
		return bxjh;
	}

	/**
	 * 获取配送信息
	 * 
	 * @return
	 */
	public static Distribution formatDistribution(
			CommonDeliveryTypeInfo deliveryTypeInfo) {
		Distribution distribution = new Distribution();
		// The invoice fields are read through getInvoiceinfo(), so it must not be null.
		distribution.setFplx(deliveryTypeInfo.getInvoiceinfo().getFplx());
		distribution.setFptt(deliveryTypeInfo.getInvoiceinfo().getFptt());
		// blsj comes from VeDate.getStringDateShortmm() at the moment of the call, not from the
		// delivery info.
		distribution.setBlsj(VeDate.getStringDateShortmm());
		distribution.setSjrxm(deliveryTypeInfo.getRecipient());
		distribution.setSjdz(deliveryTypeInfo.getDeliveryAddress());
		distribution.setSjrdh(deliveryTypeInfo.getRecipPhone());
		distribution.setPsfs(deliveryTypeInfo.getDeliveryType());
		distribution.setKdgs(deliveryTypeInfo.getExpCompany());
		// The post price is stored as its String.valueOf text.
		distribution.setPsf(String.valueOf(deliveryTypeInfo.getPostPrice()));
		distribution.setNsrsbh(deliveryTypeInfo.getInvoiceinfo().getNsrsbh());
		distribution.setKhyh(deliveryTypeInfo.getInvoiceinfo().getYhmc());
		distribution.setYhzh(deliveryTypeInfo.getInvoiceinfo().getYhzh());
		return distribution;
	}

	/**
	 * 门票 支付跳转
	 */
	public static void payJump(TicketOrderDeailsResponse response, Context mcontext) {
		Intent intent = new Intent(mcontext, WXPayEntryActivity.class);
		Bundle bundle = new Bundle();
		// The scene type depends on which screen starts the payment: "20" from the order-success
		// screen and "10" from order details. Any other context leaves SceneType out.
		if (mcontext instanceof TicketOrderSuccessActivity) {
			bundle.putString("SceneType", "20");
		} else if (mcontext instanceof TicketOrderDeailsActivity) {
			bundle.putString("SceneType", "10");
		}
		bundle.putString("PAY_TYPE", "81053405");
		bundle.putString("Introduce", response.getCpmc());
		bundle.putSerializable("OrderInfos", response.getOrderInfo());
        if (response != null) {
        	String clx = response.getCllx();
        	bundle.putString("CLLX", clx);
        }
		intent.putExtras(bundle);
		// FLAG_ACTIVITY_CLEAR_TOP closes activities above an existing WXPayEntryActivity in the
		// task instead of stacking a new one on them.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		mcontext.startActivity(intent);
	}
	
	
	
	/**
	 *     返回证件类型     
	 * @return    
	 */
	public static ArrayList<ZJDX> getTicketNeedZJJH() {
		// The two arrays are paired by index, so a new certificate needs a name and a type code at
		// the same position in both.
		String[] cardName = { "身份证", "台胞证" };
		String[] cardType = { "1003401", "1003406" };
		ArrayList<ZJDX> list = new ArrayList<ZJDX>();
		for (int i = 0; i < cardType.length; i++) {
			ZJDX zjdx = new ZJDX();
			zjdx.setZjlx(cardType[i]);
			zjdx.setZjmc(cardName[i]);
			list.add(zjdx);
		}
		return list;
	}
	
	/**
	 *    获取证件信息
	 * @return
	 */
	public static ZJDX getUseZJDX(Contact contact) {
		ZJDX showZjdx = null;
		// Each call to getCanUseZjdx builds a new one-entry list, so the checks pass and the
		// identity-card entry is what gets matched against the contact's certificates.
		if (getCanUseZjdx() != null) {
			if (!getCanUseZjdx().isEmpty()) {
				showZjdx = OrderLogic.getShowZjdxByUsefulCertificateInfos(
						contact.getZjjh(), getCanUseZjdx());
			}
		}
		return showZjdx;
	}
	
	/**
	 *     获取可用证件     
	 */
	public static ArrayList<GetUsefulCertificateInfo> getCanUseZjdx() {
		// A new list on every call with a single identity-card entry, type code "1003401".
		ArrayList<GetUsefulCertificateInfo> list = new ArrayList<GetUsefulCertificateInfo>();
		GetUsefulCertificateInfo info = new GetUsefulCertificateInfo();
		info.setZjmc("身份证");
		info.setZjlx("1003401");
		list.add(info);
		return list;
	}
	
	/**
	 *  判断是否在当前城市     
	 * @param cityCode
	 * @return    
	 */
	public static boolean isCurrentCity(String cityCode) {
		if (StringUtils.isNotBlank(cityCode)) {
			String currentCity = "";
			// Without a cached city, a non-blank cityCode cannot match the empty default, so the
			// result is false.
			if (TicketDataCache.getInstance().cityContent != null) {
				currentCity = TicketDataCache.getInstance().cityContent
						.getCityCode();
			}
			if (cityCode.equals(currentCity)) {
				return true;
			}
		}
		return false;
	}
	
	
	/**     
	 *    获取距离的显示 
	 * @param type
	 * @param textview
	 * @param jqjl    
	 */
	public static void setDistance(String type, TextView textview, double jqjl) {
		// jqjl is in kilometres, and content is the same distance in metres for choosing the unit.
		double content = jqjl * 1000;
		if (content >= 1000) {
			// Cuts the decimal text after the first digit past the point, truncating rather than
			// rounding. For example, 2.345 becomes "2.3", shown as "距景点2.3km" for type "1".
			String distance = String.valueOf(jqjl).substring(0,
					(String.valueOf(jqjl).indexOf(".", 0)) + 2);
			if ("1".equals(type)) {
				SetViewUtils.setView(textview, "距景点" + distance
						+ "km");
			} else {
				if ("2".equals(type)) {
					SetViewUtils.setView(textview, "距您" + distance
							+ "km");
				} else {
					SetViewUtils.setView(textview, "距市中心" + distance
							+ "km");
				}
			}
		} else {
			// Under 1 km the distance is shown in metres by the same cut, so 0.5 becomes 500.0,
			// shown as "距您500.0m" for type "2". Any type other than "1" or "2" gets the
			// city-centre prefix.
			String distance = String.valueOf(content).substring(0,
					(String.valueOf(content).indexOf(".", 0)) + 2);
			if ("1".equals(type)) {
				SetViewUtils.setView(textview, "距景点" + distance
						+ "m");
			} else {
				if ("2".equals(type)) {
					SetViewUtils.setView(textview, "距您" + distance + "m");
				} else {
					SetViewUtils.setView(textview, "距市中心" + distance
							+ "m");
				}
			}
		}
	}
	
	
	   /**
     * 设置订单列表状态颜色
     * */
    public static void setOrderListStateColor(TextView widget,String ddzt){
    	// Cancelled and any status not listed share the same gray; audited, checked, issued and
    	// finished share one color; pending and issuing share another.
    	if("已取消".equals(ddzt)){
			widget.setTextColor(Color.parseColor("#666666"));	
    	}
		else if("已审核".equals(ddzt)||"已核单".equals(ddzt)||"已出票".equals(ddzt)||"已完成".equals(ddzt))
			widget.setTextColor(Color.parseColor("#3399ff"));
		else if("待处理".equals(ddzt)||"出票中".equals(ddzt))
			widget.setTextColor(Color.parseColor("#ff1763"));
		else{
			widget.setTextColor(Color.parseColor("#666666"));	
		}
    }
 
    
    /**
	 * 格式化订单详情金额并返回
	 * @param response
	 * @param apptraveltype
	 * @return
	 */
	public static ArrayList<PriceInfo> formatPriceData(
			TicketOrderDeailsResponse response, String apptraveltype) {
		ArrayList<PriceInfo> priceInfoArrayList = new ArrayList<PriceInfo>();
		
		// mpsl must be a numeric string; it sets both the ticket line count and the service fee
		// multiplier.
		int personNumber = Integer.parseInt(response.getMpsl());
		
		// 票价
		if (personNumber != 0) {
			// For example, mpsl "2" and dddj "80" give a "票价" line totalling 160 with one item,
			// unit price "80" and count 2. A count of 0 adds no ticket line.
			double allTicketPrice = Arith.mul(personNumber,
					Double.parseDouble(response.getDddj()));
			
			PriceInfo priceInfo = new PriceInfo();
			priceInfo.setName("票价");
			priceInfo.setTotoalPrice(allTicketPrice);
			
			ArrayList<PriceItem> itemArrayList = new ArrayList<PriceItem>();
			PriceItem item = new PriceItem();
			item.setName(response.getJqmc());
			item.setUnitPrice(response.getDddj());
			item.setNumber(personNumber);
			itemArrayList.add(item);
			priceInfo.setFjjh(itemArrayList);
			
			priceInfoArrayList.add(priceInfo);
		}
		
		// 服务费
		if ("B2G".equals(apptraveltype)) {
			// Only the "B2G" travel type gets a service-fee line, and only when both the count and
			// fwf are nonzero. Its total is fwf × count, and its single item shows the per-person
			// fee.
			if (personNumber != 0 && 0 != response.getFwf()) {
				PriceInfo servicePriceInfo = new PriceInfo();
				servicePriceInfo.setName("服务费(" + personNumber + "人)");
				servicePriceInfo.setTotoalPrice(response.getFwf()
						* personNumber);
				
				ArrayList<PriceItem> itemArrayList = new ArrayList<PriceItem>();
				PriceItem item = new PriceItem();
				item.setName("每人收取");
				item.setUnitPrice(String.valueOf(response.getFwf()));
				itemArrayList.add(item);
				servicePriceInfo.setFjjh(itemArrayList);
				
				priceInfoArrayList.add(servicePriceInfo);
			}
		}
		
		// 配送费
		if (response.getFpdx() != null
				&& StringUtils.isNotBlank(response.getFpdx().getPsf())
				&& 0 != Double.parseDouble(response.getFpdx().getPsf())) {
			
			PriceInfo servicePriceInfo = new PriceInfo();
			servicePriceInfo.setName("配送费");
			servicePriceInfo.setTotoalPrice(Double.parseDouble(response
					.getFpdx().getPsf()));
			priceInfoArrayList.add(servicePriceInfo);
		}
		
		return priceInfoArrayList;
	}
}
