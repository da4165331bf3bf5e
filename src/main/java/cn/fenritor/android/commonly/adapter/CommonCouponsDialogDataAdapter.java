/*
 * Fills a dialog list of coupons, one row per MemberCentTicketListinfo, showing the amount, the
 * name and the expiry date. The amount text is shrunk until it fits a 52dp width. When
 * isShowButton is set, each row shows a button that reads the coupon's sycp code and opens the
 * matching search activity with "isShowCouponsDialog" set to false. After a navigation, the button
 * notifies the optional listener, and every tap ends by dismissing the dialog that was passed in.
 */
package cn.fenritor.android.commonly.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import cn.fenritor.android.airportservice.activity.AirportServiceSearchActivity;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.ScreenUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.activity.FlightTicketSearchActivity;
import cn.fenritor.android.hotel.activity.HotelSearchAcitivity;
import cn.fenritor.android.index.entity.MemberCentTicketListinfo;
import cn.fenritor.android.libary.customview.dialog.PromotDialog;
import cn.fenritor.android.rentcar.activity.RentCarSpecialCarSearchActivity;
import cn.fenritor.android.ticket.activity.TicketQueryActivity;
import cn.fenritor.android.train.activity.TrainQueryActivity;
import cn.fenritor.android.travel.activity.TravelH5QuerySearchActivity;
import cn.fenritor.android.visa.activity.VisaMainActivity;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class CommonCouponsDialogDataAdapter extends BaseAdapter {
    /**
     * Dialog that hosts this list. It is dismissed after any button tap, including taps on coupons
     * with a blank sycp.
     */
    PromotDialog                               dialog;
    private Context                            context;
    private ArrayList<MemberCentTicketListinfo> list;
    /**
     * Controls only the button's visibility. The click listener is attached to every row either
     * way.
     */
    boolean                                    isShowButton;
    CommonlyLogic.OnDialogButtonClickListener buttonClickListener;
    
    public CommonCouponsDialogDataAdapter(Context context,
                                          ArrayList<MemberCentTicketListinfo> list,
                                          PromotDialog dialog,
                                          boolean isShowButton,
                                          CommonlyLogic.OnDialogButtonClickListener buttonClickListener) {
        super();
        this.context = context;
        this.list = list;
        this.dialog = dialog;
        this.isShowButton = isShowButton;
        this.buttonClickListener = buttonClickListener;
    }
    
    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }
    
    /**
     * Returns null and 0 for items and ids, so callers must read coupons from their own list
     * rather than through the adapter.
     */
    @Override
    public Object getItem(int item) {
        return null;
    }
    
    @Override
    public long getItemId(int id) {
        return 0;
    }
    
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HolderView holder = null;
        // Classic holder pattern: the four views are looked up once per inflated row and stored in
        // the view tag for reuse.
        if (convertView == null) {
            holder = new HolderView();
            convertView = LayoutInflater.from(context).inflate(R.layout.coupons_dialog_data_adapter, null);
            holder.price_tv = (TextView) convertView.findViewById(R.id.coupons_dialog_data_list_price_tv);
            holder.name_tv = (TextView) convertView.findViewById(R.id.coupons_dialog_data_list_name_tv);
            holder.date_tv = (TextView) convertView.findViewById(R.id.coupons_dialog_data_list_date_tv);
            holder.button = (Button) convertView.findViewById(R.id.coupons_dialog_data_list_button);
            convertView.setTag(holder);
        } else {
            holder = (HolderView) convertView.getTag();
        }
        // 数据源
        final MemberCentTicketListinfo item = list.get(position);
        // 显示数据
        SetViewUtils.setView(holder.price_tv, item.getJe());
        // The amount is fitted to 52dp converted to pixels. At a density of 2.0 that is 104px, so
        // an amount wider than 104px at the current size gets smaller text.
        reSizeTextView(holder.price_tv, item.getJe(), ScreenUtils.dip2px(context, 52));
        SetViewUtils.setView(holder.name_tv, item.getMc());
        // The expiry text is yxq followed by the suffix 到期; a null yxq yields "null到期".
        SetViewUtils.setView(holder.date_tv, item.getYxq() + "到期");
        if (isShowButton) {
            SetViewUtils.setVisible(holder.button, true);
        } else {
            SetViewUtils.setVisible(holder.button, false);
        }
        // The listener captures the final item for this position and is rebound on every getView,
        // so a recycled row never acts on a stale coupon.
        holder.button.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // Codes not listed below open nothing, but they still reach the listener callback
                // and the dialog dismissal.
                if (StringUtils.isNotBlank(item.getSycp())) {
                    if ("0100".equals(item.getSycp()) || "0200".equals(item.getSycp())) {// 机票
                        Intent intent = new Intent(context, FlightTicketSearchActivity.class);
                        intent.putExtra("isShowCouponsDialog", false);
                        context.startActivity(intent);
                    } else if ("0600".equals(item.getSycp())) {// 火车票
                        Intent intent = new Intent(context, TrainQueryActivity.class);
                        intent.putExtra("isShowCouponsDialog", false);
                        context.startActivity(intent);
                    } else if ("0300".equals(item.getSycp())) {// 酒店
                        Intent intent = new Intent(context, HotelSearchAcitivity.class);
                        intent.putExtra("isShowCouponsDialog", false);
                        context.startActivity(intent);
                    } else if ("0700".equals(item.getSycp())) {// 旅游
                        Intent intent = new Intent(context, TravelH5QuerySearchActivity.class);
                        intent.putExtra("isShowCouponsDialog", false);
                        context.startActivity(intent);
                    } else if ("0800".equals(item.getSycp())) {
                        Intent intent = new Intent(context, TicketQueryActivity.class);
                        intent.putExtra("isShowCouponsDialog", false);
                        context.startActivity(intent);
                    } else if ("0900".equals(item.getSycp())) {// 签证
                        Intent intent = new Intent(context, VisaMainActivity.class);
                        intent.putExtra("isShowCouponsDialog", false);
                        context.startActivity(intent);
                    } else if ("1000".equals(item.getSycp())) {// 租车
                        Intent intent = new Intent(context, RentCarSpecialCarSearchActivity.class);
                        intent.putExtra("isShowCouponsDialog", false);
                        context.startActivity(intent);
                    } else if ("0500".equals(item.getSycp())) {// 机场服务
                        Intent intent = new Intent(context, AirportServiceSearchActivity.class);
                        intent.putExtra("isShowCouponsDialog", false);
                        context.startActivity(intent);
                    }
                    // The listener is told only when sycp is non-blank, whether or not any branch
                    // started an activity.
                    if (buttonClickListener != null) {
                        buttonClickListener.onNowUseClick();
                    }
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        return convertView;
    }
    
    /**
     * Shrinks the font one dp at a time from 30dp until measureText fits viewWidth. If the text
     * already fits at the current paint size, the size is left unchanged. If nothing fits above 0,
     * the size stays at the last value tried, which is 1dp.
     */
    private void reSizeTextView(TextView textView, String text, float viewWidth) {
        Paint paint = textView.getPaint();
        float textWidth = paint.measureText(text);
        //字体大小从最大的30dp开始
        int textSize = 30;
        
        //如果文字的显示宽度比当前TextView的宽度要大，则将字体字号一个单位一个单位的变小
        if (textWidth > viewWidth) {
            // Each step applies the size before measuring, because measureText reads the paint's
            // current size; measuring first would test the previous size.
            while (textSize > 0) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
                textWidth = textView.getPaint().measureText(text);
                if (textWidth <= viewWidth)
                    break;
                textSize--;
            }
        }
        // Requests a redraw so that the new size is painted even if the view size did not change.
        textView.invalidate();
    }
    
    private static class HolderView {
        private TextView date_tv;
        // 名字
        private TextView name_tv;
        private TextView price_tv;
        private Button   button;
    }
    
}
