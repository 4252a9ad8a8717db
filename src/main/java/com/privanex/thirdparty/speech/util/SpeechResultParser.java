/*
 * Turns a dictation JSON result into plain text by taking the "w" of the first "cw" entry in each
 * "ws" element; e.g. {"ws":[{"cw":[{"w":"你"}]},{"cw":[{"w":"好"}]}]} yields "你好". On any parse
 * error the text gathered so far, possibly empty, is returned.
 */
package com.privanex.thirdparty.speech.util;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class SpeechResultParser {
    public static String parseResult(String json) {
        StringBuffer result = new StringBuffer();
        try {
            JSONTokener jsonTokener = new JSONTokener(json);
            JSONObject jsonObject = new JSONObject(jsonTokener);
            JSONArray words = jsonObject.getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                // 转写结果词，默认使用第一个结果
                JSONArray items = words.getJSONObject(i).getJSONArray("cw");
                JSONObject obj = items.getJSONObject(0);
                result.append(obj.getString("w"));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result.toString();
    }
}
