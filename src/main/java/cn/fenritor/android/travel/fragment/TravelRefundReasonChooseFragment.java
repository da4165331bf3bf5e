/*
 * Offers a choosable list of refund reasons taken from the cached basic-data response, plus a
 * trailing "其他" entry that needs free text. The host checks the choice with checkInRefundReason,
 * then reads it through getChooseReason and getOtherReason. Views are injected in onCreateView, so
 * building the list waits until onViewCreated.
 */
package cn.fenritor.android.travel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.android.travel.adapter.TravelRefundReasonChooseAdapter;
import cn.fenritor.android.travel.entity.RefundReason;
import cn.fenritor.android.travel.response.TravelGetTripBasicDataResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TravelRefundReasonChooseFragment extends BaseFragment {
    @ViewInject(R.id.travel_apply_refund_reason_choose_listview)
    ListViewForScrollView listView;
    TravelRefundReasonChooseAdapter adapter;
    /**
     * Built in initView, so getList returns null until the view has been created.
     */
    ArrayList<RefundReason> list;
    @ViewInject(R.id.travel_apply_refund_reason_orter_reason_et)
    EditText orter_reason_et;

    public ArrayList<RefundReason> getList() {
        return list;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.travel_refund_reason_choose_fragment,container,false);
        // xUtils fills the @ViewInject fields from this view, which initView needs later.
        x.view().inject(this,view);
        return view;
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }
    private void initView(){
        list=new ArrayList<>();
        // The cache may not be filled yet; the list then stays empty.
        TravelGetTripBasicDataResponse response = TravelCache.getInstance().tripBasicDataResponse;
        if (response != null) {
            list.addAll(response.getTtyyjh());
        }
        RefundReason refundReason = new RefundReason();
        refundReason.setTtyy("其他");
        // "其他" is added only after at least one cached reason. With an empty cache the list is
        // empty and checkInRefundReason always reports that nothing is chosen.
        if (list != null && list.size() > 0) {
            list.add(refundReason);
        }
        adapter=new TravelRefundReasonChooseAdapter(getActivity(),list);
        listView.setAdapter(adapter);
    }

    /**
     * 获取选择的退团原因
     */
    public RefundReason getChooseReason(){
        // Returns the first reason marked chosen, in list order, or null when none is marked.
        ArrayList<RefundReason> reasons=adapter.getList();
        for (int i = 0; i < reasons.size(); i++) {
            RefundReason reason = list.get(i);
            if(reason.isChoose()){
                return reason;
            }
        }
        return null;
    }
    //校验是否输入数据
    public boolean checkInRefundReason(){
        RefundReason refundReason=getChooseReason();
        if(refundReason==null){
            ToastUtils.Toast_default("请选择退团原因!");
            return false;
        }else if("其他".equals(refundReason.getTtyy())){
            if (StringUtils.isBlank(getOtherReason())) {
                ToastUtils.Toast_default("请输入退团原因!");
                return false;
            }
        }
        return true;
    }

    /**
     * 获取其他退团原因
     */
    public String getOtherReason(){
        // The text is trimmed, so input of only spaces counts as blank.
        return orter_reason_et.getText().toString().trim();
    }

    /**
     * 设置其他退团原因输入框是否显示
     */
    public void setOtherReasonViewVisible(boolean isShow){
        SetViewUtils.setVisible(orter_reason_et,isShow);
    }

}
