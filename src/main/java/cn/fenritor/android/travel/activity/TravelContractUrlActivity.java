/*
 * Shows a travel contract page in a WebView and, depending on status codes in the contract
 * response passed through the Intent, shows a button that either confirms the contract on the
 * server or opens the payment screen. initWidget reads two Serializable extras and chooses button
 * and prompt visibility from getHtzt and getTssm. It then wires the click handler and loads the
 * page from getHtdz. The click handler chooses its action by the button's current text, so the
 * labels set in the status branches and the ones compared in onClick must stay identical.
 * confirmContract sends the order number and, on success, returns result code 115 to the caller
 * and closes.
 */
package cn.fenritor.android.travel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.pay.entity.OrderInfo;
import cn.fenritor.android.travel.entity.TravelOrderInfo;
import cn.fenritor.android.travel.request.ConfirmContractRequest;
import cn.fenritor.android.travel.response.GetContractUrlResponse;
import cn.fenritor.android.travel.response.TravelGetTripOrdersDetailResponse;
import cn.fenritor.vip.ui.gzby.R;
import cn.fenritor.vip.ui.gzby.wxapi.WXPayEntryActivity;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.ArrayList;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.travel_contract_url_activity)
public class TravelContractUrlActivity extends BaseActivity {
    @ViewInject(R.id.travel_contract_url_topview)
    TopView topView;
    @ViewInject(R.id.travel_contract_url_webview)
    WebView webView;
    @ViewInject(R.id.travel_contract_url_submitbutton)
    SubmitButton submitButton;
    @ViewInject(R.id.travel_contract_url_promot_info)
    TextView promot_info;
    /**
     * Contract data from the "GetContractUrlResponse" extra; its getHtzt and getTssm pick the
     * button state and its getHtdz is the page address.
     */
    private GetContractUrlResponse response;
    /**
     * Order detail from the "TravelGetTripOrdersDetailResponse" extra; it supplies getKzf for the
     * branch choice, getCllx and getJgzcjh for payment, and getDdbh for confirmContract.
     */
    private TravelGetTripOrdersDetailResponse ordersDetailResponse;
    @Override
    public void initWidget() {
        topView.setTitle("旅游合同");
        response = (GetContractUrlResponse) getIntent().getSerializableExtra("GetContractUrlResponse");
        ordersDetailResponse = (TravelGetTripOrdersDetailResponse) getIntent().getSerializableExtra("TravelGetTripOrdersDetailResponse");
        // Both extras are required; if either is null, no status branch runs, no click listener is
        // set and no page is loaded, so the views keep their layout defaults.
        if (response != null && ordersDetailResponse!=null) {
            // Htzt "2" shows the button labelled "确认合同" and hides the prompt text.
            if ("2".equals(response.getHtzt())) {
                //需要确认合同，并显示确认按钮
                SetViewUtils.setVisible(submitButton, true);
                SetViewUtils.setVisible(promot_info, false);
                SetViewUtils.setView(submitButton, "确认合同");
            } else if ("0".equals(response.getHtzt())) {
               // Under Htzt "0", the pay button appears only when Tssm is "WZF" and Kzf is "1";
               // Tssm "LKBQ" shows the prompt instead; any other Tssm changes no visibility.
               if("WZF".equals(response.getTssm()) && "1".equals(ordersDetailResponse.getKzf())){
                   //未支付合同
                   SetViewUtils.setVisible(submitButton,true);
                   SetViewUtils.setVisible(promot_info,false);
                   SetViewUtils.setView(submitButton,"支付");
               }else if("LKBQ".equals(response.getTssm())){
                   //显示提示信息
                   SetViewUtils.setVisible(submitButton, false);
                   SetViewUtils.setVisible(promot_info, true);
               }
            } else if ("1".equals(response.getHtzt())) {
                // Htzt "1" hides both the button and the prompt; any Htzt other than "0", "1" or
                // "2" leaves both as the layout set them.
                SetViewUtils.setVisible(submitButton, false);
                SetViewUtils.setVisible(promot_info, false);
            }
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The action is chosen by comparing the button text with the labels set above;
                    // text matching neither label does nothing.
                    if("确认合同".equals(submitButton.getText())){
                        //确认合同
                        confirmContract();
                    }else if("支付".equals(submitButton.getText())){
                        //跳转到支付界面
                        Intent intent = new Intent(TravelContractUrlActivity.this, WXPayEntryActivity.class);
                        Bundle bundle = new Bundle();
                        // SceneType "9" and the OrderInfos list are passed as extras to the
                        // payment screen.
                        bundle.putString("SceneType", "9");
                        // CLLX is added only when the app travel type is "B2G".
                        if("B2G".equals(VeApplication.getAppTravelType())){
                            bundle.putString("CLLX", ordersDetailResponse.getCllx());
                        }
                        // Each TravelOrderInfo is converted in order with changeToOrderInfo; a
                        // null Jgzcjh still sends an empty list.
                        ArrayList<OrderInfo> orderInfos = new ArrayList<OrderInfo>();
                        ArrayList<TravelOrderInfo> jgzcjh = ordersDetailResponse.getJgzcjh();
                        if(jgzcjh!=null){
                            for (int i=0;i<jgzcjh.size();i++){
                                TravelOrderInfo travelOrderInfo = jgzcjh.get(i);
                                orderInfos.add(travelOrderInfo.changeToOrderInfo());
                            }
                        }
                        bundle.putSerializable("OrderInfos", orderInfos);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
            });
            WebSettings settings = webView.getSettings();
            //打开js支持
            settings.setJavaScriptEnabled(true);
            //设置js可以直接打开窗口，如window.open()，默认为false
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            // The page address comes from the contract response; JavaScript and script-opened
            // windows were enabled just above.
            webView.loadUrl(response.getHtdz());
            webView.setWebViewClient(new WebViewClient(){
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Every navigated link is loaded into this same WebView, and returning true
                    // tells the WebView the load was handled here.
                    view.loadUrl(url);
                    return true;
                }
                @Override
                public void onPageFinished(WebView webView, String s) {
                    super.onPageFinished(webView, s);
                }
            });
        }
    }
    /**
     * 确认合同
     */
    private void confirmContract(){
        // The confirmation request carries only the order number taken from the detail extra.
        ConfirmContractRequest request = new ConfirmContractRequest();
        request.setDdbh(ordersDetailResponse.getDdbh());
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).confirmContract(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String result) {
                // The JSON reply is parsed into the same response type used for the contract data.
                GetContractUrlResponse getContractUrlResponse = PraseUtils.parseJson(result,GetContractUrlResponse.class);
                if(getContractUrlResponse.isSuccess()){
                    // Result code 115 plus the original Intent lets the calling screen react to a
                    // confirmed contract before this screen closes.
                    setResult(115,getIntent());
                    finish();
                }else{
                    // On a reply that isn't successful, the message from getRtp is toasted and the
                    // screen stays open.
                    ToastUtils.Toast_default(getContractUrlResponse.getRtp());
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog mDialog) {

            }
        });

    }
}
