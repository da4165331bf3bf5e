/*
 * Shows a pie chart as one page of a ViewPager, inside a ContentErrorLayout that switches between
 * loading, error and chart views. The two-argument constructor gives the pager and position, and
 * onCreateView registers the root view there. Callers show a loading animation with showGif or
 * showRequestimg. They then call refreshFragment with data or shwoErrorRight with a message. Every
 * public method checks its view for null, so calls made before onCreateView do nothing.
 */
package cn.fenritor.android.index.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.ViewPagerForScrollView;
import cn.fenritor.android.libary.customview.cake.IPieElement;
import cn.fenritor.android.libary.customview.cake.PieChartView;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

public class IndexBillFragment extends BaseFragment {
    private PieChartView pieChartView;
    private ContentErrorLayout contentErrorLayout;
    private ViewPagerForScrollView viewPager;//所在的ViewPager，用于登记本页视图
    private int pos;

    /**
     * Leaves viewPager null and pos 0, so onCreateView skips registering with a pager.
     */
    public IndexBillFragment() {

    }

    public IndexBillFragment(ViewPagerForScrollView viewPager, int pos) {
        this.viewPager = viewPager;
        this.pos = pos;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentErrorLayout = (ContentErrorLayout) inflater.inflate(R.layout.index_bill_fragment, container, false);
        LinearLayout piechar_layout = (LinearLayout) contentErrorLayout.findViewById(R.id.index_bill_fragment_piechar_layout);
        pieChartView = (PieChartView) contentErrorLayout.findViewById(R.id.index_bill_fragment_piechar);
        // Tells the wrapper that the chart's layout is its content view, so the loading and error
        // views can take its place.
        contentErrorLayout.init(piechar_layout, 1);
        if (viewPager != null) {
            // The whole wrapper, not just the chart, is registered at the given pager position.
            viewPager.setObjectForPosition(contentErrorLayout, pos);
        }
        return contentErrorLayout;
    }

    /** 刷新饼图数据 **/
    public void refreshFragment(ArrayList<IPieElement> cpjh) {
        // Null data or a missing chart is ignored, and the current loading or error view stays in
        // place.
        if (cpjh != null&&pieChartView!=null) {
            // The success view is shown before the data is set, so the chart is visible when it
            // updates.
            contentErrorLayout.setSuccessViewShow();
            pieChartView.setData(cpjh);
        }
    }
    /** 加载动画 **/
    public void showGif(int movieResId){
        if(contentErrorLayout!=null){
            contentErrorLayout.showGif(movieResId);
        }
    }
    /** 加载动画 自定义宽高**/
    public void showRequestimg(int movieResId,int width,int height,boolean isshowanimate){
        if(contentErrorLayout!=null){
            contentErrorLayout.showRequestimg(movieResId,width,height,isshowanimate);
        }
    }

    /** 加载动画 自定义宽高**/
    public void showGif(int movieResId,int width,int height){
        if(contentErrorLayout!=null){
            contentErrorLayout.showGif(movieResId,width,height);
        }
    }

    /** 加载失败 **/
    public void shwoErrorRight(String errorTip){
        if(contentErrorLayout!=null){
            // The error view uses a fixed bill image together with the caller's tip text.
            contentErrorLayout.showErrorRightImg(R.mipmap.feature_bill_b,errorTip,0);
        }
    }
}
