/*
 * Lets the user pick a refund reason. Tapping the layout asks ApplyRefundReasonLogic for the
 * reason strings, shows them in a single-choice bottom dialog, and writes the chosen entry into
 * content_tv. Picking the last entry shows the free-text EditText. Picking any other entry clears
 * and hides that EditText and stores the entry in reason. getRefundReason returns the free text
 * when it is not blank and the stored choice otherwise. A TYPE of 3 switches every label to the
 * refund wording.
 */
package cn.fenritor.android.commonly.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.CommonRefundReasonActivity;
import cn.fenritor.android.commonly.logic.ApplyRefundReasonLogic;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.vip.ui.gzby.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 退票申请页选择退票原因fragment
 */
public class CommonRefundReasonFragment extends BaseFragment {

    @ViewInject(R.id.ticket_refund_reason_fragment_layout) LinearLayout fragment_layout ;//退票原因选择区
    @ViewInject(R.id.ticket_refund_reason_fragment_title_tv) TextView title_tv ;//退票原因选择区抬头
    @ViewInject(R.id.ticket_refund_reason_fragment_content_tv) TextView content_tv ;//退票原因选择区
    @ViewInject(R.id.ticket_refund_reason_fragment_cancle_ticket_reason) EditText cancle_ticket_reason ;//退票原因
    CustomDialog refundReasonDialog ;//dialog
    /**
     * Holds the last chosen entry that was not the final one; it stays null until such an entry is
     * picked.
     */
    String reason ;
    /**
     * Index of the last tapped entry, passed back to the dialog as the preselected item; it starts
     * at 0, so the first entry is preselected on the first open.
     */
    private int choosePosition ;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ticket_refund_reason_fragment, container, false);//关联布局
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    public void initData(){
        // getArguments() must return a bundle here, or this line throws. Any TYPE other than 3
        // keeps the layout's default labels.
        final int type = getArguments().getInt("TYPE");
        if(type == 3){
            title_tv.setText("退款原因");
            content_tv.setText("选择您的退款原因");
            cancle_ticket_reason.setHint("请填写您的退款原因（最多200字）");
        }

        fragment_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshView(type);
            }
        });
    }

    /**
     * 刷新退票原因拼状态
     * @param type
     */
    private void refreshView(int type){
        // The dialog is created on the first tap and reused afterwards, so each tap reconfigures
        // the same instance.
        if(refundReasonDialog == null){
            refundReasonDialog = new CustomDialog(getActivity());
        }
        refundReasonDialog.setTitleGone();
        refundReasonDialog.setType(1);

        // The dialog is shown even when content is null; in that case no new items are set on it.
        ApplyRefundReasonLogic.refreshRefundReason(getActivity(), type, new CommonRefundReasonActivity.OnItemSelect() {
            @Override
            public void onSelect(final String[] content) {
                if(content != null){
                    refundReasonDialog.setSingleItems(content, choosePosition, new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            choosePosition = position ;
                            refreshContent(content[position]);
                            // The last entry acts as the free-text option. With 4 reasons,
                            // position 3 shows the EditText and positions 0 to 2 clear and hide
                            // it. Choosing the last entry does not update reason, so blank free
                            // text makes getRefundReason return the earlier choice, or null if
                            // there was none.
                            if((content.length-1) == position){
                                SetViewUtils.setVisible(cancle_ticket_reason,true);
                            }else {
                                cancle_ticket_reason.setText("");
                                reason = content[position] ;
                                SetViewUtils.setVisible(cancle_ticket_reason,false);
                            }
                            refundReasonDialog.dismiss();
                        }
                    });
                }
                refundReasonDialog.showDialogBottom();
            }
        });
    }

    private void refreshContent(String content){
        SetViewUtils.setView(content_tv,content);
        SetViewUtils.setTextColor(getActivity(),content_tv, R.color.text_pale_black);
    }

    /**
     * 获取退票原因
     * @return
     */
    public String getRefundReason(){
        // Free text wins. Text "x" returns "x"; text made only of spaces falls back to reason.
        String otherReason = cancle_ticket_reason.getText().toString() ;
        if(StringUtils.isNotBlank(otherReason)){
            return otherReason ;
        }else {
            return reason ;
        }
    }
}
