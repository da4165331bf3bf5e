/*
 * Edits a traveler contact, taken from the intent extra "trainWriteEdite", through name, phone, ID
 * type, ID number and traveler type fields. onActivityCreated loads the contact, binds the views
 * and fills the form. The two pickers change only their labels. On submit, validateInput checks
 * the fields, collectContact writes them into the same Contact, and the activity finishes with
 * result code 123 and the extra "traveEdit".
 */
package cn.fenritor.android.commonly.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.logic.EditContacLogic;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.vip.ui.gzby.R;

import org.apache.commons.lang.StringUtils;

public class TravelEditContacFragment extends BaseFragment implements View.OnClickListener{
	private View view;
	private ClearEditText cl_travel_phone;
	private ClearEditText cl_travel_idNo;
	private ClearEditText cl_travel_name;
	private SubmitButton sub_travel;
	private TextView tv_travel_idtype;
	private TextView tv_travel_ticktype;
	private Contact choose;
	private String idTypeValue="";
	private String tickValue="";
	/**
	 * Entry 1 is the passport name that collectContact tests for, so the order of entries matters.
	 */
	private String[] idTypeArr=new String[]{"身份证","护照"};
	private String[] tickArr=new String[]{"成人","儿童"};
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		view=inflater.inflate(R.layout.fragment_edit_contac_travel, container,false);
		return view;
	}
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initData runs first, because getDefaValue reads the contact it loads.
		initData();
		cl_travel_name=(ClearEditText) view.findViewById(R.id.cl_travel_name);
		cl_travel_idNo=(ClearEditText) view.findViewById(R.id.cl_travel_idNo);
		cl_travel_phone=(ClearEditText) view.findViewById(R.id.cl_travel_phone);
		tv_travel_ticktype=(TextView) view.findViewById(R.id.tv_travel_ticktype);
		tv_travel_idtype=(TextView) view.findViewById(R.id.tv_travel_idtype);
		sub_travel=(SubmitButton) view.findViewById(R.id.sub_travel);
		tv_travel_ticktype.setOnClickListener(this);
		tv_travel_idtype.setOnClickListener(this);
		sub_travel.setOnClickListener(this);
		getDefaValue();
	}
	private void initData() {
		choose= (Contact) getActivity().getIntent().getSerializableExtra("trainWriteEdite");
	}
	private void getDefaValue() {
		SetViewUtils.setView(cl_travel_name, choose.getName());
		SetViewUtils.setView(cl_travel_phone, choose.getPhone());
		// The id type picker starts at the passport entry for a "PP" contact and at the ID card
		// otherwise. The traveler type picker always starts at its first entry.
		SetViewUtils.setView(tv_travel_idtype, "PP".equals(choose.getCertType()) ? idTypeArr[1] : idTypeArr[0]);
		SetViewUtils.setView(tv_travel_ticktype, tickArr[0]);
		// For a contact whose type is "PP", the field shows the passport number. collectContact
		// writes the edited value back to the passport or the cert number by the selected type.
		if("PP".equals(choose.getCertType())){
			SetViewUtils.setView(cl_travel_idNo, choose.getPassport());
		}else{
			SetViewUtils.setView(cl_travel_idNo, choose.getCertNo());
		}
	}
	/**
	 * The picker preselects the position of the current label. A pick changes only the label and
	 * does not reload the number field.
	 */
	public void IdTypePop() {
		idTypeValue=tv_travel_idtype.getText().toString();
		final CustomDialog dialog = new CustomDialog(getActivity());
		dialog.setTitle("证件类型");
		dialog.setSingleItems(idTypeArr, EditContacLogic.getInstance().GetArraySubscript(idTypeArr, idTypeValue), new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				SetViewUtils.setView(tv_travel_idtype, idTypeArr[position]);
				dialog.dismiss();
			}
		});
		dialog.show();
	}
	/**
	 * The picked traveler type changes only the label; collectContact does not read it.
	 */
	public void TicktypePop() {
		tickValue=tv_travel_ticktype.getText().toString();
		final CustomDialog dialog = new CustomDialog(getActivity());
		dialog.setTitle("旅客类型");
		dialog.setSingleItems(tickArr, EditContacLogic.getInstance().GetArraySubscript(tickArr, tickValue), new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				SetViewUtils.setView(tv_travel_ticktype, tickArr[position]);
				dialog.dismiss();
			}
		});
		dialog.show();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_travel_idtype:
			IdTypePop();
			break;
		case R.id.tv_travel_ticktype:
			TicktypePop();
			break;
		// The edited contact is returned under "traveEdit" with result code 123, and only after
		// validateInput passes.
		case R.id.sub_travel:
			if(validateInput()){
				Intent intent=new Intent();
				intent.putExtra("traveEdit", collectContact());
				getActivity().setResult(123, intent);
				getActivity().finish();
			}
			break;
		default:
			break;
		}
	}
	/**
	 * The number goes to the passport when the passport type is selected and to certNo otherwise;
	 * the other field keeps its old value. For example, switching a "PP" contact to ID card writes
	 * certNo and leaves the passport unchanged. certType is then set from the type label through
	 * getTickCode.
	 */
	private Contact collectContact() {
		choose.setPhone(cl_travel_phone.getTextTrim());
		if(idTypeArr[1].equals(tv_travel_idtype.getText().toString())){
			choose.setPassport(cl_travel_idNo.getTextTrim());
		}else{
			choose.setCertNo(cl_travel_idNo.getTextTrim());
		}
		choose.setName(cl_travel_name.getTextTrim());
		choose.setCertType(EditContacLogic.getInstance().getTickCode(tv_travel_idtype.getText().toString()));
		return choose;
	}
	/**
	 * Phone, ID number and name are checked in that order. The first blank one shows a toast and
	 * stops; content and format are not checked.
	 */
	private boolean validateInput() {
		if(StringUtils.isBlank(cl_travel_phone.getTextTrim())){
			ToastUtils.Toast_default("手机号码不能为空！");
			return false;
		}
		if(StringUtils.isBlank(cl_travel_idNo.getTextTrim())){
			ToastUtils.Toast_default("身份证不能为空！");
			return false;
		}
		if(StringUtils.isBlank(cl_travel_name.getTextTrim())){
			ToastUtils.Toast_default("姓名不能为空！");
			return false;
		}
		return true;
	}
}
