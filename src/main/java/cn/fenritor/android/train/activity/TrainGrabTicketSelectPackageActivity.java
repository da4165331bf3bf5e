/*
 * Lists grab-ticket packages from the "TrainGrabTicketSelect" extra in a ListView through
 * TrainSelectPackageAdapter, after flagging as chosen every entry whose title equals that of the
 * "MODEL" extra.
 */
package cn.fenritor.android.train.activity;

import android.widget.ListView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.train.adapter.b2gadapter.TrainSelectPackageAdapter;
import cn.fenritor.android.train.entity.b2bentity.TrainGrabTicketSelect;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.train_grabticket_selectpackage_layout)
public class TrainGrabTicketSelectPackageActivity extends BaseActivity {

	TrainSelectPackageAdapter adapter;

	@ViewInject(R.id.selectpackage_topview)
	TopView topView;
	@ViewInject(R.id.selectpackage_listview)
	ListView listView;

	@Override
	public void initWidget() {
		topView.setTitle("选择套餐");
		TrainGrabTicketSelect model = (TrainGrabTicketSelect) getIntent().getSerializableExtra("MODEL");
		ArrayList<TrainGrabTicketSelect> selects = (ArrayList<TrainGrabTicketSelect>) getIntent().getSerializableExtra(
				"TrainGrabTicketSelect");
		// Matching is by title, so every entry with an equal title is marked. A null or empty list
		// skips marking and goes to the adapter as is. Marking needs MODEL and its title to be
		// non-null.
		if (selects != null && !selects.isEmpty()) {
			for (int i = 0; i < selects.size(); i++) {
				if (model.getTitle().equals(selects.get(i).getTitle())) {
					selects.get(i).setChoose(true);
				}
			}
		}
		adapter = new TrainSelectPackageAdapter(this, selects);
		listView.setAdapter(adapter);
	}
}
