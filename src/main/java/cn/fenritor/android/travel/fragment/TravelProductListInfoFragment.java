/*
 * Shows a paged, filterable list of travel products inside a pull-to-refresh list and keeps it in
 * step with the hosting TravelProductListActivity. A single request object gathers filters, first
 * from TravelCache in assembleRequestParameter, then from the type tabs, the screen data, the sort
 * mode and queryAll. Each change resets the field start to 0 and calls refreshData for the first
 * page. Pulling at the list end advances start by count and asks the activity for the next page.
 * After every load or return from the contrast screen, each product is re-flagged against the
 * stored contrast set, and the contrast badge shows how many are stored.
 */
package cn.fenritor.android.travel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.button.ToolButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.travel.activity.TravelBrowseHistoryActivity;
import cn.fenritor.android.travel.activity.TravelProductContrastListActivity;
import cn.fenritor.android.travel.activity.TravelProductListActivity;
import cn.fenritor.android.travel.adapter.TravelProductAdapter;
import cn.fenritor.android.travel.entity.Category;
import cn.fenritor.android.travel.entity.ProductInfo;
import cn.fenritor.android.travel.entity.TravelContrastProductHistory;
import cn.fenritor.android.travel.entity.TravelRouteScreenCacheData;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.android.travel.logic.TravelProductListLogic;
import cn.fenritor.android.travel.request.TravelGetTripProductListRequest;
import cn.fenritor.android.travel.response.TravelGetTripBasicDataResponse;
import cn.fenritor.android.travel.response.TravelGetTripProductListResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

public class TravelProductListInfoFragment extends BaseFragment implements View.OnClickListener{

	private PullToRefreshListView listView;
	//tool_button
	ToolButton toolButton;
	private ContentErrorLayout contentLayout;
	private int type;
	TravelProductAdapter adapter;
	TravelGetTripProductListRequest request;
	private int start;
	/**
	 * Page offsets run 0, 20, 40. With total 45, the pull after start 40 makes start 60, which is
	 * not below 45, so the "all loaded" toast shows instead of a request.
	 */
	private final int count=20;//每页个数
	ImageView backtotop;
	ImageView browseHistory;
	FrameLayout contrast_btn;
	TextView contrast_number;
	ArrayList<TravelContrastProductHistory> histories;
	private int total;//总个数产品个数
	/**
	 * Tab labels; a tab's position is mapped to xllx/ctlx values in the tool button listener, so
	 * order matters.
	 */
	private final String[] productTypeNames = {"全部", "出发地参团", "目的地参团", "自由行"};
	
	/**
	 * Exposes the contrast button so the hosting activity can reach it.
	 */
	public View getContrastView() {
	    return contrast_btn;
    }

	@Override
	public @Nullable View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.travel_product_list_info_fragment, container, false);
		toolButton = (ToolButton) view.findViewById(R.id.travel_list_data_fragment_toolbutton);
		contentLayout = (ContentErrorLayout) view.findViewById(R.id.travel_list_data_fragment_content_layout);
		backtotop = (ImageView) view.findViewById(R.id.travel_list_data_fragment_backtotop);
		browseHistory = (ImageView) view.findViewById(R.id.travel_list_data_fragment_history);
		contrast_btn = (FrameLayout) view.findViewById(R.id.travel_list_data_fragment_contrast_layout);
		contrast_number = (TextView) view.findViewById(R.id.travel_list_data_fragment_contrast_number);
		listView = new PullToRefreshListView(getActivity());
		// The pull-to-refresh list is created in code and handed to the error layout, which
		// switches between it and the fail view.
		contentLayout.init(listView, 0);
		// Only pulling from the end is enabled, so pulls load more and never reload from the top.
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		listView.getRefreshableView().setVerticalScrollBarEnabled(false);
		listView.getRefreshableView().setClipChildren(false);
		listView.getRefreshableView().setClipToPadding(false);
		adapter = new TravelProductAdapter(getActivity(),true);
		listView.setAdapter(adapter);
		request = new TravelGetTripProductListRequest();
		request.setStart(0); 
		request.setCount(count);
		// Request filters must be filled before the first load, which asks for offset 0.
		assembleRequestParameter();
		refreshData(false,start);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// The field start is advanced before the check, so it already holds the next
				// page's offset when handed to the activity.
				start = start +count;
				if(start<total){
					((TravelProductListActivity)getActivity()).refreshView(true,start);
				}else{
					ToastUtils.Toast_default("数据已加载完成");
					new Handler().postAtTime(new Runnable() {
						@Override
						public void run() {
							listView.onRefreshComplete();
						}
					}, 1000);
				}
			}
		});
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {
				// Any scroll closes an open popup from the adapter's rows.
				adapter.dismissPopupWindow();
				// The back-to-top button appears once the first visible row is past position 10
				// and hides again when scrolled back.
				if(listView.getRefreshableView().getFirstVisiblePosition()>10){
					if(!backtotop.isShown()){
						backtotop.setVisibility(View.VISIBLE);
					}
				}else{
					if(backtotop.isShown()){
						backtotop.setVisibility(View.GONE);
					}
				}
			}
		});
		// The left button on the error view retries with the current offset; the right one closes
		// the activity.
		contentLayout.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
			
			@Override
			public void doButtonOnclick() {
				refreshData(false,start);
			}
		});
		contentLayout.setRightButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
			
			@Override
			public void doButtonOnclick() {
				getActivity().finish();
			}
		});
		backtotop.setOnClickListener(this);
		browseHistory.setOnClickListener(this);
		initToolButton();
		return view;
	}
	/**
	 * Reloads stored contrast histories; with at least one, shows the button with its count as
	 * badge text, and only then registers the click. With none, the button is hidden.
	 */
	public void refreshContrastLayout() {
	    histories = TravelLogic.getContrastProductHistory();
	    if (histories != null && histories.size() > 0)
	    {
	        contrast_btn.setVisibility(View.VISIBLE);
	        SetViewUtils.setView(contrast_number, String.valueOf(histories.size()));
	        contrast_btn.setOnClickListener(TravelProductListInfoFragment.this);
	    }
	    else
	    {
	        contrast_btn.setVisibility(View.GONE);
	    }
    }
	/**
	 * Contrast choices may change on other screens, so the current rows are re-flagged and redrawn
	 * on every resume.
	 */
	@Override
	public void onResume() {
		super.onResume();
		refreshContrastLayout();
		ArrayList<ProductInfo> list = adapter.getList();
		if(list!=null && list.size()>0){
			setContrastChoose(list);
			adapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * productType 0 adds all four tabs, 1 adds only the first three, 2 hides the bar, and any
	 * other value adds no tabs and leaves visibility unchanged.
	 */
	private void initToolButton() {
	    int productType = TravelCache.getInstance().productType;
	    if (productType == 0)
	    {
	        SetViewUtils.setVisible(toolButton, true);
	        for (int i = 0; i < productTypeNames.length; i++) {
	            toolButton.addTextTab(productTypeNames[i],R.color.transparent, false);
	        }
	    }
	    else if (1 == productType)
	    {
	        SetViewUtils.setVisible(toolButton, true);
	        for (int i = 0; i < 3; i++) {
	            toolButton.addTextTab(productTypeNames[i],R.color.transparent, false);
	        }
	    }
	    else if (2 == productType)
	    {
	        SetViewUtils.setVisible(toolButton, false);
	    }
	    toolButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Positions 1 and 2 share one xllx value and differ only in ctlx; positions 0 and
				// 3 blank ctlx. A position outside 0 to 3 leaves both fields as they were.
				int position = toolButton.getCurrentPosition();
				if(position==0){
					request.setXllx("");
					request.setCtlx("");
				}else if(1==position){
					request.setXllx("100101");
					request.setCtlx("1");
				}
				else if(2==position){
					request.setXllx("100101");
					request.setCtlx("2");
				}
				else if(3==position){
					request.setXllx("100102");
					request.setCtlx("");
				}
				// A tab change always reloads from the first page, and the field start is
				// reset here.
				start=0;
				refreshData(false,0);
			}
		});
		toolButton.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.light_grey_bg));
	}
	
	/**
	 * Copies each non-blank cached filter into the request, so blank cache entries leave request
	 * fields untouched.
	 */
	private void assembleRequestParameter() {
		CityContent setoutCity = TravelCache.getInstance().cityContent;
		if (setoutCity != null&&StringUtils.isNotBlank(setoutCity.getCityId())) {
			request.setCfcs(setoutCity.getCityId());
		}
		String startDate = TravelCache.getInstance().startDate;
		if(StringUtils.isNotBlank(startDate)){
			request.setCfrqs(startDate);
		}
		String endDate = TravelCache.getInstance().endDate;
		if(StringUtils.isNotBlank(endDate)){
			request.setCfrqz(endDate);
		}
		String ztbh = TravelCache.getInstance().ztbh;
		if(StringUtils.isNotBlank(ztbh)){
			request.setXlzt(ztbh);
		}
		String xllx = TravelCache.getInstance().xllx;
        if (StringUtils.isNotBlank(xllx)) {
            request.setXllx(xllx);
        }
		String gjz = TravelCache.getInstance().gjz;
		if(StringUtils.isNotBlank(gjz)){
			request.setGjz(gjz);
		}
		String mdbn = TravelCache.getInstance().mdbh;
		if(StringUtils.isNotBlank(mdbn)){
			request.setMdcs(mdbn);
		}
		String title  =TravelCache.getInstance().tittle;
		// The title falls back to the default heading when blank, then goes to the activity's top
		// view.
		if(StringUtils.isBlank(title)){
			title = "产品列表";
		}
		TravelGetTripBasicDataResponse basicDataResponse = TravelCache.getInstance().tripBasicDataResponse;
		// budgetCount and numDayCount are 1-based indexes into lists of the cached basic data,
		// with 0 meaning no filter; budgetCount 2 reads element 1 for its lower and upper price. A
		// value above 0 requires tripBasicDataResponse to be set.
		int budgetCount = TravelCache.getInstance().budgetCount;
		if(budgetCount>0){
			request.setJgfws(basicDataResponse.getJgqjjh().get(budgetCount-1).getZdjg());
			request.setJgfwz(basicDataResponse.getJgqjjh().get(budgetCount-1).getZgjg());
		}
		int numDayCount = TravelCache.getInstance().numDayCount;
		if(numDayCount>0){
			request.setTss(basicDataResponse.getTsjh().get(numDayCount-1).getTss());
			request.setTsz(basicDataResponse.getTsjh().get(numDayCount-1).getTsz());
		}
		((TravelProductListActivity)getActivity()).refreshTopView(title);
	}
	
	/**
	 * 修改筛选条件
	 */
	public void changeScreenConditionRequest(){
		// Without cached screen data, only the screen sign is hidden; the request is not changed
		// and nothing reloads.
		TravelRouteScreenCacheData screenCacheData = TravelCache.getInstance().travelRouteScreenCacheData;
		if(screenCacheData==null){
			((TravelProductListActivity)getActivity()).screenFragment.setScreenSignGone();
		}else{
			ArrayList<Category> categories = screenCacheData.getList();
			if(categories!=null&&categories.size()>0){
				// A first category named 不限 clears the transport filter; otherwise the id comes
				// from TravelProductListLogic, built from the whole list.
				if(!"不限".equals(categories.get(0).getJtmc())){
					String trafficModeId = TravelProductListLogic.getTrafficModeId(categories);
					request.setJtgj(trafficModeId);
				}else{
					request.setJtgj("");
				}
			}else{
				request.setJtgj("");
			}
			TravelGetTripBasicDataResponse basicDataResponse = TravelCache.getInstance().tripBasicDataResponse;
			int budgetCount = screenCacheData.getBudgetCount();
			// Here 0 clears both bounds rather than leaving old ones, so removing a filter takes
			// effect; other values are 1-based as in assembleRequestParameter.
			if(budgetCount==0){
				request.setJgfws("");
				request.setJgfwz("");
			}else{
				request.setJgfws(basicDataResponse.getJgqjjh().get(budgetCount-1).getZdjg());
				request.setJgfwz(basicDataResponse.getJgqjjh().get(budgetCount-1).getZgjg());
			}
			int numDayCount = screenCacheData.getNumDayCount();
			if(numDayCount==0){
				request.setTss("");
				request.setTsz("");
			}else{
				request.setTss(basicDataResponse.getTsjh().get(numDayCount-1).getTss());
				request.setTsz(basicDataResponse.getTsjh().get(numDayCount-1).getTsz());
			}
			// The sign follows whatever filters remain on the request, not only those set here.
			if(request.isHasScreen()){
				((TravelProductListActivity)getActivity()).screenFragment.setScreenSignShow();
			}else{
				((TravelProductListActivity)getActivity()).screenFragment.setScreenSignGone();
			}
			// New filters always restart at the first page.
			start=0;
			refreshData(false,0);
	}
	}
	
	
	/**
	 * 查询行程产品列表
	 * @param isAdd 
	 * @param start
	 */
	public void refreshData(final boolean isAdd, int start) {
		// The parameter start shadows the field, so loading a page never changes the field;
		// callers must keep it in step themselves.
		request.setStart(start);
		request.setCount(count);
		new ProgressDialog(getActivity()).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getTripProductList(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl(){
			@Override
			public String onSuccess(String json) {
				// The success view is shown before the activity check, even if the body then
				// reports an error.
				contentLayout.setSuccessViewShow();
				if(getActivity()!=null && !getActivity().isFinishing()){
					// A load-more ends the pull spinner; a fresh load hides back-to-top because
					// the list is about to jump to row 0.
					if (isAdd) {
						listView.onRefreshComplete();
					}else{
						SetViewUtils.setVisible(backtotop,false);
					}
					TravelGetTripProductListResponse response =PraseUtils.parseJson(json,TravelGetTripProductListResponse.class);
					if(response.isSuccess()){
						// zts is the full match count, not the page size; the pull listener
						// compares the next offset against it.
						total = response.getZts();
						((TravelProductListActivity)getActivity()).refreshTopView(total);
						if(total==0){
							// With nothing found, a "see all" button calling queryAll is offered
							// only when request.isNoConditions() returns true; otherwise the extra
							// button is cleared.
							if(request.isNoConditions()){
								contentLayout.setFailViewShow("未找到满足条件的旅游产品");
								SetViewUtils.setVisible(backtotop,false);
								contentLayout.setOtherButtonOnclickListener("查看所有旅游产品",new ContentErrorLayoutInterface() {
									@Override
									public void doButtonOnclick() {
										queryAll();
									}
								});
							}else{
								contentLayout.setFailViewShow("未找到满足条件的旅游产品");
								SetViewUtils.setVisible(backtotop, false);
								contentLayout.setOtherButtonOnclickListener("", null);
							}
						}
						// Still runs when total is 0, so the adapter always receives the page,
						// with contrast flags set and isAdd passed along.
						adapter.refresh(setContrastChoose(response.getCpjh()),isAdd);
						if(!isAdd){
							listView.getRefreshableView().setSelection(0);
						}
					}else{
						// A rejected response shows its rtp text in the fail view.
						contentLayout.setFailViewShow(response.getRtp());
						SetViewUtils.setVisible(backtotop, false);
						contentLayout.setOtherButtonOnclickListener("", null);
					}
				}
				return null;
			}
			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				// Results arriving after the activity is gone or finishing are dropped.
				if(getActivity()!=null && !getActivity().isFinishing()){
					contentLayout.setFailViewShow(getResources().getString(R.string.flight_interneterror));
					((TravelProductListActivity)getActivity()).setTittleBelowTextGone();
					SetViewUtils.setVisible(backtotop, false);
					contentLayout.setOtherButtonOnclickListener("", null);
					if (isAdd) {
						listView.onRefreshComplete();
					}
				}
			}
		});
	}
	
	/**
	 * Sets each product's contrast flag from whether its xlbh is stored by VeDbUtils. The list is
	 * changed in place and returned as is, and null passes through.
	 */
	private List<ProductInfo> setContrastChoose(List<ProductInfo> productInfos) {
		if(productInfos!=null){
			for (int i = 0; i < productInfos.size(); i++) {
				ProductInfo productInfo = productInfos.get(i);
				if(VeDbUtils.isHasAddContrast(productInfo.getXlbh())){
					productInfo.setAddContrast(true);
				}else{
					productInfo.setAddContrast(false);
				}
			}
		}
		return productInfos;
	}
	
	/**
	 * 查询所有
	 */
	public void queryAll(){
		start=0;
		request.cleanScreening();
		TravelCache.getInstance().travelRouteScreenCacheData = new TravelRouteScreenCacheData();
		((TravelProductListActivity)getActivity()).screenFragment.setScreenSignGone();
		refreshData(false, start);
	}
	
	/**
	 * 切换排序方式
	 */
	public void refreshListSortWay(String sortWay){
		request.setPxfs(sortWay);
		start=0;
		refreshData(false, 0);
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.travel_list_data_fragment_contrast_layout:
            Intent intent2 = new Intent(getActivity(), TravelProductContrastListActivity.class);
            // The histories from the last refreshContrastLayout reach the contrast screen through
            // TravelCache, not the intent.
            TravelCache.getInstance().histories = histories;
            startActivityForResult(intent2, 202);
			break;
		case R.id.travel_list_data_fragment_history:
			intent.setClass(getActivity(), TravelBrowseHistoryActivity.class);
			// The history screen receives its product type code through the CPLX extra.
			intent.putExtra("CPLX", "0700");
			startActivity(intent);
			break; 
		case R.id.travel_list_data_fragment_backtotop:
			listView.getRefreshableView().setSelection(0);
			if(backtotop.isShown()){
				backtotop.setVisibility(View.GONE);
			}
			break;
		default:
			break;
		}
	}
	
	public void refreshHasContrastProduct(){
		setContrastChoose(adapter.getList());
		adapter.notifyDataSetChanged();
	}
	
	public ArrayList<ProductInfo> getProductInfos(){
		return adapter.getList();
	}
	
	@Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        switch (requestCode)
        {
            // On return from the contrast screen, both the badge and row flags are redone, since
            // items may have been removed there.
            case 202:
            	refreshContrastLayout();
            	refreshHasContrastProduct();
            	
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
	
	
	/**
	 * 清除筛选条件
	 */
	public void cleanScreening(){
		request.cleanScreening();
	}
	
}
