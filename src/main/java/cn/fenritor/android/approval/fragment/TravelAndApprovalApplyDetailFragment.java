/*
 * Shows a read-only detail of a travel approval application, filled from the response held by the
 * shared ApprovalCache. onCreateView inflates the layout and xUtils injects every annotated view.
 * onViewCreated reads the cached response and, when one exists, fills the views through setData,
 * then wires the click handlers. A host can later call refreshView to push a newer response, which
 * replaces the stored one and runs setData again. Clicks open the attachment activity, collapse or
 * expand the companion list (state kept in peopleShow), or show the special-approval explanation
 * dialog.
 */
package cn.fenritor.android.approval.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.TravelAndApprovalEnclosureActivity;
import cn.fenritor.android.approval.adapter.TravelAndApprovalApplyPeopleAdapter;
import cn.fenritor.android.approval.adapter.TravelAndApprovalTranvelPlanAdapter;
import cn.fenritor.android.approval.entity.TravalandApprovalApplyTravelinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddpicinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalTravelIteminfos;
import cn.fenritor.android.approval.response.TravelAndApprovalApplyDeatilResponse;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.FlowLayout;
import cn.fenritor.android.libary.customview.dialog.PromotDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.vip.ui.gzby.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TravelAndApprovalApplyDetailFragment extends BaseFragment implements View.OnClickListener {
    /**
     * 申请单号
     */
    @ViewInject(R.id.deatil_number_tv)
    TextView number_tv;
    /**
     * 申请人
     */
    @ViewInject(R.id.deatil_apply_tv)
    TextView apply_tv;
    @ViewInject(R.id.travelandapproval_applydetail_travelitem_content_tv)
    TextView item_tv;
    /**
     * 同行人
     */
    @ViewInject(R.id.travelandapproval_applydetail_travelpeople_listview)
    ListViewForScrollView listView;
    @ViewInject(R.id.travelandapproval_applydetail_travelpeople_tv)
    TextView applydetail_people_tv;
    @ViewInject(R.id.travelandapproval_applydetail_travelpeople_pull_layout)
    LinearLayout pull_layout;
    @ViewInject(R.id.travelandapproval_applydetail_traveltype_content_tv)
    TextView traveltype_tv;
    @ViewInject(R.id.travelandapproval_applydetail_traveltype_name_content_tv)
    TextView name_tv;
    @ViewInject(R.id.travelandapproval_applydetail_daterange_content_tv)
    TextView date_tv;
    @ViewInject(R.id.travelandapproval_applydetail_departruecity_content_tv)
    TextView arrivecity_tv;
    @ViewInject(R.id.travelandapproval_applydetail_project_layout)
    LinearLayout project_layout;
    /**
     * 出差事由，项目
     **/
    @ViewInject(R.id.travelandapproval_applydetail_project_tv)
    TextView project_tv;
    @ViewInject(R.id.travelandapproval_applydetail_travelreason_edit)
    TextView travelreason_tv;
    /**
     * 预算费用
     **/
    @ViewInject(R.id.travelandapproval_applydetail_budget_tv)
    TextView budget_tv;
    /**
     * 申请借款 
     * */
    @ViewInject(R.id.travelandapproval_applydetail_applyborrow_tv)
    TextView applyborrow_tv;
    @ViewInject(R.id.travelandapproval_applydetail_applyborrow_layout)
    LinearLayout applyborrow_layout;
    @ViewInject(R.id.travelandapproval_applydetail_special_approval_img)
    ImageView special_approval_img;
    @ViewInject(R.id.travelandapproval_applydetail_travelpeople_pull_img)
    ImageView pull_img;
    @ViewInject(R.id.travelandapproval_applydetail_look_picture)
    TextView look_picture;
    /**
     * 附件文档
     */
    @ViewInject(R.id.travelandapproval_applydetail_accessory_layout)
    LinearLayout accessory_layout;
    @ViewInject(R.id.travelandapproval_applydetail_accessory_flowlayout)
    FlowLayout accessory_flowlayout;
    @ViewInject(R.id.travelandapproval_applydetail_special_approval_layout)
    LinearLayout special_approval_layout;
    @ViewInject(R.id.travelandapproval_applydetail_special_approval_tv)
    TextView special_approval_tv;
    /**
     * Companion contacts shown by peopleAdapter; setData replaces it with a new list on each call.
     */
    List<Contact> contacts;
    /**
     * Last response shown; onClick reads its attachments, and it stays null if the cache was empty
     * and refreshView was never called.
     */
    TravelAndApprovalApplyDeatilResponse response;
    TravelAndApprovalApplyPeopleAdapter peopleAdapter;
    String ddbh;
    List<TravelAndApprovalTravelIteminfos> listinfos;
    TravelAndApprovalTranvelPlanAdapter adapter;
    /**
     * Kept so getViewHeight can measure the inflated layout after creation.
     */
    View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.travelandapproval_applydetail_fragment, container, false);
        // Fills all annotated fields from rootView; it must run before onViewCreated uses any of
        // them.
        x.view().inject(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Making the companion title focusable in touch mode and requesting focus lets it hold
        // focus when the screen appears.
        applydetail_people_tv.setFocusable(true);
        applydetail_people_tv.setFocusableInTouchMode(true);
        applydetail_people_tv.requestFocus();
        // With no cached response the views keep their layout defaults until refreshView supplies
        // one.
        response = ApprovalCache.getInstance().getResponse();
        if (response != null) {
            contacts = new ArrayList<>();
            // The adapter is bound to this empty contacts list; setData refills the contacts field
            // and rebinds the adapter to it.
            peopleAdapter = new TravelAndApprovalApplyPeopleAdapter(getActivity(), contacts, false);
            listView.setAdapter(peopleAdapter);
            setData(response);
        }
        // The listeners are wired whether or not a response was found.
        applydetail_people_tv.setOnClickListener(this);
        special_approval_img.setOnClickListener(this);
        pull_layout.setOnClickListener(this);
        // setFlags replaces the paint's whole flag set with the underline flag alone.
        look_picture.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        look_picture.setOnClickListener(this);
    }

    /**
     * 设置“查看附件”控件是否显示
     * <p>
     * isShown true为显示，false为不显示
     */
    private void setLookPictureShow(boolean isShown) {
        // Shows or hides the whole attachment section as one unit.
        SetViewUtils.setVisible(accessory_layout, isShown);
    }

    /**
     * Writes every field of the response into its view, rebuilds the companion list and adapter,
     * and lays out the attachment thumbnails.
     */
    private void setData(TravelAndApprovalApplyDeatilResponse response) {
        // The attachment section is shown only when fjjh is non-null and has at least one entry.
        if (response.getFjjh() != null && !response.getFjjh().isEmpty()) {
            setLookPictureShow(true);
        } else {
            setLookPictureShow(false);
        }
        // Shows sqdh followed by sqdztmc in round brackets, e.g. "A001" and "X" give "A001(X)".
        number_tv.setText(response.getSqdh() + "(" + response.getSqdztmc() + ")");
        // Shows sqr followed by bmmc in square brackets; a null getter prints as "null" through
        // string concatenation.
        apply_tv.setText(response.getSqr() + "[" + response.getBmmc() + "]");
        // Collects companion names, each followed by a comma, for name_tv.
        StringBuffer travelPerson = new StringBuffer();
        // The contacts field is replaced with the companions of this response.
        contacts = new ArrayList<>();
        if (response.getCxrjh() != null) {
            // Each cxrjh entry becomes one Contact, copying its cost-centre id and name, person
            // id, name and bmmc.
            for (int i = 0; i < response.getCxrjh().size(); i++) {
                Contact contact = new Contact();
                contact.setCct(response.getCxrjh().get(i).getCbzxid());
                contact.setCmc(response.getCxrjh().get(i).getCbzxmc());
                contact.setEmpId(response.getCxrjh().get(i).getCxrid());
                contact.setName(response.getCxrjh().get(i).getCxrxm());
                contact.setDpm(response.getCxrjh().get(i).getBmmc());
                contacts.add(contact);
                travelPerson.append(response.getCxrjh().get(i).getCxrxm() + ",");
            }
            // Drops the trailing comma: names A and B build "A,B," and show "A,B". An empty cxrjh
            // leaves name_tv with whatever text it had.
            if (travelPerson.toString().length() > 0) {
                String string = travelPerson.toString().substring(0, travelPerson.toString().length() - 1);
                SetViewUtils.setView(name_tv, string);
            }
        }
        // A new adapter is built over the new contacts list, so the list view shows this
        // response's companions rather than the list the earlier adapter holds.
        peopleAdapter = new TravelAndApprovalApplyPeopleAdapter(getActivity(), contacts, false);
        listView.setAdapter(peopleAdapter);
        // Joins the start and end dates with "至"; a blank side becomes empty, so a blank end date
        // shows as the start date followed by "至".
        date_tv.setText((StringUtils.isNotBlank(response.getCcrqs()) ? response.getCcrqs() : "") + "至" + (StringUtils.isNotBlank(response.getCcrqz()) ? response.getCcrqz() : ""));
        traveltype_tv.setText(response.getCclxmc());
        // Departure and destination joined with "到".
        arrivecity_tv.setText(response.getCfd() + "到" + response.getMdd());
        // The project row is visible only when xmmc is non-blank; the text is set either way.
        SetViewUtils.setVisible(project_layout, StringUtils.isNotBlank(response.getXmmc()));
        project_tv.setText(response.getXmmc());
        travelreason_tv.setText(response.getCcsy());
        // Budget is the ¥ sign followed by ysfy exactly as returned.
        budget_tv.setText("¥" + response.getYsfy());
        List<TravelAndApprovalAddpicinfos> piclist = response.getFjjh();
        // The same fjjh list checked above is passed for the thumbnails, with null as the last
        // argument.
        TravelLogic.addFlowLayoutViewForImages(accessory_flowlayout, piclist, getActivity(), null);
    }

    /**
     * 将传过来的行程转成自己释定的实体，添加到列表中
     */
    private List<TravelAndApprovalTravelIteminfos> assembleDatas(List<TravalandApprovalApplyTravelinfos> data) {
        List<TravelAndApprovalTravelIteminfos> iteminfoseList = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            TravelAndApprovalTravelIteminfos iteminfos = new TravelAndApprovalTravelIteminfos();
            TravalandApprovalApplyTravelinfos travelinfos = data.get(i);
            iteminfos.setDate(travelinfos.getXcrq());
            if (travelinfos.getJtxcjh() != null) {
                iteminfos.setCity(travelinfos.getJtxcjh().get(0).getXccfd() + "-" + travelinfos.getJtxcjh().get(0).getXcddd());
            }
            if (travelinfos.getZsxcjh() != null) {
                iteminfos.setCity(travelinfos.getZsxcjh().get(0).getXccfd());
            }
            // The four totals restart at zero for each day.
            double jtf = 0;
            double zsf = 0;
            double zdf = 0;
            double qtf = 0;
            // Blank totals are skipped; a non-blank value that is not a number makes
            // Double.parseDouble throw NumberFormatException.
            if (travelinfos.getJtxcjh() != null && !travelinfos.getJtxcjh().isEmpty()) {
                for (int k = 0; k < travelinfos.getJtxcjh().size(); k++) {
                    if (StringUtils.isNotBlank(travelinfos.getJtxcjh().get(k).getXxfyhj()))
                        jtf += Double.parseDouble(travelinfos.getJtxcjh().get(k).getXxfyhj());
                }
            }
            if (travelinfos.getZsxcjh() != null && !travelinfos.getZsxcjh().isEmpty()) {
                for (int k = 0; k < travelinfos.getZsxcjh().size(); k++) {
                    if (StringUtils.isNotBlank(travelinfos.getZsxcjh().get(k).getXxfyhj()))
                        zsf += Double.parseDouble(travelinfos.getZsxcjh().get(k).getXxfyhj());
                }
            }
            if (travelinfos.getZdfjh() != null && !travelinfos.getZdfjh().isEmpty()) {
                for (int k = 0; k < travelinfos.getZdfjh().size(); k++) {
                    if (StringUtils.isNotBlank(travelinfos.getZdfjh().get(k).getZdfhj()))
                        zdf += Double.parseDouble(travelinfos.getZdfjh().get(k).getZdfhj());
                }
            }
            if (travelinfos.getQtxcjh() != null && !travelinfos.getQtxcjh().isEmpty()) {
                for (int k = 0; k < travelinfos.getQtxcjh().size(); k++) {
                    if (StringUtils.isNotBlank(travelinfos.getQtxcjh().get(k).getQtfyhj()))
                        qtf += Double.parseDouble(travelinfos.getQtxcjh().get(k).getQtfyhj());
                }
            }
            // String.valueOf on a double always keeps a decimal: 100 and 50.5 sum to "150.5", and
            // no entries give "0.0".
            iteminfos.setTrafficPrice(String.valueOf(jtf));
            iteminfos.setLivePrice(String.valueOf(zsf));
            iteminfos.setTreatPrice(String.valueOf(zdf));
            iteminfos.setOtherPrice(String.valueOf(qtf));
            iteminfoseList.add(iteminfos);
        }
        return iteminfoseList;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the attachment list with tag 2, the title "更多附件" and, when a response exists,
            // its fjjh list as the "piclist" extra.
            case R.id.travelandapproval_applydetail_look_picture:
                Intent intent1 = new Intent(getActivity(), TravelAndApprovalEnclosureActivity.class);
                intent1.putExtra("tag", 2);
                // Without a response the activity starts with no "piclist" extra.
                if (response != null)
                    intent1.putExtra("piclist", (Serializable) response.getFjjh());
                intent1.putExtra("TITLE", "更多附件");
                startActivity(intent1);
                break;
            // Collapses or expands the companion list; the arrow shows down when collapsed and up
            // when expanded.
            case R.id.travelandapproval_applydetail_travelpeople_pull_layout:
                if (peopleShow) {
                    peopleShow = false;
                    pull_img.setImageResource(R.mipmap.down);
                    SetViewUtils.setVisible(listView, false);
                } else {
                    peopleShow = true;
                    pull_img.setImageResource(R.mipmap.up);
                    SetViewUtils.setVisible(listView, true);
                }
                break;
            // Shows a fixed explanation of special approval in a prompt dialog.
            case R.id.travelandapproval_applydetail_special_approval_img:
                new PromotDialog(getActivity()).showDialog("特殊审批说明", "因特殊原因出差时，请开启特殊审批，开启后您的本次出差将不会匹配差旅标准，且只需由项追加审批人审批后即可出差！");
                break;
            default:
                break;
        }
    }

    /**
     * Starts true to match the companion list being visible when the layout first appears.
     */
    boolean peopleShow = true;

    /**
     * A null response is ignored; otherwise it replaces the stored one and the views are refilled.
     * The views must already be injected.
     */
    public void refreshView(TravelAndApprovalApplyDeatilResponse response) {
        if (response != null) {
            this.response = response;
            contacts = new ArrayList<>();
            setData(response);
        }
    }

    /**
     * Returns 0 until the root view has been laid out, and needs onCreateView to have set
     * rootView.
     */
    public int getViewHeight() {
        int height = rootView.getHeight();
        return height;
    }
}
