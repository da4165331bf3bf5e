// Stand-in for ShareSDK's Wechat platform: its name, under which the app sets its keys.
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {

    public static final String NAME = "Wechat";
}
