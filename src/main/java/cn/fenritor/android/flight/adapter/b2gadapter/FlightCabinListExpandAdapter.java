/*
 * Binds the cabin offers of one flight into an expandable list in which a group row and its child
 * rows use the same layout and the same binding routine, formatGroupAndChildItemShow. A tap on an
 * enabled booking button runs a chain: an optional whitelist dialog, a control check, an optional
 * lower-fare offer, a notice dialog, a booking verification request, caching of the choice in
 * CacheFlightCommonData.travelDataMap, and then a login check and navigation. A tap on the
 * special-price button instead requests a PAT price, writes it into the entry and refreshes the
 * list, so the row is rebound with the new values. State is shared through static caches
 * (CacheFlightCommonData, CacheB2GData, CacheFlightB2GData, CacheData.Contacts) and through the
 * isshowdialog flag that serialises the refund and change dialog. updataExpandDetailData swaps in
 * new data after construction.
 */
package cn.fenritor.android.flight.adapter.b2gadapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.cache.flightcache.CacheFlightB2GData;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.activity.CommonWhiteListCheckActivity;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.activity.FlightOrderEndorseConfirmActivity;
import cn.fenritor.android.flight.activity.FlightTicketListingActivity;
import cn.fenritor.android.flight.activity.FlightTicketOrderEditActivity;
import cn.fenritor.android.flight.activity.FlightTicketSearchActivity;
import cn.fenritor.android.flight.entity.b2gentity.FilghtTicketListingInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightDetailParentGroudList;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketDetailRes;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketDetailResInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketOrderCache;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketPatResponseInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightViolationInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightVoyage;
import cn.fenritor.android.flight.entity.commonentity.FlightDialogNoticeInfo;
import cn.fenritor.android.flight.inter.CommmonDiaogCompleteInterface;
import cn.fenritor.android.flight.inter.FlightNoticeDialogInterface;
import cn.fenritor.android.flight.inter.FlightTicketCabinListInter;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.request.FlightB2GSearchRequest;
import cn.fenritor.android.flight.request.FlightBookVerifyRequest;
import cn.fenritor.android.flight.request.b2grequest.FlightGetLowFlightRequest;
import cn.fenritor.android.flight.request.b2grequest.FlightTicketPatRequest;
import cn.fenritor.android.flight.response.FlightBookVerifyResponse;
import cn.fenritor.android.flight.response.FlightTicketPatResponse;
import cn.fenritor.android.flight.response.b2gresponse.FlightGetLowFlightResponse;
import cn.fenritor.android.flight.utils.FlightUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;

/**
 * Adapter for the cabin list of a single flight. Flight-level data (sid, hbh) comes from
 * fightticketinfo, and cabin-level data comes from each FlightTicketDetailResInfo.
 */
public class FlightCabinListExpandAdapter extends BaseExpandableListAdapter {

	/**
	 * Gate for the refund and change dialog. A tap clears it before asking FlightCommonLogic to
	 * build a dialog, and only that dialog's complete callback sets it back to true, so taps made
	 * in between are ignored.
	 */
	private boolean isshowdialog = true;
	/**
	 * Last dialog returned by FlightCommonLogic.initTgqRequestData. It is kept so that a later tap
	 * can dismiss it while it is still showing.
	 */
	private CustomDialog initTgqRequestData;
	/**
	 * Host callback. It is told which entry and which booking mode were chosen before the
	 * whitelist check activity starts, so the host can resume booking when result 300 comes back.
	 */
	private final FlightTicketCabinListInter cabininter;
	/**
	 * Used only by the group header click to expand or collapse its own group.
	 */
	private ExpandableListView ticketdetailexpandlistview;
	/**
	 * Read once, when the adapter is created. The value "B2C" triggers seeding of the contacts
	 * cache, and the value is also passed to the low-flight request, while the other requests here
	 * use VeApplication.getAppTravelType().
	 */
	private final String apptraveltype = SharedPreferencesUtils.get("APPTRAVELTYPE");
	private Context context;
	/**
	 * May be null, in which case both count methods report 0. getGroupView and getChildView index
	 * into it without a null check.
	 */
	private List<FlightDetailParentGroudList> parentgrouplist;
	/**
	 * Flight-level listing whose getSid and getHbh values go into the verify, low-flight and PAT
	 * requests and into the cached order.
	 */
	private FilghtTicketListingInfo fightticketinfo;
	private FlightTicketDetailRes ticketdetailresponse;

	/**
	 * Stores the references as given. The list and listing can be replaced later through
	 * updataExpandDetailData.
	 */
	public FlightCabinListExpandAdapter(Context context, List<FlightDetailParentGroudList> parentgrouplist,
			ExpandableListView ticketdetailexpandlistview, FilghtTicketListingInfo fightticketinfo,
			FlightTicketCabinListInter cabininter) {
		super();
		this.context = context;
		this.cabininter = cabininter;
		this.parentgrouplist = parentgrouplist;
		this.fightticketinfo = fightticketinfo;
		this.ticketdetailexpandlistview = ticketdetailexpandlistview;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return null;
	}

	/**
	 * Child ids are positions within their group, so the same id repeats across groups.
	 */
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	/**
	 * Child rows inflate the same layout as group rows. The last child gets a bottom-rounded
	 * background plus a spacer, and the other children get a divider line; both branches set every
	 * view because convertView may come from another row.
	 */
	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		// Children are the group's childlistinfo entries, so childPosition must be within that
		// list's size as reported by getChildrenCount.
		final FlightTicketDetailResInfo flightTicketDetailResInfo = parentgrouplist.get(groupPosition).getChildlistinfo()
				.get(childPosition);
		CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context,
				R.layout.flight_ticketdetail_shippingspace_group_newexpand);

		LinearLayout layout = (LinearLayout) cvh.convertView.findViewById(R.id.flight_ticketdetail_shippingspace_group_new_lineral);
		View viewline = cvh.convertView
				.findViewById(R.id.flight_ticketdetail_shippingspace_group_new_lineral_bootombackgroup_line);
		View jianju = cvh.convertView.findViewById(R.id.flight_ticketdetail_shippingspace_group_new_lineral_bootombackgroup_jianju);
		if (isLastChild) {
			layout.setBackgroundResource(R.drawable.whitebackground_shape_bottom);
			viewline.setVisibility(View.GONE);
			jianju.setVisibility(View.VISIBLE);
		} else {
			layout.setBackgroundResource(R.drawable.whitebackground);
			viewline.setVisibility(View.VISIBLE);
			jianju.setVisibility(View.GONE);
		}
		// The group header area is made INVISIBLE rather than GONE, which keeps its space and
		// lines child content up with the group row above.
		cvh.getView(R.id.flight_ticketdetail_oneareareal, RelativeLayout.class).setVisibility(View.INVISIBLE);
		formatGroupAndChildItemShow(flightTicketDetailResInfo, cvh);
		return cvh.convertView;
	}

	/**
	 * Fills one entry into a view holder for either a group or a child row. Each view it touches
	 * is given an explicit state on every branch, because recycled views keep whatever the
	 * previous row set. The pair of values seatNumC and formatPrice decides which button appears
	 * and whether it is enabled.
	 */
	private void formatGroupAndChildItemShow(final FlightTicketDetailResInfo flightTicketDetailResInfo, CommonViewHolder cvh) {
		RelativeLayout relativeLayout = cvh.getView(R.id.flight_ticketdetail_twoareareal, RelativeLayout.class);
		TextView discount = cvh.getView(R.id.flight_ticketdetail_discount, TextView.class);
		TextView ticketdetail_tfrt = cvh.getView(R.id.flight_ticketdetail_tfrt, TextView.class);
		TextView ticketprice = cvh.getView(R.id.flight_ticketdetail_ticketprice, TextView.class);
		TextView getsurprisebutton = cvh.getView(R.id.flight_ticketdetail_getsurprisebutton, TextView.class);
		final TextView detail_order = cvh.getView(R.id.flight_ticketdetail_order, TextView.class);
		TextView ticketcount = cvh.getView(R.id.flight_ticketdetail_ticketcount, TextView.class);
		ImageView whiteimg = cvh.getView(R.id.flight_ticketdetail_whiteimg, ImageView.class);
		TextView saletv = cvh.getView(R.id.flight_ticketdetail_saletv, TextView.class);
		TextView cabindetail = cvh.getView(R.id.flight_ticketdetail_cabin, TextView.class);

		ImageView cabinitemlist_weiimg = cvh.getView(R.id.cabinitemlist_weiimg, ImageView.class);

		LinearLayout bxbs_lineral = cvh.getView(R.id.flight_ticketdetail_bxbs_lineral, LinearLayout.class);
		TextView view1 = cvh.getView(R.id.flight_ticketdetail_bxbs, TextView.class);
		TextView bxtprice = (TextView) cvh.getView(R.id.flight_ticketdetail_bxtprice);

		LinearLayout fandianlineral = cvh.getView(R.id.flight_ticketdetail_fandianlineral, LinearLayout.class);
		TextView fandianprice = cvh.getView(R.id.flight_ticketdetail_fandianprice, TextView.class);

		// 有返点时显示返点，没有不显示
		double rwm = flightTicketDetailResInfo.getJlje();
		// Only a positive getJlje value shows the block; zero or a negative value hides it.
		if (rwm > 0) {
			fandianlineral.setVisibility(View.VISIBLE);
			SetViewUtils.setView(fandianprice, "¥" + FormatUtils.formatPrice(rwm));
		} else {
			fandianlineral.setVisibility(View.GONE);
		}
		// Needs both the entry's own flag and the global switch; either one false hides the mark.
		if (flightTicketDetailResInfo.booleanIsWeiBei() && CacheB2GData.booleanIsShowWeiImg()) {
			cabinitemlist_weiimg.setVisibility(View.VISIBLE);
		} else {
			cabinitemlist_weiimg.setVisibility(View.GONE);
		}
		// A null cabin code becomes an empty string so the text view gets cleared instead of
		// keeping a recycled value.
		String cab = flightTicketDetailResInfo.getCwdm();
		if (cab == null) {
			cab = "";
		}
		SetViewUtils.setView(cabindetail, cab);
		final String ptn = flightTicketDetailResInfo.getZclx();

		// An empty zclx hides the label with INVISIBLE, keeping its width. "GP" and "OTA" map to
		// fixed labels, and any other code is shown as it is.
		if (TextUtils.isEmpty(ptn)) {
			saletv.setVisibility(View.INVISIBLE);
			SetViewUtils.setView(saletv, "");
		} else {
			saletv.setVisibility(View.VISIBLE);
			if ("GP".equals(ptn)) {
				SetViewUtils.setView(saletv, "公务员");
			} else if ("OTA".equals(ptn)) {
				SetViewUtils.setView(saletv, "旗舰店");
			} else {
				SetViewUtils.setView(saletv, ptn);
			}
		}
		// The numeric price feeds the discount check below, while its formatted form, formatPrice,
		// drives both the price text and the choice of button.
		final double price = Double.valueOf(flightTicketDetailResInfo.getXsj());

		String formatPrice = FlightUtils.formatPrice(price);
		String rsn = flightTicketDetailResInfo.getZws();
		// seatNumC is derived from getZws. Below, "A" hides the seat count and makes the buttons
		// taller, and "0" suppresses the discount, price and insurance text and the working
		// booking button.
		String seatNumC = FlightCommonLogic.getSeatNumC(rsn);
		FlightCommonLogic.getSeatNum(seatNumC, ticketcount, false, context);

		// Both buttons get the same height because only one of them is visible, and whichever it
		// is must match the row. The height is y90 when the seat count is hidden and y60
		// otherwise.
		if ("A".equals(seatNumC)) {
			ticketcount.setVisibility(View.GONE);
			float dimension = context.getResources().getDimension(R.dimen.y90);
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) detail_order.getLayoutParams();
			layoutParams.height = (int) dimension;
			detail_order.setLayoutParams(layoutParams);

			RelativeLayout.LayoutParams layoutParamsgetsurprise = (RelativeLayout.LayoutParams) getsurprisebutton.getLayoutParams();
			layoutParamsgetsurprise.height = (int) dimension;
			getsurprisebutton.setLayoutParams(layoutParamsgetsurprise);
		} else {
			ticketcount.setVisibility(View.VISIBLE);
			float dimension = context.getResources().getDimension(R.dimen.y60);
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) detail_order.getLayoutParams();
			layoutParams.height = (int) dimension;
			detail_order.setLayoutParams(layoutParams);

			RelativeLayout.LayoutParams layoutParamsgetsurprise = (RelativeLayout.LayoutParams) getsurprisebutton.getLayoutParams();
			layoutParamsgetsurprise.height = (int) dimension;
			getsurprisebutton.setLayoutParams(layoutParamsgetsurprise);
		}

		// Shown only with a non-empty getCwxszk, seats other than "0" and a non-zero price. For
		// example, "0.75" times 100 gives 75.0, which controrDiscountShow formats and which is
		// shown after a slash. A value that fails to parse blanks the field instead of failing the
		// bind.
		if (!TextUtils.isEmpty(flightTicketDetailResInfo.getCwxszk()) && !"0".equals(seatNumC) && price != 0) {

			try {
				Double dct = Double.valueOf(flightTicketDetailResInfo.getCwxszk());
				double mul = Arith.mul(dct, 100);
				String controrDiscountShow = FlightUtils.controrDiscountShow(mul);
				SetViewUtils.setView(discount, "/" + controrDiscountShow);

			} catch (Exception e) {
				SetViewUtils.setView(discount, "");
			}
		} else {
			SetViewUtils.setView(discount, "");
		}

		// Insurance inputs. bxfs is used as a multiplier of bxje, and bxcxfs picks the label
		// wording.
		int bxbs = flightTicketDetailResInfo.getBxfs();
		double bxtotal = flightTicketDetailResInfo.getBxje();
		String bxlx = flightTicketDetailResInfo.getBxlx();
		String bxcxfs = flightTicketDetailResInfo.getBxcxfs();

		String formatPricebxje = FlightUtils.getInstance().formatPrice(bxtotal);

		// ----------------------设置价格-------------------------------------------------
		if (!"0".equals(formatPrice) && !"0".equals(seatNumC)) {
			SetViewUtils.setView(ticketprice, formatPrice);
		} else {
			SetViewUtils.setView(ticketprice, "--");
		}
		// ----------------------设置保险--------------------------------------------------
		if (!TextUtils.isEmpty(bxlx) && !"0".equals(seatNumC)) {
			if (!TextUtils.isEmpty(bxcxfs) && bxbs != 0 && ("1".equals(bxcxfs) || "2".equals(bxcxfs))) {
				double mul = Arith.mul(bxtotal, bxbs);
				if (mul != 0) {
					bxbs_lineral.setVisibility(View.VISIBLE);
					bxtprice.setVisibility(View.VISIBLE);
					formatPricebxje = FormatUtils.formatPrice(mul);
					if ("1".equals(bxcxfs)) {

						SetViewUtils.setView(bxtprice, "+" + formatPricebxje + "保");
					} else {
						SetViewUtils.setView(bxtprice, " 赠" + formatPricebxje + "保");
					}
				} else {
					bxbs_lineral.setVisibility(View.GONE);
					bxtprice.setVisibility(View.GONE);
				}
			} else {
				bxtprice.setVisibility(View.GONE);
				bxbs_lineral.setVisibility(View.GONE);
			}
		} else {
			bxtprice.setVisibility(View.GONE);
			bxbs_lineral.setVisibility(View.GONE);
		}
		flightTicketDetailResInfo.getCwxsfl();
		CacheFlightCommonData.getControlResponse();
		// The refund and change summary text is always set, but its visibility and its tap handler
		// depend on isShowFlightTgqXs.
		boolean showFlightTgqXs = FlightCommonLogic.isShowFlightTgqXs();
		String tgqjc = flightTicketDetailResInfo.getTgqjc();
		SetViewUtils.setView(ticketdetail_tfrt, tgqjc);
		if (showFlightTgqXs) {
			ticketdetail_tfrt.setVisibility(View.VISIBLE);
			relativeLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// If the previous dialog is still showing and the gate is open, it is
					// dismissed and rebuilt for this entry. With no dialog showing, a new one is
					// built only while the gate is open.
					if (initTgqRequestData != null && initTgqRequestData.isShowing() && isshowdialog) {
						initTgqRequestData.dismiss();
						isshowdialog = false;
						initTgqRequestData = FlightCommonLogic.initTgqRequestData(context, flightTicketDetailResInfo,
								fightticketinfo, new CommmonDiaogCompleteInterface() {

									@Override
									public void complete(boolean iscomplete) {
										// Reopening the gate here is what allows the next tap to
										// create a dialog again.
										isshowdialog = true;
									}
								});
					} else if (isshowdialog) {
						isshowdialog = false;
						initTgqRequestData = FlightCommonLogic.initTgqRequestData(context, flightTicketDetailResInfo,
								fightticketinfo, new CommmonDiaogCompleteInterface() {

							@Override
							public void complete(boolean iscomplete) {
								isshowdialog = true;
							}
						});
					}
				}
			});
		} else {
			ticketdetail_tfrt.setVisibility(View.INVISIBLE);
			// An empty listener replaces any handler left on a recycled row, so the area does
			// nothing when the summary is hidden.
			relativeLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
				}
			});
		}

		// ----------------------设置白名单 默认不显示-----------------------------------------------
		String pte = flightTicketDetailResInfo.getZcid();
		String iml = flightTicketDetailResInfo.getBmdyz();
		// Visibility is reset to VISIBLE first because of recycling. Only "1" shows the whitelist
		// image; "0" and any other value, null included, hide it.
		whiteimg.setVisibility(View.VISIBLE);
		if ("0".equals(iml)) {
			whiteimg.setVisibility(View.INVISIBLE);
		} else if ("1".equals(iml)) {
			whiteimg.setBackgroundResource(R.mipmap.whiteoneimg);
		} else {
			whiteimg.setVisibility(View.INVISIBLE);
		}
		// ---------------------设置白名单--------------------------------------------------
		getsurprisebutton.setVisibility(View.GONE);

		// -------------------设置预定方式----------------------

		String ydfs = flightTicketDetailResInfo.getYdfs();

		// Three outcomes. First, a "0" price with no seats gives a dark "订" button that does
		// nothing. Second, a "0" price with seats gives the special-price button, which is
		// clickable only while ispatsuccess holds. Third, a non-zero price gives the booking
		// button, enabled only when seats are available and isbookverysuccess holds.
		if (formatPrice.equals("0")) {
			if ("0".equals(seatNumC)) {
				getsurprisebutton.setVisibility(View.GONE);
				detail_order.setVisibility(View.VISIBLE);
				detail_order.setText("订");
				detail_order.setBackgroundResource(R.drawable.unbook_order_shape_new);
				ticketcount.setBackgroundResource(R.drawable.book_order_shapeseat_new_dark);
				detail_order.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View view) {

					}
				});
			} else {
				getsurprisebutton.setVisibility(View.VISIBLE);
				detail_order.setVisibility(View.GONE);
				// ispatsuccess is set false by a failed getPatPrice, and the rebind then shows the
				// disabled "暂无特价" state. After a successful fetch the entry's price is updated,
				// and if it then formats to something other than "0" the row moves to the booking
				// branch.
				if (flightTicketDetailResInfo.ispatsuccess()) {
					getsurprisebutton.setBackgroundResource("A".equals(seatNumC) ? R.drawable.getsurpriseprice_new_all
							: R.drawable.getsurpriseprice_new);
					ticketcount.setBackgroundResource(R.drawable.book_order_shapeseat_new_green);
					getsurprisebutton.setText("获取特价");
					getsurprisebutton.setClickable(true);

					getsurprisebutton.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {

							// Fetches a real price for this entry and refreshes the list when the
							// response arrives.
							getPatPrice(flightTicketDetailResInfo);
						}
					});
				} else {
					getsurprisebutton.setBackgroundResource("A".equals(seatNumC) ? R.drawable.ungetsurpriseprice_new_all
							: R.drawable.ungetsurpriseprice_new);
					ticketcount.setBackgroundResource(R.drawable.book_order_shapeseat_new_dark);
					getsurprisebutton.setText("暂无特价");
					getsurprisebutton.setClickable(false);
				}
			}
		} else {
			getsurprisebutton.setVisibility(View.GONE);
			detail_order.setVisibility(View.VISIBLE);
			// Disabled booking button. doBookVery sets isbookverysuccess to false after a rejected
			// verification, so a cabin that failed verification stays disabled on later binds.
			if ("0".equals(seatNumC) || !flightTicketDetailResInfo.isbookverysuccess()) {
				if ("2".equals(ydfs)) {
					detail_order.setBackgroundResource("A".equals(seatNumC) ? R.drawable.unbook_order_shape_new_all
							: R.drawable.unbook_order_shape_new);
					ticketcount.setBackgroundResource(R.drawable.book_order_shapeseat_new_dark);
					detail_order.setText("申");

				} else {
					detail_order.setText("订");
					detail_order.setBackgroundResource("A".equals(seatNumC) ? R.drawable.unbook_order_shape_new_all
							: R.drawable.unbook_order_shape_new);
					ticketcount.setBackgroundResource(R.drawable.book_order_shapeseat_new_dark);
				}
				// Empty listener so that a recycled enabled handler cannot fire on a disabled row.
				detail_order.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View view) {
					}
				});
			} else {
				if ("2".equals(ydfs)) {
					detail_order.setText("申");
					detail_order.setBackgroundResource("A".equals(seatNumC) ? R.drawable.shen_order_shape_new_all
							: R.drawable.shen_order_shape_new);
					ticketcount.setBackgroundResource(R.drawable.book_order_shapeseat_new);
					// Mode 1 is used for ydfs "2". The mode value is carried through
					// canOrderFlightTicket and is handed to cabininter before a whitelist check.
					setDetailOrderOnclick(detail_order, flightTicketDetailResInfo, 1);
				} else {
					detail_order.setText("订");
					detail_order.setBackgroundResource("A".equals(seatNumC) ? R.drawable.book_order_shape_new_all
							: R.drawable.book_order_shape_new);
					ticketcount.setBackgroundResource(R.drawable.book_order_shapeseat_new);
					// Mode 2 for the three accurate-sell policy ids, mode 0 for any other zcid.
					setDetailOrderOnclick(detail_order, flightTicketDetailResInfo, checkIsAccurateSell(pte) ? 2 : 0);
				}
			}
		}
	}

	/**
	 * Exact, case-sensitive matches against three policy ids; a null pte gives false.
	 */
	private boolean checkIsAccurateSell(String pte) {
		return "CPS_JZYX_JG".equals(pte) || "CPS_JZYX_FW".equals(pte) || "CPS_JZYX_TGQ".equals(pte);
	}

	/**
	 * Installs the enabled booking handler. It first seeds the contacts cache, then either shows
	 * the whitelist dialog or goes straight to canOrderFlightTicket with the same entry and mode.
	 */
	private void setDetailOrderOnclick(final TextView detail_order, final FlightTicketDetailResInfo flightTicketDetailResInfo,
			final int i) {
		detail_order.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				String bmdyz2 = flightTicketDetailResInfo.getBmdyz();
				// For B2C, a null or empty contacts cache is replaced by a list holding the
				// member's VIP contact when logged in with a zt other than "0", or an empty list
				// otherwise. The cache is therefore non-null before it is put into the whitelist
				// intent. A non-empty cache is left as it is.
				if ("B2C".equals(apptraveltype) && (CacheData.Contacts == null || CacheData.Contacts.isEmpty())) {
					ArrayList<Contact> contactArray = new ArrayList<Contact>();
					if (CacheLoginMemberInfo.isLogin() && !"0".equals(CacheLoginMemberInfo.getVipMember().getZt())) {
						contactArray.add(CacheData.getVipContact(0));
					}
					CacheData.Contacts = contactArray;
				}

				// A bmdyz of "1", the same value that shows the whitelist image, opens a
				// three-button dialog. The first button continues booking, the second starts the
				// whitelist check, and the third only closes the dialog.
				if ("1".equals(bmdyz2)) {
					final CustomDialog dialog = new CustomDialog(context);
					View dialogview = LayoutInflater.from(context).inflate(R.layout.flightydyzbmd_custom_dialog_root_layout, null);
					dialog.setContentView(dialogview);
					((TextView) dialogview.findViewById(R.id.custom_dialog_root_message))
							.setText("此产品为白名单旅客专享产品，如您不是白名单内旅客则会预订失败，如您是白名单内旅客可继续预订！");
					dialogview.findViewById(R.id.custom_dialog_root_buttonone).setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							dialog.dismiss();
							canOrderFlightTicket(flightTicketDetailResInfo, i);
						}
					});
					dialogview.findViewById(R.id.custom_dialog_root_buttontwo).setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							dialog.dismiss();
							Intent intent = new Intent(context, CommonWhiteListCheckActivity.class);
							intent.putExtra("flightTicketDetailResInfo", flightTicketDetailResInfo);
							intent.putExtra("fightticketinfo", fightticketinfo);
							intent.putExtra("contacts", CacheData.Contacts);

							// The host is told about the entry and mode before the activity
							// starts, so that it has them when result 300 arrives. The cast
							// requires context to be an Activity.
							cabininter.setSaveOnclickFlightTicketDetail(flightTicketDetailResInfo, i);
							((Activity) context).startActivityForResult(intent, 300);
						}
					});
					dialogview.findViewById(R.id.custom_dialog_root_buttonthree).setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});
					dialog.showDialog();
				} else {
					canOrderFlightTicket(flightTicketDetailResInfo, i);
				}

			}
		});
	}

	/**
	 * Entry point after the whitelist step. A gkfs of "2", together with searchType 1 and the
	 * global switch, shows only the control notice and stops the booking. Any other combination
	 * continues to the low-fare check.
	 */
	public void canOrderFlightTicket(FlightTicketDetailResInfo flightTicketDetailResInfo, int i) {
		String gkfs = flightTicketDetailResInfo.getGkfs();
		// 管控方式为2时只弹出管控提示，不继续预订
		if ("2".equals(gkfs) && CacheB2GData.searchType == 1 && CacheB2GData.booleanIsShowWeiImg()) {

			FlightCommonLogic.createFlightTicketGkNoticeDialog(context);
		} else {
			checkMemberLoginStatus(flightTicketDetailResInfo, i);
		}
	}

	// 预订验舱
	private void doBookVery(final FilghtTicketListingInfo fightticketinfo2, final FlightTicketDetailResInfo flightTicketDetailResInfo,
			final ResultImpl result) {
		// Verification request built from the listing's sid and hbh and the entry's cwdm and zcid.
		// The result callback receives true to continue booking and false to stop it.
		final FlightBookVerifyRequest verifyrequest = new FlightBookVerifyRequest();
		verifyrequest.setSid(fightticketinfo2.getSid());
		verifyrequest.setHbh(fightticketinfo2.getHbh());
		verifyrequest.setCwdm(flightTicketDetailResInfo.getCwdm());
		verifyrequest.setZcid(flightTicketDetailResInfo.getZcid());
		new ProgressDialog(context, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).bookVerify(verifyrequest
				.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				// A network failure reports true, so booking goes on without a verification
				// answer.
				result.onResult(true);
			}

			@Override
			public String onSuccess(String json) {
				FlightBookVerifyResponse flightBookVerifyResponse = PraseUtils.parseJson(json, FlightBookVerifyResponse.class);
				if (flightBookVerifyResponse.isSuccess()) {
					flightBookVerifyResponse.getZt();
					result.onResult(true);
				} else {
					String erc = flightBookVerifyResponse.getErc();
					// For error code "DTICK_0330" the server's rtp text is shown with two choices.
					// Cancel reports false, and the other choice sends chooseflightPrice with the
					// same request.
					if ("DTICK_0330".equals(erc)) {
						final CustomDialog custdialog = new CustomDialog(context);
						custdialog.setTitle("提示");
						custdialog.setMessage(flightBookVerifyResponse.getRtp());
						custdialog.setLeftButton("取消", new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								custdialog.dismiss();
								result.onResult(false);
							}
						});
						custdialog.setRightButton("预定", new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								custdialog.dismiss();
								new ProgressDialog(context, true, true).startNetWork(
										new RequestForJson(VeApplication.getAppTravelType()).chooseflightPrice(verifyrequest.toXML()),
										new ProgressDialog.HpptRequestCallBackImpl() {

											@Override
											public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
												// Every outcome of chooseflightPrice reports true: a
												// network failure, success, and an error, which also
												// toasts its rtp text.
												result.onResult(true);
											}

											@Override
											public String onSuccess(String json) {
												BaseResponse baseResponse = PraseUtils.parseJson(json, BaseResponse.class);
												if (baseResponse.isSuccess()) {
													result.onResult(true);
												} else {
													result.onResult(true);
													ToastUtils.Toast_default(baseResponse.getRtp());
												}
												return null;
											}
										});
							}
						});
						custdialog.showDialog();
					} else {
						// Any other error toasts the server text, or a default message when it is
						// empty, and reports false. It then marks the entry as failed and
						// refreshes, so the booking button is rebound as disabled.
						ToastUtils.Toast_default(TextUtils.isEmpty(flightBookVerifyResponse.getRtp()) ? "预订前验价失败!"
								: flightBookVerifyResponse.getRtp());
						result.onResult(false);
						flightTicketDetailResInfo.setIsbookverysuccess(false);
						notifyDataSetChanged();
					}
				}
				return null;
			}
		});

	}

	/**
	 * 已登录且会员有效时进入下一步，会员状态为0时弹出登录提示，未登录时跳转登录页
	 */
	public void doCheckOpenDialog(final FlightTicketDetailResInfo flightTicketDetailResInfo, int i) {
		// The i parameter is accepted but not read here. Success goes to forward(), and the login
		// screen class comes from VeApplication.getInitLoginClass().
		if (CacheLoginMemberInfo.isLogin()) {
			if ("0".equals(CacheLoginMemberInfo.getVipMember().getZt())) {
				MemberLoginLogic.showLoginDialog(context, FlightTicketOrderEditActivity.class, FlightTicketSearchActivity.class,
						FlightTicketOrderEditActivity.class);
			} else {
				forward();
			}
		} else {
			// The extras give the login screen type 1, model 0 and two destination classes. The
			// cast requires context to be an Activity.
			Intent intent = new Intent(context, VeApplication.getInitLoginClass());
			intent.putExtra("type", 1);
			intent.putExtra("model", 0);
			intent.putExtra("B2C_JUMP", FlightTicketOrderEditActivity.class);
			intent.putExtra("B2G_JUMP", FlightTicketSearchActivity.class);
			((Activity) context).startActivity(intent);
		}
	}

	/**
	 * Decides whether to offer a lower fare. When booleanisNeedDoLowFlightRequest approves the
	 * entry's wbsxjh list and the global switch is on, a low-flight query is sent. Otherwise
	 * booking continues with the chosen entry through cancleScheduleLowPrice.
	 */
	public void checkMemberLoginStatus(final FlightTicketDetailResInfo flightTicketDetailResInfo, int i) {

		List<FlightViolationInfo> violationList = flightTicketDetailResInfo.getWbsxjh();
		boolean booleanisNeedGetLowFlightRequest = FlightCommonLogic.booleanisNeedDoLowFlightRequest(violationList);

		if (booleanisNeedGetLowFlightRequest && CacheB2GData.booleanIsShowWeiImg()) {

			// 1.创建低价请求，发送低价请求到服务器
			FlightGetLowFlightRequest flightrequest = new FlightGetLowFlightRequest();
			flightrequest.setSid(fightticketinfo.getSid());
			flightrequest.setZcid(flightTicketDetailResInfo.getZcid());
			flightrequest.setCw(flightTicketDetailResInfo.getCwdm());
			flightrequest.setHbh(fightticketinfo.getHbh());
			// A failure of this request falls back to booking the original cabin.
			new ProgressDialog(context, true, true).startNetWork(new RequestForJson(apptraveltype).getlowFlight(flightrequest.toXML()),
					new ProgressDialog.HpptRequestCallBackImpl() {

						@Override
						public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
							cancleScheduleLowPrice(flightTicketDetailResInfo, i);
						}

						@Override
						public String onSuccess(String json) {
							// If the activity is finishing, the response is dropped and the
							// booking flow ends silently.
							if ((Activity) context != null && !((Activity) context).isFinishing()) {
								final FlightGetLowFlightResponse parseJson = PraseUtils.parseJson(json, FlightGetLowFlightResponse.class);
								// The offer is shown only when the call succeeded and both hbdx
								// and its cwdx are present; anything else books the original
								// cabin.
								if (parseJson.isSuccess() && parseJson.getHbdx() != null && parseJson.getHbdx().getCwdx() != null) {

									// 1.创建弹框
									final CustomDialog customDialog = new CustomDialog(context);
									View view = LayoutInflater.from(context).inflate(R.layout.flight_cabin_chooselowcabin_dialog, null);

									TextView travelexplain = (TextView) view.findViewById(R.id.lowcabin_dialog_travelexplain);
									TextView dialog_getlow = (TextView) view.findViewById(R.id.lowcabin_dialog_getlow_tv);
									TextView dialog_getnolow = (TextView) view.findViewById(R.id.lowcabin_dialog_getnolow_tv);
									// 2.设置信息
									// 2.1设置差旅说明
									String weiBeiItemsExplain = " ''" + flightTicketDetailResInfo.getWeiBeiItemsExplain() + " ''";
									String first = "您当前选择的舱位违背了";

									String last = "的差旅标准,推荐您预订以下低价航班舱位";
									SetViewUtils.setView(travelexplain, first + weiBeiItemsExplain + last);
									String zhong = first + weiBeiItemsExplain;
									SpannableStringBuilder builder = new SpannableStringBuilder(travelexplain.getText().toString()); // 违背事项部分标红
									ForegroundColorSpan redSpan = new ForegroundColorSpan(0xffff0000);
									builder.setSpan(redSpan, first.length(), zhong.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
									travelexplain.setText(builder);

									// 2.2设置航班信息
									final FilghtTicketListingInfo newlistinginfo = parseJson.getHbdx();
									final FlightTicketDetailResInfo newdetailresinfo = newlistinginfo.getCwdx();
									TextView gostarttime = (TextView) view.findViewById(R.id.flightticketinternationaladapter_item_gostarttime);

									TextView gozc_tv = (TextView) view.findViewById(R.id.flightticketinternationaladapter_item_gozc_tv);
									TextView gozhuan_tv = (TextView) view
											.findViewById(R.id.flightticketinternationaladapter_item_gozhuan_tv);

									TextView goarrivetime_tv = (TextView) view
											.findViewById(R.id.flightticketinternationaladapter_item_goarrivetime_tv);
									TextView goarrivetimeadd_tv = (TextView) view
											.findViewById(R.id.flightticketinternationaladapter_item_goarrivetimeadd_tv);

									TextView gostartairporttv = (TextView) view
											.findViewById(R.id.flightticketinternationaladapter_item_gostartairporttv);
									TextView goarriveairporttv = (TextView) view
											.findViewById(R.id.flightticketinternationaladapter_item_goarriveairporttv);

									TextView gohkgstv = (TextView) view.findViewById(R.id.flightticketinternationaladapter_item_gohkgstv);
									TextView gofxsctv = (TextView) view.findViewById(R.id.flightticketinternationaladapter_item_gofxsctv);

									ImageView gohkgsimg = (ImageView) view
											.findViewById(R.id.flightticketinternationaladapter_item_gohkgsimg);

									TextView goimg = (TextView) view.findViewById(R.id.flightticketinternationaladapter_item_goimg);

									LinearLayout backitemlineral = (LinearLayout) view
											.findViewById(R.id.flightticketinternationaladapter_item_backitemlineral);

									TextView adultprice = (TextView) view.findViewById(R.id.flighttickinternationaladapter_item_adultprice);
									TextView childrenprice = (TextView) view
											.findViewById(R.id.flighttickinternationaladapter_item_childrenprice);

									TextView babyprice = (TextView) view.findViewById(R.id.flighttickinternationaladapter_item_babyprice);

									TextView hszjtv = (TextView) view.findViewById(R.id.flighttickinternationaladapter_item_hszjtv);

									ImageView itemlist_weiimg = (ImageView) view.findViewById(R.id.itemlist_weiimg);
									// 2.3设置航班界面显示

									backitemlineral.setVisibility(View.GONE);
									childrenprice.setVisibility(View.INVISIBLE);
									gozhuan_tv.setVisibility(View.GONE);
									babyprice.setVisibility(View.INVISIBLE);
									hszjtv.setVisibility(View.INVISIBLE);
									goimg.setVisibility(View.INVISIBLE);

									SetViewUtils.setView(gostarttime, newlistinginfo.getCfsj());
									SetViewUtils.setView(goarrivetime_tv, newlistinginfo.getDdsj());

									// An arrival like "08:30+1" is split into "08:30" and "+1",
									// the second shown in its own view. Without a "+", the whole
									// value is shown and the extra view is hidden.
									String art = newlistinginfo.getDdsj();
									String[] split = art.split("\\+");
									if (split.length > 1) {
										SetViewUtils.setView(goarrivetime_tv, split[0]);
										SetViewUtils.setView(goarrivetimeadd_tv, "+" + split[1]);
										goarrivetimeadd_tv.setVisibility(View.VISIBLE);
									} else {
										SetViewUtils.setView(goarrivetime_tv, art);
										SetViewUtils.setView(goarrivetimeadd_tv, "");
										goarrivetimeadd_tv.setVisibility(View.INVISIBLE);
									}

									String dpc = newlistinginfo.getCfjc();
									// The terminal suffix is appended only when the airport lookup
									// succeeds; a failed lookup blanks the whole field.
									String cfhzl = !TextUtils.isEmpty(newlistinginfo.getCfhzl()) ? newlistinginfo.getCfhzl() : "";
									SetViewUtils.setView(gostartairporttv,
											CacheFlightCityCompose.getInstance().getAirport(dpc) == null ? "" : CacheFlightCityCompose
													.getInstance().getAirport(dpc)
													+ cfhzl);

									String arc = newlistinginfo.getDdjc();
									String ddhzl = !TextUtils.isEmpty(newlistinginfo.getDdhzl()) ? newlistinginfo.getDdhzl() : "";
									SetViewUtils.setView(goarriveairporttv,
											CacheFlightCityCompose.getInstance().getAirport(arc) == null ? "" : CacheFlightCityCompose
													.getInstance().getAirport(arc)
													+ ddhzl);

									// The lower-case code is used for the airline icon lookup, and
									// the original code is used for the name lookup.
									String twozima = newlistinginfo.getHkgs(); // 2字码
									String twosimplename = ""; // 2字简称
									String xiaoxie = twozima.toLowerCase(); // 小写处理
									SetViewUtils.set_img_icon_flight((Activity) context, gohkgsimg, xiaoxie);
									twosimplename = CacheFlightCityCompose.getInstance().getAirComp(twozima);
									SetViewUtils.setView(gohkgstv, twosimplename);

									String gofxsc;
									// "02:15" becomes "02小时15分钟". An empty value becomes "--",
									// which has no second part, so the index error is caught and
									// "--" is shown as it is.
									gofxsc = TextUtils.isEmpty(newlistinginfo.getFxsj()) ? "--" : newlistinginfo.getFxsj();
									try {
										String[] split2 = gofxsc.split(":");
										SetViewUtils.setView(gofxsctv, split2[0] + "小时" + split2[1] + "分钟");
									} catch (Exception e) {
										SetViewUtils.setView(gofxsctv, gofxsc);
									}

									SetViewUtils.setView(adultprice, "¥" + FormatUtils.formatPrice(newlistinginfo.getMinPrice()));

									if (newlistinginfo.getCwdx().booleanIsWeiBei() && CacheB2GData.booleanIsShowWeiImg()) {
										itemlist_weiimg.setVisibility(View.VISIBLE);
									} else {
										itemlist_weiimg.setVisibility(View.GONE);
									}

									String sfjt = newlistinginfo.getSfjt();
									if ("1".equals(sfjt)) {
										gozc_tv.setText("经停");
										gozc_tv.setVisibility(View.VISIBLE);
									} else {
										gozc_tv.setVisibility(View.INVISIBLE);
									}

									// Accepting the offer builds notices for the offered cabin.
									// Its violation entry here depends only on the cabin's own
									// flag, not on the global switch. The dialog closes after the
									// notices are handled or the booking continues.
									dialog_getlow.setOnClickListener(new View.OnClickListener() {

										@Override
										public void onClick(View v) {
											List<FlightDialogNoticeInfo> noticeinfolist = new ArrayList<FlightDialogNoticeInfo>();
											if (newdetailresinfo.booleanIsWeiBei()) {
												FlightDialogNoticeInfo flightDialogNoticeInfo = new FlightDialogNoticeInfo();
												flightDialogNoticeInfo.setTitle("违背事项:");
												String weiBeiItemsExplain = newdetailresinfo.getWeiBeiItemsExplain();
												flightDialogNoticeInfo.setContent(weiBeiItemsExplain);
												noticeinfolist.add(flightDialogNoticeInfo);
											}

											addnoticeinfoData(noticeinfolist, 1, newdetailresinfo);
											if (!noticeinfolist.isEmpty()) {
												FlightCommonLogic.showCabinlistNoticeInfoDialog(context, noticeinfolist,
														new FlightNoticeDialogInterface() {

															@Override
															public void confirm() {
																// The sid of the current listing is copied onto the
																// offered listing before saving, so doBookVery and
																// the cached order carry this list's sid.
																newlistinginfo.setSid(fightticketinfo.getSid());
																saveFlightDataAndDoNext(newlistinginfo, newdetailresinfo);
															}

															@Override
															public void cancel() {

															}
														});
											} else {

												newlistinginfo.setSid(fightticketinfo.getSid());
												saveFlightDataAndDoNext(newlistinginfo, newdetailresinfo);

											}

											customDialog.dismiss();
										}
									});

									// Declining books the originally chosen cabin, with its own
									// notices.
									dialog_getnolow.setOnClickListener(new View.OnClickListener() {

										@Override
										public void onClick(View v) {
											cancleScheduleLowPrice(flightTicketDetailResInfo, i);
											customDialog.dismiss();
										}
									});

									customDialog.setContentView(view);
									customDialog.setType(1);
									customDialog.showDialog();

								} else {
									cancleScheduleLowPrice(flightTicketDetailResInfo, i);
								}
							}
							return null;
						}
					});

		} else {
			cancleScheduleLowPrice(flightTicketDetailResInfo, i);
		}

	}

	/**
	 * Continues booking with the originally chosen entry. If any notices exist (violations only
	 * when the switch is on, plus booking and special notes), a dialog must be confirmed first,
	 * and cancelling ends the flow. With no notices it saves straight away.
	 */
	private void cancleScheduleLowPrice(final FlightTicketDetailResInfo flightTicketDetailResInfo, int i) {

		List<FlightDialogNoticeInfo> noticeinfolist = new ArrayList<FlightDialogNoticeInfo>();
		if (flightTicketDetailResInfo.booleanIsWeiBei() && CacheB2GData.booleanIsShowWeiImg()) {
			FlightDialogNoticeInfo flightDialogNoticeInfo = new FlightDialogNoticeInfo();
			flightDialogNoticeInfo.setTitle("违背事项:");
			String weiBeiItemsExplain = flightTicketDetailResInfo.getWeiBeiItemsExplain();
			flightDialogNoticeInfo.setContent(weiBeiItemsExplain);
			noticeinfolist.add(flightDialogNoticeInfo);
		}
		addnoticeinfoData(noticeinfolist, i, flightTicketDetailResInfo);
		if (!noticeinfolist.isEmpty()) {
			FlightCommonLogic.showCabinlistNoticeInfoDialog(context, noticeinfolist, new FlightNoticeDialogInterface() {

				@Override
				public void confirm() {
					// 保存B2G航班的信息

					saveFlightDataAndDoNext(fightticketinfo, flightTicketDetailResInfo);
				}

				@Override
				public void cancel() {

				}
			});
		} else {

			saveFlightDataAndDoNext(fightticketinfo, flightTicketDetailResInfo);
		}
	}

	/**
	 * Appends the booking note and then the special note, each only when non-empty. The list may
	 * stay empty, which callers read as no dialog needed.
	 */
	private void addnoticeinfoData(List<FlightDialogNoticeInfo> noticeinfolist, int i,
			FlightTicketDetailResInfo flightTicketDetailResInfo) {

		if (!TextUtils.isEmpty(flightTicketDetailResInfo.getYdsm())) {
			FlightDialogNoticeInfo flightDialogNoticeInfoone = new FlightDialogNoticeInfo();
			flightDialogNoticeInfoone.setTitle("预订说明:");
			flightDialogNoticeInfoone.setContent(flightTicketDetailResInfo.getYdsm());
			noticeinfolist.add(flightDialogNoticeInfoone);
		}
		if (!TextUtils.isEmpty(flightTicketDetailResInfo.getTssm())) {
			FlightDialogNoticeInfo flightDialogNoticeInfotwo = new FlightDialogNoticeInfo();
			flightDialogNoticeInfotwo.setTitle("特殊说明:");
			flightDialogNoticeInfotwo.setContent(flightTicketDetailResInfo.getTssm());
			noticeinfolist.add(flightDialogNoticeInfotwo);
		}
	}

	/**
	 * Wraps the listing and entry into one order cache, then verifies before storing. Type 1
	 * stores the outbound leg and goes to the login check. Type 2 with search leg 1 stores the
	 * outbound leg and opens the listing screen for the return leg. Type 2 with any other leg
	 * stores the return leg and goes to the login check. Any other flighttravle_type does nothing.
	 */
	public void saveFlightDataAndDoNext(final FilghtTicketListingInfo fightticketinfo2,
			final FlightTicketDetailResInfo flightTicketDetailResInfo) {
		final FlightTicketOrderCache flightticketordercache = new FlightTicketOrderCache();
		flightticketordercache.setCachelistinfo(fightticketinfo2);
		flightticketordercache.setCachedetailres(flightTicketDetailResInfo);
		// Captured before the asynchronous verification, so the stored flag reflects the entry as
		// it was when the user tapped.
		final boolean booleanIsWeiBei = flightTicketDetailResInfo.booleanIsWeiBei();
		if (1 == CacheFlightCommonData.flighttravle_type) {
			// 预订验舱
			doBookVery(fightticketinfo2, flightTicketDetailResInfo, new ResultImpl() {

				@Override
				public void onResult(boolean ok) {
					// A false result ends the flow here, since doBookVery has already shown a
					// message or the user cancelled.
					if (ok) {
						boolean allowFlight = FlightCommonLogic.isAllowSingleFlight(fightticketinfo2);
						if (allowFlight) {
							CacheFlightCommonData.travelDataMap.put("GO_FLIGHT_DATA", flightticketordercache);
							CacheFlightB2GData.goweibei = booleanIsWeiBei;
							doCheckOpenDialog(flightTicketDetailResInfo, 0);
						} else {
							ToastUtils.Toast_default("当前航班离起飞时间已不足两小时,请不要预订!");
						}
					}
				}
			});
		} else if (2 == CacheFlightCommonData.flighttravle_type) {
			if (1 == CacheFlightCommonData.getSearchTravle()) {
				// 去程，预订验舱
				doBookVery(fightticketinfo2, flightTicketDetailResInfo, new ResultImpl() {

					@Override
					public void onResult(boolean ok) {
						if (ok) {
							boolean allowFlight = FlightCommonLogic.isAllowSingleFlight(fightticketinfo2);
							if (allowFlight) {
								CacheFlightCommonData.travelDataMap.put("GO_FLIGHT_DATA", flightticketordercache);
								CacheFlightB2GData.goweibei = booleanIsWeiBei;
								Intent intent = new Intent(context, FlightTicketListingActivity.class);
								context.startActivity(intent);
							} else {
								ToastUtils.Toast_default("当前航班离起飞时间已不足两小时,请不要预订!");
							}
						}
					}
				});

			} else {
				// 返程，预订验舱

				doBookVery(fightticketinfo2, flightTicketDetailResInfo, new ResultImpl() {

					@Override
					public void onResult(boolean ok) {
						if (ok) {
							// Return legs are checked against the earlier leg with
							// isAllowBackHaulFlight instead of the single-flight check.
							boolean allowBackHaulFlight = FlightCommonLogic.isAllowBackHaulFlight(fightticketinfo2);
							if (allowBackHaulFlight) {
								CacheFlightCommonData.travelDataMap.put("BACK_FLIGHT_DATA", flightticketordercache);
								CacheFlightB2GData.backweibei = booleanIsWeiBei;
								doCheckOpenDialog(flightTicketDetailResInfo, 0);
							} else {
								ToastUtils.Toast_default("当前航班离前一段航班已不足两小时,请不要预订!");
							}
						}
					}
				});
			}
		}
	}

	/**
	 * Final navigation. Endorsement goes to the endorse confirmation screen, flight_type 0 opens
	 * order editing, and flight_type 1 hands the chosen legs to an existing order flow. Any other
	 * flight_type does nothing.
	 */
	private void forward() {
		if (CacheFlightCommonData.isEndorse) {
			Intent intent = new Intent(context, FlightOrderEndorseConfirmActivity.class);
			context.startActivity(intent);
		} else {
			if (CacheFlightCommonData.flight_type == 0) {
				Intent intent = new Intent(context, FlightTicketOrderEditActivity.class);
				context.startActivity(intent);
			} else if (CacheFlightCommonData.flight_type == 1) {
				// The outbound leg is always added. The return leg is added only when
				// getSearchTravle() is 2, and a missing map entry adds null.
				ArrayList<FlightTicketOrderCache> orderCaches = new ArrayList<FlightTicketOrderCache>();
				FlightTicketOrderCache flightTicketOrderCache = CacheFlightCommonData.travelDataMap
						.get("GO_FLIGHT_DATA");
				orderCaches.add(flightTicketOrderCache);
				if (CacheFlightCommonData.getSearchTravle() == 2) {
					FlightTicketOrderCache flightTicketOrderCache1 = CacheFlightCommonData.travelDataMap
							.get("BACK_FLIGHT_DATA");
					orderCaches.add(flightTicketOrderCache1);
				}
				// The legs are read and handed over before the activity is finished and before
				// both clear calls run.
				CacheFlightCommonData.setOrderHbListCaches(orderCaches);
				((Activity) context).finish();
				VeApplication.clean_acitivitys(FlightTicketOrderEditActivity.class);
				CacheFlightCommonData.clearn_data();
				CacheFlightCommonData.clearn_Searchdata();
			}
		}
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A null list gives 0, and a group with an empty childlistinfo has no children.
		return parentgrouplist == null ? 0 : parentgrouplist.get(groupPosition).getChildlistinfo().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return null;
	}

	@Override
	public int getGroupCount() {
		return parentgrouplist == null ? 0 : parentgrouplist.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return 0;
	}

	/**
	 * Group rows share the child layout and binding, then add the cabin class name, an expand
	 * arrow, a price badge and the header tap.
	 */
	@Override
	public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {
		FlightDetailParentGroudList groudAndChildItem = parentgrouplist.get(groupPosition);
		List<FlightTicketDetailResInfo> childlistinfo = groudAndChildItem.getChildlistinfo();
		FlightTicketDetailResInfo groupinfo = groudAndChildItem.getGroupinfo();
		CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context,
				R.layout.flight_ticketdetail_shippingspace_group_newexpand);
		LinearLayout layout = (LinearLayout) cvh.convertView.findViewById(R.id.flight_ticketdetail_shippingspace_group_new_lineral);
		View viewline = cvh.convertView
				.findViewById(R.id.flight_ticketdetail_shippingspace_group_new_lineral_bootombackgroup_line);
		View jianju = cvh.convertView.findViewById(R.id.flight_ticketdetail_shippingspace_group_new_lineral_bootombackgroup_jianju);
		// The top-rounded background with divider applies only when the group is expanded and has
		// children, so an expanded group with no children still looks closed.
		if (isExpanded && childlistinfo.size() > 0) {
			layout.setBackgroundResource(R.drawable.whitebackground_shape_top);
			viewline.setVisibility(View.VISIBLE);
			jianju.setVisibility(View.GONE);
		} else {
			layout.setBackgroundResource(R.drawable.whitebackground_shape);
			viewline.setVisibility(View.GONE);
			jianju.setVisibility(View.VISIBLE);
		}
		RelativeLayout view = cvh.getView(R.id.flight_ticketdetail_oneareareal, RelativeLayout.class);
		ImageView istehuiimg = cvh.getView(R.id.flight_ticketdetail_istehuiimg, ImageView.class);
		ImageView sortimg = cvh.getView(R.id.flight_ticketdetail_sortimg, ImageView.class);
		TextView shippingspacetv = cvh.getView(R.id.flight_ticketdetail_shippingspacetv, TextView.class);
		formatGroupAndChildItemShow(groupinfo, cvh);
		// The class name comes from getCwxsfl. The badge appears only for "1001" and "2001", with
		// a different image for each.
		String prt = groupinfo.getCwxsfl();
		SetViewUtils.setView(shippingspacetv, FlightUtils.getInstance().getFlightCabName(prt));
		if (childlistinfo.size() > 0) {
			sortimg.setVisibility(View.VISIBLE);
			sortimg.setBackgroundResource(isExpanded ? R.mipmap.up : R.mipmap.down);
		} else {
			sortimg.setVisibility(View.INVISIBLE);
		}
		if ("1001".equals(prt)) {
			// The old bitmap is cleared first so a recycled row with neither code shows no badge.
			istehuiimg.setImageBitmap(null);
			istehuiimg.setImageResource(R.mipmap.special_offer);
		} else if ("2001".equals(prt)) {

			istehuiimg.setImageBitmap(null);
			istehuiimg.setImageResource(R.mipmap.special_price);
		} else {
			istehuiimg.setImageBitmap(null);
		}
		// Uses the isExpanded value from bind time. Expanding or collapsing rebinds the group, so
		// the next tap sees the new state.
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (isExpanded) {
					ticketdetailexpandlistview.collapseGroup(groupPosition);
				} else {
					ticketdetailexpandlistview.expandGroup(groupPosition);
				}
			}
		});
		return cvh.convertView;
	}

	/**
	 * Requests a PAT price for one voyage built from the listing's hbh and sid and the entry's
	 * cwdm and zcid. cllx and cxrjh are copied from the cached outbound search request when one
	 * exists. The result is written into the same entry object the list holds, so a rebind shows
	 * it.
	 */
	private void getPatPrice(final FlightTicketDetailResInfo groupinfo) {
		FlightTicketPatRequest patRequest = new FlightTicketPatRequest();
		List<FlightVoyage> voyages = new ArrayList<FlightVoyage>();
		FlightVoyage voyage = new FlightVoyage();
		voyage.setHbh(fightticketinfo.getHbh());
		voyage.setSid(fightticketinfo.getSid());
		voyage.setCw(groupinfo.getCwdm());
		voyage.setZcid(groupinfo.getZcid());
		voyages.add(voyage);
		patRequest.setHcxxjh(voyages);
		FlightB2GSearchRequest goSearchRequest = CacheFlightCommonData.goSearchRequest;
		if (goSearchRequest != null) {
			patRequest.setCllx(goSearchRequest.getCllx());
			patRequest.setCxrjh(goSearchRequest.getCxrjh());
		}
		new ProgressDialog(context, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType())
				.queryPatBySegment(patRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {

			}

			@Override
			public String onSuccess(String json) {
				FlightTicketPatResponse patresponse = PraseUtils.parseJson(json, FlightTicketPatResponse.class);
				if (patresponse.isSuccess()) {
					List<FlightTicketPatResponseInfo> flightTicketPatResponseInfo = patresponse.getJgxxjh();
					if (flightTicketPatResponseInfo != null && !flightTicketPatResponseInfo.isEmpty()) {
						FlightTicketPatResponseInfo flightTicketPatResponseInfobean = null;
						// The loop has no break, so the last item with cjrlx "1" is the one used.
						for (int i = 0; i < flightTicketPatResponseInfo.size(); i++) {
							FlightTicketPatResponseInfo flightTicketPatResponseInfo1 = flightTicketPatResponseInfo.get(i);
							String cjrlx = flightTicketPatResponseInfo1.getCjrlx();
							if ("1".equals(cjrlx)) {
								flightTicketPatResponseInfobean = flightTicketPatResponseInfo1;
							}
						}
						if (flightTicketPatResponseInfobean != null) {
							double tpr = flightTicketPatResponseInfobean.getPj();
							// A zero pj counts as a failure, just like an empty result list or an
							// error response. Every failure path clears ispatsuccess, so the
							// rebound row shows the disabled special-price state.
							if (0 != tpr) {
								groupinfo.setXsj(tpr);
								groupinfo.setBxcxfs(flightTicketPatResponseInfobean.getBxcxfs());
								// If bxfs fails to parse, bxje is skipped too and both keep their
								// earlier values. bxlx is set either way.
								try {
									groupinfo.setBxfs(Integer.parseInt(flightTicketPatResponseInfobean.getBxfs()));
									groupinfo.setBxje(Double.valueOf(flightTicketPatResponseInfobean.getBxje()));
								} catch (Exception e) {
								}
								groupinfo.setBxlx(flightTicketPatResponseInfobean.getBxlx());
								notifyDataSetChanged();
							} else {
								ToastUtils.Toast_default("获取特价失败!");
								groupinfo.setIspatsuccess(false);
								notifyDataSetChanged();
							}
						} else {
							ToastUtils.Toast_default("获取特价失败!");
							groupinfo.setIspatsuccess(false);
							notifyDataSetChanged();
						}
					} else {
						ToastUtils.Toast_default("获取特价失败!");
						groupinfo.setIspatsuccess(false);
						notifyDataSetChanged();
					}
				} else {
					groupinfo.setIspatsuccess(false);
					ToastUtils.Toast_default(patresponse.getRtp());
					notifyDataSetChanged();
				}
				return null;
			}
		});
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Replaces the listing, the response and the group list, then refreshes so the list view asks
	 * again for counts and rows. The old list object is no longer read after this call.
	 */
	public void updataExpandDetailData(FilghtTicketListingInfo fightticketinfo, FlightTicketDetailRes ticketdetailresponse,
			ArrayList<FlightDetailParentGroudList> parentgrouplist) {
		this.ticketdetailresponse = ticketdetailresponse;
		this.parentgrouplist = parentgrouplist;
		this.fightticketinfo = fightticketinfo;
		this.notifyDataSetChanged();
	}

}
