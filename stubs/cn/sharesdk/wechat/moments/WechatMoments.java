// Stand-in for ShareSDK's WechatMoments platform: its name, under which the app sets its keys.
package cn.sharesdk.wechat.moments;

import cn.sharesdk.framework.Platform;

public class WechatMoments extends Platform {

    public static final String NAME = "WechatMoments";
}
