package cn.fenritor.android.pay.entity.alipay;

import android.text.TextUtils;

/**
 * The answer string of the Alipay SDK, e.g. resultStatus={9000};memo={};result={...}, read into
 * its result status ("9000" paid, "8000" being confirmed, anything else failed).
 */
public class PayResult {
	private String resultStatus;

	public PayResult(String rawResult) {
		if (TextUtils.isEmpty(rawResult)) {
			return;
		}
		for (String resultParam : rawResult.split(";")) {
			if (resultParam.startsWith("resultStatus")) {
				resultStatus = gatValue(resultParam, "resultStatus");
			}
		}
	}

	/**
	 * The text between "KEY={" and the closing "}".
	 */
	private String gatValue(String content, String key) {
		String prefix = key + "={";
		int end = content.lastIndexOf("}");
		if (end < prefix.length()) {
			return null;
		}
		return content.substring(content.indexOf(prefix) + prefix.length(), end);
	}

	public String getResultStatus() {
		return resultStatus;
	}
}
