/*
 * Edits one traveller for a visa order and sends the changes back to the calling activity. The
 * Contact comes from the host activity's intent extra "trainWriteEdite" and is mutated in place.
 * getDefaValue copies its name, phone, cost center, rank and the ID-card certificate into the
 * form. In B2G mode with searchType 1 it also shows the cost center and rank rows and loads the
 * rank list from the server. On submit, yz validates the form, ct writes the fields back into the
 * same Contact, and the activity finishes with result code 123 and extra "traveEdit".
 */
package cn.fenritor.android.visa.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.commonly.activity.TravelCostProjectCenterActivity;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.b2gentity.CostMx;
import cn.fenritor.android.commonly.entity.b2gentity.Rank;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.EditContacLogic;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.response.B2GResponse.GetMemberRanksResponse;
import cn.fenritor.android.commonly.utils.CheckColumn;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

/**
 * 编辑乘机人
 */
public class VisaEditContactFragment extends BaseFragment implements View.OnClickListener {
	/**
	 * 旅客身份证
	 */
	private ClearEditText cl_travel_idNo;
	/**
	 * 旅客电话
	 */
	private ClearEditText cl_travel_phone;
	/**
	 *旅客姓名
	 */
	private ClearEditText cl_travel_name;
	/**
	 * 旅客身份证点击
	 */
	private TextView tv_travel_idtype;
	/**
	 * 身份类型
	 */
	private String idTypeValue = "";
	/**
	 * 成员等级
	 */
	private TextView rank;
	/**
	 * 机票类型弹窗值
	 */
	private String tickValue = "";
	/**
	 * 旅客编辑的总布局
	 */
	private View view;
	/**
	 * 完成提交
	 */
	private SubmitButton sub_travel;
	/**
	 * The only choice offered by the certificate type dialog.
	 */
	private String[] idTypeArr = new String[] { "身份证"};
	/**
	 * The contact being edited; set in initData and changed directly by ct, the rank dialog and
	 * the cost center result.
	 */
	private Contact choose;
	/**
	 * Request code that onActivityResult matches to pick up the chosen cost center.
	 */
	private final int JUMP_COST_CENT = 100;
	/**
	 * 成本中心布局
	 */
	RelativeLayout cost_layout;
	/**
	 * 成本中心文本框
	 */
	private TextView cost_tv;
	/**
	 * 成本中心实体
	 */
	private CostMx currentCostMx;
	/**
	 * Rank display names, with ranksBh holding the matching rank codes at the same indexes; both
	 * stay empty until getMemberRanks succeeds.
	 */
	private String[] ranks = new String[0];
	private String[] ranksBh = new String[0];
	/**
	 * Preselected row of the rank dialog; starts at 0 and follows the last pick.
	 */
	int choosePos;
	/**
	 * Index of the loaded rank whose code equals the contact's saved rank code.
	 */
	int cardTypePos = 0;
	/***
	 * 成员等级布局
	 */
	RelativeLayout rank_layout;
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.visa_edit_contact_fragment, container, false);
		return view;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Must run before getDefaValue, which reads choose, and the lookups below must run before
		// it too, since it fills those views.
		initData();
		cl_travel_name = (ClearEditText) view.findViewById(R.id.cl_travel_name);
		cl_travel_idNo = (ClearEditText) view.findViewById(R.id.cl_travel_idNo);
		cl_travel_phone = (ClearEditText) view.findViewById(R.id.cl_travel_phone);

		tv_travel_idtype = (TextView) view.findViewById(R.id.tv_travel_idtype);

		sub_travel = (SubmitButton) view.findViewById(R.id.sub_travel);
		
		cost_tv = (TextView) view.findViewById(R.id.cl_visa_passenger_modify_cost);
		rank = (TextView) view.findViewById(R.id.cl_visa_passenger_modify_rank);
		cost_layout = (RelativeLayout) view.findViewById(R.id.cl_visa_passenger_modify_cost_layout);
		rank_layout = (RelativeLayout) view.findViewById(R.id.cl_visa_passenger_modify_rank_layout);
		
		tv_travel_idtype.setOnClickListener(this);
		
		sub_travel.setOnClickListener(this);
		
		cost_tv.setOnClickListener(this);
		
		getDefaValue();
	}
	
	private void initData(){
		
		choose = (Contact) getActivity().getIntent().getSerializableExtra("trainWriteEdite");	
	}

	
	private void getDefaValue() {
		
		SetViewUtils.setView(cl_travel_name, choose.getName());
		// Only certificates whose type code maps to the ID card name fill the form; if there are
		// several, the last one wins and its code goes into idTypeValue.
		if(choose.getZjjh()!=null&&!choose.getZjjh().isEmpty()){
			for (int i = 0; i < choose.getZjjh().size(); i++) {
				String certType = OrderLogic.getCardNameByCode(choose.getZjjh().get(i).getZjlx());
				if("身份证".equals(certType)){
					SetViewUtils.setView(tv_travel_idtype, certType);
					SetViewUtils.setView(cl_travel_idNo,choose.getZjjh().get(i).getZjhm());
					idTypeValue = choose.getZjjh().get(i).getZjlx();
				}
			}
		}
		SetViewUtils.setView(cl_travel_phone, choose.getPhone());
		SetViewUtils.setView(cost_tv, choose.getCmc());
		SetViewUtils.setView(rank, choose.getErk());
		// In B2G mode with searchType 1 the name becomes editable and the cost and rank rows
		// become visible.
		if(apptraveltype.equals("B2G")&&1==CacheB2GData.searchType){
			cl_travel_name.setFocusableInTouchMode(true);
			cl_travel_name.setFocusable(true);
			SetViewUtils.setVisible(cost_layout, true);
			SetViewUtils.setVisible(rank_layout, true);
		}
		if ("B2G".equals(VeApplication.getAppTravelType())
				&& CacheB2GData.searchType == 1) {
			view.findViewById(R.id.cl_visa_passenger_modify_rank_layout).setOnClickListener(this);
			view.findViewById(R.id.cl_visa_passenger_modify_cost_layout).setOnClickListener(this);

			// The second argument 4 is passed as given; when the check returns true the hint marks
			// the cost center as required.
			if (1 == CacheB2GData.getSearchType()
					&& CommonlyLogic.booleanCostcenterNumber(getActivity(), 4)) {
				SetViewUtils.setHint(cost_tv, "请选择成本中心(必填)");
			} else {
				SetViewUtils.setHint(cost_tv, "请选择成本中心(选填)");
			}

			CommonlyLogic.getMemberRanks(getActivity(), false,
					new ProgressDialog.HpptRequestCallBackImpl() {

						@Override
						public String onSuccess(String json) {
							GetMemberRanksResponse response = PraseUtils.parseJson(
									json, GetMemberRanksResponse.class);
							// On success the rank arrays are rebuilt and the rank label shows the
							// name of the rank whose code matches the contact's. A null item
							// leaves null entries at its index, and a failed call leaves both
							// arrays empty.
							if (response.isSuccess()) {
								ArrayList<Rank> rankList = response.getZjjh();
								if (rankList != null && !rankList.isEmpty()) {
									ranks = new String[rankList.size()];
									ranksBh = new String[rankList.size()];
									for (int i = 0; i < rankList.size(); i++) {
										Rank item = rankList.get(i);
										if (item != null) {
											ranks[i] = item.getZjmc();
											ranksBh[i] = item.getZjbh();
											if (StringUtils.isNotBlank(choose.getErk())) {
												if (choose.getErk().equals(item.getZjbh())) {
													cardTypePos = i;
													SetViewUtils.setView(rank, item.getZjmc());
												}
											}
										}
									}
								}

							}
							return null;
						}

						@Override
						public void onFailure(HttpException error,
								String msg, ProgressDialog dialog) {
						}
					});

		} else {
			SetViewUtils.setVisible(view.findViewById(R.id.cl_visa_passenger_modify_rank_layout), false);
			SetViewUtils.setVisible(view.findViewById(R.id.cl_visa_passenger_modify_cost_layout), false);
		}
	}

	/**
	 * 证件类型弹窗
	 */
	public void IdTypePop() {

		// The displayed name picks the preselected row; idTypeValue keeps the type code that
		// ct() saves as the card type.
		String idTypeName = tv_travel_idtype.getText().toString();

		final CustomDialog dialog = new CustomDialog(getActivity());
		dialog.setTitle("证件类型");
		// Picking an item changes only the displayed text; idTypeValue keeps the code set in
		// getDefaValue.
		dialog.setSingleItems(idTypeArr,
				EditContacLogic.getInstance().GetArraySubscript(idTypeArr,
						idTypeName), new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {

						SetViewUtils.setView(tv_travel_idtype, idTypeArr[position]);

						dialog.dismiss();
					}
				});
		dialog.show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 证件类型
		case R.id.tv_travel_idtype:
			IdTypePop();
			break;
		case R.id.sub_travel:
			// yz stops at the first failed check; only then does ct run and the result go back.
			if(yz()){
			Intent intent = new Intent();
			intent.putExtra("traveEdit", ct());
			getActivity().setResult(123, intent); // 返回所编辑的旅客 信息
			getActivity().finish();
			}
			break;
		case R.id.cl_visa_passenger_modify_rank_layout:
			final CustomDialog rankDialog = new CustomDialog(getActivity());
			rankDialog.setType(1);
			rankDialog.setSingleItems(ranks, choosePos, new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					choosePos = position;
					SetViewUtils.setView(rank, ranks[choosePos]);
					// Saves the rank code, not the display name, into the contact.
					choose.setErk(ranksBh[choosePos]);
					rankDialog.dismiss();
				}
			});
			rankDialog.showDialogBottom();
			break;

		case R.id.cl_visa_passenger_modify_cost:// 成本中心
			Intent costCenterIntent = new Intent(getActivity(),
					TravelCostProjectCenterActivity.class);
			// The current CostMx is passed along so the cost center screen can start from the last
			// choice; the pick comes back through onActivityResult.
			costCenterIntent.putExtra("MODEL", 1);
			costCenterIntent.putExtra("CostMx", currentCostMx);
			startActivityForResult(costCenterIntent, JUMP_COST_CENT);
			break;
		default:
			break;
		}
	}

	/*
	 * 更新所编辑的旅客信息
	 */
	private Contact ct() {

		choose.setPhone(cl_travel_phone.getTextTrim());
		choose.setName(cl_travel_name.getTextTrim());
		// Replaces the contact's whole certificate list with a single entry built from the form,
		// so any other certificates it had are dropped.
		ArrayList<ZJDX> list = new ArrayList<ZJDX>();
		ZJDX zjdx = new ZJDX();
		zjdx.setZjlx(idTypeValue);
		zjdx.setZjhm(cl_travel_idNo.getTextTrim());
		list.add(zjdx);
		choose.setZjjh(list);
		return choose;
	}

	/*
	 * 验证
	 */
	private boolean yz() {

		// Checked in order: phone, certificate number, ID card format, then name. For example,
		// with a blank phone and a blank name, only the phone message is shown.
		if (StringUtils.isBlank(cl_travel_phone.getTextTrim())) {
			ToastUtils.Toast_default("手机号码不能为空！");
			return false;
		}
		else if (StringUtils.isBlank(cl_travel_idNo.getTextTrim())) {
			ToastUtils.Toast_default("证件号码不能为空！");
			return false;
		} else {

			// checkSFZ returns a non-blank text when the number fails the check, and a blank one
			// when it passes.
			String sfz = CheckColumn.checkSFZ(cl_travel_idNo.getTextTrim());

			if (StringUtils.isNotBlank(sfz)) {
				ToastUtils.Toast_default("乘客身份证格式错误");
				return false;
			}
			if (StringUtils.isBlank(cl_travel_name.getTextTrim())) {
				ToastUtils.Toast_default("姓名不能为空！");
				return false;
			}
		}
		return true;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// The result code is not checked; any returned intent carrying a CostMx for this request
		// updates the label, the contact's cost center code and name, and currentCostMx for the
		// next launch.
		if(data!=null&& JUMP_COST_CENT==requestCode){
			currentCostMx = (CostMx) data
					.getSerializableExtra("CostMx");
			if (currentCostMx != null) {
				SetViewUtils.setView(cost_tv, currentCostMx.getMc());
				choose.setCct(currentCostMx.getBh());
				choose.setCmc(currentCostMx.getMc());
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
		
		
	}
	
	
}
