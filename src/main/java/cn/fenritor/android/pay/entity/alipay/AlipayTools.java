/*
 * Builds an Alipay payment payload for one product, runs the SDK's PayTask on a worker thread and
 * reports the outcome to a ResultImpl callback. The constructor stores the product, the payment
 * config, the hddz string and the callback. toPay then picks the payload. When config.getNewzfjk()
 * is "1", hddz is sent as-is. Otherwise getOrderInfo, sign and getSignType assemble a signed order
 * string. The worker thread posts the raw SDK result to mHandler, which maps the status to the
 * callback or to a dialog.
 */
package cn.fenritor.android.pay.entity.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.pay.entity.PayTypeBean;
import cn.fenritor.android.pay.entity.Product;

import com.alipay.sdk.app.PayTask;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.apache.commons.lang.StringUtils;

public class AlipayTools {

	/** 支付宝支付业务 */

	public static final int SDK_PAY_FLAG = 1;
	/**
	 * Messages with this code only show a toast containing msg.obj.
	 */
	private static final int SDK_CHECK_FLAG = 2;
	Product products;
	PayTypeBean config;
	private Activity context;
	private String hddz;
	private ResultImpl callBack;
	/**
	 * hddz has two roles: it is the whole payload when getNewzfjk() is "1", and otherwise it is
	 * the notify_url value inside the order string.
	 */
	public AlipayTools(Activity context, Product products,PayTypeBean config, String hddz,ResultImpl callBack) {
		this.products = products;
		this.config = config;
		this.context = context;
		this.hddz = hddz; 
		this.callBack = callBack;
	}
	
	/**
	 * Each call starts a new thread, so calling it twice opens two payment flows that report to
	 * the same callback.
	 */
	public void toPay() {
		String payData;
		if("1".equals(config.getNewzfjk())){
			payData = hddz;
		}else{
			String orderInfo = getOrderInfo();
			String sign = sign(orderInfo);
			try {
				// trimToEmpty turns a null signature into "" before encoding. Java guarantees the
				// UTF-8 charset, so the catch block is not expected to run.
				sign = URLEncoder.encode(StringUtils.trimToEmpty(sign), "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			// The signature is computed over orderInfo alone, so the sign and sign_type pairs are
			// appended after signing. The result ends like
			// ...&return_url="m.alipay.com"&sign="<encoded>"&sign_type="RSA".
			payData = orderInfo + "&sign=\"" + sign + "\"&" + getSignType();
		}
		final String payInfo = payData;
		LogUtils.e("支付宝商品信息===="+payInfo);
		// PayTask.pay blocks until the payment screen returns, so it runs off the calling thread.
		// The result string travels back through mHandler.
		Runnable payRunnable = new Runnable() {
			@Override
			public void run() {
				// 构造PayTask 对象
				PayTask alipay = new PayTask(context);
				// 调用支付接口，获取支付结果
				String result = alipay.pay(payInfo, true);
				
				LogUtils.e("支付宝返回====" + result);
				
				Message msg = new Message();
				msg.what = SDK_PAY_FLAG;
				msg.obj = result;
				mHandler.sendMessage(msg);
			}
		};

		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	/**
	 * The no-argument Handler binds to the Looper of the thread that constructs AlipayTools. The
	 * callback and the dialog therefore run on that thread, and constructing this class on a
	 * thread without a Looper throws.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SDK_PAY_FLAG: {
				PayResult payResult = new PayResult((String) msg.obj);

				String resultStatus = payResult.getResultStatus();
				// 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
				if (TextUtils.equals(resultStatus, "9000")) {
					if(callBack!=null){
						LogUtils.e("------------支付成功--------------------");
						callBack.onResult(true);
					}
				} else if (TextUtils.equals(resultStatus, "8000")) {
					CustomDialog customDialog = new CustomDialog(context);
					customDialog.setMessage("支付结果确认中,您可以刷新订单来查看支付结果，或拨打客服电话进行咨询！");
					customDialog.show();
				} else {
					if(callBack!=null){
						callBack.onResult(false);
					}
				}
				break;
			}
			case SDK_CHECK_FLAG: {
				ToastUtils.Toast_default("检查结果为：" + msg.obj);
				break;
			}
			default:
				break;
			}
		};
	};

	/**
	 * Each pair is written as key="value" and joined with &. Product and config values are
	 * inserted as they are. For example, partner="P"&seller_id="S"&out_trade_no="N"&... ends with
	 * the fixed service, payment_type, charset, it_b_pay and return_url pairs.
	 */
	private String getOrderInfo() {

		// 合作者身份ID
		String orderInfo = "partner=" + "\"" + config.getShh() + "\"";

		// 卖家支付宝账号
		orderInfo += "&seller_id=" + "\"" + config.getSkzh() + "\"";

		// 商户网站唯一订单号
		orderInfo += "&out_trade_no=" + "\"" + products.getOut_trade_no()
				+ "\"";

		// 商品名称
		orderInfo += "&subject=" + "\"" + products.getSubject() + "\"";

		// 商品详情
		orderInfo += "&body=" + "\"" + products.getBody() + "\"";

		// 商品金额
		orderInfo += "&total_fee=" + "\"" + products.getPrice() + "\"";

		// 服务器异步通知页面路径
		orderInfo += "&notify_url=" + "\"" + hddz + "\"";

		// 服务接口名称， 固定值
		orderInfo += "&service=\"mobile.securitypay.pay\"";

		// 支付类型， 固定值
		orderInfo += "&payment_type=\"1\"";

		// 参数编码， 固定值
		orderInfo += "&_input_charset=\"utf-8\"";

		// 设置未付款交易的超时时间 
		// 默认30分钟，一旦超时，该笔交易就会自动被关闭。 
		// 取值范围：1m～15d。 
		// m-分钟，h-小时，d-天，1c-当天（无论交易何时创建，都在0点关闭）。 
		// 该参数数值不接受小数点， 
		// 如1.5h，可转换为90m。 
		orderInfo += "&it_b_pay=\"30m\"";

		// 支付宝处理完请求后，当前页面跳转到商户指定页面的路径，可空
		orderInfo += "&return_url=\"m.alipay.com\"";
		
		return orderInfo;
	}
	
	/**
	 * Returns "" when the config key is blank. toPay then sends an empty sign value instead of
	 * failing.
	 */
	public String sign(String content) {
        if (StringUtils.isNotBlank(config.getKey())) {
            return SignUtils.sign(content,config.getKey());
        } else {
            return "";
        }
    }
	public String getSignType() {
        return "sign_type=\"RSA\"";
    }
}
