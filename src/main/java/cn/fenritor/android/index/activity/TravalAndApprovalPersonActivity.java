/*
 * A screen with its own layout and one injected content-error view. initWidget is empty, so the
 * layout is shown as inflated with no data or listeners.
 */
package cn.fenritor.android.index.activity;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.travel_and_approval_person_layout)
public class TravalAndApprovalPersonActivity extends BaseActivity{
	@ViewInject(R.id.travel_and_approval_person_contenterror_layout)
	private ContentErrorLayout contenterror_layout;

	@Override
	public void initWidget() {
		
	}


}
