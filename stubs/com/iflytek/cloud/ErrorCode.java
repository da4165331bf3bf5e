// Stand-in for the iFlytek speech SDK's ErrorCode: the result codes its calls give.
package com.iflytek.cloud;

public class ErrorCode {

    public static final int SUCCESS = 0;
    /** No speech was heard before the session ended. */
    static final int NO_SPEECH = 1;
    /** The text understanding service can't be reached here. */
    static final int NO_SERVICE = 2;
}
