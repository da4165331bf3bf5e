/*
 * Hosts three trip lists as tabs in a tool button strip: all trips, trips waiting for confirmation
 * and confirmed trips, the last two built from the same fragment class with type 0 and 3. Tapping
 * a tab and swiping a page both set currentPage, rebuild the title bar's filter button, refresh
 * its notice mark and reload the fragment for that tab. The filter opens a bottom choice dialog on
 * the first tab and a separate screen on the second. That screen's result comes back through
 * onActivityResult and is applied before the notice mark is updated.
 */
package cn.fenritor.android.index.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;

import cn.fenritor.android.cache.indexcache.IndexCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.activity.OrderListScreenActivity;
import cn.fenritor.android.commonly.adapter.CommonFragmentAdapter;
import cn.fenritor.android.index.fragment.MembercentMyTravelConfirmFragment;
import cn.fenritor.android.index.fragment.MembercentMyTravelItemFragment;
import cn.fenritor.android.index.request.MembercentMyTravelRequest;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.scrolltool.HorizontalScrollToolButtom;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.membercent_mytravel_layout)
public class MembercentMyTravelActivity extends BaseActivity {

	@ViewInject(R.id.member_cent_fargment_travel_topview)
	TopView topView;
	@ViewInject(R.id.member_cent_fargment_travel_toolbutton)
	HorizontalScrollToolButtom toolButton;

	MembercentMyTravelItemFragment myTravelFragment = new MembercentMyTravelItemFragment(false);
	MembercentMyTravelConfirmFragment noConfirmFragment = new MembercentMyTravelConfirmFragment(0);
	MembercentMyTravelConfirmFragment confirmFragment = new MembercentMyTravelConfirmFragment(3);
	ArrayList<Fragment> list = new ArrayList<Fragment>();
	/**
	 * Index of the visible tab, 0 to 2; initTopView, onActivityResult and refreshTopView all
	 * branch on it.
	 */
	int currentPage = 0;
	/**
	 * Position last chosen in the first tab's filter dialog, starting at 0, so reopening the
	 * dialog preselects the previous choice.
	 */
	int index = 0;

	@Override
	public void initWidget() {
		// The shared IndexCache.choosedxcjh collection is cleared on each setup so entries from an
		// earlier visit are not kept; it may be null, hence the check.
		if (IndexCache.choosedxcjh != null)
			IndexCache.choosedxcjh.clear();
		topView.setTitle("我的行程");
		initTopView();
		bindFragment();
	}

	private void bindFragment() {
		ArrayList<String> items = new ArrayList<String>();
		items.add("我的行程");
		items.add("待确认行程");
		items.add("已确认行程");
		// The order must match the labels above, because the click and page-change handlers map
		// positions 0, 1 and 2 back to these fragments.
		list.add(myTravelFragment);
		list.add(noConfirmFragment);
		list.add(confirmFragment);
		CommonFragmentAdapter adapter = new CommonFragmentAdapter(getSupportFragmentManager(), list);
		toolButton.setNoScrollAdapger(items, adapter, 0, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				currentPage = toolButton.getCurrentPosition();
				initTopView();
				refreshTopView();
				// The click path reads the position from toolButton while the swipe path below
				// receives it as newPos; both reload with the same arguments, so a change to one
				// belongs in the other too.
				if (toolButton.getCurrentPosition() == 0) {
					myTravelFragment.refreshView(false);
				} else if (1 == toolButton.getCurrentPosition()) {
					noConfirmFragment.setType(0);
					noConfirmFragment.doRequest(true);
				} else {
					confirmFragment.setType(3);
					confirmFragment.doRequest(true);
				}
			}
		});
		toolButton.setPageChangeCallBack(new HorizontalScrollToolButtom.OnPageChangeCallBack() {

			@Override
			public void onChange(int oldPos, int newPos) {
				currentPage = newPos;
				initTopView();
				refreshTopView();
				if (newPos == 0) {
					myTravelFragment.refreshView(false);
				} else if (1 == newPos) {
					noConfirmFragment.setType(0);
					noConfirmFragment.doRequest(true);
				} else {
					confirmFragment.setType(3);
					confirmFragment.doRequest(true);
				}
			}
		});
	}

	/**
	 * 初始化右侧按钮内容
	 */
	private void initTopView() {
		// Only the third tab has no filter, so its label is cleared and the line hidden. The
		// button's action is recreated on every tab change and reads currentPage when pressed.
		if (currentPage != 2) {
			toolButton.setLineShow(true);
			topView.setRighttext("筛选");
			topView.setDobutton(new TopView.Dobutton() {

				@Override
				public void execute() {
					if (currentPage == 0) {
						final CustomDialog dialog = new CustomDialog(MembercentMyTravelActivity.this);
						final String[] items = { "全部", "因公", "因私" };
						// codes is read at the same position as items, so picking position 2 sends
						// code 2 as cllx.
						final String[] codes = { "", "1", "2" };
						dialog.setSingleItems(items, index, true, new AdapterView.OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
								index = position;
								// A new request replaces the fragment's previous one, so only this
								// single condition is kept.
								MembercentMyTravelRequest request = new MembercentMyTravelRequest();
								request.setCllx(codes[position]);
								myTravelFragment.setRequest(request);
								myTravelFragment.refreshView(false);
								dialog.dismiss();
							}
						});
						dialog.setTitleGone();
						dialog.setType(1);
						dialog.showDialogBottom();
					} else if (currentPage == 1) {
						Intent intent = new Intent(MembercentMyTravelActivity.this, OrderListScreenActivity.class);
						// The second tab's current request goes to the filter screen under request
						// code 100, which onActivityResult uses to recognise the reply.
						intent.putExtra("TYPE", 34);
						intent.putExtra("confirmtravelRequest", noConfirmFragment.getRequest());
						startActivityForResult(intent, 100);
					}
				}
			});
		} else {
			topView.setRighttext("");
			toolButton.setLineShow(false);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any reply that carries data under code 100 is applied whatever the resultCode; on the
		// second tab the request comes back under the same key it was sent with and replaces the
		// pending-confirmation fragment's conditions.
		if (data != null && 100 == requestCode) {
			if (currentPage == 0) {
				MembercentMyTravelRequest listRequest = (MembercentMyTravelRequest) data
						.getSerializableExtra("noConfirmtravelRequest");
				noConfirmFragment.refreshvCurrentView(listRequest);
			} else if (1 == currentPage) {
				MembercentMyTravelRequest refundRequest = (MembercentMyTravelRequest) data
						.getSerializableExtra("confirmtravelRequest");
				noConfirmFragment.refreshvCurrentView(refundRequest);
			}
			refreshTopView();
		}
	}

	/**
	 * 修改筛选提示
	 */
	public void refreshTopView() {
		// On the first two tabs the notice mark next to the filter text follows whether the
		// pending-confirmation fragment's request has any condition; on the third tab it is left
		// as it was.
		if (currentPage == 0) {
			if (noConfirmFragment.getRequest().isNoConditions()) {
				topView.setRighttextNoticeShow(false);
			} else {
				topView.setRighttextNoticeShow(true);
			}
		} else if (1 == currentPage) {
			if (noConfirmFragment.getRequest().isNoConditions()) {
				topView.setRighttextNoticeShow(false);
			} else {
				topView.setRighttextNoticeShow(true);
			}
		}
	}
}
