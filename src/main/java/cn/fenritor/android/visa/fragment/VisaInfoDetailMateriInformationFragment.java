/*
 * Shows the booking-info page of the visa detail pager. Four text views show the bhxm, fwbz, xssm
 * and qxgz fields of a VisaInfoDetailResponse, each showing "无" when its field is null. The parent
 * builds this page with the response, the shared ViewPagerForScrollView and its page index.
 * onCreateView registers the inflated root with the pager at that index. onResume, which the
 * parent also calls while paging, fills the texts again from the stored response.
 */
package cn.fenritor.android.visa.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.ViewPagerForScrollView;
import cn.fenritor.android.visa.adapter.VisaInfoDetailNeedListInfoCommonAdapter;
import cn.fenritor.android.visa.response.VisaInfoDetailResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.io.Serializable;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 预定信息
 */
public class VisaInfoDetailMateriInformationFragment extends BaseFragment {
    @ViewInject(R.id.visa_infodetail_materiainfo_bhxm_tv)
    TextView  bhxm_tv;
    @ViewInject(R.id.visa_infodetail_materiainfo_fwbz_tv)
    TextView  fwbz_tv;        // 服务标准
    @ViewInject(R.id.visa_infodetail_materiainfo_xssm_tv)
    TextView  xssm_tv;
    @ViewInject(R.id.visa_infodetail_materiainfo_qxgz_tv)
    TextView  qxgz_tv;        //取消规则
    private View allinflate;
    private boolean  isPrepared;
    private ViewPagerForScrollView viewPager;
    VisaInfoDetailResponse  reponse;
    private int type;           //分配 当前Fragment在ViewPagerForscrollview中的位置实现 Fragment treeView
    private VisaInfoDetailNeedListInfoCommonAdapter adapter;
    private String info;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        allinflate = inflater.inflate(R.layout.visainfodetailmateriinformationfragment,container,false);
        x.view().inject(this,allinflate);
        isPrepared = true;
        // Registers this page's root view under its index, so the pager can size itself to this
        // page when it is shown.
        if (viewPager != null) viewPager.setObjectForPosition(allinflate,type);
        return allinflate;
    }

    public VisaInfoDetailMateriInformationFragment() {
    }

    /**
     * The Serializable argument is cast to VisaInfoDetailResponse, so any other type passed in
     * fails here.
     */
    public VisaInfoDetailMateriInformationFragment(Serializable reponse,ViewPagerForScrollView viewPager,int type) {
        this.viewPager = viewPager;
        this.reponse = (VisaInfoDetailResponse) reponse;
        this.type = type;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Refills the texts on every resume and on each direct call from the parent's scroll
        // listener, once a response is stored.
        if (reponse != null) refreshViewShow(reponse);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Keeps the given response for later resumes and writes each field into its text view. It
     * relies on onCreateView having bound the views.
     */
    public void refreshViewShow(VisaInfoDetailResponse reponse) {
        this.reponse = reponse;
        SetViewUtils.setView(bhxm_tv,reponse.getBhxm()==null?"无":reponse.getBhxm());
        SetViewUtils.setView(fwbz_tv,reponse.getFwbz()==null?"无":reponse.getFwbz());
        SetViewUtils.setView(xssm_tv,reponse.getXssm()==null?"无":reponse.getXssm());
        SetViewUtils.setView(qxgz_tv,reponse.getQxgz()==null?"无":reponse.getQxgz());
    }
    /**
     * Returns the height value already stored, then adds a one-time layout listener that records
     * the view height after the next layout pass. The first call therefore returns whatever height
     * held before that pass.
     */
    public int getFragmentViewHeight() {
        allinflate.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener(){
            @Override
            public void onGlobalLayout() {
                getView().getViewTreeObserver().removeGlobalOnLayoutListener(this);
                height = getView().getHeight();
            }
        });
        return height;
    }


}
