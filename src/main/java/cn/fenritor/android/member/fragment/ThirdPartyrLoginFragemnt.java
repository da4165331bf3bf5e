/*
 * Starts a WeChat login. When the view is created, it builds and registers the WeChat API with the
 * app id cached under "WX_APP_ID", and a tap on the login button sends an authorization request
 * through that API.
 */
package cn.fenritor.android.member.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.AppInfoUtils;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.vip.ui.gzby.R;

import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class ThirdPartyrLoginFragemnt extends BaseFragment implements View.OnClickListener {
    private IWXAPI api;//微信

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The same cached app id is used both to create the API object and to register the app.
        api = WXAPIFactory.createWXAPI(getActivity(), SharedPreferencesUtils.get("WX_APP_ID"), true);//微信
        api.registerApp(SharedPreferencesUtils.get("WX_APP_ID"));

        View rootView = inflater.inflate(R.layout.third_party_login_fragment, container, false);
        rootView.findViewById(R.id.third_party_wx_login).setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.third_party_wx_login://微信登录
                if (api != null) {
                    SendAuth.Req req = new SendAuth.Req();
                    // The request asks for the userinfo scope and carries the app's package name
                    // as its state; the boolean from sendReq is only logged.
                    req.scope = "snsapi_userinfo";
                    req.state = AppInfoUtils.getAppInfo().getPackageName();
                    boolean result = api.sendReq(req);
                    LogUtils.e("result:" + result);
                }
                break;
        }
    }
}
