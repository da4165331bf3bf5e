/*
 * Renders itinerary entries of type MembercentMyTravelTravelinfos as clickable card rows. Each
 * row's icon and one-line title are picked from the entry's getXclx code. Flight and train codes
 * build a "number, time range, place range" string, while hotel and "0700" codes use getXcbt. A
 * small marker shows only when the app's travel type is "B2G" and getCllx is "2". Tapping a card
 * opens TravelH5QuerySearchActivity only for "0700" entries.
 */
package cn.fenritor.android.index.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.entity.MembercentMyTravelTravelinfos;
import cn.fenritor.android.travel.activity.TravelH5QuerySearchActivity;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

public class MembercentTravelItemAdapter extends BaseAdapter {

    Context context;
    List<MembercentMyTravelTravelinfos> list;

    public MembercentTravelItemAdapter(Context context, List<MembercentMyTravelTravelinfos> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public MembercentMyTravelTravelinfos getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        CommonViewHolder  viewHolder = CommonViewHolder.getCVH(view, context, R.layout.membercent_newmytravelitem_item);
        final CardView title_layout = (CardView) viewHolder.getView(R.id.membercent_travelitem_layout);
        ImageView view2 = (ImageView) viewHolder.getView(R.id.membercent_travelitem_listline_img);
        ImageView type_img = (ImageView) viewHolder.getView(R.id.membercent_travelitem_type_img);
        ImageView travel_img = (ImageView) viewHolder.getView(R.id.membercent_travelitem_traveltype_img);
        ImageView arrow_img = (ImageView) viewHolder.getView(R.id.membercent_travelitem_traveltype_arrow_img);
        TextView title_tv = (TextView) viewHolder.getView(R.id.membercent_travelitem_title_tv);
        ImageView spitline_img = (ImageView) viewHolder.getView(R.id.membercent_travelitem_spitline_img);
        // The split line between rows shows only when the list holds more than one entry, so a
        // single-entry list hides it.
        if(list != null && !list.isEmpty() && list.size() > 1){
            SetViewUtils.setVisible(spitline_img, true);
        }else{
            SetViewUtils.setVisible(spitline_img, false);
        }
        final MembercentMyTravelTravelinfos item = getItem(i);
        // travel_img depends on both the app-wide type from VeApplication and the entry. Every
        // branch sets its visibility explicitly, so whatever state the row held before is always
        // overwritten.
        if("B2G".equals(VeApplication.getAppTravelType())){
            if("2".equals(item.getCllx())){
                SetViewUtils.setVisible(travel_img, true);
            }else{
                SetViewUtils.setVisible(travel_img, false);
            }
        }else{
            SetViewUtils.setVisible(travel_img, false);
        }
        // Kept final because the click listener below reads it after getView returns.
        final String type = item.getXclx();
        // Title pieces are appended only when non-null, but the "-" separators are always added.
        // For example, number "X1", times "08:00"/"10:00" and cities "A"/"B" yield "X1
        // 08:00-10:00  A-B". If every field is null, the title is just "--".
        StringBuffer sb = new StringBuffer();
        if("0100".equals(type) || "0200".equals(type)){//去程，回程
            SetViewUtils.setVisible(arrow_img, false);
            if(item.getHbcch() != null){
                sb.append(item.getHbcch()+"  ");
            }
            if(item.getCfsj() != null){
                sb.append(item.getCfsj());
            }
            sb.append("-");
            if(item.getDdsj() != null){
                sb.append(item.getDdsj()+"  ");
            }
            if(item.getCfcs() != null){
                sb.append(item.getCfcs());
            }
            sb.append("-");
            if(item.getDdcs() != null){
                sb.append(item.getDdcs());
            }
            type_img.setImageResource(R.mipmap.icon_mytravel_airplane);
        }else if("0300".equals(type)){//酒店住宿
            SetViewUtils.setVisible(arrow_img, false);
            if(item.getXcbt() != null){
                sb.append(item.getXcbt());
            }
            type_img.setImageResource(R.mipmap.icon_membercent_mytravel_hotel);
        }else if("0400".equals(type)){//用车，包车，接送，租车 行程标题

        }else if("0500".equals(type)){//接站，送站

        }else if("0600".equals(type)){//去程火车票 回程火车票
            // Train rows use the same layout as flights but take the places from getCfwz and
            // getDdwz instead of the city fields.
            SetViewUtils.setVisible(arrow_img, false);
            if(item.getHbcch() != null){
                sb.append(item.getHbcch()+"  ");
            }
            if(item.getCfsj() != null){
                sb.append(item.getCfsj());
            }
            sb.append("-");
            if(item.getDdsj() != null){
                sb.append(item.getDdsj()+"  ");
            }
            if(item.getCfwz() != null){
                sb.append(item.getCfwz());
            }
            sb.append("-");
            if(item.getDdwz() != null){
                sb.append(item.getDdwz());
            }
            type_img.setImageResource(R.mipmap.icon_membercent_mytravel_train);
        }else if("0700".equals(type)){//经典旅游 OR 深度旅游
            // Only "0700" rows show the arrow, which matches the only code the click listener acts
            // on.
            SetViewUtils.setVisible(arrow_img, true);
            if(item.getXcbt() != null){
                sb.append(item.getXcbt());
            }
            type_img.setImageResource(R.mipmap.icon_mytravel_trips);
        }else if("0800".equals(type)){//门票 预定

        }else if("0900".equals(type)){//签证 预定

        }else if("1000".equals(type)){//接站 送站 接送

        }
        // For codes with no filled branch, the builder stays empty and the title is set to an
        // empty string.
        SetViewUtils.setView(title_tv, sb.toString());
        // type and item are captured as finals, so each listener acts on the entry bound in this
        // call. Setting a new listener on every bind replaces the earlier one.
        title_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if("0700".equals(type)){
                    Intent intent = new Intent(context, TravelH5QuerySearchActivity.class);
                    // The activity receives MODEL set to 2. It receives XLBH only when getCpid is
                    // non-null.
                    intent.putExtra("MODEL", 2);
                    if(item.getCpid() !=null){
                        intent.putExtra("XLBH", item.getCpid());
                    }
                    context.startActivity(intent);
                }
            }
        });
        return viewHolder.convertView;
    }
}
