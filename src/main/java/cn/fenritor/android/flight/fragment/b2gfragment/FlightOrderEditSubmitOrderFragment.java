/*
 * Computes and shows the price breakdown for a one-way or round-trip flight order, then runs the
 * chain of checks and requests that places the order. Cached flight list and detail objects for
 * each leg are read in onCreateView. The host activity pushes passengers, insurance, delivery and
 * coupon data in through the refresh methods, and each of these recomputes the
 * FlightTicketDetailPrice objects and redraws the embedded bottom price bar. Tapping submit runs
 * OnclickdoSubmitOrder, then the base and passenger checks (which also build chulicontact),
 * optional whitelist and GP verification, B2G budget control, the repeat-order check, bookOrder
 * and finally toNextActivity, which clears the flight caches. initFlightStandPriceData needs the
 * cache objects from onCreateView, and every booking request needs chulicontact from a successful
 * checkPersonsInfo.
 */
package cn.fenritor.android.flight.fragment.b2gfragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.flightcache.CacheFlightB2CData;
import cn.fenritor.android.cache.flightcache.CacheFlightB2GData;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.entity.BookOrderTravelInfoIsCompleteResault;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.CommonBudgetControlinfo;
import cn.fenritor.android.commonly.entity.CommonDeliveryTypeInfo;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.PriceItem;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.b2gentity.CommonTravelInfo;
import cn.fenritor.android.commonly.entity.b2gentity.Reason;
import cn.fenritor.android.commonly.entity.commonentity.CommonInsuranceTypeInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.entity.commonentity.LinkInfo;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.fragment.CommonBottomPriceFragment;
import cn.fenritor.android.commonly.inter.CommonBudgetControlInter;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.request.CommonBudgetControlRequest;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.CheckColumn;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.flight.activity.FlightOrderDetailActivity;
import cn.fenritor.android.flight.activity.FlightTicketOrderEditActivity;
import cn.fenritor.android.flight.activity.PlaneOrderListActivity;
import cn.fenritor.android.flight.activity.PlaneRepeateOrderListActivity;
import cn.fenritor.android.flight.entity.FlightBookTicketContactInsuranceInfo;
import cn.fenritor.android.flight.entity.FlightGPassengerVerify;
import cn.fenritor.android.flight.entity.FlightRepeatOrderInfo;
import cn.fenritor.android.flight.entity.FlightRepeatOrderRequestModel;
import cn.fenritor.android.flight.entity.FlightRepeatOrderRequestPassengerModel;
import cn.fenritor.android.flight.entity.b2gentity.FilghtTicketListingInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightBookTicketContactInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightBookTicketContactTravelInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightBookTicketInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightBookTicketTravelInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightNormalOrderListInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightQueryStandPriceResponseInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketDetailResInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketOrderCache;
import cn.fenritor.android.flight.entity.b2gentity.FlightViolationInfo;
import cn.fenritor.android.flight.entity.b2gentity.ValidWhitePassenger;
import cn.fenritor.android.flight.entity.commonentity.FlightDialogNoticeInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightTicketDetailPrice;
import cn.fenritor.android.flight.inter.FlightNoticeDialogInterface;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.request.FlightGPVerifyRequest;
import cn.fenritor.android.flight.request.FlightRepeatOrderRequest;
import cn.fenritor.android.flight.request.b2grequest.FlightBookTicketRequest;
import cn.fenritor.android.flight.request.b2grequest.FlightTicketPatRequest;
import cn.fenritor.android.flight.request.b2grequest.FlightValidWhiteReuqest;
import cn.fenritor.android.flight.request.b2grequest.FlightVerificationTicketPriceRequest;
import cn.fenritor.android.flight.response.FlightBookControlResponse;
import cn.fenritor.android.flight.response.FlightBookTicketResponse;
import cn.fenritor.android.flight.response.FlightGPVerifyResponse;
import cn.fenritor.android.flight.response.FlightRepeatOrderResponse;
import cn.fenritor.android.flight.response.b2gresponse.FlightQueryStandPriceResponse;
import cn.fenritor.android.flight.response.b2gresponse.FlightValidWhiteResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.entity.MemberCentTicketListinfo;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.logic.YouhuiJineLogic;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.x;

/**
 * Every cast of getActivity() in this class assumes the host is FlightTicketOrderEditActivity and
 * reaches into its sibling fragments (writeHbareaFragment, serviceFragment, travelInfoFragment,
 * contactFragment, editYdxzFragment, passengerinfoFragment); any other host throws
 * ClassCastException.
 */
public class FlightOrderEditSubmitOrderFragment extends BaseFragment {

	/**
	 * Created with the fragment so refreshBootomPrice always has a target; onCreateView places it
	 * into the layout container.
	 */
	private CommonBottomPriceFragment bottompricefragment=new CommonBottomPriceFragment();
	/**
	 * Starts as an empty list, so a price refresh before refreshContactSize counts zero passengers
	 * instead of failing on null.
	 */
	private List<Contact> contactlist=new ArrayList<Contact>();
	private FlightTicketDetailResInfo gocachedetailres;
	/**
	 * Rows of the standard-price response whose flight number and cabin match the go leg; filled
	 * by initFlightStandPriceData.
	 */
	private ArrayList<FlightQueryStandPriceResponseInfo> gopfs;
	/**
	 * Same for the return leg; stays null unless the search travel type is 2, and
	 * refreshTalPriceShow tests this null to skip the return leg.
	 */
	private ArrayList<FlightQueryStandPriceResponseInfo> backpfs;
	private FlightTicketDetailResInfo backcachedetailres;
	private FilghtTicketListingInfo gocachelistinfo;
	private FilghtTicketListingInfo backcachelistinfo;
	/**
	 * The go leg's price object exists from the start; the return one below is created lazily in
	 * initFlightStandPriceData for round trips only.
	 */
	private FlightTicketDetailPrice goTicketDetailPrice=new FlightTicketDetailPrice();
	private FlightTicketDetailPrice backTicketDetailPrice;
	/**
	 * Insurance selections from refreshChooseInsuranceInfoList; entries of type 2 are listed and
	 * booked but left out of the price sum.
	 */
	private ArrayList<CommonInsuranceTypeInfo> insuranceinsos;
	/**
	 * Delivery fee set by refreshJourneyInfo; it is added once, to the go leg total only.
	 */
	private double journeyprice;
	/**
	 * Grand total: refreshTalPriceShow sets it before the coupon, and initPriceInfoListData then
	 * lowers it by the coupon discount, so the shown value and the budget amount are
	 * post-discount.
	 */
	private double talprice;
	private CommonDeliveryTypeInfo deliveryTypeInfo;
	/**
	 * True when the user chose delivery; getBookB2GTicketRequest then copies deliveryTypeInfo, and
	 * checkOrderBaseInfo rejects the order if that info is still null.
	 */
	private boolean hascheckedjourney;
	/**
	 * These three flags are overwritten from writeHbareaFragment in every onResume and enforced in
	 * checkPersonsInfo.
	 */
	public boolean isCanChooseAdult=true;
	public boolean isCanChooseChildren=true;
	public boolean isCanChooseBaby=true;
	private String contactname;
	private String contactphone;
	private String contactemail;
	private String gosessionid;
	private String backssessionid;
	private boolean doagaintravelstands;
	private int againtravelstandflag;
	private boolean notaddbackinsurance;//true 时返程保险金额为零
	public boolean standpricerequestfail;
	private FlightQueryStandPriceResponse pricestandresponse;
	private boolean hbIsWeiBei;
	private boolean againHbIsWeiBei;
	private List<FlightViolationInfo> againgoviolationList;
	private List<FlightViolationInfo> againbackviolationList;
	/**
	 * Set in onViewCreated when the control response's gpyz is "1"; it gates the GP verification
	 * request and the completeness check on passengers with isgwy set.
	 */
	private boolean isneedgpyz;
	/**
	 * Coupon data from refreshCentcouponsData, handed to YouhuiJineLogic on every price refresh.
	 */
	private ArrayList<MemberCentTicketListinfo> youhuiquandata;
	/**
	 * Passenger list actually booked; checkPersonsInfo rebuilds it (possibly reordered through
	 * getOneAdultandOneBabyList) once the early checks pass, and the budget, repeat-order, gkyd
	 * and booking steps all read it, so it is null before the first such run.
	 */
	private List<Contact> chulicontact;
	/**
	 * Copied in onResume; only "1" keeps the return leg's service fee, any other value zeroes it.
	 */
	public String serviceType;
	/**
	 * Stays 0 until onResume copies the limit, and checkOrderBaseInfo rejects any passenger list
	 * longer than it.
	 */
	private int maxpassengercount;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.flightordereditsubmitorderfragment, container,false);
		x.view().inject(this, view);
		LinearLayout layout=(LinearLayout) view.findViewById(R.id.flightordereditsubmitorderfragment_layout_view);
		FragmentManager fragmentManager=getActivity().getSupportFragmentManager();
		FragmentTransaction fragmentTransaction=fragmentManager.beginTransaction();
		// The bottom price fragment replaces the container's content; commit() runs later, so it
		// may not be attached yet when this method returns.
		fragmentTransaction.replace(R.id.flightordereditsubmitorderfragment_layout_view, bottompricefragment);
		fragmentTransaction.commit();
		bottompricefragment.setIsshowtotalfuzero(false);
		// The go leg entry must be present under this key; a missing entry leaves goOrderCache
		// null and the next line throws.
		FlightTicketOrderCache goOrderCache = CacheFlightCommonData.travelDataMap.get("GO_FLIGHT_DATA");
		gocachelistinfo  = goOrderCache.getCachelistinfo();
		gocachedetailres = goOrderCache.getCachedetailres();
		FlightTicketOrderCache backOrderCache = CacheFlightCommonData.travelDataMap.get("BACK_FLIGHT_DATA");
		// Return leg objects are loaded only for flighttravle_type 2; on one-way trips they stay
		// null, and later code guards on the same type check or on null.
		if(CacheFlightCommonData.flighttravle_type==2) {
			backcachelistinfo = backOrderCache.getCachelistinfo();
			backcachedetailres = backOrderCache.getCachedetailres();
		}
		return view;
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		FlightBookControlResponse controlResponse=CacheFlightCommonData.getControlResponse();
		// Reset on every view creation, so a null control response or any gpyz other than "1"
		// leaves GP verification off.
		isneedgpyz=false;
		if(controlResponse!=null){
			String gpyz = controlResponse.getGpyz();
			if("1".equals(gpyz)){
				isneedgpyz=true;
			}
		}
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onResume() {
		// Re-read from the sibling fragment each time this screen resumes, so limits changed there
		// take effect here before the next submit.
		serviceType=((FlightTicketOrderEditActivity)getActivity()).writeHbareaFragment.serviceType;
		maxpassengercount=((FlightTicketOrderEditActivity)getActivity()).writeHbareaFragment.maxPassengersCount;
		isCanChooseAdult=((FlightTicketOrderEditActivity)getActivity()).writeHbareaFragment.isCanChooseAdult;
		isCanChooseChildren=((FlightTicketOrderEditActivity)getActivity()).writeHbareaFragment.isCanChooseChildren;
		isCanChooseBaby=((FlightTicketOrderEditActivity)getActivity()).writeHbareaFragment.isCanChooseBaby;
		super.onResume();
	}

	public void refreshContactSize(List<Contact> contact) {
		// Stores the caller's list reference rather than a copy, so later edits to that list are
		// seen by the next price refresh or submit.
		contactlist=contact;
		againtravelstandflag=0;
		doagaintravelstands=false;
		refreshTalPriceShow();
	}

	/**
	 * Filters the response's jjjh rows down to the chosen flight and cabin for each leg, copies
	 * their prices into the leg price objects, and writes the adult fare back into the cached
	 * detail as xsj. A row is kept only if both hbh and cwdm match. For example, with go hbh "X1"
	 * and cabin "Y", only rows with hbh "X1" and cwdm "Y" go into gopfs, usually one per passenger
	 * type.
	 */
	public void initFlightStandPriceData(FlightQueryStandPriceResponse standPriceResponse) {
		List<FlightQueryStandPriceResponseInfo> jjjh = standPriceResponse.getJjjh();
		gopfs=new ArrayList<FlightQueryStandPriceResponseInfo>();
		// This uses getSearchTravle(), while onCreateView loaded backcachelistinfo using
		// flighttravle_type; both must be 2 for the dereferences below to find objects.
		if(CacheFlightCommonData.getSearchTravle()==2){
			backpfs=new ArrayList<FlightQueryStandPriceResponseInfo>();
		 	if(jjjh!=null&&!jjjh.isEmpty()){
		 		// Empty strings stand in when the cache value is empty, so the equals calls below
		 		// never run on null and simply fail to match.
		 		String backhbh = "";
		 		if(!TextUtils.isEmpty(backcachelistinfo.getHbh())) {
					backhbh=backcachelistinfo.getHbh();
				}
		 		String s="";
		 		if(!TextUtils.isEmpty(backcachedetailres.getCwdm())){
		 			s=backcachedetailres.getCwdm();
		 		}
		 		for (int i = 0; i < jjjh.size(); i++) {
		 			FlightQueryStandPriceResponseInfo flightQueryStandPriceResponseInfo = jjjh.get(i);
          		// Null rows in the response are skipped rather than ending the loop.
          		if(flightQueryStandPriceResponseInfo==null){
          			continue;
          		}
					if(CacheFlightCommonData.getSearchTravle()==2) {
						if(backhbh.equals(flightQueryStandPriceResponseInfo.getHbh())&&s.equals(flightQueryStandPriceResponseInfo.getCwdm())) {
							backpfs.add(flightQueryStandPriceResponseInfo);
						}
					}
		 		}
		 	}
		}
		String gohbh = "";
			if(!TextUtils.isEmpty(gocachelistinfo.getHbh())) {
				gohbh=gocachelistinfo.getHbh();
			}
		String go = "";
		if(!TextUtils.isEmpty(gocachedetailres.getCwdm())) {
			go=gocachedetailres.getCwdm();
		}
		if(jjjh!=null&&!jjjh.isEmpty()){
			for (int i = 0; i < jjjh.size(); i++) {
				FlightQueryStandPriceResponseInfo flightQueryStandPriceResponseInfo = jjjh.get(i);
          	if(flightQueryStandPriceResponseInfo==null){
          		continue;
          	}
				if(gohbh.equals(flightQueryStandPriceResponseInfo.getHbh())&&go.equals(flightQueryStandPriceResponseInfo.getCwdm())) {
	 			gopfs.add(flightQueryStandPriceResponseInfo);
				}
			 }
		}
		
		// Fills goTicketDetailPrice per passenger type, then stores the adult fare in the cached
		// detail so the flight views show the standard price.
		setGoAndBackDetailPrice(gopfs, goTicketDetailPrice);
	gocachedetailres.setXsj(goTicketDetailPrice.getTicketPriceAdult());
		if(backpfs!=null&&CacheFlightCommonData.getSearchTravle()==2){
			// The return price object is created once and reused, so on a later call only the
			// types present in backpfs are overwritten.
			if(backTicketDetailPrice==null) {
				backTicketDetailPrice = new FlightTicketDetailPrice();
			}
			setGoAndBackDetailPrice(backpfs, backTicketDetailPrice);
			// Unless serviceType is "1", the return leg's service fees are zeroed so the fee is
			// charged on the go leg only.
			if(!"1".equals(serviceType)){
				backTicketDetailPrice.setServicePrice(0);
				backTicketDetailPrice.setChildrenServicePrice(0);
				backTicketDetailPrice.setBabyServicePrice(0);
			}
			backcachedetailres.setXsj(backTicketDetailPrice.getTicketPriceAdult());
		}
		// Totals are refreshed first, then writeHbareaFragment redraws its flight rows because xsj
		// has just changed.
		refreshTalPriceShow();
		((FlightTicketOrderEditActivity)getActivity()).writeHbareaFragment.refreshHbLinerViewShow();
	}

	/**
	 * Recomputes every price field of both legs from the current passengers, insurance and
	 * delivery fee, updates the service-fee view, sets talprice and redraws the bottom bar. All
	 * money math goes through Arith rather than plain double operators.
	 */
	public void refreshTalPriceShow() {
		// Indexes 0, 1 and 2 are used as adult, child and infant counts, as the setters below
		// show.
		int[] cklxCount = FlightCommonLogic.getCklxCount((ArrayList<Contact>)contactlist);
		goTicketDetailPrice.setAdultCount(cklxCount[0]);
		goTicketDetailPrice.setChildrenCount(cklxCount[1]);
		goTicketDetailPrice.setBadyCount(cklxCount[2]);
		double insurancepricetal=0;
		int[] insurancecklxsz=new int[3];
		// Sums the per-person price of each paid product as bxjg times insurancechooseCount; type
		// 2 is skipped and a bxjg that fails to parse drops only that product. Example: products
		// at 20 × 1 and 30 × 2 give 80.
		if(insuranceinsos!=null&&!insuranceinsos.isEmpty()){
			for (int i = 0; i < insuranceinsos.size(); i++) {
				CommonInsuranceTypeInfo commonInsuranceTypeInfo = insuranceinsos.get(i);
				boolean haszengsongbaoxian=false;
				int type = commonInsuranceTypeInfo.getType();
				if(type==2) {
					haszengsongbaoxian=true;
				}
				if(!haszengsongbaoxian){
						try {
							double xsj = Double.valueOf(commonInsuranceTypeInfo.getBxjg());
							int insurancechooseCount = commonInsuranceTypeInfo.getInsurancechooseCount();
							double mul = Arith.mul(xsj, insurancechooseCount);
							insurancepricetal=Arith.add(mul, insurancepricetal);
						} catch (Exception e) {
						}
				}
			}
			// Insured-passenger counts come from the first product's contact list only, so every
			// product is treated as covering the same passengers.
			CommonInsuranceTypeInfo commonInsuranceTypeInfo = insuranceinsos.get(0);
				List<Contact> contactList = commonInsuranceTypeInfo.getContactList();
				 insurancecklxsz = FlightCommonLogic.getCklxCount((ArrayList<Contact>)contactList);
		}
		// The summed per-person insurance price is used for all three passenger types and is
		// multiplied by the insured counts below. Example: 80 per person with 2 adults and 1 child
		// insured gives 240.
		goTicketDetailPrice.setInsurancePriceAdult(insurancepricetal);
		goTicketDetailPrice.setInsurancePriceBaby(insurancepricetal);
		goTicketDetailPrice.setInsurancePriceChildren(insurancepricetal);
		goTicketDetailPrice.setInsurancePriceAdultCount(insurancecklxsz[0]);
		goTicketDetailPrice.setInsurancePriceChildrenCount(insurancecklxsz[1]);
		goTicketDetailPrice.setInsurancePriceBabyCount(insurancecklxsz[2]);
		goTicketDetailPrice.setJourneyPrice(journeyprice);

		// The per-person jlje amount goes into FandianPriceTal for display, but it is not part of
		// gotalprice.
		goTicketDetailPrice.setFandianPriceAdult(gocachedetailres.getJlje());
		goTicketDetailPrice.setFandianPriceChildren(gocachedetailres.getJlje());
		goTicketDetailPrice.setFandianPriceBaby(gocachedetailres.getJlje());
		
		// Fare total by type. Example: adult 500 × 2 plus child 250 × 1 plus no infants gives
		// 1250.
		double goPriceAdult = Arith.mul(goTicketDetailPrice.getTicketPriceAdult(), goTicketDetailPrice.getAdultCount());
		double goPriceChildren = Arith.mul(goTicketDetailPrice.getTicketPriceChildren(), goTicketDetailPrice.getChildrenCount());
		double goPriceBaby = Arith.mul(goTicketDetailPrice.getTicketPriceBady(), goTicketDetailPrice.getBadyCount());
		double tatalgoprice = Arith.add(goPriceAdult, Arith.add(goPriceChildren, goPriceBaby));
		
		// Per type, the Bulider and Fuel amounts (the 机建 and 燃油 lines of the breakdown) are each
		// multiplied by that type's count and then added.
		double goBuliderAdultandgoFuelAdult = Arith.add(Arith.mul(goTicketDetailPrice.getFlightAdultBulider(), goTicketDetailPrice.getAdultCount()), Arith.mul(goTicketDetailPrice.getFlightAdultFuel(), goTicketDetailPrice.getAdultCount()));
		double goBuliderAdultandgoFuelChildren = Arith.add(Arith.mul(goTicketDetailPrice.getFlightChildrenBulider(), goTicketDetailPrice.getChildrenCount()), Arith.mul(goTicketDetailPrice.getFlightChildrenFuel(), goTicketDetailPrice.getChildrenCount()));
		double goBuliderAdultandgoFuelBaby = Arith.add(Arith.mul(goTicketDetailPrice.getFlightBadyBulider(), goTicketDetailPrice.getBadyCount()), Arith.mul(goTicketDetailPrice.getFlightBadyFuel(), goTicketDetailPrice.getBadyCount()));
		double tatalBuliderAdultandgoFuel = Arith.add(goBuliderAdultandgoFuelAdult, Arith.add(goBuliderAdultandgoFuelChildren, goBuliderAdultandgoFuelBaby));
		
		double goFandianAdult = Arith.mul(goTicketDetailPrice.getFandianPriceAdult(), goTicketDetailPrice.getAdultCount());
		double goFandianChildren = Arith.mul(goTicketDetailPrice.getFandianPriceChildren(), goTicketDetailPrice.getChildrenCount());
		double goFandianbaby = Arith.mul(goTicketDetailPrice.getFandianPriceBaby(), goTicketDetailPrice.getBadyCount());
		double gotalFandian = Arith.add(goFandianAdult, Arith.add(goFandianChildren, goFandianbaby));
		// Service fee per type times count; for the go leg this is never zeroed by serviceType.
		double goadultservice = Arith.mul(goTicketDetailPrice.getServicePrice(), goTicketDetailPrice.getAdultCount());
		double gochildrenservice = Arith.mul(goTicketDetailPrice.getChildrenServicePrice(), goTicketDetailPrice.getChildrenCount());
		double gobabyservice = Arith.mul(goTicketDetailPrice.getBabyServicePrice(), goTicketDetailPrice.getBadyCount());
		double goServiceAdult = Arith.add(goadultservice,Arith.add(gochildrenservice,gobabyservice));
		
		double adultinsurance = Arith.mul(goTicketDetailPrice.getInsurancePriceAdult(), goTicketDetailPrice.getInsurancePriceAdultCount());
		double childreninsurance = Arith.mul(goTicketDetailPrice.getInsurancePriceChildren(), goTicketDetailPrice.getInsurancePriceChildrenCount());
		double babyinsurance = Arith.mul(goTicketDetailPrice.getInsurancePriceBaby(), goTicketDetailPrice.getInsurancePriceBabyCount());
		double insurancetal = Arith.add(adultinsurance, Arith.add(childreninsurance, babyinsurance));
		
		goTicketDetailPrice.setTicketPriceTal(tatalgoprice);
		goTicketDetailPrice.setFlightBadyBuliderAndFuelTal(tatalBuliderAdultandgoFuel);
		goTicketDetailPrice.setInsurancePriceTal(insurancetal);
		goTicketDetailPrice.setServicePriceTal(goServiceAdult);
		goTicketDetailPrice.setJourneyPrice(journeyprice);
		
		goTicketDetailPrice.setFandianPriceTal(gotalFandian);
		// Go total = fares + Bulider/Fuel + insurance + service fee + delivery fee. With 1250,
		// 300, 240, 60 and 20 this gives 1870.
		double gotalprice = Arith.add(tatalgoprice, Arith.add(tatalBuliderAdultandgoFuel, Arith.add(insurancetal, Arith.add(goServiceAdult, journeyprice))));
		double backtalprice=0.0;
		double backServiceAdult=0.0;
		// The return leg is priced only after initFlightStandPriceData has run for a round trip;
		// otherwise backtalprice and backServiceAdult stay 0.
		if(backpfs!=null&&CacheFlightCommonData.getSearchTravle()==2&&backTicketDetailPrice!=null){
			backTicketDetailPrice.setAdultCount(cklxCount[0]);
			backTicketDetailPrice.setChildrenCount(cklxCount[1]);
			backTicketDetailPrice.setBadyCount(cklxCount[2]);
			backTicketDetailPrice.setFandianPriceAdult(backcachedetailres.getJlje());
			backTicketDetailPrice.setFandianPriceChildren(backcachedetailres.getJlje());
			backTicketDetailPrice.setFandianPriceBaby(backcachedetailres.getJlje());
			backTicketDetailPrice.setInsurancePriceAdultCount(insurancecklxsz[0]);
			backTicketDetailPrice.setInsurancePriceChildrenCount(insurancecklxsz[1]);
			backTicketDetailPrice.setInsurancePriceBabyCount(insurancecklxsz[2]);
			// When notaddbackinsurance is set, the return leg's per-person insurance is zeroed,
			// and its insurance total is forced to 0 again below.
			if(notaddbackinsurance) {
				backTicketDetailPrice.setInsurancePriceAdult(0.0);
				backTicketDetailPrice.setInsurancePriceChildren(0.0);
				backTicketDetailPrice.setInsurancePriceBaby(0.0);
			}else{
				backTicketDetailPrice.setInsurancePriceAdult(insurancepricetal);
				backTicketDetailPrice.setInsurancePriceChildren(insurancepricetal);
				backTicketDetailPrice.setInsurancePriceBaby(insurancepricetal);
			}
			double backPriceAdult = Arith.mul(backTicketDetailPrice.getTicketPriceAdult(), backTicketDetailPrice.getAdultCount());
			double backPriceChildren = Arith.mul(backTicketDetailPrice.getTicketPriceChildren(), backTicketDetailPrice.getChildrenCount());
			double backPriceBaby = Arith.mul(backTicketDetailPrice.getTicketPriceBady(), backTicketDetailPrice.getBadyCount());
			double backPricceTal = Arith.add(backPriceAdult, Arith.add(backPriceChildren, backPriceBaby));
			
			double backBuliderAdultAdbackFuelAdult = Arith.add(Arith.mul(backTicketDetailPrice.getFlightAdultBulider(), backTicketDetailPrice.getAdultCount()), Arith.mul(backTicketDetailPrice.getFlightAdultFuel(), backTicketDetailPrice.getAdultCount()));
			double backBuliderAdultAdbackFuelChildren = Arith.add(Arith.mul(backTicketDetailPrice.getFlightChildrenBulider(), backTicketDetailPrice.getChildrenCount()), Arith.mul(backTicketDetailPrice.getFlightChildrenFuel(), backTicketDetailPrice.getChildrenCount()));
			double backBuliderAdultAdbackFuelBaby = Arith.add(Arith.mul(backTicketDetailPrice.getFlightBadyBulider(), backTicketDetailPrice.getBadyCount()), Arith.mul(backTicketDetailPrice.getFlightBadyFuel(), backTicketDetailPrice.getBadyCount()));
			double backBuliderAdultAdbackFuelTal = Arith.add(Arith.add(backBuliderAdultAdbackFuelAdult, backBuliderAdultAdbackFuelChildren), backBuliderAdultAdbackFuelBaby);
			
			double backFandianAdult = Arith.mul(backTicketDetailPrice.getFandianPriceAdult(), backTicketDetailPrice.getAdultCount());
			double backFandianChildren = Arith.mul(backTicketDetailPrice.getFandianPriceChildren(), backTicketDetailPrice.getChildrenCount());
			double backFandianbaby = Arith.mul(backTicketDetailPrice.getFandianPriceBaby(), backTicketDetailPrice.getBadyCount());
			double backtalFandian = Arith.add(backFandianAdult, Arith.add(backFandianChildren, backFandianbaby));
			
			// Return service fees count only when serviceType is "1"; otherwise the total is 0
			// whatever the passenger count.
			if("1".equals(serviceType)){
				double backadultservice = Arith.mul(backTicketDetailPrice.getServicePrice(), backTicketDetailPrice.getAdultCount());
				double backchildrenservice = Arith.mul(backTicketDetailPrice.getChildrenServicePrice(), backTicketDetailPrice.getChildrenCount());
				double backbabyservice = Arith.mul(backTicketDetailPrice.getBabyServicePrice(), backTicketDetailPrice.getBadyCount());
				 backServiceAdult = Arith.add(backadultservice, Arith.add(backchildrenservice, backbabyservice));
			}else{
				backServiceAdult = Arith.mul(0.0, contactlist.size());
			}
			
			double backadultinsurance = Arith.mul(backTicketDetailPrice.getInsurancePriceAdult(), backTicketDetailPrice.getInsurancePriceAdultCount());
			double backchildreninsurance = Arith.mul(backTicketDetailPrice.getInsurancePriceChildren(), backTicketDetailPrice.getInsurancePriceChildrenCount());
			double backbabyinsurance = Arith.mul(backTicketDetailPrice.getInsurancePriceBaby(), backTicketDetailPrice.getInsurancePriceBabyCount());
			double backinsurancetal = Arith.add(backadultinsurance, Arith.add(backchildreninsurance, backbabyinsurance));
			if(notaddbackinsurance){
				backinsurancetal=0.0;
			}
			backTicketDetailPrice.setTicketPriceTal(backPricceTal);
			backTicketDetailPrice.setFlightBadyBuliderAndFuelTal(backBuliderAdultAdbackFuelTal);
			backTicketDetailPrice.setInsurancePriceTal(backinsurancetal);
			backTicketDetailPrice.setServicePriceTal(backServiceAdult);
			backTicketDetailPrice.setFandianPriceTal(backtalFandian);
			// Return total = fares + Bulider/Fuel + service + insurance; the delivery fee and the
			// jlje amounts are not included.
			backtalprice=Arith.add(backPricceTal, Arith.add(backBuliderAdultAdbackFuelTal, Arith.add(backServiceAdult, backinsurancetal)));
		}
		// Combined service fee of both legs, shown in the service view on round trips.
		double servicetal = Arith.add(goServiceAdult, backServiceAdult);
		
		// One-way shows only the go leg's fee; the service view is hidden whenever the shown sum
		// is exactly 0.
		if(CacheFlightCommonData.flighttravle_type==1){
			((FlightTicketOrderEditActivity)getActivity()).serviceFragment.refreshServiceInfoViewShow("¥"+FormatUtils.formatPrice(goServiceAdult), "");
			((FlightTicketOrderEditActivity)getActivity()).serviceFragment.setviewisshow(goServiceAdult==0?false:true);
		}else{
			((FlightTicketOrderEditActivity)getActivity()).serviceFragment.refreshServiceInfoViewShow("¥"+FormatUtils.formatPrice(servicetal), "");
			((FlightTicketOrderEditActivity)getActivity()).serviceFragment.setviewisshow(servicetal==0?false:true);
		}
		
		// talprice is set before the coupon discount; refreshBootomPrice then reduces it, so it
		// must be assigned before that call.
		talprice=Arith.add(gotalprice, backtalprice);
		
		refreshBootomPrice();
	}

	/**
	 * Rebuilds the bottom bar each time: one submit button, the breakdown rows, and the total
	 * price text.
	 */
	private void refreshBootomPrice() {

		final BottomPriceInfo priceInfo = new BottomPriceInfo();
		
				ArrayList<GroupButton.ButtonConfig> buttons=new ArrayList<GroupButton.ButtonConfig>();
				GroupButton.ButtonConfig config=new GroupButton.ButtonConfig ();
				// The button title 提交订单 ("submit order") is also the key the click listener below
				// compares against, so the two strings must stay equal.
				config.setTitle("提交订单");
				buttons.add(config);
				priceInfo.setOscl(new GroupButton.OnItemsClickListener() {
					@Override
					public void onClick(View v, GroupButton.ButtonConfig config) {
						if("提交订单".equals(config.getTitle())){
							OnclickdoSubmitOrder();
						}
					}
				});
				priceInfo.setButtons(buttons);
				priceInfo.setIsviewheightmatch_parent(true);
		
		ArrayList<PriceInfo> dataList=new ArrayList<PriceInfo>();
		// This must run before talprice is formatted, because it subtracts the coupon discount
		// from talprice as a side effect.
		initPriceInfoListData(dataList);
		priceInfo.setPrice(FormatUtils.formatPrice(talprice));
		bottompricefragment.refreshBootomPriceViewShow(priceInfo);
		bottompricefragment.refreshPriceData(dataList);
		// Lets the bottom fragment open a price-detail dialog built from the data list passed just
		// above.
		bottompricefragment.setUserPriceInfoDialog(true);
		
	}

	/**
	 * Fills dataList in a fixed order: go fare row, return fare row, service-fee rows, insurance
	 * row, delivery row, coupon row. It reads the totals stored by refreshTalPriceShow and, as a
	 * side effect, lowers talprice by the coupon discount, flooring it at 0.
	 */
	private void initPriceInfoListData(ArrayList<PriceInfo> dataList) {
		
		PriceInfo danjiageprice=new PriceInfo();
		// Label 去程 (outbound) on round trips and 单程 (one way) otherwise, each followed by a note
		// that Bulider and Fuel are included.
		if(CacheFlightCommonData.flighttravle_type==2){
			danjiageprice.setName("去程"+"(包含机建/燃油)");
		}else{
			danjiageprice.setName("单程"+"(包含机建/燃油)");
		}
		double goticketPriceTal = goTicketDetailPrice.getTicketPriceTal();
		double flightBadyBuliderAndFuelTal = goTicketDetailPrice.getFlightBadyBuliderAndFuelTal();
		double goticketpriceallTal=Arith.add(goticketPriceTal, flightBadyBuliderAndFuelTal);
		double backticketpricetTal=0;
		if(CacheFlightCommonData.flighttravle_type==2&&backTicketDetailPrice!=null){
			 double ticketPriceTal = backTicketDetailPrice.getTicketPriceTal();
			 double flightBadyBuliderAndFuelTal2 = backTicketDetailPrice.getFlightBadyBuliderAndFuelTal();
			 backticketpricetTal=Arith.add(ticketPriceTal, flightBadyBuliderAndFuelTal2);
		}
		// Row total = fare total + Bulider/Fuel total. Example: 1250 + 300 gives 1550.
		danjiageprice.setTotoalPrice(goticketpriceallTal);
		ArrayList<PriceItem> gopricejh=new ArrayList<PriceItem>();
		int goadultCount = goTicketDetailPrice.getAdultCount();
		// Detail lines are added only for passenger types that are present, and addPriceItem
		// further drops lines whose unit price is zero.
		if(goadultCount!=0){
			double ticketPriceAdult = goTicketDetailPrice.getTicketPriceAdult();
			double FlightAdultBulider = goTicketDetailPrice.getFlightAdultBulider();
			double FlightAdultFuel = goTicketDetailPrice.getFlightAdultFuel();
			addPriceItem(gopricejh, goadultCount, "成人",FormatUtils.formatPrice(ticketPriceAdult));
			addPriceItem(gopricejh, goadultCount, "机建",FormatUtils.formatPrice(FlightAdultBulider));
			addPriceItem(gopricejh, goadultCount, "燃油",FormatUtils.formatPrice(FlightAdultFuel));
		}
		int gochildrenCount = goTicketDetailPrice.getChildrenCount();
		if(gochildrenCount!=0){
			double ticketPriceChildren = goTicketDetailPrice.getTicketPriceChildren();
			double FlightChildrenBulider = goTicketDetailPrice.getFlightChildrenBulider();
			double FlightChildrenFuel = goTicketDetailPrice.getFlightChildrenFuel();
			addPriceItem(gopricejh, gochildrenCount, "儿童",FormatUtils.formatPrice(ticketPriceChildren));
			addPriceItem(gopricejh, gochildrenCount, "机建",FormatUtils.formatPrice(FlightChildrenBulider));
			addPriceItem(gopricejh, gochildrenCount, "燃油",FormatUtils.formatPrice(FlightChildrenFuel));
		}
		int gobadyCount = goTicketDetailPrice.getBadyCount();
		if(gobadyCount!=0){
			double ticketpricebaby = goTicketDetailPrice.getTicketPriceBady();
			double FlightBadyBulider = goTicketDetailPrice.getFlightBadyBulider();
			double FlightBadyFuel = goTicketDetailPrice.getFlightBadyFuel();
			addPriceItem(gopricejh, gobadyCount, "婴儿",FormatUtils.formatPrice(ticketpricebaby));
			addPriceItem(gopricejh, gobadyCount, "机建",FormatUtils.formatPrice(FlightBadyBulider));
			addPriceItem(gopricejh, gobadyCount, "燃油",FormatUtils.formatPrice(FlightBadyFuel));
		}
		danjiageprice.setFjjh(gopricejh);
		dataList.add(danjiageprice);
		
		// The return row (回程) is added only on round trips that already have a return price
		// object.
		if(CacheFlightCommonData.flighttravle_type==2&&backTicketDetailPrice!=null){
			PriceInfo backjiageprice=new PriceInfo();
			backjiageprice.setName("回程"+"(包含机建/燃油)");
			backjiageprice.setTotoalPrice(backticketpricetTal);
			ArrayList<PriceItem> backpricejh=new ArrayList<PriceItem>();
			int backadultCount=backTicketDetailPrice.getAdultCount();
			if(backadultCount!=0){
				double ticketPriceAdult =backTicketDetailPrice.getTicketPriceAdult();
				double FlightAdultBulider = backTicketDetailPrice.getFlightAdultBulider();
				double FlightAdultFuel = backTicketDetailPrice.getFlightAdultFuel();
				addPriceItem(backpricejh, backadultCount, "成人",FormatUtils.formatPrice(ticketPriceAdult));
				addPriceItem(backpricejh, backadultCount, "机建",FormatUtils.formatPrice(FlightAdultBulider));
				addPriceItem(backpricejh, backadultCount, "燃油",FormatUtils.formatPrice(FlightAdultFuel));
			}
			int backchildrenCount = backTicketDetailPrice.getChildrenCount();
			if(backchildrenCount!=0){
				 double ticketPriceChildren = backTicketDetailPrice.getTicketPriceChildren();
				 double FlightChildrenBulider = backTicketDetailPrice.getFlightChildrenBulider();
				 double FlightChildrenFuel = backTicketDetailPrice.getFlightChildrenFuel();
				addPriceItem(backpricejh, backchildrenCount, "儿童",FormatUtils.formatPrice(ticketPriceChildren));
				addPriceItem(backpricejh, backchildrenCount, "机建",FormatUtils.formatPrice(FlightChildrenBulider));
				addPriceItem(backpricejh, backchildrenCount, "燃油",FormatUtils.formatPrice(FlightChildrenFuel));
			}
			int backbadyCount = backTicketDetailPrice.getBadyCount();
			if(backbadyCount!=0){
				 double ticketpricebaby = backTicketDetailPrice.getTicketPriceBady();
				 double FlightBadyBulider = backTicketDetailPrice.getFlightBadyBulider();
				 double FlightBadyFuel =backTicketDetailPrice.getFlightBadyFuel();
				addPriceItem(backpricejh, gobadyCount, "婴儿",FormatUtils.formatPrice(ticketpricebaby));
				addPriceItem(backpricejh, gobadyCount, "机建",FormatUtils.formatPrice(FlightBadyBulider));
				addPriceItem(backpricejh, gobadyCount, "燃油",FormatUtils.formatPrice(FlightBadyFuel));
			}
			backjiageprice.setFjjh(backpricejh);
			dataList.add(backjiageprice);
		}
		
		// The ticket coupon is computed with kind "1" over both legs' fare totals; dispatchItems
		// gathers the coupon detail lines for the ticket and insurance coupons.
		double tickettotal=Arith.add(goticketpriceallTal, backticketpricetTal);
		ArrayList<PriceItem> dispatchItems = new ArrayList<PriceItem>();
		double cpyouhuijine = YouhuiJineLogic.getInstance().getYouhuijine(youhuiquandata,tickettotal,"1",dispatchItems);
		// Total of the go leg's counts, used only in the service-row labels.
		int passengercount=goTicketDetailPrice.getAdultCount()+goTicketDetailPrice.getChildrenCount()+goTicketDetailPrice.getBadyCount();
		double servicetalprice=0.0;
			servicetalprice=	Arith.add(goTicketDetailPrice.getServicePriceTal(),servicetalprice);
		if(CacheFlightCommonData.flighttravle_type==2&&backTicketDetailPrice!=null){
				servicetalprice=Arith.add(backTicketDetailPrice.getServicePriceTal(),servicetalprice);
		}
		// Service rows appear only when the combined service total is positive, and each leg gets
		// its own row only when its own total is positive.
		if(servicetalprice>0){
			if(goTicketDetailPrice.getServicePriceTal()>0){
				PriceInfo gofwfpriceinfo=new PriceInfo();
				if(CacheFlightCommonData.flighttravle_type==2){
					gofwfpriceinfo.setName("去程服务费("+passengercount+")人");
				}else{
					gofwfpriceinfo.setName("单程服务费("+passengercount+")人");
				}
				gofwfpriceinfo.setTotoalPrice(goTicketDetailPrice.getServicePriceTal());
				ArrayList<PriceItem> gofwffjjh=new ArrayList<PriceItem>();
				// A service detail line needs both passengers of that type and a non-zero
				// per-person fee.
				if(goadultCount!=0&&goTicketDetailPrice.getServicePrice()!=0){
					addPriceItem(gofwffjjh, goadultCount, "成人服务费",FormatUtils.formatPrice(goTicketDetailPrice.getServicePrice()));
					}
				if(gochildrenCount!=0&&goTicketDetailPrice.getChildrenServicePrice()!=0){
					addPriceItem(gofwffjjh, gochildrenCount, "儿童服务费",FormatUtils.formatPrice(goTicketDetailPrice.getChildrenServicePrice()));}
				if(gobadyCount!=0&&goTicketDetailPrice.getBabyServicePrice()!=0){
					addPriceItem(gofwffjjh, gobadyCount, "婴儿服务费",FormatUtils.formatPrice(goTicketDetailPrice.getBabyServicePrice()));}
				gofwfpriceinfo.setFjjh(gofwffjjh);
				dataList.add(gofwfpriceinfo);
			}
			if(CacheFlightCommonData.flighttravle_type==2&&backTicketDetailPrice!=null&&backTicketDetailPrice.getServicePriceTal()>0){
				
				PriceInfo backfwfpriceinfo=new PriceInfo();
					backfwfpriceinfo.setName("回程服务费("+passengercount+")人");
				backfwfpriceinfo.setTotoalPrice(backTicketDetailPrice.getServicePriceTal());
				ArrayList<PriceItem> backfwffjjh=new ArrayList<PriceItem>();
				int backadultCount = backTicketDetailPrice.getAdultCount();
				if(backadultCount!=0&&backTicketDetailPrice.getServicePrice()!=0){
					addPriceItem(backfwffjjh, backadultCount, "成人服务费",FormatUtils.formatPrice(backTicketDetailPrice.getServicePrice()));}
				int backchildrenCount = backTicketDetailPrice.getChildrenCount();
				if(backchildrenCount!=0&&backTicketDetailPrice.getChildrenServicePrice()!=0){
					addPriceItem(backfwffjjh, backchildrenCount, "儿童服务费",FormatUtils.formatPrice(backTicketDetailPrice.getChildrenServicePrice()));}
				int backbadyCount = backTicketDetailPrice.getBadyCount();
				if(backbadyCount!=0&&backTicketDetailPrice.getBabyServicePrice()!=0){
					addPriceItem(backfwffjjh, backbadyCount, "婴儿服务费",FormatUtils.formatPrice(backTicketDetailPrice.getBabyServicePrice()));}
				backfwfpriceinfo.setFjjh(backfwffjjh);
				dataList.add(backfwfpriceinfo);
			}
		}
		// The insurance total counts the return leg unless notaddbackinsurance is set.
		double insurancetal=0.0;
		insurancetal = Arith.add(goTicketDetailPrice.getInsurancePriceTal(), insurancetal);
		if(CacheFlightCommonData.flighttravle_type==2&&backTicketDetailPrice!=null&&!notaddbackinsurance){
			insurancetal = Arith.add(backTicketDetailPrice.getInsurancePriceTal(), insurancetal);
		}
		double bxyouhuijine=0.0;
		// An insurance row is shown even at a zero total when gift insurance was chosen, and only
		// then is the insurance coupon (kind "2") computed.
		boolean booleanHasZsBx = FlightCommonLogic.booleanHasZsBx(insuranceinsos);
		if(insurancetal>0||booleanHasZsBx){
			
			PriceInfo bxpriceinfo=new PriceInfo();
			bxpriceinfo.setName("保险");
			bxpriceinfo.setTotoalPrice(insurancetal);
			ArrayList<PriceItem> bxxiPriceitemInfos = getBxxiPriceitemInfos();
			bxpriceinfo.setFjjh(bxxiPriceitemInfos);
			dataList.add(bxpriceinfo);
			bxyouhuijine = YouhuiJineLogic.getInstance().getYouhuijine(youhuiquandata,insurancetal,"2",dispatchItems);
		}
		double journeyPrice = goTicketDetailPrice.getJourneyPrice();
		// The delivery row appears only when the fee is non-zero.
		if(journeyPrice!=0){
			PriceInfo journeyprice=new PriceInfo();
			journeyprice.setName("配送费");
			journeyprice.setTotoalPrice(journeyPrice);
			dataList.add(journeyprice);
		}
		// Both discounts are shown as one negative coupon row whose details are the dispatchItems
		// collected above.
		double add1 = Arith.add(cpyouhuijine, bxyouhuijine);
		if(add1!=0){
			PriceInfo priceInfo = new PriceInfo();
			priceInfo.setName("优惠券");
			priceInfo.setTotoalPrice(-add1);
			priceInfo.setFjjh(dispatchItems);
			dataList.add(priceInfo);
		}
		// Discount is subtracted with a floor of 0. Example: talprice 1870 and discount 50 give
		// 1820, while a discount of 2000 gives 0. talprice is rebuilt from scratch in
		// refreshTalPriceShow before each call, so the discount never stacks.
		if(add1>0){
			double sub = Arith.sub(talprice, add1);
			if(sub>0){
				talprice=sub;
			}else{
				talprice=0.0;
			}
		}
	}
	/**
	 * Adds one detail line of type 1 with the count and the formatted unit price. The line is
	 * dropped when the price parses to exactly 0 and kept when it does not parse, so a price of
	 * "0" is dropped, while "500" or any non-numeric text is kept.
	 */
	private void addPriceItem(ArrayList<PriceItem> pricejh, int goadultCount, String name,String unitPrice) {
		PriceItem goadultitem=new PriceItem();
		goadultitem.setType(1);
		goadultitem.setName(name);
		goadultitem.setUnitPrice(unitPrice);
		goadultitem.setNumber(goadultCount);
		try {
			Double aDouble = Double.valueOf(unitPrice);
			if(aDouble!=0.0){
				pricejh.add(goadultitem);
			}
		} catch (Exception e) {
			pricejh.add(goadultitem);
		}
	}

	/**
	 * One line per insurance product with name, unit price, copies chosen and number of people
	 * covered. On round trips, unless notaddbackinsurance is set, the name gets (全程) (whole
	 * journey) and the price is doubled: bxjg "20" becomes "40.0". A bxjg that fails to parse
	 * stays as it is. Type 2 products get (赠保) (gift insurance) appended.
	 */
	private ArrayList<PriceItem> getBxxiPriceitemInfos() {
		ArrayList<PriceItem> bxfjjh=new ArrayList<PriceItem>();
		if(insuranceinsos!=null&&!insuranceinsos.isEmpty()){
				for (int i = 0; i < insuranceinsos.size(); i++) {
					CommonInsuranceTypeInfo commonInsuranceTypeInfo = insuranceinsos.get(i);
					StringBuffer insurancebuffer=new StringBuffer();
					insurancebuffer.append(commonInsuranceTypeInfo.getBxmc());
					String bxjg = commonInsuranceTypeInfo.getBxjg();
					int insurancechooseCount = commonInsuranceTypeInfo.getInsurancechooseCount();
					PriceItem item=new PriceItem();
					item.setType(1);
					StringBuffer travelbuffer=new StringBuffer();
					if(CacheFlightCommonData.flighttravle_type==2){
						if(!notaddbackinsurance){
							insurancebuffer.append("(全程)");
							insurancechooseCount=insurancechooseCount*1;
							try {
								Double aDouble = Double.valueOf(bxjg);
								double mul = Arith.mul(aDouble,2.0);
								bxjg=String.valueOf(mul);
							} catch (Exception e) {
							}
						}
					}
					int type = commonInsuranceTypeInfo.getType();
					if(type==1){
					}else if(type==2){
						insurancebuffer.append("(赠保)");
					}
					item.setName(insurancebuffer.toString());
					item.setUnitPrice(bxjg);
					item.setNumber(insurancechooseCount);
					// The person count is the size of this product's contact list, so each product
					// needs a non-null list.
					item.setPersionNum(commonInsuranceTypeInfo.getContactList().size());
					bxfjjh.add(item);
				}
		}
		return bxfjjh;
	}

	/**
	 * Entry point of the submit button. It runs the base checks, refuses passengers blocked by the
	 * gkyd control rule, then runs whitelist verification when either leg's bmdyz is "1", and
	 * continues to doCheckVerificationTicketPrice on success.
	 */
	private void OnclickdoSubmitOrder() {
		boolean hbIsWeiBei=false;
		// The passenger violation flag is computed only for B2G with searchType 1 and is passed on
		// to the travel-info completeness check.
		if("B2G".equals(VeApplication.getAppTravelType())&&CacheB2GData.searchType==1){
			hbIsWeiBei = FlightCommonLogic.getHbContactIsWeiBei(contactlist);
		}
		// Everything below depends on this check passing, because it also builds chulicontact and
		// captures the contact fields used by the booking request.
		if(checkOrderBaseInfo(hbIsWeiBei)){
		boolean gocontral=true;
		boolean backcontral=true;
		boolean goneedwhite=false;
		boolean backwhite=false;
		if("1".equals(gocachedetailres.getBmdyz())){
			goneedwhite=true;
		}
				if("B2G".equals(VeApplication.getAppTravelType())&&CacheB2GData.searchType==1){
				// booleanIsGkyd returns a passenger that the control rule forbids; its name is
				// shown in a dialog and submission stops.
				Contact contact = FlightCommonLogic.booleanIsGkyd((ArrayList<Contact>) chulicontact);
					if(contact!=null){
						final CustomDialog dialog=new CustomDialog(getActivity());
						dialog.setTitle("提示");
						dialog.setMessage("乘机人:"+contact.getName()+"由于管控方式设定不允许预订，请重新选择乘机人");
						dialog.setLeftButton("确定", new View.OnClickListener() {
					
							@Override
							public void onClick(View v) {
								dialog.dismiss();
							}
						});
						dialog.showDialog();
						return;
					}
				}
				if(CacheFlightCommonData.flighttravle_type==2&&"1".equals(backcachedetailres.getBmdyz())){
					backwhite=true;
				}
			if(gocontral&&backcontral){
			// The whitelist request lists every passenger in contactlist with name and, when
			// getShowZjdx finds a certificate, its type and number.
			if(goneedwhite||backwhite){
				final FlightValidWhiteReuqest whiterequest=new FlightValidWhiteReuqest();
				List<ValidWhitePassenger> passengers=new ArrayList<ValidWhitePassenger>();
				for (int i = 0; i < contactlist.size(); i++) {
					Contact contact = contactlist.get(i);
					ValidWhitePassenger  whitePassenger=new ValidWhitePassenger();
					ZJDX showZjdx = OrderLogic.getShowZjdx(contact.getZjjh());
					whitePassenger.setLkxm(contact.getName());
					if(showZjdx!=null){
						whitePassenger.setZjhm(showZjdx.getZjhm());
						whitePassenger.setZjlx(showZjdx.getZjlx());
					}
					passengers.add(whitePassenger);
				}
				whiterequest.setCjrjh(passengers);
				// When both legs need checking, the go leg is sent first and the return leg is
				// checked in the success callback with the same request object.
				if(goneedwhite){
					whiterequest.setZcid(gocachedetailres.getZcid());
					whiterequest.setHbh(gocachelistinfo.getHbh());
					whiterequest.setCw(gocachedetailres.getCwdm());
					whiterequest.setSid(gocachelistinfo.getSid());
				}else if(backwhite){
					whiterequest.setZcid(backcachedetailres.getZcid());
					whiterequest.setHbh(backcachelistinfo.getHbh());
					whiterequest.setCw(backcachedetailres.getCwdm());
					whiterequest.setSid(backcachelistinfo.getSid());
				}
					final boolean finalGoneedwhite = goneedwhite;
				final boolean finalBackwhite = backwhite;
				new ProgressDialog(getActivity(),true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).validWhite(whiterequest.toXML()),new ProgressDialog.HpptRequestCallBackImpl() {
	
					@Override
					public String onSuccess(String json) {
						// The callback can arrive after the activity is gone; in that case it does
						// nothing.
						if(getActivity()!=null&&!getActivity().isFinishing()){
					FlightValidWhiteResponse parseJson = PraseUtils.parseJson(json,FlightValidWhiteResponse.class);
					if(!parseJson.isSuccess()||getActivity()==null||getActivity().isFinishing()){
						// On an unsuccessful response the server's rtp text, or a default
						// whitelist-failure message, is returned from onSuccess.
						return parseJson.getRtp()==null?"白名单验证失败!":parseJson.getRtp();
					}
						String yzjg = parseJson.getYzjg();
							String yzbtgmd ="";
							if(!TextUtils.isEmpty(parseJson.getYzbtgmd())){
									yzbtgmd = parseJson.getYzbtgmd();
							}
						// yzjg "1" means the passengers passed; any other value shows a rejection
						// dialog prefixed with the yzbtgmd names.
						if("1".equals(yzjg)){
								if(finalGoneedwhite&&finalBackwhite){
									// The same request object is switched to the return leg's
									// zcid, flight, cabin and sid before being sent a second time.
									whiterequest.setZcid(backcachedetailres.getZcid());
									whiterequest.setHbh(backcachelistinfo.getHbh());
									whiterequest.setCw(backcachedetailres.getCwdm());
									whiterequest.setSid(backcachelistinfo.getSid());
									new ProgressDialog(getActivity(),true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).validWhite(whiterequest.toXML()),new ProgressDialog.HpptRequestCallBackImpl() {
	
										@Override
										public String onSuccess(String json) {	FlightValidWhiteResponse parseJson = PraseUtils.parseJson(json,FlightValidWhiteResponse.class);
											if(parseJson.isSuccess()){
												if(getActivity()!=null&&!getActivity().isFinishing()){
												String yzzt = parseJson.getYzjg();
													String yzbtgmd ="";
													if(!TextUtils.isEmpty(parseJson.getYzbtgmd())){
														yzbtgmd = parseJson.getYzbtgmd();
													}
												// Only when the second leg also returns "1" does the
												// order continue; otherwise a dialog names the
												// second-segment (第二段) failure.
												if("1".equals(yzzt)){
													doCheckVerificationTicketPrice();
												}else{
												final CustomDialog customDialog=new CustomDialog(getActivity());
												customDialog.setTitle("提示");
												customDialog.setMessage(yzbtgmd+"乘机人第二段白名单验证不通过；此产品为白名单客户尊享产品，很遗憾您还不能享受此产品，请选择其它产品预订或联系客服人员咨询!");
												customDialog.setRightButton("", new View.OnClickListener() {
													
													@Override
													public void onClick(View v) {
														customDialog.dismiss();
													}
												});
												customDialog.setCanceledOnTouchOutside(true);
												customDialog.showDialog();
												}
											}}
											return null;
										}
										
										@Override
										public void onFailure(HttpException error, String msg, ProgressDialog dialog) {}});
								}else{
							// Only one leg needed checking and it passed, so the order continues.
							doCheckVerificationTicketPrice();}
							}else{
							final CustomDialog customDialog=new CustomDialog(getActivity());
							customDialog.setTitle("提示");
							// The message names the first segment (第一段) when the go leg was the
							// one checked, and the second segment otherwise.
							if(finalGoneedwhite){
								if(CacheFlightCommonData.flighttravle_type==1){
									customDialog.setMessage(yzbtgmd+"乘机人第一段白名单验证不通过；此产品为白名单客户尊享产品，很遗憾您还不能享受此产品，请选择其它产品预订或联系客服人员咨询!");
								}else{
									customDialog.setMessage(yzbtgmd+"乘机人第一段白名单验证不通过；此产品为白名单客户尊享产品，很遗憾您还不能享受此产品，请选择其它产品预订或联系客服人员咨询!");
								}
							}else{
								customDialog.setMessage(yzbtgmd+"乘机人第二段白名单验证不通过；此产品为白名单客户尊享产品，很遗憾您还不能享受此产品，请选择其它产品预订或联系客服人员咨询!");
							}
							customDialog.setRightButton("", new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									customDialog.dismiss();
								}
							});
							customDialog.setCanceledOnTouchOutside(true);
							customDialog.showDialog();
							}
						}
						return null;
					}
					// A network failure here does nothing, so the submit flow simply stops.
					@Override
					public void onFailure(HttpException error, String msg, ProgressDialog dialog) {}});
				}else{
					doCheckVerificationTicketPrice();
				}
			}else{
				FlightCommonLogic.createFlightTicketGkNoticeDialog(getActivity());
			}
		}
	}

	/**
	 * Copies each row's xsj, jcjsf, rys and fwf into the price object's fields for the row's
	 * cjrlx. A value that is null or fails to parse counts as 0, a row of an unknown type is
	 * ignored, and a later row of the same type overwrites an earlier one.
	 */
	private void setGoAndBackDetailPrice(List<FlightQueryStandPriceResponseInfo> pfs, FlightTicketDetailPrice ticketDetailPrice) {
		for (int i = 0; i < pfs.size(); i++) {
			FlightQueryStandPriceResponseInfo flightQueryStandPriceResponseInfo = pfs.get(i);
			String ptp = flightQueryStandPriceResponseInfo.getCjrlx();
			double price=0.0;
			double bulider=0.0;
			double fuel=0.0;
			double fwf=0.0;
			try {
				price = Double.valueOf(flightQueryStandPriceResponseInfo.getXsj());
			} catch (Exception e) {
			}
			try {
				bulider = Double.valueOf(flightQueryStandPriceResponseInfo.getJcjsf());
			} catch (Exception e) {
			}
			try {
				fuel = Double.valueOf(flightQueryStandPriceResponseInfo.getRys());
			} catch (Exception e) {
			}
			try {
				fwf = Double.valueOf(flightQueryStandPriceResponseInfo.getFwf());
			} catch (Exception e) {
			}
			//乘机人类型 1成人 2儿童 3婴儿
			if("1".equals(ptp)){
				ticketDetailPrice.setTicketPriceAdult(price);
				ticketDetailPrice.setFlightAdultBulider(bulider);
				ticketDetailPrice.setFlightAdultFuel(fuel);
				ticketDetailPrice.setServicePrice(fwf);
			}else if("2".equals(ptp)){
				ticketDetailPrice.setTicketPriceChildren(price);
				ticketDetailPrice.setFlightChildrenBulider(bulider);
				ticketDetailPrice.setFlightChildrenFuel(fuel);
				ticketDetailPrice.setChildrenServicePrice(fwf);
			}else if("3".equals(ptp)){
				ticketDetailPrice.setTicketPriceBady(price);
				ticketDetailPrice.setFlightBadyBulider(bulider);
				ticketDetailPrice.setFlightBadyFuel(fuel);
				ticketDetailPrice.setBabyServicePrice(fwf);
			}
		}
	}

	/**
	 * Forwards straight to the GP check step; no price verification request is sent from here.
	 */
	private void doCheckVerificationTicketPrice() {
		doCheckAgainGetTravelStands();
	}

	private void doBackVerification(final FlightTicketPatRequest backpatRequest,final FlightVerificationTicketPriceRequest backticketpricerequest) {
		int verificationPriceType2 = FlightCommonLogic.getVerificationPriceType(backcachedetailres);
		if(verificationPriceType2==0){
			doCheckAgainGetTravelStands();
		}else{
			if(verificationPriceType2==1){
				FlightCommonLogic.doCheckPatPriceVerificationTicketPriceLogic(getActivity(), backpatRequest, backcachedetailres, this, new ResultImpl() {
					@Override
					public void onResult(boolean yzjg) {
						if(getActivity()!=null&&!getActivity().isFinishing()){
							doCheckAgainGetTravelStands();
						}
					}
				});
			}else if(verificationPriceType2==2){
				FlightCommonLogic.doCheckVerificationTicketPriceLogic(getActivity(), backticketpricerequest, backcachedetailres, this, new ResultImpl() {
					@Override
					public void onResult(boolean yzjg) {
						if(getActivity()!=null&&!getActivity().isFinishing()){
							doCheckAgainGetTravelStands();
						}
					}
				});
			}
		}
	}

	/**
	 * Runs GP verification when either leg's zclx is "GP" and isneedgpyz is set, then budget
	 * control on success; otherwise it goes straight to budget control. On one-way trips backzclx
	 * stays null, which never equals "GP".
	 */
	private void doCheckAgainGetTravelStands() {
		String gozclx = gocachedetailres.getZclx();
		String backzclx = null;
		if(backcachedetailres!=null){
			backzclx=backcachedetailres.getZclx();
		}
		if("GP".equals(gozclx)||"GP".equals(backzclx)){
			if(isneedgpyz){
				final FlightGPVerifyRequest gpVerifyRequest=new FlightGPVerifyRequest();
				// The request identifies the flight by the go leg's sid, hbh, cwdm and zcid.
				gpVerifyRequest.setSid(gocachelistinfo.getSid());
				gpVerifyRequest.setHbh(gocachelistinfo.getHbh());
				gpVerifyRequest.setCw(gocachedetailres.getCwdm());
				gpVerifyRequest.setZcid(gocachedetailres.getZcid());
				List<FlightGPassengerVerify> cjrjhs=new ArrayList<FlightGPassengerVerify>();
				if(contactlist!=null&&!contactlist.isEmpty()){
					for (int i = 0; i < contactlist.size(); i++) {
						Contact contact = contactlist.get(i);
						FlightGPassengerVerify verify=new FlightGPassengerVerify();
						ZJDX getcurrentCertNumberInfo = OrderLogic.getShowZjdx(contact.getZjjh());
						if(getcurrentCertNumberInfo!=null) {
							verify.setZjlx(getcurrentCertNumberInfo.getZjlx());
							verify.setZjhm(getcurrentCertNumberInfo.getZjhm());
						}
						verify.setLkxm(contact.getName());
						// A gwylx of "0" is sent as "2" with ysdw; any other value is sent as "1"
						// with khyh.
						verify.setGwylx("0".equals(contact.getGwylx())?"2":"1");
						if("0".equals(contact.getGwylx())){
							verify.setYsdw(contact.getYsdw());
						}else{
							verify.setKhyh(contact.getKhyh());
						}
						cjrjhs.add(verify);
					}
				}
				gpVerifyRequest.setCjrjh(cjrjhs);
				new ProgressDialog(getActivity(), true,true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).flightGpVerify(gpVerifyRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
					@Override
					public String onSuccess(String json) {
						FlightGPVerifyResponse verifyresponse=PraseUtils.parseJson(json, FlightGPVerifyResponse.class);
						if(verifyresponse.isSuccess()){
							String yzjg = verifyresponse.getYzjg();
							String yzbtgmd ="";
							if(!TextUtils.isEmpty(verifyresponse.getYzbtgmd())){
									yzbtgmd = verifyresponse.getYzbtgmd();
							}
							// Only yzjg "1" continues; otherwise a toast names the yzbtgmd
							// passengers, and an unsuccessful response shows rtp or a default
							// text.
							if("1".equals(yzjg)){
								doBudgeContral();
							}else{
								ToastUtils.Toast_default("抱歉!公务员"+yzbtgmd+"身份验证不存在,请检查所填写的公务员身份信息!");
							}
						}else{
							ToastUtils.Toast_default(!TextUtils.isEmpty(verifyresponse.getRtp())?verifyresponse.getRtp():"公务员验证失败!");
						}
						return null;
					}
					// Network failure leaves the flow stopped.
					@Override
					public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
					}
				});
			}else{
				doBudgeContral();
			}
		}else{
			doBudgeContral();
		}
	}
	
	/**
	 * Results of budget control, read by getBookB2GTicketRequest to choose vip_tssp.
	 */
	boolean bookordersfZzyd=false;
	boolean bookordersfZxzf=false;
	private void doBudgeContral() {
		// Cleared on each submit so the previous attempt's budget result cannot carry into this
		// booking.
		bookordersfZzyd=false;
		bookordersfZxzf=false;
		// Budget control runs only for B2G with searchType 1; every other case goes straight to
		// the repeat-order check.
		if("B2G".equals(apptraveltype)&&CacheB2GData.searchType==1){
			final CommonBudgetControlRequest contralRequest=new CommonBudgetControlRequest();
			CommonTravelInfo currenttravelInfo = ((FlightTicketOrderEditActivity)getActivity()).travelInfoFragment.getCurrentTravelInfo();
			if(currenttravelInfo!=null){
				contralRequest.setCcsqdh(currenttravelInfo.getApn());
				contralRequest.setXmid(currenttravelInfo.getPid());
			}
			LoginResponse vipMember = CacheLoginMemberInfo.getVipMember();
			if(vipMember!=null){
				contralRequest.setYdrid(vipMember.getClkid());
			}
			// The budget amount is talprice after the coupon, turned into text by concatenation,
			// e.g. 1820.0 becomes "1820.0".
			contralRequest.setYsje(talprice+"");
			// Fixed codes sent as they are.
			contralRequest.setCpbh("0100");
			contralRequest.setDdlb("2");
			contralRequest.setCzly("1");
			contralRequest.setDdlx("01001");
			List<CommonBudgetControlinfo> rylist=new ArrayList<CommonBudgetControlinfo>();
			// One entry per booked passenger with empId, name and cct.
			for (int i = 0; i < chulicontact.size(); i++) {
				Contact contact = chulicontact.get(i);
				CommonBudgetControlinfo controlinfo=new CommonBudgetControlinfo();
				controlinfo.setClkid(contact.getEmpId());
				controlinfo.setXm(contact.getName());
				controlinfo.setCbzxid(contact.getCct());
				ZJDX showZjdx = OrderLogic.getShowZjdx(contact.getZjjh());
				if(showZjdx!=null){
					String zjhm = showZjdx.getZjhm();
					String zjlx = showZjdx.getZjlx();
				}
				rylist.add(controlinfo);
			}
			contralRequest.setRylist(rylist);
			CommonlyLogic.budgetControl(getActivity(), contralRequest, new CommonBudgetControlInter() {
				
				@Override
				public void controlResult(boolean yzjg, boolean sfZzyd,boolean sfzxzf) {
					// Only a passing result stores the two flags and continues; a failing result
					// ends the flow here.
					if(yzjg){
					bookordersfZzyd=sfZzyd;
					bookordersfZxzf=sfzxzf;
					doRepeatOrderRequest();
					}
				}
			});
		}else{
			doRepeatOrderRequest();
					}
	}

	/**
	 * Asks the server for existing orders on the same flights and passengers. If some exist, a
	 * dialog offers to view them or to book anyway; an empty result, an unsuccessful response or a
	 * network failure all go straight to bookOrder.
	 */
	private void doRepeatOrderRequest() {
			FlightRepeatOrderRequest orderEditRepeatOrderRequest = getOrderEditRepeatOrderRequest();
			new ProgressDialog(getActivity(), true,true).startNetWork(new RequestForJson(apptraveltype).DTICK_B2G_RepeatOrder(orderEditRepeatOrderRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
				
				@Override
				public String onSuccess(String json) {
					final FlightRepeatOrderResponse flightRepeatOrderResponse = PraseUtils.parseJson(json, FlightRepeatOrderResponse.class);
					if(flightRepeatOrderResponse.isSuccess()){
						final List<FlightRepeatOrderInfo>  repeatOrders = flightRepeatOrderResponse.getCfddjh();
						if(repeatOrders!=null&&!repeatOrders.isEmpty()){
							final CustomDialog dialog=new CustomDialog(getActivity());
							dialog.setTitle("提示");
							dialog.setMessage("系统检测到您有未完成的订单,是否继续预定此订单?");
							dialog.setLeftButton("查看订单", new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									dialog.dismiss();
									ArrayList<FlightNormalOrderListInfo> flightNormalOrderListInfos = flightRepeatOrderResponse.zzCommonOrderList();
									// A single existing order opens its detail screen, passing a
									// one-item BTKS list with its ddbh and pnr; several orders
									// open the repeat-order list.
									if(flightNormalOrderListInfos.size()==1){
										ArrayList<FlightBookTicketInfo> btks=new ArrayList<FlightBookTicketInfo>();
										FlightBookTicketInfo ticketInfo=new FlightBookTicketInfo();
										ticketInfo.setDdbh(flightNormalOrderListInfos.get(0).getDdbh());
										ticketInfo.setPnr(flightNormalOrderListInfos.get(0).getPnr());
										btks.add(ticketInfo);
										Intent intent=new Intent(getActivity(),FlightOrderDetailActivity.class);
										 intent.putExtra("BTKS", btks);
										startActivity(intent);
									}else{
										Intent intent=new Intent(getActivity(),PlaneRepeateOrderListActivity.class);
										intent.putExtra("flightNormalOrderListInfos", flightNormalOrderListInfos);
										startActivity(intent);
									}
								}
							});
							dialog.setRightButton("继续预定", new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									dialog.dismiss();
									bookOrder();
								}
							});
							dialog.showDialog();
						}else{
							bookOrder();
						}
					}else{
						bookOrder();
					}
					return null;
				}
				@Override
				public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
					bookOrder();
				}
			});
	}
	
	/**
	 * Sends the booking request. On success it collects each order's jebhtx notice and navigates,
	 * asking the user to confirm first when notices exist; cancelling the notice dialog keeps the
	 * user on this screen.
	 */
	private void bookOrder() {
		FlightBookTicketRequest bookTicketRequest = getBookB2GTicketRequest();
		String bookticketxml = bookTicketRequest.toXML();
		new ProgressDialog(getActivity(),true,true).startNetWork(new RequestForJson(apptraveltype).bookTicket(bookticketxml),new ProgressDialog.HpptRequestCallBackImpl() {
			// A network failure on booking does nothing here.
			@Override
			public void onFailure(HttpException error, String msg,final ProgressDialog dialog) {
			}
			
			@Override
			public String onSuccess(String json) {
				if(getActivity()!=null&&!getActivity().isFinishing()){
				FlightBookTicketResponse bootticketresponse = PraseUtils.parseJson(json, FlightBookTicketResponse.class);
				if(bootticketresponse.isSuccess()){
					final ArrayList<FlightBookTicketInfo> btks = (ArrayList<FlightBookTicketInfo>) bootticketresponse.getDdjh();
					List<FlightDialogNoticeInfo> noticeinfolist=new ArrayList<FlightDialogNoticeInfo>();
					// An empty or null ddjh is treated as a failed booking even when isSuccess is
					// true.
					if(btks==null||btks.isEmpty()){
						ToastUtils.Toast_default(!TextUtils.isEmpty(bootticketresponse.getRtp())?bootticketresponse.getRtp():"机票下单失败!");
						return null;
					}else{
						for (int i = 0; i < btks.size(); i++) {
							FlightBookTicketInfo flightBookTicketInfo = btks.get(i);
							String rpo = flightBookTicketInfo.getJebhtx();
							if(!TextUtils.isEmpty(rpo)){
								FlightDialogNoticeInfo noticeinfo=new FlightDialogNoticeInfo();
								// Notice titles are numbered from 1 in ddjh order, e.g. 订单1:
								// ("order 1:").
								noticeinfo.setTitle("订单"+(i+1)+":");
								noticeinfo.setContent(rpo);
								noticeinfolist.add(noticeinfo);
							}
						}
							if(noticeinfolist==null||noticeinfolist.isEmpty()){
							toNextActivity(btks);
							}else{
								FlightCommonLogic.showOrderSubmitNoticeInfoDialog(getActivity(), noticeinfolist, new FlightNoticeDialogInterface() {
									@Override
									public void confirm() {
										toNextActivity(btks);
									}
									@Override
									public void cancel() {
									}
								});
							}
					}
				}else{
					ToastUtils.Toast_default(!TextUtils.isEmpty(bootticketresponse.getRtp())?bootticketresponse.getRtp():"机票下单失败!");
				}
			}return null;
		}

		// More than one order opens the order list; a single order opens its detail with flag 1
		// and the BTKS list. Either way this activity is finished, the edit activities are closed,
		// and the B2G or B2C cache plus the common flight cache are cleared, so no cached order
		// data survives.
		private void toNextActivity(ArrayList<FlightBookTicketInfo> btks) {
				if(btks!=null&&btks.size()>1){
					Intent intent=new Intent(getActivity(),PlaneOrderListActivity.class);
					startActivity(intent);
					getActivity().finish();
					VeApplication.clean_acitivitys(FlightTicketOrderEditActivity.class);
					if("B2G".equals(apptraveltype)){
						CacheFlightB2GData.cleanData();
					}else if("B2C".equals(apptraveltype)){
						CacheFlightB2CData.cleanData();
					}
					CacheFlightCommonData.clearn_data();
			}else{
				Intent intent=new Intent(getActivity(),FlightOrderDetailActivity.class);
				intent.putExtra("flag", 1);
				intent.putExtra("BTKS", btks);
				startActivity(intent);
				getActivity().finish();
				VeApplication.clean_acitivitys(FlightTicketOrderEditActivity.class);
				if("B2G".equals(apptraveltype)){
					CacheFlightB2GData.cleanData();
				}else if("B2C".equals(apptraveltype)){
					CacheFlightB2CData.cleanData();
				}
				CacheFlightCommonData.clearn_data();
			}
		}
	});
	}
	
	/**
	 * Builds the repeat-order query: one passenger model per chulicontact entry, segment "1" for
	 * the go leg and, on round trips, segment "2" for the return leg.
	 */
	private FlightRepeatOrderRequest getOrderEditRepeatOrderRequest() {
		FlightRepeatOrderRequest request=new FlightRepeatOrderRequest();
		List<FlightRepeatOrderRequestModel> hcjh=new ArrayList<FlightRepeatOrderRequestModel>();
		List<FlightRepeatOrderRequestPassengerModel>  chrjh=new ArrayList<FlightRepeatOrderRequestPassengerModel>();
		if(chulicontact!=null&&!chulicontact.isEmpty()){
			for (int i = 0; i < chulicontact.size(); i++) {
				Contact contact = chulicontact.get(i);
				FlightRepeatOrderRequestPassengerModel  passengerModel=new FlightRepeatOrderRequestPassengerModel();
				String passengertype = contact.getPassengertype();
				passengerModel.setCjrlx(passengertype);
				passengerModel.setXm(contact.getName());
				passengerModel.setCsrq(contact.getBirthday());
				ZJDX showZjdx = OrderLogic.getShowZjdx(contact.getZjjh());
				if(showZjdx!=null){
					String zjhm = showZjdx.getZjhm();
					String zjlx = showZjdx.getZjlx();
					passengerModel.setZjlx(zjlx);
					passengerModel.setZjhm(zjhm);
				}
				chrjh.add(passengerModel);
				}
		}
			FlightRepeatOrderRequestModel orderRequestmodeldanc=new FlightRepeatOrderRequestModel();
			orderRequestmodeldanc.setHdxh("1");
			orderRequestmodeldanc.setHbh(gocachelistinfo.getHbh());
			orderRequestmodeldanc.setCwdm(gocachedetailres.getCwdm());
			orderRequestmodeldanc.setQfrq(gocachelistinfo.getCfrq());
			orderRequestmodeldanc.setSid(gocachelistinfo.getSid());
			orderRequestmodeldanc.setZcid(gocachedetailres.getZcid());
			hcjh.add(orderRequestmodeldanc);
		    if(CacheFlightCommonData.flighttravle_type==2){
		    	FlightRepeatOrderRequestModel orderRequestmodelwangf=new FlightRepeatOrderRequestModel();
		    	orderRequestmodelwangf.setHdxh("2");
		    	orderRequestmodelwangf.setHbh(backcachelistinfo.getHbh());
		    	orderRequestmodelwangf.setCwdm(backcachedetailres.getCwdm());
		    	orderRequestmodelwangf.setQfrq(backcachelistinfo.getCfrq());
		    	orderRequestmodelwangf.setSid(backcachelistinfo.getSid());
		    	orderRequestmodelwangf.setZcid(backcachedetailres.getZcid());
			hcjh.add(orderRequestmodelwangf);
		}
		request.setCjrjh(chrjh);
		request.setHcjh(hcjh);
		return request;
	}
	
	private FlightBookTicketRequest getBookB2GTicketRequest() {
		FlightBookTicketRequest bookTicketRequest=new FlightBookTicketRequest();
		// A true zzyd result takes precedence and sends a fixed code; otherwise zxzf sends "1",
		// and neither sends an empty string.
		if(bookordersfZzyd){
			bookTicketRequest.setVip_tssp("31205001");
		}else{
			bookTicketRequest.setVip_tssp(bookordersfZxzf?"1":"");
		}
		List<FlightBookTicketTravelInfo> hcjh=new ArrayList<FlightBookTicketTravelInfo>();
		FlightBookTicketTravelInfo gotravelinfo=new FlightBookTicketTravelInfo();
		gotravelinfo.setHdxh("1");
		gotravelinfo.setSid(gocachelistinfo.getSid());
		gotravelinfo.setHbh(gocachelistinfo.getHbh());
		gotravelinfo.setCwdm(gocachedetailres.getCwdm());
		gotravelinfo.setZcid(gocachedetailres.getZcid());
		hcjh.add(gotravelinfo);
		// The return segment object is always created but is only added on round trips.
		FlightBookTicketTravelInfo backtravelinfo = new FlightBookTicketTravelInfo();
		if(CacheFlightCommonData.flighttravle_type==2){
			backtravelinfo.setHdxh("2");
			backtravelinfo.setSid(backcachelistinfo.getSid());
			backtravelinfo.setHbh(backcachelistinfo.getHbh());
			backtravelinfo.setCwdm(backcachedetailres.getCwdm());
			backtravelinfo.setZcid(backcachedetailres.getZcid());
			hcjh.add(backtravelinfo);
		}
		bookTicketRequest.setHcjh(hcjh);
		// B2G sends searchType as cllx; only searchType 1 adds the pid, travel items, apn and
		// violation reason from the travel-info fragment.
		if(VeApplication.getAppTravelType().equals("B2G")){
			bookTicketRequest.setCllx(CacheB2GData.searchType+"");
			bookTicketRequest.setBz("");
			if(CacheB2GData.searchType==1){
			CommonTravelInfo currenttravelInfo = ((FlightTicketOrderEditActivity)getActivity()).travelInfoFragment.getCurrentTravelInfo();
			if(currenttravelInfo!=null){
				bookTicketRequest.setXmdh(currenttravelInfo.getPid());
				bookTicketRequest.setCcsxsm(currenttravelInfo.getTravelitems());
				bookTicketRequest.setSpdh(currenttravelInfo.getApn());
				Reason reason = currenttravelInfo.getReason();
				if(reason!=null){
					bookTicketRequest.setWbyybh(reason.getBh());
					bookTicketRequest.setWbyysm(reason.getYy());
				}
			}
			}
		}
		// These contact fields were captured in checkOrderBaseInfo during this submit.
		bookTicketRequest.setLxrsj(contactphone);
		bookTicketRequest.setLxrxm(contactname);
		bookTicketRequest.setLxryx(contactemail);
		// When delivery was chosen, its info is copied, with the same date, time and address each
		// written to two field pairs; otherwise pslx is a fixed code.
		if(hascheckedjourney){
			if(deliveryTypeInfo!=null){
			bookTicketRequest.setPslx(deliveryTypeInfo.getDeliveryType());
			bookTicketRequest.setSjr(deliveryTypeInfo.getRecipient());
			bookTicketRequest.setYzbm(deliveryTypeInfo.getPost());
			bookTicketRequest.setSjdz(deliveryTypeInfo.getDeliveryAddress());
			bookTicketRequest.setSjrdh(deliveryTypeInfo.getRecipPhone());
			bookTicketRequest.setZqrq(deliveryTypeInfo.getDeliveryDate());
			bookTicketRequest.setZqsj(deliveryTypeInfo.getDeliveryTime());
			bookTicketRequest.setPsrq(deliveryTypeInfo.getDeliveryDate());
			bookTicketRequest.setPssj(deliveryTypeInfo.getDeliveryTime());
			bookTicketRequest.setPsdz(deliveryTypeInfo.getDeliveryAddress());
			bookTicketRequest.setExpc(deliveryTypeInfo.getExpCompany());
			bookTicketRequest.setKdgs(deliveryTypeInfo.getExpCompany());
			bookTicketRequest.setPssf(deliveryTypeInfo.getProviceCode());
			bookTicketRequest.setPscs(deliveryTypeInfo.getCityCode());
			bookTicketRequest.setPsqx(deliveryTypeInfo.getAreaCode());
			}
		}else{
			bookTicketRequest.setPslx("11");
		}
		List<FlightBookTicketContactInfo> cjrjh=new ArrayList<FlightBookTicketContactInfo>();
		if(chulicontact!=null&&!chulicontact.isEmpty()){
			for (int i = 0; i < chulicontact.size(); i++) {
				Contact contact = chulicontact.get(i);
				if(contact!=null){
				FlightBookTicketContactInfo  contactinfo=new FlightBookTicketContactInfo();
				ZJDX showZjdx = OrderLogic.getShowZjdx(contact.getZjjh());
				contactinfo.setXm(contact.getName());
				if(showZjdx!=null){
					String zjhm = showZjdx.getZjhm();
					String zjlx = showZjdx.getZjlx();
					 contactinfo.setGj(showZjdx.getZjqfg());
					contactinfo.setZjlx(zjlx);
					contactinfo.setZjhm(zjhm);
				}
				String lx ="";
				// An empty lx falls back to "3".
				if(TextUtils.isEmpty(contact.getLx())){
					lx= "3";
				}else{
					lx=contact.getLx();
				}
				contactinfo.setCxrlx(lx);
				contactinfo.setCxrid(contact.getEmpId());
				String passengertype = contact.getPassengertype();
				contactinfo.setCjrlx(passengertype);
				// For a passenger of type "3", crxm is set to the name of the contact just before
				// it in chulicontact; for the first contact get(-1) throws and the catch leaves
				// crxm unset.
				if("3".equals(passengertype)){
					try {
						Contact contact1 = chulicontact.get(i-1);
						ZJDX showZjdx2 = OrderLogic.getShowZjdx(contact1.getZjjh());
						contactinfo.setCrxm(contact1.getName());
					} catch (Exception e) {
					}
				}
				contactinfo.setXb(contact.getSex());
				contactinfo.setCsrq(contact.getBirthday());
				contactinfo.setCjrsj(contact.getPhone());
				// sfxybx is "1" when FlightCommonLogic finds this contact in the chosen insurance,
				// else "0".
				boolean booleanIsNeedInsuranceThisContact = FlightCommonLogic.booleanIsNeedInsuranceThisContact(contact,insuranceinsos);
				if(booleanIsNeedInsuranceThisContact){
					contactinfo.setSfxybx("1");
				}else{
					contactinfo.setSfxybx("0");
				}
				// An empty gwylx sends sfgwy "0" with blank gwylx, khyh and ysdw fields.
				if(TextUtils.isEmpty(contact.getGwylx())){
					contactinfo.setSfgwy("0");
					contactinfo.setGwylx("");
					contactinfo.setKhyh("");
					contactinfo.setYsdw("");
				}else{
					contactinfo.setSfgwy("1");
					contactinfo.setGwylx(contact.getGwylx());
					contactinfo.setKhyh(contact.getKhyh());
					contactinfo.setYsdw(contact.getYsdw());
				}
				// For B2G with searchType 1, each passenger gets one travel entry per leg: segment
				// 1 uses violationinfos[0] and segment 2 uses violationinfos[1]. The codes are
				// copied only when booleanIsShowWeiImg is true and both wbsxdm and wbsxsm are
				// non-empty.
				if(VeApplication.getAppTravelType().equals("B2G")&&CacheB2GData.searchType==1){
					contactinfo.setCbzxdh(contact.getCct());
					List<FlightViolationInfo> violationinfos = contact.getViolationinfos();
					List<FlightBookTicketContactTravelInfo> clxxjh=new ArrayList<FlightBookTicketContactTravelInfo>();
				
					FlightBookTicketContactTravelInfo gocontacttravelinfo=new FlightBookTicketContactTravelInfo();
					gocontacttravelinfo.setHdxh("1");
					gocontacttravelinfo.setCbzxdh(contact.getCct());
						if(violationinfos!=null&&!violationinfos.isEmpty()&&CacheB2GData.booleanIsShowWeiImg()){
				    		FlightViolationInfo flightViolationInfo = violationinfos.get(0);
				    		if(!TextUtils.isEmpty(flightViolationInfo.getWbsxdm())&&!TextUtils.isEmpty(flightViolationInfo.getWbsxsm())) {
							gocontacttravelinfo.setWbsxdm(flightViolationInfo.getWbsxdm());
							gocontacttravelinfo.setWbsxsm(flightViolationInfo.getWbsxsm());
				    		}
				    	}
					clxxjh.add(gocontacttravelinfo);
					if(CacheFlightCommonData.flighttravle_type==2){
						FlightBookTicketContactTravelInfo backcontacttravelinfo=new FlightBookTicketContactTravelInfo();
						backcontacttravelinfo.setHdxh("2");
						backcontacttravelinfo.setCbzxdh(contact.getCct());
						if(violationinfos!=null&&!violationinfos.isEmpty()&&violationinfos.size()>1&&CacheB2GData.booleanIsShowWeiImg()){
				    		FlightViolationInfo flightViolationInfo = violationinfos.get(1);
				    		if(!TextUtils.isEmpty(flightViolationInfo.getWbsxdm())&&!TextUtils.isEmpty(flightViolationInfo.getWbsxsm())) {
							backcontacttravelinfo.setWbsxdm(flightViolationInfo.getWbsxdm());
							backcontacttravelinfo.setWbsxsm(flightViolationInfo.getWbsxsm());
				    		}
				    	}
						clxxjh.add(backcontacttravelinfo);
					}
					contactinfo.setClxxjh(clxxjh);
				}
					cjrjh.add(contactinfo);
				}
			}
		}
		// One insurance entry per product: bxfs is the copies chosen as text, bxlx is bxbh, and
		// sfzsbx marks type 2.
		List<FlightBookTicketContactInsuranceInfo> bxjh=new ArrayList<FlightBookTicketContactInsuranceInfo>();
		if(insuranceinsos!=null&&!insuranceinsos.isEmpty()){
			for (int j = 0; j < insuranceinsos.size(); j++) {
				CommonInsuranceTypeInfo commonInsuranceTypeInfo = insuranceinsos.get(j);
				FlightBookTicketContactInsuranceInfo bookinsuranceinfo=new FlightBookTicketContactInsuranceInfo();
				bookinsuranceinfo.setBxfs(commonInsuranceTypeInfo.getInsurancechooseCount()+"");
				bookinsuranceinfo.setBxlx(commonInsuranceTypeInfo.getBxbh());
				if(2== commonInsuranceTypeInfo.getType()){//赠保
					bookinsuranceinfo.setSfzsbx("1");
				}else{
					bookinsuranceinfo.setSfzsbx("0");
				}
				bxjh.add(bookinsuranceinfo);
			}
		}
		bookTicketRequest.setCjrjh(cjrjh);
		bookTicketRequest.setBxjh(bxjh);
		return bookTicketRequest;
	}
	
	/**
	 * Checks each passenger and the company control rules, showing a toast and returning false at
	 * the first failure. Once the count checks pass it also rebuilds chulicontact. The control
	 * response is read without a null check, so this needs one to be cached.
	 */
	private boolean checkPersonsInfo() {
		int[] cklxCount = FlightCommonLogic.getCklxCount((ArrayList<Contact>)contactlist);
		int adultcount=cklxCount[0];
		int childrencount=cklxCount[1];
		int babycount=cklxCount[2];
		// Cabin restrictions copied from writeHbareaFragment in onResume.
		if(!isCanChooseAdult&&adultcount>0){
			ToastUtils.Toast_default("当前航班舱位限制不能选择成人乘机人,请更换乘机人或选择其他舱位");
			return false;
		}
		if(!isCanChooseChildren&&childrencount>0){
			ToastUtils.Toast_default("当前航班舱位限制不能选择儿童乘机人,请更换乘机人或选择其他舱位");
			return false;
		}
		if(!isCanChooseBaby&&babycount>0){
			ToastUtils.Toast_default("当前航班舱位限制不能选择婴儿乘机人,请更换乘机人或选择其他舱位");
			return false;
		}
		FlightBookControlResponse controlResponse = CacheFlightCommonData.getControlResponse();
		List<String> phoneNumberList=new ArrayList<String>();
		// The phone list stays index-aligned with contactlist, holding "" for a missing phone, so
		// the later checks can report positions.
		for (int i = 0; i < contactlist.size(); i++) {
			Contact contactinfo = contactlist.get(i);
			String name = contactinfo.getName();
			String phone="";
			if(!TextUtils.isEmpty(contactinfo.getPhone())){
				phone = contactinfo.getPhone();
			}
			phoneNumberList.add(phone);
			ZJDX getcurrentCertNumberInfo = OrderLogic.getShowZjdx(contactinfo.getZjjh());
			// Positions in messages are 1-based, e.g. 第1个 for the first passenger.
			int laiyuanshow=i+1;
			String checkOrderEditName = CheckColumn.checkOrderEditName(name);
			if(!TextUtils.isEmpty(checkOrderEditName)){
				ToastUtils.Toast_default("第"+laiyuanshow+"个乘机人"+checkOrderEditName+",请完善乘机人信息");
				return false;
			}
				String passengertype = contactinfo.getPassengertype();
				if(getcurrentCertNumberInfo==null){
      				ToastUtils.Toast_default("第"+laiyuanshow+"个乘机人证件信息有误,请完善乘机人信息");
       				return false;
       				}
      				String cardType = getcurrentCertNumberInfo.getZjlx();
      				String cardnumber = getcurrentCertNumberInfo.getZjhm();
				if(TextUtils.isEmpty(cardType)){
    					ToastUtils.Toast_default("第"+laiyuanshow+"个乘机人，证件类型不能为空,请完善乘机人信息");
    					return false;
    				}
				// Certificate type zjcode[0] is run through checkSFZ; for every other type the
				// number only has to be non-empty and not ".".
				if(CacheData.zjcode[0].equals(cardType)){
    					//身份证
    					if(TextUtils.isEmpty(cardnumber)){
    						ToastUtils.Toast_default("第"+laiyuanshow+"个乘机人，证件号码不能为空,请完善乘机人信息");
    		    			return false;
    		    		}else{
    		    			String string = CheckColumn.checkSFZ(cardnumber);
    		    			if(StringUtils.isNotBlank(string)){
    		    				ToastUtils.Toast_default("第"+laiyuanshow+"个乘机人，证件号码格式错误,请完善乘机人信息");
    		    				return false;
    		        		}
    		    		}
    				}else if(CacheData.zjcode[1].equals(cardType)){
    					//护照
    					if(TextUtils.isEmpty(cardnumber)||".".equals(cardnumber)){
    						ToastUtils.Toast_default("第"+laiyuanshow+"个乘机人，护照号码不能为空,请完善乘机人信息");
    		    			return false;
    		    		}
    				}else{
    					if(TextUtils.isEmpty(cardnumber)||".".equals(cardnumber)){
    						ToastUtils.Toast_default("第"+laiyuanshow+"个乘机人，证件号码不能为空,请完善乘机人信息");
    		    			return false;
    		    		}
    				}
    		// For carrier code 9C on either leg, the getTwoDay result between today and the
    		// birthday is compared with 75; exceeding it shows a toast, but validation goes on. A
    		// result that fails to parse counts as 0.
    		boolean booleanhkgsIsChunqiuHangkong = booleanhkgsIsChunqiuHangkong();
         	if(booleanhkgsIsChunqiuHangkong){
         		String birthday = contactinfo.getBirthday();
         		if(!TextUtils.isEmpty(birthday)){
         			String stringDateShort = VeDate.getStringDateShort();
 					String twoDay = VeDate.getTwoDay(stringDateShort, birthday);
 					int parseInt=0;
 					try {
 						parseInt = Integer.parseInt(twoDay);
 					} catch (Exception e) {
 					}
 					if(parseInt>75){
 						ToastUtils.Toast_default("抱歉，春秋航空不接受75岁以上老人预订，乘机人"+name+"不符合预订要求，可选择其它航司航班预订");
 					}
 				}
         	}
         	// Any passenger type other than "1" must have a birthday.
         	if(!"1".equals(passengertype)){
	          			String birthday = contactinfo.getBirthday();
		               		if(TextUtils.isEmpty(birthday)){
		               			ToastUtils.Toast_default("第"+laiyuanshow+"个乘机人出生日期为空,请完善乘机人信息");
	                			return false;
		               		}
	          			}
	          			boolean isgwy = contactinfo.isgwy();
               			// Incomplete isgwy data is rejected only when isneedgpyz is set.
               			if(isgwy){
			          			boolean gwyInfoCpmplete = contactinfo.isGwyInfoCpmplete();
			          			if(!gwyInfoCpmplete&&isneedgpyz){
			          				ToastUtils.Toast_default("第"+laiyuanshow+"个乘机人公务员信息不完整,请完善乘机人信息");
				                			return false;
			          			}
               			}
				}
		
			
			
			// cjrxz "2" requires every phone; "3" requires non-empty, unique phones when a chosen
			// carrier is in cjrxz_hkgs; "4" does the same for listed carriers and otherwise only
			// requires phones.
			String cjrxz = controlResponse.getCjrxz();
				if("2".equals(cjrxz)){
					for (int i = 0; i < phoneNumberList.size(); i++) {
						String phone = phoneNumberList.get(i);
						int show=i+1;
						if(TextUtils.isEmpty(phone)){
							ToastUtils.Toast_default("第"+show+"个乘机人手机号码为空,请完善乘机人信息");
		             		return false;
						}
					}
			}else if("3".equals(cjrxz)){
				String cjrxz_hkgs = controlResponse.getCjrxz_hkgs();
				if(!TextUtils.isEmpty(cjrxz_hkgs)){
					boolean booleanHasChooseTheseHkgs = booleanHasChooseTheseHkgs(cjrxz_hkgs);
					if(booleanHasChooseTheseHkgs){
						for (int i = 0; i < phoneNumberList.size(); i++) {
							String phone = phoneNumberList.get(i);
							int show=i+1;
							if(TextUtils.isEmpty(phone)){
								ToastUtils.Toast_default("第"+show+"个乘机人手机号码为空,请完善乘机人信息");
				             		return false;
							}
							boolean findThisPhoneNumber = findThisPhoneNumber(phone,i,phoneNumberList);
								if(findThisPhoneNumber){
									ToastUtils.Toast_default("第"+show+"个乘机人手机号码重复,请修改乘机人信息");
				                	return false;
				                }
							}
					}
				}
			}else if("4".equals(cjrxz)){
				String cjrxz_hkgs = controlResponse.getCjrxz_hkgs();
				if(!TextUtils.isEmpty(cjrxz_hkgs)){
					boolean booleanHasChooseTheseHkgs = booleanHasChooseTheseHkgs(cjrxz_hkgs);
					if(booleanHasChooseTheseHkgs){
						for (int i = 0; i < phoneNumberList.size(); i++) {
							String phone = phoneNumberList.get(i);
							int show=i+1;
							if(TextUtils.isEmpty(phone)){
								ToastUtils.Toast_default("第"+show+"个乘机人手机号码为空,请完善乘机人信息");
				             		return false;
						}
							boolean findThisPhoneNumber = findThisPhoneNumber(phone,i,phoneNumberList);
								if(findThisPhoneNumber){
									ToastUtils.Toast_default("第"+show+"个乘机人手机号码重复,请修改乘机人信息");
				                	return false;
				                }
							}
					}else{
						for (int i = 0; i < phoneNumberList.size(); i++) {
							String phone = phoneNumberList.get(i);
							int show=i+1;
							if(TextUtils.isEmpty(phone)){
								ToastUtils.Toast_default("第"+show+"个乘机人手机号码为空,请完善乘机人信息");
				             		return false;
						}
							}
					}
				}
			}
		
			String bxcjrsjhxz = controlResponse.getBxcjrsjhxz();
				if(apptraveltype.equals("B2G")){
					// For B2G with bxcjrsjhxz "1", every passenger insured by the first product
					// needs a phone.
					if("1".equals(bxcjrsjhxz)){
					if(insuranceinsos!=null&&insuranceinsos.size()>0){
						CommonInsuranceTypeInfo commonInsuranceTypeInfo = insuranceinsos.get(0);
						List<Contact> insurcontactlist = commonInsuranceTypeInfo.getContactList();
						if(insurcontactlist!=null&&!insurcontactlist.isEmpty()){
							for (int i = 0; i < insurcontactlist.size(); i++) {
								Contact contact = insurcontactlist.get(i);
								String phone = contact.getPhone();
								if(TextUtils.isEmpty(phone)){
									ToastUtils.Toast_default("保险购买人 "+contact.getName()+" 手机号码为空,请完善乘机人信息");
									return false;
								}
							}
						}
					}}
				}
				// Adults plus children may not exceed 9; e.g. 7 + 3 = 10 is rejected, while
				// infants are not counted here.
				double add = Arith.add(adultcount,childrencount	);
		if(add>9){
			ToastUtils.Toast_default("成人和儿童的不能超过9位!");
			return false;
		}
			// chulicontact is rebuilt from scratch on each run, so a failed check below leaves it
			// empty.
			chulicontact=new ArrayList<Contact>();
		chulicontact.clear();
				String chd_ydfs = controlResponse.getChd_ydfs();
				String chd_fcy = controlResponse.getChd_fcy();
				String chd_mub = controlResponse.getChd_mub();
				String inf_ydxz = controlResponse.getInf_ydxz();
				// With no adults, any infant is rejected in all three branches; children alone
				// pass unless the chd_fcy cabin rule fails.
				if(adultcount==0){
				if(babycount>0){
				if("1".equals(chd_ydfs)&&childrencount>0){
					ToastUtils.Toast_default("儿童只能够单独预订机票");
            		return false;
				}else if("0".equals(inf_ydxz)){
					ToastUtils.Toast_default("婴儿不能单独预订机票");
            			return false;
				}else{
					ToastUtils.Toast_default("婴儿不能单独预订机票");
            		return false;
				}
				}else if("1".equals(chd_fcy)){
					// With chd_fcy "1", children need F, C or Y on every leg; with chd_mub "1" the
					// MU cabin B is also accepted.
					if(childrencount>0&&!boolanChooseCabinIsFCY()){
						if(!"1".equals(chd_mub)){
							ToastUtils.Toast_default("当前限制儿童只能预订F舱C舱Y舱");
            		return false;
						}else{
							if(!booleanChooseCabinIsMUB()){
								ToastUtils.Toast_default("当前限制儿童只能预订F舱C舱Y舱以及东航B舱");
            		return false;
							}
						}
					}
					chulicontact.addAll(contactlist);
				}else{
					chulicontact.addAll(contactlist);
				}
				}else{
				// With adults present, chd_ydfs "1" refuses any child on this order.
				if("1".equals(chd_ydfs)&&childrencount>0){
					ToastUtils.Toast_default("儿童只能够单独预订机票");
            		return false;
				}else if("1".equals(chd_fcy)&&childrencount>0&&!boolanChooseCabinIsFCY()){
					if(!"1".equals(chd_mub)){
						ToastUtils.Toast_default("当前限制儿童只能预订F舱C舱Y舱");
            		return false;
					}else{
						if(!booleanChooseCabinIsMUB()){
							ToastUtils.Toast_default("当前限制儿童只能预订F舱C舱Y舱以及东航B舱");
            		return false;
						}
					}
				}
				
				// inf_ydxz "0" refuses any infant.
				if("0".equals(inf_ydxz)&&babycount>0){
					ToastUtils.Toast_default("婴儿不能单独预订机票");
            			return false;
				}
				ArrayList<Contact> clonecontactlist= new ArrayList<Contact>();
				clonecontactlist.addAll(contactlist);
				// Children may be at most twice the adults and infants at most the adults; e.g. 2
				// adults allow up to 4 children and 2 infants.
				if(childrencount!=0&&babycount==0){
					//成人和儿童的比例
					int childrenmax = (int)Arith.mul(adultcount, 2.0);
					if(childrenmax<childrencount){
						ToastUtils.Toast_default("一位成人最多携带两位成人");
						return false;
					}else{
						chulicontact.addAll(clonecontactlist);
					}
				}else if(childrencount==0&&babycount!=0){
					if(babycount>adultcount){
						ToastUtils.Toast_default("一位成人只能携带一位婴儿!");
					   	return false;
					}else{
						// With infants present, chulicontact is taken from
						// getOneAdultandOneBabyList, which is given a copy rather than contactlist
						// itself.
						ArrayList<Contact> oneAdultandOneBabyList = CommonlyLogic.getOneAdultandOneBabyList(clonecontactlist);
						chulicontact.addAll(oneAdultandOneBabyList);
					}
				}else if(childrencount!=0&&babycount!=0){
					//成人和儿童的比例
					int childrenmax = (int)Arith.mul(adultcount, 2.0);
					if(babycount>adultcount){
						ToastUtils.Toast_default("一位成人只能携带一位婴儿!");
						return false;
					}else{
						if(childrenmax>=childrencount){
					 ArrayList<Contact> oneAdultandOneBabyList = CommonlyLogic.getOneAdultandOneBabyList(clonecontactlist);
						chulicontact.addAll(oneAdultandOneBabyList);
						}else{
							ToastUtils.Toast_default("一位成人最多只能携带两个儿童!");
							return false;
						}
					}
				}else{
					chulicontact.addAll(clonecontactlist);
				}
			}
			return true;
	}

	/**
	 * True when the go leg, or on round trips the return leg, has carrier code 9C.
	 */
	private boolean booleanhkgsIsChunqiuHangkong() {
		String hkgs = gocachelistinfo.getHkgs();
		if("9C".equals(hkgs)){
			return true;
		}
		if(CacheFlightCommonData.flighttravle_type==2&&backcachelistinfo!=null){
			hkgs = backcachelistinfo.getHkgs();
			if("9C".equals(hkgs)){
				return true;
			}
		}
		return false;
	}

	/**
	 * True when any other index holds the same phone; e.g. ["a","b","a"] with i=0 finds index 2.
	 * Empty phones are rejected before this is called.
	 */
	private boolean findThisPhoneNumber(String phone,int i,List<String> phoneNumberList) {
		for (int j = 0; j < phoneNumberList.size(); j++) {
			String s = phoneNumberList.get(j);
			if(j!=i){
				if(phone.equals(s)){
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Splits the carrier list on "/" and returns true when the go leg's carrier, or on round trips
	 * either leg's carrier, equals any entry; e.g. "AA/BB" matches a go carrier "BB".
	 */
	private boolean booleanHasChooseTheseHkgs(String hkgs) {
		String[] split = hkgs.split("/");
		for (int i = 0; i < split.length; i++) {
			String xz_hkgs = split[i];
			String gohkgs = "";
			if(!TextUtils.isEmpty(gocachelistinfo.getHkgs())){
				gohkgs = gocachelistinfo.getHkgs();
			}
			if(CacheFlightCommonData.flighttravle_type==1){
				if(gohkgs.equals(xz_hkgs)){
					return true;
				}
			}else{
				String backhkgs = backcachelistinfo.getHkgs();
				if(gohkgs.equals(xz_hkgs)||backhkgs.equals(xz_hkgs)){
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * One-way needs carrier MU and cabin B on the go leg; round trips need both on both legs.
	 */
	private boolean booleanChooseCabinIsMUB() {
		String gohkgs = gocachelistinfo.getHkgs();
		String gocwdm = gocachedetailres.getCwdm();
		if(CacheFlightCommonData.flighttravle_type==1){
			if("MU".equals(gohkgs)&&"B".equals(gocwdm)){
				return true;
			}
			
		}else{
			String backhkgs = backcachelistinfo.getHkgs();
			String backcwdm = backcachedetailres.getCwdm();
			if("MU".equals(gohkgs)&&"B".equals(gocwdm)&&
					"MU".equals(backhkgs)&&"B".equals(backcwdm)){
				return true;
			}
		}
			return false;
	}

	/**
	 * The go cabin must be F, C or Y; on a round trip with a return detail, the return cabin must
	 * be one of them too.
	 */
	private boolean boolanChooseCabinIsFCY() {
		String gocwdm = gocachedetailres.getCwdm();
		if("F".equals(gocwdm)||"C".equals(gocwdm)||"Y".equals(gocwdm)){
			if(CacheFlightCommonData.flighttravle_type!=2||backcachedetailres==null){
				return true;
			}
			String backcwdm = backcachedetailres.getCwdm();
			if("F".equals(backcwdm)||"C".equals(backcwdm)||"Y".equals(backcwdm)){
				return true;
			}
		}
		return false;
	}

	/**
	 * Runs, in order: the notice checkbox, a non-empty passenger list, the maximum passenger
	 * count, checkPersonsInfo, contact input, and B2G travel-info completeness. Only then does it
	 * capture the contact fields and session ids and check the delivery info, so a failed check
	 * leaves the earlier captured values in place.
	 */
	private boolean checkOrderBaseInfo(boolean hbIsWeiBei) {
		boolean checkImg = ((FlightTicketOrderEditActivity)getActivity()).editYdxzFragment.isCheckImg();
		if(!checkImg){
			ToastUtils.Toast_default("请认真阅读并同意旅客须知");
			return false;
		}
		if(contactlist==null||contactlist.size()==0){
			ToastUtils.Toast_default("请添加相应的乘机人");
			return false;
		}
		if(contactlist.size()>maxpassengercount){
			ToastUtils.Toast_default("当前允许的最大乘机人数为"+maxpassengercount+"人");
			return false;
		}
		boolean checkPersonsInfo = checkPersonsInfo();
		if(!checkPersonsInfo){
			return false;
		}
		boolean checkinput = ((FlightTicketOrderEditActivity)getActivity()).contactFragment.checkInput(true);
		if(!checkinput){
			return false;
		}
		//管控行程信息审批
		if("B2G".equals(VeApplication.getAppTravelType())&&CacheB2GData.searchType==1){
			CommonTravelInfo commontravelinfo = ((FlightTicketOrderEditActivity)getActivity()).travelInfoFragment.getCurrentTravelInfo();
			BookOrderTravelInfoIsCompleteResault bookOrderTravelInfoIsCompleteResault = CommonlyLogic.booleanBookOrderIsComplete(1,contactlist, CacheB2GData.searchType, commontravelinfo, getActivity(),hbIsWeiBei&&CacheB2GData.booleanIsShowWeiImg());
			// A result of type 0 opens the travel-info supplement screen; any other type opens the
			// passenger editor for the returned contact and index. Both stop the submit.
			if(bookOrderTravelInfoIsCompleteResault!=null){
			int type = bookOrderTravelInfoIsCompleteResault.getType();
			if(type==0){
				((FlightTicketOrderEditActivity)getActivity()).travelInfoFragment.toTravelInfoSupplementActivity();
				return false;
			}else{
				int index = bookOrderTravelInfoIsCompleteResault.getIndex();
				Contact contact = bookOrderTravelInfoIsCompleteResault.getContact();
				((FlightTicketOrderEditActivity)getActivity()).passengerinfoFragment.goToRegularEditPassengerActivity(contact,index,false);
				return false;
			}
		}
		}
		LinkInfo linkInfo = ((FlightTicketOrderEditActivity)getActivity()).contactFragment.getLinkInfo();
		contactname = linkInfo.getLinker();
		// The phone is trimmed, so a getLinkTel() of null would throw here.
		contactphone = linkInfo.getLinkTel().trim();
		contactemail = linkInfo.getEmail();
		gosessionid = ((FlightTicketOrderEditActivity)getActivity()).writeHbareaFragment.gosid;
		if(CacheFlightCommonData.getSearchTravle()==2){
			backssessionid = ((FlightTicketOrderEditActivity)getActivity()).writeHbareaFragment.backsid;
		}
		if(hascheckedjourney&&deliveryTypeInfo==null){
			ToastUtils.Toast_default("请完成行程单信息");
			return false;
		}
		return true;
	}

	/**
	 * Stores the selection and recomputes all totals.
	 */
	public void refreshChooseInsuranceInfoList(ArrayList<CommonInsuranceTypeInfo> insuranceinsos) {
		this.insuranceinsos=insuranceinsos;
		refreshTalPriceShow();
	}

	/**
	 * Stores the delivery fee and choice, then reprices; the fee lands on the go leg total.
	 */
	public void refreshJourneyInfo(double journeyprice,boolean hascheckedjourney,CommonDeliveryTypeInfo deliveryTypeInfo) {
		this.journeyprice=journeyprice;
		this.hascheckedjourney=hascheckedjourney;
		this.deliveryTypeInfo=deliveryTypeInfo;
		refreshTalPriceShow();
	}

	/**
	 * Only the coupon list is stored; the discount is recomputed from it inside
	 * initPriceInfoListData on this refresh.
	 */
	public void refreshCentcouponsData(ArrayList<MemberCentTicketListinfo> data, double couponsPrice,PriceInfo priceInfo) {
		this.youhuiquandata=data;
		refreshTalPriceShow();
	}

}
