/*
 * Builds a panel of text buttons from a list of ButtonConfig entries and reports taps through
 * OnItemsClickListener. After setButtonConfigs, init or notifyChangeData rebuilds the views: one
 * entry gives a single full-width button, and more entries are laid out in rows of up to three.
 * returnChildView numbers the views with the shared Index counter. That number, written to both
 * the config and the view id, is the list position the click handler reads back. setButtonConfig
 * instead shows one button built from a title alone, and while that single config is set, clicks
 * report it instead of a list entry.
 */
package cn.fenritor.android.libary.customview.button;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.ScreenUtils;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

public class GroupButton extends LinearLayout {

    private List<ButtonConfig> buttons;
    /**
     * Single-button config. When it is non-null, returnChildView and the click handler use it
     * instead of the list.
     */
    private ButtonConfig button = null;

    /**
     * Running position in buttons while rows are built. init resets it so that ids start at 0.
     */
    private int Index = 0;

    public GroupButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.RIGHT);
    }

    public void init() {
        removeAllViews();
        // The constructor sets horizontal, but the list layout switches to vertical so that rows
        // stack.
        setOrientation(VERTICAL);
        Index = 0;
        if (buttons != null && buttons.size() > 0) {
            // Exactly one entry takes the single full-width path, and the row loop is skipped.
            if (buttons.size() <= 1) {
                ButtonConfig buttonconfig = buttons.get(0);
                setButtonOne(buttonconfig.getTitle());
            } else {
                // A row is added at every multiple of three, and the last index adds the
                // remainder. For 7 entries, i=3 adds a row of 3 and i=6 adds another 3. Because 6
                // is also the last index, it then calls addChildLayout(7), which adds the final 1.
                for (int i = 0; i < buttons.size(); i++) {
                    if (i != 0 && i % 3 == 0) {
                        addChildLayout(i);
                    }
                    if (buttons.size() - 1 == i) {
                        int index = buttons.size();
                        addChildLayout(index);
                    }
                }
            }
        }
    }

    /**
     * Also sets button to a new config that holds only the title. A click on this view therefore
     * reports that fresh config rather than the list entry, while the look comes from
     * buttons.get(0).
     */
    private void setButtonOne(String title) {
        button = new ButtonConfig(title);
        removeAllViews();
        addView(returnoneView(0));
    }

    private View returnoneView(int i) {
        ButtonConfig buttonconfig = buttons.get(i);
        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(
                -1, ScreenUtils.dip2px(getContext(), 38));
        ll.leftMargin = ScreenUtils.dip2px(getContext(), 10);
        ll.rightMargin = ScreenUtils.dip2px(getContext(), 10);
        ll.topMargin = ScreenUtils.dip2px(getContext(), 6);
        ll.bottomMargin = ScreenUtils.dip2px(getContext(), 6);
        TextView v = new TextView(getContext());
        v.setText(buttonconfig.getTitle());
        v.setClickable(true);
        v.setGravity(Gravity.CENTER);
        v.setTextSize(14);
        v.setBackgroundResource(buttonconfig.getBackrecouscode());
        ColorStateList c = getResources().getColorStateList(buttons.get(i).getTextColor());
        v.setTextColor(c);
        // The id is the list entry's stored viewId, which the single-button path itself never
        // assigns.
        v.setId(buttons.get(i).getViewId());
        v.setOnClickListener(onClickListener);
        v.setLayoutParams(ll);

        return v;
    }

    /**
     * 设置按钮
     *
     * @param buttons
     */
    public void setButtonConfigs(List<ButtonConfig> buttons) {
        this.buttons = buttons;
        // Cleared so that the next init uses the list. The views are not rebuilt until init or
        // notifyChangeData runs.
        button = null;
    }

    /**
     * 设置单个按钮
     *
     * @param title
     */
    public void setButtonConfig(String title) {
        // Builds its view at once, in horizontal mode. returnChildView sees button set, resets
        // Index and gives the view id 0.
        this.button = new ButtonConfig(title);
        removeAllViews();
        setOrientation(HORIZONTAL);
        addView(returnChildView(0));
    }

    /**
     * 按钮是否存在
     *
     * @param title
     */
    public boolean isExitButton(String title) {
        boolean flag = false;
        // Compares each stored title with equals and stops at the first match.
        for (int i = 0; i < buttons.size(); i++) {
            if (buttons.get(i).getTitle().equals(title)) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    public void clearSingleButton() {
        removeAllViews();
    }

    /**
     * 删除按钮
     *
     * @param title
     */
    public void removeButton(String title) {
        // Removes only the first matching entry. The views stay unchanged until notifyChangeData.
        for (int i = 0; i < buttons.size(); i++) {
            if (buttons.get(i).getTitle().equals(title)) {
                buttons.remove(i);
                break;
            }
        }
    }

    public void notifyChangeData() {
        init();
    }

    public void addChildLayout(int index) {
        LinearLayout layout = new LinearLayout(getContext());
        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(ll);
        layout.setGravity(Gravity.CENTER);
        // num is the button count for this row: a full 3 when index is a multiple of three,
        // otherwise the remainder. index 7 gives a = 2 and num = 7 - 6 = 1, and index 6 gives 3.
        int a = index / 3;
        int num = 3;
        if (index % 3 == 0) {
            num = 3;
        } else {
            num = index - a * 3;
        }
        // The loop counter is only the position within the row. Which entry is drawn comes from
        // Index.
        for (int i = 0; i < num; i++) {
            layout.addView(returnChildView(i));
        }

        addView(layout);

    }

    public View returnChildView(int i) {
        ButtonConfig b;
        // In single mode Index is reset to 0 on every call, so the single view always gets id 0.
        if (button != null) {
            b = button;
            Index = 0;
        } else {
            b = buttons.get(Index);
        }
        // The id equals the entry's list position, which the click handler uses to look the entry
        // up.
        b.setViewId(Index);
        Index++;


        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(
                -2, ScreenUtils.dip2px(getContext(), 38));
        // Width -2 with weight 1 lets the buttons in a row share its spare width evenly.
        ll.weight = 1;
        // The right margin is left off only when the row position equals the last list index. With
        // 2 entries the second button gets none. With 7 entries i never reaches 6, so every button
        // gets one.
        if (buttons != null && i != buttons.size() - 1) {
            ll.rightMargin = ScreenUtils.dip2px(getContext(), 10);
        }
        ll.topMargin = ScreenUtils.dip2px(getContext(), 6);
        ll.bottomMargin = ScreenUtils.dip2px(getContext(), 6);
        TextView v = new TextView(getContext());
        v.setText(b.getTitle());
        v.setClickable(true);
        v.setGravity(Gravity.CENTER);
        v.setTextSize(14);
        v.setBackgroundResource(b.getBackrecouscode());
        ColorStateList c = getResources().getColorStateList(b.getTextColor());
        v.setTextColor(c);
        v.setId(b.getViewId());
        v.setOnClickListener(onClickListener);
        v.setLayoutParams(ll);

        return v;
    }

    OnClickListener onClickListener = new OnClickListener() {

        @Override
        public void onClick(final View v) {

            // Without a listener nothing happens, and the view is not disabled.
            if (itemsClickListener != null) {
                // The tapped view is disabled and re-enabled after 1000 ms, which drops repeat
                // taps in that window. The listener itself is called right away.
                v.setClickable(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        v.setClickable(true);
                    }
                }, 1000);
                // In single mode the single config is passed. Otherwise the view id is read as a
                // list index, so it matches as long as the list is unchanged since the last
                // rebuild.
                itemsClickListener.onClick(v, button != null ? button : buttons.get(v.getId()));
            }
        }
    };
    private OnItemsClickListener itemsClickListener;

    public void setOnItemsClickListener(OnItemsClickListener itemClickListener) {
        this.itemsClickListener = itemClickListener;
    }

    public interface OnItemsClickListener {
        public void onClick(View v, GroupButton.ButtonConfig config);
    }

    public static class ButtonConfig {
        /**
         * Defaults are a button background drawable and a color-selector resource, which is read
         * with getColorStateList for the text.
         */
        int backrecouscode = R.drawable.button;
        int textColor = R.drawable.button_text_select;
        String title;
        int viewId;

        public ButtonConfig() {
        }

        public ButtonConfig(String title) {
            this.title = title;
        }

        public int getBackrecouscode() {
            return backrecouscode;
        }

        public void setBackrecouscode(int backrecouscode) {
            this.backrecouscode = backrecouscode;
        }

        public String getTitle() {
            return title;
        }

        public ButtonConfig setTitle(String title) {
            this.title = title;
            return this;
        }

        public int getViewId() {
            return viewId;
        }

        public void setViewId(int viewId) {
            this.viewId = viewId;
        }

        public int getTextColor() {
            return textColor;
        }

        public void setTextColor(int textColor) {
            this.textColor = textColor;
        }
    }
}
