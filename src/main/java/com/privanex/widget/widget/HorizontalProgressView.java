/*
 * Draws a horizontal bar whose length places curData between minData and maxData. A time label
 * sits at the left and the current value sits at the bar's right end. Text color, size and padding
 * come from styleable indexes 1, 0 and 2. minData starts at 0. The setters change state without
 * calling invalidate, so callers must request a redraw.
 */
package com.privanex.widget.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.privanex.R;
import com.privanex.StyleableIds;

public class HorizontalProgressView extends View {

	private int textColor;
	private Paint barPaint, textPaint;
	private float textHeight;
	private float textSize;
	private float padding;
	private String timeStr;
	private float curData;
	private float maxData;
	private float minData;
	private int normalBarColor;

	public HorizontalProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(context, attrs);
	}

	public HorizontalProgressView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initAttributes(context, attrs);
	}

	private void initAttributes(Context context, AttributeSet attrs) {
		TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
				StyleableIds.HorizaontalProgressBar, 0, 0);
		textColor = a.getColor(1, 0x00000000);
		textSize = a.getDimension(0, 12);
		padding = a.getDimension(2, 12);
		timeStr = "2014-12-12";
		curData = 10f;
		maxData = 25f;

		barPaint = new Paint();
		barPaint.setAntiAlias(true);
		barPaint.setColor(context.getResources().getColor(R.color.yellow_dark));

		textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setColor(textColor);
		textPaint.setTextSize(textSize);

		Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
		// This full text height centers each label around half the view height.
		textHeight = fontMetrics.descent - fontMetrics.ascent;
	}
	
	public String getTimeStr(){
		return timeStr;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The minimum bar length fits both labels plus four paddings, so at minData the labels
		// still do not overlap.
		float right = textPaint.measureText(timeStr) + padding * 4
				+ textPaint.measureText(String.valueOf(curData));

		// When max equals min the bar keeps its minimum length, which avoids a division by zero.
		// Example: width 400, minimum 100, range 0 to 25 and curData 10 give inter = 300 / 25 =
		// 12, so right = 100 + 120 = 220.
		if (this.maxData != this.minData) {
			float inter = (this.getWidth() - right) / (this.maxData - this.minData);
			right = right + inter * (this.curData - this.minData);
		}
		canvas.drawRect(0, 0, right, this.getHeight(), barPaint);
		canvas.drawText(timeStr, padding, this.getHeight() / 2 + textHeight / 2,
				textPaint);
		// The value text ends one padding inside the bar's right end.
		canvas.drawText(
				String.valueOf(curData),
				right - textPaint.measureText(String.valueOf(curData)) - padding,
				this.getHeight() / 2 + textHeight / 2, textPaint);
	}

	public void setCurData(float curData) {
		this.curData = curData;
	}

	public void setMaxData(float maxData) {
		this.maxData = maxData;
	}

	public void setMinData(float minData) {
		this.minData = minData;
	}

	public void setNormalBarColor(int color) {
		this.normalBarColor = color;
		barPaint.setColor(normalBarColor);
	}

	public void setTimeStr(String timeStr) {
		this.timeStr = timeStr;
	}
	
	

}
