/*
 * Shows a list of TravelInfo entries in a ListView built from the list the fragment was given.
 * onCreateView injects the view and immediately builds the adapter over that list.
 */
package cn.fenritor.android.travel.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.travel.adapter.TravelDetailsAdapter;
import cn.fenritor.android.travel.entity.TravelInfo;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Needed for the non-default constructor; when the system recreates the fragment it uses the
 * no-argument constructor, which supplies an empty list.
 */
@SuppressLint("ValidFragment")
public class TravelDetailsFragment extends BaseFragment {

	@ViewInject(R.id.travel_details_lv)
	ListView travelDetails_lv;

	TravelDetailsAdapter adapter;
	ArrayList<TravelInfo> list;

	public TravelDetailsFragment() {
		this(new ArrayList<TravelInfo>());
	}

	/**
	 * Keeps the caller's list by reference, so later changes to it are seen by the adapter.
	 */
	public TravelDetailsFragment(ArrayList<TravelInfo> list) {
		this.list = list;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.travel_details_fragment, container, false);
		x.view().inject(this, view);
		refreshView();
		return view;
	}

	/**
	 * A new adapter is built on every view creation, always over the same stored list.
	 */
	private void refreshView() {
		adapter = new TravelDetailsAdapter(getActivity(), list);
		travelDetails_lv.setAdapter(adapter);
	}

}
