// Stand-in for ShareSDK's QZone platform: its name, under which the app sets its keys.
package cn.sharesdk.tencent.qzone;

import cn.sharesdk.framework.Platform;

public class QZone extends Platform {

    public static final String NAME = "QZone";
}
