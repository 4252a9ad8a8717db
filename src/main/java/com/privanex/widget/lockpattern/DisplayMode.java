package com.privanex.widget.lockpattern;

/**
 * 手势图案的显示方式
 */
public enum DisplayMode {
	/** 正常（正确）显示 */
	Correct,
	/** 以错误（红色）显示 */
	Wrong
}
