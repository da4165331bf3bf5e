// Stand-in for the WeChat SDK's BaseResp: the WeChat app's answer to a request (errCode 0: done;
// -1: failed; -2: cancelled by the user; getType(): which kind of request it answers).
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {

    public int errCode;
    public String errStr;

    public abstract int getType();
}
