/*
 * Shows one list in one of two modes, chosen by the "tag" extra. Tag 0, the default, shows travel
 * standards, and any other value shows borrowing and reimbursement notes. initWidget sets the
 * title and adapter, then initRequestData fills in the request body for the chosen mode once.
 * onResume puts the list into refresh. Pulling in either direction reruns the same whole request,
 * because nothing here pages the results. Both response types end up as MembercentStandardinfos
 * rows in the same adapter through upDate.
 */
package cn.fenritor.android.index.activity;

import android.text.TextUtils;
import android.widget.ListView;

import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.b2gentity.QueryTravelStandardsCxrInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.request.B2GRequest.QueryTravelStandardsRequest;
import cn.fenritor.android.commonly.response.B2GResponse.QueryTravelStandardsResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.adapter.MembercentStandardAdapter;
import cn.fenritor.android.index.entity.MembercentStandardinfos;
import cn.fenritor.android.index.request.MembercentBorrowNoteRequest;
import cn.fenritor.android.index.response.MembercentBorrowNoteResponse;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 差旅标准及管控 / 借支报销
 */
@ContentView(R.layout.membercent_costcentre_layout)
public class MembercentCostcentreActivity extends BaseActivity {

    @ViewInject(R.id.membercent_costcenter_listview)
    private PullToRefreshListView listView;
    @ViewInject(R.id.membercent_costcenter_topview)
    private TopView topView;
    MembercentStandardAdapter standardAdapter;
    int tag;
    @ViewInject(R.id.membercent_costcenter_errolayout)
    private ContentErrorLayout contentErroorLayout;
    /**
     * This body is filled once by initRequestData and then sent unchanged on every
     * travel-standards load.
     */
    QueryTravelStandardsRequest  request=new QueryTravelStandardsRequest ();
    MembercentBorrowNoteRequest noteRequest=new MembercentBorrowNoteRequest();
    @Override
    public void initWidget() {
        // A missing extra gives 0, which means travel standards. MembercentApprovalActivity sends
        // 1 for the notes.
        tag = getIntent().getIntExtra("tag", 0);
        contentErroorLayout.init(listView, 1);
        if (tag == 0) {
            topView.setTitle("差旅标准及管控");
        }else{
            topView.setTitle("借支报销");
        }
        standardAdapter = new MembercentStandardAdapter(this, new ArrayList<MembercentStandardinfos>());
        listView.setAdapter(standardAdapter);
        // The error view's common button retries by putting the list back into refresh.
        contentErroorLayout.setCommonButtonLayout(new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                loadingView(false);
            }
        });
        // Both pull directions call the same request, so a pull-up reloads the whole list instead
        // of appending.
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (tag == 0)
                    doStandardRequest();
                else
                    doNoteRequest();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (tag == 0)
                    doStandardRequest();
                else
                    doNoteRequest();
            }
        });
        // This call builds the request body that every later load in this mode sends.
        initRequestData();
    }

    private void initRequestData() {
        if (tag == 0) {
            // When no member is logged in, cxrlb is never set and the request goes out without a
            // traveller list.
            if (CacheLoginMemberInfo.getVipMember() != null) {// 登陆状态，初始化当前用户信息
                List<QueryTravelStandardsCxrInfo> cxrlb = new ArrayList<>();
                // Only the cached contact at index 0 is sent as a traveller.
                Contact contact = CacheData.getVipContact(0);
                if (contact != null) {

                    // A null or empty employee id is sent as an empty string instead of null.
                    String s = TextUtils.isEmpty(contact.getEmpId()) ? "" : contact.getEmpId();
                    QueryTravelStandardsCxrInfo cxrinfo = new QueryTravelStandardsCxrInfo();
                    cxrinfo.setCxr(s);
                    cxrinfo.setYgzj(contact.getErk());
                    String lx = contact.getLx();
                    // When the contact has no type, it is sent as "3".
                    if (TextUtils.isEmpty(lx)) {
                        lx = "3";
                    }
                    cxrinfo.setCxrlb(lx);
                    cxrlb.add(cxrinfo);

                }
                // If no contact is cached, this sets an empty list, which differs from the
                // not-logged-in case where cxrlb is left unset.
                request.setCxrlb(cxrlb);

            }
        }else{
            noteRequest.setLx("");
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads the list from the server.
        loadingView(false);
    }

    public void loadingView(boolean isFush) {
        if (!isFush) {
            listView.setMode(PullToRefreshBase.Mode.BOTH);
            contentErroorLayout.setSuccessViewShow();
        }
        listView.setRefreshing();
    }

    /**
     * 获取差旅标准
     */
    private void doStandardRequest(){
        // The travel type comes from apptraveltype, which this class does not declare, while the
        // notes request reads VeApplication.getAppTravelType().
        new ProgressDialog(this,false,true).startNetWork(new RequestForJson(apptraveltype).queryTravelStandards(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                QueryTravelStandardsResponse  response= PraseUtils.parseJson(json, QueryTravelStandardsResponse.class);
                // The spinner is stopped on success and on a server-reported failure; the failure
                // also shows the error view.
                if(response.isSuccess()){
                    listView.onRefreshComplete();
                    // A null standards list leaves the adapter showing its earlier rows.
                    if(response.getClbzjh()!=null){
                        standardAdapter.upDate(response.getClbzjh());
                    }
                }else{
                    listView.onRefreshComplete();
                    contentErroorLayout.setFailViewShowMesage(R.mipmap.system_wrong,
                            response.getRtp());
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                listView.onRefreshComplete();
                // Online failures show a system-exception view with a refresh label. Offline
                // failures show a no-net view with a "去设置" button that passes this activity to
                // CommonlyLogic.jumpActivity.
                if (CommonlyLogic.isNetworkConnected(MembercentCostcentreActivity.this)) {
                    contentErroorLayout.setFailViewShowMesage(R.mipmap.system_exception, R.string.refresh_data, msg);
                } else {
                    contentErroorLayout.setFailViewShowMesage(R.mipmap.no_net, msg);
                    contentErroorLayout.
                            setOtherButtonOnclickListener("去设置", new ContentErrorLayoutInterface() {
                                @Override
                                public void doButtonOnclick() {
                                    CommonlyLogic.jumpActivity(MembercentCostcentreActivity.this);
                                }
                            });
                }
            }
        });
    }

    /**
     * 报销及借支说明
     */
    private void doNoteRequest(){
        new ProgressDialog(MembercentCostcentreActivity.this,false,true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getbxjzsm(noteRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                MembercentBorrowNoteResponse response= PraseUtils.parseJson(json, MembercentBorrowNoteResponse.class);
                if(response.isSuccess()){
                    listView.onRefreshComplete();
                    // The two note texts are turned into rows: bxsm is labelled "报销说明" and jzsm is
                    // labelled "借支说明". Each row is added only when its text is non-null. For
                    // example, if only jzsm arrives, the list gets a single row. If both are null,
                    // the adapter is given an empty list.
                    List<MembercentStandardinfos> list=new ArrayList<>();
                    if(response.getBxsm()!=null){
                        MembercentStandardinfos noteinfos=new MembercentStandardinfos();
                        noteinfos.setCplx("报销说明");
                        noteinfos.setClbzms(response.getBxsm());
                        list.add(noteinfos);
                    }
                    if(response.getJzsm()!=null){
                        MembercentStandardinfos noteinfos=new MembercentStandardinfos();
                        noteinfos.setCplx("借支说明");
                        noteinfos.setClbzms(response.getJzsm());
                        list.add(noteinfos);
                    }
                    standardAdapter.upDate(list);
                }else{
                    listView.onRefreshComplete();
                    contentErroorLayout.setFailViewShowMesage(R.mipmap.system_wrong,
                            response.getRtp());
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                // A failed notes request only stops the spinner and does not change the error
                // view.
                listView.onRefreshComplete();

            }
        });

    }
}
