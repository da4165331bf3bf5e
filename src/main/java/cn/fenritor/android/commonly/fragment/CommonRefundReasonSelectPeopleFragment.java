/*
 * Lets the user choose whose tickets, or how many, to refund. initData reads TYPE, RealName,
 * TotalCount and the passenger list from the arguments, then refreshTitle picks a mode. RealName
 * "1" shows a grid of passengers backed by an adapter. RealName "0" shows a counter, and each
 * counter value is pushed to the host's refreshRefundPrice, so the host must be
 * CommonRefundReasonActivity. getRetireNum and getAllChooseData read their results according to
 * that same mode.
 */
package cn.fenritor.android.commonly.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.CommonRefundReasonActivity;
import cn.fenritor.android.commonly.adapter.CommonOrderSelectPersonDialogAdapter;
import cn.fenritor.android.commonly.entity.commonentity.CommonOrderDetailInfo;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.AddAndReduceLinearLayout;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 退票申请页选择人fragment
 */
public class CommonRefundReasonSelectPeopleFragment extends BaseFragment {

    @ViewInject(R.id.ticket_refund_reason_select_people_fragment_tv) TextView select_people_fragment_tv ;//选择人抬头
    @ViewInject(R.id.ticket_refund_reason_select_people_fragment_person_grid_view) GridView grid_view ;//乘机人
    @ViewInject(R.id.ticket_refund_reason_select_people_fragment_buy_num_data_add_btn) AddAndReduceLinearLayout buy_num_data_add_btn;//数量调节
    /**
     * In counter mode this tracks the counter value. In grid mode getRetireNum recomputes it from
     * the adapter's selection.
     */
    private int num;
    int type ; //2=退票，3=退款
    int totalCount ;
    String realName ;
    CommonOrderSelectPersonDialogAdapter adapter ;
    ArrayList<CommonOrderDetailInfo> arrayList ;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ticket_refund_reason_select_people_fragment, container, false);//关联布局
        x.view().inject(this, view);
        initData();
        refreshTitle();
        return view;
    }

    public void initData(){
        // Missing keys default to TYPE 1 and TotalCount 1, but the arguments bundle itself must
        // exist.
        type = getArguments().getInt("TYPE",1);
        realName = getArguments().getString("RealName");
        totalCount = getArguments().getInt("TotalCount",1);
        arrayList = (ArrayList<CommonOrderDetailInfo>) getArguments().getSerializable("CommonOrderDetailInfo");
    }

    /**
     * A blank RealName, or any value other than "1" or "0", sets no title and touches neither the
     * grid nor the counter. In grid mode, a type other than 2 or 3 leaves the title unset.
     */
    private void refreshTitle(){
        if(StringUtils.isNotBlank(realName)){
            if("1".equals(realName)){
                if(2 == type){
                    SetViewUtils.setView(select_people_fragment_tv,"请选择需要退票的人");
                }else if(3 == type){
                    SetViewUtils.setView(select_people_fragment_tv,"请选择需要退款的人");
                }
                SetViewUtils.setVisible(grid_view,true);
                refreshRealNameView();
            }else if("0".equals(realName)){
                SetViewUtils.setView(select_people_fragment_tv,"请选择需要退票的数量");
                SetViewUtils.setVisible(buy_num_data_add_btn,true);
                refreshNotRealNameView();
            }
        }
    }

    /**
     * 刷新实名制用户
     */
    private void refreshRealNameView(){
        adapter = new CommonOrderSelectPersonDialogAdapter(getActivity());
        grid_view.setAdapter(adapter);
        adapter.refreshCommonOrderSelectPersonDialogAdapter(arrayList);
    }

    /**
     * 刷新非实名制用户
     */
    private void refreshNotRealNameView(){
        // With TotalCount 3 the counter allows values 1 to 3. The start value is read and pushed
        // right away, so a price is shown before the user touches the counter.
        buy_num_data_add_btn.setMaxNumber(totalCount);
        buy_num_data_add_btn.setMinNumber(1);
        num = buy_num_data_add_btn.getCurrentNumber();
        ((CommonRefundReasonActivity) getActivity()).refreshRefundPrice(num);//非实名制刷新金额
        //改变购买数量时
        buy_num_data_add_btn.setDoReducebutton(new AddAndReduceLinearLayout.DoReducebutton() {
            @Override
            public void execute(int number) {
                num = number;
                ((CommonRefundReasonActivity) getActivity()).refreshRefundPrice(num);//非实名制刷新金额
            }
        });
        buy_num_data_add_btn.setDoAddbutton(new AddAndReduceLinearLayout.DoAddbutton() {
            @Override
            public void execute(int number) {
                num = number;
                ((CommonRefundReasonActivity) getActivity()).refreshRefundPrice(num);//非实名制刷新金额
            }
        });
    }

    /**
     * 获取退票份数
     * @return
     */
    public int getRetireNum(){
        if(StringUtils.isNotBlank(realName)){
            if("1".equals(realName)){
                // Grid mode counts the selected passengers; the adapter exists only in this mode
                // because refreshRealNameView created it. Counter mode returns the last counter
                // value.
                num = adapter.getAllChooseData().size() ;
            }
        }
        return num ;
    }

    /**
     * 获取选中的乘客
     * @return
     */
    public ArrayList<CommonOrderDetailInfo> getAllChooseData(){
        if(StringUtils.isNotBlank(realName)){
            if("1".equals(realName)){
                // An empty grid selection returns null, just as a blank or unknown RealName does.
                // Counter mode returns the whole passenger list whatever the count.
                if(adapter.getAllChooseData().size() != 0){
                    return adapter.getAllChooseData() ;
                }
            }else if("0".equals(realName)){
                return arrayList ;
            }
        }
        return null ;
    }
}
