package com.dorvevan.emotion.keyboard.utils;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dorvevan.emotion.keyboard.bean.EmotionEntry;
import com.dorvevan.emotion.keyboard.view.EmoticonsEditText;

/**
 * Stand-in for the emoticon keyboard library's KeyboardUtils (com.dorvevan.emotion.keyboard):
 * closes the soft keyboard, puts an emoticon's code into the edit text at the cursor, and deletes
 * backwards (a whole emoticon at once).
 */
public class KeyboardUtils {

    public static void closeSoftKeyboard(Context context) {
        if (!(context instanceof Activity)) {
            return;
        }
        View focus = ((Activity) context).getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public static void input(EmoticonsEditText editText, EmotionEntry emotion) {
        if (editText == null || emotion == null) {
            return;
        }
        if (emotion.getId() == EmotionEntry.ID_DELETE) {
            delete(editText);
            return;
        }
        if (emotion.getId() == EmotionEntry.ID_USER_DEFINED || emotion.getContent() == null) {
            return;
        }
        Editable text = editText.getText();
        int start = Math.max(editText.getSelectionStart(), 0);
        int end = Math.max(editText.getSelectionEnd(), 0);
        text.replace(Math.min(start, end), Math.max(start, end), emotion.getContent());
    }

    public static void delete(EmoticonsEditText editText) {
        Editable text = editText.getText();
        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        if (start < 0 || end < 0) {
            start = end = text.length();
        }
        if (start != end) {
            text.delete(Math.min(start, end), Math.max(start, end));
            return;
        }
        if (end == 0) {
            return;
        }
        // 光标前是表情时整个删除
        for (ImageSpan span : text.getSpans(end - 1, end, ImageSpan.class)) {
            if (text.getSpanEnd(span) == end) {
                text.delete(text.getSpanStart(span), end);
                return;
            }
        }
        text.delete(end - 1, end);
    }
}
