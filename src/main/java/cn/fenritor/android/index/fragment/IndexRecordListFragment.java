/*
 * Shows the list page of the bill record screen: a ListViewForScrollView inside a
 * ContentErrorLayout. The parent feeds it Cpdx items through refreshFragment, and the other public
 * methods switch it to error, loading-image or gif states. Each of these calls is ignored until
 * onCreateView has built the layout.
 */
package cn.fenritor.android.index.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.index.adapter.IndexRecordListAdapter;
import cn.fenritor.android.index.entity.Cpdx;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.ViewPagerForScrollView;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

/**
 * 年度标准执行情况
 */

public class IndexRecordListFragment extends BaseFragment {

    private IndexRecordListAdapter adapter;
    private ContentErrorLayout contentLayout;
    private ViewPagerForScrollView viewPager;
    private int pos;

    /**
     * With this constructor viewPager stays null and pos stays 0, so onCreateView does not
     * register the layout with any pager.
     */
    public IndexRecordListFragment() {
    }

    public IndexRecordListFragment(ViewPagerForScrollView viewPager, int pos) {
        this.viewPager = viewPager;
        this.pos = pos;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentLayout = (ContentErrorLayout) inflater.inflate(R.layout.common_list_for_scroll_layout, container, false);
        ListViewForScrollView listView = (ListViewForScrollView) contentLayout.findViewById(R.id.common_list_for_scroll);
        // Starts empty; content arrives only through refreshFragment.
        adapter=new IndexRecordListAdapter(getActivity(),new ArrayList<>());
        listView.setAdapter(adapter);
        contentLayout.init(listView,1);
        if(viewPager!=null){
            // Registers the root layout under this page's index so the hosting pager can refer to
            // it for that position.
            viewPager.setObjectForPosition(contentLayout, pos);
        }
        return contentLayout;
    }
    public void refreshFragment(ArrayList<Cpdx> consumeItems ) {
        // adapter is assigned after contentLayout in onCreateView, so a non-null adapter also
        // means contentLayout exists. The success view is shown before the data is swapped in.
        if(adapter!=null){
            contentLayout.setSuccessViewShow();
            adapter.refreshAdapter(consumeItems);
        }
    }

    public void shwoErrorRight(String string){
        if(contentLayout!=null){
            contentLayout.showErrorRightImg(R.mipmap.feature_bill,string,0);
        }
    }

    public void showGif(int resId){
        if(contentLayout!=null){
            contentLayout.showGif(resId);
        }
    }

    public void showRequestimg(int resId,int width,int height,boolean isshowview){
        if(contentLayout!=null){
            contentLayout.showRequestimg(resId,width,height,isshowview);
        }
    }
    public void showGif(int resId,int width,int height){
        if(contentLayout!=null){
            contentLayout.showGif(resId,width,height);
        }
    }
}
