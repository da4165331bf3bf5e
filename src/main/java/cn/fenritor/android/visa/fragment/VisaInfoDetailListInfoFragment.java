/*
 * Fills the header card of a visa product detail from a VisaInfoDetailResponse: title, price,
 * package type, service badges, discount row and country flag. The views are injected in
 * onCreateView, and refreshFragmentData is the only method that writes to them. The host must
 * therefore call it after the view is created, and again whenever new data arrives.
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
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.visa.response.VisaInfoDetailResponse;
import cn.fenritor.vip.ui.gzby.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class VisaInfoDetailListInfoFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.visainfodetaillistinfofragment, container, false);
        x.view().inject(this, view);
        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @ViewInject(R.id.visa_infodetail_country_img) ImageView country_img;
    @ViewInject(R.id.visa_infodetail_product_title_tv)TextView title_tv;
    @ViewInject(R.id.visa_infodetail_product_price_tv)TextView price_tv;
    @ViewInject(R.id.visa_infodetail_product_type_tv)TextView type_tv;
    @ViewInject(R.id.visa_infodetail_product_service_own_tv)TextView service_own_tv;
    @ViewInject(R.id.visa_infodetail_product_service_tv)TextView service_tv;
    @ViewInject(R.id.visa_product_cheap_price_tv)TextView cheap_price_tv;
    @ViewInject(R.id.visa_product_cheap_price_layout)LinearLayout cheap_price_layout;
    @ViewInject(R.id.visa_product_cheap_title_tv)TextView cheap_title_tv;
    public void refreshFragmentData(VisaInfoDetailResponse response) {
        SetViewUtils.setView(title_tv,response.getQzmc());
        // A blank price shows as ¥0.0 rather than as a bare currency sign.
        if(StringUtils.isNotBlank(response.getScj()))
            SetViewUtils.setView(price_tv,"¥"+response.getScj());
        else
            SetViewUtils.setView(price_tv,"¥0.0");
        SetViewUtils.setView(type_tv,response.getTcflmc());
        // Each badge is visible only when its flag is exactly "1"; null, blank or any other value
        // hides it.
        SetViewUtils.setVisible(service_own_tv,StringUtils.isNotBlank(response.getSfzy())&&"1".equals(response.getSfzy()));
        SetViewUtils.setVisible(service_tv,StringUtils.isNotBlank(response.getSfxsgys())&&"1".equals(response.getSfxsgys()));
        // The supplier name is written whatever the flag is, so a hidden badge still holds the
        // latest text.
        SetViewUtils.setView(service_tv,response.getGymc());

        if(StringUtils.isNotBlank(response.getYhje())){
            // The discount row appears only when the formatted amount is above zero. For example,
            // 25 shows it, while 0 or a negative amount hides it; a blank amount hides it without
            // parsing.
            if(0>= Double.parseDouble(FormatUtils.formatPrice(response.getYhje())))
                SetViewUtils.setVisible(cheap_price_layout,false);
            else
                SetViewUtils.setVisible(cheap_price_layout,true);
        }else{
            SetViewUtils.setVisible(cheap_price_layout,false);
        }
        // The amount text is written even when the row is hidden.
        SetViewUtils.setView(cheap_price_tv,"¥"+FormatUtils.formatPrice(response.getYhje()));
        // The discount row's label depends on the app's travel type; any value other than B2C, B2B
        // or B2G leaves the label as it already is.
        if("B2C".equals(apptraveltype))
            SetViewUtils.setView(cheap_title_tv,"优惠");
        else if("B2B".equals(apptraveltype))
            SetViewUtils.setView(cheap_title_tv,"返佣");
        else if("B2G".equals(apptraveltype))
            SetViewUtils.setView(cheap_title_tv,"节省");
        // The flag image name is built from the country code, so a code of "US" asks for
        // "visa_us"; a null code uses the default image.
        if(null!=response.getGjdm()){
            String img_name = "visa_" + response.getGjdm();
            SetViewUtils.set_img_BitmapCompress(getActivity(),country_img,img_name);
        }else{
            SetViewUtils.set_img_BitmapCompress(getActivity(), country_img, "pic_visa_defalut");
        }

    }
}
