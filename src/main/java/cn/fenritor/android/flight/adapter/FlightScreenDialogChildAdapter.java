/*
 * Backs the second-level list of a filter dialog. Each row shows one ScreenChildBase with a
 * checked or unchecked icon, and for screen type "4" it also shows an airline logo. updateData
 * must be called first, since it supplies both the row list and the SCreenGroupItem that getView
 * and the click handler read. Tapping a row changes the choose flags through SCreenGroupItem,
 * treating the group's first child as a special entry, and then redraws the list.
 */
package cn.fenritor.android.flight.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.train.entity.b2bentity.SCreenGroupItem;
import cn.fenritor.android.train.entity.b2bentity.ScreenChildBase;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

/**
 * 综合 筛选 内二级适配器
 */
public class FlightScreenDialogChildAdapter extends BaseAdapter {

    private final Context context;
    private ArrayList<ScreenChildBase> childata;
    private SCreenGroupItem sCreenGroupItem;

    public FlightScreenDialogChildAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return childata == null ? 0 : childata.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on each call, so convertView is never reused and no view state
        // carries over between rows.
        convertView = View.inflate(context, R.layout.flight_item_childdialogscreen, null);
        String screenType = sCreenGroupItem.getScreenType();
        TextView tv = (TextView) convertView.findViewById(R.id.tvClidName_newdynamic);
        ImageView ivIsSelect = (ImageView) convertView.findViewById(R.id.imChecTrue);
        ImageView hkgsimg = (ImageView) convertView.findViewById(R.id.flightscreen_hkgsimg);
        final ScreenChildBase chile = childata.get(position);
        // Only groups whose screen type is the string "4" get a logo; for other groups the logo
        // view stays as inflated.
        if ("4".equals(screenType)) {
            setHkgsImage(hkgsimg, chile);
        }
        tv.setText(chile.getShowValue());
        boolean ischoose = chile.isChoose();
        if (ischoose) {
            ivIsSelect.setImageResource(R.mipmap.approval_checked);
        } else {
            ivIsSelect.setImageResource(R.mipmap.unselected_new);
        }
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Row 0 stands apart: tapping it marks the group's first child chosen and calls
                // cleanChoose. For any other row, unticking it falls back to row 0 when
                // isNotChooseAll is true. Ticking it unticks row 0, but if isChooseAll then holds,
                // row 0 is ticked again and cleanChoose is called.
                if (position == 0) {
                    sCreenGroupItem.getChildata().get(0).setChoose(true);
                    sCreenGroupItem.cleanChoose();
                } else {
                    if (chile.isChoose()) {
                        chile.setChoose(false);
                        if (sCreenGroupItem.isNotChooseAll()) {
                            sCreenGroupItem.getChildata().get(0).setChoose(true);
                            sCreenGroupItem.cleanChoose();
                        }
                    } else {
                        chile.setChoose(true);
                        sCreenGroupItem.getChildata().get(0).setChoose(false);
                        if (sCreenGroupItem.isChooseAll()) {
                            sCreenGroupItem.getChildata().get(0).setChoose(true);
                            sCreenGroupItem.cleanChoose();
                        }
                    }
                }
                // Redraws every visible row so the icons match the flags just changed.
                notifyDataSetChanged();
            }

        });
        return convertView;
    }

    public void updateData(ArrayList<ScreenChildBase> childata, SCreenGroupItem sCreenGroupItem) {
        this.childata = childata;
        this.sCreenGroupItem = sCreenGroupItem;
        this.notifyDataSetChanged();
    }


    /**
     * 设置航空公司LOGO图标
     */
    private void setHkgsImage(ImageView hkgsimg, final ScreenChildBase chile) {
        // Rows whose text is "不限" get no logo. For other rows the code is lowercased and passed on
        // with the context, which must be an Activity for the cast to succeed.
        if (!"不限".equals(chile.getShowValue())) {
            String code = chile.getCode();
            String xiaoxie = code.toLowerCase();
            SetViewUtils.set_img_icon_flight((Activity) context, hkgsimg, xiaoxie);
        }
    }

}
