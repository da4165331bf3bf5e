/*
 * Lists agreement products for one category, chosen by the cplx string given to the constructor
 * and copied into the XYCPRequest in onCreateView. Each onResume calls refreshView, which puts the
 * list into its refreshing state. The refresh listener, for pulls in either direction, runs
 * doRequest, which posts the request as XML and hands the parsed list to
 * MembercentAgreementAdapter. An empty result shows a no-data message picked by cplx, with a
 * button that finishes this activity, sets result 114 with extra index 1 on the activity
 * registered as MembercentApprovalActivity, and removes that activity from VeApplication.
 */
package cn.fenritor.android.index.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.adapter.MembercentAgreementAdapter;
import cn.fenritor.android.index.request.XYCPRequest;
import cn.fenritor.android.index.response.XYCPResponse;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MembercentAgreementFragment extends BaseFragment {
    /**
     * Sent as cplxid and also picks the empty-list message: "0000" and "0100" each have their own,
     * and any other value, null included, gets the third.
     */
    private String cplx;
    @ViewInject(R.id.membercent_agreemment_listview)
    PullToRefreshListView listView;
    MembercentAgreementAdapter adapter;
    @ViewInject(R.id.membercent_agreemment_errorlayout)
    ContentErrorLayout contentErroorLayout;
    XYCPRequest request = new XYCPRequest();

    /**
     * cplx is first read in onCreateView; the no-argument constructor leaves it null.
     */
    public MembercentAgreementFragment(String cplx) {
        this.cplx = cplx;
    }

    public MembercentAgreementFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Copied into the request here, and every later doRequest reuses this same request object.
        request.setCplxid(cplx);
        View view = inflater.inflate(R.layout.membercent_agreement_fragment, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new MembercentAgreementAdapter(getActivity(), new ArrayList<>());
        // init receives the injected listView, so it must run after inject in onCreateView.
        contentErroorLayout.init(listView, 1);
        listView.setAdapter(adapter);
        contentErroorLayout.setErrorXianShow(false);
        // Only the button label depends on cplx; both branches install the same action.
        if ("0000".equals(cplx)) {
            contentErroorLayout.setCommonLeftButtonLayout("返回首页", null, new ContentErrorLayoutInterface() {
                @Override
                public void doButtonOnclick() {
                    getActivity().finish();
                    VeApplication.getActivityByName("MembercentApprovalActivity").setResult(114, new Intent().putExtra("index", 1));
                    VeApplication.removeActivityByName("MembercentApprovalActivity");
                }
            }, null);
        } else {
            contentErroorLayout.setCommonLeftButtonLayout("预订普通产品", null, new ContentErrorLayoutInterface() {
                @Override
                public void doButtonOnclick() {
                    getActivity().finish();
                    VeApplication.getActivityByName("MembercentApprovalActivity").setResult(114, new Intent().putExtra("index", 1));
                    VeApplication.removeActivityByName("MembercentApprovalActivity");
                }
            }, null);
        }
        // Pull-down and pull-up both refetch the whole list, since the request has no paging
        // offset here.
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                doRequest();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                doRequest();
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the fragment comes back to the foreground, not just on first display.
        refreshView(false);
    }

    /**
     * isFush false resets the mode to BOTH and clears any empty or error view before refreshing;
     * true only starts the refresh.
     */
    public void refreshView(boolean isFush) {
        if (!isFush) {
            listView.setMode(PullToRefreshBase.Mode.BOTH);
            contentErroorLayout.setSuccessViewShow();
        }
        listView.setRefreshing();
    }

    private void doRequest() {
        // Any earlier empty or error view is cleared before the new request.
        contentErroorLayout.setSuccessViewShow();

        new ProgressDialog(getActivity(), false, true).startNetWork(new RequestForJson(apptraveltype).XYCP(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String result) {
                XYCPResponse res = PraseUtils.parseJson(result, XYCPResponse.class);
                if (res.isSuccess()) {
                    listView.onRefreshComplete();
                    // Null or empty list: the no-data view is shown together with its buttons, so
                    // the action set in onViewCreated becomes reachable.
                    if (res.getXycpjh() == null || res.getXycpjh().isEmpty()) {
                        contentErroorLayout.setButtonsVisible(true);
                        if ("0000".equals(cplx)) {
                            contentErroorLayout.setFailViewShowMesage(R.mipmap.no_data, "暂无其他协议产品！");
                        } else if ("0100".equals(cplx)) {
                            contentErroorLayout.setFailViewShowMesage(R.mipmap.no_data, "暂无机票协议产品！");
                        } else {
                            contentErroorLayout.setFailViewShowMesage(R.mipmap.no_data, "暂无酒店协议产品！");
                        }
                    } else {
                        adapter.upDate(res.getXycpjh());
                    }
                } else {
                    // Server-side failure hides the buttons and shows the response's rtp text as
                    // the message.
                    contentErroorLayout.setButtonsVisible(false);
                    contentErroorLayout.setFailViewShowMesage(R.mipmap.system_wrong, res.getRtp());
                }

                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                // A transport failure only stops the spinner; the list and views keep what they
                // showed before.
                listView.onRefreshComplete();
            }
        });
    }


}
