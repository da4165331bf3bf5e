/*
 * Shows a coupon summary row on an order form and lets the user pick coupons for the order.
 * doRequest fetches usable coupons and lists, for each coupon type, the amount of the coupon that
 * filterData keeps. Tapping the row opens MemberCentChooseCouponsListActivity with the current
 * picks, the request and the contact and insurance counts. When that screen returns result code
 * 100, the picks are summed into a negative PriceInfo and passed to the registered
 * CommonMemberCentCouponsOrderWriteInter. The automatic query runs only when apptraveltype is
 * "B2C", or "B2G" with CacheB2GData.searchType other than 1, and the isFirst flag limits it to one
 * run.
 */
package cn.fenritor.android.member.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.PriceItem;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SortUtils;
import cn.fenritor.android.index.entity.MemberCentCouponsTypeinfo;
import cn.fenritor.android.index.entity.MemberCentTicketListinfo;
import cn.fenritor.android.index.entity.QueryUsableCouponsRequest;
import cn.fenritor.android.index.response.MemberCentGetCouponsResponse;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.activity.MemberCentChooseCouponsListActivity;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MemberCentCouponsFragment extends BaseFragment {
    /**
     * Holds the coupons picked so far; it is replaced by the list returned from the chooser screen
     * and cleared by resetRequest.
     */
    ArrayList<MemberCentTicketListinfo> chooseList = new ArrayList<>();
    QueryUsableCouponsRequest request = new QueryUsableCouponsRequest();
    /**
     * These defaults match the getInt fallbacks in onViewCreated, so a missing argument and no
     * arguments at all give the same counts.
     */
    int contactNum = 1;
    int insuranceNum = 0;
    View content_layout;
    /**
     * Shared by onResume and refreshTravelType, so whichever of them runs first with the query
     * condition true makes the single automatic request.
     */
    boolean isFirst = true;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        content_layout = inflater.inflate(R.layout.member_cent_coupons_fragment, container, false);
        // The whole root view is the click target; request code 100 is sent, but onActivityResult
        // checks the result code, not this value.
        content_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent chooseCoupons = new Intent(getActivity(), MemberCentChooseCouponsListActivity.class);
                chooseCoupons.putExtra("ChooseList", chooseList);
                chooseCoupons.putExtra("QueryUsableCouponsRequest", request);
                chooseCoupons.putExtra("CONTACTS", contactNum);
                chooseCoupons.putExtra("INSURANCES", insuranceNum);
                startActivityForResult(chooseCoupons, 100);
            }
        });
        // Fills the @ViewInject fields fragment_layout and content_tv from the inflated layout;
        // every later SetViewUtils call on them depends on this step.
        x.view().inject(this, content_layout);
        return content_layout;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(getArguments()!=null){
            request = (QueryUsableCouponsRequest) getArguments().getSerializable("QueryUsableCouponsRequest");
            contactNum = getArguments().getInt("CONTACTS",1);
            insuranceNum = getArguments().getInt("INSURANCES",0);
        }
        // Reads the cached search type, so the first query can start here, before onResume runs.
        refreshTravelType(CacheB2GData.searchType);
    }

    @Override
    public void onResume() {
        super.onResume();
        if(apptraveltype.equals("B2C")||(apptraveltype.equals("B2G")&&1!=CacheB2GData.searchType)){
            if (isFirst){
                isFirst= false;
                doRequest();
            }
        }
    }

    public interface CommonMemberCentCouponsOrderWriteInter{
        /**
         * totalPrice is the positive sum of the picked amounts, while priceInfo carries it as a
         * negative total and is null when nothing was picked.
         */
        void refreshData(ArrayList<MemberCentTicketListinfo> chooseList, double totalPrice, PriceInfo priceInfo);
    }

    public void setCouponsOrderWriteInter(CommonMemberCentCouponsOrderWriteInter inter){
        couponsOrderWriteInter = inter;
    }

    private CommonMemberCentCouponsOrderWriteInter couponsOrderWriteInter;

    /**
     * Swaps in a new request, resets the picks and the hint text, then queries again; it does
     * nothing for a null request or when the travel-type condition fails, and it does not touch
     * isFirst.
     */
    public void resetRequest(QueryUsableCouponsRequest request) {
        if (apptraveltype.equals("B2C")||(apptraveltype.equals("B2G")&&1!=CacheB2GData.searchType)){
            if(request!=null){
                this.request = request;
                initView();
                doRequest();
            }
        }
    }
    private void initView(){
        if(chooseList!=null&&!chooseList.isEmpty()){
            chooseList.clear();
        }
        // Restores the same placeholder text that formatDataView shows for an empty selection.
        SetViewUtils.setView(content_tv,"选择优惠券，优惠多多");
    }
    public void refreshContacts(int contacts) {
        this.contactNum = contacts;
    }

    public void refreshTravelType(int searchType) {
        if(apptraveltype.equals("B2G")){
            // For B2G the row is hidden only when the passed searchType is 1; the query condition
            // below reads CacheB2GData.searchType instead of the parameter.
            SetViewUtils.setVisible(content_layout,1!=searchType);
        }else{
            SetViewUtils.setVisible(content_layout,true);
        }
        if(apptraveltype.equals("B2C")||(apptraveltype.equals("B2G")&&1!=CacheB2GData.searchType)){
            if (isFirst){
                isFirst= false;
                doRequest();
            }
        }
    }

    public void refreshInsurances(int insurances) {
        this.insuranceNum = insurances;
    }

    /**
     * Adds the coupon without checking for duplicates, and a null argument only redraws the label
     * from the current list.
     */
    public void refreshView(MemberCentTicketListinfo chooseInfo) {
        if (chooseInfo != null) {
            chooseList.add(chooseInfo);
        }
        formatDataView(chooseList);
    }

    @ViewInject(R.id.member_cent_coupons_fragment_layout)
    RelativeLayout fragment_layout;
    @ViewInject(R.id.member_cent_coupons_fragment_content_tv)
    TextView content_tv;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 100 && data != null) {
            // Example: picks with je "10" and "5.5" give price 15.5, a PriceInfo total of -15.5,
            // and items whose unit prices are "-" plus FormatUtils.formatPrice of each je.
            chooseList = (ArrayList<MemberCentTicketListinfo>) data.getSerializableExtra("ChooseList");
            double price = formatPrice(chooseList);
            PriceInfo priceInfo = null;
            if (chooseList != null && !chooseList.isEmpty()) {
                priceInfo = new PriceInfo();
                priceInfo.setName("优惠券");
                priceInfo.setTotoalPrice(-price);
                ArrayList<PriceItem> dispatchItems = new ArrayList<PriceItem>();
                for (MemberCentTicketListinfo info : chooseList) {
                    PriceItem dispatchItem = new PriceItem();
                    dispatchItem.setName(info.getMc());
                    dispatchItem.setUnitPrice("-" + FormatUtils.formatPrice(info.getJe()));
                    dispatchItems.add(dispatchItem);
                }
                priceInfo.setFjjh(dispatchItems);
            }
            formatDataView(chooseList);
            // The label is redrawn before the listener is told, so the row and the order totals
            // change together.
            couponsOrderWriteInter.refreshData(chooseList, price, priceInfo);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sums je over the list; an amount that fails to parse adds nothing, and a null or empty list
     * gives 0.
     */
    private double formatPrice(ArrayList<MemberCentTicketListinfo> chooseList) {
        double price = 0;
        if (chooseList != null && !chooseList.isEmpty()) {
            for (MemberCentTicketListinfo info : chooseList) {
                try {
                    price += Double.parseDouble(info.getJe());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return price;
    }

    private void formatDataView(ArrayList<MemberCentTicketListinfo> chooseList) {
        if (chooseList != null && !chooseList.isEmpty()) {
            SetViewUtils.setView(content_tv, formatString(chooseList));
        } else {
            SetViewUtils.setView(content_tv,"选择优惠券，优惠多多");
        }
    }

    /**
     * Example: picks ("10","A") and ("5","B") give "¥10 A\n¥5 B\n", and the trailing newline is
     * cut off, leaving "¥10 A\n¥5 B".
     */
    private String formatString(ArrayList<MemberCentTicketListinfo> chooseList) {
        StringBuilder builder = new StringBuilder();
        if (chooseList != null && !chooseList.isEmpty()) {
            for (MemberCentTicketListinfo info : chooseList) {
                builder.append("¥" + info.getJe() + " ");
                builder.append(info.getMc());
                builder.append("\n");
            }
        }
        return builder.length() > 0 ? builder.toString().substring(0, builder.length() - 1) : builder.toString();
    }

    public void doRequest() {
        ProgressDialog couponsDialog = new ProgressDialog(getActivity(), true, true);
        couponsDialog.startNetWork(new RequestForJson(apptraveltype).queryUsableCoupons(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String result) {
                MemberCentGetCouponsResponse couponsResponse = PraseUtils.parseJson(result, MemberCentGetCouponsResponse.class);
                // When isSuccess is false, nothing on screen changes.
                if (couponsResponse.isSuccess()) {
                    if (couponsResponse.getCpjh() != null && !couponsResponse.getCpjh().isEmpty()) {
                        SetViewUtils.setVisible(fragment_layout,true);
                        //筛选出金额最大的
                        List<MemberCentCouponsTypeinfo> filterData = filterData(couponsResponse.getCpjh());
                        // Each kept type holds exactly one coupon, so get(0) below reads the one
                        // filterData chose; the last newline is then dropped before the text is
                        // shown.
                        if(filterData!=null&&!filterData.isEmpty()){
                            StringBuffer buffer = new StringBuffer();
                            for (MemberCentCouponsTypeinfo info:filterData){
                                buffer.append(info.getCpmc() + "最高立减" + info.getYhjjh().get(0).getJe()+"\n");
                            }
                            String content = buffer.substring(0,buffer.length()-1);
                            SetViewUtils.setView(content_tv,content);
                        }

                    }else{
                        // An empty or missing coupon list hides the whole row, the same result as
                        // a network failure.
                        SetViewUtils.setVisible(fragment_layout,false);
                    }
                }
                return null;
            }

            @Override
            public void onFailure(HttpException e, String error, ProgressDialog progressDialog) {
                SetViewUtils.setVisible(fragment_layout,false);
            }
        });
    }
    /**
     * Builds a new entry for each type that has coupons, holding the first coupon of yhjjh after
     * SortUtils.sortCouponsByPrice(yhjjh, 2), together with the type's cpbh and cpmc; types with a
     * null or empty yhjjh are dropped, so the result can be empty.
     */
    private List<MemberCentCouponsTypeinfo> filterData(List<MemberCentCouponsTypeinfo> cpjh) {
        List<MemberCentCouponsTypeinfo> filters = new ArrayList<>();
        if(cpjh!=null&&!cpjh.isEmpty()){
            for (MemberCentCouponsTypeinfo typeinfo : cpjh){
                MemberCentCouponsTypeinfo filterType = new MemberCentCouponsTypeinfo();
                if(typeinfo.getYhjjh()!=null&&!typeinfo.getYhjjh().isEmpty()){
                    List<MemberCentTicketListinfo> yhjjh = typeinfo.getYhjjh();
                    SortUtils.sortCouponsByPrice(yhjjh,2);
                    List<MemberCentTicketListinfo> filterProduct = new ArrayList<>();
                    filterProduct.add(yhjjh.get(0));
                    filterType.setYhjjh(filterProduct);
                    filterType.setCpbh(typeinfo.getCpbh());
                    filterType.setCpmc(typeinfo.getCpmc());
                    filters.add(filterType);
                }
            }
        }
        return filters;
    }


}
