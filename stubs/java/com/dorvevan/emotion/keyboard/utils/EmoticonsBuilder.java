package com.dorvevan.emotion.keyboard.utils;

import com.dorvevan.emotion.keyboard.bean.EmotionEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the emoticon keyboard library's builder (com.dorvevan.emotion.keyboard): the emoticon
 * table the page view and the tool bar show. util.EmoticonsUtils.getBuilder(Context) makes it with
 * {@code new EmoticonsBuilder(entries)} from the emoticon table; the page view adds the delete keys itself.
 */
public class EmoticonsBuilder {
    private final List<EmotionEntry> emoticons;

    public EmoticonsBuilder(List<EmotionEntry> emoticons) {
        this.emoticons = new ArrayList<EmotionEntry>(emoticons);
    }

    public List<EmotionEntry> getEmoticons() {
        return emoticons;
    }
}
