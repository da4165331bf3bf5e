/*
 * Shows the submit button of the pay step; a tap opens VisaOrderDetailActivity with no extras, so
 * that screen gets nothing from this fragment.
 */
package cn.fenritor.android.visa.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.visa.activity.VisaOrderDetailActivity;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class FillInfoPayFragment extends BaseFragment{
    @ViewInject(R.id.visa_fillinfo_submit_btn)
    Button submint_btn;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.visa_fill_info_pay_fragment,container,false);
        x.view().inject(this, view);
        // The listener is attached after injection, because submint_btn is null until
        // x.view().inject fills it.
        submint_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(),VisaOrderDetailActivity.class);
                startActivity(intent);
            }
        });

        return view;
    }
}
