/*
 * Runs the travel-policy section of a booking search screen: a toggle between 因公 and 因私, a
 * traveller picker, an approval-number field with lookup, a travel-items field and a
 * travel-standards summary. Traveller selection lives in the shared CacheData.Contacts list and is
 * mirrored into a static contactlist, while mode, employee ids and restriction data go into static
 * fields of CacheB2GData, so other screens see the same state. Setup runs onCreateView, then
 * setcustomeviewShow, then onViewCreated/initValue, then a one-time pass in onResume.
 * Approval-number changes flow through setTravelSpdhInfo into a TravelXckzInfo that is pushed to
 * the host. The host reads the result through booleanTravelInfoIsComplete and getContact.
 */
package cn.fenritor.android.flight.fragment.b2gfragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.activity.EnterpriseExamineNumbersActivity;
import cn.fenritor.android.commonly.activity.SelectCommonContactsActivity;
import cn.fenritor.android.commonly.entity.b2gentity.CommonTravelInfo;
import cn.fenritor.android.commonly.entity.b2gentity.EmpidAndErkInfo;
import cn.fenritor.android.commonly.entity.b2gentity.ProjectMx;
import cn.fenritor.android.commonly.entity.b2gentity.QueryTravelStandardsCxrInfo;
import cn.fenritor.android.commonly.entity.b2gentity.TravelListInfo;
import cn.fenritor.android.commonly.entity.b2gentity.TravelListSpPersonInfo;
import cn.fenritor.android.commonly.entity.b2gentity.TravelXckzInfo;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.QuerySprDialogInter;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.b2glogic.VipTravelLogic;
import cn.fenritor.android.commonly.request.B2GRequest.GetTravelListRequest;
import cn.fenritor.android.commonly.request.B2GRequest.QueryTravelStandardsRequest;
import cn.fenritor.android.commonly.response.B2GResponse.GetTravelListResponse;
import cn.fenritor.android.commonly.response.B2GResponse.QueryTravelStandardsResponse;
import cn.fenritor.android.commonly.utils.AnimatorUtils;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.PropertiesUtil;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.SoftKeyBoardListener;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.flight.activity.FlightTicketSearchActivity;
import cn.fenritor.android.flight.inter.CommonFragmentInterface;
import cn.fenritor.android.flight.inter.FlightNoticeDialogInterface;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.response.FlightBookControlResponse;
import cn.fenritor.android.hotel.activity.HotelSearchAcitivity;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.BarButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.dialog.PromotDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.android.rentcar.entity.RentCarTravelInfo;
import cn.fenritor.android.train.activity.TrainQueryActivity;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * The integer type field selects the product. Types 1 and 31 cast the activity to
 * FlightTicketSearchActivity, type 2 to HotelSearchAcitivity, and type 3 to TrainQueryActivity.
 * Types 12, 23 and 24 use the sendcar layout and never show the approval-number row.
 */
@SuppressLint({ "NewApi", "ValidFragment" })
public class VipTravelFragment extends BaseFragment implements View.OnClickListener {
	// Request code for the traveller picker. onActivityResult tells it apart from ARPPROVENO (105)
	// to decide how the returned extras are read.
	public static final int REQUESTCONTACTCODE = 104;
	// This and every other @ViewInject field is filled by x.view().inject in onCreateView, so both
	// layouts must contain each of these ids.
	@ViewInject(R.id.h_destination_travel_type_layout)
	private BarButton type_layout;
	@ViewInject(R.id.h_destination_travel_person_layout)
	private BarButton person_layout;
	@ViewInject(R.id.travel_public_layout)
	private LinearLayout travel_public_layout;
	@ViewInject(R.id.h_destination_travel_stand_layout)
	private RelativeLayout stand_layout;
	@ViewInject(R.id.h_destination_travel_stand_view)
	private TextView h_destination_travel_stand_view;
	@ViewInject(R.id.h_destination_travel_stand_view_showmoretv)
	ImageView view_showmoretv;

	@ViewInject(R.id.viptravel_approveno_barbutton)
	BarButton approveno_barbutton;
	@ViewInject(R.id.travel_public_layout_approve_lineral)
	LinearLayout approve_lineral;
	@ViewInject(R.id.travel_public_layout_travelitems_lineral)
	LinearLayout travelitems_lineral;
	@ViewInject(R.id.viptravel_approveno_travelitems)
	private BarButton approveno_travelitems;

	// Inflated in setcustomeviewShow and embedded as the value view of approveno_barbutton. Its
	// edit text holds the approval number.
	private View approveno_layout_view;
	private ClearEditText approveno_layout_edit;
	// Request code for EnterpriseExamineNumbersActivity. The chosen entry comes back as the
	// "currenttravelinfo" extra.
	public static final int ARPPROVENO = 105;
	// Host callback. setTravelSpdhInfo and setTravel call it without a null check, so
	// setFragmentinterface must run before either of them.
	private CommonFragmentInterface fragmentinterface;
	// Travel-list entry matched to the current approval number, or null when none is matched. A
	// user edit of the number resets it to null.
	public TravelListInfo currentlistinfo;
	private View travel_items_layout_view;
	private ClearEditText travelitems_layout_edit;

	// Product code taken from the "TYPE" argument. refreshTravelType may change 1 into 31.
	private int type = 1;
	// 1 means the 因公 label is shown and 2 means 因私. getTravelType returns this value.
	private int traveltype = 1;
	// Set in onViewCreated. refreshTravelType and setTravel do nothing to views until it is true.
	private boolean isviewCreated;
	private boolean isfirst = true;
	// Recomputed by each setTravelInfoViewShow call. When true, the number is verified when the
	// keyboard hides, and an unverified number fails validation.
	private boolean checkapprove;
	private RentCarTravelInfo jumptravelInfo;
	private Contact vipContact;
	// When false, the picker is not opened and the user may only book for themselves.
	private boolean isyudingren;
	public ArrayList<Contact> lscontactlist = new ArrayList<Contact>();
	// Static, so it is shared by every instance. It mirrors CacheData.Contacts, is handed to the
	// picker, and is copied back into the cache by getContact.
	private static ArrayList<Contact> contactlist = new ArrayList<Contact>();
	private QueryTravelStandardsResponse standpriceresponse;
	// True only after the number was accepted by checkTravelOrderNo or chosen from the approval
	// list.
	private boolean checkapprovehassuccess;
	// One-shot flag set just before a programmatic setText, so afterTextChanged keeps the matched
	// entry instead of treating the change as a user edit.
	private boolean isrequestcheckapprove;
	// Set from the company getIsYg setting. When false, the 因公/因私 toggle only shows a toast.
	private boolean iscanCheckygandys = true;
	// The keyboard-hide check runs only while the approval field holds focus.
	private boolean approveEditFoucs;
	// Restrictions derived from currentlistinfo by setTravelSpdhInfo, or null when there is no
	// matched entry.
	private TravelXckzInfo xckzInfo;
	// Initial travellers, from the "Contact" argument or from setDefaultContacts. initValue
	// prefers them over the member's own contact.
	private List<Contact> defaultContacts = new ArrayList<Contact>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// getInt("TYPE") yields 0 when the key is absent, and type 0 falls into the branches that
		// hide the whole travel section.
		Bundle arguments = getArguments();
		if (arguments != null) {
			type = arguments.getInt("TYPE");
			traveltype = arguments.getInt("SEARCHTYPE", 1);
			jumptravelInfo = (RentCarTravelInfo) arguments.getSerializable("jumptravelinfo");
			ArrayList<Contact> result = (ArrayList<Contact>) getArguments().getSerializable("Contact");
			if (result != null) {
				defaultContacts.addAll(result);
			}
		}
		View view = null;
		// Types 12, 24 and 23 use the sendcar layout. Every other type uses vip_travel_type.
		if (type == 12 || type == 24 || type == 23) {
			view = inflater.inflate(R.layout.vip_travel_type_sendcar, container, false);
		} else {
			view = inflater.inflate(R.layout.vip_travel_type, container, false);
		}
		// Injection must happen before setcustomeviewShow, which immediately uses
		// approveno_barbutton and other injected views.
		x.view().inject(this, view);
		setcustomeviewShow();
		return view;
	}

	// Builds the two custom value views and wires the approval-number behaviour: tapping the row
	// opens the approval list, typing resets the match, and hiding the keyboard triggers a server
	// check and lookup.
	private void setcustomeviewShow() {
		approveno_layout_view = LayoutInflater.from(getActivity()).inflate(R.layout.approveno_layout, null);
		approveno_barbutton.setCustomevalueviewShow(approveno_layout_view);

		ImageView chooseimg = (ImageView) approveno_layout_view.findViewById(R.id.approveno_layout_chooseimg);
		approveno_layout_edit = (ClearEditText) approveno_layout_view.findViewById(R.id.approveno_layout_edit);
		// The whole row, not just the image, opens the approval list. The type, member contact and
		// current entry are passed so the list can be filtered and preselected.
		approveno_layout_view.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent2 = new Intent(getActivity(), EnterpriseExamineNumbersActivity.class);
				intent2.putExtra("type", type);
				intent2.putExtra("sousuocontact", vipContact);
				intent2.putExtra("travelinfo", currentlistinfo);
				startActivityForResult(intent2, ARPPROVENO);
			}
		});
		approveno_layout_edit.setOnFocusChangeListenerAndTextWatcher(new ClearEditText.OnFocusChangeListenerAndTextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// A programmatic setText fires this synchronously, consuming the flag. Any other
				// change discards verification and the matched entry, and setTravelSpdhInfo then
				// pushes null restrictions to the host.
				if (isrequestcheckapprove) {
					isrequestcheckapprove = false;
				} else {
					checkapprovehassuccess = false;
					currentlistinfo = null;
					setTravelSpdhInfo();
				}
			}

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					LogUtils.e("hasFocus", "获得焦点");
					approveEditFoucs = hasFocus;
				} else {
					LogUtils.e("hasFocus", "失去焦点");
					approveEditFoucs = hasFocus;
				}
			}
		});

		travel_items_layout_view = LayoutInflater.from(getActivity()).inflate(R.layout.vip_travel_items_layout, null);
		travelitems_layout_edit = (ClearEditText) travel_items_layout_view.findViewById(R.id.travelitems_layout_edit);

		if (type == 12 || type == 24) {
		} else if (type == 23) {
		} else {
		}
		// The travel-items view is embedded the same way as the approval view, but it gets no
		// listeners.
		approveno_travelitems.setCustomevalueviewShow(travel_items_layout_view);

		// Visibility and hints depend on injected views and on both custom views, so this call has
		// to come after they exist.
		setTravelInfoViewShow();
		SoftKeyBoardListener.setListener(getActivity(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {

			@Override
			public void keyBoardShow(int height) {
			}

			@Override
			public void keyBoardHide(int height) {
				// All three conditions must hold. A hidden row or checking being off means no
				// network call.
				if (approveEditFoucs && checkapprove && approve_lineral.isShown()) {
					final String approve = approveno_layout_edit.getTextTrim();
					// Clearing the field drops the match and restrictions without a server call.
					if (TextUtils.isEmpty(approve)) {
						checkapprovehassuccess = false;
						currentlistinfo = null;
						setTravelSpdhInfo();
					} else {
						// A two-step check. First the number is validated, then the travel list is
						// fetched with type "2", today's date and the number as sqdh.
						CommonlyLogic.checkTravelOrderNo(approve, getActivity(), new ResultImpl() {
							@Override
							public void onResult(boolean success) {
								if (success) {
									checkapprovehassuccess = true;
									GetTravelListRequest getTravelListRequest = new GetTravelListRequest();
									String comsetCplxByModel = CommonlyLogic.getComsetDdlxByModel(type);
									getTravelListRequest.setDdlx(comsetCplxByModel);
									getTravelListRequest.setDqrq(VeDate.getStringDateShort());
									getTravelListRequest.setType("2");
									getTravelListRequest.setSqdh(approveno_layout_edit.getTextTrim());
									new ProgressDialog(getActivity(), false, true).startNetWork(
											new RequestForJson(VeApplication.getAppTravelType()).getTravelList(getTravelListRequest.toXML()),
											new ProgressDialog.HpptRequestCallBackImpl() {
												@Override
												public String onSuccess(String json) {
													// The response can arrive after the user leaves, so
													// a finishing activity skips all view updates.
													if (getActivity() != null && !getActivity().isFinishing()) {
														GetTravelListResponse parseJson = PraseUtils.parseJson(json, GetTravelListResponse.class);
														if (parseJson.isSuccess() && parseJson.getSqdjh() != null && parseJson.getSqdjh().size() > 0) {
															// Only the first returned entry is used. The flag is
															// raised before setText so the edit handler keeps
															// this entry. If getSqdh is empty, no setText
															// happens and the flag stays raised until the next
															// edit consumes it.
															TravelListInfo travelListInfo = parseJson.getSqdjh().get(0);
															currentlistinfo = travelListInfo;
															isrequestcheckapprove = true;
															checkapprovehassuccess = true;
															if (!TextUtils.isEmpty(currentlistinfo.getSqdh())) {
																approveno_layout_edit.setText(currentlistinfo.getSqdh());
															}
															if (!TextUtils.isEmpty(currentlistinfo.getCcsy())) {
																travelitems_layout_edit.setText(currentlistinfo.getCcsy());
															}
															setTravelSpdhInfo();
														}
													}
													return null;
												}

												@Override
												public void onFailure(HttpException arg0, String arg1, ProgressDialog loadWindow) {
												}
											});
								} else {
									// A rejected number leaves currentlistinfo unchanged, but
									// validation will now fail while checkapprove is on.
									checkapprovehassuccess = false;
									FlightCommonLogic.showNoticeInfoDialog(getActivity(), "提示", "您输入的出差申请单号有误,请核对", new FlightNoticeDialogInterface() {
										@Override
										public void confirm() {
										}

										@Override
										public void cancel() {
										}
									});
								}
							}
						});
					}
				}
			}
		});
	}

	/** 根据公司设置显示差旅类型控件信息 **/
	private void setTravelInfoViewShow() {
		// isspdh drives the approval row. "2", or a sendcar type, hides it. "1" without a 免审
		// traveller shows the required hint. "0" shows the optional hint. Any other value, or "1"
		// with a 免审 traveller, keeps the existing hint.
		String comsetCplxByModel = CommonlyLogic.getComsetCplxByModel(type);
		boolean ismianshen = CommonlyLogic.ismianshen(CacheData.Contacts);
		String isspdh = CacheB2GData.getSetresponse().getIsspdh(comsetCplxByModel);
		// 审批单号
		if ("2".equals(isspdh) || type == 12 || type == 23 || type == 24) {
			approve_lineral.setVisibility(View.GONE);
		} else {
			approve_lineral.setVisibility(View.VISIBLE);
			if ("1".equals(isspdh) && !ismianshen) {
				approveno_layout_edit.setHint("请填写出差申请单号(必填)");
			} else if ("0".equals(isspdh)) {
				approveno_layout_edit.setHint("请填写出差申请单号");
			}
		}

		checkapprove = VipTravelLogic.getInstance().getIsYzSpdh(type);
		// 差旅事项
		String isclsx = CacheB2GData.getSetresponse().getIsclsx(comsetCplxByModel);
		// Travel items are handled only for these types. For others the row's visibility is left
		// as the layout set it.
		if (type == 1 || type == 2 || type == 3 || type == 31 || type == 27 || type == 12 || type == 23 || type == 24) {
			// Example: isclsx "1" with no 免审 traveller gives the required hint. isclsx "0" gives
			// the plain hint. "2" hides the row.
			if ("2".equals(isclsx)) {
				travelitems_lineral.setVisibility(View.GONE);
			} else {
				travelitems_lineral.setVisibility(View.VISIBLE);
				if ("1".equals(isclsx) && !ismianshen) {
					travelitems_layout_edit.setHint("请填写差旅事项(必填)");
				} else {
					travelitems_layout_edit.setHint("请填写差旅事项");
				}
			}
		}
		// Row visibility may have changed, so any height forced earlier on the public layout is
		// re-applied.
		chongzhiHeight();
	}

	/** 如果travel_public_layout的tag有值，肯定是travel_public_layout被设置过height，切换类型需重新设置 **/
	private void chongzhiHeight() {
		// A non-null tag marks a height set elsewhere. In business mode with the layout visible,
		// the height goes back to WRAP_CONTENT and the tag is cleared. Otherwise the height is
		// pinned to 0 and the tag is kept, so a later call can restore it.
		if (travel_public_layout.getTag() != null) {
			int visibility2 = travel_public_layout.getVisibility();
			if (visibility2 == View.VISIBLE && CacheB2GData.searchType == 1) {
				ViewGroup.LayoutParams layoutParams = travel_public_layout.getLayoutParams();
				layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
				travel_public_layout.setLayoutParams(layoutParams);
				travel_public_layout.setTag(null);
			} else {
				ViewGroup.LayoutParams layoutParams = travel_public_layout.getLayoutParams();
				layoutParams.height = 0;
				travel_public_layout.setLayoutParams(layoutParams);
			}
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// The flag is set before the listeners and init so later refresh calls may touch views.
		isviewCreated = true;
		type_layout.setOnClickListener(this);
		person_layout.setOnClickListener(this);
		view_showmoretv.setOnClickListener(this);
		// Only these types get default travellers and the traveller hint. Any other type hides the
		// whole travel section.
		if (type == 1 || type == 2 || type == 3 || type == 12 || type == 24 || type == 23 || type == 31 || type == 27) {
			initValue();// 初始数据和View
			initView();
		} else {
			SetViewUtils.setVisible(travel_public_layout, false);
		}

		super.onViewCreated(view, savedInstanceState);
	}

	/** 机票如果输入的是国内国际,这里需要判断修改机票申请单类型 **/
	public void refreshTravelType(int loadType, boolean panduan) {
		// The type is stored even before the view exists, so the first onResume pass uses it.
		this.type = loadType;
		if (isviewCreated) {
			// Example: a type 1 search with either city's gngj equal to "0" becomes type 31. The
			// company settings below are still read with loadType.
			if (panduan && type == 1) {
				CityContent departCityContent = ((FlightTicketSearchActivity) getActivity()).cityFragment.getDepartCityContent();
				CityContent arriveCityContent = ((FlightTicketSearchActivity) getActivity()).cityFragment.getArriveCityContent();
				if ("0".equals(departCityContent.getGngj()) || "0".equals(arriveCityContent.getGngj())) {
					type = 31;
				}
			}
			String cplx = CommonlyLogic.getComsetCplxByModel(loadType);
			String isYg = CacheB2GData.getSetresponse().getIsYg(cplx);
			// An isYg value of "1" allows switching and starts in business mode. Any other value
			// forces private mode and disables the toggle.
			if ("1".equals(isYg)) {
				iscanCheckygandys = true;
				traveltype = 1;
			} else {
				iscanCheckygandys = false;
				traveltype = 2;
			}
			// Business mode is kept only if the shared search type was already 1. Otherwise the
			// screen falls back to private and hides the public layout.
			if (CacheB2GData.searchType == 1 && traveltype == 1) {
				type_layout.getArrow().setImageResource(R.mipmap.table_on);
				type_layout.setValue("因公");
				if (loadType == 1 || loadType == 31) {
					travel_public_layout.setVisibility(View.VISIBLE);
				}
				CacheB2GData.setSearchType(1);
				setTravelInfoViewShow();
				traveltype = 1;
			} else {
				type_layout.getArrow().setImageResource(R.mipmap.table_off);
				type_layout.setValue("因私");
				CacheB2GData.setSearchType(2);
				setTravelInfoViewShow();
				traveltype = 2;
				travel_public_layout.setVisibility(View.GONE);
			}
			if (fragmentinterface != null) {
				fragmentinterface.refreshTravelType(CacheB2GData.searchType);
			}
			if (loadType == 31) {
				CommonlyLogic.deleteNotCompleteContactInfoPeople(contactlist);
			}
			String ydrsfcjr = CacheB2GData.getSetresponse().getYdrsfcjr(cplx);
			boolean iskzcxxx = false;
			if (xckzInfo != null && xckzInfo.iskzxc()) {
				iskzcxxx = xckzInfo.isKzcxr();
			}
			boolean iscaozuo = false;
			// When the company setting ydrsfcjr is "0", travellers are not restricted by the
			// approval, and the user may book for others, all travellers are cleared. Otherwise an
			// empty selection is refilled with the member's own contact.
			if ("0".equals(ydrsfcjr) && !iskzcxxx && isyudingren) {// 给别人预定要清空出行人
				CacheData.Contacts.clear();
				contactlist.clear();
				iscaozuo = true;
			} else {
				if (contactlist == null || contactlist.isEmpty()) {// 当切换到因公,出行人为空时,把常旅添加进去
					if (vipContact != null) {
						CacheData.Contacts.add(vipContact);
						contactlist.add(vipContact);
						iscaozuo = true;
					}
				}
			}
			// iscaozuo is true only when the list was changed here, and only then is the travel
			// standard queried again.
			refreshPersonShow(iscaozuo);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	private void initView() {
		person_layout.setValueHinit("请选择出行人员");
	}

	@Override
	public void onResume() {
		// Runs once per instance. The type and mode are settled first so the standards query, the
		// jump info and the company-settings refresh all see the final type.
		if (isfirst) {
			this.refreshTravelType(type, true);
			if (cangetRequest()) {
				getQueryTravelStandardsData();
			}
			if (jumptravelInfo != null) {
				refreshJumpTravelInfo();
			}
			// 获取公司设置
			MemberLoginLogic.getComPanySet(getActivity(), false, new ResultImpl() {
				@Override
				public void onResult(boolean success) {
					if (success) {
						setTravelInfoViewShow();
					}
				}
			});
			isfirst = false;
		}
		super.onResume();
	}

	/** 刷新跳转带过来的差旅信息 **/
	private void refreshJumpTravelInfo() {
		// Jump info is applied only when the toggle is allowed. A cllx of "1" selects business
		// mode and anything else selects private.
		if (iscanCheckygandys) {
			String cllx = jumptravelInfo.getCllx();
			if ("1".equals(cllx)) {
				type_layout.getArrow().setImageResource(R.mipmap.table_on);
				type_layout.setValue("因公");
				if (type == 1 || type == 31) {
					travel_public_layout.setVisibility(View.VISIBLE);
				}
				CacheB2GData.setSearchType(1);
				setTravelInfoViewShow();
				traveltype = 1;
			} else {
				type_layout.getArrow().setImageResource(R.mipmap.table_off);
				type_layout.setValue("因私");
				CacheB2GData.setSearchType(2);
				setTravelInfoViewShow();
				traveltype = 2;
				travel_public_layout.setVisibility(View.GONE);
			}
			if ("1".equals(cllx)) {
				String clsx = jumptravelInfo.getClsx();// 差旅事项
				String spdh = jumptravelInfo.getSpdh();// 审批单号
				if (!TextUtils.isEmpty(clsx)) {
					setTravelitemsText(clsx);
				}
				if (fragmentinterface != null) {
					fragmentinterface.refreshTravelType(CacheB2GData.searchType);
				}
				if (!TextUtils.isEmpty(spdh)) {
					// This setText runs with the flag down, so afterTextChanged clears
					// currentlistinfo. The lookup below only replaces travellers and does not set
					// a new match.
					approveno_layout_edit.setText(spdh);
					GetTravelListRequest getTravelListRequest = new GetTravelListRequest();
					String comsetCplxByModel = CommonlyLogic.getComsetDdlxByModel(type);
					getTravelListRequest.setDdlx(comsetCplxByModel);
					getTravelListRequest.setDqrq(VeDate.getStringDateShort());
					getTravelListRequest.setType("2");
					getTravelListRequest.setSqdh(approveno_layout_edit.getTextTrim());
					new ProgressDialog(getActivity(), false, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getTravelList(getTravelListRequest.toXML()),
							new ProgressDialog.HpptRequestCallBackImpl() {
								@Override
								public String onSuccess(String json) {
									if (getActivity() != null && !getActivity().isFinishing()) {
										GetTravelListResponse parseJson = PraseUtils.parseJson(json, GetTravelListResponse.class);
										if (parseJson.isSuccess() && parseJson.getSqdjh() != null && parseJson.getSqdjh().size() > 0) {
											TravelListInfo travelListInfo = parseJson.getSqdjh().get(0);
											// The approval's traveller list replaces
											// CacheData.Contacts, and the standards query is
											// repeated.
											ArrayList<Contact> spcontacts = new ArrayList<Contact>();
											List<TravelListSpPersonInfo> cxrjh = travelListInfo.getCxrjh();
											if (cxrjh != null && !cxrjh.isEmpty()) {
												for (int i = 0; i < cxrjh.size(); i++) {
													TravelListSpPersonInfo travelListSpPersonInfo = cxrjh.get(i);
													Contact contact = travelListSpPersonInfo.changToContact();
													spcontacts.add(contact);
												}
											}
											CacheData.Contacts = spcontacts;
											refreshPersonShow(true);
										}
									}

									return null;
								}

								@Override
								public void onFailure(HttpException arg0, String msg, ProgressDialog loadWindow) {
								}
							});
				}
			}
		}
	}

	// Only flight (1, 31), hotel (2) and train (3) types query the travel standard on the first
	// resume.
	public boolean cangetRequest() {
		return type == 1 || type == 2 || type == 3 || type == 31;
	}

	/** 获取差旅标准 **/
	public void getQueryTravelStandardsData() {
		try {
			// Nothing is requested unless the app travel type is "B2G".
			if (!"B2G".equals(VeApplication.getAppTravelType())) {
				return;
			}
			QueryTravelStandardsRequest request = new QueryTravelStandardsRequest();
			List<QueryTravelStandardsCxrInfo> cxrlb = new ArrayList<QueryTravelStandardsCxrInfo>();
			// One entry per selected traveller. Example: a contact with no empId and no lx is sent
			// with cxr "" and cxrlb "3", while ygzj is always the contact's erk.
			if (CacheData.Contacts != null && !CacheData.Contacts.isEmpty()) {
				for (int i = 0; i < CacheData.Contacts.size(); i++) {
					Contact contact = CacheData.Contacts.get(i);
					String cxr = "";
					if (!TextUtils.isEmpty(contact.getEmpId())) {
						cxr = contact.getEmpId();
					}
					QueryTravelStandardsCxrInfo cxrinfo = new QueryTravelStandardsCxrInfo();
					cxrinfo.setCxr(cxr);
					cxrinfo.setYgzj(contact.getErk());
					String lx = contact.getLx();
					if (TextUtils.isEmpty(lx)) {
						lx = "3";
					}
					cxrinfo.setCxrlb(lx);
					cxrlb.add(cxrinfo);
				}
			}
			request.setCxrlb(cxrlb);
			// For flights, flighttravle_type 3 sends cplx "2" without cities. Otherwise both
			// cities are sent, with cplx "2" when either gngj is "0" and "1" when neither is.
			if (type == 1 || type == 31) {
				int flighttravle_type = CacheFlightCommonData.flighttravle_type;
				if (flighttravle_type == 3) {
					request.setCplx("2");
				} else {
					CityContent departCityContent = ((FlightTicketSearchActivity) getActivity()).cityFragment.getDepartCityContent();
					request.setCfcs(departCityContent.getCityCode());
					CityContent arriveCityContent = ((FlightTicketSearchActivity) getActivity()).cityFragment.getArriveCityContent();
					request.setDdcs(arriveCityContent.getCityCode());
					if ("0".equals(departCityContent.getGngj()) || "0".equals(arriveCityContent.getGngj())) {
						request.setCplx("2");
					} else {
						request.setCplx("1");
					}
				}
			} else if (type == 3) {
				// Train cities are sent only when the host is a TrainQueryActivity with sacf
				// present. A missing city becomes "".
				if (getActivity() instanceof TrainQueryActivity) {
					if (((TrainQueryActivity) getActivity()).sacf != null) {
						CityContent departCityContent = ((TrainQueryActivity) getActivity()).sacf.getDepartCityContent();
						request.setCfcs(departCityContent != null ? departCityContent.getCityCode() : "");
						CityContent arriveCityContent = ((TrainQueryActivity) getActivity()).sacf.getArriveCityContent();
						request.setDdcs(arriveCityContent != null ? arriveCityContent.getCityCode() : "");
					}
				}
				request.setCplx("4");
			} else if (type == 2) {
				CityContent departCityContent = ((HotelSearchAcitivity) getActivity()).destinationFragment.currentCity;
				// A hotel city whose gngj is "0" hides the standard row and returns without
				// sending any request.
				if ("0".equals(departCityContent.getGngj())) {
					stand_layout.setVisibility(View.GONE);
					return;
				}
				request.setCfcs(departCityContent.getCityId());
				request.setCplx("3");
			} else if (type == 12 || type == 23 || type == 24) {
				request.setCplx("5");
			} else if (type == 27) {

			}
			new ProgressDialog(getActivity(), false, true).startNetWork(new RequestForJson(apptraveltype).queryTravelStandards(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
				@Override
				public String onSuccess(String json) {
					if (getActivity() != null && !getActivity().isFinishing()) {
						// Success marks the standard as fetched in CacheB2GData before the row is
						// refreshed. A failure hides the row through refreshViewShow(null).
						CacheB2GData.searchVipQueryTravelStandard = true;
						QueryTravelStandardsResponse parseJson = PraseUtils.parseJson(json, QueryTravelStandardsResponse.class);
						refreshViewShow(parseJson);
					}
					return null;
				}

				@Override
				public void onFailure(HttpException arg0, String msg, ProgressDialog loadWindow) {
					refreshViewShow(null);
				}
			});
		} catch (Exception e) {
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A result with no data is ignored for both request codes.
		if (data != null) {
			switch (requestCode) {
			case REQUESTCONTACTCODE:
				ArrayList<Contact> choosed = (ArrayList<Contact>) data.getSerializableExtra("contacts");
				// Only when this returns true are the names refreshed and the standard re-queried.
				// Otherwise the cache is replaced without any display update.
				boolean isneeddorequest = CommonlyLogic.isNeedDoAgainGetTravelStandsRequest(choosed);
				CacheData.Contacts = choosed;
				if (isneeddorequest) {
					refreshPersonShow(true);
				}
				break;
			case ARPPROVENO:
				// Both flags are raised before setText so the edit handler treats the change as
				// programmatic. A missing extra throws inside the try, and the catch ignores it.
				isrequestcheckapprove = true;
				checkapprovehassuccess = true;
				try {
					currentlistinfo = (TravelListInfo) data.getSerializableExtra("currenttravelinfo");
					if (!TextUtils.isEmpty(currentlistinfo.getSqdh())) {
						approveno_layout_edit.setText(currentlistinfo.getSqdh());
					}
					if (!TextUtils.isEmpty(currentlistinfo.getCcsy())) {
						travelitems_layout_edit.setText(currentlistinfo.getCcsy());
					}
					setTravelSpdhInfo();
				} catch (Exception e) {
				}
				break;
			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/** 出差审批里面的一些控制信息 **/
	private void setTravelSpdhInfo() {
		// Translates the matched entry into a TravelXckzInfo of restriction flags, a date window,
		// cities and allowed travellers, and pushes it to the host. With no entry, null is pushed
		// and CacheB2GData.tssqd becomes "0".
		if (currentlistinfo != null) {
			String tssqd = currentlistinfo.getTssqd();
			if ("1".equals(tssqd)) {
				CacheB2GData.tssqd = "1";
			} else {
				CacheB2GData.tssqd = "0";
			}
			String xckz = currentlistinfo.getXckz();
			TravelXckzInfo xckzInfo = new TravelXckzInfo();
			if ("1".equals(xckz)) {
				xckzInfo.setIskzxc(true);
			} else {
				xckzInfo.setIskzxc(false);
			}
			if ("1".equals(tssqd)) {
				xckzInfo.setIstssqd(true);
			} else {
				xckzInfo.setIstssqd(false);
			}
			String xcrqkz = currentlistinfo.getXcrqkz();
			String xcrqs = currentlistinfo.getXcrqs();
			String xcrqz = currentlistinfo.getXcrqz();
			String cxrq = currentlistinfo.getCxrq();
			if ("1".equals(xcrqkz)) {
				xckzInfo.setKzrq(true);
			} else {
				xckzInfo.setKzrq(false);
			}
			// Start of the window. An empty xcrqs gives today. Otherwise a non-negative
			// VeDate.getTwoDay(xcrqs, today) keeps xcrqs and a negative result uses today.
			if (TextUtils.isEmpty(xcrqs)) {
				String stringDateShort = VeDate.getStringDateShort();
				xckzInfo.setRqs(stringDateShort);
			} else {
				String stringDateShort = VeDate.getStringDateShort();
				String twoDay = VeDate.getTwoDay(xcrqs, stringDateShort);
				int satTime = Integer.parseInt(twoDay);
				if (satTime >= 0) {
					xckzInfo.setRqs(xcrqs);
				} else {
					xckzInfo.setRqs(stringDateShort);
				}
			}
			// End of the window. An empty xcrqz gives today moved by getNextMonthShort(today, 6).
			// A negative getTwoDay result turns the date restriction off but keeps xcrqz as the
			// end.
			if (TextUtils.isEmpty(xcrqz)) {
				String stringDateShort = VeDate.getStringDateShort();
				String nextMonthShort = VeDate.getNextMonthShort(stringDateShort, 6);
				xckzInfo.setRqz(nextMonthShort);
			} else {
				String stringDateShort = VeDate.getStringDateShort();
				String twoDay = VeDate.getTwoDay(xcrqz, stringDateShort);
				int satTime = Integer.parseInt(twoDay);
				if (satTime < 0) {
					xckzInfo.setKzrq(false);
					xckzInfo.setRqz(xcrqz);
				} else {
					xckzInfo.setRqz(xcrqz);
				}
			}
			// The preset date is cxrq when it lies in the window per checkDateInScope, and the
			// window start otherwise, including when cxrq is empty.
			if (xckzInfo.isKzrq()) {
				if (TextUtils.isEmpty(cxrq)) {
					xckzInfo.setSqdrq(xckzInfo.getRqs());
				} else {
					Boolean checkDateInScope = VeDate.checkDateInScope(xckzInfo.getRqs(), xckzInfo.getRqz(), cxrq, 1);
					if (checkDateInScope) {
						xckzInfo.setSqdrq(cxrq);
					} else {
						xckzInfo.setSqdrq(xckzInfo.getRqs());
					}
				}
			}
			String xcddkz = currentlistinfo.getXcddkz();
			if ("1".equals(xcddkz)) {
				xckzInfo.setKzdz(true);
			} else {
				xckzInfo.setKzdz(false);
			}
			// Each destination not already contained in the departure string is appended with a
			// comma. Example: cfcs "BJS" with ddcs "SHA,BJS,CAN" gives "BJS,SHA,CAN". The merged
			// value is written back to the entry.
			String cfcs = "";
			if (!TextUtils.isEmpty(currentlistinfo.getCfcs())) {
				cfcs = currentlistinfo.getCfcs();
			}
			String ddcsadd = currentlistinfo.getDdcs();
			if (!TextUtils.isEmpty(ddcsadd)) {
				String[] split = ddcsadd.split(",");
				if (split != null) {
					StringBuffer buffer = new StringBuffer();
					for (int j = 0; j < split.length; j++) {
						String ddcsspilt = split[j];
						if (!cfcs.contains(ddcsspilt)) {
							buffer.append("," + ddcsspilt);
						}
					}
					String toString = buffer.toString();
					if (!TextUtils.isEmpty(toString)) {
						cfcs += toString;
						currentlistinfo.setCfcs(cfcs);
					}
				}
			}
			// When the merge produced nothing, cfzzcs is used instead. If that is empty too, the
			// value stays unset.
			if (TextUtils.isEmpty(cfcs)) {
				String cfzzcs = currentlistinfo.getCfzzcs();
				if (!TextUtils.isEmpty(cfzzcs)) {
					xckzInfo.setCfcs(cfzzcs);
				}
			} else {
				xckzInfo.setCfcs(cfcs);
			}
			// Destinations are overwritten with the merged list, so a non-empty merge becomes both
			// the departure and destination set of the restriction.
			if (!TextUtils.isEmpty(cfcs)) {
				currentlistinfo.setDdcs(cfcs);
			}

			String ddcs = currentlistinfo.getDdcs();
			if (TextUtils.isEmpty(ddcs)) {
				String ddzzcs = currentlistinfo.getDdzzcs();
				if (!TextUtils.isEmpty(ddzzcs)) {
					xckzInfo.setDdcs(ddzzcs);
				}
			} else {
				xckzInfo.setDdcs(ddcs);
			}
			String xcrykz = currentlistinfo.getXcrykz();
			List<Contact> spcontacts = new ArrayList<Contact>();
			List<TravelListSpPersonInfo> cxrjh = currentlistinfo.getCxrjh();
			// The allowed travellers and the kzcxr flag are set only when the entry lists
			// travellers. Otherwise both keep the TravelXckzInfo defaults.
			if (cxrjh != null && !cxrjh.isEmpty()) {
				for (int i = 0; i < cxrjh.size(); i++) {
					TravelListSpPersonInfo travelListSpPersonInfo = cxrjh.get(i);
					Contact contact = travelListSpPersonInfo.changToContact();
					spcontacts.add(contact);
				}
				if ("1".equals(xcrykz)) {
					xckzInfo.setKzcxr(true);
				} else {
					xckzInfo.setKzcxr(false);
				}
				xckzInfo.setSpContacts(spcontacts);
			}
			this.xckzInfo = xckzInfo;
			fragmentinterface.refreshTravelXckzInfo(xckzInfo);
		} else {
			this.xckzInfo = null;
			fragmentinterface.refreshTravelXckzInfo(null);
			CacheB2GData.tssqd = "0";
		}
	}

	/** 刷新出行人显示，需要时重新查询差旅标准 **/
	public void refreshPersonShow(boolean request) {
		// The static mirror is rebuilt from the cache first, because the picker and getContact
		// read it.
		contactlist.clear();
		contactlist.addAll(CacheData.Contacts);
		refreshPersonLayoutViewShow();
		// The employee ids and the level are derived from the whole selection and stored globally
		// for later pricing and booking calls.
		EmpidAndErkInfo empidAndErkInfo = CommonlyLogic.getEmpidAndErkInfo(CacheData.Contacts);
		CacheB2GData.setEmpId(empidAndErkInfo.getAppendempid());
		CacheB2GData.setMinempId(empidAndErkInfo.getMinempid());
		if (type == 3) {
			CacheB2GData.setEmpLv(empidAndErkInfo.getMinerk());
		} else {
			CacheB2GData.setEmpLv(empidAndErkInfo.getMinerk());
		}
		if (type == 1 || type == 31 && "B2G".equals(apptraveltype)) {
			((FlightTicketSearchActivity) getActivity()).countchooseFragment.refreshContactsViewShow(CacheData.Contacts);
		}
		// A re-query happens only when the caller asks for it and only for types 1, 2, 3 and 31.
		if (request) {
			if (type == 1 || type == 2 || type == 3 || type == 31) {
				getQueryTravelStandardsData();
			}
		}
	}

	private void refreshPersonLayoutViewShow() {
		// Names are joined with "、". Example: three travellers show as "A、B、C". An empty or blank
		// selection leaves the value empty.
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < CacheData.Contacts.size(); i++) {
			buffer.append(CacheData.Contacts.get(i).getName());
			if (i != CacheData.Contacts.size() - 1) {
				buffer.append("、");
			}
		}
		if (StringUtils.isNotBlank(buffer.toString())) {
			person_layout.setValue(buffer.toString());
		} else {
			if ("SZMGW".equals(SharedPreferencesUtils.get(PropertiesUtil.COMPID))) {
				person_layout.setValue("");
			} else {
				person_layout.setValue("");
			}
		}
	}

	private void initValue() {
		// Caches are cleared first so a selection left by another screen does not carry over. Then
		// the default travellers, or the member's own contact, are loaded.
		isyudingren = CommonlyLogic.booleanisYuDingren();
		cleanData();
		vipContact = CacheData.getVipContact(type);
		if (defaultContacts != null && !defaultContacts.isEmpty()) {
			CacheData.Contacts.addAll(defaultContacts);
			contactlist.addAll(defaultContacts);
			// Defaults are shown, with no standards query, only in business mode.
			if (CacheB2GData.searchType == 1) {
				refreshPersonShow(false);
			}
		} else {
			if (vipContact != null) {
				CacheData.Contacts.add(vipContact);
				contactlist.add(vipContact);
				// With a single member contact, the employee id, minimum id and level are all
				// taken directly from it instead of through refreshPersonShow.
				CacheB2GData.setEmpId(vipContact.getEmpId());
				CacheB2GData.setMinempId(vipContact.getEmpId());
				CacheB2GData.setEmpLv(vipContact.getErk());
			}
			if (vipContact != null && CacheB2GData.searchType == 1) {
				refreshPersonLayoutViewShow();
			}
		}
	}

	// Replaces the list that initValue reads, so it must be called before onViewCreated to have
	// any effect.
	public void setDefaultContacts(List<Contact> defaultcontacts) {
		defaultContacts = defaultcontacts;
	}

	/** 清除数据 **/
	private void cleanData() {
		// Resets the global B2G data and both traveller lists. This also runs in onDestroy.
		CacheB2GData.cleanData();
		contactlist.clear();
		CacheData.Contacts.clear();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.h_destination_travel_stand_view_showmoretv:
			// The full standard text is shown only for a successful response.
			if (standpriceresponse != null && standpriceresponse.isSuccess()) {
				new PromotDialog(getActivity()).showDialog("差旅标准", standpriceresponse.getClsm());
			}
			break;
		case R.id.h_destination_travel_person_layout:
			// In business mode with travellers restricted by the approval, choice is limited to
			// the approval's travellers through a dialog instead of the contact picker.
			if (CacheB2GData.searchType == 1 && xckzInfo != null && xckzInfo.iskzxc() && xckzInfo.isKzcxr()) {
				VipTravelLogic.getInstance().showCanChooseQuerySpCxrDialog(getActivity(), xckzInfo.getSpContacts(), type, new QuerySprDialogInter() {
					@Override
					public void ChooseSprContacts(List<Contact> sprcontacts) {
						boolean isneeddorequest = CommonlyLogic.isNeedDoAgainGetTravelStandsRequest(sprcontacts);
						CacheData.Contacts = (ArrayList<Contact>) sprcontacts;
						if (isneeddorequest) {
							refreshPersonShow(true);
						}
					}
				});
			} else {
				if (isyudingren) {
					Intent ii = new Intent(v.getContext(), SelectCommonContactsActivity.class);
					ii.putExtra("MODEL", type);
					ii.putExtra("ISCHAXUNSHOUYE", true);
					// When travellers are not mandatory, the picker may return an empty selection.
					// The limits are 9 for flights, 5 for train and 10 for hotel.
					boolean cxrysfbx = CommonlyLogic.booleanCxrysfbx(type);
					if (!cxrysfbx) {
						ii.putExtra("MIN_COUNT", 0);
					}
					if (type == 1) {
						FlightBookControlResponse controlResponse = CacheFlightCommonData.getControlResponse();
						if (controlResponse != null && controlResponse.isSuccess()) {
							String cjrxz = controlResponse.getCjrxz();
							if ("1".equals(cjrxz)) {
								ii.putExtra("TS_CHECK_PHONE", false);
							}
						}
						ii.putExtra("MAXCOUNT", 9);
					} else if (type == 3) {
						ii.putExtra("MAXCOUNT", 5);
					} else if (type == 2) {
						ii.putExtra("MAXCOUNT", 10);
					} else if (type == 31) {
						ii.putExtra("IS_NATIIONAL", true);
						ii.putExtra("MAXCOUNT", 9);
					}
					ii.putExtra("contacts", contactlist);
					ii.putExtra("IS_ONLE_COLLEAGUD", true);
					// For hotel and sendcar types, the request is started from the parent
					// fragment, so the result is delivered to the parent's onActivityResult rather
					// than to this one.
					if (type == 2 || type == 12 || type == 24 || type == 23) {
						getParentFragment().startActivityForResult(ii, REQUESTCONTACTCODE);
					} else {
						startActivityForResult(ii, REQUESTCONTACTCODE);
					}
				} else {
					ToastUtils.Toast_default("根据公司的制度，您只能给自己预订!");
				}

			}
			break;
		case R.id.h_destination_travel_type_layout:
			// The current label decides the direction of the switch. When switching is disabled,
			// the toast names the mode that is not enabled.
			if (iscanCheckygandys) {
				if (type_layout.getValue().equals("因公")) {
					setTravel(false);
				} else {
					setTravel(true);
				}
			} else {
				if (type_layout.getValue().equals("因公")) {
					ToastUtils.Toast_default("因私预订未开启");
				} else {
					ToastUtils.Toast_default("因公预订未开启");
				}
			}
			break;

		default:
			break;
		}
	}

	// The row is visible only for a successful response with non-blank clsm text. The height
	// fix-up then runs again.
	public void refreshViewShow(QueryTravelStandardsResponse request) {
		standpriceresponse = request;
		if (standpriceresponse != null && standpriceresponse.isSuccess()) {
			stand_layout.setVisibility(View.VISIBLE);
			if (StringUtils.isNotBlank(standpriceresponse.getClsm())) {
				h_destination_travel_stand_view.setText(standpriceresponse.getClsm());
			} else {
				stand_layout.setVisibility(View.GONE);
			}
		} else {
			stand_layout.setVisibility(View.GONE);
		}
		chongzhiHeight();
	}

	/** 判断差旅信息是否填写完毕 **/
	public boolean booleanTravelInfoIsComplete() {
		// Only business mode is validated, and private mode always passes. Each failing check
		// shows a toast and returns false at once.
		boolean ismianshen = CommonlyLogic.ismianshen(CacheData.Contacts);
		if (CacheB2GData.searchType == 1) {
			if (type == 1 || type == 2 || type == 3 || type == 31 || type == 27) {
				boolean booleanEnterPriseExamineNumber = CommonlyLogic.booleanEnterPriseExamineNumber(getActivity(), type);
				if (booleanEnterPriseExamineNumber && approve_lineral.isShown()) {
					String approveno = approveno_layout_edit.getText().toString().trim();
					// With a 免审 traveller, the number may be empty, but a non-empty number must be
					// verified when checking is on. Without one, the number is required and, when
					// checking is on, must be verified.
					if (ismianshen) {// 有免审人
						if (!TextUtils.isEmpty(approveno)) {
							if (checkapprove && !checkapprovehassuccess) {
								ToastUtils.Toast_default("您输入的出差申请单号有误,请核对!");
								return false;
							}
						}
					} else {
						if (TextUtils.isEmpty(approveno)) {
							ToastUtils.Toast_default("因公预订,请填写出差申请单号!");
							return false;
						} else {
							if (checkapprove) {
								if (!checkapprovehassuccess) {
									ToastUtils.Toast_default("您输入的出差申请单号有误,请核对!");
									return false;
								}
							}
						}
					}
				}
			}
			if (type == 1 || type == 2 || type == 3 || type == 31 || type == 12 || type == 23 || type == 24 || type == 27) {
				boolean booleanTravelItems = CommonlyLogic.booleanTravelItems(getActivity(), type);
				if (booleanTravelItems && travelitems_lineral.isShown()) {
					// Travel items are required only when the row is shown, the company requires
					// them, and there is no 免审 traveller.
					if (!ismianshen) {
						String travelitems = travelitems_layout_edit.getTextTrim();
						if (TextUtils.isEmpty(travelitems)) {
							ToastUtils.Toast_default("因公预订,请填写差旅事项!");
							return false;
						}
					}
				}
			}
		}
		return true;
	}

	/** 获得差旅类型,因公还是因私 **/
	public int getTravelType() {
		return traveltype;
	}

	/** 获取联系人信息 **/
	public List<Contact> getContact() {
		// Besides returning the travellers, this stores the restriction info and the assembled
		// travel info in CacheB2GData for the booking flow. The returned list is the shared
		// CacheData.Contacts object.
		if (CacheB2GData.searchType == 1) {
			if (xckzInfo != null && xckzInfo.iskzxc()) {
				CacheB2GData.setKzxcInfo(xckzInfo);
			} else {
				CacheB2GData.setKzxcInfo(null);
			}
			String approveno = approveno_layout_edit.getText().toString().trim();// 审批单号
			String travelitems = travelitems_layout_edit.getTextTrim();// 差旅事项
			// 根据审批单号，差旅事项组装差旅信息
			boolean ishaswritetravelinfo = false;
			CommonTravelInfo travelinfo = new CommonTravelInfo();
			// The number counts only while its row is visible. Any active restriction makes the
			// travel info non-editable.
			if (!TextUtils.isEmpty(approveno) && approve_lineral.isShown()) {
				travelinfo.setApn(approveno);
				if (currentlistinfo != null) {
					travelinfo.setCurrentlistinfo(currentlistinfo);
					if (xckzInfo != null && (xckzInfo.iskzxc() || xckzInfo.isKzrq() || xckzInfo.isKzcxr())) {
						travelinfo.setIscanedit(false);
					}
				}
				ishaswritetravelinfo = true;
			}
			// The project number serves as the pid and as both the bh and id of the project. The
			// project alone does not make the info cached.
			if (currentlistinfo != null) {
				ProjectMx currentProjectMx = new ProjectMx();
				travelinfo.setPid(currentlistinfo.getXmbh());
				currentProjectMx.setBh(currentlistinfo.getXmbh());
				currentProjectMx.setId(currentlistinfo.getXmbh());
				currentProjectMx.setMc(currentlistinfo.getXmmc());
				travelinfo.setCurrentProjectMx(currentProjectMx);
			}
			if (!TextUtils.isEmpty(travelitems) && travelitems_lineral.isShown()) {
				travelinfo.setTravelitems(travelitems);
				ishaswritetravelinfo = true;
			}
			if (ishaswritetravelinfo) {// 当有差旅信息的时候才缓存下来
				CacheB2GData.setCurrenttravelinfo(travelinfo);
			}
			// The cache is rebuilt from the mirror, so a selection changed elsewhere in the cache
			// is replaced by the mirror's contents.
			CacheData.Contacts.clear();
			CacheData.Contacts.addAll(contactlist);
			if (contactlist != null && contactlist.isEmpty()) {

			}
			if (type == 31) {
				CommonlyLogic.deleteNotCompleteContactInfoPeople(contactlist);
			}
			return CacheData.Contacts;
		} else {
			// In private mode, only the member's own contact is returned, or an empty list when
			// there is none.
			CacheData.Contacts.clear();
			if (vipContact != null) {
				CacheData.Contacts.add(vipContact);
			}
			if (type == 31) {
				CommonlyLogic.deleteNotCompleteContactInfoPeople(contactlist);
			}
			return CacheData.Contacts;
		}
	}

	/** 改变因公还是因私按钮 **/
	public void setTravel(boolean is) {
		// Does nothing before the view exists. Business mode re-sends the stored restrictions and
		// private mode sends null, after which the public layout animates in or out.
		if (isviewCreated) {
			if (is) {
				type_layout.getArrow().setImageResource(R.mipmap.table_on);
				type_layout.setValue("因公");
				CacheB2GData.setSearchType(1);
				traveltype = 1;
				if ((type == 1 || type == 2 || type == 3 || type == 12 || type == 24 || type == 31 || type == 27) && travel_public_layout.getVisibility() == View.GONE) {
					travel_public_layout.setVisibility(View.VISIBLE);
				}
				fragmentinterface.refreshTravelXckzInfo(xckzInfo);
			} else {
				type_layout.getArrow().setImageResource(R.mipmap.table_off);
				type_layout.setValue("因私");
				CacheB2GData.setSearchType(2);
				traveltype = 2;
				fragmentinterface.refreshTravelXckzInfo(null);
			}
			if (fragmentinterface != null) {
				fragmentinterface.refreshTravelType(CacheB2GData.searchType);
			}
			setTravelChangeAnimate();
		}
	}

	/** 设置差旅事项 **/
	public void setTravelitemsText(String clsx) {
		// Sets the travel-items text through SetViewUtils.setView.
		SetViewUtils.setView(travelitems_layout_edit, clsx);
	}

	/** 因私，因公切换的时候需要动画 **/
	private void setTravelChangeAnimate() {
		// The animation shows the public layout in business mode and hides it otherwise, only for
		// the listed types.
		if (type == 1 || type == 2 || type == 3 || type == 12 || type == 24 || type == 23 || type == 31 || type == 27) {
			if (CacheB2GData.searchType == 1) {
				AnimatorUtils.animateForVisableOrGone(travel_public_layout, true, null);
			} else {
				AnimatorUtils.animateForVisableOrGone(travel_public_layout, false, null);
			}
		}
	}

	public void setFragmentinterface(CommonFragmentInterface fragmentinterface) {
		this.fragmentinterface = fragmentinterface;
	}

	@Override
	public void onDestroy() {
		// Clearing the shared caches here means the next screen starts with no travellers and
		// default B2G data.
		super.onDestroy();
		cleanData();
	}

	// Only the traveller list of the given info is used, and this.xckzInfo is left unchanged. A
	// null argument does nothing.
	public void setTravelXckzInfo(TravelXckzInfo xckzInfo) {
		if (xckzInfo != null) {
			ArrayList<Contact> spContacts = (ArrayList<Contact>) xckzInfo.getSpContacts();
			boolean isneeddorequest = CommonlyLogic.isNeedDoAgainGetTravelStandsRequest(spContacts);
			CacheData.Contacts = spContacts;
			if (isneeddorequest) {
				refreshPersonShow(true);
			}
		}

	}

	public TravelXckzInfo getXckzInfo() {
		return xckzInfo;
	}

	// Trims the selection after the passenger counts are lowered. For each passenger type whose
	// new count is below the current count, one traveller is removed. Example: counts of 3 adults
	// going to 1 still removes only one adult.
	public void refreshPersonChooseShow(int refreshadultcount, int refreshchildrencount, int refreshbabycount) {
		int[] cklxCount = FlightCommonLogic.getCklxCount(CacheData.Contacts);
		boolean isshoulddeleteadult = false;
		boolean isshoulddeletechildren = false;
		boolean isshoulddeletebady = false;
		if (refreshadultcount < cklxCount[0]) {
			isshoulddeleteadult = true;
		}
		if (refreshchildrencount < cklxCount[1]) {
			isshoulddeletechildren = true;
		}
		if (refreshbabycount < cklxCount[2]) {
			isshoulddeletebady = true;
		}
		boolean haschange = false;
		// Walking backwards removes the last traveller of each affected type, and removals do not
		// shift entries not yet visited.
		for (int i = CacheData.Contacts.size() - 1; i >= 0; i--) {
			Contact contact = CacheData.Contacts.get(i);
			String passengertype = contact.getPassengertype();
			if ("1".equals(passengertype)) {
				if (isshoulddeleteadult) {
					CacheData.Contacts.remove(contact);
					haschange = true;
					isshoulddeleteadult = false;
				}
			} else if ("2".equals(passengertype)) {
				if (isshoulddeletechildren) {
					CacheData.Contacts.remove(contact);
					haschange = true;
					isshoulddeletechildren = false;
				}
			} else if ("3".equals(passengertype)) {
				if (isshoulddeletebady) {
					CacheData.Contacts.remove(contact);
					haschange = true;
					isshoulddeletebady = false;
				}
			}

		}
		// The display and the standards query are refreshed only if a traveller was actually
		// removed.
		if (haschange) {
			refreshPersonShow(true);
		}
	}
}
