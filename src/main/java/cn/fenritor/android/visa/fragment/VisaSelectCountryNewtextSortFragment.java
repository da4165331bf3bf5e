/*
 * Shows one island's countries in a list with a letter side bar that jumps to the first country
 * under the touched letter.
 */
package cn.fenritor.android.visa.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.libary.customview.ContactListSlidBar;
import cn.fenritor.android.visa.adapter.VisaSelectCountrySortAdapter;
import cn.fenritor.android.visa.entity.SupportVisaCountry;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class VisaSelectCountryNewtextSortFragment extends BaseFragment {
    @ViewInject(R.id.visa_selectcountry_newtext_country_fragment_listview)
    ListView listView;
    @ViewInject(R.id.visa_selectcountry_newtext_country_fragment_sidrbar)
    ContactListSlidBar slidBar;
    /**
     * Created in onCreateView over an empty list, so initView must not run before the view exists.
     */
    VisaSelectCountrySortAdapter adapter;
    private List<SupportVisaCountry>  countrys;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.visa_selectcountry_newtext_country_fragment,container,false);
        x.view().inject(this,view);
        countrys=new ArrayList<>();
        adapter=new VisaSelectCountrySortAdapter(countrys,getActivity());
        listView.setAdapter(adapter);
        return view;
    }
    /**
     * Each call pushes a new list to the adapter and registers the letter listener again,
     * replacing the previous one.
     */
    public void initView(List<SupportVisaCountry> countrys){
        adapter.update(countrys);
        slidBar.setOnTouchingLetterChangedListener(new ContactListSlidBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Only the first character of the touched letter is used; e.g. touching "B" asks
                // the adapter for the first row of section 'B', and -1 means no country under it,
                // which leaves the list where it was.
                int position=adapter.getPositionForSection(s.charAt(0));
                if(position!=-1){
                    listView.setSelection(position);
                }
            }
        });
    }

}
