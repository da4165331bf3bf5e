package cn.fenritor.android.pay.wx;

import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.pay.entity.PayTypeBean;
import cn.fenritor.android.pay.entity.Product;

import com.tencent.mm.sdk.modelpay.PayReq;

import java.security.MessageDigest;
import java.util.Random;
import java.util.TreeMap;
import java.util.Map;

/**
 * Builds the WeChat pay request of an order that the back end has placed with WeChat: the
 * prepay id is the third-party serial number of the payment (product.out_trade_no), the merchant
 * number and the signing key come from the pay way.
 */
public class WechatUtil {

	/**
	 * The request for IWXAPI.sendReq, signed as WeChat asks: the fields in name order as
	 * name=value joined by "&", then "&key=" and the key, MD5 in upper-case hex.
	 */
	public static PayReq genPayReq(PayTypeBean type, Product product) {
		PayReq req = new PayReq();
		req.appId = SharedPreferencesUtils.get("WX_APP_ID");
		req.partnerId = type.getShh();
		req.prepayId = product.getOut_trade_no();
		req.packageValue = "Sign=WXPay";
		req.nonceStr = genNonceStr();
		req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);

		Map<String, String> params = new TreeMap<String, String>();
		params.put("appid", req.appId);
		params.put("noncestr", req.nonceStr);
		params.put("package", req.packageValue);
		params.put("partnerid", req.partnerId);
		params.put("prepayid", req.prepayId);
		params.put("timestamp", req.timeStamp);
		req.sign = genSign(params, type.getKey());
		return req;
	}

	private static String genNonceStr() {
		return md5(String.valueOf(new Random().nextInt(10000)) + System.nanoTime());
	}

	private static String genSign(Map<String, String> params, String key) {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			sb.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
		}
		sb.append("key=").append(key);
		return md5(sb.toString()).toUpperCase();
	}

	private static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
