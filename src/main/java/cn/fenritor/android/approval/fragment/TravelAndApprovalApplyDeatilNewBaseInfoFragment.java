/*
 * Fills the base-information panel of a travel approval detail screen from a detail response:
 * approval status, apply time, order number, price, travelers, reason, project, trip type, dates,
 * route and attachments. refreshViewShow can be called before or after the view exists. It always
 * stores the response and the display type first, and onViewCreated replays the stored values once
 * the view is ready. The root view stays hidden until a non-null response is drawn. Only for type
 * 2 are trip entries handed to a nested child fragment.
 */
package cn.fenritor.android.approval.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.TravelAndApprovalEnclosureActivity;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyPeopleinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTravelinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddpicinfos;
import cn.fenritor.android.approval.logic.TaveAndapprovalBaseDataLogic;
import cn.fenritor.android.approval.response.TravelAndApprovalApplyDeatilResponse;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.FlowLayout;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.vip.ui.gzby.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**基本信息fragment
 */

public class TravelAndApprovalApplyDeatilNewBaseInfoFragment extends BaseFragment {

    /**
     * Root of the inflated layout; hidden in onCreateView and made visible only when
     * refreshViewShow draws a non-null response.
     */
    private View allview;
    @ViewInject(R.id.travelandapprovalapplydeatilnewbaseinfofragment_apply_time_tv)
    TextView apply_time_tv;
    @ViewInject(R.id.travelandapprovalapplydeatilnewbaseinfofragment_apply_order_tv)
    TextView apply_order_tv;
    @ViewInject(R.id.travelandapprovalapplydeatilnewbaseinfofragment_layout_mc)
    TextView layoutmc;
    @ViewInject(R.id.travelandapprovalapplydeatilnewbaseinfofragment_layout_xm_layout)
    LinearLayout layout_xm_layout;
    @ViewInject(R.id.travelandapprovalapplydeatilnewbaseinfofragment_layout_xm)
    TextView layout_xm;
    @ViewInject(R.id.travelandapprovalapplydeatilnewbaseinfofragment_layout_price)
    TextView layout_price;     //金额
    @ViewInject(R.id.travelandapprovalapplydeatilnewbaseinfofragment_layout_ccry)
    TextView layout_ccry;       //出差人员
    @ViewInject(R.id.travelandapprovalapplydeatilnewbaseinfofragment_layout_ccsy)
    TextView layout_ccsy;        //出差事由
    @ViewInject(R.id.travelandapprovalapplydeatilnewbaseinfofragment_layout_cclx)
    TextView layout_cclx;        //出差类型
    @ViewInject(R.id.travelandapprovalapplydeatilnewbaseinfofragment_layout_ccrq)
    TextView layout_ccrq;
    @ViewInject(R.id.travelandapprovalapplydeatilnewbaseinfofragment_layout_cccs)
    TextView layout_cccs;


    @ViewInject(R.id.travelandapprovalapplydeatilnewbaseinfofragment_layout_fjxxlineral)
    LinearLayout fjxxlineral;        //附件信息区域
    @ViewInject(R.id.travelandapprovalapplydeatilnewbaseinfofragment_layout_upload_layout)
    FlowLayout upload_layout;              //附件图片区域
    @ViewInject(R.id.travelandapprovalapplydeatilnewbaseinfofragment_layout_upload_upload_more_img)
    ImageView upload_more_img;

    @ViewInject(R.id.travelandapprovalapplydeatilnewbaseinfofragment_layout_xcinfoline)
    LinearLayout layout_xcinfoline;

    @ViewInject(R.id.travelandapprovalapplydeatilnewbaseinfofragment_layout_xcinfoallline)
    LinearLayout xcinfoallline;

    @ViewInject(R.id.travelandapprovalapplydeatilnewbaseinfofragment_add_approval_layout)
    LinearLayout add_approval_layout;

    @ViewInject(R.id.travelandapprovalapplydeatilnewbaseinfofragment_layout_mcimg)
    ImageView layout_mcimg;

    /**
     * Child fragment for trip entries, created and attached in onCreateView; it receives data only
     * in type 2 mode.
     */
    private TravelAndApprovalApplyDeatilNewXcInfoFragment xcinfofragment;

    /**
     * Display mode, default 1; every refreshViewShow call overwrites it, even one that returns
     * early, so onViewCreated replays the last mode asked for.
     */
    private  int type=1;
    /**
     * Becomes true in onViewCreated; until then refreshViewShow only stores its arguments and
     * touches no views.
     */
    private boolean isviewcreated=false;

    /**
     * Last response passed in, kept so drawing can be deferred until the view exists.
     */
    private TravelAndApprovalApplyDeatilResponse detailresponse;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        allview=inflater.inflate(R.layout.travelandapprovalapplydeatilnewbaseinfofragment_layout,container,false);
        // Binds the @ViewInject fields to views inside allview; every field use below depends on
        // this running first.
        x.view().inject(this,allview);
        // Hidden so the empty layout is not shown before any data arrives.
        allview.setVisibility(View.GONE);
        xcinfofragment=new TravelAndApprovalApplyDeatilNewXcInfoFragment();
        // Uses the child manager, so the trip-info fragment is attached to this fragment's own
        // manager and tied to its lifecycle.
        getChildFragmentManager().beginTransaction().replace(R.id.travelandapprovalapplydeatilnewbaseinfofragment_layout_xcinfoline,xcinfofragment).commit();

        return allview;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The flag is set before the replay so the call is not skipped; if no response was stored
        // yet, detailresponse is null and the call returns at once.
        isviewcreated=true;
        refreshViewShow(detailresponse,type);
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Safe to call at any point in the lifecycle: arguments are stored first, then drawing stops
     * if the view is not created or the response is null.
     */
    public void refreshViewShow(TravelAndApprovalApplyDeatilResponse response,int type){
        detailresponse=response;
        this.type=type;
        if(!isviewcreated||response==null){
            return;
        }
        allview.setVisibility(View.VISIBLE);
        // Type 1 shows the approval status name with an icon. Type 2 shows the status name and hides
        // the icon. Any other type leaves both as they were.
        if(type==1){
            SetViewUtils.setView(layoutmc,response.getSpztmc());

            layout_mcimg.setVisibility(View.VISIBLE);
            // Status code picks icon and text color: "3" uses spbh in red, "2" or "4" use sptg in
            // green, "0" uses spwei in grey, and anything else, null included, uses spz in purple.
            String spzt=response.getSpzt(); //审批状态
            if("3".equals(spzt)){
                layout_mcimg.setImageResource(R.mipmap.spbh);
                layoutmc.setTextColor(Color.parseColor("#e53525"));
            }else if("2".equals(spzt)||"4".equals(spzt)){
                layout_mcimg.setImageResource(R.mipmap.sptg);
                layoutmc.setTextColor(Color.parseColor("#5ac663"));
            }else if("0".equals(spzt)){
                layout_mcimg.setImageResource(R.mipmap.spwei);
                layoutmc.setTextColor(Color.parseColor("#999999"));
            }else{
                layout_mcimg.setImageResource(R.mipmap.spz);
                layoutmc.setTextColor(Color.parseColor("#8484ff"));
            }

        }else if(type==2){
            SetViewUtils.setView(layoutmc,response.getSpztmc());

            layout_mcimg.setVisibility(View.GONE);

        }
        // Blank apply time or order number is shown as empty text rather than passed through.
        SetViewUtils.setView(apply_time_tv,StringUtils.isNotBlank(response.getSqsj())?response.getSqsj():"");
        SetViewUtils.setView(apply_order_tv,StringUtils.isNotBlank(response.getSqdh())?response.getSqdh():"");
        // The price is prefixed with the yen/yuan sign; its number formatting is left to
        // FormatUtils.
        SetViewUtils.setView(layout_price,"\u00A5"+FormatUtils.formatPrice(response.getYsfy()));





        // Builds the traveler text with one line per person: the name, then the department in
        // brackets if it is not blank, then " - " and the cost center if it is not blank. For
        // example, a person with name A, department B and no cost center gives "A(B)". A null or
        // empty list gives empty text.
        List<TravelAndApprovalAddApplyPeopleinfos> cxrjh=response.getCxrjh();
        StringBuilder builder = new StringBuilder();
        if (cxrjh!=null&&!cxrjh.isEmpty()) {
            for (int i=0;i<cxrjh.size();i++) {
                TravelAndApprovalAddApplyPeopleinfos travelAndApprovalAddApplyPeopleinfos = cxrjh.get(i);
                String vip_name = TextUtils.isEmpty(travelAndApprovalAddApplyPeopleinfos.getCxrxm()) ? "" : travelAndApprovalAddApplyPeopleinfos.getCxrxm();
                String bm = TextUtils.isEmpty(travelAndApprovalAddApplyPeopleinfos.getBmmc()) ? "" : travelAndApprovalAddApplyPeopleinfos.getBmmc();
                String cbcc = TextUtils.isEmpty(travelAndApprovalAddApplyPeopleinfos.getCbzxmc()) ? "" : travelAndApprovalAddApplyPeopleinfos.getCbzxmc();
                // A newline goes before every entry except the first, so the text has no trailing
                // line break.
                if(i!=0){
                    builder.append("\n");
                }
                builder.append(vip_name);
                if (StringUtils.isNotBlank(bm)) {
                    builder.append("(" + bm + ")");
                }
                if (StringUtils.isNotBlank(cbcc)) {
                    builder.append(" - " + cbcc);
                }
            }
        }

        SetViewUtils.setView(layout_ccry,builder.toString());
        SetViewUtils.setView(layout_ccsy,response.getCcsy());

        //项目
        if(StringUtils.isNotBlank(response.getXmmc())){
            // The project row is shown only when the project name is not blank, and hidden
            // otherwise.
            SetViewUtils.setVisible(layout_xm_layout,true);
            SetViewUtils.setView(layout_xm,response.getXmmc());
        }else{
            SetViewUtils.setVisible(layout_xm_layout,false);
        }

        //出差类型
        SetViewUtils.setView(layout_cclx,response.getCclxmc());
        // Start and end dates are joined with 至 between them.
        SetViewUtils.setView(layout_ccrq,response.getCcrqs()+"至"+response.getCcrqz());
        // Departure and destination are joined with 到 between them.
        SetViewUtils.setView(layout_cccs,response.getCfd()+"到"+response.getMdd());

        //附件信息
        final List<TravelAndApprovalAddpicinfos> fjjh=response.getFjjh();
        // With no attachments, the whole attachment area is hidden.
        if(fjjh==null||fjjh.isEmpty()){
            SetViewUtils.setVisible(fjxxlineral,false);
        }else{
            // Thumbnails for the attachment list are added into the flow layout by the travel
            // logic helper.
            TravelLogic.addFlowLayoutViewForImages(upload_layout,fjjh,getActivity(),null);
            upload_more_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The list is cast to Serializable for the extra, so the runtime list must
                    // implement it, or the cast throws.
                    startActivity(new Intent(getActivity(), TravelAndApprovalEnclosureActivity.class).putExtra("piclist",(Serializable)fjjh).putExtra("tag",2).putExtra("TITLE","更多附件"));
                }
            });
            // The more icon is shown only when there are more than three attachments. With four it
            // is visible, with three it is gone. Tapping it opens the enclosure screen with the
            // full list, tag 2 and a title.
            if(fjjh.size()>3){
                upload_more_img.setVisibility(View.VISIBLE);
                upload_more_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(getActivity(), TravelAndApprovalEnclosureActivity.class).putExtra("piclist",(Serializable)fjjh).putExtra("tag",2).putExtra("TITLE","更多附件"));
                    }
                });
            }else{
                upload_more_img.setVisibility(View.GONE);
            }
            SetViewUtils.setVisible(fjxxlineral,true);
        }


        // this.type equals the parameter stored above, so this check follows the mode of the
        // current call.
        if(this.type==2){
            // The trip list is built from the response's xcjh by a logic helper, then passed to
            // deleteEmptyDisplayXcjh. The emptiness check runs after that call, so it judges the
            // list as that call leaves it.
            ArrayList<TravelAndApprovalAddApplyTravelinfos> tarvellist=TaveAndapprovalBaseDataLogic.getResTravels(response.getXcjh());
            TaveAndapprovalBaseDataLogic.deleteEmptyDisplayXcjh(tarvellist);
            if(tarvellist==null||tarvellist.isEmpty()){
                xcinfoallline.setVisibility(View.GONE);
            }else{
                xcinfoallline.setVisibility(View.VISIBLE);
                // The child fragment gets the list and the mode only while the trip section is
                // visible.
                xcinfofragment.refreshViewShow(tarvellist,type);
            }

        }else{
            // In any mode other than 2, the trip section is hidden and the child fragment is not
            // refreshed.
            xcinfoallline.setVisibility(View.GONE);
        }
    }

    /**
     * Gives the host access to the add-approval container. It is null until onCreateView has
     * injected the views.
     */
    public LinearLayout getAdd_approval_layout() {
        return add_approval_layout;
    }
}
