/*
 * Grid that measures to the height of all its rows, so it can sit inside a ListView or ScrollView
 * and leave scrolling to the outer view.
 */
package com.privanex.widget.nonegridlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 可以被 listview 或 scrollview 嵌套在里面用的gridview
 */
public class NoneGridView extends GridView {

	public NoneGridView(Context context) {
		super(context);
	}

	public NoneGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NoneGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		 // Integer.MAX_VALUE >> 2 is the largest size that fits in a MeasureSpec; with AT_MOST it
		 // lets the height grow to the content instead of to the parent's limit.
		 int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				 MeasureSpec.AT_MOST);
		 super.onMeasure(widthMeasureSpec, expandSpec);
	}

}
