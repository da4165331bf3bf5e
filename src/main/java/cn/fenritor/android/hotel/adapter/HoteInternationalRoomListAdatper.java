/*
 * Shows hotel rooms in an expandable list. Each group is a HotelRoom, and its children are
 * RoomRatePlan entries from getJgjhlb, or from getCanChoosedRp when model is 4. Group rows show
 * image, name, area and price. Child rows show plan details, badges, rule and limited-offer popups
 * through one shared PromotDialog, and a booking image. Clicking that image records the plan in
 * HotelCache through formatcacheDtata, except when the room is full or model 4 has no callback. It
 * then, depending on model, opens the order edit or login screen, finishes the activity, or passes
 * the plan to the callback. Rows are supplied through refreshAdapter.
 */
package cn.fenritor.android.hotel.adapter;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.hotel.activity.HotelInternationalOrderEditActivity;
import cn.fenritor.android.hotel.activity.HotelOrderEditActivity;
import cn.fenritor.android.hotel.activity.HotelRoomListActivity;
import cn.fenritor.android.hotel.activity.HotelSearchAcitivity;
import cn.fenritor.android.hotel.entity.b2gentity.HotelRoom;
import cn.fenritor.android.hotel.entity.b2gentity.RoomRatePlan;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.RoundAngleImageView;
import cn.fenritor.android.libary.customview.dialog.PromotDialog;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.x;

/**
 * 酒店国际化房间列表
 */
public class HoteInternationalRoomListAdatper extends BaseExpandableListAdapter implements ExpandableListAdapter {
	/** 模式*/
	private int model = 0;
	/** 上下文*/
	private Activity context;
	/** 数据集合*/
	private ArrayList<HotelRoom> dataList = new ArrayList<>();
	/** 规则与限时优惠提示框*/
	private PromotDialog promotDialog;
	/** 选择房间结果*/
	private HotelInter.ChooseRoomCallBack callback;

	private String hotelId;

	/**
	 * Only this constructor sets callback; built with the other one, model 4 clicks on the booking
	 * image do nothing.
	 */
	public HoteInternationalRoomListAdatper(Activity context, int model, HotelInter.ChooseRoomCallBack callback) {
		this.model = model;
		this.callback = callback;
		this.context = context;
		promotDialog = new PromotDialog(context);
	}
	
	public HoteInternationalRoomListAdatper(Activity context, String hotelId, int model) {
		this.model = model;
		this.context = context;
		this.hotelId = hotelId;
		promotDialog = new PromotDialog(context);
	}

	/**
	 * A null or empty list is ignored and the previous rows stay. Otherwise the contents are
	 * copied into the adapter's own list.
	 */
	public void refreshAdapter(ArrayList<HotelRoom> roomList) {
		if (roomList != null && !roomList.isEmpty()) {
			dataList.clear();
			dataList.addAll(roomList);
			notifyDataSetChanged();
		}
	}
	@Override
	public int getGroupCount() {
		return dataList != null ? dataList.size() : 0;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Outside model 4, an out-of-range position or null room gives 0. For example, a room
		// whose getJgjhlb holds 3 plans gives 3 children. In model 4 the count is the size of
		// getCanChoosedRp.
		int count = 0;
		if (4 != model) {
			if (getGroupCount() > groupPosition && dataList.get(groupPosition) != null) {
				count = dataList.get(groupPosition).getJgjhlb().size();
			}
		} else if (dataList != null && !dataList.isEmpty()) {
			count = dataList.get(groupPosition).getCanChoosedRp().size();
		}
		return count;
	}

	@Override
	public HotelRoom getGroup(int groupPosition) {
		return getGroupCount() > groupPosition ? dataList.get(groupPosition) : null;
	}

	@Override
	public RoomRatePlan getChild(int groupPosition, int childPosition) {
		// Bounds are checked against the same list getChildrenCount used, so an out-of-range child
		// gives null and getChildView binds nothing.
		RoomRatePlan rValue = null;
		if (4 != model) {
			if (getChildrenCount(groupPosition) > childPosition) {
				rValue = dataList.get(groupPosition).getJgjhlb().get(childPosition);
			}
		} else {
			if (getChildrenCount(groupPosition) > childPosition) {
				rValue = dataList.get(groupPosition).getCanChoosedRp().get(childPosition);

			}
		}
		return rValue;
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are plain positions, which matches hasStableIds returning false.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) 
	@SuppressWarnings("deprecation")
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		final HolderGroupView holder;
		// Views are looked up once per inflated row and kept in the tag for recycled rows.
		if (convertView == null) {
			holder = new HolderGroupView();
			convertView = LayoutInflater.from(context).inflate(R.layout.hotel_room_internationallist_group_item, null);
			holder.hotel_room_list_group_item_img = (RoundAngleImageView) convertView.findViewById(R.id.hotel_room_list_group_item_img);
			holder.hotel_room_list_group_item_name = (TextView) convertView.findViewById(R.id.hotel_room_list_group_item_name);
			holder.hotel_room_list_group_item_ins = (TextView) convertView.findViewById(R.id.hotel_room_list_group_item_ins);
			holder.hotel_room_list_group_item_price = (TextView) convertView.findViewById(R.id.hotel_room_list_group_item_price);
			holder.hotel_room_list_group_item_arrwo = (ImageView) convertView.findViewById(R.id.hotel_room_list_group_item_arrwo);
			convertView.setTag(holder);
		} else {
			holder = (HolderGroupView) convertView.getTag();
		}
		HotelRoom item = getGroup(groupPosition);
		if(item!=null){
			// Values containing "http" are loaded with xUtils image binding; other non-blank
			// values show hotel_default, and a blank value leaves the image as it is.
			if (StringUtils.isNotBlank(item.getFxzt())) {
				if(item.getFxzt().indexOf("http")!=-1){
					x.image().bind(holder.hotel_room_list_group_item_img, item.getFxzt());
				}else{
					holder.hotel_room_list_group_item_img.setImageResource(R.mipmap.hotel_default);
				}
			}
			String fxmc = item.getFxmc();
			// An empty getFxywmc becomes "" so nothing extra is appended to the name.
			String fxywmc = (TextUtils.isEmpty(item.getFxywmc())) ? "" : item.getFxywmc();
			SetViewUtils.setView(holder.hotel_room_list_group_item_name,fxmc + fxywmc);
			if (StringUtils.isNotBlank(item.getMj())) {
				// The else branch clears the text so a recycled row does not keep another room's
				// area.
				SetViewUtils.setView(holder.hotel_room_list_group_item_ins,"房间 " + item.getMj() );
			} else {
				SetViewUtils.setView(holder.hotel_room_list_group_item_ins,"");
			}
			SetViewUtils.setView(holder.hotel_room_list_group_item_price,item.getFxzdj());
			// Expanded groups show arrow_right and collapsed ones arrow_down.
			holder.hotel_room_list_group_item_arrwo.setBackgroundResource(isExpanded ? R.mipmap.arrow_right : R.mipmap.arrow_down);
		}
		
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		final HolderChileView holder;
		if (convertView == null) {
			holder = new HolderChileView();
			convertView = LayoutInflater.from(context).inflate(R.layout.hotel_room_internationallist_chile_item, null);
			holder.hotel_room_list_chile_item_title = (TextView) convertView.findViewById(R.id.hotel_room_list_chile_item_title);
			holder.hotel_room_list_chile_item_meal = (TextView) convertView.findViewById(R.id.hotel_room_list_chile_item_meal);
			holder.hotel_room_list_chile_item_price = (TextView) convertView.findViewById(R.id.hotel_room_list_chile_item_price);
			holder.hotel_room_list_chile_item_agreement = (TextView) convertView.findViewById(R.id.hotel_room_list_chile_item_agreement);
			holder.hotel_room_list_group_item_number = (TextView) convertView.findViewById(R.id.hotel_room_list_group_item_number);
			holder.hotel_room_list_chile_item_chaungtitle = (TextView) convertView.findViewById(R.id.hotel_room_list_chile_item_chaungtitle);
			holder.hotel_room_list_group_item_submit_img = (ImageView) convertView.findViewById(R.id.hotel_room_list_group_item_submit_img);
			holder.isweibeiimg = (ImageView) convertView.findViewById(R.id.hotel_room_list_chile_item_isweibeiimg);
			holder.hotel_room_list_group_item_back = (TextView) convertView.findViewById(R.id.hotel_room_list_group_item_back);
			holder.hotel_room_list_group_item_back_title = (TextView) convertView.findViewById(R.id.hotel_room_list_group_item_back_title);
			holder.hotel_room_list_group_item_back_layout = (LinearLayout) convertView.findViewById(R.id.hotel_room_list_group_item_back_layout);
			holder.hotel_room_list_group_item_rule = (TextView) convertView.findViewById(R.id.hotel_room_list_group_item_rule);
			holder.hotel_room_list_chile_item_roomcouldrzcount = (TextView) convertView.findViewById(R.id.hotel_room_list_chile_item_roomcouldrzcount);
			holder.hotel_room_list_group_item_xianshiyouhui = (TextView) convertView.findViewById(R.id.hotel_room_list_group_item_xianshiyouhui);
			convertView.setTag(holder);
		} else {
			holder = (HolderChileView) convertView.getTag();
		}
		final HotelRoom room = getGroup(groupPosition);
		final RoomRatePlan item = getChild(groupPosition, childPosition);
		if (item != null) {
			// The change is made on the plan object itself, so it also holds for the data later
			// put in HotelCache.
			if("B2G".equals(VeApplication.getAppTravelType()) && item.booleanIsWeibei()){
				if(!CacheB2GData.booleanIsShowWeiImg()){//不显示违背标识时按未违背处理
					item.setSfwb("0");
				}
			}
			SetViewUtils.setView(holder.hotel_room_list_chile_item_title,item.getJhmc());
			//餐食
			SetViewUtils.setView(holder.hotel_room_list_chile_item_meal, item.getSfhz());
			// 可入住人数
			int tjrs = room.getTjrs();
			// For example, a room with getTjrs 2 shows "可住2人"; 0 or less hides the label.
			if(tjrs > 0) {
				holder.hotel_room_list_chile_item_roomcouldrzcount.setVisibility(View.VISIBLE);
				SetViewUtils.setView(holder.hotel_room_list_chile_item_roomcouldrzcount,"可住"+tjrs+"人");
			} else {
				holder.hotel_room_list_chile_item_roomcouldrzcount.setVisibility(View.GONE);
			}
			//有协议号且为指定搜索类型时显示协议标识
			if ((StringUtils.isNotBlank(item.getXyh()))
					&& (1 == HotelCache.getInstance().getHotelSearchType() || 2 == HotelCache.getInstance().getHotelSearchType())) {
				SetViewUtils.setVisible(holder.hotel_room_list_chile_item_agreement,true);
			}else{
				SetViewUtils.setVisible(holder.hotel_room_list_chile_item_agreement,false);
			}
			// getSrxsj is shown as its String.valueOf form.
			SetViewUtils.setView(holder.hotel_room_list_chile_item_price,String.valueOf(item.getSrxsj()));
			SetViewUtils.setView(holder.hotel_room_list_group_item_number,HotelLogic.getRoomStatus(item.getSrft()));
			// For example, getSrjl 30.0 shows "¥30.0", titled "已减" when getZflx is "0" and "已省"
			// for any other value.
			if(item.getSrjl()>0.0){//显示已减或已省金额
				SetViewUtils.setVisible(holder.hotel_room_list_group_item_back_layout,true);
				SetViewUtils.setView(holder.hotel_room_list_group_item_back,"¥"+item.getSrjl());
				SetViewUtils.setView(holder.hotel_room_list_group_item_back_title,"0".equals(item.getZflx())?"已减":"已省");
			}else{
				SetViewUtils.setVisible(holder.hotel_room_list_group_item_back_layout,false);
			}

			String roomGzShow = HotelLogic.getRoomGzShow(item.getSfdb());
			// INVISIBLE, not GONE, so the rule label still takes up its space.
			if(TextUtils.isEmpty(roomGzShow)){
				SetViewUtils.setVisible(holder.hotel_room_list_group_item_rule,View.INVISIBLE);
			}else {
				SetViewUtils.setVisible(holder.hotel_room_list_group_item_rule,true);
				SetViewUtils.setView(holder.hotel_room_list_group_item_rule,roomGzShow);
			}

			SetViewUtils.setView(holder.hotel_room_list_chile_item_chaungtitle,item.getCx());

			//退或担保规则
			holder.hotel_room_list_group_item_rule.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// getZflx "1" takes precedence and shows getQxgz. Otherwise getSfdb "11" or
					// "12" shows getDbgzms. Any other combination opens nothing, and blank texts
					// show as "".
					if ("1".equals(item.getZflx())) { //取消
						promotDialog.showDialog("取消规则",StringUtils.isNotBlank(item.getQxgz())?item.getQxgz():"");
					} else if ("11".equals(item.getSfdb()) || "12".equals(item.getSfdb())) {//担保
						promotDialog.showDialog("担保规则",StringUtils.isNotBlank(item.getDbgzms())?item.getDbgzms():"");
					}
				}
			});
			// The same "2" check makes the booking click return at once.
			if ("2".equals(item.getSrft())) {
				holder.hotel_room_list_group_item_submit_img.setImageResource(R.mipmap.full_house);
			} else {
				// Only "0" and "1" set an image here; other values leave whatever image the
				// recycled view had.
				if ("0".equals(item.getZflx())) {
					holder.hotel_room_list_group_item_submit_img.setImageResource(R.mipmap.underline_book);
				} else if ("1".equals(item.getZflx())) {
					holder.hotel_room_list_group_item_submit_img.setImageResource(R.mipmap.online_book);
				}
			}

			String yhxx = item.getYhxx();
			
			// The limited-offer label is shown only when getYhxx is non-empty.
			SetViewUtils.setVisible(holder.hotel_room_list_group_item_xianshiyouhui, !TextUtils.isEmpty(yhxx));
			
			holder.hotel_room_list_group_item_xianshiyouhui.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					promotDialog.showDialog("限时优惠",StringUtils.isNotBlank(item.getYhxx())?item.getYhxx():"");
				}
			});

			// Set on every bind so the handler captures this row's plan and room.
			holder.hotel_room_list_group_item_submit_img.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if ("2".equals(item.getSrft())) {
						return;
					}
					// For models 0 to 2, the choice is cached first and then the screen is chosen.
					// In "B2C", a logged-in member whose getZt is "0" gets showLoginDialog and
					// other members go straight to order editing. A user who is not logged in is
					// sent to the login class with type 1 and both jump targets. In "B2G" order
					// editing opens directly.
					if (0 == model || 1 == model || 2 == model) {
						formatcacheDtata(item, room);
						if("B2C".equals(VeApplication.getAppTravelType())) {
							if (CacheLoginMemberInfo.isLogin()) {
								if ("0".equals(CacheLoginMemberInfo.getVipMember().getZt())) {
									MemberLoginLogic.showLoginDialog(context, HotelInternationalOrderEditActivity.class, HotelSearchAcitivity.class, HotelInternationalOrderEditActivity.class);
								} else {
									context.startActivity(new Intent(context, HotelInternationalOrderEditActivity.class));
								}
							} else {
								Intent intent = new Intent(context, VeApplication.getInitLoginClass());
								intent.putExtra("type",1);
								intent.putExtra("B2C_JUMP",HotelInternationalOrderEditActivity.class);
								intent.putExtra("B2G_JUMP",HotelSearchAcitivity.class);
								context.startActivity(intent);
							}
						} else if ("B2G".equals(VeApplication.getAppTravelType())) {
							context.startActivity(new Intent(context, HotelInternationalOrderEditActivity.class));
						}
					} else if (3 == model) {
						// Caches the choice, calls clean_acitivitys with HotelRoomListActivity and
						// finishes the hosting activity.
						formatcacheDtata(item, room);
						VeApplication.clean_acitivitys(HotelRoomListActivity.class);
						context.finish();
					} else if (4 == model) {
						// Without a callback, nothing is cached either.
						if (HoteInternationalRoomListAdatper.this.callback != null) {
							formatcacheDtata(item, room);
							HoteInternationalRoomListAdatper.this.callback.execute(item);
						}
					}
				}
			});

		}
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Children are not selectable; their actions come only from the listeners set in
		// getChildView.
		return false;
	}

	@Override
	public int getChildType(int groupPosition, int childPosition) {
		return super.getChildType(groupPosition, childPosition);
	}

	/**
	 * Holds the group row's views, stored as the row's tag.
	 */
	private static class HolderGroupView {
		RoundAngleImageView hotel_room_list_group_item_img;
		TextView hotel_room_list_group_item_name;
		TextView hotel_room_list_group_item_ins;
		TextView hotel_room_list_group_item_price;
		ImageView hotel_room_list_group_item_arrwo;
	}

	/**
	 * Holds the child row's views, stored as the row's tag.
	 */
	private static class HolderChileView {
		TextView hotel_room_list_chile_item_title;
		TextView hotel_room_list_chile_item_price;
		TextView hotel_room_list_chile_item_agreement;
		TextView hotel_room_list_group_item_number;
		TextView hotel_room_list_chile_item_chaungtitle;
		TextView hotel_room_list_chile_item_meal;//餐食
		ImageView hotel_room_list_group_item_submit_img;
		ImageView isweibeiimg;
		TextView hotel_room_list_group_item_back;
		LinearLayout hotel_room_list_group_item_back_layout;
		TextView hotel_room_list_group_item_back_title;
		TextView hotel_room_list_group_item_rule;
		TextView hotel_room_list_chile_item_roomcouldrzcount;//可入住人数
		TextView hotel_room_list_group_item_xianshiyouhui;//限时优惠
	}

	/**
	 * cleanAllChoose runs first, so the room added below follows a reset of the cache's choices.
	 * The plan is flagged with setChoose(true) and given the room's getTjrs. The room, which holds
	 * this plan in its lists, is what goes into getChooseRms.
	 */
	private void formatcacheDtata(RoomRatePlan item, HotelRoom room) {
		HotelCache.getInstance().getChooseHotelCache().cleanAllChoose();
		item.setChoose(true);
		item.setTjrs(room.getTjrs());
		HotelCache.getInstance().getChooseHotelCache().getChooseRms().add(room);
	}
}
