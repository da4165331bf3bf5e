/*
 * Collects and validates the contact details for a personal custom travel order. Views are
 * injected in onCreateView, refreshCorporateNameView sets the mode that decides whether the
 * company field is shown and required, and checkInput validates the fields. assembleRequestParams
 * then copies the trimmed values into the outgoing request, so callers run checkInput first and
 * the mode must be set before either call.
 */
package cn.fenritor.android.travel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.CheckColumn;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.travel.request.CreateCustomTravelDemandOrderRequest;
import cn.fenritor.vip.ui.gzby.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 个人定制详情联系人模块
 */
public class TravelCustommadePersonalRelativeFragment extends BaseFragment {

	@ViewInject(R.id.travel_custommade_personal_relative_name_edit)
	ClearEditText name_edit;
	@ViewInject(R.id.travel_custommade_personal_relative_phone_edit)
	ClearEditText phone_edit;
	@ViewInject(R.id.travel_custommade_personal_relative_email_edit)
	ClearEditText email_edit;
	@ViewInject(R.id.travel_custommade_personal_relative_company_edit)
	ClearEditText company_edit;

	/**
	 * Mode 0 hides the company row and mode 1 shows and requires it; the default is 0, and other
	 * values leave visibility unchanged and the company optional.
	 */
	int type;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.travel_custommade_personal_relative_fragment, container, false);
		x.view().inject(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}
	/**
	 * 公司名称布局
	 */
	@ViewInject(R.id.travel_custommade_personal_relative_company_layout)
	LinearLayout corporateNameLinearl;
	/**
	 * Only 0 and 1 change the company row's visibility; the mode is stored either way.
	 */
	public void refreshCorporateNameView(int type){
		this.type = type;
		if (type==0) {
			SetViewUtils.setVisible(corporateNameLinearl, false);
		}else if (1==type) {
			SetViewUtils.setVisible(corporateNameLinearl, true);
		}
	}
	/**
	 * Checks run in a fixed order (name, phone, email, then company in mode 1) and the method
	 * returns false at the first failure, so only one toast appears; with isToast false it
	 * validates silently.
	 */
	public boolean checkInput(boolean isToast) {
		if (StringUtils.isBlank(name_edit.getTextTrim())) {
			if (isToast)
				ToastUtils.Toast_default("请输入联系人姓名");
			return false;
		} 
		else if(!CheckColumn.checkName(name_edit.getTextTrim())){
			if (isToast)
				ToastUtils.Toast_default("联系人姓名输入错误");
			return false;
		}
		else if (StringUtils.isBlank(phone_edit.getTextTrim())) {
			if (isToast)
				ToastUtils.Toast_default("请输入联系人电话");
			return false;
		} else if (!CheckColumn.checkPhone(phone_edit.getTextTrim())) {
			if (isToast)
				ToastUtils.Toast_default("联系人电话输入错误");
			return false;
		} else if (StringUtils.isBlank(email_edit.getTextTrim())) {
			if (isToast)
				ToastUtils.Toast_default("请输入联系人邮箱");
			return false;
		} else if (!CheckColumn.checkEmail(email_edit.getTextTrim())) {
			if (isToast)
				ToastUtils.Toast_default("联系人邮箱输入错误");
			return false;
		}
		else if (1 == type) {
			if(StringUtils.isBlank(company_edit.getTextTrim())){
				if (isToast)
					ToastUtils.Toast_default("请输入公司名称");
				return false;
			}
		}

		return true;
	}

	/**
	 * Does not validate; the company name is copied only in mode 1, otherwise the request's
	 * company value is left untouched.
	 */
	public void assembleRequestParams(CreateCustomTravelDemandOrderRequest request) {
		request.setLxr(name_edit.getTextTrim());
		request.setSj(phone_edit.getTextTrim());
		request.setEmail(email_edit.getTextTrim());
		if(1 == type){
			request.setGsmc(company_edit.getTextTrim());
		}
	}

}
