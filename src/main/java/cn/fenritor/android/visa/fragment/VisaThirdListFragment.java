/*
 * Shows one visa product as a list-item layout: addView writes the getQzmc, getScj, getCql and
 * getGymc values into the injected text views and then keeps a fresh copy of the same layout in
 * views.
 */
package cn.fenritor.android.visa.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.visa.entity.VisaListProducts;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class VisaThirdListFragment extends BaseFragment {
    @ViewInject(R.id.visa_list_product_chuqianlv_tv)
    TextView cql_tv;
    @ViewInject(R.id.visa_list_product_gongyingshang_tv)
    TextView gys_tv;
    @ViewInject(R.id.visa_list_product_name_tv)
    TextView name_tv;
    @ViewInject(R.id.visa_list_product_price_tv)
    TextView price_tv;
    @ViewInject(R.id.visa_list_product_submitbtn)
    Button submit_btn;
    /**
     * Grows by one unattached inflated layout on each addView call.
     */
    ArrayList<View> views=new ArrayList<>();
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.visa_list_pullto_listview_item,container,false);
        x.view().inject(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Needs onCreateView to have run, since it writes into the injected text views; the text goes
     * into those views, not into the new copy, which is inflated with a null parent and keeps the
     * layout's own content.
     */
    public void addView(VisaListProducts visaListProducts){
        name_tv.setText(visaListProducts.getQzmc());
        price_tv.setText(visaListProducts.getScj());
        cql_tv.setText(visaListProducts.getCql());
        gys_tv.setText(visaListProducts.getGymc());

        View view= View.inflate(getActivity(),R.layout.visa_list_pullto_listview_item,null);

        views.add(view);
    }
}
