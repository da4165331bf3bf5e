/*
 * On creation, asks MemberLoginLogic for update data and sends a VIP_CHECK_VERSION broadcast when
 * CacheLoginMemberInfo.updateInfolist holds any entries.
 */
package cn.fenritor.android.index.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.member.logic.MemberLoginLogic;

/**发送版本更新广播
 */
public class CheckVersionService extends Service{
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }



    @Override
    public void onCreate() {
        super.onCreate();
        MemberLoginLogic.getUpApkData(VeApplication.getAppContext(), false, new MemberLoginLogic.RequestCallBack() {

            @Override
            public void execut(final boolean update) {
                // The update flag passed in is ignored; only whether the shared update list is
                // non-empty decides whether the broadcast is sent.
                if(!CacheLoginMemberInfo.updateInfolist.isEmpty()){
                    Intent intent=new Intent("VIP_CHECK_VERSION");
                    sendBroadcast(intent);
                }
            }
        });
    }
}
