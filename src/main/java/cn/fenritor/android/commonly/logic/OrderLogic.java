package cn.fenritor.android.commonly.logic;

import java.util.ArrayList;

import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.flight.entity.GetUsefulCertificateInfo;

/**
 * Order tables shared by the order screens: certificate types (names and codes in the same
 * order), the order-type codes of the order detail requests, and the choices of the order list
 * filters. Each filter comes as a pair of parallel arrays, XxxValue (shown) and XxxCode (sent),
 * whose first entry is "全部"/"" (no restriction) where a state is chosen.
 */
public class OrderLogic {

	// ----- certificates -----

	/** Certificate types the passenger forms offer, and their codes. */
	public static String[] cardName = { "身份证", "护照", "港澳通行证", "台胞证", "台湾通行证", "回乡证", "军人证", "国际海员证", "外国人居留证", "其它" };
	public static String[] cardCode = { "1003401", "1003402", "1003407", "1003406", "1003416", "1003405", "1003404", "1003417", "1003409", "1003410" };

	/** Certificate types a flight passenger may travel with. */
	public static String[] flightCardName = { "身份证", "护照", "港澳通行证", "台胞证", "台湾通行证", "回乡证", "外国人居留证", "其它" };
	public static String[] flightCardCode = { "1003401", "1003402", "1003407", "1003406", "1003416", "1003405", "1003409", "1003410" };

	/** Certificate types the railway accepts (index 0 ID card, index 5 Taiwan compatriot permit). */
	public static String[] trainCardName = { "身份证", "护照", "港澳通行证", "台湾通行证", "外国人居留证", "台胞证" };
	public static String[] TrainOrderCodeValue = { "1003401", "1003402", "1003407", "1003416", "1003409", "1003406" };
	/** The railway's own codes of the same types, in the same order. */
	private static String[] train12306Code = { "1", "B", "C", "G", "H", "G" };

	public static String[] sexValueItems = { "男", "女" };

	public static String[] travelstatus = { "不限", "因公", "因私" };
	public static String[] travelstatuscodes = { "", "1", "2" };

	/** The name of a certificate code, "" when unknown. */
	public static String getCardNameByCode(String code) {
		for (int i = 0; i < cardCode.length; i++) {
			if (cardCode[i].equals(code)) {
				return cardName[i];
			}
		}
		return "";
	}

	/** The code of a certificate name, "" when unknown. */
	public static String getCardCodeByName(String name) {
		for (int i = 0; i < cardName.length; i++) {
			if (cardName[i].equals(name)) {
				return cardCode[i];
			}
		}
		return "";
	}

	/** The app's certificate code as the railway writes it ("1003401" gives "1"); "" when it has none. */
	public static String formatCardTypeByNew(String code) {
		for (int i = 0; i < TrainOrderCodeValue.length; i++) {
			if (TrainOrderCodeValue[i].equals(code)) {
				return train12306Code[i];
			}
		}
		return "";
	}

	/** The railway's certificate code as the app writes it ("1" gives "1003401"); the code itself when unknown. */
	public static String formatCardTypeByOld(String code) {
		for (int i = 0; i < train12306Code.length; i++) {
			if (train12306Code[i].equals(code)) {
				return TrainOrderCodeValue[i];
			}
		}
		return code;
	}

	/** The certificate types the railway accepts, as certificates without numbers. */
	public static ArrayList<ZJDX> getTrainZjjh() {
		ArrayList<ZJDX> list = new ArrayList<ZJDX>();
		for (int i = 0; i < trainCardName.length; i++) {
			ZJDX zjdx = new ZJDX();
			zjdx.setZjlx(TrainOrderCodeValue[i]);
			zjdx.setZjmc(trainCardName[i]);
			list.add(zjdx);
		}
		return list;
	}

	/**
	 * The certificate a passenger is shown with: the one marked as chosen, else the ID card, else
	 * the first; null when there is none.
	 */
	public static ZJDX getShowZjdx(ArrayList<ZJDX> zjjh) {
		if (zjjh == null || zjjh.isEmpty()) {
			return null;
		}
		for (ZJDX zjdx : zjjh) {
			if (zjdx != null && zjdx.isCheck()) {
				return zjdx;
			}
		}
		for (ZJDX zjdx : zjjh) {
			if (zjdx != null && "1003401".equals(zjdx.getZjlx())) {
				return zjdx;
			}
		}
		return zjjh.get(0);
	}

	/**
	 * As getShowZjdx; with isCheckFirst false the chosen mark is ignored (ID card, else first). A
	 * passenger without certificates gets a new, empty ID card entry, added to his list.
	 */
	public static ZJDX getShowZjdx(ArrayList<ZJDX> zjjh, boolean isCheckFirst) {
		ZJDX show = null;
		if (isCheckFirst) {
			show = getShowZjdx(zjjh);
		} else if (zjjh != null && !zjjh.isEmpty()) {
			for (ZJDX zjdx : zjjh) {
				if (zjdx != null && "1003401".equals(zjdx.getZjlx())) {
					show = zjdx;
					break;
				}
			}
			if (show == null) {
				show = zjjh.get(0);
			}
		}
		if (show == null) {
			show = new ZJDX();
			show.setZjlx("1003401");
			show.setZjmc(getCardNameByCode("1003401"));
			show.setZjhm("");
			if (zjjh != null) {
				zjjh.add(show);
			}
		}
		return show;
	}

	/**
	 * Among the passenger's certificates, the one to use where only the types in usefuls are
	 * accepted: the chosen one if its type is accepted, else the first whose type comes first in
	 * usefuls; null when none is accepted.
	 */
	public static ZJDX getShowZjdxByUsefulCertificateInfos(ArrayList<ZJDX> zjjh, ArrayList<GetUsefulCertificateInfo> usefuls) {
		if (zjjh == null || zjjh.isEmpty() || usefuls == null) {
			return null;
		}
		for (ZJDX zjdx : zjjh) {
			if (zjdx != null && zjdx.isCheck() && isUseful(zjdx.getZjlx(), usefuls)) {
				return zjdx;
			}
		}
		for (GetUsefulCertificateInfo useful : usefuls) {
			for (ZJDX zjdx : zjjh) {
				if (zjdx != null && useful != null && useful.getZjlx() != null && useful.getZjlx().equals(zjdx.getZjlx())) {
					return zjdx;
				}
			}
		}
		return null;
	}

	private static boolean isUseful(String zjlx, ArrayList<GetUsefulCertificateInfo> usefuls) {
		for (GetUsefulCertificateInfo useful : usefuls) {
			if (useful != null && useful.getZjlx() != null && useful.getZjlx().equals(zjlx)) {
				return true;
			}
		}
		return false;
	}

	// ----- order types -----

	private static final String[] PRODUCTS = { "国内机票", "机票", "国际机票", "酒店", "保险", "机场服务", "火车票", "旅游", "门票", "签证", "用车" };
	private static final String[] PRODUCT_CODES = { "0100", "0100", "0200", "0300", "0400", "0500", "0600", "0700", "0800", "0900", "1000" };

	/**
	 * The order-type code of an order label such as "火车票正常单" (06001), "火车票退票单" (06002) or
	 * "火车票改签单" (06003); "" when the label is unknown.
	 */
	public static String getOrderDetailOrderTypeCode(String label) {
		if (label == null) {
			return "";
		}
		for (int i = 0; i < PRODUCTS.length; i++) {
			if (label.startsWith(PRODUCTS[i])) {
				String kind = label.substring(PRODUCTS[i].length());
				if (kind.startsWith("正常") || "订单".equals(kind)) {
					return PRODUCT_CODES[i] + "1";
				} else if (kind.startsWith("退")) {
					return PRODUCT_CODES[i] + "2";
				} else if (kind.startsWith("改签")) {
					return PRODUCT_CODES[i] + "3";
				}
			}
		}
		return "";
	}

	/** The index of code in codes, 0 when it is not there. */
	public static int getOrderTypPosByCode(String[] codes, String code) {
		if (codes != null && code != null) {
			for (int i = 0; i < codes.length; i++) {
				if (code.equals(codes[i])) {
					return i;
				}
			}
		}
		return 0;
	}

	/** The index of code in codes, 0 when it is not there. */
	public static int getOrderDatTypePosByCode(String[] codes, String code) {
		return getOrderTypPosByCode(codes, code);
	}

	// ----- order list filters: which date the range applies to -----

	public static String[] flightDayTypeValue = { "预订日期", "起飞日期" };
	public static String[] flightDayTypeCode = { "1", "2" };
	public static String[] flightRefundDayTypeValue = { "申请日期", "起飞日期" };
	public static String[] flightRefundDayTypeCode = { "1", "2" };
	public static String[] flightEndorseDayTypeValue = { "申请日期", "起飞日期" };
	public static String[] flightEndorseDayTypeCode = { "1", "2" };
	public static String[] hotelNomalDayTypeValue = { "预订日期", "入住日期", "离店日期" };
	public static String[] hotelNomalDayTypeCode = { "1", "2", "3" };
	public static String[] hotelRefundDayTypeValue = { "申请日期", "入住日期" };
	public static String[] hotelRefundDayTypeCode = { "1", "2" };
	public static String[] trainNomalDayTypeValue = { "预订日期", "出发日期" };
	public static String[] trainNomalDayTypeCode = { "1", "2" };
	public static String[] trainGqDayTypeValue = { "申请日期", "出发日期" };
	public static String[] trainGqDayTypeCode = { "1", "2" };
	public static String[] trainReturnDayTypeValue = { "申请日期", "出发日期" };
	public static String[] trainReturnDayTypeCode = { "1", "2" };
	public static String[] travelDayTypeValue = { "预订日期", "出发日期" };
	public static String[] travelDayTypeCode = { "1", "2" };
	public static String[] travelRefundDayTypeValue = { "申请日期", "出发日期" };
	public static String[] travelRefundDayTypeCode = { "1", "2" };
	public static String[] travelCustomMadeDayTypeValue = { "提交日期", "出发日期" };
	public static String[] travelCustomMadeDayTypeCode = { "1", "2" };
	public static String[] ticketDayTypeValue = { "预订日期", "游玩日期" };
	public static String[] ticketDayTypeCode = { "1", "2" };
	public static String[] ticketRefundDayTypeValue = { "申请日期", "游玩日期" };
	public static String[] ticketRefundDayTypeCode = { "1", "2" };
	public static String[] visaOrderdateTypeValue = { "预订日期", "出行日期" };
	public static String[] visaOrderdateTypeCode = { "1", "2" };
	public static String[] visaRefundOrderdateTypeValue = { "申请日期", "出行日期" };
	public static String[] visaRefundOrderdateTypeCode = { "1", "2" };
	public static String[] rentcarNomalDayTypeValue = { "预订日期", "用车日期" };
	public static String[] rentcarNomalDayTypeCode = { "1", "2" };
	public static String[] rentcarRefundDayTypeValue = { "申请日期", "用车日期" };
	public static String[] rentcarRefundDayTypeCode = { "1", "2" };
	public static String[] airportServiceOrderdateTypeValue = { "预订日期", "服务日期" };
	public static String[] airportServiceOrderdateTypeCode = { "1", "2" };
	public static String[] airportServiceReturnOrderdateTypeValue = { "申请日期", "服务日期" };
	public static String[] airportServiceReturnOrderdateTypeCode = { "1", "2" };
	public static String[] getReimburseApplydateTypeValue = { "申请日期", "报销日期" };
	public static String[] getReimburseApplydateTypeCode = { "1", "2" };
	public static String[] getReimburseValue = { "申请日期", "出差日期" };
	public static String[] getReimburseCode = { "1", "2" };
	public static String[] getReimburseTravelValue = { "报销日期", "出差日期" };
	public static String[] getReimburseTravelCode = { "1", "2" };
	public static String[] supplyDayTypeValue = { "申请日期", "消费日期" };
	public static String[] supplyDayTypeCode = { "1", "2" };
	public static String[] borrowDayTypeValue = { "申请日期", "还款日期" };
	public static String[] borrowDayTypeCode = { "1", "2" };
	public static String[] walletDateTypeValue = { "交易日期" };
	public static String[] walletDateTypeCode = { "1" };

	// ----- order list filters: state -----

	public static String[] figltOrderTypeValue = { "全部", "待支付", "已支付", "已出票", "已取消" };
	public static String[] figltOrderTypeCode = { "", "1", "2", "3", "4" };
	public static String[] figltOrderTypeValueB2G = { "全部", "待审批", "待支付", "出票中", "已出票", "已取消" };
	public static String[] figltOrderTypeCodeB2G = { "", "0", "1", "2", "3", "4" };
	public static String[] figltRefundOrderTypeValue = { "全部", "申请中", "退票中", "已退票", "已取消" };
	public static String[] figltRefundOrderTypeCode = { "", "1", "2", "3", "4" };
	public static String[] figltRefundOrderTypeValueB2G = { "全部", "待审批", "申请中", "退票中", "已退票", "已取消" };
	public static String[] figltRefundOrderTypeCodeB2G = { "", "0", "1", "2", "3", "4" };
	public static String[] figltEndorseOrderTypeValue = { "全部", "申请中", "待支付", "已改签", "已取消" };
	public static String[] figltEndorseOrderTypeCode = { "", "1", "2", "3", "4" };
	public static String[] figltEndorseOrderTypeValueB2G = { "全部", "待审批", "申请中", "待支付", "已改签", "已取消" };
	public static String[] figltEndorseOrderTypeCodeB2G = { "", "0", "1", "2", "3", "4" };
	public static String[] hotelNomalOrderTypeValue = { "全部", "待审批", "待支付", "待确认", "已确认", "已取消" };
	public static String[] hotelNomalOrderTypeCode = { "", "0", "1", "2", "3", "4" };
	public static String[] hotelRefundOrderTypeValue = { "全部", "申请中", "已退房", "已取消" };
	public static String[] hotelRefundOrderTypeCode = { "", "1", "2", "3" };
	public static String[] trainNomalOrderTypeValue = { "全部", "待审批", "待支付", "出票中", "已出票", "已取消" };
	public static String[] trainNomalOrderTypeCode = { "", "0", "1", "2", "3", "4" };
	public static String[] trainGqOrderTypeValue = { "全部", "申请中", "待支付", "已改签", "已取消" };
	public static String[] trainGqOrderTypeCode = { "", "1", "2", "3", "4" };
	public static String[] trainReturnOrderTypeValue = { "全部", "申请中", "已退票", "已取消" };
	public static String[] trainReturnOrderTypeCode = { "", "1", "2", "3" };
	public static String[] travelCommonOrderTypeValue = { "全部", "待确认", "待支付", "已支付", "已出行", "已取消" };
	public static String[] travelCommonOrderTypeCode = { "", "1", "2", "3", "4", "5" };
	public static String[] travelRefundOrderTypeValue = { "全部", "申请中", "已退款", "已取消" };
	public static String[] travelRefundOrderTypeCode = { "", "1", "2", "3" };
	public static String[] travelCustomMadeOrderTypeValue = { "全部", "待处理", "处理中", "已完成", "已取消" };
	public static String[] travelCustomMadeOrderTypeCode = { "", "1", "2", "3", "4" };
	public static String[] ticketOrderTypeValue = { "全部", "待支付", "已支付", "已出票", "已取消" };
	public static String[] ticketOrderTypeCode = { "", "1", "2", "3", "4" };
	public static String[] ticketRefundOrderTypeValue = { "全部", "申请中", "已退票", "已取消" };
	public static String[] ticketRefundOrderTypeCode = { "", "1", "2", "3" };
	public static String[] visaOrderStateValue = { "全部", "待支付", "办理中", "已出签", "已取消" };
	public static String[] visaOrderStateCode = { "", "1", "2", "3", "4" };
	public static String[] visaRefundOrderStateValue = { "全部", "申请中", "已退款", "已取消" };
	public static String[] visaRefundOrderStateCode = { "", "1", "2", "3" };
	public static String[] rentcarNomalOrderTypeValue = { "全部", "待支付", "待派车", "服务中", "已完成", "已取消" };
	public static String[] rentcarNomalOrderTypeCode = { "", "1", "2", "3", "4", "5" };
	public static String[] rentcarRefundOrderTypeValue = { "全部", "申请中", "已退款", "已取消" };
	public static String[] rentcarRefundOrderTypeCode = { "", "1", "2", "3" };
	public static String[] rentcarServiceTypeValue = { "全部", "接机", "送机", "接站", "送站", "预约用车" };
	public static String[] rentcarServiceTypeCode = { "", "1", "2", "3", "4", "5" };
	public static String[] rentcarUseCarTypeValue = { "全部", "专车", "租车" };
	public static String[] rentcarUseCarTypeCode = { "", "1", "2" };
	public static String[] airportServiceOrderdateStateValue = { "全部", "待支付", "已支付", "已完成", "已取消" };
	public static String[] airportServiceOrderdateStateCode = { "", "1", "2", "3", "4" };
	public static String[] airportServiceReturnOrderdateStateValue = { "全部", "申请中", "已退款", "已取消" };
	public static String[] airportServiceReturnOrderdateStateCode = { "", "1", "2", "3" };
	public static String[] approvalOrderTypeValue = { "全部", "待审批", "审批通过", "审批不通过" };
	public static String[] approvalOrderTypeCode = { "", "0", "1", "2" };
	public static String[] approvalOrderTypeValueShdm = { "全部", "待审批", "审批通过", "审批驳回" };
	public static String[] approvalOrderTypeCodeShdm = { "", "0", "1", "2" };
	public static String[] reimburseOrderStateValue = { "全部", "草稿", "审批中", "审批通过", "已驳回", "已报销" };
	public static String[] reimburseOrderStateCode = { "", "0", "1", "2", "3", "4" };
	public static String[] applyOrderStateValue = { "全部", "草稿", "审批中", "审批通过", "已驳回" };
	public static String[] applyOrderStateCode = { "", "0", "1", "2", "3" };
	public static String[] borrowOrderStateValue = { "全部", "草稿", "审批中", "审批通过", "已驳回", "已还款" };
	public static String[] borrowOrderStateCode = { "", "0", "1", "2", "3", "4" };
	public static String[] supplyConsumeTypeValue = { "全部", "交通", "住宿", "餐饮", "其他" };
	public static String[] supplyConsumeTypeCode = { "", "1", "2", "3", "4" };
	public static String[] supplyIsneedReimburseValue = { "全部", "需报销", "无需报销" };
	public static String[] supplyIsneedReimburseCode = { "", "1", "0" };
	public static String[] getReimburseIsneedReimburseValue = { "全部", "未报销", "已报销" };
	public static String[] getReimburseIsneedReimburseCode = { "", "0", "1" };
	public static String[] travelTypeValue = { "全部", "待审批", "审批通过", "审批不通过", "已取消" };
	public static String[] travelTypeCode = { "", "0", "1", "2", "3" };
	public static String[] preDepositBillTypeValue = { "全部", "未结清", "已结清" };
	public static String[] preDepositBillTypeCode = { "", "0", "1" };
	public static String[] rechargeRecordTypeValue = { "全部", "在线充值", "线下充值" };
	public static String[] rechargeRecordTypeCode = { "", "1", "2" };
	public static String[] cashRegisterTypeValue = { "全部", "收入", "支出" };
	public static String[] cashRegisterTypeCode = { "", "1", "2" };
}
