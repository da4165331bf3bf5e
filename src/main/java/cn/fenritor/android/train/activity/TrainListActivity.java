/*
 * Shows train search results. It takes the query request from the intent, or keeps an empty
 * default, stores its date in the shared train cache, builds the title from the station names,
 * sets up the date switcher and hosts the list and sort fragments. Every way of changing the date
 * (previous, next or a picker result) writes the new date to the cache and calls
 * trainListFragment.updateList. initDate registers the date listeners before initView assigns
 * trainListFragment; the listeners only touch it when a button is pressed.
 */
package cn.fenritor.android.train.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.widget.TextView;

import cn.fenritor.android.cache.dbcache.CacheTrainCityCompose;
import cn.fenritor.android.cache.traincache.CacheTrainB2GData;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.commonentity.TrainCity;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.customview.wheel.ChangeTimeLayout;
import cn.fenritor.android.train.fragment.b2gfragment.TrainListFragment;
import cn.fenritor.android.train.fragment.b2gfragment.TrainSortFragment;
import cn.fenritor.android.train.request.TrainQueryRequst;
import cn.fenritor.vip.ui.gzby.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.act_trainlist)
public class TrainListActivity extends BaseActivity  {

	@ViewInject(R.id.trainlistTopView)
	TopView trainlistTopView;
	@ViewInject(R.id.change_time_layout)
	ChangeTimeLayout change_time_layout;
	@ViewInject(R.id.traintig)
	TextView traintig;
	private CacheTrainCityCompose cityCompose = new CacheTrainCityCompose();
	public FragmentManager fragmentManager;
	public TrainListFragment trainListFragment;
	public TrainSortFragment trainSortFragment;
	/**
	 * This default request is used only when the intent carries no "TrainQueryRequst" extra.
	 */
	private TrainQueryRequst request = new TrainQueryRequst();
	/**
	 * Read from the "MODEL" extra, default 0. The value 1 hides the date switcher.
	 */
	int model;

	@Override
	public void initWidget() {
		initDate();
		initView();
	}
	public void initView() {
		fragmentManager = getSupportFragmentManager();
		 trainListFragment = new TrainListFragment();
		Bundle b = new Bundle();
		// The list fragment receives the same request object, under the key "TrainQueryRequst".
		b.putSerializable("TrainQueryRequst", request);
		trainListFragment.setArguments(b);
		 trainSortFragment = new TrainSortFragment();
		fragmentManager.beginTransaction()
				.replace(R.id.listviewfragment, trainListFragment)
				.replace(R.id.paixufragment,trainSortFragment).commit();
	}
	private void initDate() {
		TrainQueryRequst getrequest = (TrainQueryRequst) getIntent().getSerializableExtra("TrainQueryRequst");
		if (getrequest != null) {
			request = getrequest;
		}
		model  = getIntent().getIntExtra("MODEL",0);
		String queryTime = request.getCcrq();
		// The cache keeps the current query date. Date changes later overwrite it here before the
		// list refreshes.
		CacheTrainB2GData.getInstance().setQueryTime(queryTime);
		StringBuilder headbuilder = new StringBuilder();
		// The title is built only when both station codes are non-blank; for example, "A" and "B"
		// give "A→B". If only the start lookup fails, the title starts with the arrow. If both
		// lookups fail, or a code is blank, the title is empty.
		if(StringUtils.isNotBlank(request.getCfzd()) && StringUtils.isNotBlank(request.getDdzd())) {
			TrainCity begin = cityCompose.getTrainCity(request.getCfzd());
			if(begin != null)
				headbuilder.append(begin.getTrainName());
			TrainCity end = cityCompose.getTrainCity(request.getDdzd());
			if(end != null){
				headbuilder.append("→");
				headbuilder.append(end.getTrainName());
			}
		}
		trainlistTopView.setTitle(headbuilder.toString());
		change_time_layout.setTextContent(queryTime);
		// Model 1 hides the switcher. Any other model shows it and limits the choosable dates to
		// the range held in the cache.
		if ( 1 == model) {
			SetViewUtils.setVisible(change_time_layout, false);
		} else {
			SetViewUtils.setVisible(change_time_layout, true);
			// 设置可以预订的最早日期
			change_time_layout.setMinDate(CacheTrainB2GData.getInstance().getMinChooseDay());
			change_time_layout.setMaxDate(CacheTrainB2GData.getInstance().getMaxChooseDay());
		}

		change_time_layout.setLastButton(new ChangeTimeLayout.DoButton() {
			@Override
			public void execute(String date) {
				CacheTrainB2GData.getInstance().setQueryTime(date);
				trainListFragment.updateList();
			}
		});

		change_time_layout.setPreButton(new ChangeTimeLayout.DoButton() {
			@Override
			public void execute(String date) {
				CacheTrainB2GData.getInstance().setQueryTime(date);
				trainListFragment.updateList();
			}
		});
	}
	/**
	 * For example, a count of "12" shows "共12条" below the title.
	 */
	public void setTitleCount(String count){
		trainlistTopView.setTitleBelowText("共"+count+"条");
	}
	public void setTig(String tip){
		// A null or empty tip hides the tip view instead of showing blank text.
		if(StringUtils.isNotEmpty(tip)){
			SetViewUtils.setVisible(traintig, true);
			SetViewUtils.setView(traintig,tip);
		}else{
			SetViewUtils.setVisible(traintig,false);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The layout returns the picked date when this result belongs to its picker. A blank value
		// means nothing changed, so the list is not reloaded.
		String queryTime = change_time_layout.onActivityResult_2(requestCode, resultCode, data);
		if(StringUtils.isNotBlank(queryTime)) {
			CacheTrainB2GData.getInstance().setQueryTime(queryTime);
			trainListFragment.updateList();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
