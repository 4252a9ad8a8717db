/*
 * Wraps iFlytek dictation: the constructor creates the recognizer, whose init result reaches
 * SpeechInitListener, and startListening stores the caller's callback, applies settings from
 * SharedPreferences and opens the recognizer dialog. Results come back through
 * SpeechResultListener, which reads resultCallback, so the callback has to be set before the
 * dialog opens.
 */
package com.privanex.thirdparty.speech;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.widget.Toast;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.privanex.thirdparty.speech.util.SpeechActivityHolder;
import com.privanex.widget.SpeechDialogFactory;
import com.privanex.widget.textview.SpeechResultCallback;

/**
 * 讯飞语音识别帮助类
 */
public class SpeechRecognitionHelper {
    static String TAG = "IatDemo";
    Context context;
    SpeechActivityHolder activityHolder;
    private Toast toast;
    private SpeechRecognizer recognizer;// 语音识别对象
    private SharedPreferences preferences;
    private Dialog dialog;
    private RecognizerDialogListener dialogListener;
    SpeechResultCallback resultCallback = null;

    private String engineType = "cloud";
    int state = 0;

    /**
     * Field initializers run before the constructor body, so this listener already exists when
     * createRecognizer receives it.
     */
    private InitListener initListener = new SpeechInitListener(this);



    public SpeechRecognitionHelper(Context context) {
        this.context = context;
        toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);

        // The cast requires the context to be an Activity; any other context throws
        // ClassCastException here.
        activityHolder = new SpeechActivityHolder((Activity) context);

        dialogListener = new SpeechResultListener(this);

        recognizer = SpeechRecognizer.createRecognizer(context, initListener);// 初始化识别对象
        preferences = context.getSharedPreferences("com.privanex.iflytek.Iat", Activity.MODE_PRIVATE);
    }

    /*
    * 弹出显示信息
    * */
    void showToast(String msg) {
        // One Toast instance is reused, so a new message replaces the text of one still on screen.
        toast.setText(msg);
        toast.show();
    }


    /**
     * Clearing PARAMS first drops settings from an earlier session before the current preferences
     * are applied; VAD and punctuation values are passed as stored strings, e.g. the defaults
     * "4000", "1000" and "0".
     */
    public void applyParameters() {
        // 清空参数
        recognizer.setParameter(SpeechConstant.PARAMS, null);
        // 设置听写引擎
        recognizer.setParameter(SpeechConstant.ENGINE_TYPE, engineType);
        // 设置返回结果格式
        recognizer.setParameter(SpeechConstant.RESULT_TYPE, "json");

        // A stored "en_us" selects English with no accent; any other value, default "mandarin",
        // selects Chinese and is passed on as the accent.
        String lag = preferences.getString("iat_language_preference", "mandarin");
        if (lag.equals("en_us")) {
            // 设置语言
            recognizer.setParameter(SpeechConstant.LANGUAGE, "en_us");
        } else {
            // 设置语言
            recognizer.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
            // 设置语言区域
            recognizer.setParameter(SpeechConstant.ACCENT, lag);
        }

        // 设置语音前端点:静音超时时间，单位ms，即用户多长时间不说话则当做超时处理
        recognizer.setParameter(SpeechConstant.VAD_BOS, preferences.getString("iat_vadbos_preference", "4000"));

        // 设置语音后端点:后端点静音检测时间，单位ms，即用户停止说话多长时间内即认为不再输入， 自动停止录音
        recognizer.setParameter(SpeechConstant.VAD_EOS, preferences.getString("iat_vadeos_preference", "1000"));

        // 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
        recognizer.setParameter(SpeechConstant.ASR_PTT, preferences.getString("iat_punc_preference", "0"));

        // 设置音频保存路径，设置路径为sd卡请注意WRITE_EXTERNAL_STORAGE权限
        recognizer.setParameter(SpeechConstant.ASR_AUDIO_PATH, Environment.getExternalStorageDirectory() + "/iflytek/wavaudio.pcm");

    }


    public void startListening(SpeechResultCallback callback) {
        this.resultCallback = callback;
        applyParameters();
        dialog = SpeechDialogFactory.showRecognizerDialog(context, dialogListener);
    }
}
