/*
 * Collects an invoice-delivery choice (invoice title, delivery method, express company, handling
 * date and address) and returns it to the caller as a CommonInvoiceAllInfo with result code 101.
 * initWidget reads the launch extras, then rebuilds the screen from any earlier
 * CommonInvoiceAllInfo passed back in. The first onResume fetches the available delivery methods,
 * which gate the method dialog. Row clicks open dialogs or chooser activities, whose results
 * onActivityResult writes into the current-selection fields. The submit button validates those
 * fields with checkBaseInfo before bundling them.
 */
package cn.fenritor.android.commonly.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.approval.logic.TaveAndapprovalBaseDataLogic;
import cn.fenritor.android.commonly.entity.CommonInvoiceAllInfo;
import cn.fenritor.android.commonly.entity.CommonInvoiceInfo;
import cn.fenritor.android.commonly.entity.Dlv;
import cn.fenritor.android.commonly.entity.b2gentity.AddressInfo;
import cn.fenritor.android.commonly.entity.b2gentity.DeliveryTypeResponse;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.request.DeliveryTypeRequest;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.flight.activity.AddressInfoListActivity;
import cn.fenritor.android.flight.activity.FlightAirportZiquActivity;
import cn.fenritor.android.flight.activity.FlightBalletAddressActivity;
import cn.fenritor.android.flight.activity.FlightDepartmentZiquActivity;
import cn.fenritor.android.flight.adapter.FlightAddressExpressInfoAdapter;
import cn.fenritor.android.flight.adapter.b2gadapter.DeliveryTypeAdapter;
import cn.fenritor.android.flight.entity.commonentity.FlightBalletAddressInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightCounterInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightDepartmentInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightExpressInfo;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.customview.wheel.TimePickerView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

//發票配送的activity
@ContentView(value = R.layout.invoicesdistrbutionactivity_layout)
public class InvoicesDistrbutionActivity extends BaseActivity implements View.OnClickListener{
	@ViewInject(value = R.id.invoicesdistrbutionactivity_layout_topview)
	TopView topview;
	@ViewInject(value = R.id.invoicesdistrbutionactivity_layout_invoicelineral)
	LinearLayout invoicelineral;
	@ViewInject(value = R.id.invoicesdistrbutionactivity_layout_invoicetv)
	TextView invoicetv;
	@ViewInject(value = R.id.invoicesdistrbutionactivity_layout_distrbutionlineral)
	LinearLayout distrbutionlineral;
	@ViewInject(value = R.id.invoicesdistrbutionactivity_layout_distrbutiontv)
	TextView distrbutiontv;
	@ViewInject(value = R.id.invoicesdistrbutionactivity_layout_expresslineral)
	LinearLayout expresslineral;
	@ViewInject(value = R.id.invoicesdistrbutionactivity_layout_expresstv)
	TextView expresstv;
	@ViewInject(value = R.id.invoicesdistrbutionactivity_layout_processingtimelineral)
	LinearLayout processingtimelineral;
	@ViewInject(value = R.id.invoicesdistrbutionactivity_layout_processingtimetv)
	TextView processingtimetv;
	@ViewInject(value = R.id.invoicesdistrbutionactivity_layout_addressinfolineral)
	LinearLayout addressinfolineral;
	@ViewInject(value = R.id.invoicesdistrbutionactivity_layout_addressinfoinfotv)
	TextView addressinfoinfotv;
	@ViewInject(value = R.id.invoicesdistrbutionactivity_layout_addressinfotv)
	TextView addressinfotv;
	@ViewInject(value = R.id.invoicesdistrbutionactivity_layout_submitbutton)
	SubmitButton submitbutton;
	/**
	 * Launch "TYPE" extra, default 0; 0 or 9 hides the invoice row, and the value is forwarded to
	 * the invoice chooser and mapped to the request's product type.
	 */
	private int type;
	/**
	 * Only forwarded to the invoice chooser, never read here otherwise.
	 */
	private int scenarios;
	private CommonInvoiceInfo invoiceinfo;
	/**
	 * Selected delivery method; its psfsbh code decides which rows are shown, which checks apply
	 * and which chooser the address row opens.
	 */
	public Dlv currentdlv;
	/**
	 * Handling date as "year-month-day", built from the picker's parts or restored from the
	 * incoming bundle; empty means not chosen yet.
	 */
	private String choosetime;
	private FlightExpressInfo currentexpressinfo;
	
	private String departcitycode;
	private String arrivecitycode;
	/**
	 * Cleared after the first onResume so returning from a chooser activity does not fetch the
	 * delivery methods again.
	 */
	private boolean doDeliverInfoRequestfirst = true;
	private DeliveryTypeResponse delivertyperesponse;
	/**
	 * True only after a successful response with a non-empty method list; showDeliverytypeDialog
	 * refuses to open without it.
	 */
	private boolean isgetdeliverytyperesponse = false;
	/**
	 * Built on the first dialog opening with the response's method list and reused for later
	 * openings.
	 */
	private DeliveryTypeAdapter deliveryadapter;
	private AddressInfo currentaddressinfo;
	
	
	/**
	 * The express companies of the current method; the dialog and refreshExpressViewShow both read
	 * their check flags from this list.
	 */
	private ArrayList<FlightExpressInfo> expressinfolist;
	private FlightDepartmentInfo currentDepartmentInfo;
	private FlightCounterInfo currentFlightCounter ;
	private FlightBalletAddressInfo currentflightBalletAddressInfo;
	/**
	 * Launch "SEARCHTYPE" extra; sent with the delivery request only in B2G mode and forwarded to
	 * the invoice and address choosers.
	 */
	private int searchtype = 2;
	/**
	 * Incoming bundle from the caller; if absent it is created on submit, then cleared and
	 * refilled before being returned.
	 */
	private CommonInvoiceAllInfo cuttentallinfo;//当前的所有的信息
	@Override
	public void initWidget() {
		initJumpData();
		initView();
	}
	private void initView() {
		// With the row gone, isShown is false, so checkBaseInfo no longer requires an invoice.
		if(type == 0 || type ==9){
			invoicelineral.setVisibility(View.GONE);
		}
		topview.setTitle("发票配送");
		invoicelineral.setOnClickListener(this);
		distrbutionlineral.setOnClickListener(this);
		expresslineral.setOnClickListener(this);
		processingtimelineral.setOnClickListener(this);
		addressinfolineral.setOnClickListener(this);
		submitbutton.setOnClickListener(this);
		// Restores a previous selection; the block reads currentdlv without a null check, so a
		// bundle passed in must carry a delivery method.
		if(cuttentallinfo != null){
			invoiceinfo = cuttentallinfo.getInvoiceinfo();
			currentdlv = cuttentallinfo.getCurrentdlv();
			choosetime = cuttentallinfo.getChoosetime();
			currentexpressinfo = cuttentallinfo.getCurrentexpressinfo();
			if(invoiceinfo != null){
				SetViewUtils.setView(invoicetv, invoiceinfo.getFptt());
			}
			// Called before the address objects below are restored, so it only sets the method
			// name, labels and hints and clears the address text; the branch below then fills the
			// address.
			refreshDeliverInfoViewShow();
			refreshchoosedateviewShow();
			if(currentexpressinfo != null){
				SetViewUtils.setView(expresstv, currentexpressinfo.getKdgsmc());
			}
			String dtc = currentdlv.getPsfsbh();
			//51、52 快递；21、22 配送；31、41、32 自取
			if("51".equals(dtc) || "52".equals(dtc)){
				currentaddressinfo = cuttentallinfo.getAddressInfo();
				currentexpressinfo = cuttentallinfo.getCurrentexpressinfo();
				SetViewUtils.setView(addressinfotv, currentaddressinfo.getAdd());
			}else if("21".equals(dtc) || "22".equals(dtc)){
				currentaddressinfo = cuttentallinfo.getAddressInfo();
				SetViewUtils.setView(addressinfotv, currentaddressinfo.getAdd());
			}else if("31".equals(dtc)){
				currentDepartmentInfo = cuttentallinfo.getCurrentDepartmentInfo();
				SetViewUtils.setView(addressinfotv, currentDepartmentInfo.getBmdz());
			}else if("41".equals(dtc)){
				currentFlightCounter = cuttentallinfo.getCurrentFlightCounter();
				SetViewUtils.setView(addressinfotv, currentFlightCounter.getGtdz());
			}else if("32".equals(dtc)){
				currentflightBalletAddressInfo = cuttentallinfo.getCurrentflightBalletAddressInfo();
				SetViewUtils.setView(addressinfotv, currentflightBalletAddressInfo.getZqdz());
			}
			// isfirst is true here so the restored express company is kept rather than cleared.
			refreshviewShowOrGone(dtc, true);
		}
	}
	/**
	 * Reads launch extras; missing ints fall back to 0, 0 and 2, missing strings stay null.
	 */
	private void initJumpData(){
		type = getIntent().getIntExtra("TYPE", 0);
		scenarios = getIntent().getIntExtra("SCENARIOS", 0);
		searchtype = getIntent().getIntExtra("SEARCHTYPE", 2);
		departcitycode = getIntent().getStringExtra("DEPARTCITYCODE");
		arrivecitycode = getIntent().getStringExtra("ARRIVECITYCODE");
		cuttentallinfo = (CommonInvoiceAllInfo) getIntent().getSerializableExtra("cuttentallinfo");
	}
	@Override
	protected void onResume() {
		// The flag is cleared right after the call starts, so a failed request is not retried on
		// later resumes.
		if(doDeliverInfoRequestfirst){
			doDeliverInfoRequestData();
			doDeliverInfoRequestfirst = false;
		}
		super.onResume();
	}
	/**
	 * Request codes for the chooser activities; the invoice chooser uses the literal 102 instead.
	 */
	protected static final int LOCALADDRESS = 125;
	protected static final int REQUESTDEPARTMENTZIQU = 130;
	protected static final int REQUESTAIRPORTZIQU = 131;
	protected static final int REQUESTBALLET = 133;
	
	/**
	 * 获取配送信息
	 */
	private void doDeliverInfoRequestData() {
		// Reset before sending, so the method dialog stays closed until this response succeeds.
		isgetdeliverytyperesponse = false;
		DeliveryTypeRequest requests = new DeliveryTypeRequest();
		// The product type comes from CommonlyLogic.getDeliverTypeCplx(type); departure and
		// arrival city codes may be null if the extras were not given.
		requests.setCplx(CommonlyLogic.getDeliverTypeCplx(type));
		requests.setCfcs(departcitycode);
		requests.setDdcs(arrivecitycode);
		if("B2G".equals(apptraveltype)){
			requests.setCllx(searchtype+"");
		}
		String xml = requests.toXML();
		// The request is serialized to XML and sent through ProgressDialog.startNetWork; onSuccess
		// returns null when the list was usable, otherwise an error text.
		new ProgressDialog(this, false, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getDeliveryType(xml),new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String responseinfo) {
				delivertyperesponse = PraseUtils.parseJson(responseinfo, DeliveryTypeResponse.class);
				String message = null;
				if(delivertyperesponse != null && delivertyperesponse.isSuccess()){
					if(delivertyperesponse.getPsfsjh() != null && !delivertyperesponse.getPsfsjh().isEmpty()){
						isgetdeliverytyperesponse = true;
						List<Dlv> psfsjh = delivertyperesponse.getPsfsjh();
						// Walks backwards so removing an entry does not shift an unvisited one
						// into the current index; with [A(11), B(11), C] a forward walk would skip
						// B after removing A.
						for (int i = psfsjh.size() - 1; i >= 0; i--) {
							Dlv dlv = psfsjh.get(i);
							// Null or empty names and codes become "" so contains and equals below
							// cannot hit null.
							String psfsmc = TextUtils.isEmpty(dlv.getPsfsmc()) ? "" : dlv.getPsfsmc();
							String psfsbh = TextUtils.isEmpty(dlv.getPsfsbh()) ? "" : dlv.getPsfsbh();
							// Unless isSHDMSpecial returns true, entries whose name contains
							// "无需配送" ("no delivery needed") or whose code is "11" are dropped from
							// the response list itself.
							if (!TaveAndapprovalBaseDataLogic.isSHDMSpecial() && (psfsmc.contains("无需配送") || psfsbh.equals("11"))) {
								psfsjh.remove(dlv);
							}
						}
						refreshDeliverInfoViewShow();
					}
				}else{
					// Uses the server's rtp text when present, otherwise a fixed "trip info
					// failed" message.
					message = delivertyperesponse == null || TextUtils.isEmpty(delivertyperesponse.getRtp()) ? "行程信息获取失败!" : delivertyperesponse.getRtp();
				}
				
				return message;
			}
			@Override
			public void onFailure(HttpException error, String msg,ProgressDialog progress) {
			}
		});
	}

	/**
	 * Clears the address text first so an address from a previously chosen method never stays on
	 * screen; codes outside the listed branches leave it empty.
	 */
	private void refreshDeliverInfoViewShow() {
		SetViewUtils.setView(addressinfotv, "");
		if(currentdlv != null){
			// The method row shows the method's name; the branches below set the address label,
			// hint and text from the matching stored object.
			SetViewUtils.setView(distrbutiontv, currentdlv.getPsfsmc());
			String dtc = currentdlv.getPsfsbh();
			//51、52 快递；21、22 配送；31、41、32 自取
			if("51".equals(dtc) || "52".equals(dtc)){
				SetViewUtils.setView(addressinfoinfotv, "邮寄地址");
				addressinfotv.setHint("请选择邮寄地址");
				if(currentaddressinfo != null){
					SetViewUtils.setView(addressinfotv,currentaddressinfo.getAdd());
				}
				if(currentexpressinfo != null){
					// The express branch also re-shows the company, since refreshviewShowOrGone
					// may have blanked it.
					SetViewUtils.setView(expresstv, currentexpressinfo.getKdgsmc());
				}
			}else if("21".equals(dtc) || "22".equals(dtc)){
				SetViewUtils.setView(addressinfoinfotv, "配送地址");
				addressinfotv.setHint("请选择配送地址");
				if(currentaddressinfo != null){
					SetViewUtils.setView(addressinfotv, currentaddressinfo.getAdd());
				}
			}else if("31".equals(dtc)){
				SetViewUtils.setView(addressinfoinfotv, "自取地址");
				addressinfotv.setHint("请选择自取地址");
				if(currentDepartmentInfo != null){
					SetViewUtils.setView(addressinfotv, currentDepartmentInfo.getBmdz());
				}
			}else if("41".equals(dtc)){
				SetViewUtils.setView(addressinfoinfotv, "自取地址");
				addressinfotv.setHint("请选择自取地址");
				if(currentFlightCounter != null){
					SetViewUtils.setView(addressinfotv, currentFlightCounter.getGtdz());
				}
			}else if("32".equals(dtc)){
				SetViewUtils.setView(addressinfoinfotv, "自取地址");
				addressinfotv.setHint("请选择自取地址");
				if(currentflightBalletAddressInfo != null){
					SetViewUtils.setView(addressinfotv, currentflightBalletAddressInfo.getZqdz());
				}
			}
		}
	}

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results are read whenever data is present, whatever the result code.
		if(data != null){
			if(requestCode == 102){//发票的回调
				invoiceinfo = (CommonInvoiceInfo) data.getSerializableExtra("commonInvoiceInfo");
				SetViewUtils.setView(invoicetv, invoiceinfo.getFptt());
			}else if(requestCode == LOCALADDRESS){
				// Both the delivery codes 21/22 and the express codes 51/52 return here through
				// the same request code.
				currentaddressinfo = (AddressInfo) data.getSerializableExtra("addressInfo");
				SetViewUtils.setView(addressinfotv, currentaddressinfo.getAdd());
			}else if(requestCode == REQUESTDEPARTMENTZIQU){
				ArrayList<FlightDepartmentInfo> departmentinfo = (ArrayList<FlightDepartmentInfo>) data.getSerializableExtra("departmentinfolist");
				if(departmentinfo != null && !departmentinfo.isEmpty()){
					if(currentdlv != null){
						// The returned list, with its check flags, replaces the method's list, so
						// goToChooseAddress passes the same check state the next time.
						currentdlv.setYybjh(departmentinfo);
					}
					// The first checked entry becomes the selection; if none is checked the
					// previous selection and text are kept.
					for (int i = 0; i < departmentinfo.size(); i++) {
						FlightDepartmentInfo flightDepartmentInfo = departmentinfo.get(i);
						boolean ischecked = flightDepartmentInfo.isIschecked();
						if(ischecked){
							currentDepartmentInfo = flightDepartmentInfo;
							SetViewUtils.setView(addressinfotv, currentDepartmentInfo.getBmdz());
							break;
						}
					}
				}
			}else if(requestCode == REQUESTAIRPORTZIQU){
				ArrayList<FlightCounterInfo> counterinfolist = (ArrayList<FlightCounterInfo>) data.getSerializableExtra("counterinfolist");
				if(counterinfolist != null && !counterinfolist.isEmpty()){
					if(currentdlv != null){
						// Same write-back as the department case: the counter list, flags
						// included, is stored on the method for the next chooser launch.
						currentdlv.setJczqjh(counterinfolist);
					}
					for (int i = 0; i < counterinfolist.size(); i++) {
						FlightCounterInfo flightCounterInfo = counterinfolist.get(i);
						if(flightCounterInfo != null){
							boolean ischecked = flightCounterInfo.isIschecked();
							if(ischecked){
								currentFlightCounter = flightCounterInfo;
								SetViewUtils.setView(addressinfotv, currentFlightCounter.getGtdz());
								break;
							}
						}
					}
				}
			}else if(requestCode == REQUESTBALLET){ 
				ArrayList<FlightBalletAddressInfo> balletinfolist = (ArrayList<FlightBalletAddressInfo>) data.getSerializableExtra("balletinfolist");
				if(balletinfolist != null && !balletinfolist.isEmpty()){
					if(currentdlv != null){
						// Same write-back for the pickup-address list; the first checked non-null
						// entry becomes currentflightBalletAddressInfo.
						currentdlv.setZcdzjh(balletinfolist);
					}
					for (int i = 0; i < balletinfolist.size(); i++) {
						FlightBalletAddressInfo flightBalletAddressInfo = balletinfolist.get(i);
				 		if(flightBalletAddressInfo != null){
				 			boolean ischecked = flightBalletAddressInfo.isIschecked();
				 			if(ischecked){
				 				currentflightBalletAddressInfo = flightBalletAddressInfo;
				 				SetViewUtils.setView(addressinfotv, flightBalletAddressInfo.getZqdz());
				 				break;
				 			}
				 		}
					}
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.invoicesdistrbutionactivity_layout_invoicelineral://发票选择
				// The current invoice is passed in so the chooser can start from it; the result
				// comes back under 102.
				Intent intent1 = new Intent(this,CommonInvoicesChooseActivity.class);
				intent1.putExtra("TYPE", type);
				intent1.putExtra("SCENARIOS", scenarios);
				intent1.putExtra("invoiceinfo", invoiceinfo);
				intent1.putExtra("SEARCHTYPE", searchtype);
				startActivityForResult(intent1, 102);
				break;
			case R.id.invoicesdistrbutionactivity_layout_distrbutionlineral://发票配送
				showDeliverytypeDialog();
				break;
			case R.id.invoicesdistrbutionactivity_layout_expresslineral://快递公司选择
				showExpressChooseDialog();
				break;
			case R.id.invoicesdistrbutionactivity_layout_processingtimelineral://办理时间选择
				// choosetime seeds the picker; the callback joins year, month and day with dashes,
				// e.g. 2 parts "03" and "09" with year "2024" give "2024-03-09".
				SetViewUtils.showDateChooseDialog(this, TimePickerView.Type.YEAR_MONTH_DAY, "",choosetime, 1, false, new TimePickerView.OnTimeSelectListener() {
				@Override
				public void onTimeSelect(String year, String month,String day, String hour, String minus) {
					choosetime = year+"-"+month+"-"+day;
					refreshchoosedateviewShow();
				}
				});
				break;
			case R.id.invoicesdistrbutionactivity_layout_addressinfolineral://地址列表
				// The address chooser depends on the method's code, so a method must be picked
				// first.
				if(currentdlv == null){
					ToastUtils.Toast_default("请先选择配送方式");
				}else{
					goToChooseAddress(currentdlv,true);
				}
				break;
			case R.id.invoicesdistrbutionactivity_layout_submitbutton://提交
				if(checkBaseInfo()){
					if(cuttentallinfo == null){
						cuttentallinfo = new CommonInvoiceAllInfo();
					}
					// All eight selections are written, whichever method is active, then the
					// bundle is returned with result code 101.
					cuttentallinfo.cleanData();
					cuttentallinfo.setInvoiceinfo(invoiceinfo);
					cuttentallinfo.setCurrentdlv(currentdlv);
					cuttentallinfo.setChoosetime(choosetime);
					cuttentallinfo.setCurrentexpressinfo(currentexpressinfo);
					cuttentallinfo.setAddressInfo(currentaddressinfo);
					cuttentallinfo.setCurrentDepartmentInfo(currentDepartmentInfo);
					cuttentallinfo.setCurrentflightBalletAddressInfo(currentflightBalletAddressInfo);
					cuttentallinfo.setCurrentFlightCounter(currentFlightCounter);
					Intent intent2 = new Intent();
					intent2.putExtra("cuttentallinfo", cuttentallinfo);
					setResult(101, intent2);
					finish();
				}
				break;
		}
	}
	/**
	 * Each failing branch shows a toast and falls through to return false; checks run in order, so
	 * only the first missing item is reported.
	 */
	private boolean checkBaseInfo() {
		// The invoice is required only while its row is visible, i.e. not for type 0 or 9.
		if(invoiceinfo == null && invoicelineral.isShown()){
			ToastUtils.Toast_default("请选择相应的发票信息");
		}else if(currentdlv == null){
			ToastUtils.Toast_default("请选择相应的配送方式");
		}else if ("51".equals(currentdlv.getPsfsbh()) || "52".equals(currentdlv.getPsfsbh())) {
			if (currentexpressinfo == null) {
				ToastUtils.Toast_default("请选择相应的快递方式");
				return false;
			}else if(TextUtils.isEmpty(addressinfotv.getText())){
				ToastUtils.Toast_default("请选择相应的地址信息");
				return false;
			}else {
				return true;
			}
		}else if("11".equals(currentdlv.getPsfsbh()) || "51".equals(currentdlv.getPsfsbh()) || "52".equals(currentdlv.getPsfsbh())){
			return true;
		}else if(TextUtils.isEmpty(choosetime)){
			ToastUtils.Toast_default("请选择相应的办理时间");
		}else if(TextUtils.isEmpty(addressinfotv.getText())){
			ToastUtils.Toast_default("请选择相应的地址信息");
		}else{
			return true;
		}
		return false;
	}
	
	
	/**
	 * An empty choosetime leaves the date view untouched; otherwise VeDate.getHotelDate formats it
	 * for display.
	 */
	private void refreshchoosedateviewShow() {
		if (!TextUtils.isEmpty(choosetime)) {
			String datestr = VeDate.getHotelDate(choosetime, true);
			SetViewUtils.setView(processingtimetv, datestr);
		}
	}
	
	/**
	 * 选择快递公司
	 */
	private void showExpressChooseDialog() {
		// With no method chosen the click does nothing, not even a toast.
		if(currentdlv != null){
			// The list is the method's own, so check flags set in the dialog persist on the Dlv
			// across openings.
			expressinfolist = (ArrayList<FlightExpressInfo>) currentdlv.getKdfsjh();
			if(expressinfolist != null && !expressinfolist.isEmpty()){
				final CustomDialog dialog = new CustomDialog(this);
				View expressinfoview = LayoutInflater.from(this).inflate(R.layout.flight_expressinfo_choose_dialog, null);
				TextView titlename = (TextView) expressinfoview.findViewById(R.id.dialog_titlename);
				ListView flight_express_lv = (ListView) expressinfoview.findViewById(R.id.flight_express_lv);
				SetViewUtils.setView(titlename, "请选择快递公司");
				final FlightAddressExpressInfoAdapter infoadapter = new FlightAddressExpressInfoAdapter(this);
				flight_express_lv.setAdapter(infoadapter);
				infoadapter.updateData(expressinfolist);
				flight_express_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,int arg2, long arg3) {
						// Tapping the already-checked company closes the dialog and takes it as
						// currentexpressinfo; otherwise the check mark is moved so exactly one
						// entry is checked, and that entry becomes currentexpressinfo.
						FlightExpressInfo flightExpressInfo = expressinfolist.get(arg2);
						boolean ischecked = flightExpressInfo.ischecked();
						if(ischecked){
							dialog.dismiss();
							refreshExpressViewShow();
						}else{
							for (int i = 0; i < expressinfolist.size(); i++) {
								FlightExpressInfo flightExpressInfo2 = expressinfolist.get(i);
								boolean ischecked2 = flightExpressInfo2.ischecked();
								if(ischecked2){
									flightExpressInfo2.setIschecked(false);
								}
							}
							flightExpressInfo.setIschecked(true);
							infoadapter.notifyDataSetChanged();
							dialog.dismiss();
							refreshExpressViewShow();
						}
					}
				});
				infoadapter.updateData(expressinfolist);
				
				dialog.setType(1);
				dialog.showDialogBottom();
				dialog.setCanceledOnTouchOutside(true);
				dialog.setContentView(expressinfoview);
			}else{
				ToastUtils.Toast_default("未获取到快递公司!请选择其他配送方式");
			}
		}
	}
	/**
	 * Takes the first checked company as currentexpressinfo; if none is checked, the previous
	 * value and text stay.
	 */
	private void refreshExpressViewShow() {
		if(expressinfolist != null && !expressinfolist.isEmpty()){
			for (int i = 0; i < expressinfolist.size(); i++) {
				FlightExpressInfo flightExpressInfo = expressinfolist.get(i);
				boolean ischecked = flightExpressInfo.ischecked();
				if(ischecked){
					currentexpressinfo = flightExpressInfo;
					SetViewUtils.setView(expresstv,flightExpressInfo.getKdgsmc());
					break;
				}
			}
		}
	}
	protected void showDeliverytypeDialog() {
		// Opens only after a successful fetch that left at least one method, e.g. not when every
		// method returned was filtered out.
		if(isgetdeliverytyperesponse && delivertyperesponse != null && delivertyperesponse.getPsfsjh() != null && !delivertyperesponse.getPsfsjh().isEmpty()){
			final CustomDialog customDialog = new CustomDialog(this);
			View view = LayoutInflater.from(this).inflate(R.layout.flight_search_cabinchoose_dialog, null);
			TextView canclebutton = (TextView) view.findViewById(R.id.flightsearch_cabinlist_canclebutton);
			TextView verifybutton = (TextView) view.findViewById(R.id.flightsearch_cabinlist_verifybutton);
			ListView cabinlist_lv = (ListView) view.findViewById(R.id.flightsearch_cabinlist_lv);
			TextView titlename = (TextView) view.findViewById(R.id.dialog_titlename);
			SetViewUtils.setView(titlename, "选择配送方式");
			canclebutton.setVisibility(View.GONE);
			verifybutton.setVisibility(View.GONE);
			ArrayList<Dlv> dlv = (ArrayList<Dlv>) delivertyperesponse.getPsfsjh();
			if(dlv != null && !dlv.isEmpty()){
				// Clears every method's check flag, then sets the flag on currentdlv so the
				// adapter can mark the active choice.
				for (int i = 0; i < dlv.size(); i++) {
					Dlv dlv2 = dlv.get(i);
					if(dlv2 != null && dlv2.isCheck()){
						dlv2.setCheck(false);
					}
				}
			}
			if(currentdlv != null){
				currentdlv.setCheck(true);
			}
			// Created only once, so the adapter keeps the list object from the first response; the
			// click handler indexes the same list.
			if (deliveryadapter == null) {
				deliveryadapter = new DeliveryTypeAdapter(this,dlv);
			}
			cabinlist_lv.setAdapter(deliveryadapter);
			cabinlist_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,int arg2, long arg3) {
					// The tapped position indexes the response list directly, so the adapter must
					// show that list in the same order.
					ArrayList<Dlv> dlv = (ArrayList<Dlv>) delivertyperesponse.getPsfsjh();
					Dlv dlvinfo = dlv.get(arg2);
					currentdlv = dlvinfo;
					String dtc = currentdlv.getPsfsbh();
					// isfirst is false, so choosing any express method, even the same one again,
					// clears the express company.
					refreshviewShowOrGone(dtc,false);
					// Runs after the visibility update so the address label, hint and cleared text
					// match the new method.
					refreshDeliverInfoViewShow();
					customDialog.dismiss();
				}
			});
			canclebutton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					customDialog.dismiss();
				}
			});
			verifybutton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					
				}
			});
			customDialog.setType(1);
			customDialog.setCanceledOnTouchOutside(true);
			customDialog.setContentView(view);
			customDialog.showDialogBottom();
		}else{
			ToastUtils.Toast_default("未获取到配送方式信息!");
		}
	}
	/**
	 * Shows the rows a method needs: express codes show express and address; "11" hides date,
	 * express and address; every other code shows date and address.
	 */
	private void refreshviewShowOrGone(String dtc,boolean isfirst) {
		if("51".equals(dtc) || "52".equals(dtc)){
			processingtimelineral.setVisibility(View.GONE);
			expresslineral.setVisibility(View.VISIBLE);
			addressinfolineral.setVisibility(View.VISIBLE);
			if(!isfirst){
				// A company picked under a previous method is dropped so the user must choose
				// again; the initial restore skips this.
				SetViewUtils.setView(expresstv, "");
				currentexpressinfo = null;
			}
		}else if("11".equals(dtc)){
			processingtimelineral.setVisibility(View.GONE);
			expresslineral.setVisibility(View.GONE);
			addressinfolineral.setVisibility(View.GONE);
		}else{
			processingtimelineral.setVisibility(View.VISIBLE);
			expresslineral.setVisibility(View.GONE);
			addressinfolineral.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * Opens the chooser for the method's code with its stored list and its name as the title;
	 * codes without a branch, such as "11", open nothing.
	 */
	private void goToChooseAddress(Dlv dlvinfo,boolean ishwodialoggoto) {
		//51、52 快递；21、22 配送；31、41、32 自取
		if("31".equals(dlvinfo.getPsfsbh())){
			ArrayList<FlightDepartmentInfo> yybjh = (ArrayList<FlightDepartmentInfo>) dlvinfo.getYybjh();
			Intent intent = new Intent(this,FlightDepartmentZiquActivity.class);
			intent.putExtra("departmentinfolist", yybjh);
			intent.putExtra("TITLE", dlvinfo.getPsfsmc());
			startActivityForResult(intent, REQUESTDEPARTMENTZIQU);
		}else if("41".equals(dlvinfo.getPsfsbh())){
			Intent intent = new Intent(this,FlightAirportZiquActivity.class);
			ArrayList<FlightCounterInfo> jcgtjh = (ArrayList<FlightCounterInfo>) dlvinfo.getJczqjh();
			intent.putExtra("counterinfolist", jcgtjh);
			intent.putExtra("TITLE", dlvinfo.getPsfsmc());
			startActivityForResult(intent,REQUESTAIRPORTZIQU);
		}else if("51".equals(dlvinfo.getPsfsbh()) || "52".equals(dlvinfo.getPsfsbh())){
			// Express and delivery codes share AddressInfoListActivity with addresstype 0 and the
			// current address, returning under LOCALADDRESS.
			Intent intent = new Intent(this,AddressInfoListActivity.class);
			intent.putExtra("addresstype", 0);
			intent.putExtra("currentaddressinfo", currentaddressinfo);
			intent.putExtra("SEARCHTYPE", searchtype);
			intent.putExtra("TITLE", dlvinfo.getPsfsmc());
			startActivityForResult(intent, LOCALADDRESS);
		}else if("32".equals(dlvinfo.getPsfsbh())){
			Intent intent = new Intent(this,FlightBalletAddressActivity.class);
			ArrayList<FlightBalletAddressInfo> zcdzjh = (ArrayList<FlightBalletAddressInfo>) dlvinfo.getZcdzjh();
			intent.putExtra("balletinfolist", zcdzjh);
			intent.putExtra("TITLE", dlvinfo.getPsfsmc());
			startActivityForResult(intent, REQUESTBALLET);
		}else if("21".equals(dlvinfo.getPsfsbh()) || "22".equals(dlvinfo.getPsfsbh())){
			Intent intent = new Intent(this,AddressInfoListActivity.class);
			intent.putExtra("addresstype", 0);
			intent.putExtra("currentaddressinfo", currentaddressinfo);
			intent.putExtra("SEARCHTYPE", searchtype);
			intent.putExtra("TITLE", dlvinfo.getPsfsmc());
			startActivityForResult(intent, LOCALADDRESS);
		}
	}
	

}
