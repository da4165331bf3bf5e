/*
 * Shows the materials page of the visa detail pager. It is a list view made for use inside a
 * scroll view, fed through VisaInfoDetailNeedListInfoCommonAdapter with the material groups the
 * parent fragment gets from the server. The parent builds the page with the shared
 * ViewPagerForScrollView and index 0. onCreateView creates the adapter and registers the root view
 * with the pager at that index, and refreshView later pushes groups into the adapter.
 */
package cn.fenritor.android.visa.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.libary.customview.ViewPagerForScrollView;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.android.visa.adapter.VisaInfoDetailNeedListInfoCommonAdapter;
import cn.fenritor.android.visa.entity.VisaInfoDetailProfessionalListInfo;
import cn.fenritor.android.visa.entity.VisaInfoDetailProfessionalMaterial;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 签证资料需求
 */

public class VisaInfoDetailMateriNeedFragment extends BaseFragment {
    @ViewInject(R.id.listviewforscroolview)
    ListViewForScrollView listview;
    private boolean isPrepared;
    private View  inflate;
    private   ViewPagerForScrollView  viewPager;
    /**
     * Index of this page inside the pager, used as the key when the root view is registered for
     * resizing.
     */
    private int type;           //分配 当前Fragment在ViewPagerForscrollview中的位置实现 Fragment treeView
    private VisaInfoDetailNeedListInfoCommonAdapter adapter;

    /**
     * Stores the shared pager and the page index used when onCreateView registers the root view.
     */
    public VisaInfoDetailMateriNeedFragment(ViewPagerForScrollView viewPager, int type) {
        this.viewPager = viewPager;
        this.type=type;
    }
    public VisaInfoDetailMateriNeedFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        inflate = inflater.inflate(R.layout.visainfodetailmaterineedfragment, container, false);
        x.view().inject(this,inflate);
        isPrepared = true;
        // The adapter is created only when injection found the list view, so refreshView depends
        // on onCreateView having run with that view present.
        if(listview!=null){
            adapter = new VisaInfoDetailNeedListInfoCommonAdapter(getActivity());
            listview.setAdapter(adapter);
        }
        if(viewPager!=null){
            // Registers the root view under this page's index, so resetHeight can size the pager
            // to this page.
            viewPager.setObjectForPosition(inflate,type);
        }

        return inflate;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * A null or empty list is ignored and the rows already shown stay. A non-empty list replaces
     * the adapter data.
     */
    public void refreshView(List<VisaInfoDetailProfessionalListInfo> zljh) {
        if(zljh!=null&&!zljh.isEmpty()){
            adapter.updateData(zljh);
        }

    }
    private void getFailData() {
        List<VisaInfoDetailProfessionalListInfo> jtps = new ArrayList<VisaInfoDetailProfessionalListInfo>();
        for(int i =0;i<4;i++){
            VisaInfoDetailProfessionalListInfo  listinfo = new VisaInfoDetailProfessionalListInfo();
            listinfo.setRqfl("1101");
            if(i==0){
                listinfo.setRqmc("在职人员");
            }else if(i==1){
                listinfo.setRqmc("自由职业者");
            }else  if(i==2){
                listinfo.setRqmc("退休人员");
            }  else
            if(i==3){
                listinfo.setRqmc("在校学生");
            }

            List<VisaInfoDetailProfessionalMaterial> docslist = new ArrayList<VisaInfoDetailProfessionalMaterial>();
            int  countadapter = 2;
            if(i==0){
                countadapter = 15;
            }else if(i==1){
                countadapter = 3;
            }else {
                countadapter = 2;
            }
            for(int j = 0;j<countadapter;j++){
                VisaInfoDetailProfessionalMaterial  material = new VisaInfoDetailProfessionalMaterial ();
                material.setZlmc("身份证号码");
                material.setSxnr("本人的身份证号码是:000000000000000000");
                material.setSfyj("0");
                material.setSxfs("2份");
                docslist.add(material);
            }
            listinfo.setZljh(docslist);
            jtps.add(listinfo);
        }

    }

    /**
     * Returns the stored height at once, then registers a one-time layout listener that updates it
     * after the next layout pass. A caller therefore sees the new height only on a later call.
     */
    public int getFragmentViewHeight() {
        inflate.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener(){
            @Override
            public void onGlobalLayout() {
                getView().getViewTreeObserver().removeGlobalOnLayoutListener(this);
                height = getView().getHeight();
            }
        });
        return height;
    }
}
