/*
 * Lists saved contacts in swipeable rows showing name fields, certificate details, a formatted
 * phone number and, in B2G mode, a type icon. Two constructor flags control behaviour. isCanDelete
 * enables swiping and a confirmed delete that is sent to one of two fragments of the host
 * CommonInfoActivity. isCanUpdate shows an arrow that opens RegularPassengerEditActivity for a
 * result. Rows arrive through refreshAdapter, which either replaces or appends. A shared list of
 * possibly open SwipeViews lets opening one row close the others.
 */
package cn.fenritor.android.member.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.RegularPassengerEditActivity;
import cn.fenritor.android.commonly.entity.ClksjdxBen;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.SelectContactLogic;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.swipeview.SwipeView;
import cn.fenritor.android.member.activity.CommonInfoActivity;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

public class CommonContactsInfoAdapter extends BaseAdapter {
	private Activity context;
	/**
	 * Public, so code outside the adapter can change rows directly; such changes show only after
	 * notifyDataSetChanged.
	 */
	public ArrayList<ClksjdxBen> list;
	/**
	 * Both flags are fixed in the constructor, applied once when a row view is inflated and
	 * checked again on each bind to decide which listeners to attach.
	 */
	private boolean isCanDelete;
	private boolean isCanUpdate;
	// 记录处于打开状态的SwipeView统一做关闭处理
	private ArrayList<SwipeView> unClosedSwipeView = new ArrayList<SwipeView>();

	public CommonContactsInfoAdapter(Activity context,  boolean isCanDelete, boolean isCanUpdate) {
		super();
		this.context = context;
		this.isCanDelete = isCanDelete;
		this.isCanUpdate = isCanUpdate;
		list = new ArrayList<ClksjdxBen>();

	}
	

	/**
	 * isAdd false replaces the rows, true appends them; a null or empty argument adds nothing but
	 * still notifies. Example: with 3 rows, refreshAdapter(two rows, true) gives 5,
	 * refreshAdapter(two rows, false) gives 2, and refreshAdapter(null, false) gives 0.
	 */
	public void refreshAdapter(List<ClksjdxBen> lists, boolean isAdd) {
		if (!isAdd)
			list.clear();
		if (lists != null && !lists.isEmpty()) {
			list.addAll(lists);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list != null ? list.size() : 0;
	}

	@Override
	public Object getItem(int arg0) {

		// No bounds check, so an out-of-range position throws IndexOutOfBoundsException.
		return list.get(arg0);
	}

	@Override
	public long getItemId(int position) {

		// Ids are positions, so they change whenever refreshAdapter replaces or reorders rows.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHold vh = null;
		if (convertView == null) {
			vh = new ViewHold();
			convertView = LayoutInflater.from(context).inflate(R.layout.common_people_layout_item, null);
			vh.lxr_swipview = (SwipeView) convertView.findViewById(R.id.lxr_swipview);
			vh.contact_name = (TextView) convertView.findViewById(R.id.contact_name);
			vh.contact_ename = (TextView) convertView.findViewById(R.id.contact_ename);
			vh.contact_Id = (TextView) convertView.findViewById(R.id.contact_Id);
			vh.contact_phone = (TextView) convertView.findViewById(R.id.contact_phone);
			vh.common_contact_cert_name = (TextView) convertView.findViewById(R.id.common_contact_cert_name);
			vh.iv_contact_type = (ImageView) convertView.findViewById(R.id.iv_contact_type);
			vh.lxr_arrowss = (ImageView) convertView.findViewById(R.id.lxr_arrowss);
			vh.lxr_delete_layout = (LinearLayout) convertView.findViewById(R.id.lxr_delete_layout);
			vh.lxr_delete = (TextView) convertView.findViewById(R.id.lxr_delete);
			// Swiping is switched per inflated view; because the flag never changes afterwards,
			// recycled views keep the right setting.
			vh.lxr_swipview.setScrollAble(isCanDelete);
			SetViewUtils.setVisible(vh.lxr_arrowss, isCanUpdate);
			convertView.setTag(vh);
		} else {
			vh = (ViewHold) convertView.getTag();
		}

		ClksjdxBen item = list.get(position);
		if (item != null) {
			SetViewUtils.setView(vh.contact_name, item.getClkxm());
			// The type icon is only touched when the travel type is "B2G"; in other modes its
			// visibility stays as inflated.
			if ("B2G".equals(VeApplication.getAppTravelType())) {
				if ("1".equals(item.getCjrlx())) {
					SetViewUtils.setVisible(vh.iv_contact_type, true);
					vh.iv_contact_type.setImageResource(R.mipmap.icon_ts);
				} else if ("2".equals(item.getCjrlx())) {
					SetViewUtils.setVisible(vh.iv_contact_type, true);
					vh.iv_contact_type.setImageResource(R.mipmap.icon_wbry);
				} else {
					SetViewUtils.setVisible(vh.iv_contact_type, false);
				}
			}
			// 获取证件信息并显示
			SelectContactLogic.setIDviewShow(vh.common_contact_cert_name, vh.contact_Id, item);
			SetViewUtils.setView(vh.contact_ename, item.getClkxmyw());
			// The raw phone value passes through CommonlyLogic.formatPhonejiamiShow before
			// display.
			SetViewUtils.setView(vh.contact_phone, CommonlyLogic.formatPhonejiamiShow(item.getSjh()));

			// Without isCanDelete, no swipe listener or delete click handler is attached, and
			// swiping was already disabled at inflation.
			if (isCanDelete) {

				vh.lxr_swipview.setOnSwipeStatusChangeListener(new SwipeView.OnSwipeStatusChangeListener() {

					@Override
					public void onSwiping(SwipeView swipingSwipeView) {
						// Records the row as possibly open as soon as it starts moving; no
						// contains check is done here.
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
						// The delete request is sent only after the user confirms; the row is read
						// with list.get(position) at that moment, using the position captured when
						// the row was bound.
						HotelLogic.callSimplePormoDialog(context, "是否确认删除？", "确定",

						new HotelInter.SimpleDialogCallBack() {
							@Override
							public void execut(CustomDialog customDialog) {
								customDialog.dismiss();
								// The fragment is chosen at confirm time from the current travel
								// type: conInfoOutFragment for "B2G", conInfoFragment otherwise;
								// both casts need the context to be a CommonInfoActivity.
								if ("B2G".equals(VeApplication.getAppTravelType())) {
									((CommonInfoActivity) context).conInfoOutFragment.daleteRequestForjson(list.get(position));
								} else {
									((CommonInfoActivity) context).conInfoFragment.daleteRequestForjson(list.get(position));
								}

							}
						});

					}
				});
			}
			
			if (isCanUpdate) {
				vh.lxr_arrowss.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						// Read at click time, using the final position captured when this row was
						// bound.
						ClksjdxBen contactMx = list.get(position);
						Intent in = new Intent(context, RegularPassengerEditActivity.class);
						in.putExtra("TYPE", 1);
						in.putExtra("JUMP_CLASS", "CommonInfoActivity");
						in.putExtra("Contact", contactMx.changeToContact("1", 2));// 修改信息
						in.putExtra("MODEL", 2);// 标识当前为常用信息进行的修改联系人
						// Request code 17; the result goes to the host activity's
						// onActivityResult, not to this adapter.
						context.startActivityForResult(in, 17);

					}
				});
			}
		}
		return convertView;
	}

	/**
	 * Static, so holders keep no reference to the adapter; one is stored in each row's tag.
	 */
	private static class ViewHold {
		TextView contact_name, contact_ename, contact_Id, contact_phone, lxr_delete, common_contact_cert_name;
		ImageView lxr_arrowss, iv_contact_type;
		SwipeView lxr_swipview;
		LinearLayout lxr_delete_layout;
	}
}
