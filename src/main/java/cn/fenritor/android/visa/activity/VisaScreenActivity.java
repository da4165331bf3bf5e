/*
 * Shows a visa product filter screen whose filter groups live in a VisaScreenFragment placed into
 * the content layout. The activity reads that fragment's group list to reset or submit the
 * choices. The top-right button sets every group back to "不限" with only its first option selected.
 * The submit button turns the chosen group values into Intent extras, returns them with result
 * code SCREEB_CODE and finishes. Both handlers read the fragment's groupItems, adapter and
 * visaTypeResponse directly, so these must be filled before either button is used.
 */
package cn.fenritor.android.visa.activity;

import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.visa.entity.VisaScreenGroupItem;
import cn.fenritor.android.visa.fragment.VisaScreenFragment;
import cn.fenritor.android.visa.fragment.VisaSreenSelectCountryFragment;
import cn.fenritor.android.visa.response.VisaTypeResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 筛选
 * 
 */
@ContentView(R.layout.visa_screen_layout)
public class VisaScreenActivity extends BaseActivity implements
		View.OnClickListener {
	@ViewInject(R.id.visa_screen_topview)
	public TopView topView;
	@ViewInject(R.id.visa_screen_errorlayout)
	public ContentErrorLayout errorLayout;
	@ViewInject(R.id.visa_screen_submitbtn)
	public SubmitButton sub_button;
	@ViewInject(R.id.visa_screnn_alllayout)
	public LinearLayout screen_alllayout;
	@ViewInject(R.id.visa_screen_content_layout)
	LinearLayout sreen;
	@ViewInject(R.id.visa_screen_selectcountry_layout)
	LinearLayout selectcountry_layout;
	VisaSreenSelectCountryFragment visaSreenSelectCountryFragment = new VisaSreenSelectCountryFragment();
	VisaScreenFragment visaScreenFragment = new VisaScreenFragment();
	/**
	 * Both references are read from the fragment's fields once, when the activity is constructed.
	 * The handlers see the fragment's items only while the fragment keeps these same list objects.
	 */
	List<VisaScreenGroupItem> list = visaScreenFragment.groupItems;
	ArrayList<String> grouplist = visaScreenFragment.grouplist;

	/**
	 * Passed to setResult as the result code; it is not used as a request code here.
	 */
	public static final int SCREEB_CODE = 3;

	@Override
	public void initWidget() {
		topView.setTitle("产品筛选");
		topView.setRightButtontext("恢复默认");
		topView.setRigthTextSize(12);
		selectcountry_layout.setVisibility(View.GONE);
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.replace(R.id.visa_screen_content_layout, visaScreenFragment);
		ft.commit();

		sub_button.setOnClickListener(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		topView.setDobutton(new TopView.Dobutton() {

			@Override
			public void execute() {
				// With no groups there is nothing to reset. Otherwise each group's options such as
				// [A, B, C] become selected [true, false, false], and the adapter is told to
				// redraw.
				if (list == null || list.isEmpty()) {
					return;
				}
				for (int i = 0; i < list.size(); i++) {
					list.get(i).setGroup("不限");
					for (int j = 0; j < list.get(i).getList().size(); j++) {
						if (j == 0) {
							list.get(i).getList().get(j).setSelect(true);
							continue;
						}
						list.get(i).getList().get(j).setSelect(false);
					}
				}
				visaScreenFragment.adapter.notifyDataSetChanged();
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.visa_screen_submitbtn:
			Intent intent = new Intent();
			VisaTypeResponse visaTypeResponse = visaScreenFragment.visaTypeResponse;
			// With no groups, no result is set and the activity stays open.
			if (list == null || list.isEmpty()) {
				return;
			}
			// Two groups are read as the visa type group first and the "sqd" group second.
			if (list.size() == 2) {
				// "不限" is passed through as the "qzlx" value itself, with no "qzlxmc" extra.
				if (list.get(0).getGroup().equals("不限")) {
					intent.putExtra("qzlx", list.get(0).getGroup());
				} else {
					// A chosen type name is mapped by scanning getQzlxjh(). If the group is "X"
					// and entry i has getQzlxmc() "X", that entry's getQzlx() and getQzlxmc()
					// become the extras. Later matches overwrite earlier ones, and with no match
					// no "qzlx" extra is set.
					for (int i = 0; i < visaTypeResponse.getQzlxjh().size(); i++) {
						String qzlxmc = visaTypeResponse.getQzlxjh().get(i)
								.getQzlxmc();
						if (qzlxmc.equals(list.get(0).getGroup())) {
							intent.putExtra("qzlx", visaTypeResponse
									.getQzlxjh().get(i).getQzlx());
							intent.putExtra("qzlxmc", visaTypeResponse
									.getQzlxjh().get(i).getQzlxmc());
						}
					}
				}
				intent.putExtra("sqd", list.get(1).getGroup());
				this.setResult(SCREEB_CODE, intent);
				finish();
			} else {
				// A single group is told apart by getLx(): "0" is handled like the type group
				// above and "1" as "sqd". Any other value returns the result with no extras.
				if ("0".equals(list.get(0).getLx())) {
					if (list.get(0).getGroup().equals("不限")) {
						intent.putExtra("qzlx", list.get(0).getGroup());
					} else {
						for (int i = 0; i < visaTypeResponse.getQzlxjh().size(); i++) {
							String qzlxmc = visaTypeResponse.getQzlxjh().get(i)
									.getQzlxmc();
							if (qzlxmc.equals(list.get(0).getGroup())) {
								intent.putExtra("qzlx", visaTypeResponse
										.getQzlxjh().get(i).getQzlx());
								intent.putExtra("qzlxmc", visaTypeResponse
										.getQzlxjh().get(i).getQzlxmc());
							}
						}
					}
				} else if ("1".equals(list.get(0).getLx())) {
					// The single group here is the application place.
					intent.putExtra("sqd", list.get(0).getGroup());
				}
				this.setResult(SCREEB_CODE, intent);
				finish();
			}

			break;
		}
	}
}
