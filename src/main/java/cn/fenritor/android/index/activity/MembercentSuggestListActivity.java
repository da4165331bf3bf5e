/*
 * Shows the user's submitted suggestion records, grouped by date, in a pull-to-refresh list with
 * paging. Each request asks for `count` records from offset `start`, for a window from a start
 * date (VeDate.getNextMonthShort applied to today with -1) up to today. Pull-down reloads from
 * offset 0 and pull-up asks for the next page. Each response is regrouped by assembleDatas into an
 * insertion-ordered map of date key to records, and that map goes to the adapter. The fields start
 * and total hold the paging state shared by the listener and the request callbacks. onResume calls
 * setRefreshing on the list, and the top bar or error layout can open the form for a new record.
 */
package cn.fenritor.android.index.activity;

import android.content.Intent;
import android.os.Handler;
import android.widget.ListView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.adapter.MembercentSuggestDateListAdapter;
import cn.fenritor.android.index.entity.MemberCentSuggestListinfos;
import cn.fenritor.android.index.request.GetAdviseListRequest;
import cn.fenritor.android.index.response.MemberCentSuggestListResponse;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.member_cent_fragment_searchhistroy_layout)
public class MembercentSuggestListActivity extends BaseActivity {

    @ViewInject(R.id.member_cent_fargment_searchhistory_topview)
    TopView topView;
    @ViewInject(R.id.member_cent_fargment_searchhistory_listview)
    PullToRefreshListView listView;
    @ViewInject(R.id.member_cent_fargment_searchhistory_errorlayout)
    ContentErrorLayout errorlayout;
    
    /**
     * The adapter is built from map, and map is replaced by a new map on each response; list only
     * seeds the first, empty map.
     */
    MembercentSuggestDateListAdapter adapter;
    List<MemberCentSuggestListinfos> list;
    LinkedHashMap<String,List<MemberCentSuggestListinfos>> map;
    
    /**
     * Set on each successful response to the request's offset plus its record count; a null record
     * list counts as 0.
     */
    int total;
    int start = 0;
    /**
     * Page size sent with every request; start also moves by this much on each pull-up.
     */
    int count = 20;

    @Override
    public void initWidget() {
        initTopView();
        errorlayout.init(listView, 1);
        errorlayout.setErrorXianShow(false);
        errorlayout.setCommonLeftButtonLayout("新增记录", null, new ContentErrorLayoutInterface() {

	        @Override
	        public void doButtonOnclick() {
		        startActivity(new Intent(MembercentSuggestListActivity.this,MemberCentSuggestActivity.class));
		        // finish closes this list, so leaving the form does not return here, unlike the
		        // top-bar button.
		        finish();
	        }
        }, null);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

	        @Override
	        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		        // Resetting the field keeps later pull-ups counting from the first page.
		        start = 0;
		        doRequest(0,false);
	        }

	        @Override
	        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		        // The offset moves forward before the check; total counts the records loaded, so a
		        // full page asks for the next: with 20 then 5 records the pull asks for start 20,
		        // and the second pull (40) stops loading.
		        start +=count;
		        if(total>=start){
		        	doRequest(start, true);
		        }else{
		        	ToastUtils.Toast_default("数据已加载完成");
		        	// Pull-up stays off until refreshView(false) or doRequest sets the mode back
		        	// to BOTH.
		        	listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		        	new Handler().postAtTime(new Runnable() {
				        @Override
				        public void run() {
					        listView.onRefreshComplete();
				        }
			        }, 1000);
		        } 
	        }
        });
        // The empty seed gives an empty map, so the list starts with no rows before the first
        // response.
        list=new ArrayList<MemberCentSuggestListinfos>();
        assembleDatas(list);
        adapter = new MembercentSuggestDateListAdapter(this, map);
        listView.setAdapter(adapter);
        setTitleDoButton(true);
    }

    /**
     * Groups records by the first 10 characters of Tssj: a 16-character Tssj is keyed by its first
     * 10, and an 8-character one is used whole. The LinkedHashMap keeps groups in the order their
     * first record appears. A null list leaves an empty map.
     */
    private void assembleDatas(List<MemberCentSuggestListinfos> list) {
    	  map = new LinkedHashMap<String, List<MemberCentSuggestListinfos>>();
		List<MemberCentSuggestListinfos> suggestlist;
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				MemberCentSuggestListinfos listinfos = list.get(i);
				String date;
				if (listinfos.getTssj().length() > 10) {
					date = listinfos.getTssj().substring(0, 10);
				} else {
					date = listinfos.getTssj();
				}
				suggestlist = map.get(date);
				if (suggestlist == null) {
					suggestlist = new ArrayList<MemberCentSuggestListinfos>();
					suggestlist.add(listinfos);
				} else {
					suggestlist.add(listinfos);
				}
				// Putting an existing key again keeps its place in the LinkedHashMap, so a group's
				// position does not change as records are added.
				map.put(date,suggestlist);
			}
		}
    }
    
    @Override
    public void onResume() {
    	super.onResume();
    	// With false, refreshView sets the mode back to BOTH and shows the success view, which
    	// re-enables pull-up after the end of the data was reached.
    	refreshView(false);
    }

    public void refreshView(boolean isFush) {
    	if(!isFush){
    		listView.setMode(PullToRefreshBase.Mode.BOTH);
    		errorlayout.setSuccessViewShow();
    	}
	    listView.setRefreshing();
    }
    
    /**
     * The parameter start hides the field of the same name. The callbacks read the request's own
     * offset and write the field through MembercentSuggestListActivity.this.
     */
    private void doRequest(int start,final boolean isAdd){
        GetAdviseListRequest request = new GetAdviseListRequest();
        String end=VeDate.getStringDateShort();
        String startTime=VeDate.getNextMonthShort(end,-1);
        request.setKssj(startTime);
        request.setJssj(end);
        request.setStart(start);
        request.setCount(count);
        // Each request turns both pull directions back on and hides any error view before the
        // response comes in.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        errorlayout.setSuccessViewShow();
        new ProgressDialog(this, false, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getAdviseList(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

	        @Override
	        public String onSuccess(String json) {
	        	// The refresh indicator stops on every response, whether or not the server
	        	// accepted it.
	        	listView.onRefreshComplete();
		        MemberCentSuggestListResponse response=PraseUtils.parseJson(json, MemberCentSuggestListResponse.class);
		        if(response.isSuccess()){
		        	  setTitleDoButton(true);
		        	  total = start + (response.getTsjyjh() == null ? 0 : response.getTsjyjh().size());
		        	  // An empty first page still goes on to assembleDatas, so the adapter is updated
		        	  // with an empty map as well as the no-data view; an empty next page keeps the rows.
		        	  if(!isAdd && (response.getTsjyjh()==null || response.getTsjyjh().isEmpty())){
		                  errorlayout.setButtonsVisible(true);
		                  errorlayout.setFailViewShowMesage(R.mipmap.no_data, "暂时没有相关内容\n\r请提出您的建议，我们将不断改进！");
			        	  setTitleDoButton(false);
		        	  }
		        	assembleDatas(response.getTsjyjh());
					// isAdd tells adapter.update whether this map is a next page or a fresh first
					// page.
					adapter.update(map, isAdd);
		        }else{
		        	// A refused next page steps the offset back, as a failed one does.
		        	if(isAdd){
		        		MembercentSuggestListActivity.this.start = start - count;
		        	}
		        	setTitleDoButton(false);
		        	errorlayout.setButtonsVisible(false);
		          errorlayout.setFailViewShowMesage(R.mipmap.system_wrong,"访问中断，努力修复中~\n\r请稍后尝试访问");
		        }
		        return null;
	        }

			@Override
			public void onFailure(HttpException error, String msg,ProgressDialog dialog) {
				listView.onRefreshComplete();
				// A failed next page leaves the rows already loaded and shows no error view; the
				// offset steps back, so the next pull asks for that page again.
				if(isAdd){
					MembercentSuggestListActivity.this.start = start - count;
				}
				// Only a failed first page changes the screen. With no network it shows the no-net
				// image; otherwise it shows the system-exception image with a refresh text. Both
				// show msg.
				if(!isAdd){
					setTitleDoButton(false);//没得到列表数据时右键设为不可点击
					errorlayout.setButtonsVisible(false);
					if (!CommonlyLogic.isNetworkConnected(MembercentSuggestListActivity.this)) {
						errorlayout.setFailViewShowMesage(R.mipmap.no_net, "", msg);
                    }else{
                    	errorlayout.setFailViewShowMesage(R.mipmap.system_exception, R.string.refresh_data, msg);
                    }
				}
			}
        });
    }
    
  //投诉建议右上角新增按钮
    private void setTitleDoButton(boolean b){
    	// With false the label is cleared and the handler is replaced with one that does nothing,
    	// so the top-right button has no action.
    	if(b){
    		 topView.setRightButtontext("新增记录");
        topView.setDobutton(new TopView.Dobutton() {

	        @Override
	        public void execute() {
	        	// The list stays open here, so returning from the form runs onResume and reloads
	        	// the list.
	        	startActivity(new Intent(MembercentSuggestListActivity.this,MemberCentSuggestActivity.class));
	        }
        });
    	}else{
    		 topView.setRightButtontext("");
    		 topView.setDobutton(new TopView.Dobutton() {
   	        @Override
   	        public void execute() {
   	        }
           });
    	}
    }
    
    //头部
    private void initTopView() {
    	// The back button finishes this screen.
    	topView.setTitle("投诉建议记录");
	    topView.setGoBackbutton(new TopView.Dobutton() {
		    @Override
		    public void execute() {
			    finish();
		    }
	    });
    }
}
