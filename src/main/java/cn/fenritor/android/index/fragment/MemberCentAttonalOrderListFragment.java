/*
 * Shows a pageable list of scan-code reward records with their accumulated total, and offers a
 * QR-code share dialog when there is nothing to list. Pull-down calls refreshView(false) to reload
 * from offset zero. Pull-up advances the shared request's start by 20 and calls refreshView(true)
 * until the server-reported total is reached. Each request callback ends the pull-to-refresh
 * indicator, updates the total text, and then either feeds the adapter or switches
 * contentErrorLayout to an empty, error or offline view. Views are bound in onCreateView, so
 * loadingView, refreshView and share depend on it having run first.
 */
package cn.fenritor.android.index.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.onekeyshare.SharedUtils;
import cn.fenritor.android.index.adapter.MemberCentAttonalOrderListAdapter;
import cn.fenritor.android.index.request.AttentionListRequest;
import cn.fenritor.android.index.response.AttentionResponse;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

/**
 * 扫码奖励列表
 */

public class MemberCentAttonalOrderListFragment extends BaseFragment{
    private ContentErrorLayout contentErrorLayout;
    private PullToRefreshListView listView;
    private MemberCentAttonalOrderListAdapter adapter;
    private LinearLayout fragment_layout;
    private TextView total_price;
    private TextView title_tv;
    /**
     * Record count from the last successful response, and the bound for pull-up paging. It stays 0
     * until a response arrives, so an early pull-up goes straight to the "all loaded" toast.
     */
    int total ;
    /**
     * Shared paging state: pull-up advances its start offset and pull-down resets it. It is
     * serialized to XML for every request.
     */
    AttentionListRequest rewardListRequest = new AttentionListRequest();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.member_cent_wallet_order_list_fragment, container, false);
        contentErrorLayout = (ContentErrorLayout) view.findViewById(R.id.member_cent_wallet_order_list_fragment_error_content_layout);
        fragment_layout = (LinearLayout) view.findViewById(R.id.member_cent_wallet_order_list_fragment_layout);
        listView = (PullToRefreshListView) view.findViewById(R.id.member_cent_wallet_order_list_fragment_listview);
        LinearLayout member_cent_wallet_order_list_fragment_content_layout=(LinearLayout) view.findViewById(R.id.member_cent_wallet_order_list_fragment_content_layout);
        total_price=(TextView) view.findViewById(R.id.member_cent_wallet_order_list_fragment_total_price);
        title_tv=(TextView) view.findViewById(R.id.member_cent_wallet_order_list_fragment_title_tv);
        title_tv.setText("扫码奖励累计");
        adapter = new MemberCentAttonalOrderListAdapter(getActivity(),new ArrayList());
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshView(false);

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Example with total 45: successive pull-ups request offsets 20 and 40. The next
                // one computes 60, which is not below 45, so no request is sent and only the toast
                // appears.
                int start= rewardListRequest.getStart()+20;
                if(start<total){
                    rewardListRequest.setStart(start);
                    refreshView(true);
                }else{
                    // No request follows on this branch, so the indicator has to be closed here or
                    // the list would stay in its refreshing state.
                    new Handler().postAtTime(new Runnable(){
                        @Override
                        public void run() {
                            listView.onRefreshComplete();
                            ToastUtils.Toast_default("数据已加载完成");
                        }
                    }, 500);
                }
            }
        });

        // Hands fragment_layout to the error layout, which the callbacks below switch between
        // success and fail views.
        contentErrorLayout.init(fragment_layout, 1);
        contentErrorLayout.setErrorXianShow(false);

        // The button on the empty view opens the QR-code share dialog instead of retrying the
        // request.
        contentErrorLayout.setCommonLeftButtonLayout("分享二维码给好友", null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                share();
            }
        }, null);
        return view;
    }
    /**
     * Reads an image path saved in preferences, decodes it, and shows it in a dialog whose share
     * button passes the same path to SharedUtils. A blank path and a file that fails to decode
     * both end in the same failure toast.
     */
    private void share(){
        String saveName = SharedPreferencesUtils.get("APP_B2GSHARE_EWM");
        if(StringUtils.isNotBlank(saveName)){
            final Bitmap bgmap = BitmapFactory.decodeFile(saveName);
            if(bgmap!=null){

        CustomDialog dialog = new CustomDialog(getActivity());
        dialog.setTitle("二维码分享");
        dialog.showCloseIcon();
        ImageView img = new ImageView(getActivity());
        img.setImageBitmap(bgmap);
        dialog.setCustomView(img);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setLeftButton("取  消", null);
        dialog.setRightButton("分  享", new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Sharing uses the saved file path rather than the decoded bitmap, and the dialog
                // closes once the path is handed over.
                SharedUtils.shareimgwithPath(getActivity(), saveName);
                dialog.dismiss();
            }

        });
        dialog.showDialog();
            }else{
                ToastUtils.Toast_default("二维码获取失败");
            }
        }else{
            ToastUtils.Toast_default("二维码获取失败");
        }
    }
    /**
     * When isFush is false, re-enables both pull directions and clears any fail view before
     * putting the list into its refreshing state. When it is true, only the refreshing state is
     * set.
     */
    public void loadingView(boolean isFush){
        if(!isFush){
            listView.setMode(PullToRefreshBase.Mode.BOTH);
            contentErrorLayout.setSuccessViewShow();
        }
        listView.setRefreshing();
    }
    /**
     * Sends one list request. isAdd false restarts at offset 0, while true keeps the offset that
     * onPullUpToRefresh has already advanced. The flag is passed to the adapter together with the
     * returned records.
     */
    public void refreshView(final boolean isAdd){
        if(!isAdd)
            rewardListRequest.setStart(0);
        new ProgressDialog(getActivity(), false, true).startNetWork(new RequestForJson(apptraveltype).attentionList(rewardListRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                // Ends the indicator and shows content first, so the branches below only need to
                // replace it with a fail view when required.
                listView.onRefreshComplete();
                contentErrorLayout.setSuccessViewShow();
                AttentionResponse response = PraseUtils.parseJson(json, AttentionResponse.class);
                if(response.isSuccess()){
                    // Stores zts as the pull-up bound and shows ljjlje as a formatted price
                    // prefixed with a yen sign.
                    total = response.getZts();
                    SetViewUtils.setView(total_price,"¥"+FormatUtils.formatPrice(response.getLjjlje()));
                    // An accumulated amount of exactly 0.0 counts as no records: the empty view
                    // and its share button are shown, and the adapter is not given this response's
                    // list.
                    if(0.0==response.getLjjlje()){
                        contentErrorLayout.setButtonsVisible(true);
                        contentErrorLayout.setFailViewShowMesage(R.mipmap.no_data, "暂时没有相关内容\n\r将二维码分享给好友，完成关注或下载，即可获得扫码奖励哦~！");
                    }else{
                        adapter.refreshData(response.getGzjh(), isAdd);
                    }
                }else{
                    // Buttons are hidden on a server-side failure, so the share button appears
                    // only on the empty view.
                    contentErrorLayout.setButtonsVisible(false);
                    contentErrorLayout.setFailViewShowMesage(R.mipmap.system_wrong, "访问中断，努力修复中~\n\r请稍后尝试访问");
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                listView.onRefreshComplete();
                contentErrorLayout.setButtonsVisible(false);
                // Connectivity decides the failure view. With a network, the system-exception view
                // and refresh text are shown with msg. Without one, the no-network view gains a
                // settings button that calls CommonlyLogic.jumpActivity.
                if(CommonlyLogic.isNetworkConnected(getActivity())){
                    contentErrorLayout.setFailViewShowMesage(R.mipmap.system_exception, R.string.refresh_data, msg);
                }else{
                    contentErrorLayout.setFailViewShowMesage(R.mipmap.no_net, "", msg);
                    contentErrorLayout.setOtherButtonOnclickListener("去设置", new ContentErrorLayoutInterface() {
                        @Override
                        public void doButtonOnclick() {
                            CommonlyLogic.jumpActivity(getActivity());
                        }
                    });
                }
            }
        });
    }
 

    /**
     * False before onCreateView has created the adapter, and also false while the adapter holds no
     * rows.
     */
    public boolean hasData() {
        return adapter != null && adapter.getCount() > 0;
    }
}
