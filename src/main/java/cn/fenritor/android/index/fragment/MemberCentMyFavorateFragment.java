/*
 * Loads the user's favourites list, filtered by the CPLX extra of the host activity's intent, and
 * reloads it each time the fragment resumes. onResume calls refreshView, which puts the list into
 * its refreshing state. In the shown code, the request itself is sent only from the
 * pull-to-refresh listener, where both pull directions call doRequest. doRequest fetches the whole
 * list with the same request each time, with no offset. The response either updates the adapter or
 * switches errorLayout to an empty, error or offline view.
 */
package cn.fenritor.android.index.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.adapter.MemberCentMyFavorateAdapter;
import cn.fenritor.android.index.request.MemberCentGetmyfavorateRequest;
import cn.fenritor.android.index.response.MemberCentMyfavorateResponse;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.xutils.ex.HttpException;

public class MemberCentMyFavorateFragment extends BaseFragment{
    MemberCentMyFavorateAdapter adapter;
    ContentErrorLayout errorLayout;
    PullToRefreshListView listview;
    /**
     * Holds only the CPLX value set in onCreateView. No paging state is kept, so every doRequest
     * call asks for the same list.
     */
    MemberCentGetmyfavorateRequest request = new MemberCentGetmyfavorateRequest();

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater,
                             @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        errorLayout = (ContentErrorLayout) inflater.inflate(R.layout.member_favorate_fragment , container,false);
        LinearLayout alllayout = (LinearLayout) errorLayout.findViewById(R.id.member_favorate_fragment_alllayout);
        listview = (PullToRefreshListView) errorLayout.findViewById(R.id.member_favorate_fragment_listview);
        // The whole content layout is handed to errorLayout so its fail views can take its place.
        errorLayout.init(alllayout, 1);
        errorLayout.setErrorXianShow(false);
        errorLayout.setCommonLeftButtonLayout("去首页看看", null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                // The caller receives result code 100 with extra index set to 1 before this
                // activity closes.
                getActivity().setResult(100, new Intent().putExtra("index", 1));
                getActivity().finish();
            }
        }, null);
        adapter = new MemberCentMyFavorateAdapter(getActivity(), new ArrayList());
        listview.setAdapter(adapter);
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                doRequest();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up does not page here; it repeats the same full request as pull-down.
                doRequest();
            }
        });
        // Read during view creation, so requests triggered from onResume, which follows
        // onCreateView, already carry this filter.
        String cplx = getActivity().getIntent().getStringExtra("CPLX");
        request.setCplx(cplx);
        return errorLayout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from another screen reloads the list.
        refreshView(false);
    }

    public void refreshView(boolean isFush){
        // When isFush is false, re-enables both pull directions and clears any fail view before
        // the list enters its refreshing state.
        if(!isFush){
            listview.setMode(PullToRefreshBase.Mode.BOTH);
            errorLayout.setSuccessViewShow();
        }
        listview.setRefreshing();
    }

    public void doRequest(){
        // Clears any fail view left by an earlier request before the new one starts.
        errorLayout.setSuccessViewShow();
        new ProgressDialog(getActivity(), false, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getCollections(request.toXML()),
                new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
            	listview.onRefreshComplete();
                MemberCentMyfavorateResponse response = PraseUtils.parseJson(json, MemberCentMyfavorateResponse.class);
                if (response.isSuccess()) {
                    // Only a null cpjh shows the empty view; an empty list is still passed to
                    // adapter.update.
                    if(response.getCpjh()!=null){
                        // update gets the full list on each success, with no append flag, since
                        // every request returns the complete set.
                        adapter.update(response.getCpjh());
                    }else{
                        errorLayout.setButtonsVisible(true);
                        errorLayout.setFailViewShowMesage(R.mipmap.no_data, "暂时没有相关内容");
                    }
                } else {
                    // Buttons are hidden here so the home button is offered only on the empty
                    // view.
                    errorLayout.setButtonsVisible(false);
                    errorLayout.setFailViewShowMesage(R.mipmap.system_wrong,
                            "访问中断，努力修复中~\n\r请稍后尝试访问");
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg,
                                  ProgressDialog dialog) {
            	listview.onRefreshComplete();
                errorLayout.setButtonsVisible(false);
                // With a network, the system-exception view and refresh text are shown with msg.
                // Without one, the no-network view gains a settings button that calls
                // CommonlyLogic.jumpActivity.
                if (CommonlyLogic.isNetworkConnected(getActivity())) {
                    errorLayout.setFailViewShowMesage(
                            R.mipmap.system_exception,
                            R.string.refresh_data, msg);
                } else {
                    errorLayout.setFailViewShowMesage(R.mipmap.no_net,
                            "", msg);
                    errorLayout
                            .setOtherButtonOnclickListener(
                                    "去设置",
                                    new ContentErrorLayoutInterface() {

                                        @Override
                                        public void doButtonOnclick() {
                                            CommonlyLogic
                                                    .jumpActivity(getActivity());
                                        }
                                    });

                }
            }
        });
    }
}
