/*
 * Fetches the supported visa countries once and shows them by island: one list of islands and one
 * of the countries of the selected island. onViewCreated attaches adapters over empty lists, the
 * first onResume sends the request, and onSuccess fills the island list, marks the first island
 * and shows its countries, and stores every island's countries through VeDbUtils.
 * refreshCountryAdapter is public and can be called to switch the country list to another island's
 * countries.
 */
package cn.fenritor.android.visa.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.visa.adapter.VisaSelectCountrySortCountryAdapter;
import cn.fenritor.android.visa.adapter.VisaSelectCountrySortIslandAdapter;
import cn.fenritor.android.visa.entity.SupportVisaCountry;
import cn.fenritor.android.visa.entity.SupportVisaIsland;
import cn.fenritor.android.visa.response.SupportVisaCountryResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 分类方式的熟人国家页签
 */
public class VisaSelectCountrySortFragment extends BaseFragment {
    @ViewInject(R.id.vida_selectcountry_sort_island_listview)
    public ListViewForScrollView island_listView;
    @ViewInject(R.id.vida_selectcountry_sort_country_listview)
    ListViewForScrollView country_listView;
     /**
      * The adapters are built over the initially empty lists below in onViewCreated; later data
      * reaches them only through update calls.
      */
     VisaSelectCountrySortIslandAdapter islandAdapter;
    VisaSelectCountrySortCountryAdapter countryAdapter;
    List<SupportVisaIsland> islands=new ArrayList<>();
    List<SupportVisaCountry> countries=new ArrayList<>();
    @ViewInject(R.id.vida_selectcountry_sort_island_line)
    public ImageView line_img;
    /**
     * Set to false after the first request, so returning to this fragment does not fetch again;
     * only a new instance requests again.
     */
    boolean isfirst=true;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.visa_selectcountry_sort_fragment,container,false);
        x.view().inject(this,view);
        return view;
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        islandAdapter=new VisaSelectCountrySortIslandAdapter(getActivity(),islands);
        island_listView.setAdapter(islandAdapter);
        countryAdapter=new VisaSelectCountrySortCountryAdapter(getActivity(),countries);
        country_listView.setAdapter(countryAdapter);
    }
    @Override
    public void onResume() {
        super.onResume();
        if(isfirst){
            doRequest();
            isfirst=false;
        }
    }
    private void doRequest() {
        BaseRequest request=new BaseRequest();
        String requestXml = request.toXML();
        new ProgressDialog(getActivity(), true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getVisaCountry(requestXml), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                SupportVisaCountryResponse response = PraseUtils.parseJson(json, SupportVisaCountryResponse.class);
                if (response.isSuccess()) {
                    // Runs for every successful reply, before the island list is checked, so it
                    // happens even when that list is null or empty.
                    VeDbUtils.cleanHistory(SupportVisaCountry.class,1);
                    if(response.getDzjh()!=null&&!response.getDzjh().isEmpty()){
                        // The first island is flagged as checked before the adapter gets the list,
                        // so it appears selected while its countries fill the country list.
                        response.getDzjh().get(0).setCheck(true);
                        islandAdapter.update(response.getDzjh());
                        refreshCountryAdapter(response.getDzjh().get(0).getGjjh());
                        // Every island's country list is stored, not only the one on screen.
                        for (int i=0;i<response.getDzjh().size();i++){
                            VeDbUtils.visaInsertOrUpdateData(response.getDzjh().get(i).getGjjh());
                        }
                    }
                }
                return null;
            }

            // Failures are not handled here, so both lists keep whatever they showed before.
            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialogg) {
            }
        });
    }

    /**
     * Null or empty lists are ignored, so an island with no countries leaves the previous island's
     * countries on screen.
     */
    public void refreshCountryAdapter(List<SupportVisaCountry> selectCountries){
        if(selectCountries!=null&&!selectCountries.isEmpty()){
            countryAdapter.update(selectCountries);
        }
    }



}
