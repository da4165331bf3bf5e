/*
 * Builds a price-breakdown panel as a LinearLayout whose content is chosen by an integer view
 * type. Each constructor stores one kind of price data and then calls init: a generic
 * PriceDetailedBen, a list of dated hotel prices, one or two domestic flight price objects, or one
 * international flight price object. init inflates the matching layout into this view and writes
 * amounts into its text views. Flight breakdowns print each fee as a per-person amount, then "x"
 * and a passenger count, then a total row, and switch off child, infant, delivery and rebate rows
 * whose count or total is zero. Hotel types feed their list into a ListView through the inner
 * adapter. Every layout except the default one routes one close view's click to the nested
 * OnClickListener, which is read from a public field when the click happens.
 */
package cn.fenritor.android.libary.customview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.entity.commonentity.FlightInternationalTicketDetailPrice;
import cn.fenritor.android.flight.entity.commonentity.FlightTicketDetailPrice;
import cn.fenritor.android.hotel.entity.b2gentity.HotelBootomPriceInfo;
import cn.fenritor.android.libary.entity.PriceDetailedBen;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

/**
 * The constructors differ only in which data fields they fill, while viewType decides which of
 * those fields init reads. A constructor must therefore be paired with a view type whose case uses
 * its data: case 0 reads jpqc and jphc, cases 4 and 5 read mList, case 19 reads gjjp, and cases 1
 * to 3, 6 to 13 and 15 read obj. Case 14 reads none of them.
 */
public class PriceDetailedLayout extends LinearLayout {
	/**
	 * After inflation this holds what LayoutInflater.inflate returns when it is given a root and
	 * attaches to it, which is this panel itself, so findViewById on it searches everything
	 * inflated into the panel.
	 */
	private View view;
	private Context context;
	/**
	 * Selects the branch of the switch in init. A value with no case, such as 16 to 18 or anything
	 * above 19, inflates nothing and leaves the panel empty.
	 */
	private int viewType;// 不同的类型 不同的界面

	/**
	 * Source of the ¥-prefixed amounts for the simple bill layouts and for the change-fee rows of
	 * case 15; resreshData replaces it.
	 */
	private PriceDetailedBen obj;
	/**
	 * The text view references from here on are reassigned by whichever case runs. Several are
	 * shared by more than one case (tpj and tfwf by cases 1 to 3, tqt by 2 and 3, mbx, mps and
	 * msxf by 6 and 7, lybx by 8 and 9, ycf, ycbx and ycyjf by 12 and 13), so each holds the view
	 * found by the latest init only.
	 */
	private TextView tpj;
	private TextView tsxf;
	private TextView tfwf;
	private TextView tqt;
	private TextView tbx;
	private TextView tgqxpj;
	private TextView tgqfy;

	private TextView mmp;
	private TextView mbx;
	private TextView mfwf;
	private TextView msxf;
	private TextView mps;
	private TextView mtpj;

	private TextView lycr;
	private TextView lyet;
	private TextView lybx;
	private TextView lyfwf;
	private TextView lysxf;

	private TextView lyttf;
	private TextView lyttsxf;

	private TextView qzfwf;
	private TextView qzyjf;
	private TextView qzf;
	private TextView qzbxf;

	private TextView qztkf;
	private TextView qzsxf;

	private TextView ycf;
	private TextView ycbx;
	private TextView ycfwf;
	private TextView ycyjf;

	private TextView ytff;
	private TextView jbx;
	private TextView jff;
	private TextView jfwf;
	private TextView jkdf;

	/**
	 * First-leg data for case 0. Every outbound row is filled from it on each run, so that view
	 * type needs the flight constructor with a non-null value here.
	 */
	private FlightTicketDetailPrice jpqc;
	/**
	 * Second-leg data for case 0. When it is null, the return rows are not written at all.
	 */
	private FlightTicketDetailPrice jphc;
	/**
	 * Dated hotel prices rendered by Jdadpater in cases 4 and 5; a null list gives a ListView with
	 * no rows.
	 */
	private ArrayList<HotelBootomPriceInfo> mList;
	/**
	 * Matters only for a round trip in case 0: true puts both legs under one "往返程" heading and
	 * switches off the separate return section.
	 */
	private boolean isorderdetail;
	/**
	 * In case 0, 1 means one-way and any other value is treated as a round trip. Case 19 ignores
	 * this field.
	 */
	private int flighttraveltype;
	/**
	 * Read only by case 19, which also takes its trip type from this object.
	 */
	private FlightInternationalTicketDetailPrice gjjp;// 国际机票价格

	/**
	 * Each constructor assigns its data fields before calling init, because init reads them
	 * immediately. Swapping those two steps would make init render from unset fields.
	 */
	public PriceDetailedLayout(Context context, int viewType, PriceDetailedBen bean) {
		super(context);
		this.viewType = viewType;
		this.context = context;
		obj = bean;
		init();
	}

	/**
	 * Hotel constructor: mList feeds the adapter that cases 4 and 5 attach.
	 */
	public PriceDetailedLayout(Context context, int viewType, ArrayList<HotelBootomPriceInfo> mList) {
		super(context);
		this.context = context;
		this.viewType = viewType;
		this.mList = mList;
		init();
	}

	/**
	 * Domestic flight constructor for case 0. The trip type and the order-detail flag together
	 * decide which headings and sections appear.
	 */
	public PriceDetailedLayout(Context context, int viewType, FlightTicketDetailPrice jpqc, FlightTicketDetailPrice jphc, int flighttraveltype, boolean isorderdetail) {
		super(context);
		this.context = context;
		this.viewType = viewType;
		this.jpqc = jpqc;
		this.jphc = jphc;
		this.flighttraveltype = flighttraveltype;
		this.isorderdetail = isorderdetail;
		init();
	}

	/**
	 * International flight constructor for case 19. The trip type comes from gjjp, not from a
	 * separate argument.
	 */
	public PriceDetailedLayout(Context context, int viewType, FlightInternationalTicketDetailPrice gjjp) {
		super(context);
		this.context = context;
		this.viewType = viewType;
		this.gjjp = gjjp;
		init();
	}

	/**
	 * Replaces the bean and runs init again with the same viewType. Only cases that read obj pick
	 * up the new values.
	 */
	public void resreshData(PriceDetailedBen bean) {
		this.obj = bean;
		init();
	}

	/**
	 * Single dispatcher. It inflates one layout for the current viewType into this panel, looks up
	 * that layout's views, fills them and attaches the close handler. Each case ends with break,
	 * so exactly one branch runs per call.
	 */
	private void init() {
		switch (viewType) {
		case 0:
			// Passing this as the root attaches the inflated tree to the panel, and the returned
			// view is the panel itself.
			view = LayoutInflater.from(context).inflate(R.layout.dialog_show_fj_act, PriceDetailedLayout.this);
			TextView dialog_jp_danchen = (TextView) view.findViewById(R.id.dialog_jp_danchen);
			TextView dialog_jp_chenren_piaojia = (TextView) view.findViewById(R.id.dialog_jp_chenren_piaojia);
			TextView dialog_jp_ertong_piaojia = (TextView) view.findViewById(R.id.dialog_jp_ertong_piaojia);
			TextView dialog_jp_yiner_piaojia = (TextView) view.findViewById(R.id.dialog_jp_yiner_piaojia);
			TextView dialog_jp_heji_piaojia = (TextView) view.findViewById(R.id.dialog_jp_heji_piaojia);
			TextView dialog_jp_chenren_jijiansuifei = (TextView) view.findViewById(R.id.dialog_jp_chenren_jijiansuifei);
			TextView dialog_jp_ertong_jijiansuifei = (TextView) view.findViewById(R.id.dialog_jp_ertong_jijiansuifei);
			TextView dialog_jp_yiner_jijiansuifei = (TextView) view.findViewById(R.id.dialog_jp_yiner_jijiansuifei);
			TextView dialog_jp_heji_jijiansuifei = (TextView) view.findViewById(R.id.dialog_jp_heji_jijiansuifei);
			TextView dialog_jp_chenren_baoxian = (TextView) view.findViewById(R.id.dialog_jp_chenren_baoxian);
			TextView dialog_jp_ertong_baoxian = (TextView) view.findViewById(R.id.dialog_jp_ertong_baoxian);
			TextView dialog_jp_yiner_baoxian = (TextView) view.findViewById(R.id.dialog_jp_yiner_baoxian);
			TextView dialog_jp_heji_baoxian = (TextView) view.findViewById(R.id.dialog_jp_heji_baoxian);
			TextView dialog_jp_chenren_fuwufei = (TextView) view.findViewById(R.id.dialog_jp_chenren_fuwufei);
			TextView dialog_jp_ertong_fuwufei = (TextView) view.findViewById(R.id.dialog_jp_ertong_fuwufei);
			TextView dialog_jp_yiner_fuwufei = (TextView) view.findViewById(R.id.dialog_jp_yiner_fuwufei);
			TextView dialog_jp_heji_fuwufei = (TextView) view.findViewById(R.id.dialog_jp_heji_fuwufei);
			// peiongsong
			TextView dialog_jp_heji_fandianfei = (TextView) view.findViewById(R.id.dialog_jp_heji_fandianfei);
			TextView dialog_jp_heji_peisongfei = (TextView) view.findViewById(R.id.dialog_jp_heji_peisongfei);
			TextView dialog_jp_ertong = (TextView) view.findViewById(R.id.dialog_jp_ertong);
			TextView dialog_jp_yiner = (TextView) view.findViewById(R.id.dialog_jp_yiner);
			// Delivery-fee container and its per-passenger cells for the outbound leg. The
			// container is switched off as a whole when the delivery total is zero, and the child
			// and infant cells are switched off with their columns.
			LinearLayout ll_qc_peisongfe = (LinearLayout) view.findViewById(R.id.ll_qc_peisongfe);
			TextView ll_qc_peisongfe_adult = (TextView) view.findViewById(R.id.ll_qc_peisongfe_adult);
			TextView ll_qc_peisongfe_children = (TextView) view.findViewById(R.id.ll_qc_peisongfe_children);
			TextView ll_qc_peisongfe_baby = (TextView) view.findViewById(R.id.ll_qc_peisongfe_baby);
			LinearLayout ll_qc_fandianfei = (LinearLayout) view.findViewById(R.id.ll_qc_fandianfei);
			TextView dialog_jp_chenren_fandianfei = (TextView) view.findViewById(R.id.dialog_jp_chenren_fandianfei);
			TextView dialog_jp_ertong_fandianfei = (TextView) view.findViewById(R.id.dialog_jp_ertong_fandianfei);
			TextView dialog_jp_yiner_fandianfei = (TextView) view.findViewById(R.id.dialog_jp_yiner_fandianfei);
			// 往返程--
			LinearLayout ll_fancheng = (LinearLayout) view.findViewById(R.id.ll_fancheng);
			TextView dialog_jpfc_danchen = (TextView) view.findViewById(R.id.dialog_jpfc_danchen);
			TextView dialog_jpfc_chenren_piaojia = (TextView) view.findViewById(R.id.dialog_jpfc_chenren_piaojia);
			TextView dialog_jpfc_ertong_piaojia = (TextView) view.findViewById(R.id.dialog_jpfc_ertong_piaojia);
			TextView dialog_jpfc_yiner_piaojia = (TextView) view.findViewById(R.id.dialog_jpfc_yiner_piaojia);
			TextView dialog_jpfc_heji_piaojia = (TextView) view.findViewById(R.id.dialog_jpfc_heji_piaojia);
			TextView dialog_jpfc_chenren_jijiansuifei = (TextView) view.findViewById(R.id.dialog_jpfc_chenren_jijiansuifei);
			TextView dialog_jpfc_ertong_jijiansuifei = (TextView) view.findViewById(R.id.dialog_jpfc_ertong_jijiansuifei);
			TextView dialog_jpfc_yiner_jijiansuifei = (TextView) view.findViewById(R.id.dialog_jpfc_yiner_jijiansuifei);
			TextView dialog_jpfc_heji_jijiansuifei = (TextView) view.findViewById(R.id.dialog_jpfc_heji_jijiansuifei);
			TextView dialog_jpfc_chenren_baoxian = (TextView) view.findViewById(R.id.dialog_jpfc_chenren_baoxian);
			TextView dialog_jpfc_ertong_baoxian = (TextView) view.findViewById(R.id.dialog_jpfc_ertong_baoxian);
			TextView dialog_jpfc_yiner_baoxian = (TextView) view.findViewById(R.id.dialog_jpfc_yiner_baoxian);
			TextView dialog_jpfc_heji_baoxian = (TextView) view.findViewById(R.id.dialog_jpfc_heji_baoxian);
			TextView dialog_jpfc_chenren_fuwufei = (TextView) view.findViewById(R.id.dialog_jpfc_chenren_fuwufei);
			TextView dialog_jpfc_ertong_fuwufei = (TextView) view.findViewById(R.id.dialog_jpfc_ertong_fuwufei);
			TextView dialog_jpfc_yiner_fuwufei = (TextView) view.findViewById(R.id.dialog_jpfc_yiner_fuwufei);
			TextView dialog_jpfc_heji_fuwufei = (TextView) view.findViewById(R.id.dialog_jpfc_heji_fuwufei);
			// 返程加的
			TextView dialog_jpfc_heji_fandianfei = (TextView) view.findViewById(R.id.dialog_jpfc_heji_fandianfei);
			TextView dialog_jpfc_heji_peisongfei = (TextView) view.findViewById(R.id.dialog_jpfc_heji_peisongfei);

			TextView dialog_jphc_ertong = (TextView) view.findViewById(R.id.dialog_jpfc_ertong);
			TextView dialog_jpfc_yiner = (TextView) view.findViewById(R.id.dialog_jpfc_yiner);
			LinearLayout ll_qcfc_peisongfe = (LinearLayout) view.findViewById(R.id.ll_qcfc_peisongfe);
			TextView ll_qcfc_peisongf_adult = (TextView) view.findViewById(R.id.ll_qcfc_peisongf_adult);
			TextView ll_qcfc_peisongf_children = (TextView) view.findViewById(R.id.ll_qcfc_peisongf_children);
			TextView ll_qcfc_peisongf_baby = (TextView) view.findViewById(R.id.ll_qcfc_peisongf_baby);
			LinearLayout ll_jpfc_fandianfei = (LinearLayout) view.findViewById(R.id.ll_jpfc_fandianfei);
			TextView dialog_jpfc_chenren_fandainfei = (TextView) view.findViewById(R.id.dialog_jpfc_chenren_fandainfei);
			TextView dialog_jpfc_ertong_fandainfei = (TextView) view.findViewById(R.id.dialog_jpfc_ertong_fandainfei);
			TextView dialog_jpfc_yiner_fandainfei = (TextView) view.findViewById(R.id.dialog_jpfc_yiner_fandainfei);
			// The trip type decides the headings. With 1, one one-way heading is shown and the
			// return section is switched off. Otherwise, outside the order detail, the two
			// sections get go and back headings. On the order detail, one combined heading
			// replaces them and the return section stays off.
			if (flighttraveltype == 1) {// 单程
				SetViewUtils.setVisible(ll_fancheng, false);
				SetViewUtils.setView(dialog_jp_danchen, context.getResources().getString(R.string.dancheng));
			} else {// 往返程
				if (!isorderdetail) {
					SetViewUtils.setVisible(ll_fancheng, true);
					SetViewUtils.setView(dialog_jp_danchen, context.getResources().getString(R.string.gocheng));
					SetViewUtils.setView(dialog_jpfc_danchen, context.getResources().getString(R.string.backcheng));
				} else {
					SetViewUtils.setVisible(ll_fancheng, false);
					SetViewUtils.setView(dialog_jp_danchen, "往返程");
				}
			}
			// Each per-person cell reads as the formatted unit price, then "x" and the matching
			// passenger count. For example, an adult fare of 800 with 2 adults gives the formatted
			// 800 followed by x2. The total cell comes from getTicketPriceTal and is not computed
			// here.
			SetViewUtils.setView(dialog_jp_chenren_piaojia, FormatUtils.formatPrice(jpqc.getTicketPriceAdult()) + "x" + jpqc.getAdultCount());
			SetViewUtils.setView(dialog_jp_ertong_piaojia, FormatUtils.formatPrice(jpqc.getTicketPriceChildren()) + "x" + jpqc.getChildrenCount());
			SetViewUtils.setView(dialog_jp_yiner_piaojia, FormatUtils.formatPrice(jpqc.getTicketPriceBady()) + "x" + jpqc.getBadyCount());
			SetViewUtils.setView(dialog_jp_heji_piaojia, FormatUtils.formatPrice(jpqc.getTicketPriceTal()));
			// 成人机建燃邮
			double chengrenjijianrenyou = jpqc.getFlightAdultBulider() + jpqc.getFlightAdultFuel();
			SetViewUtils.setView(dialog_jp_chenren_jijiansuifei, FormatUtils.formatPrice(chengrenjijianrenyou) + "x" + jpqc.getAdultCount());
			// 儿童机建燃油
			double ertongjijianranyou = jpqc.getFlightChildrenBulider() + jpqc.getFlightChildrenFuel();
			SetViewUtils.setView(dialog_jp_ertong_jijiansuifei, FormatUtils.formatPrice(ertongjijianranyou) + "x" + jpqc.getChildrenCount());
			// 婴儿机建燃油
			double yinerjijianranyou = jpqc.getFlightBadyBulider() + jpqc.getFlightBadyFuel();
			SetViewUtils.setView(dialog_jp_yiner_jijiansuifei, FormatUtils.formatPrice(yinerjijianranyou) + "x" + jpqc.getBadyCount());
			// 机建燃油总合
			SetViewUtils.setView(dialog_jp_heji_jijiansuifei, FormatUtils.formatPrice(jpqc.getFlightBadyBuliderAndFuelTal()));
			SetViewUtils.setView(dialog_jp_chenren_baoxian, FormatUtils.formatPrice(jpqc.getInsurancePriceAdult()) + "x" + jpqc.getAdultCount());
			SetViewUtils.setView(dialog_jp_ertong_baoxian, FormatUtils.formatPrice(jpqc.getInsurancePriceChildren()) + "x" + jpqc.getChildrenCount());
			SetViewUtils.setView(dialog_jp_yiner_baoxian, FormatUtils.formatPrice(jpqc.getInsurancePriceBaby()) + "x" + jpqc.getBadyCount());
			SetViewUtils.setView(dialog_jp_heji_baoxian, FormatUtils.formatPrice(jpqc.getInsurancePriceTal()));
			// One service price is used for all three passenger types here. Case 19, by contrast,
			// has separate child and infant service prices.
			SetViewUtils.setView(dialog_jp_chenren_fuwufei, FormatUtils.formatPrice(jpqc.getServicePrice()) + "x" + jpqc.getAdultCount());
			SetViewUtils.setView(dialog_jp_ertong_fuwufei, FormatUtils.formatPrice(jpqc.getServicePrice()) + "x" + jpqc.getChildrenCount());
			SetViewUtils.setView(dialog_jp_yiner_fuwufei, FormatUtils.formatPrice(jpqc.getServicePrice()) + "x" + jpqc.getBadyCount());
			SetViewUtils.setView(dialog_jp_heji_fuwufei, FormatUtils.formatPrice(jpqc.getServicePriceTal()));
			// The delivery fee has only a total cell in this row; its per-passenger cells are not
			// written.
			SetViewUtils.setView(dialog_jp_heji_peisongfei, FormatUtils.formatPrice(jpqc.getJourneyPrice()));
			// 返点的
			SetViewUtils.setView(dialog_jp_chenren_fandianfei, FormatUtils.formatPrice(jpqc.getFandianPriceAdult()) + "x" + jpqc.getAdultCount());
			SetViewUtils.setView(dialog_jp_ertong_fandianfei, FormatUtils.formatPrice(jpqc.getFandianPriceChildren()) + "x" + jpqc.getChildrenCount());
			SetViewUtils.setView(dialog_jp_yiner_fandianfei, FormatUtils.formatPrice(jpqc.getFandianPriceBaby()) + "x" + jpqc.getBadyCount());
			SetViewUtils.setView(dialog_jp_heji_fandianfei, FormatUtils.formatPrice(jpqc.getFandianPriceTal()));
			// 判断儿童和婴儿
			if (jpqc.getChildrenCount() == 0) {
				SetViewUtils.setVisible(dialog_jp_ertong, false);
				SetViewUtils.setVisible(dialog_jp_ertong_piaojia, false);
				SetViewUtils.setVisible(dialog_jp_ertong_jijiansuifei, false);
				SetViewUtils.setVisible(dialog_jp_ertong_baoxian, false);
				SetViewUtils.setVisible(dialog_jp_ertong_fuwufei, false);
				SetViewUtils.setVisible(dialog_jp_ertong_fuwufei, false);
				SetViewUtils.setVisible(dialog_jp_ertong_fandianfei, false);
				SetViewUtils.setVisible(ll_qc_peisongfe_children, false);
			}
			// The same rule applies to infants, checked independently. With only adults, both
			// columns go.
			if (jpqc.getBadyCount() == 0) {
				SetViewUtils.setVisible(dialog_jp_yiner, false);
				SetViewUtils.setVisible(dialog_jp_yiner_piaojia, false);
				SetViewUtils.setVisible(dialog_jp_yiner_jijiansuifei, false);
				SetViewUtils.setVisible(dialog_jp_yiner_baoxian, false);
				SetViewUtils.setVisible(dialog_jp_yiner_fuwufei, false);
				SetViewUtils.setVisible(dialog_jp_yiner_fandianfei, false);
				SetViewUtils.setVisible(ll_qc_peisongfe_baby, false);
			}
			// 判断配送费是否为零
			if (jpqc.getJourneyPrice() == 0) {
				SetViewUtils.setVisible(ll_qc_peisongfe, false);
			}
			// 判断返点为0时
			if (jpqc.getFandianPriceTal() == 0) {
				SetViewUtils.setVisible(ll_qc_fandianfei, false);
			}
			// 往返程
			if (jphc != null) {
				SetViewUtils.setView(dialog_jpfc_chenren_piaojia, FormatUtils.formatPrice(jphc.getTicketPriceAdult()) + "x" + jphc.getAdultCount());
				SetViewUtils.setView(dialog_jpfc_ertong_piaojia, FormatUtils.formatPrice(jphc.getTicketPriceChildren()) + "x" + jphc.getChildrenCount());
				SetViewUtils.setView(dialog_jpfc_yiner_piaojia, FormatUtils.formatPrice(jphc.getTicketPriceBady()) + "x" + jphc.getBadyCount());
				SetViewUtils.setView(dialog_jpfc_heji_piaojia, FormatUtils.formatPrice(jphc.getTicketPriceTal()));

				// 成人机建燃油
				double hcchengrenjijianrenyou = jphc.getFlightAdultBulider() + jphc.getFlightAdultFuel();
				SetViewUtils.setView(dialog_jpfc_chenren_jijiansuifei, FormatUtils.formatPrice(hcchengrenjijianrenyou) + "x" + jphc.getAdultCount());
				// 儿童机建燃油
				double hcertongjijianranyou = jphc.getFlightChildrenBulider() + jphc.getFlightChildrenFuel();
				SetViewUtils.setView(dialog_jpfc_ertong_jijiansuifei, FormatUtils.formatPrice(hcertongjijianranyou) + "x" + jphc.getChildrenCount());
				// 婴儿机建燃油
				double hcyinerjijianranyou = jphc.getFlightBadyBulider() + jphc.getFlightBadyFuel();
				SetViewUtils.setView(dialog_jpfc_yiner_jijiansuifei, FormatUtils.formatPrice(hcyinerjijianranyou) + "x" + jphc.getBadyCount());
				// 机建燃油总合
				SetViewUtils.setView(dialog_jpfc_heji_jijiansuifei, FormatUtils.formatPrice(jphc.getFlightBadyBuliderAndFuelTal()));
				SetViewUtils.setView(dialog_jpfc_chenren_baoxian, FormatUtils.formatPrice(jphc.getInsurancePriceAdult()) + "x" + jphc.getAdultCount());
				SetViewUtils.setView(dialog_jpfc_ertong_baoxian, FormatUtils.formatPrice(jphc.getInsurancePriceChildren()) + "x" + jphc.getChildrenCount());
				SetViewUtils.setView(dialog_jpfc_yiner_baoxian, FormatUtils.formatPrice(jphc.getInsurancePriceBaby()) + "x" + jphc.getBadyCount());
				SetViewUtils.setView(dialog_jpfc_heji_baoxian, FormatUtils.formatPrice(jphc.getInsurancePriceTal()));

				SetViewUtils.setView(dialog_jpfc_chenren_fuwufei, FormatUtils.formatPrice(jphc.getServicePrice()) + "x" + jphc.getAdultCount());
				SetViewUtils.setView(dialog_jpfc_ertong_fuwufei, FormatUtils.formatPrice(jphc.getServicePrice()) + "x" + jphc.getChildrenCount());
				SetViewUtils.setView(dialog_jpfc_yiner_fuwufei, FormatUtils.formatPrice(jphc.getServicePrice()) + "x" + jphc.getBadyCount());
				SetViewUtils.setView(dialog_jpfc_heji_fuwufei, FormatUtils.formatPrice(jphc.getServicePriceTal()));

				// peisongfei fan程的
				SetViewUtils.setView(dialog_jpfc_heji_peisongfei, FormatUtils.formatPrice(jphc.getJourneyPrice()));
				// The return rebate total is written before its per-person cells, the reverse of
				// the outbound order. Each call writes a distinct view, so the order has no
				// effect.
				SetViewUtils.setView(dialog_jpfc_heji_fandianfei, FormatUtils.formatPrice(jphc.getFandianPriceTal()));
				// 返点的一些
				SetViewUtils.setView(dialog_jpfc_chenren_fandainfei, FormatUtils.formatPrice(jphc.getFandianPriceAdult()) + "x" + jphc.getAdultCount());
				SetViewUtils.setView(dialog_jpfc_ertong_fandainfei, FormatUtils.formatPrice(jphc.getFandianPriceChildren()) + "x" + jphc.getChildrenCount());
				SetViewUtils.setView(dialog_jpfc_yiner_fandainfei, FormatUtils.formatPrice(jphc.getFandianPriceBaby()) + "x" + jphc.getBadyCount());
				// 判断儿童和婴儿
				if (jphc.getChildrenCount() == 0) {
					SetViewUtils.setVisible(dialog_jphc_ertong, false);
					SetViewUtils.setVisible(dialog_jpfc_ertong_piaojia, false);
					SetViewUtils.setVisible(dialog_jpfc_ertong_jijiansuifei, false);
					SetViewUtils.setVisible(dialog_jpfc_ertong_baoxian, false);
					SetViewUtils.setVisible(dialog_jpfc_ertong_fuwufei, false);
					SetViewUtils.setVisible(dialog_jpfc_ertong_fuwufei, false);
					SetViewUtils.setVisible(dialog_jpfc_ertong_fandainfei, false);
					SetViewUtils.setVisible(ll_qcfc_peisongf_children, false);
				}
				if (jphc.getBadyCount() == 0) {
					SetViewUtils.setVisible(dialog_jpfc_yiner, false);
					SetViewUtils.setVisible(dialog_jpfc_yiner_piaojia, false);
					SetViewUtils.setVisible(dialog_jpfc_yiner_jijiansuifei, false);
					SetViewUtils.setVisible(dialog_jpfc_yiner_baoxian, false);
					SetViewUtils.setVisible(dialog_jpfc_yiner_fuwufei, false);
					SetViewUtils.setVisible(dialog_jpfc_yiner_fandainfei, false);
					SetViewUtils.setVisible(ll_qcfc_peisongf_baby, false);
				}
				// 判断配送费为0时
				if (jphc.getJourneyPrice() == 0) {
					SetViewUtils.setVisible(ll_qcfc_peisongfe, false);
				}
				// 判断返点是否为0
				if (jphc.getFandianPriceTal() == 0) {
					SetViewUtils.setVisible(ll_jpfc_fandianfei, false);
				}
			}
			// The handler reads onClickListener when the click happens, not when init runs. A
			// listener set after construction therefore still receives the click.
			view.findViewById(R.id.tpmview_jp).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onClickListener.Event();
				}
			});
			break;
		case 1:
			// Cases 1 to 3 show flat amounts from obj. Each value is concatenated after "¥"
			// exactly as the bean returns it, with no price formatting.
			view = LayoutInflater.from(context).inflate(R.layout.dialog_show_bill_act, PriceDetailedLayout.this);
			tpj = (TextView) view.findViewById(R.id.bill_total);
			tbx = (TextView) view.findViewById(R.id.bill_total_insurance);
			tfwf = (TextView) view.findViewById(R.id.bill_total_service);
			SetViewUtils.setView(tpj, "¥" + obj.getTpj());
			SetViewUtils.setView(tbx, "¥" + obj.getTbx());
			SetViewUtils.setView(tfwf, "¥" + obj.getTfwf());
			// Every case wires its own close view id to the same listener call.
			view.findViewById(R.id.tpmview_phc).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onClickListener.Event();
				}
			});
			break;
		case 2:
			// Four amounts. tpj and tfwf reuse the fields that case 1 also assigns.
			view = LayoutInflater.from(context).inflate(R.layout.dialog_show_ttp_act, PriceDetailedLayout.this);
			tpj = (TextView) view.findViewById(R.id.tpbill_total);
			tsxf = (TextView) view.findViewById(R.id.tpbill_total_sxf);
			tfwf = (TextView) view.findViewById(R.id.tpbill_total_service);
			tqt = (TextView) view.findViewById(R.id.tpbill_total_qt);
			SetViewUtils.setView(tpj, "¥" + obj.getTpj());
			SetViewUtils.setView(tsxf, "¥" + obj.getTsxf());
			SetViewUtils.setView(tfwf, "¥" + obj.getTfwf());
			SetViewUtils.setView(tqt, "¥" + obj.getTqt());
			view.findViewById(R.id.tpmview_hctp).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onClickListener.Event();
				}
			});
			break;
		case 3:
			// Five amounts. tgqxpj is filled from getTxpj, and tqt is shared with case 2.
			view = LayoutInflater.from(context).inflate(R.layout.dialog_show_tgq_act, PriceDetailedLayout.this);
			tpj = (TextView) view.findViewById(R.id.gqbill_total);
			tgqxpj = (TextView) view.findViewById(R.id.gqbill_total_xpj);
			tfwf = (TextView) view.findViewById(R.id.gqbill_total_fwf);
			tgqfy = (TextView) view.findViewById(R.id.gqbill_total_gqfy);
			tqt = (TextView) view.findViewById(R.id.gqbill_total_qt);
			SetViewUtils.setView(tpj, "¥" + obj.getTpj());
			SetViewUtils.setView(tgqxpj, "¥" + obj.getTxpj());
			SetViewUtils.setView(tfwf, "¥" + obj.getTfwf());
			SetViewUtils.setView(tgqfy, "¥" + obj.getTgqfy());
			SetViewUtils.setView(tqt, "¥" + obj.getTqt());
			view.findViewById(R.id.gqmview_hcgq).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onClickListener.Event();
				}
			});
			break;
		case 4:
			// Cases 4 and 5 use different layouts and list ids but the same adapter type over
			// mList. A new adapter is created on each init.
			view = LayoutInflater.from(context).inflate(R.layout.dialog_show_jpt_act, PriceDetailedLayout.this);
			ListView jiudainList = (ListView) view.findViewById(R.id.jiudainList);
			jiudainList.setAdapter(new Jdadpater());

			view.findViewById(R.id.jptmview).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onClickListener.Event();
				}
			});
			break;
		case 5:
			// A second hotel layout. Its rows come from the same list and adapter as case 4.
			view = LayoutInflater.from(context).inflate(R.layout.dialog_show_jt_act, PriceDetailedLayout.this);
			ListView ll = (ListView) view.findViewById(R.id.ll_jd_td);
			ll.setAdapter(new Jdadpater());
			view.findViewById(R.id.jdtmview_tui).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onClickListener.Event();
				}
			});
			break;
		case 6:
			// Five ¥ amounts from obj's m-prefixed getters.
			view = LayoutInflater.from(context).inflate(R.layout.dialog_show_mpp_act, PriceDetailedLayout.this);
			mmp = (TextView) view.findViewById(R.id.mppbill_total);
			mbx = (TextView) view.findViewById(R.id.mppbill_total_bx);
			mfwf = (TextView) view.findViewById(R.id.mppbill_total_fwf);
			msxf = (TextView) view.findViewById(R.id.mppbill_total_sxf);
			mps = (TextView) view.findViewById(R.id.mppbill_total_ps);
			SetViewUtils.setView(mmp, "¥" + obj.getMpj());
			SetViewUtils.setView(mbx, "¥" + obj.getMbx());
			SetViewUtils.setView(mfwf, "¥" + obj.getMfwf());
			SetViewUtils.setView(msxf, "¥" + obj.getMsxf());
			SetViewUtils.setView(mps, "¥" + obj.getMpsf());
			view.findViewById(R.id.mppmview_pt).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onClickListener.Event();
				}
			});
			break;
		case 7:
			// Shares mbx, mps and msxf with case 6, so after this case runs those fields point at
			// this layout's views.
			view = LayoutInflater.from(context).inflate(R.layout.dialog_show_mptp_act, PriceDetailedLayout.this);
			mtpj = (TextView) view.findViewById(R.id.mptpbill_total);
			mbx = (TextView) view.findViewById(R.id.mptpbill_total_bx);
			mps = (TextView) view.findViewById(R.id.mptpbill_total_ps);
			msxf = (TextView) view.findViewById(R.id.mptpbill_total_sxf);
			SetViewUtils.setView(mtpj, "¥" + obj.getMtpj());
			SetViewUtils.setView(mbx, "¥" + obj.getMbx());
			SetViewUtils.setView(mps, "¥" + obj.getMpsf());
			SetViewUtils.setView(msxf, "¥" + obj.getTsxf());
			view.findViewById(R.id.mptpmview).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onClickListener.Event();
				}
			});
			break;
		case 8:
			// Four ¥ amounts, one per line: two fare amounts, insurance and service.
			view = LayoutInflater.from(context).inflate(R.layout.dialog_show_ly_act, PriceDetailedLayout.this);
			lycr = (TextView) view.findViewById(R.id.lybill_total_cr);
			lyet = (TextView) view.findViewById(R.id.lybill_total_et);
			lybx = (TextView) view.findViewById(R.id.lybill_total_bx);
			lyfwf = (TextView) view.findViewById(R.id.lybill_total_fwf);
			SetViewUtils.setView(lycr, "¥" + obj.getLycrpj());
			SetViewUtils.setView(lyet, "¥" + obj.getLyetpj());
			SetViewUtils.setView(lybx, "¥" + obj.getLybx());
			SetViewUtils.setView(lyfwf, "¥" + obj.getLyfwf());
			view.findViewById(R.id.lymview_pt).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onClickListener.Event();
				}
			});
			break;
		case 9:
			// lybx is shared with case 8, and both cases fill it from getLybx.
			view = LayoutInflater.from(context).inflate(R.layout.dialog_show_lytp_act, PriceDetailedLayout.this);
			lyttf = (TextView) view.findViewById(R.id.lybill_total_ttj);
			lybx = (TextView) view.findViewById(R.id.lybill_total_bxf);
			lyttsxf = (TextView) view.findViewById(R.id.lybill_total_ttsxf);
			SetViewUtils.setView(lyttf, "¥" + obj.getLyttf());
			SetViewUtils.setView(lybx, "¥" + obj.getLybx());
			SetViewUtils.setView(lyttsxf, "¥" + obj.getLysxf());
			view.findViewById(R.id.lymview_tp).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onClickListener.Event();
				}
			});
			break;
		case 10:
			// Three ¥ amounts from the qz getters. The qzbxf field is not looked up in this case.
			view = LayoutInflater.from(context).inflate(R.layout.dialog_show_qzpt_act, PriceDetailedLayout.this);
			qzyjf = (TextView) view.findViewById(R.id.qzbill_total_ydf);
			qzf = (TextView) view.findViewById(R.id.qzbill_total_qzf);
			qzfwf = (TextView) view.findViewById(R.id.qzbill_total_fwf);
			SetViewUtils.setView(qzyjf, "¥" + obj.getQzyjf());
			SetViewUtils.setView(qzf, "¥" + obj.getQzf());
			SetViewUtils.setView(qzfwf, "¥" + obj.getQzfwf());
			view.findViewById(R.id.lymview_qg_pt).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onClickListener.Event();
				}
			});
			break;
		case 11:
			// Two ¥ amounts, from getQztkf and getQzsxf.
			view = LayoutInflater.from(context).inflate(R.layout.dialog_show_qztq_act, PriceDetailedLayout.this);
			qztkf = (TextView) view.findViewById(R.id.tqbill_total_xsj);
			qzsxf = (TextView) view.findViewById(R.id.tqbill_total_sxf);
			SetViewUtils.setView(qztkf, "¥" + obj.getQztkf());
			SetViewUtils.setView(qzsxf, "¥" + obj.getQzsxf());
			view.findViewById(R.id.tqmview).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onClickListener.Event();
				}
			});
			break;
		case 12:
			// Four ¥ amounts from the yc getters.
			view = LayoutInflater.from(context).inflate(R.layout.dialog_show_yc_act, PriceDetailedLayout.this);
			ycf = (TextView) view.findViewById(R.id.ycbill_total_ycf);
			ycbx = (TextView) view.findViewById(R.id.ycbill_total_bx);
			ycfwf = (TextView) view.findViewById(R.id.ycbill_total_fwf);
			ycyjf = (TextView) view.findViewById(R.id.ycbill_total_yjfs);
			SetViewUtils.setView(ycf, "¥" + obj.getYcf());
			SetViewUtils.setView(ycbx, "¥" + obj.getYcbx());
			SetViewUtils.setView(ycfwf, "¥" + obj.getYcfwf());
			SetViewUtils.setView(ycyjf, "¥" + obj.getYcyjf());
			view.findViewById(R.id.ycmview_pt).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onClickListener.Event();
				}
			});
			break;
		case 13:
			// Reuses case 12's ycf, ycbx and ycyjf fields and getters, but looks them up by this
			// layout's ids.
			view = LayoutInflater.from(context).inflate(R.layout.dialog_show_yctq_act, PriceDetailedLayout.this);
			ycf = (TextView) view.findViewById(R.id.ycbill_total_ytycf);
			ycbx = (TextView) view.findViewById(R.id.ycbill_total_ytbx);
			ycyjf = (TextView) view.findViewById(R.id.ycbill_total_ytyjf);
			SetViewUtils.setView(ycf, "¥" + obj.getYcf());
			SetViewUtils.setView(ycbx, "¥" + obj.getYcbx());
			SetViewUtils.setView(ycyjf, "¥" + obj.getYcyjf());
			view.findViewById(R.id.ycmview_qx).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onClickListener.Event();
				}
			});
			break;
		case 14:
			// Inflates the same popup as case 15 and wires its close view, but adds no rows to it,
			// so only the layout's own content shows.
			view = LayoutInflater.from(context).inflate(R.layout.flight_detailpriceshow_popone, PriceDetailedLayout.this);
			LinearLayout layout = (LinearLayout) view.findViewById(R.id.flight_detail_gopriceshow_pop_addareallineral);
			view.findViewById(R.id.flight_price_info_dismis_layout).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onClickListener.Event();
				}
			});
			break;

		case 15:
			// Builds rows at run time: each fee string from obj gets a row in the container,
			// change fee first and service fee second.
			view = LayoutInflater.from(context).inflate(R.layout.flight_detailpriceshow_popone, PriceDetailedLayout.this);
			LinearLayout linearLayoutendorse = (LinearLayout) view.findViewById(R.id.flight_detail_gopriceshow_pop_addareallineral);
			view.findViewById(R.id.flight_price_info_dismis_layout).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onClickListener.Event();
				}
			});
			String gqjpgqf = obj.getGqjpgqf();
			String gqjpfwf = obj.getGqjpfwf();
			// The test compares formatted text. A fee is left out only when
			// FormatUtils.formatPrice returns exactly "0" for it, and if both are left out the
			// container stays empty.
			if (!"0".equals(FormatUtils.formatPrice(gqjpgqf))) {
				initpriceshow_item(context, false, "改签费", gqjpgqf, null, linearLayoutendorse);
			}
			if (!"0".equals(FormatUtils.formatPrice(gqjpfwf))) {
				initpriceshow_item(context, false, "服务费", gqjpfwf, null, linearLayoutendorse);
			}
			break;
		case 19: // 国际机票价格
			// International breakdown from gjjp. It follows the same per-person and hiding rules
			// as case 0 but has one section only.
			view = LayoutInflater.from(context).inflate(R.layout.dialog_show_gjfj_act, PriceDetailedLayout.this);
			TextView dialog_gjjp_danchen = (TextView) view.findViewById(R.id.dialog_gjjp_danchen);
			TextView dialog_gjjp_chenren_piaojia = (TextView) view.findViewById(R.id.dialog_gjjp_chenren_piaojia);
			TextView dialog_gjjp_ertong_piaojia = (TextView) view.findViewById(R.id.dialog_gjjp_ertong_piaojia);
			TextView dialog_gjjp_yiner_piaojia = (TextView) view.findViewById(R.id.dialog_gjjp_yiner_piaojia);
			TextView dialog_gjjp_heji_piaojia = (TextView) view.findViewById(R.id.dialog_gjjp_heji_piaojia);
			TextView dialog_gjjp_chenren_jijiansuifei = (TextView) view.findViewById(R.id.dialog_gjjp_chenren_jijiansuifei);
			TextView dialog_gjjp_ertong_jijiansuifei = (TextView) view.findViewById(R.id.dialog_gjjp_ertong_jijiansuifei);
			TextView dialog_gjjp_yiner_jijiansuifei = (TextView) view.findViewById(R.id.dialog_gjjp_yiner_jijiansuifei);
			TextView dialog_gjjp_heji_jijiansuifei = (TextView) view.findViewById(R.id.dialog_gjjp_heji_jijiansuifei);
			TextView dialog_gjjp_chenren_baoxian = (TextView) view.findViewById(R.id.dialog_gjjp_chenren_baoxian);
			TextView dialog_gjjp_ertong_baoxian = (TextView) view.findViewById(R.id.dialog_gjjp_ertong_baoxian);
			TextView dialog_gjjp_yiner_baoxian = (TextView) view.findViewById(R.id.dialog_gjjp_yiner_baoxian);
			TextView dialog_gjjp_heji_baoxian = (TextView) view.findViewById(R.id.dialog_gjjp_heji_baoxian);
			TextView dialog_gjjp_chenren_fuwufei = (TextView) view.findViewById(R.id.dialog_gjjp_chenren_fuwufei);
			TextView dialog_gjjp_ertong_fuwufei = (TextView) view.findViewById(R.id.dialog_gjjp_ertong_fuwufei);
			TextView dialog_gjjp_yiner_fuwufei = (TextView) view.findViewById(R.id.dialog_gjjp_yiner_fuwufei);
			TextView dialog_gjjp_heji_fuwufei = (TextView) view.findViewById(R.id.dialog_gjjp_heji_fuwufei);
			// 返点 、 peiogsong
			TextView dialog_gjjp_heji_fandianfei = (TextView) view.findViewById(R.id.dialog_gjjp_heji_fandianfei);
			TextView dialog_gjjp_heji_peisongfei = (TextView) view.findViewById(R.id.dialog_gjjp_heji_peisongfei);
			// These two delivery cells are looked up by the same ids that case 0 uses, here within
			// this layout.
			TextView inter_ll_qc_peisongfe_children = (TextView) view.findViewById(R.id.ll_qc_peisongfe_children);
			TextView inter_ll_qc_peisongfe_baby = (TextView) view.findViewById(R.id.ll_qc_peisongfe_baby);

			TextView ll_gjjp_chengren_fandianfei = (TextView) view.findViewById(R.id.ll_gjjp_chengren_fandianfei);
			TextView ll_gjjp_ertongfan_dianfei = (TextView) view.findViewById(R.id.ll_gjjp_ertongfan_dianfei);
			TextView ll_gjjp_yinerfan_dianfei = (TextView) view.findViewById(R.id.ll_gjjp_yinerfan_dianfei);
			TextView dialog_gjjp_ertong = (TextView) view.findViewById(R.id.dialog_gjjp_ertong);
			TextView dialog_gjjp_yiner = (TextView) view.findViewById(R.id.dialog_gjjp_yiner);
			LinearLayout ll_gjjp_fandianfei = (LinearLayout) view.findViewById(R.id.ll_gjjp_fandianfei);
			LinearLayout ll_gjjp_peisongfe = (LinearLayout) view.findViewById(R.id.ll_gjjp_peisongfe);

			// 判断机票的是往返还是单程
			int flighttraveltype = gjjp.getFlighttraveltype();
			SetViewUtils.setView(dialog_gjjp_danchen, flighttraveltype == 1 ? "单程" : "往返");
			// 成人票价
			SetViewUtils.setView(dialog_gjjp_chenren_piaojia, FormatUtils.formatPrice(gjjp.getTicketPriceAdult()) + "x" + gjjp.getAdultCount());
			// 儿童票价
			SetViewUtils.setView(dialog_gjjp_ertong_piaojia, FormatUtils.formatPrice(gjjp.getTicketPriceChildren()) + "x" + gjjp.getChildrenCount());
			// 婴儿票价
			SetViewUtils.setView(dialog_gjjp_yiner_piaojia, FormatUtils.formatPrice(gjjp.getTicketPriceBady()) + "x" + gjjp.getBadyCount());
			// 票价总和
			SetViewUtils.setView(dialog_gjjp_heji_piaojia, FormatUtils.formatPrice(gjjp.getTicketPriceTal()));
			// 机建燃油
			SetViewUtils.setView(dialog_gjjp_chenren_jijiansuifei, FormatUtils.formatPrice(gjjp.getTicketPriceAdultSf()) + "x" + gjjp.getAdultCount());
			SetViewUtils.setView(dialog_gjjp_ertong_jijiansuifei, FormatUtils.formatPrice(gjjp.getTicketPriceChildrenSf()) + "x" + gjjp.getChildrenCount());
			SetViewUtils.setView(dialog_gjjp_yiner_jijiansuifei, FormatUtils.formatPrice(gjjp.getTicketPriceBabySf()) + "x" + gjjp.getBadyCount());
			SetViewUtils.setView(dialog_gjjp_heji_jijiansuifei, FormatUtils.formatPrice(gjjp.getTicketPriceSfTal()));
			// 保险费
			SetViewUtils.setView(dialog_gjjp_chenren_baoxian, FormatUtils.formatPrice(gjjp.getInsurancePriceAdult()) + "x" + gjjp.getInsurancePriceAdultCount());
			SetViewUtils.setView(dialog_gjjp_ertong_baoxian, FormatUtils.formatPrice(gjjp.getInsurancePriceChildren()) + "x" + gjjp.getInsurancePriceChildrenCount());
			SetViewUtils.setView(dialog_gjjp_yiner_baoxian, FormatUtils.formatPrice(gjjp.getInsurancePriceBaby()) + "x" + gjjp.getInsurancePriceBabyCount());
			SetViewUtils.setView(dialog_gjjp_heji_baoxian, FormatUtils.formatPrice(gjjp.getInsurancePriceTal()));
			// 服务费
			SetViewUtils.setView(dialog_gjjp_chenren_fuwufei, FormatUtils.formatPrice(gjjp.getServicePrice()) + "x" + gjjp.getAdultCount());
			SetViewUtils.setView(dialog_gjjp_ertong_fuwufei, FormatUtils.formatPrice(gjjp.getChildrenServicePrice()) + "x" + gjjp.getChildrenCount());
			SetViewUtils.setView(dialog_gjjp_yiner_fuwufei, FormatUtils.formatPrice(gjjp.getBabyServicePrice()) + "x" + gjjp.getBadyCount());
			SetViewUtils.setView(dialog_gjjp_heji_fuwufei, FormatUtils.formatPrice(gjjp.getServicePriceTal()));
			// 返点
			SetViewUtils.setView(ll_gjjp_chengren_fandianfei, FormatUtils.formatPrice(gjjp.getFandianPriceAdult()) + "x" + gjjp.getAdultCount());
			SetViewUtils.setView(ll_gjjp_ertongfan_dianfei, FormatUtils.formatPrice(gjjp.getFandianPriceChildren()) + "x" + gjjp.getChildrenCount());
			SetViewUtils.setView(ll_gjjp_yinerfan_dianfei, FormatUtils.formatPrice(gjjp.getFandianPriceBaby()) + "x" + gjjp.getBadyCount());
			SetViewUtils.setView(dialog_gjjp_heji_fandianfei, FormatUtils.formatPrice(gjjp.getFandianPriceTal()));

			// pei送费
			SetViewUtils.setView(dialog_gjjp_heji_peisongfei, FormatUtils.formatPrice(gjjp.getJourneyPrice()));
			// 判断儿童和婴儿
			if (gjjp.getChildrenCount() == 0) {
				SetViewUtils.setVisible(dialog_gjjp_ertong, false);
				SetViewUtils.setVisible(dialog_gjjp_ertong_piaojia, false);
				SetViewUtils.setVisible(dialog_gjjp_ertong_jijiansuifei, false);
				SetViewUtils.setVisible(dialog_gjjp_ertong_baoxian, false);
				SetViewUtils.setVisible(dialog_gjjp_ertong_fuwufei, false);
				SetViewUtils.setVisible(ll_gjjp_ertongfan_dianfei, false);
				SetViewUtils.setVisible(inter_ll_qc_peisongfe_children, false);
			}
			if (gjjp.getBadyCount() == 0) {
				SetViewUtils.setVisible(dialog_gjjp_yiner, false);
				SetViewUtils.setVisible(dialog_gjjp_yiner_piaojia, false);
				SetViewUtils.setVisible(dialog_gjjp_yiner_jijiansuifei, false);
				SetViewUtils.setVisible(dialog_gjjp_yiner_baoxian, false);
				SetViewUtils.setVisible(dialog_gjjp_yiner_fuwufei, false);
				SetViewUtils.setVisible(ll_gjjp_yinerfan_dianfei, false);
				SetViewUtils.setVisible(inter_ll_qc_peisongfe_baby, false);
			}
			// The rebate and delivery rows are switched off when their totals are zero.
			if (gjjp.getFandianPriceTal() == 0) {
				SetViewUtils.setVisible(ll_gjjp_fandianfei, false);
			}// 是否为零配送费为0
			if (gjjp.getJourneyPrice() == 0) {
				SetViewUtils.setVisible(ll_gjjp_peisongfe, false);
			}
			// Same click routing as the other cases, read when the click happens.
			view.findViewById(R.id.tpmview_gjjp).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onClickListener.Event();
				}
			});
			break;

		// Unknown view types leave the panel without children and with no click handler.
		default:
			break;
		}
	}

	/**
	 * Callback for the panel's close view. It is separate from View.OnClickListener, so
	 * setOnClickListener below overloads View's method rather than overriding it.
	 */
	public static interface OnClickListener {
		void Event();
	}

	/**
	 * Holds null until a listener is set, and is read on every close click.
	 */
	public OnClickListener onClickListener;

	/**
	 * Stores the callback for the handlers that init attaches. It does not register anything on
	 * the panel itself.
	 */
	public void setOnClickListener(OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}

	/**
	 * Appends one row to linearLayout. With istitle, the total column shows "小计" as a heading;
	 * otherwise it shows the formatted price followed by explain, or by nothing when explain is
	 * null. The row is inflated with a null root and attached afterwards by addView. Case 15 calls
	 * it with istitle false and a null explain.
	 */
	private static void initpriceshow_item(Context context, boolean istitle, String title, String price, String explain, LinearLayout linearLayout) {
		View view = LayoutInflater.from(context).inflate(R.layout.flight_detailpriceshow_item, null);
		TextView priceshow_name = (TextView) view.findViewById(R.id.flight_detailpriceshow_name);
		TextView priceone = (TextView) view.findViewById(R.id.flight_detailpriceshow_priceone);
		TextView pricetotal = (TextView) view.findViewById(R.id.flight_detailpriceshow_pricetotal);
		if (istitle) {
			SetViewUtils.setView(priceshow_name, title);
			SetViewUtils.setView(pricetotal, "小计");
		} else {
			SetViewUtils.setView(priceshow_name, title);
			String formatPrice = FormatUtils.formatPrice(price);
			SetViewUtils.setView(pricetotal, formatPrice + (explain == null ? "" : explain));
		}
		linearLayout.addView(view);
	}

	/**
	 * Adapter over the panel's mList. As an inner class it reads mList and context from the panel
	 * on each call, so it reflects the list as it stands when the ListView asks.
	 */
	class Jdadpater extends BaseAdapter {
		@Override
		public int getCount() {
			// A null list is treated as empty, so the ListView shows no rows instead of failing on
			// size.
			return mList == null ? 0 : mList.size();
		}

		@Override
		public HotelBootomPriceInfo getItem(int position) {
			// Positions come from the ListView and stay below getCount, so no bounds check is made
			// here.
			return mList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The position doubles as the id, because rows carry no other key.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			HotelBootomPriceInfo ratePrice = getItem(position);
			ViewHold vh;
			// Row views are recycled. A new row is inflated, and its two text views are cached in
			// a ViewHold tag, only when convertView is null. Otherwise the cached holder is reused
			// and only the texts are rewritten.
			if (convertView == null) {
				vh = new ViewHold();
				convertView = LayoutInflater.from(context).inflate(R.layout.item_jd_jgxq, null);
				vh.price_jd_data = (TextView) convertView.findViewById(R.id.price_jd_data);
				vh.price_jd_item = (TextView) convertView.findViewById(R.id.price_jd_item);
				convertView.setTag(vh);
			} else {
				vh = (ViewHold) convertView.getTag();
			}
			SetViewUtils.setView(vh.price_jd_data, ratePrice.getDate());
			// The ¥ sign follows the formatted price here, whereas the bill layouts put it in
			// front.
			SetViewUtils.setView(vh.price_jd_item, FormatUtils.formatPrice(ratePrice.getTalprice()) + "¥");
			return convertView;
		}

		/**
		 * Holder stored as the row's tag so that recycled rows skip findViewById.
		 */
		class ViewHold {
			TextView price_jd_data, price_jd_item;
		}
	}
}
