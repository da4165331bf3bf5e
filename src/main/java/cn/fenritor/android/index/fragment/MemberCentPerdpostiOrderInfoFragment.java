/*
 * Shows the details of one wallet record that is passed in the arguments as a DepositBill, CZDX or
 * TXDX. onCreateView binds the views, and the "YYCJ" int lets initShow set the labels and the
 * failure-reason row. The matching refreshShow overload then fills in the values. initShow must
 * run first, because the CZDX and TXDX overloads can hide the reason row that initShow may have
 * just shown.
 */
package cn.fenritor.android.index.fragment;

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
import cn.fenritor.android.index.entity.CZDX;
import cn.fenritor.android.index.entity.DepositBill;
import cn.fenritor.android.index.entity.TXDX;
import cn.fenritor.vip.ui.gzby.R;

import org.apache.commons.lang.StringUtils;

public class MemberCentPerdpostiOrderInfoFragment extends BaseFragment{

    private TextView staue;//支付状态
    private TextView price;//商品价格
    private TextView account_tv;//账户
    private TextView account;//账户号
    private TextView describe_tv;//商品说明
    private TextView describe;//商品说明
    private TextView time;//下单时间
    private TextView serial_number;//流水号
    /**
     * Row holding promot. initShow shows it for YYCJ 3 and 4 and hides it for 1 and 2. The CZDX
     * and TXDX overloads hide it again when there is no reason text.
     */
    private RelativeLayout promot_layout;
    private TextView promot;//不通过原因
    /**
     * Shown only when the record has a non-blank payment or transfer method.
     */
    private LinearLayout account_layout;
    /**
     * Always hidden for CZDX and TXDX. For DepositBill it follows whether ms is blank.
     */
    private LinearLayout describe_layout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.member_cent_perdeposit_order_fragment, container, false);
        staue = (TextView)view.findViewById(R.id.member_cent_perdeposit_order_fragment_staue);
        price = (TextView)view.findViewById(R.id.member_cent_perdeposit_order_fragment_price);
        account_tv = (TextView)view.findViewById(R.id.member_cent_perdeposit_order_fragment_account_tv);
        account = (TextView)view.findViewById(R.id.member_cent_perdeposit_order_fragment_account);
        describe_tv = (TextView)view.findViewById(R.id.member_cent_perdeposit_order_fragment_describe_tv);
        describe = (TextView)view.findViewById(R.id.member_cent_perdeposit_order_fragment_describe);
        time = (TextView)view.findViewById(R.id.member_cent_perdeposit_order_fragment_time);
        serial_number = (TextView)view.findViewById(R.id.member_cent_perdeposit_order_fragment_serial_number);
        promot_layout = (RelativeLayout)view.findViewById(R.id.member_cent_perdeposit_order_fragment_promot_layout);
        promot = (TextView)view.findViewById(R.id.member_cent_perdeposit_order_fragment_promot);
        account_layout = (LinearLayout)view.findViewById(R.id.member_cent_perdeposit_order_fragment_account_layout);
        describe_layout = (LinearLayout)view.findViewById(R.id.member_cent_perdeposit_order_fragment_describe_layout);
        // Without arguments the views keep the text and visibility from the layout.
        if(null != getArguments()) {
            // A missing key means 1, which gives the "付款方式"/"商品说明" labels.
            int diff = getArguments().getInt("YYCJ", 1);
            initShow(diff);
            DepositBill item = (DepositBill) getArguments().getSerializable("DepositBill");
            CZDX czdx = (CZDX)getArguments().getSerializable("CZDX");
            TXDX txdx = (TXDX)getArguments().getSerializable("TXDX");
            // If several records are present, DepositBill wins, then CZDX, then TXDX. Only one
            // overload runs.
            if (null != item) {
                refreshShow(item);
            }else if(null != czdx){
                refreshShow(czdx);
            }else if(null != txdx){
                refreshShow(txdx);
            }
        }
        return view;
    }

    /**
     * Fills the view from a TXDX. The description row is hidden and cleared because this record
     * has no description field. The account row appears only when getTxfs is non-blank.
     */
    private void refreshShow(TXDX item) {
        SetViewUtils.setVisible(account_layout, StringUtils.isNotBlank(item.getTxfs()));
        SetViewUtils.setVisible(describe_layout, false);
        SetViewUtils.setView(price, item.getTxje());
        SetViewUtils.setView(staue, item.formatZt());
        SetViewUtils.setView(account, item.getTxfs());
        SetViewUtils.setView(describe, "");
        SetViewUtils.setView(time, item.getTxsj());
        SetViewUtils.setView(serial_number, item.getLsh());
        // The reason row is never made visible here. When a reason exists, the row stays as
        // initShow left it, so the reason shows only for YYCJ 3 or 4.
        if(StringUtils.isNotBlank(item.getSbyy())){
            SetViewUtils.setView(promot, item.getSbyy());
        }else{
            SetViewUtils.setVisible(promot_layout, false);
        }
    }

    /**
     * Same layout as the TXDX overload, using the Cz* getters for amount, method and time.
     */
    private void refreshShow(CZDX item) {
        SetViewUtils.setVisible(account_layout, StringUtils.isNotBlank(item.getCzfs()));
        SetViewUtils.setVisible(describe_layout, false);
        SetViewUtils.setView(price, item.getCzje());
        SetViewUtils.setView(staue, item.formatZt());
        SetViewUtils.setView(account, item.getCzfs());
        SetViewUtils.setView(describe, "");
        SetViewUtils.setView(time, item.getCzsj());
        SetViewUtils.setView(serial_number, item.getLsh());
        if(StringUtils.isNotBlank(item.getSbyy())){
            SetViewUtils.setView(promot, item.getSbyy());
        }else{
            SetViewUtils.setVisible(promot_layout, false);
        }
    }

    /**
     * 1 and 2 differ only in the account label ("付款方式" or "退款方式"). 3 and 4 use "充值方式" or "提现到",
     * label the description "处理进度" and show the reason row. Any other value changes nothing.
     */
    private void initShow(int yycj){
        if(1 == yycj || 2 == yycj){
            SetViewUtils.setView(account_tv, 1 == yycj ? "付款方式" : "退款方式");
            SetViewUtils.setView(describe_tv, "商品说明");
            SetViewUtils.setVisible(promot_layout, false);
        }else if(3 == yycj || 4 == yycj){
            SetViewUtils.setView(account_tv, 3 == yycj ? "充值方式" : "提现到");
            SetViewUtils.setView(describe_tv, "处理进度");
            SetViewUtils.setVisible(promot_layout, true);
        }
    }

    /**
     * Public, so it can be called again to update a shown record. A null item is ignored.
     * promot_layout is not touched, so it keeps the visibility set by initShow.
     */
    public void refreshShow(DepositBill item){
        if(null != item){
            SetViewUtils.setVisible(account_layout, StringUtils.isNotBlank(item.getFkfs()));
            SetViewUtils.setVisible(describe_layout, StringUtils.isNotBlank(item.getMs()));
            SetViewUtils.setView(price, item.getJe());
            SetViewUtils.setView(staue, item.formatZt());
            SetViewUtils.setView(account, item.getFkfs());
            SetViewUtils.setView(describe, item.getMs());
            SetViewUtils.setView(time, item.getSj());
            SetViewUtils.setView(serial_number, item.getLsh());
        }
    }

}
