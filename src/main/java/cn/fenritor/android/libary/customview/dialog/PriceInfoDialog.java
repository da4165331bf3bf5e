/*
 * Shows a list of PriceInfo entries in a full-screen dialog anchored to the bottom of the screen,
 * with an optional formatted total. The list is an expandable list whose groups are forced open
 * and cannot be collapsed. This is reapplied on every show, because each show loads new data and
 * so can change the group count. Each public showDialog variant loads the adapter first and then
 * goes through the private showDialog, which sizes the window and shows it. Touches on the scroll
 * view and the list are watched so that a tap closes the dialog while a drag keeps it open.
 */
package cn.fenritor.android.libary.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PointF;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.adapter.PriceInfoAdatper;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.ScrollViewForListView;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

public class PriceInfoDialog extends Dialog implements View.OnTouchListener {


    private Context context;
    private TextView title, total_price, total_price_tv;
    private PriceInfoAdatper adatper;
    ScrollViewForListView listView;
    /**
     * Starts true and turns false once the finger moves past the drag threshold. It is set back to
     * true on every release, so each gesture is judged on its own.
     */
    boolean dis = true;
    private LinearLayout price_layout;

    public PriceInfoDialog(Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
        init_widget();
    }

    private void init_widget() {
        RelativeLayout view = (RelativeLayout) getLayoutInflater().inflate(R.layout.price_info_dialog, null);

        title = view.findViewById(R.id.price_info_title);
        price_layout = view.findViewById(R.id.price_info_total_price_layout);
        total_price = view.findViewById(R.id.price_info_total_price);
        total_price_tv = view.findViewById(R.id.price_info_total_price_tv);
        listView = view.findViewById(R.id.price_info_listview);
        RelativeLayout close_layout = view.findViewById(R.id.price_info_close_layout);

        listView.setGroupIndicator(null);
        adatper = new PriceInfoAdatper(context);
        listView.setAdapter(adatper);
        // Only the groups present at call time get expanded, so this runs again from showDialog
        // after data is loaded.
        lockExpendList();
        setContentView(view);
        setCanceledOnTouchOutside(true);

        close_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    dismiss();
                }
            }
        });

        // Both the scroll view and the list report to onTouch, so a tap anywhere on the content
        // closes the dialog.
        view.findViewById(R.id.price_info_scrollview).setOnTouchListener(this);
        listView.setOnTouchListener(this);
    }

    public void setTitle(String title) {
        SetViewUtils.setView(this.title, title);
    }

    public void setTotalTitle(String title) {
        SetViewUtils.setView(this.total_price_tv, title);
    }

    /**
     * Sets the title and data but leaves the total row as it was; only the three-argument overload
     * computes a total.
     */
    public void showDialog(String title, ArrayList<PriceInfo> datas) {
        setTitle(title);
        adatper.refreshAdapter(datas);
        showDialog();
    }

    private void lockExpendList() {
        int groupCount = listView.getExpandableListAdapter().getGroupCount();
        for (int i = 0; i < groupCount; i++) {
            listView.expandGroup(i);
        }
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes the click, so tapping a group header never collapses it.
                return true;
            }
        });
    }

    /**
     * Sums getTotoalPrice over the non-null entries with Arith.add. A zero total with showall
     * false hides the total row. Otherwise a negative total is shown as zero unless
     * isshowtotalpricexiaoyuzero is true. For example, 12.5 and -20 give -7.5, which with the flag
     * false is shown as ¥ plus formatPrice(0). With datas null, the row keeps its previous
     * visibility and text.
     */
    public void showDialog(ArrayList<PriceInfo> datas, boolean showall, boolean isshowtotalpricexiaoyuzero) {
        if (adatper != null) {
            adatper.refreshAdapter(datas, showall);
            if (datas != null) {
                double totalPrice = 0;
                for (PriceInfo priceInfo : datas) {
                    if (priceInfo != null) {
                        totalPrice = Arith.add(totalPrice, priceInfo.getTotoalPrice());
                    }
                }
                if (0 == totalPrice && !showall) {
                    SetViewUtils.setVisible(price_layout, false);
                } else {
                    if (!isshowtotalpricexiaoyuzero && totalPrice < 0) {
                        totalPrice = 0;
                    }
                    SetViewUtils.setVisible(price_layout, true);
                    SetViewUtils.setView(total_price, "¥" + FormatUtils.formatPrice(totalPrice));
                }
            }
        }

        showDialog();
    }

    public void showDialog(ArrayList<PriceInfo> datas) {
        // Defaults to showing every entry and allowing a negative total.
        showDialog(datas, true, true);
    }


    /**
     * The window attributes are reset on each show so the window fills the screen with its content
     * at the bottom.
     */
    private void showDialog() {
        lockExpendList();
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        getWindow().setAttributes(attributes);
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        show();
    }

    /**
     * Position of the last ACTION_DOWN. Moves are measured from here, not from the previous move
     * event, so a slow drag still passes 10 px.
     */
    private PointF last = new PointF();

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (isShowing()) {
            PointF curr = new PointF(event.getX(), event.getY());
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    last.set(curr);
                    break;
                // Lifting a secondary finger counts as a release, so a multi-touch tap without a
                // drag also closes the dialog.
                case MotionEvent.ACTION_POINTER_UP:
                    if (dis) {
                        dismiss();
                        dis = true;
                        return true;
                    }
                    dis = true;
                    break;
                case MotionEvent.ACTION_UP:
                    if (dis) {
                        dismiss();
                        dis = true;
                        return true;
                    }
                    dis = true;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float deltaX = curr.x - last.x;
                    float deltaY = curr.y - last.y;
                    // A move of more than 10 px on either axis counts as a drag and keeps the
                    // dialog open on release.
                    if (Math.abs(deltaX) > 10 || Math.abs(deltaY) > 10) {
                        dis = false;
                    }

                    break;
            }
        }
        // Returns false when nothing is dismissed, so the scroll view and the list still scroll
        // normally after a drag.
        return false;
    }
}
