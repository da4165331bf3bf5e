// Stand-in for the iFlytek speech SDK's InitListener: told whether an understander is ready
// (ErrorCode.SUCCESS) or not.
package com.iflytek.cloud;

public interface InitListener {

    void onInit(int code);
}
