/*
 * Collects a civil-servant card's details for a frequent-passenger record: a verification method
 * from CacheFlightCommonData's parallel gwyyzfsname and gwyyzfscode arrays, an issuing bank, and a
 * budget-unit name. onCreateView loads the bank list from the cache, or starts a network fetch
 * when the cache is empty, and then prefills the form from the GWYLX, YHBM and YSDW arguments
 * through refreshShow. Picks in the two bottom dialogs update verificationTypePos and bankPos.
 * These are the shared indexes that fromatVerificationTypeShow, checkInput and fromatContentGW all
 * read. checkInput validates the field shown for the chosen method, and fromatContentGW writes the
 * indexed values into a FrequentPassengerAddOrModifyRequest.
 */
package cn.fenritor.android.commonly.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.request.TravelAndApprovalBaseDataRequest;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.entity.GwyBankInfo;
import cn.fenritor.android.commonly.request.FrequentPassengerAddOrModifyRequest;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.response.GwyBankBaseDataResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

/**
 * 公务卡
 */
public class CivilServantFragment extends BaseFragment implements View.OnClickListener{

    /**
     * 验证方式
     */

    private RelativeLayout civil_servant_fragment_verification_type_layout;

    private RelativeLayout civil_servant_fragment_bank_layout;

    private LinearLayout civil_servant_fragment_company_name_layout;

    private TextView civil_servant_fragment_verification_type;

    private TextView civil_servant_fragment_bank;

    private ClearEditText civil_servant_fragment_company_name;

    private CustomDialog verificationTypeDialog;

    private CustomDialog bankDialog;

    /**
     * Index into CacheFlightCommonData.gwyyzfscode and gwyyzfsname. It starts at the first method
     * and keeps its value when fromatPos finds no matching code.
     */
    int verificationTypePos = 0;

    private final int JUMP_FKYH = 0x65;

    /**
     * bankName and bankCode are parallel arrays filled at matching indexes from the cached bank
     * list. They stay null until the list is loaded, and an entry stays null where the list holds
     * a null item.
     */
    private String[] bankName;
    private String[] bankCode;
    /**
     * Selected index into bankName and bankCode. -1 means nothing has been chosen yet, and
     * refreshShow replaces it with 0 when no code matches.
     */
    private int bankPos = -1;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Runs before the layout is inflated. On a cache miss it only starts the request, so the
        // arrays are still null when the check below runs.
        initBinkData();

        View view = inflater.inflate(R.layout.civil_servant_fragment,container,false);


        civil_servant_fragment_verification_type_layout = view.findViewById(R.id.civil_servant_fragment_verification_type_layout);
        civil_servant_fragment_verification_type = view.findViewById(R.id.civil_servant_fragment_verification_type);
        civil_servant_fragment_verification_type_layout.setOnClickListener(this);


        civil_servant_fragment_bank_layout = view.findViewById(R.id.civil_servant_fragment_bank_layout);
        civil_servant_fragment_bank = view.findViewById(R.id.civil_servant_fragment_bank);
        civil_servant_fragment_bank_layout.setOnClickListener(this);

        civil_servant_fragment_company_name_layout = view.findViewById(R.id.civil_servant_fragment_company_name_layout);
        civil_servant_fragment_company_name = view.findViewById(R.id.civil_servant_fragment_company_name);


        // The form is prefilled here only when the banks came from the cache. On a cache miss, the
        // success callback in getBaseData makes the same refreshShow call once the arrays exist.
        if(getArguments() != null && bankName != null){

            String gwylx = getArguments().getString("GWYLX");
            String yhbm = getArguments().getString("YHBM");//银行代码
            String ysdw = getArguments().getString("YSDW");//预算单位



            refreshShow( gwylx,  yhbm,  ysdw);

        }

        return view;
    }

    /**
     * Copies the cached bank list into bankName and bankCode. When the cache is null or empty, it
     * falls back to getBaseData instead.
     */
    private void initBinkData(){
        List<GwyBankInfo> gwybanks = CacheFlightCommonData.getGwybanks();
        if(gwybanks != null && !gwybanks.isEmpty()){
            bankName = new String[gwybanks.size()];
            bankCode = new String[gwybanks.size()];
            for (int i = 0; i < gwybanks.size(); i++) {
                GwyBankInfo gwyBankInfo = gwybanks.get(i);
                if(gwyBankInfo != null){
                    bankName[i] = gwyBankInfo.getName();
                    bankCode[i] = gwyBankInfo.getCode();
                }
            }
        }else{
            getBaseData();
        }


    }

    public void getBaseData(){

        TravelAndApprovalBaseDataRequest request = new TravelAndApprovalBaseDataRequest();
        request.setLb("10074");
        ProgressDialog createProgressDialog = new ProgressDialog(getActivity(), true,true);
        createProgressDialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getCommonBaseData(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String responseInfo) {
                GwyBankBaseDataResponse detailTicketBaseDataResponse =
                        PraseUtils.parseJson(responseInfo, GwyBankBaseDataResponse.class);
                // On success the response is stored in the cache before the list is read back, so
                // a later initBinkData finds it there. Otherwise the server's message from getRtp
                // is shown.
                if (detailTicketBaseDataResponse.isSuccess()) {
                    CacheFlightCommonData.setGwyBankBaseData(detailTicketBaseDataResponse);
                    List<GwyBankInfo> gwybanks = CacheFlightCommonData.getGwybanks();
                    if(gwybanks != null && !gwybanks.isEmpty()){
                        bankName = new String[gwybanks.size()];
                        bankCode = new String[gwybanks.size()];
                        for (int i = 0; i < gwybanks.size(); i++) {
                            GwyBankInfo gwyBankInfo = gwybanks.get(i);
                            if(gwyBankInfo != null){
                                bankName[i] = gwyBankInfo.getName();
                                bankCode[i] = gwyBankInfo.getCode();
                            }
                        }

                        // No bankName check is needed here, because this branch runs only right
                        // after the arrays were filled.
                        if(getArguments() != null){

                            String gwylx = getArguments().getString("GWYLX");
                            String yhbm = getArguments().getString("YHBM");//银行代码
                            String ysdw = getArguments().getString("YSDW");//预算单位

                            refreshShow( gwylx,  yhbm,  ysdw);
                        }
                    }
                } else {
                    ToastUtils.Toast_default(detailTicketBaseDataResponse.getRtp());
                }
                return null;
            }

            // Nothing happens on failure, so bankName stays null and a tap on the bank row shows a
            // toast.
            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog createProgressDialog) {

            }
        });
    }

    /**
     * Linear search of the method codes. The first exact match sets verificationTypePos, so a code
     * found at index 2 gives 2. With no match the previous value stays.
     */
    private void fromatPos(String selectGwyyzfs){
        for (int i = 0; i < CacheFlightCommonData.gwyyzfscode.length; i++) {
            String gwyyzfscode = CacheFlightCommonData.gwyyzfscode[i];
            if(gwyyzfscode.equals(selectGwyyzfs)){
                verificationTypePos = i;
                break;
            }
        }
    }

    /**
     * Applies saved values: the method code picks verificationTypePos, the bank code picks bankPos
     * and the bank text, and ysdw fills the budget-unit field. When the bank code is blank or
     * unknown, bankPos becomes 0 but the bank text is left untouched, so checkInput still asks for
     * a bank under method "1".
     */
    public void refreshShow(String gwylx, String yhbm, String ysdw){
        if(StringUtils.isNotBlank(gwylx)){
            fromatPos(gwylx);
        }
        if(StringUtils.isNotBlank(yhbm)){
            fromatCurrentBankByCode(yhbm);
            if(bankPos >= 0){
                SetViewUtils.setView(civil_servant_fragment_bank,bankName[bankPos]);
            }else{
                bankPos = 0;
            }
        }else{
            bankPos = 0;
        }
        SetViewUtils.setView(civil_servant_fragment_company_name,ysdw);

        // Called last so the visible rows match the method chosen above.
        fromatVerificationTypeShow();

    }


    /**
     * Writes the current selection into the request, with Gwy set to "1", and ignores a null
     * request. bankCode must be filled and bankPos must be at least 0, which refreshShow or a bank
     * pick sets; at the initial -1 the array access throws. The bank fields are written whatever
     * method is chosen.
     */
    public void fromatContentGW(FrequentPassengerAddOrModifyRequest addOrModifyRequest){
        if(addOrModifyRequest != null){
            addOrModifyRequest.setGwy("1");
            addOrModifyRequest.setGwylx(CacheFlightCommonData.gwyyzfscode[verificationTypePos]);
            addOrModifyRequest.setGwyh(bankCode[bankPos]);
            addOrModifyRequest.setKhyhmc(bankName[bankPos]);
            addOrModifyRequest.setYsdw(civil_servant_fragment_company_name.getTextTrim());
        }
    }

    /**
     * The loop has no break, so with duplicate codes the last match wins. With no match, or with
     * bankCode still null, bankPos keeps its old value.
     */
    private void fromatCurrentBankByCode(String yhbm){
        if(StringUtils.isNotBlank(yhbm)){
            if(bankCode != null){
                for (int i = 0; i < bankCode.length; i++) {
                    String codes = bankCode[i];
                    if(yhbm.equals(codes)){
                        bankPos = i;
                    }
                }
            }

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.civil_servant_fragment_verification_type_layout:
                // The dialog is built once and reused. Its items and preselected position are
                // reset on every tap so it reflects the current verificationTypePos.
                if (verificationTypeDialog == null) {
                    verificationTypeDialog = new CustomDialog(getActivity());
                    verificationTypeDialog.setType(1);
                    verificationTypeDialog.setTitle("选择公务员验证方式");
                }
                verificationTypeDialog.setSingleItems(
                        CacheFlightCommonData.gwyyzfsname,
                        verificationTypePos, new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                verificationTypePos = position;
                                fromatVerificationTypeShow();
                                verificationTypeDialog.dismiss();
                            }
                        });
                verificationTypeDialog.showDialogBottom();
                break;

            case R.id.civil_servant_fragment_bank_layout:
                if (bankDialog == null) {
                    bankDialog = new CustomDialog(getActivity());
                    bankDialog.setType(1);
                }
                // bankName is null while the bank list has not loaded, for example after a failed
                // fetch, so a toast is shown instead of the dialog.
                if (bankName != null) {
                    bankDialog.setSingleItems(
                            bankName,
                            bankPos, new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    bankPos = position;
                                    SetViewUtils.setView(civil_servant_fragment_bank,bankName[bankPos]);
                                    bankDialog.dismiss();
                                }
                            });
                    bankDialog.showDialogBottom();

                } else {
                    ToastUtils.Toast_default("获取银行信息失败");
                }
                break;

            default:
                break;
        }

    }

    /**
     * Shows the method name and switches rows by code: "1" shows only the bank row, "0" shows only
     * the budget-unit row, and any other code hides both.
     */
    private void fromatVerificationTypeShow(){
        SetViewUtils.setView(civil_servant_fragment_verification_type, CacheFlightCommonData.gwyyzfsname[verificationTypePos]);
        SetViewUtils.setVisible(civil_servant_fragment_bank_layout,"1".equals(CacheFlightCommonData.gwyyzfscode[verificationTypePos]));
        SetViewUtils.setVisible(civil_servant_fragment_company_name_layout,"0".equals(CacheFlightCommonData.gwyyzfscode[verificationTypePos]));
    }


    /**
     * Code "1" needs a bank to be chosen and code "0" needs a budget-unit name. Any other code
     * passes with no check.
     */
    public boolean checkInput(){

        if ("1".equals(CacheFlightCommonData.gwyyzfscode[verificationTypePos])) {
            // The bank text is checked rather than bankPos, because bankPos can default to 0
            // without any bank ever being shown.
            if (StringUtils.isBlank(civil_servant_fragment_bank.getText().toString())) {
                ToastUtils.Toast_default("选择发卡银行");
                return false;
            }
        } else if ("0".equals(CacheFlightCommonData.gwyyzfscode[verificationTypePos])) {
            if (StringUtils.isBlank(civil_servant_fragment_company_name.getTextTrim())) {
                ToastUtils.Toast_default("请填写预算单位名称");
                return false;
            }
        }

        return true;
    }
}
