/*
 * Shows the registration terms as the csz2 text of the first entry in the list cached under
 * CACHE_LOGIN_ZCTK, with a placeholder when that cannot be read.
 */
package cn.fenritor.android.member.activity;

import android.widget.TextView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.b2gentity.ParaComp;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 注册条款界面
 */
@ContentView(R.layout.act_registration_policy)
public class RegistrationPolicyActivity extends BaseActivity {
    @ViewInject(R.id.registration_policy_topview)
    TopView registration_policy;
    @ViewInject(R.id.registration_policy_text)
    TextView registration_policy_text;
    List<ParaComp> paraComps_zctk;//注册条款

    @Override
    public void initWidget() {
        initView();
    }
    public void initView(){
        paraComps_zctk=SharedPreferencesUtils.getObject("CACHE_LOGIN_ZCTK",null);
        registration_policy.setTitle("企业商旅平台注册条款");
        // The catch covers a null cached list and an empty list, where get(0) throws; both cases
        // show "暂无数据".
        try {
            SetViewUtils.setView(registration_policy_text,paraComps_zctk.get(0).getCsz2());
        }catch (Exception e){
            SetViewUtils.setView(registration_policy_text,"暂无数据");
        }
    }


}
