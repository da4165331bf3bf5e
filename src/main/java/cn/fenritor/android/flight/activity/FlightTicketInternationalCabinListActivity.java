/*
 * Shows one international flight's details and its cabins, using the same two-fragment layout as
 * the domestic list. initWidget reads the title and the listing extra through initTopView and
 * places both fragments. On the first onResume it refreshes the detail fragment and, if a listing
 * was passed, calls doQueryMoreCabinData. That method fills the request from the listing and the
 * cached outbound search, groups a non-empty result into parentgrouplist and passes it to the
 * cabin fragment. cabinlistInter stores the reported cabin, and onActivityResult uses it to reopen
 * the adapter's low-fare dialog or restarts at the search screen when the travel type has changed.
 */
package cn.fenritor.android.flight.activity;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.LinearLayout;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.flight.adapter.FlightInternationalCabinListExpandAdapter;
import cn.fenritor.android.flight.entity.FlightTicketInternationalCabinInfo;
import cn.fenritor.android.flight.entity.international.FlightInternationalDetailParentGroupInfo;
import cn.fenritor.android.flight.entity.international.FlightTicketListingInternationalInfo;
import cn.fenritor.android.flight.fragment.commonfragment.FlightInternationalCabinListFragment;
import cn.fenritor.android.flight.fragment.commonfragment.FlightInternationalCabinListHbDetailFragment;
import cn.fenritor.android.flight.inter.FlightInternationalTicketCabinListInter;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.request.FlightB2GSearchRequest;
import cn.fenritor.android.flight.request.FlightTicketInternationalQueryMoreCabinRequest;
import cn.fenritor.android.flight.response.FlightTicketInternationalCabinResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 国际机票
 */
@ContentView(R.layout.flight_ticketdetailactivityinternational_layout)
public class FlightTicketInternationalCabinListActivity extends BaseActivity
{
	@ViewInject(R.id.flight_ticketdetail_cabinlayout)
	LinearLayout cabinlayout;
	@ViewInject(R.id.flight_ticketdetail_hblayout)
	LinearLayout flight_ticketdetail_hblayout;
	@ViewInject(R.id.flight_ticketdetail_activity_topview)
	TopView topview;
	private ArrayList<FlightInternationalDetailParentGroupInfo> parentgrouplist;
	/**
	 * Cabin last passed through cabinlistInter; it stays null until then and is read in
	 * onActivityResult.
	 */
	public  FlightTicketInternationalCabinInfo internationalFlightTicketDetailResInfo;
	
	private FragmentManager fragmentManager;
	private FlightTicketListingInternationalInfo listinginternationalinfo;
	
  public FlightInternationalCabinListHbDetailFragment hbDetailFragment = new FlightInternationalCabinListHbDetailFragment();
  public FlightInternationalCabinListFragment cabinfragment = new FlightInternationalCabinListFragment();
	
  public FlightInternationalTicketCabinListInter cabinlistInter = new FlightInternationalTicketCabinListInter()
  {
		@Override
		public void setSaveOnclickFlightTicketDetail(FlightTicketInternationalCabinInfo detail)
		{
			internationalFlightTicketDetailResInfo = detail;
		}
  };	
	
	@Override
	public void initWidget() 
	{
		initTopView();
		fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		// Both containers are replaced on every call, without the isAdded check or clearing that
		// the domestic list does.
		fragmentTransaction.replace(R.id.flight_ticketdetail_hblayout, hbDetailFragment);
		fragmentTransaction.replace(R.id.flight_ticketdetail_cabinlayout, cabinfragment);
		fragmentTransaction.commit(); 
	}
	
	/**
	 * Makes the detail refresh and the cabin request run once per activity instance.
	 */
	private boolean isfirst = true;
	@Override
	protected void onResume() 
	{
		 if(isfirst)
		  {
			  hbDetailFragment.refreshHbDetailViewShow(listinginternationalinfo);
			  // Without the listing extra no request is sent, and the cabin fragment keeps its
			  // initial state.
			  if(listinginternationalinfo!=null)doQueryMoreCabinData();
			  isfirst = false;
		  }
		super.onResume();
	}
	
	/**
	 * 请求接口获取舱位
	 */
	public void doQueryMoreCabinData() 
	{
		FlightTicketInternationalQueryMoreCabinRequest cabinrequest = new FlightTicketInternationalQueryMoreCabinRequest();
		String fid = listinginternationalinfo.getHcid();
		cabinrequest.setFid(fid);
		cabinrequest.setSid(listinginternationalinfo.getSid());
		FlightB2GSearchRequest goSearchRequest = CacheFlightCommonData.goSearchRequest;
		// Cabin class, passenger counts, the fixed passenger type "ADT", travellers and the cabin
		// filter are copied only when a cached outbound search exists.
		if(goSearchRequest!=null)
		{
			cabinrequest.setCwdj(goSearchRequest.getCwdj());
			cabinrequest.setCrsl(goSearchRequest.getCrsl());
			cabinrequest.setCrlx("ADT");
			cabinrequest.setEtsl(goSearchRequest.getEtsl());
			cabinrequest.setYesl(goSearchRequest.getYesl());
			cabinrequest.setCxrjh(goSearchRequest.getCxrjh());
			cabinrequest.setCwdjsxtj(goSearchRequest.getCwdjsxtj());
		}
		// In B2G mode the cached search type is sent as text, so a searchType of 1 becomes "1".
		if("B2G".equals(apptraveltype)) cabinrequest.setCllx(""+CacheB2GData.searchType);	
		new ProgressDialog(this,true,true).startNetWork(new RequestForJson(apptraveltype).ITICK_queryMoreCabin(cabinrequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl()
		{
			@Override
			public String onSuccess(String result)
			{
				// Skips all UI work when the response arrives after the activity has started
				// finishing.
				if(FlightTicketInternationalCabinListActivity.this!=null&&!FlightTicketInternationalCabinListActivity.this.isFinishing())
				{
					FlightTicketInternationalCabinResponse ticketdetailresponse = PraseUtils.parseJson(result, FlightTicketInternationalCabinResponse.class);
					if(ticketdetailresponse.isSuccess())
					{
						List<FlightTicketInternationalCabinInfo> cwlist = ticketdetailresponse.getCwjh();
						if(cwlist!=null&&!cwlist.isEmpty())
						{
		  				parentgrouplist = new ArrayList<FlightInternationalDetailParentGroupInfo>();
					  	FlightCommonLogic.initinternationalFlightCabintDetailData(ticketdetailresponse,parentgrouplist);
	            cabinfragment.contralSuccessViewShow();
							cabinfragment.setRefreshCabinViewShow(listinginternationalinfo,ticketdetailresponse,parentgrouplist);
					 }else
					 {
						 // Failure code 1: the request succeeded but returned no cabins.
						 cabinfragment.contralFailViewShow(getResources().getString(R.string.flight_internodata),1);
					 }	
					}
					else
					{
						// Failure code 2: the server reported failure; its rtp text is shown.
						cabinfragment.contralFailViewShow(ticketdetailresponse.getRtp(),2);
					}
				}
				return null;
			}
			
			@Override
			public void onFailure(HttpException error, String msg,ProgressDialog progressDialog)
			{
				if(FlightTicketInternationalCabinListActivity.this!=null&&!FlightTicketInternationalCabinListActivity.this.isFinishing())
				{
					// Failure code 0: a network error, shown with a fixed resource string instead
					// of the library's message.
					cabinfragment.contralFailViewShow(FlightTicketInternationalCabinListActivity.this.getResources().getString(R.string.flight_interneterror),0);
				}
			}
		});
	}
	
	private void initTopView()
	{
		String departcityname = SharedPreferencesUtils.get("DepartCityNAME");
		String arrivelcityname = SharedPreferencesUtils.get("ArrivelCityNAME");
		if(topview!=null)
		{
			// Type 3 adds "..." to the title and shows "多程" on the right, type 2 shows "往返", and
			// any other type shows "单程". For example, A and B with type 3 give "A-B...".
			if(CacheFlightCommonData.flighttravle_type==3)
			{
				topview.setTitle(departcityname+"-"+arrivelcityname+"...");
			}
			else
			{
				topview.setTitle(departcityname+"-"+arrivelcityname);
			}
			if(CacheFlightCommonData.flighttravle_type==2)
			{
				topview.setRighttext("往返");
			}
			else if(CacheFlightCommonData.flighttravle_type==3)
			{
				topview.setRighttext("多程");
			}
			else
			{
				topview.setRighttext("单程");
			}
		}
		// The listing extra is read outside the topview check and may be null; onResume then skips
		// the request.
		listinginternationalinfo = (FlightTicketListingInternationalInfo) getIntent().getSerializableExtra("flightTicketListingInternationalInfo");
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		FlightInternationalCabinListExpandAdapter detailExpandAdapter = cabinfragment.getDetailExpandAdapter();
		// Only result codes 100 and 200 are handled; every other code is ignored.
		switch (resultCode) 
		{
		case 100:
		case 200:
			if(apptraveltype.equals(VeApplication.getAppTravelType()))
			{
				detailExpandAdapter.getLowFlightDialog(internationalFlightTicketDetailResInfo);
			}
			else
			{
				CacheFlightCommonData.clearn_data();
			  CacheFlightCommonData.clearn_Searchdata();
			  VeApplication.clean_acitivitys(FlightTicketInternationalCabinListActivity.class);
			  finish();
				Intent intent = new Intent(FlightTicketInternationalCabinListActivity.this,FlightTicketSearchActivity.class);
				startActivity(intent);
			}
			break;
		default:
			break;
		}
	}

}
