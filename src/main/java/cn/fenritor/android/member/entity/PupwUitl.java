/*
 * Shows a full-width popup list anchored to the bottom of the screen, built from one shared
 * layout, in two variants. One variant writes the picked item's value into a TextView, and the
 * other hands the picked contact to a callback. Each method inflates the layout, binds an adapter
 * over the caller's list and shows the window. It then wires two ways to close it: tapping the
 * separate dismiss view, or picking a row. The caller's list is shared by the adapter and the
 * click handler, which reads it by position when a row is tapped.
 */
package cn.fenritor.android.member.entity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.b2gentity.ParaComp;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.member.adapter.AddChildAdapter;
import cn.fenritor.android.member.adapter.EnterPriseAdapter;
import cn.fenritor.android.train.prot.b2gprot.AddChildInterface;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

public class PupwUitl {

    @SuppressLint("InflateParams")
    public static void era(Context context, final List<ParaComp> list, final TextView tv) {
        // Inflating with a null parent is what the InflateParams suppression covers; the
        // PopupWindow, not a parent view, supplies the width and height.
        View view = LayoutInflater.from(context).inflate(R.layout.view_enter_prise_regist, null);
        ListView listView = (ListView) view.findViewById(R.id.lv_enter_prise_regist);
        View dissView = view.findViewById(R.id.view_enter_prise);
        final EnterPriseAdapter adapter = new EnterPriseAdapter(context, list);
        listView.setAdapter(adapter);
        // Width fills the screen while height wraps the list, so a short list gives a short popup.
        final PopupWindow mPopWin = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopWin.setClippingEnabled(true);
        // Focusable lets the popup take key input, such as back, ahead of the activity underneath.
        mPopWin.setFocusable(true);
        mPopWin.setOutsideTouchable(true);
        mPopWin.setContentView(view);
        // Placed at the bottom edge with no x or y offset.
        mPopWin.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        // The dismiss view is a separate area of the layout; tapping it closes the window without
        // choosing anything.
        dissView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWin.dismiss();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // The clicked position indexes the caller's list directly, so this relies on the
                // adapter showing that list in the same order and on the list not changing while
                // the popup is open.
                ParaComp paraComp = list.get(position);
                // The chosen entry's Csz2 value is shown in tv before the window closes.
                SetViewUtils.setView(tv, paraComp.getCsz2());
                mPopWin.dismiss();
            }
        });
    }

    @SuppressLint("InflateParams")
    public static void addChlid(Context context, final List<Contact> list, final AddChildInterface addChildInterface) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_enter_prise_regist, null);
        ListView listView = (ListView) view.findViewById(R.id.lv_enter_prise_regist);
        View dissView = view.findViewById(R.id.view_enter_prise);
        final AddChildAdapter adapter = new AddChildAdapter(context, list);
        listView.setAdapter(adapter);
        final PopupWindow mPopWin = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopWin.setClippingEnabled(true);
        mPopWin.setFocusable(true);
        mPopWin.setOutsideTouchable(true);
        mPopWin.setContentView(view);
        mPopWin.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        dissView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWin.dismiss();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                Contact paraComp = list.get(position);
                // The callback receives the chosen contact before the popup is dismissed, so it
                // runs while the window is still showing.
                addChildInterface.execute(paraComp);
                mPopWin.dismiss();
            }
        });
    }
}
