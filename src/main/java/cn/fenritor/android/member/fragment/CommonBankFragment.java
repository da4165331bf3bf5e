/*
 * Shows the user's saved bank cards in a pull-to-refresh list and lets the user add or delete one.
 * onCreateView wires the list, its adapter and a ContentErrorLayout that switches between the list
 * and empty or error views. onResume calls refreshView, which puts the list into refreshing so its
 * listener runs refreshBankDatas. That request's callback either fills the adapter or shows a
 * no-data, server-error or network-error view. The add row and the empty view's button both open
 * BankEditActivity through the host activity, and daleteRequestForjson sends a modify request and
 * reloads the list on success.
 */
package cn.fenritor.android.member.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.fenritor.android.commonly.adapter.BankHistoryAdapter;
import cn.fenritor.android.commonly.entity.commonentity.BankHistory;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.response.BankCardQueryResponse;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.activity.BankEditActivity;
import cn.fenritor.android.member.activity.CommonInfoActivity;
import cn.fenritor.android.member.request.BankCardModifyRequest;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.xutils.ex.HttpException;

//常用银行卡
public class CommonBankFragment extends BaseFragment implements View.OnClickListener{
    private LinearLayout fragment_layout;
    private ContentErrorLayout contentlayout;
    private PullToRefreshListView listview;
    /**
     * Starts empty; only refreshBankDatas gives it rows, and only when the server returns a
     * non-empty list.
     */
    private BankHistoryAdapter historyAdapter;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.common_bank_fragment, container, false);
        LinearLayout add_layout = (LinearLayout) rootView.findViewById(R.id.common_bank_fragment_add_layout);
        contentlayout = (ContentErrorLayout) rootView.findViewById(R.id.common_bank_fragment_contentlayout);
        fragment_layout = (LinearLayout) rootView.findViewById(R.id.common_bank_fragment_layout);
        listview = (PullToRefreshListView) rootView.findViewById(R.id.common_bank_fragment_listview);
        historyAdapter = new BankHistoryAdapter(getActivity(), 1, new ArrayList());
        // Ties the state layout to fragment_layout, the content it shows when loading succeeds.
        contentlayout.init(fragment_layout, 1);
        // The empty view's left button starts the same add-card screen as the add row in onClick,
        // with the same extras and request code.
        contentlayout.setCommonLeftButtonLayout("添加常用银行卡",null,new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                Intent intent=new Intent(getActivity(),BankEditActivity.class);
                intent.putExtra("YYCJ",1);
                intent.putExtra("IS_DO_NET",true);
                // Started on the host activity rather than the fragment, so the result with
                // ADDRESS_BANK_CODE arrives in the activity's onActivityResult.
                getActivity().startActivityForResult(intent,CommonInfoActivity.ADDRESS_BANK_CODE);

            }
        },null);
        contentlayout.setErrorXianShow(false);
        listview.setAdapter(historyAdapter);
        // Pull-down and pull-up both reload the whole card list without a dialog; nothing is paged
        // here.
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshBankDatas(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshBankDatas(false);
            }
        });
        add_layout.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_bank_fragment_add_layout:
                Intent intent=new Intent(getActivity(),BankEditActivity.class);
                intent.putExtra("YYCJ",1);
                intent.putExtra("IS_DO_NET",true);
                getActivity().startActivityForResult(intent,CommonInfoActivity.ADDRESS_BANK_CODE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the fragment resumes, so the list reflects any change made on the edit
        // screen.
        refreshView(false);
    }

    //重新显示数据(判断是否显示列表，是否刷新显示内容)
    public void refreshView(boolean isFush) {
        if (!isFush) {
            listview.setMode(PullToRefreshBase.Mode.BOTH);
            contentlayout.setSuccessViewShow();
        }
        listview.setRefreshing();
    }

    /**
     * Asks for every card with an empty BaseRequest serialized to XML; isShowDialog is passed to
     * ProgressDialog to choose whether a dialog shows during the call.
     */
    public void refreshBankDatas(final boolean isShowDialog) {
        BaseRequest request = new BaseRequest();
        new ProgressDialog(getActivity(),isShowDialog).startNetWork(new RequestForJson(apptraveltype).bankCardQuery(request.toXML()),new ProgressDialog.HpptRequestCallBackImpl(){

            @Override
            public String onSuccess(String json) {
                // The refresh indicator stops and the list view is restored before parsing, so
                // every server reply ends the spinner, even a reply that carries an error.
                contentlayout.setSuccessViewShow();
                listview.onRefreshComplete();
                BankCardQueryResponse response = PraseUtils.parseJson(json, BankCardQueryResponse.class);
                if(response.isSuccess()){
                    ArrayList<BankHistory> banks = response.getYhkjh();
                    // A null or empty list shows the no-data view with its add button visible;
                    // only a non-empty list reaches the adapter.
                    if(banks!=null&&!banks.isEmpty()){
                        historyAdapter.refreshDatas(banks);
                    }else{
                        contentlayout.setButtonsVisible(true);
                        contentlayout.setFailViewShowMesage(R.mipmap.no_data,"暂时没有相关内容\n\r添加之后下单支付更便捷");

                    }
                }else{
                    // A failed business response shows the server-error image with the buttons
                    // hidden.
                    contentlayout.setButtonsVisible(false);
                    contentlayout.setFailViewShowMesage(R.mipmap.system_wrong,"访问中断，努力修复中~\n\r请稍后尝试访问");
                }
                return null;
            }
            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                contentlayout.setButtonsVisible(false);
                listview.onRefreshComplete();
                // Transport failures are split by connectivity: when connected, the
                // system-exception image shows with the refresh_data text; when offline, the
                // no-net image shows plus a 去设置 button that calls CommonlyLogic.jumpActivity.
                if (CommonlyLogic.isNetworkConnected(getActivity())) {
                    contentlayout.setFailViewShowMesage(
                            R.mipmap.system_exception,
                            R.string.refresh_data, msg);
                } else {
                    contentlayout.setFailViewShowMesage(
                            R.mipmap.no_net, "", msg);
                    contentlayout.setOtherButtonOnclickListener("去设置", new ContentErrorLayoutInterface() {

                        @Override
                        public void doButtonOnclick() {
                            CommonlyLogic.jumpActivity(getActivity());
                        }
                    });
                }
            }
        });
    }

    public void daleteRequestForjson(BankHistory item){
        BankCardModifyRequest request=new BankCardModifyRequest();
        // Sends change type D and identifies the card by the yhkid, yhid and klx copied from the
        // row.
        request.setXglx("D");
        request.setYhkid(item.getYhkid());
        request.setYhid(item.getYhid());
        request.setKlx(item.getKlx());
        new ProgressDialog(getActivity(),true).startNetWork(new RequestForJson(apptraveltype).bankCardModify(request.toXML()),new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                BaseResponse response=PraseUtils.parseJson(json,BaseResponse.class);
                if(response.isSuccess()){
                    // On success the list reloads through refreshView(false); otherwise the
                    // server's rtp text appears in the fail view.
                    refreshView(false);
                }else{
                    contentlayout.setFailViewShow(response.getRtp());
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {

            }
        });
    }
}
