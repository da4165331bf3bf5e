/*
 * Holds the travel date and the applicant count for a visa order. It must be hosted by
 * VisaEditOrderinfoActivity, from which onViewCreated reads the validity end date, unit price,
 * provider, service item and provider-row flag. The date row opens CalendarActivity limited to the
 * range from startDate to that end date. The chosen date is saved to VisaCache and written into
 * the host's coupon request, and both coupon fragments are reset with it. The minus and plus
 * buttons keep num between 1 and 50, remove or add an applicant view in the host's apply fragment,
 * and call setBottom; in B2G mode they also call refreshService.
 */
package cn.fenritor.android.visa.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.visacache.VisaCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.CalendarActivity;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.index.entity.QueryUsableCouponsRequest;
import cn.fenritor.android.visa.activity.VisaEditOrderinfoActivity;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class FillInfodateandNumFragment extends BaseFragment implements View.OnClickListener{
    @ViewInject(R.id.visa_fillinfo_travel_date)
    TextView date_tv;
    @ViewInject(R.id.visa_fill_info_peoplenum_edit)
    TextView peoplenum_edit;
    @ViewInject(R.id.visa_fill_info_peoplenum_tv)
    TextView peoplenum;
    @ViewInject(R.id.visa_fill_info_down_img)
    ImageView down_img;
    @ViewInject(R.id.visa_fill_info_add_img)
    ImageView add_img;
    @ViewInject(R.id.visa_fill_info_oneprice_tv)
    TextView oneprice_tv;
    @ViewInject(R.id.visa_fillinfo_serviceitem_tv)
    TextView serviceitem_tv;
    @ViewInject(R.id.visa_fillinfo_service_tv)
    TextView service_tv;
    @ViewInject(R.id.visa_fillinfo_service_all_layout)
    LinearLayout service_layout;

    /**
     * Applicant count: the buttons keep it within 1 to 50, but refreshNum can set any value.
     */
    public int num;
    String yxqz;
    /**
     * Read from VisaCache once, when the instance is created; travel_date is declared after it, so
     * it starts with the same value.
     */
    private String startDate = VisaCache.getInstance().visaDate;
    public String travel_date = startDate;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.visa_fillinfo_dateandnum_fragment,container,false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        yxqz=((VisaEditOrderinfoActivity)getActivity()).yxrqz;
        date_tv.setText(VeDate.getHotelDate(startDate, false, true, true));
        // The label must hold a plain integer, or parseInt throws.
        num=Integer.parseInt(peoplenum_edit.getText().toString());
        if("B2G".equals(apptraveltype)){
            ((VisaEditOrderinfoActivity) getActivity()).refreshService(num);
        }
        oneprice_tv.setText(FormatUtils.formatPrice(((VisaEditOrderinfoActivity)getActivity()).price));
        service_tv.setText(((VisaEditOrderinfoActivity)getActivity()).fuwushang);
        // When fwxm is null, a fixed placeholder text is shown instead.
        if(((VisaEditOrderinfoActivity)getActivity()).fwxm!=null){
            serviceitem_tv.setText(((VisaEditOrderinfoActivity)getActivity()).fwxm);
        }else{
            serviceitem_tv.setText("无");
        }
        // A flag of "1" shows the provider row and any other non-null value hides it; null leaves
        // the layout's visibility unchanged.
        if(((VisaEditOrderinfoActivity)getActivity()).sfxsgys!=null){
            boolean sfxsgys="1".equals(((VisaEditOrderinfoActivity)getActivity()).sfxsgys);
            SetViewUtils.setVisible(service_layout,sfxsgys);
        }
        date_tv.setOnClickListener(this);
        down_img.setOnClickListener(this);
        add_img.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.visa_fillinfo_travel_date:
                Intent intent = new Intent(v.getContext(), CalendarActivity.class);
                intent.putExtra("TITEL_VALUE", "选择旅行日期");
                intent.putExtra("minDate", startDate);
                intent.putExtra("maxDate", yxqz);
                intent.putExtra("DATE", travel_date);
                intent.putExtra("MODEL", 1);
                // Request code 102 is matched in onActivityResult; the calendar gets startDate as
                // its minimum, yxqz as its maximum and travel_date as its current date.
                startActivityForResult(intent,102);
                break;
            case R.id.visa_fill_info_down_img:
                // Lower bound: at num 1 the minus button does nothing; at 3 it goes to 2 and
                // removes one applicant view.
                if(num>1){
                    num--;
                    peoplenum_edit.setText(String.valueOf(num));
                    peoplenum.setText(String.valueOf(num));
                    ((VisaEditOrderinfoActivity)getActivity()).fillInfoApplyFragment.removeview();
                    ((VisaEditOrderinfoActivity)getActivity()).setBottom();
                    if("B2G".equals(apptraveltype)){
                        ((VisaEditOrderinfoActivity) getActivity()).refreshService(num);
                    }
                }
                break;
            case R.id.visa_fill_info_add_img:
                // Upper bound: at 50 the plus button does nothing; below that each tap adds one
                // applicant view.
                if(num<50){
                    num++;
                    peoplenum_edit.setText(String.valueOf(num));
                    peoplenum.setText(String.valueOf(num));
                    ((VisaEditOrderinfoActivity) getActivity()).fillInfoApplyFragment.addview();
                    ((VisaEditOrderinfoActivity)getActivity()).setBottom();
                    if("B2G".equals(apptraveltype)){
                        ((VisaEditOrderinfoActivity) getActivity()).refreshService(num);
                    }
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(null!=data){
            if(102==requestCode){
                // The date is also written to VisaCache, so a fragment created later reads it as
                // its startDate.
                this.travel_date=data.getStringExtra("CHOOSE_DATE");
                VisaCache.getInstance().visaDate = travel_date;
                String date=VeDate.getHotelDate(travel_date,false,true,true);
                date_tv.setText(date);
                // The host's request object is changed in place and handed to both coupon
                // fragments, so each resets with the new date.
                QueryUsableCouponsRequest usableCouponsRequest=((VisaEditOrderinfoActivity)getActivity()).usableCouponsRequest;
                usableCouponsRequest.setCxrq(travel_date);
                ((VisaEditOrderinfoActivity)getActivity()).centCouponsFragment.resetRequest(usableCouponsRequest);
                ((VisaEditOrderinfoActivity)getActivity()).receiveCouponsFragment.resetRequest(usableCouponsRequest);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sets num from outside without the 1 to 50 bounds and without adding or removing applicant
     * views, then updates both labels, setBottom and, in B2G mode, refreshService.
     */
    public void refreshNum(int num) {
        this.num=num;
        peoplenum_edit.setText(String.valueOf(num));
        peoplenum.setText(String.valueOf(num));
        ((VisaEditOrderinfoActivity)getActivity()).setBottom();
        if("B2G".equals(apptraveltype)){
            ((VisaEditOrderinfoActivity) getActivity()).refreshService(num);
        }
    }
}
