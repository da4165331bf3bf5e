/*
 * Shows saved addresses as swipeable list rows with the recipient name, a formatted phone number
 * and the detailed address. The host activity supplies rows through all(), and getView binds each
 * row. It also wires an edit icon that opens AddressInfoActivity for a result, and a delete button
 * that asks for confirmation and then passes the address to the address fragment of the host
 * CommonInfoActivity. A shared list of rows that may be open is updated by the swipe callbacks, so
 * opening one row closes the others.
 */
package cn.fenritor.android.member.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.activity.AddressInfoActivity;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.swipeview.SwipeView;
import cn.fenritor.android.member.activity.CommonInfoActivity;
import cn.fenritor.android.member.entity.Addrs;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class CommonAddressAdapter extends BaseAdapter {
	private Activity context;
	/**
	 * Created empty in the constructor and only refilled in place by all(), so it is never null
	 * inside this class.
	 */
	private ArrayList<Addrs> list;
	// 记录处于打开状态的SwipeView统一做关闭处理
	private ArrayList<SwipeView> unClosedSwipeView = new ArrayList<SwipeView>();

	public CommonAddressAdapter(Activity context) {
		super();
		this.context = context;
		list = new ArrayList<Addrs>();
	}

	/**
	 * A null argument keeps the current rows instead of clearing them, while an empty result
	 * from the caller empties the list; the refresh is still signalled.
	 */
	public void all(List<Addrs> s) {
		if (s != null) {
			if (list != null && !list.isEmpty()) {
				list.clear();
			}
			list.addAll(s);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {

		return list != null ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {

		// No bounds check, so a position outside 0..getCount()-1 throws IndexOutOfBoundsException.
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are only positions, so they shift whenever all() replaces the rows.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHodld vh = null;
		if (convertView == null) {
			vh = new ViewHodld();
			// Inflated with a null parent; the root of this layout must be a SwipeView because
			// convertView is cast to one further down.
			convertView = LayoutInflater.from(context).inflate(R.layout.common_address_layout_item, null);
			vh.common_address_item_name = (TextView) convertView.findViewById(R.id.common_address_item_name);
			vh.common_address_item_phone = (TextView) convertView.findViewById(R.id.common_address_item_phone);
			vh.common_address_item_address = (TextView) convertView.findViewById(R.id.common_address_item_address);
			vh.common_address_item_update = (ImageView) convertView.findViewById(R.id.common_address_item_update);
			vh.lxr_delete = (TextView) convertView.findViewById(R.id.lxr_delete);
			// The holder rides on the view's tag, so recycled rows skip the findViewById lookups.
			convertView.setTag(vh);
		} else {
			vh = (ViewHodld) convertView.getTag();
		}
		
		// Final so the click listeners below capture this row's address; they are set again on
		// every bind, so a recycled row acts on its current address.
		final Addrs item = list.get(position);
		if (item != null) {
			SetViewUtils.setView(vh.common_address_item_name, item.getSjr());
			// The raw phone value passes through CommonlyLogic.formatPhonejiamiShow before
			// display.
			SetViewUtils.setView(vh.common_address_item_phone, CommonlyLogic.formatPhonejiamiShow(item.getSjh()));
			StringBuilder address = new StringBuilder();
			if (StringUtils.isNotBlank(item.getXxdz())) {
				address.append(item.getXxdz());
			}
			// Always set, even to an empty string when the detailed address is blank, so a
			// recycled row does not keep the previous row's address text.
			SetViewUtils.setView(vh.common_address_item_address, address.toString());
			vh.common_address_item_update.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intetn=new Intent(CommonAddressAdapter.this.context,AddressInfoActivity.class);
					intetn.putExtra("FLAG", 1);
					intetn.putExtra("addressinfo", item.chageTo());
					// Request code 18, with FLAG 1 and the converted address; the reply goes to
					// the host activity's onActivityResult, not to this adapter.
					CommonAddressAdapter.this.context.startActivityForResult(intetn, 18);
				
				}
			});
			
			((SwipeView) convertView).setOnSwipeStatusChangeListener(new SwipeView.OnSwipeStatusChangeListener() {

				@Override
				public void onSwiping(SwipeView swipingSwipeView) {
					// Records the row as possibly open as soon as it starts moving; no contains
					// check is done here.
					unClosedSwipeView.add(swipingSwipeView);

				}

				@Override
				public void onOpen(SwipeView openedSwipeView) {

					// Asks every other tracked row to close, so opening one row folds the rest
					// back.
					for (int i = 0; i < unClosedSwipeView.size(); i++) {
						if (unClosedSwipeView.get(i) != openedSwipeView) {
							unClosedSwipeView.get(i).close();
						}
					}

					// The opened row is tracked once so it can be closed when another row opens
					// later.
					if (!unClosedSwipeView.contains(openedSwipeView)) {
						unClosedSwipeView.add(openedSwipeView);
					}

				}

				@Override
				public void onClose(SwipeView closedSwipeView) {
					// ArrayList.remove(Object) drops only the first matching entry.
					unClosedSwipeView.remove(closedSwipeView);

				}
			});
			
			vh.lxr_delete.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					
					// The delete request goes out only after the user confirms, and the dialog is
					// dismissed first; the cast of context requires the host to be a
					// CommonInfoActivity.
					HotelLogic.callSimplePormoDialog(context, "是否确认删除？", "确定",

					new HotelInter.SimpleDialogCallBack() {
						@Override
						public void execut(CustomDialog customDialog) {
							customDialog.dismiss();
								((CommonInfoActivity) context).addressInfoFragment.daleteRequestForjson(item);
						

						}
					});
				}
			});
			
			
		}

		return convertView;
	}

	class ViewHodld {
		TextView common_address_item_code, common_address_item_name, common_address_item_phone, common_address_item_address, lxr_delete;
		private ImageView common_address_item_update;
	}
}
