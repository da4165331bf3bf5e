/*
 * Edits one traveller record taken from the host activity's intent under "trainWriteEdite",
 * prefills the form from it and returns the edited record as the activity result.
 * onActivityCreated binds the views, then initData loads the record into choose and getDefaValue
 * fills the fields. The rank picker, the cost-centre result and ct() all change that same choose
 * instance in place. The rank and cost-centre rows are shown and clickable only for travel type
 * "B2G" with CacheB2GData search type 1, and in that case the rank names and numbers are fetched
 * asynchronously into ranks/ranksBh. Submitting runs yz() first, and only a form that passes is
 * packed by ct() and returned with result code 123.
 */
package cn.fenritor.android.commonly.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.commonly.activity.TravelCostProjectCenterActivity;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.b2gentity.CostMx;
import cn.fenritor.android.commonly.entity.b2gentity.Rank;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.EditContacLogic;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.response.B2GResponse.GetMemberRanksResponse;
import cn.fenritor.android.commonly.utils.CheckColumn;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

public class TicketEditeContacFragment extends BaseFragment implements View.OnClickListener{


    private ClearEditText cl_ticket_name,cl_ticket_idNo,cl_ticket_phone;
    private TextView tv_ticket_idtype,cost,rank;
    private SubmitButton sub_train_send;
    private View view;
    /**
     * Holds the certificate type code, not its display name. It stays "" until the prefill finds
     * an ID-card entry or the user picks a type, and ct() copies it into the returned record.
     */
    private String  idTypeValue = "";
    /**
     * Parallel to idTypeArrCode: the name at index i belongs to the code at index i. With one
     * entry, the picker offers only the ID card.
     */
    private String [] idTypeArr = {"身份证"};
    private String [] idTypeArrCode = {"1003401"};
    /**
     * The record being edited. It is mutated in place and returned as is, so rank and cost-centre
     * picks are already stored on it before submit.
     */
    private Contact choose;
    /**
     * Parallel arrays of rank names and rank numbers. They stay empty until the rank request
     * succeeds, so opening the rank dialog earlier, or after a failed request, lists no items.
     */
    private String []ranks=new String[0];
    private String []ranksBh=new String[0];
    /**
     * Checked item of the rank dialog. It starts at 0 and changes only when the user picks a row.
     */
    private int choosePos;
    /**
     * Index of the rank whose number matches the record's prefilled rank code, set in the
     * rank-list callback.
     */
    int cardTypePos = 0;
    /**
     * Request code sent with the cost-centre picker and matched in onActivityResult.
     */
    private final int JUMP_COST_CENT = 100;	//跳转 成本中心
    /**
     * Last cost centre returned by the picker, sent back to it under "CostMx" on the next open. It
     * is null until the first result.
     */
    private CostMx currentCostMx;  //已选择成本中心
    RelativeLayout cost_layout,rank_layout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root is kept in view because onActivityCreated and getDefaValue look up children
        // through it later.
        view = inflater.inflate(R.layout.fragment_ticket_edit_contact, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The lookups must come before getDefaValue, which writes into these views. initData must
        // also run first, since getDefaValue dereferences choose.
        super.onActivityCreated(savedInstanceState);
        cl_ticket_name = (ClearEditText) view.findViewById(R.id.cl_ticket_name);
        tv_ticket_idtype = (TextView) view.findViewById(R.id.tv_ticket_idtype);
        cl_ticket_idNo = (ClearEditText) view.findViewById(R.id.cl_ticket_idNo);
        cl_ticket_phone = (ClearEditText) view.findViewById(R.id.cl_ticket_phone);
        sub_train_send = (SubmitButton) view.findViewById(R.id.sub_train_send);
        cost = (TextView) view.findViewById(R.id.cl_ticket_passenger_modify_cost);
        rank = (TextView) view.findViewById(R.id.cl_ticket_passenger_modify_rank);
        cost_layout = (RelativeLayout) view.findViewById(R.id.cl_ticket_passenger_modify_cost_layout);
        rank_layout = (RelativeLayout) view.findViewById(R.id.cl_ticket_passenger_modify_rank_layout);
        initData();
        getDefaValue();
        tv_ticket_idtype.setOnClickListener(this);
        sub_train_send.setOnClickListener(this);
    }

    public void initData(){
        // Read from the activity's intent rather than from fragment arguments. getDefaValue, the
        // pickers and ct() all dereference choose without a null check.
        choose = (Contact) getActivity().getIntent().getSerializableExtra("trainWriteEdite");
    }
    /**
     * 获取乘机人的默认值
     * */
    public void getDefaValue()
    {
        SetViewUtils.setView(cl_ticket_name,choose.getName());
        if(choose.getZjjh()!=null && !choose.getZjjh().isEmpty())
        {
            // Walks every certificate. Only entries whose code maps to "身份证" fill the ID fields,
            // and if several match, the last one wins. If none match, the ID fields stay empty and
            // idTypeValue stays "".
            for(int zjpox = 0;zjpox<choose.getZjjh().size();zjpox++){
                String certname = OrderLogic.getCardNameByCode(choose.getZjjh().get(zjpox).getZjlx());
                if ("身份证".equals(certname)){
                    SetViewUtils.setView(tv_ticket_idtype,certname);
                    SetViewUtils.setView(cl_ticket_idNo,choose.getZjjh().get(zjpox).getZjhm());
                    idTypeValue = choose.getZjjh().get(zjpox).getZjlx();
                }
            }
        }
        SetViewUtils.setView(cl_ticket_phone,choose.getPhone());
        // The cost row shows the stored cost-centre name. The rank row first shows the raw rank
        // code (Erk) until the rank list arrives and replaces it with the matching name.
        SetViewUtils.setView(cost,choose.getCmc());
        SetViewUtils.setView(rank,choose.getErk());
        // Makes the name field editable and shows both rows. The branch at 114 repeats the test
        // using VeApplication.getAppTravelType() to wire the clicks and load the ranks.
        if (apptraveltype.equals("B2G") && 1==CacheB2GData.searchType){
            cl_ticket_name.setFocusableInTouchMode(true);
            cl_ticket_name.setFocusable(true);
            SetViewUtils.setVisible(cost_layout,true);
            SetViewUtils.setVisible(rank_layout,true);
        }

        if("B2G".equals(VeApplication.getAppTravelType()) && CacheB2GData.searchType == 1) {
            view.findViewById(R.id.cl_ticket_passenger_modify_rank_layout).setOnClickListener(this);
            view.findViewById(R.id.cl_ticket_passenger_modify_cost_layout).setOnClickListener(this);
            // Only the hint text depends on CommonlyLogic.booleanCostcenterNumber(…, 4). yz() does
            // not check the cost centre either way.
            if (1 == CacheB2GData.getSearchType()&&CommonlyLogic.booleanCostcenterNumber(getActivity(),4)) {
                SetViewUtils.setHint(cost, "请选择成本中心(必填)");
            } else {
                SetViewUtils.setHint(cost, "请选择成本中心(选填)");
            }
            // The request is asynchronous, so ranks stay empty until onSuccess runs. onFailure
            // does nothing, which leaves the arrays empty with no message.
            CommonlyLogic.getMemberRanks(getActivity(),false,new ProgressDialog.HpptRequestCallBackImpl() {

                @Override
                public String onSuccess(String result) {
                    GetMemberRanksResponse pasreJson = PraseUtils.parseJson(result, GetMemberRanksResponse.class);
                    if(pasreJson.isSuccess()){
                        ArrayList<Rank> rankList = pasreJson.getZjjh();
                        if(rankList!=null && !rankList.isEmpty()){
                            // Both arrays are sized to the list. A null list entry leaves null
                            // slots at the same index in both.
                            ranks=new String[rankList.size()];
                            ranksBh=new String[rankList.size()];
                            for(int i=0;i<rankList.size();i++){
                                Rank rankdata = rankList.get(i);
                                if(rankdata!=null){
                                    ranks[i]=rankdata.getZjmc();
                                    ranksBh[i]=rankdata.getZjbh();
                                    // Matching is by rank number. For example, if Erk is "B" and
                                    // entry 2 has Zjbh "B", cardTypePos becomes 2 and the rank
                                    // text changes from "B" to that entry's Zjmc.
                                    if(StringUtils.isNotBlank(choose.getErk())&&choose.getErk().equals(rankdata.getZjbh())){
                                        cardTypePos=i;
                                        SetViewUtils.setView(rank,rankdata.getZjmc());
                                    }
                                }
                            }

                        }
                    }
                    return null;
                }
                @Override
                public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                }
            });
        }else {
            SetViewUtils.setVisible(view.findViewById(R.id.cl_ticket_passenger_modify_rank_layout),false);
            SetViewUtils.setVisible(view.findViewById(R.id.cl_ticket_passenger_modify_cost_layout),false);
        }
    }
    @Override
    public void onClick(View v){

        // The rank and cost rows receive this listener only in the B2G search-type-1 branch of
        // getDefaValue.
        switch (v.getId()){
            case R.id.tv_ticket_idtype:
                ticketIdtypePop();
                break;
            case R.id.cl_ticket_passenger_modify_rank_layout:
                final CustomDialog rankDialog = new CustomDialog(getActivity());
                rankDialog.setType(1);
                // A pick immediately shows the name and stores the matching rank number on choose,
                // and the same position becomes the dialog's next checked item.
                rankDialog.setSingleItems(ranks, choosePos, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                        choosePos = position;
                        SetViewUtils.setView(rank,ranks[choosePos]);
                        //更新人员信息的职级代码
                        choose.setErk(ranksBh[choosePos]);

                        rankDialog.dismiss();
                    }
                });
                rankDialog.showDialogBottom();
                break;
            case R.id.cl_ticket_passenger_modify_cost_layout:
                //选择成本中心
                Intent teravecost=new Intent(getActivity(),TravelCostProjectCenterActivity.class);
                // MODEL 1 plus the current selection go to the picker, and its answer comes back
                // in onActivityResult under JUMP_COST_CENT.
                teravecost.putExtra("MODEL",1);
                teravecost.putExtra("CostMx",currentCostMx);
                startActivityForResult(teravecost,JUMP_COST_CENT);
                break;
            case R.id.sub_train_send:
                // The caller reads the edited record under "ticketdata" with result code 123, and
                // the activity closes right after.
                if(yz()){
                    Intent intent = new Intent();
                    intent.putExtra("ticketdata",ct());
                    getActivity().setResult(123,intent);
                    getActivity().finish();
                }
                break;
        }
    }

    /**
     * 证件类型弹出框
     */
    public void ticketIdtypePop(){
        final CustomDialog dialog = new CustomDialog(getActivity());
        dialog.setTitle("证件类型");
        // The preselected row comes from GetArraySubscript given the name array and the current
        // idTypeValue. A pick stores the code from the parallel array, not the shown name.
        dialog.setSingleItems(idTypeArr, EditContacLogic.getInstance().GetArraySubscript(idTypeArr,idTypeValue), new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                SetViewUtils.setView(tv_ticket_idtype, idTypeArr[position]);
                idTypeValue = idTypeArrCode[position];
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 整理需要返回的 contact 数据类型
     * @return
     */
    public Contact ct(){
        // Overwrites name and phone and replaces the whole certificate list with a single entry,
        // so any other certificates on the record are dropped. Rank and cost centre keep whatever
        // the pickers already set.
        choose.setName(cl_ticket_name.getTextTrim());//姓名
        ArrayList<ZJDX> zjjhList = new ArrayList<>();//证件组
        ZJDX zjdx = new ZJDX();
        zjdx.setZjlx(idTypeValue);//证件类型
        zjdx.setZjhm(cl_ticket_idNo.getTextTrim());//证件号码
        zjjhList.add(zjdx);//添加进证件组
        choose.setZjjh(zjjhList);//证件类型
        choose.setPhone(cl_ticket_phone.getTextTrim());//手机号码

        return choose;
    }

    /**
     * 验证
     * @return
     */
    public boolean yz(){
        // Checks name, ID number, ID format and phone in that order and stops at the first failure
        // with a toast. checkSFZ returns a non-blank message for an invalid number, and the number
        // is checked as an ID card whatever idTypeValue is.
        boolean flag = false;
        if(StringUtils.isBlank(cl_ticket_name.getTextTrim())){
            ToastUtils.Toast_default("姓名不能为空");
        }else if(StringUtils.isBlank(cl_ticket_idNo.getTextTrim())){
            ToastUtils.Toast_default("证件号码不能为空");
        }else {
                String sfz = CheckColumn.checkSFZ(cl_ticket_idNo.getTextTrim());
                if(StringUtils.isNotBlank(sfz)){
                    ToastUtils.Toast_default("乘客身份证格式错误");
                }else {
                    if(StringUtils.isBlank(cl_ticket_phone.getTextTrim())){
                        ToastUtils.Toast_default("手机号码不能为空");
                    }else {
                        flag = true;
                    }
                }
        }
        return flag;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data intent is ignored, and the result code is not checked.
        if(null!=data){
            switch (requestCode) {
                case JUMP_COST_CENT: //跳转 成本中心
                    currentCostMx=(CostMx)data.getSerializableExtra("CostMx");
                    // Updates both the shown name and the record's cost-centre number (Cct) and
                    // name (Cmc).
                    if(currentCostMx!=null){
                        SetViewUtils.setView(cost,currentCostMx.getMc());
                        choose.setCct(currentCostMx.getBh());
                        choose.setCmc(currentCostMx.getMc());
                    }
                    break;
            }
        }
    }
}
