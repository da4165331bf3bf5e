/*
 * Provides a collapsible scenic-level filter: tapping the header toggles a non-scrolling
 * four-column grid of the labels in `str`, and tapping a label shows it in
 * scenic_level_message_tv. When created, it restores a level saved in TicketDataCache's screen
 * bean, reading the stored value as an index into `str`. screenLevel reads the chosen label back
 * from the TextView, and levelDefaultData resets both the text and the adapter's selection.
 */
package cn.fenritor.android.ticket.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.ticketcache.TicketDataCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.ticket.adapter.ListLevelAdapter;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class TicketScreenScenicLevelFragment extends BaseFragment {
	private RelativeLayout scenic_level_rly;
	private RelativeLayout scenic_level_child_rly;
	RecyclerView recyclerview;
	ListLevelAdapter adapter;
	public TextView scenic_level_message_tv;
	/**
	 * Index matches the numeric level used at restore time, e.g. a cached level "3" shows "3A",
	 * and index 0 is the no-limit entry.
	 */
	String [] str = {"不限","1A","2A","3A","4A","5A"};
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.ticket_scenic_level_fragment, container, false);
		scenic_level_rly = (RelativeLayout) view.findViewById(R.id.scenic_level_rly);
		scenic_level_child_rly = (RelativeLayout) view.findViewById(R.id.scenic_level_child_rly);
		recyclerview = (RecyclerView) view.findViewById(R.id.scenic_level_child_recyclerview);
		scenic_level_message_tv = (TextView) view.findViewById(R.id.scenic_level_message_tv);
		// initView needs every view looked up above, so it runs only after the findViewById calls.
		initView();
		return view;
	}
	/**
	 * 初始化数据和监听事件
	 */
	private void initView() {
		scenic_level_rly.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each tap on the header flips the child panel between VISIBLE and GONE.
				if(scenic_level_child_rly.getVisibility()==View.VISIBLE){
					scenic_level_child_rly.setVisibility(View.GONE);
				}else{
					scenic_level_child_rly.setVisibility(View.VISIBLE);
				}
			}
		});
		StaggeredGridLayoutManager mgr = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL) {
			@Override public boolean canScrollVertically() { return false; }
		};
		recyclerview.setLayoutManager(mgr);
		recyclerview.setVerticalScrollBarEnabled(false);
		// The adapter gets a fresh list built from `str` and an empty initial selection.
		adapter=new ListLevelAdapter(getActivity(), formatLevel(), "");
		recyclerview.setAdapter(adapter);
		// Clears the selection first, so it stays empty when there is no cached screen bean or
		// level.
		adapter.refreshView("");
		if(TicketDataCache.getInstance().getScreenBean()!=null){
			String level = TicketDataCache.getInstance().getScreenBean().getLevel();
			if(level!=null){
				// The raw cached value, not a label, is handed to the adapter here, while item
				// clicks pass the label text.
				adapter.refreshView(level);
				if(StringUtils.isBlank(level)){
					SetViewUtils.setView(scenic_level_message_tv,"不限");
				}else{
					// A non-numeric or out-of-range level, e.g. "7", throws and is caught, leaving
					// the TextView text unchanged.
					try {
						SetViewUtils.setView(scenic_level_message_tv,str[Integer.parseInt(level)]);
					}catch (Exception e){
						e.printStackTrace();
					}
				}
			}
		}
		adapter.setOnItemClickLitener(new ListLevelAdapter.OnItemClickLitener() {
			@Override
			public void onItemClick(View view, int posion) {
				// The tapped label becomes both the shown text and the adapter's selection.
				SetViewUtils.setView(scenic_level_message_tv, adapter.getItem(posion));
				adapter.refreshView(adapter.getItem(posion));
			}

			@Override
			public void onItemLongClick(View view, int posion) {

			}
		});
	}
	/**
	 * Copies `str` into a new ArrayList in the same order, so adapter positions line up with `str`
	 * indexes.
	 */
	private ArrayList<String> formatLevel(){
		ArrayList<String> list = new ArrayList<>();
		for(String str:this.str){
			list.add(str);
		}
		return list;
	}

	/**
	 * Returns the display label such as "3A" or "不限", not the numeric level, so callers must map
	 * it themselves.
	 */
	public String screenLevel(){
		String level=scenic_level_message_tv.getText().toString();
		return level;
	}

    /**
     * 条件清空的时候重置布局
     */
    public void levelDefaultData(){
        // Resets only this view and adapter; the level stored in TicketDataCache is not touched
        // here.
        scenic_level_message_tv.setText("不限");
        adapter.cleanAllChoose();
    }

}
