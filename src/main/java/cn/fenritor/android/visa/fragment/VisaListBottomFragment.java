/*
 * Drives the bottom bar under a visa product list: a price button that sorts the list in place and
 * a filter button that opens VisaScreenActivity. List data and the VisaListExpandableAdapter
 * arrive through setData, or through setResponseData and setAdapter, and sorting does nothing
 * until both are present. Filter choices returned with result code 3 go into filterRequest and are
 * kept in qzlx, sqd and qzlxmc so they are sent back on the next filter open. screenFlag and
 * productResponsenew1 let sorting act on filtered results.
 */
package cn.fenritor.android.visa.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SortUtils;
import cn.fenritor.android.visa.activity.VisaListActivity;
import cn.fenritor.android.visa.activity.VisaScreenActivity;
import cn.fenritor.android.visa.adapter.VisaListExpandableAdapter;
import cn.fenritor.android.visa.request.VisaListProductRequest;
import cn.fenritor.android.visa.response.VisaListProductResponse;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.view.annotation.ViewInject;

/**
 * 底部价格排序展示
 */
public class VisaListBottomFragment extends BaseFragment implements View.OnClickListener {
    private  VisaListExpandableAdapter adapter;
    private VisaListProductResponse response;
    @ViewInject(R.id.visa_list_bottom_price)
    TextView sortByPrice;

    @ViewInject(R.id.visa_list_bottom_filter)
    TextView fiter_tv;
    @ViewInject(R.id.visa_list_price_sort_linear)
    RelativeLayout price_sort_linear;//标签层

    @ViewInject(R.id.visa_list_bottom_filter_layout)
    RelativeLayout filter_layout;

    @ViewInject(R.id.visa_list_bottom_filter_img)
    ImageView filter_img;
    private int targetPrice = 1;//1表示由低到高排列 2表示由高到低排列
    /**
     * Created in onViewCreated, so it is null before that; onActivityResult fills its country
     * code, qzlx and lqhf.
     */
    public VisaListProductRequest filterRequest;

    String qzlx = null;
    String sqd = null;
    String qzlxmc = null;
    public boolean screenFlag;//筛选标记（筛选后按筛选结果排序）
    public VisaListProductResponse productResponsenew1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.visa_list_bottom_fragment,container,false);
        org.xutils.x.view().inject(this,view);
        return view;
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        filterRequest = new VisaListProductRequest();
        price_sort_linear.setOnClickListener(this);
        filter_layout.setOnClickListener(this);
        filter_img.setVisibility(View.GONE);
    }

    public void setData(VisaListProductResponse productresponsenew) {
        this.response = productresponsenew;
        // Builds a new adapter over the response's fzjh list and the list view of the host
        // VisaListActivity's listFragment, so the host must be a VisaListActivity whose
        // listFragment is already set.
        adapter = new VisaListExpandableAdapter(getActivity(),productresponsenew.getFzjh(),((VisaListActivity)getActivity()).listFragment.listView,apptraveltype);
    }
    /**
     * Resets the price button to its unsorted label and colour and sets targetPrice to 1, so the
     * next click sorts low to high.
     */
    public void initPriceBtn(){
        sortByPrice.setTextColor(getActivity().getResources().getColor(R.color.white));
        sortByPrice.setText("价格");
        targetPrice = 1;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.visa_list_price_sort_linear:
                sortByPrice.setTextColor(getActivity().getResources().getColor(R.color.promot_text_color));

                // Each click sorts with the current direction and then flips it: from 1 the label
                // reads low to high and targetPrice becomes 2, and the next click sorts high to
                // low and sets it back to 1. The sort uses the filtered list when screenFlag is
                // set and productResponsenew1 exists, otherwise the full response list. It changes
                // that list in place before the adapter is refreshed.
                if (targetPrice == 1) {
                    sortByPrice.setText("价格从低到高");
                    if (adapter!=null&&response!=null) {
                        SortUtils.sortVisaDataByPrice(screenFlag&&productResponsenew1!=null?productResponsenew1.getFzjh():response.getFzjh(), targetPrice);
                        adapter.update(screenFlag&&productResponsenew1!=null?productResponsenew1.getFzjh():response.getFzjh(), false);
                    }
                    targetPrice = 2;
                } else if (targetPrice == 2) {
                    sortByPrice.setText("价格从高到低");

                    if (adapter!=null&&response !=null) {
                        SortUtils.sortVisaDataByPrice(screenFlag&&productResponsenew1!=null?productResponsenew1.getFzjh():response.getFzjh(), targetPrice);
                        adapter.update(screenFlag&&productResponsenew1!=null?productResponsenew1.getFzjh():response.getFzjh(), false);
                    }
                    targetPrice = 1;
                }
                break;
            case R.id.visa_list_bottom_filter_layout:
                Intent intent = new Intent(getActivity(), VisaScreenActivity.class);
                intent.putExtra("countryId",((VisaListActivity)getActivity()).countryId);
                //传递签证类型
                if (qzlx == null && sqd == null) {
                    intent.putExtra("qzlxmc",qzlx);
                    intent.putExtra("sqd",sqd);

                }else{
                    if("不限".equals(qzlx)){
                        intent.putExtra("qzlxmc",qzlx);

                    }else{
                        intent.putExtra("qzlxmc",qzlxmc);

                    }
                    intent.putExtra("sqd",sqd);
                }
                intent.putExtra("style",1);
                VisaListActivity activity = (VisaListActivity) getActivity();
                // Request code 1; the selection comes back in onActivityResult.
                startActivityForResult(intent,1);
                break;
        }
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        // Any returned result resets the price button, and any non-null data sets screenFlag, even
        // when resultCode is not 3.
        initPriceBtn();

        if (data != null) {

            screenFlag = true;
            if (resultCode == 3) {
                filterRequest.setGjdm(((VisaListActivity) getActivity()).countryId);

                qzlx = data.getStringExtra("qzlx");
                qzlxmc = data.getStringExtra("qzlxmc");
                sqd = data.getStringExtra("sqd");
                /**
                 *配置请求报文字段
                 */

                if (qzlx != null) {
                    // "不限" clears the field in filterRequest by setting null, and any other value
                    // is used as the filter; a null extra leaves the earlier field value in place.
                    if (qzlx.equals("不限")) {
                        filterRequest.setQzlx(null);
                    } else {
                        filterRequest.setQzlx(qzlx);
                    }
                }
                if (sqd != null) {
                    if (sqd.equals("不限")) {
                        filterRequest.setLqhf(null);
                    } else {
                        filterRequest.setLqhf(sqd);
                    }
                }

                // The filter marker shows when at least one non-null choice is not "不限". For
                // example, qzlx "不限" with sqd null gives GONE, qzlx "不限" with sqd set to another
                // value gives VISIBLE, and both null leave the marker as it was.
                if (qzlx != null && sqd != null) {
                    if (qzlx.equals("不限") && sqd.equals("不限")) {
                        filter_img.setVisibility(View.GONE);
                    } else {
                        filter_img.setVisibility(View.VISIBLE);
                    }
                }
                if (qzlx != null && sqd == null) {
                    if (qzlx.equals("不限")) {
                        filter_img.setVisibility(View.GONE);
                    } else {
                        filter_img.setVisibility(View.VISIBLE);

                    }
                }
                if (sqd != null && qzlx == null) {
                    if (sqd.equals("不限")) {
                        filter_img.setVisibility(View.GONE);
                    } else {
                        filter_img.setVisibility(View.VISIBLE);

                    }
                }

            }
        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Replaces the data the price button sorts without rebuilding the adapter.
     */
    public void setResponseData(VisaListProductResponse response) {
        this.response = response;
    }

    public void setAdapter(VisaListExpandableAdapter adapter) {
        this.adapter = adapter;
    }
}
