package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * Stand-in for iFlytek MSC's SpeechRecognizer (com.iflytek.cloud), no microphone and no network:
 * a listening session ends, after the front silence timeout (vad_bos ms), with the no-speech error
 * (ErrorCode.MSP_ERROR_NO_DATA), unless speak(text) is called while it listens: then it begins and
 * ends speech and gives the text as its last result. Callbacks come on the main thread.
 */
public class SpeechRecognizer {
    private static SpeechRecognizer recognizer;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final HashMap<String, String> parameters = new HashMap<String, String>();
    private RecognizerListener listener;
    private Runnable timeout;

    private SpeechRecognizer() {
    }

    public static SpeechRecognizer createRecognizer(Context context, final InitListener initListener) {
        recognizer = new SpeechRecognizer();
        if (initListener != null) {
            recognizer.handler.post(new Runnable() {
                @Override
                public void run() {
                    initListener.onInit(ErrorCode.SUCCESS);
                }
            });
        }
        return recognizer;
    }

    public static SpeechRecognizer getRecognizer() {
        return recognizer;
    }

    public boolean setParameter(String key, String value) {
        if (SpeechConstant.PARAMS.equals(key)) {
            if (value == null) {
                parameters.clear();
            }
            return true;
        }
        parameters.put(key, value);
        return true;
    }

    public int startListening(final RecognizerListener listener) {
        cancel();
        this.listener = listener;
        // Of the stored parameters only vad_bos is read; a missing or non-numeric value leaves
        // 5000 ms. The others, such as vad_eos or asr_audio_path, have no effect here, whereas the
        // SDK applies them, for example saving the recording under the audio path.
        long bos = 5000;
        try {
            bos = Long.parseLong(parameters.get(SpeechConstant.VAD_BOS));
        } catch (NumberFormatException e) {
            // keep the SDK default
        }
        timeout = new Runnable() {
            @Override
            public void run() {
                SpeechRecognizer.this.listener = null;
                listener.onError(new SpeechError(ErrorCode.MSP_ERROR_NO_DATA, "您好像没有说话哦"));
            }
        };
        handler.postDelayed(timeout, bos);
        return ErrorCode.SUCCESS;
    }

    /**
     * The user says text into the microphone while the recognizer listens.
     */
    public void speak(final String text) {
        final RecognizerListener current = listener;
        if (current == null) {
            return;
        }
        cancel();
        handler.post(new Runnable() {
            @Override
            public void run() {
                // onVolumeChanged and onEvent are never called here, while the SDK reports the
                // input volume throughout recording.
                current.onBeginOfSpeech();
                current.onEndOfSpeech();
                current.onResult(new RecognizerResult(toJson(text)), true);
            }
        });
    }

    private void cancel() {
        if (timeout != null) {
            handler.removeCallbacks(timeout);
            timeout = null;
        }
        listener = null;
    }

    private static String toJson(String text) {
        try {
            JSONObject word = new JSONObject().put("sc", 0).put("w", text);
            JSONObject ws = new JSONObject().put("bg", 0).put("cw", new JSONArray().put(word));
            return new JSONObject().put("sn", 1).put("ls", true).put("ws", new JSONArray().put(ws)).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
