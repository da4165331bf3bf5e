/*
 * Shows travel route products in a list, lets the user mark products for comparison, and opens the
 * route detail screen on a tap. Rows come from refresh and are bound in getView. The comparison
 * icon flips a flag on the ProductInfo itself, writes or deletes a comparison record in the local
 * database, and then asks the hosting TravelProductListActivity to redraw its comparison area. One
 * PopupWindow is inflated in the constructor and shared by all rows; the adapter's own onClick
 * handles its collect and cancel buttons, and dismissPopupWindow closes it from outside.
 */
package cn.fenritor.android.travel.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.AnimatorUtils;
import cn.fenritor.android.commonly.utils.ScreenUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.libary.customview.FlowLayout;
import cn.fenritor.android.travel.activity.TravelAttractionsDetailsActivity;
import cn.fenritor.android.travel.activity.TravelProductListActivity;
import cn.fenritor.android.travel.entity.ProductInfo;
import cn.fenritor.android.travel.entity.TravelContrastProductHistory;
import cn.fenritor.android.travel.entity.TravelProductHistory;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class TravelProductAdapter extends BaseAdapter implements View.OnClickListener {
    private ArrayList<ProductInfo> list;
    private Activity context;
    /**
     * When false, getView hides the comparison icon on every row, so the comparison click path
     * cannot be reached.
     */
    private boolean isShowContrast;
    /**
     * Read when a row is tapped, not when it is bound, so a later setStorageHistory call also
     * affects rows already on screen.
     */
    private boolean isStorageHistory = true ;   //默认添加到历史记录数据库中

    /**
     * Popup content shared by every row; getView looks up the popup buttons in this view, not in
     * the row.
     */
    View view;
    PopupWindow popupWindow;

    public TravelProductAdapter(Activity context, boolean isShowContrast) {
        this.context = context;
        this.isShowContrast = isShowContrast;
        list = new ArrayList<>();

        view = View.inflate(context, R.layout.travel_product_list_contrast_popupwindow, null);
        view.setAlpha(0.8f);
        // The size is converted from dp, so the popup keeps the same 270 by 92 dp physical size on
        // screens of any density.
        popupWindow = new PopupWindow(view, ScreenUtils.dip2px(context, 270.0f), ScreenUtils.dip2px(context, 92.0f));
    }

    public void setStorageHistory(boolean storageHistory) {
        isStorageHistory = storageHistory;
    }

    /**
     * Returns the adapter's own list, not a copy, so callers see each product's isAddContrast flag
     * as the adapter does.
     */
    public ArrayList<ProductInfo> getList() {
        return list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public ProductInfo getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HolderView holderView;
        // The popup listeners are set each time a new row is inflated; because all rows share the
        // same popup views, each call just sets the same adapter listener again.
        if (convertView == null) {
            holderView = new HolderView();
            convertView = LayoutInflater.from(context).inflate(R.layout.travel_product_adapter, null);
            holderView.product_attractions_img = (ImageView) convertView.findViewById(R.id.travel_product_attractions_iv);
            holderView.product_info_relativel = (RelativeLayout) convertView.findViewById(R.id.travel_product_list_product_info_lly);
            holderView.line_type_name = (TextView) convertView.findViewById(R.id.travel_product_line_type_name);
            holderView.product_titel = (TextView) convertView.findViewById(R.id.travel_product_list_titel);
            holderView.product_schedule = (TextView) convertView.findViewById(R.id.travel_product_schedule_content);
            holderView.product_price = (TextView) convertView.findViewById(R.id.travel_product_price_tv);
            holderView.route_score_tv = (TextView) convertView.findViewById(R.id.travel_product_route_score_tv);
            holderView.travel_number_tv = (TextView) convertView.findViewById(R.id.travel_product_travel_number_tv);
            holderView.product_departure_city = (TextView) convertView.findViewById(R.id.travel_product_departure_city);
            holderView.flowLayout = (FlowLayout) convertView.findViewById(R.id.travel_product_theme_flowlayout);
            holderView.contrast_img = (ImageView) convertView.findViewById(R.id.travel_product_contrast_tv);
            holderView.contrast_linearl = (LinearLayout) view.findViewById(R.id.travel_product_list_contrast_popupwindow_contrast_lly);
            holderView.collection_linearl = (LinearLayout) view.findViewById(R.id.travel_product_list_contrast_popupwindow_collections_lly);
            holderView.contrast_cancle_img = (ImageView) view.findViewById(R.id.travel_product_list_contrast_popupwindow_cancle_img);
            holderView.add_contrast_animatior_img = (ImageView) convertView.findViewById(R.id.travel_product_add_contrast_animatior_img);

            holderView.collection_linearl.setOnClickListener(this);
            holderView.contrast_cancle_img.setOnClickListener(this);

            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }

        final ProductInfo productInfo = list.get(position);
        // A final alias of the holder lets the click listener below reach this row's animation
        // image. Inside this method it hides the popup field of the same name.
        final HolderView view = holderView;
        ImageOptions imageOptions = TravelLogic.getFailedImage(82, 93);
        x.image().bind(holderView.product_attractions_img, productInfo.getPic(), imageOptions);
        SetViewUtils.setView(holderView.product_titel, TravelLogic.formatRouteName(productInfo.getXlmc()));
        SetViewUtils.setView(holderView.product_schedule, productInfo.getLybq());

        // A null lowest price shows as "0"; an empty string is passed through unchanged.
        if (productInfo.getZdjg() == null) {
            SetViewUtils.setView(holderView.product_price, "0");
        } else {
            SetViewUtils.setView(holderView.product_price, productInfo.getZdjg());
        }

        // The icon is set from isAddContrast on each bind, so a recycled row never shows the
        // previous product's comparison state.
        if (isShowContrast) {
            holderView.contrast_img.setVisibility(View.VISIBLE);
            if (productInfo.isAddContrast()) {//判断产品是否已经被添加到对比栏中
                holderView.contrast_img.setImageResource(R.mipmap.contrast_choose);
            } else {
                holderView.contrast_img.setImageResource(R.mipmap.travel_add_contrast);
            }
        } else {
            holderView.contrast_img.setVisibility(View.GONE);
        }

        SetViewUtils.setView(holderView.line_type_name, productInfo.getLxmc());  //线路类型
        // Only these two route type names get a background color. Any other name sets none, so the
        // row keeps the background it had before.
        if ("自由行".equals(productInfo.getLxmc())) {
            holderView.line_type_name.setBackgroundColor(ContextCompat.getColor(context, R.color.light_bule));
        } else if ("跟团游".equals(productInfo.getLxmc())) {
            holderView.line_type_name.setBackgroundColor(ContextCompat.getColor(context, R.color.rose_red));
        }

        SetViewUtils.setView(holderView.product_departure_city, productInfo.getCfmc() + "出发");
        String themeText = productInfo.getZtmc();
        TravelLogic.addFlowLayoutView(holderView.flowLayout, R.layout.travel_product_theme_text_style, themeText, context);
        // Score and traveller count are set only when not blank. Otherwise the TextViews are
        // cleared.
        if (StringUtils.isNotBlank(productInfo.getXlzp())) {  //路线评分
            SetViewUtils.setView(holderView.route_score_tv, productInfo.getXlzp() + "分");
        } else {
            holderView.route_score_tv.setText("");
        }
        if (StringUtils.isNotBlank(productInfo.getCyrs())) {
            SetViewUtils.setView(holderView.travel_number_tv, productInfo.getCyrs() + "人出游");
        } else {
            holderView.travel_number_tv.setText("");
        }

        // The listener is replaced on each bind so that it acts on the product now shown. It
        // assumes the context is a TravelProductListActivity; otherwise the casts throw
        // ClassCastException.
        holderView.contrast_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (productInfo.isAddContrast()) { //被添加到对比栏，点击时，取消
                    productInfo.setAddContrast(false);
                    // Removal is keyed by the route number xlbh, the same key the add branch
                    // stores.
                    VeDbUtils.deleteContrastProduct(productInfo.getXlbh());
                } else {//未被添加到对比栏，点击时，添加
                    productInfo.setAddContrast(true);
                    // Adding plays a move animation from this row toward the activity's comparison
                    // view. It then saves the route number, name, price and current time as the
                    // comparison record.
                    AnimatorUtils.translateXY(view.add_contrast_animatior_img, ((TravelProductListActivity) context).getContrastView());
                    VeDbUtils.saveOrUpdateTravelContrastProduct(new TravelContrastProductHistory(productInfo.getXlbh(), productInfo.getXlmc(), productInfo.getZdjg(), VeDate.getStringDate()));
                }
                ((TravelProductListActivity) context).infoFragment.refreshContrastLayout();
                ((TravelProductListActivity) context).refreshHasContrastProduct();
            }
        });

        // A row tap passes the route number through the shared TravelCache singleton, while the
        // price and a TYPE of 1 travel as Intent extras.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TravelAttractionsDetailsActivity.class);
                TravelCache.getInstance().routeNumber = productInfo.getXlbh();
                intent.putExtra("zdjg", productInfo.getZdjg());
                intent.putExtra("TYPE", 1);
                // With history storage on, the product is saved under type "0700" with the current
                // time before the detail screen starts.
                if (isStorageHistory) {
                    TravelProductHistory productHistory = new TravelProductHistory("0700", productInfo.getXlbh(), productInfo.getXlmc(), productInfo.getZdjg(), productInfo.getPic(), VeDate.getStringDate());
                    VeDbUtils.saveOrUpdateTravelProduct(productHistory);
                }
                context.startActivity(intent);
                // The browse history call uses code "3", the same code that
                // TravelProductHistoryAdapter.productTypeToCode gives type "0700".
                CommonlyLogic.storeBrowseHistory("3", productInfo.getXlbh(), productInfo.getXlmc(), productInfo.getZdjg(), null);
            }
        });


        return convertView;
    }


    /**
     * Handles the two shared popup buttons: collect dismisses the popup and shows a success toast,
     * while cancel only dismisses it. Other view ids are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.travel_product_list_contrast_popupwindow_collections_lly:
                popupWindow.dismiss();
                ToastUtils.Toast_default("收藏成功");
                break;
            case R.id.travel_product_list_contrast_popupwindow_cancle_img:
                popupWindow.dismiss();
                break;
        }
    }

    /**
     * Holds the row views plus three popup views; the popup entries point to the same shared
     * objects in every holder.
     */
    private static class HolderView {
        ImageView product_attractions_img;
        RelativeLayout product_info_relativel;
        TextView product_titel;
        TextView product_schedule, product_departure_city;
        TextView line_type_name;
        TextView travel_number_tv, route_score_tv;
        TextView product_price;
        FlowLayout flowLayout;
        ImageView contrast_img;
        LinearLayout contrast_linearl, collection_linearl;
        ImageView contrast_cancle_img;
        ImageView add_contrast_animatior_img;
    }

    /**
     * Same contract as TravelOrderListAdapter.refresh: isFull true appends for paging, and false
     * replaces the rows. Null or empty data adds nothing but still triggers a redraw.
     */
    public void refresh(List<ProductInfo> data, boolean isFull) {
        if (!isFull) {
            list.clear();
        }
        if (data != null && !data.isEmpty()) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Can be called whether or not the popup was ever shown; it dismisses the popup only while it
     * is showing.
     */
    public void dismissPopupWindow() {
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
    }


}
