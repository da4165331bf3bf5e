/*
 * Lets the user pick a reason for a refund or a change from a list, and copies the chosen reason
 * into outgoing requests. The list and the current choice come from the arguments REASON_LIST and
 * REASON_CURRENT. The adapter reports each pick through a callback that writes the reason text
 * into the header. With JUST_SHOW_REASON true the header is hidden and the list stays open.
 * Otherwise the header toggles the list through the arrow checkbox. The adapter owns the selection
 * state, and the query and request methods read it from there.
 */
package cn.fenritor.android.commonly.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.CommonReason;
import cn.fenritor.android.commonly.adapter.CommonReasonAdapter;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.hotel.request.RefundOrderRequest;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.android.rentcar.request.CARB2CCancelSpecialOrderRequest;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

/**
 * 退改原因选择
 */

public class CommonReasonFragment extends BaseFragment implements View.OnClickListener{

    private RelativeLayout reason_layout;
    private TextView reason;
    private CheckBox reason_box;
    private CommonReasonAdapter adapter;
    private EditText other;
    private ListViewForScrollView listview;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.common_reason_fragment, container, false);
        reason_layout = (RelativeLayout) rootview.findViewById(R.id.common_reason_fragment_reason_layout);//原因布局
        reason = (TextView) rootview.findViewById(R.id.common_reason_fragment_reason);//退改原因
        reason_box = (CheckBox) rootview.findViewById(R.id.common_reason_fragment_reason_box);//向下箭头
        listview = (ListViewForScrollView)rootview. findViewById(R.id.common_reason_fragment_listview);
        // The adapter starts with no data, and refreshView fills it later.
        adapter = new CommonReasonAdapter(getActivity(),null );
        listview.setAdapter(adapter);

        reason_layout.setOnClickListener(CommonReasonFragment.this);

        adapter.setCallBack(new CommonReasonAdapter.ChooseCallBack() {
            @Override
            public void callBack(CommonReason curentChoose) {
                // A null pick clears the header text.
                SetViewUtils.setView(reason,curentChoose!=null?curentChoose.getYysm():"");
            }
        });
        if (getArguments()!=null){
            ArrayList<CommonReason> reasons = (ArrayList<CommonReason>) getArguments().getSerializable("REASON_LIST");
            CommonReason currentChoose = (CommonReason) getArguments().getSerializable("REASON_CURRENT");
            if(reasons !=null){
                refreshView(reasons, currentChoose);
            }
            // JUST_SHOW_REASON defaults to false, so the header is shown and the list starts
            // hidden.
            boolean show = getArguments().getBoolean("JUST_SHOW_REASON", false);
            SetViewUtils.setVisible(reason_layout,!show);
            SetViewUtils.setVisible(listview,show);
        }
        // When the header is visible, the list is opened once at start. The click handler flips
        // the unchecked box to checked and shows the list. Without arguments, whether this runs
        // depends on the header's visibility in the layout.
        if (reason_layout.getVisibility() == View.VISIBLE){
            reason_layout.callOnClick();
        }
        return rootview;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.common_reason_fragment_reason_layout:
                // The checkbox acts as the open/closed flag, and the list's visibility follows it.
                if(reason_box.isChecked()){
                    reason_box.setChecked(false);
                    SetViewUtils.setVisible(listview,false);
                }else{
                    reason_box.setChecked(true);
                    SetViewUtils.setVisible(listview,true);
                }
                break;
        }
    }

    public void refreshView(ArrayList<CommonReason> reasons, CommonReason currentChoose){
        adapter.refreshAdapter(reasons, currentChoose);
    }

    /**
     * Returns true as soon as any reason reports ischeck(). Returns false for a null or empty
     * list, or when none is checked.
     */
    public boolean isChooseReason(){
        ArrayList<CommonReason> reasons = adapter.getReasons();
        if (reasons!=null&&reasons.size()>0){
            for (int i = 0; i < reasons.size(); i++) {
                CommonReason commonReason = reasons.get(i);
                if (commonReason.ischeck()){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Copies the chosen reason's number and text into the hotel refund request. With a null
     * request, or no reason chosen, nothing is set.
     */
    public void fromatRequestData(RefundOrderRequest refunRequest){
        if (refunRequest!=null){
            CommonReason reason = adapter.getCurentChoose();
            if (reason!=null){
                refunRequest.setTfyybh(reason.getYybh());
                refunRequest.setTfyy(reason.getYysm());
            }
        }
    }

    /**
     * Same mapping as the refund overload, but into the car rental cancellation request's fields.
     */
    public void fromatRequestData(CARB2CCancelSpecialOrderRequest request){
        if (request!=null){
            CommonReason reason = adapter.getCurentChoose();
            if (reason!=null){
                request.setQxyyid(reason.getYybh());
                request.setQxyy(reason.getYysm());
            }
        }
    }

    public CommonReason getCurrentReason(){
        return adapter.getCurentChoose();
    }

    public boolean checkInput(){
        if ("B2G".equals(VeApplication.getAppTravelType())){
            CommonReason reason = adapter.getCurentChoose();
            if (reason!=null){
                if ("QT".equals(reason.getYylx())){
                }
            }
        }
        return true;
    }
}
