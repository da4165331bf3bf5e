/*
 * A fragment for one package category: it inflates the product item layout, then addView sets the
 * service heading and appends one inflated row per entry in getQzjh(). Each row shows the entry's
 * name, price, cql and supplier text. addView needs the view to exist already, since rows are
 * added to the fragment's root view.
 */
package cn.fenritor.android.visa.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.visa.entity.VisaListProducts;
import cn.fenritor.android.visa.entity.VisaListTaocanInfos;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class VisaSecondListFragment extends BaseFragment {


    @ViewInject(R.id.visa_list_fuwu_item_tv)                //服务
    TextView  fuwu_tv;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.visa_list_pullto_product_item,container,false);
        x.view().inject(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Call only after onCreateView; fuwu_tv is injected there, and getView() must return the root,
     * which has to be a ViewGroup.
     */
    public void addView(VisaListTaocanInfos visaListTaocanInfos) {
        fuwu_tv.setText(visaListTaocanInfos.getTcflmc());
        Context context = getActivity();
        View.inflate(context, R.layout.visa_list_pullto_product_item, null);

        // Rows are added on each call, so calling addView twice appends a second set of rows
        // rather than replacing the first.
        for (int i = 0; i < visaListTaocanInfos.getQzjh().size(); i++) {
            // Each row is inflated with no parent and is then added to this fragment's root layout.
            View itemlayout = View.inflate(context, R.layout.visa_list_pullto_listview_item, null);
            TextView name_tv = (TextView) itemlayout.findViewById(R.id.visa_list_product_name_tv);
            TextView price_tv = (TextView) itemlayout.findViewById(R.id.visa_list_product_price_tv);
            TextView cql_tv = (TextView) itemlayout.findViewById(R.id.visa_list_product_chuqianlv_tv);
            TextView gys_tv = (TextView) itemlayout.findViewById(R.id.visa_list_product_gongyingshang_tv);
            Button btn = (Button) itemlayout.findViewById(R.id.visa_list_product_submitbtn);

            // Each setText takes the value from the i-th entry, so a row's four fields always come
            // from the same entry.
            name_tv.setText(visaListTaocanInfos.getQzjh().get(i).getQzmc());
            price_tv.setText(visaListTaocanInfos.getQzjh().get(i).getScj());
            cql_tv.setText(visaListTaocanInfos.getQzjh().get(i).getCql());
            gys_tv.setText(visaListTaocanInfos.getQzjh().get(i).getGymc());
            ((ViewGroup) getView()).addView(itemlayout);
        }

    }
}
