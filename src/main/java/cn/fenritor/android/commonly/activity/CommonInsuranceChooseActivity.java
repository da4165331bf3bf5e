/*
 * Lets the user pick insurance products and the insured people, then returns the picks to the
 * caller. Intent extras supply the title, a type code, passengers and earlier picks. onResume
 * sends one insurance request, and for type 2 its reply is split into order-level products and the
 * rest. refreshData copies earlier picks onto the fetched product list and fills the product
 * fragment, the people fragment and, for type 2 only, the order fragment. onClick gathers the
 * fragments' checked items, attaches contact lists and returns them. Contact edits come back
 * through onActivityResult and are matched against the contact recorded by contactInterface.
 */
package cn.fenritor.android.commonly.activity;

import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.ForceOrGivenInsuranceInfo;
import cn.fenritor.android.commonly.entity.commonentity.CommonInsuranceProductInfo;
import cn.fenritor.android.commonly.entity.commonentity.CommonInsuranceTypeInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.CommonInsurancePeopleChooseFragment;
import cn.fenritor.android.commonly.fragment.CommonInsuranceProductChooseFragment;
import cn.fenritor.android.commonly.fragment.CommonOrderInsuranceChooseFragment;
import cn.fenritor.android.commonly.inter.CommonOrderInsuranceEditContactInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.request.CommonInsuranceRequest;
import cn.fenritor.android.commonly.response.CommonInsuranceResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.commoninsurancechooseactivity_layout)
public class CommonInsuranceChooseActivity  extends BaseActivity implements View.OnClickListener {
	@ViewInject(R.id.commoninsurancechooseactivity_layout_topview)
	TopView	layout_topview;//顶部
	@ViewInject(R.id.commoninsurancechooseactivity_layout_contenterrorlayout)
	ContentErrorLayout	contenterrorlayout;//数据
	@ViewInject(R.id.commoninsurancechooseactivity_layout_succeswfullineral)
	LinearLayout successfullineral;
	@ViewInject(R.id.commoninsurancechooseactivity_layout_insurancelineral)
	LinearLayout insurancelineral;//保险类型
	@ViewInject(R.id.commoninsurancechooseactivity_layout_insurancenoticetv)
	TextView	insurancenoticetv;//保险提示文本
	@ViewInject(R.id.commoninsurancechooseactivity_layout_choosepeoplelineral)
	LinearLayout choosepeoplelineral;//选择被保人
	@ViewInject(R.id.commoninsurancechooseactivity_layout_zhubaoxianpeoplelineral)
	LinearLayout zhubaoxianpeoplelineral;//订单保险选择
	@ViewInject(R.id.commoninsurancechooseactivity_layout_submitbutton)
	SubmitButton	submitbutton;//确定按钮
	/**
	 * The fragments are created with the activity so refreshData and onClick can call them at any
	 * time; the order fragment is only attached to the layout when type is 2.
	 */
	CommonInsuranceProductChooseFragment productChooseFragment=new CommonInsuranceProductChooseFragment();
	public CommonInsurancePeopleChooseFragment peopleChooseFragment=new CommonInsurancePeopleChooseFragment();
	public CommonOrderInsuranceChooseFragment orderChooseFragment=new CommonOrderInsuranceChooseFragment();
	/**
	 * Passenger list read from the CONTACTLIST extra; it is shared with the people fragment and
	 * changed in place when an edited contact comes back.
	 */
	private List<Contact> contactList;//保险乘机人
	private ArrayList<CommonInsuranceTypeInfo> haschoosedtypeinfos;//已选择的保险
	private ArrayList<ForceOrGivenInsuranceInfo> forceinsuranceinfos;//强制或赠予保险
	/**
	 * Products split off for type 2 whose xzmc matches one of the two names tested in onSuccess;
	 * only the order fragment shows them, and they are kept apart from productinfos.
	 */
	private List<CommonInsuranceProductInfo> orderxzjhs;
	private List<CommonInsuranceProductInfo> productinfos;
	/**
	 * Contacts for order-level insurance, restored from earlier picks or else defaulted to the
	 * first passenger.
	 */
	private List<Contact> orderxzContactList;
	private String topviewtitle;
	public int type;//2 订单保险选择
	/**
	 * Guards onResume so the request and first refresh run once, and not again when the user
	 * returns from the contact edit screen.
	 */
	private boolean isfirst=true;
	/**
	 * True when any earlier pick carried a non-empty contact list; it lets a type 2 submit go
	 * through without newly chosen people.
	 */
	private boolean haschooseInsurance=false;
	/**
	 * Contact last reported by a fragment through contactInterface; onActivityResult replaces it
	 * in both contact lists with the edited copy.
	 */
	private Contact onclickeditcontact;
	/**
	 * Request code that onActivityResult matches to take an edited Contact from the result.
	 */
	public static final int ORDERINSURANCECONTACTEDITREQUESTCODE=201;
	@Override
	public void initWidget() {
		// Extras must be read first, because initView needs topviewtitle and type.
		initJumpData();
		initView();
	}
	@Override
	protected void onResume() {
		if(isfirst){
			peopleChooseFragment.refreshData(contactList);
			dorequestInsuranceData();
			isfirst=false;
		}
		super.onResume();

	}

	/**
	 * Requests products for the insurance kind that CommonlyLogic derives from type. On success it
	 * stores them and calls refreshData; an empty or unsuccessful reply only shows a toast, so the
	 * fragments keep whatever they showed before.
	 */
	private void dorequestInsuranceData() {
		CommonInsuranceRequest insurancerequest=new CommonInsuranceRequest();
		insurancerequest.setCplx(CommonlyLogic.getBxlx(type));
		StringBuffer ziyuansb=new StringBuffer();
		// Joins the non-empty bxlx values with commas, so A and B give "A,B"; the separator is
		// left off only after the last index.
		if(forceinsuranceinfos!=null&&!forceinsuranceinfos.isEmpty()){
			for (int i = 0; i < forceinsuranceinfos.size(); i++) {
				ForceOrGivenInsuranceInfo forceOrGivenInsuranceInfo=forceinsuranceinfos.get(i);
				String bxlx=forceOrGivenInsuranceInfo.getBxlx();
				if(!TextUtils.isEmpty(bxlx)){
					if(i!=forceinsuranceinfos.size()-1){
						ziyuansb.append(bxlx+",");
					}else {
						ziyuansb.append(bxlx);
					}
				}
			}
		}
		new ProgressDialog(CommonInsuranceChooseActivity.this, true, true).startNetWork(new RequestForJson(apptraveltype).getInsurance(insurancerequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String result) {
				CommonInsuranceResponse commonInsuranceResponse=PraseUtils.parseJson(result, CommonInsuranceResponse.class);
				if(commonInsuranceResponse.isSuccess()){
					List<CommonInsuranceProductInfo> xzjh = commonInsuranceResponse.getXzjh();
					if(xzjh!=null&&!xzjh.isEmpty()){
						if(type==2){
							List<CommonInsuranceProductInfo> orderxzjh=new ArrayList<CommonInsuranceProductInfo>();
							// Walks backward so remove does not shift entries still to visit, and
							// add(0) keeps the matches in their original order: with xzjh [P, Q,
							// R] where Q and R match, orderxzjh ends as [Q, R] and xzjh as [P].
							for (int i = xzjh.size()-1; i >= 0; i--) {
								CommonInsuranceProductInfo commonInsuranceProductInfo = xzjh.get(i);
								// A missing xzmc becomes "" so equals is never called on null.
								String xzmc=TextUtils.isEmpty(commonInsuranceProductInfo.getXzmc())?"":commonInsuranceProductInfo.getXzmc();
								if(xzmc.equals("取消险")||xzmc.equals("到店无房险")){
									orderxzjh.add(0, commonInsuranceProductInfo);
									// Marks the product as order-level; inithasChooseData branches
									// on this flag.
									commonInsuranceProductInfo.setOrderInsurance(true);
									xzjh.remove(commonInsuranceProductInfo);
								}
							}
							orderxzjhs=orderxzjh;
						}
						productinfos=xzjh;
						refreshData();
					}else{
						ToastUtils.Toast_default("未获取到相应的保险信息");
					}
				}else{
					ToastUtils.Toast_default("未获取到相应的保险信息");
				}
				return null;
			}
			
			@Override
			public void onFailure(HttpException error, String msg,ProgressDialog dialog) {
			}
		});
	}
	/**
	 * Earlier picks are copied onto the fetched objects before the fragments receive them, so the
	 * fragments show the restored state. The model 1 pass for order products also reloads
	 * orderxzContactList, and it must run before the type 2 block below reads that list.
	 */
	private void refreshData() {
		if(haschoosedtypeinfos!=null&&!haschoosedtypeinfos.isEmpty()){
			inithasChooseData(productinfos,0);
			if(type==2&&(orderxzjhs!=null&&!orderxzjhs.isEmpty())){
				inithasChooseData(orderxzjhs, 1);
			}
		}
		peopleChooseFragment.refreshData(contactList);
		productChooseFragment.refreshData(productinfos);
		if(type==2){
			if(orderxzContactList!=null&&!orderxzContactList.isEmpty()){
				orderChooseFragment.refreshContactData(orderxzContactList);
			}else {
				// Without restored order contacts, the default is the first passenger; with no
				// passengers the order fragment's contacts are left as they were.
				orderxzContactList=new ArrayList<Contact>();
				if(contactList!=null&&!contactList.isEmpty()){
					orderxzContactList.add(contactList.get(0));
					orderChooseFragment.refreshContactData(orderxzContactList);
				}
			}
			orderChooseFragment.refreshProductData(orderxzjhs);
		}
	}
	
	/**
	 * For each cpjh entry of each product, finds earlier picks with the same bxbh (null counts as
	 * "") and copies their checked state, count, type and forceinsurancecount. bxlxlist is reset
	 * per product and stops a second earlier pick with the same bxbh from applying again. The
	 * product itself is checked only when its xzmc equals the entry's. For type 2, an order
	 * product and its entry stay unchecked unless the earlier pick had contacts.
	 */
	private void inithasChooseData(List<CommonInsuranceProductInfo> productinfos, int model) {
		for (int i = 0; i < productinfos.size(); i++) {
			CommonInsuranceProductInfo commonInsuranceProductInfo = productinfos.get(i);
			String xzfl = commonInsuranceProductInfo.getXzmc();
			List<String> bxlxlist=new ArrayList<String>();
			List<CommonInsuranceTypeInfo> typeInfos = commonInsuranceProductInfo.getCpjh();
			if(typeInfos!=null&&!typeInfos.isEmpty()){
				for (int j = 0; j < typeInfos.size(); j++) {
					CommonInsuranceTypeInfo commonInsuranceTypeInfo = typeInfos.get(j);
					String bxlx=commonInsuranceTypeInfo.getBxbh()==null?"":commonInsuranceTypeInfo.getBxbh();
					String xzfl2 = commonInsuranceTypeInfo.getXzmc();
					for (int k = 0; k < haschoosedtypeinfos.size(); k++) {
						CommonInsuranceTypeInfo commonInsuranceTypeInfo1 = haschoosedtypeinfos.get(k);
						String bxlx1=commonInsuranceTypeInfo1.getBxbh()==null?"":commonInsuranceTypeInfo1.getBxbh();
						if(bxlx.equals(bxlx1)&&!bxlxlist.contains(bxlx1)){
							if(TextUtils.equals(xzfl, xzfl2)){
								if(type==2&&commonInsuranceProductInfo.isOrderInsurance()){
									List<Contact> contactList = commonInsuranceTypeInfo1.getContactList();
									if(contactList!=null&&!contactList.isEmpty()){
										commonInsuranceProductInfo.setIschecked(true);
									}else{
										commonInsuranceProductInfo.setIschecked(false);
									}
								}else{
									commonInsuranceProductInfo.setIschecked(true);
								}
							}
							if(type==2&&commonInsuranceProductInfo.isOrderInsurance()){
								List<Contact> contactList = commonInsuranceTypeInfo1.getContactList();
								if(contactList!=null&&!contactList.isEmpty()){
									commonInsuranceTypeInfo.setIschecked(commonInsuranceTypeInfo1.ischecked());
								}else{
									commonInsuranceTypeInfo.setIschecked(false);
								}
							}else{
								commonInsuranceTypeInfo.setIschecked(commonInsuranceTypeInfo1.ischecked());
							}
							commonInsuranceTypeInfo.setInsurancechooseCount(commonInsuranceTypeInfo1.getInsurancechooseCount());
							commonInsuranceTypeInfo.setType(commonInsuranceTypeInfo1.getType());
							commonInsuranceTypeInfo.setForceinsurancecount(commonInsuranceTypeInfo1.getForceinsurancecount());
							bxlxlist.add(bxlx);
						}
					}
				}
			}
		}
		// model 0 restores each passenger's insurance flag from earlier non-order picks, matching
		// people with FlightCommonLogic.booleanTheSameContact. Any other model takes
		// orderxzContactList from the order pick; if there are several, the last one wins.
		if(model==0){
			for (int k = 0; k < haschoosedtypeinfos.size(); k++) {
				CommonInsuranceTypeInfo commonInsuranceTypeInfo1 = haschoosedtypeinfos.get(k);
				if(!commonInsuranceTypeInfo1.isOrderInsurance()){
					List<Contact> haschoosedcontactList = commonInsuranceTypeInfo1.getContactList();
					if(contactList!=null&&!contactList.isEmpty()){
						if(haschoosedcontactList!=null&&!haschoosedcontactList.isEmpty()){
							for (int i = 0; i < contactList.size(); i++) {
								Contact contact = contactList.get(i);
								for (int j = 0; j < haschoosedcontactList.size(); j++) {
									Contact haschooesedContact = haschoosedcontactList.get(j);
									boolean booleanTheSameContact = FlightCommonLogic.booleanTheSameContact(contact,haschooesedContact);
									if(booleanTheSameContact){
										contact.setIscheckedInsurance(haschooesedContact.ischeckedInsurance());
									}
								}
							}
						}
					}
				}
			}
		}else{
			for (int k = 0; k < haschoosedtypeinfos.size(); k++) {
				CommonInsuranceTypeInfo commonInsuranceTypeInfo1 = haschoosedtypeinfos.get(k);
			if(commonInsuranceTypeInfo1.isOrderInsurance()){
				orderxzContactList=commonInsuranceTypeInfo1.getContactList();
			}
			}
		}
	}
	private void initView() {
		if(!TextUtils.isEmpty(topviewtitle)){
			layout_topview.setTitle(topviewtitle);
		}else{
			layout_topview.setTitle("选择保险");
		}
		contenterrorlayout.init(successfullineral, 1);
		// The fragments are placed with replace, so each container holds only its fragment; the
		// order container is filled only for type 2.
		FragmentTransaction fragmentTransaction=getSupportFragmentManager().beginTransaction();
		fragmentTransaction.replace(R.id.commoninsurancechooseactivity_layout_insurancelineral, productChooseFragment);
		fragmentTransaction.replace(R.id.commoninsurancechooseactivity_layout_choosepeoplelineral, peopleChooseFragment);
		if(type==2){
			fragmentTransaction.replace(R.id.commoninsurancechooseactivity_layout_zhubaoxianpeoplelineral, orderChooseFragment);
		}
		fragmentTransaction.commit();
		submitbutton.setOnClickListener(this);
		// Both fragments report the contact about to be edited through the same interface.
		peopleChooseFragment.setContactEditInterface(contactInterface);
		orderChooseFragment.setContactEditInterface(contactInterface);
		
	}
	CommonOrderInsuranceEditContactInterface contactInterface=new CommonOrderInsuranceEditContactInterface() {
		
		@Override
		public void refreshEditontact(Contact contact) {
			onclickeditcontact=contact;
		}
	};
	private void initJumpData() {
		topviewtitle=getIntent().getStringExtra("TOPVIEWTITLE");
		type=getIntent().getIntExtra("TYPE", 0);
		contactList=(List<Contact>) getIntent().getSerializableExtra("CONTACTLIST");
		haschoosedtypeinfos=(ArrayList<CommonInsuranceTypeInfo>) getIntent().getSerializableExtra("CHOOSEDINSURANCETYPEINFOS");
		forceinsuranceinfos=(ArrayList<ForceOrGivenInsuranceInfo>) getIntent().getSerializableExtra("FOOCEORGIVENINSURANCEINFOINFOS");
		// Scans the earlier picks and stops at the first one with a non-empty contact list.
		if(haschoosedtypeinfos!=null&&!haschoosedtypeinfos.isEmpty()){
			for (int i = 0; i < haschoosedtypeinfos.size(); i++) {
				CommonInsuranceTypeInfo commonInsuranceTypeInfo = haschoosedtypeinfos.get(i);
				List<Contact> list=commonInsuranceTypeInfo.getContactList();
				if(list!=null&&!list.isEmpty()){
					haschooseInsurance=true;
					break;
				}
			}
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.commoninsurancechooseactivity_layout_submitbutton:
			// Checked products from both fragments are merged; order products are added only for
			// type 2.
			List<CommonInsuranceProductInfo> commonInsuranceProductInfos2 = productChooseFragment.checkChoosed();
			List<CommonInsuranceProductInfo> commonInsuranceProductInfos=new ArrayList<CommonInsuranceProductInfo>();
			if(commonInsuranceProductInfos2!=null&&!commonInsuranceProductInfos2.isEmpty()){
				commonInsuranceProductInfos.addAll(commonInsuranceProductInfos2);
			}
			if(type==2){
			List<CommonInsuranceProductInfo> commonInsuranceProductInfos3= orderChooseFragment.checkChoosed();
				if(commonInsuranceProductInfos3!=null&&!commonInsuranceProductInfos3.isEmpty()){
					commonInsuranceProductInfos.addAll(commonInsuranceProductInfos3);
				}
			}
			ArrayList<CommonInsuranceTypeInfo> choosedtypeinfos=new ArrayList<CommonInsuranceTypeInfo>();
			boolean ischooseproduct=(commonInsuranceProductInfos!=null&&!commonInsuranceProductInfos.isEmpty())?true:false;
			List<Contact> orderinsurancecontactList1=null;
			List<Contact> contactList=null;
			// break leaves the screen open without a result. For types other than 2, this happens
			// only when products are picked and the people list comes back empty but not null. For
			// type 2 without order contacts, the people check is strict unless earlier picks had
			// contacts; in that case an empty list goes through.
			if(type!=2){
				if(ischooseproduct){
					contactList = peopleChooseFragment.checkChoosed(true);
					if(contactList!=null&&contactList.isEmpty()){
						break;
					}
				}
			}else{
				orderinsurancecontactList1 = orderChooseFragment.checkChoosedContact();
				if(orderinsurancecontactList1==null||orderinsurancecontactList1.isEmpty()){
					if((haschooseInsurance)){
						contactList = peopleChooseFragment.checkChoosed(false);
					}else{
						contactList = peopleChooseFragment.checkChoosed(true);
					}
					if((!haschooseInsurance)&&(contactList==null||contactList.isEmpty())){
						break;
					}
				}else {
					contactList=peopleChooseFragment.checkChoosed(false);
				}
			}

			// For type 2 with no people chosen, the ordinary products are dropped, so only order
			// products are returned.
			if(type==2&&(contactList==null||contactList.isEmpty())&&(commonInsuranceProductInfos2!=null&&!commonInsuranceProductInfos2.isEmpty())){
				for (int i = 0; i < commonInsuranceProductInfos2.size(); i++) {
					commonInsuranceProductInfos.remove(commonInsuranceProductInfos2.get(i));
				}
			}
			// Only checked cpjh entries are returned.
			for (int i = 0; i < commonInsuranceProductInfos.size(); i++) {
				CommonInsuranceProductInfo commonInsuranceProductInfo = commonInsuranceProductInfos.get(i);
				List<CommonInsuranceTypeInfo> typeInfos = commonInsuranceProductInfo.getCpjh();
				if(typeInfos!=null&&!typeInfos.isEmpty()){
					for (int j = 0; j < typeInfos.size(); j++) {
						CommonInsuranceTypeInfo commonInsuranceTypeInfo = typeInfos.get(j);
						if(commonInsuranceTypeInfo.ischecked()){
							choosedtypeinfos.add(commonInsuranceTypeInfo);
						}
					}
				}
			}
			// Order-level entries get the order contacts and the rest get the people list; either
			// list may be null.
			for (int i = 0; i < choosedtypeinfos.size(); i++) {
				CommonInsuranceTypeInfo commonInsuranceTypeInfo = choosedtypeinfos.get(i);
				if(!commonInsuranceTypeInfo.isOrderInsurance()){
					commonInsuranceTypeInfo.setContactList(contactList);
				}else{
					commonInsuranceTypeInfo.setContactList(orderinsurancecontactList1);
				}
			}
			Intent itennt=new Intent();
			itennt.putExtra("CHOOSEDINSURANCETYPEINFOS", choosedtypeinfos);
			// Result code 100 carries the picks under the same extra key that initJumpData reads,
			// so the caller can pass them back to restore this screen.
			setResult(100, itennt);
			finish();
			break;
			default:
				break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(data!=null){
			switch (requestCode) {
			case ORDERINSURANCECONTACTEDITREQUESTCODE:
				// The edited contact replaces the reported one at the same index. In [A, B, C]
				// with B reported, add gives [A, B', B, C], and removing index 2 leaves [A, B',
				// C]. Both lists are checked because the reported contact can sit in either one.
				Contact editcontact=(Contact) data.getSerializableExtra("Contact");
				if(contactList!=null&&onclickeditcontact!=null){
					int indexOf = contactList.indexOf(onclickeditcontact);
					if(indexOf!=-1){
						contactList.add(indexOf, editcontact);
						contactList.remove(indexOf+1);
						peopleChooseFragment.refreshData(contactList);
					}
				}
				if(orderxzContactList!=null&&onclickeditcontact!=null){
					int indexOf2 = orderxzContactList.indexOf(onclickeditcontact);
					if(indexOf2!=-1){
						orderxzContactList.add(indexOf2, editcontact);
						orderxzContactList.remove(indexOf2+1);
						orderChooseFragment.refreshContactData(orderxzContactList);
					}
				}
				break;
				
			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
