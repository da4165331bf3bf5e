/*
 * Shows a list of contacts as rows with a name and a mark image that is visible only when the
 * contact's check flag is set. Tapping a row flips that flag on the Contact itself and redraws the
 * list, and getChoosedSprContacts later gathers the flagged contacts. Selection state lives only
 * in the Contact objects, which are the caller's own, so they are changed in place.
 */
package cn.fenritor.android.commonly.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

public class QuerySprContactDialogAdapter extends BaseAdapter {

	private final Context context;
	private final List<Contact> sprcontacts;
	private final int type;

	public QuerySprContactDialogAdapter(Context context,
			List<Contact> sprcontacts, int type) {
		this.context = context;
		this.sprcontacts = sprcontacts;
		this.type = type;
	}

	@Override
	public int getCount() {
        // A null list counts as empty, so no row is requested and getView never indexes a null
        // list.
        return sprcontacts==null?0:sprcontacts.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		CommonViewHolder viewholder = CommonViewHolder.getCVH(convertView,
				context, R.layout.flightsearchcabinchooselistadapter_item);
		ImageView cabin_img = viewholder.getView(R.id.flightsearchcabin_img,
				ImageView.class);
		TextView cabinname = viewholder.getView(
				R.id.flightsearchcabin_cabinname, TextView.class);

		final Contact contact = sprcontacts.get(position);
		SetViewUtils.setView(cabinname, contact.getName());

		final boolean check = contact.isCheck();

		if (check) {
			cabin_img.setVisibility(View.VISIBLE);
		} else {
			cabin_img.setVisibility(View.GONE);
		}

		// The listener toggles from the value captured at bind time; notifyDataSetChanged rebinds
		// the visible rows, so the next tap captures the new value.
		viewholder.convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				contact.setCheck(!check);
				notifyDataSetChanged();
			}
		});

		return viewholder.convertView;
	}

	/**
	 * Returns a new list, empty for null or empty input, holding checked contacts in list order;
	 * with three contacts and only the second checked it holds just that one.
	 */
	public List<Contact> getChoosedSprContacts() {
		List<Contact> choosedContacts = new ArrayList<Contact>();
		if (sprcontacts != null && !sprcontacts.isEmpty()) {

			for (int i = 0; i < sprcontacts.size(); i++) {
				Contact contact = sprcontacts.get(i);
				if (contact.isCheck()) {
					choosedContacts.add(contact);
				}
			}
		}
		return choosedContacts;
	}
}
