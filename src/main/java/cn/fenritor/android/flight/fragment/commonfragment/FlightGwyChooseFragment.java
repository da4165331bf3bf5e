/*
 * Shows a bar row with a tappable check image and reports whether it is checked. The check state
 * flips on every tap of the image and swaps its picture. Visibility can be requested before the
 * view exists: setViewShowOrGone stores the request, and onViewCreated applies it. While the row
 * is hidden, getIsCheckGwy reports false whatever the stored check state is.
 */
package cn.fenritor.android.flight.fragment.commonfragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.libary.customview.button.BarButton;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 勾选条，控制显示与勾选状态
 */

public class FlightGwyChooseFragment extends BaseFragment implements View.OnClickListener{

    private View allview;
    @ViewInject(R.id.flight_gwychoose_barbutton)
    BarButton gwychoose_barbutton;
    /**
     * Lives in a separate layout that is placed into the bar button as its custom value view.
     */
    private ImageView check_layout_img;
    private boolean ischeck;
    /**
     * Defaults to shown; holds the last requested visibility even before the view is created.
     */
    private boolean ishow=true;
    private boolean isViewCreated;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        allview = inflater.inflate(R.layout.flightgwychoosefragment_layout, container, false);
        x.view().inject(FlightGwyChooseFragment.this,allview);
        // Inflated without a parent so it can be handed to setCustomevalueviewShow.
        View checklayoutview = LayoutInflater.from(getActivity()).inflate(R.layout.barbuttongwy_check_layout, null);
        check_layout_img = (ImageView) checklayoutview.findViewById(R.id.barbuttongwy_check_layout_img);
        check_layout_img.setOnClickListener(this);
        gwychoose_barbutton.setCustomevalueviewShow(checklayoutview);
        return allview;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        isViewCreated=true;
        // Applies a visibility requested before creation, since setViewShowOrGone skips the view
        // until this flag is set.
        setViewShowOrGone(ishow);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.barbuttongwy_check_layout_img:
                // Toggles the state and picks the matching image, so the picture always follows
                // ischeck.
                ischeck = !ischeck;
                if(ischeck){
                    check_layout_img.setImageResource(R.mipmap.gwycheck);
                }else{
                    check_layout_img.setImageResource(R.mipmap.gwyuncheck);
                }
                break;
        }
    }

    /**
     * 设置隐藏或者不隐藏
     * @param isshow
     */
    public void setViewShowOrGone(boolean isshow){
        // Stored first, so the request still affects getIsCheckGwy while the view does not exist.
        this.ishow=isshow;
        if(isViewCreated){
            if(isshow){
                allview.setVisibility(View.VISIBLE);
            }else{
                allview.setVisibility(View.GONE);
            }

        }
    }

    /**
     * The check state is kept while hidden, so showing the row again reports the earlier choice.
     */
    public boolean getIsCheckGwy(){
        if(ishow){
            return  ischeck;
        }else{
            return false;
        }
    }
}
