/*
 * Collects and checks the extra trip fields of a flight order: approval number, cost centre,
 * project and travel reason. onViewCreated copies flags from the host TravelInfoSupplementActivity
 * and reads the company settings for the current business type from CacheB2GData. It then restores
 * earlier entries from hastravelinfo, or, when there are none, fills the cost centre from the
 * logged-in member. Tapping the approval, cost or project row opens a picker with request code
 * 202, 200 or 201, and onActivityResult writes the pick back into the fields and the current*
 * objects. The host calls checkSupplementaryFragmentInfo before reading values through the
 * getters, which relies on the settings loaded in onViewCreated.
 */
package cn.fenritor.android.commonly.fragment.b2gfragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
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
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.activity.EnterpriseExamineNumbersActivity;
import cn.fenritor.android.commonly.activity.TravelCostProjectCenterActivity;
import cn.fenritor.android.commonly.activity.TravelInfoSupplementActivity;
import cn.fenritor.android.commonly.entity.b2gentity.CommonTravelInfo;
import cn.fenritor.android.commonly.entity.b2gentity.CostMx;
import cn.fenritor.android.commonly.entity.b2gentity.DeliveryTypeResponse;
import cn.fenritor.android.commonly.entity.b2gentity.ProjectMx;
import cn.fenritor.android.commonly.entity.b2gentity.TravelListInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.InputLowerToUpper;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.commonly.utils.PropertiesUtil;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

@SuppressLint({"NewApi", "ValidFragment"})
public class FlightOrderEditSupplementaryFragment extends BaseFragment
implements View.OnClickListener{
	private RelativeLayout clicknexttorelative;//跳转选择布局
	private ClearEditText company_approve_num_edittv;//企业审批单号
	private TextView ed_cost;//成本中心
	private TextView ed_project;//选择项目中心号
	private static final int REQUEST_ADDRESS = 100;
	// These hold company setting codes: "1" makes a field required, and for the approval and
	// project rows "2" hides the row.
	private String eterpriseexaminenumber;//企业审批单号 1必填
	private String projectcentrenumber;//选择项目中心号 1必填
	private String costmxnumber;//成本中心 1必填
	private String eterpriseexaminenumbertwo;//非必填
	private String eterpriseexaminenumberxiaoyan;//不校验
	public String eterpriseexaminenumbernew;//新的值
	private boolean iscanedit;
	public CostMx currentCostMx;
	public ProjectMx currentProjectMx;
	private ArrayList<Contact> persons;
	private int model;
	private int currentIndex;
	private DeliveryTypeResponse response;
	private TextView noticetitle;
	ArrayList<String> mItems;
	private LinearLayout cost_layout;
	private TextView reimbursement_title;
	private String cost_bh;
	private LinearLayout project_layout;
	private String project_bh;
	private ImageView eterpriseexaminenumber_img;
	private LinearLayout numlineral;
	private ClearEditText travelitems_edittv;
	private LinearLayout travelitems_lineral;
	private int xytravelinfomodel;
	private int flag;
	public TravelListInfo currentlistinfo;
	// True only when both the isyzspdh setting and the approval setting are "1"; it is exposed
	// through getIsCheckApprovalNoRequest.
	private boolean checkapprove;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.flightordereditsupplementaryfragment, container, false);
		noticetitle = (TextView) view.findViewById(R.id.flightordereditsupplementaryfragment_noticetitle);
		// 成本中心
		cost_layout = (LinearLayout) view.findViewById(R.id.cost_layout);
		ed_cost = (TextView) view.findViewById(R.id.ed_cost);
		// 项目中心
		project_layout = (LinearLayout) view.findViewById(R.id.project_layout);
		ed_project = (TextView) view.findViewById(R.id.ed_project);
		//企业审批单号
		numlineral = (LinearLayout)view.findViewById(R.id.company_approve_num_lineral);
		clicknexttorelative = (RelativeLayout)view.findViewById(R.id.eterpriseexaminenumber_clicknextto);
		eterpriseexaminenumber_img = (ImageView)view.findViewById(R.id.eterpriseexaminenumber_img);
		company_approve_num_edittv = (ClearEditText)view.findViewById(R.id.company_approve_num_edittv);
		//出差事项
		travelitems_lineral = (LinearLayout)view.findViewById(R.id.company_travelitems_lineral);
		travelitems_edittv = (ClearEditText)view.findViewById(R.id.company_travelitems_edittv);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// The casts require TravelInfoSupplementActivity as the host; these flags are copied once,
		// here.
		flag = ((TravelInfoSupplementActivity)getActivity()).flag;
		model = ((TravelInfoSupplementActivity) getActivity()).model;
		iscanedit = ((TravelInfoSupplementActivity) getActivity()).iscanedit;

		xytravelinfomodel = ((TravelInfoSupplementActivity)getActivity()).xytravelinfomodel;
		// The business type picks which set of company settings applies to this order model.
		String companybusinesstype = CommonlyLogic.getComsetCplxByModel(xytravelinfomodel);
		eterpriseexaminenumber = CacheB2GData.getSetresponse().getIsspdh(companybusinesstype);       //企业审批单号
		projectcentrenumber = CacheB2GData.getSetresponse().getIsxm(companybusinesstype);             //项目中心
		costmxnumber = CacheB2GData.getSetresponse().getIscbzx(companybusinesstype);
		LogUtils.e("---------------------------1060输出---------------"+projectcentrenumber);
		SharedPreferencesUtils.get(PropertiesUtil.COMPID, getActivity());

		//出差事项
		travelitems_lineral.setVisibility(View.VISIBLE);
		// Empty settings default to "0", which is neither required nor hidden; costmxnumber is not
		// defaulted, but its check compares against "1", so null counts as not required.
		if(TextUtils.isEmpty(eterpriseexaminenumber)){
			eterpriseexaminenumber = "0";
		}
		if(TextUtils.isEmpty(eterpriseexaminenumbertwo)){
			eterpriseexaminenumbertwo = "0";
		}
		if(TextUtils.isEmpty(eterpriseexaminenumberxiaoyan)){
			eterpriseexaminenumberxiaoyan = "0";
		}
		if(TextUtils.isEmpty(projectcentrenumber)){
			projectcentrenumber = "0";
		}
		//是否校验
		String yzdh = CacheB2GData.getSetresponse().getIsyzspdh(companybusinesstype);
		if ("1".equals(yzdh)&&"1".equals(eterpriseexaminenumber)) {
			checkapprove = true;
		}
		// Picker rows respond to clicks only when editing is allowed; in read-only mode both text
		// fields are disabled and the notice is hidden.
		if(iscanedit){
			clicknexttorelative.setOnClickListener(this);
		}
		company_approve_num_edittv.setVisibility(View.VISIBLE);
		//可以跳转灰色
		eterpriseexaminenumber_img.setImageResource(R.mipmap.plane_g_10);
		// The cost row is hidden here, and validation tests isShown, so while it stays hidden the
		// cost-centre check does not run.
		cost_layout.setVisibility(View.GONE);
		if(iscanedit){
			cost_layout.setOnClickListener(this);
			project_layout.setOnClickListener(this);
		}
		if(!iscanedit){
			company_approve_num_edittv.setEnabled(false);
			travelitems_edittv.setEnabled(false);
			noticetitle.setVisibility(View.GONE);
		}
		// 设置审批域只允许输入大写
		company_approve_num_edittv.setTransformationMethod(new InputLowerToUpper());
		CommonTravelInfo hastravelinfo = ((TravelInfoSupplementActivity)getActivity()).hastravelinfo;
		// Saved info restores every field; if the saved approval number is marked not editable,
		// both the text field and its picker row are locked.
		if (hastravelinfo != null){
			String apn = hastravelinfo.getApn();
			currentlistinfo = hastravelinfo.getCurrentlistinfo();
			if(!TextUtils.isEmpty(apn)){
				company_approve_num_edittv.setText(apn);
				//能编辑
				boolean iscanapproveedit = hastravelinfo.iscanedit();
				if(!iscanapproveedit){
					company_approve_num_edittv.setEnabled(false);
					clicknexttorelative.setClickable(false);
				}
			}
			currentCostMx = hastravelinfo.getCurrentCostMx();
			if(currentCostMx != null){
				//成本中心
				ed_cost.setText(currentCostMx.getMc());
				cost_bh = currentCostMx.getBh();
			}
			currentProjectMx = hastravelinfo.getCurrentProjectMx();
			if(currentProjectMx != null){
				ed_project.setText(currentProjectMx.getMc());
				project_bh = currentProjectMx.getBh();
			}
			
			String travelitems = hastravelinfo.getTravelitems();
			if(!TextUtils.isEmpty(travelitems)){
				travelitems_edittv.setText(travelitems);
			}
		}else{
			// With nothing saved, the cost centre defaults to the cached member's own code and
			// name, when a member is cached.
			LoginResponse vip = CacheLoginMemberInfo.getVipMember();
			if(vip != null){
				String cct = vip.getCbzx();               //成本中心编号
				String cnm = vip.getCbzxmc();             //成本中心名称
				
				currentCostMx = new CostMx();
				currentCostMx.setBh(cct);
				currentCostMx.setMc(cnm);
				
				ed_cost.setText(currentCostMx.getMc());
				cost_bh = currentCostMx.getBh();
			}
		}

		SharedPreferencesUtils.get(PropertiesUtil.COMPID);
		boolean booleanTravelItems = CommonlyLogic.booleanTravelItems(getActivity(), ((TravelInfoSupplementActivity)getActivity()).xytravelinfomodel);
		//出差事项
		String travellitemsinfo = CacheB2GData.getSetresponse().getIsclsx(companybusinesstype);
		// Required-field hints are skipped when ismianshen is set; validation skips the approval
		// check on the same flag.
		if ("1".equals(eterpriseexaminenumber)){ // 企业审批单号
			if(!((TravelInfoSupplementActivity)getActivity()).ismianshen){
				company_approve_num_edittv.setHint("  输入或选择出差申请单号(必填)");
			}
		}else if("2".equals(eterpriseexaminenumber)){
			numlineral.setVisibility(View.GONE);
		}

		if("1".equals(projectcentrenumber)){ // 项目中心
			if(!((TravelInfoSupplementActivity)getActivity()).ismianshen){
				ed_project.setHint(" 请选择差旅项目(必填)");
			}
		}else if("2".equals(projectcentrenumber)){
			project_layout.setVisibility(View.GONE);
		}
		//出差事项是否必填
		if(booleanTravelItems){
			if(!((TravelInfoSupplementActivity)getActivity()).ismianshen){
				travelitems_edittv.setHint(" 请输入出差事由(必填)");
			}
		}else if("2".equals(travellitemsinfo)){
			travelitems_lineral.setVisibility(View.GONE);
		}


		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		//选择企业审批单
		case R.id.eterpriseexaminenumber_clicknextto:
			intent = new Intent(getActivity(),EnterpriseExamineNumbersActivity.class);
			// The approval picker receives cached contact 0 and the travel application chosen so
			// far.
			Contact vipContact = CacheData.getVipContact(0);

			intent.putExtra("sousuocontact", vipContact);
			intent.putExtra("travelinfo", currentlistinfo);
			startActivityForResult(intent, 202);
			break;
			//成本中心
		case R.id.cost_layout:
			intent = new Intent(getActivity(), TravelCostProjectCenterActivity.class);
			//1: 成本 2:项目
			intent.putExtra("MODEL", 1);
			intent.putExtra("costMx", currentCostMx);
			startActivityForResult(intent, 200);
			break;
			//项目编号
		case R.id.project_layout:
			intent = new Intent(getActivity(), TravelCostProjectCenterActivity.class);
			//1: 成本 2:项目
			intent.putExtra("MODEL", 2);
			intent.putExtra("projectMx", currentProjectMx);
			startActivityForResult(intent, 201);
			break;
		default:
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results are applied whenever data is non-null, whatever the resultCode; each picker must
		// return its extra, because the value is used without a null check.
		if (data != null) {
			switch (requestCode) {
			//成本中心
			case 200:
				currentCostMx = (CostMx) data.getSerializableExtra("CostMx");
				// A blank name keeps the old label, but bh is still taken from the new pick.
				if (StringUtils.isNotBlank(currentCostMx.getMc())) {
					ed_cost.setText(currentCostMx.getMc());
				}
				cost_bh = currentCostMx.getBh();
				break;
				//项目编号
			case 201:
				currentProjectMx = (ProjectMx) data.getSerializableExtra("ProjectMx");
				if (StringUtils.isNotBlank(currentProjectMx.getMc())) {
					ed_project.setText(currentProjectMx.getMc());
				}
				project_bh = currentProjectMx.getBh();
				break;
			case 202:
				// A chosen application fills the approval number and, when it has them, the
				// project and the travel reason.
				currentlistinfo = (TravelListInfo)data.getSerializableExtra("currenttravelinfo");
				//企业审批单号  
				if(!TextUtils.isEmpty(currentlistinfo.getSqdh())){
					company_approve_num_edittv.setText(currentlistinfo.getSqdh());
				}
				if(StringUtils.isNotBlank(currentlistinfo.getXmmc())){
					ed_project.setText(currentlistinfo.getXmmc());
					// currentProjectMx is changed in place here, or created if no project was
					// chosen or loaded yet.
					if(currentProjectMx == null){
						currentProjectMx = new ProjectMx();
					}
					currentProjectMx.setMc(currentlistinfo.getXmmc());
					// Only a non-blank xmbh sets bh and id, and getXmdh returns id; a name with no
					// xmbh therefore keeps the previous id, or leaves it unset on a newly created
					// project.
					if(StringUtils.isNotBlank(currentlistinfo.getXmbh())){
						currentProjectMx.setBh(currentlistinfo.getXmbh());
						currentProjectMx.setId(currentlistinfo.getXmbh());
					}
				}
				if(StringUtils.isNotBlank(currentlistinfo.getCcsy())){
					travelitems_edittv.setText(currentlistinfo.getCcsy());
				}
				break;
			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	// Non-blank text is shown as given, an empty string clears the view, and null or
	// whitespace-only text leaves it unchanged.
	public void setValueNoEmpty(TextView tv, String str) {
		if (StringUtils.isNotBlank(str)) {
			tv.setText(str);
		} else if ("null".equals(str) || "".equals(str)) {
			tv.setText("");
		}

	}
	/**
	 * 验证
	 * @return
	 */
	public boolean checkSupplementaryFragmentInfo(){
		// Each check applies only while its row is visible, so hidden rows never block; the first
		// failing check shows a toast and returns false.
		String qiyeshenpinumber = company_approve_num_edittv.getText().toString().trim();
		//企业审批单号是否是必填的  1
		if (numlineral.isShown()&&"1".equals(eterpriseexaminenumber)) {//1
			if(!((TravelInfoSupplementActivity)getActivity()).ismianshen){
				if(TextUtils.isEmpty(qiyeshenpinumber)){
					ToastUtils.Toast_default("请选择出差申请单号");
					return false;
				}
			}
		}
		//成本中心判断
		if (cost_layout.isShown()&&"1".equals(costmxnumber)) {
			// A required cost centre needs both an object and a non-empty bh.
			if(currentCostMx==null){
				ToastUtils.Toast_default("请选择成本中心");
				return false;
			}
			String ctn = currentCostMx.getBh();
			if(TextUtils.isEmpty(ctn)){
				ToastUtils.Toast_default("请选择成本中心");
				return false;
			}
		}
		//项目编号
		if(project_layout.isShown()&&"1".equals(projectcentrenumber)){
			// A required project needs only an object; its id is not checked.
			if(currentProjectMx == null){
				ToastUtils.Toast_default("请选择项目");
				return false;
			}
		}
		if(travelitems_lineral.isShown()){
			if(CommonlyLogic.booleanTravelItems(getActivity(), xytravelinfomodel)){
				if(TextUtils.isEmpty(travelitems_edittv.getText().toString().trim())){
					ToastUtils.Toast_default("请填写差旅事项!");
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * 获取审批单号
	 * @return
	 */
	public String getApprovalNo(){
		// Upper-cased here because the field's transformation changes only the displayed text.
		return company_approve_num_edittv.getText().toString().trim().toUpperCase();
	}

	/**
	 * 获取成本中心
	 * @return
	 */
	public String getCostCenter(){
		// Returns "" when nothing has been chosen; otherwise it returns the chosen bh as stored.
		if(currentCostMx == null){
			return "";
		}else {
			return currentCostMx.getBh();
		}
	}
	/**
	 * 获取项目
	 * @return
	 */
	public String getXmdh(){
		if(currentProjectMx==null){
			return "";
		}else {
			// Returns id, not bh; for projects taken from an approval application, id is set equal
			// to xmbh.
			return currentProjectMx.getId();
		}
	}

	public String getTravelitems(){
		return travelitems_edittv.getText().toString().trim();
	}

	public boolean getIsCheckApprovalNoRequest(){
		return checkapprove;
	}
}
