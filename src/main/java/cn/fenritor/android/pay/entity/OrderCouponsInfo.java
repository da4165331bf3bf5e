/*
 * Serializable type with no fields or methods beyond those of Object.
 */
package cn.fenritor.android.pay.entity;

import java.io.Serializable;

public class OrderCouponsInfo implements Serializable {

}
