/*
 * Shows car models in a pull-to-refresh expandable list, with an error layout wrapped around it.
 * The type passed at construction picks the tagline text and goes to the adapter. Pulling the list
 * and pressing the error layout's retry button both ask the host RentCarModelListActivity to
 * request data again. Results come back through refreshView on success or setFailViewShow on
 * failure. onCreateView must run before any of the public methods, because it creates the views
 * they use.
 */
package cn.fenritor.android.rentcar.fragment;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshExpandableListView;
import cn.fenritor.android.rentcar.activity.RentCarModelListActivity;
import cn.fenritor.android.rentcar.adapter.CarModelAadapter;
import cn.fenritor.android.rentcar.entity.CarModelInfo;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class CarModelListInfoFragment extends BaseFragment {

	private ContentErrorLayout contentlayout;
	private PullToRefreshExpandableListView listView;
	private int type;
	private CarModelAadapter adapter;
	private TextView serviceType;

	public CarModelListInfoFragment() {
		super();
	}

	/**
	 * type is not saved in the fragment arguments. When the system recreates the fragment it uses
	 * the no-arg constructor, type becomes 0, and neither tagline branch below runs.
	 */
	public CarModelListInfoFragment(int type) {
		super();
		this.type = type;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		contentlayout = (ContentErrorLayout) inflater.inflate(R.layout.model_list_info_fragment, container, false);
		initWidght();
		return contentlayout;
	}

	private void initWidght() {
		contentlayout.init(contentlayout.findViewById(R.id.car_service_type_characteristic_content_layout), 1);
		serviceType = (TextView) contentlayout.findViewById(R.id.car_service_type_characteristic_tv);
		// Only types 1 and 2 set a tagline. Any other value leaves the text view as it was
		// inflated.
		if (1 == type) {
			SetViewUtils.setView(serviceType,"经济,便捷服务，您值得拥有");
		}else if (2 == type){
			SetViewUtils.setView(serviceType,"代打印登机牌，托运行李服务您的出行无忧");
		}
		listView = (PullToRefreshExpandableListView) contentlayout.findViewById(R.id.model_list_info_expandable_listview);
		// Refresh is only allowed by pulling down from the top of the list.
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		listView.getRefreshableView().setVerticalScrollBarEnabled(false);
		// A fully transparent selector hides the press highlight on rows.
		listView.getRefreshableView().setSelector(new ColorDrawable(0));
		adapter = new CarModelAadapter(getActivity(), type);
		listView.getRefreshableView().setAdapter(adapter);
		// The cast assumes the host is RentCarModelListActivity; any other host throws
		// ClassCastException when the user pulls. The spinner is stopped by a posted runnable, not
		// by the result of the request.
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ExpandableListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
				((RentCarModelListActivity) getActivity()).getRequestData();
				new Handler().postAtTime(new Runnable() {
					@Override
					public void run() {
						listView.onRefreshComplete();
					}
				}, 1000);
			}
		});
		listView.getRefreshableView().setDivider(null);
		// Removing the group indicator hides the expand arrows. refreshView expands every group,
		// so the groups are never shown collapsed.
		listView.getRefreshableView().setGroupIndicator(null);
		contentlayout.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
			@Override
			public void doButtonOnclick() {
				((RentCarModelListActivity) getActivity()).getRequestData();
			}
		});
	}

	public void refreshView(ArrayList<CarModelInfo> list) {
		// A null or empty list changes nothing, so whatever view is showing stays, whether that is
		// the loading, error or old data view.
		if (null != list && !list.isEmpty()) {
			contentlayout.setSuccessViewShow();
			adapter.refreshView(list);
			// The group count is read after the adapter takes the new list, so every group of the
			// new data is expanded.
			for (int i = 0; i < adapter.getGroupCount(); i++) {
				listView.getRefreshableView().expandGroup(i);
			}
		}
	}

	public void setFailViewShow(String rtp) {
		contentlayout.setFailViewShow(rtp);

	}

	/**
	 * Shows or hides the tagline view.
	 */
	public void setServiceTypeIsShow(boolean isShow) {
		SetViewUtils.setVisible(serviceType, isShow);
	}
}
