package com.iflytek.cloud;

/**
 * Stand-in for iFlytek MSC's RecognizerResult (com.iflytek.cloud): the recognized text as the SDK's
 * JSON ({"ws":[{"cw":[{"w":...}]}]}).
 */
public class RecognizerResult {
    private final String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
