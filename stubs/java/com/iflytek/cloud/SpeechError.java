package com.iflytek.cloud;

/**
 * Stand-in for iFlytek MSC's SpeechError (com.iflytek.cloud): an error code with its description.
 */
public class SpeechError extends Exception {
    private final int errorCode;

    public SpeechError(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return getMessage();
    }
}
