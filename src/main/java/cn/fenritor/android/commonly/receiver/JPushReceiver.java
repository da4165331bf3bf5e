package cn.fenritor.android.commonly.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.apache.commons.lang.StringUtils;

import cn.fenritor.android.commonly.entity.JPushMessage;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.jpush.android.api.JPushInterface;

/**
 * Receives JPush's broadcast when the user taps a push notification. The message (JPush's extra, a
 * JSON text) names an order or an approval; it opens as the message list (scene "2", model 1) or,
 * with a BPM approval id, as the approval lists (scene "1", model 2) open it. With the app closed
 * CommonlyLogic stores it for the welcome screen to replay after the login.
 */
public class JPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            JPushMessage message = PraseUtils.parseJson(intent.getStringExtra(JPushInterface.EXTRA_EXTRA), JPushMessage.class);
            if (StringUtils.isNotBlank(message.getBpmid())) {
                CommonlyLogic.jumpTo(context, "1", message.getDdlx(), message.getDdbh(), 2, message.getBpmid(), false, true);
            } else {
                CommonlyLogic.jumpTo(context, "2", message.getDdlx(), message.getDdbh(), 1, message.getBpmid(), false, true);
            }
        }
    }
}
