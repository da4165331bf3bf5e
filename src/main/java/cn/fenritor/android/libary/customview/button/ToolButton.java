/*
 * Builds a horizontal row of equally weighted tabs inside itself, styles the selected one, and
 * paints an indicator, dividers and an optional red dot in onDraw. Callers add tabs through the
 * add* methods, which build a TextView or ImageView and hand it to addTab or addImgTab. Those give
 * each child an id equal to its index and attach the shared click listener. A click selects the
 * tab through setCurrentItem, which recolors the text tabs and invalidates, then forwards to the
 * listener given to setOnClickListener. Colors come from the skin manager's Resources, and many
 * add* overloads also change shared styling fields that later tabs and drawing pick up.
 */
package cn.fenritor.android.libary.customview.button;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.ScreenUtils;
import cn.fenritor.android.commonly.utils.skin.manager.SkinManager;
import cn.fenritor.vip.ui.gzby.R;

import java.util.Locale;

/**
 * The layout itself is the tab container: parentView refers to this, so a tab's child index, its
 * id and its position all coincide.
 */
public class ToolButton extends LinearLayout {

    /**
     * Shared by every tab added: full size with weight 1, so the tabs split the width evenly; init
     * adds fixed pixel margins when isHasMargins is set.
     */
    private LinearLayout.LayoutParams defaultTabLayoutParams;

    /**
     * Number of tabs added so far; it is also the index and id the next tab receives, and
     * removeAllViews resets it to zero.
     */
    private int tabCount;

    private int indicatorColor;
    private int tabTextColor;
    private int tabTextSelectColor;
    private int tabTextBgColor;
    private int tabTextBgSelectColor;
    /**
     * Index of the selected child, set by setCurrentItem and read by onDraw to place the
     * indicator.
     */
    private int currentPosition = 0;
    /**
     * Fraction from 0 to 1 of the way from the current tab to the next; onDraw interpolates the
     * indicator only while it is above zero.
     */
    private float currentPositionOffset = 0f;

    private Paint rectPaint;
    private Paint dividerPaint;

    /**
     * Pixel defaults; init and the add* methods overwrite indicatorHeight and dividerPadding with
     * dp-converted values.
     */
    private int indicatorHeight = 5;
    private int underlineHeight = 2;
    private int dividerPadding = 12;
    private int tabTextSize = 15;

    private int underlineColor = 0xFFDDDDDD;
    private int dividerColor = 0x1A000000;
    private int tabBackgroundResId = R.drawable.background_tab;
    private Locale locale;

    private Typeface tabTypeface = null;
    private int tabTypefaceStyle = Typeface.NORMAL;
    private boolean isShowIndicator = true;

    private int model = 1;  //用来判断是否为 图片选中状态 ,1：下划线，2：图片
    private int resId;      //选中状态图片

    /**
     * Backgrounds for selected and unselected tabs, used only once isDrawableStyle has been
     * switched on by the six-argument addTextTab.
     */
    int chooseDrawableRes;
    int noChooseDrawableRes;
    /**
     * Listener supplied through setOnClickListener, called after the internal listener has
     * selected the clicked tab.
     */
    private android.view.View.OnClickListener onClickListener2;
    boolean isDrawableStyle = false;
    boolean isShowRightLine = false;
    boolean isHasMargins = false;
    private boolean isTextWarpContent;
    private int offest;
    /**
     * Index of the tab that gets the red dot; -1 matches no loop index in onDraw, so no dot
     * appears until setScreenDrawable is called.
     */
    private int screenPosition = -1;
    private boolean isShowScreenFlag;

    /**
     * Order matters here: the resource and parentView field initializers have already run before
     * this body, so init_color_style can read skin colors. isHasMargins must also be read before
     * init builds the shared layout params.
     */
    public ToolButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ToolButton);
        isHasMargins = typedArray.getBoolean(R.styleable.ToolButton_isHasMargins, false);
        typedArray.recycle();
        init_color_style(resource);
        init();
    }

    public void setTabTextSize(int size) {
        tabTextSize = size;
    }

    public boolean isTextWarpContent() {
        return isTextWarpContent;
    }

    public void setTextWarpContent(boolean textWarpContent) {
        isTextWarpContent = textWarpContent;
    }

    public void setOffest(int offest) {
        this.offest = offest;
    }

    /**
     * Resources of the current skin, fetched when the view is created; init_color_style copies
     * colors from it into int fields, so those stay as they were at construction.
     */
    Resources resource = SkinManager.getInstance().getResourceManager().getResources();

    /**
     * The selected text and the indicator share one skin color, and both background colors start
     * out transparent.
     */
    private void init_color_style(Resources resource) {
        indicatorColor = resource.getColor(R.color.topview_bg_color);
        tabTextColor = resource.getColor(R.color.toolbuttom_text_color);
        tabTextSelectColor = resource.getColor(R.color.topview_bg_color);
        tabTextBgColor = resource.getColor(R.color.transparent);
        tabTextBgSelectColor = resource.getColor(R.color.transparent);
    }

    public void init() {
        // LinearLayout skips onDraw by default; clearing this flag makes onDraw run for the
        // indicator and dividers.
        setWillNotDraw(false);
        rectPaint = new Paint();
        rectPaint.setAntiAlias(true);
        rectPaint.setStyle(Paint.Style.FILL);
        dividerPaint = new Paint();
        dividerPaint.setAntiAlias(true);
        dividerPaint.setStrokeWidth(dividerWidth);

        if (locale == null) {
            locale = getResources().getConfiguration().locale;
        }

        defaultTabLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        defaultTabLayoutParams.weight = 1;
        if (isHasMargins) {
            defaultTabLayoutParams.setMargins(16, 30, 16, 30);
        }
        indicatorHeight = ScreenUtils.dip2px(getContext(), 2f);
        dividerPadding = ScreenUtils.dip2px(getContext(), 10f);
        dividerWidth = ScreenUtils.dip2px(getContext(), 2f);

        // Sets this view to full width and 48dp tall.
        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(getContext(), 48f));
        this.setLayoutParams(ll);
    }


    /**
     * Basic text tab: it applies the current size and typeface and sets the indicator to 4dp. That
     * height is shared by all tabs.
     */
    public TextView addTextTab(String title) {
        TextView tab = new TextView(getContext());
        tab.setClickable(true);
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, tabTextSize);
        tab.setTypeface(tabTypeface, tabTypefaceStyle);

        indicatorHeight = ScreenUtils.dip2px(getContext(), 4f);

        addTab(tab);
        return tab;
    }

    /**
     * Same as addTextTab(String), but it first stores offest in the field.
     */
    public TextView addIndexTextTab(String title, int offest) {
        this.offest = offest;
        TextView tab = new TextView(getContext());
        tab.setClickable(true);
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, tabTextSize);
        tab.setTypeface(tabTypeface, tabTypefaceStyle);

        indicatorHeight = ScreenUtils.dip2px(getContext(), 4f);

        addTab(tab);
        return tab;

    }

    public TextView addTextTab(String title, int bgcolorRes) {
        TextView tab = new TextView(getContext());
        tab.setClickable(true);
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, tabTextSize);
        tab.setTypeface(tabTypeface, tabTypefaceStyle);
        indicatorHeight = ScreenUtils.dip2px(getContext(), 4f);

        addTab(tab);
        return tab;
    }

    /**
     * textcolorRes is passed straight to setTextColor as a color value. It becomes the unselected
     * color for this tab, for every later tab and for later setCurrentItem calls.
     */
    public TextView addTextTabColor(String title, int textcolorRes) {

        TextView tab = new TextView(getContext());
        tab.setClickable(true);
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, tabTextSize);
        tab.setTypeface(tabTypeface, tabTypefaceStyle);
        indicatorHeight = ScreenUtils.dip2px(getContext(), 4f);

        tabTextColor = textcolorRes;

        addTab(tab);
        return tab;
    }

    /**
     * Besides the color, this replaces the internal onClickListener field with the given listener.
     * addTab reads that field, so tabs added from now on call this listener directly instead of
     * going through setCurrentItem.
     */
    public TextView addTextTabColor(String title, int textcolorRes, android.view.View.OnClickListener onClickListener) {
        TextView tab = new TextView(getContext());
        tab.setClickable(true);
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, tabTextSize);
        tab.setTypeface(tabTypeface, tabTypefaceStyle);
        indicatorHeight = ScreenUtils.dip2px(getContext(), 4f);

        tabTextColor = textcolorRes;
        this.onClickListener = onClickListener;
        addTab(tab);
        return tab;
    }

    /**
     * Switches onDraw to model 2, which draws the resId bitmap centered under the current tab
     * instead of a bar.
     */
    public TextView addTextTabImageIndi(String title, int resId) {
        model = 2;
        this.resId = resId;
        TextView tab = new TextView(getContext());
        tab.setClickable(true);
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, tabTextSize);
        tab.setTypeface(tabTypeface, tabTypefaceStyle);

        addTab(tab);
        return tab;
    }

    public void setRightDrawable(int position, int resId) {
        // position is a child index; getChildAt returns null outside 0 to tabCount - 1. The
        // drawable comes from the view's own resources, not the skin Resources.
        Drawable d = getResources().getDrawable(resId);
        // / 这一步必须要做,否则不会显示.
        d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
        // / 画在右边。setCompoundDrawables(Drawable left, Drawable top,
        // Drawable
        // right, Drawable bottom)
        TextView tv = (TextView) parentView.getChildAt(position);
        tv.setCompoundDrawables(null, null, d, null);
    }

    /**
     * Only records the dot's position and visibility and requests a redraw; onDraw paints the dot.
     */
    public void setScreenDrawable(int position, boolean isShowScreenFlag) {
        screenPosition = position;
        this.isShowScreenFlag = isShowScreenFlag;
        invalidate();
    }

    public TextView setTabText(int position, String text) {
        TextView tv = (TextView) parentView.getChildAt(position);
        tv.setText(text);
        return tv;
    }

    /**
     * Unlike the color-taking overloads, resId here is a color resource resolved through the skin
     * Resources. In non-drawable style it becomes the background of every text tab.
     */
    public TextView addTextTab(String title, int resId, boolean isShowRightLine) {
        TextView tab = new TextView(getContext());
        tab.setClickable(true);
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, tabTextSize);
        tab.setTypeface(tabTypeface, tabTypefaceStyle);
        tabTextBgSelectColor = resource.getColor(resId);
        this.isShowRightLine = isShowRightLine;

        addTab(tab);
        return tab;
    }

    public TextView addTextTab(String title, boolean isShowRightLine) {
        TextView tab = new TextView(getContext());
        tab.setClickable(true);
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, tabTextSize);
        tab.setTypeface(tabTypeface, tabTypefaceStyle);
        this.isShowRightLine = isShowRightLine;

        addTab(tab);
        return tab;
    }

    /**
     * An image tab counts toward tabCount and gets an id like text tabs, but setCurrentItem skips
     * it, so selecting it only moves the indicator.
     */
    public ImageView addImgTab(int resId) {
        ImageView imgtab = new ImageView(getContext());
        imgtab.setClickable(true);
        imgtab.setImageResource(resId);

        addImgTab(imgtab);
        return imgtab;
    }

    /**
     * selectColorRes is used as a color value for the selected text; it is not resolved as a
     * resource.
     */
    public TextView addTextTab(String title, boolean isShowIndicator, int selectColorRes) {
        TextView tab = new TextView(getContext());
        tab.setClickable(true);
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, tabTextSize);
        tab.setTypeface(tabTypeface, tabTypefaceStyle);
        this.isShowIndicator = isShowIndicator;
        tabTextSelectColor = selectColorRes;

        addTab(tab);
        return tab;
    }

    /**
     * Turns on drawable style: from here on, addTab and setCurrentItem use the two drawable
     * resources for backgrounds instead of colors.
     */
    public TextView addTextTab(String title, boolean isShowIndicator, int selectColorRes, int chooseDrawableRes, int noChooseDrawableRes, boolean isShowRightLine) {
        TextView tab = new TextView(getContext());
        tab.setClickable(true);
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, tabTextSize);
        tab.setTypeface(tabTypeface, tabTypefaceStyle);
        this.isShowIndicator = isShowIndicator;
        tabTextSelectColor = selectColorRes;
        this.isDrawableStyle = true;
        this.chooseDrawableRes = chooseDrawableRes;
        this.noChooseDrawableRes = noChooseDrawableRes;
        this.isShowRightLine = isShowRightLine;
        addTab(tab);
        return tab;
    }

    /**
     * Every text tab ends up here. Its id is set to tabCount, which is also its child index, so
     * the click listener can pass v.getId() to setCurrentItem. The first tab (tabCount 0) gets the
     * selected text color as the initial selection.
     */
    private void addTab(TextView tab) {
        tab.setFocusable(true);
        tab.setPadding(0, 0, 0, 0);
        // This background is replaced right away by the color or drawable branch below.
        tab.setBackgroundResource(tabBackgroundResId);
        tab.setId(tabCount);
        tab.setOnClickListener(onClickListener);
        parentView.addView(tab, tabCount, defaultTabLayoutParams);
        if (tabCount == 0) {

            tab.setTextColor(tabTextSelectColor);
            if (isDrawableStyle) {
                tab.setBackgroundResource(noChooseDrawableRes);
            } else {
                tab.setBackgroundColor(tabTextBgSelectColor);
            }
        } else {
            tab.setTextColor(tabTextColor);
            if (isDrawableStyle) {
                tab.setBackgroundResource(noChooseDrawableRes);
            } else {
                tab.setBackgroundColor(tabTextBgSelectColor);
            }
        }
        tabCount++;
    }

    /**
     * Image counterpart of addTab; it assigns id and listener the same way but sets no text color.
     */
    private void addImgTab(ImageView imgtab) {
        imgtab.setFocusable(true);
        imgtab.setBackgroundResource(tabBackgroundResId);
        imgtab.setId(tabCount);
        imgtab.setOnClickListener(onClickListener);
        parentView.addView(imgtab, tabCount, defaultTabLayoutParams);

        if (tabCount == 0) {
            if (isDrawableStyle) {
                imgtab.setBackgroundResource(noChooseDrawableRes);
            } else {
                imgtab.setBackgroundColor(tabTextBgSelectColor);
            }
        } else {
            if (isDrawableStyle) {
                imgtab.setBackgroundResource(noChooseDrawableRes);
            } else {
                imgtab.setBackgroundColor(tabTextBgSelectColor);
            }
        }
        tabCount++;
    }

    /**
     * Resets the counters so the next tab added gets index and id 0 again.
     */
    @Override
    public void removeAllViews() {
        super.removeAllViews();
        tabCount = 0;
        currentPosition = 0;
    }

    private LinearLayout parentView = this;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Drawing is skipped in the layout editor and when there are no tabs, since
        // getChildAt(currentPosition) would give no view to measure.
        if (isInEditMode() || tabCount == 0) {
            return;
        }

        final int height = parentView.getHeight();

        // draw indicator line
        rectPaint.setColor(indicatorColor);

        // default: line below current tab
        View currentTab = parentView.getChildAt(currentPosition);
        float lineLeft = currentTab.getLeft();
        float lineRight = currentTab.getRight();

        // if there is an offset, start interpolating left and right coordinates between current and next tab
        if ((currentPositionOffset > 0f) && (currentPosition < tabCount - 1)) {

            View nextTab = parentView.getChildAt(currentPosition + 1);
            final float nextTabLeft = nextTab.getLeft();
            final float nextTabRight = nextTab.getRight();

            // Linear interpolation between the two tabs. For example, with offset 0.25, the
            // current tab at 0 to 100 and the next at 100 to 200, lineLeft = 0.25*100 + 0.75*0 =
            // 25 and lineRight = 0.25*200 + 0.75*100 = 125.
            lineLeft = (currentPositionOffset * nextTabLeft + (1f - currentPositionOffset) * lineLeft);
            lineRight = (currentPositionOffset * nextTabRight + (1f - currentPositionOffset) * lineRight);
        }

        // 画指示条
        if (isShowIndicator) {

            if (2 == model) {
                // Model 2 decodes the bitmap on each draw. Its top sits at height -
                // indicatorHeight, and it is centered horizontally on the current tab's width.
                Bitmap bit = BitmapFactory.decodeResource(resource, resId);
                canvas.drawBitmap(bit, lineLeft + (currentTab.getWidth() - bit.getWidth()) / 2, height - indicatorHeight, rectPaint);
            } else {
                if (isTextWarpContent) {
                    TextPaint paint = ((TextView) currentTab).getPaint();
                    float textLength = paint.measureText(((TextView) currentTab).getText().toString());
                    int textWidth = currentTab.getWidth();
                    // Trims the bar to the text width plus 10px on each side. For example, a 200px
                    // tab with 80px of text gives offest 60, so the bar runs from left + 50 to
                    // right - 50.
                    float offest = (textWidth - textLength) / 2;
                    canvas.drawRect(lineLeft + offest - 10, height - indicatorHeight, lineRight - offest + 10, height, rectPaint);
                } else {
                    canvas.drawRect(lineLeft, height - indicatorHeight, lineRight, height, rectPaint);
                }
            }
        }

        if (isShowIndicator) {
        }

        // 画分割条
        dividerPaint.setColor(dividerColor);
        // Runs over every tab except the last, so dividers sit between tabs; with a single tab
        // nothing is drawn here.
        for (int i = 0; i < tabCount - 1; i++) {
            View tab = parentView.getChildAt(i);

            // Applies only when parentView is a different layout from this one; the divider is
            // then shifted by that layout's margins.
            if (parentView != this) { //当使用了LinearLayout嵌套时的处理
                LinearLayout.LayoutParams params = (LayoutParams) parentView.getLayoutParams();
                canvas.drawLine(tab.getRight() + params.leftMargin, dividerPadding + params.topMargin, tab.getRight() + params.rightMargin, height - dividerPadding + params.bottomMargin, dividerPaint);
            } else {
                if (isShowRightLine) {
                    canvas.drawLine(tab.getRight(), dividerPadding, tab.getRight(), height - dividerPadding, dividerPaint);
                }
            }
            // Because the dot is drawn inside this loop, it appears only for positions below
            // tabCount - 1. It is a circle of radius 8px centered 18px from the top, to the right
            // of the tab's middle.
            if (i == screenPosition && isShowScreenFlag) {
                Paint paint = new Paint();
                paint.setAntiAlias(true);
                paint.setColor(Color.parseColor("#E60012"));
                canvas.drawCircle(tab.getLeft() + currentTab.getWidth() / 2 + ScreenUtils.dip2px(getContext(), 18f), 18, 8, paint);
            }

        }
    }

    /**
     * This field sits after the constructor in the source, but field initializers run before the
     * constructor body, so init sees 2 here before replacing it with a 2dp pixel value.
     */
    private int dividerWidth = 2;

    /**
     * item should be a child index. Each text child is restyled by comparing its index with item,
     * so an out-of-range value leaves every text tab unselected.
     */
    public void setCurrentItem(int item) {
        currentPosition = item;
        for (int i = 0; i < parentView.getChildCount(); i++) {
            // Only text tabs are restyled here; other children such as image tabs are skipped.
            View child = parentView.getChildAt(i);
            if (!(child instanceof TextView)) {
                continue;
            }
            TextView tv = (TextView) child;
            if (i == currentPosition) {
                tv.setTextColor(tabTextSelectColor);
                if (isDrawableStyle) {
                    tv.setBackgroundResource(chooseDrawableRes);
                } else {
                    tv.setBackgroundColor(tabTextBgSelectColor);
                }
            } else {
                tv.setTextColor(tabTextColor);
                if (isDrawableStyle) {
                    tv.setBackgroundResource(noChooseDrawableRes);
                } else {
                    tv.setBackgroundColor(tabTextBgSelectColor);
                }
            }

        }
        invalidate();
    }

    /**
     * Returns the child at item cast to TextView; the cast fails for an image tab, and an index
     * outside the children gives null.
     */
    public TextView getCurrentItemTextView(int item) {
        return (TextView) parentView.getChildAt(item);
    }

    /**
     * Besides setting the flag, this resizes the view to 40dp tall, against the 48dp set in init,
     * then redraws.
     */
    public void setShowIndicator(boolean isShowIndicator) {
        this.isShowIndicator = isShowIndicator;
        LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) parentView.getLayoutParams();
        ll.height = ScreenUtils.dip2px(getContext(), 40f);
        parentView.setLayoutParams(ll);
        postInvalidate();
    }

    public void cleanAll() {
        // When parentView is this, the call goes through the removeAllViews override, which also
        // resets tabCount and currentPosition.
        parentView.removeAllViews();
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * Shared by all tabs: the view id is the tab index, so a click selects that tab and then
     * forwards to the listener from setOnClickListener, if one is set.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            setCurrentItem(v.getId());
            if (onClickListener2 != null) {
                onClickListener2.onClick(v);
            }
        }
    };

    @Override
    public void setOnClickListener(android.view.View.OnClickListener onClickListener2) {
        this.onClickListener2 = onClickListener2;
    }


    /**
     * Maps a tab position to an icon drawable resource id.
     */
    public static interface IconTabProvider {
        public int getPageIconResId(int position);
    }
}
