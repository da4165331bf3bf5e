/*
 * Lists travel allowances handed in through the "seletlist" extra in an expandable list, shows the
 * total of their checked detail fees, and returns the same list to the caller. initWidget gives
 * the list to the adapter, and setBottom fills the price label through refreshPrice. When the
 * confirm text is tapped, formatBackData first writes each allowance's checked total into its bzje
 * field. The list then goes back under "checked" with result code 500, or a toast asks for at
 * least one allowance if the list is null or empty.
 */
package cn.fenritor.android.approval.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.adapter.TravelAllowanceExpandaleAdapter;
import cn.fenritor.android.approval.entity.AddReimburseShdmAllowanceDetailsInfo;
import cn.fenritor.android.approval.entity.AddReimburseShdmAllowanceInfo;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.fragment.CommonBottomPriceFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.gzby.R;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 出差补助列表
 */
@ContentView(R.layout.travel_allowance_list_shdm_layout)
public class TravelAllowanceListSHDMActivity extends BaseActivity {

    @ViewInject(R.id.travel_allowance_list_shdm_topview)
    TopView topView;
    @ViewInject(R.id.travel_allowance_list_shdm_bottom_layout)
    LinearLayout bottom_layout;
    @ViewInject(R.id.travel_allowance_list_shdm_confirm_tv)
    TextView confirm_tv;
    @ViewInject(R.id.travel_allowance_list_shdm_listview)
    ExpandableListView listView;
    @ViewInject(R.id.travel_allowance_list_shdm_price_tv)
    TextView shdm_price_tv;

    public int tag;

    CommonBottomPriceFragment bottomPriceFragment = new CommonBottomPriceFragment();
    BottomPriceInfo bottomPriceInfo = new BottomPriceInfo();
    List<AddReimburseShdmAllowanceInfo> checkedList = new ArrayList<>();
    public TravelAllowanceExpandaleAdapter adapter;

    List<AddReimburseShdmAllowanceInfo> selectList;
    @Override
    public void initWidget() {
        initTopView();
        tag = getIntent().getIntExtra("TAG", 0);
        // May be null when the caller sends no list; the price total and the confirm check both
        // tolerate that.
        selectList = (List<AddReimburseShdmAllowanceInfo>) getIntent().getSerializableExtra("seletlist");
        getSupportFragmentManager().beginTransaction().replace(R.id.travel_allowance_list_shdm_bottom_layout, bottomPriceFragment).commit();
        confirm_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                formatBackData();
                if(selectList!=null&&!selectList.isEmpty()){
                    Intent it = new Intent();
                    it.putExtra("checked", (Serializable) selectList);
                    setResult(500, it);
                    finish();
                }else {
                    ToastUtils.Toast_default("请至少选择一个补助");
                }
            }
        });

        // Built over an empty list; the update call after the styling below fills it with
        // selectList.
        adapter = new TravelAllowanceExpandaleAdapter(this, new ArrayList<AddReimburseShdmAllowanceInfo>(), listView);
        listView.setAdapter(adapter);
        listView.setGroupIndicator(null);
        listView.setChildDivider(getResources().getDrawable(R.color.light_grey_bg));
        listView.setDivider(getResources().getDrawable(R.color.light_grey_bg));
        listView.setDividerHeight(20);

        adapter.update(selectList,selectList);
        setBottom();
    }

    /**
     * 在选择了信息的时候，进行数据的重组。
     */
    public void formatBackData() {
        checkedList.clear();
        if(selectList !=null && selectList.size()>0 ){
            // The loop updates the allowances in place, so the list the confirm handler returns
            // carries the new bzje values.
            for (AddReimburseShdmAllowanceInfo info : selectList) {
                info.setBzje(info.getCheckedTotalPrice());
            }
        }
    }


    /**
     * 将所有补助及其明细设为选中
     */
    public void allCheckedListData() {

        if (selectList != null && selectList.size() > 0) {
            for (int i = 0; i < selectList.size(); i++) {
                // State "0" is not the "2" that refreshPrice excludes, so after this call every
                // allowance and every detail counts toward the total.
                selectList.get(i).setCheckState("0");
                ArrayList<AddReimburseShdmAllowanceDetailsInfo> bzmxjh = selectList.get(i).getBzjh();
                if (bzmxjh != null && bzmxjh.size() > 0) {
                    for (int j = 0; j < bzmxjh.size(); j++) {
                        bzmxjh.get(j).setCheck(true);
                    }
                }
            }
        }
    }

    private void initTopView() {
        bottom_layout.setVisibility(View.GONE);
        topView.setTitle("出差补助");
        // Going back closes the screen without setting a result, so the caller gets no checked
        // list.
        topView.setGoBackbutton(new TopView.Dobutton() {
            @Override
            public void execute() {
                finish();
            }
        });
    }

    public void setBottom() {
        ArrayList<GroupButton.ButtonConfig> buttons = new ArrayList<>();
        GroupButton.ButtonConfig button = new GroupButton.ButtonConfig();
        button.setTitle("确定");
        buttons.add(button);
        bottomPriceInfo.setButtons(buttons);
        // The button's only action is the empty-list toast; closing with a result happens through
        // confirm_tv.
        bottomPriceInfo.setOscl(new GroupButton.OnItemsClickListener() {
            @Override
            public void onClick(View view, GroupButton.ButtonConfig config) {
                if(selectList==null||selectList.isEmpty()){
                    ToastUtils.Toast_default("请至少选择一个补助");
                }
            }
        });
        // Shows a zero total if selectList is null, because refreshPrice skips a null list.
        refreshPrice(selectList);
    }

    /**
     * Sums, as a BigDecimal, the bzfy fee of each checked, non-blank detail under every allowance
     * whose check state is set and not "2". A null list, or one with no qualifying details, gives
     * zero.
     */
    public void refreshPrice(List<AddReimburseShdmAllowanceInfo> data) {
        BigDecimal price = BigDecimal.ZERO;
        for (int i = 0; data != null && i < data.size(); i++) {
            // A null state is skipped just like "2", so only allowances with a state set are
            // counted.
            if(data.get(i).getCheckState()!=null&&!"2".equals(data.get(i).getCheckState())){
                ArrayList<AddReimburseShdmAllowanceDetailsInfo> bzmxjh = data.get(i).getBzjh();
                if (bzmxjh != null && bzmxjh.size() > 0) {
                    for (int j = 0; j < bzmxjh.size(); j++) {
                        if(bzmxjh.get(j) != null && StringUtils.isNotBlank(bzmxjh.get(j).getBzfy())&& bzmxjh.get(j).isCheck() && StringUtils.isNotBlank(bzmxjh.get(j).getBzfy())){
                            // Each fee goes through double before BigDecimal, so a non-numeric
                            // bzfy throws NumberFormatException. For example, checked fees "120"
                            // and "80.5" give a total of 200.5.
                            price = price.add(BigDecimal.valueOf(Double.parseDouble(bzmxjh.get(j).getBzfy())));
                        }
                    }
                }
            }
        }
        // doubleValue always prints a decimal part, so a total of 200 shows as "￥200.0" and zero
        // shows as "￥0.0".
        SetViewUtils.setView(shdm_price_tv, "￥" + price.doubleValue());
    }
}
