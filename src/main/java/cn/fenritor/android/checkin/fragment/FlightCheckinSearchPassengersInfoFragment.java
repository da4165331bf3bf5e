/*
 * Collects the passenger name, identity document and phone number for a flight check-in search,
 * pre-filling them from a contact. When the view is created, the host activity's request decides
 * where the contact comes from: with a request, the activity's chosen contact is used, and without
 * one, the cached contact at index 0. That contact goes into passengers, and four document-type
 * entries are built, which a bottom dialog lists. Choosing a contact on the selection screen, or a
 * type in the dialog, updates currentcardTypeInfo and the input fields. The public getters read
 * the entered values back.
 */
package cn.fenritor.android.checkin.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.checkin.activity.FlightCheckInSearchActivity;
import cn.fenritor.android.checkin.adapter.FlightCheckInSearchIdCardTypeAdapter;
import cn.fenritor.android.checkin.entity.CardTypeInfo;
import cn.fenritor.android.checkin.request.b2grequest.FlightGetFlightFromAirwaysRequest;
import cn.fenritor.android.commonly.activity.SelectCommonContactsActivity;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.utils.FlightUtils;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class FlightCheckinSearchPassengersInfoFragment extends BaseFragment implements View.OnClickListener{
	@ViewInject(R.id.flightcheckinsearchpassengersinfofragment_passengrnameedittext)
	ClearEditText passengrnameedittext;
	@ViewInject(R.id.flightcheckinsearchpassengersinfofragment_idcardedit)
	ClearEditText idcardedit;
	@ViewInject(R.id.flightcheckinsearchpassengersinfofragment_numberinfoedit)
	ClearEditText numberinfoedit;
	@ViewInject(R.id.flightcheckinsearchpassengersinfofragment_idcardtypechose)
	TextView idcardtypechose;
	@ViewInject(R.id.flightcheckinsearchpassengersinfofragment_addimgs)
	ImageView addimgs;
	/**
	 * Only index 0 of this list is ever read, so its first element is treated as the current
	 * passenger.
	 */
	private ArrayList<Contact>passengers = new ArrayList<Contact>();//存储常旅实体List
	/**
	 * Request code sent with the contact-selection intent and matched again in onActivityResult.
	 */
	private static final int FLIGHTPASSENGERINFOREQUEST = 0;
	FlightCheckInSearchIdCardTypeAdapter TypeAdapter;
	private List<CardTypeInfo> cradtypeinfolist;
	private CardTypeInfo currentcardTypeInfo;
	/**
	 * Index into cradtypeinfolist that matches currentcardTypeInfo; it stays 0 until a refresh or
	 * a dialog pick sets it, and the dialog compares it with the tapped row position.
	 */
	private int currentindexidcardtype;//当前证件的index值
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.flightcheckinsearchpassengersinfofragment, container, false);
		x.view().inject(this,view);
		return view;
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// Both casts require the fragment to be hosted by FlightCheckInSearchActivity; any other
		// host throws ClassCastException.
		FlightGetFlightFromAirwaysRequest airwaysRequest = ((FlightCheckInSearchActivity)getActivity()).airwaysRequest;
		Contact haschoosedcontact = ((FlightCheckInSearchActivity)getActivity()).haschoosedcontact;
		idcardtypechose.setOnClickListener(this);
		addimgs.setOnClickListener(this);
		TypeAdapter = new FlightCheckInSearchIdCardTypeAdapter(getActivity());
		// Runs while passengers is still empty, so this first build leaves NI checked with blank
		// numbers; RefreshPassengerInfoView rebuilds the list once a contact is added.
		initCardtypeList();
		if (airwaysRequest!=null) {//从航班返回过来的请求
			passengers.add(haschoosedcontact);
			RefreshPassengerInfoView();//初始化视图
		}else{
			Contact vipcontact = CacheData.getVipContact(0);
			if (vipcontact!=null) {
				passengers.add(vipcontact);
				RefreshPassengerInfoView();
			}
		}
	}
	/**
	 * 初始化证件类型列表
	 */
	private void initCardtypeList() {
		cradtypeinfolist = new ArrayList<CardTypeInfo>();
		// Builds four entries in the fixed order NI, PP, ID, TN; RefreshPassengerInfoView and the
		// dialog's row positions both rely on these indices. The first three take the number of
		// the passenger's shown document only when its zjlx equals the code tested for that entry,
		// and an empty number otherwise.
		for (int i = 0;i < 4;i++) {
			CardTypeInfo cardTypeInfo = new CardTypeInfo();
			if (i==0) {
				// With no passenger, NI is checked here as the default; with a passenger, no entry
				// is checked here and RefreshPassengerInfoView picks one.
				if (!(passengers !=null && passengers.size()>0)) {
					cardTypeInfo.setIno("");
					cardTypeInfo.setIscheck(true);
				}else{
					Contact frequentPassenger = passengers.get(0);
					ZJDX zjdx = OrderLogic.getShowZjdx(frequentPassenger.getZjjh());
					if (zjdx!=null) {
						cardTypeInfo.setIno("1003401".equals(zjdx.getZjlx())?zjdx.getZjhm():"");
					}
				}
				cardTypeInfo.setItp("NI");
			}else if (i==1) {
				cardTypeInfo.setItp("PP");
				if (passengers !=null && passengers.size()>0) {
					Contact frequentPassenger = passengers.get(0);
					ZJDX zjdx = OrderLogic.getShowZjdx(frequentPassenger.getZjjh());
					if (zjdx!=null) {
						cardTypeInfo.setIno("1003402".equals(zjdx.getZjlx())?zjdx.getZjhm():"");
					}
				}else{
					cardTypeInfo.setIno("");
				}
			}else if (i==2) {
				cardTypeInfo.setItp("ID");
				if (passengers !=null && passengers.size()>0) {
					Contact frequentPassenger = passengers.get(0);
					ZJDX zjdx = OrderLogic.getShowZjdx(frequentPassenger.getZjjh());
					if (zjdx!=null) {
						cardTypeInfo.setIno("1003410".equals(zjdx.getZjlx())?zjdx.getZjhm():"");
					}
				}else{
					cardTypeInfo.setIno("");
				}
			}else if (i == 3) {
				cardTypeInfo.setIno("");
				cardTypeInfo.setItp("TN");
			}
			cradtypeinfolist.add(cardTypeInfo);
			// Called on every iteration, so the adapter ends up holding all four entries after the
			// loop.
			TypeAdapter.refreshData(cradtypeinfolist);
		}
		
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (data!=null) {
			switch (requestCode) {
			case FLIGHTPASSENGERINFOREQUEST://常旅
				// Replaces the list with the one returned under the same "contacts" key that
				// onClick sends; if the extra is missing, passengers becomes null, which the null
				// checks in initCardtypeList and RefreshPassengerInfoView tolerate.
				passengers =(ArrayList<Contact>) data.getSerializableExtra("contacts");
				if (passengers!=null) {
					Contact contact = passengers.get(0);
					if (contact!=null) {
						// Trims the returned list down to its first contact.
						passengers.clear();
						passengers.add(contact);
					}
					RefreshPassengerInfoView();
				}
				break;

			default:
				break;
			}
		}
	}
	/**
	 * 刷新视图
	 */
	private void RefreshPassengerInfoView() {
		// Rebuilds the entries from the current passenger, so stored numbers follow the new
		// contact and every check flag is reset.
		initCardtypeList();
		if (passengers !=null && passengers.size()>0) {
			Contact frequentPassenger = passengers.get(0);
			passengrnameedittext.setText(frequentPassenger.getName());
			ZJDX zjdx = OrderLogic.getShowZjdx(frequentPassenger.getZjjh());
			if (zjdx !=null ) {
				// The type code chooses the index. For example, "PP" selects index 1, shows the
				// passport label and checks that entry.
				String itp = zjdx.changZJLX();
				if("PP".equals(itp)){
					idcardedit.setText((frequentPassenger.getPassport()==null ? "" : frequentPassenger.getPassport()));
					SetViewUtils.setView(idcardtypechose, "护照");
					cradtypeinfolist.get(1).setIscheck(true);
					currentcardTypeInfo = cradtypeinfolist.get(1);
					currentindexidcardtype = 1;
				}else if ("NI".equals(itp)) {
					idcardedit.setText((frequentPassenger.getCertNo()==null ? "" : frequentPassenger.getCertNo()));
					SetViewUtils.setView(idcardtypechose, "身份证");
					currentindexidcardtype = 0;
					currentcardTypeInfo = cradtypeinfolist.get(0);
					cradtypeinfolist.get(0).setIscheck(true);
				}else if ("ID".equals(itp)) {
					idcardedit.setText((frequentPassenger.getPassport()==null ? "" : frequentPassenger.getPassport()));
					SetViewUtils.setView(idcardtypechose, "其他");
					currentindexidcardtype = 2;
					currentcardTypeInfo = cradtypeinfolist.get(2);
					cradtypeinfolist.get(2).setIscheck(true);
				}else{
					SetViewUtils.setView(idcardtypechose, "身份证");
					currentindexidcardtype = 0;
					currentcardTypeInfo = cradtypeinfolist.get(0);
					cradtypeinfolist.get(0).setIscheck(true);
					idcardedit.setText("");
				}
			}else{
				SetViewUtils.setView(idcardtypechose, "身份证");
				currentindexidcardtype = 0;
				currentcardTypeInfo = cradtypeinfolist.get(0);
				cradtypeinfolist.get(0).setIscheck(true);
				idcardedit.setText("");
			}
			numberinfoedit.setText((frequentPassenger.getPhone() == null ? "" : frequentPassenger.getPhone()));
			TypeAdapter.refreshData(cradtypeinfolist);
			TypeAdapter.notifyDataSetChanged();
			// Overwrites idcardedit with the current entry's stored number and resets the label,
			// so the text set in the branches above is replaced by that entry's value.
			refreshPassengerTypeShow();
		}
	}
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.flightcheckinsearchpassengersinfofragment_addimgs:
			Intent intent = new Intent(getActivity(), SelectCommonContactsActivity.class);
			// The current passengers list is passed so the selection screen receives the existing
			// choice.
			intent.putExtra("MODEL", 1);
			intent.putExtra("MAXCOUNT", 1);
			intent.putExtra("contacts", passengers);
			startActivityForResult(intent, FLIGHTPASSENGERINFOREQUEST);
			break;
		case R.id.flightcheckinsearchpassengersinfofragment_idcardtypechose:
			//弹出选择证件类型窗口
			showIdCardTypeChooseDialog();
			break;
		default:
			break;
		}
	}
	/**
	 * 弹出证件类型选择按钮
	 */
	private void showIdCardTypeChooseDialog() {
		// The layout is inflated anew on every call, but TypeAdapter is shared, so check flags
		// carry over from one opening to the next.
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.flightcheckinsearchidcardtypechoose_pop, null);
		View dissview = view.findViewById(R.id.flightcheckinsearchidcardtype_pop_dismissview);
		ListViewForScrollView pop_lv = (ListViewForScrollView) view.findViewById(R.id.flightcheckinsearchidcardtype_pop_lv);
		pop_lv.setAdapter(TypeAdapter);
		final CustomDialog dialog = new CustomDialog(getActivity());
		dialog.setCustomView(view);
		dialog.setType(1);
		dialog.setTitle("请选择证件类型");
		pop_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// All flags are cleared only when a different row is tapped; tapping the current
				// row just sets its flag to true again.
				if (arg2 != currentindexidcardtype) {//当前的索引不等于选择的索引
					for (int i = 0; i < cradtypeinfolist.size(); i++) {
						CardTypeInfo cardTypeInfo = cradtypeinfolist.get(i);
						if (cardTypeInfo.isIscheck()) {
							cardTypeInfo.setIscheck(false);
						}
					}
				}
				// The row position is used directly as the list index, which relies on the adapter
				// showing cradtypeinfolist in the same order.
				currentcardTypeInfo = cradtypeinfolist.get(arg2);
				currentindexidcardtype = arg2;
				currentcardTypeInfo.setIscheck(true);
				TypeAdapter.notifyDataSetChanged();
				refreshPassengerTypeShow();
				dialog.dismiss();
			}
		});
		
		dissview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.showDialogBottom();
	}
	/**
	 * 刷新列表视图的类型
	 */
	protected void refreshPassengerTypeShow() {
		// Switching types shows the newly chosen entry's stored number, so text typed for the
		// previous type is dropped unless getTpyeInfo saved it first.
		String fromatFlightCardType = FlightUtils.getInstance().fromatFlightCardType(currentcardTypeInfo.getItp());
		SetViewUtils.setView(idcardtypechose, fromatFlightCardType);
		idcardedit.setText(currentcardTypeInfo.getIno());
		idcardedit.setHint("乘机人"+fromatFlightCardType+"号码");
		// Ticket-number entries replace the generic hint with the 13-digit ticket hint.
		if ("TN".equals(currentcardTypeInfo.getItp())) {
			idcardedit.setHint("乘机人票号13位数字");
		}
	}
	/**
	 * 获取乘机人姓名
	 * @return
	 */
	public String getPassengerName(){
		return passengrnameedittext.getText().toString().trim();
	}
	/**
	 * 获取乘机人证件实体
	 * @return
	 */
	public CardTypeInfo getIDCardTypeInfo(){
		// Returns null while no type has been set, for example with no passenger and no dialog
		// pick; otherwise the typed number is saved into the current entry before it is returned.
		return currentcardTypeInfo==null?currentcardTypeInfo:getTpyeInfo();
	}
	/**
	 * 将输入的证件号码写入当前证件实体
	 * @return
	 */
	private CardTypeInfo getTpyeInfo(){
		// Writes into the shared entry in cradtypeinfolist, so the typed number reappears if this
		// type is chosen again in the dialog.
		String trim = idcardedit.getText().toString().trim();
		currentcardTypeInfo.setIno(trim);
		return	 currentcardTypeInfo;
				
	}
	/**
	 * 获取电话号码
	 * @return
	 */
	public String getPhoneNumber() {
		// Trimmed text; an empty field yields an empty string.
		String phonenumber = numberinfoedit.getText().toString().trim();
		return  phonenumber;
	}
}
