/*
 * Provides the tab strip for the hotel order detail: four radio buttons in a group, bound by
 * xUtils injection and relabelled for hotel use. onCreateView injects the fields before
 * onViewCreated uses them to set the labels, hide the third button and register the change
 * listener.
 */
package cn.fenritor.android.hotel.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class HotelOrderDetailSwitchFragment extends BaseFragment {
    /**
     * Filled by x.view().inject in onCreateView; null before that.
     */
    @ViewInject(R.id.orderdetail_radiogroup)
    public RadioGroup radiogroup;
    @ViewInject(R.id.orderdetailbuttonone)
    public RadioButton buttonone;
    @ViewInject(R.id.orderdetailbuttontwo)
    public RadioButton buttontwo;
    @ViewInject(R.id.orderdetailbuttonthree)
    public RadioButton buttonthree;
    @ViewInject(R.id.orderdetailbuttonfour)
    public RadioButton buttonfour;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses a layout whose button ids match the injected fields.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.flightorderdetaiinfoswitchfragment, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        buttonone.setText("入住信息");
        buttontwo.setText("差旅信息");
        buttonthree.setText("审批信息");
        buttonfour.setText("支付信息");
        // The approval tab is hidden, leaving three visible choices.
        buttonthree.setVisibility(View.GONE);
        radiogroup.setOnCheckedChangeListener(checkchangelistener);
        super.onViewCreated(view, savedInstanceState);
    }

    RadioGroup.OnCheckedChangeListener checkchangelistener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Every case just breaks, so a selection changes only the group's checked state.
            switch (checkedId) {
                case R.id.orderdetailbuttonone:
                    break;
                case R.id.orderdetailbuttontwo:
                    break;
                case R.id.orderdetailbuttonthree:
                    break;
                case R.id.orderdetailbuttonfour:
                    break;
            }
        }
    };
}
