// Stand-in for ShareSDK's QQ platform: its name, under which the app sets its keys.
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {

    public static final String NAME = "QQ";
}
