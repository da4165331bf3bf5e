/*
 * Fragment whose whole view is a RecyclerView in a grid with no outer margin, fed by
 * TicketDetailsPictureInfoListAdapter. The list held in tplb is pushed to the adapter in
 * onViewCreated and again on each refreshView call.
 */
package cn.fenritor.android.ticket.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.ScreenUtils;
import cn.fenritor.android.ticket.adapter.TicketDetailsPictureInfoListAdapter;
import cn.fenritor.android.ticket.entity.SceneryDetailsPicture;
import cn.fenritor.android.ticket.logic.GridSpacingItemDecoration;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

/**
 * 图片列表：三列网格，点击图片打开大图浏览。The list is passed in through the constructor instead of
 * arguments, so it is lost if the system recreates this fragment.
 */
@SuppressLint("ValidFragment")
public class TicketDetailsPictureInfoListFragment extends BaseFragment {
	private static final int SPAN_COUNT = 3;
	private ArrayList<SceneryDetailsPicture> tplb;
	RecyclerView recyclerView;
	TicketDetailsPictureInfoListAdapter adapter;

	public TicketDetailsPictureInfoListFragment() {
		super();
	}

	public TicketDetailsPictureInfoListFragment(ArrayList<SceneryDetailsPicture> tplb) {
		super();
		this.tplb = tplb;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The inflated root is cast straight to RecyclerView, so the layout's root element must be
		// a RecyclerView.
		recyclerView = (RecyclerView) inflater.inflate(R.layout.ticket_details_picture_info_list_fragment, container, false);
		recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), SPAN_COUNT));
		// With includeEdge false, each gap between columns is split across its two cells. If 5dp
		// comes to 15px, the columns get left/right offsets of 0/10, 5/5 and 10/0, so each gap is
		// 15px.
		recyclerView.addItemDecoration(new GridSpacingItemDecoration(SPAN_COUNT, ScreenUtils.dip2px(getActivity(), 5), false));
		adapter = new TicketDetailsPictureInfoListAdapter(getActivity());
		recyclerView.setAdapter(adapter);
		return recyclerView;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		refreshView(tplb);
	}

	/**
	 * The adapter keeps its old pictures for a null or empty list.
	 */
	public void refreshView(ArrayList<SceneryDetailsPicture> tplb) {
		// The adapter is created in onCreateView, so calling this before the view exists fails on
		// a null adapter.
		this.tplb = tplb;
		adapter.refreshView(tplb);
		// Notifies the adapter that the whole data set changed, so every visible cell is rebound.
		adapter.notifyDataSetChanged();
	}
}
