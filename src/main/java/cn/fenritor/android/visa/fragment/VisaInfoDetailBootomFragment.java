/*
 * Bottom bar of the visa detail screen, holding one submit button that hands control to the host
 * activity's excuteJump. The host can also read the bar's rendered height through
 * getFragmentHeight.
 */
package cn.fenritor.android.visa.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.visa.activity.VisaInfoDetailActivity;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class VisaInfoDetailBootomFragment extends BaseFragment implements View.OnClickListener{

    @ViewInject(R.id.visainfodetailbootomfragment_submitbutton) SubmitButton fragment_submitbutton;

    private View allview;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        allview = inflater.inflate(R.layout.visainfodetailbootomfragment, container, false);
        x.view().inject(this,allview);
        return allview;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The button is already bound here because onCreateView injected it.
        fragment_submitbutton.setOnClickListener(this);
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.visainfodetailbootomfragment_submitbutton:
                ((VisaInfoDetailActivity)getActivity()).excuteJump();
                break;

        }
    }


    /**
     * Reads the inflated root's height, so it needs onCreateView to have run and returns 0 before
     * the first layout pass.
     */
    public int getFragmentHeight(){
        return allview.getHeight();
    }
    
}
