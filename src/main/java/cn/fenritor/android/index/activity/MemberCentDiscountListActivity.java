/*
 * Hosts a filter fragment and a list fragment, and feeds the list fragment pages of cards fetched
 * from the server. initWidget builds the shared request, gives the list fragment its argument and
 * adds both fragments in one transaction. refreshRequest swaps the request and reloads from offset
 * 0, and doRequest writes the paging values and kjlx "2,3" before calling the server. Results go
 * to listFragment.refreshView either as a list with the append flag or as a code with a message: 0
 * for an empty list, 1 for a server failure with a retry callback, and 2 for a transport failure.
 * A footer text opens MemberCentCouponsCentActivity.
 */
package cn.fenritor.android.index.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.index.entity.MemberCentTicketListinfo;
import cn.fenritor.android.index.fragment.MemberCentTicketFilterFragment;
import cn.fenritor.android.index.fragment.MemberCentTicketListFragment;
import cn.fenritor.android.index.request.MemberCentDiscountListRequest;
import cn.fenritor.android.index.response.MemberCentTicketListResponse;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.activity.MemberCentCouponsCentActivity;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 优惠券列表
 */
@ContentView(R.layout.membercent_discount_layout)
public class MemberCentDiscountListActivity extends BaseActivity {
    @ViewInject(R.id.membercent_discount_filter_layout)
    LinearLayout filter_layout;//筛选条件布局
    @ViewInject(R.id.membercent_discount_list_layout)
    LinearLayout list_layout;
    @ViewInject(R.id.membercent_discount_moreticket_layout)
    TextView moreticket_layout;//更多卡券布局
    public int total;//总条数
    /**
     * Offset of the last requested page, written by doRequest on every call.
     */
    public int start;//使用查询条数
    public MemberCentDiscountListRequest request;//列表请求
    MemberCentTicketFilterFragment filterFragment=new MemberCentTicketFilterFragment();//筛选
    MemberCentTicketListFragment listFragment=new MemberCentTicketListFragment();//券的列表

    @Override
    public void initWidget() {
        initView();
        request=new MemberCentDiscountListRequest();
        request.setPxfs("1");
        request.setZt("2");
        Bundle bundle=new Bundle();
        // Arguments have to be set before the fragment is added. The list fragment receives TAG 2
        // through them.
        bundle.putInt("TAG",2);
        listFragment.setArguments(bundle);
        // Both fragments are placed in one transaction, each replacing whatever its container
        // held.
        getSupportFragmentManager().beginTransaction().replace(R.id.membercent_discount_filter_layout,filterFragment).replace(R.id.membercent_discount_list_layout, listFragment).commit();
        moreticket_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MemberCentDiscountListActivity.this,MemberCentCouponsCentActivity.class));
            }
        });
    }

    private void initView(){
        // Characters 6 to 9 of this text (卡券中心) are coloured with topview_bg. The span end of 10
        // is exclusive.
        SpannableString sp=new SpannableString("更多卡券，去卡券中心看看>");
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.topview_bg));
        // With INCLUSIVE_EXCLUSIVE, text inserted at the start of the range takes the colour and
        // text inserted at the end does not.
        sp.setSpan(foregroundColorSpan,6,10, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        moreticket_layout.setText(sp);
    }

    /**
     * 更新请求
     * @param request
     */
    public void refreshRequest(MemberCentDiscountListRequest request){
        // Later loads reuse the new request, but doRequest still overrides count, start and kjlx.
        this.request=request;
        doRequest(0,false);
    }
    /**
     * 网络请求
     * @param start
     * @param isAdd 是否添加在listview后面，或者刷新之前移除之前的数据
     */
    public void doRequest(final int start, final boolean isAdd){
        // The offset is stored before the call, so it reflects the page in flight.
        this.start=start;
        request.setCount(20);
        request.setStart(start);
        // A comma-separated value, unlike the "1" that the coupon screen sends.
        request.setKjlx("2,3");
        new ProgressDialog(this,true,true).startNetWork(new RequestForJson(apptraveltype).queryMemberCoupons(request.toXML()),new ProgressDialog.HpptRequestCallBackImpl(){
            @Override
            public String onSuccess(String t) {
                // The list fragment's success view is shown before parsing, and refreshView then
                // switches to a status view if needed.
                listFragment.contralSuccessViewShow();
                MemberCentTicketListResponse response= PraseUtils.parseJson(t,MemberCentTicketListResponse.class);
                if(response.isSuccess()){
                   if(response.getYhjjh()==null||response.getYhjjh().isEmpty()){
                       // An empty result becomes code 0 with a no-data message and no button
                       // action, even when appending.
                       listFragment.refreshView(0,"暂无数据",null);
                    }else{
                       listFragment.refreshView(response.getYhjjh(),isAdd);
                    }
                }else{
                    // Retry reloads the first page using the current request.
                    listFragment.refreshView(1,response.getRtp(), new ContentErrorLayoutInterface() {
                        @Override
                        public void doButtonOnclick() {
                            doRequest(0,false);
                        }
                    });
                }
                return null;
            }
            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                // A transport failure passes only the message, with no retry callback and no
                // network check.
                listFragment.refreshView(2,msg,null);
            }
        });
    }

    /**
     * Builds three fixed entries in memory. Entries 1 and 2 take their own branches, and entry 0
     * takes the else branch.
     */
    private List<MemberCentTicketListinfo> getResponseData(){
        List<MemberCentTicketListinfo> yhjjh=new ArrayList<>();
        for(int i=0;i<3;i++){
            MemberCentTicketListinfo yhjdx=new MemberCentTicketListinfo();
            if(i==1){
                yhjdx.setGmje("300");
                yhjdx.setMc("机票优惠卡");
                yhjdx.setJe("500");
                yhjdx.setYxq("2017-11-30");
                yhjdx.setYhsm("满1000减500");
                yhjdx.setKjlx("1");
                yhjdx.setZt("1");
            }else if(i==2){
                yhjdx.setGmje("30");
                yhjdx.setMc("商旅卡");
                yhjdx.setJe("100");
                yhjdx.setYxq("2017-11-30");
                yhjdx.setYhsm("任意使用");
                yhjdx.setKjlx("2");
                yhjdx.setZt("1");
            }else{
                yhjdx.setGmje("20");
                yhjdx.setMc("酒店优惠卡");
                yhjdx.setJe("50");
                yhjdx.setYxq("2017-11-30");
                yhjdx.setYhsm("满100减50");
                yhjdx.setKjlx("1");
                yhjdx.setZt("2");
            }
            yhjjh.add(yhjdx);
        }
        return yhjjh;
    }
}
