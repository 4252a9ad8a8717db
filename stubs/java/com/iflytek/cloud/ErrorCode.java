package com.iflytek.cloud;

/**
 * Stand-in for iFlytek MSC's ErrorCode (com.iflytek.cloud): the codes this stand-in gives.
 */
public class ErrorCode {
    public static final int SUCCESS = 0;
    /** Nothing was said before the front silence timeout (vad_bos). */
    public static final int MSP_ERROR_NO_DATA = 10118;
}
