/*
 * Custom view that draws one column per AccumulativeProfit entry. Each column has a full-height
 * background, a fill whose height is the amount divided by maxValue, the amount text at the top of
 * the fill, and date and week labels in a strip below a baseline. Colors, sizes, spacing, strip
 * height and maxValue come from XML attributes, and text heights are fixed once in initPaints.
 * Nothing is drawn until setDataList supplies a list. The last entry gets its own fill color, a
 * wider highlight reaching down into the strip, and labels in the amount color.
 */
package com.privanex.widget.progress;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.FontMetrics;
import android.graphics.Paint.Style;
import android.util.AttributeSet;
import android.view.View;

import com.privanex.StyleableIds;
import com.privanex.entity.AccumulativeProfit;

import java.util.List;

@SuppressLint("DrawAllocation")
public class VerticalProgressBar extends View {
	/**控制柱状图柱子颜色*/
	private int columnColor;
	/***控制柱状图实际进度颜色**/
	private int fillColor,lastFillColor;
	/**控制金额文字和标签文字颜色*/
	private int amountColor,labelColor;
	/**柱子的宽度*/
	private float columnWidth;
	/**控制最大值*/
	private float maxValue;
	/**当前值(动画)*/
	float currentProgress = 0;
	/**目标值(动画)*/
	float targetProgress;
	/**控制金额文字的大小*/
	private float amountTextSize;
	/**控制所有标签文字的大小*/
	private float labelTextSize,bottomHeight;
	/**文字的宽度和高度**/
	private float amountTextWidth,amountTextHeight,labelTextHeight,blankTextWidth;
	/**控制柱状图基线**/
	private float baselineY;
	/**柱子之间的间隔**/
	private float barSpacing;
	/** 画笔 */
	private Paint columnPaint,fillPaint,amountPaint, labelPaint;
	/**数据***/
	private List<AccumulativeProfit> profitList;
	
	public VerticalProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		// readAttributes must run first because initPaints uses the colors and text sizes it
		// reads.
		readAttributes(context, attrs);
		initPaints();
	}

	private void initPaints() {
		columnPaint = new Paint();
		columnPaint.setAntiAlias(true);
		columnPaint.setColor(columnColor);
		columnPaint.setStyle(Style.FILL);
		
		fillPaint=new Paint();
		fillPaint.setAntiAlias(true);
		fillPaint.setColor(fillColor);
		fillPaint.setStyle(Style.FILL);
		
		amountPaint = new Paint();
		amountPaint.setAntiAlias(true);
		amountPaint.setColor(amountColor);
		amountPaint.setTextSize(amountTextSize);
		
		labelPaint = new Paint();
		labelPaint.setAntiAlias(true);
		labelPaint.setColor(labelColor);
		labelPaint.setTextSize(labelTextSize);
		
		FontMetrics amountMetrics = amountPaint.getFontMetrics();
		// Full line height (descent - ascent), computed once, so later changes to the text size do
		// not update it.
		amountTextHeight=amountMetrics.descent - amountMetrics.ascent;
		FontMetrics labelMetrics = labelPaint.getFontMetrics();
		labelTextHeight=labelMetrics.descent-labelMetrics.ascent;
	}

	/**
	 * 读取xml定义的属性
	 * @param context
	 * @param attrs
	 */
	private void readAttributes(Context context, AttributeSet attrs) {
		// Values are read by position in the StyleableIds.VerticalProgressBar array, so each index
		// here must match that array's order.
		TypedArray ta = context.obtainStyledAttributes(attrs, StyleableIds.VerticalProgressBar);
		columnColor = ta.getColor(0,
				Color.WHITE);
		fillColor = ta.getColor(1,
				Color.WHITE);
		lastFillColor = ta.getColor(2,
				Color.WHITE);
		
		// maxValue is the amount at which a fill reaches the top of its column; it defaults to 10.
		targetProgress=ta.getInteger(3, 5);
		maxValue=ta.getInteger(4, 10);

		
		barSpacing=ta.getDimension(8, 10);
		amountColor = ta.getColor(5,
				Color.WHITE);
		amountTextSize = ta.getDimension(6,
				10);
		labelColor = ta.getColor(11,
				Color.WHITE);
		labelTextSize = ta.getDimension(10,
				10);
		bottomHeight=ta.getDimension(9, 20);
		ta.recycle(); // 回收内存
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		if(profitList != null){
			// n columns share the width with n - 1 gaps and a margin of two spacings on each side:
			// width 400, spacing 10 and 5 entries give (400 - 40 - 40) / 5 = 64.
			columnWidth=(getWidth()-barSpacing*(profitList.size()-1)-barSpacing*2*2)/profitList.size();
			baselineY=getHeight()-bottomHeight;
			// Reset on each draw because the last column switches labelPaint to amountColor.
			labelPaint.setColor(labelColor);
			//画第0条基线
			canvas.drawRect(0, baselineY, getWidth(), getHeight(), amountPaint);
			// A divider one pixel below the baseline, drawn over the strip that the line above
			// fills with the amount color.
			canvas.drawLine(0, baselineY+1, getWidth(), baselineY+1, labelPaint);
			
			for (int i = 0; i < profitList.size(); i++) {
				// The paint is shared, so fillColor must be set again on each pass after the last
				// entry uses lastFillColor.
				if(i==(profitList.size()-1)){
					fillPaint.setColor(lastFillColor);
				}else{
					fillPaint.setColor(fillColor);
				}
					AccumulativeProfit profit=profitList.get(i);
					// Column i starts at 2 * spacing + (spacing + columnWidth) * i. The fill top
					// is (1 - amount / maxValue) * baselineY, so baselineY 200, amount 5 and
					// maxValue 10 start it at 100. The amount text's baseline sits one text height
					// below that top, inside the fill.
					amountTextWidth=amountPaint.measureText(String.valueOf((profit.getAmount())));
					
					//画柱子
					canvas.drawRect(barSpacing*2+(barSpacing+columnWidth)*i, 0, columnWidth*(i+1)+barSpacing*i+barSpacing*2, baselineY, columnPaint);
					
					//填充实际进度的柱子
					canvas.drawRect(barSpacing*2+(barSpacing+columnWidth)*i, (1-profit.getAmount()/maxValue)*baselineY, barSpacing*2+(columnWidth*(i+1)+barSpacing*i), baselineY, fillPaint);
					//画最上面的文字
					canvas.drawText(String.valueOf(profit.getAmount()),(barSpacing+columnWidth)*i+(columnWidth-amountTextWidth)/2+barSpacing*2, baselineY*(1-profit.getAmount()/maxValue)+amountTextHeight, amountPaint);
					
					if(i==profitList.size()-1){
						// Highlight for the last entry: half a spacing wider on each side,
						// starting a quarter spacing above the baseline and reaching the bottom,
						// so it lies behind that entry's labels.
						canvas.drawRect( (barSpacing+columnWidth)*i+barSpacing*2-barSpacing/2, baselineY-barSpacing/4, barSpacing/2+(columnWidth*(i+1)+barSpacing*i+barSpacing*2), getHeight(), fillPaint);
						// The last entry's labels are drawn in the amount color.
						labelPaint.setColor(amountColor);
					}
					// The two label lines are centred as a pair in the strip, starting
					// (bottomHeight - 2 * labelTextHeight) / 2 below the baseline with baselines
					// one and two line heights further down; each text is centred over its column.
					blankTextWidth=labelPaint.measureText("");
					//画数字天数
					canvas.drawText(profit.getDate(), (barSpacing+columnWidth)*i+(columnWidth-labelPaint.measureText(profit.getDate()))/2+barSpacing*2, baselineY+(bottomHeight-labelTextHeight*2)/2+labelTextHeight, labelPaint);
					
					//画星期
					canvas.drawText(profit.getWeek(), (columnWidth-labelPaint.measureText(profit.getWeek()))/2+(barSpacing+columnWidth)*i+barSpacing*2, baselineY+(bottomHeight-labelTextHeight*2)/2+labelTextHeight*2, labelPaint);
			}
		}
		
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);		
	}
	
	/**
	 * Replaces the list and posts a redraw; postInvalidate may be called from any thread.
	 */
	public void setDataList(List<AccumulativeProfit> datalist) {
		this.profitList = datalist;
		postInvalidate();
	}
	
	/**
	 * 功能：设置进度值
	 * @param progress
	 */
	public void setBarProgress(float progress) {
		// Each call starts another BarProgressAnimator thread, which steps currentProgress toward
		// this value.
		this.targetProgress=progress;
		new Thread(new BarProgressAnimator(this)).start();
	}
	

}
