package com.privanex.widget.lockpattern;

import java.util.List;

/**
 * 手势输入的回调
 */
public interface OnPatternListener {

	/** 新的手势开始（上一次的图案已清除） */
	void onPatternReset();

	/** 手势被取消（按下时未碰到任何点，或触摸被取消） */
	void onPatternCancelled();

	/** 加入了一个点 */
	void onPatternCellAdded(List<PatternCell> pattern);

	/** 手指抬起，手势完成 */
	void onPatternDetected(List<PatternCell> pattern);
}
