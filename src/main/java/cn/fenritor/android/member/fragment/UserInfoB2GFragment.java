/*
 * Displays the logged-in corporate member's profile from the cached login record. onCreateView
 * only inflates the layout; onViewCreated looks up the text views and then calls initViewShow to
 * fill them. If the cache holds no member, every field keeps its layout text.
 */
package cn.fenritor.android.member.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.vip.ui.gzby.R;

public class UserInfoB2GFragment extends BaseFragment {
    TextView gsjc;
    TextView yggh;
    TextView ssbm;
    TextView phone;
    TextView email;
    TextView ydxx;
    TextView wbryyd;
    TextView spxx;
    TextView zfxx;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only inflates the layout; the view lookups wait for onViewCreated, where getView()
        // returns this view.
        View contentView = inflater.inflate(R.layout.user_info_vip_fragment, container, false);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        gsjc = (TextView)getView().findViewById(R.id.member_info_gsjc);
        yggh = (TextView)getView().findViewById(R.id.user_info_yggh);
        ssbm = (TextView)getView().findViewById(R.id.user_info_ssbm);
        phone = (TextView)getView().findViewById(R.id.user_info_phone);
        email = (TextView)getView().findViewById(R.id.user_info_email);
        ydxx = (TextView)getView().findViewById(R.id.user_info_ydxx);
        wbryyd = (TextView)getView().findViewById(R.id.user_info_wbryyd);
        spxx = (TextView)getView().findViewById(R.id.user_info_spxx);
        zfxx = (TextView)getView().findViewById(R.id.user_info_zfxx);
        initViewShow();
    }

    /**
     * Relies on the view fields assigned in onViewCreated, so it must run after them.
     */
    public void initViewShow() {
        LoginResponse vipmenber = CacheLoginMemberInfo.getVipMember();
        if(vipmenber!=null){
            SetViewUtils.setView(gsjc, vipmenber.getGsjc());
            SetViewUtils.setView(yggh, vipmenber.getYggh());
            SetViewUtils.setView(ssbm, vipmenber.getBmmc());
            // A null phone number shows as empty; otherwise it is masked by formatPhonejiamiShow
            // and labelled as the number that receives SMS approvals. Email follows the same null
            // rule, labelled as the approval mailbox.
            SetViewUtils.setView(phone, vipmenber.getSjh()==null?"":CommonlyLogic.formatPhonejiamiShow(vipmenber.getSjh())+"(短信审批时接收手机)");
            SetViewUtils.setView(email, vipmenber.getEmail()==null?"":(vipmenber.getEmail()+"(邮件审批时接收邮箱)"));
            SetViewUtils.setView(ydxx, vipmenber.getYdxxmc());
            // Only the string "1" shows "可以" (allowed); any other value, including null, shows
            // "不可以".
            SetViewUtils.setView(wbryyd, "1".equals(vipmenber.getWlryd())?"可以":"不可以");

            SetViewUtils.setView(spxx, vipmenber.getSpxxmc());
            SetViewUtils.setView(zfxx, vipmenber.getZfxxmc());
        }

    }
}
