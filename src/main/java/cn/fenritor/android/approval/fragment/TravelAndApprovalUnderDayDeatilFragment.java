/*
 * Shows one day's detail page inside a ViewPagerForScrollView, with three icons on top and three
 * child fragments below them. The child fragments are, in list order, traffic, live and other. The
 * constructor stores a page position and the pager. onCreateView inflates the layout, injects the
 * annotated views and registers the root view with the pager under that position. onViewCreated
 * fills the fragment list, adds the child fragments if the host activity says so, and selects the
 * traffic tab. After that, each icon click calls refreshFragmentShow with the index 0, 1 or 2,
 * which swaps the icons between selected and unselected images and shows only the fragment at that
 * index.
 */
package cn.fenritor.android.approval.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.fenritor.android.approval.activity.TravelAndApprovalAddPriceDetailActivity;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyLiveinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyOtherinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTrafficinfos;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.libary.customview.ViewPagerForScrollView;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TravelAndApprovalUnderDayDeatilFragment extends BaseFragment implements View.OnClickListener {

   @ViewInject(R.id.travelandapproval_underdetail_layout)
    LinearLayout under_layout;

    @ViewInject(R.id.travelandapproval_underdetail_traffic_img)
    ImageView traffic_img;

    @ViewInject(R.id.travelandapproval_underdetail_hotel_img)
    ImageView hotel_img;

    @ViewInject(R.id.travelandapproval_underdetail_other_img)
    ImageView other_img;

    /**
     * The page position handed to the pager's setObjectForPosition in onCreateView; nothing else
     * in this class reads it.
     */
    private int type;
    private ViewPagerForScrollView viewpager;

    private TravelAndApprovalAddApplyTrafficinfos jtxcdx;
    private TravelAndApprovalAddApplyLiveinfos zsxcdx;
    private TravelAndApprovalAddApplyOtherinfos qtxcdx;

    public TravelAndApprovalUnderDayDeatilFragment(){

    }

    /**
     * The viewpager should be passed here: onCreateView registers the root view with it, and a
     * fragment built with the no-arg constructor skips that registration.
     */
    public TravelAndApprovalUnderDayDeatilFragment(int type,ViewPagerForScrollView viewpager){
        this.type=type;
        this.viewpager=viewpager;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.travelandapproval_underdetail_fragment,container,false);
        // Injection must run before onViewCreated, because that method dereferences traffic_img,
        // hotel_img and other_img, which stay null until injected.
        x.view().inject(this,view);
        if (viewpager != null) {
            viewpager.setObjectForPosition(view, type);
        }
        return view;
    }

    /**
     * These child instances are created together with the parent, so the same three objects are
     * reused every time the view is re-created.
     */
    TravelAndApprovalUnderTrafficFragment trafficFragment = new TravelAndApprovalUnderTrafficFragment();
    TravelAndApprovalUnderLiveFragment liveFragment = new TravelAndApprovalUnderLiveFragment();
    TravelAndApprovalUnderOtherFragment otherFragment = new TravelAndApprovalUnderOtherFragment();

    List<Fragment> fragments = new ArrayList<>();

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Clearing first keeps the list at exactly three entries when onViewCreated runs again for
        // the same instance.
        fragments.clear();
        fragments.add(trafficFragment);
        fragments.add(liveFragment);
        fragments.add(otherFragment);
        // The host must be a TravelAndApprovalAddPriceDetailActivity, or this cast throws. The
        // children are added to the container only while its isFirst flag is true; otherwise the
        // transaction below just shows and hides them.
        if(((TravelAndApprovalAddPriceDetailActivity)getActivity()).isFirst) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            for (Fragment fragmemt : fragments) {
                transaction.add(R.id.travelandapproval_underdetail_layout, fragmemt);
            }
            transaction.commit();
        }
            // Every new view starts on the traffic tab.
            refreshFragmentShow(0);
        traffic_img.setOnClickListener(this);
        hotel_img.setOnClickListener(this);
        other_img.setOnClickListener(this);
    }

    /**
     * Index 0 is traffic, 1 is hotel/live and 2 is other, matching the order of the fragments
     * list. For example, id=1 shows liveFragment and hides trafficFragment and otherFragment. An
     * id outside 0–2 leaves the icons unchanged and hides all three fragments.
     */
    private void refreshFragmentShow(int id) {
        if(id==0) {
            traffic_img.setImageResource(R.mipmap.approval_select_traffic);
            hotel_img.setImageResource(R.mipmap.approval_unselect_hotel);
            other_img.setImageResource(R.mipmap.approval_unselect_other);
        }else if(id==1){
            traffic_img.setImageResource(R.mipmap.approval_unselect_traffic);
            hotel_img.setImageResource(R.mipmap.approval_select_hotel);
            other_img.setImageResource(R.mipmap.approval_unselect_other);
        }else if(id==2){
            traffic_img.setImageResource(R.mipmap.approval_unselect_traffic);
            hotel_img.setImageResource(R.mipmap.approval_unselect_hotel);
            other_img.setImageResource(R.mipmap.approval_select_other);
        }
        // All show and hide calls go into one transaction, so the switch is committed as a single
        // step.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        for (int i=0;i<fragments.size();i++){
            Fragment item = fragments.get(i);
            if(i==id){
                transaction.show(item);
            }else{
                transaction.hide(item);
            }
        }
        transaction.commit();
    }

    @Override
    public void onClick(View v) {
        // Maps each icon's view id to the fragment index used by refreshFragmentShow; clicks from
        // other views do nothing.
        switch(v.getId()){
            case R.id.travelandapproval_underdetail_traffic_img:
                refreshFragmentShow(0);
                break;
            case R.id.travelandapproval_underdetail_hotel_img:
                refreshFragmentShow(1);
                break;
            case R.id.travelandapproval_underdetail_other_img:
                refreshFragmentShow(2);
                break;
        }
    }
}
