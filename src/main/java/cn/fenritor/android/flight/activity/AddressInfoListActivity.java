/*
 * Shows the user's saved delivery addresses and sends the tapped one back to the caller.
 * initWidget reads "addresstype" and "SEARCHTYPE" from the launching intent. For type 0 it shows
 * the add-new row and keeps the caller's current address. For any type other than 1 it sets up the
 * list and calls getCommonAddress when the travel type is B2G or B2C. On success that request puts
 * province, city and area names from the local database in front of each address, marks the
 * current one, and refills the adapter. Returning from the add or edit screen with data runs the
 * same reload.
 */
package cn.fenritor.android.flight.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.AddressAreaInfo;
import cn.fenritor.android.commonly.entity.AddressCityInfo;
import cn.fenritor.android.commonly.entity.AddressProvinceInfo;
import cn.fenritor.android.commonly.entity.b2gentity.AddressInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.flight.adapter.FlightAddressInfoAdapter;
import cn.fenritor.android.flight.request.GetCommonAddressRequest;
import cn.fenritor.android.flight.response.GetCommonAddressResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 配送地址列表页面
 */
@ContentView(R.layout.addressinfolistactivity_layout)
public class AddressInfoListActivity extends BaseActivity implements View.OnClickListener{
	
	/**
	 * Request code for opening AddressInfoActivity from the add-new row; a result with data under
	 * this code reloads the list.
	 */
	private static final int ADDADDRESSINFOREQUEST=123;
	/**
	 * Public request code that onActivityResult handles like adding: any returned data triggers a
	 * full reload.
	 */
	public static final int EDITADDRESSINFOREQUEST=124;

	@ViewInject(R.id.addressinfolist_topview)
	TopView list_topview;
	@ViewInject(R.id.addressinfolist_addnewaddresslineral)
	RelativeLayout addnewaddresslineral;
	@ViewInject(R.id.addressinfolist_lv)
	ListView addressinfolist_lv;

	/**地址来源*/
	private int addresstype;
	private FlightAddressInfoAdapter addressinfoAdapter;
	/**
	 * Holds the list from the last successful load; item clicks index into it by position, so it
	 * must be the same list given to the adapter.
	 */
	private List<AddressInfo> addressinfolist;
	/**
	 * Set only when addresstype is 0, from the "currentaddressinfo" extra;
	 * refreshCheckAddressInfoViewShow compares ids against it.
	 */
	private AddressInfo addressInfo;//当前选中的地址
	/**
	 * Defaults to 2; only the value 1 together with travel type B2G adds the cached VIP contact's
	 * employee id to the request.
	 */
	private int searchtype;
	
	@Override
	public void initWidget() {
		initView();
	}

	private void initView() {
		list_topview.setTitle("配送地址");
		// A caller that passes no extra gets 0, which means the add-new row and the marked current
		// address.
		addresstype=getIntent().getIntExtra("addresstype",0);
		searchtype=getIntent().getIntExtra("SEARCHTYPE",2);
		if(addresstype==0){
			addnewaddresslineral.setVisibility(View.VISIBLE);
			addnewaddresslineral.setOnClickListener(this);
			addressInfo=(AddressInfo) getIntent().getSerializableExtra("currentaddressinfo");
		}else{
			addnewaddresslineral.setVisibility(View.GONE);
		}
		// With addresstype 1 no adapter, click listener or request is set up, so the list shows
		// nothing.
		if (addresstype != 1) {
			addressinfoAdapter=new FlightAddressInfoAdapter(this);
			addressinfolist_lv.setAdapter(addressinfoAdapter);
			addressinfolist_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {//选择当前配送地址并返回
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// Sends the clicked address back under "addressInfo" with result code 102,
					// then closes the screen.
					AddressInfo addressInfo=addressinfolist.get(position);
					Intent intent = new Intent();//返回数据
					intent.putExtra("addressInfo",addressInfo);
					setResult(102, intent);
					finish();
					addressinfoAdapter.notifyDataSetChanged();
				}
			});
			// The first check reads the type from VeApplication and the second from apptraveltype;
			// any other value loads nothing.
			if("B2G".equals(VeApplication.getAppTravelType())){
				getCommonAddress();
			}else if("B2C".equals(apptraveltype)){
				getCommonAddress();
			}
		}
	}
	
	/**
	 * 常用地址信息
	 */
	private void getCommonAddress() {
		GetCommonAddressRequest addressRequest=new GetCommonAddressRequest();
		if("B2G".equals(apptraveltype)&&1==searchtype){
			Contact vipContact = CacheData.getVipContact(0);
			if(vipContact!=null){
				addressRequest.setEmpId(vipContact.getEmpId());
			}
		}
		new ProgressDialog(this,true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getCommonAddress(addressRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			
			@SuppressWarnings("unchecked")
			@Override
			public String onSuccess(String json) {
				// Stops before parsing or touching views if the screen is already finishing when
				// the response arrives.
				if (AddressInfoListActivity.this == null||isFinishing()) {
					return null;
				}
				GetCommonAddressResponse response=PraseUtils.parseJson(json, GetCommonAddressResponse.class);
				if(response.isSuccess()){
					addressinfolist=response.getDzjh();
					// For each address, the first matching database row for each of its province,
					// city and area codes supplies a name; missing rows or empty names add
					// nothing. The names are joined with no separator and put in front of the
					// street text unless that text already contains them. For example, names A, B
					// and C with street "D" give "ABCD", and loading "ABCD" again leaves it as it
					// is. When no names are found, the joined string is empty, contains returns
					// true, and the text is left alone.
					if(addressinfolist!=null&&!addressinfolist.isEmpty()){
						for(int i=0;i<addressinfolist.size();i++){
							AddressInfo addressInfo=addressinfolist.get(i);
							String proviceCode=addressInfo.getProviceCode();
							String cityCode=addressInfo.getCityCode();
							String areaCode=addressInfo.getAreaCode();
							StringBuffer stringbuffer=new StringBuffer();//保存省市区列表数据
							//获取省份信息
							ArrayList<AddressProvinceInfo> provincelist=(ArrayList<AddressProvinceInfo>) VeDbUtils.findAll(AddressProvinceInfo.class,WhereBuilder.b().and("provinceID","=",proviceCode),1);
							if(provincelist!=null&&!provincelist.isEmpty()){
								String province=provincelist.get(0).getProvince();
								if(TextUtils.isEmpty(province)){
									province="";
								}
								stringbuffer.append(province);
							}
							//获取城市信息
							ArrayList<AddressCityInfo> citylist=(ArrayList<AddressCityInfo>) VeDbUtils.findAll(AddressCityInfo.class,WhereBuilder.b().and("cityID","=",cityCode),1);
							if(citylist!=null&&!citylist.isEmpty()){
								String city=citylist.get(0).getCity();
								if(TextUtils.isEmpty(city)){
									city="";
								}
								stringbuffer.append(city);
							}
							//获取区信息
							ArrayList<AddressAreaInfo>  arealist=(ArrayList<AddressAreaInfo>) VeDbUtils.findAll(AddressAreaInfo.class,WhereBuilder.b().and("areaID","=",areaCode),1);
							if(arealist!=null&&!arealist.isEmpty()){
								String area=arealist.get(0).getArea();
								if(TextUtils.isEmpty(area)){
									area="";
								}
								stringbuffer.append(area);
							}
							String provincecityareabuffer=stringbuffer.toString();
							String addressText;
							if(TextUtils.isEmpty(addressInfo.getAdd())){
								addressText="";
							}else{
								addressText=addressInfo.getAdd();
							}
							if(!addressText.contains(provincecityareabuffer)){
								addressInfo.setAdd(stringbuffer.toString()+addressText);
							}
						}
					}
					// Marks must be set before updateData so the adapter draws the current address
					// as selected.
					refreshCheckAddressInfoViewShow();
					addressinfoAdapter.updateData(addressinfolist);
				}else{//获取失败,显示返回提示
					// Shows the server's rtp message, or a default failure text when that message
					// is empty.
					ToastUtils.Toast_default(TextUtils.isEmpty(response.getRtp())?"常用地址信息获取失败":response.getRtp());
				}
				return null;
			}
			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {}
		});
	}

	
	/**
	 * 刷新显示默认选中的地址
	 */
	private void refreshCheckAddressInfoViewShow() {
		// Marks every entry whose id equals the current address id. Nothing is unmarked here, so
		// the flags come only from the freshly parsed list.
		if(addressinfolist!=null&&addressinfolist.size()>0&&addressInfo!=null){
			for(int i=0;i<addressinfolist.size();i++){
				AddressInfo addressInfo2=addressinfolist.get(i);
				if(addressInfo.getId().equals(addressInfo2.getId())){
					addressInfo2.setIschecked(true);
				}
			}
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A result without data leaves the list unchanged.
		if(data!=null){
			switch (requestCode) {
			case ADDADDRESSINFOREQUEST:
				AddressInfo serializableExtra = (AddressInfo) data.getSerializableExtra("addressInfo");
				if("B2G".equals(apptraveltype)){
					getCommonAddress();
				}else if("B2C".equals(apptraveltype)){
					getCommonAddress();
				}
				break;
			case EDITADDRESSINFOREQUEST:
				serializableExtra = (AddressInfo) data.getSerializableExtra("addressInfo");
				if("B2G".equals(apptraveltype)){
					getCommonAddress();
				}else if("B2C".equals(apptraveltype)){
					getCommonAddress();
				}
				break;
			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Opens the address screen empty; its result comes back under ADDADDRESSINFOREQUEST.
		case R.id.addressinfolist_addnewaddresslineral:
			Intent intent=new Intent(this,AddressInfoActivity.class);
			startActivityForResult(intent, ADDADDRESSINFOREQUEST);
			break;
		default:
			break;
		}
	}
}
