/*
 * Shows the insurance products in a collapsible list and reports the chosen ones to the people
 * list. CommonInsuranceProductChooseAdapter receives insuranceinterface. When the adapter calls
 * refreshChooseContacts, checkChoosed gathers the checked products and the host activity's
 * peopleChooseFragment recomputes which contacts may take them. refreshData loads products and
 * must follow onViewCreated, where the adapter is created.
 */
package cn.fenritor.android.commonly.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.CommonInsuranceChooseActivity;
import cn.fenritor.android.commonly.adapter.CommonInsuranceProductChooseAdapter;
import cn.fenritor.android.commonly.entity.commonentity.CommonInsuranceProductInfo;
import cn.fenritor.android.commonly.inter.CommonInsuranceInterface;
import cn.fenritor.android.commonly.utils.AnimatorUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class CommonInsuranceProductChooseFragment extends BaseFragment {



    @ViewInject(R.id.commoninsuranceproductchoosefragment_layout_haschooseinsurancetv)
    TextView haschooseinsurancetv;

    @ViewInject(R.id.commoninsuranceproductchoosefragment_layout_arrowimg)
    ImageView layout_arrowimg;

    @ViewInject(R.id.commoninsuranceproductchoosefragment_layout_lv)
    ListViewForScrollView insuranceproductchoose_lv;


    @ViewInject(R.id.commoninsuranceproductchoosefragment_layout_title)
    LinearLayout layout_title;

    @ViewInject(R.id.commoninsuranceproductchoosefragment_layout_lv_lineral)
    LinearLayout lv_lineral;

    private CommonInsuranceProductChooseAdapter productadapter;
    /**
     * Height of the product list, read in onViewCreated and again on the first toggle after each
     * refreshData.
     */
    private int viewheigh;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.commoninsuranceproductchoosefragment_layout, container,false);

        x.view().inject(CommonInsuranceProductChooseFragment.this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        layout_arrowimg.setImageResource(R.mipmap.arrow_down);
        viewheigh = insuranceproductchoose_lv.getHeight();
        productadapter = new CommonInsuranceProductChooseAdapter(getActivity(), insuranceinterface);
        insuranceproductchoose_lv.setAdapter(productadapter);
        layout_arrowimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setviewShowOrGone();

            }
        });
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Starts true to match the arrow_down icon set in onViewCreated; setviewShowOrGone flips it.
     */
    private boolean isshow = true;

    private void setviewShowOrGone(){
        // refreshData resets isfirstshow, so the list height is read again once after new products
        // arrive.
        if(isfirstshow){
            viewheigh=insuranceproductchoose_lv.getHeight();
            isfirstshow=false;
        }
        if (isshow) {
            isshow=false;
            layout_arrowimg.setImageResource(R.mipmap.arrow_right);
        } else {
            layout_arrowimg.setImageResource(R.mipmap.arrow_down);
            isshow = true;
        }
        // Animates lv_lineral, the container around the list, to the new isshow state.
        AnimatorUtils.animateForVisableOrGone(lv_lineral, isshow,null);
    }


    /**
     * Callback for the adapter: refreshTitleViewShow writes the summary into the title.
     */
    CommonInsuranceInterface insuranceinterface=new CommonInsuranceInterface() {
        @Override
        public void refreshTitleViewShow(String text) {
            SetViewUtils.setView(haschooseinsurancetv, text);
        }
        @Override
        public void refreshChooseContacts() {
            // Passes every checked product, possibly none, to the people fragment. The cast
            // requires this fragment to live in CommonInsuranceChooseActivity with
            // peopleChooseFragment already set. An empty list resets contacts to the default
            // limits of 0 to 365*150 days with no sex limit.
            List<CommonInsuranceProductInfo> productInfos=checkChoosed();

            /**
             * 刷新选择的联系人
             */
            ((CommonInsuranceChooseActivity)getActivity()).peopleChooseFragment.refreshContactDataCanChoose(productInfos);
        }
    };
    private boolean isfirstshow=true;
    public void refreshData(List<CommonInsuranceProductInfo> productinfos){
        productadapter.refreshData(productinfos);
        isfirstshow=true;
    }

    /**
     * Returns the checked products in adapter order. It never returns null: the list is empty when
     * the adapter's list is null or empty or nothing is checked.
     */
    public List<CommonInsuranceProductInfo> checkChoosed(){
        List<CommonInsuranceProductInfo> choosedproductInfos=new ArrayList<>();
        List<CommonInsuranceProductInfo> productInfos = productadapter.getProductInfos();
        if(productInfos!=null&&!productInfos.isEmpty()){
            for (int i = 0; i < productInfos.size(); i++) {
                CommonInsuranceProductInfo commonInsuranceProductInfo = productInfos.get(i);
                boolean ischecked = commonInsuranceProductInfo.ischecked();
                if(ischecked){
                    choosedproductInfos.add(commonInsuranceProductInfo);
                }
            }
        }
        return choosedproductInfos;
    }
}
