/*
 * Shows the logged-in member's travel details in two ways. Name, department and rank come from the
 * cached login record once the host activity exists. The travel, subsidy and in-standard approval
 * standards come from a network query started in onCreateView. The query's success handler writes
 * into text view fields that onCreateView assigns after starting the request.
 */
package cn.fenritor.android.member.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.android.member.response.GetMemberBusinessInfoResponse;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.vip.ui.gzby.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

public class TravelInfoFragment extends BaseFragment {
	private TextView tv_trave_standard;// 出差标准
	private TextView tv_subsidy_standard;// 补贴标准
	private TextView tv_approval_standard;// 标准以内审批
	private TextView tv_trave_name;// 出差人姓名
	private TextView tv_trave_department;// 出差部门
	private TextView tv_trave_position;// 出差职级
	/**
	 * Holds the most recently parsed travel-standard reply; it is only assigned inside the success
	 * callback of request().
	 */
	private GetMemberBusinessInfoResponse response;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.act_my_trave_info_fragment, container, false);
		// The query starts here, before the text views below are looked up, and its success
		// handler writes to those same fields.
		request();
		tv_trave_standard = (TextView) contentView.findViewById(R.id.tv_trave_standard);
		tv_subsidy_standard = (TextView) contentView.findViewById(R.id.tv_subsidy_standard);
		tv_approval_standard = (TextView) contentView.findViewById(R.id.tv_approval_standard);
		tv_trave_name = (TextView) contentView.findViewById(R.id.tv_trave_name);
		tv_trave_department = (TextView) contentView.findViewById(R.id.tv_trave_department);
		tv_trave_position = (TextView) contentView.findViewById(R.id.tv_trave_position);
		return contentView;
	}



	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Personal fields come from the cached login record; the rank code is passed through
		// MemberLoginLogic.formact_qx before it is shown.
		LoginResponse loginMessage = CacheLoginMemberInfo.getVipMember();
		SetViewUtils.setView(tv_trave_name, loginMessage.getXm());
		SetViewUtils.setView(tv_trave_department, loginMessage.getCbzx());
		SetViewUtils.setView(tv_trave_position, MemberLoginLogic.formact_qx(loginMessage.getYgzj()));
	}

	/**
	 * 出差信息查询
	 */
	public void request() {

		BaseRequest baseRequest = new BaseRequest();
		// The request body is an empty BaseRequest serialized to XML and sent on the "B2G"
		// channel; the failure handler below leaves the views untouched.
		new ProgressDialog(getActivity(), true).startNetWork(new RequestForJson("B2G").getMemberBusinessInfo(baseRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

			@Override
			public void onFailure(HttpException error, String result, ProgressDialog mDialog) {

			}

			@Override
			public String onSuccess(String result) {
				response = PraseUtils.parseJson(result, GetMemberBusinessInfoResponse.class);
				if(response.isSuccess()){
					// StringUtils.isEmpty is true for both null and "", so a missing standard
					// shows "无" (none) rather than a blank line; the same rule applies to the two
					// fields below.
					SetViewUtils.setView(tv_trave_standard,StringUtils.isEmpty(response.getSds())?"无":response.getSds());
					SetViewUtils.setView(tv_subsidy_standard,StringUtils.isEmpty(response.getTsds())?"无":response.getTsds());
					SetViewUtils.setView(tv_approval_standard,StringUtils.isEmpty(response.getArl())?"无":response.getArl());
				}else {
					// When the reply is not a success, the server's rtp message is toasted and the
					// standards keep their layout text; onSuccess returns null in both branches.
					ToastUtils.Toast_default(response.getRtp());
				}
				return null;
			}
		});


	}

}
