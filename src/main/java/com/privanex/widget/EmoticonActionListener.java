/*
 * Applies picks from the emotion panel to the owner's input box and mirrors the selected tab index
 * onto the tool bar.
 */
package com.privanex.widget;

import android.text.Editable;
import android.view.KeyEvent;

import com.dorvevan.emotion.keyboard.bean.EmotionEntry;
import com.dorvevan.emotion.keyboard.view.listener.EmotionSelectListener;

/**
 * 表情选择监听器，负责监听面板上选择表情的操作，与若干了工具按钮的选择
 */
class EmoticonActionListener implements EmotionSelectListener {
    final EmoticonsKeyBoardBar owner;

    EmoticonActionListener(EmoticonsKeyBoardBar owner) {
        this.owner = owner;
    }

    @Override
    public void setIndex(int index) {
        owner.toolBarView.setToolBtnSelect(index);
    }

    @Override
    public void setEmotion(EmotionEntry emotionEntry) {
        // Focus is requested first so the simulated key press and the insertions below land in the
        // input box.
        if (owner.editText != null) {
            owner.editText.setFocusable(true);
            owner.editText.setFocusableInTouchMode(true);
            owner.editText.requestFocus();
            // Id 1 acts as a backspace by feeding a KEYCODE_DEL down event to the box, id 2 is
            // ignored, and any other id inserts the entry's content.
            if (emotionEntry.getId() == 1L) {
                // 删除
                KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                owner.editText.onKeyDown(KeyEvent.KEYCODE_DEL, keyEvent);
            } else if (emotionEntry.getId() == 2L) {
                // do nothing
            } else {
                int index = owner.editText.getSelectionStart(); // 获取光标所在位置
                Editable edit = owner.editText.getEditableText(); // 获取EditText的文字
                // A negative selection start means there is no cursor, so the content goes to the
                // end; otherwise it lands at the cursor, e.g. index 3 in "abcdef" puts it before
                // "d".
                if (index < 0) {
                    edit.append(emotionEntry.getContent());
                } else {
                    edit.insert(index, emotionEntry.getContent()); // 光标所在位置插入文字
                }
            }
        }
    }

    @Override
    public void removeEmotion(EmotionEntry en) {
        // do nothing
    }
}
