/*
 * Shows a rule text taken from the RULE argument, with a label prefix chosen by TYPE (1 cancel, 2
 * ticket refund, 3 refund). refreshView can be called again with new text, and a null text hides
 * the view.
 */
package cn.fenritor.android.commonly.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 退款规则
 */

public class CommonRefundReasonRuleFragment extends BaseFragment {
    @ViewInject(R.id.ticket_refund_reason_rule_fragment_content_tv) TextView content_tv ;//规则内容
    int type ;//1=取消规则，2=退票规则，3=退款规则

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ticket_refund_reason_rule_fragment, container, false);//关联布局
        x.view().inject(this, view);
        // Without arguments, type stays 0 and refreshView is never called, so the view keeps its
        // layout state.
        if(getArguments() != null){
            type = getArguments().getInt("TYPE");
            String content = getArguments().getString("RULE");
            refreshView(content);
        }
        return view;
    }

    public void refreshView(String content){
        if(content != null){
            SetViewUtils.setVisible(content_tv,true);
            // The type 1 prefix has no colon. A type outside 1 to 3 makes the view visible but
            // leaves its text unchanged.
            if(1 == type){
                SetViewUtils.setView(content_tv,"取消规则"+content);
            }else if(2 == type){
                SetViewUtils.setView(content_tv,"退票规则："+content);
            }else if(3 == type){
                SetViewUtils.setView(content_tv,"退款规则："+content);
            }
        }else {
            SetViewUtils.setVisible(content_tv,false);
        }
    }
}
