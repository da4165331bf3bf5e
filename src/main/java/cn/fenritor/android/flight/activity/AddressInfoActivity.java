/*
 * Android screen where the user enters or edits a recipient address (name, mobile, postcode,
 * province/city/area, detail) and then either saves it to the server as a common address or
 * returns it to the caller. The "FLAG" extra picks the mode: 0 adds and 1 updates through a
 * network request, while 2 and 3 are mailing modes that embed an express-company fragment and hand
 * the address back with setResult and no request. initWidget reads the extras and wires the views,
 * then for edit modes fills the fields in and lets the city picker resolve the stored region
 * codes. Picker callbacks fill the shared province, city and area fields and chooseAddress.
 * checkInput joins chooseAddress with the detail text before submit builds the AddressInfo.
 */
package cn.fenritor.android.flight.activity;

import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.activity.SelectCommonContactsActivity;
import cn.fenritor.android.commonly.entity.AddressAreaInfo;
import cn.fenritor.android.commonly.entity.AddressCityInfo;
import cn.fenritor.android.commonly.entity.AddressProvinceInfo;
import cn.fenritor.android.commonly.entity.b2gentity.AddressInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.AddressInfoExpressFragment;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.CheckColumn;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.entity.commonentity.FlightExpressInfo;
import cn.fenritor.android.flight.request.b2grequest.ModifyCommonAddressRequest;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.customview.wheel.CityPickerView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.addressinfoactivity_layout)
public class AddressInfoActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * Request code for the contact picker, and also the result code sent back for inserts and
	 * mailing addresses; updates return this value plus one, i.e. 101.
	 */
	private static final int JUMP_BOOK_RANG = 100;

	@ViewInject(R.id.addressinfoactivity_topview)
	TopView topview;
	@ViewInject(R.id.addressinfoactivity_layout_submitbutton)
	SubmitButton submitbutton;
	@ViewInject(R.id.addressinfoactivity_layout_recipientedit)
	ClearEditText recipientedit;
	@ViewInject(R.id.addressinfoactivity_layout_contactmobileedit)
	ClearEditText contactmobileedit;
	@ViewInject(R.id.addressinfoactivity_layout_postalcodeedit)
	ClearEditText postalcodeedit;
	@ViewInject(R.id.addressinfoactivity_layout_provincecityareatv)
	TextView provincecityareatv;
	@ViewInject(R.id.addressinfoactivity_layout_provincecityarealineral)
	RelativeLayout provincecityarealineral;
	@ViewInject(R.id.addressinfoactivity_layout_detailaddress_edit)
	ClearEditText detailaddress_edit;
	@ViewInject(R.id.addressinfoactivity_layout_expresslineral)
	LinearLayout expresslineral;
	@ViewInject(R.id.addressinfoactivity_layout_postlineral)
	LinearLayout postlineral;
	@ViewInject(R.id.addressinfoactivity_layout_person_layout)
	private LinearLayout person_layout;
	/**标识,进入此界面的状态：【0：新增快递地址，1：快递地址修改，2：新增邮寄地址,3：邮寄地址修改】**/
	private int flag;
	public ArrayList<FlightExpressInfo> expressinfolist;
	/**
	 * Comes from the "addressinfo" extra; in mode 1 it is changed in place on submit, so its id is
	 * kept for the update request.
	 */
	private AddressInfo editaddressInfo;
	/**标题**/
	private String title;
	/**
	 * Created eagerly so checkInput and submit can query it, but it is attached to the layout only
	 * in modes 2 and 3 when no TITLE extra is given.
	 */
	AddressInfoExpressFragment addressInfoExpressFragment=new AddressInfoExpressFragment();
	/**
	 * Last contacts returned by the contact picker; they are passed back under "uncontacts" when
	 * the picker is opened again.
	 */
	ArrayList<Contact> chooses = new ArrayList<Contact>();
	private String name;
	/**
	 * Region text chosen in the picker; it becomes the prefix of addressinfo and is used to split
	 * a stored full address.
	 */
	private String chooseAddress;
	private String phonenumber;
	private String postalcode;
	private String detailaddress;
	private String addressinfo;
	private String province;
	private String provinceID;
	private String city;
	private String cityID;
	private String area;
	private String areaID;
	/**
	 * Placeholder area name that address() compares against, so that the area is left out of the
	 * label.
	 */
	private static final String NoArea = "该市没有下级区";
	/**
	 * These three picker selections are passed back to the dialog, so it reopens at the current
	 * choice.
	 */
	private AddressProvinceInfo provinceinfo;
	private AddressCityInfo cityinfo;
	private AddressAreaInfo areainfo;

	@Override
	public void initWidget() {
		// Extras must be read first, because initView and the prefill both branch on flag and
		// title.
		initJumpData();
		initView();
		// Prefill runs for every mode except the two "new" modes 0 and 2.
		if(flag != 0 && flag != 2){
			initEditInfoView();
		}
	}
	/**跳转获取参数**/
	private void initJumpData(){
		flag=getIntent().getIntExtra("FLAG", 0);
		expressinfolist=(ArrayList<FlightExpressInfo>) getIntent().getSerializableExtra("expresslist");
		editaddressInfo=(AddressInfo) getIntent().getSerializableExtra("addressinfo");
		title=getIntent().getStringExtra("TITLE");
	}

	private void initEditInfoView(){
		if(editaddressInfo==null){
			return;
		}
		SetViewUtils.setView(recipientedit, editaddressInfo.getNm());
		SetViewUtils.setView(contactmobileedit, editaddressInfo.getTel());
		SetViewUtils.setView(postalcodeedit, editaddressInfo.getPcd());
		// Mode 1 shows the full stored address (getAdd) as detail, which the picker callback may
		// later shorten; other modes show getAddress.
		if(flag==1){
			SetViewUtils.setView(detailaddress_edit, editaddressInfo.getAdd());
		}else {
			SetViewUtils.setView(detailaddress_edit, editaddressInfo.getAddress());
		}
		// Builds objects that hold only codes, so the picker, called with mode argument 1, can
		// look up the matching names.
		if(flag==1||flag==3){
			provinceinfo = new AddressProvinceInfo();
			provinceinfo.setProvinceID(editaddressInfo.getProviceCode());
			cityinfo = new AddressCityInfo();
			cityinfo.setCityID(editaddressInfo.getCityCode());
			areainfo = new AddressAreaInfo();
			areainfo.setAreaID(editaddressInfo.getAreaCode());
			SetViewUtils.ShowProvinceCityAreaChooseDialog(1, this,"",provinceinfo,cityinfo,areainfo, new CityPickerView.OnCityChoosedDoSubmitListener() {
				

				@Override
				public void onCityChoose(AddressProvinceInfo provinceinfo, AddressCityInfo cityinfo, AddressAreaInfo areainfo, String chooseAddress,boolean isfinddefaultaddress) {
					// When the stored codes are found, the region is saved and its length is cut
					// from the front of the full address, without checking that the prefix
					// matches; e.g. a 6-character region and a 10-character address leave the last
					// 4 characters as detail.
					if(isfinddefaultaddress){
						initSubmitAddressInfoShow(provinceinfo, cityinfo, areainfo, chooseAddress);
						String add = editaddressInfo.getAdd();
						if(!TextUtils.isEmpty(chooseAddress) && !TextUtils.isEmpty(add) && (add.length() > chooseAddress.length())){
							String substring = add.substring(chooseAddress.length(), add.length());
							SetViewUtils.setView(detailaddress_edit, substring);
						}
					}else{
						// When the codes are not found, the whole stored address goes into detail
						// and the region fields stay unset, so checkInput rejects submit until a
						// region is picked.
						String add = editaddressInfo.getAdd();
						SetViewUtils.setView(detailaddress_edit, add);
					}
				}
			});
		}
	}
	private void initView(){
		person_layout.setOnClickListener(this);
		provincecityarealineral.setOnClickListener(this);
		submitbutton.setOnClickListener(this);
		// A TITLE extra takes precedence over the mode branches, so it also skips hiding the post
		// layout and attaching the express fragment.
		if(!TextUtils.isEmpty(title)){
			topview.setTitle(title);
		}else if(flag==2||flag==3){
			postlineral.setVisibility(View.GONE);
			topview.setTitle("邮寄");
			// The fragment replaces whatever the express container holds.
			FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
			beginTransaction.replace(R.id.addressinfoactivity_layout_expresslineral, addressInfoExpressFragment).commit();
		}else if(flag==0){
			topview.setTitle("新增地址信息");
		}else if(flag==1){
			topview.setTitle("修改地址信息");
		}
	}


	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.addressinfoactivity_layout_person_layout:
			// The contact picker is set up for a single selection; an earlier selection is
			// forwarded when there is one.
			Intent intent_person = new Intent(this,SelectCommonContactsActivity.class);
			intent_person.putExtra("MODEL", 2);
			intent_person.putExtra("SELECTTYPE", 0);
			intent_person.putExtra("MAXCOUNT", 1);
			if(chooses != null && !chooses.isEmpty()){
				intent_person.putExtra("uncontacts", chooses);
			}
			startActivityForResult(intent_person, JUMP_BOOK_RANG);
			break;
		case R.id.addressinfoactivity_layout_provincecityarealineral:
			// Mode argument 0 opens the picker for the user at the current selection; the callback
			// updates the same fields as the edit prefill.
			SetViewUtils.ShowProvinceCityAreaChooseDialog(0, this,"",provinceinfo,cityinfo,areainfo,new CityPickerView.OnCityChoosedDoSubmitListener() {
				
				@Override
				public void onCityChoose(AddressProvinceInfo provinceinfo, AddressCityInfo cityinfo, AddressAreaInfo areainfo, String chooseAddress,boolean isfinddefaultaddress) {
					initSubmitAddressInfoShow(provinceinfo, cityinfo, areainfo, chooseAddress);
				}
			});
			break;
		case R.id.addressinfoactivity_layout_submitbutton:
			// checkInput also refreshes name, phone, postcode, detail and the combined
			// addressinfo, so the setters below read the values that were just validated.
			if(checkInput()){
				AddressInfo addressInfo=new AddressInfo();
				// A new address is sent as an insert ("I") only when the travel type is B2G or
				// B2C; any other type sends nothing.
				if(flag==0){
					addressInfo.setNm(name);
					addressInfo.setTel(phonenumber);
					addressInfo.setAddress(detailaddress);
					addressInfo.setAdd(addressinfo);
					addressInfo.setProvince(province);
					addressInfo.setProviceCode(provinceID);
					addressInfo.setCity(city);
					addressInfo.setCityCode(cityID);
					addressInfo.setArea(area);
					addressInfo.setAreaCode(areaID);
					addressInfo.setPcd(postalcode);
					if("B2G".equals(VeApplication.getAppTravelType())){
						modifyCommonAddressRequest("I",addressInfo);
					}else if("B2C".equals(VeApplication.getAppTravelType())){
						modifyCommonAddressRequest("I",addressInfo);
					}
				}else if(flag==1){
					editaddressInfo.setNm(name);
					editaddressInfo.setTel(phonenumber);
					editaddressInfo.setAddress(detailaddress);
					editaddressInfo.setAdd(addressinfo);
					editaddressInfo.setProvince(province);
					editaddressInfo.setProviceCode(provinceID);
					editaddressInfo.setCity(city);
					editaddressInfo.setCityCode(cityID);
					editaddressInfo.setArea(area);
					editaddressInfo.setAreaCode(areaID);
					editaddressInfo.setPcd(postalcode);
					modifyCommonAddressRequest("U",editaddressInfo);
				}else if(flag==2||flag==3){
					addressInfo.setNm(name);
					addressInfo.setTel(phonenumber);
					addressInfo.setAddress(detailaddress);
					addressInfo.setAdd(addressinfo);
					addressInfo.setProvince(province);
					addressInfo.setProviceCode(provinceID);
					addressInfo.setCity(city);
					addressInfo.setCityCode(cityID);
					addressInfo.setArea(area);
					addressInfo.setAreaCode(areaID);
					addressInfo.setPcd(postalcode);
					addressInfo.setExpressinfo(addressInfoExpressFragment.expressinfolist);
					Intent intent=new Intent();
					intent.putExtra("addressInfo", addressInfo);
					setResult(JUMP_BOOK_RANG, intent);
					finish();
				}

			}
			break;
		}

	}
	/**
	 * 点击选择地址
	 */
	private void initSubmitAddressInfoShow(AddressProvinceInfo provinceinfo, AddressCityInfo cityinfo, AddressAreaInfo areainfo, String chooseAddress) {
		// The picker objects are stored even when null. Province and city names keep their old
		// values when their object is null, but area is reset to empty strings.
		this.provinceinfo=provinceinfo;
		if(provinceinfo!=null){
			province=provinceinfo.getProvince();
			provinceID=provinceinfo.getProvinceID();
		}
		this.cityinfo=cityinfo;
		if(cityinfo!=null){
			city=cityinfo.getCity();
			cityID=cityinfo.getCityID();
		}
		this.areainfo=areainfo;
		if(areainfo!=null){
			area=areainfo.getArea();
			areaID=areainfo.getAreaID();
		}else {
			area="";
			areaID="";
		}
		this.chooseAddress=chooseAddress;
		// The stored chooseAddress is what checkInput puts in front of the detail text.
		SetViewUtils.setView(provincecityareatv,chooseAddress);
	}
	/**
	 * 常用地址增加或者修改
	 * @param modifyType 类型
	 */
	private void modifyCommonAddressRequest(final String modifyType, final AddressInfo addressInfo){
		// Only the region codes, not the region names, are copied into the request, together with
		// recipient, mobile, detail and postcode.
		ModifyCommonAddressRequest request = new ModifyCommonAddressRequest();
		request.setXglx(modifyType);
		// Only updates carry the address id, converted to a string.
		if("U".equals(modifyType)){
			request.setDzbh(addressInfo.getId()+"");
		}
		request.setSjr(addressInfo.getNm());
		request.setSjh(addressInfo.getTel());
		request.setXxdz(addressInfo.getAddress());
		request.setYzbm(addressInfo.getPcd());
		request.setSss(addressInfo.getProviceCode());
		request.setSsc(addressInfo.getCityCode());
		request.setSsq(addressInfo.getAreaCode());
		ProgressDialog progressDialog = new ProgressDialog(this, true, true);
		progressDialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).modifyCommonAddress(request.toXML()),new ProgressDialog.HpptRequestCallBackImpl() {
			
			@Override
			public String onSuccess(String json) {
				// The callback parses the reply as a BaseResponse and closes the screen only on
				// success.
				BaseResponse baseresponse = PraseUtils.parseJson(json, BaseResponse.class);
				// On success an update returns result code 101 and an insert returns 100, both
				// with the address attached; otherwise the server's rtp text, or a default
				// message, is toasted and the screen stays open.
				if(baseresponse.isSuccess()){
					if ("U".equals(modifyType)) {
						Intent intent=new Intent();
						intent.putExtra("addressInfo", addressInfo);
						setResult(JUMP_BOOK_RANG+1, intent);
						finish();
					} else if ("I".equals(modifyType)) {
						Intent intent=new Intent();
						intent.putExtra("addressInfo", addressInfo);
						setResult(JUMP_BOOK_RANG, intent);
						finish();
						}
					} else {
						ToastUtils.Toast_default(TextUtils.isEmpty(baseresponse.getRtp()) ? "常用地址维护失败": baseresponse.getRtp());
					}
				return null;
			}
			
			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dg) {
			}
		});
		
	}
	/**
	 * 验证输入字段
	 */
	private boolean checkInput(){
		// Stays false unless every check passes; each failing branch shows exactly one toast.
		boolean isSuccess = false;
		name=recipientedit.getTextTrim();
		phonenumber=contactmobileedit.getTextTrim();
		postalcode=postalcodeedit.getTextTrim();
		detailaddress=detailaddress_edit.getTextTrim();
		StringBuilder builder=new StringBuilder();
		// Blank parts are skipped: region "AB" with detail "C" gives "ABC", and a blank region
		// gives just "C".
		builder.append(StringUtils.isNotBlank(chooseAddress)?chooseAddress:"");
		builder.append(StringUtils.isNotBlank(detailaddress)?detailaddress:"");
		addressinfo=builder.toString();
		// In mailing modes the express company is checked first, before any other field.
		if(flag==2||flag==3){
			boolean booleanExpressHasChoosed = addressInfoExpressFragment.booleanExpressHasChoosed();
			if(!booleanExpressHasChoosed){
				ToastUtils.Toast_default("请选择物流公司信息");
				return false;
			}
		}
		if (TextUtils.isEmpty(name)) {
			ToastUtils.Toast_default(getResources().getString(R.string.addressinfoactivity_layout_checknamefail));
		} else if(TextUtils.isEmpty(phonenumber)) {
			ToastUtils.Toast_default(getResources().getString(R.string.addressinfoactivity_layout_checkphonenumberfail));
		}else if(!CheckColumn.isMobileNO(phonenumber)){
			ToastUtils.Toast_default("请输入正确的手机号码");
		}else { if(flag==0||flag==1){
			String postcodebanke=postalcodeedit.getTextTrim();
			if(TextUtils.isEmpty(postcodebanke)){
				ToastUtils.Toast_default(getResources().getString(R.string.addressinfoactivity_layout_checkpostcodebankfail));
				return false;
			}
			boolean numeric = CheckColumn.isZipCode(postcodebanke);
			if(!numeric){
				ToastUtils.Toast_default(getResources().getString(R.string.addressinfoactivity_layout_checkpostcodefail));
				return false;
			}
		}
			if(TextUtils.isEmpty(chooseAddress)){
				ToastUtils.Toast_default(getResources().getString(R.string.addressinfoactivity_layout_checkchooseaddressfail));
			}else if(flag==1&&TextUtils.isEmpty(provincecityareatv.getText())){
				ToastUtils.Toast_default(getResources().getString(R.string.addressinfoactivity_layout_checkchooseaddressfail));
			}else if(TextUtils.isEmpty(detailaddress)){
				ToastUtils.Toast_default(getResources().getString(R.string.addressinfoactivity_layout_checkaddressfail) );
			}else {
				isSuccess = true;
			}
		}
		return isSuccess;
	}
	/**
	 * Builds the region label from names. City is dropped for the listed placeholder city names,
	 * and area is dropped when it equals NoArea; e.g. city "县" with area NoArea gives the province
	 * alone.
	 */
	private void address() {
		if("县".equals(city)||"市辖区".equals(city)||"省直辖行政单位".equals(city)||"省直辖县级行政单位".equals(city)){
			if(NoArea.equals(area)){
				chooseAddress=province;
			}else {
				chooseAddress=province+area;
			}
		}else {
			if(NoArea.equals(area)){
				chooseAddress=province+city;
			}else {
				chooseAddress=province+city+area;
			}
		}
	}

	

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the contact picker result is handled, and resultCode is not checked; a null data
		// intent is ignored.
		if (data != null && JUMP_BOOK_RANG == requestCode) {
			chooses = (ArrayList<Contact>)data.getSerializableExtra("contacts");
			if(chooses != null && !chooses.isEmpty()){
				// The first returned contact fills the recipient name and mobile fields, and the
				// list is kept for the next picker launch.
				Contact contact = chooses.get(0);
				SetViewUtils.setView(recipientedit,contact.getName());
				SetViewUtils.setView(contactmobileedit,contact.getPhone());
			}
		}

	}

}
