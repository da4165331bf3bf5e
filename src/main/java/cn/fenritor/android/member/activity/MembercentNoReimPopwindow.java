/*
 * A full-screen filter popup for unreimbursed items: the user toggles product-type chips and picks
 * a start and an end date, and confirm hands the selected type names and both date strings to a
 * PopwindowConfirmListener. The boolean array checkedState, indexed in step with stringArray,
 * records which chips are on. onClick, reset, show and the helpers change it together with each
 * chip's look, using refreshSelectShow and removeSelectState. The four-argument constructor must
 * run first, since it inflates the layout, wires the views and builds the two date pickers; show
 * then restores earlier choices and drops the window down.
 */
package cn.fenritor.android.member.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.popwindow.FixedPopWindow;
import cn.fenritor.android.libary.customview.wheel.TimePickerView;
import cn.fenritor.android.member.inter.PopwindowConfirmListener;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 未报销筛选框
 */
public class MembercentNoReimPopwindow extends FixedPopWindow implements
        View.OnClickListener {

    /**
     * Used for colours and resources, and cast to Activity when the date pickers are built, so the
     * four-argument constructor needs an Activity context.
     */
    private Context context;
    private View view;
    private int mywidth;
    private int myheight;
    private TextView textView;
    private LayoutInflater inflater = null;

    /**
     * Visible panel inside popView; its edges decide which touches count as outside and close the
     * window.
     */
    private LinearLayout popwindow_layout;

    private View popView;
    /**
     * Each chip has a fixed index in checkedState and stringArray, and that mapping is repeated by
     * hand in initCheckedShow, the onClick cases and reset.
     */
    private TextView producttype_airticket_tv, producttype_hotel_tv,
            producttype_trainticket_tv, producttype_travel_tv,
            producttype_tickets_tv, producttype_car_tv,
            producttype_airportservice_tv, producttype_insurance_tv,
    producttype_visa_tv, producttype_all_tv, producttype_intel_airticket_tv;//全部、国内机票，国际机票、酒店、火车票、旅游、门票、签证、用车、机场服务、保险

    /**
     * Receives the selected type names and the two date strings when confirm passes its date
     * check.
     */
    private PopwindowConfirmListener confirmListener;
    private SubmitButton confirm_noreim_tv;//确定按钮
    private SubmitButton reset_noreim_tv;//重置按钮

    private TextView noreimpopwindow_ksrq;//筛选开始日期
    private TextView noreimpopwindow_jsrq;//筛选结束日期
    /**
     * Pickers whose root views are put into the embedded container on demand; each writes its
     * choice back into the matching date text.
     */
    private TimePickerView dayStartDialog;
    private TimePickerView dayendDialog;

/*
默认选中“全部”
 */
    private boolean[] checkedState = {true, false, false, false, false, false
            , false, false, false, false, false};

    /**
     * Names sent to the listener and matched in initFilterChecked; index i here and in
     * checkedState means the same chip, with index 0 the all option, which the click handlers and
     * reset keep true only while every other entry is false.
     */
    private String[] stringArray = {"全部", "国内机票", "国际机票", "酒店", "火车票", "旅游", "门票", "签证", "用车", "机场服务", "保险"};

    /**
     * Sets no fields: the inflated view, chips, pickers and listener are only created by the
     * four-argument constructor.
     */
    public MembercentNoReimPopwindow(Context context) {

    }

    /**
     * 构造函数
     *
     * @param context
     */
    public MembercentNoReimPopwindow(Context context, int myWidth,
                                     int myHeight, PopwindowConfirmListener listener) {

        // Inflating with a null root ignores the layout root's own layout params; the popup size
        // is set later in setPopup.
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popView = inflater.inflate(
                R.layout.membercent_noreim_popwindow_layout, null);

        // Fields are assigned before initWidget because it reads context for colours and for the
        // Activity cast; setPopup comes last since its touch listener reads popwindow_layout,
        // which initWidget finds.
        this.context = context;
        this.mywidth = myWidth;
        this.myheight = myHeight;
        this.confirmListener = listener;

        initWidget();

        setPopup();

    }

    /**
     * 设置popup对象
     */
    private void setPopup() {

        this.setContentView(popView);
        // Fills the parent area; the visible part is popwindow_layout and the rest shows the
        // tinted backdrop.
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        // Focusable lets the window take key events such as back while it is open.
        this.setFocusable(true);

        this.setAnimationStyle(R.style.noreim_anim);

        // ARGB black with alpha 0x33 (51 of 255, about 20 percent), drawn behind the panel.
        ColorDrawable dw = new ColorDrawable(0x33000000);

        this.setBackgroundDrawable(dw);

        popView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Touch coordinates from popView are compared with the panel's bottom, left and
                // right edges; the top edge is not checked.
                int height = popwindow_layout.getBottom();
                int left = popwindow_layout.getLeft();
                int right = popwindow_layout.getRight();

                int y = (int) event.getY();
                int x = (int) event.getX();

                if (event.getAction() == MotionEvent.ACTION_UP) {

                    // Dismisses on finger up below the panel or beside it. For example, with
                    // bottom 800, left 0 and right 1080, a lift at y 900 closes the window, while
                    // a lift at y 500, x 300 does not.
                    if (y > height || x < left || x > right) {
                        dismiss();
                    }
                }

                // Returning true consumes every touch that reaches popView, including down and
                // move events.
                return true;
            }
        });
    }

    // 界面控件初始化。
    private void initWidget() {

        // The reset button is restyled in code to look apart from confirm, with square corners and
        // its own background, line and text colours.
        confirm_noreim_tv = (SubmitButton) popView.findViewById(R.id.membercent_noreim_popwindow_quedingbutton);
        reset_noreim_tv = (SubmitButton) popView.findViewById(R.id.membercent_noreim_popwindow_resetbutton);
        LinearLayout membercent_noreim_popwindow_bottom_ll = (LinearLayout) popView.findViewById(R.id.membercent_noreim_popwindow_bottom_ll);
        reset_noreim_tv.setBackgroundColor(ContextCompat.getColor(context, R.color.toast_color));
        reset_noreim_tv.setmLineBackgroundColor(ContextCompat.getColor(context, R.color.contrast_textcolor));
        reset_noreim_tv.setTextColor(ContextCompat.getColor(context, R.color.text_pale_dark_gray6));
        reset_noreim_tv.setRoundRect(false);
        membercent_noreim_popwindow_bottom_ll.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.membercent_noreim_reset_shape));
        popwindow_layout = (LinearLayout) popView.findViewById(R.id.popwindow_ll);

        // Each chip is looked up and routed to this class's onClick, which switches on the view
        // id.
        producttype_all_tv = (TextView) popView.findViewById(R.id.producttype_all_tv);

        producttype_airticket_tv = (TextView) popView
                .findViewById(R.id.producttype_airticket_tv);

        producttype_intel_airticket_tv = (TextView) popView
                .findViewById(R.id.producttype_intel_airticket_tv);
        producttype_hotel_tv = (TextView) popView
                .findViewById(R.id.producttype_hotel_tv);

        producttype_trainticket_tv = (TextView) popView
                .findViewById(R.id.producttype_trainticket_tv);

        producttype_travel_tv = (TextView) popView
                .findViewById(R.id.producttype_travel_tv);

        producttype_tickets_tv = (TextView) popView
                .findViewById(R.id.producttype_tickets_tv);
        producttype_visa_tv = (TextView) popView.findViewById(R.id.producttype_visa_tv);
        producttype_car_tv = (TextView) popView.findViewById(R.id.producttype_car_tv);
        producttype_airportservice_tv = (TextView) popView.findViewById(R.id.producttype_airportservice_tv);
        producttype_insurance_tv = (TextView) popView.findViewById(R.id.producttype_insurance_tv);

        producttype_all_tv.setOnClickListener(this);
        producttype_airticket_tv.setOnClickListener(this);
        producttype_hotel_tv.setOnClickListener(this);
        producttype_trainticket_tv.setOnClickListener(this);
        producttype_travel_tv.setOnClickListener(this);
        producttype_tickets_tv.setOnClickListener(this);
        producttype_visa_tv.setOnClickListener(this);
        producttype_car_tv.setOnClickListener(this);
        producttype_airportservice_tv.setOnClickListener(this);
        producttype_insurance_tv.setOnClickListener(this);
        producttype_intel_airticket_tv.setOnClickListener(this);

        noreimpopwindow_ksrq = (TextView) popView.findViewById(R.id.membercent_noreim_screenpopwindow_ksrq);
        noreimpopwindow_jsrq = (TextView) popView.findViewById(R.id.membercent_noreim_screenpopwindow_jsrq);

        // Both date texts start with the default range: the -90 offset from today for the start
        // and today for the end. Reset and show write the same defaults.
        SetViewUtils.setView(noreimpopwindow_ksrq, VeDate.getNextDay(VeDate.getStringDateShort(), "-90"));
        SetViewUtils.setView(noreimpopwindow_jsrq, VeDate.getStringDateShort());

        // Container in the popup that holds at most one picker view at a time.
        final ViewGroup timepickerlineral = (ViewGroup) popView.findViewById(R.id.membercent_noreim_screenpopwindow_timepickerlineral);
        if (dayStartDialog == null) {
            // The start picker opens at the same -90 offset date, or at an empty string when
            // VeDate returns a blank one. Its callback joins year, month and day with dashes and
            // writes the result into the start text.
            dayStartDialog = SetViewUtils.showDateChooseDialog((Activity) context,
                    TimePickerView.Type.YEAR_MONTH_DAY, "起始日期", StringUtils.isNotBlank(VeDate.getNextDay(VeDate.getStringDateShort(), "-90")) ? VeDate.getNextDay(VeDate.getStringDateShort(), "-90") : ""
                    , -10, 0, false, new TimePickerView.OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(String year, String month, String day, String hour, String minus) {
                            String chooseStartDay = year + "-" + month + "-" + day;
                            SetViewUtils.setView(noreimpopwindow_ksrq, chooseStartDay);

                        }
                    }, false);
        }
        if (dayendDialog == null) {
            // Works like the start picker, but opens at today and writes into the end text.
            dayendDialog = SetViewUtils.showDateChooseDialog((Activity) context,
                    TimePickerView.Type.YEAR_MONTH_DAY, "结束日期", StringUtils.isNotBlank(VeDate.getStringDateShort()) ? VeDate.getStringDateShort() : ""
                    , -10, 0, false, new TimePickerView.OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(String year, String month, String day, String hour, String minus) {
                            String chooseStartDay = year + "-" + month + "-" + day;
                            SetViewUtils.setView(noreimpopwindow_jsrq, chooseStartDay);

                        }
                    }, false);
        }

        // Dismissing either picker empties the container, which detaches the picker's view.
        dayStartDialog.setOnDismissListener(new cn.fenritor.android.libary.customview.wheel.listener.OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                timepickerlineral.removeAllViews();
            }
        });
        dayendDialog.setOnDismissListener(new cn.fenritor.android.libary.customview.wheel.listener.OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                timepickerlineral.removeAllViews();
            }
        });

        // Clearing the container first swaps out the other picker and detaches this picker's view
        // if it is already shown, since adding a view that still has a parent throws
        // IllegalStateException.
        noreimpopwindow_ksrq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timepickerlineral.removeAllViews();
                timepickerlineral.addView(dayStartDialog.getRootView());
            }
        });
        // Same swap for the end picker.
        noreimpopwindow_jsrq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timepickerlineral.removeAllViews();
                timepickerlineral.addView(dayendDialog.getRootView());
            }
        });

        confirm_noreim_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both texts must be non-blank, or the tap does nothing.
                if (StringUtils.isNotBlank(noreimpopwindow_ksrq.getText().toString()) && StringUtils.isNotBlank(noreimpopwindow_jsrq.getText().toString())) {
                    // A true result from VeDate.compareTime is handled as start after end, so the
                    // toast shows and the popup stays open. Otherwise the listener gets the type
                    // names and both dates, and the window closes.
                    if (!VeDate.compareTime(noreimpopwindow_ksrq.getText().toString(), noreimpopwindow_jsrq.getText().toString())) {
                        confirmListener.confirm(getProductTypeNameList(),
                                noreimpopwindow_ksrq.getText().toString(),
                                noreimpopwindow_jsrq.getText().toString());

                        dismiss();
                    } else {
                        ToastUtils.Toast_default("您选择的开始时间大于结束时间，请重新选择");
                    }
                }
            }
        });
        // Restores the initial state: only the all option, and default dates in both texts and
        // both pickers.
        reset_noreim_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writes the flags directly: index 0 on and every other index off.
                for (int i = 0; i < checkedState.length; i++) {
                    if (i == 0) {
                        checkedState[0] = true;
                    } else {
                        checkedState[i] = false;
                    }
                }

                // Chip looks are set without going through onClick, so every type chip is cleared
                // whether or not it was on.
                refreshSelectShow(producttype_all_tv);
                removeSelectState(producttype_airticket_tv);//国内机票
                removeSelectState(producttype_hotel_tv);//酒店
                removeSelectState(producttype_airportservice_tv);//机场服务
                removeSelectState(producttype_car_tv);//用车
                removeSelectState(producttype_insurance_tv);//保险
                removeSelectState(producttype_visa_tv);//签证
                removeSelectState(producttype_trainticket_tv);//火车票
                removeSelectState(producttype_tickets_tv);//门票
                removeSelectState(producttype_intel_airticket_tv);//国际机票
                removeSelectState(producttype_travel_tv);//旅游

                // The picker wheels are moved back to the defaults as well as the texts, so a
                // picker reopened after reset starts at the default dates.
                dayStartDialog.setTime(
                        VeDate.strToDate(
                                VeDate.getNextDay(VeDate.getStringDateShort(), "-90")));
                dayendDialog.setTime(VeDate.strToDate(VeDate.getStringDateShort()));
                SetViewUtils.setView(noreimpopwindow_ksrq, VeDate.getNextDay(VeDate.getStringDateShort(), "-90"));
                SetViewUtils.setView(noreimpopwindow_jsrq, VeDate.getStringDateShort());
            }
        });

    }

    /**
     * Collects the names of the selected types by scanning from index 1, so the all option is
     * never included and the list is empty when only 全部 is on. For example, indices 3 and 6 on
     * give [酒店, 门票].
     */
    private List<String> getProductTypeNameList() {
        List<String> productTypeNameList = new ArrayList<String>();

        for (int i = 1; i < checkedState.length; i++) {
            if (checkedState[i] == true) {
                productTypeNameList.add(stringArray[i]);
            }
        }

        return productTypeNameList;
    }

    /**
     * 初始化筛选选中效果
     */
    private void initFilterChecked(List<String> list) {

        //按名称匹配筛选项
        for (int i = 0; i < list.size(); i++) {
            // Names not in stringArray are skipped, and a repeated name just sets the same flag
            // again. Flags that are already on stay on, since nothing is cleared here.
            for (int j = 0; j < stringArray.length; j++) {
                if (stringArray[j].equals(list.get(i))) {

                    checkedState[j] = true;

                }
            }
        }

        // Only the flags are set above; initCheckedShow then paints the chips that are on.
        initCheckedShow();
    }

    /**
     * Paints each type chip whose flag is on, using the stringArray index-to-chip mapping. Index 0
     * is not touched, and chips whose flag is off keep their current look.
     */
    private void initCheckedShow() {

        if (checkedState[1] == true) {
            refreshSelectShow(producttype_airticket_tv);
        }
        if (checkedState[2] == true) {
            refreshSelectShow(producttype_intel_airticket_tv);
        }
        if (checkedState[3] == true) {
            refreshSelectShow(producttype_hotel_tv);
        }
        if (checkedState[4] == true) {
            refreshSelectShow(producttype_trainticket_tv);
        }
        if (checkedState[5] == true) {
            refreshSelectShow(producttype_travel_tv);
        }
        if (checkedState[6] == true) {
            refreshSelectShow(producttype_tickets_tv);
        }
        if (checkedState[7] == true) {
            refreshSelectShow(producttype_visa_tv);
        }
        if (checkedState[8] == true) {
            refreshSelectShow(producttype_car_tv);
        }
        if (checkedState[9] == true) {
            refreshSelectShow(producttype_airportservice_tv);
        }
        if (checkedState[10] == true) {
            refreshSelectShow(producttype_insurance_tv);
        }
    }


    /**
     * Fills the date texts and the chip selection from the caller's earlier choice, then drops the
     * window below parent. If both dates are null the defaults are written; otherwise the given
     * strings are shown as they are.
     */
    public void show(final View parent, List<String> productTypeList, String startDate, String endDate) {

        if (startDate == null && endDate == null) {
            SetViewUtils.setView(noreimpopwindow_ksrq, VeDate.getNextDay(VeDate.getStringDateShort(), "-90"));
            SetViewUtils.setView(noreimpopwindow_jsrq, VeDate.getStringDateShort());
        } else {
            SetViewUtils.setView(noreimpopwindow_ksrq, startDate);
            SetViewUtils.setView(noreimpopwindow_jsrq, endDate);
        }
        // A null list and an empty list are treated the same: only the "全部" option is selected.
        if (productTypeList == null) {
            // refreshSelectShow runs before onClick because the all branch only repaints that chip
            // when its flag is off; onClick then clears any type chips still on.
            refreshSelectShow(producttype_all_tv);
            onClick(producttype_all_tv);
        } else if (productTypeList.size() == 0) {
            refreshSelectShow(producttype_all_tv);
            onClick(producttype_all_tv);
        } else {
            // A non-empty list turns on the matching types, then index 0 is cleared so the all
            // option does not count as chosen alongside them.
            initFilterChecked(productTypeList);
            checkedState[0] = false;
        }

        //在指定控件下方显示
        this.showAsDropDown(parent, 0, 0);

    }

    /**
     * Handles chip taps. The all chip clears every type. A type chip toggles itself: turning it on
     * clears the all option, and turning it off hands over to traverseCheckedState.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {


            // Turns the all chip on if it is off, then walks indices 1 to 10 and clears each type
            // that is on, in both its flag and its look.
            case R.id.producttype_all_tv:

                //若未选中，则选中他
                if (checkedState[0] == false) {

                    refreshSelectShow(producttype_all_tv);
                    checkedState[0] = true;
                }
                //若选中了，则移除选中状态
                if (checkedState[1] == true) {

                    removeSelectState(producttype_airticket_tv);
                    checkedState[1] = false;
                }
                if (checkedState[2] == true) {

                    removeSelectState(producttype_intel_airticket_tv);
                    checkedState[2] = false;
                }
                if (checkedState[3] == true) {

                    removeSelectState(producttype_hotel_tv);
                    checkedState[3] = false;
                }
                if (checkedState[4] == true) {

                    removeSelectState(producttype_trainticket_tv);
                    checkedState[4] = false;
                }
                if (checkedState[5] == true) {

                    removeSelectState(producttype_travel_tv);
                    checkedState[5] = false;
                }
                if (checkedState[6] == true) {

                    removeSelectState(producttype_tickets_tv);
                    checkedState[6] = false;
                }
                if (checkedState[7] == true) {

                    removeSelectState(producttype_visa_tv);
                    checkedState[7] = false;
                }
                if (checkedState[8] == true) {

                    removeSelectState(producttype_car_tv);
                    checkedState[8] = false;
                }
                if (checkedState[9] == true) {

                    removeSelectState(producttype_airportservice_tv);
                    checkedState[9] = false;
                }
                if (checkedState[10] == true) {

                    removeSelectState(producttype_insurance_tv);
                    checkedState[10] = false;
                }
                break;
            // Every type case below has this shape with its own index: if on, turn it off and call
            // traverseCheckedState; if off, turn it on and clear the all option. For example, with
            // only 全部 on, tapping hotel sets index 3 and clears index 0.
            case R.id.producttype_airticket_tv:
                //若选中了，则移除选中状态
                if (checkedState[1] == true) {

                    removeSelectState(v);
                    checkedState[1] = false;
                    // Deselecting can leave no type on, in which case traverseCheckedState turns
                    // the all chip back on.
                    traverseCheckedState();


                } else {
                    //若未选中，则选中他
                    refreshSelectShow(v);

                    //选中时候要移除全部按钮的选中状态
                    if (checkedState[0] == true) {

                        removeSelectState(producttype_all_tv);
                        checkedState[0] = false;
                    }
                    checkedState[1] = true;

                }
                break;

            // Index 2, international air tickets; same toggle rules.
            case R.id.producttype_intel_airticket_tv:
                //若选中了，则移除选中状态
                if (checkedState[2] == true) {

                    removeSelectState(v);
                    checkedState[2] = false;
                    traverseCheckedState();


                } else {
                    //若未选中，则选中他
                    refreshSelectShow(v);

                    //选中时候要移除全部按钮的选中状态
                    if (checkedState[0] == true) {

                        removeSelectState(producttype_all_tv);
                        checkedState[0] = false;
                    }
                    checkedState[2] = true;

                }
                break;

            // Index 3, hotel.
            case R.id.producttype_hotel_tv:
                //若选中了，则移除选中状态
                if (checkedState[3] == true) {

                    removeSelectState(v);
                    checkedState[3] = false;
                    traverseCheckedState();


                } else {
                    //若未选中，则选中他
                    refreshSelectShow(v);
                    //选中时候要移除全部按钮的选中状态
                    if (checkedState[0] == true) {

                        removeSelectState(producttype_all_tv);
                        checkedState[0] = false;
                    }
                    checkedState[3] = true;

                }
                break;
            // Index 4, train tickets.
            case R.id.producttype_trainticket_tv:
                //若选中了，则移除选中状态
                if (checkedState[4] == true) {

                    removeSelectState(v);
                    checkedState[4] = false;
                    traverseCheckedState();


                } else {
                    //若未选中，则选中他
                    refreshSelectShow(v);
                    //选中时候要移除全部按钮的选中状态
                    if (checkedState[0] == true) {

                        removeSelectState(producttype_all_tv);
                        checkedState[0] = false;
                    }
                    checkedState[4] = true;

                }
                break;
            // Index 5, travel.
            case R.id.producttype_travel_tv:
                //若选中了，则移除选中状态
                if (checkedState[5] == true) {

                    removeSelectState(v);
                    checkedState[5] = false;
                    traverseCheckedState();


                } else {
                    //若未选中，则选中他
                    refreshSelectShow(v);
                    //选中时候要移除全部按钮的选中状态
                    if (checkedState[0] == true) {

                        removeSelectState(producttype_all_tv);
                        checkedState[0] = false;
                    }
                    checkedState[5] = true;

                }
                break;
            // Index 6, admission tickets.
            case R.id.producttype_tickets_tv:
                //若选中了，则移除选中状态
                if (checkedState[6] == true) {

                    removeSelectState(v);
                    checkedState[6] = false;
                    traverseCheckedState();


                } else {
                    //若未选中，则选中他
                    refreshSelectShow(v);
                    //选中时候要移除全部按钮的选中状态
                    if (checkedState[0] == true) {

                        removeSelectState(producttype_all_tv);
                        checkedState[0] = false;
                    }
                    checkedState[6] = true;

                }
                break;

            // Index 7, visa.
            case R.id.producttype_visa_tv:
                //若选中了，则移除选中状态
                if (checkedState[7] == true) {

                    removeSelectState(v);
                    checkedState[7] = false;
                    traverseCheckedState();


                } else {
                    //若未选中，则选中他
                    refreshSelectShow(v);
                    //选中时候要移除全部按钮的选中状态
                    if (checkedState[0] == true) {

                        removeSelectState(producttype_all_tv);
                        checkedState[0] = false;
                    }
                    checkedState[7] = true;

                }
                break;
            // Index 8, car.
            case R.id.producttype_car_tv:
                //若选中了，则移除选中状态
                if (checkedState[8] == true) {

                    removeSelectState(v);
                    checkedState[8] = false;
                    traverseCheckedState();


                } else {
                    //若未选中，则选中他
                    refreshSelectShow(v);
                    //选中时候要移除全部按钮的选中状态
                    if (checkedState[0] == true) {

                        removeSelectState(producttype_all_tv);
                        checkedState[0] = false;
                    }
                    checkedState[8] = true;

                }
                break;
            // Index 9, airport service.
            case R.id.producttype_airportservice_tv:
                //若选中了，则移除选中状态
                if (checkedState[9] == true) {

                    removeSelectState(v);
                    checkedState[9] = false;
                    traverseCheckedState();


                } else {
                    //若未选中，则选中他
                    refreshSelectShow(v);
                    //选中时候要移除全部按钮的选中状态
                    if (checkedState[0] == true) {

                        removeSelectState(producttype_all_tv);
                        checkedState[0] = false;
                    }
                    checkedState[9] = true;

                }
                break;
            // Index 10, the last entry, insurance.
            case R.id.producttype_insurance_tv:
                //若选中了，则移除选中状态
                if (checkedState[10] == true) {

                    removeSelectState(v);
                    checkedState[10] = false;
                    traverseCheckedState();


                } else {
                    //若未选中，则选中他
                    refreshSelectShow(v);
                    //选中时候要移除全部按钮的选中状态
                    if (checkedState[0] == true) {

                        removeSelectState(producttype_all_tv);
                        checkedState[0] = false;
                    }
                    checkedState[10] = true;

                }
                break;


            // Ids other than the chip ids leave the state unchanged.
            default:
                break;
        }
    }

    /**
     * Restores the all option when no type is on. The loop stops at the first flag that is on, and
     * only when it reaches the last index with every flag off does it repaint the all chip and set
     * index 0. For example, with only index 4 on, tapping train clears it, the scan from 1 to 10
     * finds nothing on, and 全部 comes back.
     */
    public void traverseCheckedState() {
        if (checkedState != null) {
            //没有任何选中项时恢复选中“全部”
            for (int i = 1; i < checkedState.length; i++) {

                if (checkedState[i] == true) {
                    break;
                } else if (i == checkedState.length - 1) {
                    refreshSelectShow(producttype_all_tv);
                    checkedState[0] = true;

                }
            }
        }
    }

    /**
     * Gives a chip the selected look: dark text, the selected background shape, centred text with
     * a check icon on the left, and 40 pixels of left padding. It casts to TextView, so only
     * TextView chips may be passed.
     */
    private void refreshSelectShow(View view) {
        ((TextView) view).setTextColor(ContextCompat.getColor(context, R.color.order_state_black));
        ((TextView) view).setBackgroundDrawable(ContextCompat.getDrawable(context,
                R.drawable.membercent_noreim_product_select_shape));
        // Icon-to-text padding is -24 for the airport service chip and the two air ticket chips,
        // and -60 for every other chip, including the all chip.
        if (view.getId() == R.id.producttype_airportservice_tv) {
             ((TextView) view).setCompoundDrawablePadding(-24);
        }else if (view.getId() == R.id.producttype_airticket_tv) {
             ((TextView) view).setCompoundDrawablePadding(-24);
        }else if (view.getId() == R.id.producttype_intel_airticket_tv) {
             ((TextView) view).setCompoundDrawablePadding(-24);
        }else {
             ((TextView) view).setCompoundDrawablePadding(-60);
        }

        ((TextView) view).setGravity(Gravity.CENTER);
        // setCompoundDrawables draws with the drawable's bounds as they are, so the bounds are
        // first set to the icon's minimum size; with empty bounds the icon would not show.
        Drawable image = context.getResources().getDrawable(R.mipmap.membercent_noreim_select);
        image.setBounds(0, 0, image.getMinimumWidth(), image.getMinimumHeight());
        ((TextView) view).setCompoundDrawables(image, null, null, null);
        ((TextView) view).setPadding(40, 0, 0, 0);
    }

    /**
     * Reverses refreshSelectShow: unselected text colour and shape, no icon, zero icon padding,
     * and all four paddings set to 0.
     */
    private void removeSelectState(View view) {
        ((TextView) view).setTextColor(ContextCompat.getColor(context, R.color.black_translucent));
        ((TextView) view).setBackgroundDrawable(ContextCompat.getDrawable(context,
                R.drawable.membercent_noreim_product_shape));
        ((TextView) view).setCompoundDrawables(null, null, null, null);
        ((TextView) view).setCompoundDrawablePadding(0);
        ((TextView) view).setPadding(0, 0, 0, 0);
    }
}
