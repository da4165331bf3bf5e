package cn.fenritor.android.rentcar.entity;

/**
 * Ride details (ycxx) of a refund order: the same fields as the ride of an order.
 */
public class RentCaroOrderDetailUseCarInfos extends MeetSendCar {
	private static final long serialVersionUID = 1L;
}
