/*
 * Loads one reimbursement sheet from the server by its number, stores the parsed response, and
 * rebuilds the screen from it: a detail page alone or a two-tab pager with approval records, an
 * edit action in the title bar, and a row of bottom buttons. Most bottom-button actions end with
 * another doRequest call, so the screen is redrawn from a fresh server response rather than
 * patched locally. The intent extras read in initJumpData (model, bpmid, the two flags) decide
 * which buttons appear. The field response is shared by nearly every handler and is set before any
 * button exists, because setBottom only runs after a successful load.
 */
package cn.fenritor.android.approval.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.entity.TravelAndApprovalExpenseApprovalinfo;
import cn.fenritor.android.approval.entity.TravelAndApprovalReimburseDetailBodyinfos;
import cn.fenritor.android.approval.fragment.ApprovalExpenseInfoFragment;
import cn.fenritor.android.approval.fragment.CommonBottomButtonsFragment;
import cn.fenritor.android.approval.inter.AddApprovalImpl;
import cn.fenritor.android.approval.inter.AddApprovalSureImpl;
import cn.fenritor.android.approval.inter.ApplyImpl;
import cn.fenritor.android.approval.inter.ApprovalSuggestImpl;
import cn.fenritor.android.approval.logic.TaveAndapprovalBaseDataLogic;
import cn.fenritor.android.approval.request.TravelAndApprovalCancelApprovalRequest;
import cn.fenritor.android.approval.request.TravelAndApprovalExpenseApprovalRequest;
import cn.fenritor.android.approval.request.TravelAndReimbursementDetailRequest;
import cn.fenritor.android.approval.response.TravelAndApprovalReimbursementResponse;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.activity.ColleagueApproveListActivity;
import cn.fenritor.android.commonly.adapter.CommonNoCacheFragmentAdapter;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.b2gentity.ApproverPeopleInfo;
import cn.fenritor.android.commonly.entity.b2gentity.RelatedOrderInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.OrderDetailApprovalFragment;
import cn.fenritor.android.commonly.inter.CommonApprovaInter;
import cn.fenritor.android.commonly.inter.CommonSendApproveInterface;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.inter.OrderDetailInterface;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.b2glogic.TravelLogic;
import cn.fenritor.android.commonly.request.B2GRequest.ApproveOrderRequest;
import cn.fenritor.android.commonly.request.B2GRequest.GetOrderApprovalRecordsRequest;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.libary.scrolltool.HorizontalScrollToolButtom;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * @Description: 差旅和审批报销单详情页
 */

@ContentView(R.layout.approval_expense_detail_layout)
public class TravelAndApprovalExpenseDetailActivity extends BaseActivity {
    @ViewInject(R.id.detail_expense_layout)
    LinearLayout expense_layout;//详情布局
    @ViewInject(R.id.detail_expense_topview)
    TopView topView;//头部控件
    @ViewInject(R.id.detail_expense_toolbutton)
    HorizontalScrollToolButtom toolButtom;//子控件

    @ViewInject(R.id.detail_expense_content_layout)
    LinearLayout content_layout;
    @ViewInject(R.id.detail_expense_content_error_layout)
    ContentErrorLayout contentErrorLayout;
    @ViewInject(R.id.detail_expense_bottom_layout)
    LinearLayout bottom_layout;

    /**
     * Index of the selected tab, written by both the title-click listener and the page-change
     * callback in bindFragment.
     */
    private int currentPager;//当前页面
    ArrayList<Fragment> fragments;//Fragment集合
    /**
     * Not final: bindFragment may swap in a new instance, so doExpenseRequest, commonApprovaInter
     * and onActivityResult always act on whichever instance is current.
     */
    ApprovalExpenseInfoFragment detailFragment = new ApprovalExpenseInfoFragment();//详情的Fragment
    /**
     * Created once and reused across rebuilds, so its arguments and callback are set only the
     * first time, before it is added.
     */
    OrderDetailApprovalFragment approvalFragment = new OrderDetailApprovalFragment();//审核记录的fragment
    CommonBottomButtonsFragment bottomButtonsFragment = new CommonBottomButtonsFragment();//底部按钮
    BottomPriceInfo bottomPriceInfo;
    ArrayList<GroupButton.ButtonConfig> buttonConfigs; //底部按钮配置
    /**
     * Shared with the records fragment and passed again on each refreshView call; its type and
     * number are filled only while the records fragment is not yet added.
     */
    GetOrderApprovalRecordsRequest approvalRequest = new GetOrderApprovalRecordsRequest();//审批记录的请求
    /**
     * bxdh 报销单号
     * model 进入方式，2：审批待办进入，3：首次加载后可送审时弹出审批人
     * isShowZz 是否可以终止审批
     * isShowSp 是否有审批按钮（不通过 和 通过） 以及 追加审批
     */

    public String bxdh;
    /**
     * Defaults to 1 when the extra is absent; only 2 (pending-approval entry) and 3 (prompt for
     * approvers after the first load) are tested.
     */
    public int model;
    private boolean isShowZz;
    /**
     * Stays true for every entry except model 2, where the IS_PEND extra sets it; checkApprove
     * clears it after a successful decision.
     */
    public boolean isShowSp = true;
    /**
     * Copied from each successful response; used for the model 3 approver prompt and passed to the
     * single-page detail fragment as sfxysp.
     */
    private String sfkss;//是否可以送审 0 不可以 ,1:送审
    List<RelatedOrderInfo> orderinfo;//关联订单信息，用于送审
    /**
     * Set true when the approver picker is launched, then overwritten by the isFirst callback of
     * addApprovalsDialog.
     */
    private boolean zjsprfirst = false;//是否是首次追加审批
    /**
     * Read only for model 2; otherwise it stays null and is passed as is to the approval and
     * add-approver requests.
     */
    String bpmid;
    /**
     * Null until CommonlyLogic hands it over through refreshCommonSendApproveInterface; until
     * then, contacts picked for submission are dropped in onActivityResult.
     */
    CommonSendApproveInterface chooseapprovepeopleinterface;//选择审批人添加的接口
    /**
     * Null until the first successful load; later failures keep the previous value, so onFailure
     * can still read its rtp.
     */
    TravelAndApprovalReimbursementResponse response;//保存报销单详情页
    /**
     * Filled by the opinion callback of checkApprove and used as the opinion for rejected lines
     * that carry none of their own.
     */
    String finalspyj;//最终传递给服务器的审批意见
    TravelAndApprovalCancelApprovalRequest cancelApprovalRequest;//终止申请

    @Override
    public void initWidget() {
        // The cache in TaveAndapprovalBaseDataLogic is cleared on each widget init, before any
        // request for this sheet is made.
        TaveAndapprovalBaseDataLogic.clearCache();
        topView.setTitle("报销单");
        //设置错误页面
        contentErrorLayout.init(content_layout, 1);
        contentErrorLayout.setErrorXianShow(false);
        contentErrorLayout.setButtonsVisible(false);
        // The retry button on the error layout simply runs the detail request again.
        contentErrorLayout.setCommonButtonLayout(new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                doRequest();
            }
        });
        // Created once; its type and number are set from the current response right before each
        // stop request.
        cancelApprovalRequest = new TravelAndApprovalCancelApprovalRequest();
        // Must run before any request, since doRequest reads bxdh and bindFragment and setBottom
        // read model and the flags.
        initJumpData();
        // The bottom fragment is placed once; setBottom only updates its content through
        // refreshBootomPriceViewShow.
        getSupportFragmentManager().beginTransaction().replace(R.id.detail_expense_bottom_layout, bottomButtonsFragment).commit();
    }

    /***
     * @Description: 初始化跳转页面的数据
     */
    private void initJumpData() {
        // The sheet number comes from the extra named ddbh and is the only key sent in the detail
        // request.
        bxdh = getIntent().getStringExtra("ddbh");
        model = getIntent().getIntExtra("MODEL", 1);
        orderinfo = (List<RelatedOrderInfo>) getIntent().getSerializableExtra("orderinfo");
        // Only the pending-approval entry reads BPMID and the two flags; other entries keep bpmid
        // null, isShowSp true and isShowZz false.
        if (2 == model) {
            bpmid = getIntent().getStringExtra("BPMID");
            isShowSp = getIntent().getBooleanExtra("IS_PEND", false);
            isShowZz = getIntent().getBooleanExtra("IS_KZZ", false);
        }
    }

    /**
     * Stays true until the first successful load, so onResume fetches only until then; a failed
     * first load is retried on every resume, and later refreshes come only from explicit doRequest
     * calls.
     */
    boolean isFirst = true;

    @Override
    protected void onResume() {
        super.onResume();
        if (isFirst) {
            doRequest();
        }
    }


    private void doRequest() {
        /**
         * @Description: 请求报销单详情
         */
        TravelAndReimbursementDetailRequest request = new TravelAndReimbursementDetailRequest();
        request.setBxdh(bxdh);
        // The sheet number goes out as XML through getExpenseAccountDetail; all rendering happens
        // in onSuccess.
        new ProgressDialog(this, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getExpenseAccountDetail(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                // Skips rendering once the activity is finishing, since the reply may arrive after
                // the user has left.
                if (TravelAndApprovalExpenseDetailActivity.this == null || TravelAndApprovalExpenseDetailActivity.this.isFinishing()) {
                    return null;
                }
                response = PraseUtils.parseJson(json, TravelAndApprovalReimbursementResponse.class);
                if (response.isSuccess()) {
                    contentErrorLayout.setSuccessViewShow();
                    sfkss = response.getSfkss();
                    // Stored in the ApprovalCache singleton, where code outside this activity can
                    // read it.
                    ApprovalCache.getInstance().reimburseDetailData = response;//保存请求到的详情数据到缓存中
                    // On the first success the layout is built, and in model 3 with sfkss equal to
                    // "1" the approver prompt opens at once.
                    if (isFirst) {   //首次进入时加载
                        isFirst = false;
                        bindFragment();
                        if (3 == model && "1".equals(sfkss)) {
                            showApprovalPeopleDialog();
                        }
                    } else {
                        // Traced by state: spzt "0" fails the first test and passes the second,
                        // spzt "4" passes only the first, and a value such as "2" passes only the
                        // first; so every later success rebuilds the layout exactly once.
                        if (!"0".equals(response.getSpzt()) || "4".equals(response.getSpzt())) {
                            bindFragment();
                        }
                        if ("0".equals(response.getSpzt())) {
                            bindFragment();
                        }
                    }
                    // An sfkxg of "1" turns on the edit action; any other value removes it.
                    refreshTopView("1".equals(response.getSfkxg()));//刷新顶部view
                    setBottom();//初始化底部view
                } else {
                    // A reply that parses but reports failure shows the no-data error instead of
                    // the content.
                    contentErrorLayout.setFailViewShowMesage(R.mipmap.no_data, getResources().getString(R.string.noinfoerror));
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                // response here is the last successful one, or null on a first load, so rtp comes
                // from earlier data if there is any.
                contentErrorLayout.setFailViewShowMesage(R.mipmap.system_wrong, getResources().getString(R.string.serviceerror), response == null ? null : response.getRtp());
            }
        });
    }

    /***
     * @Description: 显示dialog显示审批人
     */

    private void showApprovalPeopleDialog() {
        // Without an orderinfo extra the prompt is skipped; this path uses the intent's orderinfo,
        // while goApprvoal builds its own from the response.
        if (orderinfo != null) {
            // The callback reloads the sheet when asked and keeps the approver interface that
            // onActivityResult later fills with picked contacts.
            CommonlyLogic.showApprovalViewShow(TravelAndApprovalExpenseDetailActivity.this, "43", "1", false, orderinfo, null, null, new OrderDetailInterface() {
                @Override
                public void refreshViewRequest() {
                    doRequest();
                }

                @Override
                public void refreshCommonSendApproveInterface(CommonSendApproveInterface approveinterface) {
                    chooseapprovepeopleinterface = approveinterface;
                }
            });
        }
    }

    /***
     * @Description: 绑定fragment
     */

    private void bindFragment() {
        // Two pages unless spzt is "0" or "4": for example spzt "1" gives the detail and records
        // tabs, spzt "4" gives the detail page alone.
        if (!"0".equals(response.getSpzt()) && !"4".equals(response.getSpzt())) {//显示报销单和审批记录两页
            // Needed because bindFragment runs on every refresh and would otherwise stack tab
            // titles from earlier builds.
            toolButtom.clearNoScrollAllData();//需要先清除scrollview 之前的内容
            toolButtom.setVisibility(View.VISIBLE);
            toolButtom.setLineShow(false);
            ArrayList<String> titleList = new ArrayList<>();
            fragments = new ArrayList<>();
            titleList.add("报销单");
            // A sheet shown alone until it was sent leaves the single layout for a fresh page (a
            // fragment can't change its container).
            if (detailFragment.isAdded() && detailFragment.getId() == R.id.detail_expense_layout) {
                getSupportFragmentManager().beginTransaction().remove(detailFragment).commitAllowingStateLoss();
                detailFragment = new ApprovalExpenseInfoFragment();
            }
            // Arguments are set only before the fragment is added; this bundle carries model and
            // IS_PEND but, unlike the single-page bundle, no sfxysp.
            if (!detailFragment.isAdded()) {
                Bundle bundle = new Bundle();
                bundle.putInt("model", model);
                bundle.putBoolean("IS_PEND", isShowSp);
                detailFragment.setArguments(bundle);
            }
            fragments.add(detailFragment);
            titleList.add("审批记录");
            // The record query uses the sheet's bxlx as its type and the sheet number; both stay
            // fixed once the fragment is added.
            if (!approvalFragment.isAdded()) {
                approvalRequest.setDdlx(response.getBxlx());
                approvalRequest.setDdbh(bxdh);
                Bundle bundle = new Bundle();
                bundle.putSerializable("GetOrderApprovalRecordsRequest", approvalRequest);
                approvalFragment.setArguments(bundle);
                // Lets the records fragment call commonApprovaInter, which shows added-approver
                // details on the detail page.
                approvalFragment.setApprovaInter(commonApprovaInter);
            }
            fragments.add(approvalFragment);//设置子控件
            // A new adapter is built on each rebuild, but over the same fragment instances.
            CommonNoCacheFragmentAdapter viewPageAdapter = new CommonNoCacheFragmentAdapter(getSupportFragmentManager(), fragments);
            // The clicked title's view id is used directly as the page index; the pager starts on
            // page 0, the detail tab.
            toolButtom.setNoScrollAdapger(titleList, viewPageAdapter, 0, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentPager = v.getId();
                    toolButtom.setCurrentItem(v.getId());
                    toolButtom.setCurrentPage(v.getId());
                }
            });
            toolButtom.setPageChangeCallBack(new HorizontalScrollToolButtom.OnPageChangeCallBack() {
                @Override
                public void onChange(int oldPos, int newPos) {
                    currentPager = newPos;
                    toolButtom.setCurrentItem(currentPager);
                    toolButtom.setCurrentPage(currentPager);
                    // Only moving onto the records tab reloads it; the size and identity checks
                    // keep a stale index from touching the wrong fragment.
                    if (fragments != null && fragments.size() > newPos && fragments.get(newPos) != null && approvalFragment == fragments.get(newPos)) {//如果点击的时候是审核记录
                        approvalFragment.refreshView(approvalRequest);
                    }
                }
            });
        } else {
            // The single-page path always builds a new detail fragment and replaces whatever sits
            // in the detail container; commitAllowingStateLoss lets this run from a network
            // callback even after state has been saved.
            toolButtom.setVisibility(View.GONE);
            detailFragment = new ApprovalExpenseInfoFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("model", model);
            bundle.putString("sfxysp", sfkss);
            bundle.putBoolean("IS_PEND", isShowSp);
            detailFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().replace(R.id.detail_expense_layout, detailFragment).commitAllowingStateLoss();
        }
    }

    /***
     * @Description: 设置底部button
     */

    private void setBottom() {
        // A new button list is built on each call; the titles are also the keys the click listener
        // compares against, so a renamed title must be renamed in both places.
        bottomPriceInfo = new BottomPriceInfo();
        buttonConfigs = new ArrayList<>();
        // Example for model 2: isShowSp true, isShowZz true and sfkzz "1" give four buttons; for
        // other models, sfkss "1" and sfkzz "0" give only the submit button.
        if (model == 2) {//如果是审批待办进入
            // After a successful approve or reject isShowSp is false, so these three buttons
            // vanish on the next rebuild.
            if (isShowSp) { //隐藏的话即是已审核
                GroupButton.ButtonConfig buttonConfig = new GroupButton.ButtonConfig("追加审批人");
                buttonConfig.setBackrecouscode(R.drawable.button_empty_yellow);
                buttonConfig.setTextColor(R.drawable.button_empty_text);
                buttonConfigs.add(buttonConfig);
                buttonConfigs.add(new GroupButton.ButtonConfig("不通过"));
                buttonConfigs.add(new GroupButton.ButtonConfig("通过"));
            }
            if (isShowZz && "1".equals(response.getSfkzz())) { //终止审批
                buttonConfigs.add(new GroupButton.ButtonConfig("终止审批"));
            }
        } else {
            if ("1".equals(response.getSfkss())) {//是否可以送审
                buttonConfigs.add(new GroupButton.ButtonConfig("送审"));//根据返回添加送审
            }
            if ("1".equals(response.getSfkzz())) {//是否可以终止审批
                buttonConfigs.add(new GroupButton.ButtonConfig("终止审批"));//根据返回添加
            }
        }
        bottomPriceInfo.setButtons(buttonConfigs);
        // An empty list hides the whole bottom area instead of showing an empty bar.
        if (buttonConfigs != null && !buttonConfigs.isEmpty()) {//判断是否隐藏
            SetViewUtils.setVisible(bottom_layout, true);
        } else {
            SetViewUtils.setVisible(bottom_layout, false);
        }
        bottomPriceInfo.setOscl(new GroupButton.OnItemsClickListener() {
            @Override
            public void onClick(View v, GroupButton.ButtonConfig config) {
                // The branches below compare the clicked title with fixed strings, one check per
                // action.
                if (config.getTitle().equals("送审")) {//送审
                    goApprvoal();
                }
                if (config.getTitle().equals("终止审批")) {//终止审批
                    // True only for a model 2 entry with IS_KZZ; doRequest is asynchronous, so the
                    // flag is already false when setBottom reruns and the stop button does not
                    // come back.
                    if (isShowZz) {
                        TravelLogic.stopApproveOrder(response.getBxlx(), bxdh, TravelAndApprovalExpenseDetailActivity.this, new ResultImpl() {
                            @Override
                            public void onResult(boolean ok) {
                                if (ok) {
                                    doRequest();
                                    isShowZz = false;
                                }
                            }
                        });
                    } else { //自己弹出dialog
                        // Reached for the other entries, where the stop button comes from sfkzz
                        // alone; this confirm dialog takes its place, with cancel on the right and
                        // confirm on the left.
                        final CustomDialog dialog = new CustomDialog(TravelAndApprovalExpenseDetailActivity.this);
                        dialog.setTitle("温馨提示");
                        dialog.setMessage("终止审批以后，您本次的审批流程将会中止，是否确认操作？");
                        dialog.setRightButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.setLeftButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Type and number are set from the current response just before
                                // sending; a reported success reloads the sheet.
                                cancelApprovalRequest.setDjlx(response.getBxlx());
                                cancelApprovalRequest.setDjbh(bxdh);
                                TaveAndapprovalBaseDataLogic.doCancelApprovalRequest(TravelAndApprovalExpenseDetailActivity.this, cancelApprovalRequest, new ApplyImpl() {
                                    @Override
                                    public void isSuccess(boolean isok) {
                                        if (isok) {
                                            doRequest();
                                        }
                                    }
                                });
                                dialog.dismiss();
                            }
                        });
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.showDialog();
                    }
                }
                if (config.getTitle().equals("通过")) {//通过
                    checkApprove(true);
                }
                if (config.getTitle().equals("不通过")) {//不通过
                    checkApprove(false);
                }
                if (config.getTitle().equals("追加审批人")) {//追加审批人
                    Intent intent = new Intent(TravelAndApprovalExpenseDetailActivity.this, ColleagueApproveListActivity.class);
                    ApproveOrderRequest request = new ApproveOrderRequest();
                    // This request is built with fixed values for spzt and ddlx, while the one
                    // built in onActivityResult takes ddlx from the sheet's bxlx.
                    request.setSpzt("2");
                    request.setDdlx("99004");
                    request.setDdbh(bxdh);
                    request.setBpmid(bpmid);
                    intent.putExtra("REQUEST", request);
                    startActivityForResult(intent, CommonlyLogic.ADDTOAPPROVECHOOSEPEOPLEREQUESTCODE);
                    // Marks the next picker result as the first addition; the flag is handed to
                    // addApprovalsDialog in onActivityResult.
                    zjsprfirst = true;
                }
                // This title is read from a string resource rather than written as a literal.
                if (config.getTitle().equals(getResources().getString(R.string.travelandapprovaltonextorder))) {//下一单
                    TravelLogic.toNextApproveOrder(TravelAndApprovalExpenseDetailActivity.this, bxdh);
                }
            }
        });
        bottomButtonsFragment.refreshBootomPriceViewShow(bottomPriceInfo);
    }

    /***
     * @Description: 刷新头部view
     */

    private void refreshTopView(boolean sfkxg) {
        // When editing is allowed, the right title action opens the add-expense screen with TAG 1
        // and this sheet number; otherwise both its text and handler are cleared.
        if (sfkxg) {
            topView.setRighttext("修改");
            topView.setDobutton(new TopView.Dobutton() {
                @Override
                public void execute() {
                    Intent intent = new Intent(TravelAndApprovalExpenseDetailActivity.this, TaveAndapprovalBaseDataLogic.getAddExpenseActivity());
                    intent.putExtra("TAG", 1);
                    intent.putExtra("ddbh", bxdh);
                    startActivity(intent);
                }
            });
        } else {
            topView.setRighttext("");
            topView.setDobutton(null);
        }
    }

    /***
     * @Description: 送审
     */

    private void goApprvoal() {
        // This local list hides the field of the same name and holds one entry for this sheet, or
        // none if response is null.
        List<RelatedOrderInfo> orderinfo = new ArrayList<>();
        RelatedOrderInfo info = new RelatedOrderInfo();
        if (response != null) {
            info.setOno(bxdh);
            info.setOtp(response.getBxlx());
            orderinfo.add(info);
        }
        // orderDetailInterface is passed so a finished submission reloads the sheet and the
        // approver interface can be captured.
        CommonlyLogic.showApprovalViewShow(TravelAndApprovalExpenseDetailActivity.this, "43", "1", false, orderinfo, null, null, orderDetailInterface);
    }

    /***
     * @Description: 审批
     */

    protected void checkApprove(final boolean sftg) {
        // TravelLogic.approveOrder drives the decision; the opinion callback stores the typed
        // opinion in finalspyj, and only a true result submits the line details and clears
        // isShowSp.
        TravelLogic.approveOrder(this, sftg, new ResultImpl() {
            @Override
            public void onResult(boolean ok) {
                if (ok) {
                    doExpenseRequest(sftg);
                    isShowSp = false;
                }
            }
        }, response.getBxlx(), bxdh, bpmid, new ApprovalSuggestImpl() {
            @Override
            public void getSpyj(String spyj) {
                finalspyj = spyj;
            }
        });
    }

    /***
     * @Description: 提交报销单审批通过或者不通过的明细
     */

    private void doExpenseRequest(boolean sftg) {
        // This local request hides the field of the same name, which belongs to the records
        // fragment.
        TravelAndApprovalExpenseApprovalRequest approvalRequest = new TravelAndApprovalExpenseApprovalRequest();
        approvalRequest.setBxdh(bxdh);
        List<TravelAndApprovalExpenseApprovalinfo> approvalinfo = new ArrayList<>();
        // Stays null when no logged-in member is cached, and is sent as null on every line.
        String hyid = null;
        if (CacheLoginMemberInfo.getVipMember() != null) {
            hyid = CacheLoginMemberInfo.getVipMember().getHyid();
        }
        // Both branches build the same list: one entry per line from the current detail fragment,
        // with the line id, member id, approved amount spfy and bpmid as approver.
        if ("99004".equals(response.getBxlx())) {
            // A null or empty line list leaves spmxjh as an empty list, and the request is still
            // sent.
            List<TravelAndApprovalReimburseDetailBodyinfos> travelAndApprovalDetailList = detailFragment.getTravelAndApprovalDetailList();//获取审批列表
            if (travelAndApprovalDetailList != null && !travelAndApprovalDetailList.isEmpty()) {
                for (int i = 0; i < travelAndApprovalDetailList.size(); i++) {//处理审批列表数据
                    TravelAndApprovalExpenseApprovalinfo expenseApprovalInfo = new TravelAndApprovalExpenseApprovalinfo();
                    TravelAndApprovalReimburseDetailBodyinfos reimburseDetail = travelAndApprovalDetailList.get(i);
                    expenseApprovalInfo.setBxmx(reimburseDetail.getId());
                    expenseApprovalInfo.setHyid(hyid);
                    expenseApprovalInfo.setSpje(reimburseDetail.getSpfy());
                    expenseApprovalInfo.setSprid(bpmid);
                    // Opinion rule per line: a line's own spyj is kept; a line without one gets
                    // "同意" on approval, or finalspyj on rejection.
                    if (reimburseDetail.getSpyj() == null) {
                        if (sftg) {
                            expenseApprovalInfo.setSpyj("同意");
                        } else {
                            expenseApprovalInfo.setSpyj(finalspyj);
                        }
                    } else {
                        expenseApprovalInfo.setSpyj(reimburseDetail.getSpyj());
                    }
                    approvalinfo.add(expenseApprovalInfo);
                }
            }
        } else {
            List<TravelAndApprovalReimburseDetailBodyinfos> travelAndApprovalDetailList = detailFragment.getTravelAndApprovalDetailList();
            if (travelAndApprovalDetailList != null && !travelAndApprovalDetailList.isEmpty()) {
                for (int i = 0; i < travelAndApprovalDetailList.size(); i++) {//处理审批列表数据
                    TravelAndApprovalExpenseApprovalinfo expenseApprovalInfo = new TravelAndApprovalExpenseApprovalinfo();
                    TravelAndApprovalReimburseDetailBodyinfos reimburseDetail = travelAndApprovalDetailList.get(i);
                    expenseApprovalInfo.setBxmx(reimburseDetail.getId());
                    expenseApprovalInfo.setHyid(hyid);
                    expenseApprovalInfo.setSpje(reimburseDetail.getSpfy());
                    expenseApprovalInfo.setSprid(bpmid);
                    // Same opinion rule as the 99004 branch: the line's own opinion wins, else
                    // "同意" or finalspyj according to sftg.
                    if (reimburseDetail.getSpyj() == null) {
                        if (sftg) {
                            expenseApprovalInfo.setSpyj("同意");
                        } else {
                            expenseApprovalInfo.setSpyj(finalspyj);
                        }
                    } else {
                        expenseApprovalInfo.setSpyj(reimburseDetail.getSpyj());
                    }
                    approvalinfo.add(expenseApprovalInfo);
                }
            }
        }
        approvalRequest.setSpmxjh(approvalinfo);
        // Line decisions go out as XML through COMM_B2G_SPBXMX; both the success and the failure
        // path lead back to a reload.
        new ProgressDialog(this, false).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).COMM_B2G_SPBXMX(approvalRequest.toXML()),
                new ProgressDialog.HpptRequestCallBackImpl() {
                    @Override
                    public String onSuccess(String json) {
                        // A local BaseResponse that hides the field response; the field keeps the
                        // sheet data.
                        BaseResponse response = PraseUtils.parseJson(json, BaseResponse.class);
                        if (response.isSuccess() && TravelAndApprovalExpenseDetailActivity.this != null && !TravelAndApprovalExpenseDetailActivity.this.isFinishing()) {// 请求成功
                            doRequest();
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                        if (TravelAndApprovalExpenseDetailActivity.this != null && !TravelAndApprovalExpenseDetailActivity.this.isFinishing()) {
                            ToastUtils.Toast_default(getResources().getString(R.string.serviceerror));
                            // After the error toast, the sheet is reloaded anyway so the screen
                            // matches the server's state.
                            doRequest();
                        }
                    }
                });

    }

    //审批记录回调，显示追加审批人信息
    CommonApprovaInter commonApprovaInter = new CommonApprovaInter() {
        @Override
        public void refreshData(boolean isVisible, String content, String explain) {

            if (detailFragment.getApplyinfo_layout() != null) {
                detailFragment.getApplyinfo_layout().removeAllViews();
                if (isVisible) {
                    View view = LayoutInflater.from(TravelAndApprovalExpenseDetailActivity.this).inflate(R.layout.approval_record_add_person_layout, null);
                    TextView content_tv = (TextView) view.findViewById(R.id.approval_record_add_person_layout_content_tv);
                    TextView explain_tv = (TextView) view.findViewById(R.id.approval_record_add_person_layout_explain_tv);
                    SetViewUtils.setView(content_tv, content);
                    SetViewUtils.setView(explain_tv, explain);
                    SetViewUtils.setVisible(explain_tv, StringUtils.isNotBlank(explain));
                    detailFragment.getApplyinfo_layout().addView(view);
                }
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Submission picker result: contacts are converted to approver entries and pushed into the
        // captured interface; a null or empty result at any step is ignored.
        if (CommonlyLogic.SENDAPPROVECHOOSEPEOPLEREQUESTCODE == requestCode) {//送审选择审批人的回调
            if (data != null) {
                ArrayList<Contact> contacts = (ArrayList<Contact>) data.getSerializableExtra("contacts");
                if (contacts != null && !contacts.isEmpty()) {
                    List<ApproverPeopleInfo> changeClkMXToApproverPeople = CommonlyLogic.changeClkMXToApproverPeople(contacts);
                    if (changeClkMXToApproverPeople != null && !changeClkMXToApproverPeople.isEmpty() && chooseapprovepeopleinterface != null) {
                        chooseapprovepeopleinterface.refreshsendApproveChoosePeople(changeClkMXToApproverPeople);
                    }
                }
            }
        } else if (requestCode == CommonlyLogic.ADDTOAPPROVECHOOSEPEOPLEREQUESTCODE) {   //追加审批人的回调
            // Add-approver picker result: the request uses the sheet's bxlx, and zjsprfirst is
            // passed in and then updated through the isFirst callback.
            if (data != null) {
                ArrayList<Contact> contacts = (ArrayList<Contact>) data.getSerializableExtra("contacts");
                ApproveOrderRequest request = new ApproveOrderRequest();
                request.setSpzt("2");
                request.setDdlx(response.getBxlx());
                request.setDdbh(bxdh);
                request.setBpmid(bpmid);
                TravelLogic.addApprovalsDialog(TravelAndApprovalExpenseDetailActivity.this, contacts, request, zjsprfirst, new AddApprovalImpl() {
                    @Override
                    public void isFirst(boolean isFirst, ArrayList<Contact> contacts) {
                        zjsprfirst = isFirst;
                    }
                }, new AddApprovalSureImpl() {
                    @Override
                    public void onResult(boolean ok, String zjfs) {
                        // When zjfs is "0" every bottom button is cleared and the bar hidden
                        // before the records refresh; any other zjfs only refreshes the records;
                        // the ok flag is not checked.
                        if ("0".equals(zjfs)) {
                            if (buttonConfigs != null && bottomPriceInfo != null) {
                                buttonConfigs.clear();
                                SetViewUtils.setVisible(bottom_layout, false);
                                bottomPriceInfo.setButtons(buttonConfigs);
                                bottomButtonsFragment.refreshBootomPriceViewShow(bottomPriceInfo);
                                if (approvalFragment != null) {
                                    approvalFragment.refreshView(approvalRequest);
                                }
                            }
                        } else {
                            if (approvalFragment != null) {
                                approvalFragment.refreshView(approvalRequest);
                            }
                        }
                    }
                });
            }
        } else if (requestCode == 100 && 200 == ApprovalCache.getInstance().resultCode) {
            detailFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Shared callback for goApprvoal: it reloads on request and keeps the approver interface, just
     * like the anonymous one in showApprovalPeopleDialog.
     */
    OrderDetailInterface orderDetailInterface = new OrderDetailInterface() { //审批人返回

        @Override
        public void refreshViewRequest() {
            doRequest();
        }

        @Override
        public void refreshCommonSendApproveInterface(CommonSendApproveInterface approveinterface) {
            chooseapprovepeopleinterface = approveinterface;
        }
    };
}
