/*
 * Turns notice titles into single-line TextViews inside a ViewFlipper whose transitions slide
 * lines up. The constructor fixes the interval and the animations; refreshSwitchData rebuilds the
 * children, one per notice in list order, each holding its own index for the click listener.
 * Starting and stopping the flipping is left to ViewFlipper's own calls.
 */
package cn.fenritor.android.libary.customview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cn.fenritor.android.commonly.entity.NoticeInfo;

import java.util.ArrayList;

/**
 * One-line notice ticker: each notice title is a line, and while flipping the next line slides up
 * every few seconds. A tap reports the index of the notice shown.
 */
public class NoticeAutoSwitchViewFlipper extends ViewFlipper {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private OnItemClickListener onItemClickListener;

    public NoticeAutoSwitchViewFlipper(Context context) {
        this(context, null);
    }

    public NoticeAutoSwitchViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A new line is shown every 3000 ms once flipping runs.
        setFlipInterval(3000);
        // The incoming line starts one own height below and slides up into place over 500 ms,
        // while the outgoing line moves one height up.
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(500);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1f);
        out.setDuration(500);
        setInAnimation(in);
        setOutAnimation(out);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /** Replaces the lines with the titles of the notices, in order. */
    public void refreshSwitchData(ArrayList<NoticeInfo> notices) {
        // Old lines are removed even when notices is null, so a null list leaves the ticker empty.
        removeAllViews();
        if (notices == null) {
            return;
        }
        for (int i = 0; i < notices.size(); i++) {
            NoticeInfo notice = notices.get(i);
            TextView tv = new TextView(getContext());
            tv.setSingleLine(true);
            tv.setEllipsize(TextUtils.TruncateAt.END);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tv.setTextColor(Color.parseColor("#333333"));
            // A null notice or title still gets an empty line, so child positions stay equal to
            // list indices.
            tv.setText(notice != null && notice.getBt() != null ? notice.getBt() : "");
            // Copied to a final local so each listener reports its own index.
            final int position = i;
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position);
                    }
                }
            });
            addView(tv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }
}
