/*
 * Builds a reusable dialog around one inflated root layout. The constructors inflate it and cache
 * the title bar, message, icon, content frame, progress bar and bottom buttons, and the other
 * methods toggle and fill those views. Content goes into one frame, which the list builders or a
 * custom layout replace, while every bottom button and the close icon route through one shared
 * click listener that forwards to a stored callback or dismisses. Window width, gravity and height
 * caps are applied only by showDialog or showDialogBottom, so setType, setGravity and any content
 * must be set before those calls.
 */
package cn.fenritor.android.libary.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.util.Linkify;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.fenritor.android.airportservice.adapter.AirportServiceSearchServiceTypeAdapter;
import cn.fenritor.android.airportservice.entity.ServiceType;
import cn.fenritor.android.commonly.inter.DataCallBack;
import cn.fenritor.android.commonly.utils.ScreenUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * Every instance builds its whole view tree in the constructor, so any setter can be called before
 * the dialog is shown.
 */
public class CustomDialog extends Dialog {

    FrameLayout custom_dialog_root_close_layout;

    ImageView close_dialog;

    FrameLayout content;

    TextView message;

    ImageView icon;

    TextView title;

    /**
     * Two extra title-bar views that only setMoreItems makes visible and gives click handlers.
     */
    private TextView titlequxiao;
    private TextView titlequeding;
    /**
     * Shown together with the title bar by setTitle and setIcon, and hidden by setTitleGone and
     * setTitleBackgroundColor.
     */
    TextView tit_xian;

    RelativeLayout title_layout;

    TextView left;

    TextView right;

    TextView btn_line;

    ProgressBar progressBar;

    /**
     * Overlay created in viewInit and added to the content frame only while showProgress is in
     * effect; being clickable, it consumes taps that would otherwise reach the content below.
     */
    TextView content_background;

    /**
     * Separator between the two buttons; the button setters keep it visible only when both left
     * and right are visible.
     */
    TextView divider;

    LinearLayout btn_bg;

    View rootView = null;

    ScrollView root_scroll_layout;

    OnDialogChangeListener onDialogChangeListener;

    /**
     * Width modes read by showDialog and showDialogBottom: TYPE_WRAP gives the screen width minus
     * the ScreenUtils.dip2px value for 50, and TYPE_FULL gives the full screen width.
     */
    public static final int TYPE_WRAP = 0;  //包裹内容

    public static final int TYPE_FULL = 1;  //全屏

    /**
     * Any value other than the two constants leaves the window width as it is.
     */
    int type = TYPE_WRAP;

    /**
     * Read only by showDialog; showDialogBottom always uses bottom gravity instead.
     */
    int gravity = Gravity.CENTER;

    /**
     * Stores the context for later color lookups, text appearances and the service-type adapter,
     * then builds the views.
     */
    public CustomDialog(Context context) {
        super(context, R.style.CustomDialog);
        this.context = context;
        viewInit();
    }

    /**
     * Same as the other constructor, but with a theme resource chosen by the caller.
     */
    public CustomDialog(Context context, int them) {
        super(context, them);
        this.context = context;
        viewInit();
    }


    /**
     * Inflates the root layout with no parent and makes it the content view, then caches each
     * child view so that the setters need no further lookups.
     */
    private void viewInit() {
        rootView = getLayoutInflater().inflate(R.layout.custom_dialog_root_layout, null);
        setContentView(rootView);

        title_layout = (RelativeLayout) rootView.findViewById(R.id.custom_dialog_root_title_layout);
        title = (TextView) rootView.findViewById(R.id.custom_dialog_root_title);
        titlequxiao = (TextView) rootView.findViewById(R.id.custom_dialog_root_title_layout_quxiao);
        titlequeding = (TextView) rootView.findViewById(R.id.custom_dialog_root_title_layout_queding);
        tit_xian = (TextView) rootView.findViewById(R.id.custom_dialog_root_title_xian);

        custom_dialog_root_close_layout = (FrameLayout) rootView.findViewById(R.id.custom_dialog_root_close_layout);
        close_dialog = (ImageView) rootView.findViewById(R.id.custom_dialog_root_close_dialog);
        message = (TextView) rootView.findViewById(R.id.custom_dialog_root_message);
        icon = (ImageView) rootView.findViewById(R.id.custom_dialog_root_icon);

        left = (TextView) rootView.findViewById(R.id.custom_dialog_root_left);
        right = (TextView) rootView.findViewById(R.id.custom_dialog_root_right);
        btn_bg = (LinearLayout) rootView.findViewById(R.id.btn_bg);
        divider = (TextView) rootView.findViewById(R.id.divider);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);

        root_scroll_layout = (ScrollView) rootView.findViewById(R.id.custom_dialog_root_scroll_layout);
        content = (FrameLayout) rootView.findViewById(R.id.custom_dialog_root_content);

        btn_line = (TextView) rootView.findViewById(R.id.custom_dialog_root_btn_line);

        // The overlay is built here but is attached only by showProgress and detached by
        // closeProgerss.
        content_background = new TextView(getContext());
        content_background.setBackgroundColor(0x66ffffff);
        content_background.setClickable(true);
        content_background.setWidth(LayoutParams.FILL_PARENT);
        content_background.setHeight(LayoutParams.FILL_PARENT);
    }

    /**
     * Hides the title bar and its line; a later setTitle or setIcon call makes them visible again.
     */
    public void setTitleGone() {
        SetViewUtils.setVisible(title_layout, false);
        SetViewUtils.setVisible(tit_xian, false);
    }

    public void showCloseIcon() {
        custom_dialog_root_close_layout.setVisibility(View.VISIBLE);
        close_dialog.setOnClickListener(onClickListener);
    }

    /**
     * Reveals the title bar, the icon and the line only when they are GONE, so a view set to
     * INVISIBLE stays invisible; then it sets the image.
     */
    public void setIcon(int resId) {
        if (title_layout.getVisibility() == View.GONE) {
            SetViewUtils.setVisible(title_layout, true);
        }
        if (icon.getVisibility() == View.GONE) {
            SetViewUtils.setVisible(icon, true);
        }
        if (tit_xian.getVisibility() == View.GONE) {
            SetViewUtils.setVisible(tit_xian, true);
        }
        icon.setImageResource(resId);
    }

    /**
     * Uses the same visibility rules as setIcon: the title bar, title and line become visible only
     * if they are currently GONE.
     */
    public void setTitle(String s) {
        if (title_layout.getVisibility() == View.GONE) {
            SetViewUtils.setVisible(title_layout, true);
        }
        if (title.getVisibility() == View.GONE) {
            SetViewUtils.setVisible(title, true);
        }
        if (tit_xian.getVisibility() == View.GONE) {
            SetViewUtils.setVisible(tit_xian, true);
        }
        title.setText(s);
    }

    /**
     * Overrides the platform setTitle, so the text goes into this custom title view with the same
     * visibility handling instead of into the window's own title.
     */
    @Override
    public void setTitle(CharSequence s) {
        if (title_layout.getVisibility() == View.GONE) {
            SetViewUtils.setVisible(title_layout, true);
        }
        if (title.getVisibility() == View.GONE) {
            SetViewUtils.setVisible(title, true);
        }
        if (tit_xian.getVisibility() == View.GONE) {
            SetViewUtils.setVisible(tit_xian, true);
        }
        title.setText(s);
    }

    public void setTitleColor(int color) {
        title.setTextColor(color);
    }

    public void setTitleLines(int i) {
        title.setLines(i);
    }

    public void setTitleSize(float size) {
        title.setTextSize(size);
    }

    /**
     * id is a drawable or color resource id for the title bar background; the line under the title
     * is hidden as well.
     */
    public void setTitleBackgroundColor(int id) {
        title_layout.setBackgroundResource(id);
        SetViewUtils.setVisible(tit_xian, false);
    }

    /**
     * Returns this, so calls can be chained with the button setters.
     */
    public CustomDialog setMessage(String s) {
        message.setText(s);
        return this;
    }

    public CustomDialog setMessageAndColor(String s, int color) {
        message.setText(s);
        // color is a color resource id, resolved through the stored context.
        message.setTextColor(ContextCompat.getColor(context, color));
        return this;
    }

    /**
     * Colors the first occurrence of key1 and of key2 in str with the same color, action, which is
     * used directly as a color int and not as a resource id. A blank str leaves the message
     * unchanged, and a blank or absent key is skipped. Example: str "Pay 30 now" and key1 "30"
     * give start 4 and end 6, so characters 4 and 5 are colored.
     */
    public void formatShow(String str, String key1, String key2, int action) {
        if (StringUtils.isNotBlank(str)) {
            SpannableString spannableString = new SpannableString(str);
            if (StringUtils.isNotBlank(key1)) {
                int start1 = str.indexOf(key1);
                if (start1 != -1) {
                    int end1 = start1 + key1.length();
                    ForegroundColorSpan foregroundColorSpan =
                            new ForegroundColorSpan(action);
                    // EXCLUSIVE_EXCLUSIVE stops the span from growing over text inserted at either
                    // edge.
                    spannableString.setSpan(foregroundColorSpan, start1, end1,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            if (StringUtils.isNotBlank(key2)) {
                int start2 = str.indexOf(key2);
                if (start2 != -1) {
                    int end2 = start2 + key2.length();
                    ForegroundColorSpan foregroundColorSpan =
                            new ForegroundColorSpan(action);
                    spannableString.setSpan(foregroundColorSpan, start2, end2,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            message.setText(spannableString);
        }
    }

    /**
     * When b is true, the message gets new wrap-content LinearLayout params centered horizontally;
     * when b is false, its layout is left as it was.
     */
    public CustomDialog setMessage(String s, boolean b) {
        if (b) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER_HORIZONTAL;
            message.setLayoutParams(params);
        }
        return setMessage(s);
    }

    public CustomDialog setMessage(SpannableString s) {
        message.setText(s);
        return this;
    }

    /**
     * Any i other than -1 turns on phone-number auto-linking. The mask is set before the text
     * because linkifying happens when the text is assigned. With -1 the existing mask stays.
     */
    public CustomDialog setMessage(String s, int i) {
        if (-1 != i) {
            message.setAutoLinkMask(Linkify.PHONE_NUMBERS);
        }
        return setMessage(s);
    }

    /**
     * Exposes the message view so callers can style it directly.
     */
    public TextView getMessage() {
        return message;
    }

    /**
     * Replaces whatever the content frame holds with a single-choice list that checks the row at
     * index.
     */
    public void setSingleItems(String[] strs, int index,
                               OnItemClickListener onItemClickListener) {
        content.removeAllViews();
        content.addView(returnListView(strs, index, onItemClickListener));
    }

    public void setSingleItems(String[] strs, int index, boolean isYLJ,
                               OnItemClickListener onItemClickListener) {
        content.removeAllViews();
        content.addView(returnListView(strs, index, isYLJ, onItemClickListener));
    }

    /**
     * Builds a multi-select list. The two extra title-bar views become visible: one only
     * dismisses, and the other passes the current comma-separated selection to callBack and then
     * dismisses. The list is built with a null item listener because returnMoreListView installs
     * its own handler to keep track of the selection.
     */
    public void setMoreItems(String[] strs, String selectIndex, boolean isYLJ,
                             final DataCallBack callBack) {
        titlequxiao.setVisibility(View.VISIBLE);
        titlequeding.setVisibility(View.VISIBLE);
        titlequxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

            }
        });
        titlequeding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // index is read when the tap happens, so it includes every toggle made since the
                // list was built.
                callBack.execute(index);
                dismiss();
            }
        });
        content.removeAllViews();
        content.addView(returnMoreListView(strs, selectIndex, isYLJ, null));
    }

    /**
     * Seeds the index field that setMoreItems reads. Building another list replaces that
     * selection.
     */
    public ListView returnMoreListView(String[] strs, String selectIndex,
                                       boolean isYLJ, OnItemClickListener onItemClickListener) {
        // String concatenation turns a null selectIndex into the text "null", which matches no
        // row.
        this.index = selectIndex + "";
        ListViewForScrollView listView = new ListViewForScrollView(getContext());
        // A transparent selector and a transparent cache color hint remove the pressed highlight
        // and the background fill during scrolling. The zero divider height removes the list's own
        // dividers; with isYLJ, the row layout's line view is used instead.
        listView.setSelector(new ColorDrawable(0x00000000));
        if (isYLJ) {
            listView.setBackgroundResource(R.drawable.custom_dialog_bottom_bg);
        }
        listView.setDividerHeight(0);
        listView.setCacheColorHint(0x00000000);

        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                getContext(), R.layout.dialog_list_item, strs) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses convertView when one is offered; new rows are inflated with no parent.
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(R.layout.dialog_list_item, null);
                }

                // This tests for a whole comma-separated entry in the selection string.
                if (hasEntry(index, String.valueOf(position))) {
                    convertView.findViewById(R.id.dialog_list_item_check_img)
                            .setVisibility(View.VISIBLE);
                } else {
                    convertView.findViewById(R.id.dialog_list_item_check_img)
                            .setVisibility(View.GONE);
                }

                // With isYLJ, every row except the last shows its line, so three items show lines
                // on positions 0 and 1.
                if (isYLJ) {
                    SetViewUtils.setVisible(
                            convertView.findViewById(R.id.dialog_list_item_lins),
                            position < strs.length - 1 ? true : false);
                }
                ((TextView) convertView.findViewById(R.id.dialog_list_item_title))
                        .setText(getItem(position));

                return convertView;
            }

        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Position 0 acts as an exclusive choice: tapping it replaces the whole selection
                // with "0". Any other tap first drops the "0" entry, then adds or removes
                // that position as a comma-separated entry, e.g. "2" plus a tap on 5 gives "2,5".
                if (position == 0) {
                    index = "0";
                } else {
                    index = removeEntry(index, "0");
                    String temp = String.valueOf(position);
                    // Once "0" has been removed, an empty string means nothing was selected, so
                    // the tapped position becomes the only entry; for example, "0" followed by a
                    // tap on 3 gives "3".
                    if (TextUtils.isEmpty(index)) {
                        index = temp;
                    } else if (hasEntry(index, temp)) {
                        index = removeEntry(index, temp);
                    } else {
                        index = index + "," + temp;
                    }
                }

                // Redraws the visible rows so that the check marks follow the new index.
                adapter.notifyDataSetChanged();
            }
        });

        return listView;
    }

    /**
     * The multi-select state as comma-separated positions, for example "1,3"; "0" on its own marks
     * the exclusive first item.
     */
    private String index;

    /**
     * Padding both strings with commas makes the match cover a whole entry only: ",12," does not
     * contain ",1,", so entry 1 is not found in "12".
     */
    private static boolean hasEntry(String list, String entry) {
        return ("," + list + ",").contains("," + entry + ",");
    }

    /**
     * Pads the list with commas, replaces ",entry," with a single comma, then strips the padding.
     * Example: list "2,5" with entry "2" turns ",2,5," into ",5,", and substring(1, 2) gives "5".
     * Removing the only entry "5" leaves ",", and Math.max keeps the end at 1, so the result is
     * empty.
     */
    private static String removeEntry(String list, String entry) {
        String s = ("," + list + ",").replace("," + entry + ",", ",");
        return s.substring(1, Math.max(1, s.length() - 1));
    }

    /**
     * 赋值选项
     *
     * @param onItemClickListener
     */
    public void setSingleItems(ArrayList<ServiceType> list, boolean isHaveSelect, int iSelect, boolean isYLJ, OnItemClickListener onItemClickListener) {
        // Replaces the content frame's children with a list of service types.
        content.removeAllViews();
        content.addView(returnListView(list, isHaveSelect, iSelect, isYLJ, onItemClickListener));
    }

    /**
     * 赋值选项
     *
     * @param strs
     * @param iSelect
     * @param isYLJ
     * @param onItemClickListener
     */
    public void setSingleItems(String[] strs, boolean isHaveSelect, int iSelect, boolean isYLJ, OnItemClickListener onItemClickListener) {
        // String variant of the list above; the check mark is drawn only when isHaveSelect is
        // true.
        content.removeAllViews();
        content.addView(returnListView(strs, isHaveSelect, iSelect, isYLJ, onItemClickListener));
    }

    /**
     * Same as the four-argument form with isYLJ false, so no rounded background and no row lines.
     */
    public ListView returnListView(String[] strs, int index,
                                   OnItemClickListener onItemClickListener) {
        return returnListView(strs, index, false, onItemClickListener);
    }

    /**
     * Single-choice list that marks the row whose position equals index; the given listener, if
     * any, handles taps.
     */
    public ListView returnListView(String[] strs, int index, boolean isYLJ,
                                   OnItemClickListener onItemClickListener) {
        ListViewForScrollView listView = new ListViewForScrollView(getContext());
        listView.setSelector(new ColorDrawable(0x00000000));
        if (isYLJ) {
            listView.setBackgroundResource(R.drawable.custom_dialog_bottom_bg);
        }
        listView.setDividerHeight(0);
        listView.setCacheColorHint(0x00000000);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                getContext(), R.layout.dialog_list_item, strs) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(R.layout.dialog_list_item, null);
                }

                // Each row's check mark is set explicitly to visible or gone, because a recycled
                // row keeps whatever state it was left in.
                if (position == index) {
                    convertView.findViewById(R.id.dialog_list_item_check_img)
                            .setVisibility(View.VISIBLE);
                } else {
                    convertView.findViewById(R.id.dialog_list_item_check_img)
                            .setVisibility(View.GONE);
                }

                if (isYLJ) {
                    SetViewUtils.setVisible(
                            convertView.findViewById(R.id.dialog_list_item_lins),
                            position < strs.length - 1 ? true : false);
                }
                TextView tv = (TextView) convertView.findViewById(R.id.dialog_list_item_title);
                // Rows whose text contains the marker text are drawn in the gray color and all
                // others in the normal text color; both branches set a color because rows are
                // recycled.
                if (getItem(position).contains("(该城市无机场)")) {
                    tv.setTextColor(ContextCompat.getColor(context, R.color.order_state_gray));
                } else {
                    tv.setTextColor(ContextCompat.getColor(context, R.color.text_pale_black));
                }
                ((TextView) convertView.findViewById(R.id.dialog_list_item_title))
                        .setText(getItem(position));

                return convertView;
            }

        };
        listView.setAdapter(adapter);
        // With a null listener, the rows get no click handling.
        if (onItemClickListener != null) {
            listView.setOnItemClickListener(onItemClickListener);
        }

        return listView;
    }

    public ListView returnListView(String[] strs, boolean isHaveSelect, int iSelect, boolean isYLJ, OnItemClickListener onItemClickListener) {
        ListViewForScrollView listView = new ListViewForScrollView(getContext());
        listView.setSelector(new ColorDrawable(0x00000000));
        if (isYLJ) {
            listView.setBackgroundResource(R.drawable.custom_dialog_bottom_bg);
        }
        listView.setDividerHeight(0);
        listView.setCacheColorHint(0x00000000);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                getContext(), R.layout.dialog_list_item, strs) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(R.layout.dialog_list_item, null);
                }
                // When isHaveSelect is false, the check mark visibility is not touched, so it
                // stays as the row layout or a recycled row left it.
                if (isHaveSelect) {
                    if (position == iSelect) {
                        convertView.findViewById(R.id.dialog_list_item_check_img).setVisibility(View.VISIBLE);
                    } else {
                        convertView.findViewById(R.id.dialog_list_item_check_img).setVisibility(View.GONE);
                    }
                }
                if (isYLJ) {
                    SetViewUtils.setVisible(
                            convertView.findViewById(R.id.dialog_list_item_lins),
                            position < strs.length - 1 ? true : false);
                }
                ((TextView) convertView.findViewById(R.id.dialog_list_item_title)).setText(getItem(position));
                return convertView;
            }
        };
        listView.setAdapter(adapter);
        if (onItemClickListener != null) {
            listView.setOnItemClickListener(onItemClickListener);
        }
        return listView;
    }

    public ListView returnListView(ArrayList<ServiceType> list, boolean isHaveSelect, int iSelect, boolean isYLJ, OnItemClickListener onItemClickListener) {
        ListViewForScrollView listView = new ListViewForScrollView(getContext());
        listView.setSelector(new ColorDrawable(0x00000000));
        if (isYLJ) {
            listView.setBackgroundResource(R.drawable.custom_dialog_bottom_bg);
        }
        listView.setDividerHeight(0);
        // The service-type adapter builds the rows from the stored context and the given list.
        AirportServiceSearchServiceTypeAdapter adapter = new AirportServiceSearchServiceTypeAdapter(context, list);
        listView.setAdapter(adapter);
        if (onItemClickListener != null) {
            listView.setOnItemClickListener(onItemClickListener);
        }
        return listView;
    }

    /**
     * Set by both constructors; used for color lookups, text appearances and the service-type
     * adapter.
     */
    public Context context;

    /**
     * 左边按钮绑定事件
     *
     * @param s
     * @param onClickListener
     * @return
     */
    public CustomDialog setLeftButton(String s, View.OnClickListener onClickListener) {
        // The given listener is stored, while the view gets the shared onClickListener, which
        // forwards taps to it. A blank s keeps the label from the layout. The divider appears only
        // if the right button is already visible, so after calling both button setters, in either
        // order, the divider is shown.
        this.leftListener = onClickListener;
        if (StringUtils.isNotBlank(s)) {
            left.setText(s);
        }
        left.setOnClickListener(this.onClickListener);
        btn_bg.setVisibility(View.VISIBLE);
        left.setVisibility(View.VISIBLE);
        btn_line.setVisibility(View.VISIBLE);
        if (right.getVisibility() == View.GONE) {
            divider.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public CustomDialog setLeftButton(View.OnClickListener onClickListener) {
        // Passes null text; StringUtils.isNotBlank treats null as blank, so the layout's label is
        // kept.
        return setLeftButton(null, onClickListener);
    }

    /**
     * Makes the left button the only button. No listener is stored here, so a tap dismisses
     * through the shared handler, unless an earlier setLeftButton call stored one.
     */
    public CustomDialog setCancleButton(String s) {
        left.setText(s);
        left.setOnClickListener(this.onClickListener);
        btn_bg.setVisibility(View.VISIBLE);
        left.setVisibility(View.VISIBLE);
        btn_line.setVisibility(View.VISIBLE);
        right.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);
        return this;
    }

    /**
     * Mirrors setLeftButton: it stores the listener, routes taps through the shared handler, and
     * shows the divider only if the left button is already visible.
     */
    public CustomDialog setRightButton(String s, View.OnClickListener onClickListener) {
        this.rightListener = onClickListener;
        if (StringUtils.isNotBlank(s)) {
            right.setText(s);
        }
        right.setOnClickListener(this.onClickListener);
        right.setVisibility(View.VISIBLE);
        btn_bg.setVisibility(View.VISIBLE);
        btn_line.setVisibility(View.VISIBLE);
        if (left.getVisibility() == View.GONE) {
            divider.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public CustomDialog setRightButton(View.OnClickListener onClickListener) {
        return setRightButton(null, onClickListener);
    }

    /**
     * While the bar is visible, isProgressVal returns true and the shared handler ignores the left
     * and right callbacks.
     */
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
        content.addView(content_background);
    }

    /**
     * INVISIBLE rather than GONE keeps the space the bar occupies in the layout.
     */
    public void closeProgerss() {
        progressBar.setVisibility(View.INVISIBLE);
        content.removeView(content_background);
    }

    public boolean isProgressVal() {
        return progressBar.getVisibility() == View.VISIBLE ? true : false;
    }

    View.OnClickListener leftListener;

    View.OnClickListener rightListener;

    /**
     * Dispatches by view id. Left and right forward to their stored listener, but only when no
     * progress is showing, and dismiss when no listener was stored. The close icon always
     * dismisses.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.custom_dialog_root_left:
                    if (null != leftListener) {
                        // While progress is shown, a tap on a button with a stored listener does
                        // nothing at all; it neither forwards nor dismisses.
                        if (!isProgressVal()) {
                            leftListener.onClick(v);
                        }
                    } else {
                        dismiss();
                    }
                    break;
                case R.id.custom_dialog_root_right:
                    if (null != rightListener) {
                        if (!isProgressVal()) {
                            rightListener.onClick(v);
                        }
                    } else {
                        dismiss();
                    }
                    break;

                case R.id.custom_dialog_root_close_dialog:
                    dismiss();
                    break;
            }
        }
    };

    public TextView getLeft() {
        return left;
    }

    public TextView getRight() {
        return right;
    }

    /**
     * Clears the content frame, inflates the layout with no parent, and returns its root so
     * callers can look up its children.
     */
    public View setCustomView(int id) {
        content.removeAllViews();
        View view = getLayoutInflater().inflate(id, null);
        content.addView(view);
        return view;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setTitleGravity(int gravity) {
        title.setGravity(gravity);
    }

    /**
     * Unlike the resource-id variant, this adds the view beside any existing children and hides
     * the message area.
     */
    public void setCustomView(View view) {
        SetViewUtils.setVisible(rootView.findViewById(R.id.custom_dialog_root_message_layout), false);
        content.addView(view);
    }

    public void setRootViewBg(int resid) {
        rootView.setBackgroundResource(resid);
    }

    /**
     * Sets the window width from type and the gravity, caps the scroll area through cutHeight,
     * then shows. Example: with a screen width of 1080 and a dip2px result of 150, TYPE_WRAP gives
     * 930.
     */
    public void showDialog() {
        int width = ScreenUtils.getScreenWidth(getContext());
        LayoutParams l = getWindow().getAttributes();
        if (type == TYPE_WRAP) {
            l.width = width - ScreenUtils.dip2px(getContext(), 50);
        } else if (type == TYPE_FULL) {
            l.width = width;
        }
        l.gravity = gravity;
        cutHeight();
        getWindow().setAttributes(l);
        // The attributes are applied before super.show, so the window opens already at the new
        // size.
        super.show();
    }

    public void showDialogBottom() {
        showDialogBottom(0);
    }

    /**
     * Always anchors to the bottom with its own window animation style, ignoring the gravity
     * field. The content frame is measured without constraints; if its natural height reaches the
     * dip2px value for 300, the window height is fixed at that value. y is the window's offset
     * from the bottom edge.
     */
    public void showDialogBottom(int y) {
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);

        int width = ScreenUtils.getScreenWidth(context);
        LayoutParams l = getWindow().getAttributes();
        if (type == TYPE_WRAP) {
            l.width = width - ScreenUtils.dip2px(getContext(), 50);
        } else if (type == TYPE_FULL) {
            l.width = width;
        }
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        content.measure(w, h);
        if (content.getMeasuredHeight() >= ScreenUtils.dip2px(getContext(), 300)) {
            l.height = ScreenUtils.dip2px(getContext(), 300);
        }
        l.y = y;
        getWindow().setAttributes(l);
        show();
    }

    /**
     * Measures the scroll area with unspecified specs to get its full natural height. When that
     * reaches three quarters of the screen height, the height in its layout params is set to that
     * cap; for example, a 1920 screen gives 1440. The multiplication comes before the division, so
     * no fraction is lost early.
     */
    private void cutHeight() {
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        root_scroll_layout.measure(w, h);
        if (root_scroll_layout.getMeasuredHeight() >= ScreenUtils.getScreenHeight(getContext()) * 3 / 4) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) root_scroll_layout.getLayoutParams();
            lp.height = ScreenUtils.getScreenHeight(getContext()) * 3 / 4;
        }
    }

    /**
     * Takes the screen width as the base; for example, a width of 1080 and x of 3 give 360. An x
     * of 0 throws ArithmeticException.
     */
    public void setDialogHeight(int x) {
        int height = ScreenUtils.getScreenWidth(getContext());
        LayoutParams l = getWindow().getAttributes();
        l.height = height / x;
    }

    /**
     * Multiplies before dividing, so 1080 with x 2 and y 3 gives 2160 / 3 = 720; a y of 0 throws
     * ArithmeticException.
     */
    public void setDialogHeight(int x, int y) {
        int height = ScreenUtils.getScreenWidth(getContext());
        LayoutParams l = getWindow().getAttributes();
        l.height = height * x / y;
    }

    /**
     * Notifies the listener after the platform dismiss on every call, including the calls made by
     * the button and close handlers.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (onDialogChangeListener != null) {
            onDialogChangeListener.onDismiss();
        }
    }

    public void setOnDialogChangeListener(
            OnDialogChangeListener onDialogChangeListener) {
        this.onDialogChangeListener = onDialogChangeListener;
    }

    /**
     * Both arguments are drawable or color resource ids, not color values.
     */
    public void setButnBgColor(int leftcolor, int rightcolor) {
        left.setBackgroundResource(leftcolor);
        right.setBackgroundResource(rightcolor);
    }

    public void setButnTextColor(int leftcolor, int rightcolor) {
        // Both arguments are color resource ids, resolved through the stored context.
        left.setTextColor(ContextCompat.getColor(context, leftcolor));
        right.setTextColor(ContextCompat.getColor(context, rightcolor));
    }

    /**
     * Also applies a text appearance style to each button, given as resource ids; this form of
     * setTextAppearance takes the context.
     */
    public void setButnBgColor(int leftcolor, int rightcolor, int leftStyId, int rightStyId) {
        left.setBackgroundResource(leftcolor);
        right.setBackgroundResource(rightcolor);
        left.setTextAppearance(context, leftStyId);
        right.setTextAppearance(context, rightStyId);
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * Callback that dismiss fires after the dialog closes; it is package-private, so only code in
     * this package can implement it.
     */
    interface OnDialogChangeListener {
        void onDismiss();
    }
}
