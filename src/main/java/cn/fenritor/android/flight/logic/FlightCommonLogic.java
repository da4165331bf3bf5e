package cn.fenritor.android.flight.logic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.cache.flightcache.CacheFlightB2GData;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.checkin.inter.CommonInputEmailInterface;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.PriceItem;
import cn.fenritor.android.commonly.entity.commonentity.AirComp;
import cn.fenritor.android.commonly.entity.commonentity.CommonInsuranceTypeInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.entity.commonentity.FlightCity;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.activity.FlightTicketListingActivity;
import cn.fenritor.android.flight.entity.FlightTicketInternationalCabinInfo;
import cn.fenritor.android.flight.entity.InternationalTravelInfo;
import cn.fenritor.android.flight.entity.b2gentity.FilghtTicketListingInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightChangeOrderPassengerInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightDetailParentGroudList;
import cn.fenritor.android.flight.entity.b2gentity.FlightGetRefundDetailPassengerInfoResponse;
import cn.fenritor.android.flight.entity.b2gentity.FlightOrderDetailHbInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightOrderDetailPassengerInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightOrderDetailTgqResBean;
import cn.fenritor.android.flight.entity.b2gentity.FlightOrderDetailTgqResInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightOrderIsEndorseLegChangeFliBean;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketDetailRes;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketDetailResInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketOrderCache;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketPatResponseInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightViolationInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightDialogNoticeInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightGetOrderBaseInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightPayInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightRefundFlightHbBean;
import cn.fenritor.android.flight.entity.commonentity.FlightTicketDetailPrice;
import cn.fenritor.android.flight.entity.international.FlightInternationalDetailParentGroupInfo;
import cn.fenritor.android.flight.entity.international.FlightInternationalOrderDetailHbInfo;
import cn.fenritor.android.flight.entity.international.FlightInternationalOrderDetailHdInfo;
import cn.fenritor.android.flight.entity.international.FlightTicketListingInternationalDCabinInfo;
import cn.fenritor.android.flight.entity.international.FlightTicketListingInternationalInfo;
import cn.fenritor.android.flight.entity.international.FlightTicketListingInternationalSCabinInfo;
import cn.fenritor.android.flight.fragment.b2gfragment.FlightOrderEditSubmitOrderFragment;
import cn.fenritor.android.flight.inter.CommmonDiaogCompleteInterface;
import cn.fenritor.android.flight.inter.CommmonViewCompleteInterface;
import cn.fenritor.android.flight.inter.FlightNoticeDialogInterface;
import cn.fenritor.android.flight.inter.FlightTicketListingInterface;
import cn.fenritor.android.flight.inter.SubmitBtnListener;
import cn.fenritor.android.flight.request.FlightB2GSearchRequest;
import cn.fenritor.android.flight.request.FlightBookVerifyRequest;
import cn.fenritor.android.flight.request.FlightInternationalTgqRequest;
import cn.fenritor.android.flight.request.b2grequest.FlightInternationalBookControlRequest;
import cn.fenritor.android.flight.request.b2grequest.FlightTicketPatRequest;
import cn.fenritor.android.flight.request.b2grequest.FlightVerificationTicketPriceRequest;
import cn.fenritor.android.flight.response.FlightBookControlResponse;
import cn.fenritor.android.flight.response.FlightBookVerifyResponse;
import cn.fenritor.android.flight.response.FlightGetChangeOrderByNumRes;
import cn.fenritor.android.flight.response.FlightGetRemarkResponse;
import cn.fenritor.android.flight.response.FlightInternationalTgqResponse;
import cn.fenritor.android.flight.response.FlightTicketInternationalCabinResponse;
import cn.fenritor.android.flight.response.FlightTicketListingInternationalResponseInfo;
import cn.fenritor.android.flight.response.FlightTicketPatResponse;
import cn.fenritor.android.flight.response.b2gresponse.FilghtTicketListingResponseInfo;
import cn.fenritor.android.flight.response.b2gresponse.FlightGetOrderInfoByNoResponse;
import cn.fenritor.android.flight.response.b2gresponse.FlightGetRefundInfoByNoResponse;
import cn.fenritor.android.flight.utils.FlightUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.PriceDetailedLayout;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.entity.PriceDetailedBen;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.pay.entity.OrderInfo;
import cn.fenritor.vip.ui.gzby.R;
import cn.fenritor.vip.ui.gzby.wxapi.WXPayEntryActivity;

import com.bumptech.glide.Glide;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.xutils.ex.HttpException;

/**
 * 机票的共用逻辑: the dialogs, pop-up windows, flight views, price breakdowns, screens and booking
 * checks shared by the domestic and international flight screens (and by the screens of other
 * products that borrow them). Every member is static.
 */
public class FlightCommonLogic {

	/** A flight may be booked only this long before it leaves (and after the leg before it lands). */
	private static final long MIN_BOOK_MILLIS = 2L * 60 * 60 * 1000;

	/** The picture of the verification-code dialog that is open now, so a new picture can replace it. */
	private static ImageView verificationImageView;

	// ------------------------------------------------------------------ dialogs

	/**
	 * Two-button notice: left "取消" calls cancel(), right "确定" calls confirm(); both close the
	 * dialog first.
	 */
	public static CustomDialog showNoticeInfoDialog(Context context, String title, String message,
			FlightNoticeDialogInterface dialogInterface) {
		return showNoticeInfoDialog(context, title, message, dialogInterface, "取消", "确定");
	}

	/**
	 * Notice with the given button words: the left button calls cancel() and the right one
	 * confirm(). With no right word the dialog has the left button alone, and it calls confirm().
	 */
	public static CustomDialog showNoticeInfoDialog(Context context, String title, String message,
			final FlightNoticeDialogInterface dialogInterface, String lefttext, String righttext) {
		final CustomDialog dialog = new CustomDialog(context);
		dialog.setTitle(TextUtils.isEmpty(title) ? "提示" : title);
		dialog.setMessage(message == null ? "" : message);
		if (righttext == null) {
			dialog.setLeftButton(TextUtils.isEmpty(lefttext) ? "确定" : lefttext, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					if (dialogInterface != null) {
						dialogInterface.confirm();
					}
				}
			});
		} else {
			dialog.setLeftButton(TextUtils.isEmpty(lefttext) ? "取消" : lefttext, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					if (dialogInterface != null) {
						dialogInterface.cancel();
					}
				}
			});
			dialog.setRightButton(righttext, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					if (dialogInterface != null) {
						dialogInterface.confirm();
					}
				}
			});
		}
		dialog.showDialog();
		return dialog;
	}

	/**
	 * A dialog listing titled notices (e.g. "退改签说明:" with its text) under one button "知道了".
	 */
	public static CustomDialog createNoticeInfoDialog(Context context, String title, List<FlightDialogNoticeInfo> infos) {
		final CustomDialog dialog = new CustomDialog(context);
		dialog.setTitle(TextUtils.isEmpty(title) ? "提示" : title);
		dialog.setCustomView(createNoticeInfoView(context, infos));
		dialog.setLeftButton("知道了", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.showDialog();
		return dialog;
	}

	/**
	 * The notices a chosen cabin (or room) brings, such as the travel-policy items it breaks, with
	 * "取消" (cancel()) and "继续预订" (confirm()).
	 */
	public static CustomDialog showCabinlistNoticeInfoDialog(Context context, List<FlightDialogNoticeInfo> infos,
			FlightNoticeDialogInterface dialogInterface) {
		return showCabinlistNoticeInfoDialog(context, infos, dialogInterface, "提示");
	}

	public static CustomDialog showCabinlistNoticeInfoDialog(Context context, List<FlightDialogNoticeInfo> infos,
			final FlightNoticeDialogInterface dialogInterface, String title) {
		return showNoticeListDialog(context, title, infos, dialogInterface, "取消", "继续预订");
	}

	/**
	 * The price-change notices the booking answer carries, one per order, with "取消" and "确定".
	 */
	public static CustomDialog showOrderSubmitNoticeInfoDialog(Context context, List<FlightDialogNoticeInfo> infos,
			FlightNoticeDialogInterface dialogInterface) {
		return showNoticeListDialog(context, "提示", infos, dialogInterface, "取消", "确定");
	}

	private static CustomDialog showNoticeListDialog(Context context, String title, List<FlightDialogNoticeInfo> infos,
			final FlightNoticeDialogInterface dialogInterface, String lefttext, String righttext) {
		final CustomDialog dialog = new CustomDialog(context);
		dialog.setTitle(TextUtils.isEmpty(title) ? "提示" : title);
		dialog.setCustomView(createNoticeInfoView(context, infos));
		dialog.setLeftButton(lefttext, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (dialogInterface != null) {
					dialogInterface.cancel();
				}
			}
		});
		dialog.setRightButton(righttext, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (dialogInterface != null) {
					dialogInterface.confirm();
				}
			}
		});
		dialog.showDialog();
		return dialog;
	}

	/**
	 * Title and text of each notice, one under the other, in a scroll view.
	 */
	private static View createNoticeInfoView(Context context, List<FlightDialogNoticeInfo> infos) {
		ScrollView scrollView = new ScrollView(context);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		int padding = dp(context, 15);
		layout.setPadding(padding, dp(context, 5), padding, dp(context, 5));
		if (infos != null) {
			for (int i = 0; i < infos.size(); i++) {
				FlightDialogNoticeInfo info = infos.get(i);
				if (info == null) {
					continue;
				}
				addTextRow(context, layout, info.getTitle(), true);
				addTextRow(context, layout, info.getContent(), false);
			}
		}
		scrollView.addView(layout);
		return scrollView;
	}

	private static TextView addTextRow(Context context, LinearLayout layout, String text, boolean istitle) {
		TextView textView = new TextView(context);
		textView.setText(text == null ? "" : text);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, istitle ? 15 : 14);
		textView.setTextColor(context.getResources().getColor(istitle ? R.color.color_black : R.color.text_pale_black));
		textView.setPadding(0, dp(context, istitle ? 8 : 3), 0, 0);
		layout.addView(textView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		return textView;
	}

	private static int dp(Context context, int value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
	}

	/**
	 * Told when the chosen cabin breaks a travel policy whose control mode ("2") forbids booking.
	 */
	public static CustomDialog createFlightTicketGkNoticeDialog(Context context) {
		final CustomDialog dialog = new CustomDialog(context);
		dialog.setTitle("提示");
		dialog.setMessage("您的预订违反了差旅标准，根据公司管控规定不能预订，请选择其它航班或舱位预订!");
		dialog.setLeftButton("知道了", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.showDialog();
		return dialog;
	}

	/**
	 * Asks for the picture code the airline sends before a check-in step: "确定" hands the typed
	 * code to comfirm, a tap on the picture asks for a new one (retrieveVerificationCode), whose
	 * answer then goes to changeVerificationPicture while this dialog stays open.
	 */
	public static CustomDialog showImgCodeDialog(final Context context, String yztp, final SubmitBtnListener listener) {
		final CustomDialog dialog = new CustomDialog(context);
		dialog.setTitle("请输入验证码");
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		int padding = dp(context, 15);
		layout.setPadding(padding, dp(context, 5), padding, dp(context, 5));
		final ImageView imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		layout.addView(imageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 50)));
		TextView change = addTextRow(context, layout, "看不清? 点击图片换一张", false);
		change.setGravity(Gravity.CENTER);
		final EditText editText = new EditText(context);
		editText.setHint("验证码");
		editText.setSingleLine(true);
		layout.addView(editText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		verificationImageView = imageView;
		showVerificationPicture(imageView, yztp);
		View.OnClickListener refresh = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.retrieveVerificationCode();
				}
			}
		};
		imageView.setOnClickListener(refresh);
		change.setOnClickListener(refresh);
		dialog.setCustomView(layout);
		dialog.setLeftButton("取消", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				verificationImageView = null;
				dialog.dismiss();
			}
		});
		dialog.setRightButton("确定", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String code = editText.getText().toString().trim();
				if (TextUtils.isEmpty(code)) {
					ToastUtils.Toast_default("请输入验证码");
					return;
				}
				verificationImageView = null;
				dialog.dismiss();
				if (listener != null) {
					listener.comfirm(code);
				}
			}
		});
		dialog.showDialog();
		return dialog;
	}

	/**
	 * Puts a new picture into the verification-code dialog that is open; without one nothing
	 * happens.
	 */
	public static void changeVerificationPicture(String yztp) {
		if (verificationImageView != null) {
			showVerificationPicture(verificationImageView, yztp);
		}
	}

	/**
	 * The picture comes as an address or as Base64 text (with or without a "data:" prefix).
	 */
	private static void showVerificationPicture(ImageView imageView, String yztp) {
		if (TextUtils.isEmpty(yztp)) {
			imageView.setImageBitmap(null);
			return;
		}
		if (yztp.startsWith("http")) {
			Glide.with(imageView.getContext()).load(yztp).into(imageView);
			return;
		}
		try {
			String data = yztp.contains(",") ? yztp.substring(yztp.indexOf(',') + 1) : yztp;
			byte[] bytes = Base64.decode(data, Base64.DEFAULT);
			Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
			imageView.setImageBitmap(bitmap);
		} catch (IllegalArgumentException e) {
			imageView.setImageBitmap(null);
		}
	}

	/**
	 * Asks for the address the boarding pass is mailed to; confirm gets it only once it looks like
	 * an e-mail address.
	 */
	public static CustomDialog showInputEmailDialog(Context context, final CommonInputEmailInterface emailInterface) {
		final CustomDialog dialog = new CustomDialog(context);
		dialog.setTitle("请输入邮箱地址");
		LinearLayout layout = new LinearLayout(context);
		int padding = dp(context, 15);
		layout.setPadding(padding, dp(context, 5), padding, dp(context, 5));
		final EditText editText = new EditText(context);
		editText.setHint("登机牌将发送到该邮箱");
		editText.setSingleLine(true);
		editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
		layout.addView(editText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		dialog.setCustomView(layout);
		dialog.setLeftButton("取消", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (emailInterface != null) {
					emailInterface.cancle();
				}
			}
		});
		dialog.setRightButton("确定", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String email = editText.getText().toString().trim();
				if (!email.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$")) {
					ToastUtils.Toast_default("请输入正确的邮箱地址");
					return;
				}
				dialog.dismiss();
				if (emailInterface != null) {
					emailInterface.confirm(email);
				}
			}
		});
		dialog.showDialog();
		return dialog;
	}

	// ------------------------------------------------------------------ refund and change rules

	/**
	 * Shows the refund and change rules: one block per rule group (gdmc) with its rules and rates,
	 * then the notice text, the baggage rule and the cabin, where given. complete, if given, hears
	 * true once the dialog is up and false when it closes.
	 */
	public static CustomDialog createFlightTgqPopwindow(List<FlightOrderDetailTgqResInfo> tgqjh, String tgqsm, String xlxx,
			String cwmc, final CommmonDiaogCompleteInterface complete, Context context) {
		final CustomDialog dialog = new CustomDialog(context);
		dialog.setTitle("退改签说明");
		dialog.setCustomView(createTgqView(context, tgqjh, tgqsm, xlxx, cwmc, null, 0, 0));
		dialog.setLeftButton("知道了", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.setOnDismissListener(new android.content.DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(android.content.DialogInterface d) {
				if (complete != null) {
					complete.complete(false);
				}
			}
		});
		dialog.showDialog();
		if (complete != null) {
			complete.complete(true);
		}
		return dialog;
	}

	private static View createTgqView(Context context, List<FlightOrderDetailTgqResInfo> tgqjh, String tgqsm, String xlxx,
			String cwmc, String title, int titlecolor, int textcolor) {
		ScrollView scrollView = new ScrollView(context);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		int padding = dp(context, 15);
		layout.setPadding(padding, dp(context, 5), padding, dp(context, 5));
		if (!TextUtils.isEmpty(title)) {
			TextView titletv = addTextRow(context, layout, title, true);
			if (titlecolor != 0) {
				titletv.setTextColor(context.getResources().getColor(titlecolor));
			}
		}
		if (!TextUtils.isEmpty(cwmc)) {
			addTextRow(context, layout, "舱位: " + cwmc, false);
		}
		if (tgqjh != null) {
			for (int i = 0; i < tgqjh.size(); i++) {
				FlightOrderDetailTgqResInfo info = tgqjh.get(i);
				if (info == null) {
					continue;
				}
				TextView grouptv = addTextRow(context, layout, info.getGdmc(), true);
				if (titlecolor != 0) {
					grouptv.setTextColor(context.getResources().getColor(titlecolor));
				}
				List<FlightOrderDetailTgqResBean> gzjh = info.getGzjh();
				if (gzjh != null) {
					for (int j = 0; j < gzjh.size(); j++) {
						FlightOrderDetailTgqResBean bean = gzjh.get(j);
						if (bean == null) {
							continue;
						}
						String rule = (bean.getGzms() == null ? "" : bean.getGzms())
								+ (TextUtils.isEmpty(bean.getBl()) ? "" : "  " + bean.getBl());
						TextView ruletv = addTextRow(context, layout, rule, false);
						if (textcolor != 0) {
							ruletv.setTextColor(context.getResources().getColor(textcolor));
						}
					}
				}
			}
		}
		if (!TextUtils.isEmpty(tgqsm)) {
			addTextRow(context, layout, tgqsm, false);
		}
		if (!TextUtils.isEmpty(xlxx)) {
			addTextRow(context, layout, "行李规定:", true);
			addTextRow(context, layout, xlxx, false);
		}
		scrollView.addView(layout);
		return scrollView;
	}

	/**
	 * Fetches the refund and change rules of a domestic cabin (getRemark) and shows them; a cabin
	 * that already carries its rules shows them without asking. complete hears true when the dialog
	 * is up, false when it closes or the fetch fails, so the caller may open it again.
	 */
	public static CustomDialog initTgqRequestData(final Context context, final FlightTicketDetailResInfo detailres,
			FilghtTicketListingInfo listinfo, final CommmonDiaogCompleteInterface complete) {
		final CustomDialog dialog = new CustomDialog(context);
		dialog.setTitle("退改签说明");
		dialog.setLeftButton("知道了", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.setOnDismissListener(new android.content.DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(android.content.DialogInterface d) {
				if (complete != null) {
					complete.complete(false);
				}
			}
		});
		if (detailres.getRgas() != null && !detailres.getRgas().isEmpty()) {
			dialog.setCustomView(createTgqView(context, detailres.getRgas(), null, detailres.getXlxx(), detailres.getCwmc(), null, 0, 0));
			dialog.showDialog();
			if (complete != null) {
				complete.complete(true);
			}
			return dialog;
		}
		FlightBookVerifyRequest request = new FlightBookVerifyRequest();
		request.setSid(listinfo.getSid());
		request.setHbh(listinfo.getHbh());
		request.setCwdm(detailres.getCwdm());
		request.setZcid(detailres.getZcid());
		new ProgressDialog(context, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getRemark(request.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {
					@Override
					public String onSuccess(String json) {
						if (context instanceof Activity && ((Activity) context).isFinishing()) {
							return null;
						}
						FlightGetRemarkResponse response = PraseUtils.parseJson(json, FlightGetRemarkResponse.class);
						if (response.isSuccess()) {
							detailres.setRgas(response.getTgqjh());
							String xlxx = TextUtils.isEmpty(response.getXlxx()) ? detailres.getXlxx() : response.getXlxx();
							dialog.setCustomView(createTgqView(context, response.getTgqjh(),
									response.getTgqjh() == null || response.getTgqjh().isEmpty() ? detailres.getTgqjc() : null, xlxx,
									detailres.getCwmc(), null, 0, 0));
							dialog.showDialog();
							if (complete != null) {
								complete.complete(true);
							}
						} else {
							ToastUtils.Toast_default(TextUtils.isEmpty(response.getRtp()) ? "获取退改签信息失败!" : response.getRtp());
							if (complete != null) {
								complete.complete(false);
							}
						}
						return null;
					}

					@Override
					public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
						if (complete != null) {
							complete.complete(false);
						}
					}
				});
		return dialog;
	}

	/**
	 * The refund and change rules of a cabin as a view (title, e.g. "去程", in titlecolor, rule
	 * text in textcolor) for the booking-notes screen; the view goes to complete once the rules are
	 * there (fetched with getRemark when the cabin has none).
	 */
	public static void initTgqRequestDataReturnView(final Context context, final String title, final int titlecolor,
			final int textcolor, final FlightTicketDetailResInfo detailres, FilghtTicketListingInfo listinfo,
			final CommmonViewCompleteInterface complete) {
		if (detailres == null || listinfo == null) {
			return;
		}
		if (detailres.getRgas() != null && !detailres.getRgas().isEmpty()) {
			complete.completeview(createTgqView(context, detailres.getRgas(), null, detailres.getXlxx(), detailres.getCwmc(), title,
					titlecolor, textcolor));
			return;
		}
		FlightBookVerifyRequest request = new FlightBookVerifyRequest();
		request.setSid(listinfo.getSid());
		request.setHbh(listinfo.getHbh());
		request.setCwdm(detailres.getCwdm());
		request.setZcid(detailres.getZcid());
		new ProgressDialog(context, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getRemark(request.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {
					@Override
					public String onSuccess(String json) {
						if (context instanceof Activity && ((Activity) context).isFinishing()) {
							return null;
						}
						FlightGetRemarkResponse response = PraseUtils.parseJson(json, FlightGetRemarkResponse.class);
						List<FlightOrderDetailTgqResInfo> tgqjh = null;
						String xlxx = detailres.getXlxx();
						if (response.isSuccess()) {
							tgqjh = response.getTgqjh();
							detailres.setRgas(tgqjh);
							if (!TextUtils.isEmpty(response.getXlxx())) {
								xlxx = response.getXlxx();
							}
						}
						String tgqsm = tgqjh == null || tgqjh.isEmpty() ? detailres.getTgqjc() : null;
						complete.completeview(createTgqView(context, tgqjh, tgqsm, xlxx, detailres.getCwmc(), title, titlecolor, textcolor));
						return null;
					}

					@Override
					public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
						complete.completeview(createTgqView(context, null, detailres.getTgqjc(), detailres.getXlxx(),
								detailres.getCwmc(), title, titlecolor, textcolor));
					}
				});
	}

	/**
	 * Fetches the refund and change rules of an international cabin (ITICK getRemark) and shows
	 * them; complete works as in initTgqRequestData.
	 */
	public static CustomDialog initInternationalTgqRequestData(final Context context, final FlightTicketInternationalCabinInfo cabininfo,
			FlightTicketListingInternationalInfo listinfo, final CommmonDiaogCompleteInterface complete) {
		final CustomDialog dialog = new CustomDialog(context);
		dialog.setTitle("退改签说明");
		dialog.setLeftButton("知道了", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.setOnDismissListener(new android.content.DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(android.content.DialogInterface d) {
				if (complete != null) {
					complete.complete(false);
				}
			}
		});
		FlightInternationalTgqResponse cached = cabininfo.getFlightInternationalTgqResponse();
		if (cached != null) {
			showInternationalTgq(context, dialog, cached, complete);
			return dialog;
		}
		FlightInternationalTgqRequest request = new FlightInternationalTgqRequest();
		request.setSid(listinfo.getSid());
		request.setHcid(listinfo.getHcid());
		request.setZcid(cabininfo.getZcid());
		request.setCwid(cabininfo.getCwid());
		new ProgressDialog(context, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).ITICK_getRemark(request.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {
					@Override
					public String onSuccess(String json) {
						if (context instanceof Activity && ((Activity) context).isFinishing()) {
							return null;
						}
						FlightInternationalTgqResponse response = PraseUtils.parseJson(json, FlightInternationalTgqResponse.class);
						if (response.isSuccess()) {
							showInternationalTgq(context, dialog, response, complete);
						} else {
							ToastUtils.Toast_default(TextUtils.isEmpty(response.getRtp()) ? "获取退改签信息失败!" : response.getRtp());
							if (complete != null) {
								complete.complete(false);
							}
						}
						return null;
					}

					@Override
					public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
						if (complete != null) {
							complete.complete(false);
						}
					}
				});
		return dialog;
	}

	private static void showInternationalTgq(Context context, CustomDialog dialog, FlightInternationalTgqResponse response,
			CommmonDiaogCompleteInterface complete) {
		List<FlightOrderDetailTgqResInfo> infos = getInternationalInfos(response);
		dialog.setCustomView(createTgqView(context, infos, infos.isEmpty() ? "退改签以航司客规为准，详情请联系航空公司或客服" : null, null, null,
				null, 0, 0));
		dialog.showDialog();
		if (complete != null) {
			complete.complete(true);
		}
	}

	/**
	 * The international rules as rule groups: each allowed/not-allowed flag (refund, change,
	 * no-show, stopover, baggage) becomes a group with one rule, and the free text its own group.
	 * Empty flags are left out, so an empty answer gives an empty list (never null).
	 */
	public static List<FlightOrderDetailTgqResInfo> getInternationalInfos(FlightInternationalTgqResponse response) {
		List<FlightOrderDetailTgqResInfo> infos = new ArrayList<FlightOrderDetailTgqResInfo>();
		if (response == null) {
			return infos;
		}
		addInternationalRule(infos, "退票规定", response.getTpgd());
		addInternationalRule(infos, "改期规定", response.getGqgd());
		addInternationalRule(infos, "误机规定", response.getWjgd());
		addInternationalRule(infos, "停留规定", response.getTlgd());
		addInternationalRule(infos, "行李规定", response.getXlgd());
		if (!TextUtils.isEmpty(response.getTgqsm())) {
			addRuleGroup(infos, "退改签说明", response.getTgqsm());
		}
		if (!TextUtils.isEmpty(response.getXssm())) {
			addRuleGroup(infos, "信息来源", response.getXssm());
		}
		return infos;
	}

	private static void addInternationalRule(List<FlightOrderDetailTgqResInfo> infos, String name, String flag) {
		if ("1".equals(flag)) {
			addRuleGroup(infos, name, "允许");
		} else if ("0".equals(flag)) {
			addRuleGroup(infos, name, "不允许");
		} else if (!TextUtils.isEmpty(flag)) {
			addRuleGroup(infos, name, flag);
		}
	}

	private static void addRuleGroup(List<FlightOrderDetailTgqResInfo> infos, String name, String text) {
		FlightOrderDetailTgqResInfo info = new FlightOrderDetailTgqResInfo();
		info.setGdmc(name);
		List<FlightOrderDetailTgqResBean> gzjh = new ArrayList<FlightOrderDetailTgqResBean>();
		FlightOrderDetailTgqResBean bean = new FlightOrderDetailTgqResBean();
		bean.setGzms(text);
		gzjh.add(bean);
		info.setGzjh(gzjh);
		infos.add(info);
	}

	/**
	 * Whether the refund and change rules are shown, as the booking control says (tgqxs "0" hides
	 * them); without control data they are shown.
	 */
	public static boolean isShowFlightTgqXs() {
		FlightBookControlResponse controlResponse = CacheFlightCommonData.getControlResponse();
		return controlResponse == null || !"0".equals(controlResponse.getTgqxs());
	}

	// ------------------------------------------------------------------ booking control

	/**
	 * Fetches the domestic booking control (bookControl) and caches it; the old values are reset
	 * first, so a failed fetch leaves the defaults.
	 */
	public static void getFlightBookControlResponse(Context context) {
		FlightBookControlResponse controlResponse = CacheFlightCommonData.getControlResponse();
		if (controlResponse != null) {
			controlResponse.cleanData();
		}
		FlightInternationalBookControlRequest request = new FlightInternationalBookControlRequest();
		new ProgressDialog(context, false).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getFlightBookContral(request.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {
					@Override
					public String onSuccess(String json) {
						FlightBookControlResponse response = PraseUtils.parseJson(json, FlightBookControlResponse.class);
						if (response.isSuccess()) {
							CacheFlightCommonData.setControlResponse(response);
						}
						return null;
					}

					@Override
					public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
					}
				});
	}

	/**
	 * True when insurance is bought once for a round trip, i.e. the return leg adds no insurance
	 * price: the booking control asks for insurance passengers only once (bxcjrsjhxz "1").
	 */
	public static boolean notaddbackinsurance() {
		FlightBookControlResponse controlResponse = CacheFlightCommonData.getControlResponse();
		return controlResponse != null && "1".equals(controlResponse.getBxcjrsjhxz());
	}

	// ------------------------------------------------------------------ passengers

	/**
	 * Passengers by type {adults, children, infants} (passengertype "1", "2", "3"); null counts
	 * as none.
	 */
	public static int[] getCklxCount(List<Contact> contacts) {
		int[] counts = new int[3];
		if (contacts != null) {
			for (int i = 0; i < contacts.size(); i++) {
				Contact contact = contacts.get(i);
				if (contact == null) {
					continue;
				}
				String passengertype = contact.getPassengertype();
				if ("1".equals(passengertype)) {
					counts[0]++;
				} else if ("2".equals(passengertype)) {
					counts[1]++;
				} else if ("3".equals(passengertype)) {
					counts[2]++;
				}
			}
		}
		return counts;
	}

	/**
	 * Whether two contacts are the same traveller although they are different objects: the same
	 * staff id when both have one, otherwise the same name and shown certificate (Contact.isSame).
	 */
	public static boolean booleanTheSameContact(Contact contact, Contact other) {
		if (contact == null || other == null) {
			return false;
		}
		if (contact == other) {
			return true;
		}
		if (!TextUtils.isEmpty(contact.getEmpId()) && !TextUtils.isEmpty(other.getEmpId())) {
			return contact.getEmpId().equals(other.getEmpId()) && TextUtils.equals(contact.getName(), other.getName());
		}
		return contact.isSame(other);
	}

	/**
	 * Whether one more passenger may be picked for a flight: not when maxcount are chosen, and an
	 * infant not without an adult for each infant. A refusal is told by a toast.
	 */
	public static boolean booleanisCanChoose(Contact contact, List<Contact> choosed, int maxcount) {
		if (contact == null) {
			return false;
		}
		if (choosed == null) {
			return true;
		}
		for (int i = 0; i < choosed.size(); i++) {
			if (booleanTheSameContact(contact, choosed.get(i))) {
				return true;
			}
		}
		if (choosed.size() >= maxcount) {
			ToastUtils.Toast_default("你能选择的最大乘机人不能超过" + maxcount + "个!");
			return false;
		}
		if ("3".equals(contact.getPassengertype())) {
			int[] counts = getCklxCount(choosed);
			if (counts[2] + 1 > counts[0]) {
				ToastUtils.Toast_default("每名成人最多携带一名婴儿");
				return false;
			}
		}
		return true;
	}

	/**
	 * Whether an insurance for the given sex ("A" all, "M" or "F", or several) fits a traveller of
	 * that sex; an unknown sex fits only "A".
	 */
	public static boolean booleanisContainSex(String canbuysex, String sex) {
		if (TextUtils.isEmpty(canbuysex) || "A".equals(canbuysex)) {
			return true;
		}
		return !TextUtils.isEmpty(sex) && canbuysex.contains(sex);
	}

	/**
	 * Whether the traveller is among those any chosen insurance covers.
	 */
	public static boolean booleanIsNeedInsuranceThisContact(Contact contact, List<CommonInsuranceTypeInfo> insuranceinfos) {
		if (contact == null || insuranceinfos == null) {
			return false;
		}
		for (int i = 0; i < insuranceinfos.size(); i++) {
			CommonInsuranceTypeInfo info = insuranceinfos.get(i);
			if (info == null || info.getContactList() == null) {
				continue;
			}
			List<Contact> contactList = info.getContactList();
			for (int j = 0; j < contactList.size(); j++) {
				if (booleanTheSameContact(contact, contactList.get(j))) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Whether a given-for-free insurance (赠保, type 2) is chosen for anyone.
	 */
	public static boolean booleanHasZsBx(List<CommonInsuranceTypeInfo> insuranceinfos) {
		if (insuranceinfos == null) {
			return false;
		}
		for (int i = 0; i < insuranceinfos.size(); i++) {
			CommonInsuranceTypeInfo info = insuranceinfos.get(i);
			if (info != null && info.getType() == 2 && info.haseChooseInsurance()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Whether the traveller breaks a travel policy of the chosen flight.
	 */
	public static boolean booleanContactIsWeibei(Contact contact) {
		if (contact == null) {
			return false;
		}
		List<FlightViolationInfo> violationinfos = contact.getViolationinfos();
		if (violationinfos != null && !violationinfos.isEmpty()) {
			return true;
		}
		return "1".equals(contact.getSfwb());
	}

	/**
	 * Whether the booking breaks a travel policy: the chosen flights do, or any traveller does.
	 */
	public static boolean getHbContactIsWeiBei(List<Contact> contacts) {
		if (CacheFlightB2GData.goweibei || CacheFlightB2GData.backweibei) {
			return true;
		}
		if (contacts != null) {
			for (int i = 0; i < contacts.size(); i++) {
				if (booleanContactIsWeibei(contacts.get(i))) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * The first traveller with a policy breach whose control mode ("2") forbids the booking, or
	 * null when there is none.
	 */
	public static Contact booleanIsGkyd(List<Contact> contacts) {
		if (contacts == null) {
			return null;
		}
		for (int i = 0; i < contacts.size(); i++) {
			Contact contact = contacts.get(i);
			if (contact == null || contact.getViolationinfos() == null) {
				continue;
			}
			List<FlightViolationInfo> violationinfos = contact.getViolationinfos();
			for (int j = 0; j < violationinfos.size(); j++) {
				FlightViolationInfo info = violationinfos.get(j);
				if (info != null && "2".equals(info.getGkfs())) {
					return contact;
				}
			}
		}
		return null;
	}

	/**
	 * Whether the travellers changed (another count, or someone not there before), in which case
	 * the travel standards must be fetched again.
	 */
	public static boolean isNeedDoAgainGetTravelStandsRequest(List<Contact> oldcontacts, List<Contact> newcontacts) {
		int oldsize = oldcontacts == null ? 0 : oldcontacts.size();
		int newsize = newcontacts == null ? 0 : newcontacts.size();
		if (oldsize != newsize) {
			return true;
		}
		for (int i = 0; i < newsize; i++) {
			Contact contact = newcontacts.get(i);
			boolean found = false;
			for (int j = 0; j < oldsize; j++) {
				if (booleanTheSameContact(contact, oldcontacts.get(j))) {
					found = true;
					break;
				}
			}
			if (!found) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The policy items the chosen flights break, outbound then return, for the travel-info form.
	 */
	public static String getWeiBeiItems() {
		StringBuilder sb = new StringBuilder();
		FlightTicketOrderCache gocache = CacheFlightCommonData.travelDataMap.get(CacheFlightCommonData.GO_FLIGHT_DATA);
		if (gocache != null && gocache.getCachedetailres() != null && CacheFlightB2GData.goweibei) {
			sb.append(gocache.getCachedetailres().getWeiBeiItemsExplain());
		}
		FlightTicketOrderCache backcache = CacheFlightCommonData.travelDataMap.get(CacheFlightCommonData.BACK_FLIGHT_DATA);
		if (backcache != null && backcache.getCachedetailres() != null && CacheFlightB2GData.backweibei) {
			sb.append(backcache.getCachedetailres().getWeiBeiItemsExplain());
		}
		return sb.toString().trim();
	}

	/**
	 * The name of an approval state: 0 未送审, 1 审批中, 2 审批通过, 3 审批不通过, 4 无需审批.
	 */
	public static String getExamineStatusZw(String zt) {
		if ("0".equals(zt)) {
			return "未送审";
		} else if ("1".equals(zt)) {
			return "审批中";
		} else if ("2".equals(zt)) {
			return "审批通过";
		} else if ("3".equals(zt)) {
			return "审批不通过";
		} else if ("4".equals(zt)) {
			return "无需审批";
		}
		return zt == null ? "" : zt;
	}

	// ------------------------------------------------------------------ seats, cabins, flights

	/**
	 * The seat count of a cabin as a code: "A" (plenty, also any count over 9), the count, or "0"
	 * for none (also for a missing count or a closed-cabin letter).
	 */
	public static String getSeatNumC(String zws) {
		if (TextUtils.isEmpty(zws)) {
			return "0";
		}
		String seat = zws.trim();
		if ("A".equalsIgnoreCase(seat)) {
			return "A";
		}
		try {
			int count = Integer.parseInt(seat);
			if (count <= 0) {
				return "0";
			}
			return count > 9 ? "A" : String.valueOf(count);
		} catch (NumberFormatException e) {
			return "0";
		}
	}

	/**
	 * Writes the seat label of a seat code: "已售完" for "0", "剩n张" for a count, and for "A"
	 * "座位充足" when isshowenough is set (empty otherwise).
	 */
	public static void getSeatNum(String seatnumc, TextView textView, boolean isshowenough, Context context) {
		if (textView == null) {
			return;
		}
		if (TextUtils.isEmpty(seatnumc) || "0".equals(seatnumc)) {
			textView.setText("已售完");
		} else if ("A".equals(seatnumc)) {
			textView.setText(isshowenough ? "座位充足" : "");
		} else {
			textView.setText("剩" + seatnumc + "张");
		}
	}

	/**
	 * Whether an international cabin has any seat left.
	 */
	public static boolean booleanInternationalCabinHasSeat(FlightTicketInternationalCabinInfo cabininfo) {
		if (cabininfo == null) {
			return false;
		}
		String count = cabininfo.getMaxPassengerCount();
		if ("A".equals(count)) {
			return true;
		}
		try {
			return Integer.parseInt(count) > 0;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Whether cheaper flights are offered before booking a domestic cabin: it breaks a policy.
	 */
	public static boolean booleanisNeedDoLowFlightRequest(List<FlightViolationInfo> violationList) {
		return violationList != null && !violationList.isEmpty();
	}

	/**
	 * Whether cheaper flights are offered before booking an international cabin: it breaks a
	 * policy.
	 */
	public static boolean booleanisNeedDoLowInternationalFlightRequest(FlightTicketInternationalCabinInfo cabininfo) {
		if (cabininfo == null) {
			return false;
		}
		InternationalTravelInfo clxx = cabininfo.getClxx();
		return clxx != null && clxx.booleanIsWeiBei();
	}

	/**
	 * The airport name of a three-letter code, else the code itself.
	 */
	public static String getCabinjcNameShow(String jc) {
		if (TextUtils.isEmpty(jc)) {
			return "";
		}
		String name = null;
		try {
			FlightCity flightCity = CacheFlightCityCompose.getInstance().getFlightCity(jc);
			if (flightCity != null) {
				name = flightCity.getAirportName();
			}
			if (TextUtils.isEmpty(name)) {
				name = CacheFlightCityCompose.getInstance().getAirport(jc);
			}
		} catch (Exception e) {
		}
		return TextUtils.isEmpty(name) ? jc : name;
	}

	/**
	 * The city name of a code, else the code itself.
	 */
	private static String getCityName(String code) {
		if (TextUtils.isEmpty(code)) {
			return "";
		}
		try {
			FlightCity flightCity = CacheFlightCityCompose.getInstance().getFlightCity(code);
			if (flightCity != null && !TextUtils.isEmpty(flightCity.getCityName())) {
				return flightCity.getCityName();
			}
		} catch (Exception e) {
		}
		return code;
	}

	/**
	 * The cities of a leg the traveller changes planes in (where each segment but the last lands),
	 * e.g. "首尔/东京"; "" when there is none.
	 */
	public static String getZzCity(List<FlightTicketListingInternationalSCabinInfo> hdjh) {
		StringBuilder sb = new StringBuilder();
		if (hdjh != null) {
			for (int i = 0; i < hdjh.size() - 1; i++) {
				FlightTicketListingInternationalSCabinInfo info = hdjh.get(i);
				if (info == null || TextUtils.isEmpty(info.getDdjc())) {
					continue;
				}
				if (sb.length() > 0) {
					sb.append("/");
				}
				sb.append(getCityName(info.getDdjc()));
			}
		}
		return sb.toString();
	}

	/**
	 * The airlines of a leg, each once in the order they fly, with code and short name.
	 */
	public static List<AirComp> getHkgsAirInfo(List<FlightTicketListingInternationalSCabinInfo> hdjh) {
		List<AirComp> airComps = new ArrayList<AirComp>();
		if (hdjh == null) {
			return airComps;
		}
		List<String> codes = new ArrayList<String>();
		for (int i = 0; i < hdjh.size(); i++) {
			FlightTicketListingInternationalSCabinInfo info = hdjh.get(i);
			if (info == null) {
				continue;
			}
			String hkgs = info.getHkgs();
			if (TextUtils.isEmpty(hkgs) && !TextUtils.isEmpty(info.getHbh()) && info.getHbh().length() >= 2) {
				hkgs = info.getHbh().substring(0, 2);
			}
			if (TextUtils.isEmpty(hkgs) || codes.contains(hkgs)) {
				continue;
			}
			codes.add(hkgs);
			AirComp airComp = new AirComp();
			airComp.setAirCode(hkgs);
			String name = CacheFlightCityCompose.getInstance().getAirComp(hkgs);
			airComp.setShotName(TextUtils.isEmpty(name) ? hkgs : name);
			airComps.add(airComp);
		}
		return airComps;
	}

	/**
	 * Writes a flight number; a shared flight (leading "*") shows "共享" before it in the given
	 * colour.
	 */
	public static void setHbhViewShow(TextView textView, String hbh, Context context, int colorres) {
		if (textView == null) {
			return;
		}
		if (TextUtils.isEmpty(hbh)) {
			textView.setText("");
			return;
		}
		if (hbh.startsWith("*")) {
			String shared = "共享";
			SpannableStringBuilder style = new SpannableStringBuilder(shared + hbh.substring(1));
			style.setSpan(new ForegroundColorSpan(context.getResources().getColor(colorres)), 0, shared.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			textView.setText(style);
		} else {
			textView.setText(hbh);
		}
	}

	/**
	 * A spacer between the blocks of the order form: a grey band (type 1) or a thin line, with the
	 * text as a small title when there is one.
	 */
	public static View get_v(String text, int type, Context context) {
		if (!TextUtils.isEmpty(text)) {
			TextView textView = new TextView(context);
			textView.setText(text);
			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
			textView.setTextColor(context.getResources().getColor(R.color.text_pale_black));
			int padding = dp(context, 10);
			textView.setPadding(dp(context, 15), padding, dp(context, 15), padding);
			return textView;
		}
		View view = new View(context);
		view.setBackgroundColor(0xFFF0F0F0);
		view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, type == 1 ? dp(context, 10) : 1));
		return view;
	}

	/**
	 * Lets a list in a dialog be as tall as its rows, but not taller than maxheight.
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView, int maxheight) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			return;
		}
		int totalHeight = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			View item = adapter.getView(i, null, listView);
			item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
					View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			totalHeight += item.getMeasuredHeight();
		}
		totalHeight += listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		if (params == null) {
			params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, totalHeight);
		}
		params.height = maxheight > 0 && totalHeight > maxheight ? maxheight : totalHeight;
		listView.setLayoutParams(params);
	}

	// ------------------------------------------------------------------ booking time checks

	/**
	 * "yyyy-MM-dd" and "HH:mm" (an arrival such as "08:30+1" is a day later) as a time, or null.
	 */
	private static Date parseFlightTime(String date, String time) {
		if (TextUtils.isEmpty(date) || TextUtils.isEmpty(time)) {
			return null;
		}
		String clock = time.trim();
		int adddays = 0;
		if (clock.contains("+")) {
			String[] split = clock.split("\\+");
			clock = split[0];
			try {
				adddays = Integer.parseInt(split[1].trim());
			} catch (Exception e) {
			}
		}
		if (clock.contains(" ")) {
			clock = clock.substring(clock.lastIndexOf(' ') + 1);
		}
		String day = date.trim();
		if (day.contains(" ")) {
			day = day.substring(0, day.indexOf(' '));
		}
		try {
			Date d = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(day + " " + clock);
			return new Date(d.getTime() + adddays * 24L * 60 * 60 * 1000);
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * Whether a flight still leaves at least two hours from now (an unreadable time allows it).
	 */
	public static boolean isAllowSingleFlight(FilghtTicketListingInfo info) {
		if (info == null) {
			return false;
		}
		Date cfsj = parseFlightTime(info.getCfrq(), info.getCfsj());
		return cfsj == null || cfsj.getTime() - System.currentTimeMillis() >= MIN_BOOK_MILLIS;
	}

	/**
	 * Whether a return flight leaves at least two hours after the chosen outbound flight lands (and
	 * two hours from now).
	 */
	public static boolean isAllowBackHaulFlight(FilghtTicketListingInfo info) {
		if (!isAllowSingleFlight(info)) {
			return false;
		}
		FlightTicketOrderCache gocache = CacheFlightCommonData.travelDataMap.get(CacheFlightCommonData.GO_FLIGHT_DATA);
		if (gocache == null || gocache.getCachelistinfo() == null) {
			return true;
		}
		FilghtTicketListingInfo goinfo = gocache.getCachelistinfo();
		Date goarrive = parseFlightTime(goinfo.getCfrq(), goinfo.getDdsj());
		Date backleave = parseFlightTime(info.getCfrq(), info.getCfsj());
		return goarrive == null || backleave == null || backleave.getTime() - goarrive.getTime() >= MIN_BOOK_MILLIS;
	}

	/**
	 * Whether an international journey still leaves at least two hours from now.
	 */
	public static boolean isAllowInternationalFlight(FlightTicketListingInternationalInfo info) {
		if (info == null) {
			return false;
		}
		List<FlightTicketListingInternationalDCabinInfo> wfhcjh = info.getWfhcjh();
		if (wfhcjh == null || wfhcjh.isEmpty() || wfhcjh.get(0) == null) {
			return true;
		}
		FlightTicketListingInternationalDCabinInfo first = wfhcjh.get(0);
		Date cfsj = parseFlightTime(first.getCfrq(), first.getCfsj());
		return cfsj == null || cfsj.getTime() - System.currentTimeMillis() >= MIN_BOOK_MILLIS;
	}

	// ------------------------------------------------------------------ cabin lists

	/**
	 * Groups the domestic cabins by sale category (cwxsfl, in the order they first come): the
	 * cheapest cabin of a category heads its group and the others, cheapest first, are its
	 * children.
	 */
	public static void initFlightCabintDetailData(FlightTicketDetailRes detailres, List<FlightDetailParentGroudList> parentgrouplist) {
		if (detailres == null || detailres.getCwjh() == null || parentgrouplist == null) {
			return;
		}
		Map<String, List<FlightTicketDetailResInfo>> groups = new LinkedHashMap<String, List<FlightTicketDetailResInfo>>();
		for (FlightTicketDetailResInfo info : detailres.getCwjh()) {
			if (info == null) {
				continue;
			}
			String key = info.getCwxsfl() == null ? "" : info.getCwxsfl();
			if (!groups.containsKey(key)) {
				groups.put(key, new ArrayList<FlightTicketDetailResInfo>());
			}
			groups.get(key).add(info);
		}
		for (Map.Entry<String, List<FlightTicketDetailResInfo>> entry : groups.entrySet()) {
			List<FlightTicketDetailResInfo> list = entry.getValue();
			Collections.sort(list, new Comparator<FlightTicketDetailResInfo>() {
				@Override
				public int compare(FlightTicketDetailResInfo o1, FlightTicketDetailResInfo o2) {
					return Double.compare(o1.getXsj(), o2.getXsj());
				}
			});
			FlightDetailParentGroudList group = new FlightDetailParentGroudList();
			group.setPrt(entry.getKey());
			group.setGroupinfo(list.get(0));
			List<FlightTicketDetailResInfo> children = new ArrayList<FlightTicketDetailResInfo>(list.subList(1, list.size()));
			group.setChildlistinfo(children);
			parentgrouplist.add(group);
		}
	}

	/**
	 * Groups the international cabins by cabin grade (cwdj) the same way, cheapest (rjhsj) first.
	 */
	public static void initinternationalFlightCabintDetailData(FlightTicketInternationalCabinResponse detailres,
			List<FlightInternationalDetailParentGroupInfo> parentgrouplist) {
		if (detailres == null || detailres.getCwjh() == null || parentgrouplist == null) {
			return;
		}
		Map<String, List<FlightTicketInternationalCabinInfo>> groups = new LinkedHashMap<String, List<FlightTicketInternationalCabinInfo>>();
		for (FlightTicketInternationalCabinInfo info : detailres.getCwjh()) {
			if (info == null) {
				continue;
			}
			String key = info.getCwdj() == null ? "" : info.getCwdj();
			if (!groups.containsKey(key)) {
				groups.put(key, new ArrayList<FlightTicketInternationalCabinInfo>());
			}
			groups.get(key).add(info);
		}
		for (Map.Entry<String, List<FlightTicketInternationalCabinInfo>> entry : groups.entrySet()) {
			List<FlightTicketInternationalCabinInfo> list = entry.getValue();
			Collections.sort(list, new Comparator<FlightTicketInternationalCabinInfo>() {
				@Override
				public int compare(FlightTicketInternationalCabinInfo o1, FlightTicketInternationalCabinInfo o2) {
					return Double.compare(toDouble(o1.getRjhsj()), toDouble(o2.getRjhsj()));
				}
			});
			FlightInternationalDetailParentGroupInfo group = new FlightInternationalDetailParentGroupInfo();
			group.setCwdj(entry.getKey());
			group.setGroupinfo(list.get(0));
			List<FlightTicketInternationalCabinInfo> children = new ArrayList<FlightTicketInternationalCabinInfo>(list.subList(1, list.size()));
			group.setChildcabininfolist(children);
			parentgrouplist.add(group);
		}
	}

	private static double toDouble(String value) {
		try {
			return Double.parseDouble(value);
		} catch (Exception e) {
			return 0;
		}
	}

	// ------------------------------------------------------------------ screening the flight lists

	/**
	 * Whether the cabin part of a screen (codes joined by ",") asks for particular cabins.
	 */
	public static boolean booleanisNeedScreenCabin(String cabinscreen) {
		return cabinscreen != null && !TextUtils.isEmpty(cabinscreen.trim());
	}

	/**
	 * Applies a domestic screen. The cabin grades are screened by the server: when they differ from
	 * those of the last search, the search is sent again with them and the listing screen applies
	 * the rest to its answer (screenHblistData). Otherwise the list in hand is screened at once.
	 */
	public static void initHblistscreenResaultList(Context context, FilghtTicketListingResponseInfo listingresponse,
			List<String> screenResaultList, FlightTicketListingInterface listingInterface) {
		String cabinscreen = screenResaultList != null && screenResaultList.size() > 1 ? screenResaultList.get(1) : "";
		if (cabinscreen == null) {
			cabinscreen = "";
		}
		FlightB2GSearchRequest request = CacheFlightCommonData.getSearchTravle() == 1 ? CacheFlightCommonData.goSearchRequest
				: CacheFlightCommonData.backSearchRequest;
		String lastcabin = request == null || request.getCwdjsxtj() == null ? "" : request.getCwdjsxtj();
		if (request != null && !cabinscreen.equals(lastcabin) && context instanceof FlightTicketListingActivity) {
			request.setCwdjsxtj(cabinscreen);
			request.setCwdj(cabinscreen);
			((FlightTicketListingActivity) context).dorequestData();
			return;
		}
		screenHblistData(listingInterface, screenResaultList, listingresponse);
	}

	/**
	 * Screens a domestic answer by departure time (the time bands of part 0, e.g. "12:00-14:00"),
	 * airline (2), departure (3) and arrival airport (4) and aircraft size (5), each a list joined
	 * by ","; an empty part screens nothing. The screened copy goes to the listing interface.
	 */
	public static void screenHblistData(FlightTicketListingInterface listingInterface, List<String> screenResaultList,
			FilghtTicketListingResponseInfo listingresponse) {
		if (listingInterface == null) {
			return;
		}
		if (listingresponse == null) {
			listingInterface.refreshFlightCabinData(null);
			return;
		}
		List<FilghtTicketListingInfo> screened = new ArrayList<FilghtTicketListingInfo>();
		if (listingresponse.getHbjh() != null) {
			for (FilghtTicketListingInfo info : listingresponse.getHbjh()) {
				if (info == null) {
					continue;
				}
				if (!isInTimeBands(info.getCfsj(), getScreenPart(screenResaultList, 0))) {
					continue;
				}
				String hkgs = info.getHkgs();
				if (TextUtils.isEmpty(hkgs) && info.getHbh() != null && info.getHbh().replace("*", "").length() >= 2) {
					hkgs = info.getHbh().replace("*", "").substring(0, 2);
				}
				if (!isInCodes(hkgs, getScreenPart(screenResaultList, 2))
						|| !isInCodes(info.getCfjc(), getScreenPart(screenResaultList, 3))
						|| !isInCodes(info.getDdjc(), getScreenPart(screenResaultList, 4))
						|| !isInCodes(info.getJxzl(), getScreenPart(screenResaultList, 5))) {
					continue;
				}
				screened.add(info);
			}
		}
		FilghtTicketListingResponseInfo screenresponse = new FilghtTicketListingResponseInfo();
		screenresponse.setSts(listingresponse.getSts());
		screenresponse.setErm(listingresponse.getErm());
		screenresponse.setRtp(listingresponse.getRtp());
		screenresponse.setSid(listingresponse.getSid());
		screenresponse.setIsscreenrequestdata(true);
		screenresponse.setHkgsjh(listingresponse.getHkgsjh());
		screenresponse.setQfjcjh(listingresponse.getQfjcjh());
		screenresponse.setDdjcjh(listingresponse.getDdjcjh());
		screenresponse.setJxjh(listingresponse.getJxjh());
		screenresponse.setZclxjh(listingresponse.getZclxjh());
		screenresponse.setZzxljh(listingresponse.getZzxljh());
		screenresponse.setLjhxjh(listingresponse.getLjhxjh());
		screenresponse.setHbjh(screened);
		listingInterface.refreshFlightCabinData(screenresponse);
	}

	/**
	 * The international screen is applied to the list in hand.
	 */
	public static void getInternationalhblistscreentData(Context context, List<String> screenResaultList,
			FlightTicketListingInternationalResponseInfo listingresponse, FlightTicketListingInterface listingInterface) {
		screenInternationalHblistData(listingInterface, screenResaultList, listingresponse);
	}

	/**
	 * Screens an international answer by its parts: 0 transfer cities, 1 airlines, 2 departure and
	 * 3 arrival time bands, 4 price band, 5 aircraft type, 6 cabin grade, 7 transfer time band.
	 * The screened copy goes to the listing interface.
	 */
	public static void screenInternationalHblistData(FlightTicketListingInterface listingInterface, List<String> screenResaultList,
			FlightTicketListingInternationalResponseInfo listingresponse) {
		if (listingInterface == null) {
			return;
		}
		if (listingresponse == null) {
			listingInterface.refreshFlightCabinData(null);
			return;
		}
		List<FlightTicketListingInternationalInfo> screened = new ArrayList<FlightTicketListingInternationalInfo>();
		if (listingresponse.getWfhcjh() != null) {
			for (FlightTicketListingInternationalInfo info : listingresponse.getWfhcjh()) {
				if (info == null) {
					continue;
				}
				if (!isAnyInCodes(info.getScreenZzjc(), getScreenPart(screenResaultList, 0))
						|| !isAnyInCodes(info.getScreenHkgs(), getScreenPart(screenResaultList, 1))
						|| !isInTimeBands(info.getCfsj(), getScreenPart(screenResaultList, 2))
						|| !isInTimeBands(info.getScreenDdsj(), getScreenPart(screenResaultList, 3))
						|| !isInCodes(info.getScreenJjPrice(), getScreenPart(screenResaultList, 4))
						|| !isAnyInCodes(info.getScreenJx(), getScreenPart(screenResaultList, 5))
						|| !isInCodes(info.getScreenCabinName(), getScreenPart(screenResaultList, 6))
						|| !isInCodes(info.getScreenZzsc(), getScreenPart(screenResaultList, 7))) {
					continue;
				}
				screened.add(info);
			}
		}
		FlightTicketListingInternationalResponseInfo screenresponse = new FlightTicketListingInternationalResponseInfo();
		screenresponse.setSts(listingresponse.getSts());
		screenresponse.setErm(listingresponse.getErm());
		screenresponse.setRtp(listingresponse.getRtp());
		screenresponse.setSid(listingresponse.getSid());
		screenresponse.setIsscreenrequestdata(true);
		screenresponse.setHkgsjh(listingresponse.getHkgsjh());
		screenresponse.setQfjcjh(listingresponse.getQfjcjh());
		screenresponse.setDdjcjh(listingresponse.getDdjcjh());
		screenresponse.setWfhcjh(screened);
		listingInterface.refreshFlightCabinData(screenresponse);
	}

	private static String getScreenPart(List<String> screenResaultList, int index) {
		if (screenResaultList == null || screenResaultList.size() <= index || screenResaultList.get(index) == null) {
			return "";
		}
		return screenResaultList.get(index).trim();
	}

	/** An empty screen passes everything; otherwise the value must be one of its codes. */
	private static boolean isInCodes(String value, String screen) {
		if (TextUtils.isEmpty(screen)) {
			return true;
		}
		if (TextUtils.isEmpty(value)) {
			return false;
		}
		for (String code : screen.split(",")) {
			if (code.trim().equals(value.trim())) {
				return true;
			}
		}
		return false;
	}

	/** Like isInCodes for a value that is itself a list joined by ",": one hit is enough. */
	private static boolean isAnyInCodes(String values, String screen) {
		if (TextUtils.isEmpty(screen)) {
			return true;
		}
		if (TextUtils.isEmpty(values)) {
			return false;
		}
		for (String value : values.split(",")) {
			if (isInCodes(value, screen)) {
				return true;
			}
		}
		return false;
	}

	/** An empty screen passes everything; otherwise the "HH:mm" time must lie in one of its bands. */
	private static boolean isInTimeBands(String time, String screen) {
		if (TextUtils.isEmpty(screen)) {
			return true;
		}
		int minutes = toMinutes(time);
		if (minutes < 0) {
			return false;
		}
		for (String band : screen.split(",")) {
			String[] ends = band.split("-");
			if (ends.length < 2) {
				continue;
			}
			int start = toMinutes(ends[0]);
			int end = toMinutes(ends[1]);
			if (start >= 0 && end >= 0 && minutes >= start && minutes <= end) {
				return true;
			}
		}
		return false;
	}

	private static int toMinutes(String time) {
		if (TextUtils.isEmpty(time)) {
			return -1;
		}
		String clock = time.trim();
		if (clock.contains(" ")) {
			clock = clock.substring(clock.lastIndexOf(' ') + 1);
		}
		String[] split = clock.split(":");
		if (split.length < 2) {
			return -1;
		}
		try {
			return Integer.parseInt(split[0].trim()) * 60 + Integer.parseInt(split[1].trim().substring(0, 2));
		} catch (Exception e) {
			return -1;
		}
	}

	/**
	 * Forgets the screen of the listing that closes (the screens, the cabin grades sent and the
	 * screen groups), so the next listing starts unscreened.
	 */
	public static void refreshSearchScreenCabinListData() {
		CacheFlightCommonData.golastScreenResaultList = null;
		CacheFlightCommonData.gonowScreenResaultList = null;
		CacheFlightCommonData.backlastScreenResaultList = null;
		CacheFlightCommonData.backnowScreenResaultList = null;
		CacheFlightCommonData.screenData = null;
		CacheFlightCommonData.backscreenData = null;
		if (CacheFlightCommonData.goSearchRequest != null) {
			CacheFlightCommonData.goSearchRequest.setCwdjsxtj("");
		}
		if (CacheFlightCommonData.backSearchRequest != null) {
			CacheFlightCommonData.backSearchRequest.setCwdjsxtj("");
		}
	}

	// ------------------------------------------------------------------ flight views

	/**
	 * Fills the flight block of an inflated flight view (the flight_info_sharing_* views): airline
	 * logo and name, flight number, aircraft, departure and arrival airport, date and time, cabin.
	 */
	private static void fillFlightInfoView(View view, Context context, String hbh, String hkgs, String jx, String cfsj, String ddsj,
			String cfjc, String cfhzl, String ddjc, String ddhzl, String cabin) {
		ImageView airlogo = (ImageView) view.findViewById(R.id.flight_info_sharing_airlogo);
		TextView aircompany = (TextView) view.findViewById(R.id.flight_info_sharing_aircompany);
		TextView hbhtv = (TextView) view.findViewById(R.id.flight_info_sharing_hbh);
		TextView airtype = (TextView) view.findViewById(R.id.flight_info_sharing_airtype);
		TextView year = (TextView) view.findViewById(R.id.flight_info_sharing_date);
		TextView stoping = (TextView) view.findViewById(R.id.flight_info_sharing_stoping_info);
		TextView departairport = (TextView) view.findViewById(R.id.flight_info_sharing_depart_airport);
		TextView departtime = (TextView) view.findViewById(R.id.flight_info_sharing_depart_time);
		TextView departdate = (TextView) view.findViewById(R.id.flight_info_sharing_depart_date);
		TextView arriveairport = (TextView) view.findViewById(R.id.flight_info_sharing_arrive_airport_tv);
		TextView arrivetime = (TextView) view.findViewById(R.id.flight_info_sharing_arrive_time);
		TextView arrivedate = (TextView) view.findViewById(R.id.flight_info_sharing_arrive_date);
		TextView cabindh = (TextView) view.findViewById(R.id.flight_info_sharing_cabindh);

		String flightno = hbh == null ? "" : hbh.replace("*", "");
		String code = !TextUtils.isEmpty(hkgs) ? hkgs : (flightno.length() >= 2 ? flightno.substring(0, 2) : "");
		if (airlogo != null && !TextUtils.isEmpty(code) && context instanceof Activity) {
			SetViewUtils.set_img_icon_flight((Activity) context, airlogo, code.toLowerCase(Locale.US));
		}
		if (aircompany != null) {
			String name = TextUtils.isEmpty(code) ? "" : CacheFlightCityCompose.getInstance().getAirComp(code);
			SetViewUtils.setView(aircompany, name == null ? "" : name);
		}
		if (hbhtv != null) {
			setHbhViewShow(hbhtv, hbh, context, R.color.indicator_blue);
		}
		if (airtype != null) {
			SetViewUtils.setView(airtype, "机型:" + (jx == null ? "" : jx));
		}
		if (stoping != null) {
			stoping.setVisibility(View.GONE);
		}
		String[] cfsjs = splitDateTime(cfsj);
		if (year != null && cfsjs[0].length() >= 4) {
			SetViewUtils.setView(year, cfsjs[0].substring(0, 4) + "年");
		}
		if (departdate != null) {
			SetViewUtils.setView(departdate, FlightUtils.getInstance().formatDateShwo(cfsjs[0], "yyyy-MM-dd", false, true, false));
		}
		if (departtime != null) {
			SetViewUtils.setView(departtime, cfsjs[1]);
		}
		String[] ddsjs = splitDateTime(ddsj);
		if (arrivedate != null) {
			SetViewUtils.setView(arrivedate, FlightUtils.getInstance().formatDateShwo(ddsjs[0], "yyyy-MM-dd", false, true, false));
		}
		if (arrivetime != null) {
			SetViewUtils.setView(arrivetime, ddsjs[1]);
		}
		if (departairport != null) {
			SetViewUtils.setView(departairport, getCabinjcNameShow(cfjc) + (cfhzl == null ? "" : cfhzl));
		}
		if (arriveairport != null) {
			SetViewUtils.setView(arriveairport, getCabinjcNameShow(ddjc) + (ddhzl == null ? "" : ddhzl));
		}
		if (cabindh != null) {
			if (TextUtils.isEmpty(cabin)) {
				cabindh.setVisibility(View.GONE);
			} else {
				cabindh.setVisibility(View.VISIBLE);
				SetViewUtils.setView(cabindh, cabin);
			}
		}
	}

	/** "2020-05-01 08:30" as {"2020-05-01", "08:30"}; a lone part goes to the side it looks like. */
	private static String[] splitDateTime(String datetime) {
		String[] result = new String[] { "", "" };
		if (TextUtils.isEmpty(datetime)) {
			return result;
		}
		String value = datetime.trim();
		int space = value.indexOf(' ');
		if (space > 0) {
			result[0] = value.substring(0, space);
			result[1] = value.substring(space + 1).trim();
		} else if (value.contains(":")) {
			result[1] = value;
		} else {
			result[0] = value;
		}
		if (result[1].length() > 5 && !result[1].contains("+") && result[1].indexOf(':') == 2) {
			result[1] = result[1].substring(0, 5);
		}
		return result;
	}

	private static void setTgqRowClick(View view, final List<FlightOrderDetailTgqResInfo> tgqjh, final Context context) {
		View tgq = view.findViewById(R.id.flight_info_sharing_tgq_layout);
		if (tgq == null) {
			return;
		}
		if (!isShowFlightTgqXs()) {
			tgq.setVisibility(View.GONE);
			return;
		}
		tgq.setVisibility(View.VISIBLE);
		tgq.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				createFlightTgqPopwindow(tgqjh, tgqjh == null || tgqjh.isEmpty() ? "以航司客规为准，详情请联系客服或航空公司" : null, null, null, null,
						context);
			}
		});
	}

	private static void hideView(View view, int id) {
		View child = view.findViewById(id);
		if (child != null) {
			child.setVisibility(View.GONE);
		}
	}

	/**
	 * A leg of an order to be changed; isold marks the leg being given up (its cabin reads "原…").
	 * The rules row and the button grid show only when asked for.
	 */
	public static void flight_info_view(View view, Context context, boolean isshowtgq, boolean isold, boolean isshowprice,
			boolean isshowbutton, FlightOrderIsEndorseLegChangeFliBean flight) {
		if (view == null || flight == null) {
			return;
		}
		String cabin = TextUtils.isEmpty(flight.getCwbh()) ? "" : (isold ? "原" : "") + flight.getCwbh() + "舱";
		if (isshowprice && !TextUtils.isEmpty(flight.getCwzk())) {
			cabin = cabin + " " + flight.getCwzk();
		}
		fillFlightInfoView(view, context, flight.getHbh(), flight.getHkgs(), flight.getJx(), flight.getCfsj(), flight.getDdsj(),
				flight.getCfjc(), flight.getCfhzl(), flight.getDdjc(), flight.getDdhzl(), cabin);
		if (isshowtgq) {
			setTgqRowClick(view, null, context);
		} else {
			hideView(view, R.id.flight_info_sharing_tgq_layout);
		}
		if (!isshowbutton) {
			hideView(view, R.id.flight_info_sharing_gridbuttonview);
		}
	}

	/**
	 * A flight as chosen while booking: the listing gives the flight and, when given, the cabin its
	 * class and rules (isshowtgq shows the rules row).
	 */
	public static void flight_info_view(View view, FilghtTicketListingInfo listinfo, FlightTicketDetailResInfo detailres,
			Context context, boolean isshowtgq) {
		if (view == null || listinfo == null) {
			return;
		}
		String date = listinfo.getCfrq();
		String cfsj = (date == null ? "" : date) + " " + (listinfo.getCfsj() == null ? "" : listinfo.getCfsj());
		String ddsj = (date == null ? "" : date) + " " + (listinfo.getDdsj() == null ? "" : listinfo.getDdsj());
		String cabin = "";
		if (detailres != null) {
			cabin = (detailres.getCwmc() == null ? "" : detailres.getCwmc())
					+ (TextUtils.isEmpty(detailres.getCwdm()) ? "" : "(" + detailres.getCwdm() + ")");
		}
		fillFlightInfoView(view, context, listinfo.getHbh(), listinfo.getHkgs(), listinfo.getJx(), cfsj, ddsj, listinfo.getCfjc(),
				listinfo.getCfhzl(), listinfo.getDdjc(), listinfo.getDdhzl(), cabin);
		TextView stoping = (TextView) view.findViewById(R.id.flight_info_sharing_stoping_info);
		if (stoping != null && "Y".equals(listinfo.getSfjt())) {
			stoping.setVisibility(View.VISIBLE);
			SetViewUtils.setView(stoping, TextUtils.isEmpty(listinfo.getCsmc()) ? "经停" : "经停 " + listinfo.getCsmc());
		}
		if (isshowtgq && detailres != null) {
			setTgqRowClick(view, detailres.getRgas(), context);
		} else {
			hideView(view, R.id.flight_info_sharing_tgq_layout);
		}
		hideView(view, R.id.flight_info_sharing_gridbuttonview);
	}

	/**
	 * A flight of an order detail, with its rules row.
	 */
	public static void flight_info_view(View view, FlightOrderDetailHbInfo hbinfo, Context context) {
		if (view == null || hbinfo == null) {
			return;
		}
		String cabin = TextUtils.isEmpty(hbinfo.getCwbh()) ? (hbinfo.getCwmc() == null ? "" : hbinfo.getCwmc())
				: hbinfo.getCwbh() + "舱" + (TextUtils.isEmpty(hbinfo.getCwmc()) ? "" : " " + hbinfo.getCwmc());
		fillFlightInfoView(view, context, hbinfo.getHbh(), null, hbinfo.getJx(), hbinfo.getCfsj(), hbinfo.getDdsj(), hbinfo.getCfjc(),
				hbinfo.getCfhzl(), hbinfo.getDdjc(), hbinfo.getDdhzl(), cabin);
		setTgqRowClick(view, hbinfo.getTgqjh(), context);
	}

	/**
	 * A leg of an order to be refunded.
	 */
	public static void flight_info_view(View view, Context context, FlightRefundFlightHbBean flight) {
		if (view == null || flight == null) {
			return;
		}
		String cabin = TextUtils.isEmpty(flight.getCwbh()) ? "" : flight.getCwbh() + "舱";
		fillFlightInfoView(view, context, flight.getHbh(), flight.getHkgs(), flight.getJx(), flight.getCfsj(), flight.getDdsj(),
				flight.getCfjc(), flight.getCfhzl(), flight.getDdjc(), flight.getDdhzl(), cabin);
		hideView(view, R.id.flight_info_sharing_tgq_layout);
		hideView(view, R.id.flight_info_sharing_gridbuttonview);
	}

	/**
	 * Every segment of an international journey, leg by leg, into the given layout; between two
	 * segments of a leg, the transfer city and the wait.
	 */
	public static void refreshInternationalHbDetailViewShow(FlightTicketListingInternationalInfo listinginfo, Context context,
			LinearLayout layout) {
		if (layout == null) {
			return;
		}
		layout.removeAllViews();
		if (listinginfo == null || listinginfo.getWfhcjh() == null) {
			return;
		}
		List<FlightTicketListingInternationalDCabinInfo> wfhcjh = listinginfo.getWfhcjh();
		for (int i = 0; i < wfhcjh.size(); i++) {
			FlightTicketListingInternationalDCabinInfo leg = wfhcjh.get(i);
			if (leg == null || leg.getHdjh() == null) {
				continue;
			}
			addLegTitle(context, layout, wfhcjh.size(), i, leg.getCfrq());
			List<FlightTicketListingInternationalSCabinInfo> hdjh = leg.getHdjh();
			for (int j = 0; j < hdjh.size(); j++) {
				FlightTicketListingInternationalSCabinInfo segment = hdjh.get(j);
				if (segment == null) {
					continue;
				}
				View view = LayoutInflater.from(context).inflate(R.layout.flight_detailinfo_sharing_new, null);
				fillFlightInfoView(view, context, segment.getHbh(), segment.getHkgs(), segment.getJx(), segment.getCfsj(),
						segment.getDdsj(), segment.getCfjc(), segment.getCfhzl(), segment.getDdjc(), segment.getDdhzl(), null);
				hideView(view, R.id.flight_info_sharing_tgq_layout);
				hideView(view, R.id.flight_info_sharing_gridbuttonview);
				if ("1".equals(segment.getSftl()) || "Y".equals(segment.getSftl())) {
					TextView stoping = (TextView) view.findViewById(R.id.flight_info_sharing_stoping_info);
					if (stoping != null) {
						stoping.setVisibility(View.VISIBLE);
						SetViewUtils.setView(stoping, "经停");
					}
				}
				layout.addView(view);
				if (j < hdjh.size() - 1) {
					addTextRow(context, layout, "在" + getCityName(segment.getDdjc()) + "中转"
							+ (TextUtils.isEmpty(segment.getTlsj()) ? "" : " 停留" + segment.getTlsj()), false).setGravity(Gravity.CENTER);
				}
			}
		}
	}

	/**
	 * The segments of an international order the same way.
	 */
	public static void refreshInternationalHbOrderDetailViewShow(List<FlightInternationalOrderDetailHbInfo> gjhcjh, Context context,
			LinearLayout layout) {
		if (layout == null) {
			return;
		}
		layout.removeAllViews();
		if (gjhcjh == null) {
			return;
		}
		for (int i = 0; i < gjhcjh.size(); i++) {
			FlightInternationalOrderDetailHbInfo leg = gjhcjh.get(i);
			if (leg == null || leg.getHdjh() == null) {
				continue;
			}
			addLegTitle(context, layout, gjhcjh.size(), i, leg.getCfrq());
			List<FlightInternationalOrderDetailHdInfo> hdjh = leg.getHdjh();
			for (int j = 0; j < hdjh.size(); j++) {
				FlightInternationalOrderDetailHdInfo segment = hdjh.get(j);
				if (segment == null) {
					continue;
				}
				View view = LayoutInflater.from(context).inflate(R.layout.flight_detailinfo_sharing_new, null);
				fillFlightInfoView(view, context, segment.getHbh(), segment.getHkgs(), segment.getJx(), segment.getCfsj(),
						segment.getDdsj(), segment.getCfjc(), segment.getCfhzl(), segment.getDdjc(), segment.getDdhzl(), null);
				hideView(view, R.id.flight_info_sharing_tgq_layout);
				hideView(view, R.id.flight_info_sharing_gridbuttonview);
				layout.addView(view);
				if (j < hdjh.size() - 1) {
					addTextRow(context, layout, "在" + getCityName(segment.getDdjc()) + "中转"
							+ (TextUtils.isEmpty(segment.getTlsj()) ? "" : " 停留" + segment.getTlsj()), false).setGravity(Gravity.CENTER);
				}
			}
			if (!TextUtils.isEmpty(leg.getCrjtx())) {
				addTextRow(context, layout, leg.getCrjtx(), false);
			}
		}
	}

	private static void addLegTitle(Context context, LinearLayout layout, int legcount, int index, String cfrq) {
		String title;
		if (legcount == 2 && CacheFlightCommonData.flighttravle_type == 2) {
			title = index == 0 ? "去程" : "回程";
		} else if (legcount > 1) {
			title = "第" + (index + 1) + "程";
		} else {
			title = "";
		}
		String date = FlightUtils.getInstance().formatDateShwo(cfrq, "yyyy-MM-dd", false, true, false);
		String text = (title + " " + date).trim();
		if (!TextUtils.isEmpty(text)) {
			addTextRow(context, layout, text, true).setPadding(dp(context, 15), dp(context, 8), dp(context, 15), 0);
		}
	}

	// ------------------------------------------------------------------ prices

	/**
	 * The amount of one order: what is to be paid (yfje), or the order amount when that is 0.
	 */
	public static double getOneOrderTalPrice(FlightGetOrderInfoByNoResponse response) {
		if (response == null || response.getJbxx() == null) {
			return 0;
		}
		FlightGetOrderBaseInfo jbxx = response.getJbxx();
		double yfje = toDouble(jbxx.getYfje());
		return yfje != 0 ? yfje : toDouble(jbxx.getDdje());
	}

	/**
	 * Fills the price breakdown of an order from its passengers: per passenger type the count, the
	 * fare, airport tax, fuel, service fee and insurance, and the totals.
	 */
	public static void initDetailPriceInfo(FlightTicketDetailPrice price, FlightGetOrderInfoByNoResponse response) {
		if (price == null || response == null) {
			return;
		}
		int adult = 0;
		int children = 0;
		int baby = 0;
		double tickettal = 0;
		double buliderfueltal = 0;
		double servicetal = 0;
		double insurancetal = 0;
		List<FlightOrderDetailPassengerInfo> cjrjh = response.getCjrjh();
		if (cjrjh != null) {
			for (FlightOrderDetailPassengerInfo passenger : cjrjh) {
				if (passenger == null) {
					continue;
				}
				String cjrlx = passenger.getCjrlx();
				if ("2".equals(cjrlx)) {
					children++;
					price.setTicketPriceChildren(passenger.getXsj());
					price.setFlightChildrenBulider(passenger.getJcjsf());
					price.setFlightChildrenFuel(passenger.getRys());
					price.setChildrenServicePrice(passenger.getFwf());
					price.setInsurancePriceChildren(passenger.getBxje());
				} else if ("3".equals(cjrlx)) {
					baby++;
					price.setTicketPriceBady(passenger.getXsj());
					price.setFlightBadyBulider(passenger.getJcjsf());
					price.setFlightBadyFuel(passenger.getRys());
					price.setBabyServicePrice(passenger.getFwf());
					price.setInsurancePriceBaby(passenger.getBxje());
				} else {
					adult++;
					price.setTicketPriceAdult(passenger.getXsj());
					price.setFlightAdultBulider(passenger.getJcjsf());
					price.setFlightAdultFuel(passenger.getRys());
					price.setServicePrice(passenger.getFwf());
					price.setInsurancePriceAdult(passenger.getBxje());
				}
				tickettal = Arith.add(tickettal, passenger.getXsj());
				buliderfueltal = Arith.add(buliderfueltal, Arith.add(passenger.getJcjsf(), passenger.getRys()));
				servicetal = Arith.add(servicetal, passenger.getFwf());
				insurancetal = Arith.add(insurancetal, passenger.getBxje());
			}
		}
		price.setAdultCount(adult);
		price.setChildrenCount(children);
		price.setBadyCount(baby);
		price.setTicketPriceTal(tickettal);
		price.setFlightBadyBuliderAndFuelTal(buliderfueltal);
		price.setServicePriceTal(servicetal);
		price.setInsurancePriceTal(insurancetal);
		if (response.getFppsxx() != null) {
			price.setJourneyPrice(toDouble(response.getFppsxx().getYjpsf()));
		}
	}

	/**
	 * The price rows of an order detail: fares with tax and fuel, service fee, insurance,
	 * delivery, each with its per-passenger items; rows of 0 are left out.
	 */
	public static ArrayList<PriceInfo> getOrderDetailPriceDatas(Context context, int type, FlightTicketDetailPrice price,
			int flighttraveltype) {
		ArrayList<PriceInfo> datas = new ArrayList<PriceInfo>();
		if (price == null) {
			return datas;
		}
		String name = flighttraveltype == 2 ? "往返程" : (flighttraveltype == 3 ? "多程" : "单程");
		PriceInfo ticket = new PriceInfo();
		ticket.setName(name + "(包含机建/燃油)");
		ticket.setTotoalPrice(Arith.add(price.getTicketPriceTal(), price.getFlightBadyBuliderAndFuelTal()));
		ArrayList<PriceItem> ticketitems = new ArrayList<PriceItem>();
		if (price.getAdultCount() != 0) {
			addPriceItem(ticketitems, price.getAdultCount(), "成人", price.getTicketPriceAdult());
			addPriceItem(ticketitems, price.getAdultCount(), "机建", price.getFlightAdultBulider());
			addPriceItem(ticketitems, price.getAdultCount(), "燃油", price.getFlightAdultFuel());
		}
		if (price.getChildrenCount() != 0) {
			addPriceItem(ticketitems, price.getChildrenCount(), "儿童", price.getTicketPriceChildren());
			addPriceItem(ticketitems, price.getChildrenCount(), "机建", price.getFlightChildrenBulider());
			addPriceItem(ticketitems, price.getChildrenCount(), "燃油", price.getFlightChildrenFuel());
		}
		if (price.getBadyCount() != 0) {
			addPriceItem(ticketitems, price.getBadyCount(), "婴儿", price.getTicketPriceBady());
			addPriceItem(ticketitems, price.getBadyCount(), "机建", price.getFlightBadyBulider());
			addPriceItem(ticketitems, price.getBadyCount(), "燃油", price.getFlightBadyFuel());
		}
		ticket.setFjjh(ticketitems);
		datas.add(ticket);
		if (price.getServicePriceTal() != 0) {
			PriceInfo service = new PriceInfo();
			service.setName("服务费");
			service.setTotoalPrice(price.getServicePriceTal());
			ArrayList<PriceItem> serviceitems = new ArrayList<PriceItem>();
			addPriceItem(serviceitems, price.getAdultCount(), "成人服务费", price.getServicePrice());
			addPriceItem(serviceitems, price.getChildrenCount(), "儿童服务费", price.getChildrenServicePrice());
			addPriceItem(serviceitems, price.getBadyCount(), "婴儿服务费", price.getBabyServicePrice());
			service.setFjjh(serviceitems);
			datas.add(service);
		}
		if (price.getInsurancePriceTal() != 0) {
			PriceInfo insurance = new PriceInfo();
			insurance.setName("保险");
			insurance.setTotoalPrice(price.getInsurancePriceTal());
			ArrayList<PriceItem> insuranceitems = new ArrayList<PriceItem>();
			addPriceItem(insuranceitems, price.getAdultCount(), "成人保险", price.getInsurancePriceAdult());
			addPriceItem(insuranceitems, price.getChildrenCount(), "儿童保险", price.getInsurancePriceChildren());
			addPriceItem(insuranceitems, price.getBadyCount(), "婴儿保险", price.getInsurancePriceBaby());
			insurance.setFjjh(insuranceitems);
			datas.add(insurance);
		}
		if (price.getJourneyPrice() != 0) {
			PriceInfo journey = new PriceInfo();
			journey.setName("配送费");
			journey.setTotoalPrice(price.getJourneyPrice());
			datas.add(journey);
		}
		return datas;
	}

	private static void addPriceItem(ArrayList<PriceItem> items, int count, String name, double unitprice) {
		if (count == 0 || unitprice == 0) {
			return;
		}
		PriceItem item = new PriceItem();
		item.setType(1);
		item.setName(name);
		item.setUnitPrice(FormatUtils.formatPrice(unitprice));
		item.setNumber(count);
		items.add(item);
	}

	/**
	 * The fees of a change order summed over its passengers: fare difference, change fee, service
	 * fee.
	 */
	public static void initEndorseDetailPriceInfo(FlightGetChangeOrderByNumRes response, PriceDetailedBen priceben) {
		double cj = 0;
		double gqf = 0;
		double fwf = 0;
		if (response != null && response.getCjrjh() != null) {
			for (FlightChangeOrderPassengerInfo passenger : response.getCjrjh()) {
				if (passenger == null) {
					continue;
				}
				cj = Arith.add(cj, toDouble(passenger.getCj()));
				gqf = Arith.add(gqf, toDouble(passenger.getGqf()));
				fwf = Arith.add(fwf, toDouble(passenger.getFwf()));
			}
		}
		priceben.setGqjpcj(FormatUtils.formatPrice(cj));
		priceben.setGqjpgqf(FormatUtils.formatPrice(gqf));
		priceben.setGqjpfwf(FormatUtils.formatPrice(fwf));
	}

	/**
	 * The amounts of a refund summed over its passengers: fare, reward, airport tax, fuel, tax,
	 * other fees, refund fee, service fee and insurance.
	 */
	public static void initRefundDetailPriceInfo(FlightGetRefundInfoByNoResponse response, PriceDetailedBen priceben) {
		double xsj = 0;
		double jpjl = 0;
		double jj = 0;
		double jec = 0;
		double sf = 0;
		double qtsx = 0;
		double sxf = 0;
		double sfwf = 0;
		double bxje = 0;
		if (response != null && response.getCjrjh() != null) {
			for (FlightGetRefundDetailPassengerInfoResponse passenger : response.getCjrjh()) {
				if (passenger == null) {
					continue;
				}
				xsj = Arith.add(xsj, passenger.getXsj());
				jpjl = Arith.add(jpjl, passenger.getJpjl());
				jj = Arith.add(jj, passenger.getJj());
				jec = Arith.add(jec, passenger.getJec());
				sf = Arith.add(sf, passenger.getSf());
				qtsx = Arith.add(qtsx, passenger.getQtsx());
				// the fee is kept back from the refund: a deduction, so that the rows add up to 退票合计
				sxf = Arith.sub(sxf, passenger.getSxf());
				sfwf = Arith.add(sfwf, passenger.getSfwf());
				bxje = Arith.add(bxje, passenger.getBxje());
			}
		}
		priceben.setTjpxsj(xsj);
		priceben.setTjpjpjl(jpjl);
		priceben.setTjpjj(jj);
		priceben.setTjpjec(jec);
		priceben.setTjpsf(sf);
		priceben.setTjpqtsx(qtsx);
		priceben.setTjpsxf(sxf);
		priceben.setTjpsfwf(sfwf);
		priceben.setTjpbxje(bxje);
	}

	/**
	 * The price breakdown of an order (outbound, and return when there is one) in a window over the
	 * bottom of the screen; a tap on its shade closes it.
	 */
	public static PopupWindow showFlightDetailverticalPopWindow(Activity activity, FlightTicketDetailPrice goprice,
			FlightTicketDetailPrice backprice) {
		if (goprice == null) {
			goprice = new FlightTicketDetailPrice();
		}
		PriceDetailedLayout layout = new PriceDetailedLayout(activity, 0, goprice, backprice,
				CacheFlightCommonData.orderdetailflighttravle_type, true);
		return showPricePopWindow(activity, layout);
	}

	/**
	 * The fees of a change order in a window over the bottom of the screen.
	 */
	public static PopupWindow showFlightEndorseDetailPopWindow(Activity activity, FlightGetChangeOrderByNumRes response) {
		PriceDetailedBen priceben = new PriceDetailedBen();
		initEndorseDetailPriceInfo(response, priceben);
		PriceDetailedLayout layout = new PriceDetailedLayout(activity, 15, priceben);
		return showPricePopWindow(activity, layout);
	}

	/**
	 * The amounts of a refund in a window over the bottom of the screen: one row per amount that is
	 * not 0, and the sum to be refunded.
	 */
	public static PopupWindow showFlightRefundDetailPopWindow(Activity activity, FlightGetRefundInfoByNoResponse response) {
		PriceDetailedBen priceben = new PriceDetailedBen();
		initRefundDetailPriceInfo(response, priceben);
		PriceDetailedLayout layout = new PriceDetailedLayout(activity, 14, priceben);
		LinearLayout rows = (LinearLayout) layout.findViewById(R.id.flight_detail_gopriceshow_pop_addareallineral);
		if (rows != null) {
			addPriceRow(activity, rows, "票价", priceben.getTjpxsj());
			addPriceRow(activity, rows, "奖励", priceben.getTjpjpjl());
			addPriceRow(activity, rows, "机建", priceben.getTjpjj());
			addPriceRow(activity, rows, "燃油", priceben.getTjpjec());
			addPriceRow(activity, rows, "税费", priceben.getTjpsf());
			addPriceRow(activity, rows, "其他费用", priceben.getTjpqtsx());
			addPriceRow(activity, rows, "退票手续费", priceben.getTjpsxf());
			addPriceRow(activity, rows, "服务费", priceben.getTjpsfwf());
			addPriceRow(activity, rows, "保险", priceben.getTjpbxje());
			if (response != null && response.getJbxx() != null && !TextUtils.isEmpty(response.getJbxx().getYtje())) {
				addPriceRow(activity, rows, "应退金额", toDouble(response.getJbxx().getYtje()));
			}
		}
		return showPricePopWindow(activity, layout);
	}

	private static void addPriceRow(Context context, LinearLayout rows, String name, double value) {
		if (value == 0) {
			return;
		}
		RelativeLayout row = new RelativeLayout(context);
		int padding = dp(context, 15);
		row.setPadding(padding, dp(context, 6), padding, dp(context, 6));
		TextView nametv = new TextView(context);
		nametv.setText(name);
		nametv.setTextColor(context.getResources().getColor(R.color.text_pale_black));
		row.addView(nametv);
		TextView pricetv = new TextView(context);
		pricetv.setText("¥" + FormatUtils.formatPrice(value));
		pricetv.setTextColor(context.getResources().getColor(R.color.color_black));
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		row.addView(pricetv, params);
		rows.addView(row);
	}

	private static PopupWindow showPricePopWindow(Activity activity, PriceDetailedLayout layout) {
		final PopupWindow popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindow.setBackgroundDrawable(new ColorDrawable(0x66000000));
		popupWindow.setOutsideTouchable(true);
		layout.setOnClickListener(new PriceDetailedLayout.OnClickListener() {
			@Override
			public void Event() {
				popupWindow.dismiss();
			}
		});
		popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
		return popupWindow;
	}

	/**
	 * Hands the order (and the return order) to the payment screen with what is still to be paid.
	 */
	public static void payjump(Activity activity, String sceneType, String introduce, FlightGetOrderInfoByNoResponse goresponse,
			FlightGetOrderInfoByNoResponse backresponse) {
		ArrayList<OrderInfo> orderinfos = new ArrayList<OrderInfo>();
		addPayInfos(orderinfos, goresponse);
		addPayInfos(orderinfos, backresponse);
		String scene = sceneType;
		String text = introduce;
		if (CacheFlightCommonData.flightisinternational) {
			scene = "31";
			text = "国际机票订单";
		}
		Intent intent = new Intent(activity, WXPayEntryActivity.class);
		intent.putExtra("SceneType", scene);
		intent.putExtra("Introduce", text);
		intent.putExtra("OrderInfos", orderinfos);
		String cllx = "2";
		if (goresponse != null && goresponse.getJbxx() != null && "1".equals(goresponse.getJbxx().getCllx())) {
			cllx = "1";
		}
		intent.putExtra("CLLX", cllx);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
	}

	private static void addPayInfos(ArrayList<OrderInfo> orderinfos, FlightGetOrderInfoByNoResponse response) {
		if (response == null) {
			return;
		}
		List<FlightPayInfo> jgzcjh = response.getJgzcjh();
		if (jgzcjh != null && !jgzcjh.isEmpty()) {
			for (FlightPayInfo payInfo : jgzcjh) {
				if (payInfo != null) {
					orderinfos.add(payInfo.changeToOrderInfo());
				}
			}
		} else if (response.getJbxx() != null) {
			OrderInfo info = new OrderInfo();
			info.setDdbh(response.getOrn());
			if (CacheFlightCommonData.flightisinternational) {
				info.setCpbh("0200");
				info.setDdlx("02001");
			} else {
				info.setCpbh("0100");
				info.setDdlx("01001");
			}
			info.setDdje(FormatUtils.formatPrice(getOneOrderTalPrice(response)));
			orderinfos.add(info);
		}
	}

	// ------------------------------------------------------------------ price checks before booking

	/**
	 * Which check a cabin's fare needs before the order goes in: 1 a fare lookup (PAT) for a
	 * special fare (product 01000201), 2 a fare check for a web or OTA fare (01000206, 01000204),
	 * 0 none.
	 */
	public static int getVerificationPriceType(FlightTicketDetailResInfo detailres) {
		if (detailres == null) {
			return 0;
		}
		String zclx = detailres.getZclx();
		if ("01000201".equals(zclx)) {
			return 1;
		} else if ("01000206".equals(zclx) || "01000204".equals(zclx)) {
			return 2;
		}
		return 0;
	}

	/**
	 * Looks the adult fare of the cabin up again (PAT); a new fare replaces the old one, the form
	 * total is refreshed and the change is told. result then hears whether the fare stands.
	 */
	public static void doCheckPatPriceVerificationTicketPriceLogic(final Activity activity, FlightTicketPatRequest patRequest,
			final FlightTicketDetailResInfo detailres, final FlightOrderEditSubmitOrderFragment fragment, final ResultImpl result) {
		new ProgressDialog(activity, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).queryPatBySegment(patRequest.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {
					@Override
					public String onSuccess(String json) {
						if (activity == null || activity.isFinishing()) {
							return null;
						}
						FlightTicketPatResponse response = PraseUtils.parseJson(json, FlightTicketPatResponse.class);
						FlightTicketPatResponseInfo adult = null;
						if (response.isSuccess() && response.getJgxxjh() != null) {
							for (FlightTicketPatResponseInfo info : response.getJgxxjh()) {
								if (info != null && "1".equals(info.getCjrlx())) {
									adult = info;
								}
							}
						}
						if (adult == null || adult.getPj() == 0) {
							result.onResult(false);
							return null;
						}
						double newprice = adult.getPj();
						if (newprice == detailres.getXsj()) {
							result.onResult(true);
							return null;
						}
						detailres.setXsj(newprice);
						showPriceChanged(activity, newprice, fragment, result);
						return null;
					}

					@Override
					public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
						result.onResult(false);
					}
				});
	}

	/**
	 * Checks the fare of the cabin with the fare source (choosePrice); a new fare (xpj) replaces the
	 * old one as in the PAT check.
	 */
	public static void doCheckVerificationTicketPriceLogic(final Activity activity, FlightVerificationTicketPriceRequest request,
			final FlightTicketDetailResInfo detailres, final FlightOrderEditSubmitOrderFragment fragment, final ResultImpl result) {
		new ProgressDialog(activity, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).chooseflightPrice(request.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {
					@Override
					public String onSuccess(String json) {
						if (activity == null || activity.isFinishing()) {
							return null;
						}
						FlightBookVerifyResponse response = PraseUtils.parseJson(json, FlightBookVerifyResponse.class);
						if (!response.isSuccess()) {
							if (!TextUtils.isEmpty(response.getRtp())) {
								ToastUtils.Toast_default(response.getRtp());
							}
							result.onResult(false);
							return null;
						}
						double newprice = response.getXpj();
						if (newprice == 0 || newprice == detailres.getXsj()) {
							result.onResult(true);
							return null;
						}
						detailres.setXsj(newprice);
						showPriceChanged(activity, newprice, fragment, result);
						return null;
					}

					@Override
					public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
						result.onResult(false);
					}
				});
	}

	private static void showPriceChanged(Activity activity, double newprice, FlightOrderEditSubmitOrderFragment fragment,
			final ResultImpl result) {
		if (fragment != null) {
			fragment.refreshTalPriceShow();
		}
		final CustomDialog dialog = new CustomDialog(activity);
		dialog.setTitle("提示");
		dialog.setMessage("该舱位价格已变为¥" + FormatUtils.formatPrice(newprice) + ",是否继续预订?");
		dialog.setLeftButton("取消", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.setRightButton("继续预订", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				result.onResult(true);
			}
		});
		dialog.showDialog();
	}
}
