/*
 * Shows the locally stored browse history of travel products and reopens an entry when it is
 * tapped. The list passed to the constructor is used directly as the adapter's data. A tap
 * refreshes the entry's stored time in the local database and records a browse event for four
 * product types, using the code from productTypeToCode. jumpToNextActivity then opens the route
 * detail screen for route entries and closes the hosting TravelBrowseHistoryActivity in every
 * case.
 */
package cn.fenritor.android.travel.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.travel.activity.TravelAttractionsDetailsActivity;
import cn.fenritor.android.travel.activity.TravelBrowseHistoryActivity;
import cn.fenritor.android.travel.entity.TravelProductHistory;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class TravelProductHistoryAdapter extends BaseAdapter {
    Context context;
    ArrayList<TravelProductHistory> list;

    public TravelProductHistoryAdapter(Context context, ArrayList<TravelProductHistory> data) {
        this.context = context;
        // Stores the caller's list itself, not a copy; a null list makes getCount return 0.
        list = data;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public TravelProductHistory getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HolderView holderView;
        if (convertView == null) {
            holderView = new HolderView();
            convertView = LayoutInflater.from(context).inflate(R.layout.travel_product_history_adapter, null);
            holderView.productType = (TextView) convertView.findViewById(R.id.product_history_adapter_producttype_tv);
            holderView.productImg = (ImageView) convertView.findViewById(R.id.product_history_adapter_product_img);
            holderView.productName = (TextView) convertView.findViewById(R.id.product_history_adapter_title_tv);
            holderView.productPrice = (TextView) convertView.findViewById(R.id.product_history_adapter_price_tv);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }

        final TravelProductHistory item = list.get(position);
        ImageOptions imageOptions = TravelLogic.getFailedImage(85, 60);
        x.image().bind(holderView.productImg, item.getCptp(), imageOptions);
        SetViewUtils.setView(holderView.productType, TravelLogic.idChangeToProductName(item.getCplx()));
        // Only route entries ("0700") go through the route name formatter; other types show their
        // name unchanged.
        SetViewUtils.setView(holderView.productName, "0700".equals(item.getCplx())? TravelLogic.formatRouteName(item.getCpmc()) : item.getCpmc());
        SetViewUtils.setView(holderView.productPrice, "¥"+ FormatUtils.formatPrice(item.getCpjg()));


        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The save below rewrites this entry with the current time as its stored time.
                item.setCcsj(VeDate.getStringDate());
                VeDbUtils.saveOrUpdateTravelProduct(item);
                // Browse events are sent only for the four types that productTypeToCode maps to a
                // non-empty code, so an empty code never reaches storeBrowseHistory from here.
                if ("0300".equals(item.getCplx()) || "0700".equals(item.getCplx()) || "0800".equals(item.getCplx())  || "0900".equals(item.getCplx()) ) {
                    CommonlyLogic.storeBrowseHistory(TravelProductHistoryAdapter.this.productTypeToCode(item.getCplx()), item.getCpid(), item.getCpmc(), item.getCpjg(), null);
                }
                jumpToNextActivity(item);
            }
        });
        return convertView;
    }


    /**
     * Only the route type starts a screen, passing the route number through TravelCache as
     * TravelProductAdapter does; every other listed type, and any unlisted one, starts nothing.
     * The final cast requires the context to be a TravelBrowseHistoryActivity, which is finished
     * after any tap. A null getCplx() throws NullPointerException at the switch.
     */
    private void jumpToNextActivity(TravelProductHistory item) {
        Intent intent = new Intent();
        switch (item.getCplx()) {
            case "0700"://路线
                TravelCache.getInstance().routeNumber = item.getCpid();
                intent.setClass(context, TravelAttractionsDetailsActivity.class);
                context.startActivity(intent);
                break;
            case "0100"://国际签证
                break;
            case "0200"://保险
                break;
            case "0300"://国内酒店
                break;
            case "0400"://国际酒店
                break;
            case "0500"://门票
                break;
            case "0600"://汽车票
                break;
            case "0800"://国内机票
                break;
            case "0900":
                break;
            case "1000"://用车服务
                break;
        }
        ((TravelBrowseHistoryActivity)context).finish();
    }

    /**
     * Maps a product type to its browse history code: "0700" gives "3", "0300" gives "2", "0800"
     * gives "4" and "0900" gives "5". Anything else gives an empty string, and, as in the switch
     * above, a null type throws NullPointerException.
     */
    private String productTypeToCode(String cplx){
        String code = "";
        switch (cplx) {
            case "0700"://路线
                code = "3";
                break;
            case "0100"://国际签证
                break;
            case "0200"://保险
                break;
            case "0300"://国内酒店
                code = "2";
                break;
            case "0400"://国际酒店
                break;
            case "0500"://门票
                break;
            case "0600"://汽车票
                break;
            case "0800"://国内机票
                code = "4";
                break;
            case "0900":
                code = "5";
                break;
            case "1000"://用车服务
                break;
        }
        return code;
    }

    private static class HolderView {
        ImageView productImg;
        TextView  productType,productName,productPrice;
    }
}
