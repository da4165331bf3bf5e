/*
 * Lists one age slot per child, each a ChildrenChooseAge whose text is grey until it has a value.
 * Tapping a slot opens a bottom CustomDialog whose grid (an AgeAdapter over allAges) outlines the
 * slot's current value. Picking an option copies its showvalue and value into the slot's own
 * object, closes the dialog and redraws this list. The caller's list therefore holds the chosen
 * ages after each pick. updateAllagesData should be called before any slot is tapped, because
 * allAges is only read when a dialog opens and when an option is picked.
 */
package cn.fenritor.android.hotel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.hotel.entity.ChildrenChooseAge;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

public class ChildrenChooseAgeAdapter extends BaseAdapter {
	/**
	 * Slot objects are changed in place by picks, not replaced.
	 */
	private ArrayList<ChildrenChooseAge> childrenChooseAges;
	private final Context context;
	/**
	 * Options shown in every dialog; stored by reference, not copied.
	 */
	private List<ChildrenChooseAge> allAges;

	public ChildrenChooseAgeAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return childrenChooseAges == null ? 0 : childrenChooseAges.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final CommonViewHolder commonViewHolder = CommonViewHolder.getCVH(convertView, context, R.layout.childrenchooseageadapter_layout);
		final ChildrenChooseAge childrenChooseAge = childrenChooseAges.get(position);
		LinearLayout lineral = (LinearLayout) commonViewHolder.getView(R.id.childrenchooseageadapter_layout_lineral);
		TextView textView = (TextView) commonViewHolder.getView(R.id.childrenchooseageadapter_layout_showvalue);
		// A new listener is set on each bind so it captures this position's slot even when the row
		// view is recycled.
		lineral.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				final CustomDialog customdialog = new CustomDialog(context);
				View view = LayoutInflater.from(context).inflate(R.layout.hotelinternationalchooseagedialog, null);
				customdialog.setContentView(view);
				final GridView gridview = (GridView) view.findViewById(R.id.hotelinternationalchooseagedialog_gridview);
				// The slot itself is passed as the current pick, so its present value is outlined
				// in the grid.
				AgeAdapter adapter = new AgeAdapter(context, childrenChooseAge);
				gridview.setAdapter(adapter);
				adapter.updateData(allAges);
				gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						  // The grid position indexes allAges directly, since that is the list the
						  // AgeAdapter was given.
						  ChildrenChooseAge childrenChooseAge1 = allAges.get(position);
						  // Copying the two fields keeps the slot object in the caller's list; an
						  // empty value becomes the picked one, e.g. after a pick the row turns
						  // from grey to the darker text colour.
						  childrenChooseAge.setShowvalue(childrenChooseAge1.getShowvalue());
						  childrenChooseAge.setValue(childrenChooseAge1.getValue());
						  customdialog.dismiss();
						  ChildrenChooseAgeAdapter.this.notifyDataSetChanged();
					}
				});
				customdialog.setType(1);
				customdialog.showDialogBottom();
			}
		});

		SetViewUtils.setView(textView, childrenChooseAge.getShowvalue());
		// An empty value means no age has been picked yet, so the text is greyed.
		if (TextUtils.isEmpty(childrenChooseAge.getValue())) {
			textView.setTextColor(context.getResources().getColor(R.color.text_pale_dark_gray));
		} else {
			textView.setTextColor(context.getResources().getColor(R.color.text_pale_black));
		}
		return commonViewHolder.convertView;
	}

	public void updateData(ArrayList<ChildrenChooseAge> childrenChooseAges) {
		this.childrenChooseAges = childrenChooseAges;
		notifyDataSetChanged();
	}

	/**
	 * Does not call notifyDataSetChanged, since the list is only read once a dialog opens.
	 */
	public void updateAllagesData(List<ChildrenChooseAge> allAges) {
		this.allAges = allAges;
	}
}
