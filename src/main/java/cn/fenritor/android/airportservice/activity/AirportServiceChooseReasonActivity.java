/*
 * Builds the refund request screen for an airport-service order. The order detail comes serialized
 * in the launching intent and fills the service summary and the cancellation-rule text. It also
 * supplies the order number and passenger count for a refund-price query. When that query
 * succeeds, the bottom price fragment gets a base-amount line, a fee line, the refund total and
 * one confirm button. Pressing the button, once the reason fragment's check passes, asks for
 * confirmation and then posts a refund application. The application is built from the chosen
 * reason, the order number and the price response's Hcid, and success opens the refund details
 * screen.
 */
package cn.fenritor.android.airportservice.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.airportservice.entity.OrderDetailsProductInfo;
import cn.fenritor.android.airportservice.fragment.AirportServiceChooseReasonFragment;
import cn.fenritor.android.airportservice.inter.AirportServiceInter;
import cn.fenritor.android.airportservice.logic.AirportServiceLogic;
import cn.fenritor.android.airportservice.request.ApplyRefundOrderRequest;
import cn.fenritor.android.airportservice.request.QueryRefundPriceRequest;
import cn.fenritor.android.airportservice.response.ApplyRefundOrderResponse;
import cn.fenritor.android.airportservice.response.GetOrderDetailResponse;
import cn.fenritor.android.airportservice.response.QueryRefundPriceResponse;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.fragment.CommonBottomPriceFragment;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.airport_service_choose_reason_activity)
public class AirportServiceChooseReasonActivity extends BaseActivity {

	@ViewInject(R.id.airport_service_choose_reason_activity_topview)
	TopView							topView;
	@ViewInject(R.id.airport_service_choose_reason_activity_reason_lly)
	LinearLayout					reason_lly;
	@ViewInject(R.id.airport_service_choose_reason_activity_bottom_price_lly)
	LinearLayout					bottom_price_lly;
	@ViewInject(R.id.airport_service_choose_reason_activity_rule_tv)
	TextView						rule_tv;
	@ViewInject(R.id.airport_service_choose_reason_activity_service_address)
	TextView						service_address;
	/**
	 * Both fragments are created with the activity and attached in initBindFragment; the reason
	 * fragment is public and supplies checkInfo and getChooseReason for the confirm flow.
	 */
	public AirportServiceChooseReasonFragment	chooseReasonFragment	= new AirportServiceChooseReasonFragment();
	CommonBottomPriceFragment		commonBottomPriceFragment	= new CommonBottomPriceFragment();

	/**
	 * Order detail from the launching intent; it is read by the summary, the price lines and both
	 * requests.
	 */
	GetOrderDetailResponse			response;
	/**
	 * Null until the refund-price query returns; refreshPrice, formatPriceData and the refund
	 * request each test it before reading.
	 */
	QueryRefundPriceResponse		returnPriceResponse;

	@Override
	public void initWidget() {
		topView.setTitle("申请退款");
		// The order matters: fragments are attached first so refreshPrice can fill the bottom
		// fragment, and the intent data is read before getRefundPrice because the query takes its
		// order number and passenger count from response.
		initBindFragment();
		initJumpData();
		getRefundPrice();
	}

	private void initJumpData() {
		// A missing extra leaves response null; the summary is then skipped and the price query
		// goes out without order fields.
		response = (GetOrderDetailResponse) getIntent().getSerializableExtra("GetOrderDetailResponse");
		if (response != null) {
			refreshJumpData();

		}
	}

	private void initBindFragment() {
		getSupportFragmentManager().beginTransaction().replace(R.id.airport_service_choose_reason_activity_reason_lly, chooseReasonFragment)
				.replace(R.id.airport_service_choose_reason_activity_bottom_price_lly, commonBottomPriceFragment).commit();
	}

	private void refreshJumpData() {
		OrderDetailsProductInfo productInfo = response.getCpdx();
		if (productInfo != null) {
			// Separators follow only the parts that are present, e.g. Csmc "A", a blank Zdmc and
			// Cpmc "B" give "A--B"; a blank Cpmc leaves the text ending in "--".
			StringBuffer sb = new StringBuffer();
			if (StringUtils.isNotBlank(productInfo.getCsmc())) {
				sb.append(productInfo.getCsmc());
				sb.append("--");
			}
			if (StringUtils.isNotBlank(productInfo.getZdmc())) {
				sb.append(productInfo.getZdmc());
				sb.append("--");
			}
			if (StringUtils.isNotBlank(productInfo.getCpmc())) {
				sb.append(productInfo.getCpmc());
			}
			SetViewUtils.setView(service_address, sb.toString());
		}
		// The rule line is shown, with the rule label in front, only when the product exists and
		// has non-blank Qxgz text; otherwise it is hidden.
		if (productInfo != null && StringUtils.isNotBlank(productInfo.getQxgz())) {
			SetViewUtils.setVisible(rule_tv, true);
			SetViewUtils.setView(rule_tv, "取消规则:" + productInfo.getQxgz());
		} else {
			SetViewUtils.setVisible(rule_tv, false);
		}
	}

	/**
	 * Runs after a successful refund-price query: the price lines go to the fragment first, then
	 * the summary with the total, the refund label, one confirm button wired to oscl and
	 * full-height layout.
	 */
	public void refreshPrice() {
		BottomPriceInfo bottomPriceInfo = new BottomPriceInfo();
		ArrayList<PriceInfo> priceInfos = formatPriceData();
		commonBottomPriceFragment.refreshPriceData(priceInfos, "应退金额:");
		if (returnPriceResponse != null) {
			// The total is set only when the query response exists; a blank Ytje passes "--" to
			// formatPrice instead of a number.
			bottomPriceInfo.setPrice(FormatUtils.formatPrice(StringUtils.isNotBlank(returnPriceResponse.getYtje()) ? returnPriceResponse.getYtje() : "--"));
		}
		ArrayList<GroupButton.ButtonConfig> buttonConfigs = new ArrayList<GroupButton.ButtonConfig>();
		GroupButton.ButtonConfig config = new GroupButton.ButtonConfig("确定");
		buttonConfigs.add(config);

		bottomPriceInfo.setTitle("应退金额:");
		bottomPriceInfo.setButtons(buttonConfigs);
		bottomPriceInfo.setOscl(oscl);
		bottomPriceInfo.setIsviewheightmatch_parent(true);
		commonBottomPriceFragment.refreshBootomPriceViewShow(bottomPriceInfo);
	}

	private ArrayList<PriceInfo> formatPriceData() {
		ArrayList<PriceInfo> priceInfoArrayList = new ArrayList<PriceInfo>();
		// Requires response to be loaded; the base line is added only for a positive Yfje, so "0"
		// or "-5" adds nothing and "150" adds 150.0.
		if (StringUtils.isNotBlank(response.getZfdx().getYfje()) && Double.parseDouble(response.getZfdx().getYfje()) > 0) {
			PriceInfo priceInfo = new PriceInfo();
			priceInfo.setName("基本费用");
			priceInfo.setTotoalPrice(Double.parseDouble(response.getZfdx().getYfje()));
			priceInfoArrayList.add(priceInfo);
		}
		if (returnPriceResponse != null && StringUtils.isNotBlank(returnPriceResponse.getTksxf())) {
			PriceInfo priceInfo = new PriceInfo();
			priceInfo.setName("手续费");
			// The fee is stored negated with the absolute-value flag set, so Tksxf "20" becomes
			// -20.0 in the list.
			priceInfo.setTotoalPrice(-Double.parseDouble(returnPriceResponse.getTksxf()));
			priceInfo.setPriceAbs(true);
			priceInfoArrayList.add(priceInfo);
		}
		return priceInfoArrayList;
	}

	GroupButton.OnItemsClickListener	oscl	= new GroupButton.OnItemsClickListener() {
													@Override
													public void onClick(View v, GroupButton.ButtonConfig config) {
														LogUtils.e("config_id", config.getViewId());
														// Acts only on the button titled with the confirm
														// text and only when the reason fragment's checkInfo
														// passes; the price popup is dismissed before the
														// confirmation dialog opens.
														if (config.getTitle().equals("确定") && chooseReasonFragment.checkInfo()) {
															commonBottomPriceFragment.dissPopWindow();
															requestReturn();
														}
													}
												};

	private void requestReturn() {
		// Nothing is sent unless the user confirms in the dialog; the request is built at confirm
		// time, so it carries the reason chosen at that moment.
		AirportServiceLogic.callSimplePormoEditDialog(this, "您即将执行退款操作？", "取消", "确定", new AirportServiceInter.SimpleDialogCallBack() {
			@Override
			public void execut(CustomDialog dialog) {
				ApplyRefundOrderRequest request = new ApplyRefundOrderRequest();
				// Each field is set only when its source is non-null, so a missing reason, order
				// number or price response leaves that field unset.
				if (chooseReasonFragment.getChooseReason() != null) {
					request.setTdyy(chooseReasonFragment.getChooseReason().getQxyymc());
				}
				if (response.getDdbh() != null) {
					request.setDdbh(response.getDdbh());
				}
				if (returnPriceResponse != null) {
					request.setHcid(returnPriceResponse.getHcid());
				}
				applyRefundOrder(request);
			}
		});
	}

	/**
	 * When the refund succeeds, the details screen opens with the refund number and this screen is
	 * closed. A failure result shows the server message, a network failure a retry hint.
	 */
	public void applyRefundOrder(ApplyRefundOrderRequest request) {
		new ProgressDialog(this, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).airserApplyRefundOrder(request.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {
					@Override
					public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
						ToastUtils.Toast_default("网络异常,请重试");
					}

					@Override
					public String onSuccess(String json) {
						ApplyRefundOrderResponse response = PraseUtils.parseJson(json, ApplyRefundOrderResponse.class);
						if (response.isSuccess()) {
							Intent intent = new Intent(AirportServiceChooseReasonActivity.this, AirportServiceReturnOrderDetailsActivity.class);
							intent.putExtra("OrderNumber", response.getTkdh());
							AirportServiceChooseReasonActivity.this.startActivity(intent);
							VeApplication.clean_acitivitys(AirportServiceChooseReasonActivity.class);
							AirportServiceChooseReasonActivity.this.finish();
						} else {
							ToastUtils.Toast_default(response.getRtp());
						}
						return null;
					}
				});
	}

	public void getRefundPrice() {
		QueryRefundPriceRequest refundPriceRequest = new QueryRefundPriceRequest();
		if (response != null) {
			refundPriceRequest.setDdbh(response.getDdbh());
			// Tkrs is the size of the Syrjh list, e.g. three entries send "3"; a null list leaves
			// Tkrs unset.
			if (response.getSyrjh() != null) {
				refundPriceRequest.setTkrs(String.valueOf(response.getSyrjh().size()));
			}
		}
		new ProgressDialog(this).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).queryRefundPrice(refundPriceRequest.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {
					@Override
					public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
						ToastUtils.Toast_default("网络异常,请重试");
					}

					@Override
					public String onSuccess(String json) {
						// The success check and toast use the refund-price response just parsed.
						returnPriceResponse = PraseUtils.parseJson(json, QueryRefundPriceResponse.class);
						// Only a successful response fills the bottom price area, so the confirm
						// button is configured only after a successful price query; otherwise the
						// server's Rtp message is toasted.
						if (returnPriceResponse.isSuccess()) {
							refreshPrice();
						} else {
							ToastUtils.Toast_default(returnPriceResponse.getRtp());
						}
						return null;
					}
				});
	}
}
