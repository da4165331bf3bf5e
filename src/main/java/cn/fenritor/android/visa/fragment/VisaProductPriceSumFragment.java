/*
 * Shows the per-person price of the product held in the public responseNew field of the hosting
 * VisaProductDetailActivity. The price is read in onResume rather than when the view is made, so
 * it is refreshed each time the fragment returns to the front; until the response exists the text
 * stays as the layout sets it.
 */
package cn.fenritor.android.visa.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.visa.activity.VisaProductDetailActivity;
import cn.fenritor.android.visa.response.VisaInfoProductResponse;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Price bar at the foot of the visa product screen: the price per person of the product the
 * screen shows.
 */
public class VisaProductPriceSumFragment extends BaseFragment {
    @ViewInject(R.id.visa_product_pricesum_price_tv)
    TextView price_tv;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.visa_product_pricesum_fragment, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cast means this fragment only works inside VisaProductDetailActivity.
        VisaInfoProductResponse response = ((VisaProductDetailActivity) getActivity()).responseNew;
        if (response != null) {
            // A null response skips this, leaving any earlier price text in place.
            SetViewUtils.setView(price_tv, "¥" + FormatUtils.formatPrice(response.getPri()) + "/人");
        }
    }
}
