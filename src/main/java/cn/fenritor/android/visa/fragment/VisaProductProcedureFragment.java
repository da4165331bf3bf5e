/*
 * Shows the static procedure layout; it holds no data and binds no views, so the steps are changed
 * in the layout resource.
 */
package cn.fenritor.android.visa.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.vip.ui.gzby.R;

/**
 * 办理流程 tab of the visa product: the steps of getting the visa.
 */
public class VisaProductProcedureFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.visa_product_handleinfo_procedure_fragment, container, false);
    }
}
