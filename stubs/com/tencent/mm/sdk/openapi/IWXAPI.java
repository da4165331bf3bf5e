// Stand-in for the WeChat SDK's IWXAPI: the link from this app to the WeChat app.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {

    /** Registers the app id with the WeChat app; false when there is none to register with. */
    boolean registerApp(String appId);

    /** Hands a request to the WeChat app; false when it could not be handed over. */
    boolean sendReq(BaseReq req);

    /** Passes an answer that the WeChat app sent in the intent to the handler; false if it holds none. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
