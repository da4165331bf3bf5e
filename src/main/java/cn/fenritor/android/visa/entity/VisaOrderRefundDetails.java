package cn.fenritor.android.visa.entity;

/**
 * 退款单的签证人: a traveller of a refund order, with the same fields as a traveller of the
 * order itself (name, card, phone, refund state sfqx ...).
 */
public class VisaOrderRefundDetails extends VisaOrderDetailInfo {
}
