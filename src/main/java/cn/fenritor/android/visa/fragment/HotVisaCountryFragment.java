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
     * the same instance. The list is kept in the arguments too, so a page the system recreates
     * gets it back in onCreateView.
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
        Bundle bundle = getArguments() != null ? getArguments() : new Bundle();
        bundle.putSerializable("COUNTRYS", new ArrayList<>(this.countrys));
        setArguments(bundle);
    }

    public HotVisaCountryFragment() {
        super();
    }

    /**
     * type is kept in the arguments; when the system recreates the fragment through the
     * no-argument constructor, onCreateView reads it back and takes the pager it is added to.
     */
    public HotVisaCountryFragment(ViewPagerForScrollView viewpager, int type) {
        super();
        this.viewpager = viewpager;
        this.type = type;
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", type);
        setArguments(bundle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (countrys == null && getArguments() != null) {
            countrys = (List<HotVisaCountry>) getArguments().getSerializable("COUNTRYS");
            type = getArguments().getInt("TYPE", type);
        }
        if (viewpager == null && container instanceof ViewPagerForScrollView) {
            viewpager = (ViewPagerForScrollView) container;
        }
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
