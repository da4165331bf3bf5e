// Stand-in for the iFlytek speech SDK's UnderstanderResult: what was understood, as JSON text.
package com.iflytek.cloud;

public class UnderstanderResult {

    private final String resultString;

    UnderstanderResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
