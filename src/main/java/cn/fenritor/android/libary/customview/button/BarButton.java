/*
 * A horizontal LinearLayout that inflates R.layout.barbutton_layout and shows a left icon, a
 * title, a value text and an arrow. Settings come either from XML attributes or from the
 * programmatic constructors. Each path copies them into fields and then calls initView, the only
 * place the child views are looked up, so every setter relies on initView having run. Once
 * setCustomevalueviewShow installs a custom view, the value setters stop changing the text. The
 * code, gngj and iscitycode strings are only held for callers and are never shown by the view.
 */
package cn.fenritor.android.libary.customview.button;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.libary.customview.edit.SingleLineZoomTextView;
import cn.fenritor.vip.ui.gzby.R;

import org.apache.commons.lang.StringUtils;

public class BarButton extends LinearLayout {
    /**
     * Container for a custom value view. setCustomevalueviewShow makes it visible and replaces its
     * children.
     */
    private LinearLayout barbutton_value_lineral;

    private Context context;
    private int background;
    private String titleValue;
    private TypedArray typedArray;

    private SingleLineZoomTextView title;

    private ImageView arrow;
    private ImageView leftImg;
    private TextView value_view;

    private boolean titleSingleLine = true;
    /**
     * -1 means no left image. The five-argument constructor never sets this field, so it keeps the
     * default.
     */
    private int leftimgStyle = -1;


    /**
     * -1 clears the arrow image in initView, and any other value is loaded as a drawable id.
     */
    private int arrowStyle;
    private String code = "";
    private String value = "";
    private String iscitycode;// 是否有cityCode
    private String gngj = "";//国内国际
    /**
     * Set when a custom value view is installed and never cleared. While it is true, setValue and
     * setValueHinit do nothing.
     */
    private boolean ishassetcustomeview;

    public BarButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        // All attributes are copied into fields here, so the array is no longer needed once
        // initView has run. Missing resource ids come back as -1, which initView treats as none.
        this.typedArray = context.obtainStyledAttributes(attrs, R.styleable.BarButton);
        this.background = typedArray.getResourceId(R.styleable.BarButton_barBackground, -1);
        this.arrowStyle = typedArray.getResourceId(R.styleable.BarButton_barArrow, -1);
        this.leftimgStyle = typedArray.getResourceId(R.styleable.BarButton_barLeftImg, -1);
        titleSingleLine = typedArray.getBoolean(R.styleable.BarButton_barTitleSingleLine, true);
        // trimToEmpty turns a missing attribute (null) into an empty string and strips surrounding
        // spaces, so on this path the title and value are never null.
        this.titleValue = StringUtils.trimToEmpty(typedArray.getString(R.styleable.BarButton_barTitle));
        this.value = StringUtils.trimToEmpty(typedArray.getString(R.styleable.BarButton_barValue));

        initView();
        this.typedArray.recycle();
    }

    public BarButton(Context context, int background, int arrowStyle, String titleValue, String value) {
        super(context);
        this.context = context;
        this.background = background;
        this.arrowStyle = arrowStyle;
        // Unlike the attribute path, the title and value are stored as given, without trimming or
        // null handling.
        this.titleValue = titleValue;
        this.value = value;
        initView();
    }

    public BarButton(Context context, int background, int arrowStyle, int leftimgStyle, String titleValue, String value) {
        super(context);
        this.context = context;
        this.background = background;
        this.arrowStyle = arrowStyle;
        this.titleValue = titleValue;
        this.leftimgStyle = leftimgStyle;
        this.value = value;
        initView();
    }

    private void initView() {
        setOrientation(LinearLayout.HORIZONTAL);
        // Inflated with no parent, so its root layout params are not applied. It is added below
        // with explicit MATCH_PARENT params.
        LinearLayout view = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.barbutton_layout, null);

        // -1 skips this step, leaving whatever background the view already has.
        if (background != -1) {
            setBackgroundDrawable(getResources().getDrawable(background));
        }

        leftImg = view.findViewById(R.id.leftImg);
        if (leftimgStyle != -1) {
            leftImg.setImageDrawable(getResources().getDrawable(leftimgStyle));
        } else {
            // Cleared so that no image shows when none was configured.
            leftImg.setImageDrawable(null);
        }
        barbutton_value_lineral = (LinearLayout) view.findViewById(R.id.barbutton_value_lineral);
        title = (SingleLineZoomTextView) view.findViewById(R.id.title);
        title.setSingleLineZoom(titleSingleLine);
        title.setGravity(Gravity.LEFT);
        // The title view must be found before setTitle is called, because setTitle writes straight
        // to it.
        setTitle(titleValue);
        value_view = (TextView) view.findViewById(R.id.value_view);
        // getDimension returns pixels, so they are given as pixels (as sp they were scaled by the density a second time).
        value_view.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.barbutton_text_size));
        value_view.setText(value);
        arrow = (ImageView) view.findViewById(R.id.arrow);
        if(arrowStyle==-1) {
            arrow.setImageDrawable(null);
        }
        else {
            arrow.setImageDrawable(getResources().getDrawable(arrowStyle));
        }

        addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // Making the whole bar clickable and focusable lets it take taps, not only the arrow.
        setClickable(true);
        setFocusable(true);
    }

    public void setTitle(String str) {
        this.title.setText(str);
    }

    public void setSingleLineZoom(boolean issy) {
        this.title.setSingleLineZoom(issy);
    }

    /**
     * A null drawable also hides the image with GONE so that it takes no space. A non-null
     * drawable sets the image but leaves the visibility as it is.
     */
    public void setLeftImage(Drawable drawable) {
        this.leftImg.setImageDrawable(drawable);
        if (drawable == null) {
            leftImg.setVisibility(View.GONE);
        }
    }

    /**
     * Same rule as setLeftImage: null hides the arrow, while a non-null drawable does not change
     * its visibility.
     */
    public void setRightarrow(Drawable drawable) {
        this.arrow.setImageDrawable(drawable);
        if (drawable == null) {
            arrow.setVisibility(View.GONE);
        }
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public ImageView getArrow() {
        return arrow;
    }

    /**
     * Only replaces the field reference. The ImageView already in the layout stays in place, and
     * later arrow calls act on the new reference.
     */
    public void setArrow(ImageView arrow) {
        this.arrow = arrow;
    }

    public String getValue() {
        return value;
    }

    /**
     * Ignored once a custom view has been set, because value_view is then GONE. Otherwise the
     * stored value and the shown text are updated together.
     */
    public void setValue(String value) {
        if(!ishassetcustomeview) {
            this.value = value;
            this.value_view.setText(value);
        }
    }

    /**
     * The text is stored as the value as well as shown as a hint, so getValue returns the hint
     * text afterwards.
     */
    public void setValueHinit(String value) {
        if(!ishassetcustomeview) {
            this.value = value;
            this.value_view.setHint(value);
        }
    }

    public TextView getTextView() {
        return value_view;
    }

    public void setOnClickListenerToArrow(View.OnClickListener lister) {
        arrow.setOnClickListener(lister);
    }

    /**
     * Same effect as setOnClickListenerToArrow.
     */
    public void setOnClickListenerToArroww(View.OnClickListener lister) {
        arrow.setOnClickListener(lister);
    }

    /**
     * 展示Customeview
     * @param customeview
     */
    public void setCustomevalueviewShow(View customeview) {
        // A null view is ignored. Any earlier custom view is removed first, so at most one sits in
        // the container. The value text and arrow are hidden, and the flag blocks later value
        // updates.
        if(customeview != null) {
            ishassetcustomeview = true;
            barbutton_value_lineral.setVisibility(View.VISIBLE);
            if(barbutton_value_lineral.getChildCount()>0) {
                barbutton_value_lineral.removeAllViews();
            }
            barbutton_value_lineral.addView(customeview);
            value_view.setVisibility(View.GONE);
            arrow.setVisibility(View.GONE);
        }
    }

    public String getGngj() {
        return gngj;
    }

    public void setGngj(String gngj) {
        this.gngj = gngj;
    }

    /**
     * 设置是否有cityCode
     *
     * @param iscitycode
     */
    public void setIsCityCode(String iscitycode) {
        // Writes the same field as setIscitycode.
        this.iscitycode = iscitycode;
    }

    public String getIscitycode() {
        return iscitycode;
    }

    public void setIscitycode(String iscitycode) {
        this.iscitycode = iscitycode;
    }
}
