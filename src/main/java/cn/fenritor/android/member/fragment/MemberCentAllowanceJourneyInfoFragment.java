/*
 * Loads allowance records for a date range and shows them in an expandable list, wrapped in a
 * ContentErrorLayout that can switch to a no-data or error view. onCreateView builds the list and
 * adapter, then calls initRequest and refreshAllowanceData, so the first query starts as soon as
 * the view exists. A successful response fills the adapter and hands four summary values to the
 * callback set through setAllowanceDataCallback; a failed one shows an error view.
 * refreshFragmentData reuses the request object that initRequest creates, so it can only run after
 * onCreateView.
 */
package cn.fenritor.android.member.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.adapter.MemberCentAllowanceAdapter;
import cn.fenritor.android.member.entity.MemberCentAllowanceListInfo;
import cn.fenritor.android.member.inter.MembercentAllowanceDataInter;
import cn.fenritor.android.member.request.MemberCentAllowanceListRequest;
import cn.fenritor.android.member.response.MemberCentAllowanceListResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;

public class MemberCentAllowanceJourneyInfoFragment extends BaseFragment {

    /**
     * Starts empty so it is non-null before any response; each non-empty server list replaces the
     * reference rather than being copied into it.
     */
    private List<MemberCentAllowanceListInfo> bzjhList;

    private ExpandableListView listView;
    private MemberCentAllowanceListRequest allowanceListRequest;
    private MembercentAllowanceDataInter dataInter;

    private ContentErrorLayout contentView;
    private String startdate;
    private String enddate;

    private MemberCentAllowanceAdapter allowanceAdapter;

    public MemberCentAllowanceJourneyInfoFragment(){
        super();
        bzjhList = new ArrayList<MemberCentAllowanceListInfo>();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = (ContentErrorLayout) inflater.inflate(R.layout.membercent_allowance_journeyinfo_layout, container, false);
        // The list is created in code rather than inflated, and the group arrows, dividers and
        // pressed highlight are removed (ColorDrawable(0) is a fully transparent color).
        listView = new ExpandableListView(getActivity());
        listView.setGroupIndicator(null);
        listView.setDivider(null);
        listView.setSelector(new ColorDrawable(0));
        contentView.init(listView, 0);
        allowanceAdapter=new MemberCentAllowanceAdapter(getActivity());
        listView.setAdapter(allowanceAdapter);
        // Must run before refreshAllowanceData, because the query serializes allowanceListRequest
        // and would have no dates without it.
        initRequest();
        refreshAllowanceData();
        return contentView;
    }

    /**
     * 初始化请求数据
     */
    private void initRequest() {
        allowanceListRequest = new MemberCentAllowanceListRequest();
        // The end date is today's short date string, and the start date is that same string passed
        // through VeDate.getNextDay with an offset of "-31".
        startdate = VeDate.getNextDay(VeDate.getStringDateShort(), "-31");
        enddate = VeDate.getStringDateShort();
        allowanceListRequest.setRqs(startdate);
        allowanceListRequest.setRqz(enddate);
    }

    /**
     * 补助计划信息
     */
    private void refreshAllowanceData() {
        ProgressDialog allowanceDialog = new ProgressDialog(getActivity(), true);
        // The body is the request serialized to XML, sent with the app travel type from
        // VeApplication; the callback below decides which view the layout shows.
        allowanceDialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).queryAllowance(allowanceListRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String result) {
                MemberCentAllowanceListResponse allowanceListResponse = PraseUtils.parseJson(result,MemberCentAllowanceListResponse.class);
                if(allowanceListResponse.isSuccess()){
                    // A null list and an empty list both take the no-data branch.
                    if(allowanceListResponse.getBzjhList()!=null&&!allowanceListResponse.getBzjhList().isEmpty()){
                        contentView.setSuccessViewShow();
                        bzjhList = allowanceListResponse.getBzjhList();
                        allowanceAdapter.updateData(bzjhList);
                    }else{
                        // The no-data message is built from the request's own rqs and rqz, so it
                        // matches the range actually queried.
                        String mess = CommonlyLogic.getAllowanceNoDataPromot(allowanceListRequest.getRqs(), allowanceListRequest.getRqz());
                        contentView.setButtonsVisible(false);
                        contentView.setFailViewShowMesage(R.mipmap.no_data, mess);
                        contentView.setButtonsVisible(false);
                    }
                    // Runs for both the filled and the empty case, so the summary values reach
                    // dataInter whenever the response reports success; the callback has to be set
                    // before then.
                    String wshxj = allowanceListResponse.getWshxj();
                    String yffxj = allowanceListResponse.getYffxj();
                    String yshxj = allowanceListResponse.getYshxj();
                    String zccts = allowanceListResponse.getZccts();
                    dataInter.refreshAllowanceInfos(wshxj,yffxj,yshxj,zccts);
                }else{
                    contentView.setButtonsVisible(false);
                    // The server's rtp text is shown as the detail, and the adapter is cleared
                    // with null.
                    contentView.setFailViewShowMesage(R.mipmap.system_wrong,getActivity().getResources().getString(R.string.serviceerror),allowanceListResponse.getRtp());
                    allowanceAdapter.updateData(null);
                }
                return null;
            }

            @Override
            public void onFailure(HttpException e,  String errorMsg, ProgressDialog progressDialog) {
                contentView.setButtonsVisible(false);
                // A live connection means the server or request failed, so a refresh prompt is
                // shown; with no connection, the extra "去设置" button calls
                // CommonlyLogic.jumpActivity instead.
                if (CommonlyLogic.isNetworkConnected(getActivity())) {
                    contentView.setFailViewShowMesage(R.mipmap.system_exception,R.string.refresh_data,errorMsg);
                } else {
                    contentView.setFailViewShowMesage(R.mipmap.no_net,"",errorMsg);
                    contentView.setOtherButtonOnclickListener("去设置", new ContentErrorLayoutInterface() {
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
     * Updates both the stored dates and the request, then queries again; it is called from outside
     * with a new range.
     */
    public void refreshFragmentData(String startDate, String endDate) {
        this.startdate = startDate;
        this.enddate = endDate;
        allowanceListRequest.setRqs(startdate);
        allowanceListRequest.setRqz(enddate);
        refreshAllowanceData();
    }

    public void setAllowanceDataCallback(MembercentAllowanceDataInter dataInter){
        this.dataInter = dataInter;
    }
}
