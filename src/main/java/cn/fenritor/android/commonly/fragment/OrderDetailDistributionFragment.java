/*
 * Shows an order's invoice and delivery details in one inflated layout, with two more blocks for
 * outbound and return shipping that the host can reveal. onCreateView binds every view and then
 * fills the invoice/delivery block from the serialized OrderDetailDistribution argument through
 * refreshView. The host later calls setEditVisibleOrGone, setBackVisibleOrGone and
 * setInvoiceVisibleOrGone to toggle and fill the other blocks. Every fill and toggle method writes
 * to view fields assigned in onCreateView, so they must run after the view exists. Phone numbers
 * are passed through CommonlyLogic.formatPhonejiamiShow before they are displayed.
 */
package cn.fenritor.android.commonly.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.OrderDetailDistribution;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.visa.entity.VisaOrderDetailpsinfos;
import cn.fenritor.vip.ui.gzby.R;

import org.apache.commons.lang.StringUtils;

/**
 * 订单详情配送/发票界面
 */
public class OrderDetailDistributionFragment extends BaseFragment {

	private TextView rise;// 发票抬头
	private TextView type;// 发票类型
	private TextView info;// 发票明细
	private TextView identification;// 纳税人识别号
	private TextView recipients;// 收件人
	private LinearLayout recipients_ll;
	private TextView address;// 收件地址
	private TextView phone;// 收件电话
	private LinearLayout phone_ll;
	private TextView distribution_model;// 配送方式
	private TextView price;// 配送费用
	private LinearLayout price_ll;
	boolean isEdit;
	private LinearLayout back_layout;
	private TextView backCompany_tv;
	private TextView backNum_tv;
	private TextView backAddress_tv;
	private TextView backTel_tv;
	private LinearLayout ps_layout;
	private TextView company_address;
	private TextView company;
	private TextView company_number;
	private TextView company_tel;
	private LinearLayout invoice_layout;
	private LinearLayout first_lly;//第一块信息联外层
	private View first_split_view;//第一块信息联分割线
	/**
	 * Row holding the rise text; refreshView shows it only when fptt is non-blank.
	 */
	private LinearLayout first_distribution_lly;
	/**
	 * Row holding the type text; refreshView shows it only when the derived type text is
	 * non-blank.
	 */
	private LinearLayout first_type_lly;

	/**
	 * @see Fragment
	 */
	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup parent,
	                         @Nullable Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the parent
		// itself.
		View allView = inflater.inflate(R.layout.order_detail_distribution_fragment,
				parent, false);

		rise = (TextView) allView
				.findViewById(R.id.order_detail_distribution_fragment_rise);
		type = (TextView) allView
				.findViewById(R.id.order_detail_distribution_fragment_type);
		info = (TextView) allView
				.findViewById(R.id.order_detail_distribution_fragment_info);
		identification = (TextView) allView
				.findViewById(R.id.order_detail_distribution_fragment_identification);
		recipients = (TextView) allView
				.findViewById(R.id.order_detail_distribution_fragment_recipients);
		recipients_ll = (LinearLayout) allView.findViewById(R.id.order_detail_distribution_fragment_recipients_ll);
		address = (TextView) allView
				.findViewById(R.id.order_detail_distribution_fragment_address);
		phone = (TextView) allView
				.findViewById(R.id.order_detail_distribution_fragment_phone);
		phone_ll = (LinearLayout) allView.findViewById(R.id.order_detail_distribution_fragment_phone_ll);
		distribution_model = (TextView) allView
				.findViewById(R.id.order_detail_distribution_fragment_distribution_model);
		price = (TextView) allView
				.findViewById(R.id.order_detail_distribution_fragment_price);
		price_ll = (LinearLayout) allView.findViewById(R.id.order_detail_distribution_fragment_price_ll);

		invoice_layout = (LinearLayout) allView.findViewById(R.id.order_detail_distribution_invoice_layout);

		company_address = (TextView) allView
				.findViewById(R.id.order_detail_distribution_fragment_send_address_tv);
		company = (TextView) allView
				.findViewById(R.id.order_detail_distribution_fragment_send_company_tv);
		company_number = (TextView) allView
				.findViewById(R.id.order_detail_distribution_fragment_send_companynum_tv);
		company_tel = (TextView) allView
				.findViewById(R.id.order_detail_distribution_fragment_send_tel_tv);
		ps_layout = (LinearLayout) allView.findViewById(R.id.order_detail_distribution_fragment_pf);


		backCompany_tv = (TextView) allView.findViewById(R.id.order_detail_distribution_fragment_distribution_back_company_tv);
		backNum_tv = (TextView) allView.findViewById(R.id.order_detail_distribution_fragment_distribution_back_num_tv);
		backAddress_tv = (TextView) allView.findViewById(R.id.order_detail_distribution_fragment_distribution_back_drress_tv);
		backTel_tv = (TextView) allView.findViewById(R.id.order_detail_distribution_fragment_distribution_back_tel_tv);
		back_layout = (LinearLayout) allView.findViewById(R.id.order_detail_distribution_fragment_distribution_goback_layout);

		first_lly = (LinearLayout) allView.findViewById(R.id.order_detail_distribution_fragment_first_lly);
		first_split_view = allView.findViewById(R.id.order_detail_distribution_fragment_first_split_view);

		first_distribution_lly = (LinearLayout) allView.findViewById(R.id.order_detail_distribution_fragment_first_distribution_lly);
		first_type_lly = (LinearLayout) allView.findViewById(R.id.order_detail_distribution_fragment_first_type_lly);
		// Without arguments nothing is filled here, and a host can call refreshView later. A
		// missing "OrderDetailDistribution" entry yields null, which refreshView ignores.
		if (getArguments() != null) {
			OrderDetailDistribution distribution = (OrderDetailDistribution) getArguments().getSerializable("OrderDetailDistribution");
			refreshView(distribution);
		}
		return allView;
	}

	/**
	 * 填充发票/配送数据
	 * @param distribution
	 */
	public void refreshView(OrderDetailDistribution distribution) {
		// A null distribution leaves every view unchanged, including its earlier visibility.
		if(distribution != null) {
			SetViewUtils.setVisible(first_distribution_lly, StringUtils.isNotBlank(distribution.getFptt()));
			SetViewUtils.setView(rise, distribution.getFptt());
			// fplx "1" and "2" map to fixed labels. Any other non-blank code is shown as it stands
			// (for example "3" shows "3"). Null or blank gives an empty string, which hides the
			// type row below.
			StringBuilder fplxmc = new StringBuilder();
			if("1".equals(distribution.getFplx())) {
				fplxmc.append("公司");
			} else if("2".equals(distribution.getFplx())) {
				fplxmc.append("个人");
			} else {
				fplxmc.append(StringUtils.isNotBlank(distribution.getFplx()) ? distribution.getFplx() : "");
			}
			SetViewUtils.setVisible(first_type_lly, StringUtils.isNotBlank(fplxmc.toString()));
			// The divider appears only when both rows are visible, and the outer block appears
			// when either one is. Example: fptt blank and fplx "1" gives a hidden rise row, a
			// visible type row, a hidden divider and a visible outer block.
			SetViewUtils.setVisible(first_split_view, StringUtils.isNotBlank(distribution.getFptt()) && StringUtils.isNotBlank(fplxmc.toString()));
			SetViewUtils.setVisible(first_lly, StringUtils.isNotBlank(distribution.getFptt()) || StringUtils.isNotBlank(fplxmc.toString()));
			SetViewUtils.setView(type, fplxmc.toString());
			// fpmx and nsrsbh are written without any visibility check, unlike the rows around
			// them.
			SetViewUtils.setView(info, distribution.getFpmx());
			SetViewUtils.setView(identification, distribution.getNsrsbh());
			// The recipient row is hidden when sjr is blank, so its stale text is never seen.
			if(StringUtils.isNotBlank(distribution.getSjr())) {
				SetViewUtils.setVisible(recipients_ll, true);
				SetViewUtils.setView(recipients, distribution.getSjr());
			} else {
				SetViewUtils.setVisible(recipients_ll, false);
			}
			SetViewUtils.setView(address, distribution.getSjdz());
			if(StringUtils.isNotBlank(distribution.getSjrdh())) {
				SetViewUtils.setVisible(phone_ll, true);
				SetViewUtils.setView(phone, CommonlyLogic.formatPhonejiamiShow(distribution.getSjrdh()));
			} else {
				SetViewUtils.setVisible(phone_ll, false);
			}
			SetViewUtils.setView(distribution_model, distribution.getPsfs());
			// The fee row appears only for a strictly positive amount, so "0" or "0.00" hides it.
			// yjpsf must parse as a float. The shown text is the raw string with a prefix, so
			// "12.5" becomes "¥12.5" without reformatting.
			if(StringUtils.isNotBlank(distribution.getYjpsf())) {
				if (Float.parseFloat(distribution.getYjpsf()) > 0) {
					SetViewUtils.setVisible(price_ll, true);
					SetViewUtils.setView(price, "¥" + distribution.getYjpsf());
				} else {
					SetViewUtils.setVisible(price_ll, false);
				}
			} else {
				SetViewUtils.setVisible(price_ll, false);
			}
		}
	}

	/**
	 * 是否显示配送寄送信息
	 */
	public void setEditVisibleOrGone(boolean isShow, String jskdmc, String jskddh, String gysdz) {
		// The sending fields are filled only when the block is shown; hiding it leaves their old
		// text in place.
		if (isShow) {
			ps_layout.setVisibility(View.VISIBLE);
			refreshSendDistrbution(jskdmc, jskddh, gysdz);
		} else {
			ps_layout.setVisibility(View.GONE);
		}
	}
	/**
	 * 是否显示退回配送信息
	 */
	public void setBackVisibleOrGone(boolean isShow, VisaOrderDetailpsinfos psdx, String ddzt) {
		// psdx is filled only when the block is shown, so a hidden call may pass null.
		if (isShow) {
			back_layout.setVisibility(View.VISIBLE);
			refreshBackDistrbution(psdx, ddzt);
		} else {
			back_layout.setVisibility(View.GONE);
		}
	}
	/**
	 * 是否显示发票信息
	 */
	public void setInvoiceVisibleOrGone(boolean isShow) {
		// Only toggles the invoice block; its content comes from refreshView.
		if(isShow) {
			invoice_layout.setVisibility(View.VISIBLE);
		} else {
			invoice_layout.setVisibility(View.GONE);
		}
	}

	/**
	 * 填充退回配送信息
	 *
	 * @param psdx VisaOrderDetailpsinfos
	 */
	private void refreshBackDistrbution(VisaOrderDetailpsinfos psdx, String ddzt) {
		// psdx is dereferenced directly, so callers must pass a non-null object whenever isShow is
		// true.
		SetViewUtils.setView(backCompany_tv, psdx.getPsfs());
		// Only a null psdh falls back to a hint chosen by the order status ddzt. Codes 912, 911,
		// 910 and 907–909 each get their own hint, and any other code, including null, gets the
		// still-processing hint. An empty string takes the setView branch instead.
		if (psdx.getPsdh() == null) {
			if ("912".equals(ddzt)) {
				backNum_tv.setHint("订单已取消");
			} else if ("911".equals(ddzt)) {
				backNum_tv.setHint("已经收到签证");
			} else if ("910".equals(ddzt)) {
				backNum_tv.setHint("签证寄送中");
			} else if ("907".equals(ddzt) || "908".equals(ddzt) || "909".equals(ddzt)) {
				backNum_tv.setHint("签证待寄回");
			} else {
				backNum_tv.setHint("签证还在办理中");
			}
		} else {
			SetViewUtils.setView(backNum_tv, psdx.getPsdh());
		}
		SetViewUtils.setView(backAddress_tv, psdx.getPsdz());
		SetViewUtils.setView(backTel_tv, psdx.getLxr() + "  " + CommonlyLogic.formatPhonejiamiShow(psdx.getLxdh()));
	}

	/**
	 * 填充配送寄送信息
	 * @param kdmc
	 * @param kddh
	 * @param gysdz
	 */
	private void refreshSendDistrbution(String kdmc, String kddh, String gysdz) {
		// A null kdmc is replaced with an empty string, while kddh is passed on unchanged.
		SetViewUtils.setView(company, kdmc == null ? "" : kdmc);
		SetViewUtils.setView(company_number, kddh);
		// gysdz is expected to hold at least four parts separated by "--". For example,
		// "A--B--C--D" shows the address "A  B" and the telephone "C  " followed by D masked. A
		// null gysdz leaves both views unchanged.
		if (gysdz != null) {
			String[] gysdz_arr = gysdz.split("--");
			SetViewUtils.setView(company_address, gysdz_arr[0] + "  " + gysdz_arr[1]);
			SetViewUtils.setView(company_tel, gysdz_arr[2] + "  " + CommonlyLogic.formatPhonejiamiShow(gysdz_arr[3]));
		}
	}
}
