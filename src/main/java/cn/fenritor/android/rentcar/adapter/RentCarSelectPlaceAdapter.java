/*
 * Shows place entries as rows, each with a name line, an address line and a favorite star.
 * Search-result mode (type 1) highlights key in both lines and shows the star, while any other
 * type shows plain text with the star hidden. Tapping the star toggles the entry's IsSave flag
 * between "0" and "1", writes or deletes its saved record through VeDbUtils, and redraws the rows.
 * Tapping a row works only inside RentCarSelectPlaceActivity: it either returns the place as
 * result code 100 under the "HotelPoi" extra, or, when tag is non-zero and a departure is already
 * chosen, fills the shared product request and opens the confirm screen. In each of these cases
 * the activity is finished afterwards.
 */
package cn.fenritor.android.rentcar.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.cache.special.SpecialCache;
import cn.fenritor.android.commonly.entity.b2centity.Dzdx;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.hotel.entity.HotelPoi;
import cn.fenritor.android.rentcar.activity.RentCarSZConfirmInfoActivity;
import cn.fenritor.android.rentcar.activity.RentCarSelectPlaceActivity;
import cn.fenritor.android.rentcar.entity.RentCarSearchHistory;
import cn.fenritor.android.rentcar.request.SearchSpecialProductListRequest;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

public class RentCarSelectPlaceAdapter extends BaseAdapter {
    private ArrayList<RentCarSearchHistory> list;
    private Context context;
    /**
     * Highlight term passed to formatShow, set only by the two-argument refreshHistory and null
     * until then.
     */
    private String  key ;
    /**
     * 1 selects search-result mode with highlighting and a visible star; any other value shows
     * plain rows.
     */
    int type=0;
    /**
     * 0 always returns the chosen place to the caller; any other value allows ordering directly
     * when a departure exists.
     */
    int  tag=0;

    public RentCarSelectPlaceAdapter(ArrayList<RentCarSearchHistory> list, Context context,int type,int tag) {
        // A null list becomes an empty one, so getCount and getItem never dereference null.
        this.list = list==null?new ArrayList<RentCarSearchHistory>():list;
        this.context = context;
        this.type = type;
        this.tag = tag;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A null argument keeps the current rows but still triggers a redraw.
     */
    public void refreshHistory(ArrayList<RentCarSearchHistory> list)
    {
        if (list != null)
        {
            this.list = list;
        }
        notifyDataSetChanged();
    }

    public void refreshHistory(ArrayList<RentCarSearchHistory> list,String key)
    {
        // The key is stored before notifying, so rows rebound by the redraw highlight the new
        // term.
        this.key = key;
        if (list != null)
        {
            this.list = list;
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null)
        {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.rentcar_select_palce_item, null);
            holder.star_img= (ImageView) convertView.findViewById(R.id.rentcar_select_place_star_img);
            holder.name= (TextView) convertView.findViewById(R.id.rentcar_select_place_name_tv);
            holder.little_title= (TextView) convertView.findViewById(R.id.rentcar_select_place_district_tv);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }
        final RentCarSearchHistory item = (RentCarSearchHistory) getItem(position);

        //如果是搜索结果需要添加 高亮显示
        if (1==type) {
            SetViewUtils.setVisible(holder.star_img,true);
            item.formatShow(item.getName(), holder.name, key, ContextCompat.getColor(context, R.color.price_color));
            item.formatShow(item.getDz(), holder.little_title, key, ContextCompat.getColor(context, R.color.price_color));
        }else{
            SetViewUtils.setVisible(holder.star_img,false);
            SetViewUtils.setView(holder.name, item.getName());
            SetViewUtils.setView(holder.little_title,item.getDz());
        }

        // The click handler below uses the same "0" test, so the icon and the toggle direction
        // agree. Any value other than "0", null included, shows yellow_star_full.
        if ("0".equals(item.getIsSave()))
        {
            holder.star_img.setImageResource(R.mipmap.star_full);
        }else{
            holder.star_img.setImageResource(R.mipmap.yellow_star_full);
        }
        holder.star_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("0".equals(item.getIsSave()))
                {
                    item.setIsSave("1");
                    // The creation time is stamped as epoch milliseconds in string form before the
                    // record is saved.
                    item.setCreateDate(String.valueOf(System.currentTimeMillis()));
                    VeDbUtils.saveOrUpdateRentCarSave(item);
                    ToastUtils.Toast_default("收藏成功");
                }
                else
                {
                    item.setIsSave("0");
                    // The saved record is removed by Csbh, and the item's flag is reset in place.
                    VeDbUtils.deleteRentCarSave(item.getCsbh());
                    ToastUtils.Toast_default("已取消收藏");
                }
                // The item was changed in place inside the list, so a redraw is enough to swap the
                // star icon.
                RentCarSelectPlaceAdapter.this.notifyDataSetChanged();
            }
        });

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("HotelPoi", item.changePoi());
                // Under any other context type a row tap does nothing.
                if(context instanceof RentCarSelectPlaceActivity){
                    if(tag == 0){
                        ((RentCarSelectPlaceActivity) context).setResult(100, intent);
                    }else{
                        // The departure is read from the activity's selectPlaceFragment; when it
                        // is null, the tap falls back to returning the place as a result.
                        Dzdx depart = ((RentCarSelectPlaceActivity) context).selectPlaceFragment.depart;
                        if(depart != null){
                            //直接下订单
                            jumpSure(item.changePoi(),depart);
                        }else{
                            ((RentCarSelectPlaceActivity) context).setResult(100, intent);
                        }
                    }
                    ((RentCarSelectPlaceActivity) context).finish();
                }
            }
        });
        return convertView;
    }

    /**
     * 直接下单
     * @param arrivePoi   到达地
     * @param depart      出发地
     */
    private void jumpSure(HotelPoi arrivePoi, Dzdx depart) {
        // A null destination opens no screen; the caller still finishes the activity, with no
        // result set.
        if(arrivePoi  != null){
            Dzdx arrive = arrivePoi.changeToDzdx();
            String time = ((RentCarSelectPlaceActivity) context).selectPlaceFragment.time;
            // The cached request from SpecialCache is changed in place rather than passed along,
            // and the intent below carries no extras.
            SearchSpecialProductListRequest request = SpecialCache.getInstance().getProductListRequest();
            // The coordinates are parsed with Double.parseDouble, so a null or non-numeric Gdlon
            // or Gdlat throws here before any screen opens.
            request.setCfjd(Double.parseDouble(depart.getGdlon()));
            request.setCfwd(Double.parseDouble(depart.getGdlat()));
            request.setCfcs(depart.getCsbh());
            request.setCfdmc(depart.getDbm());
            request.setCfxxdz(depart.getDz());
            request.setYcsj(time);
            request.setMdcs(arrive.getCsbh());
            request.setMddmc(arrive.getDbm());
            request.setDdxxdz(arrive.getDz());
            request.setMdjd(Double.parseDouble(arrive.getGdlon()));
            request.setMdwd(Double.parseDouble(arrive.getGdlat()));
            final Intent intent = new Intent(context,RentCarSZConfirmInfoActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * Cached row views, stored in the row's tag by getView.
     */
    private class ViewHolder {
        TextView name,little_title;
        ImageView star_img;
    }
}
