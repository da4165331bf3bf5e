/*
 * Shows a trip change application: header text views, a list of change items, and a child fragment
 * embedding the original trip details. The caller passes the detail response under "BGDX".
 * onViewCreated first sets up an empty adapter. refreshFragment then fills the list and attaches
 * TravelAndApprovalBgApplyinfoFragment with the same response under "INFO", and refreshView fills
 * the header fields.
 */
package cn.fenritor.android.approval.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.adapter.TravelAndApprovalBgDetailAdapter;
import cn.fenritor.android.approval.request.TravelAndApprovalBgDetailRequest;
import cn.fenritor.android.approval.response.TravelAndApprovalBgDetailResponse;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TravelAndApprovalBgDetailFragment extends BaseFragment {

	
	@ViewInject(R.id.bgdetail_fragment_listview)
	ListViewForScrollView listview;//变更事项列表
	
	@ViewInject(R.id.bgdetail_fragment_applyinfo_layout)//申请信息整体布局
	LinearLayout applyinfo_layout;
	
	@ViewInject(R.id.bgdetail_fragment_applyinfo_order_number_tv)
	TextView order_number_tv;//申请单号
	
	@ViewInject(R.id.bgdetail_fragment_applyinfo_date_tv)
	TextView date_tv;//申请日期
	
	@ViewInject(R.id.bgdetail_fragment_name_tv)
	TextView name_tv;//申请人
	
	@ViewInject(R.id.bgdetail_item_bgsx_tv)
	TextView bgsx_tv;//变更事项
	
	@ViewInject(R.id.bgdetail_fragment_applyinfo_applyinfo_layout)
	LinearLayout add_applyinfo_layout;//申请信息
	
	TravelAndApprovalBgDetailAdapter adapter;
	
	TravelAndApprovalBgDetailResponse response;//传过来的数据
	
	/**
	 * Created together with this fragment. Its arguments are set in refreshFragment before it is
	 * committed, and its own onViewCreated relies on them.
	 */
	TravelAndApprovalBgApplyinfoFragment applyinfoFragment = new TravelAndApprovalBgApplyinfoFragment();

	String bgid;

	TravelAndApprovalBgDetailRequest request = new TravelAndApprovalBgDetailRequest();
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.travelandapproval_bgdetail_fragment, container, false);
		x.view().inject(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		applyinfo_layout.setFocusable(true);
		// Leaves focus to the apply-info layout rather than to the change-item list.
		listview.setFocusable(false);
		// The adapter starts empty, so the list has an adapter even when no response arrives or
		// refreshFragment returns early.
		adapter = new TravelAndApprovalBgDetailAdapter(getActivity(),new ArrayList<>());
		listview.setAdapter(adapter);
		// With no "BGDX" entry the fragment stays blank; getArguments() itself must not be null.
		response = (TravelAndApprovalBgDetailResponse) getArguments().getSerializable("BGDX");
		if(response != null){
			bgid = response.getBgid();
			request.setBgid(bgid);
			refreshFragment();
			refreshView();
		}
	}

	
	/**
	 * 刷新页面显示
	 * 
	 */
	private void refreshView(){
		// The order number is set whenever a response exists, even if the trip-request object is
		// missing.
		SetViewUtils.setView(order_number_tv, response.getSqdh());
		if(response.getCcsqddx()!=null){
			SetViewUtils.setView(date_tv, response.getCcsqddx().getSqsj());
			SetViewUtils.setView(name_tv, response.getCcsqddx().getSqr());
			// The change reason comes from the response itself, but like the date and applicant it
			// is shown only when the trip-request object is present.
			SetViewUtils.setView(bgsx_tv, response.getBgyy());
		}

	}
	
	/**
	 * 刷新fragment
	 * 
	 */
	private void refreshFragment(){
		// An unsuccessful response or an empty change-item list leaves the list empty and adds no
		// apply-info child fragment at all.
		if(!response.isSuccess() || response.getBgsxjh() == null || response.getBgsxjh().isEmpty()){
			return;
		}
		adapter.refreshAdapter(response.getBgsxjh());
		
		Bundle bundle = new Bundle();
		bundle.putSerializable("INFO",response);
		applyinfoFragment.setArguments(bundle);
		// Uses the child fragment manager so the embedded fragment follows this fragment's
		// lifecycle. replace swaps out any fragment already added to that container.
		getChildFragmentManager()
				.beginTransaction()
				.replace(R.id.bgdetail_fragment_applyinfo_layout,
						applyinfoFragment).commit();
		
	}
	
	
	
	public LinearLayout getAdd_applyinfo_layout() {
		return add_applyinfo_layout;
	}
}
