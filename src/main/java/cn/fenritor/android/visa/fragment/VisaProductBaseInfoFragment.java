/*
 * Shows a visa product's image, title and per-person price, and lets a tap on the header row
 * toggle the host activity's detail section. setResponseData writes into the injected views, so it
 * must be called after onCreateView has run. Each click reads and then flips detailShow. From 0 it
 * sets the up arrow and makes the activity's detailInfoLinear visible; from 1 it sets the down
 * arrow and calls the activity's refreshView. The host must be VisaProductDetailActivity, because
 * every click casts getActivity() to it.
 */
package cn.fenritor.android.visa.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.visa.activity.VisaProductDetailActivity;
import cn.fenritor.android.visa.response.VisaInfoProductResponse;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class VisaProductBaseInfoFragment extends BaseFragment {
    @ViewInject(R.id.visa_product_baseinfo_linear)
    LinearLayout baseInfoLinear;
    @ViewInject(R.id.visa_product_baseinfo_iv)
    ImageView productImg;
    @ViewInject(R.id.visa_product_baseinfo_title)
    TextView productTitle;
    @ViewInject(R.id.visa_detail_price)
    TextView productPrice;
    @ViewInject(R.id.visa_detail_arrow)
    ImageView detailArrow;
    // 0: detail section collapsed, 1: detail section expanded
    public int detailShow = 0;
    VisaInfoProductResponse productInfo;

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                      @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.visa_product_detail_baseinfo_fragment, container, false);
        // Binds the @ViewInject fields to views inside the inflated layout; until this runs they
        // are null.
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Shows the up arrow before any click has happened.
        detailArrow.setBackgroundResource(R.drawable.upx32);
        baseInfoLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A detailShow value other than 0 or 1 matches no case, so the click then changes
                // nothing.
                switch (detailShow){
                    case 0:
                        detailArrow.setBackgroundResource(R.drawable.upx32);
                        ((VisaProductDetailActivity)getActivity()).detailInfoLinear.setVisibility(View.VISIBLE);
                        detailShow = 1;
                        break;
                    case 1:
                        detailArrow.setBackgroundResource(R.drawable.downx32);
                        ((VisaProductDetailActivity)getActivity()).refreshView();
                        detailShow = 0;
                        break;
                }
            }
        });
    }

    public void setResponseData(VisaInfoProductResponse product){
        x.image().bind(productImg, product.getImg());
        productTitle.setText(product.getPnm());
        // Price is wrapped as a per-person label; for example, a getPri of "120" renders "¥120/人".
        productPrice.setText("¥"+product.getPri()+"/人");
    }
}
