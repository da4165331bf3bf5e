/*
 * Shows locally stored search history, grouped under date labels, in a list wrapped by an
 * empty-state layout. refreshView reads every record from the xUtils database, newest first, and
 * hands them to assembleHistoryDatas. That method groups them by a formatted date, and the result
 * either replaces the adapter's data or shows the no-data view. Loading happens once in
 * onCreateView and again whenever refreshView is called from outside.
 */
package cn.fenritor.android.index.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.adapter.MemberCentSearchHistoryDateAdapter;
import cn.fenritor.android.index.entity.MemberCentSearchHistoryListinfos;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.DbManager;
import org.xutils.db.Selector;
import org.xutils.ex.DbException;

public class MemberCentSearchHistoryFragment extends BaseFragment {

	ContentErrorLayout contentErrorLayout;
	MemberCentSearchHistoryDateAdapter	adapter;
	@Nullable
	@Override
	public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {

		// The inflated layout's root is the ContentErrorLayout itself, so it is also the view
		// returned to the fragment.
		contentErrorLayout = (ContentErrorLayout) inflater
				.inflate(R.layout.member_cent_search_history_fragment
						, container, false);
		PullToRefreshListView listView = (PullToRefreshListView) contentErrorLayout
				.findViewById(R.id.member_cent_searchhistory_fargment_listview);
		contentErrorLayout.init(listView, 1);
		contentErrorLayout.setButtonsVisible(false);
		contentErrorLayout.setErrorXianShow(false);

		adapter = new MemberCentSearchHistoryDateAdapter(getActivity(), new LinkedHashMap<String,List<MemberCentSearchHistoryListinfos>>());
		listView.setAdapter(adapter);
		refreshView();
		return contentErrorLayout;
	}
	public void refreshView() {
		LinkedHashMap<String, List<MemberCentSearchHistoryListinfos>> linkedHashMap = assembleHistoryDatas(getCountryHistory());
		// An empty map covers a null result, an empty table and a database error alike, and all
		// three show the same no-data view.
		if(linkedHashMap.isEmpty()){
			contentErrorLayout.setFailViewShowMesage(R.mipmap.no_data
					, "暂时没有相关内容");
		}else{
			contentErrorLayout.setSuccessViewShow();
			adapter.update(linkedHashMap);
		}
	}
	/**
	 * 组装历史搜索内容
	 * @param orderHistoryListinfos
	 */
	private LinkedHashMap<String, List<MemberCentSearchHistoryListinfos>> assembleHistoryDatas(
			ArrayList<MemberCentSearchHistoryListinfos> orderHistoryListinfos) {

		LinkedHashMap<String, List<MemberCentSearchHistoryListinfos>> clinkedHashMap = new LinkedHashMap<String, List<MemberCentSearchHistoryListinfos>>();
		if(orderHistoryListinfos!=null&&orderHistoryListinfos.size()!=0){
			for (int i = 0; i < orderHistoryListinfos.size(); i++) {
				MemberCentSearchHistoryListinfos OrderHistoryListinfos = orderHistoryListinfos.get(i);
				String  	history_dataTag = OrderHistoryListinfos.getCreateDate();	//日期时间戳
				String history_date = null;
				// createDate must hold a decimal millisecond count, which Long.parseLong reads.
				// getHistoryDate may return a shorter label for the formatted date; when it comes
				// back blank, the full formatted date is used.
				if(StringUtils.isNotBlank(history_dataTag)){
					long dateTag= Long.parseLong(history_dataTag);//时间
					history_date = VeDate.getHistoryDate(VeDate.dateToStr(new Date(dateTag)));	//日期
					history_date = StringUtils.isBlank(history_date)?VeDate.dateToStr(new Date(dateTag)):history_date;
				}
				// Each record's raw timestamp is overwritten with its display label, so later
				// readers of the record see the label. A blank timestamp becomes null and is
				// grouped under a null key.
				OrderHistoryListinfos.setCreateDate(history_date);
				List<MemberCentSearchHistoryListinfos>	datas = clinkedHashMap.get(history_date);
				if(datas==null){
					datas  = new ArrayList<MemberCentSearchHistoryListinfos>();
					datas.add(OrderHistoryListinfos);
				}else{
					datas.add(OrderHistoryListinfos);
				}
				// LinkedHashMap keeps groups in the order their first record appears, which with
				// the descending query puts the newest group first. For example, records A and B
				// from one day and C from an earlier day give {dayA: [A, B], dayC: [C]}.
				clinkedHashMap.put(history_date,datas);
			}
		}


		return clinkedHashMap;
	}
	/**
	 * 按创建时间倒序读取搜索历史，查询结果为空时返回null
	 */
	public ArrayList<MemberCentSearchHistoryListinfos> getCountryHistory() {
		DbManager xDbManager = VeApplication.getXDbManager(2);
		ArrayList<MemberCentSearchHistoryListinfos> orderHistoryListinfos = new ArrayList<MemberCentSearchHistoryListinfos>();
		try {
			Selector<MemberCentSearchHistoryListinfos> orderHistoryListinfosD =null;
			orderHistoryListinfosD = xDbManager.selector(MemberCentSearchHistoryListinfos.class);
			// true makes the sort on createDate descending.
			orderHistoryListinfosD.orderBy("createDate", true);
			if(orderHistoryListinfosD.findAll()!=null){
				orderHistoryListinfos.addAll(orderHistoryListinfosD.findAll());
			}else{
				// A null query result is passed on as null, which assembleHistoryDatas treats like
				// an empty list.
				orderHistoryListinfos = null;
			}
		} catch (DbException e) {
			// On a DbException the list created above is returned, which stays empty because
			// addAll runs only after a successful query.
			e.printStackTrace();
		}

		return orderHistoryListinfos;
	}
}
