/*
 * Shows a paged list of colleagues inside a pull-up scroll view so that the host
 * SelectCommonContactsActivity can pick contacts from it. onCreateView wires up the views, the
 * adapter and the pull-up listener, then loads the first page. refreshView sends the shared
 * rangeRequest with the current start and count. Its callback replaces the adapter's list or
 * appends to it, switches the ContentErrorLayout between content and error views, and reports the
 * outcome to the optional search callback. The fragment casts getActivity() to
 * SelectCommonContactsActivity for selection limits and chosen contacts, so it must be attached to
 * that activity.
 */
package cn.fenritor.android.commonly.fragment.b2gfragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.commonly.activity.SelectCommonContactsActivity;
import cn.fenritor.android.commonly.adapter.ToBookRangeAdapter;
import cn.fenritor.android.commonly.entity.b2gentity.BookSection;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.b2glogic.ContactLogic;
import cn.fenritor.android.commonly.request.B2GRequest.BookRangeDeptRequest;
import cn.fenritor.android.commonly.request.B2GRequest.BookRangeRequest;
import cn.fenritor.android.commonly.request.B2GRequest.BookRangeResponse;
import cn.fenritor.android.commonly.response.B2GResponse.SearchDeptResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshScrollView;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

public class ColleaguesFragment extends BaseFragment {

	
	private ContentErrorLayout contactlayout;
	private PullToRefreshScrollView scrollview;
	private RelativeLayout success_layout;
	private TextView current_dept;
	private ListViewForScrollView coll_listview;
	/**
	 * refreshDeptView stores the root departments here, keyed by the COMPID preference value.
	 */
	private HashMap<String, ArrayList<BookSection>> departMap = new HashMap<String, ArrayList<BookSection>>();
	private MemberLoginLogic.RequestCallBack searchCallBack;
	private ToBookRangeAdapter rangeAdapter;
	/**
	 * One request object is reused for every load, so a search condition set by doSearch stays in
	 * place for later pull-ups. The department id is overwritten on each call by refreshView's
	 * deptid argument.
	 */
	BookRangeRequest rangeRequest = new BookRangeRequest();
	/**
	 * Paging window for rangeRequest: start moves forward by count with each pull-up, so the pages
	 * begin at 0, 20, 40 and so on. A search sets start back to 0.
	 */
	int start = 0;
	/**
	 * Page size, which is also the step by which start advances on each pull-up.
	 */
	int count = 20;
	/**
	 * True while the last load-more did not succeed, so the next pull-up asks for that page again.
	 */
	private boolean loadMoreFailed = false;
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.colleagues_fragment, container,false);
		contactlayout = (ContentErrorLayout) view.findViewById(R.id.colleagues_department_choose_contactlayout);
		scrollview = (PullToRefreshScrollView) view.findViewById(R.id.colleagues_department_choose_scrollview);
		success_layout = (RelativeLayout) view.findViewById(R.id.colleagues_department_choose_success_layout);
		current_dept = (TextView) view.findViewById(R.id.colleagues_coll_current_dept);
		coll_listview = (ListViewForScrollView) view.findViewById(R.id.colleagues_coll_listview);
		SetViewUtils.setVisible(view.findViewById(R.id.check_img), View.INVISIBLE);
		// Only pulling from the end fires onRefresh, so the gesture always loads more and never
		// reloads from the top.
		scrollview.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		// The layout swaps between success_layout and its own empty and error views.
		contactlayout.init(success_layout, 1);
		// Passes 1 as the second argument when the host's maxCount is 1, and 0 otherwise. The
		// adapter shares the host's chooseds list and limit, and each execut callback makes the
		// host redraw its bottom view.
		rangeAdapter = new ToBookRangeAdapter(1, ((SelectCommonContactsActivity)getActivity()).maxCount==1?1:0, getActivity(), ((SelectCommonContactsActivity)getActivity()).chooseds,((SelectCommonContactsActivity)getActivity()).maxCount, new ToBookRangeAdapter.RangeCallBack() {
			
			@Override
			public void execut() {
				((SelectCommonContactsActivity)getActivity()).refreshBootomView(ColleaguesFragment.this);
			}
		});
		coll_listview.setAdapter(rangeAdapter);
		scrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
			
			@Override
			public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
				// Start is advanced before the request goes out, unless the last load-more failed,
				// so this call asks for the next page not yet loaded. It is passed as an append with
				// no progress dialog.
				if (!loadMoreFailed) {
					start +=count;
				}
				refreshView(false, true, "");
			}
		});
		addRootDept();
		// The first load shows a progress dialog and replaces the list, starting from start, which
		// is still 0 here.
		refreshView(false, "");
		// The retry button reissues the request for the current start as an append, with no
		// dialog.
		contactlayout.setCommonButtonLayout(new ContentErrorLayoutInterface() {
			
			@Override
			public void doButtonOnclick() {
				refreshView(false, true, "");
			}
		});
		return view;
	}
	/**
	 * 获取部门信息
	 */
	public void refreshDeptView(final BookSection book){
		BookRangeDeptRequest request = new BookRangeDeptRequest();
		if(book!=null){
			request.setBmbh(book.getBmbh());
		}
		ContactLogic.getDeptData(getActivity(), request, new ProgressDialog.HpptRequestCallBackImpl() {

			@Override
			public String onSuccess(String t) {
				contactlayout.setSuccessViewShow();
				SearchDeptResponse respnse = PraseUtils.parseJson(t,SearchDeptResponse.class);
				if (respnse.isSuccess()) {
					ArrayList<BookSection> rootDepts = respnse.getBmjh();
					// 未查询到部门数据
					if (rootDepts == null || rootDepts.isEmpty()) {
						contactlayout.setFailViewShowMesageMar(20, "未查询到数据");
					} else {
						if(book==null){
							departMap.put(SharedPreferencesUtils.get("COMPID"), rootDepts);
							addRootDept();
							refreshView(false, "");
						} 
					}
				} else {
					if(book == null){
						addRootDept();
					}
					refreshView(false, "");
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg,
					ProgressDialog dialog) {

			}
		});
	}
	private boolean	 isFirstFlag = true;
	/**
	 * isFirstFlag limits the body to one run per fragment instance. The name comes from gsjc if it
	 * is non-null, else from gsmc if it is not blank. When there is no account info at all, it is
	 * "所有部门". When account info exists but both names are empty, bmmc is left unset.
	 */
	private void addRootDept(){
		if(isFirstFlag){
			isFirstFlag =false;
			BookSection rootdept = new BookSection();
			rootdept.setBmbh(SharedPreferencesUtils.get("COMPID"));
			if(CacheB2GData.getMemberAccountInfo()!=null){
				if(CacheB2GData.getMemberAccountInfo().getGsjc()!=null){
					rootdept.setBmmc(CacheB2GData.getMemberAccountInfo().getGsjc());
				}else if(StringUtils.isNotBlank(CacheB2GData.getMemberAccountInfo().getGsmc())){
					rootdept.setBmmc(CacheB2GData.getMemberAccountInfo().getGsmc());
				}
			}else{
				rootdept.setBmmc("所有部门");
			}
		}
	}
	/**
	 * This overload always shows a progress dialog.
	 */
	private void refreshView(boolean isAdd,String deptid) {
		refreshView(true,isAdd,deptid);
	}
	/**
	 * isAdd marks a load-more page, which appends; false means a reset load. deptid is written
	 * into the shared request before sending.
	 */
	private void refreshView(boolean isshowdialog,final boolean isAdd,String deptid){
		rangeRequest.setStart(start);
		rangeRequest.setCount(count);
		rangeRequest.setBmbh(deptid);
		ContactLogic.getBookRangeData(getActivity(),isshowdialog, rangeRequest, new ProgressDialog.HpptRequestCallBackImpl() {

			@Override
			public String onSuccess(String res) {
				// The fragment may be detached by the time the reply arrives, and the casts below
				// need the activity.
				if (getActivity() == null) {
					return null;
				}
				contactlayout.setSuccessViewShow();
				// Ends the pull animation. The failure path does the same, so the scroll view
				// never stays stuck refreshing.
				scrollview.onRefreshComplete();
				BookRangeResponse response = PraseUtils.parseJson(res,
						BookRangeResponse.class);
				// A reset load always clears the flag. For example, if the append at start 40
				// fails, the flag becomes true, the next pull keeps start at 40 and retries that
				// page, and a success then lets the following pull move to 60.
				loadMoreFailed = isAdd && !response.isSuccess();
				if(response.isSuccess()){
					// Converts the reply into contacts using the host's filtering and permission
					// settings.
					ArrayList<Contact> contacts = response.formatData(((SelectCommonContactsActivity)getActivity()).uncontacts,((SelectCommonContactsActivity)getActivity()).canChooseZj,((SelectCommonContactsActivity)getActivity()).isNational,((SelectCommonContactsActivity)getActivity()).sceneType,((SelectCommonContactsActivity)getActivity()).canChooseErk,((SelectCommonContactsActivity)getActivity()).isCheckPhone);
					if (!contacts.isEmpty()) {
						rangeAdapter.addAll(contacts, 1, isAdd);
					} else {
						// An empty page only raises a toast when appending, so the rows already
						// loaded stay visible. start stays advanced, so the next pull asks for the
						// page after it.
						if (isAdd) {
							ToastUtils.Toast_default("没有更多了");
						} else {
							contactlayout.setFailViewShowMesage(
									R.mipmap.no_data,
									20,
									getResources().getString(
											R.string.noinfoerror));
						}
					}
					if(searchCallBack!=null){
						searchCallBack.execut(true);
					}
				}else{
					// A server-side failure clears the screen only for a reset load. During
					// load-more it only raises a toast.
					if (!isAdd) {
						contactlayout.setFailViewShowMesage(
								R.mipmap.no_data,getResources().getString(
										R.string.serviceerror),
								response.getRtp());
					}else{
						ToastUtils.Toast_default("加载更多数据加载失败,请重新加载!");
					}
					if(searchCallBack!=null){
						searchCallBack.execut(false);
					}
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg,
					ProgressDialog dialog) {
				scrollview.onRefreshComplete();
				// Unlike a server-side failure, a network failure replaces the content with an
				// error view even during load-more.
				loadMoreFailed = isAdd;
				if(CommonlyLogic
						.isNetworkConnected(ColleaguesFragment.this.getActivity())){
					contactlayout.setFailViewShowMesage(
							R.mipmap.system_exception,
							R.string.refresh_data, msg);
				}else{
					// With no connection, an extra button opens the settings screen through
					// CommonlyLogic.jumpActivity.
					contactlayout.setFailViewShowMesage(
							R.mipmap.no_net, msg);
					contactlayout.setOtherButtonOnclickListener("去设置",new ContentErrorLayoutInterface() {

						@Override
						public void doButtonOnclick() {
							CommonlyLogic.jumpActivity(getActivity());
						}
					});
				}
				if(searchCallBack!=null){
					searchCallBack.execut(false);
				}
			}
		});
	}
	/**
	 * A search always resets the list rather than appending and keeps the current department.
	 * Start is reset, so results begin at the first page.
	 */
	public void doSearch(String cxsj) {
		start = 0;
		rangeRequest.setCxtj(cxsj);
		refreshView(false, false, rangeRequest.getBmbh());
	}
/**
 * The callback receives true for a successful reply, and false for a server error or a network
 * failure.
 */
public void setSearchCallBack(MemberLoginLogic.RequestCallBack searchCallBack) {
		this.searchCallBack = searchCallBack;
	}
/**
 * rangeAdapter is null until onCreateView runs, so calls made before then do nothing. Otherwise
 * the chosen state is recomputed and the list is redrawn.
 */
public void refreshDataChoose() {
	if(rangeAdapter!=null){
	rangeAdapter.formatChoosed();
	rangeAdapter.notifyDataSetChanged();
	}
}
}
