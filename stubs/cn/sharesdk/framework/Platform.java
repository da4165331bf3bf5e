// Stand-in for ShareSDK's Platform: a place to share to (QQ, QZone, WeChat friends and moments),
// known by its name.
package cn.sharesdk.framework;

public abstract class Platform {

    /** What one share sends: title, text, picture, link. */
    public static class ShareParams {
    }
}
