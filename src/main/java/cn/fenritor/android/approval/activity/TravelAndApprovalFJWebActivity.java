/*
 * Shows a web page in a Tencent TBS WebView, using the address from the "URL" intent extra.
 * JavaScript, DOM storage and zoom are turned on, and saving passwords and form data is turned
 * off. Every link followed loads in this same view, and pressing back while the page has history
 * closes the activity.
 */
package cn.fenritor.android.approval.activity;

import android.view.KeyEvent;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.vip.ui.gzby.R;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.travelandapproval_fjweb_layout)
public class TravelAndApprovalFJWebActivity extends BaseActivity {
    @ViewInject(R.id.fjweb_webview)
    WebView tbsContent;
    String url,fjdz;

    @Override
    public void initWidget() {
        // A missing extra only shows a toast; initView still runs afterwards.
        fjdz=getIntent().getStringExtra("URL");
        if(fjdz!=null){
            url = fjdz;
            tbsContent.loadUrl(url);
        }else{
            ToastUtils.Toast_default("找不到链接地址！");
        }
        initView();
    }

    private void initView() {
        WebSettings webSettings = tbsContent.getSettings();
        //允许JS自动打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //设置可以运行JS脚本
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);// 设置出现缩放工具
        webSettings.setSupportZoom(true);//支持缩放
        // Loads url again now that the settings above are in place.
        tbsContent.loadUrl(url);
        tbsContent.setVerticalScrollBarEnabled(false);
        tbsContent.setHorizontalScrollBarEnabled(false);
        tbsContent.getSettings().setDomStorageEnabled(true);
        tbsContent.requestFocus();
        // A wide viewport with overview mode scales the page to the screen width, and zoom stays
        // available.
        tbsContent.getSettings().setUseWideViewPort(true);
        tbsContent.getSettings().setLoadWithOverviewMode(true);
        tbsContent.getSettings().setSupportZoom(true);
        tbsContent.getSettings().setBuiltInZoomControls(true);
        // 不保存密码和表单数据
       tbsContent.getSettings().setSavePassword(false);
        tbsContent.getSettings().setSaveFormData(false);
        tbsContent.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //设置即将跳转的Url处理
                view.loadUrl(url);
                // Loading the link here and returning true keeps each navigation inside this view
                // instead of passing it to another app.
                return true;
            }
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
            }
        });
    }
    /**
     * 网页可后退时按返回键直接关闭界面
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && tbsContent.canGoBack()) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
