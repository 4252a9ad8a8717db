package com.privanex.widget.textview;

import com.iflytek.cloud.SpeechError;

/**
 * 语音识别的结果回调
 */
public interface SpeechResultCallback {

	/** 识别出的一段文字 */
	void onResult(String text);

	/** 识别出错 */
	void onError(SpeechError error);
}
