/*
 * Shows the header block of a train order detail screen: a tip, an order number, a second numbered
 * row, a state and a time. Each row is hidden when its value is blank. onViewCreated calls
 * initData, which reads these strings from the arguments and calls the seven-argument refreshView.
 * The type set through the constructor chooses the labels for the second number row and the time
 * row.
 */
package cn.fenritor.android.train.fragment.b2gfragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.gzby.R;

import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TrainOrderInfoFragment extends BaseFragment {

    @ViewInject(R.id.train_order_info_fragment_common_tip_tv)
    TextView common_tip_tv;
    @ViewInject(R.id.train_order_info_fragment_order_content_num_layout)
    RelativeLayout content_num_layout;
    @ViewInject(R.id.train_order_info_fragment_order_num_tv)
    TextView order_num_tv;
    @ViewInject(R.id.train_order_info_fragment_order_numder_layout)
    LinearLayout order_numder_layout;
    @ViewInject(R.id.train_order_info_fragment_order_numder_content_tv)
    TextView order_numder_content_tv;
    @ViewInject(R.id.train_order_info_fragment_order_numder_tv)
    TextView order_numder_tv;
    @ViewInject(R.id.train_order_info_fragment_order_state_layout)
    LinearLayout order_state_layout;
    @ViewInject(R.id.train_order_info_fragment_order_state_tv)
    TextView order_state_tv;
    @ViewInject(R.id.train_order_info_fragment_order_time_layout)
    LinearLayout order_time_layout;
    @ViewInject(R.id.train_order_info_fragment_order_time_content_tv)
    TextView time_content_tv;
    @ViewInject(R.id.train_order_info_fragment_order_time_tv)
    TextView order_time_tv;
    @ViewInject(R.id.train_order_info_fragment_scramble_number_tv)
    TextView scramble_number_tv;
    @ViewInject(R.id.train_order_info_fragment_scramble_number_layout)
    LinearLayout scramble_number_layout;

    /**
     * onDestroy cancels these two and sets them to null, but only when both are non-null.
     */
    Timer mTimer;
    TimerTask mTimerTask;
    int count = 0;
    /**
     * Only 1, 2 and 3 change the labels; any other value, including the 0 left by the no-argument
     * constructor, keeps the layout's own label text.
     */
    int type;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.train_order_info_fragment, container, false);
        x.view().inject(this, view);
        return view;
    }

    public TrainOrderInfoFragment() {
    }

    public TrainOrderInfoFragment(int type) {
        this.type = type;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    private void initData() {
        if (getArguments() != null) {
            String tip = getArguments().getString("TIP");
            String num = getArguments().getString("ORDER");
            String orderNumber = getArguments().getString("NUMBER");
            String orderState = getArguments().getString("STATE");
            String orderTime = getArguments().getString("TIME");

            // IsScramble defaults to false when the key is absent; a missing string key gives
            // null, which counts as blank and hides its row.
            boolean isScramble = getArguments().getBoolean("IsScramble", false);
            String scrambleWay = getArguments().getString("ScrambleWay");

            refreshView(tip, num, orderNumber, orderState, orderTime, isScramble, scrambleWay);
        }
    }

    /**
     * Works like the seven-argument version. It can only run after onCreateView has injected the
     * views, because before that every view field is null.
     */
    public void refreshView(String tip, String num, String orderNumber, String orderState, String orderTime) {
        if (StringUtils.isNotBlank(tip)) {
            SetViewUtils.setVisible(common_tip_tv, true);
            SetViewUtils.setView(common_tip_tv, tip);
        } else {
            SetViewUtils.setVisible(common_tip_tv, false);
        }
        if (StringUtils.isNotBlank(num)) {
            SetViewUtils.setVisible(content_num_layout, true);
            SetViewUtils.setView(order_num_tv, num);
        } else {
            SetViewUtils.setVisible(content_num_layout, false);
        }

        if (StringUtils.isNotBlank(orderNumber)) {
            SetViewUtils.setVisible(order_numder_layout, true);

            // Type 1 changes only the number label, while types 2 and 3 also change the time
            // label. Because this happens only when orderNumber is not blank, the time label keeps
            // its layout text whenever orderNumber is blank.
            if (1 == type) {
                SetViewUtils.setView(order_numder_content_tv, "取票单号:");
            } else if (2 == type) {
                SetViewUtils.setView(order_numder_content_tv, "退票单号:");
                SetViewUtils.setView(time_content_tv, "申请时间:");
            } else if (3 == type) {
                SetViewUtils.setView(order_numder_content_tv, "改签单号:");
                SetViewUtils.setView(time_content_tv, "申请时间:");

            }
            SetViewUtils.setView(order_numder_tv, orderNumber);
        } else {
            SetViewUtils.setVisible(order_numder_layout, false);
        }
        if (StringUtils.isNotBlank(orderState)) {
            SetViewUtils.setVisible(order_state_layout, true);
            SetViewUtils.setView(order_state_tv, orderState);

        } else {
            SetViewUtils.setVisible(order_state_layout, false);
        }

        if (StringUtils.isNotBlank(orderTime)) {
            SetViewUtils.setVisible(order_time_layout, true);
            SetViewUtils.setView(order_time_tv, orderTime);

        } else {
            SetViewUtils.setVisible(order_time_layout, false);
        }
    }

    /**
     * Called by initData with every argument value; isScramble and scrambleWay are accepted here
     * but not read in the body.
     */
    public void refreshView(String tip, String num, String orderNumber, String orderState, String orderTime, boolean isScramble, String scrambleWay) {
        if (StringUtils.isNotBlank(tip)) {
            SetViewUtils.setVisible(common_tip_tv, true);
            SetViewUtils.setView(common_tip_tv, tip);
        } else {
            SetViewUtils.setVisible(common_tip_tv, false);
        }
        if (StringUtils.isNotBlank(num)) {
            SetViewUtils.setVisible(content_num_layout, true);
            SetViewUtils.setView(order_num_tv, num);
        } else {
            SetViewUtils.setVisible(content_num_layout, false);
        }

        if (StringUtils.isNotBlank(orderNumber)) {
            SetViewUtils.setVisible(order_numder_layout, true);

            // Example: type 2 with orderNumber "R1" shows the refund label beside "R1" and also
            // sets the time label, even if orderTime is blank and that row is then hidden.
            if (1 == type) {
                SetViewUtils.setView(order_numder_content_tv, "取票单号:");
            } else if (2 == type) {
                SetViewUtils.setView(order_numder_content_tv, "退票单号:");
                SetViewUtils.setView(time_content_tv, "申请时间:");
            } else if (3 == type) {
                SetViewUtils.setView(order_numder_content_tv, "改签单号:");
                SetViewUtils.setView(time_content_tv, "申请时间:");
            }
            SetViewUtils.setView(order_numder_tv, orderNumber);
        } else {
            SetViewUtils.setVisible(order_numder_layout, false);
        }
        if (StringUtils.isNotBlank(orderState)) {
            SetViewUtils.setVisible(order_state_layout, true);
            SetViewUtils.setView(order_state_tv, orderState);

        } else {
            SetViewUtils.setVisible(order_state_layout, false);
        }

        if (StringUtils.isNotBlank(orderTime)) {
            SetViewUtils.setVisible(order_time_layout, true);
            SetViewUtils.setView(order_time_tv, orderTime);

        } else {
            SetViewUtils.setVisible(order_time_layout, false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both objects are cancelled and set to null together, so a second onDestroy, or fields
        // that were never set, does nothing.
        if (mTimer != null && mTimerTask != null) {
            mTimer.cancel();
            mTimer = null;
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }
}
