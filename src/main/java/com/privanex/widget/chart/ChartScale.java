/*
 * Maps chart values and point indexes to pixel positions and builds the Y axis label strings for a
 * view of a given size. The constructor stores size, padding, divisions and value range, then
 * derives in fixed order the adjusted range, X step, grid spacing, pixels per value, right edge
 * and labels. create always builds a new scale and also keeps it in a static field. Values map
 * linearly so minValue lands on the bottom line at height - padding and maxValue on the padding
 * line.
 */
package com.privanex.widget.chart;

import java.text.NumberFormat;

/**
 * Chart Scale controller
 * 
 * 
 */

public class ChartScale 
{
	private static ChartScale instance;

	//当前ChartView的显示宽度
	private float width = 0.0F; 
	//当前ChartView的显示高度
	private float height = 0.0F; 
	//ChartView边距
	private float padding = 0.0F; 
	//虚线显示条数
	private int divisions = 0; 
	//X轴方向显示的数据数  
	private int dataCount = 0; 
	//Y轴方向显示的最大数值 
	private float maxValue = 0.0F; 
	// Y轴方向显示的最小数值
	private float minValue = 0.0F; 
	//虚线的参考值  
	private float referenceValue = 0.0F; 
	//Y轴数组  
	private String[] labels = (String[])null; 
	//Y轴步进数值 
	private float valueStep = 0.0F; 
	//横向虚线间的距离 
	float gridStepY = 0.0F; 
	//Y轴每单位数值对应的像素 
	float pixelsPerValue = 0.0F; 
	//X轴每个数据之间的间隔
	float stepX = 0.0F; 
	//最右边
	float rightEdge = 0.0F;
	//最左边  
	private float leftEdge;
	
	private ChartScale(float width, 
			float height, 
			float leftEdge,
			float textHeight,
			float padding,  
			int divisions, 
			int dataCount, 
			float maxValue, 
			float minValue, 
			float referenceValue)
	{
    	this.width = width;
    	this.height = height;
    	this.padding = padding;
    	this.divisions = divisions;
    	this.dataCount = dataCount;
    	this.maxValue = maxValue;
    	this.minValue = minValue;
    	this.referenceValue = referenceValue;
    	this.leftEdge= leftEdge;
    	
    	// Order matters: adjustRange sets valueStep and computeGridStepY sets gridStepY, and
    	// computePixelsPerValue divides one by the other.
    	adjustRange();
    	computeStepX();
    	computeGridStepY();
    	computePixelsPerValue();
    	updateRightEdge();
    	buildLabels();
	}

	public static ChartScale create(float width, 
			float height, 
			float leftEdge, 
			float textHeight, 
			float padding, 
			int divisions, 
			int dataCount, 
			float maxValue, 
			float minValue,
			float referenceValue)
	{
    	instance = new ChartScale(width, 
    			height, 
    			leftEdge,
    			textHeight,
    			padding, 
    			divisions, 
    			dataCount, 
    			maxValue, 
    			minValue, 
    			referenceValue);
    
    	return instance;
	}
  
	// 参数：float -列号
	private float scaleX(float zoom)
	{
	    return this.leftEdge + getStepX() * zoom;
	}
  
	// 计算X轴虚线间距离
	private void computeGridStepY()
	{
    	this.gridStepY = ((this.height - 2.0F * this.padding) / this.divisions);
	}
  
	// 调整Y轴显示段 
	private void adjustRange()
	{
    	// A positive reference value makes the range symmetric around it. With max 12, min 9 and
    	// reference 10, the upper gap 2 beats the lower gap 1, so min becomes 8; the range 8 to 12
    	// with 5 divisions gives a value step of 0.8.
    	if (this.referenceValue > 0.0F)
	    {
	    	float f1 = Math.abs(this.maxValue - this.referenceValue);	
	    	float f2 = Math.abs(this.referenceValue - this.minValue);
	    	if (f1 >= f2)
	    	{	
	    		this.minValue = (this.referenceValue - f1);
	    	}else
	    	{
	    		this.maxValue = (this.referenceValue + f2);  
	    	}
	    }
    	this.valueStep = ((this.maxValue - this.minValue) / this.divisions);
  	}
  
	// Y轴每个数据的步进值像素
	private void computePixelsPerValue()
	{
    	// Simplifies to (height - 2 * padding) / (maxValue - minValue); with height 400, padding
    	// 40 and range 8 to 12 that is 80 pixels per unit.
    	this.pixelsPerValue = (this.gridStepY* this.divisions / (this.valueStep* this.divisions));
  	}
  
	// 计算X轴上每个数据显示之间的间隔
	private void computeStepX()
	{
    	// Splits the width between leftEdge and the right padding into dataCount intervals, so
    	// updateRightEdge always lands on width - padding.
    	this.stepX = ((this.width - this.leftEdge - this.padding) / this.dataCount);
  	}
  
  // 数据转化为字符串用于刻度值显示
  private String[] buildLabels()
  {
	this.labels = new String[this.divisions + 1];
    NumberFormat localNumberFormat = NumberFormat.getInstance();
    localNumberFormat.setMaximumFractionDigits(2);
    for (int i = 0; i < this.divisions + 1; i++)
    {
	      // Labels hold divisions + 1 values from bottom to top; the last is maxValue itself
	      // instead of min plus steps, so rounding cannot move the top label. Range 8 to 12 gives
	      // about 8, 8.8, 9.6, 10.4, 11.2, 12.
	      if (i == 0)
	        this.labels[0] = String.valueOf(this.minValue);
	      else
	      {
	        if (i == this.divisions)
	        {
	          this.labels[i] = String.valueOf(this.maxValue);
	          break;
	        }
	        this.labels[i] = String.valueOf(this.minValue + this.valueStep * i);
	      }
    }
    return this.labels;
  }
  
  // 取得X轴虚线间距离
  public float getGridStepY()
  {
    return this.gridStepY;
  }
  
  // 取得X轴每个折线点的间距
  public float getStepX()
  {
    return this.stepX;
  }
  
  public float getPointX(float zoom)
  {
    return scaleX(zoom);
  }
  
  public float valueToY(float value)
  {
    return getBottomY() - this.pixelsPerValue * (value- this.minValue);
  }
  
  public float getLeftEdge()
  {
    return this.leftEdge;
  }
  
  public float getRightEdge()
  {
    return this.rightEdge;
  }
  
  public float updateRightEdge()
  {
   this.rightEdge = (this.leftEdge + this.dataCount * this.stepX);
   return this.rightEdge;
  }
  
  public float getBottomY()
  {
    return this.height - this.padding;
  }
  
  public float getTopY()
  {
	  //另外空出15像素 
	  return 15+this.padding;
  }
  
  public String[] getLabels()
  {
    return this.labels;
  }
}
