/*
 * Shows the chosen car-use time on a bar button and lets the user change it through a time picker.
 * The start value is the "DATE" argument, or else the current time rounded up to the next ten
 * minutes plus 60. Each pick goes through refreshShow, which stores it in current and shows it
 * formatted. checkUseCarTime checks the shown text before the host goes on. type decides the
 * picker's day range and is saved across recreation.
 */
package cn.fenritor.android.rentcar.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.NoDoubleClickListener;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.libary.customview.button.BarButton;
import cn.fenritor.android.libary.customview.wheel.SpecailCarTimePickerView;
import cn.fenritor.android.train.logic.b2glogic.TrainLogic;
import cn.fenritor.vip.ui.gzby.R;

import org.apache.commons.lang.StringUtils;

public class UseCarTimeFragment extends BaseFragment {

    BarButton barButton;
    TextView rental_time_select_tv;
    SpecailCarTimePickerView pickerView;
    public String current;

    int type;//为1时可选180天，否则按预订天数设置

    public UseCarTimeFragment(int type){this.type = type;
    }

    public UseCarTimeFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated fragment is built through the no-arg constructor, which leaves type at 0, so
        // the saved value is restored here.
        if(savedInstanceState!=null){
            type = savedInstanceState.getInt("type", type);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("type", type);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout's root is the BarButton itself, so the inflated view is cast and returned as
        // the fragment view.
        barButton = (BarButton) inflater.inflate(R.layout.use_car_time_fragment,container,false);
        rental_time_select_tv = barButton.getTextView();
        rental_time_select_tv.setHint("请选择用车时间");
        return barButton;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(getArguments()!=null){
            // refreshShow formats this value with the "yyyy-MM-dd HH:mm" pattern.
            chooseTime = getArguments().getString("DATE");
        }
        initView();
    }
    String chooseTime;
    private void initView() {
        if(StringUtils.isNotBlank(chooseTime)){
            current = chooseTime;
        }else {
            String timeHourMin = VeDate.getTimeHourMin();
            String defaultTime = VeDate.getStringDateShort()+" "+VeDate.getTimeHourMin();
            // Passes 10 minus the last minute digit to getPreTime. For example, 14:23 gives 7, and
            // then 60 more is applied at the next step; a time ending in 0 skips this step.
            if(!timeHourMin.endsWith("0")){
                String nextnumber = timeHourMin.substring(timeHourMin.length() - 1, timeHourMin.length());
                int number = Integer.parseInt(nextnumber);
                defaultTime = VeDate.getPreTime(defaultTime, 10 - number);
            }
            current = VeDate.getPreTime(defaultTime, 60);
        }
        refreshShow(current);
        barButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                showTimeDialog();
            }
        });
    }

    /**
     * Only read when the picker is first built, so a value set after the first tap does not reach
     * the dialog.
     */
    private String promotMsg;
    public void setPromotMsg(String promotMsg){
         this.promotMsg = promotMsg;
    }

    private void showTimeDialog(){
        int maxCannel;
        if(1 == type){
            maxCannel = 180;
        }else {
            // parseInt throws NumberFormatException if getYdrq returns something that is not a
            // number.
            maxCannel = Integer.parseInt(TrainLogic.getYdrq());
        }

        // The picker is built once; later taps reset it with current, so it opens on the time that
        // is shown.
        if(pickerView==null) {
            pickerView = SetViewUtils.showSpecailCarTimeChooseDialog(getActivity(), "用车时间选择", maxCannel, 2, promotMsg, false, new SpecailCarTimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(String mreturn, String tag) {
                    refreshShow(tag);
                }
            });
            pickerView.show();
        }else{
            pickerView.refreshChooseTime(maxCannel,2, current);
            pickerView.show();
        }
    }

    public void refreshShow(String tag){
        // current is updated before formatting, so the next dialog opens on this pick.
        current = tag;
        String tim = FormatUtils.formatDateShwo(tag, "yyyy-MM-dd HH:mm", false, true, true, true);
        rental_time_select_tv.setText(tim);
    }

    public boolean checkUseCarTime(){
        // Checks the shown text, not current, so it fails only if formatting produced blank text.
        if(StringUtils.isBlank(rental_time_select_tv.getText().toString())){
            ToastUtils.Toast_default("请选择用车时间");
            return false;
        }
        return true;
    }

}
