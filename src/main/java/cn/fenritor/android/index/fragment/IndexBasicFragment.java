/*
 * Builds the domestic products home page: an ad banner, a product menu, and either the B2G
 * apply-bill and consumption-bill sections or a recommendation section. initView places the banner
 * and menu in the activity's fragment manager and fills the banner with three fixed image URLs
 * after a delay. It then calls refreshLoginState. refreshLoginState is public and chooses the
 * sections by travel type and login state. Each section fragment is attached once and kept, and
 * later calls only change which containers are visible.
 */
package cn.fenritor.android.index.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.fenritor.android.approval.logic.TaveAndapprovalBaseDataLogic;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.hotel.fragment.AdvFragment;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/*
 * 国内产品
 */
public class IndexBasicFragment extends BaseFragment {
    @ViewInject(R.id.index_activity_adv_lly)
    LinearLayout adv_lly;//广告
    @ViewInject(R.id.index_activity_b2g_apply_bill_lly)
    LinearLayout b2g_apply_bill_lly;//B2G申请单
    @ViewInject(R.id.index_activity_consumption_bill_lly)
    LinearLayout consumption_bill_lly;//B2G消费单
    @ViewInject(R.id.index_activity_product_menu_lly)
    LinearLayout product_menu_lly;//产品菜单


    @ViewInject(R.id.index_activity_recommend_lly)
    LinearLayout recommend_lly;//最新推荐


    private ArrayList<String> urllist;


    /**
     * These instances are created once per fragment, and the isAdded checks in refreshLoginState
     * rely on the same instances being reused.
     */
    AdvFragment advFragment = new AdvFragment();
    B2GApplyBillFragment b2GApplyBillFragment = new B2GApplyBillFragment();
    IndexProductMenuFragment productMenuFragment = new IndexProductMenuFragment();
    IndexRecordFragment recordFragment = new IndexRecordFragment();
    IndexlRecommendFragment recommendFragment = new IndexlRecommendFragment();


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.index_basic_fragment, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        if (TravelCache.getInstance().tripBasicDataResponse == null) {
            TravelLogic.cacheTravelRouteScreenData(getActivity());
        }
        // Uses the activity's fragment manager rather than the child one; both replaces go through
        // one transaction.
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.index_activity_adv_lly, advFragment)
                .replace(R.id.index_activity_product_menu_lly, productMenuFragment)
                .commit();

        // Because commit() runs asynchronously, the banner images are set 300 ms later on a
        // Handler, after the transaction has had time to attach advFragment.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ArrayList<String> urllist=new ArrayList<>();
                urllist.add("http://img4.imgtn.bdimg.com/it/u=2474207114,3877488810&fm=21&gp=0.jpg");
                urllist.add("http://img3.imgtn.bdimg.com/it/u=1952815221,579565200&fm=21&gp=0.jpg");
                urllist.add("http://img1.imgtn.bdimg.com/it/u=3904287751,3805373296&fm=21&gp=0.jpg");
                advFragment.initImgView(1, urllist);
            }
        }, 300);

        refreshLoginState();
    }

    /**
     * 刷新页面状态B2G登录状态 申请单 消费单 + 退出登录状态推荐
     */
    public void refreshLoginState() {
        // Both conditions must hold: a B2G build and a logged-in member; anything else shows the
        // recommendation section.
        if ("B2G".equals(VeApplication.getAppTravelType()) && CacheLoginMemberInfo.isLogin()) {
            SetViewUtils.setVisible(b2g_apply_bill_lly, true);
            // The bill fragment is attached only once; any leftover views in its container are
            // removed first.
            if (!b2GApplyBillFragment.isAdded()) {
                if (b2g_apply_bill_lly.getChildCount() > 0)
                    b2g_apply_bill_lly.removeAllViews();
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.index_activity_b2g_apply_bill_lly, b2GApplyBillFragment).commit();
            }
            SetViewUtils.setVisible(recommend_lly, false);
            SetViewUtils.setVisible(consumption_bill_lly, true);
            if (!recordFragment.isAdded()) {
                // The approval base data is fetched only when the consumption-bill fragment is
                // first attached, not on every refresh.
                TaveAndapprovalBaseDataLogic.getBaseData(getActivity());
                if (consumption_bill_lly.getChildCount() > 0)
                    consumption_bill_lly.removeAllViews();
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.index_activity_consumption_bill_lly, recordFragment).commit();
            }
        } else {
            // The bill fragments stay attached and are only hidden, so switching back to the
            // logged-in state does not add them again.
            SetViewUtils.setVisible(b2g_apply_bill_lly, false);
            SetViewUtils.setVisible(recommend_lly, true);
            SetViewUtils.setVisible(consumption_bill_lly, false);
            if (!recommendFragment.isAdded()) {
                if (recommend_lly.getChildCount() > 0)
                    recommend_lly.removeAllViews();
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.index_activity_recommend_lly, recommendFragment).commit();
            }
        }
    }
}
