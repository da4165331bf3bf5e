/*
 * Shows the delivery choice for an order being edited and reports its cost to a host listener.
 * initJumpData reads the arguments that set the product type, scenario and search type, and the
 * type picks the model number used for the B2G setting lookup. Tapping the check icon or the info
 * row launches InvoicesDistrbutionActivity for a result. onActivityResult stores the returned
 * CommonInvoiceAllInfo, marks a choice as made and calls refreshViewShow, which rebuilds the
 * shared typeinfo and passes the price, a chosen flag and typeinfo to the
 * CommonDeliverinfoInterface.
 */
package cn.fenritor.android.commonly.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.commonly.activity.InvoicesDistrbutionActivity;
import cn.fenritor.android.commonly.entity.CommonDeliveryTypeInfo;
import cn.fenritor.android.commonly.entity.CommonInvoiceAllInfo;
import cn.fenritor.android.commonly.entity.Dlv;
import cn.fenritor.android.commonly.entity.b2gentity.AddressInfo;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.PropertiesUtil;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.flight.entity.commonentity.FlightBalletAddressInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightCounterInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightDepartmentInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightExpressInfo;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 配送方式片段
 */
public class CommonOrderEditDistributionInfoFragment extends BaseFragment implements View.OnClickListener{
	
	@ViewInject(R.id.commonordereditdistributioninfofragment_layout_titletv)
	TextView titletv;
	@ViewInject(R.id.commonordereditdistributioninfofragment_layout_titlecontent)
	TextView layout_titlecontent;
	@ViewInject(R.id.commonordereditdistributioninfofragment_layout_deliverinfo_lineral)
	LinearLayout deliverinfo_lineral;
	@ViewInject(R.id.commonordereditdistributioninfofragment_layout_checkimg)
	ImageView checkimg;
	
	@ViewInject(R.id.commonordereditdistributioninfofragment_layout_delivertvone)
	TextView delivertvone;
	@ViewInject(R.id.commonordereditdistributioninfofragment_layout_delivertvtwo)
	TextView delivertvtwo;
	@ViewInject(R.id.commonordereditdistributioninfofragment_layout_pricetv)
	TextView layout_pricetv;
	
	/**
	 * Request code for the delivery picker; onActivityResult handles only results that carry this
	 * code.
	 */
	private static final int REQUESTINVOICEINFOREQUEST = 103;
	private int type;
	private int scenarios;
	private String departcitycode;//出发城市
	private String arrivecitycode;//到达城市
	/**
	 * Model number derived from type in initJumpData (type 3 gives 9, type 9 gives 31) and passed
	 * to CommonlyLogic.getComsetCplxByModel for the B2G setting lookup; a type with no mapping
	 * keeps the previous value, 1 by default.
	 */
	public int xytravelinfomodel = 1;
	private boolean isorderedit = true;//是否订单编辑,默认是

	/**
	 * Delivery selection returned by the picker and sent back to it on the next launch; it is null
	 * until the first result, which is why refreshViewShow only reads it when ischoosedeliverinfo
	 * is true.
	 */
	private CommonInvoiceAllInfo cuttentallinfo;
	/**
	 * Set once a picker result arrives, and cleared when the check icon is tapped while it is set.
	 */
	private boolean ischoosedeliverinfo;
	private View allview;
	private CommonDeliverinfoInterface infointerface;

	/**
	 * A single instance that refreshViewShow refills and hands to the listener, so a listener that
	 * keeps the reference sees it change on later refreshes.
	 */
	private CommonDeliveryTypeInfo typeinfo = new CommonDeliveryTypeInfo();
	/**
	 * Defaults to 2; when arguments exist, initJumpData overwrites it with SEARCHTYPE or 2,
	 * replacing any value from a setSearchtype call made before the view was created.
	 */
	private int searchtype = 2;
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		allview = inflater.inflate(R.layout.commonordereditdistributioninfofragment_layout, container, false);
		// Binds the @ViewInject fields, which stay null until this runs, so the refresh methods
		// can't be used before onCreateView.
		x.view().inject(this, allview);
		return allview;
	}
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		// Arguments must be read before refreshViewShow, because it uses scenarios and type to
		// choose the title.
		initJumpData();
		refreshViewShow();
		checkimg.setOnClickListener(this);
		deliverinfo_lineral.setOnClickListener(this);
		String compid = SharedPreferencesUtils.get(PropertiesUtil.COMPID);
		// For B2G apps the section is hidden unless the setting for this model returns "1"; the
		// block below may then show it again.
		if ("B2G".equals(VeApplication.getAppTravelType())){//b2g公户配送数据
			String comsetCplxByModel = CommonlyLogic.getComsetCplxByModel(xytravelinfomodel);
			String isTgfp = CacheB2GData.getSetresponse().getIsTgfp(comsetCplxByModel);
			if (!"1".equals(isTgfp)){//公户不可以填写下面的配送 隐藏
				allview.setVisibility(View.GONE);
			}
			//抵扣搜索的订单编辑中默认显示为需要配送
			if ((type==0||type==9) && searchtype == 1 && isorderedit){
				if (!"SHDM".equals(compid) && !"whpw".equalsIgnoreCase(compid)) {
					allview.setVisibility(View.VISIBLE);
					layout_titlecontent.setText("需要");
					checkimg.setVisibility(View.INVISIBLE);
					if(infointerface!=null){
						infointerface.refreshJourneyPrice(0.0, false,null);
					}
				}
			}
		}

		//指定企业不显示配送
		if (type==2 && "LYBD".equals(compid)){
			allview.setVisibility(View.GONE);
		}
		super.onViewCreated(view, savedInstanceState);
	}

	public void setSearchtype(int searchtype) {
		this.searchtype = searchtype;
	}

	/**
	 * Must be set before onViewCreated for the listener to receive the first refresh.
	 */
	public void setCommonDeliverinfoInterface(CommonDeliverinfoInterface infointerface){
		this.infointerface=infointerface;
	}
	
	/**
	 * 刷新界面显示
	 */
	private void refreshViewShow() {
		// Scenarios 0, 1 and 2 each pick a title, and type 5 changes the scenario 1 title; any
		// other scenario leaves the layout's own text.
		if (scenarios == 0) {
			SetViewUtils.setView(titletv, "报销凭证");
		}else if (scenarios == 1) {
			if (type == 5) {
				SetViewUtils.setView(titletv, "签证配送");
			}else {
				SetViewUtils.setView(titletv, "快递发票");
			}
		}else if (scenarios == 2) {
			SetViewUtils.setView(titletv, "发票");
		}
		//判断是否选择邮寄配送方式
		if (ischoosedeliverinfo) {
			// Resets the shared typeinfo so fields from a previously chosen delivery mode, such as
			// a department number, don't carry into the new one.
			typeinfo.cleanData();
			
			Dlv currentdlv = cuttentallinfo.getCurrentdlv();
			SetViewUtils.setView(layout_titlecontent, currentdlv.getPsfsmc());
			deliverinfo_lineral.setVisibility(View.VISIBLE);
			checkimg.setImageResource(R.mipmap.table_on);
			String dtc = currentdlv.getPsfsbh();//配送方式编号
			String choosetime = cuttentallinfo.getChoosetime();//取票日期
			// Codes 51 and 52 use the chosen address plus the express info; the shown price and
			// postPrice come from the express fee, not from the delivery mode's own amount.
			if ("51".equals(dtc) || "52".equals(dtc)) {
				
				AddressInfo addressInfo = cuttentallinfo.getAddressInfo();
				SetViewUtils.setView(delivertvone, addressInfo.getAdd());
				// A null or empty name or phone becomes "" so the concatenation never shows
				// "null"; with name "A" and no phone the second line reads "A    ".
				String nm = TextUtils.isEmpty(addressInfo.getNm()) ? "" : addressInfo.getNm();
				String tel = TextUtils.isEmpty(addressInfo.getTel()) ? "" : addressInfo.getTel();
				FlightExpressInfo currentexpressinfo = cuttentallinfo.getCurrentexpressinfo();
				SetViewUtils.setView(delivertvtwo, nm+"    "+tel);
				SetViewUtils.setView(layout_pricetv, "¥"+currentexpressinfo.getKdf());
				layout_pricetv.setVisibility(View.VISIBLE);
				typeinfo.setDeliveryType(currentdlv.getPsfsbh());
				typeinfo.setDeliveryAddress(addressInfo.getAdd());
				typeinfo.setRecipient(addressInfo.getNm());
				typeinfo.setRecipPhone(addressInfo.getTel());

				typeinfo.setExpCompany(currentexpressinfo.getKdgsbh());
				typeinfo.setPostPrice(currentexpressinfo.getKdf());

				typeinfo.setProviceCode(addressInfo.getProviceCode());
				typeinfo.setCityCode(addressInfo.getCityCode());
				typeinfo.setAreaCode(addressInfo.getAreaCode());
				
			}else if ("21".equals(dtc)||"22".equals(dtc)) {
				// Codes 21 and 22 use the same address fields, but take the price from the
				// delivery mode's amount and also record the chosen date.
				AddressInfo addressInfo = cuttentallinfo.getAddressInfo();
				SetViewUtils.setView(delivertvone, addressInfo.getAdd());
				String nm = TextUtils.isEmpty(addressInfo.getNm()) ? "" : addressInfo.getNm();
				String tel = TextUtils.isEmpty(addressInfo.getTel()) ? "" : addressInfo.getTel();
				
				SetViewUtils.setView(delivertvtwo, nm+"    "+tel);
				layout_pricetv.setVisibility(View.GONE);

				typeinfo.setDeliveryType(currentdlv.getPsfsbh());
				typeinfo.setDeliveryAddress(addressInfo.getAdd());
				typeinfo.setRecipient(addressInfo.getNm());
				typeinfo.setRecipPhone(addressInfo.getTel());
				typeinfo.setPostPrice(currentdlv.getPsje());
				typeinfo.setDeliveryDate(choosetime);

				typeinfo.setProviceCode(addressInfo.getProviceCode());
				typeinfo.setCityCode(addressInfo.getCityCode());
				typeinfo.setAreaCode(addressInfo.getAreaCode());
				SetViewUtils.setView(layout_pricetv, "¥"+currentdlv.getPsje());
				layout_pricetv.setVisibility(View.VISIBLE);
			}else if ("31".equals(dtc)) {//部门取票
				// The department number and address from this info fill the dept and address
				// fields, and the chosen date is shown on the second line.
				FlightDepartmentInfo currentDepartmentInfo = cuttentallinfo.getCurrentDepartmentInfo();
				SetViewUtils.setView(delivertvone, currentDepartmentInfo.getBmdz());
				
				SetViewUtils.setView(delivertvtwo, choosetime);
				layout_pricetv.setVisibility(View.GONE);
				
				typeinfo.setPostPrice(currentdlv.getPsje());
				typeinfo.setDeliveryDate(choosetime);
				typeinfo.setDeliveryDept(currentDepartmentInfo.getBmbh());
				typeinfo.setDeliveryType(currentdlv.getPsfsbh());
				typeinfo.setDeliveryAddress(currentDepartmentInfo.getBmdz());
				SetViewUtils.setView(layout_pricetv, "¥"+currentdlv.getPsje());
				layout_pricetv.setVisibility(View.VISIBLE);
			}else if ("41".equals(dtc)) {
				//柜台自取
				FlightCounterInfo currentFlightCounter = cuttentallinfo.getCurrentFlightCounter();
				// Code 41 fills the same fields as code 31, taken from the counter info instead.
				SetViewUtils.setView(delivertvone, currentFlightCounter.getGtdz());
				
				SetViewUtils.setView(delivertvtwo, choosetime);
				layout_pricetv.setVisibility(View.GONE);
				
				typeinfo.setPostPrice(currentdlv.getPsje());
				typeinfo.setDeliveryDate(choosetime);
				typeinfo.setDeliveryDept(currentFlightCounter.getBmbh());
				typeinfo.setDeliveryType(currentdlv.getPsfsbh());
				typeinfo.setDeliveryAddress(currentFlightCounter.getGtdz());
				SetViewUtils.setView(layout_pricetv, "¥"+currentdlv.getPsje());
				layout_pricetv.setVisibility(View.VISIBLE);
			}else if ("32".equals(dtc)) {//上门自取
				FlightBalletAddressInfo currentflightBalletAddressInfo = cuttentallinfo.getCurrentflightBalletAddressInfo();
				SetViewUtils.setView(delivertvone, currentflightBalletAddressInfo.getZqdz());
				
				SetViewUtils.setView(delivertvtwo, choosetime);

				typeinfo.setDeliveryType(currentdlv.getPsfsbh());
				layout_pricetv.setVisibility(View.GONE);
				
				typeinfo.setPostPrice(currentdlv.getPsje());
				typeinfo.setDeliveryDate(choosetime);
				typeinfo.setDeliveryDept(currentflightBalletAddressInfo.getBmbh());
				typeinfo.setDeliveryAddress(currentflightBalletAddressInfo.getZqdz());
				SetViewUtils.setView(layout_pricetv, "¥"+currentdlv.getPsje());
				layout_pricetv.setVisibility(View.VISIBLE);
			}else {
				// Any other code hides the detail row and the price, and tells the listener zero
				// with no choice.
				deliverinfo_lineral.setVisibility(View.GONE);
				layout_pricetv.setVisibility(View.GONE);
				if(infointerface!=null){
					infointerface.refreshJourneyPrice(0.0,false,null);
				}
			}
			// Sent after every code branch, with whatever postPrice that branch stored in
			// typeinfo.
			if(infointerface!=null){
				infointerface.refreshJourneyPrice(typeinfo.getPostPrice(),true,typeinfo);
			}
		}else{
			// With no choice, the section reads 不需要, the icon shows unchecked and the listener is
			// told the delivery costs zero.
			deliverinfo_lineral.setVisibility(View.GONE);
			checkimg.setImageResource(R.mipmap.table_off);
			layout_pricetv.setVisibility(View.GONE);
			SetViewUtils.setView(layout_titlecontent, "不需要");
			if(infointerface!=null){
				infointerface.refreshJourneyPrice(0.0,false,null);
			}
		}
	}

	/**
	 * 获取传递过来的数据
	 */
	private void initJumpData() {
		// Without arguments, type, scenarios and searchtype keep their field values, so type stays
		// 0 and maps to model 1.
		Bundle bundle = getArguments();
		if (bundle != null) {
			// getInt returns 0 for a missing key, so a missing TYPE or SCENARIOS acts as 0.
			type = bundle.getInt("TYPE");
			scenarios = bundle.getInt("SCENARIOS");
			searchtype = bundle.getInt("SEARCHTYPE",2);
		}
		if ( type==0) {
			xytravelinfomodel = 1;
		}else if (type==1) {
			xytravelinfomodel = 3;
		}else if (type==2) {
			xytravelinfomodel = 2;
		}else if (type==3) {
			xytravelinfomodel = 9;
		}else if (type==4) {
			xytravelinfomodel = 10;
		}else if (type==5) {
			xytravelinfomodel = 11;
		}else if (type==6) {
			xytravelinfomodel = 12;
		}else if (type==7) {
			xytravelinfomodel = 24;
		}else if (type==8) {
			xytravelinfomodel = 23;
		}else if (type==9) {
			xytravelinfomodel = 31;
		}
	}
	
	/**
	 * 拿到需要的参数
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
			// Any result that carries data with this request code is taken, whatever resultCode
			// says; the returned info replaces the stored selection, and its invoice info is
			// copied into typeinfo before the view is rebuilt.
			if (data != null) {
				if (requestCode == REQUESTINVOICEINFOREQUEST) {
					cuttentallinfo = (CommonInvoiceAllInfo) data.getSerializableExtra("cuttentallinfo");
					ischoosedeliverinfo = true;
					typeinfo.setInvoiceinfo(cuttentallinfo.getInvoiceinfo());
					refreshViewShow();
				}
			}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * 单击监听
	 */
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		// The check icon toggles: with no choice yet it opens the picker, and with a choice it
		// drops it and refreshes, which reports zero to the listener.
		case R.id.commonordereditdistributioninfofragment_layout_checkimg:
			//配送方式选择
			//判断是否选择邮寄配送方式
			if (!ischoosedeliverinfo) {
				Intent intent = new Intent(getActivity(), InvoicesDistrbutionActivity.class);
				intent.putExtra("TYPE", type);
				intent.putExtra("SCENARIOS", scenarios);
				if (!TextUtils.isEmpty(departcitycode)) {
					intent.putExtra("DEPARTCITYCODE", departcitycode);
				}
				if (!TextUtils.isEmpty(arrivecitycode)) {
					intent.putExtra("ARRIVECITYCODE", arrivecitycode);
				}
				// Passes the current selection, null before the first result, so the picker can
				// start from it.
				intent.putExtra("cuttentallinfo", cuttentallinfo);
				intent.putExtra("SEARCHTYPE", searchtype);
				startActivityForResult(intent, REQUESTINVOICEINFOREQUEST);
			}else {
				ischoosedeliverinfo = false;
				refreshViewShow();
			}
			break;
		// Tapping the detail row always reopens the picker, whether or not a choice exists, with
		// the same extras the icon sends.
		case R.id.commonordereditdistributioninfofragment_layout_deliverinfo_lineral:
			Intent intent = new Intent(getActivity(), InvoicesDistrbutionActivity.class);
			intent.putExtra("TYPE", type);
			intent.putExtra("SCENARIOS", scenarios);
			intent.putExtra("cuttentallinfo", cuttentallinfo);
			if (!TextUtils.isEmpty(departcitycode)) {
				intent.putExtra("DEPARTCITYCODE", departcitycode);
			}
			if (!TextUtils.isEmpty(arrivecitycode)) {
				intent.putExtra("ARRIVECITYCODE", arrivecitycode);
			}
			intent.putExtra("SEARCHTYPE", searchtype);
			startActivityForResult(intent, REQUESTINVOICEINFOREQUEST);
			break;
		}
	}
	
	/**
	 * 设置出发城市
	 */
	public void setDepartCityCode(String departcitycode) {
		// Read only when the picker is launched; a null or empty value is not sent.
		this.departcitycode = departcitycode;
	}
	
	/**
	 * 设置到达城市
	 */
	public void setArriveCityCode(String arrivecitycode) {
		this.arrivecitycode = arrivecitycode;
	}

	/**
	 * 是否订单编辑
	 */
	public void setisOrderEdit(boolean isorderedit) {
		// Read only in onViewCreated, so a call after the view is created has no effect on the
		// display.
		this.isorderedit = isorderedit;
	}
	/**
	 * 获取需要的信息的回调接口
	 */
	public  interface CommonDeliverinfoInterface{
		/**
		 * Receives the delivery price, whether a delivery is chosen, and the filled typeinfo;
		 * states with no choice pass 0.0, false and null.
		 */
		public void refreshJourneyPrice(double totoalprice,boolean ischoosedistribution,CommonDeliveryTypeInfo typeinfo);
	}
	
}
