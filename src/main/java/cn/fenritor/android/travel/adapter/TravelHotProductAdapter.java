/*
 * Binds hot route products as RecyclerView cards. Each card shows the image, title, price, tour
 * date, type, departure city, recommend and discount badges, theme tags, score and traveller
 * count. A tap opens TravelH5QuerySearchActivity for the route and records a browse-history entry.
 * The owned list is filled by refresh and exposed live by getList.
 */
package cn.fenritor.android.travel.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.ScreenUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.FlowLayout;
import cn.fenritor.android.travel.activity.TravelH5QuerySearchActivity;
import cn.fenritor.android.travel.entity.ProductInfo;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class TravelHotProductAdapter extends RecyclerView.Adapter<TravelHotProductAdapter.HolderView> {
    private Activity context;
    /**
     * Created in the constructor and only ever cleared and refilled, never replaced.
     */
    private ArrayList<ProductInfo> list;

    public TravelHotProductAdapter(Activity context) {
        this.context = context;
        this.list = new ArrayList<>();
    }

    /**
     * Returns the internal list itself; edits made through it skip notifyDataSetChanged.
     */
    public ArrayList<ProductInfo> getList() {
        return list;
    }

    @Override
    public HolderView onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the RecyclerView adds the view itself
        // with the parent's layout params.
        View convertView = LayoutInflater.from(context).inflate(R.layout.travel_hot_product_adapter, parent, false);
        HolderView viewHolder = new HolderView(convertView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(HolderView holder, int position) {
        final ProductInfo item = list.get(position);
        // xUtils loads the item's picture URL into the image view using the options from
        // TravelLogic.getFailedImage.
        ImageOptions image = TravelLogic.getFailedImage(65, 73);
        x.image().bind(holder.product_attractions_img, item.getPic(), image);
        SetViewUtils.setView(holder.product_titel, TravelLogic.formatRouteName(item.getXlmc()));
        // Only a null price becomes "0"; an empty or blank string is shown as is.
        if (item.getZdjg() == null) {
            SetViewUtils.setView(holder.product_price, "0");
        } else {
            SetViewUtils.setView(holder.product_price, item.getZdjg());
        }
        SetViewUtils.setView(holder.type_tv, item.getLxmc());
        // The date row is shown or hidden in both branches because holders are reused; e.g.
        // getLybq() of "周六" shows "团期: 周六".
        if (StringUtils.isNotBlank(item.getLybq())) {
            SetViewUtils.setVisible(holder.date_layout, true);
            SetViewUtils.setView(holder.date_tv, "团期: " + item.getLybq());
        } else {
            SetViewUtils.setVisible(holder.date_layout, false);
        }
        SetViewUtils.setView(holder.line_type_name, TravelLogic.formatRouteName(item.getXlmc()));
        SetViewUtils.setView(holder.product_departure_city, item.getCfmc() + "出发");
        String themeText = item.getZtmc();
        // Each badge shows only for the string "1"; null or any other value hides it.
        if ("1".equals(item.getSftuj())) {
            SetViewUtils.setVisible(holder.tuijian_img, true);
        } else {
            SetViewUtils.setVisible(holder.tuijian_img, false);
        }
        if ("1".equals(item.getSftej())) {
            SetViewUtils.setVisible(holder.tejia_img, true);
        } else {
            SetViewUtils.setVisible(holder.tejia_img, false);
        }
        // TravelLogic fills the flow layout from the raw theme string using the
        // travel_hot_product_text_style layout.
        TravelLogic.addFlowLayoutView(holder.flowLayout, R.layout.travel_hot_product_text_style, themeText, context);
        // Score and traveller count are shown only when present; otherwise they are cleared.
        if (StringUtils.isNotBlank(item.getXlzp())) {
            SetViewUtils.setView(holder.route_score_tv, item.getXlzp() + "分");
        } else {
            SetViewUtils.setView(holder.route_score_tv, "");
        }
        if (StringUtils.isNotBlank(item.getCyrs())) {
            SetViewUtils.setView(holder.travel_number_tv, item.getCyrs() + "人出游");
        } else {
            SetViewUtils.setView(holder.travel_number_tv, "");
        }
        // A new listener is set on each bind and captures the final item, so a tap always acts on
        // the product currently bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The detail screen receives the price, MODEL 1 and the route number XLBH under
                // these extra keys.
                Intent h5intent=new Intent(context, TravelH5QuerySearchActivity.class);
                h5intent.putExtra("ZDJG",item.getZdjg());
                h5intent.putExtra("MODEL",1);
                h5intent.putExtra("XLBH",item.getXlbh());
                context.startActivity(h5intent);
                // History is stored after the activity is started, with the route number, route
                // name and price.
                CommonlyLogic.storeBrowseHistory("3",item.getXlbh(),item.getXlmc(),item.getZdjg(),null);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Inner (non-static) holder; the view lookups run once per created holder, not on each bind.
     */
    class HolderView extends RecyclerView.ViewHolder {
        ImageView product_attractions_img;
        LinearLayout product_info_relativel;
        TextView product_titel;
        TextView product_price;
        TextView date_tv;
        LinearLayout date_layout;
        TextView product_departure_city;
        ImageView tuijian_img;
        ImageView tejia_img;
        FlowLayout flowLayout;
        TextView route_score_tv;
        TextView travel_number_tv;
        TextView line_type_name;
        TextView type_tv;

        public HolderView(View itemView) {
            super(itemView);
            product_attractions_img = (ImageView) itemView.findViewById(R.id.travel_hot_product_attractions_iv);
            product_info_relativel = (LinearLayout) itemView.findViewById(R.id.travel_hot_product_list_product_info_lly);
            product_titel = (TextView) itemView.findViewById(R.id.travel_hot_product_list_titel);
            product_price = (TextView) itemView.findViewById(R.id.travel_hot_product_price_tv);
            date_tv = (TextView) itemView.findViewById(R.id.travel_hot_product_date_tv);
            date_layout = (LinearLayout) itemView.findViewById(R.id.travel_hot_product_date_layout);
            product_departure_city = (TextView) itemView.findViewById(R.id.travel_hot_product_departure_city);
            tuijian_img = (ImageView) itemView.findViewById(R.id.travel_hot_product_tuijian_img);
            tejia_img = (ImageView) itemView.findViewById(R.id.travel_hot_product_tejia_img);
            flowLayout = (FlowLayout) itemView.findViewById(R.id.travel_hot_product_theme_flowlayout);
            route_score_tv = (TextView) itemView.findViewById(R.id.travel_hot_product_route_score_tv);
            travel_number_tv = (TextView) itemView.findViewById(R.id.travel_hot_product_travel_number_tv);
            type_tv = (TextView) itemView.findViewById(R.id.travel_hot_product_attractions_type_tv);
        }
    }

    /**
     * Clears themeLayout and adds one single-line, ellipsized pill TextView per theme string, in
     * array order.
     */
    private void refreshThemeShow(LinearLayout themeLayout, String[] themes) {
        themeLayout.removeAllViews();
        for (int i = 0; i < themes.length; i++) {
            String data = themes[i];
            TextView textView = new TextView(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The margin goes only between pills; three themes get two dp_5 gaps, and the first
            // pill sits flush left.
            if (i > 0) {
                layoutParams.leftMargin = (int) context.getResources().getDimension(R.dimen.dp_5);
            }
            textView.setLayoutParams(layoutParams);
            // The horizontal padding is 8dp and the fixed height is 20dp, both converted to pixels
            // through ScreenUtils.dip2px.
            textView.setPadding(ScreenUtils.dip2px(context, 8), 0, ScreenUtils.dip2px(context, 8), 0);
            textView.setGravity(Gravity.CENTER);
            textView.setHeight(ScreenUtils.dip2px(context, 20));
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setLines(1);
            textView.setBackgroundResource(R.drawable.border_blue_rd5);
            textView.setTextColor(context.getResources().getColor(R.color.topview_bg_color));
            textView.setTextSize(12);
            SetViewUtils.setView(textView, data);
            themeLayout.addView(textView);
        }
    }

    /**
     * Copies the given products; null or empty leaves an empty list, and all cards are redrawn.
     */
    public void refresh(List<ProductInfo> list) {
        this.list.clear();
        if (list != null && !list.isEmpty()) {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

}
