/*
 * Lists the trains on a route for ticket grabbing, leaves out the train already chosen by default,
 * and offers screening through a dialog. initView passes the chosen trains to the fragment and
 * reads the default train. Each onResume refills the query from the cached date, the default
 * train's stations and the cached search type, then calls updateList. A successful load removes
 * the default train, builds the screen groups from the first non-empty list and reapplies any
 * active screening. The title-bar button opens the dialog, whose confirm runs refershView to
 * recompute isScreen and redraw.
 */
package cn.fenritor.android.train.activity;

import android.os.Bundle;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.traincache.CacheTrainB2GData;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.train.entity.b2bentity.SCreenGroupItem;
import cn.fenritor.android.train.entity.b2bentity.TrainCcdx;
import cn.fenritor.android.train.fragment.b2gfragment.TrainScrambleForTicketListFragment;
import cn.fenritor.android.train.logic.b2glogic.TrainBookLogic;
import cn.fenritor.android.train.prot.b2gprot.DialogInterface;
import cn.fenritor.android.train.request.TrainQueryRequst;
import cn.fenritor.android.train.response.TrainListResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.act_train_scramble_for_ticket_list)
public class TrainScrambleForTicketListActivity extends BaseActivity {

	@ViewInject(R.id.act_train_scramble_for_ticket_list_TopView)
	TopView trainlistTopView;

	public TrainScrambleForTicketListFragment trainListFragment;

	// 是否已经筛选
	public boolean isScreen = false;

	// 筛选组
	ArrayList<SCreenGroupItem> screenResult;
	/**
	 * One request object is reused; onResume and updateList overwrite its fields before each call.
	 */
	private TrainQueryRequst request = new TrainQueryRequst();
	TrainListResponse response;
	/**
	 * onResume reads its stations without a null check, so the "DefaultChoose" extra must be
	 * present.
	 */
	TrainCcdx defaultChoose;
	@ViewInject(R.id.act_train_scramble_for_ticket_list_traintig)
	TextView traintig;

	@Override
	public void initWidget() {
		initView();
		initDate();
	}

	public void initView() {
		@SuppressWarnings("unchecked")
		ArrayList<TrainCcdx> choose = (ArrayList<TrainCcdx>) getIntent().getSerializableExtra("TrainCcdx");
		defaultChoose = (TrainCcdx) getIntent().getSerializableExtra("DefaultChoose");
		trainListFragment = new TrainScrambleForTicketListFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("TrainCcdx", choose);
		trainListFragment.setArguments(bundle);
		getSupportFragmentManager().beginTransaction().replace(R.id.act_train_scramble_for_ticket_list_fragment, trainListFragment).commit();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so the list reloads each time the screen returns to the
		// foreground.
		request.setCcrq(CacheTrainB2GData.getInstance().getQueryTime());
		request.setCfzd(defaultChoose.getCfzd());
		request.setDdzd(defaultChoose.getDdzd());
		request.setCllx(String.valueOf(CacheB2GData.getSearchType()));
		updateList();
	}

	private void initDate() {
		trainlistTopView.setTitle("选择车次");
		SetViewUtils.setView(traintig, "多选几个车次，抢票成功率更高哦！");
		trainlistTopView.setRightButtontext("筛选");
		trainlistTopView.setDobutton(new TopView.Dobutton() {
			@Override
			public void execute() {
				// The dialog opens only after a response with trains has arrived and the screen
				// groups exist.
				if (response != null && response.getCcjh() != null && screenResult != null) {
					showDialog();
				}
			}
		});
	}

	public void updateList() {
		request.setCxlx("0");
		new ProgressDialog(this, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getTrainList(request.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {

					@Override
					public String onSuccess(String json) {
						response = PraseUtils.parseJson(json, TrainListResponse.class);
						if (response.isSuccess()) {
							if (response.getCcjh() != null && !response.getCcjh().isEmpty()) {
								// screenData runs first, so the groups are built from the list
								// without the default train. They are built only once and kept
								// across reloads, so the dialog's selections persist.
								screenData();
								if (screenResult == null) {
									screenResult = TrainBookLogic.splidData(response.getCcjh());
								}
								// After a reload, an active screening is applied again to the
								// fresh list.
								if (isScreen) {
									screenList(screenResult);
								}
							}
						} else {
							trainListFragment.contralFailViewShow(response.getRtp(), 2,
									new ContentErrorLayoutInterface() {
										@Override
										public void doButtonOnclick() {
											updateList();
										}
									});
						}
						return null;
					}

					@Override
					public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
						trainListFragment.contralFailViewShow(msg, 0, new ContentErrorLayoutInterface() {
							@Override
							public void doButtonOnclick() {
								updateList();
							}
						});
					}
				});
	}

	private void showDialog() {
		TrainBookLogic.showScreenDialog(this, screenResult, new DialogInterface() {

			@Override
			public void execute() {
				refershView(screenResult);
			}
		});

	}

	/**
	 * 是否显示筛选
	 */
	public void isShowChket(boolean flag) {
		trainlistTopView.setRighttextNoticeShow(flag);
	}

	private void refershView(ArrayList<SCreenGroupItem> list) {

		// isScreen becomes true only when TrainBookLogic finds a selection in the groups; it
		// drives both the title-bar notice and whether doScreen runs.
		isScreen = TrainBookLogic.isHaveSceen(list);
		isShowChket(isScreen);
		screenList(list);
	}

	/*
	 * 筛选数据
	 */
	public void screenList(ArrayList<SCreenGroupItem> list) {
		if (response != null && response.getCcjh() != null && !response.getCcjh().isEmpty()) {
			if (isScreen) {
				// An empty screening result shows the fail view with type 1 and keeps the notice
				// visible, so the user can see a filter is hiding every train.
				ArrayList<TrainCcdx> arrayList = response.doScreen(list);

				if (arrayList != null && !arrayList.isEmpty()) {
					trainListFragment.setSuccessViewShow();
					trainListFragment.refreshScreenDate(arrayList);
				} else {
					trainListFragment.contralFailViewShow("", 1, null);
					isShowChket(true);
				}
			} else {
				// With no active screening, the full list without the default train is shown.
				if (response.getCcjh() != null && !response.getCcjh().isEmpty()) {
					trainListFragment.setSuccessViewShow();
					trainListFragment.refreshScreenDate(response.getCcjh());
				}
			}
			isShowChket(isScreen);
		}

	}

	/**
	 * 去掉数据 里面的 默认车次
	 */
	public void screenData() {
		if (response != null && defaultChoose != null) {
			TrainCcdx temp;
			// Removes entries whose non-blank cch equals the default train's cch, then passes the
			// remaining list to the fragment. Reads ccjh without a null check; updateList calls it
			// only after confirming the list is non-empty.
			for (int i = 0; i < response.getCcjh().size(); i++) {
				temp = response.getCcjh().get(i);
				if (temp != null && defaultChoose != null) {
					if (StringUtils.isNotBlank(temp.getCch())) {
						if (temp.getCch().equals(defaultChoose.getCch())) {
							response.getCcjh().remove(i);
						}
					}
				}
			}
			trainListFragment.refreshDate(response.getCcjh());
		}
	}

	/**
	 * Null until the first response is parsed; otherwise returns the latest list, after screenData
	 * has removed the default train.
	 */
	public TrainListResponse getResponse() {
		return response;
	}
}
