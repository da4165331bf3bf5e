/*
 * Lists the applicant kinds of a visa product through a VisaProductDataAdapter and copes with
 * either order of arrival: a product passed in before the view exists is stored and used when the
 * list is built, while one passed afterwards goes straight to the adapter. The response field
 * links the two paths.
 */
package cn.fenritor.android.visa.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.android.visa.adapter.VisaProductDataAdapter;
import cn.fenritor.android.visa.entity.VisaApplicantJobInfo;
import cn.fenritor.android.visa.response.VisaInfoProductResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 所需资料 tab of the visa product: a row per applicant kind (student, employee ...) with the number
 * of papers it needs. The product may arrive before the view exists; it is shown once it does.
 */
public class VisaProductDataFragment extends BaseFragment {
    @ViewInject(R.id.visa_product_data_fragment_listview)
    ListViewForScrollView listView;
    public VisaProductDataAdapter adapter;
    private VisaInfoProductResponse response;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.visa_product_data_fragment, container, false);
        x.view().inject(this, view);
        // Falls back to an empty list when no product or no jtps list is known yet, so the adapter
        // is always built with a non-null list.
        ArrayList<VisaApplicantJobInfo> jtps = response != null && response.getJtps() != null
                ? response.getJtps() : new ArrayList<VisaApplicantJobInfo>();
        adapter = new VisaProductDataAdapter(getActivity(), jtps);
        listView.setAdapter(adapter);
        return view;
    }

    public void setResponseData(VisaInfoProductResponse response) {
        this.response = response;
        // adapter stays null until onCreateView runs; then only the stored response is kept, to be
        // read when the view is built.
        if (adapter != null && response != null && response.getJtps() != null) {
            adapter.updateData(response);
        }
    }
}
