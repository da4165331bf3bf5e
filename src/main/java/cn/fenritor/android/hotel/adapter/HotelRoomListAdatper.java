/*
 * Drives an expandable list where each group is a HotelRoom and each child is one of its
 * RoomRatePlan entries. In model 4 the children come from getCanChoosedRp; in every other model
 * they come from getJgjhlb. getGroupView and getChildView fill recycled rows. A child's book
 * button acts by model: models 0 to 2 open order entry, model 3 closes the room list, and model 4
 * passes the plan to the callback. Every booking or detail path first calls formatcacheDtata,
 * which stores the chosen room and plan in the shared HotelCache chosen-hotel cache. The
 * order-entry and detail intents started here carry no plan data of their own.
 */
package cn.fenritor.android.hotel.adapter;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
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
import cn.fenritor.android.flight.entity.commonentity.FlightDialogNoticeInfo;
import cn.fenritor.android.flight.inter.FlightNoticeDialogInterface;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.hotel.activity.HotelOrderEditActivity;
import cn.fenritor.android.hotel.activity.HotelRoomDetailDialog;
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
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.x;

/**
 * 预订房型适配器
 */
public class HotelRoomListAdatper extends BaseExpandableListAdapter implements ExpandableListAdapter {
    private Activity context;
    /**
     * Created once per adapter and reused by every tap on a row's rule link to show cancellation
     * or guarantee text.
     */
    private PromotDialog promotDialog;//提示框
    private ArrayList<HotelRoom> dataList;
    /**
     * Only the first constructor sets it. In model 4 with a null callback, the book button does
     * nothing.
     */
    private HotelInter.ChooseRoomCallBack callback;//选择房型回调
    private String hotelId;    //酒店id
    private int model = 0; //模式 0、1、2 时 点击预订跳转到 填写订单页面，3 点击预订关闭房型列表，4 点击预订回调选择结果
    /**
     * Use this constructor when the chosen plan must be handed back through callback; hotelId
     * stays null.
     */
    public HotelRoomListAdatper(Activity context,int model, HotelInter.ChooseRoomCallBack callback) {
        dataList = new ArrayList<HotelRoom>();
        this.model = model;
        this.callback = callback;
        this.context = context;
        promotDialog = new PromotDialog(context);
    }

    /**
     * This constructor sets no callback, so bookings on a model 4 instance are ignored.
     */
    public HotelRoomListAdatper(Activity context,String hotelId,int model) {
        dataList = new ArrayList<HotelRoom>();
        this.model = model;
        this.context = context;
        this.hotelId = hotelId;
        promotDialog = new PromotDialog(context);
    }

    /**
     * A null or empty roomList leaves the current rooms in place and skips the redraw, so the list
     * cannot be emptied through this method. Otherwise the rooms are replaced, not appended.
     */
    public void refreshAdapter(ArrayList<HotelRoom> roomList) {
        if(null != roomList && !roomList.isEmpty()){
            dataList.clear();
            dataList.addAll(roomList);
            //refresh
            notifyDataSetChanged();
        }
    }

    /**
     * 获取组的个数
     */
    @Override
    public int getGroupCount() {
        return null != dataList ? dataList.size() : 0;
    }

    /**
     * 获取指定组中的组员
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        // Outside model 4, groupPosition is bounds-checked and a null room counts as 0 children.
        // In model 4 only the emptiness of dataList is checked, so groupPosition must be a valid
        // index. Example: with group 1 holding 4 plans in getJgjhlb, model 0 returns 4 for group
        // 1.
        int result = 0;
        if(4 != model){
            if (getGroupCount() > groupPosition) {
                if(null != dataList.get(groupPosition)){
                    result = dataList.get(groupPosition).getJgjhlb().size();
                }
            }
        }else{
            if(null != dataList && !dataList.isEmpty()){
                result = dataList.get(groupPosition).getCanChoosedRp().size();
            }
        }
        return result;
    }

    /**
     * 获取指定组中的数据
     */
    @Override
    public HotelRoom getGroup(int groupPosition) {
        // Returns null for an index at or past the group count, and getGroupView and getChildView
        // treat a null group as no data.
        HotelRoom item = null;
        if (getGroupCount() > groupPosition)
            item = dataList.get(groupPosition);
        return item;
    }

    /**
     * 获取指定组中的指定子元素数据。
     */
    @Override
    public RoomRatePlan getChild(int groupPosition, int childPosition) {
        // The bounds check goes through getChildrenCount, so it checks against the same list,
        // getJgjhlb or getCanChoosedRp, that the value is read from. A childPosition at or past
        // the count returns null, and getChildView then skips filling the row.
        RoomRatePlan service = null;
        if(4 != model){
            if (getChildrenCount(groupPosition) > childPosition)
                service = dataList.get(groupPosition).getJgjhlb().get(childPosition);
        }else{
            if (getChildrenCount(groupPosition) > childPosition)
                service = dataList.get(groupPosition).getCanChoosedRp().get(childPosition);
        }
        return service;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups; hasStableIds returns false, so the list does not rely on
        // them.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * TargetApi only suppresses the lint API-level check for this method; it does not change
     * behaviour at run time.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        HolderGroupView holder;
        if (convertView == null) {
            holder = new HolderGroupView();
            convertView = LayoutInflater.from(context).inflate(R.layout.hotel_room_list_group_item, null);
            holder.hotel_room_list_group_item_img = (RoundAngleImageView) convertView.findViewById(R.id.hotel_room_list_group_item_img);
            holder.hotel_room_list_group_item_name = (TextView) convertView.findViewById(R.id.hotel_room_list_group_item_name);
            holder.hotel_room_list_group_item_ins = (TextView) convertView.findViewById(R.id.hotel_room_list_group_item_ins);
            holder.hotel_room_list_group_item_price = (TextView) convertView.findViewById(R.id.hotel_room_list_group_item_price);
            holder.hotel_room_list_group_item_arrwo = (ImageView) convertView.findViewById(R.id.hotel_room_list_group_item_arrwo);
            holder.hotel_room_list_group_item_full_flag = (TextView) convertView.findViewById(R.id.hotel_room_list_group_item_full_flag);
            holder.hotel_room_list_group_item_service_gride = (LinearLayout) convertView.findViewById(R.id.hotel_room_list_group_item_service_gride);
            convertView.setTag(holder);
        } else {
            holder = (HolderGroupView) convertView.getTag();
        }
        // The group is looked up again on each bind, so a recycled row always shows the room at
        // its current position.
        final HotelRoom item = getGroup(groupPosition);
        /*
         * 列表数据赋值
		 */
        if (null != item) {
            // The full-room flag follows isFullRoom for this room.
            SetViewUtils.setVisible(holder.hotel_room_list_group_item_full_flag,item.isFullRoom());
            if(StringUtils.isNotBlank(item.getFxzt())){
                // Only an fxzt containing http is loaded through the xUtils image binder; any
                // other non-blank value shows hotel_default. A blank fxzt leaves the image the row
                // already had.
                if(item.getFxzt().indexOf("http")!= -1){
                    x.image().bind(holder.hotel_room_list_group_item_img, item.getFxzt());
                }else{
                    holder.hotel_room_list_group_item_img.setImageResource(R.mipmap.hotel_default);
                }
            }
            SetViewUtils.setView(holder.hotel_room_list_group_item_name,item.getFxmc());
            // The area text is cleared when mj is blank, so a recycled row does not keep another
            // room's value.
            if(StringUtils.isNotBlank(item.getMj())){
                SetViewUtils.setView(holder.hotel_room_list_group_item_ins,item.getMj());
            }else{
                SetViewUtils.setView(holder.hotel_room_list_group_item_ins,"");
            }
            // For example, fxzdj 299 is shown as ¥299.
            SetViewUtils.setView(holder.hotel_room_list_group_item_price,"¥"+item.getFxzdj());
            // Sets the arrow as a background drawable: ic_right when the group is expanded,
            // ic_pull when it is collapsed.
            holder.hotel_room_list_group_item_arrwo.setBackgroundResource(isExpanded? R.mipmap.ic_right : R.mipmap.ic_pull);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        HolderChileView holder;
        if (convertView == null) {
            holder = new HolderChileView();
            convertView = LayoutInflater.from(context).inflate(R.layout.hotel_room_list_chile_item, null);
            holder.hotel_room_list_chile_item_title = (TextView) convertView.findViewById(R.id.hotel_room_list_chile_item_title);
            holder.hotel_room_list_chile_item_meal = (TextView) convertView.findViewById(R.id.hotel_room_list_chile_item_meal);
            holder.hotel_room_list_chile_item_price = (TextView) convertView.findViewById(R.id.hotel_room_list_chile_item_price);
            holder.hotel_room_list_chile_item_agreement = (TextView) convertView.findViewById(R.id.hotel_room_list_chile_item_agreement);
            holder.hotel_room_list_group_item_number = (TextView) convertView.findViewById(R.id.hotel_room_list_group_item_number);
            holder.hotel_room_list_group_item_submit_img = (ImageView) convertView.findViewById(R.id.hotel_room_list_group_item_submit_img);
            holder.isweibeiimg = (android.widget.ImageView) convertView.findViewById(R.id.hotel_room_list_chile_item_isweibeiimg);
            holder.hotel_room_list_group_item_back = (android.widget.TextView) convertView.findViewById(R.id.hotel_room_list_group_item_back);
            holder.hotel_room_list_group_item_back_title = (android.widget.TextView) convertView.findViewById(R.id.hotel_room_list_group_item_back_title);
            holder.hotel_room_list_group_item_back_layout = (android.widget.LinearLayout) convertView.findViewById(R.id.hotel_room_list_group_item_back_layout);
            holder.hotel_room_list_group_item_rule = (android.widget.TextView) convertView.findViewById(R.id.hotel_room_list_group_item_rule);
            convertView.setTag(holder);
        } else {
            holder = (HolderChileView) convertView.getTag();
        }
        // Both room and item are final because the anonymous listeners below capture them.
        // formatcacheDtata needs room as well as the plan.
        final HotelRoom room = getGroup(groupPosition);
        final RoomRatePlan item = getChild(groupPosition, childPosition);
        /*
         * 列表数据赋值
		 */
        if (null != item) {
            // In B2G, a plan flagged as weibei has its sfwb set to 0 when CacheB2GData says the
            // image should not show. This changes the plan object itself, so later binds see the
            // new sfwb.
            if("B2G".equals(VeApplication.getAppTravelType())){
                if(item.booleanIsWeibei() && !CacheB2GData.booleanIsShowWeiImg()){
                    item.setSfwb("0");
                }
                SetViewUtils.setVisible(holder.isweibeiimg,item.booleanIsWeibei());
            }
            SetViewUtils.setView(holder.hotel_room_list_chile_item_title,item.getJhmc());
            SetViewUtils.setView(holder.hotel_room_list_chile_item_meal,item.getSfhz());
            // The agreement tag shows only when the plan has a non-blank xyh and the cached hotel
            // search type is 1 or 2. Both branches set visibility because the row may be recycled.
            if(StringUtils.isNotBlank(item.getXyh()) && (1 == HotelCache.getInstance().getHotelSearchType() || 2 == HotelCache.getInstance().getHotelSearchType())){
                SetViewUtils.setVisible(holder.hotel_room_list_chile_item_agreement,true);
            }else{
                SetViewUtils.setVisible(holder.hotel_room_list_chile_item_agreement,false);
            }
            SetViewUtils.setView(holder.hotel_room_list_chile_item_price,"¥"+item.getSrxsj());
            SetViewUtils.setView(holder.hotel_room_list_group_item_number,HotelLogic.getRoomStatus(item.getSrft()));
            // HotelLogic maps srft to a colour string. Color.parseColor throws
            // IllegalArgumentException if the string is not a colour it can parse, such as
            // #RRGGBB.
            String color = HotelLogic.getRoomStatusColor(item.getSrft());
            holder.hotel_room_list_group_item_number.setTextColor(Color.parseColor(color));
            // For example, srjl 20 with zflx 0 shows the box as 已减 ¥20, and any other zflx shows
            // 已省. An srjl of 0 or less hides the box.
            if(item.getSrjl()>0){
                SetViewUtils.setVisible(holder.hotel_room_list_group_item_back_layout,true);
                SetViewUtils.setView(holder.hotel_room_list_group_item_back,"¥"+item.getSrjl());
                SetViewUtils.setView(holder.hotel_room_list_group_item_back_title,"0".equals(item.getZflx())? "已减":"已省");
            }else{
                SetViewUtils.setVisible(holder.hotel_room_list_group_item_back_layout,false);
            }
            // When there is no rule name the link is made INVISIBLE rather than GONE, so it keeps
            // its space and the row layout does not shift.
            String ruleName = HotelLogic.getRoomGzShow(item.getSfdb());
            if(TextUtils.isEmpty(ruleName)){
                SetViewUtils.setVisible(holder.hotel_room_list_group_item_rule,View.INVISIBLE);
            }else{
                SetViewUtils.setVisible(holder.hotel_room_list_group_item_rule,true);
                SetViewUtils.setView(holder.hotel_room_list_group_item_rule,ruleName);
            }
            // A tap shows cancellation rules when zflx is 1. Otherwise it shows guarantee rules
            // when sfdb is 11 or 12. Any other combination does nothing. A blank rule text opens
            // the dialog with an empty body.
            holder.hotel_room_list_group_item_rule.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if("1".equals(item.getZflx())){
                        promotDialog.showDialog("取消规则",StringUtils.isNotBlank(item.getQxgz())? item.getQxgz(): "");
                    }else if("11".equals(item.getSfdb()) || "12".equals(item.getSfdb())){
                        promotDialog.showDialog("担保规则",StringUtils.isNotBlank(item.getDbgzms())? item.getDbgzms() : "");
                    }
                }
            });
            // An srft of 2 shows full_house. Otherwise a zflx of 0 or 1 selects underline_book or
            // online_book, and any other zflx keeps the image the recycled row already had.
            if("2".equals(item.getSrft())){
                holder.hotel_room_list_group_item_submit_img.setImageResource(R.mipmap.full_house);
            }else{
                if("0".equals(item.getZflx())){
                    holder.hotel_room_list_group_item_submit_img.setImageResource(R.mipmap.underline_book);
                }else if("1".equals(item.getZflx())){
                    holder.hotel_room_list_group_item_submit_img.setImageResource(R.mipmap.online_book);
                }
            }

            // This runs after the B2G step above and sets the final visibility for every travel
            // type from sfwb alone, so a 0 written in that step hides the image.
            if ("1".equals(item.getSfwb())) {
                SetViewUtils.setVisible(holder.isweibeiimg,true);
            } else {
                SetViewUtils.setVisible(holder.isweibeiimg,false);
            }

            // The book button's listener is replaced on every bind, so it always acts on the plan
            // and room at this row's current position.
            holder.hotel_room_list_group_item_submit_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are ignored when srft is 2, the same case that shows the full_house
                    // image.
                    if (!"2".equals(item.getSrft())) {
                        // In B2C, a logged-in member whose zt is 0 gets the login dialog. Any
                        // other logged-in member goes to order entry. A guest is sent to the login
                        // screen with type 1 and both jump targets. The cache is written before
                        // any of these, so it already holds the choice when the next screen
                        // starts.
                        if (model == 0 || 1 == model || 2 == model) {
                            formatcacheDtata(item,room);
                            if("B2C".equals(VeApplication.getAppTravelType())){
                                if (CacheLoginMemberInfo.isLogin()) {
                                    if ("0".equals(CacheLoginMemberInfo.getVipMember().getZt())) {
                                        MemberLoginLogic.showLoginDialog(context,HotelOrderEditActivity.class,HotelSearchAcitivity.class,HotelOrderEditActivity.class);
                                    } else {
                                        context.startActivity(new Intent(context, HotelOrderEditActivity.class));//填写订单页面
                                    }
                                } else {
                                    Intent intent = new Intent(context, VeApplication.getInitLoginClass());
                                    intent.putExtra("type", 1);
                                    intent.putExtra("B2C_JUMP", HotelOrderEditActivity.class);
                                    intent.putExtra("B2G_JUMP", HotelSearchAcitivity.class);
                                    context.startActivity(intent);
                                }
                            }else if("B2G".equals(VeApplication.getAppTravelType())){
                                // In B2G, a weibei plan first shows a confirmation naming wbms.
                                // Confirm opens order entry, cancel does nothing, and a plan that
                                // is not weibei goes to order entry directly.
                                if(item.booleanIsWeibei()){
                                    List<FlightDialogNoticeInfo> noticeinfolist = new ArrayList<FlightDialogNoticeInfo>();
                                    FlightDialogNoticeInfo dialogNoticeInfo = new FlightDialogNoticeInfo();
                                    dialogNoticeInfo.setTitle("违背事项:");
                                    dialogNoticeInfo.setContent("您本次预订违背了"+item.getWbms()+"，请确认是否继续预订！");
                                    noticeinfolist.add(dialogNoticeInfo);
                                    FlightCommonLogic.showCabinlistNoticeInfoDialog(context, noticeinfolist, new FlightNoticeDialogInterface() {
                                        @Override
                                        public void confirm() {
                                            context.startActivity(new Intent(context, HotelOrderEditActivity.class));
                                        }

                                        @Override
                                        public void cancel() {

                                        }
                                    },"违背提示");
                                }else {
                                    context.startActivity(new Intent(context, HotelOrderEditActivity.class));//填写订单页面
                                }
                            }
                        } else if (3 == model) {
                            formatcacheDtata(item,room);
                            // Model 3 asks the application to clean HotelRoomListActivity and
                            // finishes the hosting activity. The choice stays only in HotelCache.
                            VeApplication.clean_acitivitys(HotelRoomListActivity.class);
                            context.finish();
                        }else if(4 == model && null != callback){
                            formatcacheDtata(item,room);
                            callback.execute(item);
                        }
                    }
                }
            });
        }
        // Outside model 4, a tap anywhere on the row caches the choice and opens
        // HotelRoomDetailDialog. In model 4 no row listener is set here, so only the book button
        // reacts.
        if(4 != model){
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    formatcacheDtata(item,room);
                    context.startActivity(new Intent(context, HotelRoomDetailDialog.class));
                }
            });
        }

        return convertView;
    }

    /**
     * cleanAllChoose runs before the plan is marked, so the cache is reset before the new room is
     * stored. The room's tjrs is copied onto the plan, and the room is then added to getChooseRms.
     */
    private void formatcacheDtata(RoomRatePlan item,HotelRoom room){
        HotelCache.getInstance().getChooseHotelCache().cleanAllChoose();
        item.setChoose(true);
        item.setTjrs(room.getTjrs());
        HotelCache.getInstance().getChooseHotelCache().getChooseRms().add(room);
    }
    /**
     * 指定位置上的子元素是否可选中
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returns false because taps are handled by the listeners set in getChildView, not by the
        // list's child-click callback.
        return false;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        // Keeps the base adapter's single child type, so every child row shares one recycled
        // layout.
        return super.getChildType(groupPosition, childPosition);
    }

    /**
     * 子页面
     */
    private static class HolderChileView {
        /**
         * Stored in each child row's tag so its views are looked up only when the row is inflated.
         */
        TextView hotel_room_list_chile_item_title,hotel_room_list_chile_item_meal,hotel_room_list_chile_item_price,hotel_room_list_chile_item_agreement,hotel_room_list_group_item_number;
        TextView hotel_room_list_group_item_back,hotel_room_list_group_item_back_title,hotel_room_list_group_item_rule;
        ImageView hotel_room_list_group_item_submit_img,isweibeiimg;
        LinearLayout hotel_room_list_group_item_back_layout;
    }

    /**
     * 父页面
     */
    private static class HolderGroupView {
        /**
         * Stored in each group row's tag so its views are looked up only when the row is inflated.
         */
        RoundAngleImageView hotel_room_list_group_item_img;
        TextView hotel_room_list_group_item_name,hotel_room_list_group_item_ins,hotel_room_list_group_item_price,hotel_room_list_group_item_full_flag;
        ImageView hotel_room_list_group_item_arrwo;
        LinearLayout hotel_room_list_group_item_service_gride;
    }
}
