/*
 * Shows the details of one airport-service order, identified by the order number passed in the
 * launch intent, and carries out the actions the user can take on it. initWidget reads the launch
 * extras and then connects the bottom price bar to a listener that picks an action from the tapped
 * button's title. refreshView fetches the order detail. The first successful load builds the page
 * through initView, and later loads update the existing fragment and approval section. Most
 * successful actions call refreshView again, so the buttons are rebuilt from fresh data and from
 * the isShowSp and isShowZz flags, which approval and stop-approval clear.
 */
package cn.fenritor.android.airportservice.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import cn.fenritor.android.airportservice.fragment.AirportServiceOrderDetailsBaseFragment;
import cn.fenritor.android.airportservice.inter.AirportServiceInter;
import cn.fenritor.android.airportservice.logic.AirportServiceLogic;
import cn.fenritor.android.airportservice.request.CancelOrderRequest;
import cn.fenritor.android.airportservice.request.GetOrderDetailRequest;
import cn.fenritor.android.airportservice.response.GetOrderDetailResponse;
import cn.fenritor.android.commonly.activity.OrderDetailActivity;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.OrderDetailTravel;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.PriceItem;
import cn.fenritor.android.commonly.entity.b2gentity.ApproverPeopleInfo;
import cn.fenritor.android.commonly.entity.b2gentity.RelatedOrderInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.inter.CommonSendApproveInterface;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.inter.OrderDetailInterface;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.b2glogic.TravelLogic;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

/**
 * 机场服务详情
 */
public class AirportServiceOrderDetailsActivity extends OrderDetailActivity {
    /**
     * Latest parsed detail response, set in refreshView's success handler; the pay, refund and
     * send-for-approval paths read whatever was loaded last.
     */
    private GetOrderDetailResponse infoResponse;
    /**
     * The fragment's arguments are set only on the first successful load; after that it is updated
     * through refreshView(infoResponse).
     */
    public AirportServiceOrderDetailsBaseFragment baseFragment = new AirportServiceOrderDetailsBaseFragment();
    String orderNumber;
    private boolean isShowZz;
    /**
     * Stays true until the first successful response arrives; it decides both whether onResume
     * reloads and whether refreshView builds the page or refreshes it.
     */
    private boolean isFirstFla=true;
    /**
     * initData replaces this initial true with the IS_PEND extra, which defaults to false;
     * checkApprove clears it after a successful decision.
     */
    private boolean isShowSp = true;
    private String bpmid;
    private BottomPriceInfo priceInfo;
    /**
     * Taken from the MODEL extra. In onFinish, 0 and 2 just close the screen, 1 and 3 open the
     * order list first, and any other value does nothing.
     */
    private int model;
    /**
     * Operation type from the CZLX extra; it is only passed on to getOperationButton.
     */
    int czlx;
    /**
     * Supplied by the approval view's callback in goArrroval; approver selections from
     * onActivityResult are forwarded through it.
     */
    private CommonSendApproveInterface chooseapprovepeopleinterface;

    @Override
    public void initWidget() {
        // Must run first so orderNumber, bpmid and the flags hold the launch values before any
        // listener or refresh reads them.
        initData();
        setTitleValue("订单详情");
        setDoBack(new TopView.Dobutton() {

            @Override
            public void execute() {
                onFinish();

            }
        });

        // refreshView's success handler later writes the paid amount and the button list into this
        // same object.
        priceInfo = new BottomPriceInfo();
        // The action is chosen by the button's title text, so these strings must match exactly the
        // titles produced by AirportServiceLogic.getOperationButton.
        priceInfo.setOscl(new GroupButton.OnItemsClickListener() {
            @Override
            public void onClick(View view, GroupButton.ButtonConfig config) {
                if ("取消".equals(config.getTitle())) {
                    // The cancel request is sent only after the user confirms, and the page
                    // reloads only when the call reports success.
                    AirportServiceLogic.callSimplePormoEditDialog(AirportServiceOrderDetailsActivity.this, "确定取消该订单？", "取消", "确定", new AirportServiceInter.SimpleDialogCallBack() {
                        @Override
                        public void execut(CustomDialog customDialogs) {
                            //调取取消订单的接口
                            CancelOrderRequest cancelOrderRequest = new CancelOrderRequest();
                            cancelOrderRequest.setDdbh(orderNumber);
                            AirportServiceLogic.cancelOrder(AirportServiceOrderDetailsActivity.this, cancelOrderRequest, new ResultImpl() {
                                @Override
                                public void onResult(boolean ok) {
                                    if (ok) {
                                        refreshView();
                                    }
                                }
                            });
                        }
                    });
                } else if ("支付".equals(config.getTitle())) {
                    // Payment works from the most recently loaded response.
                    AirportServiceLogic.payJump(infoResponse, AirportServiceOrderDetailsActivity.this);
                } else if ("服务完成".equals(config.getTitle())) {
                    // The dialog is built once and reused; its confirm listener reads orderNumber
                    // when it is clicked, not when the dialog is built.
                    if (confirmServiceDialog == null) {
                        confirmServiceDialog = new CustomDialog(AirportServiceOrderDetailsActivity.this);
                        confirmServiceDialog.setMessage("确定已使用该服务？");
                        confirmServiceDialog.setRightButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                confirmServiceDialog.dismiss();
                                AirportServiceLogic.confirmServiceFinish(AirportServiceOrderDetailsActivity.this, orderNumber, new ResultImpl() {
                                    @Override
                                    public void onResult(boolean ok) {
                                        if (ok) {
                                            refreshView();
                                        }
                                    }
                                });
                            }
                        });
                        confirmServiceDialog.setLeftButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                confirmServiceDialog.dismiss();
                            }
                        });
                        confirmServiceDialog.showDialog();
                    } else {
                        confirmServiceDialog.showDialog();
                    }

                } else if ("确认交接成功".equals(config.getTitle())) {
                } else if ("通过".equals(config.getTitle())) {
                   // Approve; checkApprove(false) below rejects through the same call.
                   checkApprove(true);
                } else if ("不通过".equals(config.getTitle())) {

                    checkApprove(false);


                } else if ("退款".equals(config.getTitle())) {
                    // The whole response is passed as a serializable extra. Because onResume
                    // reloads only before the first success, returning from this screen does not
                    // refresh the page.
                    Intent intent = new Intent(AirportServiceOrderDetailsActivity.this, AirportServiceChooseReasonActivity.class);
                    intent.putExtra("GetOrderDetailResponse",infoResponse);
                    startActivity(intent);
                } else if ("送审".equals(config.getTitle())) {
                    goArrroval();
                } else if (config.getTitle().equals("终止审批")) {
                    // On success refreshView is started before isShowZz is cleared; the buttons
                    // are built in refreshView's callback, which reads the flag when it runs.
                    TravelLogic.stopApproveOrder(getDDLX(), getDDBH(), AirportServiceOrderDetailsActivity.this, new ResultImpl() {

                        @Override
                        public void onResult(boolean ok) {
                            if (ok) {
                                refreshView();
                                isShowZz=false;
                            }
                        }
                    });
                } else if (config.getTitle().equals(
                        getResources().getString(R.string.travelandapprovaltonextorder))) {
                    // This title comes from a string resource rather than a literal, and the jump
                    // only needs the order number.
                    TravelLogic.toNextApproveOrder(AirportServiceOrderDetailsActivity.this,
                            getDDBH());
                }
            }
        });

    }

    /**
     * Builds a related-order list with at most one entry, using order type 05001 and this order's
     * number; the list is empty when no detail has loaded yet.
     */
    public void goArrroval() {
        List<RelatedOrderInfo> roc = new ArrayList<>();
        if (infoResponse != null) {
            RelatedOrderInfo ri = new RelatedOrderInfo();
            ri.setOtp("05001");
            ri.setOno(infoResponse.getDdbh());
            // The price is set only when zfdx is present.
            if (infoResponse.getZfdx() != null)
                ri.setPri(infoResponse.getZfdx().getYfje());
            roc.add(ri);

        }
        // The callback stores the approver-selection interface for onActivityResult and reloads
        // the page when the approval view asks for it.
        CommonlyLogic.showApprovalViewShow(this, "27", "1", false, roc, null,
                null, new OrderDetailInterface() {
                    @Override
                    public void refreshCommonSendApproveInterface(
                            CommonSendApproveInterface approveinterface) {
                        chooseapprovepeopleinterface = approveinterface;
                    }

                    @Override
                    public void refreshViewRequest() {
                        refreshView();
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key event is consumed because true is always returned, not only the back key; back
        // follows the same path as the top-bar back button.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                onFinish();
                break;
        }
        return true;
    }

    private void onFinish() {
        // For example, a screen opened with MODEL 3 starts AirportServiceOrderListActivity and
        // then finishes.
        if (model == 0 || 2 == model) {
            finish();
        } else if (1 == model || 3 == model) {
            startActivity(new Intent(this, AirportServiceOrderListActivity.class));
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on resume only until the first successful load, so a failed first load is tried
        // again each time the screen resumes.
        if (isFirstFla)
            refreshView();
    }

    public void refreshView(){
        // The request carries only the order number and is sent as XML; the endpoint is built from
        // the app's travel type.
        GetOrderDetailRequest request=new GetOrderDetailRequest();
        request.setDdbh(orderNumber);
       new ProgressDialog(this,true,true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).airserGetOrderDetail(request.toXML()),new ProgressDialog.HpptRequestCallBackImpl(){
           @Override
           public String onSuccess(String json) {
               infoResponse= PraseUtils.parseJson(json, GetOrderDetailResponse.class);
               // The server result flag decides between showing the content and showing the error
               // layout.
               if (infoResponse.isSuccess()) {
                   contralSuccessViewShow();
                   // The page structure is built only once; later loads take the else branch.
                   if(isFirstFla) {
                       isFirstFla=false;
                       Bundle baseBundle = new Bundle();
                       baseBundle.putSerializable("GetOrderDetailResponse", infoResponse);
                       baseFragment.setArguments(baseBundle);

                       OrderDetailTravel orderDetailTravel = null;
                       // Travel details are attached only when cllx is "1".
                       if ("1".equals(infoResponse.getCllx())) {
                           orderDetailTravel = new OrderDetailTravel();
                           orderDetailTravel.setClsx(infoResponse.getClsx());
                           orderDetailTravel.setXmmc(infoResponse.getXmmc());
                           orderDetailTravel.setQysph(infoResponse.getClspdh());
                       }
                       boolean isShowAppor=false;
                       // The approval section appears only for the B2G travel type when cllx is
                       // "1" and spzt is anything other than "5"; for example, spzt "5" keeps it
                       // hidden.
                       if("B2G".equals(VeApplication.getAppTravelType()) && "1".equals(infoResponse.getCllx()) && !"5".equals(infoResponse.getSpzt()))
                           isShowAppor=true;
                       initView(baseFragment, false, null, orderDetailTravel, isShowAppor);


                   }else {
                       // Later loads refresh the approval section and hand the new response to the
                       // existing fragment.
                       refreshApprovalFragment();
                       baseFragment.refreshView(infoResponse);
                   }
                   // 初始化费用信息
                   if(infoResponse.getZfdx() != null)
                       priceInfo.setPrice(String.valueOf(infoResponse.getZfdx().getYfje()));
                   // The price breakdown list is pushed first; the second call below pushes
                   // priceInfo with the rebuilt buttons.
                   refreshBootomPriceViewShow(formatPriceData(infoResponse));
                   // ----------初始化按钮----------
                   priceInfo.setButtons(AirportServiceLogic.getOperationButton(AirportServiceOrderDetailsActivity.this, czlx, infoResponse, model, isShowSp,
                           isShowZz));
                   refreshBootomPriceViewShow(priceInfo);
               } else {
                   // A server-side failure shows the returned message rtp with mode 2; its retry
                   // button runs refreshView again.
                   contralFailViewShow(infoResponse.getRtp(), 2,
                           new ContentErrorLayoutInterface() {
                               @Override
                               public void doButtonOnclick() {
                                   refreshView();
                               }
                           });
               }
               // The callback's return value is always null here.
               return null;
           }

           @Override
           public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
               // A network failure shows the transport message with mode 0 and offers the same
               // retry.
               contralFailViewShow(msg, 0, new ContentErrorLayoutInterface() {
                   @Override
                   public void doButtonOnclick() {
                       refreshView();
                   }
               });
           }
       });
    }
    /**
     * 格式化费用明细
     * @param infoResponse
     * @return
     */
    private ArrayList<PriceInfo> formatPriceData(GetOrderDetailResponse infoResponse) {
        ArrayList<PriceInfo> priceInfoArrayList = new ArrayList<>();
        // A base-fee line is added only when dj is non-blank and above zero and there is at least
        // one passenger; a non-numeric dj makes parseDouble throw. Example: dj "120" with 3
        // passengers gives a total of 360.
        if (StringUtils.isNotBlank(infoResponse.getDj()) && Double.parseDouble(infoResponse.getDj()) > 0 &&
                infoResponse.getSyrjh() != null && !infoResponse.getSyrjh().isEmpty()) {
            PriceInfo ytje = new PriceInfo();
            ytje.setName("基本费用");
            ytje.setTotoalPrice(Arith.mul(Double.parseDouble(infoResponse.getDj()), infoResponse.getSyrjh().size()));
            ArrayList<PriceItem> itemArrayList = new ArrayList<>();
            PriceItem item = new PriceItem();
            item.setUnitPrice(infoResponse.getDj());
            item.setNumber(infoResponse.getSyrjh().size());
            // The item is named after the product name from cpdx.
            item.setName(infoResponse.getCpdx().getCpmc());
            itemArrayList.add(item);
            ytje.setFjjh(itemArrayList);
            priceInfoArrayList.add(ytje);
        }
        // Same rule for the service fee, but the item has no name. Example: fwf "20" with 3
        // passengers gives 60.
        if (StringUtils.isNotBlank(infoResponse.getFwf()) && Double.parseDouble(infoResponse.getFwf()) > 0 &&
                infoResponse.getSyrjh() != null && !infoResponse.getSyrjh().isEmpty()) {
            PriceInfo ytje = new PriceInfo();
            ytje.setName("服务费");
            ytje.setTotoalPrice(Arith.mul(Double.parseDouble(infoResponse.getFwf()), infoResponse.getSyrjh().size()));
            ArrayList<PriceItem> itemArrayList = new ArrayList<>();
            PriceItem item = new PriceItem();
            item.setUnitPrice(infoResponse.getFwf());
            item.setNumber(infoResponse.getSyrjh().size());
            itemArrayList.add(item);
            ytje.setFjjh(itemArrayList);
            priceInfoArrayList.add(ytje);
        }
        // Empty when neither fee qualifies.
        return priceInfoArrayList;
    }



    private void initData() {
        // All values come from the launch intent; the missing-extra defaults are false for both
        // flags and 0 for MODEL and CZLX.
        orderNumber = getIntent().getStringExtra("OrderNumber");
        bpmid=getIntent().getStringExtra("BPMID");
        isShowSp = getIntent().getBooleanExtra("IS_PEND", false);
        model = getIntent().getIntExtra("MODEL", 0);
        isShowZz=getIntent().getBooleanExtra("IS_KZZ",false);
        czlx = getIntent().getIntExtra("CZLX",0);
    }

    /**
     * Created lazily on the first "服务完成" tap and reused afterwards.
     */
    CustomDialog confirmServiceDialog;


    @Override
    public String getDDLX() {
        // The same order type code is used in goArrroval and checkApprove.
        return "05001";
    }

    @Override
    public String getDDBH() {
        return orderNumber;
    }

    // 审核
    protected void checkApprove(boolean sftg) {
        // Sends approve or reject with order type 05001, the order number and bpmid. On success
        // the pending flag is cleared before reloading, so the rebuilt buttons no longer offer a
        // decision.
        TravelLogic.approveOrder(this, sftg, new ResultImpl() {

            @Override
            public void onResult(boolean ok) {
                if (ok) {
                    isShowSp = false;
                    refreshView();
                }
            }
        }, "05001", orderNumber, bpmid);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The chosen contacts are converted to approver entries and forwarded only when the result
        // is non-empty.
        if (requestCode == CommonlyLogic.SENDAPPROVECHOOSEPEOPLEREQUESTCODE) {

            if (data != null) {
                @SuppressWarnings("unchecked")
                ArrayList<Contact> clmmx = (ArrayList<Contact>) data
                        .getExtras().getSerializable("contacts");
                List<ApproverPeopleInfo> changeClkMXToApproverPeople = CommonlyLogic
                        .changeClkMXToApproverPeople(clmmx);
                if (changeClkMXToApproverPeople != null
                        && !changeClkMXToApproverPeople.isEmpty()) {
                    refreshSendApproveChoosePeople(changeClkMXToApproverPeople);
                }

            }
        } else if (requestCode == CommonlyLogic.WRITETRAVELINFOCOMPLETE
                && resultCode == 101) {
            // Once travel info has been completed with result code 101, the send-for-approval flow
            // is started again.
            goArrroval();

        }
    }

    public void refreshSendApproveChoosePeople(
            List<ApproverPeopleInfo> changeClkMXToApproverPeople) {
        // Selections that arrive before the approval view has supplied its interface are dropped.
        if (chooseapprovepeopleinterface != null) {
            chooseapprovepeopleinterface
                    .refreshsendApproveChoosePeople(changeClkMXToApproverPeople);
        }
    }
}
