/*
 * Shows an order's approval records in a grouped list whose groups are always expanded, inside a
 * layout that can show a message in place of the list. The request comes from the fragment
 * arguments when the view is created, or from a later call to refreshView. When records come back,
 * they are grouped and handed to the adapter, and the groups are locked open. When there are no
 * records or the request fails, a message is shown and the hosting OrderDetailActivity is asked to
 * remove its approvalFragment. If a CommonApprovaInter is set before the response arrives, it is
 * told about each record in which the logged-in member was added as an approver.
 */
package cn.fenritor.android.commonly.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.activity.OrderDetailActivity;
import cn.fenritor.android.commonly.adapter.OrderDetailApprovalAdapter;
import cn.fenritor.android.commonly.entity.b2gentity.OrderApprovalInfo;
import cn.fenritor.android.commonly.inter.CommonApprovaInter;
import cn.fenritor.android.commonly.request.B2GRequest.GetOrderApprovalRecordsRequest;
import cn.fenritor.android.commonly.response.B2GResponse.GetOrderApprovalRecordsResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.android.visa.customview.ExpandableListViewForScrollView;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

public class OrderDetailApprovalFragment extends BaseFragment{
    ExpandableListViewForScrollView listView;
    OrderDetailApprovalAdapter adapter;
    ContentErrorLayout rootView;
    /**
     * Holds the request most recently passed to refreshView; the local variable in onCreateView
     * shadows it, but refreshView stores it anyway.
     */
    GetOrderApprovalRecordsRequest request;
    /**
     * Optional listener; it is only told about added approvers if it is set before a response is
     * handled.
     */
    CommonApprovaInter approvaInter;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root of the layout must be a ContentErrorLayout, or this cast throws
        // ClassCastException.
        rootView = (ContentErrorLayout)inflater.inflate(R.layout.order_detail_approval_fragment,container,false);
    	listView = (ExpandableListViewForScrollView)rootView.findViewById(R.id.hotel_order_detail_travel_fragment_listview);
        // The adapter starts with null data and is filled by refreshView once the records arrive.
        adapter = new OrderDetailApprovalAdapter(getActivity(), null,1);
        listView.setAdapter(adapter);
        listView.setGroupIndicator(null);
        listView.setDivider(null);
        rootView.init(listView,1);
        if(getArguments()!=null){
            GetOrderApprovalRecordsRequest request = (GetOrderApprovalRecordsRequest) getArguments().getSerializable("GetOrderApprovalRecordsRequest");
            // The request is skipped when there is no host activity or it is finishing, so no
            // dialog is opened on a closing screen.
            if(request != null && getActivity()!=null && !getActivity().isFinishing()){
                refreshView(request);
            }
        }
        return rootView;
    }

    /**
     * Expands groups 0 to size-1 and installs a click handler that swallows group clicks, so the
     * user cannot collapse them; size 3 expands groups 0, 1 and 2.
     */
    private void lockExpendList(int size){
    	for(int i=0;i<size;i++){
    		listView.expandGroup(i);
    	}
    	listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView parent,
					View v, int groupPosition, long id) {
				// Returning true marks the click as handled, so the list never runs its own expand
				// or collapse toggle.
				return true;
			}
		});
    }
    /**
     * Does nothing when the request is null; otherwise sends the request as XML and shows a
     * progress dialog while it runs.
     */
    public void refreshView(final GetOrderApprovalRecordsRequest request){
        if(request!=null) {
        	this.request = request;
			new ProgressDialog(getActivity(),true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getOrderApprovalRecords(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
                @Override
                public void onFailure(HttpException error,String msg,ProgressDialog dialog) {
                }

                @Override
                public String onSuccess(String result) {
                    GetOrderApprovalRecordsResponse response = PraseUtils.parseJson(result,GetOrderApprovalRecordsResponse.class);
                    if(response.isSuccess()){
						// A successful response with a null or empty record list is treated as no
						// data: the message is shown and the fragment is taken off the host.
						if(response.getSpjljh() == null || response.getSpjljh().isEmpty()) {
                            rootView.setFailViewShowMesage("暂无数据");
                            // The fragment is only removed when the host is an OrderDetailActivity
                            // and its approvalFragment field is non-null.
                            if (getActivity() instanceof OrderDetailActivity && ((OrderDetailActivity) getActivity()).approvalFragment != null) {
                                ((OrderDetailActivity) getActivity()).removeFragment(((OrderDetailActivity) getActivity()).approvalFragment);
							}
							return null;
		                }

                        // formatDatas turns the flat record list into a list of groups, and the
                        // size of the outer list is the group count used to expand the groups.
                        ArrayList<ArrayList<OrderApprovalInfo>> temp = response.formatDatas();
                        lockExpendList(temp.size());
                        adapter.refreshView(temp);
                        if(approvaInter!=null){
                            formatData(approvaInter, response.getSpjljh());
                        }
                    }else {
                        // On a failed response, the server's error text from getErm is shown and
                        // the fragment is removed the same way as for empty data.
                        rootView.setFailViewShowMesage(response.getErm());
                        if (getActivity() instanceof OrderDetailActivity && ((OrderDetailActivity) getActivity()).approvalFragment != null) {
                            ((OrderDetailActivity) getActivity()).removeFragment(((OrderDetailActivity) getActivity()).approvalFragment);
                        }
                    }
                    return null;
                }
            });
        }
    }

    public void setApprovaInter(CommonApprovaInter approvaInter){
        this.approvaInter = approvaInter;
    }

    /**
     * Calls refreshData once for each record where ifzjspr is "1" and a non-blank yggh equals the
     * logged-in member's yggh; for example, zjsprxm "X" gives the text "X追加您为审批人", with zjspryj
     * passed as the third argument.
     */
    private void formatData(CommonApprovaInter approvaInter,ArrayList<OrderApprovalInfo> artemp) {
        for (OrderApprovalInfo temp : artemp) {
            // The member is read from the cache on every pass; while it is null, no record
            // matches.
            LoginResponse vipMember = CacheLoginMemberInfo.getVipMember();
            if ("1".equals(temp.getIfzjspr()) && StringUtils.isNotBlank(temp.getYggh()) && vipMember != null && temp.getYggh().equals(vipMember.getYggh())) {
                String xm = temp.getZjsprxm() + "追加您为审批人";
                String yj = temp.getZjspryj();
                approvaInter.refreshData(true, xm, yj);
            }
        }
    }
}
