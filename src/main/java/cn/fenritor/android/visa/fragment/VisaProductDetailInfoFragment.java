/*
 * Fills four text views with a product's processing time, validity, stay length and number of
 * entries. The views are injected in onCreateView, so setResponseData works only after that.
 */
package cn.fenritor.android.visa.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.visa.response.VisaInfoProductResponse;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class VisaProductDetailInfoFragment extends BaseFragment {
    @ViewInject(R.id.visa_product_detailinfo_days)
    TextView handleDays;
    @ViewInject(R.id.visa_product_detailinfo_years)
    TextView validYears;
    @ViewInject(R.id.visa_product_detailinfo_staydays)
    TextView stayDays;
    @ViewInject(R.id.visa_product_detailinfo_times)
    TextView times;

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                      @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.visa_product_detailinfo_fragment, container, false);
        x.view().inject(this, view);
        return view;
    }

    public void setResponseData(VisaInfoProductResponse productinfo){
        // atm and edt are shown as received; only the stay length gets a "天" suffix, so an sdt of
        // "30" shows "30天".
        handleDays.setText(productinfo.getAtm());
        validYears.setText(productinfo.getEdt());
        stayDays.setText(productinfo.getSdt()+"天");
        // number of entries: "1" single, "0" none, otherwise the count
        if(productinfo.getEnm().equals("1")){
            times.setText("单次");
        }else if(productinfo.getEnm().equals("0")){
            times.setText("无");
        }else{
            times.setText(productinfo.getEnm()+"次");
        }
    }
}
