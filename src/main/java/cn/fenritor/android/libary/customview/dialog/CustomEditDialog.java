/*
 * Wraps CustomDialog with its title hidden and a custom layout that holds a prompt TextView and an
 * EditText. Callers set the prompt, read or prefill the text, and call checkInput before using
 * what was entered.
 */
package cn.fenritor.android.libary.customview.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.vip.ui.gzby.R;

import org.apache.commons.lang.StringUtils;

public class CustomEditDialog extends CustomDialog {
	TextView promot_tv;
	EditText reason_et;
	public CustomEditDialog(Context context) {
		super(context);
		setTitleGone();
		View view = setCustomView(R.layout.custom_eidt_dialog);
		promot_tv = (TextView) view.findViewById(R.id.custom_edit_dialog_promot);
		reason_et = (EditText) view.findViewById(R.id.custom_edit_dialog_edit);
	}
	/**
	 * A null, empty or whitespace-only prompt hides the prompt view instead of showing empty text.
	 * Returns this so calls can be chained.
	 */
	public CustomEditDialog setPormot(String pormot){
		if (StringUtils.isNotBlank(pormot)) {
			SetViewUtils.setVisible(promot_tv, true);
			SetViewUtils.setView(promot_tv, pormot);
		}else {
			SetViewUtils.setVisible(promot_tv, false);
		}
		return this;
	}
	public String getEidtContent(){
		return reason_et.getText().toString();
	}
	public void setEidtContent(String editcontent){
		reason_et.setText(editcontent);
	}
	/**
	 * Whitespace-only input counts as blank, so "  " shows the toast and returns false.
	 */
	public boolean checkInput(){
		if (StringUtils.isBlank(getEidtContent())) {
			ToastUtils.Toast_default("请输入原因");
			return false;
		}
		return true;
	}
}
