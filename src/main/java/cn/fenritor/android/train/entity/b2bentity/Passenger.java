package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

/**
 * A passenger of an order under Orders.pgs; nothing reads its fields on this side.
 */
public class Passenger implements Serializable {
	private static final long serialVersionUID = 1L;
}
