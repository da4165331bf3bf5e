/*
 * Lets the user pick an express company, type a dispatch number and choose an address, then posts
 * all three as one send request. initWidget reads gysid and ddbh from the launching Intent and
 * wires three click targets. The first onResume loads the company list into items and iditems, and
 * caches any gysdzjh list in VisaCache. The company dialog, the address picker result and the
 * submit step each fill part of the shared VisaSendMeterialRequest. On success the screen returns
 * result 100 and finishes.
 */
package cn.fenritor.android.visa.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.visacache.VisaCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.visa.entity.VisaGysAddressinfos;
import cn.fenritor.android.visa.request.VisaExpressInfoRequest;
import cn.fenritor.android.visa.request.VisaSendMeterialRequest;
import cn.fenritor.android.visa.response.VisaQueryExpressInfoResponse;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 
 * 签证配送
 * 
 */
@ContentView(R.layout.visa_distribution_layout)
public class VisaDistributionActivity extends BaseActivity implements View.OnClickListener{
	@ViewInject(R.id.visaditribution_layout_topview)
	TopView	topView ;
	@ViewInject(R.id.visaditribution_layout_addressinfotv)
	TextView address_tv ;
	@ViewInject(R.id.visaditribution_layout_invoicetv)
	TextView company_tv ;
	@ViewInject(R.id.visaditribution_layout_addressinfo_layput)
	LinearLayout addressinfo_layout ;
	@ViewInject(R.id.visaditribution_layout_telinfotv)
	TextView tel_tv ;
	@ViewInject(R.id.visaditribution_layout_distrbutiontv)
	ClearEditText dispatchNum_edit ;
	@ViewInject(R.id.visaditribution_layout_submitbutton)
	SubmitButton submitButton ;
	/**
	 * Company names from the load; they stay null until a non-empty list arrives, and until then a
	 * tap on the company view does nothing.
	 */
	String [] items ;
	/**
	 * Ids parallel to items: iditems[i] belongs to the company named items[i].
	 */
	String [] iditems ;
	/**
	 * Position preselected in the company dialog; it starts at 0 and follows the last pick.
	 */
	int index =0 ;
	String gysid ;
	
	String ddbh ;
	/**
	 * Filled step by step: ddbh in initWidget, company from the dialog, address from the picker,
	 * number at submit; sent as XML in doSendRequest.
	 */
	VisaSendMeterialRequest request = new VisaSendMeterialRequest();
	@Override
	public void initWidget() {
		topView.setTitle("签证材料寄送");
		// getStringExtra gives null when an extra is absent, and that null is passed on into both
		// requests.
		gysid = getIntent().getStringExtra("gysid");
		ddbh = getIntent().getStringExtra("ddbh");
		request.setDdbh(ddbh);
		company_tv.setOnClickListener(this);
		addressinfo_layout.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		// The flag limits the express request to the first onResume, so coming back from the
		// address picker does not repeat the network call.
		if(isFirst){
			isFirst = false ;
			doCompanyRequest();
		}
	}
	boolean isFirst =true ;
	private void doCompanyRequest(){
		VisaExpressInfoRequest visaExpressInfoRequest = new VisaExpressInfoRequest();
		visaExpressInfoRequest.setGy_shbh(gysid);
		visaExpressInfoRequest.setOperateType("2");
		String xml = visaExpressInfoRequest.toXML();
		new ProgressDialog(this,false,true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).queryExpressInfo(xml), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String json) {
				VisaQueryExpressInfoResponse expressresponse = PraseUtils.parseJson(json, VisaQueryExpressInfoResponse.class);
				if(expressresponse.isSuccess()){
					// Both arrays are sized from kdjh and filled in one loop, so a dialog position
					// maps to the same entry in each. A null or empty list leaves items null.
					if(expressresponse.getKdjh()!=null&&!expressresponse.getKdjh().isEmpty()){
						items = new String[expressresponse.getKdjh().size()];
						iditems = new String[expressresponse.getKdjh().size()];
						for (int i = 0; i < expressresponse.getKdjh().size(); i++) {
							items[i] = expressresponse.getKdjh().get(i).getKdmc();
							iditems[i] = expressresponse.getKdjh().get(i).getKdid();
						}
						// gysdzjh is cached only when both lists are non-empty; otherwise
						// VisaCache keeps its previous value.
						if(expressresponse.getGysdzjh()!=null&&!expressresponse.getGysdzjh().isEmpty()){
							VisaCache.getInstance().gysdzjh = expressresponse.getGysdzjh();
						}
					}
				}else{
					// A fixed message is shown when rtp is null.
					ToastUtils.Toast_default(expressresponse.getRtp()==null?"获取快递信息失败！":expressresponse.getRtp());
				}
				return null;
			}
			
			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				ToastUtils.Toast_default("网络异常，请重试！");
			}
		});
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.visaditribution_layout_invoicetv :
				// With no loaded list the tap is ignored and no dialog opens.
				if(items!=null){
					final CustomDialog dialog = new CustomDialog(this);
					dialog.setTitle("选择快递公司");
					dialog.setSingleItems(items, index, true, new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							// The saved position makes the next dialog open on this pick. The name
							// goes to the view and the request, the matching id to the request.
							index = position ;
							SetViewUtils.setView(company_tv, items[position]);
							request.setKdid(iditems[position]);
							request.setKdmc(items[position]);
							dialog.dismiss();
						}
					});
					dialog.setType(1);
					dialog.setCanceledOnTouchOutside(true);
					dialog.showDialogBottom();
				}
				break ;
			case R.id.visaditribution_layout_addressinfo_layput:
				// Request code 100 is what onActivityResult matches.
				startActivityForResult(new Intent(this,VisaSelectAddressActivity.class), 100);
				break ;
			case R.id.visaditribution_layout_submitbutton :
				// Each empty field ends the click silently, with no message. Company and address
				// text are set only by the dialog and the picker result.
				if (TextUtils.isEmpty(company_tv.getText())) {
					return;
				}
				
				if (TextUtils.isEmpty(dispatchNum_edit.getTextTrim())) {
					return;
				}
				
				if (TextUtils.isEmpty(address_tv.getText())) {
					return;
				}
				
				doSendRequest();
				break ;
		}
	}
	
	private void doSendRequest(){
		// The number is read here, so the request carries the text present at submit time.
		request.setKddh(dispatchNum_edit.getTextTrim());
		new ProgressDialog(this,true,true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).sendMeterials(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			
			@Override
			public String onSuccess(String json) {
				BaseResponse response = PraseUtils.parseJson(json, BaseResponse.class);
				if(response.isSuccess()){
					// Result code 100 tells the launching screen that the send succeeded, and the
					// activity then closes.
					setResult(100);
					finish() ;
				}else{
					// When rtp is null the toast text is empty.
					ToastUtils.Toast_default(response.getRtp()==null?"":response.getRtp());
				}
				return null;
			}
			
			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				ToastUtils.Toast_default("网络异常，请重试！");
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// When the picker returns no Intent, nothing changes.
		if(data==null)return ;
		if(requestCode ==100){
			// The extra must be a VisaGysAddressinfos; another Serializable type under "item"
			// throws ClassCastException.
			VisaGysAddressinfos item =(VisaGysAddressinfos) data.getSerializableExtra("item");
			if(item!=null){
				SetViewUtils.setView(address_tv, item.getGysdz());
				SetViewUtils.setView(tel_tv, item.getSjr()+"  "+item.getGysdh());
				// The request joins qymc, gysdz, sjr and gysdh with "--", e.g. A--B--C--D, while
				// the screen shows only gysdz, and sjr with gysdh.
				request.setGysdz(item.getQymc()+"--"+item.getGysdz()+"--"+item.getSjr()+"--"+item.getGysdh());
			}
		}
	}
}
