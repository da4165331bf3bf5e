/*
 * Shows one domestic flight's details and its cabin list in two fragments, and fetches the cabins
 * from the server once, on the first resume. initWidget runs initTopView, which sets the title and
 * reads the intent extras, and then places the detail and cabin fragments. onResume relies on
 * those extras already being read: it refreshes the detail fragment and calls doMoreCabinRequest.
 * That method drops the original cabin when rebooking, groups the rest through FlightCommonLogic
 * into parentgrouplist and hands them to the cabin fragment. cabininterface keeps the last cabin
 * and index passed to it, and onActivityResult hands these back to the cabin fragment's adapter.
 */
package cn.fenritor.android.flight.activity;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.widget.LinearLayout;

import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.flight.adapter.b2gadapter.FlightCabinListExpandAdapter;
import cn.fenritor.android.flight.entity.b2centity.FlightCabinValidWhiteInfo;
import cn.fenritor.android.flight.entity.b2gentity.FilghtTicketListingInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightDetailParentGroudList;
import cn.fenritor.android.flight.entity.b2gentity.FlightOrderIsEndorseLegChangeFliBean;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketDetailRes;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketDetailResInfo;
import cn.fenritor.android.flight.fragment.b2gfragment.FlightCabinListFragment;
import cn.fenritor.android.flight.fragment.b2gfragment.FlightCabinListHbDetailFragment;
import cn.fenritor.android.flight.inter.FlightTicketCabinListInter;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.request.FlightB2GSearchRequest;
import cn.fenritor.android.flight.request.b2crequest.FlightCabinValidWhiteListRequest;
import cn.fenritor.android.flight.request.b2grequest.FlightTicketDetailMoreShipRequest;
import cn.fenritor.android.flight.response.b2cresponse.FlightCabinValidWhiteListResponse;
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

@ContentView(R.layout.flight_ticketdetailactivity_layout)
public class FlightTicketCabinListActivity extends BaseActivity
{
	@ViewInject(R.id.flight_ticketdetail_cabinlayout)
	LinearLayout cabinlayout;

	@ViewInject(R.id.flight_ticketdetail_hblayout)
	LinearLayout flight_ticketdetail_hblayout;
	@ViewInject(R.id.flight_ticketdetail_activity_topview)
	TopView topview;

	/**
	 * Last cabin passed through cabininterface; it stays null until then and is read only in
	 * onActivityResult.
	 */
	public  FlightTicketDetailResInfo flightTicketDetailResInfoa;
	/**
	 * Index passed together with flightTicketDetailResInfoa and handed back to the adapter with
	 * it.
	 */
	public int  ia;
	private FragmentManager fragmentManager;
	private FilghtTicketListingInfo listinfo;
	/**
	 * Rebuilt on each successful non-empty cabin response; doCabinValidWhiteList walks it, so that
	 * method needs a prior successful doMoreCabinRequest.
	 */
	private ArrayList<FlightDetailParentGroudList> parentgrouplist;
	/**
	 * Read from the "tag" extra: 0 builds the cabin request from listinfo (flight number and
	 * session id); any other value uses only hbh from the "cpbh" extra, and listinfo then stays
	 * null.
	 */
	int tag;
	String hbh;

	/**
	 * Callback handed out to other code; it only records the chosen cabin and its index for later
	 * use in onActivityResult.
	 */
	public FlightTicketCabinListInter cabininterface=new FlightTicketCabinListInter()
  {
		@Override
		public void setSaveOnclickFlightTicketDetail(FlightTicketDetailResInfo detail,int index) 
		{
			flightTicketDetailResInfoa = detail;
			ia = index;
		}
  };	
	
  /**
   * Created once with the activity, so initWidget, the network callbacks and onActivityResult all
   * act on the same fragment instances.
   */
  public FlightCabinListHbDetailFragment hbDetailFragment = new FlightCabinListHbDetailFragment();
  public FlightCabinListFragment cabinfragment = new FlightCabinListFragment();
	
	@Override
	public void initWidget()
	{
		initTopView();
		fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		// A fragment is placed only if it is not attached yet, and its container is emptied first
		// so the fragment's view becomes its only child.
		if(!hbDetailFragment.isAdded())
		{
		   if(flight_ticketdetail_hblayout.getChildCount()>0)flight_ticketdetail_hblayout.removeAllViews();
		   fragmentTransaction.replace(R.id.flight_ticketdetail_hblayout, hbDetailFragment);
		}
		if(!cabinfragment.isAdded())
		{
			if(cabinlayout.getChildCount()>0)cabinlayout.removeAllViews();
			fragmentTransaction.replace(R.id.flight_ticketdetail_cabinlayout, cabinfragment);
		}
		fragmentTransaction.commit();
	}
	
	/**
	 * Makes the detail refresh and the cabin request run once per activity instance, not again on
	 * every return from another screen.
	 */
	private boolean isfirst = true;
	@Override
	protected void onResume()
	{
		  if(isfirst)
		  {
			  // With a non-zero tag, listinfo is null at this point and is passed as such.
			  hbDetailFragment.refreshHbDetailViewShow(listinfo);
			  doMoreCabinRequest();
			  isfirst = false;
		  }
		super.onResume();
	}
	private void initTopView()
	{
		// type 0 gives no leg marker, 1 marks the outbound leg "(去)", and 2 marks the return leg
		// "(回)" and swaps the cities; for example, type 2 with departure A and arrival B gives
		// "(回)B-A". flighttravle_type 1 always forces type 0.
		int type =0;
		if (CacheFlightCommonData.flighttravle_type == 1) 
		{
			type = 0;
		} else 
		{
			type = CacheFlightCommonData.getSearchTravle();
		}
		String travleTitle = type == 0 ?   "" : type == 1 ? "(去)" : "(回)";
		String departcityname = SharedPreferencesUtils.get("DepartCityNAME");
		String arrivelcityname = SharedPreferencesUtils.get("ArrivelCityNAME");
		if( topview!= null){
			StringBuilder titleStr = new StringBuilder();
			titleStr.append(travleTitle);
			titleStr.append(type == 2 ? arrivelcityname : departcityname);
			titleStr.append("-");
			titleStr.append(type == 2 ? departcityname : arrivelcityname);
			topview.setTitle(titleStr.toString());
		}
		// The extras are read after the title is set and outside the topview null check, so they
		// are read even without a top view.
		tag = getIntent().getIntExtra("tag", 0);
		if(tag==0) 
		{
		  listinfo = (FilghtTicketListingInfo) getIntent().getSerializableExtra("ticketListingInfo");
		}
		else
		{
			hbh = getIntent().getStringExtra("cpbh");
		}
	}
	/**
	 * 查询更多舱位
	 */
	public void doMoreCabinRequest()
	{
		FlightTicketDetailMoreShipRequest moreRequest = new FlightTicketDetailMoreShipRequest();
		if(tag==0)
		{
			// tag 0 needs the listing extra, since the flight number and session id come from it.
			moreRequest.setHbh(listinfo.getHbh());
			moreRequest.setSid(listinfo.getSid());
		}
		else
		{
			moreRequest.setHbh(hbh);
		}
		// Any exception, for example when no cached outbound search exists, is swallowed, and the
		// field is then simply left unset.
		try {
		moreRequest.setCxrjh(CacheFlightCommonData.goSearchRequest.getCxrjh());
		}catch(Exception e){}
		ProgressDialog progressDialog = new ProgressDialog(this, true, true);
		RequestForJson requestJson = new RequestForJson(apptraveltype);
		progressDialog.startNetWork(requestJson.queryMoreCabin(moreRequest.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {
					@Override
					public String onSuccess(String result) {
						// Skips all UI work when the response arrives after the activity has
						// started finishing.
						if (FlightTicketCabinListActivity.this != null&& !FlightTicketCabinListActivity.this.isFinishing()) 
						{
							FlightTicketDetailRes ticketdetailresponse = PraseUtils.parseJson(result,FlightTicketDetailRes.class);
							if (ticketdetailresponse.isSuccess()) 
							{
								List<FlightTicketDetailResInfo> cwlist = ticketdetailresponse.getCwjh();
								if (cwlist!= null && !cwlist.isEmpty()) 
								{
									// The rebooking filter runs before grouping, so removed cabins
									// never reach parentgrouplist or the fragment.
									deleteEndorseCabinListData(cwlist);
									parentgrouplist = new ArrayList<FlightDetailParentGroudList>();
									FlightCommonLogic.initFlightCabintDetailData(ticketdetailresponse, parentgrouplist);
									cabinfragment.contralSuccessViewShow();
	                cabinfragment.setRefreshCabinViewShow(listinfo,ticketdetailresponse,parentgrouplist);
								} 
								else 
								{
									// Failure code 1: the request succeeded but returned no
									// cabins.
									cabinfragment.contralFailViewShow(FlightTicketCabinListActivity.this.getResources().getString(R.string.noinfoerror),1);
								}
							}
							else
							{
								// Failure code 2: the server reported failure; its rtp text is
								// shown.
								cabinfragment.contralFailViewShow(ticketdetailresponse.getRtp(),2);
							}
						}
						return null;
					}


					@Override
					public void onFailure(HttpException error, String msg, ProgressDialog progressDialog)
					{
						if (FlightTicketCabinListActivity.this != null
								&& !FlightTicketCabinListActivity.this.isFinishing()) 
						{
							// Failure code 0: a network error, shown with the library's message.
							cabinfragment.contralFailViewShow(msg,0);
						}
					}
				});
	}
	/**
	 * 改签时，若查询日期与原航班出发日期相同，删除与原舱位相同的舱位
	 * @param cwlist 舱位集合
	 */
	private void deleteEndorseCabinListData(List<FlightTicketDetailResInfo> cwlist)
	{
	  // Acts only in rebooking mode. On leg 1 it compares the outbound search with the first
	  // chosen flight; otherwise it compares the return search with the second chosen flight, and
	  // that only when exactly two flights were chosen.
	  if(CacheFlightCommonData.isEndorse)
	  {
			FlightB2GSearchRequest goSearchRequest = null;
			if(CacheFlightCommonData.getSearchTravle()==1)
			{
				goSearchRequest = CacheFlightCommonData.goSearchRequest;
			}
			else
			{
				goSearchRequest = CacheFlightCommonData.backSearchRequest;
			}
			String ycrq = null;
			 List<FlightOrderIsEndorseLegChangeFliBean> endorseChoosedFlightHb = CacheFlightCommonData.endorseChoosedFlightHb;
				if(endorseChoosedFlightHb!=null&&endorseChoosedFlightHb.size()>0)
				{
					if(CacheFlightCommonData.getSearchTravle()==1)
					{
						FlightOrderIsEndorseLegChangeFliBean flightOrderIsEndorseLegChangeFliBean = endorseChoosedFlightHb.get(0);
						// The original date is the text of cfsj before its first space, so a value
						// "d t" yields "d".
						ycrq = flightOrderIsEndorseLegChangeFliBean.getCfsj().split(" ")[0];
					}
					else
					{
						if(endorseChoosedFlightHb!=null&&endorseChoosedFlightHb.size()==2)
						{
							FlightOrderIsEndorseLegChangeFliBean flightOrderIsEndorseLegChangeFliBean = endorseChoosedFlightHb.get(1);
							ycrq = flightOrderIsEndorseLegChangeFliBean.getCfsj().split(" ")[0];
						}
					}
				}
				// Nothing is removed unless both a search and an original date exist and the
				// search date equals that original date exactly.
				if(goSearchRequest!=null&&!TextUtils.isEmpty(ycrq))
				{
					String crrq = TextUtils.isEmpty(goSearchRequest.getCfrq())?"":goSearchRequest.getCfrq();
					if(crrq.equals(ycrq))
					{
						// A missing ycwzk becomes "", which then matches only cabins whose cwzk is
						// also "".
						String ycwzk = TextUtils.isEmpty(goSearchRequest.getYcwzk())?"":goSearchRequest.getYcwzk();
						// The loop runs backwards, so each removal shifts only entries that have
						// already been checked.
						for(int i=cwlist.size()-1;i>=0 ;i--)
						{
							FlightTicketDetailResInfo flightTicketDetailResInfo = cwlist.get(i);
					    if(ycwzk.equals(flightTicketDetailResInfo.getCwzk()))
					    {
					  	  cwlist.remove(flightTicketDetailResInfo);
					    }
						}
					}
				}
	  }
	}	
	
	/**
	 * Sends the listing's flight number and session id. On success it passes every group head and
	 * every child cabin in parentgrouplist to checkCabinWhiteData, then redraws the fragment. A
	 * failed request or a failed response changes nothing.
	 */
	protected void doCabinValidWhiteList(final FlightTicketDetailRes ticketdetailresponse) 
	{
		FlightCabinValidWhiteListRequest request = new FlightCabinValidWhiteListRequest();
		request.setFlightNo(listinfo.getHbh());
		request.setSessionId(listinfo.getSid());
		ProgressDialog progressDialog = new ProgressDialog(this, true, true);
		progressDialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).cabinValidWhiteList(request.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {
					
					@Override
					public String onSuccess(String result) 
					{
						  FlightCabinValidWhiteListResponse response = PraseUtils.parseJson(result, FlightCabinValidWhiteListResponse.class);
						  if(response.isSuccess())
						  {
						  	List<FlightCabinValidWhiteInfo> cbns = response.getCbns();
						  	 for (int i = 0; i < parentgrouplist.size(); i++) 
						  	 {
						  		  FlightDetailParentGroudList childitemlist = parentgrouplist.get(i);
						  		  FlightTicketDetailResInfo groupinfo = childitemlist.getGroupinfo();
						  			checkCabinWhiteData(cbns, groupinfo);
						  			List<FlightTicketDetailResInfo> childlistinfo = childitemlist.getChildlistinfo();
						  			for (int j = 0; j < childlistinfo.size(); j++) 
						  			{
						  				FlightTicketDetailResInfo childinfo = childlistinfo.get(j);
						  				checkCabinWhiteData(cbns, childinfo);
						  			}
						  	}
						  	cabinfragment.setRefreshCabinViewShow(listinfo,ticketdetailresponse,parentgrouplist);
						  }
						return null;
					}
					
					@Override
					public void onFailure(HttpException error, String msg,
							ProgressDialog progressDialog)
					{
					}
				});
	}
	/**
	 * Does nothing in this class; because it is protected, a subclass can supply the per-cabin
	 * check that doCabinValidWhiteList applies.
	 */
	protected void checkCabinWhiteData(List<FlightCabinValidWhiteInfo> cbns,FlightTicketDetailResInfo detailInfo){};
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		FlightCabinListExpandAdapter detailExpandAdapter = cabinfragment.getDetailExpandAdapter();
		// Branches on resultCode, not requestCode. Codes 100 and 200 either repeat the member
		// login check for the stored cabin or, if the app's travel type has changed, clear the
		// cached search and restart at the search screen. Code 300 goes on to ordering with the
		// stored cabin.
		switch (resultCode) 
		{
		case 100:
		case 200:
			if(apptraveltype.equals(VeApplication.getAppTravelType()))
			{
				detailExpandAdapter.checkMemberLoginStatus(flightTicketDetailResInfoa, ia);
			}
			else
			{
				CacheFlightCommonData.clearn_data();
			  CacheFlightCommonData.clearn_Searchdata();
			  VeApplication.clean_acitivitys(FlightTicketCabinListActivity.class);
			  finish();
				Intent intent = new Intent(FlightTicketCabinListActivity.this,FlightTicketSearchActivity.class);
				startActivity(intent);
			}
			break;
		case 300:
			detailExpandAdapter.canOrderFlightTicket(flightTicketDetailResInfoa, ia);
			break;
		default:
			break;
		}
	}
}
