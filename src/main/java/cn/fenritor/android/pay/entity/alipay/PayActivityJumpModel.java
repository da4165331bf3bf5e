/*
 * Serializable holder for an order id, a scene type, an LSH string and an int PAY_RESULT. Its
 * plain getters and setters let the object travel inside Intents or Bundles.
 */
package cn.fenritor.android.pay.entity.alipay;

import java.io.Serializable;

public class PayActivityJumpModel implements Serializable {
	private String OrderId;
	private String sceneType;
	private String LSH;
	/**
	 * As a primitive it is never null and reads 0 until setPAY_RESULT is called.
	 */
	private int PAY_RESULT = 0;

	public String getOrderId() {
		return OrderId;
	}

	public void setOrderId(String orderId) {
		OrderId = orderId;
	}

	public String getLSH() {
		return LSH;
	}

	public void setLSH(String lSH) {
		LSH = lSH;
	}

	public int getPAY_RESULT() {
		return PAY_RESULT;
	}

	public void setPAY_RESULT(int pAY_RESULT) {
		PAY_RESULT = pAY_RESULT;
	}

	public String getSceneType() {
		return sceneType;
	}

	public void setSceneType(String sceneType) {
		this.sceneType = sceneType;
	}
}
