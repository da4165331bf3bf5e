/*
 * Lists an order's passengers inside an insurance product row, each with a name and one chosen
 * certificate, and opens the passenger editor when the certificate line is tapped. updateData
 * supplies the list. getView asks OrderLogic which certificate to show and how to name its type. A
 * tap hands the passenger to the interface given to the constructor, then starts the editor.
 */
package cn.fenritor.android.commonly.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.RegularPassengerEditActivity;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.inter.CommonOrderInsuranceEditContactInterface;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

public class CommonOrderInsuranceChooseContactAdapter extends BaseAdapter {

	private final Context context;
	private final int type;
	private List<Contact> orderxzContactList;
	private final CommonOrderInsuranceEditContactInterface contactInterface;

	public CommonOrderInsuranceChooseContactAdapter(final Context context, final int type,
			final CommonOrderInsuranceEditContactInterface contactInterface) {
		this.context = context;
		this.type = type;
		this.contactInterface = contactInterface;
	}

	@Override
	public int getCount() {
		return orderxzContactList == null ? 0 : orderxzContactList.size();
	}

	@Override
	public Object getItem(final int position) {
		return null;
	}

	@Override
	public long getItemId(final int position) {
		return 0;
	}

	@Override
	public View getView(final int position, final View convertView, final ViewGroup parent) {

		// getCount returns 0 until updateData supplies a list, so this lookup runs only after a
		// list has been set.
		final Contact contact = orderxzContactList.get(position);
		CommonViewHolder commonViewHolder = CommonViewHolder.getCVH(convertView, context,
				R.layout.insurancechoosepeopledapter_item);
		TextView contactname = commonViewHolder.getView(R.id.flightexpress_name, TextView.class);
		ImageView view = commonViewHolder.getView(R.id.flightexpress_img, ImageView.class);
		LinearLayout editlineral = commonViewHolder.getView(R.id.idcardeditlineral, LinearLayout.class);
		TextView idcardname = commonViewHolder.getView(R.id.idcardname, TextView.class);
		TextView idcardnumber = commonViewHolder.getView(R.id.idcardnumber, TextView.class);

		SetViewUtils.setView(contactname, contact.getName());

		// When no certificate is chosen, the edit line is made INVISIBLE, which keeps its space in
		// the layout, rather than GONE.
		final ZJDX showZjdx = OrderLogic.getShowZjdx(contact.getZjjh());
		if (showZjdx != null) {
			editlineral.setVisibility(View.VISIBLE);
			String zjlx = showZjdx.getZjlx();

			String certTypeName = OrderLogic.getCardNameByCode(zjlx);
			// The label reads as the type name from getCardNameByCode followed by a colon.
			SetViewUtils.setView(idcardname, certTypeName + ":");
			SetViewUtils.setView(idcardnumber, showZjdx.getZjhm());
		}
		else {
			editlineral.setVisibility(View.INVISIBLE);
		}

		editlineral.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The context is cast to Activity to start the editor for a result with request
				// code 201, so this adapter must be built with an Activity context. The passenger
				// travels as an Intent extra.
				Intent i = new Intent(context, RegularPassengerEditActivity.class);
				i.putExtra("TYPE", 1);
				i.putExtra("IS_NATIIONAL", false);
				i.putExtra("MODEL", 1);
				i.putExtra("YYCJ", 1);
				i.putExtra("Contact", contact);

				// Called before the editor starts and without a null check, so contactInterface
				// must be non-null once an edit line can be tapped.
				contactInterface.refreshEditontact(contact);

				((Activity) context).startActivityForResult(i, 201);
			}
		});

		return commonViewHolder.convertView;
	}

	public void updateData(List<Contact> orderxzContactList) {
		// Keeps the list by reference and redraws the passenger rows.
		this.orderxzContactList = orderxzContactList;
		notifyDataSetChanged();
	}
}
