/*
 * Pages a fixed list of fragments in a view pager and gives the custom tab strip a selected and an
 * unselected tab view for each page. Each tab view's label is taken from list at the same index.
 */
package cn.fenritor.android.approval.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.TextView;

import cn.fenritor.android.libary.customview.advancedpagerslidingtabstripView.CustomPagerSlidingTabStrip;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

public class TravelAndApprovalUnderDayDeatilFragmentAdapter extends FragmentPagerAdapter
        implements CustomPagerSlidingTabStrip.CustomTabProvider {

    Context context;
    /**
     * fragments and list are paired by index, so list needs at least as many entries as there are
     * fragments, or tab lookups throw.
     */
    ArrayList<Fragment> fragments;
    List<String> list;

    public TravelAndApprovalUnderDayDeatilFragmentAdapter(FragmentManager fm,
                                                          Context context, ArrayList<Fragment> fragments, List<String> list) {
        super(fm);
        this.context = context;
        this.fragments = fragments;
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list gives zero pages.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public View getSelectTabView(int position, View convertView) {
        // A new view is inflated on every call and convertView is ignored, so tab views are never
        // reused.
        View view = View.inflate(context, R.layout.approval_select_view, null);
        TextView select_tv = (TextView) view
                .findViewById(R.id.approval_select_tv);
        select_tv.setText(list.get(position));
        return view;
    }

    @Override
    public View getDisSelectTabView(int position, View convertView) {
        View view = View
                .inflate(context, R.layout.approval_unselect_view, null);
        TextView unselct_tv = (TextView) view
                .findViewById(R.id.approval_unselect_tv);
        unselct_tv.setText(list.get(position));
        return view;
    }

}
