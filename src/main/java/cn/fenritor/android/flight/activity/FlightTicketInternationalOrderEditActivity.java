/*
 * Builds the international flight order-editing screen out of fragments and relays changes between
 * them. initWidget loads the cached listing and cabin data through initView, then places the
 * flight, passenger, coupon, insurance, service, contact, optional travel, delivery and submit
 * fragments in one transaction. Before the commit it wires callbacks so passenger, insurance,
 * coupon and delivery changes reach the submit fragment and each other. The first onResume
 * requests usable certificate types and pushes the flight fragment's insurance list and passenger
 * limit into the other fragments. The back key and the top bar back button both go through a
 * confirmation dialog before the activity finishes.
 */
package cn.fenritor.android.flight.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.flightcache.CacheFlightB2CData;
import cn.fenritor.android.cache.flightcache.CacheFlightB2GData;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.CommonDeliveryTypeInfo;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.commonentity.CommonInsuranceTypeInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.CommonOrderEditDistributionInfoFragment;
import cn.fenritor.android.commonly.fragment.CommonOrderEditInsuranceFragment;
import cn.fenritor.android.commonly.fragment.CommonOrderEditServiceInfoFragment;
import cn.fenritor.android.commonly.fragment.ContactFragment;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.flight.entity.FlightTicketInternationalCabinInfo;
import cn.fenritor.android.flight.entity.GetUsefulCertificateInfo;
import cn.fenritor.android.flight.entity.InternationalTravelInfo;
import cn.fenritor.android.flight.entity.international.FlightTicketListingInternationalDCabinInfo;
import cn.fenritor.android.flight.entity.international.FlightTicketListingInternationalInfo;
import cn.fenritor.android.flight.entity.international.FlightTicketListingInternationalSCabinInfo;
import cn.fenritor.android.flight.fragment.FlightInternationalOrderEditSubmitOrderFragment;
import cn.fenritor.android.flight.fragment.FlightOrderEditInternationalHbareaFragment;
import cn.fenritor.android.flight.fragment.b2gfragment.CommonOrderEditTravelinfoFragment;
import cn.fenritor.android.flight.fragment.b2gfragment.FlightOrderEditPassengerinfoFragment;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.request.FlightB2GSearchRequest;
import cn.fenritor.android.flight.request.FlightGetUsefulCertificateRequest;
import cn.fenritor.android.flight.response.FlightGetUsefulCertificateResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.entity.MemberCentTicketListinfo;
import cn.fenritor.android.index.entity.QueryUsableCouponsRequest;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.customview.topview.TopViewCommonLogic;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.fragment.MemberCentCouponsFragment;
import cn.fenritor.android.member.fragment.MemberCentReceiveCouponsFragment;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.flightticketinternationalordereditactivity_layout)
public class FlightTicketInternationalOrderEditActivity extends BaseActivity {
	@ViewInject(R.id.flight_ticketorderwrite_topview)
	TopView topview;
    @ViewInject(R.id.flight_ticketorderwrite_passengerinfoarea)
	LinearLayout passengerinfoarea;
	@ViewInject(R.id.flight_ticketorderwrite_hbinfoarea)
	LinearLayout hbinfoarea;
	@ViewInject(R.id.flight_ticketorderwrite_submitorderarea)
	LinearLayout submitorderarealineral;
	@ViewInject(R.id.flight_ticketorderwrite_serviceinfoarea)
	LinearLayout serviceinfoarea;
	@ViewInject(R.id.flight_ticketorderwrite_contactsinfoarea)
	LinearLayout contactsinfoarea;
	@ViewInject(R.id.flight_ticketorderwrite_insuranceinfonewarea)
	LinearLayout insuranceinfonewarea;
	@ViewInject(R.id.flight_ticketorderwrite_travelinfo_lineeral)
	LinearLayout travelinfo_lineeral;
    @ViewInject(R.id.flight_ticketorderwrite_commonjourneyinfoarea_lineeral)
  LinearLayout commonjourneyinfoarea_lineeral;
	
	@ViewInject(R.id.flight_ticketorderwrite_membercentreceivecouponsfragmentlineral)
	LinearLayout membercentreceivecouponsfragmentlineral;
	@ViewInject(R.id.flight_ticketorderwrite_membercentcouponsfragmentlineral)
	LinearLayout membercentcouponsfragmentlineral;
	/**
	 * Filled from the flight cache in initView; initWidget dereferences it for the coupon query
	 * without a null check, so the cache must hold a listing before this screen is built.
	 */
	public FlightTicketListingInternationalInfo internationallistInfo;
	/**
	 * Also read from the cache in initView; initWidget reads its class value and travel info
	 * without a null check.
	 */
	public FlightTicketInternationalCabinInfo cabininfo;
	//航班信息位置
	public FlightOrderEditInternationalHbareaFragment internationalHbareaFragment=new FlightOrderEditInternationalHbareaFragment();
	//选择常用的乘机人
	public FlightOrderEditPassengerinfoFragment passengerinfoFragment;
	//订单提交位置
	public FlightInternationalOrderEditSubmitOrderFragment submitOrderFragment = new FlightInternationalOrderEditSubmitOrderFragment();
	//选择卡券位置
	MemberCentReceiveCouponsFragment reveivecouponsFragment= new MemberCentReceiveCouponsFragment();
	MemberCentCouponsFragment centcouponsfragment= new MemberCentCouponsFragment();
	//联系人信息位置
	public ContactFragment contactFragment = new ContactFragment();
	//保险信息位置
	public CommonOrderEditInsuranceFragment commoninsurancefragment;
	//组装机票服务位置
	public CommonOrderEditServiceInfoFragment serviceInfoFragment;
	//差旅信息填写
	public CommonOrderEditTravelinfoFragment travelInfoFragment;
	//配送信息位置
	public CommonOrderEditDistributionInfoFragment distributioninfofragment;
	/**
	 * Makes the setup in onResume run on the first resume only, not on later resumes of the same
	 * instance.
	 */
	private boolean isfirst=true;
	@Override
	public void initWidget() {
		// Must run first, because it loads internationallistInfo and cabininfo, which the coupon
		// query and travel info steps below read.
		initView();
		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = manager.beginTransaction();
		fragmentTransaction.replace(R.id.flight_ticketorderwrite_submitorderarea,submitOrderFragment);
		// The flight info and submit fragments already exist from their field declarations; the
		// remaining fragments are created in this method.
		fragmentTransaction.replace(R.id.flight_ticketorderwrite_hbinfoarea, internationalHbareaFragment);
		passengerinfoFragment = new FlightOrderEditPassengerinfoFragment();
		Bundle passengerinfoFragmentbundle = new Bundle();
		passengerinfoFragmentbundle.putInt("searchType", CacheB2GData.searchType);
		passengerinfoFragmentbundle.putInt("Model", 31);
		// Arguments are attached before the transaction commits, so the fragment has them when it
		// is created.
		passengerinfoFragment.setArguments(passengerinfoFragmentbundle);
		passengerinfoFragment.setInterFace(new FlightOrderEditPassengerinfoFragment.OrderEditPassengerInterface() {
			@Override
			public void refreshOrderEditContacts(List<Contact> contact) {
				if(travelInfoFragment!=null){
					travelInfoFragment.refreshContactsSize(contact);
                    boolean hbContactIsWeiBei = FlightCommonLogic.getHbContactIsWeiBei(contact);
                    travelInfoFragment.setIswebei(hbContactIsWeiBei);
                    travelInfoFragment.setWeibeishixiang("");
				}
				// The cast requires the passenger fragment to hand over an ArrayList.
				commoninsurancefragment.refreshContacts((ArrayList<Contact>) contact);
				submitOrderFragment.refreshContact(contact);
                // A null contact list reaches the coupon fragment as a count of zero.
                centcouponsfragment.refreshContacts(contact==null?0:contact.size());
			}
		});
		fragmentTransaction.replace(R.id.flight_ticketorderwrite_passengerinfoarea, passengerinfoFragment);
		//选择优惠券
		QueryUsableCouponsRequest couponsRequest = new QueryUsableCouponsRequest();
		couponsRequest.setCpbh("0200");
		// The coupon query takes date and time from the first entry of this list, and four extra
		// parameters from that entry's first segment plus the cabin; if either list is null or
		// empty, those fields stay unset.
		List<FlightTicketListingInternationalDCabinInfo> hathc = internationallistInfo.getWfhcjh();
		if(hathc!=null&&!hathc.isEmpty()){
			FlightTicketListingInternationalDCabinInfo cf= hathc.get(0);
			couponsRequest.setCxrq(cf.getCfrq());
			couponsRequest.setCxsj(cf.getCfsj());
			List<FlightTicketListingInternationalSCabinInfo> hdjh = cf.getHdjh();
			if(hdjh!=null&&!hdjh.isEmpty()){
				FlightTicketListingInternationalSCabinInfo hd= hdjh.get(0);
				couponsRequest.setCs1(hd.getHkgs());
				couponsRequest.setCs2(hd.getCfjc());
				couponsRequest.setCs3(hd.getDdjc());
                couponsRequest.setCs4(cabininfo.getCwdj());
			}
		}
		Bundle couponsRequesrBundle = new Bundle();
		// The same Bundle instance is given to both coupon fragments, so both hold one shared
		// request object.
		couponsRequesrBundle.putSerializable("QueryUsableCouponsRequest", couponsRequest);
		reveivecouponsFragment.setArguments(couponsRequesrBundle);
		fragmentTransaction.replace(R.id.flight_ticketorderwrite_membercentreceivecouponsfragmentlineral,reveivecouponsFragment);
		centcouponsfragment.setArguments(couponsRequesrBundle);
		fragmentTransaction.replace(R.id.flight_ticketorderwrite_membercentcouponsfragmentlineral,centcouponsfragment);
		centcouponsfragment.setCouponsOrderWriteInter(new MemberCentCouponsFragment.CommonMemberCentCouponsOrderWriteInter(){
			@Override
			public void refreshData(ArrayList<MemberCentTicketListinfo> hasChooseCoupons, double couponspriceEd,PriceInfo hasChooseCouponsIsMutex) {
				// The chosen coupons, their amount and the mutex price info are forwarded
				// unchanged to the submit fragment.
				submitOrderFragment.refreshCentcouponsData(hasChooseCoupons, couponspriceEd,hasChooseCouponsIsMutex);
			}
		});
		commoninsurancefragment =new CommonOrderEditInsuranceFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("TYPE",9);
		commoninsurancefragment.setArguments(bundle);
		commoninsurancefragment.setCommonOrderEditInsuranceInterface(new CommonOrderEditInsuranceFragment.CommonOrderEditInsuranceInterface() {
            @Override
            public void refreshhasChooseInsuranceInfoList(ArrayList<CommonInsuranceTypeInfo> hasChooseInsuranceInfoList) {
                submitOrderFragment.refreshHasChooseInsuranceTypeInfo(hasChooseInsuranceInfoList);
                // Totals insured units as each type's chosen count times its number of contacts;
                // e.g. two types with counts 1 and 2, each covering 3 contacts, give 1×3 + 2×3 =
                // 9. A type with a null contact list adds 0, and a null or empty selection gives
                // 0.
                int insuranceNumtalcount=0;
                if(hasChooseInsuranceInfoList!=null&&!hasChooseInsuranceInfoList.isEmpty()) {
                    for (int i = 0; i < hasChooseInsuranceInfoList.size(); i++) {
                        CommonInsuranceTypeInfo commonInsuranceTypeInfo = hasChooseInsuranceInfoList.get(i);
                        int insurancechooseCount = commonInsuranceTypeInfo.getInsurancechooseCount();
                        List<Contact> contactList = commonInsuranceTypeInfo.getContactList();
                        insuranceNumtalcount+=(insurancechooseCount*(contactList==null?0:contactList.size()));
                    }
                }
                // The coupon fragment gets only this total, while the submit fragment has already
                // received the full selection above.
                centcouponsfragment.refreshInsurances(insuranceNumtalcount);
            }
        });
		fragmentTransaction.replace(R.id.flight_ticketorderwrite_insuranceinfonewarea, commoninsurancefragment);
		
		serviceInfoFragment = new CommonOrderEditServiceInfoFragment();
		fragmentTransaction.replace(R.id.flight_ticketorderwrite_serviceinfoarea, serviceInfoFragment);
		serviceInfoFragment.refreshServiceInfoViewShow("","");
		fragmentTransaction.replace(R.id.flight_ticketorderwrite_contactsinfoarea, contactFragment);
         // The travel info fragment exists only in B2G mode; otherwise travelInfoFragment stays
         // null and its container receives no fragment.
         if (VeApplication.getAppTravelType().equals("B2G")) {
             travelInfoFragment = new CommonOrderEditTravelinfoFragment();
             Bundle bundle2 = new Bundle();
             bundle2.putInt("TYPE", 9);
             bundle2.putInt("SEARCHTYPE", CacheB2GData.searchType);
             InternationalTravelInfo clxx = cabininfo.getClxx();
             // Only when the cabin's travel info exists and booleanIsWeiBei is true does the
             // fragment get ISWEIBEI set and the text from getWbsxsm; otherwise neither is set.
             if(clxx!=null){
                 boolean iswebei = clxx.booleanIsWeiBei();
                 if(iswebei){
                     bundle2.putBoolean("ISWEIBEI", true);
                     travelInfoFragment.setWeibeishixiang(clxx.getWbsxsm());
                 }
             }
             travelInfoFragment.setArguments(bundle2);
             fragmentTransaction.replace(R.id.flight_ticketorderwrite_travelinfo_lineeral, travelInfoFragment);
         }
        // The delivery fragment is added in every mode; only its SEARCHTYPE argument depends on
        // B2G.
        distributioninfofragment= new CommonOrderEditDistributionInfoFragment();
             Bundle  bundle3 = new Bundle();
             bundle3.putInt("TYPE", 9);
             bundle3.putInt("SCENARIOS", 0);
             if ("B2G".equals(VeApplication.getAppTravelType())) {
                 bundle3.putInt("SEARCHTYPE", CacheB2GData.searchType);
             }
        distributioninfofragment.setCommonDeliverinfoInterface(new CommonOrderEditDistributionInfoFragment.CommonDeliverinfoInterface() {
            @Override
            public void refreshJourneyPrice(double journeyprice, boolean hascheckedjourney, CommonDeliveryTypeInfo commonDeliveryTypeInfo) {
                // Delivery price, whether a journey item is checked, and the delivery type pass
                // unchanged to the submit fragment.
                submitOrderFragment.refreshJourneyPrice( journeyprice,  hascheckedjourney,  commonDeliveryTypeInfo);
            }
        });
            distributioninfofragment.setArguments(bundle3);
            fragmentTransaction.replace(R.id.flight_ticketorderwrite_commonjourneyinfoarea_lineeral,distributioninfofragment);
            // Departure and arrival city codes come from the cached outbound search request; with
            // none cached, the fragment receives no codes.
            FlightB2GSearchRequest goSearchRequest = CacheFlightCommonData.goSearchRequest;
            if (goSearchRequest != null){
                distributioninfofragment.setDepartCityCode(goSearchRequest.getCfcs());
                distributioninfofragment.setArriveCityCode(goSearchRequest.getDdcs());
            }
		// One commit schedules every replace above together; the fragment manager carries the
		// transaction out afterwards rather than inside this call.
		fragmentTransaction.commit();
		// Swipe-back is off, so leaving goes through the back key or the top bar button, both of
		// which route to goBack.
		setSwipeBackEnable(false);
	}
	@Override
	protected void onResume() {
		// Requests certificate types and copies the flight fragment's forced-or-given insurance
		// list and maximum passenger count into the insurance, passenger and submit fragments.
		// Both values are read from internationalHbareaFragment, which the committed transaction
		// has placed by this point.
		if(isfirst){
			getUsefulCertificateRequest();
			commoninsurancefragment.refreshForceOrGivenInsuranceInfos(internationalHbareaFragment.getInsuranceinfos());
			passengerinfoFragment.refreshMaxCount(internationalHbareaFragment.getMaxPassengerCountint());
			submitOrderFragment.refreshMaxPassengerCount(internationalHbareaFragment.getMaxPassengerCountint());
			isfirst=false;					
			}
		super.onResume();
	}
	private void getUsefulCertificateRequest() {
		// Without a listing there is no sid or hcid to send, so nothing is requested and the
		// certificate lists stay as they were.
		if(internationallistInfo!=null){		
		FlightGetUsefulCertificateRequest certicaterequest = new FlightGetUsefulCertificateRequest();
	    certicaterequest.setSid(internationallistInfo.getSid());
	    certicaterequest.setHcid(internationallistInfo.getHcid());
	    ProgressDialog dialog = new ProgressDialog(this, true, true);
	    RequestForJson requestForJson = new RequestForJson(VeApplication.getAppTravelType());
	   // ProgressDialog performs the call; the body is the request's XML form and the path comes
	   // from RequestForJson for the current travel type.
	   dialog.startNetWork(requestForJson.ITICK_getUsefulCertificate(certicaterequest.toXML()),new ProgressDialog.HpptRequestCallBackImpl(){

		@Override
		public String onSuccess(String json) {
			FlightGetUsefulCertificateResponse flightGetUsefulCertificateResponse = PraseUtils.parseJson(json, FlightGetUsefulCertificateResponse.class);
			// A successful response with at least one entry goes to both the passenger and submit
			// fragments; a failed response, a null or empty list, or an HTTP failure all fall back
			// to the single default entry.
			if(flightGetUsefulCertificateResponse.isSuccess()){
				List<GetUsefulCertificateInfo> zjjh = flightGetUsefulCertificateResponse.getZjjh();
				if(zjjh!=null&&!zjjh.isEmpty()){
					passengerinfoFragment.setUsefulCertificateInfos(zjjh);
					submitOrderFragment.setUsefulCertificateInfos(zjjh);
				}else{
					refreshFailUsefulCertificateInfos();
				}
			}else{
				refreshFailUsefulCertificateInfos();
			}
			// The returned string carries nothing here; all handling happens through the fragment
			// calls above.
			return null;
		}

		@Override
		public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
			refreshFailUsefulCertificateInfos();
		}
	   });
		}
	}
	private void refreshFailUsefulCertificateInfos() {
		// Builds a one-item list from the entries at index 1 of OrderLogic's code and name arrays,
		// and hands the same list to both fragments so they offer the same choice.
		List<GetUsefulCertificateInfo> enumdata = new ArrayList<GetUsefulCertificateInfo>();
		GetUsefulCertificateInfo e = new GetUsefulCertificateInfo();
		e.setZjlx(OrderLogic.cardCode[1]);
		e.setZjmc(OrderLogic.cardName[1]);
		enumdata.add(e);
		passengerinfoFragment.setUsefulCertificateInfos(enumdata);
		submitOrderFragment.setUsefulCertificateInfos(enumdata);
	}
	
	private void initView() {
		topview.setTitle(getResources().getString(R.string.flight_orderedit_title));
		topview.setGoBackbutton(new TopView.Dobutton() {
			@Override
			public void execute() {
				goBack();
			}
		});
        // These cache reads supply the data initWidget uses right after this method returns.
        internationallistInfo = CacheFlightCommonData.getFlightticketlistinginternationalinfo();
        cabininfo = CacheFlightCommonData.getFlightinternationaldetailparentgroupinfo();
        // The right button returns home; only when it reports success are cached flight data
        // cleared, first the B2G or B2C store chosen by apptraveltype, then the common store.
        TopViewCommonLogic.getInstance().setTopviewRightButtonBackToHome(topview, this, new ResultImpl() {
            @Override
            public void onResult(boolean isSuccess) {
                if (isSuccess) {
                    if ("B2G".equals(apptraveltype)) {
                        CacheFlightB2GData.cleanData();
                    } else if ("B2C".equals(apptraveltype)) {
                        CacheFlightB2CData.cleanData();
                    }
                    CacheFlightCommonData.clearn_data();
                }
            }
        });
	}
	private void goBack() {
			// Final so both button listeners can dismiss it.
			final CustomDialog dialog= new CustomDialog(this);
			dialog.setTitle("提示");
			dialog.setMessage(getResources().getString(R.string.flight_orderedit_gobackcontent));
			// Left button confirms: it dismisses the dialog and finishes the activity.
			dialog.setLeftButton("确定", new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					dialog.dismiss();
					finish();
				}
			});
			// Right button only dismisses, leaving the user on the order page with its entries
			// intact.
			dialog.setRightButton("取消", new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					dialog.dismiss();
				}
			});
			dialog.show();
		}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		switch (keyCode) {
		// Back is consumed and returns true, so the default handler never finishes the activity;
		// finishing happens only from the dialog. Other keys go to the base handler and return its
		// result.
		case KeyEvent.KEYCODE_BACK:
			goBack();
			flag = true;
			break;
		default:
			flag = super.onKeyDown(keyCode, event);
			break;
		}
		return flag;
	}
}
