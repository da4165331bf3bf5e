package cn.fenritor.android.visa.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.libary.customview.ScrollViewForGridView;
import cn.fenritor.android.libary.customview.ViewPagerForScrollView;
import cn.fenritor.android.visa.adapter.HotCountryItemAdapter;
import cn.fenritor.android.visa.entity.HotVisaCountry;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of popular visa countries inside a ViewPagerForScrollView, showing at most six
 * countries.
 */
public class HotVisaCountryFragment extends BaseFragment {
    private List<HotVisaCountry> countrys;
    private ViewPagerForScrollView viewpager;
    private int type;

    public List<HotVisaCountry> getCountrys() {
        return countrys;
    }

    /**
     * Lists longer than six are cut to their first six items and copied; a shorter list is kept as
     * the same instance.
     */
    public void setCountrys(List<HotVisaCountry> countrys) {
        if (countrys.size() <= 6) {
            this.countrys = countrys;
        } else {
            this.countrys = new ArrayList<>();
            for (int i = 0; i < 6; i++) {
                this.countrys.add(countrys.get(i));
            }
        }
    }

    public HotVisaCountryFragment() {
        super();
    }

    /**
     * The pager and type are lost if the system recreates the fragment through the no-argument
     * constructor; the pager is then null and nothing is registered.
     */
    public HotVisaCountryFragment(ViewPagerForScrollView viewpager, int type) {
        super();
        this.viewpager = viewpager;
        this.type = type;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hot_visa_country_fragment, container, false);
        HotCountryItemAdapter adapter = new HotCountryItemAdapter(getActivity(), getCountrys());
        ScrollViewForGridView gradview = (ScrollViewForGridView) view.findViewById(R.id.hot_visa_gradview);
        gradview.setAdapter(adapter);
        // Registers this page's view at position type, so the pager can size itself to this page.
        if (viewpager != null) {
            viewpager.setObjectForPosition(view, type);
        }
        return view;
    }
}
