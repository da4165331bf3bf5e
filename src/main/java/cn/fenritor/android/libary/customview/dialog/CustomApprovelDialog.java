/*
 * Shows nested lists of OrderApprovalInfo in an expandable list inside a dialog with a close area.
 * Both constructors build the whole view through init_widget, so setCloseIcon works right after
 * construction. showDialog sizes the window to fill the screen and then shows it. Touches on the
 * scroll layout go to onTouch, which dismisses on a tap but not after a drag.
 */
package cn.fenritor.android.libary.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PointF;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import cn.fenritor.android.approval.adapter.ApprovalCustomAdapter;
import cn.fenritor.android.approval.logic.TaveAndapprovalBaseDataLogic;
import cn.fenritor.android.commonly.entity.b2gentity.OrderApprovalInfo;
import cn.fenritor.android.visa.customview.ExpandableListViewForScrollView;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

public class CustomApprovelDialog extends Dialog implements android.view.View.OnTouchListener {

    Context context;
    ArrayList<ArrayList<OrderApprovalInfo>> infos;

    /**
     * Leaves infos null, so the adapter and getPosition are given null.
     */
    public CustomApprovelDialog(Context context) {
        super(context, R.style.CustomDialog);
        this.context = context;
        init_widget();
    }

    public CustomApprovelDialog(Context context, ArrayList<ArrayList<OrderApprovalInfo>> infos) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.infos = infos;
        init_widget();
    }

    private TextView promoto_close_tv;

    /**
     * Runs from both constructors, so promoto_close_tv is set before any public method can use it.
     */
    private void init_widget() {
        View rootView = getLayoutInflater().inflate(R.layout.travel_and_approvel_custom_dialog, null);
        promoto_close_tv = (TextView) rootView.findViewById(R.id.travel_and_approvel_custom_dialog_close_img);
        rootView.findViewById(R.id.promoto_close_layout).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (isShowing()) {
                    dismiss();
                }
            }
        });
        ExpandableListViewForScrollView listview = (ExpandableListViewForScrollView) rootView.findViewById(R.id.travel_and_approvel_custom_dialog_lv);
        // The adapter gets the same nested list plus a position that TaveAndapprovalBaseDataLogic
        // derives from it.
        ApprovalCustomAdapter customAdapter = new ApprovalCustomAdapter(context, infos, TaveAndapprovalBaseDataLogic.getPosition(infos));
        // Drops the row dividers and each group's default expand arrow.
        listview.setDivider(null);
        listview.setGroupIndicator(null);
        listview.setAdapter(customAdapter);
        rootView.setFocusable(true);
        rootView.setLongClickable(true);
        // Routes touches on the scroll layout to onTouch below, which turns a tap there into a
        // dismiss.
        rootView.findViewById(R.id.travel_and_approvel_scroll_layout).setOnTouchListener(this);
        setContentView(rootView);
        setCanceledOnTouchOutside(false);//点击外部不关闭dialog

    }

    public void setCloseIcon(int icon) {
        promoto_close_tv.setBackgroundResource(icon);
    }

    /**
     * Use this instead of plain show() to get the full-screen, bottom-anchored window and the
     * dialogWindowAnim animation.
     */
    public void showDialog() {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        getWindow().setAttributes(layoutParams);
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        show();
    }

    private PointF last = new PointF();//上一次触摸的位置
    /**
     * True while the current gesture still counts as a tap; a move past the threshold clears it,
     * and the next up event resets it.
     */
    boolean dis = true;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (isShowing()) {
            PointF curr = new PointF(event.getX(), event.getY());//现在触摸的位置
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    last.set(curr);
                    break;

                case MotionEvent.ACTION_MOVE:
                    // Example: down at (100, 200) and a move to (105, 208) give deltas 5 and 8, so
                    // dis stays true; a move to (100, 215) gives deltaY 15 and clears it.
                    float deltaX = curr.x - last.x;
                    float deltaY = curr.y - last.y;
                    // Either axis moving more than 10 pixels from the down point stops the
                    // release from dismissing; a horizontal or vertical drag keeps the dialog
                    // open.
                    if (Math.abs(deltaX) > 10f || Math.abs(deltaY) > 10f) {
                        dis = false;
                    }
                    break;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                    // A tap, or a drag under the threshold on both axes, dismisses the dialog;
                    // the flag is reset in both branches so the next gesture starts as
                    // dismissable.
                    if (dis) {
                        dis = true;
                        dismiss();
                        // Consuming the up event keeps the view from also handling it.
                        return true;
                    } else {
                        dis = true;
                    }
                    break;
            }
        }
        // Down and move events are not consumed, so the view's own touch handling still runs.
        return false;
    }
}
