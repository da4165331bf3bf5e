/*
 * Collects an enterprise registration form and submits it to the server. After the view is
 * inflated, onActivityCreated loads two cached option lists, binds the form widgets and routes
 * clicks to onClick. The city field opens a list activity whose result arrives in onActivityResult
 * and is kept in cc. The industry and scale fields hand a cached list to PupwUitl.era. The submit
 * button runs check_input, and only when every rule passes does request() send the form and close
 * the host activity on success.
 */
package cn.fenritor.android.member.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.CityListActivity;
import cn.fenritor.android.commonly.entity.b2gentity.ParaComp;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.InputCheck;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.edit.EmailEditText;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.activity.RegistrationPolicyActivity;
import cn.fenritor.android.member.entity.PupwUitl;
import cn.fenritor.android.member.request.b2g.RegMemberRequset;
import cn.fenritor.android.member.response.RegMemberResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

public class RegisterFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Request code passed to startActivityForResult for the city list and matched in
     * onActivityResult, so a result under any other request code leaves the city untouched.
     */
    public static final int FO_CITY_LIST_REQUEST_CODE = 25;

    ClearEditText enterprise_regist_company_name;

    TextView enterprise_regist_city;

    TextView enterprise_regist_industry;

    TextView enterprise_regist_scale;

    ClearEditText enterprise_regist_company_address;

    ClearEditText enterprise_regist_post;

    ClearEditText enterprise_regist_contact;

    ClearEditText enterprise_regist_phone;

    EmailEditText enterprise_regist_email;

    SubmitButton enterprise_regist_submit;

    CheckBox enterprise_regist_choose;

    TextView enterprise_regist_terms;

    TextView tv_entexet;

    /**
     * City chosen in the city list, set only in onActivityResult and read by request() for the
     * city id, so a submit needs a city picked through the list first.
     */
    CityContent cc;

    /**
     * Options for the industry field's picker, read from the cache by initDate; stays null when
     * nothing is cached under its key.
     */
    List<ParaComp> paraComps_sshy;

    /**
     * Options for the scale field's picker, loaded the same way as the industry list and likewise
     * null when its cache key is missing.
     */
    List<ParaComp> paraComps_qygm;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.registration_layout, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cached lists are loaded before any listener is attached below, so neither picker can
        // open before initDate has run.
        initDate();
        // getView() returns the layout inflated in onCreateView, which exists by the time
        // onActivityCreated runs.
        enterprise_regist_company_name = (ClearEditText) getView().findViewById(R.id.enterprise_regist_company_name);
        enterprise_regist_city = (TextView) getView().findViewById(R.id.enterprise_regist_city);
        enterprise_regist_industry = (TextView) getView().findViewById(R.id.enterprise_regist_industry);
        enterprise_regist_scale = (TextView) getView().findViewById(R.id.enterprise_regist_scale);
        enterprise_regist_company_address = (ClearEditText) getView().findViewById(R.id.enterprise_regist_company_address);
        enterprise_regist_post = (ClearEditText) getView().findViewById(R.id.enterprise_regist_post);
        enterprise_regist_contact = (ClearEditText) getView().findViewById(R.id.enterprise_regist_contact);
        enterprise_regist_phone = (ClearEditText) getView().findViewById(R.id.enterprise_regist_phone);
        enterprise_regist_email = (EmailEditText) getView().findViewById(R.id.enterprise_regist_email);
        enterprise_regist_submit = (SubmitButton) getView().findViewById(R.id.enterprise_regist_submit);
        enterprise_regist_choose = (CheckBox) getView().findViewById(R.id.enterprise_regist_choose);
        enterprise_regist_terms = (TextView) getView().findViewById(R.id.enterprise_regist_terms);
        tv_entexet = (TextView) getView().findViewById(R.id.tv_entexet);
        // Only these five views get click handlers; the agreement checkbox has none, and
        // check_input reads its checked state directly at submit.
        enterprise_regist_terms.setOnClickListener(this);
        enterprise_regist_submit.setOnClickListener(this);
        enterprise_regist_city.setOnClickListener(this);
        enterprise_regist_industry.setOnClickListener(this);
        enterprise_regist_scale.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.enterprise_regist_city://城市列表
                Intent in = new Intent(getActivity(), CityListActivity.class);
                // MODEL 2 is passed to CityListActivity as given; the chosen city comes back under
                // the "cityContent" extra.
                in.putExtra("MODEL", 2);
                startActivityForResult(in, FO_CITY_LIST_REQUEST_CODE);
                break;
            case R.id.enterprise_regist_industry://所属
                // The picker gets the cached list and the TextView it writes into, so the text
                // left in that view is what request() later sends as the industry.
                PupwUitl.era(getActivity(), paraComps_sshy, enterprise_regist_industry);
                break;
            case R.id.enterprise_regist_scale:
                PupwUitl.era(getActivity(), paraComps_qygm, enterprise_regist_scale);
                break;
            case R.id.enterprise_regist_terms://注册政策声明
                startActivity(new Intent(getActivity(), RegistrationPolicyActivity.class));
                break;
            case R.id.enterprise_regist_submit://提交
                // Nothing is sent unless every check passes; check_input itself shows the toast
                // for the first failure.
                if (check_input()) {
                    request();
                }
                break;

            default:
                break;
        }

    }

    private void initDate() {
        // Both lists default to null when their cache keys are missing, and that null is passed on
        // unchanged to the pickers.
        paraComps_sshy = SharedPreferencesUtils.getObject("CACHE_LOGIN_SSHY", null);
        paraComps_qygm = SharedPreferencesUtils.getObject("CACHE_LOGIN_QYGM", null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result without an Intent changes nothing here; the superclass is still called
        // afterwards for every result.
        if (data != null) {
            switch (requestCode) {

                case FO_CITY_LIST_REQUEST_CODE:
                    // cc is replaced on each returned pick and only its name is shown, while its
                    // id is kept for the request.
                    cc = (CityContent) data.getSerializableExtra("cityContent");
                    SetViewUtils.setView(enterprise_regist_city, cc.getCityName());

                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    private void request() {
        // Free-text fields are sent trimmed through getTextTrim, while the scale, industry and
        // email values go as their raw text.
        RegMemberRequset requset = new RegMemberRequset();
        requset.setGsmc(enterprise_regist_company_name.getTextTrim());
        // Takes the id from the city object stored by onActivityResult, not from the visible city
        // text.
        requset.setCsbh(cc.getCityId());
        requset.setQygm(enterprise_regist_scale.getText().toString());
        requset.setSshy(enterprise_regist_industry.getText().toString());
        requset.setYzbm(enterprise_regist_post.getTextTrim());
        requset.setGsdz(enterprise_regist_company_address.getTextTrim());
        requset.setLxr(enterprise_regist_contact.getTextTrim());
        requset.setLxsj(enterprise_regist_phone.getTextTrim());
        requset.setDzyx(enterprise_regist_email.getText().toString());

        // The request is turned into XML and posted through the "B2B" endpoint's regMember call,
        // with the progress dialog running the call and reporting through the callback below.
        new ProgressDialog(getActivity(), true, true).startNetWork(new RequestForJson("B2B").regMember(requset.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dd) {

            }

            @Override
            public String onSuccess(String result) {

                // On success the host activity is finished and then the toast is shown, so the
                // form closes; otherwise the server's message from getRtp is shown and the form
                // stays open for edits.
                RegMemberResponse response = PraseUtils.parseJson(result, RegMemberResponse.class);
                if (response.isSuccess()) {
                    getActivity().finish();
                    ToastUtils.Toast_default("恭喜您，您的注册申请提交成功！若要激活账号请联系代理人进行审核");
                } else {
                    ToastUtils.Toast_default(response.getRtp());
                }
                return null;
            }
        });
    }


    /**
     * Checks run in a fixed order and stop at the first failure, showing one toast and returning
     * false. For example, a company name of three spaces is blank to StringUtils.isBlank, so the
     * first check fails and nothing after it is looked at. The industry and scale fields pass as
     * soon as their text differs from the placeholder string. Phone and email are checked for
     * blank before their format, so an empty field gets the blank message rather than the format
     * one. The agreement checkbox is checked last.
     */
    private boolean check_input() {

       
        if (StringUtils.isBlank(enterprise_regist_company_name.getText().toString())) {
            ToastUtils.Toast_default("请输入企业名称");
            return false;
        } else if (StringUtils.isBlank(enterprise_regist_city.getText().toString())) {
            ToastUtils.Toast_default("请选择城市");
            return false;
        } else if (StringUtils.isBlank(enterprise_regist_company_address.getText().toString())) {
            ToastUtils.Toast_default("请输入公司地址");
            return false;
        } else if (StringUtils.isBlank(enterprise_regist_post.getText().toString())) {
            ToastUtils.Toast_default("请输入邮编");
            return false;
        } else     if ("----请选着----".equals(enterprise_regist_industry.getText().toString())) {

            ToastUtils.Toast_default("请选着企业类型");
            return false;
        } else if ("----请选着----".equals(enterprise_regist_scale.getText().toString())) {
            ToastUtils.Toast_default("请选着行业规模");
            return false;
        } else if (StringUtils.isBlank(enterprise_regist_contact.getText().toString())) {
            ToastUtils.Toast_default("请输入联系人");
            return false;
        } else if (StringUtils.isBlank(enterprise_regist_phone.getText().toString())) {
            ToastUtils.Toast_default("请输入手机");
            return false;
        } else if (!InputCheck.checkPhone(enterprise_regist_phone.getText().toString())) {
            ToastUtils.Toast_default("您输入的手机号有误");
            return false;
        } else if (StringUtils.isBlank(enterprise_regist_email.getText().toString())) {
            ToastUtils.Toast_default("请输入邮箱");
            return false;
        } else if (!InputCheck.checkEmail(enterprise_regist_email.getText().toString())) {
            ToastUtils.Toast_default("您输入的邮箱有误");
            return false;
        } else if (!enterprise_regist_choose.isChecked()) {
            ToastUtils.Toast_default("需勾选同意《企业商旅平台注册条款》 才能继续！");
            return false;
        }
        return true;
    }
}
