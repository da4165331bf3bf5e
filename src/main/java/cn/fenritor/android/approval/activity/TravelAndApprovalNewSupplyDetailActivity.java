/*
 * Fetches one supplementary record by the "fybldh" intent extra and shows it. The fetch runs once,
 * on the first onResume. In the success callback, bllx is stored before refreshView runs, because
 * refreshView uses it to choose which sections show and how labels read. When sfkxg is "1", the
 * top bar gets a right-side action that opens TravelAndApprovalAddSupplyActivity for the same
 * record. The parsed response is also kept in ApprovalCache's supplyDetailResponse field.
 * initWidget must run before onResume, because the request object is built there.
 */
package cn.fenritor.android.approval.activity;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.request.TravelAndApprovalSupplyDetailRequest;
import cn.fenritor.android.approval.response.TravelAndApprovalSupplyDetailResponse;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.travelandapproval_supplydetail_new_layout)
public class TravelAndApprovalNewSupplyDetailActivity extends BaseActivity {

    @ViewInject(R.id.travelandapproval_supplydetail_topview)
    TopView topView;

    @ViewInject(R.id.travelandapproval_supplydetail_chufadi_tv)
    TextView chufadi_tv;
    @ViewInject(R.id.travelandapproval_supplydetail_daodadi_tv)
    TextView daodadi_tv;
    @ViewInject(R.id.travelandapproval_supplydetail_chufariqi_tv)
    TextView chufariqi_tv;
    @ViewInject(R.id.travelandapproval_supplydetail_daodariqi_tv)
    TextView daodariqi_tv;
    @ViewInject(R.id.travelandapproval_supplydetail_danhao_tv)
    TextView danhao_tv;
    @ViewInject(R.id.travelandapproval_supplydetail_date_tv)
    TextView date_tv;
    @ViewInject(R.id.travelandapproval_supplydetail_num_tv)
    TextView num_tv;
    @ViewInject(R.id.travelandapproval_supplydetail_xingcheng_tip_tv)
    TextView xingcheng_tip_tv;
    @ViewInject(R.id.travelandapproval_supplydetail_chengbenzhongxin_tv)
    TextView chengbenzhongxin_tv;
    @ViewInject(R.id.travelandapproval_supplydetail_xiangmu_tv)
    TextView xiangmu_tv;
    @ViewInject(R.id.travelandapproval_supplydetail_feiyong_tv)
    TextView feiyong_tv;
    @ViewInject(R.id.travelandapproval_supplydetail_bltype_tv)
    TextView bltype_tv;
    @ViewInject(R.id.travelandapproval_supplydetail_cltype_tv)
    TextView cltype_tv;
    @ViewInject(R.id.travelandapproval_supplydetail_xingcheng_tv)
    TextView xingcheng_tv;

    @ViewInject(R.id.travelandapproval_supplydetail_feiyong_ll)
    LinearLayout feiyong_ll;
    @ViewInject(R.id.travelandapproval_supplydetail_chengbenzhongxin_ll)
    LinearLayout chengbenzhongxin_ll;
    @ViewInject(R.id.travelandapproval_supplydetail_xiangmu_ll)
    LinearLayout xiangmu_ll;
    @ViewInject(R.id.travelandapproval_supplydetail_xingchenginfo_ll)
    LinearLayout xingchenginfo_ll;
    TravelAndApprovalSupplyDetailRequest request;
    /**
     * Guards onResume so the detail request is sent only once; later resumes, such as coming back
     * from the edit screen, do not reload.
     */
    boolean isFirst = true;
    String fybldh;
    /**
     * Stays null until a successful response sets it, and refreshView reads it only after that
     * assignment.
     */
    String bllx;

    @Override
    public void initWidget() {
        // Read once here and reused both for the request and for the edit intent, so both always
        // refer to the same record.
        fybldh = getIntent().getStringExtra("fybldh");
        initTopView();
        request = new TravelAndApprovalSupplyDetailRequest();
    }

    /**
     * Works in two passes. The if/else chain sets the type label and hides sections per bllx, then
     * two independent checks re-show and fill the fee rows and the trip rows. A bllx outside "1",
     * "2" and "3", null included, takes the else labels but neither later block, so those rows
     * keep whatever state the layout gave them.
     */
    private void refreshView(TravelAndApprovalSupplyDetailResponse respone) {
        SetViewUtils.setView(date_tv, respone.getFyfssj());
        SetViewUtils.setView(num_tv, respone.getBldh());
        SetViewUtils.setView(cltype_tv, respone.getXflxmc());
        // Trace for "1": the trip block is hidden, danhao_tv shows fyfssj plus a suffix, and the
        // tip shows fysm. The later "1 or 3" block then shows the fee, cost centre and project
        // rows.
        if ("1".equals(bllx)) {
            SetViewUtils.setVisible(xingchenginfo_ll, false);

            danhao_tv.setTextColor(getResources().getColor(R.color.text_pale_black));
            SetViewUtils.setView(danhao_tv, respone.getFyfssj() + "消费");
            SetViewUtils.setView(bltype_tv, "补录费用");
            SetViewUtils.setView(xingcheng_tv, "费用说明");
            SetViewUtils.setView(xingcheng_tip_tv, respone.getFysm());
        } else if ("2".equals(bllx)) {
            // Trace for "2": the fee, cost centre and project rows are hidden here and never
            // re-shown, while the "2 or 3" block shows the trip rows.
            SetViewUtils.setVisible(feiyong_ll, false);
            SetViewUtils.setView(bltype_tv, "补录行程");
            SetViewUtils.setView(xingcheng_tv, "行程说明");
            SetViewUtils.setVisible(chengbenzhongxin_ll, false);
            SetViewUtils.setVisible(xiangmu_ll, false);
        } else {
            SetViewUtils.setView(bltype_tv, "补录费用和行程");
            SetViewUtils.setView(xingcheng_tv, "行程说明");
        }
        // Setting the rows visible here makes them shown for "1" and "3" whatever state they had
        // before; the amount is prefixed with the yuan sign.
        if ("1".equals(bllx) || "3".equals(bllx)) {
            SetViewUtils.setVisible(feiyong_ll, true);
            SetViewUtils.setView(feiyong_tv, "￥" + respone.getFyfsje());
            SetViewUtils.setVisible(chengbenzhongxin_ll, true);
            SetViewUtils.setView(chengbenzhongxin_tv, respone.getCbzxmc());
            SetViewUtils.setVisible(xiangmu_ll, true);
            SetViewUtils.setView(xiangmu_tv, respone.getXmmc());
        }
        // For "3" this block runs after the else branch, and danhao_tv and xingcheng_tip_tv get
        // trip values (sqdh, xcsm). For "1" those views keep the fyfssj-based text and fysm set
        // earlier.
        if ("2".equals(bllx) || "3".equals(bllx)) {
            SetViewUtils.setVisible(xingchenginfo_ll, true);
            SetViewUtils.setView(chufadi_tv, respone.getCfdmc());
            SetViewUtils.setView(daodadi_tv, respone.getMddmc());
            SetViewUtils.setView(chufariqi_tv, respone.getXcrqs());
            SetViewUtils.setView(daodariqi_tv, respone.getXcrqz());
            SetViewUtils.setView(xingcheng_tip_tv, respone.getXcsm());
            SetViewUtils.setView(danhao_tv, respone.getSqdh());
        }
    }

    /**
     * Maps bllx to the same three type labels refreshView writes into bltype_tv; anything other
     * than "1" or "2", null included, yields the combined label.
     */
    private String getZw(String bllx) {
        if ("1".equals(bllx)) {
            return "补录费用";
        } else if ("2".equals(bllx)) {
            return "补录行程";
        } else {
            return "补录费用和行程";
        }
    }

    private void initTopView() {
        topView.setTitle("费用补录单");
    }

    protected void onResume() {
        super.onResume();
        if (isFirst) {
            isFirst = false;
            doDetailRequest();
        }
    }

    /**
     * Puts the id into the request, sends its XML through collectionCostDetail under a progress
     * dialog, and handles the reply in the callback below.
     */
    private void doDetailRequest() {
        request.setFybldh(fybldh);
        new ProgressDialog(this, true, true).startNetWork(
                new RequestForJson(VeApplication.getAppTravelType()).collectionCostDetail(
                        request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
                    @Override
                    public void onFailure(HttpException error, String msg, ProgressDialog pd) {

                    }

                    @Override
                    public String onSuccess(String rspXml) {
                        TravelAndApprovalSupplyDetailResponse respone = PraseUtils.parseJson(rspXml, TravelAndApprovalSupplyDetailResponse.class);
                        // Only a successful response updates bllx, the views, the top bar and the
                        // cache; an unsuccessful one leaves the screen as it was.
                        if (respone.isSuccess()) {
                            bllx = respone.getBllx();
                            refreshView(respone);
                            if ("1".equals(respone.getSfkxg())) {
                                topView.setRighttext("修改");
                                topView.setDobutton(new TopView.Dobutton() {
                                    @Override
                                    public void execute() {
                                        Intent intent = new Intent(TravelAndApprovalNewSupplyDetailActivity.this, TravelAndApprovalAddSupplyActivity.class);
                                        // Type 2 plus the same fybldh tells the add screen which
                                        // record to open.
                                        intent.putExtra("type", 2);
                                        intent.putExtra("fybldh", fybldh);
                                        startActivity(intent);
                                    }
                                });

                            } else {
                                // Clears the right-side text and installs a no-op action, so the
                                // top bar has no working edit action for records whose sfkxg is
                                // not "1".
                                topView.setRighttext("");
                                topView.setDobutton(new TopView.Dobutton() {
                                    @Override
                                    public void execute() {

                                    }
                                });
                            }
                            // Stored only after the views are refreshed, and only for successful
                            // responses.
                            ApprovalCache.getInstance().supplyDetailResponse = respone;
                        }
                        return null;
                    }
                });
    }
}
