/*
 * Fills contact details into views that xUtils injects in onCreateView, so refreshView has to run
 * after that. The customization type row is shown only when VeApplication reports the B2G travel
 * type, and then the type code decides whether the company row is shown. Name, phone and email are
 * set on every call.
 */
package cn.fenritor.android.travel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.travel.response.GetCustomTravelDemandOrderDetailsResponse;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 定制申请联系人信息页面
 */
public class TravelCustomMadeContactInfoFragment extends BaseFragment{
	@ViewInject(R.id.travel_custommade_contact_info_customized_type_layout)
	LinearLayout customized_type_layout;//定制类型布局
	@ViewInject(R.id.travel_custommade_contact_info_customized_type)
	TextView customized_type;//定制类型
	@ViewInject(R.id.travel_custommade_contact_info_relative_name)
	TextView relative_name;//联系人姓名
	@ViewInject(R.id.travel_custommade_contact_info_relative_company)
	TextView relative_company;//联系人所属公司
	@ViewInject(R.id.travel_custommade_contact_info_relative_company_layout)
	LinearLayout relative_company_layout;//联系人所属公司布局
	@ViewInject(R.id.travel_custommade_contact_info_relative_phone)
	TextView relative_phone;//联系人手机号
	@ViewInject(R.id.travel_custommade_contact_info_relative_email)
	TextView relative_email;//联系人邮箱

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.travel_custom_made_contact_info_fragment, container,false);
		x.view().inject(this,view);
		return view;
	}

	/**
	 * 刷新联系人信息
	 */
	public void refreshView(GetCustomTravelDemandOrderDetailsResponse response){

		// Outside B2G only the type row is hidden; the company row keeps the visibility the layout
		// or an earlier call gave it.
		if("B2G".equals(VeApplication.getAppTravelType())){//B2G显示定制类型
			SetViewUtils.setVisible(customized_type_layout, true);
			// Type code "1" hides the company row, and "2" shows it filled with gsmc. Any other
			// code leaves both the type text and the company row untouched.
			if("1".equals(response.getDzlx())){//个人
				SetViewUtils.setView(customized_type, "个人");
				SetViewUtils.setVisible(relative_company_layout, false);
			}else if("2".equals(response.getDzlx())){//公司
				SetViewUtils.setView(customized_type, "公司");
				SetViewUtils.setVisible(relative_company_layout, true);
				SetViewUtils.setView(relative_company, response.getGsmc());
			}

		}else{
			SetViewUtils.setVisible(customized_type_layout, false);
		}

		SetViewUtils.setView(relative_name, response.getLxr());
		SetViewUtils.setView(relative_phone, response.getSj());
		SetViewUtils.setView(relative_email, response.getEmail());

	}

}
