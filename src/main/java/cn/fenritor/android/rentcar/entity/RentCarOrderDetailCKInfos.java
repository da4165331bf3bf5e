package cn.fenritor.android.rentcar.entity;

/**
 * Passenger (ckxx) of a refund order: the same fields as the passenger of a ride order.
 */
public class RentCarOrderDetailCKInfos extends MeetSendOrderPsg {
	private static final long serialVersionUID = 1L;
}
