/*
 * Custom title bar that inflates a layout with a back arrow, a title area with an optional
 * two-button switch, and a right-hand area with text and image buttons. Setters change its text,
 * images, colours and visibility. Many click handlers read one of four Dobutton fields (title,
 * right, store, back) at click time, so a callback can be registered before or after the setter
 * that wires the view; the title and back handlers hide the soft keyboard first. The Context must
 * be an Activity, because the status-bar view on KitKat and later, the default back action and
 * keyboard hiding all cast it. A drop-down PopupWindow is built once in the constructor and filled
 * by set_Pop_Menu.
 */
package cn.fenritor.android.libary.customview.topview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.AnimatorUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.StatusBarUtil;
import cn.fenritor.android.commonly.utils.skin.manager.SkinManager;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class TopView extends LinearLayout {
    /**
     * Set only by the two-argument constructor; cast to Activity wherever the bar finishes the
     * screen or hides the keyboard.
     */
    private Context context;
    /**
     * These initial values are replaced in the two-argument constructor by TypedArray.getString,
     * which yields null for an absent attribute; inintView then skips a null text or colour.
     */
    private String titleText = "";
    private String titleTextColor = "#FFFFFF";
    /**
     * Raw number from the titleTextSize attribute, default 20, later passed to
     * TextView.setTextSize, which reads it as scaled pixels.
     */
    private int titleTextSize;
    private TextView top_view_title, top_view_right;
    private TextView top_view_title_below;
    private TextView top_view_title_left_btn, top_view_title_right_btn;
    private LinearLayout topview_title_layout;
    private ImageView top_view_title_img;
    private LinearLayout top_view_title_check_layout;
    private ImageView top_view_right_img;
    private ImageView top_view_right_redit_img;
    private ImageView top_view_right_store_img;
    private ImageView topview_goback_img;// 返回箭头
    private LinearLayout topview_content_layout;
    private LinearLayout topview_right_layout;
    /**
     * Skin resources from SkinManager, used for the bar and right-area colours and for the
     * selected text colour of the title switch.
     */
    private Resources resource;
    /**
     * Callbacks looked up at click time for the store image, right area, back arrow and title;
     * while one is null its tap does nothing, except the back arrow, which then finishes the
     * Activity.
     */
    private Dobutton doStoreButton;
    private Dobutton dobuRighttton;
    private Dobutton goBack;
    private Dobutton doTitleButton;
    /**
     * Built once by initPopWindow; its content view is a vertical LinearLayout that set_Pop_Menu
     * appends rows to.
     */
    private PopupWindow popupWindow;

    /**
     * Only calls the superclass: nothing is inflated, and context and every child view field stay
     * null, so the other methods rely on the two-argument constructor.
     */
    public TopView(Context context) {
        super(context);
    }

    @SuppressLint("Recycle")
    public TopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        resource = SkinManager.getInstance().getResourceManager().getResources();
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.topview);
        titleText = ta.getString(R.styleable.topview_titleText);
        titleTextColor = ta.getString(R.styleable.topview_titleTextColor);
        titleTextSize = ta.getInt(R.styleable.topview_titleTextSize, 20);
        // inintView must run before the background call below because it assigns
        // topview_content_layout; initPopWindow relies on context, set above.
        inintView();
        initPopWindow();
        topview_content_layout.setBackgroundColor(resource.getColor(R.color.topview_bg));
    }

    /**
     * Inflates topview_layout into this view and caches each child, then wires the back arrow and
     * applies the title attributes read by the constructor.
     */
    private void inintView() {
        View rootView = LayoutInflater.from(context).inflate(
                R.layout.topview_layout, this);
        topview_content_layout = (LinearLayout) rootView.findViewById(R.id.topview_content_layout);
        // From KitKat on, the view built by StatusBarUtil.createTranslucentStatusBarView is
        // inserted as the first child of the content layout, ahead of its own rows; this cast
        // needs an Activity context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View staue = StatusBarUtil.createTranslucentStatusBarView((Activity) context, 0);
            topview_content_layout.addView(staue, 0);
        }
        topview_title_layout = (LinearLayout) rootView.findViewById(R.id.topview_title_layout);
        topview_goback_img = (ImageView) rootView
                .findViewById(R.id.topview_goback_img);
        top_view_title = (TextView) rootView.findViewById(R.id.top_view_title);
        top_view_title_img = (ImageView) rootView.findViewById(R.id.top_view_title_img);
        top_view_title_check_layout = (LinearLayout) rootView.findViewById(R.id.top_view_title_check_layout);
        top_view_title_left_btn = (TextView) rootView.findViewById(R.id.top_view_title_left_btn);
        top_view_title_right_btn = (TextView) rootView.findViewById(R.id.top_view_title_right_btn);
        top_view_title_below = (TextView) rootView.findViewById(R.id.top_view_title_below);
        topview_right_layout = (LinearLayout) rootView
                .findViewById(R.id.topview_right_layout);
        top_view_right = (TextView) rootView.findViewById(R.id.top_view_right);
        top_view_right_img = (ImageView) rootView
                .findViewById(R.id.top_view_right_img);
        top_view_right_store_img = (ImageView) rootView
                .findViewById(R.id.top_view_right_store_img);
        top_view_right_redit_img = (ImageView) rootView
                .findViewById(R.id.top_view_right_redit);
        // Back arrow: hides the keyboard, then runs the goBack callback when one is set, otherwise
        // finishes the hosting Activity.
        topview_goback_img.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (goBack != null) {
                    hintKbOne();
                    goBack.execute();
                } else {
                    hintKbOne();
                    ((Activity) context).finish();
                }
            }
        });
        if (titleText != null) {
            top_view_title.setText(titleText);
        }
        if (titleTextColor != null) {
            // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
            // IllegalArgumentException for anything else, so a malformed titleTextColor attribute
            // fails construction.
            top_view_title.setTextColor(Color.parseColor(titleTextColor));
        }
        // Float.valueOf boxes the int and it unboxes to the float setTextSize takes; for example
        // 20 becomes 20.0 scaled pixels.
        top_view_title.setTextSize(Float.valueOf(titleTextSize));
    }

    /**
     * Each call also replaces the title's click listener; the listener looks up doTitleButton when
     * tapped, so setDoTitleButton may come before or after this.
     */
    public void setTitle(String str) {
        top_view_title.setText(str);
        top_view_title.setGravity(Gravity.CENTER_VERTICAL);
        top_view_title.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (doTitleButton != null) {
                    hintKbOne();
                    doTitleButton.execute();
                }

            }
        });
    }

    /**
     * Hides the title through AnimatorUtils.animateForVisableOrGone rather than setVisibility;
     * setTitleTextVisible is the counterpart with true.
     */
    public void setTitleTextGone() {
        AnimatorUtils.animateForVisableOrGone(top_view_title, false, null);
    }

    public void setTitleTextVisible() {
        AnimatorUtils.animateForVisableOrGone(top_view_title, true, null);
    }

    /**
     * Setting below-title text always makes that line visible.
     */
    public void setTitleBelowText(String str) {
        top_view_title_below.setText(str);
        top_view_title_below.setVisibility(VISIBLE);
    }

    public void setTitleBelowTextGone() {
        // isShown is false when the line or any ancestor is hidden or the bar is detached, so in
        // those cases the line stays VISIBLE and appears once the bar shows.
        if (top_view_title_below.isShown()) {
            top_view_title_below.setVisibility(GONE);
        }
    }

    /**
     * Loads the drawable through ContextCompat with the constructor's context and leaves the
     * arrow's size as it is.
     */
    public void setTittleLeftImgBackground(int resId) {
        topview_goback_img.setImageDrawable(ContextCompat.getDrawable(context, resId));
    }

    /**
     * Width and height are in pixels; the cast requires the arrow's parent in topview_layout to be
     * a RelativeLayout, otherwise a ClassCastException is thrown.
     */
    public void setTittleLeftImgBackground(int resId, int width, int height) {
        topview_goback_img.setImageResource(resId);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) topview_goback_img.getLayoutParams();
        params.width = width;
        params.height = height;
        topview_goback_img.setLayoutParams(params);
    }

    /**
     * Both this and setLeftImgGone make the arrow INVISIBLE rather than GONE, so it keeps its
     * space in the layout.
     */
    public void setTiltleLeftImgGone() {
        SetViewUtils.setVisible(topview_goback_img, INVISIBLE);
    }

    public void setLeftImgShow() {
        SetViewUtils.setVisible(topview_goback_img, VISIBLE);
    }

    public void setLeftImgGone() {
        SetViewUtils.setVisible(topview_goback_img, INVISIBLE);
    }

    /**
     * Exposes the container whose background the colour setters change and which holds the
     * status-bar view.
     */
    public LinearLayout getTopview_content_layout() {
        return topview_content_layout;
    }

    /**
     * Same parsing rule as the attribute colour: an invalid string throws
     * IllegalArgumentException.
     */
    public void setTitlecolor(String str) {
        top_view_title.setTextColor(Color.parseColor(str));
    }

    public void setTitleTextSize(float size) {
        top_view_title.setTextSize(size);
    }

    public void setTitleBackcolor(String str) {
        topview_content_layout.setBackgroundColor(Color.parseColor(str));
    }

    public void setTitleBackcolor(int color) {
        topview_content_layout.setBackgroundColor(color);
    }

    public void setRigthTextSize(float size) {
        top_view_right.setTextSize(size);
    }

    /**
     * Forces the right text to 14 scaled pixels on every call, so setRigthTextSize only lasts if
     * called after this. Also shows the right area, paints it with the skin's right-background
     * colour and routes taps on the whole area to dobuRighttton.
     */
    public void setRighttext(String str) {
        top_view_right.setTextSize(14);
        top_view_right.setText(str);
        topview_right_layout.setVisibility(VISIBLE);
        topview_right_layout.setBackgroundColor(resource.getColor(R.color.topview_right_bg_color));
        topview_right_layout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (dobuRighttton != null) {
                    dobuRighttton.execute();
                }

            }
        });
    }

    public void setRighttextNoticeShow(boolean isrightnoticeshow) {
        SetViewUtils.setVisible(top_view_right_redit_img, isrightnoticeshow);
    }

    /**
     * setBackgroundResource resolves the colour from the view's own resources, whereas the
     * constructor took topview_bg from the skin resources.
     */
    public void setBackgroundTransparent(boolean isTransparent) {
        if (isTransparent) {
            topview_content_layout.setBackgroundResource(R.color.transparent);
        } else {
            topview_content_layout.setBackgroundResource(R.color.topview_bg);
        }
    }

    public void setTitleImageVisible(boolean isImageVisible) {
        SetViewUtils.setVisible(top_view_title_img, isImageVisible);
    }

    /**
     * Same as setRighttext except that the current text size is kept.
     */
    public void setRightButtontext(String str) {
        top_view_right.setText(str);
        topview_right_layout.setVisibility(VISIBLE);
        topview_right_layout.setBackgroundColor(resource.getColor(R.color.topview_right_bg_color));
        topview_right_layout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (dobuRighttton != null) {
                    dobuRighttton.execute();
                }

            }
        });
    }

    /**
     * Shows the image inside the right area and makes the whole area the tap target; unlike the
     * text setters it leaves the area's background unchanged.
     */
    public void setRightButtonBg(int resource) {

        top_view_right_img.setImageResource(resource);
        SetViewUtils.setVisible(top_view_right_img, true);
        topview_right_layout.setVisibility(VISIBLE);
        topview_right_layout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (dobuRighttton != null) {
                    dobuRighttton.execute();
                }
            }
        });
    }

    /**
     * 设置topview的右侧按钮是否显示
     */
    public void setRightVisible(boolean isShow) {
        // Uses INVISIBLE rather than GONE so the area keeps its width, and switches focusable and
        // clickable in step so a hidden area stops taking focus and clicks; a later setter that
        // sets a click listener makes it clickable again.
        SetViewUtils.setVisible(topview_right_layout, isShow ? VISIBLE : INVISIBLE);
        topview_right_layout.setFocusable(isShow);
        topview_right_layout.setClickable(isShow);
    }

    /**
     * Like the single-argument version but resizes the image to width by height pixels; the cast
     * assumes the image's parent is a LinearLayout.
     */
    public void setRightButtonBg(int resource, int width, int height) {
        top_view_right_img.setImageResource(resource);
        SetViewUtils.setVisible(top_view_right_img, true);
        topview_right_layout.setVisibility(VISIBLE);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) top_view_right_img.getLayoutParams();
        params.width = width;
        params.height = height;
        top_view_right_img.setLayoutParams(params);
        topview_right_layout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (dobuRighttton != null) {
                    dobuRighttton.execute();
                }

            }
        });
    }

    /**
     * The store image gets its own listener, which calls doStoreButton; the right area is made
     * visible so the image can show, but no area-wide listener is added here.
     */
    public void setRightStoreButtonBg(int resource) {
        top_view_right_store_img.setImageResource(resource);
        topview_right_layout.setVisibility(VISIBLE);

        SetViewUtils.setVisible(top_view_right_store_img, true);
        top_view_right_store_img.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (doStoreButton != null) {
                    doStoreButton.execute();
                }
            }
        });
    }

    /**
     * Unlike setRightButtonBg, the listener goes on the image itself, so only taps on the image
     * reach dobuRighttton; a listener set earlier on the whole area by another setter stays in
     * place.
     */
    public void setRightButton(int resource) {
        top_view_right_img.setImageResource(resource);
        SetViewUtils.setVisible(top_view_right_img, true);
        topview_right_layout.setVisibility(VISIBLE);
        top_view_right_img.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (dobuRighttton != null) {
                    dobuRighttton.execute();
                }

            }
        });

    }

    /**
     * Parameterless callback held in the four callback fields and run from click handlers on the
     * UI thread.
     */
    public interface Dobutton {
        void execute();
    }

    public void setDoTitleButton(Dobutton doTitleButton) {
        this.doTitleButton = doTitleButton;
    }

    public void setDobutton(Dobutton dobutton) {
        this.dobuRighttton = dobutton;
    }

    public void setStoreButton(Dobutton dobutton) {
        this.doStoreButton = dobutton;
    }

    public void setGoBackbutton(Dobutton dobutton) {
        this.goBack = dobutton;
    }

    /**
     * 显示标题选择样式
     */
    public void showTitleCheckLayout() {
        // Installs listeners with null callbacks so the two buttons already switch their selected
        // look when tapped; set the real listeners after this call, or these replace them. The
        // plain title goes GONE so only the switch shows.
        top_view_title_check_layout.setVisibility(VISIBLE);
        setTitleLeftBtnListener(null);
        setTitleRightBtnListener(null);
        top_view_title.setVisibility(GONE);
    }

    public void setTitleLeftBtnText(String val) {
        top_view_title_left_btn.setText(val);
    }

    public void setTitleRightBtnText(String val) {
        top_view_title_right_btn.setText(val);
    }

    /**
     * On tap the left button gets the checked left image and the skin colour topview_bg_color, the
     * right button gets the plain image and white text, then the listener runs if one was given.
     */
    public void setTitleLeftBtnListener(final TitleCheckBtnClickListener listener) {
        top_view_title_left_btn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                top_view_title_left_btn.setBackgroundResource(R.mipmap.left_btn_check);
                top_view_title_right_btn.setBackgroundResource(R.mipmap.right_btn);
                top_view_title_left_btn.setTextColor(resource.getColor(R.color.topview_bg_color));
                top_view_title_right_btn.setTextColor(Color.parseColor("#FFFFFF"));
                if (listener != null) {
                    listener.onClick();
                }
            }
        });
    }

    /**
     * Mirror of the left listener: gives the right button the selected look before calling the
     * listener.
     */
    public void setTitleRightBtnListener(final TitleCheckBtnClickListener listener) {
        top_view_title_right_btn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                top_view_title_left_btn.setBackgroundResource(R.mipmap.left_btn);
                top_view_title_right_btn.setBackgroundResource(R.mipmap.right_btn_check);
                top_view_title_left_btn.setTextColor(Color.parseColor("#FFFFFF"));
                top_view_title_right_btn.setTextColor(resource.getColor(R.color.topview_bg_color));
                if (listener != null) {
                    listener.onClick();
                }
            }
        });
    }

    /**
     * Sets the initial selection without firing listeners: 0 selects the left button and any other
     * value selects the right. The selected text here is black, unlike the skin colour the click
     * handlers apply.
     */
    public void setTitleLeftAndRightDefaultButton(int flag) {
        if (flag == 0) {
            top_view_title_left_btn.setBackgroundResource(R.mipmap.left_btn_check);
            top_view_title_right_btn.setBackgroundResource(R.mipmap.right_btn);
            top_view_title_left_btn.setTextColor(Color.parseColor("#000000"));
            top_view_title_right_btn.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            top_view_title_left_btn.setBackgroundResource(R.mipmap.left_btn);
            top_view_title_right_btn.setBackgroundResource(R.mipmap.right_btn_check);
            top_view_title_left_btn.setTextColor(Color.parseColor("#FFFFFF"));
            top_view_title_right_btn.setTextColor(Color.parseColor("#000000"));
        }
    }

    public interface TitleCheckBtnClickListener {
        void onClick();
    }

    /**
     * Sets the store image's background, not its image source, to the settings icon and leaves its
     * visibility alone; taps go to listener, replacing any doStoreButton wiring from
     * setRightStoreButtonBg.
     */
    public void setRightBtnListener1(final TitleCheckBtnClickListener listener) {
        top_view_right_store_img.setBackgroundResource(R.mipmap.center_setting);
        top_view_right_store_img.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick();
                }
            }
        });
    }

    /**
     * Same pattern for the right image with the message icon; this listener replaces any
     * dobuRighttton wiring from setRightButton.
     */
    public void setRightBtnListener2(final TitleCheckBtnClickListener listener) {
        top_view_right_img.setBackgroundResource(R.mipmap.center_message);
        top_view_right_img.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick();
                }
            }
        });
    }

    /**
     * Takes the background resource from the caller and, unlike the one-argument form, also makes
     * the image visible.
     */
    public void setRightBtnListener2(@DrawableRes int res_id, final TitleCheckBtnClickListener listener) {
        top_view_right_img.setBackgroundResource(res_id);
        SetViewUtils.setVisible(top_view_right_img, true);
        top_view_right_img.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick();
                }
            }
        });
    }

    /**
     * Width comes from the backarr_width dimension and height wraps the rows; the popup gets a
     * transparent ColorDrawable background, so only the rows draw.
     */
    private void initPopWindow() {
        LinearLayout popView = new LinearLayout(context);
        LinearLayout.LayoutParams parmas = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popView.setOrientation(LinearLayout.VERTICAL);
        popView.setLayoutParams(parmas);
        popupWindow = new PopupWindow(popView, (int) getResources().getDimension(R.dimen.backarr_width), ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    /**
     * 设置下拉菜单选项
     */
    public PopupWindow set_Pop_Menu(List<TopViewItem> itemList, final PopWindowMenu cellback) {
        // A null or empty list adds nothing. Rows are appended to the existing content, so a
        // second call adds a second set of rows after the first.
        if (itemList != null && itemList.size() > 0) {
            for (final TopViewItem item : itemList) {
                View view = LayoutInflater.from(context).inflate(R.layout.top_popwindow_item, null);
                ImageView top_pop_item_icon = (ImageView) view.findViewById(R.id.top_pop_item_icon);
                TextView top_pop_item_value = (TextView) view.findViewById(R.id.top_pop_item_value);
                // A blank value leaves the row layout's own text, and an icon resource of 0 leaves
                // the icon unset.
                if (StringUtils.isNotBlank(item.getItemValue())) {
                    top_pop_item_value.setText(item.getItemValue());
                }
                if (item.getItemIconRes() != 0) {
                    top_pop_item_icon.setBackgroundResource(item.getItemIconRes());
                }
                view.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        // cellback must be non-null whenever the list has items, because it is
                        // called unguarded on each tap.
                        cellback.execute(item);
                    }
                });
                ((LinearLayout) popupWindow.getContentView()).addView(view);
            }
        }
        return popupWindow;
    }

    /**
     * 打开下拉显示菜单
     */
    public PopupWindow showPopMenu(View parent, int x, int y) {
        // Anchors the popup below parent, shifted x pixels sideways. Focus and outside touch are
        // set after showing, and update() applies them to the window already on screen, so a tap
        // outside closes it.
        popupWindow.showAsDropDown(parent, x, 0);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
        return popupWindow;
    }

    /**
     * 下拉菜单接口
     */
    public interface PopWindowMenu {
        void execute(TopViewItem item);
    }

    /**
     * A null view is ignored; otherwise it replaces everything in the title area, and a tap
     * anywhere in that area hides the keyboard and runs doTitleButton.
     */
    public void addTitleView(View titleView) {
        if (titleView != null) {
            topview_title_layout.removeAllViews();
            topview_title_layout.addView(titleView);
            topview_title_layout.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (doTitleButton != null) {
                        hintKbOne();
                        doTitleButton.execute();
                    }

                }
            });
        }
    }

    /**
     * Acts only when the Activity has a focused view, whose window token hideSoftInputFromWindow
     * needs; HIDE_NOT_ALWAYS leaves a keyboard that was shown with SHOW_FORCED.
     */
    private void hintKbOne() { // 隐藏软键盘
        if (((Activity) context).getCurrentFocus() != null) {
            InputMethodManager manager = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(((Activity) context).getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
