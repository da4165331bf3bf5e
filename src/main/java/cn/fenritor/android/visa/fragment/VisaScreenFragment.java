/*
 * Builds a two-group visa filter (visa type and submission place) for an expandable list and
 * restores the choices passed in by the launching screen. onViewCreated wires the host activity's
 * error layout, reads countryId, qzlx and sqd from the intent extras, then starts two independent
 * network requests. Each successful response rebuilds its own group, re-marks the passed-in
 * choice, and recreates the adapter over the shared groupItems and grouplist. Failed requests set
 * per-request flags, and failrequest uses them to pick an error screen based on connectivity.
 */
package cn.fenritor.android.visa.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.visa.activity.VisaScreenActivity;
import cn.fenritor.android.visa.adapter.VisaProductAdapter;
import cn.fenritor.android.visa.customview.ExpandableListViewForScrollView;
import cn.fenritor.android.visa.entity.VisaDistrict;
import cn.fenritor.android.visa.entity.VisaScreenGroupItem;
import cn.fenritor.android.visa.entity.VisaScreenInfo;
import cn.fenritor.android.visa.entity.VisaType;
import cn.fenritor.android.visa.request.VisaDistrictRequest;
import cn.fenritor.android.visa.response.VisaDistrictResponse;
import cn.fenritor.android.visa.response.VisaTypeResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class VisaScreenFragment extends BaseFragment {

    @ViewInject(R.id.visa_screen_expandlistview)
    ExpandableListViewForScrollView expandableListView;

    public VisaProductAdapter adapter;
    /**
     * Entry lists and group objects are reused on every refresh; the refresh methods find an
     * existing group by reference (==), so these instances must not be replaced.
     */
    List<VisaScreenInfo> qzlx_list = new ArrayList<>();
    List<VisaScreenInfo> sqd_list = new ArrayList<>();
    VisaScreenGroupItem qzlx_group = new VisaScreenGroupItem();
    VisaScreenGroupItem sqd_group = new VisaScreenGroupItem();
    /**
     * groupItems and grouplist are parallel: index i of grouplist is the header text for group i,
     * so every insert or remove must touch both at the same index.
     */
    public List<VisaScreenGroupItem> groupItems = new ArrayList<>();
    public ArrayList<String> grouplist = new ArrayList<>();
    public VisaTypeResponse visaTypeResponse = new VisaTypeResponse();
    VisaDistrictResponse visaDistrictResponse = new VisaDistrictResponse();
    /**
     * Fixed sets of four names used only by getTypeFailData and getDistrictFailData; their loops
     * assume exactly four entries.
     */
    String qzlx_arr[] = new String[] {"个人旅游签证","商务签证","探亲签证","留学生签证"};
    String sqd_arr[] = new String[] {"武汉","上海","成都","沈阳"};

    ContentErrorLayout errorLayout;
    LinearLayout alllayout;
    /**
     * Filled from intent extras in onViewCreated; qzlx and sqd are the names to preselect and may
     * be null, which keeps the default "不限" selection.
     */
    String cuntryId ;
    String qzlx;
    String sqd;

    /**
     * Reset when a request starts and set when it fails or returns an empty list; failrequest
     * shows an error if either flag is set.
     */
    public boolean isfailtyperequest = false;
    public boolean isfaildistrictrequest = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.visa_sreen_fragment,container,false);
        x.view().inject(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The host activity must be a VisaScreenActivity, which owns the error layout, the content
        // layout and the submit button; any other host fails this cast.
        errorLayout = ((VisaScreenActivity) getActivity()).errorLayout;
        alllayout = ((VisaScreenActivity) getActivity()).screen_alllayout;

        errorLayout.init(alllayout,1);
        // The retry button reruns both requests; each rebuilds its group in place, so a retry does
        // not duplicate groups.
        errorLayout.setCommonButtonLayout(new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {          //刷新数据
                dovisatyperequest();
                dovisadistrictRequest();
            }
        });

        // getExtras() must not be null here, so the launching intent has to carry extras;
        // countryId is later sent as gjdm in the district request.
        cuntryId = getActivity().getIntent().getExtras().getString("countryId");
        qzlx = getActivity().getIntent().getExtras().getString("qzlxmc");
        sqd = getActivity().getIntent().getExtras().getString("sqd");

        // The two responses can arrive in either order; the type group is always inserted at index
        // 0 and the place group appended, so the final order is type then place.
        dovisatyperequest();
        dovisadistrictRequest();
    }

    private void remeberqzlxdata() {
        // The group label is set to qzlx even if no entry matches it; in that case every entry,
        // including "不限", ends up unselected.
        if(qzlx != null){
            qzlx_group.setGroup(qzlx);
            for (int i = 0; i < qzlx_group.getList().size(); i++) { //当前为选中项
                if (qzlx.equals(qzlx_group.getList().get(i).getName())){ //当某个条目没和当前name相等 置为false;
                    qzlx_group.getList().get(i).setSelect(true);
                }else{
                    qzlx_group.getList().get(i).setSelect(false);
                }
            }
        }
    }

    /**
     * Mirrors remeberqzlxdata for the submission-place group, using sqd.
     */
    public void remebersqddata() {
        if(sqd != null){
            sqd_group.setGroup(sqd);
            for (int i = 0; i < sqd_group.getList().size(); i++) { //当前为选中项
                if (sqd.equals(sqd_group.getList().get(i).getName())){ //当某个条目没和当前name相等 置为false;
                    sqd_group.getList().get(i).setSelect(true);
                }else{
                    sqd_group.getList().get(i).setSelect(false);
                }
            }
        }
    }

    public void refreshtypeView(VisaTypeResponse visaTypeResponse) {
        // A null or empty list leaves the current groups and adapter unchanged.
        if(visaTypeResponse != null && visaTypeResponse.getQzlxjh() != null && ! visaTypeResponse.getQzlxjh().isEmpty()){
            // Drops a type group left by an earlier response so that a retry replaces it rather
            // than adding a second copy.
            if (!groupItems.isEmpty() && groupItems.get(0) == qzlx_group) {
                groupItems.remove(0);
                grouplist.remove(0);
            }
            qzlx_list.clear();
            grouplist.add(0,"签证类型");

            List<VisaType> type_list = visaTypeResponse.getQzlxjh();
            // The loop runs size+1 times to prepend "不限": for three types, i=0 adds "不限"
            // (selected) and i=1..3 add the three names, giving four entries.
            for (int i = 0; i < type_list.size() + 1; i++) {
                if (i == 0) {
                    VisaScreenInfo visaqzlxInfo = new VisaScreenInfo("不限", true);
                    qzlx_list.add(visaqzlxInfo);
                }else {
                    VisaScreenInfo visaqzlxInfo = new VisaScreenInfo(type_list.get(i-1).getQzlxmc(), false);
                    qzlx_list.add(visaqzlxInfo);
                }
            }
            // The default label is "不限"; remeberqzlxdata overwrites it when a qzlx value was
            // passed in.
            qzlx_group.setGroup("不限");
            qzlx_group.setList(qzlx_list);
            qzlx_group.setLx("0");

            // Inserted at index 0 to match the header added to grouplist above, keeping both lists
            // aligned.
            groupItems.add(0,qzlx_group);
            // Must run after setList, because it walks the group's new entry list.
            remeberqzlxdata();
            setAndRefreshAdapter();

        }
    }

    public void refreshsqdView(VisaDistrictResponse visaDistrictResponse) {
        if(visaDistrictResponse != null && visaDistrictResponse.getLqhfjh() != null && !visaDistrictResponse.getLqhfjh().isEmpty()){
            // Example: if only the type group exists, last is 0 and groupItems.get(0) is
            // qzlx_group, so nothing is removed; the place group is removed only when it is the
            // last element.
            int last = groupItems.size() - 1;
            if (last >= 0 && groupItems.get(last) == sqd_group) {
                groupItems.remove(last);
                grouplist.remove(last);
            }
            sqd_list.clear();
            grouplist.add("送签地");

            List<VisaDistrict> district_list = visaDistrictResponse.getLqhfjh();
            for (int i = 0; i < district_list.size() + 1; i++) {
                if (i == 0) {
                    VisaScreenInfo visasqdInfo = new VisaScreenInfo("不限",true);
                    sqd_list.add(visasqdInfo);
                }else {
                    VisaScreenInfo visasqdInfo = new VisaScreenInfo(district_list.get(i-1).getLqhf(),false);
                    sqd_list.add(visasqdInfo);
                }
            }
            sqd_group.setGroup("不限");
            sqd_group.setList(sqd_list);
            sqd_group.setLx("1");
            // Appended, matching the "送签地" header appended to grouplist above.
            groupItems.add(sqd_group);
            remebersqddata();
            setAndRefreshAdapter();

        }
    }

    /**
     * Runs after each successful response, so it can run twice; each run replaces the adapter with
     * one that reads the current shared lists.
     */
    private void setAndRefreshAdapter() {
        ((VisaScreenActivity)getActivity()).sub_button.setVisibility(View.VISIBLE);
        // Shows the submit button and switches the error layout to its success view, which also
        // hides any earlier error screen.
        errorLayout.setSuccessViewShow();
        adapter = new VisaProductAdapter(getActivity(),groupItems,grouplist);
        expandableListView.setAdapter(adapter);
        //实现只展开一个item
        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // grouplist.size() equals the group count, so this collapses every group except
                // the one just expanded, keeping at most one open.
                for (int i = 0; i < grouplist.size(); i++) {
                    if ((groupPosition) != i)
                        expandableListView.collapseGroup(i);
                }
            }

        });
    }

    /**
     * Called only from the onFailure callbacks, after the caller has set its flag.
     */
    private void failrequest(String msg) {
        if(isfaildistrictrequest || isfailtyperequest){
            // When connected, shows the system-exception view with a refresh button; offline,
            // shows the no-network view plus a "去设置" button that calls CommonlyLogic.jumpActivity.
            if(CommonlyLogic.isNetworkConnected(getActivity())){
                errorLayout.setFailViewShowMesage(R.mipmap.system_exception,R.string.refresh_data,msg);
            }else{
                errorLayout.setFailViewShowMesage(R.mipmap.no_net,msg);
                errorLayout.setOtherButtonOnclickListener("去设置", new ContentErrorLayoutInterface() {
                    @Override
                    public void doButtonOnclick() {
                        CommonlyLogic.jumpActivity(getActivity());
                    }
                });
            }
        }
    }

    /**
     * 获取签证类型数据请求
     */
    public void dovisatyperequest() {
        BaseRequest baseRequest = new BaseRequest();
        // Cleared before the call so that a retry starts from a clean state.
        isfailtyperequest = false;
        String qzlx_xml = baseRequest.toXML();
        new ProgressDialog(getActivity(), true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getVisaType(qzlx_xml),
                new ProgressDialog.HpptRequestCallBackImpl() {
                    @Override
                    public String onSuccess(String result) {
                        visaTypeResponse = PraseUtils.parseJson(result, VisaTypeResponse.class);
                        if (visaTypeResponse.isSuccess()){
                            // A successful but empty list sets the flag, yet refreshtypeView
                            // ignores empty lists, so the view stays as it was and failrequest is
                            // not called here.
                            if (visaTypeResponse.getQzlxjh() == null || visaTypeResponse.getQzlxjh().isEmpty()) {
                                isfailtyperequest = true;
                            }
                            refreshtypeView(visaTypeResponse);   //刷新签证类型VIEW
                        } else {
                            isfailtyperequest = true;
                            // Uses the server's rtp text when present, otherwise a fixed message.
                            errorLayout.setFailViewShow(visaTypeResponse.getRtp() == null ? "获取签证类型失败！" : visaTypeResponse.getRtp());
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                        isfailtyperequest = true;
                        failrequest(msg);
                    }
                });
    }

    /**
     * 获取领区数据请求
     */
    public void dovisadistrictRequest(){
        String sqd_xml;
        isfaildistrictrequest = false;

        VisaDistrictRequest districtRequest = new VisaDistrictRequest();
        // The district list is requested for the country passed in through the intent.
        districtRequest.setGjdm(cuntryId);
        sqd_xml = districtRequest.toXML();
        new ProgressDialog(getActivity(), true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).queryDistrict(sqd_xml),
                new ProgressDialog.HpptRequestCallBackImpl() {
                    @Override
                    public String onSuccess(String result) {
                        visaDistrictResponse = PraseUtils.parseJson(result, VisaDistrictResponse.class);
                        if (visaDistrictResponse.isSuccess()) {
                            if (visaDistrictResponse.getLqhfjh() == null || visaDistrictResponse.getLqhfjh().isEmpty()) {
                                isfaildistrictrequest = true;
                            }
                            refreshsqdView(visaDistrictResponse);  //刷新送签地VIEW
                        } else {
                            isfaildistrictrequest = true;
                            errorLayout.setFailViewShow(visaDistrictResponse.getRtp() == null ? "获取领区失败！" : visaDistrictResponse.getRtp());
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                        isfaildistrictrequest = true;
                        failrequest(msg);
                    }
                });
    }

    /**
     * Builds a response holding the four fixed type names from qzlx_arr; getDistrictFailData does
     * the same with sqd_arr.
     */
    public VisaTypeResponse getTypeFailData() {
        VisaTypeResponse visaTypeResponse = new VisaTypeResponse();
        List<VisaType> type_list = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            VisaType item = new VisaType();
            item.setQzlxmc(qzlx_arr[i]);
            type_list.add(item);
        }
        visaTypeResponse.setQzlxjh(type_list);
        return visaTypeResponse;
    }

    public VisaDistrictResponse getDistrictFailData() {
        VisaDistrictResponse visaDistrictResponse = new VisaDistrictResponse();
        List<VisaDistrict> district_list = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            VisaDistrict district = new VisaDistrict();
            district.setLqhf(sqd_arr[i]);
            district_list.add(district);
        }
        visaDistrictResponse.setLqhfjh(district_list);
        return visaDistrictResponse;
    }
}
