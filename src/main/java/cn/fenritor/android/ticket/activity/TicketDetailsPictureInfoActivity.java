/*
 * Lists the pictures of a scenic spot. The picture list and an optional title are read from the
 * intent. The title falls back to a default when blank, and the list goes to a list fragment
 * through its constructor. That fragment then fills the picture_list container in a single
 * committed transaction.
 */
package cn.fenritor.android.ticket.activity;

import android.support.v4.app.FragmentTransaction;
import android.widget.LinearLayout;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.ticket.entity.SceneryDetailsPicture;
import cn.fenritor.android.ticket.fragment.TicketDetailsPictureInfoListFragment;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 图片列表
 */
@ContentView(R.layout.act_ticket_details_picture_info)
public class TicketDetailsPictureInfoActivity extends BaseActivity {
	@ViewInject(R.id.act_ticket_details_picture_info_top_view)
	TopView top_view;
	@ViewInject(R.id.act_ticket_details_picture_info_picture_list)
	LinearLayout picture_list;
	/**
	 * The transaction is opened when the activity object is constructed, not inside initWidget,
	 * and is committed once at the end of initWidget.
	 */
	FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
	TicketDetailsPictureInfoListFragment pictureInfoListFragment;
	@Override
	public void initWidget() {
		// The list is null when the extra is absent and is handed to the fragment as is.
		ArrayList<SceneryDetailsPicture> tplb = (ArrayList<SceneryDetailsPicture>)getIntent().getSerializableExtra("SceneryDetailsPictures");
		String titleName = getIntent().getStringExtra("TOP_VALUE");
		// A missing, empty or whitespace-only TOP_VALUE falls back to the default title "图片".
		if(StringUtils.isNotBlank(titleName)) {
			top_view.setTitle(titleName);
		}else {
			top_view.setTitle("图片");
		}

		pictureInfoListFragment = new TicketDetailsPictureInfoListFragment(tplb);
		// The fragment was constructed just above, so it is never added yet. The container is
		// cleared and the replace is always queued.
		if (!pictureInfoListFragment.isAdded()) {
			if (picture_list.getChildCount() > 0) {
				picture_list.removeAllViews();
			}
			beginTransaction.replace(R.id.act_ticket_details_picture_info_picture_list, pictureInfoListFragment);
		}
		beginTransaction.commit();
	}
}
