/*
 * Shows the details of one train, passed as the "TrainCcdx" argument, in a ListView through
 * TrainInfoAdapter, which also receives the "JUMP_CLASS" extra of the host activity's intent.
 */
package cn.fenritor.android.train.fragment.b2gfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.train.adapter.b2gadapter.TrainInfoAdapter;
import cn.fenritor.android.train.entity.b2bentity.TrainCcdx;
import cn.fenritor.android.train.entity.b2bentity.TrainZwdx;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

/**
 * 类描述: 车次-座位-Fragment
 */
public class TrainSeatInfoFragment extends BaseFragment {
    private List<TrainZwdx> trainCcdx;
    private String jumpClassName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.acti_seat_info_fragment, container, false);
        // Read from the host activity's intent, not from the arguments; a missing extra gives
        // null.
        jumpClassName = getActivity().getIntent().getStringExtra("JUMP_CLASS");
        // Without arguments no adapter is set and the list stays empty.
        if (getArguments() != null) {
            TrainCcdx train = (TrainCcdx) getArguments().getSerializable("TrainCcdx");
            ListView lv_traininfo = (ListView) view.findViewById(R.id.lv_traininfo);
            TrainInfoAdapter adapter = new TrainInfoAdapter(getActivity(), train, jumpClassName);
            lv_traininfo.setAdapter(adapter);
        }
        return view;
    }
}
