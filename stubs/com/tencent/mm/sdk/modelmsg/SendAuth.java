// Stand-in for the WeChat SDK's SendAuth: asking the WeChat app to sign the user in.
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;

public final class SendAuth {

    public static class Req extends BaseReq {
        /** What the app asks to be allowed (e.g. the user's profile). */
        public String scope;
        /** Echoed back with the answer, so that it can be matched. */
        public String state;
    }
}
