/*
 * Edits one frequent passenger (Chinese and English name, sex, birthday, nationality, phone,
 * identity documents, staff rank and cost center) and submits the changes. onCreateView reads the
 * request object and scene code from the arguments and picks the document types on offer. It then
 * binds the views, hides rows per scene through formatShowByYYCJ and fills them through
 * initRefreshShow. onClick opens dialogs, date pickers or other activities, and their results come
 * back through onActivityResult into modifyRequest and the document entry being edited,
 * currentShwo. Submitting runs chechInput first, then copies the form into modifyRequest and
 * either returns it to the caller, sends it with updateMemberInfo or passes it to
 * addOrUpdataRegularPassager. cardTypePos indexes both cardName and cardCode, and currentShwo is
 * switched to the matching entry of zjjh by fromatCurrentChoose.
 */
package cn.fenritor.android.commonly.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.commonly.activity.NationalityListActivity;
import cn.fenritor.android.commonly.activity.RegularPassengerEditActivity;
import cn.fenritor.android.commonly.activity.TravelCostProjectCenterActivity;
import cn.fenritor.android.commonly.entity.Nationality;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.b2gentity.CostMx;
import cn.fenritor.android.commonly.entity.b2gentity.Rank;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.logic.SelectContactLogic;
import cn.fenritor.android.commonly.request.FrequentPassengerAddOrModifyRequest;
import cn.fenritor.android.commonly.response.B2GResponse.GetMemberRanksResponse;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.CheckColumn;
import cn.fenritor.android.commonly.utils.PinYinUtil;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.wheel.TimePickerView;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

public class FrequentPassengerMoifyFragment extends BaseFragment implements View.OnClickListener {
	private ClearEditText name, phone, esupname, elasname, cardnumber;
	private TextView birthday, nationality, cardtype, effective, issue, rank, cost;
	private ImageView birthday_arrow, cardtype_arrow, nationality_arrow, effective_arrow, issue_arrow;
	private RadioButton boy, girl;
	private RelativeLayout cardtype_layout,cardnumber_layout;
	private RelativeLayout nationality_layout, birthday_layout, effective_layout, issue_layout, rank_layout,
			cost_layout;
	private LinearLayout name_layout, sex_layout,sex_boy_layout,sex_girl_layout, esupname_layout, elasname_layout;
	private TimePickerView birthPicker ,effectPicker;
	/**
	 * Parallel arrays: cardName[i] is the label shown for the document type code cardCode[i], and
	 * cardTypePos indexes both at once.
	 */
	public String[] cardName, cardCode;
	/**
	 * Index of the selected document type; set in onCreateView from currentShwo's type code and
	 * changed by the card type dialog.
	 */
	int cardTypePos=0;
	
	/**
	 * Receives the issuing country picked in NationalityListActivity and is also updated in place
	 * when a nationality change is copied to a 1003402 entry.
	 */
	private Nationality cardNationality=new Nationality();//证件签发国

	private CustomDialog cartTypeDialog, rankDialog;
	/**
	 * rankList and ranks are filled together in the rank request callback, so ranks[i] is the
	 * label of rankList.get(i); until that request succeeds ranks stays an empty array.
	 */
	private ArrayList<Rank> rankList;
	private String ranks[] = new String[] {};
	/**
	 * Index into ranks of the chosen rank; preselected from the request's ygzj and updated by the
	 * rank dialog.
	 */
	private int choosePos;
	private CostMx currentCostMx;
	/**
	 * Request codes for startActivityForResult; onActivityResult tells the three pickers apart by
	 * these values.
	 */
	private final int JUMP_COST_CENT=100,JUMP_NATIONAL_CENT=200,JUMP_NATIONAL_CENT_CARD=300;
	private Nationality currentNationality=new Nationality();// 国籍
	FrequentPassengerAddOrModifyRequest modifyRequest;
	/**
	 * The document entry whose number, expiry and issuing country the form is showing and writing
	 * into.
	 */
	private ZJDX currentShwo;//当前的证件信息
	/**
	 * Cleared by formatShowByYYCJ for scenes 2, 12 and 61; when false the document rows are hidden
	 * and chechInput and submit skip all document handling.
	 */
	boolean showCard=true;//模块是否显示证件类型
	/**
	 * Every document the passenger has; the card type dialog adds a new entry here for a type the
	 * passenger did not yet hold.
	 */
	private ArrayList<ZJDX> zjjh  =new ArrayList<ZJDX>();

	/**
	 * Scene code from the "YYCJ" argument, 0 if absent; 1, 4, 6, 16 and 31 are treated as flight
	 * scenes when choosing document types.
	 */
	int yycj;
	/**
	 * Read from the activity intent "MODEL"; 1 shows the cost center row and makes submit return
	 * the contact to the caller instead of saving it.
	 */
	int model;//1 成本中心
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Taken from the hosting activity's intent rather than the fragment arguments, so it
		// follows how the activity was opened.
		model=getActivity().getIntent().getIntExtra("MODEL",0);
		if(getArguments()!=null){
			modifyRequest=(FrequentPassengerAddOrModifyRequest)getArguments().getSerializable("FrequentPassengerAddOrModifyRequest");
			yycj=getArguments().getInt("YYCJ",0);
			boolean isJustZjjh=getArguments().getBoolean("IS_JUST_ZJJH");
			if(modifyRequest.getZjjh()!=null){
				zjjh=modifyRequest.getZjjh();
				//航班场景下去除1003407类型的证件
				for(int i=0;i<zjjh.size();i++){
					ZJDX zjdx=zjjh.get(i);
					// The 1003407 filter is tied to the same flight scene codes used to pick the
					// flight document lists below.
					if((1==yycj||4==yycj||6==yycj||16==yycj||31==yycj)&&"1003407".equals(zjdx.getZjlx())){
						zjjh.remove(i);
					}
				}
			}
			// With IS_JUST_ZJJH the dialog offers only the passenger's own documents: the code
			// comes from getZjlx and the label from getZjmc, or from OrderLogic.getCardNameByCode
			// when that name is blank.
			if(isJustZjjh&&modifyRequest.getZjjh()!=null){
				cardName=new String[zjjh.size()];
				cardCode=new String[zjjh.size()];
				for(int i=0;i<zjjh.size();i++){
					ZJDX zjdx=zjjh.get(i);
					cardCode[i]=zjdx.getZjlx();
					if(StringUtils.isNotBlank(zjdx.getZjmc())){
						cardName[i]= zjdx.getZjmc();
					}else{
						cardName[i]=OrderLogic.getCardNameByCode(zjdx.getZjlx());
					}
				}
			}else{
				if(1==yycj||4==yycj||6==yycj||16==yycj||31==yycj) {//航班证件类型
					cardName=OrderLogic.flightCardName;
					cardCode=OrderLogic.flightCardCode;
				}else {
					cardName=OrderLogic.cardName;
					cardCode=OrderLogic.cardCode;
				}
			}
			// getShowZjdx picks the entry to display, with its flag true when the intent's TYPE is
			// 0; cardTypePos is then found by looking up that entry's type code in cardCode.
			currentShwo=OrderLogic.getShowZjdx(zjjh,getActivity().getIntent().getIntExtra("TYPE",0)==0);
			cardTypePos=OrderLogic.getOrderDatTypePosByCode(cardCode,currentShwo.getZjlx());
			// The civil servant sub-form is added only for flight scenes 1, 4, 6 and 16 with
			// IS_GWY set. It receives GWYLX, YHBM and YSDW from the request, and chechInput and
			// submit later delegate to it.
			if((1==yycj||4==yycj||6==yycj||16==yycj)&&getArguments().getBoolean("IS_GWY")){
				servantFragment=new CivilServantFragment();
				Bundle servant = new Bundle();
				servant.putString("GWYLX", modifyRequest.getGwylx());
				servant.putString("YHBM", modifyRequest.getGwyh());
				servant.putString("YSDW", modifyRequest.getYsdw());
				servantFragment.setArguments(servant);
				getFragmentManager().beginTransaction().replace(R.id.regular_passenger_modify_gwy_layout,servantFragment).commit();
			}
		}
		View rootView = inflater.inflate(R.layout.regular_passenger_modify_fragment, container,false);
		name_layout = (LinearLayout) rootView.findViewById(R.id.regular_passenger_modify_name_layout);
		name = (ClearEditText) rootView.findViewById(R.id.regular_passenger_modify_name);
		esupname_layout = (LinearLayout) rootView.findViewById(R.id.regular_passenger_modify_esupname_layout);
		esupname = (ClearEditText) rootView.findViewById(R.id.regular_passenger_modify_esupname);
		elasname_layout = (LinearLayout) rootView.findViewById(R.id.regular_passenger_modify_elasname_layout);
		elasname = (ClearEditText) rootView.findViewById(R.id.regular_passenger_modify_elasname);
		sex_layout = (LinearLayout) rootView.findViewById(R.id.regular_passenger_modify_sex_layout);
		sex_boy_layout = (LinearLayout) rootView.findViewById(R.id.regular_passenger_modify_sex_boy_layout);
		sex_girl_layout = (LinearLayout) rootView.findViewById(R.id.regular_passenger_modify_sex_girl_layout);
		boy = (RadioButton) rootView.findViewById(R.id.regular_passenger_modify_sex_boy);
		girl = (RadioButton)rootView.findViewById(R.id.regular_passenger_modify_sex_girl);
		birthday_layout = (RelativeLayout) rootView.findViewById(R.id.regular_passenger_modify_birthday_layout);
		birthday = (TextView) rootView.findViewById(R.id.regular_passenger_modify_birthday);
		birthday_arrow = (ImageView) rootView.findViewById(R.id.regular_passenger_modify_birthday_arrwo);
		nationality_layout = (RelativeLayout) rootView.findViewById(R.id.regular_passenger_modify_nationality_layout);
		nationality = (TextView) rootView.findViewById(R.id.regular_passenger_modify_nationality);
		nationality_arrow = (ImageView) rootView.findViewById(R.id.regular_passenger_modify_nationality_arrwo);
		phone = (ClearEditText) rootView.findViewById(R.id.regular_passenger_modify_phone);
		cardtype_layout = (RelativeLayout) rootView.findViewById(R.id.regular_passenger_modify_cardtype_layout);
		cardtype = (TextView) rootView.findViewById(R.id.regular_passenger_modify_cardtype);
		cardtype_arrow = (ImageView) rootView.findViewById(R.id.regular_passenger_modify_cardtype_arrwo);
		cardnumber_layout = (RelativeLayout) rootView.findViewById(R.id.regular_passenger_modify_cardnumber_layout);
		cardnumber = (ClearEditText) rootView.findViewById(R.id.regular_passenger_cardnumber);
		effective_layout = (RelativeLayout) rootView.findViewById(R.id.regular_passenger_modify_effective_layout);
		effective = (TextView) rootView.findViewById(R.id.regular_passenger_modify_effective);
		effective_arrow = (ImageView) rootView.findViewById(R.id.regular_passenger_modify_effective_arrwo);
		issue_layout = (RelativeLayout) rootView.findViewById(R.id.regular_passenger_modify_issue_layout);
		issue = (TextView) rootView.findViewById(R.id.regular_passenger_modify_issue);
		issue_arrow = (ImageView) rootView.findViewById(R.id.regular_passenger_modify_issue_arrwo);
		rank_layout = (RelativeLayout) rootView.findViewById(R.id.regular_passenger_modify_rank_layout);
		rank = (TextView) rootView.findViewById(R.id.regular_passenger_modify_rank);
		cost_layout = (RelativeLayout) rootView.findViewById(R.id.regular_passenger_modify_cost_layout);
		cost = (TextView) rootView.findViewById(R.id.regular_passenger_modify_cost);

		rootView.findViewById(R.id.regular_passenger_modify_submit).setOnClickListener(this);
		sex_boy_layout.setOnClickListener(this);
		sex_girl_layout.setOnClickListener(this);
		cardtype_layout.setOnClickListener(this);
		birthday_layout.setOnClickListener(this);
		nationality_layout.setOnClickListener(this);
		issue_layout.setOnClickListener(this);
		effective_layout.setOnClickListener(this);
		// The rank row is tappable only when the activity's type is 0; setContactInfoCanNotEdit
		// may remove the listener again later.
		if(((RegularPassengerEditActivity) getActivity()).type == 0) {
			rank_layout.setOnClickListener(this);
		}else{
			rank_layout.setOnClickListener(null);
		}
		// Rank and cost center rows apply only to B2G with search type 1; in every other case both
		// rows are hidden.
		if ("B2G".equals(VeApplication.getAppTravelType()) && (1 == CacheB2GData.getSearchType())) {
			// Only clklx "2" gets a selectable rank: the arrow is shown and the rank list is
			// fetched; otherwise the arrow is hidden.
			if (modifyRequest != null && "2".equals(modifyRequest.getClklx())){
				/******员工职级*****/
				SetViewUtils.setVisible(rootView.findViewById(R.id.regular_passenger_modify_rank_arrwo),true);
				rank.setHint("请选择员工职级");
				/*员工职级*/
				CommonlyLogic.getMemberRanks(getActivity(), true, new ProgressDialog.HpptRequestCallBackImpl() {
					@Override
					public String onSuccess(String t) {
						GetMemberRanksResponse response = PraseUtils.parseJson(t, GetMemberRanksResponse.class);
						if (response.isSuccess()) {
							rankList = response.getZjjh();
							if(rankList!=null&&!rankList.isEmpty()) {
								ranks = new String[rankList.size()];
								for (int i = 0; i < rankList.size(); i++) {
									Rank item = rankList.get(i);
									if (item != null) {
										ranks[i] = item.getZjmc();
										if(StringUtils.isNotBlank(modifyRequest.getYgzj())&&modifyRequest.getYgzj().equals(item.getZjbh())){
											choosePos=i;
											SetViewUtils.setView(rank,ranks[i]);
										}
									}
								}
							}
						}
						return null;
					}

					@Override
					public void onFailure(HttpException error, String msg, ProgressDialog progress) {

					}
				});

			}else{
				SetViewUtils.setVisible(rootView.findViewById(R.id.regular_passenger_modify_rank_arrwo),false);
			}
			// The cost center row is shown only for model 1, and its hint says required or
			// optional according to booleanCostcenterNumber for this scene, the same test
			// chechInput applies.
			if (1 == model) {//只有成本中心跳转的才有成本中心,
				SetViewUtils.setVisible(cost_layout,true);
				cost_layout.setOnClickListener(this);
				if (CommonlyLogic.booleanCostcenterNumber(getActivity(), yycj)) {
					SetViewUtils.setHint(cost,"请选择成本中心(必填)");
				}else{
					SetViewUtils.setHint(cost,"请选择成本中心(选填)");
				}
			}else {
				SetViewUtils.setVisible(cost_layout,false);//非成本中心跳转，屏蔽成本中心
			}
		}else {
			SetViewUtils.setVisible(rank_layout,false);
			SetViewUtils.setVisible(cost_layout,false);
		}

		// Scene 31 hides the Chinese name, and its hints mark expiry and issuing country as
		// required, matching the scene 31 branch of chechInput.
		if(31==yycj){
			SetViewUtils.setVisible(rootView.findViewById(R.id.regular_passenger_modify_name_layout),false);
			SetViewUtils.setHint(effective,"请选择证件有效期(必填)");
			SetViewUtils.setHint(issue,"请选择证件签发国(必填)");
		}
        //根据应用场景显示隐藏不同的控件
		formatShowByYYCJ();
		// showCard is read here only after formatShowByYYCJ has run, so this call order decides
		// whether the document rows appear.
		SetViewUtils.setVisible(cardtype_layout,showCard);
		SetViewUtils.setVisible(cardnumber_layout,showCard);
		SetViewUtils.setVisible(effective_layout,showCard);
		SetViewUtils.setVisible(issue_layout,showCard);
		// 根据中文姓名自动填充英文姓和英文名
		name.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if(s.length()>1){
					SetViewUtils.setView(esupname,PinYinUtil.getPinYin(s.toString().substring(0,1)));
					SetViewUtils.setView(elasname,PinYinUtil.getPinYin(s.toString().substring(1)));
				}
			}
		});

		// Runs after the visibility setup because it reads showCard and currentShwo.
		initRefreshShow(modifyRequest);

		// For a B2G member (clklx "1") who is not isdlr, contact fields are locked unless the
		// cached flag getIsCanUpdateContactInfo is "1".
		if("B2G".equals(VeApplication.getAppTravelType())&&"1".equals(modifyRequest.getClklx())&&(! modifyRequest.isdlr())&&!"1".equals(CacheB2GData.getIsCanUpdateContactInfo())){
			setContactInfoCanNotEdit();
		}

		// The phone hint follows the activity's phoneIsRequired flag, which chechInput also uses
		// to decide whether a blank phone is rejected.
		if(((RegularPassengerEditActivity)getActivity()).phoneIsRequired){
			phone.setHint("请输入手机号(必填)");
		}else{
			phone.setHint("请输入手机号(选填)");
		}
		return rootView;
	}

	/**
	 * 禁用联系人信息的编辑
	 */
	private void setContactInfoCanNotEdit() {
		// Turns off every contact input and selector and hides the arrows so the rows no longer
		// look selectable. The rank listener is cleared as well, while the card type and cost
		// center rows keep theirs.
		name.setEnabled(false);
		name.setShowClean(false);
		name.setRigthClickEvent(new ClearEditText.RigthClickEvent() {
			@Override
			public void execute() {

			}
		});
		elasname.setEnabled(false);
		esupname.setEnabled(false);
		sex_boy_layout.setOnClickListener(null);
		sex_girl_layout.setOnClickListener(null);
		cardnumber.setEnabled(false);
		birthday_layout.setOnClickListener(null);
		SetViewUtils.setVisible(birthday_arrow,false);
		nationality_layout.setOnClickListener(null);
		SetViewUtils.setVisible(nationality_arrow,false);
		issue_layout.setOnClickListener(null);
		SetViewUtils.setVisible(issue_arrow,false);
		effective_layout.setOnClickListener(null);
		SetViewUtils.setVisible(effective_arrow,false);
		rank_layout.setOnClickListener(null);
		phone.setEnabled(false);
	}

	/**
	 * 根据应用场景显示隐藏不同的控件
	 */
	private void formatShowByYYCJ() {
		// Scene codes not listed here, such as 0, 4, 6 or 16, leave every row visible and showCard
		// true. Scenes 31 and 32 hide only the Chinese name row.
		if(1==yycj){
			SetViewUtils.setVisible(esupname_layout,false);
			SetViewUtils.setVisible(elasname_layout,false);
			SetViewUtils.setVisible(nationality_layout,false);
		}else if(2==yycj){
			SetViewUtils.setVisible(esupname_layout,false);
			SetViewUtils.setVisible(elasname_layout,false);
			SetViewUtils.setVisible(birthday_layout,false);
			SetViewUtils.setVisible(nationality_layout,false);
			showCard=false;
		}else if(3==yycj){
			SetViewUtils.setVisible(esupname_layout,false);
			SetViewUtils.setVisible(elasname_layout,false);
			SetViewUtils.setVisible(nationality_layout,false);
		}else if(10==yycj){
			SetViewUtils.setVisible(esupname_layout,false);
			SetViewUtils.setVisible(elasname_layout,false);
			SetViewUtils.setVisible(birthday_layout,false);
			SetViewUtils.setVisible(nationality_layout,false);
		}else if(11==yycj){
			SetViewUtils.setVisible(esupname_layout,false);
			SetViewUtils.setVisible(elasname_layout,false);
			SetViewUtils.setVisible(sex_layout,false);
			SetViewUtils.setVisible(birthday_layout,false);
			SetViewUtils.setVisible(nationality_layout,false);
		}else if(12==yycj){
			SetViewUtils.setVisible(esupname_layout,false);
			SetViewUtils.setVisible(elasname_layout,false);
			SetViewUtils.setVisible(sex_layout,false);
			SetViewUtils.setVisible(birthday_layout,false);
			SetViewUtils.setVisible(nationality_layout,false);
			SetViewUtils.setVisible(rank_layout,false);
			showCard=false;
		}else if(9==yycj){
			SetViewUtils.setVisible(esupname_layout,false);
			SetViewUtils.setVisible(elasname_layout,false);
			SetViewUtils.setVisible(birthday_layout,false);
			SetViewUtils.setVisible(nationality_layout,false);
		}else if(31==yycj){
			SetViewUtils.setVisible(name_layout,false);
		}else if(32==yycj){
			SetViewUtils.setVisible(name_layout,false);
		}else if(61==yycj){
			SetViewUtils.setVisible(esupname_layout,false);
			SetViewUtils.setVisible(elasname_layout,false);
			SetViewUtils.setVisible(birthday_layout,false);
			SetViewUtils.setVisible(nationality_layout,false);
			showCard=false;
		}
	}

	/**
	 * 初始化刷新数据显示
	 * @param request
	 */
	private void initRefreshShow(FrequentPassengerAddOrModifyRequest request) {
		
		// A null request leaves the form empty apart from hints.
		if(request != null) {
			// The Chinese name is skipped for scene 31 because that row is hidden there.
			if(31!=yycj&& StringUtils.isNotBlank(request.getClkxm())) {
				SetViewUtils.setView(name, request.getClkxm());
				if (request.getClkxm().length() >1) {
				}
			}
			if(StringUtils.isNotBlank(request.getClkywm())) {
				// The English name is stored as "surname/given". For example, "ZHANG/SAN" fills
				// the surname with ZHANG and the given name with SAN; a value without "/" goes
				// entirely into the surname.
				String[] ename = request.getClkywm().split("/");
				if(ename != null && ename.length > 0) {
					SetViewUtils.setView(esupname,ename[0]);
					if(ename.length > 1) {
						SetViewUtils.setView(elasname,ename[1]);
					}
				}
			}
			// 性别的赋值显示
			if("F".equals(request.getXb())) {
				girl.setChecked(true);
				boy.setChecked(false);
			}else if("M".equals(request.getXb())) {
				boy.setChecked(true);
				girl.setChecked(false);
			}
			// 出生日期
			SetViewUtils.setView(birthday, request.getCsrq());
			// 手机号
			SetViewUtils.setView(phone,request.getSjh());
			// 证件类型、证件号码
			if(showCard&&currentShwo!=null) {
				// The document rows are filled only when the scene shows them and an entry was
				// picked in onCreateView.
				setCartNameShow(cardName[cardTypePos]);
				// 证件号码
				SetViewUtils.setView(cardnumber,currentShwo.getZjhm());
				// For type 1003401 with exactly 18 characters that pass checkSFZ (an empty message
				// means valid), birthday and sex are derived and written to both the request and
				// the form. Characters 7–14 become the date, so "19900115" gives "1990-01-15".
				// Character 17 sets the sex: odd means "M" and even means "F".
				cardnumber.setOnFocusChangeListenerAndTextWatcher(new ClearEditText.OnFocusChangeListenerAndTextWatcher() {

					@Override
					public void onTextChanged(CharSequence s, int start, int count, int after) {
						
					}

					@Override
					public void beforeTextChanged(CharSequence s, int start, int count, int after) {
						
					}

					@Override
					public void afterTextChanged(Editable s) {
						if(StringUtils.isNotBlank(cardnumber.getTextTrim())) {
							if("1003401".equals(cardCode[cardTypePos])){//身份证
								if(cardnumber.getTextTrim().length()==18) {
									String idn=cardnumber.getTextTrim();
									String checksfz = CheckColumn.checkSFZ(idn);
									if(TextUtils.isEmpty(checksfz)) {
										String strYear = idn.substring(6, 10);// 年份
										String strMonth = idn.substring(10, 12);// 月份
										String strDay = idn.substring(12, 14);// 日
										StringBuffer stringBuffer = new StringBuffer();
										stringBuffer.append(strYear + "-" + strMonth + "-" + strDay);
										modifyRequest.setCsrq(stringBuffer.toString());
										// 身份证男女
										String sexNumber = idn.substring(16, 17);
										if (Integer.parseInt(sexNumber) % 2 == 0) {
											modifyRequest.setXb("F");
										} else {
											modifyRequest.setXb("M");
										}
										SetViewUtils.setView(birthday, modifyRequest.getCsrq());
										// 性别显示
										if ("F".equals(modifyRequest.getXb())) {
											girl.setChecked(true);
											boy.setChecked(false);
										} else if ("M".equals(modifyRequest.getXb())) {
											boy.setChecked(true);
											girl.setChecked(false);
										}
									}
								}
							}
						}
					}

					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						
					}
				});
				// 证件有效期
				SetViewUtils.setView(effective,currentShwo.getZjyxq());
				// 证件签发国
				if(StringUtils.isNotBlank(currentShwo.getGjzw())){
					SetViewUtils.setView(issue,currentShwo.getGjzw());
				}else{//按签发国代码从数据库查询
					if(StringUtils.isNotBlank(currentShwo.getZjqfg())) {
						formatNationalShow(currentShwo.getZjqfg(), issue, cardNationality);
					}
				}
				// false keeps the issuing country already shown instead of looking it up again;
				// this call only adjusts expiry and issuer visibility for the current type.
				refreshCard(false);
			}
			// 国籍
			formatNationalShow(request.getGj(), nationality, currentNationality);
			// 成本中心
			SetViewUtils.setView(cost,request.getCbzxmc());
			// 员工职级
			if(StringUtils.isNotBlank(modifyRequest.getYgzj())){
				SetViewUtils.setEmpBrankShow(rank,getActivity(),modifyRequest.getYgzj());
			}
		}
    }

	/**
	 * Looks up a nationality by code and uses the first match. It copies the Chinese name and code
	 * into nal and shows the Chinese name in nat. A blank code or no match leaves both nal and the
	 * view unchanged.
	 */
	private void formatNationalShow(String szm, TextView nat, Nationality nal) {
		if(StringUtils.isNotBlank(szm)){
			List<Nationality> nationalities = VeDbUtils.searchNationalByCode(szm);
			if(nationalities != null && !nationalities.isEmpty()) {
				Nationality item = nationalities.get(0);
				if(item != null) {
					nal.setGjzw(item.getGjzw());
					nal.setGjezm(item.getGjezm());
					SetViewUtils.setView(nat,item.getGjzw());
				}
			}
		}
	}




	/**
     * 输入框的校验
     * @return
     */
	private boolean chechInput(){
		// Checks the visible rows in form order and stops at the first failure with a toast, so
		// the user sees one problem at a time. A name containing a digit is rejected.
		if(name_layout.getVisibility()==View.VISIBLE) {
			if(StringUtils.isBlank(name.getTextTrim())) {
				ToastUtils.Toast_default("请输入姓名");
				return false;
			}
			if(CheckColumn.hasDigit(name.getTextTrim())){
				ToastUtils.Toast_default("姓名格式有误,请修改");
				return false;
			}
		}
		if(esupname_layout.getVisibility() == View.VISIBLE) {
			if(StringUtils.isBlank(esupname.getTextTrim())) {
				ToastUtils.Toast_default("请输入英文姓");
				return false;
			}
		}
		if(elasname_layout.getVisibility() == View.VISIBLE) {
			if(StringUtils.isBlank(elasname.getTextTrim())) {
				ToastUtils.Toast_default("请输入英文名");
				return false;
			}
		}
		if(sex_layout.getVisibility()==View.VISIBLE&&!boy.isChecked()&&!girl.isChecked()) {
			ToastUtils.Toast_default("请选择性别");
			return false;
		}
		// A visible blank phone fails only when phoneIsRequired is set; a visible non-blank phone
		// must pass isMobileNO.
		if(phone.getVisibility()==View.VISIBLE&&StringUtils.isBlank(phone.getTextTrim())){
			if(((RegularPassengerEditActivity) getActivity()).phoneIsRequired){
				ToastUtils.Toast_default("请输入手机号码");
				return false;
			}
		}else if(phone.getVisibility()==View.VISIBLE&&!CheckColumn.isMobileNO(phone.getTextTrim())){
			ToastUtils.Toast_default("手机号码格式有误");
			return false;
		}
		// Document checks run only when showCard is true, so scenes 2, 12 and 61 never validate
		// documents.
		if(showCard){
			if(cardnumber_layout.getVisibility()==View.VISIBLE&&StringUtils.isBlank(cardnumber.getTextTrim())) {
				ToastUtils.Toast_default("请输入证件号码");
				return false;
			}
			// Scene 31 requires expiry and issuing country whenever their rows are visible and
			// skips the type-specific number checks.
			if (31==yycj) {
				if (effective_layout.getVisibility() == View.VISIBLE) {
					if (StringUtils.isBlank(effective.getText().toString())) {
						ToastUtils.Toast_default("请选择证件有效期");
						return false;
					}
				}
				if (issue_layout.getVisibility() == View.VISIBLE) {
					if (StringUtils.isBlank(issue.getText().toString())) {
						ToastUtils.Toast_default("请选择证件签发国");
						return false;
					}
				}
			}else {
				// checkSFZ returns an error message and an empty one means valid. The number is
				// then compared with the form: character 17 odd means male and even means female,
				// and characters 7–14 must equal the shown birthday. For example, "19900115" must
				// match "1990-01-15".
				if ("1003401".equals(cardCode[cardTypePos])) {//身份证
					String checksfz = CheckColumn.checkSFZ(cardnumber.getTextTrim());
					if (cardnumber.getVisibility() == View.VISIBLE && StringUtils.isNotBlank(checksfz)) {
						ToastUtils.Toast_default(checksfz);
						return false;
					}
					String idn = cardnumber.getTextTrim();
					//身份证号码与性别的规则
						String sexNumber = idn.substring(16, 17);
						if (Integer.parseInt(sexNumber) % 2 == 0) {
							if (boy.isChecked()) {
								ToastUtils.Toast_default("您选择的性别与身份证号不匹配");
								return false;
							}
						} else {
							if (girl.isChecked()) {
								ToastUtils.Toast_default("您选择的性别与身份证号不匹配");
								return false;
							}
						}

					String strYear = idn.substring(6, 10);// 年份
					String strMonth = idn.substring(10, 12);// 月份
					String strDay = idn.substring(12, 14);// 日
					StringBuffer stringBuffer = new StringBuffer();
					stringBuffer.append(strYear + "-" + strMonth + "-" + strDay);
					if (birthday_layout.getVisibility() == View.VISIBLE && StringUtils.isNotBlank(birthday.getText().toString())) {
						//出生日期与身份证的规则
						if (!birthday.getText().toString().equals(stringBuffer.toString())) {
							ToastUtils.Toast_default("您选择的出生日期与身份证号不匹配");
							return false;
						}
					}
				} else if ("1003402".equals(cardCode[cardTypePos])) {
					if (birthday_layout.getVisibility() == View.VISIBLE && StringUtils.isBlank(birthday.getText().toString())) {
						ToastUtils.Toast_default("请选择出生日期");
						return false;
					}
				} else if ("1003406".equals(cardCode[cardTypePos])) {//台胞证
					if (!CheckColumn.checkTBZ(cardnumber.getTextTrim())) {
						ToastUtils.Toast_default("请输入正确的台胞证证件号码");
						return false;
					}
				} else if ("1003416".equals(cardCode[cardTypePos])) {//台湾通行证
					if (!CheckColumn.checkTWTXZ(cardnumber.getTextTrim())) {
						ToastUtils.Toast_default("请输入正确的台湾通行证证件号码");
						return false;
					}
				}
			}
		}
		// 如果是成本中心，需要判断是否必填
		if (1==model&&1==CacheB2GData.getSearchType()&&"B2G".equals(VeApplication.getAppTravelType()) &&CommonlyLogic.booleanCostcenterNumber(getActivity(), yycj) && cost_layout.getVisibility() == View.VISIBLE) {
			if (StringUtils.isBlank(cost.getText().toString())) {
				ToastUtils.Toast_default("请选择成本中心");
				return false;
			}
		}

		// The civil servant sub-form is checked last, and its result becomes the overall result.
		if(servantFragment!=null&&servantFragment.isAdded()){//校验公务员信息
			return servantFragment.checkInput();
		}
		return true;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.regular_passenger_modify_submit:
			// The English name is joined as "surname/given" into both clkywm and ywm. When the
			// Chinese name row is hidden and the request has no Chinese name yet, that joined
			// English name is used for the Chinese name fields too.
			if(chechInput()){
				modifyRequest.setSjh(phone.getTextTrim());
					modifyRequest.setClkywm(esupname.getTextTrim() + "/" + elasname.getTextTrim());
					modifyRequest.setYwm(esupname.getTextTrim() + "/" + elasname.getTextTrim());
					if(name_layout.getVisibility() == View.VISIBLE) {
						modifyRequest.setClkxm(name.getTextTrim());
						modifyRequest.setXm(name.getTextTrim());
					}else {
						if(StringUtils.isBlank(modifyRequest.getClkxm())) {
							modifyRequest.setClkxm(esupname.getTextTrim() + "/" + elasname.getTextTrim());
							modifyRequest.setXm(esupname.getTextTrim() + "/" + elasname.getTextTrim());
						}
					}
					// The typed number and selected type go into currentShwo, and each zjjh entry
					// is marked checked only if its type equals the selected one.
					if(showCard) {
						if(currentShwo!=null) {
							currentShwo.setZjhm(cardnumber.getTextTrim());
							currentShwo.setZjlx(cardCode[cardTypePos]);
							for (ZJDX item : zjjh) {
								item.setCheck(StringUtils.isNotBlank(item.getZjlx())&&item.getZjlx().equals(currentShwo.getZjlx()));
							}
						}
						modifyRequest.setZjjh(zjjh);
					}
					if(servantFragment!=null&&servantFragment.isAdded()){//获取公务员信息
						servantFragment.fromatContentGW(modifyRequest);
					}
					// For model 1 nothing is sent: the contact built by formatContact is returned
					// with result code 100 and the activity closes.
					if(1==model){//只有从成本中心跳转过来的才会为1
						Intent intent=new Intent();
						if(getActivity() instanceof RegularPassengerEditActivity){
							intent.putExtra("Contact", ((RegularPassengerEditActivity)getActivity()).formatContact(modifyRequest));
						}
						getActivity().setResult(100,intent);
						getActivity().finish();
						return;
					}
					// B2G members (clklx "1") are saved with updateMemberInfo; success returns
					// result 100 and closes, failure shows the server's rtp text. Every other case
					// goes through addOrUpdataRegularPassager.
					if("B2G".equals(VeApplication.getAppTravelType())&&"1".equals(modifyRequest.getClklx()) ){
						CommonlyLogic.updateMemberInfo(getActivity(), modifyRequest.changeTo(), new ProgressDialog.HpptRequestCallBackImpl() {
							@Override
							public String onSuccess(String t) {
								BaseResponse baseResponse= PraseUtils.parseJson(t,BaseResponse.class);
								if(baseResponse.isSuccess()){
									getActivity().setResult(100);
									getActivity().finish();
								}else{
									ToastUtils.Toast_default(baseResponse.getRtp());
								}
								return null;
							}

							@Override
							public void onFailure(HttpException error, String msg, ProgressDialog progress) {

							}
						});
					}else{
						SelectContactLogic.addOrUpdataRegularPassager(getActivity(), modifyRequest);//联系人新增或修改
					}
			}
			break;
		case R.id.regular_passenger_modify_nationality_layout:
			// The current nationality is passed in, and the picked one arrives in onActivityResult
			// under JUMP_NATIONAL_CENT.
			Intent intent_nation = new Intent(getActivity(), NationalityListActivity.class);
			intent_nation.putExtra("Nationality", currentNationality);
			startActivityForResult(intent_nation, JUMP_NATIONAL_CENT);
			break;
		case R.id.regular_passenger_modify_cardtype_layout:
			// The dialog is built once but its items are reset on each open so the current
			// cardTypePos is preselected. Picking a type updates the label, switches currentShwo
			// to that type's entry and refreshes expiry and issuer with a fresh country lookup.
			if (cartTypeDialog == null) {
				cartTypeDialog = new CustomDialog(getActivity());
				cartTypeDialog.setType(1);
				cartTypeDialog.setTitle("选择证件类型");
			}
			cartTypeDialog.setSingleItems(cardName, cardTypePos,new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					cardTypePos = position;
					setCartNameShow(cardName[position]);
					fromatCurrentChoose(cardCode[position]);
					refreshCard(true);
					cartTypeDialog.dismiss();
				}
			});
			cartTypeDialog.showDialogBottom();
			break;
		case R.id.regular_passenger_modify_effective_layout:
				// The picker is created through showDateChooseDialog on the first tap and reused
				// with show() afterwards. A chosen date is written as "year-month-day" to
				// currentShwo's expiry and to the view.
				if(effectPicker==null) {
					effectPicker=SetViewUtils.showDateChooseDialog(getActivity(), TimePickerView.Type.YEAR_MONTH_DAY, "选择有效期", "", 20, false, new TimePickerView.OnTimeSelectListener() {
						@Override
						public void onTimeSelect(String year, String month, String day, String hour, String minus) {
							if(currentShwo!=null) {
								currentShwo.setZjyxq(year + "-" + month + "-" + day);
							}
							SetViewUtils.setView(effective,year + "-" + month + "-" + day);
						}
					});
				}else{
					effectPicker.show();
				}
			break;
		case R.id.regular_passenger_modify_issue_layout:
			Intent intent_nation_card = new Intent(getActivity(), NationalityListActivity.class);
			intent_nation_card.putExtra("Nationality", cardNationality);
			startActivityForResult(intent_nation_card, JUMP_NATIONAL_CENT_CARD);
			break;
		// Tapping an already checked option does nothing; otherwise both buttons and the request's
		// xb change together.
		case R.id.regular_passenger_modify_sex_boy_layout:// 性别选择
			if (!boy.isChecked()) {
				boy.setChecked(true);
				girl.setChecked(false);
				modifyRequest.setXb("M");
			}
			break;
		case R.id.regular_passenger_modify_sex_girl_layout:
			if (!girl.isChecked()) {
				girl.setChecked(true);
				boy.setChecked(false);
				modifyRequest.setXb("F");
			}
			break;
			case R.id.regular_passenger_modify_birthday_layout:// 出生日期显示
			// The starting date is the request's birthday or a date computed from today with
			// VeDate.getDayForPreYear and -30. Because the picker is created once and then reused,
			// that starting date is fixed at the first open.
			if(birthPicker==null) {
				String s1=StringUtils.isNotBlank(modifyRequest.getCsrq())?modifyRequest.getCsrq():VeDate.getDayForPreYear(VeDate.getStringDateShort(),-30);
				birthPicker = SetViewUtils.showDateChooseDialog(getActivity(), TimePickerView.Type.YEAR_MONTH_DAY, "出生日期选择", s1,  -100, false, new TimePickerView.OnTimeSelectListener() {
					@Override
					public void onTimeSelect(String year, String month, String day, String hour, String minus) {
						SetViewUtils.setView(birthday,year+"-"+month+"-"+day);
						modifyRequest.setCsrq(year+"-"+month+"-"+day);
					}
				});
			}else{
				birthPicker.show();
			}
			break;
		case R.id.regular_passenger_modify_rank_layout:
			
			// ranks stays empty until the rank request succeeds. A picked index is stored as the
			// rank's zjbh in ygzj only when rankList has an entry at that index.
			if (rankDialog == null) {
				rankDialog = new CustomDialog(getActivity());
				rankDialog.setType(1);
			}
			rankDialog.setSingleItems(ranks, choosePos, new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						choosePos = position;
					SetViewUtils.setView(rank,ranks[choosePos]);
					if(rankList!=null&&rankList.size()>choosePos) {
						Rank rank = rankList.get(choosePos);
						modifyRequest.setYgzj(rank.getZjbh());
					}
					rankDialog.dismiss();
				}
			});
			rankDialog.showDialogBottom();
			break;
		case R.id.regular_passenger_modify_cost_layout:
			// MODEL 1 and the current CostMx are passed on; the chosen one comes back under
			// JUMP_COST_CENT.
			Intent intent = new Intent(getActivity(),TravelCostProjectCenterActivity.class);
			intent.putExtra("MODEL",1);
			intent.putExtra("CostMx", currentCostMx);
			startActivityForResult(intent, JUMP_COST_CENT);
			break;
		default:
			break;
		}
	}

	/**
	 * Finds the zjjh entry with the given type code, keeping the last match. If none exists, a new
	 * entry with that code is added, so each type keeps its own number, and the number field shows
	 * that entry's number, which is empty for a new entry.
	 */
	private void fromatCurrentChoose(String code) {
		ZJDX same = null;
		if(zjjh!=null){//同一种证件类型在集合中只保留一个
			for (ZJDX item : zjjh) {
				if (item != null && StringUtils.isNotBlank(item.getZjlx()) && item.getZjlx().equals(code)) {
					same = item;
				}
			}
		}
		if(same!=null){
			currentShwo=same;
		}else {
			currentShwo=new ZJDX();
			currentShwo.setZjlx(code);
			zjjh.add(currentShwo);
		}
		SetViewUtils.setView(cardnumber,currentShwo.getZjhm());
	}


	/**
	 * Types 1003402 and "B" show expiry and issuing country only in scenes 31, 40 and 39, and
	 * every other type only in scene 31. When shown, a blank issuing code defaults to "CN", and
	 * isSysNation true looks up the country name for the issue field.
	 */
	private void refreshCard(boolean isSysNation) {
		if ("1003402".equals(cardCode[cardTypePos])||"B".equals(cardCode[cardTypePos]) ){//该证件类型在指定场景下显示证件有效期和签发国
			if (31==yycj||40==yycj||39==yycj){
				SetViewUtils.setVisible(effective_layout,true);
				SetViewUtils.setVisible(issue_layout,true);
				if(currentShwo!=null) {
					SetViewUtils.setView(effective, StringUtils.isNotBlank(currentShwo.getZjyxq()) ? currentShwo.getZjyxq() : "");
					if (StringUtils.isBlank(currentShwo.getZjqfg())){
						currentShwo.setZjqfg("CN");//默认值
					}
					if(isSysNation) {
						formatNationalShow(currentShwo.getZjqfg(), issue, currentNationality);
					}
				}
			}else {
				SetViewUtils.setVisible(effective_layout,false);
				SetViewUtils.setVisible(issue_layout,false);
			}
		}else {
			if (31==yycj){
				SetViewUtils.setVisible(effective_layout,true);
				SetViewUtils.setVisible(issue_layout,true);
				if(currentShwo!=null) {
					SetViewUtils.setView(effective, StringUtils.isNotBlank(currentShwo.getZjyxq()) ? currentShwo.getZjyxq() : "");
					if (StringUtils.isBlank(currentShwo.getZjqfg())){
						currentShwo.setZjqfg("CN");//默认值
					}
					if(isSysNation) {
						formatNationalShow(currentShwo.getZjqfg(), issue, currentNationality);
					}
				}
			}else {
				SetViewUtils.setVisible(effective_layout,false);
				SetViewUtils.setVisible(issue_layout,false);
			}
		}
	}

	 /**
	    * 证件的切换
	    * @param name
	    */
		private void setCartNameShow(String name){
			// The input mode is chosen by the shown label rather than the code: "身份证" selects
			// number type 1 and any other label selects 0.
			SetViewUtils.setView(cardtype,name);
			if(!"身份证".equals(name)){
				cardnumber.setNumberType(0);
			}else{
				cardnumber.setNumberType(1);
			}
		}
		/**
		 * Non-null only when onCreateView added the civil servant sub-form; chechInput and submit
		 * also test isAdded before using it.
		 */
		CivilServantFragment servantFragment;
		/**
		 * 获取源界面的返回数据
		 */
		@Override
		public void onActivityResult(int requestCode, int resultCode, Intent data) {
			// A null data intent is ignored and the result code is not checked, so any returned
			// data is applied.
			super.onActivityResult(requestCode, resultCode, data);
			if (data != null) {
				if (JUMP_COST_CENT == requestCode) {//成本中心的选择
					currentCostMx = (CostMx) data.getSerializableExtra("CostMx");
					if (currentCostMx != null) {
						SetViewUtils.setView(cost,currentCostMx.getMc());
						modifyRequest.setCbzx(currentCostMx.getId());
						modifyRequest.setCbzxmc(currentCostMx.getMc());
					}
				}else if (JUMP_NATIONAL_CENT == requestCode) {//国籍的选择
					// A new nationality also becomes the issuing country of the first 1003402
					// entry: it is written into cardNationality, the issue field and that entry's
					// zjqfg.
					currentNationality = (Nationality) data.getSerializableExtra("Nationality");
					if (currentNationality != null) {
						SetViewUtils.setView(nationality,currentNationality.getGjzw());
						modifyRequest.setGj(currentNationality.getGjezm());
						// 国籍变化时，1003402类型证件的签发国同步变化
						if (!zjjh.isEmpty()) {
							for (ZJDX zjdx : zjjh) {
								if (zjdx != null && "1003402".equals(zjdx.getZjlx())) {
									cardNationality.setGjzw(currentNationality.getGjzw());
									cardNationality.setGjezm(currentNationality.getGjezm());
									SetViewUtils.setView(issue,currentNationality.getGjzw());
									zjdx.setZjqfg(currentNationality.getGjezm());
									break;
								}
							}
						}
					}
				}else if (JUMP_NATIONAL_CENT_CARD == requestCode) {//证件的签发国
					// The picked issuing country is shown and stored in currentShwo as both its
					// code and its Chinese name, so initRefreshShow can later show it without a
					// lookup.
					cardNationality = (Nationality) data.getSerializableExtra("Nationality");
					if (cardNationality != null) {
						SetViewUtils.setView(issue,cardNationality.getGjzw());
						if(currentShwo!=null) {
							currentShwo.setZjqfg(cardNationality.getGjezm());
							currentShwo.setGjzw(cardNationality.getGjzw());
						}
					}
				}
			}
		}
}
