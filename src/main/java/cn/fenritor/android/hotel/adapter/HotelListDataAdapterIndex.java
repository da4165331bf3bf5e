/*
 * Fills a RecyclerView with hotel rows, one per Hotel in an internal list that refresh either
 * replaces or extends. Each bind writes the image and name, a badge chosen from tjbj and then
 * jxbj, a star bar and score built from zpf, istjxj and xj, comma-separated theme tags, an address
 * that may start with a distance, and a price area whose form depends on the model set at
 * construction. Tapping a row either shows a toast when sfgl is "1" or records the hotel through
 * VeDbUtils, stores it in the HotelCache singleton and opens HotelRoomListActivity with the model
 * as an extra.
 */
package cn.fenritor.android.hotel.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.hotel.activity.HotelRoomListActivity;
import cn.fenritor.android.hotel.entity.b2gentity.Hotel;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.x;

public class HotelListDataAdapterIndex extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private Activity context;
    private ArrayList<Hotel> listData = new ArrayList<>();
    /**
     * Display mode fixed at construction: 1 hides the price views, 2 shows an agreement discount,
     * and any other value shows the formatted zdj price. It is also forwarded to the room list
     * screen when a row is tapped.
     */
    private int model = 0;

    /**
     * Uses mode 0, which falls into the plain price branch when binding.
     */
    public HotelListDataAdapterIndex(Activity context) {
        this(context, 0);
    }

    public HotelListDataAdapterIndex(Activity context, int model) {
        this.context = context;
        this.model = model;
    }

    public ArrayList<Hotel> getListData() {
        return listData;
    }

    /**
     * With addData false the old rows are dropped first, so refresh(null, false) empties the list;
     * with true the new rows are appended after the existing ones. A null or empty argument adds
     * nothing, but the adapter is still told to redraw.
     */
    public void refresh(ArrayList<Hotel> listData, boolean addData){
        if(!addData){
            this.listData.clear();
        }
        if(listData != null && !listData.isEmpty()){
            this.listData.addAll(listData);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns null instead of throwing when position is at or past the end, and onBindViewHolder
     * then binds nothing for that row.
     */
    private Hotel getItem(int position){
        return position < listData.size() ? listData.get(position) : null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflateSpeContainer = LayoutInflater.from(context).inflate(R.layout.hotel_list_item, null);
        ViewHolder viewHolder = new ViewHolder(inflateSpeContainer);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final Hotel item = getItem(position);
        if(item != null){
            x.image().bind(((ViewHolder)holder).hotel_list_item_img, item.getJdzy());
            SetViewUtils.setView(((ViewHolder)holder).hotel_list_item_name, item.getJdzwmc());
            try {
                // A non-blank tjbj decides the badge alone, and jxbj is consulted only when tjbj
                // is blank. A positive number shows the matching icon and zero or below clears the
                // background; a non-numeric value is caught below. For example tjbj "0" with jxbj
                // "1" clears the badge rather than showing the jxbj icon.
                if(StringUtils.isNotBlank(item.getTjbj())){
                    if(Double.parseDouble(item.getTjbj()) > 0){
                        ((ViewHolder)holder).hotel_list_item_recommend_img.setBackgroundResource(R.mipmap.hotel_icon_recommend);
                    }else{
                        ((ViewHolder)holder).hotel_list_item_recommend_img.setBackgroundResource(0);
                    }
                }else if(StringUtils.isNotBlank(item.getJxbj())){
                    if(Double.parseDouble(item.getJxbj()) > 0){
                        ((ViewHolder)holder).hotel_list_item_recommend_img.setBackgroundResource(R.mipmap.hotel_icon_selected);
                    }else{
                        ((ViewHolder)holder).hotel_list_item_recommend_img.setBackgroundResource(0);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try{

                ((ViewHolder)holder).hotel_list_item_xingjilineral.removeAllViews();
                // Double.valueOf throws for a null or non-numeric zpf; the catch then hides the
                // score and shows "暂无评分". The star container has already been emptied just above,
                // so a failed parse also leaves it empty.
                Double score = Double.valueOf(item.getZpf());
                if(score > 0) {
                    if(((ViewHolder)holder).hotel_list_item_xingjilineral.getChildCount() > 0){
                        ((ViewHolder)holder).hotel_list_item_xingjilineral.removeAllViews();
                    }
                    RatingBar rating;
                    // istjxj "1" selects the tuijianratingbar layout and any other value the
                    // guapairatingbar layout; both are searched for a RatingBar with id
                    // hotel_ratingbar, which is the bar that gets the rating below.
                    if ("1".equals(item.getIstjxj())) {
                        View tuijianratingbarview = LayoutInflater.from(context).inflate(R.layout.tuijianratingbar_layout,null);
                        rating = (RatingBar)tuijianratingbarview.findViewById(R.id.hotel_ratingbar);
                        ((ViewHolder)holder).hotel_list_item_xingjilineral.addView(tuijianratingbarview);
                    }else {
                        View guapairatingbarview = LayoutInflater.from(context).inflate(R.layout.guapairatingbar_layout,null);
                        rating = (RatingBar)guapairatingbarview.findViewById(R.id.hotel_ratingbar);
                        ((ViewHolder)holder).hotel_list_item_xingjilineral.addView(guapairatingbarview);
                    }
                    ((ViewHolder)holder).hotel_list_item_score_tv.setVisibility(View.VISIBLE);
                    SetViewUtils.setView(((ViewHolder)holder).hotel_list_item_score_tv, item.getZpf());
                    // The stars come from xj through HotelLogic.getHotelStarF, not from zpf, which
                    // is only shown as text followed by "/5分".
                    rating.setRating(HotelLogic.getHotelStarF(item.getXj()));
                    SetViewUtils.setView(((ViewHolder)holder).hotel_list_item_score_append_tv, "/5分");
                    // Returning true consumes every touch, so the user cannot change the bar's
                    // rating by tapping or dragging it.
                    rating.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            return true;
                        }
                    });
                }else{
                    ((ViewHolder)holder).hotel_list_item_score_tv.setVisibility(View.INVISIBLE);
                    SetViewUtils.setView(((ViewHolder)holder).hotel_list_item_score_append_tv, "暂无评分");
                }
            } catch (Exception e) {
                ((ViewHolder)holder).hotel_list_item_score_tv.setVisibility(View.INVISIBLE);
                SetViewUtils.setView(((ViewHolder)holder).hotel_list_item_score_append_tv, "暂无评分");
            }
            SetViewUtils.setView(((ViewHolder)holder).hotel_list_item_star_tv, item.getXjmc());
            // Each comma-separated entry of jdztmc becomes one tag, so "A,B" yields two tags; a
            // blank value hides the tag row instead.
            if(StringUtils.isNotBlank(item.getJdztmc())){
                SetViewUtils.setVisible(((ViewHolder)holder).hotel_list_item_price_theme_layout, true);
                String [] themes = item.getJdztmc().split(",");
                if(themes != null){
                    refreshThemeShow(((ViewHolder)holder).hotel_list_item_price_theme_layout, themes);
                }
            }else{
                SetViewUtils.setVisible(((ViewHolder)holder).hotel_list_item_price_theme_layout, false);
            }
            StringBuilder address = new StringBuilder();
            // The distance part appears only when the current hotel list request held in
            // HotelCache has a non-blank bdwd. In that case the text is the result of
            // HotelLogic.getDestances(jl), two spaces, then jddz; otherwise it is jddz alone.
            String bdwd = HotelCache.getInstance().getHotelListRequest().getBdwd();//百度位置
            if (StringUtils.isNotBlank(bdwd)) {
                address.append(HotelLogic.getDestances(item.getJl()));
                address.append("  ");
                address.append(item.getJddz());
            } else {
                address.append(item.getJddz());
            }
            SetViewUtils.setView(((ViewHolder)holder).hotel_list_item_facilitie_address_tv, address.toString());
            // Mode 1 hides the price flag, the price and the suffix view; mode 2 sets the suffix
            // to "折" and writes the agreement text; any other mode writes
            // FormatUtils.formatPrice(zdj).
            if (1 == model) {
                SetViewUtils.setVisible(((ViewHolder)holder).hotel_list_item_price_flag, View.INVISIBLE);
                SetViewUtils.setVisible(((ViewHolder)holder).hotel_list_item_price_tv, View.INVISIBLE);
                SetViewUtils.setVisible(((ViewHolder)holder).hotel_list_item_start, View.INVISIBLE);
            } else if (2 == model) {
                ((ViewHolder)holder).hotel_list_item_start.setText("折");
                StringBuilder agreementText = new StringBuilder();//协议折扣
                agreementText.append("协议");
                // xyzk is parsed and passed with 10.0 to Arith.mul, and the formatted result is
                // appended to "协议"; a blank xyzk leaves the text as just "协议".
                if (StringUtils.isNotBlank(item.getXyzk())) {
                    agreementText.append(FormatUtils.formatdingDanTalPrice(Arith.mul(Double.parseDouble(item.getXyzk()), 10.0)));
                }
                SetViewUtils.setView(((ViewHolder)holder).hotel_list_item_price_tv, agreementText.toString());
            } else {
                SetViewUtils.setView(((ViewHolder)holder).hotel_list_item_price_tv, FormatUtils.formatPrice(item.getZdj()));
            }
            // The listener captures this row's item, so a tap acts on the hotel bound here. sfgl
            // "1" stops the booking with a toast; otherwise the hotel is saved through
            // changeToHistory, handed on through HotelCache.setChooseHotelCache, and only the
            // model travels in the intent under the key "MODLE".
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //点击进入详情
                    if ("1".equals(item.getSfgl())) {
                        ToastUtils.Toast_default("抱歉！公司对该酒店进行差旅管控，您无法进行该酒店的预订 ");
                    } else {
                        VeDbUtils.saveOrUpdateAllProducts(item.changeToHistory());
                        Intent intent = new Intent(context, HotelRoomListActivity.class);
                        intent.putExtra("MODLE", model);
                        HotelCache.getInstance().setChooseHotelCache(item);
                        context.startActivity(intent);
                    }
                }
            });
        }
    }
    @Override
    public long getItemId(int position) {
        // Uses the adapter position as the stable id.
        return position;
    }

    @Override
    public int getItemCount() {
        return listData == null ? 0 : listData.size();
    }

    /**
     * 刷新主题显示
     */
    private void refreshThemeShow(LinearLayout priceThemeLayout, String[] themes) {
        // Old tags are removed first so a reused row never shows the previous hotel's themes next
        // to the new ones.
        priceThemeLayout.removeAllViews();
        LinearLayout.LayoutParams layoutParams;
        for(int i = 0; i < themes.length; i++){
            String theme = themes[i];
            TextView textView = new TextView(context);
            layoutParams =  new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Only tags after the first get the dp_5 left margin, which spaces tags apart while
            // keeping the first flush with the start of the row.
            if(i > 0){
                layoutParams.leftMargin = (int) context.getResources().getDimension(R.dimen.dp_5);
            }
            textView.setLayoutParams(layoutParams);
            // setPadding works in raw pixels, while setTextSize(12) below is read as scaled
            // pixels.
            textView.setPadding(3, 0, 3, 0);
            textView.setBackgroundResource(R.drawable.border_yellow_rd1);
            textView.setTextColor(context.getResources().getColor(R.color.price_color));
            textView.setTextSize(12);
            SetViewUtils.setView(textView, theme);
            priceThemeLayout.addView(textView);
        }
    }
    /**
     * Looks up the row's child views once per inflated row, so binding does not repeat
     * findViewById for every item.
     */
    private static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView hotel_list_item_img;
        TextView hotel_list_item_name,hotel_list_item_score_tv ,hotel_list_item_comment_tv, hotel_list_item_star_tv ,
                hotel_list_item_facilitie_address_tv, hotel_list_item_price_flag, hotel_list_item_price_tv, hotel_list_item_start;
        TextView hotel_list_item_score_append_tv;
        ImageView hotel_list_item_recommend_img;
        ImageView hotel_list_item_facilitie_address_img;
        LinearLayout hotel_list_item_xingjilineral;
        LinearLayout hotel_list_item_price_theme_layout;
        public ViewHolder(View convertView) {
            super(convertView);
            hotel_list_item_img = (ImageView) convertView.findViewById(R.id.hotel_list_item_img);
            hotel_list_item_name = (TextView) convertView.findViewById(R.id.hotel_list_item_name);
            hotel_list_item_xingjilineral = (LinearLayout) convertView.findViewById(R.id.hotel_list_item_xingjilineral);
            hotel_list_item_recommend_img = (ImageView) convertView.findViewById(R.id.hotel_list_item_recommend_img);
            hotel_list_item_score_tv = (TextView) convertView.findViewById(R.id.hotel_list_item_score_tv);
            hotel_list_item_comment_tv = (TextView) convertView.findViewById(R.id.hotel_list_item_comment_tv);
            hotel_list_item_score_append_tv = (TextView) convertView.findViewById(R.id.hotel_list_item_score_append_tv);
            hotel_list_item_star_tv = (TextView) convertView.findViewById(R.id.hotel_list_item_star_tv);
            hotel_list_item_name = (TextView) convertView.findViewById(R.id.hotel_list_item_name);
            hotel_list_item_facilitie_address_img = (ImageView) convertView.findViewById(R.id.hotel_list_item_facilitie_address_img);
            hotel_list_item_facilitie_address_tv = (TextView) convertView.findViewById(R.id.hotel_list_item_facilitie_address_tv);
            hotel_list_item_price_flag = (TextView) convertView.findViewById(R.id.hotel_list_item_price_flag);
            hotel_list_item_price_tv = (TextView) convertView.findViewById(R.id.hotel_list_item_price_tv);
            hotel_list_item_start = (TextView) convertView.findViewById(R.id.hotel_list_item_start);
            hotel_list_item_price_theme_layout = (LinearLayout) convertView.findViewById(R.id.hotel_list_item_price_theme_layout);
        }
    }
}
