/*
 * Pager adapter that serves pre-built fragments from a list and also builds the selected and
 * unselected tab views for CustomPagerSlidingTabStrip. Each tab shows getSszm() of the
 * HotVisaIsland at the same position, so the fragment list and island_list are read by the same
 * index.
 */
package cn.fenritor.android.visa.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.fenritor.android.libary.customview.advancedpagerslidingtabstripView.CustomPagerSlidingTabStrip;
import cn.fenritor.android.visa.entity.HotVisaIsland;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

public class CutsuomVisaFragmentAdapter extends FragmentPagerAdapter implements
        CustomPagerSlidingTabStrip.CustomTabProvider {
    ArrayList<Fragment> list;
    private final Context context;
    ArrayList<HotVisaIsland> island_list;

    /**
     * Both lists are kept by reference. island_list must hold at least as many entries as list;
     * otherwise building a tab view for a later position throws IndexOutOfBoundsException.
     */
    public CutsuomVisaFragmentAdapter(FragmentManager fm, ArrayList<Fragment> list, Context context, ArrayList<HotVisaIsland> island_list) {
        super(fm);
        this.list = list;
        this.context = context;
        this.island_list = island_list;
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public View getSelectTabView(int position, View convertView) {
        // A new view is inflated on every call and convertView is ignored; because the parent
        // passed to inflate is null, layout_ attributes on the layout's root element are not
        // applied.
        View view = LayoutInflater.from(context).inflate(R.layout.idv_index_selected, null);
        TextView island_tv = (TextView) view.findViewById(R.id.hot_visa_islandname);
        HotVisaIsland response = island_list.get(position);
        island_tv.setText(response.getSszm());
        return view;
    }

    @Override
    public View getDisSelectTabView(int position, View convertView) {
        View view = LayoutInflater.from(context).inflate(R.layout.idv_index_unselected, null);
        TextView island_unselect_tv = (TextView) view.findViewById(R.id.hot_visa_islandname_unselect);
        HotVisaIsland response = island_list.get(position);
        island_unselect_tv.setText(response.getSszm());
        return view;
    }

}
