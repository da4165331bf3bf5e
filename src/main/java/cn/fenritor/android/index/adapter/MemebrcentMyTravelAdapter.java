/*
 * Lists MembercentMyTravelB2GDateinfos entries in one of two modes fixed at construction: type 0
 * shows a checkbox per row, and any other value shows a status text from getQrjgmc. Tapping a
 * row's checkbox area flips the entry's check flag, adds the entry to or removes it from the
 * static IndexCache.choosedxcjh list, then redraws. Selection therefore lives both on the entries
 * and in that shared list. Each row also shows the price, the formatted departure date, the city,
 * and an icon and time suffix chosen from the getDdlx code.
 */
package cn.fenritor.android.index.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.indexcache.IndexCache;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.index.entity.MembercentMyTravelB2GDateinfos;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class MemebrcentMyTravelAdapter extends BaseAdapter {

    Context context;
    List<MembercentMyTravelB2GDateinfos> dateinfoses;
    /**
     * 0 selects checkbox mode; any other value selects status mode.
     */
    int type;

    public MemebrcentMyTravelAdapter(Context context, List<MembercentMyTravelB2GDateinfos> dateinfoses, int type){
        this.context = context;
        this.dateinfoses = dateinfoses;
        this.type = type;
    }

    @Override
    public int getCount() {
        return dateinfoses == null ? 0 : dateinfoses.size();
    }

    @Override
    public MembercentMyTravelB2GDateinfos getItem(int i) {
        return dateinfoses.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        CommonViewHolder viewHolder = CommonViewHolder.getCVH(view, context, R.layout.membercent_mytravel_item);
        LinearLayout check_layout = (LinearLayout) viewHolder.getView(R.id.membercent_mytravel_type_checkbox_layout);
        LinearLayout view2 = (LinearLayout) viewHolder.getView(R.id.membercent_mytravel_type_layout);
        ImageView checkbox = (ImageView) viewHolder.getView(R.id.membercent_mytravel_type_checkbox);
        ImageView type_img = (ImageView) viewHolder.getView(R.id.membercent_mytravel_type_img);
        TextView title_tv = (TextView) viewHolder.getView(R.id.membercent_mytravel_title_tv);
        TextView state_tv = (TextView) viewHolder.getView(R.id.membercent_mytravel_state_tv);
        TextView price_tv = (TextView) viewHolder.getView(R.id.membercent_mytravel_price_tv);
        TextView date_tv = (TextView) viewHolder.getView(R.id.membercent_mytravel_date_tv);
        TextView time_tv = (TextView) viewHolder.getView(R.id.membercent_mytravel_time_tv);
        final MembercentMyTravelB2GDateinfos item = getItem(i);
        // The order-type code that selects the icon and time text further down.
        String xclx = item.getDdlx();
        if(type == 0){
            checkbox.setVisibility(View.VISIBLE);
            state_tv.setVisibility(View.GONE);
        }else{
            checkbox.setVisibility(View.GONE);
            state_tv.setVisibility(View.VISIBLE);
            // A blank or null getQrjgmc is shown as an empty string, so earlier text never
            // remains.
            SetViewUtils.setView(state_tv, (StringUtils.isNotBlank(item.getQrjgmc()) ? item.getQrjgmc() : ""));
        }
        // The icon follows the entry's flag even in status mode, where the checkbox is hidden.
        if(item.isCheck()){
            checkbox.setImageResource(R.mipmap.ic_checkedbox);
        }else{
            checkbox.setImageResource(R.mipmap.checkbox_unchecked_new);
        }
        check_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The shared list is created on the first tap, so it stays null until some entry
                // is toggled.
                if(IndexCache.choosedxcjh == null){
                    IndexCache.choosedxcjh = new ArrayList<MembercentMyTravelB2GDateinfos>();
                }
                // Add and remove run in step with the flag, keeping the shared list in line with
                // flags changed here. Removal matches entries through equals.
                if(item.isCheck()){
                    item.setCheck(false);
                    IndexCache.choosedxcjh.remove(item);
                }else{
                    item.setCheck(true);
                    IndexCache.choosedxcjh.add(item);
                }
                // A redraw is needed because the checkbox icon is only chosen in getView.
                notifyDataSetChanged();
            }
        });
        // The price text is FormatUtils.formatPrice output prefixed with the yuan sign.
        SetViewUtils.setView(price_tv, "¥" + FormatUtils.formatPrice(item.getJe()));
        // A blank or null getCfrq gives an empty date cell without calling VeDate.
        SetViewUtils.setView(date_tv, (StringUtils.isNotBlank(item.getCfrq()) ? VeDate.getFormateHotelDate(item.getCfrq(), false) : ""));
        SetViewUtils.setView(title_tv, item.getCfcity());
        // Codes 01001–01003 and 02001–02003 get the airplane icon and a departure-time suffix.
        // 03001/03002 show the hotel icon with the time bare. 06001–06003 use the train icon.
        // 07001–07003 use the trips icon. The 05, 08, 09 and 10 pairs share one suffix with their
        // own icons. Codes not listed set neither icon nor time.
        if(xclx.equals("01001") || xclx.equals("01002") ||
                xclx.equals("01003") || xclx.equals("02001") ||
                xclx.equals("02002") || xclx.equals("02003")){
            type_img.setImageResource(R.mipmap.icon_mytravel_airplane);
            SetViewUtils.setView(time_tv, item.getCfsj() + "起飞");
        }else if(xclx.equals("03001") || xclx.equals("03002")){
            type_img.setImageResource(R.mipmap.icon_membercent_mytravel_hotel);
            SetViewUtils.setView(time_tv, item.getCfsj());
        }else if(xclx.equals("0400")){

        }else if(xclx.equals("05001") || xclx.equals("05002")){
            type_img.setImageResource(R.mipmap.icon_mytravel_vip);
            SetViewUtils.setView(time_tv, item.getCfsj() + "使用");
        }else if(xclx.equals("06001") || xclx.equals("06002") ||
                xclx.equals("06003")){
            type_img.setImageResource(R.mipmap.icon_membercent_mytravel_train);
            SetViewUtils.setView(time_tv, item.getCfsj() + "出发");
        }else if(xclx.equals("07001") || xclx.equals("07002") ||
                xclx.equals("07003")){
            type_img.setImageResource(R.mipmap.icon_mytravel_trips);
            SetViewUtils.setView(time_tv, item.getCfsj() + "出团");
        }else if(xclx.equals("08001") || xclx.equals("08002")){
            type_img.setImageResource(R.mipmap.icon_membercent_mytravel_ticket);
            SetViewUtils.setView(time_tv, item.getCfsj() + "使用");
        }else if(xclx.equals("09001") || xclx.equals("09002")){
            type_img.setImageResource(R.mipmap.icon_membercent_mytravel_visa);
            SetViewUtils.setView(time_tv, item.getCfsj() + "使用");
        }else if(xclx.equals("10001") || xclx.equals("10002")){
            type_img.setImageResource(R.mipmap.icon_mytravel_car);
            SetViewUtils.setView(time_tv, item.getCfsj() + "使用");
        }
        return viewHolder.convertView;
    }

    /**
     * Stores the given list without touching IndexCache.choosedxcjh, so selections made before a
     * refresh stay in the shared list.
     */
    public void refreshAdapter(List<MembercentMyTravelB2GDateinfos> dateinfoses){
        this.dateinfoses = dateinfoses;
        notifyDataSetChanged();
    }

    /**
     * Drops the list, so getCount returns zero and the view shows no rows. The shared selection
     * list is left as it is.
     */
    public void cleanAdapterData(){
        this.dateinfoses = null;
        notifyDataSetChanged();
    }
}
