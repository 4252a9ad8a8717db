package com.dorvevan.emotion.keyboard.view.listener;

import com.dorvevan.emotion.keyboard.bean.EmotionEntry;

/**
 * Callbacks for setting or removing an emotion entry and setting an index.
 */
public interface EmotionSelectListener {
	/**
	 * Set Emotion
	 */
	public void setEmotion(EmotionEntry emotion);
	
	/**
	 * Remove Emotion
	 */
	public void removeEmotion(EmotionEntry emotion);
	/**
	 * Set the index
	 */
	public void setIndex(int index);
}
