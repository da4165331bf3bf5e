/*
 * Hosts a promotional message whose text is set through refreshMsg and which switches between a
 * one-line and an eight-line view when its "more" area is tapped.
 */
package cn.fenritor.android.rentcar.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.gzby.R;

public class RentCarReservedProtmotFragment extends BaseFragment {

    private TextView fragment_msg;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rent_car_reserved_promot_fragment, container, false);
        fragment_msg = (TextView) view.findViewById(R.id.rent_car_reserved_promot_fragment_msg);
        view.findViewById(R.id.rent_car_reserved_promot_fragment_more_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A message laid out in one line or fewer expands to eight lines, and anything
                // longer collapses back to one, so each tap flips between the two states.
                fragment_msg.setLines(fragment_msg.getLineCount()<=1?8:1);
            }
        });
        return view;
    }

    /**
     * 刷新推销语
     * @param msg
     */
    public void refreshMsg(String msg){
        // fragment_msg is only assigned in onCreateView, so this must not be called before the
        // fragment's view has been created.
        SetViewUtils.setView(fragment_msg,msg);
    }
}
