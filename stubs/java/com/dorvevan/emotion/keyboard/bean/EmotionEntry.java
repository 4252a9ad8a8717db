package com.dorvevan.emotion.keyboard.bean;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for the emoticon keyboard library's emoticon entry (com.dorvevan.emotion.keyboard):
 * one emoticon of the table, with its code text and picture.
 * Id {@link #ID_DELETE} (1) is the delete key, {@link #ID_USER_DEFINED} (2) a key that does nothing;
 * any other id (e.g. 0) is an emoticon whose content is the code put into the text.
 */
public class EmotionEntry {
    public static final long ID_DELETE = 1L;
    public static final long ID_USER_DEFINED = 2L;

    private final long id;
    private final String content;
    private final Drawable icon;

    public EmotionEntry(long id, String content, Drawable icon) {
        this.id = id;
        this.content = content;
        this.icon = icon;
    }

    public long getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public Drawable getIcon() {
        return icon;
    }
}
