/*
 * Shows the predefined approval processes that apply to the logged-in member in a pull-to-refresh
 * expandable list wrapped in a ContentErrorLayout. Once the list header has been measured,
 * refreshView starts a refresh. The pull-down handler then either shows a fully-exempt message,
 * based on the cached member's getIfdpr flag, or installs a fresh empty adapter and requests the
 * process list through refreshSPLC. Results fill the adapter and lockExpendList expands every
 * group and holds it open, while empty or unsuccessful responses switch the layout to its message
 * view.
 */
package cn.fenritor.android.approval.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.fenritor.android.approval.adapter.MembercentApporProcessAdapter;
import cn.fenritor.android.approval.response.SPLCResponse;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshExpandableListView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.xutils.ex.HttpException;

/**
 * 审批管理--审批流程=--参考审批流程List界面
 *
 */
public class ApprovalProcessListFragment extends BaseFragment {

	private ContentErrorLayout contentErrorLayout;
	private PullToRefreshExpandableListView listView;
	/**
	 * Created anew on each non-exempt pull-down, before refreshSPLC runs, so the success callback
	 * has an adapter to update; it stays null until the first such pull-down.
	 */
	MembercentApporProcessAdapter adapter;

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		contentErrorLayout = (ContentErrorLayout) inflater.inflate(R.layout.approval_process_list_fragment, container, false);
		LinearLayout content_layout = (LinearLayout) contentErrorLayout.findViewById(R.id.approval_process_list_fragment_content_layout);
		final TextView promot = (TextView) contentErrorLayout.findViewById(R.id.approval_process_list_fragment_promot);
		listView = (PullToRefreshExpandableListView) contentErrorLayout.findViewById(R.id.approval_process_list_fragment_listview);
		contentErrorLayout.init(content_layout, 1);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ExpandableListView>() {

				@Override
				public void onPullDownToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
					LoginResponse loginResponse=CacheLoginMemberInfo.getVipMember();
					// Only the exact string "0" counts as fully exempt; with no cached member or
					// any other value the process list is loaded. The exempt branch ends the
					// refresh at once and leaves whatever adapter was set before.
					if (loginResponse!=null&&"0".equals(loginResponse.getIfdpr())){//0为全免
						SetViewUtils.setView(promot,"您的出行审批是全免的，可自由选择出行");
						listView.onRefreshComplete();
					}else{
						SetViewUtils.setView(promot,"适合我的预定义审批流程");
						// Replacing the adapter with an empty list drops the rows of the previous
						// load before the new request; lockExpendList then finds zero groups and
						// only installs its click blocker.
						adapter=new MembercentApporProcessAdapter(getActivity(), new ArrayList<>());
						listView.getRefreshableView().setAdapter(adapter);
						listView.getRefreshableView().setGroupIndicator(null);
						lockExpendList();
						refreshSPLC();
					}
				}

				@Override
				public void onPullUpToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
					// Pull-up loads nothing: after a 1.5-second delay it just ends the refresh
					// state and shows the all-loaded toast.
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							listView.onRefreshComplete();
							Toast.makeText(getActivity(), R.string.Data_has_been_loaded_to_complete,
									Toast.LENGTH_LONG).show();

						}
					}, 1500);
				}
			});

		listView.getHeaderLayout().getViewTreeObserver()
				.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
					@Override
					public boolean onPreDraw() {
						int PullHeight = listView.getHeaderLayout().getHeight();// 获取刷新框的高度
						// The listener stays registered until the header reports a positive
						// height, so the first refresh starts only after layout has measured it;
						// removing it first keeps later draws from starting another refresh.
						if (PullHeight > 0) {
							listView.getHeaderLayout().getViewTreeObserver().removeOnPreDrawListener(this);
							refreshView(false);
						}
						return true;
					}
				});
		return contentErrorLayout;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * With false it enables both pull directions and shows the content view before putting the
	 * list into its refreshing state; with true it only sets the refreshing state.
	 */
	public void refreshView(boolean isFush) {
		if (!isFush) {
			listView.setMode(PullToRefreshBase.Mode.BOTH);
			contentErrorLayout.setSuccessViewShow();
		}
		listView.setRefreshing();
	}

	private void refreshSPLC() {
		ProgressDialog dialog = new ProgressDialog(getActivity(), false, true);
		dialog.startNetWork(new RequestForJson(apptraveltype).SPLC(new BaseRequest().toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String result) {
					// The success view and the end of the refresh are applied before parsing, so
					// the branches below can still replace the content with a message view.
					contentErrorLayout.setSuccessViewShow();
					listView.onRefreshComplete();
					SPLCResponse response= PraseUtils.parseJson(result,SPLCResponse.class);
					// A successful response with a null or empty spgzjh list shows the no-data
					// message; an unsuccessful one shows the generic error text together with
					// getRtp.
					if (response.isSuccess()){
						if (response.getSpgzjh()!=null&&!response.getSpgzjh().isEmpty()){
							// lockExpendList runs again because the groups just added start out
							// collapsed until expanded.
							adapter.updateData(response.getSpgzjh(),true);
							lockExpendList();
						}else{
							contentErrorLayout.setFailViewShowMesage(R.mipmap.no_data,"暂无数据");
						}
					} else {
						contentErrorLayout.setFailViewShowMesage(R.mipmap.no_data,getResources().getString(R.string.noinfoerror),response.getRtp());
					}
				return null;
			}
			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				// A network failure only stops the refresh indicator; the content view and any
				// rows already shown are left as they were.
				listView.onRefreshComplete();
			}
		});
	}

	private void lockExpendList(){
		// Expands every group the current adapter reports and consumes each group click by
		// returning true, so tapping a header cannot collapse it.
		int count= listView.getRefreshableView().getExpandableListAdapter().getGroupCount();
		for(int i=0;i<count;i++){
			listView.getRefreshableView().expandGroup(i);
		}
		listView.getRefreshableView().setOnGroupClickListener(
				new ExpandableListView.OnGroupClickListener() {
					@Override
					public boolean onGroupClick(ExpandableListView parent, View v,
												int groupPosition, long id) {
						return true;
					}
				});
	}



}
