/*
 * Renders the original trip request of a change application as a fixed seven-row title/content
 * list. The parent fragment puts the whole detail response into the arguments under "INFO", and
 * onViewCreated reads it back. formatData turns the response's trip-request object into
 * BgTravelAdapterInfo rows in titleName order. initData then hands those rows to
 * TravelAndApprovalBgTravelAdapter on a list meant to sit inside a scroll view.
 */
package cn.fenritor.android.approval.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.approval.adapter.TravelAndApprovalBgTravelAdapter;
import cn.fenritor.android.approval.entity.BgTravelAdapterInfo;
import cn.fenritor.android.approval.response.TravelAndApprovalBgDetailResponse;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TravelAndApprovalBgApplyinfoFragment extends BaseFragment {

	@ViewInject(R.id.travelandapproval_bgapplyinfo_fragment_listview)
	ListViewForScrollView listViewForScrollView;//列表
	TravelAndApprovalBgDetailResponse response;//传过来的数据
	/**
	 * Row titles. The index of each entry selects the content branch in formatData, so reordering
	 * or inserting a title moves every later row onto the wrong value.
	 */
	String[] titleName = new String[]{"出差人员","出差日期","出差城市","出差类型","项        目","出差事由","费用预算"};
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.travelandapproval_bgapplyinfo_fragment, container, false);
		// Binds the @ViewInject fields from the inflated view; listViewForScrollView stays null
		// until this runs.
		x.view().inject(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Arguments must be set before the view is created, because getArguments() is dereferenced
		// directly. A missing "INFO" entry leaves response null, and the list stays empty.
		response = (TravelAndApprovalBgDetailResponse) getArguments().getSerializable("INFO");
		initData();
	}

	/**
	 * 绑定显示数据
	 */
	private void initData() {
		TravelAndApprovalBgTravelAdapter adapter = new TravelAndApprovalBgTravelAdapter(getActivity(),formatData());
		listViewForScrollView.setAdapter(adapter);
	}
	
	/**
	 * 获取适配器数据
	 */
	private ArrayList<BgTravelAdapterInfo> formatData(){
		ArrayList<BgTravelAdapterInfo> list = new ArrayList<>();
		// Without a response or a trip-request object no rows are built, so the adapter gets an
		// empty list.
		if(response!=null && response.getCcsqddx()!=null){
			for (int i=0;i<titleName.length;i++){
				BgTravelAdapterInfo adapterInfo = new BgTravelAdapterInfo();
				adapterInfo.setTitle(titleName[i]);
				if(i==0){
					if(response.getCcsqddx().getCxrjh()!=null && !response.getCcsqddx().getCxrjh().isEmpty()){
						StringBuilder cxr = new StringBuilder();
						for (int j = 0 ;j<response.getCcsqddx().getCxrjh().size();j++){
							cxr.append(response.getCcsqddx().getCxrjh().get(j).getCxrxm());
							if(StringUtils.isNotBlank(response.getCcsqddx().getCxrjh().get(j).getBmmc())){
								cxr.append("(");
								cxr.append(response.getCcsqddx().getCxrjh().get(j).getBmmc());
								cxr.append(")");
							}
							cxr.append("、");
						}
						// Every person appends a trailing "、", so dropping the last character
						// removes only the final separator. For example, person A in dept X and
						// person B with a blank dept give "A(X)、B、", which is shown as "A(X)、B".
						// An empty person list skips this step and leaves the row's content unset.
						String cxrxm = cxr.substring(0, cxr.length()-1);
						adapterInfo.setContent(cxrxm);
					}
				}else if(1==i){
					String date = response.getCcsqddx().getCcrqs() +" 至 " +response.getCcsqddx().getCcrqz();
					adapterInfo.setContent(date);
					adapterInfo.setColorId(getResources().getColor(R.color.price_color));
				}else if(2==i){
					adapterInfo.setContent(response.getCcsqddx().getCfd()+"到"+response.getCcsqddx().getMdd());
				}else if(3==i){
					adapterInfo.setContent(response.getCcsqddx().getCclxmc());
				}else if(4==i){
					adapterInfo.setContent(response.getCcsqddx().getXmmc());
				}else if(5==i){
					adapterInfo.setContent(response.getCcsqddx().getCcsy());
				}else if(6==i){
					// The currency sign is always prefixed, whatever the budget value is.
					adapterInfo.setContent("¥"+response.getCcsqddx().getYsfy());
					adapterInfo.setColorId(getResources().getColor(R.color.price_color));
				
				}
				list.add(adapterInfo);
			}
		}
		return list;
	}
}
