/*
 * Hosts a payment web page in a WebView and turns its navigation and JavaScript calls into app
 * screens. initWidget reads the URL, djdm, backpress, postparameter and PayActivityJumpModel
 * extras, logs any VIEW-intent URI, and calls refreshView only when URL is non-empty. refreshView
 * configures the WebView, registers paymentInterface for the page's script, and loads the page by
 * POST or GET. Its WebViewClient hands non-http(s) links to other apps and jumps to PayActivity
 * when a success URL starts loading. paymentInterface lets the page close the screen, return to
 * IndexActivity, or report a pay result to PayActivity.
 */
package cn.fenritor.android.pay.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.commonly.utils.StatusBarUtil;
import cn.fenritor.android.index.activity.IndexActivity;
import cn.fenritor.android.pay.entity.alipay.PayActivityJumpModel;
import cn.fenritor.android.pay.logic.PayLogic;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.paywebviewactivity_layout)
public class MangoPayWebViewActivity extends BaseActivity {
     /**
      * Supplies SceneType, OrderId and LSH to PayActivity. When this extra is absent, every path
      * that would open PayActivity is skipped.
      */
     private PayActivityJumpModel payActivityJumpModel;
     /**
      * url is the page to load. djdm is compared with PayLogic.payListArr[13] to decide whether
      * success URLs trigger the redirect in onPageStarted.
      */
     private String url,djdm,postparameter;
     private WebView webView;
     /**
      * backpress defaults to true when the extra is missing; when false, onKeyDown swallows the
      * back key.
      */
     private boolean ispaysuccess,backpress;
     @ViewInject(R.id.pay_webview_activity_state_layout)
     private LinearLayout state_layout;
     
     @Override
    public void initWidget() {
    	 // API 19及以上时，在顶部添加一个半透明状态栏视图
    		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
    			View staue =StatusBarUtil.createTranslucentStatusBarView(this, 0);
    			state_layout.addView(staue);
    		}
    	 url = getIntent().getStringExtra("URL");
    	 djdm = getIntent().getStringExtra("djdm");
    	 backpress = getIntent().getBooleanExtra("backpress",true);
    	 postparameter = getIntent().getStringExtra("postparameter");
    	 payActivityJumpModel = (PayActivityJumpModel) getIntent().getSerializableExtra("PayActivityJumpModel");
    	 getIntentAction();
    	 // With no URL, the WebView is never configured and webView stays null.
    	 if(!TextUtils.isEmpty(url)){
    		 refreshView();	 
    	 }
    	 setSwipeBackEnable(false);
	}
     
     
     
     /**
 
     * 从intent中取出h5传递的参数

     * 在activity中可以通过getIntent()获得带有参数的intent

     */
    private void getIntentAction() {
        Intent intent = getIntent();
        String action = intent.getAction();
        // Only ACTION_VIEW intents that carry a data URI are inspected, and their parts are only
        // logged; nothing is stored or returned.
        if(Intent.ACTION_VIEW.equals(action)) {
            Uri uri = intent.getData();
            if(uri != null) {
                String host = uri.getHost();
                String dataString = intent.getDataString();
                String id = uri.getQueryParameter("id");
                String path = uri.getPath();
                String path1 = uri.getEncodedPath();
                String queryString = uri.getQuery();
                LogUtils.e("Alex", "host:" + host);
                LogUtils.e("Alex","dataString:" + dataString);
                LogUtils.e("Alex","id:" + id);
                LogUtils.e("Alex","path:" + path);
                LogUtils.e("Alex","path1:" + path1);
                LogUtils.e("Alex","queryString:" + queryString);
            }
        }
    }

    
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes the back key by returning true without calling super, but only when backpress
		// is false; every other key, and back when backpress is true, goes to BaseActivity.
		return ((KeyEvent.KEYCODE_BACK == keyCode ) && !backpress) ? true : super.onKeyDown(keyCode, event);
	}
 
    
    /**
     * h5页面再次启动我们的app，这时并不会重新调用onCreate方法
     * 所以我们需要在onNewIntent方法中取出h5传递的参数
     */
         
       @Override
	protected void onNewIntent(Intent intent) {
    	   getIntentAction();
	    	super.onNewIntent(intent);
		}
    
    
    /**刷新视图
	 * 
	 */
	@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
	private void refreshView(){
		// Looked up here rather than through ViewInject, so webView exists only after refreshView
		// has run.
		webView = (WebView) findViewById(R.id.paywebviewactivity_layout);
		final WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDefaultTextEncodingName("utf-8");
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		// Exposed to the page's JavaScript as the global object paymentInterface. On current
		// platform versions, only its methods annotated with @JavascriptInterface can be called
		// from script.
		paymentInterface myJavaScriptInterface = new paymentInterface(this);
		webView.addJavascriptInterface(myJavaScriptInterface, "paymentInterface");
		 // A non-empty postparameter is sent as the POST body, encoded with the platform default
		 // charset by getBytes(); otherwise the page is loaded with a plain GET.
		 if(!TextUtils.isEmpty(postparameter)){
			 webView.postUrl(url, postparameter.getBytes());
	     }else{
			 webView.loadUrl(url); 
	     }
		
		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);
		webView.getSettings().setDomStorageEnabled(true);
		webView.requestFocus();
		// 自适应屏幕
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setSavePassword(false);
		webView.getSettings().setSaveFormData(false);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				LogUtils.e("payurl-shouldOverrideUrlLoading", url);
				LogUtils.e("payurl-shouldOverrideUrlLoading", url);
				boolean handled = false;
				// Any scheme other than http: or https: is claimed by returning true, so the
				// WebView does not try to load it, and is offered to the system as an ACTION_VIEW
				// intent. If no app can handle it, the exception is swallowed and the page stays
				// where it is. http and https links return false, so the WebView loads them
				// itself.
				if(!(url.startsWith("http:") || url.startsWith("https:"))){//不是http和https 开头的链接就说明是自定义的scheme
			              handled = true;
			                 try{
			                         Intent intent =new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			                         startActivity(intent);
			                 }catch(Exception e){
			                    
			                 }
			         }
			         
				return handled;
			}

			@Override
			public void onLoadResource(WebView view, String url) {
				super.onLoadResource(view, url);
			}
			
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				// The redirect applies to every djdm except the one equal to
				// PayLogic.payListArr[13]. A null djdm also makes equals return false, so the
				// redirect stays active.
				if(!PayLogic.payListArr[13].equals(djdm)){
					// Both URL checks are substring matches, and both open PayActivity with the
					// model's own PAY_RESULT. The screen finishes as soon as the URL starts
					// loading, before the page renders. Without a model, the success page simply
					// loads.
					if(url.contains("webs/pay/paySuccess")){
						if(payActivityJumpModel!=null){
							Intent intent = new Intent(MangoPayWebViewActivity.this, PayActivity.class);
							Bundle bundle = new Bundle();
							
							bundle.putString("SceneType", payActivityJumpModel.getSceneType());
							bundle.putString("OrderId", payActivityJumpModel.getOrderId());
							bundle.putString("LSH", payActivityJumpModel.getLSH());
							bundle.putInt("PAY_RESULT", payActivityJumpModel.getPAY_RESULT());
							intent.putExtras(bundle);
							startActivity(intent);
							finish();
						   }
						}else if(url.contains("pay/toPaySuccess")){
							if(payActivityJumpModel!=null){
								Intent intent = new Intent(MangoPayWebViewActivity.this, PayActivity.class);
								Bundle bundle = new Bundle();
								
								bundle.putString("SceneType", payActivityJumpModel.getSceneType());
								bundle.putString("OrderId", payActivityJumpModel.getOrderId());
								bundle.putString("LSH", payActivityJumpModel.getLSH());
								bundle.putInt("PAY_RESULT", payActivityJumpModel.getPAY_RESULT());
								intent.putExtras(bundle);
								startActivity(intent);
								finish();
							}
						}
				}
				super.onPageStarted(view, url, favicon);
			}
			
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
			}
			@Override
			@SuppressLint("NewApi") 
			public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
				return super.shouldInterceptRequest(view, url);
			}
			
			 


		});
	}
	  /**
	   * When called from JavaScript, these methods run on a WebView background thread, not on the
	   * main thread.
	   */
	  public class paymentInterface{
	      Context mContext;
	      paymentInterface(Context c){
	          mContext = c;
	      }
	      
	      /**
	       * Closes this screen without passing any result.
	       */
	      @JavascriptInterface
	      public void toPrePage(){
	    	  finish();
	      }
	    
	    
	      @JavascriptInterface
	      public void toPrePage(String flag){
	    		 // flag must not be null, because contains is called on it. The match is
	    		 // case-sensitive: "PAY_SUCCESS" returns to IndexActivity, while "success" or any
	    		 // other value just closes the screen.
	    		 if (flag.contains("SUCCESS")) {
	    				Intent intent2 = new Intent(MangoPayWebViewActivity.this,IndexActivity.class);
	    				// 设置Intent的flag集合为FLAG_ACTIVITY_CLEAR_TOP
						intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    				intent2.putExtra("isShowFirstInterface",true);
	    				startActivity(intent2);
	    				finish();
	    		} else {
	    			finish();
	    		}
	 	      
	    	  // This runs after finish() was requested, because finish does not end the current
	    	  // method.
	    	  LogUtils.e("toPrePage------------------",flag);
	      }
	      
	     
	      /**
	       * Unlike the URL-based redirect, this always sends PAY_RESULT 0 and ignores the model's
	       * own value; nothing happens when the model is null.
	       */
	      @JavascriptInterface
	      public void paySuccess(){
	    	  if(payActivityJumpModel!=null){
					Intent intent = new Intent(MangoPayWebViewActivity.this, PayActivity.class);
					Bundle bundle = new Bundle();
					
					bundle.putString("SceneType", payActivityJumpModel.getSceneType());
					bundle.putString("OrderId", payActivityJumpModel.getOrderId());
					bundle.putString("LSH", payActivityJumpModel.getLSH());
					bundle.putInt("PAY_RESULT", 0);
					intent.putExtras(bundle);
					startActivity(intent);
					finish();
				}
	      }
	      
	      /**
	       * Same as paySuccess, but always sends PAY_RESULT 1.
	       */
	      @JavascriptInterface
	      public void payFail(){
	    	  if(payActivityJumpModel!=null){
					Intent intent = new Intent(MangoPayWebViewActivity.this, PayActivity.class);
					Bundle bundle = new Bundle();
					
					bundle.putString("SceneType", payActivityJumpModel.getSceneType());
					bundle.putString("OrderId", payActivityJumpModel.getOrderId());
					bundle.putString("LSH", payActivityJumpModel.getLSH());
					bundle.putInt("PAY_RESULT", 1);
					intent.putExtras(bundle);
					startActivity(intent);
					finish();
				}
	      }
	  }
}
