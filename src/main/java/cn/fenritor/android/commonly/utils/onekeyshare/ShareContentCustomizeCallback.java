/*
 * Hook that lets callers change a platform's share parameters before sharing.
 */
package cn.fenritor.android.commonly.utils.onekeyshare;

import cn.sharesdk.framework.Platform;

/**
 * 自定义分享内容的回调
 */
public interface ShareContentCustomizeCallback {
    public void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
