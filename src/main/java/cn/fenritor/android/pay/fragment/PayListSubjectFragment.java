/*
 * Shows the payment methods that the server returns for one transaction and turns the user's
 * choice into a payment request. After the view is created, refreshView queries the subject
 * endpoint, keeps the parsed response, and installs one child PayFagment list for each non-empty
 * group. surePay later reads the chosen items from those lists and fills the host's PayRequest,
 * splitting the amount across at most two methods. It then hands off to goNextPay or goToPay,
 * sometimes behind the ZhiwenYzLogic verification step. getActivity() is cast to
 * WXPayEntryActivity throughout, so the fragment must be hosted by that activity.
 */
package cn.fenritor.android.pay.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.DataCallBack;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.activity.MemberCentPreDepositActivity;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.activity.MemberCentOpenUpSuccessActivity;
import cn.fenritor.android.member.logic.ZhiwenYzLogic;
import cn.fenritor.android.pay.activity.PayActivity;
import cn.fenritor.android.pay.activity.PayBaseActivity;
import cn.fenritor.android.pay.activity.PayCardNumberActivity;
import cn.fenritor.android.pay.entity.CouponsPay;
import cn.fenritor.android.pay.entity.PayTypeBean;
import cn.fenritor.android.pay.entity.Product;
import cn.fenritor.android.pay.entity.alipay.PayWay;
import cn.fenritor.android.pay.logic.PayCache;
import cn.fenritor.android.pay.logic.PayLogic;
import cn.fenritor.android.pay.request.CarAutoPayRequest;
import cn.fenritor.android.pay.request.PayRequest;
import cn.fenritor.android.pay.request.PaySubjectRequest;
import cn.fenritor.android.pay.response.PayResponse;
import cn.fenritor.android.pay.response.PaySubjectResponse;
import cn.fenritor.android.rentcar.activity.RentCarReservedAvtivity;
import cn.fenritor.vip.ui.gzby.R;
import cn.fenritor.vip.ui.gzby.wxapi.WXPayEntryActivity;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

public class PayListSubjectFragment extends BaseFragment {

	/**
	 * Root of the inflated layout; the three containers that refreshView fills with child lists
	 * sit inside it.
	 */
	private LinearLayout rootView;

	/**
	 * Child list built from getYckjh with type 3. It stays null until a successful query returns a
	 * non-empty group, so every method here checks it before use.
	 */
	private PayFagment stored;
	/**
	 * Child list built from getYhkjh with type 1; null under the same conditions as stored.
	 */
	private PayFagment card;
	/**
	 * Child list built from getDsfjh with type 4; null under the same conditions as stored.
	 */
	private PayFagment thred;

	/**
	 * Read from the "PaySubjectRequest" argument. refreshView dereferences it, so refreshView must
	 * only run once it is set.
	 */
	private PaySubjectRequest subjectRequest;

	/**
	 * Last parsed subject response, read back by getJylsh. It is null until the first response
	 * arrives.
	 */
	public PaySubjectResponse subjectResponse;

	/**
	 * Notice kept hidden unless the company id is "SHDM" and the login card's clkh is "bsnj".
	 */
	private TextView bankPromotTextView;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// attachToRoot is false because the fragment machinery attaches the returned view itself.
		rootView = (LinearLayout) inflater.inflate(R.layout.pay_list_subject_fragment, container, false);
		bankPromotTextView = (TextView) rootView.findViewById(R.id.pay_bank_shdm_promot);
		if (getArguments() != null) {
			subjectRequest = (PaySubjectRequest) getArguments().getSerializable("PaySubjectRequest");
			if (subjectRequest != null) {
				// The first query is posted 500 ms after view creation. Without arguments or a
				// request, nothing is loaded from here.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						refreshView();
					}
				}, 500);
			}
		}

		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// CacheData.jylshIsCanUse is shared state. Whenever other code has set it to false, the
		// next resume sets it back to true and queries again, so the list and serial number are
		// reloaded once for each time it was cleared.
		if (!CacheData.jylshIsCanUse) {
			CacheData.jylshIsCanUse = true;
			refreshView();
		}
	}

	public void refreshView() {
		// Sends the subject request with the module and function codes held statically on
		// PayBaseActivity. Each group found in the response replaces its container, so calling
		// this again rebuilds the lists and drops earlier selections.
		new ProgressDialog(getActivity(), true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).queryPaySubject(subjectRequest.toXML(), PayBaseActivity.mkbh, PayBaseActivity.gnbh), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String t) {
				// The response can arrive after the activity is gone or finishing; the steps below
				// use its fragment manager, so they are skipped in that case.
				if (getActivity() != null && !getActivity().isFinishing()) {
					subjectResponse = PraseUtils.parseJson(t, PaySubjectResponse.class);
					if (subjectResponse.isSuccess()) {
						// Only for this company id and card code is the notice shown; it is never
						// hidden again here.
						if("SHDM".equals(SharedPreferencesUtils.get("COMPID")) && "bsnj".equalsIgnoreCase(CacheB2GData.loginMemberCard.getClkh())){
							SetViewUtils.setVisible(bankPromotTextView, true);
						}

						if (subjectResponse.getYhkjh() != null && !subjectResponse.getYhkjh().isEmpty()) {
							card = new PayFagment(1, subjectResponse.getYhkjh(), PayListSubjectFragment.this);
							getFragmentManager().beginTransaction().replace(R.id.pay_credit_layout, card).commit();
						}

						ArrayList<PayTypeBean> ycks = subjectResponse.getYckjh();
						if (ycks != null && !ycks.isEmpty()) {
							// For company "LYBD" in "B2C" mode, every entry whose zffs equals
							// payListArr[4] is renamed in place before the list is built.
							if("LYBD".equals(SharedPreferencesUtils.get("COMPID")) && "B2C".equals(VeApplication.getAppTravelType())) {
								PayTypeBean payTypeBean = null;
								for (int i = 0; i < ycks.size(); i++) {
									payTypeBean = ycks.get(i);
									if (PayLogic.payListArr[4].equals(payTypeBean.getZffs())) {
										payTypeBean.setZffsmc("金卡信用支付");
									}
								}
							}
							stored = new PayFagment(3, ycks, PayListSubjectFragment.this);
							getFragmentManager().beginTransaction().replace(R.id.pay_stored_layout, stored).commit();
						}
						ArrayList<PayTypeBean> dsfs = subjectResponse.getDsfjh();
						if (dsfs != null && !dsfs.isEmpty()) {
							thred = new PayFagment(4, dsfs, PayListSubjectFragment.this);
							getFragmentManager().beginTransaction().replace(R.id.pay_thred_layout, thred).commit();
						}

						// Coupons go to the host only when the coupon list is non-empty. They are
						// skipped for app type "B2G" combined with cllx "1".
						if (subjectResponse.getYhkmjh() != null && subjectResponse.getYhkmjh().getYhkmdx() != null && !subjectResponse.getYhkmjh().getYhkmdx().isEmpty()) {
						    if(!"B2G".equals(VeApplication.getAppTravelType()) || !"1".equals(PayBaseActivity.cllx)){
                                ((WXPayEntryActivity) getActivity()).refreshCouponsView(subjectResponse.getYhkmjh().getYhkmdx());
                            }
						}
					} else {
						// On a non-success result only the server's rtp text is shown; existing
						// child lists stay as they were.
						ToastUtils.Toast_default(subjectResponse.getRtp());
					}
				}
				// The callback's return value is not used for anything in this class, so null is
				// returned.
				return null;
			}

			@Override
			public void onFailure(HttpException e, String errorMsg, ProgressDialog progressDialog) {

			}
		});

	}

	/**
	 * 清除银行卡的选中状态并刷新
	 */
	public void refreshCardFragment() {
		// Clears every choose flag in place, then hands the same list back so the fragment redraws
		// with the title for key 1.
		if (card != null) {
			ArrayList<PayTypeBean> yhks = card.getListData();
			for (PayTypeBean yhk : yhks) {
				yhk.setChoose(false);
			}
			card.refreshView(PayLogic.getTitleValue(1), yhks);
		}
	}

	/**
	 * Same as refreshCardFragment, but for the stored group and title key 3.
	 */
	public void refreshStoredFragment() {
		if (stored != null) {
			ArrayList<PayTypeBean> ycks = stored.getListData();
			for (PayTypeBean yhk : ycks) {
				yhk.setChoose(false);
			}
			stored.refreshView(PayLogic.getTitleValue(3), ycks);
		}
	}
	public ArrayList<PayTypeBean> getYCKjh(){
		// Returns null when no stored group was shown, so callers must check for it.
		return stored != null ? stored.getListData() : null;
	}

	public void refreshThredFragment() {
		// Same clearing and redraw for the thred group with title key 4.
		if (thred != null) {
			ArrayList<PayTypeBean> dsfs = thred.getListData();
			for (PayTypeBean yhk : dsfs) {
				yhk.setChoose(false);
			}
			thred.refreshView(PayLogic.getTitleValue(4), dsfs);
		}
	}

	/**
	 * 获取交易流水号
	 */
	public String getJylsh() {
		// Returns an empty string before any response, so the request can still be filled without
		// a null check.
		return subjectResponse != null ? subjectResponse.getJylsh() : "";
	}

	public void surePay() {
		// 1、2:卡支付 3:预存款 4:第三方
		int model = 1;
		ArrayList<PayTypeBean> zffsjh = new ArrayList<>();
		// Groups are scanned in the order stored, card, thred, and at most one chosen item is
		// taken from each. Example: stored and thred both chosen gives zffsjh [stored item, thred
		// item] and model 4, because the last group with a selection wins.
		if (stored != null) {
			ArrayList<PayTypeBean> ycks = stored.getListData();
			for (PayTypeBean yck : ycks) {
				if (yck.isChoose()) {
					model = 3;
					zffsjh.add(yck);
					break;
				}
			}
		}
		if (card != null) {
			ArrayList<PayTypeBean> yhks = card.getListData();
			for (PayTypeBean yck : yhks) {
				if (yck.isChoose()) {
					model = 1;
					zffsjh.add(yck);
					break;
				}
			}
		}
		if (thred != null) {
			ArrayList<PayTypeBean> dsfs = thred.getListData();
			for (PayTypeBean yck : dsfs) {
				if (yck.isChoose()) {
					model = 4;
					zffsjh.add(yck);

					break;
				}
			}
		}
		((WXPayEntryActivity) getActivity()).formatCouponsRequest();
		// The host's own request object is changed in place and passed on to the later screens.
		PayRequest payRequest = ((WXPayEntryActivity) getActivity()).payRequest;
		Product product = ((WXPayEntryActivity) getActivity()).product;
		payRequest.setSpmc(product.getSubject());
		payRequest.setSpms(product.getBody());
		// Goes through the host's subjectFragment, which is expected to be this fragment, so the
		// serial number comes from the last response.
		payRequest.setJylsh(((WXPayEntryActivity) getActivity()).subjectFragment.getJylsh());

		if (zffsjh.size() > 0) {
			ArrayList<PayWay> zffslist = new ArrayList<PayWay>();
			// With two methods, the first pays its full kyye and the second pays price minus
			// coupon total minus kyye, computed with Arith.sub. Example: price 100, coupon total
			// 20, kyye 30 gives 30.0 and 50.0.
			if (zffsjh.size() == 2) {
				PayWay payWay = new PayWay();
				PayTypeBean payTypeBean = zffsjh.get(0);
				payWay.setZffsid(payTypeBean.getZffsid());
				double kyye = 0d;
				// A blank kyye counts as 0, so the second method is charged the whole remainder. A
				// non-numeric value makes parseDouble throw.
				if (StringUtils.isNotBlank(payTypeBean.getKyye())) {
					kyye = Double.parseDouble(payTypeBean.getKyye());
				}
				payWay.setZfje(String.valueOf(kyye));
				zffslist.add(payWay);

				payWay = new PayWay();
				PayTypeBean payTypeBeanCard = zffsjh.get(1);
				payWay.setZffsid(payTypeBeanCard.getZffsid());
				payWay.setZfje(String.valueOf(Arith.sub(Arith.sub(payRequest.getPrice(), payRequest.getYhqzje()), kyye)));
				zffslist.add(payWay);
				payRequest.setZffslist(zffslist);
				// With two items, model is 1 when card was the last group chosen; it then goes
				// straight to the card-number screen for the second item.
				if (1 == model || 2 == model) {
					Intent intent = new Intent(getActivity(), PayCardNumberActivity.class);
					Bundle bundel = new Bundle();
					bundel.putSerializable("PayRequest", payRequest);
					bundel.putString("ZFID", payTypeBeanCard.getZfid());
					// The MODEL extra is 1 when the item's lb is "1007501" and 2 for any other
					// value.
					bundel.putInt("MODEL", "1007501".equals(payTypeBeanCard.getLb()) ? 1 : 2);
					intent.putExtras(bundel);
					startActivity(intent);
				} else if (model == 4) {
					String needmeeeagevialdpay = CacheB2GData.getNeedmeeeagevialdpay();
					// Verification is skipped for "LYBD" in "B2C", or for "B2G" when
					// needmeeeagevialdpay is "0". Any other combination goes through ZhiwenYzLogic
					// first.
					if(("LYBD".equals(SharedPreferencesUtils.get("COMPID")) && "B2C".equals(apptraveltype))  || ("B2G".equals(apptraveltype) && "0".equals(needmeeeagevialdpay))){
						goNextPay(model, payTypeBeanCard);
					}else {
						// Copied into a local so the anonymous callback can capture it.
						int finalModel = model;
						ZhiwenYzLogic.getInstance().openZhiWenpay(payRequest.getJylsh(), getActivity(), new ZhiwenYzLogic.ZhiwenPayInter() {
							@Override
							public void pay(boolean isSuccess) {
								if (isSuccess) {
									// goNextPay runs only when the verification reports success; a
									// failed result does nothing.
									goNextPay(finalModel, payTypeBeanCard);
								}
							}

							@Override
							public void excutYzm(String validate) {
								// The code path attaches the member's phone number, or an empty
								// string when it is null, and the entered code before paying.
								payRequest.setHysj(CacheLoginMemberInfo.getVipMember().getSjh() != null ? CacheLoginMemberInfo.getVipMember().getSjh() : "");
								payRequest.setSjyzm(validate);
								goNextPay(finalModel, payTypeBeanCard);
							}
						});
					}
				}
			} else if (zffsjh.size() == 1) {
				PayWay payWay = new PayWay();
				PayTypeBean payTypeBean = zffsjh.get(0);
				payWay.setZffsid(payTypeBean.getZffsid());
				// A single method is charged the price minus the coupon total, without looking at
				// its kyye.
				payWay.setZfje(String.valueOf(Arith.sub(payRequest.getPrice(), payRequest.getYhqzje())));
				zffslist.add(payWay);
				payRequest.setZffslist(zffslist);
				goNextPay(model, payTypeBean);
			}
		} else {
			// With nothing chosen, payment goes ahead only when the coupon total covers the price;
			// otherwise a toast asks the user to choose a method.
			if (payRequest.getPrice() <= payRequest.getYhqzje()) {
				// Verification is only asked for when the coupons include one of the card coupon
				// types; otherwise goToPay is called directly.
				if (checkIsChooseCardCoupons(payRequest)) {
		    		String needmeeeagevialdpay = CacheB2GData.getNeedmeeeagevialdpay();
					if(("LYBD".equals(SharedPreferencesUtils.get("COMPID")) && "B2C".equals(apptraveltype))  || ("B2G".equals(apptraveltype) && "0".equals(needmeeeagevialdpay))){
						goToPay(payRequest);
					}else {
						ZhiwenYzLogic.getInstance().openZhiWenpay(payRequest.getJylsh(), getActivity(), new ZhiwenYzLogic.ZhiwenPayInter() {
							@Override
							public void pay(boolean isSuccess) {
								if (isSuccess) {
									goToPay(payRequest);
								}
							}

							@Override
							public void excutYzm(String validate) {
								payRequest.setHysj(CacheLoginMemberInfo.getVipMember().getSjh() != null ? CacheLoginMemberInfo.getVipMember().getSjh() : "");
								payRequest.setSjyzm(validate);
								goToPay(payRequest);
							}
						});
					}
		    	} else {
		    		goToPay(payRequest);
		    	}
			} else {
				ToastUtils.Toast_default("请选择支付方式");
			}
		}
	}

	private boolean checkIsChooseCardCoupons(PayRequest payRequest) {
		// Returns true on the first coupon whose zfkm equals payListArr[10] or payListArr[11]. A
		// null or empty list gives false.
		ArrayList<CouponsPay> yhdxlist = payRequest.getYhdxlist();
		if (yhdxlist != null && !yhdxlist.isEmpty()) {
			for (CouponsPay couponsPay : yhdxlist) {
				if (PayLogic.payListArr[10].equals(couponsPay.getZfkm()) || PayLogic.payListArr[11].equals(couponsPay.getZfkm())) return true;
			}
		}
		return false;
	}

	public void goNextPay(int model, PayTypeBean item) {
		// Model 1 or 2 opens the card-number screen. Otherwise the item's zffs chooses the branch:
		// payListArr[3], payListArr[4] or [5], and anything else goes to the host's createPayment
		// with "2".
		if (1 == model || 2 == model) {
			Intent intent = new Intent(getActivity(), PayCardNumberActivity.class);
			Bundle bundel = new Bundle();
			// The request and ZFID are added only when the host is WXPayEntryActivity, but MODEL
			// is always put.
			if (getActivity() instanceof WXPayEntryActivity) {
				PayRequest payRequest = ((WXPayEntryActivity) getActivity()).payRequest;
				Product product = ((WXPayEntryActivity) getActivity()).product;
				payRequest.setSpmc(product.getSubject());
				payRequest.setSpms(product.getBody());
				payRequest.setJylsh(((WXPayEntryActivity) getActivity()).subjectFragment.getJylsh());
				bundel.putSerializable("PayRequest", payRequest);
				bundel.putString("ZFID", item.getZfid());
			}
			bundel.putInt("MODEL", "1007501".equals(item.getLb()) ? 1 : 2);
			intent.putExtras(bundel);
			startActivity(intent);
		} else if (PayLogic.payListArr[3].equals(item.getZffs())) {// 预存款支付
			// A blank kyye is treated as 0, so any positive price then leads to the shortfall
			// dialog.
			double kyye = 0d;
			if (StringUtils.isNotBlank(item.getKyye())) {
				kyye = Double.parseDouble(item.getKyye());
			}
			Product product = ((WXPayEntryActivity) getActivity()).product;
			double price = product.getPrice();
			// Compares the full product price, not the price minus coupons, with the available
			// balance; equal amounts are enough.
			if (price <= kyye) {
				PayRequest payRequest = ((WXPayEntryActivity) getActivity()).getPayRequest();
				payRequest.setZffsid(item.getZffsid());
				payRequest.setJylsh(((WXPayEntryActivity) getActivity()).subjectFragment.getJylsh());
				payRequest.setSpmc(product.getSubject());
				payRequest.setSpms(product.getBody());
				String needmeeeagevialdpay = CacheB2GData.getNeedmeeeagevialdpay();
				// Without verification, PayLogic.paySuccessLogic is called with the host's codes,
				// scene type and yclx. With verification, success leads to goToPay instead.
				if(("LYBD".equals(SharedPreferencesUtils.get("COMPID")) && "B2C".equals(apptraveltype))  || ("B2G".equals(apptraveltype) && "0".equals(needmeeeagevialdpay))){
					PayLogic.paySuccessLogic(getActivity(), ((WXPayEntryActivity) getActivity()).mkbh, ((WXPayEntryActivity) getActivity()).gnbh, ((WXPayEntryActivity) getActivity()).sceneType, ((WXPayEntryActivity) getActivity()).yclx, payRequest);
				}else {
					ZhiwenYzLogic.getInstance().openZhiWenpay(payRequest.getJylsh(), getActivity(), new ZhiwenYzLogic.ZhiwenPayInter() {
						@Override
						public void pay(boolean isSuccess) {
							if (isSuccess) {
								goToPay(payRequest);
							}
						}

						@Override
						public void excutYzm(String validate) {
							payRequest.setHysj(CacheLoginMemberInfo.getVipMember().getSjh() != null ? CacheLoginMemberInfo.getVipMember().getSjh() : "");
							payRequest.setSjyzm(validate);
							goToPay(payRequest);
						}
					});
				}
			} else {
				StringBuilder promot = new StringBuilder();
				promot.append("可用预存款额度为¥").append(kyye).append("，您本次需支付¥").append(price).append("，您可以选择先充值后再重新支付，感谢您的使用!");
				SpannableString ss = new SpannableString(promot.toString());

				int indexOf = promot.toString().indexOf(String.valueOf(kyye));
				if (indexOf != -1) {
					int length = indexOf + String.valueOf(kyye).length();
					ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.price_color));
					ss.setSpan(span, indexOf, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}

				indexOf = promot.toString().indexOf(String.valueOf(price));
				if (indexOf != -1) {
					int length = indexOf + String.valueOf(price).length();
					ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.price_color));
					ss.setSpan(span, indexOf, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				// The dialog gets the message and both amounts as text plus the highlight colour.
				// The confirm button opens the deposit screen with YYCJ 2 and dismisses the
				// dialog.
				HotelLogic.callSimplePormoDialog(getActivity(), "支付提醒", promot.toString(), String.valueOf(kyye), String.valueOf(price), ContextCompat.getColor(getActivity(), R.color.price_color), R.color.topview_bg, R.color.topview_bg, "取消", "去充值", null, new HotelInter.SimpleDialogCallBack() {
					@Override
					public void execut(CustomDialog dialog) {
						Intent intent = new Intent(getActivity(), MemberCentPreDepositActivity.class);
						intent.putExtra("YYCJ", 2);
						startActivity(intent);
						dialog.dismiss();
					}
				});
			}
		} else if (PayLogic.payListArr[4].equals(item.getZffs()) || PayLogic.payListArr[5].equals(item.getZffs())) {
			// Same balance check as the branch above, but the item's own zffsmc is used in the
			// message.
			double kyye = 0d;
			if (StringUtils.isNotBlank(item.getKyye())) {
				kyye = Double.parseDouble(item.getKyye());
			}
			Product product = ((WXPayEntryActivity) getActivity()).product;
			double price = product.getPrice();
			// Strictly greater: a price equal to kyye goes on to payment.
			if (price > kyye) { // 应付金额超过可用额度
				StringBuilder promot = new StringBuilder();
				promot.append("可用").append(item.getZffsmc()).append("额度为¥").append(kyye).append(",您本次需支付¥").append(price).append("，您的额度不足!");
				CustomDialog dialog = new CustomDialog(getActivity());
				dialog.setTitle("支付提醒");
				dialog.setMessage(promot.toString());
				dialog.formatShow(promot.toString(), String.valueOf(kyye), String.valueOf(price), ContextCompat.getColor(getActivity(), R.color.price_color));
				dialog.setCancleButton("我知道了");
				// Only a single acknowledge button is offered, so the user stays on this page to
				// pick another method.
				dialog.showDialog();
			} else {
				PayRequest payRequest = ((WXPayEntryActivity) getActivity()).getPayRequest();
				payRequest.setZffsid(item.getZffsid());
				payRequest.setJylsh(((WXPayEntryActivity) getActivity()).subjectFragment.getJylsh());
				payRequest.setSpmc(product.getSubject());
				payRequest.setSpms(product.getBody());
				String needmeeeagevialdpay = CacheB2GData.getNeedmeeeagevialdpay();
				// Same skip rule and same two outcomes as the stored-balance branch.
				if(("LYBD".equals(SharedPreferencesUtils.get("COMPID")) && "B2C".equals(apptraveltype))  || ("B2G".equals(apptraveltype) && "0".equals(needmeeeagevialdpay))){
					PayLogic.paySuccessLogic(getActivity(), ((WXPayEntryActivity) getActivity()).mkbh, ((WXPayEntryActivity) getActivity()).gnbh, ((WXPayEntryActivity) getActivity()).sceneType, ((WXPayEntryActivity) getActivity()).yclx, payRequest);
				}else {
					ZhiwenYzLogic.getInstance().openZhiWenpay(payRequest.getJylsh(), getActivity(), new ZhiwenYzLogic.ZhiwenPayInter() {
						@Override
						public void pay(boolean isSuccess) {
							if (isSuccess) {
								goToPay(payRequest);
							}
						}

						@Override
						public void excutYzm(String validate) {
							payRequest.setHysj(CacheLoginMemberInfo.getVipMember().getSjh() != null ? CacheLoginMemberInfo.getVipMember().getSjh() : "");
							payRequest.setSjyzm(validate);
							goToPay(payRequest);
						}
					});
				}
			}
		} else if (PayLogic.payListArr[6].equals(item.getDjdm())) {
			((WXPayEntryActivity) getActivity()).createPayment(item, "2");
		} else {
			((WXPayEntryActivity) getActivity()).createPayment(item, "2");
        }
    }

	private void goToPay(final PayRequest payRequest) {
		// A null request does nothing. Otherwise PayLogic.createPayment runs with the host's codes
		// and the JSON result is parsed as a PayResponse.
		if (payRequest != null) {
			PayLogic.createPayment(getActivity(), ((WXPayEntryActivity) getActivity()).mkbh, ((WXPayEntryActivity) getActivity()).gnbh, payRequest, new DataCallBack() {
				@Override
				public void execute(String json) {
					PayResponse payResponse = PraseUtils.parseJson(json, PayResponse.class);
					if (payResponse.isSuccess()) {
						// zfzt "1" means the payment went through. The next screen then depends on
						// the host's sceneType.
						if ("1".equals(payResponse.getZfzt())) {
							ToastUtils.Toast_default("支付成功!");
							CarAutoPayRequest carAutoPayRequest = new CarAutoPayRequest();
							carAutoPayRequest.setDdbh(payRequest.getOrderNumber());
							// For scene "12", ffgz "0" goes to the result screen like the default
							// case. Any other value opens the reservation screen for the order and
							// clears that screen and the payment host from the application's list.
							if ("12".equals(((WXPayEntryActivity) getActivity()).sceneType)) {
								if ("0".equals(PayCache.getInstance().ffgz)) {
									Intent intent = new Intent(getActivity(),  PayActivity.class);
									Bundle bundle = new Bundle();
									bundle.putString("PAY_TYPE", "ALIPAY");
									// Always 0 here, since this branch already requires zfzt "1".
									bundle.putInt("PAY_RESULT", "1".equals(payResponse.getZfzt()) ? 0 : 1);
									bundle.putString("OrderId", payRequest.getOrderNumber());
									bundle.putSerializable("PayRequest", payRequest);
									bundle.putString("LSH", payRequest.getJylsh());
									bundle.putString("SceneType", ((WXPayEntryActivity) getActivity()).sceneType);
									intent.putExtras(bundle);
									startActivity(intent);
									getActivity().finish();
								} else {
									Intent intent = new Intent(getActivity(), RentCarReservedAvtivity.class);
									intent.putExtra("OrderID", carAutoPayRequest.getDdbh());
									startActivity(intent);
									VeApplication.clean_acitivitys(WXPayEntryActivity.class);
									VeApplication.clean_acitivitys(RentCarReservedAvtivity.class);
								}
							} else if ("82".equals(((WXPayEntryActivity) getActivity()).sceneType)) {
								Intent intent = new Intent(getActivity(), MemberCentOpenUpSuccessActivity.class);
								startActivity(intent);
								VeApplication.clean_acitivitys(PayActivity.class);
								VeApplication.clean_acitivitys(MemberCentOpenUpSuccessActivity.class);
							} else {
								Intent intent = new Intent(getActivity(), PayActivity.class);
								Bundle bundle = new Bundle();
								bundle.putString("PAY_TYPE", "ALIPAY");
								bundle.putInt("PAY_RESULT", "1".equals(payResponse.getZfzt()) ? 0 : 1);
								bundle.putString("OrderId", payRequest.getOrderNumber());
								bundle.putSerializable("PayRequest", payRequest);
								bundle.putString("LSH", payRequest.getJylsh());
								bundle.putString("SceneType", ((WXPayEntryActivity) getActivity()).sceneType);
								intent.putExtras(bundle);
								startActivity(intent);
								getActivity().finish();
							}
						} else {
							Intent intent = new Intent(getActivity(), PayActivity.class);
							Bundle bundle = new Bundle();
							bundle.putString("PAY_TYPE", "ALIPAY");
							bundle.putInt("PAY_RESULT", 1);
							bundle.putString("LSH", payRequest.getJylsh());
							bundle.putString("OrderId", payRequest.getOrderNumber());
							bundle.putSerializable("PayRequest", payRequest);
							bundle.putString("fail_reason", payResponse.getRtp());
							bundle.putString("SceneType", ((WXPayEntryActivity) getActivity()).sceneType);
							intent.putExtras(bundle);
							startActivity(intent);
							getActivity().finish();
						}
					} else if ("PAY_0050".equals(payResponse.getErc())) {
						ToastUtils.Toast_default(payResponse.getRtp());
					} else {
						// Any other failure opens the result screen with both the reason and the
						// error code, then finishes the host.
						Intent intent = new Intent(getActivity(), PayActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("PAY_TYPE", "ALIPAY");
						bundle.putInt("PAY_RESULT", 1);
						bundle.putString("LSH", payRequest.getJylsh());
						bundle.putString("OrderId", payRequest.getOrderNumber());
						bundle.putSerializable("PayRequest", payRequest);
						bundle.putString("fail_reason", payResponse.getRtp());
						bundle.putString("fail_code", payResponse.getErc());
						bundle.putString("SceneType", ((WXPayEntryActivity) getActivity()).sceneType);
						intent.putExtras(bundle);
						startActivity(intent);
						getActivity().finish();
					}
                }
            });
        }
    }

	public void setPayWaysIsCanClick(boolean isCanClick) {
		// Applies the flag to all three groups and redraws each with its title key: 3 for stored,
		// 1 for card, 4 for thred.
		if (stored != null) {
			setItemIsCanClick(stored.getListData(), isCanClick);
			stored.refreshView(PayLogic.getTitleValue(3), stored.getListData());
		}
		if (card != null) {
			setItemIsCanClick(card.getListData(), isCanClick);
			card.refreshView(PayLogic.getTitleValue(1), card.getListData());
		}
		if (thred != null) {
			setItemIsCanClick(thred.getListData(), isCanClick);
			thred.refreshView(PayLogic.getTitleValue(4), thred.getListData());
		}
	}

	private void setItemIsCanClick(ArrayList<PayTypeBean> list, boolean isCanClick) {
		// A null or empty list is left alone. Disabling also clears every choice, so a later
		// surePay finds no selection in that group.
		if (list != null && !list.isEmpty()) {
			for (PayTypeBean item : list) {
				item.setCanClick(isCanClick);
				if (!isCanClick) item.setChoose(false);
			}
		}
	}

}
