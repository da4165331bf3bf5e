/*
 * Shows an edit form for one traveller's name, ID type and ID number. The Contact comes from the
 * activity intent extra "trainWriteEdite" and fills the fields, and the ticket row is hidden. The
 * ID type is chosen from a three-item dialog, and idTypeValue tracks the label shown. On submit,
 * once name and number are non-blank, the values are written back into the same Contact, which is
 * set as the "chengscontac" result with code 101.
 */
package cn.fenritor.android.commonly.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.logic.EditContacLogic;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.train.logic.b2glogic.TrainLogic;
import cn.fenritor.vip.ui.gzby.R;

import org.apache.commons.lang.StringUtils;

public class FlightEditContacFragment extends BaseFragment implements View.OnClickListener {
	private View view;
	private Contact choose;
	private ClearEditText cl_train_name;
	private ClearEditText cl_train_idNo;
	private TextView cl_train_idtype;
	private LinearLayout ll_ticke;
	private SubmitButton sub_train;
	private String idTypeValue="";
	/**
	 * Display labels; ct converts the chosen label to a code through EditContacLogic.getTickCode.
	 */
	private String[] idTypeArr = {"身份证", "护照", "其他"};

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		 view = inflater.inflate(R.layout.fragment_train_edit_contac, container, false);
		return view;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		// Views are looked up here from the view inflated in onCreateView. initData must come
		// before getDefaValue, which reads choose.
		super.onActivityCreated(savedInstanceState);

		ll_ticke = (LinearLayout) view.findViewById(R.id.ll_ticke);
		ll_ticke.setVisibility(View.GONE);
		cl_train_name = (ClearEditText) view.findViewById(R.id.cl_train_name);
		cl_train_idtype = (TextView) view.findViewById(R.id.cl_train_idtype);
		cl_train_idNo = (ClearEditText) view.findViewById(R.id.cl_train_idNo);
		sub_train = (SubmitButton) view.findViewById(R.id.sub_train);
		cl_train_idtype.setOnClickListener(this);
		sub_train.setOnClickListener(this);

		initData();

		getDefaValue();
	}

	public void initData() {

		// getDefaValue needs this extra to be present.
		choose = (Contact) getActivity().getIntent().getSerializableExtra("trainWriteEdite");
	}

	public void getDefaValue(){
		SetViewUtils.setView(cl_train_name, choose.getName());
		SetViewUtils.setView(cl_train_idtype, TrainLogic.getFlightCertType(choose.getCertType()));
		// Cert type "PP" fills the number field from the passport; any other type uses certNo.
		if(choose.getCertType().equals("PP")){
			SetViewUtils.setView(cl_train_idNo, choose.getPassport());
		}else {
			SetViewUtils.setView(cl_train_idNo, choose.getCertNo());
		}
		// Seeds idTypeValue from the shown label, so ct works even if the dialog is never opened.
		idTypeValue = cl_train_idtype.getText().toString();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.cl_train_idtype:
				IdTypePop();
				break;
			case R.id.sub_train:
				// A result is set only when validation passes.
				if(yz()){
					Intent in = new Intent();
					in.putExtra("chengscontac", ct());
					getActivity().setResult(101, in);
				}
				break;

		}
	}

	/*
	 * 证件类型的pop
     */
	public void IdTypePop() {
	     // Re-read so the preselected dialog index matches the label on screen.
	     idTypeValue = cl_train_idtype.getText().toString();
			CustomDialog dialog = new CustomDialog(getActivity());
			dialog.setTitle("证件类型");
			dialog.setSingleItems(idTypeArr,
					EditContacLogic.getInstance().GetArraySubscript(idTypeArr, idTypeValue), new android.widget.AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
							// Both the view and idTypeValue take the new choice.
							SetViewUtils.setView(cl_train_idtype, idTypeArr[i]);
							idTypeValue = idTypeArr[i];
						}
					});
			dialog.show();
	}

   // 处理选择的结果
	public  Contact  ct(){

		// Writes into the Contact taken from the intent rather than a new one. The passport label
		// stores the number as passport and any other label as certNo, mirroring getDefaValue.
		choose.setName(cl_train_name.getTextTrim());
		choose.setCertType(EditContacLogic.getInstance().getTickCode(idTypeValue));
		if("护照".equals(idTypeValue)){
			choose.setPassport(cl_train_idNo.getTextTrim());
		}else{
			choose.setCertNo(cl_train_idNo.getTextTrim());
		}

		return choose;

	}

	/**
	 * Returns true only if both name and number are non-blank; the name is checked first, so only
	 * the first missing field is toasted.
	 */
	public boolean yz(){
		boolean b = false;

		if (StringUtils.isBlank(cl_train_name.getTextTrim())) {
			ToastUtils.Toast_default("姓名不能为空");
		} else if (StringUtils.isBlank(cl_train_idNo.getTextTrim())) {
			ToastUtils.Toast_default("证件号码不能为空");
		} else {
			b=true;
		}

		return b;

	}
}
