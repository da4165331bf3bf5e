/*
 * Lists car-model groups, each expandable into supplier offers, and drives the booking flow from
 * an offer's book button. The flow runs requesqueryRepeatOrder, then doDownOrderPop and
 * getRequestData to create the order. It then either opens the reserved-trip screen, pays from a
 * credit or prepaid balance through jumpToPay and goToPay, or opens the payment screen. State is
 * shared across these steps: the reused order request, the reused payment request and one lazily
 * created progress dialog. getRequestData and the payment steps rely on that dialog having been
 * created by requesqueryRepeatOrder.
 */
package cn.fenritor.android.rentcar.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.rentcatcache.CacheRentCat;
import cn.fenritor.android.cache.special.SpecialCache;
import cn.fenritor.android.commonly.inter.DataCallBack;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SortUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.pay.entity.OrderInfo;
import cn.fenritor.android.pay.entity.PayTypeBean;
import cn.fenritor.android.pay.logic.PayLogic;
import cn.fenritor.android.pay.request.PayRequest;
import cn.fenritor.android.pay.request.PaySubjectRequest;
import cn.fenritor.android.pay.response.PayResponse;
import cn.fenritor.android.pay.response.PaySubjectResponse;
import cn.fenritor.android.rentcar.activity.RentCarOrderDetailActivity;
import cn.fenritor.android.rentcar.activity.RentCarPriceRuleActivity;
import cn.fenritor.android.rentcar.activity.RentCarReservedAvtivity;
import cn.fenritor.android.rentcar.entity.RentCarSpecialModelDetails;
import cn.fenritor.android.rentcar.entity.RentCarSpecialModelInfo;
import cn.fenritor.android.rentcar.request.CreateSpecialOrderRequest;
import cn.fenritor.android.rentcar.request.QueryRepeatOrderRequest;
import cn.fenritor.android.rentcar.request.SearchSpecialProductListRequest;
import cn.fenritor.android.rentcar.response.CreateSpecialOrderResponse;
import cn.fenritor.android.rentcar.response.QueryRepeatOrderResponse;
import cn.fenritor.vip.ui.gzby.R;
import cn.fenritor.vip.ui.gzby.wxapi.WXPayEntryActivity;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.common.Callback;
import org.xutils.ex.HttpException;
import org.xutils.x;

/**
 * Group rows come from listdatas and child rows from each group's getGysjh list; the book and
 * price-rule listeners are bound per child in getChildView.
 */
public class RentCarSpecialListAdapter extends BaseExpandableListAdapter {

    /**
     * The list object is never replaced, only cleared and refilled by refreshView, so the null
     * checks on it in the count methods do not trigger in the shown code.
     */
    ArrayList<RentCarSpecialModelInfo> listdatas = new ArrayList<RentCarSpecialModelInfo>();
    Context context;
    /**
     * A single order request is reused for every booking; initData overwrites its fields before
     * each order call, and later payment callbacks read its getYcsj to pick the ride type.
     */
    CreateSpecialOrderRequest request;
    /**
     * Shared across payments: getRequestData fills the order list, titles and amount, jumpToPay
     * sets the payment method id, and goToPay sends it.
     */
    PayRequest payRequest = new PayRequest();
    /**
     * Created lazily in requesqueryRepeatOrder; later steps call it without a null check, so that
     * method must run first.
     */
    ProgressDialog progressDialog = null;
    CustomDialog customDialog;

    public RentCarSpecialListAdapter(Context context)
    {
        super();
        this.context = context;
        request = new CreateSpecialOrderRequest();
    }

    @Override
    public int getGroupCount()
    {
        return listdatas == null ? 0 : listdatas.size();
    }

    @Override
    public int getChildrenCount(int groupPosition)
    {
        // A group whose supplier list is null, or an empty adapter, reports zero children; a group
        // with three offers reports three.
        return listdatas == null || listdatas.size() == 0 ? 0 : listdatas.get(groupPosition).getGysjh() == null ? 0 : listdatas.get(groupPosition).getGysjh().size();
    }

    @Override
    public Object getGroup(int groupPosition)
    {
        return listdatas.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition)
    {
        // No null guard here, so this may only be called with positions within the counts reported
        // above.
        return listdatas.get(groupPosition).getGysjh().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition)
    {
        // Ids are plain positions, and hasStableIds returns false, so the list does not treat them
        // as identities across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition)
    {
        // Child ids repeat across groups because they are only the position inside one group.
        return childPosition;
    }

    @Override
    public boolean hasStableIds()
    {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
    {
        HolderView holder;
        // A new row inflates the layout once and caches its views in the tag; recycled rows reuse
        // that holder.
        if (convertView == null)
        {
            holder = new HolderView();
            convertView = View.inflate(context, R.layout.rent_car_special_list_group_adapter, null);

            holder.car_img = (ImageView) convertView.findViewById(R.id.rent_car_special_list_group_adapter_car_img);
            holder.model_type_tv = (TextView) convertView.findViewById(R.id.rent_car_special_list_group_adapter_model_type_tv);
            holder.lowest_price_tv = (TextView) convertView.findViewById(R.id.rent_car_special_list_group_adapter_lowest_price_tv);
            holder.arrow_img = (ImageView) convertView.findViewById(R.id.rent_car_special_list_group_adapter_arrow_img);
            convertView.setTag(holder);
        } else
        {
            holder = (HolderView) convertView.getTag();
        }

        // The arrow icon follows the expansion state on every bind, because a recycled row may
        // have come from a group in the other state.
        if (isExpanded)
        {
            holder.arrow_img.setImageResource(R.mipmap.car_pull_up);
        } else
        {
            holder.arrow_img.setImageResource(R.mipmap.car_pull_down);
        }

        final RentCarSpecialModelInfo info = listdatas.get(groupPosition);
        SetViewUtils.setView(holder.model_type_tv, info.getCxzmc()); // 车型组名称
        // The group's lowest price gets a yuan sign prefix and is formatted by FormatUtils.
        SetViewUtils.setView(holder.lowest_price_tv, "¥" + FormatUtils.formatPrice(info.getZdygje())); // 低价
        if (StringUtils.isNotBlank(info.getCxtp()))
        {
            // A final copy of the holder is needed so the anonymous image callback can reach the
            // view.
            final HolderView view=holder;
            x.image().bind(holder.car_img, info.getCxtp(), new Callback.CommonCallback<Drawable>() {
                @Override
                public void onSuccess(Drawable drawable) {}

                @Override
                public void onError(Throwable throwable, boolean b) {
                    // On a load error the fallback car icon is set as the background, not the
                    // image source; cancellation does the same below.
                    view.car_img.setBackgroundResource(R.mipmap.icon_car);
                }

                @Override
                public void onCancelled(CancelledException e) {
                    view.car_img.setBackgroundResource(R.mipmap.icon_car);
                }

                @Override
                public void onFinished() {}
            }); // 车型图片
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
    {
        HolderView holder;
        if (convertView == null)
        {
            holder = new HolderView();
            convertView = View.inflate(context, R.layout.rent_car_special_list_child_adapter, null);

            holder.service_picture_img = (ImageView) convertView.findViewById(R.id.rent_car_special_list_child_adapter_service_picture_img);
            holder.service_name_tv = (TextView) convertView.findViewById(R.id.rent_car_special_list_child_adapter_service_name_tv);
            holder.car_model_type_tv=(ImageView)convertView.findViewById(R.id.rent_car_special_list_child_car_model_type_tv); // 快速派车
            holder.service_cost_lly = (LinearLayout) convertView.findViewById(R.id.list_info_child_item_service_cost_lly);
            holder.service_cost_tv = (TextView) convertView.findViewById(R.id.list_info_child_item_service_cost_tv);
            holder.score_tv = (TextView) convertView.findViewById(R.id.rent_car_special_list_child_adapter_score_tv);
            holder.success_tv = (TextView) convertView.findViewById(R.id.rent_car_special_list_child_adapter_success_tv);
            holder.about_price_tv = (TextView) convertView.findViewById(R.id.rent_car_special_list_child_adapter_about_price_tv);
            holder.child_adapter_book_btn = (Button) convertView.findViewById(R.id.rent_car_special_list_child_adapter_book_btn);
            holder.price_lly = (LinearLayout) convertView.findViewById(R.id.rent_car_special_list_child_price_lly);
            holder.double_price_tv = (TextView) convertView.findViewById(R.id.list_info_child_item_double_price_tv);
            holder.double_price_img = (ImageView) convertView.findViewById(R.id.list_info_child_item_double_price_img);

            convertView.setTag(holder);
        } else
        {
            holder = (HolderView) convertView.getTag();
        }

        ArrayList<RentCarSpecialModelDetails> datas = listdatas.get(groupPosition).getGysjh();
        // SortUtils is handed the group's own list before the offer is picked, so childPosition
        // indexes that list as it stands after the call.
        SortUtils.sortxzcxpxChild(datas,1);

        // Get child data
        final RentCarSpecialModelDetails info = datas.get(childPosition);
        if (info != null)
        {
            SetViewUtils.setView(holder.service_name_tv, info.getGysmc()); // 供应商名称

            // 供应商图标
            if (StringUtils.isNotBlank(info.getGystb()))
            {
                x.image().bind(holder.service_picture_img, info.getGystb());
            }
            // The service-fee row shows only for a positive fee, e.g. a fee of 5 shows "+5元"; a
            // fee of zero hides it.
            if (info.getFwf() > 0)
            {
                SetViewUtils.setVisible(holder.service_cost_lly, true);
                SetViewUtils.setView(holder.service_cost_tv, "+" + info.getFwf() + "元");
            }else{
                SetViewUtils.setVisible(holder.service_cost_lly, false);
            }

            // 快速派车标记
            if("301".equals(info.getJjmslb())){
                holder.car_model_type_tv.setBackgroundResource(R.mipmap.icon_fast_car);
            }else{
                holder.car_model_type_tv.setBackgroundResource(R.mipmap.icon_special_car);
            }

            // The score value goes to score_tv, while this builder collects the suffix text. With
            // score "4.8" and rate "95%", success_tv reads "分 | 派车成功率95%"; with no score it reads
            // " | 派车成功率95%".
            StringBuilder bulid=new StringBuilder();

            // 评分
            if (StringUtils.isNotBlank(info.getPf()))
            {
                SetViewUtils.setView(holder.score_tv, info.getPf());
                bulid.append("分");
            }

            // 成功率
            if (StringUtils.isNotBlank(info.getCgl()))
            {
                bulid.append(" | 派车成功率");
                bulid.append(info.getCgl());
            }


            SetViewUtils.setView(holder.about_price_tv, "¥"+FormatUtils.formatPrice(info.getYgje())); // 预估金额
            // The cached search request must be non-null here; a blank ride time means an
            // immediate ride, so the button reads "叫车", otherwise "预约".
            SearchSpecialProductListRequest request = SpecialCache.getInstance().getProductListRequest(); // 区分去现在还是预约
            SetViewUtils.setView(holder.child_adapter_book_btn, StringUtils.isBlank(request.getYcsj()) ? "叫车" : "预约"); // 去现在和预约
            SetViewUtils.setView(holder.success_tv, bulid.toString()); // 评分 + 成功率

            // 计费规则
            if("0".equals(info.getFfgz())){
                SetViewUtils.setView(holder.double_price_tv, "按里程计费");
                SetViewUtils.setVisible(holder.double_price_img,false); // 隐藏右箭头
            }else{
                if("1".equals(info.getSfykj())){
                    SetViewUtils.setView(holder.double_price_tv, "一口价");
                    SetViewUtils.setVisible(holder.double_price_img,false); // 隐藏右箭头
                }else{
                    SetViewUtils.setView(holder.double_price_tv, "预估价");
                    SetViewUtils.setVisible(holder.double_price_img,true); // 显示右箭头
                }
            }

            // The listener is reassigned on every bind so a recycled button acts on the offer it
            // currently shows.
            holder.child_adapter_book_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When getJggkfs is "1" only a dialog appears, showing the getWbyy reason or a
                    // default text, and no request is sent.
                    if("1".equals(info.getJggkfs())){ // 违背差标时不能预订
                        final CustomDialog dialog=new CustomDialog(context);
                        dialog.setTitle("违背差标提醒");
                        dialog.setMessage(StringUtils.isNotBlank(info.getWbyy())?"违背差标："+info.getWbyy():"违背差标，不能预订");
                        dialog.setRightButton("确定",new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.showDialog();
                    }else{
                        requesqueryRepeatOrder(info);
                    }
                }
            });

            // 计费规则
            holder.price_lly.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(context, RentCarPriceRuleActivity.class);
                    intent.putExtra("gyshbh",info.getGysbh());
                    intent.putExtra("cplxbh","10000501");
                    intent.putExtra("csid",SpecialCache.getInstance().getProductListRequest().getCfcs());
                    // The group is looked up at click time, so if refreshView replaced the data in
                    // between, groupPosition refers to the new list.
                    intent.putExtra("cxzbh",listdatas.get(groupPosition).getCxzbh());// 车型组编号
                    context.startActivity(intent);
                }
            });
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition)
    {
        // Children are not selectable; all interaction goes through the book button and price-row
        // listeners.
        return false;
    }

    //====================================================================================================
    //                                      更新数据
    //====================================================================================================
    public void refreshView(ArrayList<RentCarSpecialModelInfo> datas)
    {
        // The incoming elements are copied into the adapter's own list, so later changes to the
        // caller's list object do not reach it; a null argument leaves the adapter empty.
        this.listdatas.clear();
        if (datas != null)
        {
            this.listdatas.addAll(datas);
        }
        this.notifyDataSetChanged();
    }

    private static class HolderView
    {
        ImageView arrow_img, car_img,car_model_type_tv;

        TextView model_type_tv, lowest_price_tv, service_name_tv, score_tv, success_tv, about_price_tv, double_price_tv;
        LinearLayout service_cost_lly,price_lly;
        TextView service_cost_tv;
        ImageView service_picture_img, double_price_img; // 一口价的短短右箭头
        Button child_adapter_book_btn;
    }

    /**
     * Builds but does not show the dialog; its confirm button opens the order detail screen for
     * the given order number and then closes it.
     */
    private CustomDialog payFailedDialog(final String ddbh){
        final CustomDialog dialog=new CustomDialog(context);
        dialog.setTitle("支付失败");
        dialog.setRightButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, RentCarOrderDetailActivity.class);
                intent.putExtra("OrderId", ddbh);
                context.startActivity(intent);
                dialog.dismiss();
            }
        });
        return dialog;
    }

    // ====================================================================================================
    // Method 查询是否有重复行程
    // ====================================================================================================
    public void requesqueryRepeatOrder(final RentCarSpecialModelDetails info) {
        // The first call creates the dialog; it is shown only if not already visible, so repeated
        // taps do not stack it.
        if (progressDialog == null) progressDialog = new ProgressDialog(context);
        if (progressDialog != null && !progressDialog.isShowing()) progressDialog.show();

        QueryRepeatOrderRequest request = new QueryRepeatOrderRequest();
        // The check is keyed on the first chosen contact's phone with spaces removed, e.g. "12 34
        // 5" becomes "12345"; the contact list must be non-null and non-empty.
        request.setCksj(SpecialCache.getInstance().getChoosesContact().get(0).getPhone().replace(" ", ""));

        progressDialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).CARqueryRepeatOrder(request.toXML()), QueryRepeatOrderResponse.class,
                new ProgressDialog.HpptRequestCallBack<QueryRepeatOrderResponse>() {

                    @Override
                    public String onSuccess(final QueryRepeatOrderResponse response, ProgressDialog progressDialog) {
                        // The adapter's own dialog field is dismissed here, not the dialog passed
                        // to the callback.
                        if (null != RentCarSpecialListAdapter.this.progressDialog && RentCarSpecialListAdapter.this.progressDialog.isShowing())
                            RentCarSpecialListAdapter.this.progressDialog.dismiss();
                        // Only a successful response with getSfcz "true" asks the user; a failed
                        // response or any other value goes straight to ordering.
                        if (response.isSuccess()) {
                            if (response.getSfcz().equals("true")) {
                                final CustomDialog customDialog = new CustomDialog(context);
                                customDialog.setMessage("您有进行中的行程，是否继续预订?");
                                customDialog.setLeftButton("继续预订", new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        doDownOrderPop(info);
                                        customDialog.dismiss();
                                    }
                                });
                                customDialog.setRightButton("查看行程", new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        customDialog.dismiss();
                                        Intent intent = new Intent(context, RentCarReservedAvtivity.class);
                                        intent.putExtra("OrderID", response.getDdbh());
                                        // The reserved screen gets TYPE 1 when getYclx is "0" and
                                        // TYPE 2 for any other value.
                                        intent.putExtra("TYPE", "0".equals(response.getYclx()) ? 1 : 2);
                                        context.startActivity(intent);
                                    }
                                });
                                customDialog.showDialog();
                            } else {
                                doDownOrderPop(info);
                            }
                        } else {
                            doDownOrderPop(info);
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
                        // A network failure only closes the dialog, so no order is attempted.
                        if (null != RentCarSpecialListAdapter.this.progressDialog && RentCarSpecialListAdapter.this.progressDialog.isShowing())
                            RentCarSpecialListAdapter.this.progressDialog.dismiss();
                    }
                });
    }

    /**
     * 订单请求接口
     */
    private void getRequestData(final RentCarSpecialModelDetails item)
    {
        // Shown again because the repeat-query callback dismissed it; this line skips the call
        // when the field is null, but the startNetWork call below does not.
        if (progressDialog != null && !progressDialog.isShowing()) progressDialog.show();
        // initData must fill the shared request before toXML serializes it, or the previous
        // booking's fields would be sent.
        initData(item);
        progressDialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).createSpecialOrder(request.toXML()), CreateSpecialOrderResponse.class, new ProgressDialog.HpptRequestCallBack<CreateSpecialOrderResponse>()
        {
            @Override
            public String onSuccess(CreateSpecialOrderResponse t, ProgressDialog dialog)
            {
                if (t.isSuccess())
                {
                    if(customDialog!=null){
                        customDialog.dismiss();
                    }

                    // Mileage-billed orders need no prepayment, so the user goes straight to the
                    // reserved-trip screen and clean_acitivitys is called with that screen's
                    // class.
                    if ("0".equals(t.getFfgz()))
                    { // 计费规则：0.按里程计费
                        Intent intent = new Intent(context, RentCarReservedAvtivity.class);
                        intent.putExtra("OrderID", t.getDdbh());
                        context.startActivity(intent);
                        VeApplication.clean_acitivitys(RentCarReservedAvtivity.class);
                    }else{
                        final CustomDialog payFialedDialog=payFailedDialog(t.getDdbh());

                        // The order id is cached here because goToPay later reads it from
                        // CacheRentCat rather than from this response.
                        CacheRentCat.getInstance().setVesion(t.getVersion());
                        CacheRentCat.getInstance().setOrderID(t.getDdbh());

                        final Intent intent = new Intent();
                        ArrayList<OrderInfo> listInfo = new ArrayList<OrderInfo>();
                        OrderInfo ifo = new OrderInfo();
                        ifo.setCpbh("1000");
                        ifo.setDdbh(t.getDdbh());
                        ifo.setDdlx("10001");
                        // Prepaid amount: fixed price charges fee plus estimate, otherwise fee
                        // plus twice the estimate; with fee 5 and estimate 40 that is 45 or 85.
                        double yfje;
                        if("1".equals(item.getSfykj())){ // 是否一口价：0.否 1.是
                            yfje=Arith.add(item.getFwf(),item.getYgje());
                        }else{
                            yfje=Arith.add(item.getFwf(),Arith.mul(item.getYgje(),2));
                        }
                        // String.valueOf of the double keeps a decimal part, e.g. 85 becomes
                        // "85.0".
                        ifo.setDdje(String.valueOf(yfje));
                        listInfo.add(ifo);
                        final Bundle b = new Bundle();
                        b.putSerializable("OrderInfos", listInfo);
                        // YCLX is 2 when a ride time is set and 1 otherwise; initData copied that
                        // time from the cached search just before.
                        b.putInt("YCLX", StringUtils.isNotBlank(request.getYcsj()) ? 2 : 1); // 用车类型：1是即时，2是预约
                        // The subject query and payRequest share the same listInfo list object.
                        PaySubjectRequest p_request = new PaySubjectRequest();
                        p_request.setCzlx("81053405");
                        p_request.setDdlist(listInfo);

                        payRequest.setCzlx("81053405");
                        payRequest.setDdlist(listInfo);

                        payRequest.setSpmc(PayLogic.changeChode("12"));
                        payRequest.setSpms(PayLogic.changeChode("12"));
                        payRequest.setZfzje(String.valueOf(payRequest.getPrice()));

                        if("B2G".equals(VeApplication.getAppTravelType())){
                            payRequest.formatB2GCLLX(String.valueOf(CacheB2GData.getSearchType()));
                        }

                        // Only B2G with search type 1 first asks for payment subjects; every other
                        // case opens the payment screen directly in the else branch.
                        if("B2G".equals(VeApplication.getAppTravelType())&&CacheB2GData.getSearchType()==1){
                            PayLogic.paySubjects(context, false, PayLogic.changeMkbh("12"), PayLogic.changeGnbh("12"), p_request, new ProgressDialog.HpptRequestCallBackImpl()
                            {
                                @Override
                                public String onSuccess(String jsonString)
                                {
                                    PaySubjectResponse subjectResponse = PraseUtils.parseJson(jsonString, PaySubjectResponse.class);
                                    if (subjectResponse.isSuccess())
                                    {
                                        ArrayList<PayTypeBean> ycks = subjectResponse.getYckjh();
                                        // The transaction serial from the subject response is kept
                                        // on payRequest for a later createPayment call.
                                        payRequest.setJylsh(subjectResponse.getJylsh());

                                        // With no prepaid options returned, the payment screen
                                        // opens with scene "12" and the order list.
                                        if (ycks == null || ycks.isEmpty()) { // 弹出代付款
                                            Intent intent = new Intent(context, WXPayEntryActivity.class);
                                            Bundle b = new Bundle();
                                            b.putString("SceneType", "12");
                                            if("B2G".equals(VeApplication.getAppTravelType())){
                                                b.putString("CLLX", String.valueOf(CacheB2GData.getSearchType())); // B2G 出差类型
                                            }
                                            b.putInt("YCLX", StringUtils.isNotBlank(request.getYcsj()) ? 2 : 1); // 用车类型：1是即时，2是预约
                                            b.putSerializable("OrderInfos", payRequest.getDdlist());
                                            intent.putExtras(b);
                                            context.startActivity(intent);
                                            if (progressDialog.isShowing()) progressDialog.dismiss();
                                        } else
                                        {// 预充卡支付
                                            // With prepaid options, jumpToPay decides between
                                            // balance payment and the payment screen.
                                            jumpToPay(ycks,item,intent,b,payFialedDialog);
                                        }
                                    } else
                                    {
                                        if (progressDialog.isShowing()) progressDialog.dismiss();
                                        ToastUtils.Toast_default("支付失败");
                                    }
                                    return null;
                                }

                                @Override
                                public void onFailure(HttpException error, String msg, ProgressDialog dialog)
                                {
                                    if (progressDialog.isShowing()) progressDialog.dismiss();
                                    ToastUtils.Toast_default("支付失败");
                                }
                            });
                        }else{
                            intent.setClass(context,WXPayEntryActivity.class);
                            b.putString("SceneType", "12");
                            if("B2G".equals(VeApplication.getAppTravelType())){
                                b.putString("CLLX", String.valueOf(CacheB2GData.getSearchType())); // B2G 出差类型
                            }
                            b.putInt("YCLX", StringUtils.isNotBlank(request.getYcsj()) ? 2 : 1); // 用车类型：1是即时，2是预约
                            b.putSerializable("OrderInfos", payRequest.getDdlist());
                            intent.putExtras(b);
                            context.startActivity(intent);
                            if (progressDialog.isShowing()) progressDialog.dismiss();
                        }
                    }
                } else
                {
                    if (progressDialog.isShowing()) progressDialog.dismiss();
                    // A failed order shows the server's getRtp text as a toast.
                    ToastUtils.Toast_default(t.getRtp());
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog)
            {

            }
        });
    }

    /**
     * 跳到支付
     * @param ycks 预存款返回的对象集合
     * @param item  模型详情
     * @param intent 跳转的对象
     * @param b 跳转带的对象
     * @param payFialedDialog 支付失败的弹框
     */
    private void jumpToPay(ArrayList<PayTypeBean> ycks,RentCarSpecialModelDetails item,Intent intent,Bundle b,final CustomDialog payFialedDialog){
        // Recomputes the same amount as getRequestData, so both places must follow the same
        // pricing rule.
        double yfje;
        if("1".equals(item.getSfykj())){ // 是否一口价：0.否 1.是
            yfje=Arith.add(item.getFwf(),item.getYgje());
        }else{
            yfje=Arith.add(item.getFwf(),Arith.mul(item.getYgje(),2));
        }

        // The credit balance is tried first; a blank available balance counts as 0.
        PayTypeBean item_xyqk= PayLogic.getPayBean(ycks);
        double xykyze=0;
        if(StringUtils.isNotBlank(item_xyqk.getKyye())){
            xykyze=Double.parseDouble(item_xyqk.getKyye()); // 信用欠款预存款可用余额总额
        }
        // The comparison is strict, so a balance equal to the amount, e.g. 85 against 85, does not
        // qualify and falls through to the next option.
        if(xykyze>yfje){ // 大于预付金额使用信用欠款支付
            payRequest.setZffsid(item_xyqk.getZffsid());
            goToPay();
        }else{
            // The prepaid-card balance follows the same rules: blank means 0 and it must strictly
            // exceed the amount.
            PayTypeBean item_yck= PayLogic.getYCKPayBean(ycks);
            double yckye=0;
            if(StringUtils.isNotBlank(item_yck.getKyye())){
                yckye=Double.parseDouble(item_yck.getKyye()); // 预充卡预存款可用余额
            }
            if(yckye>yfje){ // 大于预付金额使用预充卡支付
                payRequest.setZffsid(item_yck.getZffsid());
                goToPay();
            }else{
                // When neither balance covers the amount, the payment screen opens instead.
                if (progressDialog.isShowing()) progressDialog.dismiss();
                intent.setClass(context,WXPayEntryActivity.class);
                b.putString("SceneType", "12");
                if("B2G".equals(VeApplication.getAppTravelType())){
                    b.putString("CLLX", String.valueOf(CacheB2GData.getSearchType())); // B2G 出差类型
                }
                b.putInt("YCLX", StringUtils.isNotBlank(request.getYcsj()) ? 2 : 1); // 用车类型：1是即时，2是预约
                b.putSerializable("OrderInfos", payRequest.getDdlist());
                intent.putExtras(b);
                context.startActivity(intent);
                if (progressDialog.isShowing()) progressDialog.dismiss();
            }
        }
    }

    private void goToPay()
    {
        // B2G formatting is applied again before sending, using the current search type.
        if("B2G".equals(VeApplication.getAppTravelType())){
            payRequest.formatB2GCLLX(String.valueOf(CacheB2GData.getSearchType()));
        }
        PayLogic.createPayment((Activity) context, false, PayLogic.changeMkbh("12"), PayLogic.changeGnbh("12"), payRequest, progressDialog, new DataCallBack()
        {
            @Override
            public void execute(String json)
            {
                PayResponse response = PraseUtils.parseJson(json, PayResponse.class);
                // Only status "1" counts as paid; the reserved screen then gets the cached order
                // id and TYPE 2 for bookings or 1 for immediate rides.
                if ("1".equals(response.getZfzt()))
                {
                    Intent intent = new Intent(context, RentCarReservedAvtivity.class);
                    intent.putExtra("OrderID", CacheRentCat.getInstance().getOrderID());
                    intent.putExtra("TYPE", StringUtils.isNotBlank(request.getYcsj()) ? 2 : 1);
                    context.startActivity(intent);
                    VeApplication.clean_acitivitys(RentCarReservedAvtivity.class);
                } else
                {
                    // Any other status shows a failure toast and closes the dialog, leaving the
                    // user on this list.
                    ToastUtils.Toast_default("支付失败");
                    if (progressDialog.isShowing()) progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Copies trip details from the cached search, the product id from the offer, and the first
     * contact's name and phone, reading the contact only when the contact list is non-null.
     */
    private void initData(RentCarSpecialModelDetails info)
    {
        SearchSpecialProductListRequest pdtlistrequest = SpecialCache.getInstance().getProductListRequest(); // 区分去现在还是预约
        request.setCfdmc(pdtlistrequest.cfdmc);
        request.setMddmc(pdtlistrequest.mddmc);
        request.setCfdmc(pdtlistrequest.cfdmc);
        request.setMddmc(pdtlistrequest.mddmc);
        request.setCfxxdz(pdtlistrequest.getCfxxdz());
        request.setDdxxdz(pdtlistrequest.getDdxxdz());
        request.setYcsj(pdtlistrequest.getYcsj());

        request.setCpid(info.getCpid());
        if (SpecialCache.getInstance().getChoosesContact() != null)
        {
            request.setCkxm(SpecialCache.getInstance().getChoosesContact().get(0).getName());
            request.setCksj(SpecialCache.getInstance().getChoosesContact().get(0).getPhone().replace(" ", ""));
        }

        // The travel type is always set as the searchType number turned into text; the reason and
        // cost-center fields below are filled only for B2G with type 1.
        request.setCllx(CacheB2GData.searchType+""); // B2G 出差类型
        if("B2G".equals(VeApplication.getAppTravelType()) && CacheB2GData.searchType==1){
            request.setClsx(pdtlistrequest.getClsx()); // B2G 出差事由
            // This branch reads the contact list without the null check used above.
            request.setCbzx(SpecialCache.getInstance().getChoosesContact().get(0).getCct()); // B2G 成本中心
            request.setCbzxmc(SpecialCache.getInstance().getChoosesContact().get(0).getCmc()); // B2G 成本中心名称
        }
    }

    /**
     * Public entry point for ordering once the repeat-trip check has passed or been skipped; it
     * only forwards to getRequestData.
     */
    public void doDownOrderPop(final RentCarSpecialModelDetails item) {
        getRequestData(item);
    }
}
