/*
 * Hosts a country selection screen that switches between two fragments in the same container.
 * initWidget places the text fragment. The text fragment's button hides it and shows the edit
 * fragment. The edit fragment's button switches back and refreshes the text fragment's history
 * list.
 */
package cn.fenritor.android.visa.activity;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.visa.fragment.VisaSelectCountryEditFragment;
import cn.fenritor.android.visa.fragment.VisaSelectcountryNewTextFragment;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.select_country_layout)
public class VisaSelectCountryActivity extends BaseActivity {

	@ViewInject(R.id.select_country_topview)
	TopView topView;
	@ViewInject(R.id.search_all_layout)
	LinearLayout all_layout;

	public VisaSelectcountryNewTextFragment newTextFragment = new VisaSelectcountryNewTextFragment();
	VisaSelectCountryEditFragment editFragment = new VisaSelectCountryEditFragment();
	/**
	 * Stays true until the edit fragment has been added once. Later clicks only show it, so the
	 * same instance is not added to the container twice.
	 */
	boolean isfirstclick = true;

	@Override
	public void initWidget() {
		topView.setTitle("选择国家/地区");
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.replace(R.id.search_all_layout, newTextFragment);
		ft.commit();
	}

	@Override
	protected void onStart() {
		super.onStart();
		newTextFragment.setOnButtonClick(new VisaSelectcountryNewTextFragment.OnButtonClick() {

			@Override
			public void onClick(View view) {
				if (isfirstclick) {
					FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
					transaction.hide(newTextFragment);
					transaction.add(R.id.search_all_layout, editFragment);
					transaction.show(editFragment);
					transaction.commit();
					isfirstclick = false;
				} else {
					FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
					transaction.hide(newTextFragment);
					transaction.show(editFragment);
					transaction.commit();
				}
			}
		});
		editFragment.setOnEditButtonClick(new VisaSelectCountryEditFragment.OnEditButtonClick() {

			@Override
			public void onClick(View view) {
				// The history list is refreshed each time the text fragment is shown again.
				FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
				transaction.hide(editFragment);
				transaction.show(newTextFragment);
				transaction.commit();
				newTextFragment.refreshHistorylist();
			}
		});
	}

	@Override
	public void onBackPressed() {
		// None of these transactions is added to the back stack, so back leaves the screen instead
		// of returning to the text fragment. finish() is called as well.
		super.onBackPressed();
		finish();
	}

}
