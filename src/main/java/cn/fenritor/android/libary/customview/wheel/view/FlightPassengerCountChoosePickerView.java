/*
 * Lets the user pick adult, children and baby passenger counts on three non-cyclic wheels and
 * hands them to a callback on submit. The constructor inflates the layout, binds the views, then
 * builds each wheel's numeric range from the starting counts. After that, the adult listener
 * rebuilds the children and baby ranges, and the children listener rebuilds the baby range. Each
 * rebuild keeps the total within 9 and the babies within the adult count. Submit turns the adult
 * wheel index back into a count before passing all three values on.
 */
package cn.fenritor.android.libary.customview.wheel.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.fenritor.android.flight.inter.PassengerCountChooseaInterface;
import cn.fenritor.android.libary.customview.wheel.adapter.NumericWheelAdapter;
import cn.fenritor.android.libary.customview.wheel.lib.WheelView;
import cn.fenritor.android.libary.customview.wheel.listener.OnItemSelectedListener;
import cn.fenritor.vip.ui.gzby.R;

public class FlightPassengerCountChoosePickerView extends BasePickerView implements
        View.OnClickListener {
    /**
     * Tags set on the two buttons in initView; onClick tells the buttons apart only by these
     * strings.
     */
    private final static String TAG_SUBMIT = "submit";
    private final static String TAG_CANCEL = "cancel";

    private View btnSubmit, btnCancel;

    private TextView tvTitle;

    private WheelView adultwheelview;
    private WheelView childrenwheelview;
    private WheelView babywheelview;

    /**
     * Range bounds for each wheel. Only adultmincount is read after setup, to turn adult wheel
     * indices into counts in the listeners and on submit.
     */
    private int adultmincount;
    private int adultmaxcount;
    private int childrenmincount;
    private int childrenmaxcount;
    private int babymincount;
    private int babymaxcount;

    private PassengerCountChooseaInterface chooseinterface;

    /**
     * Runs when the adult wheel settles. It rebuilds the children range, then the baby range from
     * the new children value, keeping old selections unless they exceed the new maximum. Example:
     * 5 adults (index 4), 3 children and 2 babies sum to 10, so babies drop to 1. The children
     * maximum is then 9-5-1=3, so children stay 3. The baby maximum is 9-5-3=1, so babies stay 1.
     */
    OnItemSelectedListener adultpassengercountchooselistener = new OnItemSelectedListener() {

        @Override
        public void onItemSelected(int aultcurrentchoose) {
            // 获取当前选择的儿童数量
            int childrencurrentItem = childrenwheelview.getCurrentItem();
            // 获取当前选择的婴儿
            int babycurrentItem = babywheelview.getCurrentItem();
            // 当前成人选择总数,因为成人是从第一个开始的
            int currentadultcount = aultcurrentchoose + adultmincount;
            // 儿童的最大人数为最大数量(9)减去当前所选的成人和婴儿
            int maxchildrencountjisuan;
            // 成人选的多而超出总数时,减去一个婴儿数量
            if (currentadultcount + babycurrentItem + childrencurrentItem > 9
                    && babycurrentItem > 0) {
                // Only one baby is removed here, whatever the overflow; the children and baby
                // clamps below handle the rest.
                babycurrentItem--;
            }
            maxchildrencountjisuan = 9 - currentadultcount - babycurrentItem;
            // Floored at zero so the children range is at least 0 to 0 when adults and babies
            // already fill the cap.
            if(maxchildrencountjisuan < 0){
                maxchildrencountjisuan = 0;
            }
            NumericWheelAdapter childrenwheeladapter = new NumericWheelAdapter(
                    0, maxchildrencountjisuan);
            childrenwheelview.setAdapter(childrenwheeladapter);
            // A selection above the new maximum snaps down to it. Because children start at 0, the
            // wheel index equals the count.
            if (childrencurrentItem >= maxchildrencountjisuan) {
                childrenwheelview.setCurrentItem(maxchildrencountjisuan);
            } else {
                childrenwheelview.setCurrentItem(childrencurrentItem);
            }

            // 获取当前选择的儿童数量
            childrencurrentItem = childrenwheelview.getCurrentItem();
            /*
             * 获取婴儿的最大人数 总数最大为9,成人为1-9,小孩0-9,婴儿0-9 婴儿数量不能超过成人数量
             * 婴儿的数量不能超过总数减去成人,总数减儿童,因为婴儿是附属于成人的
             */
            int maxbabycountjisuan = 9 - currentadultcount - childrencurrentItem;
            // Floor at zero, then cap at the adult count so babies never outnumber adults.
            // Example: 4 adults and 0 children give 5, capped to 4.
            maxbabycountjisuan = maxbabycountjisuan > 0 ? maxbabycountjisuan : 0;
            maxbabycountjisuan = (maxbabycountjisuan <= currentadultcount) ? maxbabycountjisuan
                    : currentadultcount;
            NumericWheelAdapter babywheeladapter = new NumericWheelAdapter(0,
                    maxbabycountjisuan);
            babywheelview.setAdapter(babywheeladapter);
            if (babycurrentItem >= maxbabycountjisuan) {
                babywheelview.setCurrentItem(maxbabycountjisuan);
            } else {
                babywheelview.setCurrentItem(babycurrentItem);
            }
        }
    };
    /**
     * Runs when the children wheel settles. Only the baby range depends on the children count, so
     * only it is rebuilt, with the same zero floor and adult cap. Example: 3 adults and 4 children
     * allow 9-3-4=2 babies, which is under the cap of 3.
     */
    OnItemSelectedListener childrenpassengercountchooselistener = new OnItemSelectedListener() {

        @Override
        public void onItemSelected(int childrencurrentchoose) {
            // 当前成人选择总数,因为成人是从第一个开始的
            int currentadultcount = adultwheelview.getCurrentItem()
                    + adultmincount;
            // 当前儿童选择总数
            int currentchildrencount = childrencurrentchoose;
            // 当前选择的婴儿
            int babycurrentItem = babywheelview.getCurrentItem();
            /*
             * 获取婴儿的最大人数 总数最大为9,成人为1-9,小孩0-9,婴儿0-9 婴儿数量不能超过成人数量
             * 婴儿的数量不能超过总数减去成人,总数减儿童,因为婴儿是附属于成人的
             */
            int maxbabycountjisuan = 9 - currentadultcount
                    - currentchildrencount;
            maxbabycountjisuan = maxbabycountjisuan > 0 ? maxbabycountjisuan : 0;
            maxbabycountjisuan = (maxbabycountjisuan <= currentadultcount) ? maxbabycountjisuan
                    : currentadultcount;
            NumericWheelAdapter babywheeladapter = new NumericWheelAdapter(0,
                    maxbabycountjisuan);
            babywheelview.setAdapter(babywheeladapter);
            // An old baby selection above the new maximum moves down to it.
            if (babycurrentItem >= maxbabycountjisuan) {
                babywheelview.setCurrentItem(maxbabycountjisuan);
            } else {
                babywheelview.setCurrentItem(babycurrentItem);
            }
        }
    };
    /**
     * Changing the baby count reshapes no other wheel.
     */
    OnItemSelectedListener babypassengercountchooselistener = new OnItemSelectedListener() {

        @Override
        public void onItemSelected(int babychildrencurrentchoose) {
        }
    };

    /**
     * The order matters. The layout must be inflated into the base view's content container before
     * initView looks up views, and initView must bind the wheels before initData gives them
     * adapters. The arguments are passenger counts, not wheel indices.
     */
    public FlightPassengerCountChoosePickerView(Context context,
            int adultcurrentchoose, int childrencurrentchoose,
            int babycurrentchoose) {
        super(context);
        LayoutInflater.from(context).inflate(
                R.layout.flightpassengercountchoose_layout, contentContainer);
        initView();
        initData(adultcurrentchoose, childrencurrentchoose, babycurrentchoose);
    }

    private void initData(int adultcurrentchoose, int childrencurrentchoose,
            int babycurrentchoose) {
        // 对成人数的监听以及设定
        adultmincount = 1;
        adultmaxcount = 9;
        NumericWheelAdapter adultwheeladapter = new NumericWheelAdapter(
                adultmincount, adultmaxcount);
        adultwheelview.setAdapter(adultwheeladapter);
        // Converts the starting adult count to a wheel index; for example, 2 adults selects index
        // 1.
        adultwheelview.setCurrentItem(adultcurrentchoose - adultmincount);
        adultwheelview
                .setOnItemSelectedListener(adultpassengercountchooselistener);
        // 对儿童数的监听以及设定
        childrenmincount = 0;
        // Children get what the cap of 9 leaves after the starting adults and babies; for example,
        // 3 adults and 2 babies allow 0 to 4.
        childrenmaxcount = adultmaxcount - adultcurrentchoose
                - babycurrentchoose;
        if(childrenmaxcount < 0){
            childrenmaxcount = 0;
        }
        NumericWheelAdapter childrenwheeladapter = new NumericWheelAdapter(
                childrenmincount, childrenmaxcount);
        childrenwheelview.setAdapter(childrenwheeladapter);
        // A starting children value at or above the maximum is clamped to the maximum.
        if (childrencurrentchoose >= childrenmaxcount) {
            childrenwheelview.setCurrentItem(childrenmaxcount);
        } else {
            childrenwheelview.setCurrentItem(childrencurrentchoose);
        }
        childrenwheelview
                .setOnItemSelectedListener(childrenpassengercountchooselistener);

        // 对婴儿数的监听以及设定
        babymincount = 0;
        // The baby maximum is what remains after adults and children, floored at 0 and then capped
        // at the adult count. Example: 2 adults and 1 child give 6, capped to 2.
        babymaxcount = adultmaxcount - adultcurrentchoose
                - childrencurrentchoose;
        if(babymaxcount < 0){
            babymaxcount= 0;
        }
        babymaxcount = babymaxcount > adultcurrentchoose ? adultcurrentchoose : babymaxcount;
        NumericWheelAdapter babywheeladapter = new NumericWheelAdapter(
                babymincount, babymaxcount);
        babywheelview.setAdapter(babywheeladapter);
        if (babycurrentchoose >= adultcurrentchoose) {
            babywheelview.setCurrentItem(adultcurrentchoose);
        } else {
            babywheelview.setCurrentItem(babycurrentchoose);
        }
        babywheelview
                .setOnItemSelectedListener(babypassengercountchooselistener);

    }

    // 初始化View
    private void initView() {
        btnSubmit = findViewById(R.id.btnSubmit);
        btnSubmit.setTag(TAG_SUBMIT);
        btnCancel = findViewById(R.id.btnCancel);
        btnCancel.setTag(TAG_CANCEL);
        btnSubmit.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        adultwheelview = (WheelView) findViewById(R.id.adult);
        childrenwheelview = (WheelView) findViewById(R.id.children);
        babywheelview = (WheelView) findViewById(R.id.baby);
        // All three wheels stop at their ends instead of wrapping around.
        adultwheelview.setCyclic(false);
        childrenwheelview.setCyclic(false);
        babywheelview.setCyclic(false);
    }

    @Override
    public void onClick(View v) {
        // 取消按钮
        String tag = (String) v.getTag();
        // Cancel closes the picker without reporting any counts.
        if (tag.equals(TAG_CANCEL)) {
            dismiss();
            return;
        } else if (tag.equals(TAG_SUBMIT)) {
            // 确定按钮
            if (chooseinterface != null) {
                // Submit reports the counts and closes only when a callback is set; without one,
                // the click does nothing and the picker stays open.
                submitPassengerChooseCountInfo();
                dismiss();
                return;
            }
        }
    }

    // 当响应到确定按钮的时候调用此函数传递值
    private void submitPassengerChooseCountInfo() {
        if(chooseinterface != null){
            // Adults are reported as the index plus the minimum of 1. Children and babies start at
            // 0, so their indices are already counts.
            chooseinterface.refreshPassengerCountChoose(
                    adultwheelview.getCurrentItem() + adultmincount,
                    childrenwheelview.getCurrentItem(),
                    babywheelview.getCurrentItem());
        }
    }

    /**
     * The callback that receives the three counts on submit; until it is set, the submit button
     * has no effect.
     */
    public void setInterface(PassengerCountChooseaInterface chooseinterface) {
        this.chooseinterface = chooseinterface;
    }

    /**
     * 设置标题内容
     */
    public void setTitleText(String str) {
        // tvTitle is bound in initView, which the constructor runs first, so this can be called on
        // any constructed picker.
        tvTitle.setText(str);
    }

}
