/*
 * Draws a line chart of daily values held in a list of string maps, with an optional second
 * series, dashed grid, axis labels, a touch-selected point marker and a left-to-right reveal
 * animation. setData stores the list and calls refreshLayout, which computes the value range,
 * builds a ChartScale that maps values and indexes to pixels, turns each entry into a String row
 * holding its date, raw values and pixel coordinates, and starts the animation. onDraw repeats
 * refreshLayout at the current view size on every frame and then draws grid, lines, labels and
 * marker from those rows. Touches select the row nearest the finger along X, report its index to
 * the ChoiceCallback and redraw.
 */
package com.privanex.widget.chart;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.privanex.R;
import com.privanex.StyleableIds;
import com.privanex.common.ChoiceCallback;
import com.privanex.common.constant.FundType;
import com.privanex.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Simple Line Chart View
 * 
 */
public class Chart extends View 
{   
	//Y轴数值单位
	private String unitSuffix;  
	//Y轴单位
	private String defaultUnitSuffix;
	//Y轴得字体颜色
	private int axisTextColor;  
	//Y轴得字体大小  
	private float axisTextSize; 
	//X轴字体颜色  
	private int labelColor;  
	//X轴字体大小  
  	private float labelTextSize;  
  	//虚线颜色
  	private int gridColor;  
  	//区域填充颜色
  	private int fillColor;  
  	//没数据时显示的文字  
  	private String titleText;  
  	//没数据时文字显示的颜色  
  	private int titleColor;  
  	//没数据时的文字大小  
  	private float titleTextSize; 
	//折线图选中得字体颜色
	private int valueColor;  
	//折线图选中得文字大小  
	private float valueTextSize;  
	//高亮颜色
	private int highlightColor;
	//选中点半径10的圆（最上层）
	private int markerOuterColor;
	//选中点半径13的圆
	private int markerMiddleColor;
	//选中点半径15的圆（最底层）
	private int markerInnerColor;
	//虚线显示的条数
	private String gridLineCountText;
	
	//ChartView显示宽度
	double viewWidth = 0;  
	//ChartView显示高度
	double viewHeight = 0;  
	//Y轴方向的最大数值 
	double maxValue = 0.0;  
	//Y轴方向的最小数值 
	double minValue = 0.0;  
	//X轴方向的数据总条数
	int dataCount = 0;  
	//判断用户是否离开屏幕  
	Boolean touchReleased = Boolean.valueOf(false);  
	//折线图路径非填充部份  
	Path linePath = null;  
	//折线图路径填充部份  
	Path fillPath = null;  
	//笔(折线图路径填充部份)  
	Paint linePaint = null;
	//笔(曲线路径填充部分)
	Paint fillPaint = null;
  	//被选中点的X坐标值  
  	float selectedX = 0.0F;  
  	//被选中点的Y坐标值  
  	float selectedY = 0.0F;  
  	//所有折线图上点的数据源  
  	ArrayList<String[]> rows = new ArrayList<>();  
  	//折线图点选中的数据  
  	String[] selectedRow = null;  
  	//View边距 
  	double pixelMargin = 40;  
  	//虚线数量
  	int gridLineCount = 5;  
  	//提示语长短  
  	float titleWidth = 0.0F;  
  	
  	//Y轴参考值
  	float previousValue = 0.0F;  	
  	//折线图数据源  
  	ArrayList<HashMap<String, String>> dataList = null;  
  	//判断折线图上的点是否显示  
  	private boolean markerHidden = true;  
  	//非多重折线时，Y轴起点是否保持为数据最小值（否则为0）
  	private boolean linesHidden = false;
  	//判断是否为多重折线显示
  	private boolean multiValue = false;
  	//Y轴起点是否为0
  	private boolean zeroBased = false;
  	//是否隐藏选中点的详细信息
  	private boolean detailHidden = false;
  	//货币代码
  	private String currencyCode;
  
  	//坐标比例尺
  	ChartScale scale;  
  	
  	//Y轴显示元字体颜色、大小  
  	Paint axisTextPaint = null;  
  	//X轴显示日期字体颜色、大小  
  	Paint labelTextPaint = null;  
  	//虚线颜色  
  	Paint gridPaint = null;  
  	//线颜色
  	Paint markerPaint = null;
  	//半径10的圆颜色
  	Paint markerOuterPaint = null;
  	//半径13的圆颜色
  	Paint markerMiddlePaint = null;
  	//半径15的圆颜色
  	Paint markerInnerPaint = null;
  	//折线图区域填充颜色
  	Paint areaPaint = null;  
  	//主要折线得颜色(净值)
  	Paint primaryLinePaint = null;  
  	//次要折线的颜色(累计)
  	Paint secondaryLinePaint = null;  
  	//选中的点的附近显示的文字颜色
  	Paint selectedTextPaint = null;  
  	//没数据时显示文字颜色  
  	Paint titlePaint = null;  
  	//Y轴刻度文字宽度  
  	float labelWidth = 0.0F;  
  	//文字高度  
  	float textHeight = 0.0F;  
  	/**
  	 * Duration in milliseconds of the reveal animation, during which animatedIndex climbs from 0
  	 * to the row count.
  	 */
  	private static long ANIMDURATION = 1000L;  
  	//是否做动画
  	private boolean animationPending;  
  	//滑动后动画的数据刷新位置
  	int animatedIndex;  
  	//手指按下位置  
  	private float touchStartY; 
  	//手指当前X位置  
  	float touchX;  
  	//手指当前Y位置  
  	float touchY;  
  	/**
  	 * Vertical distance in pixels from the press point beyond which a move lets the parent
  	 * intercept the touch stream again.
  	 */
  	private float touchSlop = 80.0F;
  	//点击事件  
  	private ChoiceCallback clickListener;  
	  
	/**
	 * Builds the view without reading attributes or creating paints; paints are first created when
	 * refreshLayout runs, and until then the empty-data branch of onDraw skips the title because
	 * titlePaint is still null.
	 */
	public Chart(Context paramContext)
	{
		super(paramContext, null);
	}
  
	/**
	 * Attributes must be read before initPaints, because every paint copies the colours and sizes
	 * that readStyle stores in fields.
	 */
	public Chart(Context paramContext, AttributeSet paramAttributeSet)
	{
		super(paramContext, paramAttributeSet);
		readStyle(paramContext, paramAttributeSet);
		initPaints();
	}
  
	/**
	 * Like the one-argument constructor, leaves attributes unread and paints uncreated until
	 * refreshLayout runs.
	 */
	public Chart(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
	{
		super(paramContext, paramAttributeSet, paramInt);
	}
  
	/**
	 * Returns the x for a text drawn beside the selected point, kept inside the plot. Mode 0
	 * (value text) starts half a margin left of the given x and is pulled to leftEdge + margin/3
	 * or rightEdge - margin/3; with margin 40, leftEdge 60 and x 70, 50 becomes about 73.3. Mode 1
	 * (date text) starts 35 left of selectedX and is clamped to between leftEdge*5/3 + 5 and
	 * rightEdge - leftEdge*5/6 - 5; with leftEdge 60 and selectedX 80, 45 becomes 105. Any other
	 * mode returns 0.
	 */
	private float adjustLabelPosition(int paramInt, float paramFloat)
	{
		float f = 0;
		if (paramInt == 0)
		{
			f = (float)(paramFloat - pixelMargin / 2.0);
			if (this.scale.getLeftEdge() > f)
				f = (float)(this.scale.getLeftEdge() + this.pixelMargin / 3.0);
			else if (this.scale.updateRightEdge() < f)
				f = (float)(this.scale.updateRightEdge() - this.pixelMargin / 3.0);
		}
		else if (paramInt == 1)
		{
			f = (float)(this.selectedX - (this.pixelMargin - 5.0));
			if (this.scale.getLeftEdge() * 2.0F > f)
				f = this.scale.getLeftEdge() / 6.0F * 5.0F * 2.0F + 5.0F;
			else if (this.scale.updateRightEdge() - this.scale.getLeftEdge() / 6.0F * 5.0F - 5.0F < f)
				f = this.scale.updateRightEdge() - this.scale.getLeftEdge() / 6.0F * 5.0F - 5.0F;
		}
		return f;
	}
  
	/**
	 * Maps null or an empty string to "0" so the value can go straight to Double.valueOf or the
	 * decimal formatters.
	 */
	private String orZero(String paramString)
	{
		if ((paramString == null) || (paramString.equals("")))
			paramString = "0";
		return paramString;
	}

	/**
	 * 从属性中读取需要的参数  
	 */
	private void readStyle(Context paramContext, AttributeSet paramAttributeSet)
	{
		// Attributes are read by position in StyleableIds.Chart; index 1 fills both unitSuffix and
		// defaultUnitSuffix so setData can blank the suffix and later restore it.
		TypedArray localTypedArray = paramContext.getTheme().obtainStyledAttributes(paramAttributeSet, StyleableIds.Chart, 0, 0);
		//字体单位
		this.unitSuffix = localTypedArray.getString(1);
		this.defaultUnitSuffix = localTypedArray.getString(1);
		//Y轴颜色、字体大小  
		this.axisTextColor = localTypedArray.getColor(0, -1);  
		this.axisTextSize = localTypedArray.getDimension(2, 10.0F);  
	    //X轴颜色、字体大小
		this.labelColor = localTypedArray.getColor(3, -1);
		this.labelTextSize = localTypedArray.getDimension(4, 10.0F);
		//虚线颜色、填充颜色  
		this.gridColor = localTypedArray.getColor(5, -1); 
		this.fillColor = localTypedArray.getColor(6, -1); 	
		//没数据时字体信息  
		this.titleText = localTypedArray.getString(8);  
		this.titleColor = localTypedArray.getColor(7, -1);  
		this.titleTextSize = localTypedArray.getDimension(9, 10.0F);  
	    //点被选中时信息字体颜色
		this.valueColor = localTypedArray.getColor(10, -1);
		this.valueTextSize = localTypedArray.getDimension(11, 10.0F);
		//高亮颜色
		this.highlightColor = localTypedArray.getColor(12, -1);
		//选中点三个圆的颜色
		this.markerOuterColor = localTypedArray.getColor(13, -1);
		this.markerMiddleColor = localTypedArray.getColor(14, -1);
		this.markerInnerColor = localTypedArray.getColor(15, -1);
		//虚线数量
		this.gridLineCountText = localTypedArray.getString(16);  
		// A missing or blank value keeps the default of 5 grid lines; a non-numeric value makes
		// parseInt throw NumberFormatException out of the constructor.
		if ((this.gridLineCountText != null) && (this.gridLineCountText.trim().length() > 0))
		      this.gridLineCount = Integer.parseInt(this.gridLineCountText);  
	}
  
	private void drawVerticalGrid(Canvas paramCanvas)
	{
	    // Draws the left axis from the plot bottom up to half of topY, then gridLineCount dashed
	    // verticals spaced by rightEdge divided by gridLineCount + 1.
	    paramCanvas.drawLine(this.scale.getLeftEdge(), this.scale.getBottomY(), this.scale.getLeftEdge(), this.scale.getTopY() / 2.0F, this.gridPaint);
	      for (int i = 0; i < 1 + this.gridLineCount; i++)
	      {
	        // Skips index 0, which the left axis above already covers, so exactly gridLineCount
	        // lines are drawn.
	        if ((i <= 0) || (i >= 1 + this.gridLineCount))
	          continue;
	        float f1 = this.scale.getLeftEdge();
	        float f2 = this.scale.updateRightEdge();
	        float f3 = this.scale.getBottomY();
	        // With leftEdge 60, rightEdge 660 and 5 lines, the step is 660 / 6 = 110, giving lines
	        // at x = 170, 280, 390, 500 and 610.
	        float f4 = f1 + f2 / (1 + this.gridLineCount) * i;
	        float f5 = this.scale.getLeftEdge();
	        paramCanvas.drawLine(f4, f3, f5 + this.scale.updateRightEdge() / (1 + this.gridLineCount) * i, this.scale.getTopY() / 2.0F, this.gridPaint);
	      }
	}
  
  /**
   * 计算折线图所需要的数据条数、最大数值和最小数值
   * */
  private void computeRange(ArrayList<HashMap<String, String>> dataList)
  {
	// A null list leaves dataCount and the previous range untouched.
	if (dataList != null)
	{     
      	dataCount = dataList.size();
      	// A single entry counts as two so the scale gets one X step; buildRows then repeats that
      	// entry, drawing a flat segment across the plot.
      	if (dataList.size() == 1)
      		dataCount = 2;
      	String value = null;
      	//将第一个数指定为最大值和最小值
      	if (dataList.size() > 0)
		{
			// Seeds both bounds with the first close so the loop only widens them; missing closes
			// count as 0.
			maxValue = Double.valueOf(orZero(((HashMap<String, String>) dataList.get(0)).get("DayClose")));
			minValue = Double.valueOf(orZero(((HashMap<String, String>) dataList.get(0)).get("DayClose")));
		}
      	for (int i = 0; i < dataList.size(); i++)
      	{
    		value = (String) ((HashMap<String, String>) dataList.get(i)).get("DayClose");
    		//判断是否为空字符或空
    		if (value == null || value.equals(""))
    		{
    			value = "0";
    		}
        	// The else-if is sound because max and min start equal, so a value above max can never
        	// also be below min.
        	if (maxValue < Double.valueOf(value))
        	{
        		maxValue = Double.valueOf(value);
        	}else if ( minValue > Double.valueOf(value))
        	{
        		minValue = Double.valueOf(value);
        	}
      	} 
      	
      	// With a second series its values widen the same range, so both lines share one Y axis;
      	// for closes 1.2 to 1.5 and second values 0.9 to 1.3 the range becomes 0.9 to 1.5.
      	if (multiValue)
      	{
        	for (int i = 0; i < dataList.size(); i++)
        	{
      		  value = (String) ((HashMap<String, String>) dataList.get(i)).get("ThreeHundred");
      			//判断是否为空字符或空
      		  if (value == null || value.equals(""))
      		  {
      	    	value = "0";
      		  }
          		if (maxValue < Double.valueOf(value))
          		{
          			maxValue = Double.valueOf(value);
          		}else if (minValue > Double.valueOf(value))
          		{
          			minValue = Double.valueOf(value);
          		}
        	}
      	}else if (!linesHidden)
      	{
      		// For a single series the Y axis starts at 0 unless linesHidden is set; closes 1.2,
      		// 1.5, 1.1 give the range 0 to 1.5.
      		minValue = 0.0;
      	}
      	
      	// zeroBased forces a zero floor in every mode, including multi-series.
      	if (zeroBased)
      	{	
      		minValue = 0.0;
      	}
	}  
  }
  
  private void initPaints()
  {
	// Dash pattern of 5 pixels on and 5 off with phase 1, used only by the grid paint.
	float[] arrayOfFloat = new float[4];
    arrayOfFloat[0] = 5;
    arrayOfFloat[1] = 5;
    arrayOfFloat[2] = 5;
    arrayOfFloat[3] = 5;
    DashPathEffect localDashPathEffect = new DashPathEffect(arrayOfFloat, 1.0F);

    //Y轴上的字体信息
    this.axisTextPaint = new Paint();  
    this.axisTextPaint.setStyle(Paint.Style.FILL_AND_STROKE);  
    this.axisTextPaint.setDither(true);  
    this.axisTextPaint.setAntiAlias(true);  
    this.axisTextPaint.setColor(this.axisTextColor);  
    this.axisTextPaint.setTextSize(this.axisTextSize);  
	
    //X轴上的字体信息
    this.labelTextPaint = new Paint();
    this.labelTextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    this.labelTextPaint.setDither(true);
    this.labelTextPaint.setAntiAlias(true);
    this.labelTextPaint.setColor(this.labelColor);  
    this.labelTextPaint.setTextSize(this.labelTextSize);
    
    //有点被选中时字体的信息
    this.markerPaint = new Paint();  
    this.markerPaint.setStyle(Paint.Style.FILL_AND_STROKE);  
    this.markerPaint.setDither(true);  
    this.markerPaint.setAntiAlias(true);  
    this.markerPaint.setColor(this.valueColor);  
    this.markerPaint.setTextSize(this.valueTextSize);  
	
    //虚线信息
    this.gridPaint = new Paint();  
    this.gridPaint.setStyle(Paint.Style.STROKE);  
    this.gridPaint.setDither(true);  
    this.gridPaint.setAntiAlias(true);  
    this.gridPaint.setColor(this.gridColor);  
    this.gridPaint.setPathEffect(localDashPathEffect);  
    
    //区域填充信息
    this.areaPaint = new Paint();
    this.areaPaint.setStyle(Paint.Style.FILL);
    this.areaPaint.setDither(true);
    this.areaPaint.setColor(this.fillColor);
    // The fill paint keeps 70 of 255 alpha so the area stays translucent over the grid.
    this.areaPaint.setAlpha(70);
    this.areaPaint.setAntiAlias(true);
    
    //主要折线信息(净值)
    this.primaryLinePaint = new Paint();
    this.primaryLinePaint.setDither(true);
    this.primaryLinePaint.setAntiAlias(true);
    this.primaryLinePaint.setStrokeWidth(4.0F);
    this.primaryLinePaint.setColor(getResources().getColor(R.color.yellow_dark));
    
    //次要折线信息(累计)
    this.secondaryLinePaint = new Paint();
    this.secondaryLinePaint.setDither(true);
    this.secondaryLinePaint.setAntiAlias(true);
    this.secondaryLinePaint.setStrokeWidth(4.0F);
    this.secondaryLinePaint.setColor(getResources().getColor(R.color.blue_l));
    
    //点据被选中时字体信息
    this.selectedTextPaint = new Paint();
    this.selectedTextPaint.setDither(true);
    this.selectedTextPaint.setAntiAlias(true);
    this.selectedTextPaint.setStrokeWidth(1.0F);
    this.selectedTextPaint.setColor(getResources().getColor(R.color.yellow_dark));
    this.selectedTextPaint.setTextSize(this.valueTextSize);
    
	//没数据时显示的文字信息
    this.titlePaint = new Paint();
    this.titlePaint.setStyle(Paint.Style.FILL_AND_STROKE);
    this.titlePaint.setDither(true);
    this.titlePaint.setAntiAlias(true);
    this.titlePaint.setColor(this.titleColor);
    this.titlePaint.setTextSize(this.titleTextSize);
    // Stored width lets onDraw centre the no-data title horizontally.
    this.titleWidth = this.titlePaint.measureText(this.titleText);
    
    //半径10的圆信息
    this.markerOuterPaint = new Paint();
    this.markerOuterPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    this.markerOuterPaint.setDither(true);
    this.markerOuterPaint.setAntiAlias(true);
    this.markerOuterPaint.setColor(this.markerOuterColor);
    
    //半径13的圆信息
    this.markerMiddlePaint = new Paint();
    this.markerMiddlePaint.setStyle(Paint.Style.FILL_AND_STROKE);
    this.markerMiddlePaint.setDither(true);
    this.markerMiddlePaint.setAntiAlias(true);
    this.markerMiddlePaint.setColor(this.markerMiddleColor);
    
    //半径15的圆信息
    this.markerInnerPaint = new Paint();
    this.markerInnerPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    this.markerInnerPaint.setDither(true);
    this.markerInnerPaint.setAntiAlias(true);
    this.markerInnerPaint.setColor(this.markerInnerColor);
  }
  
  /**
   * 画X轴方向虚线
   */
  private void drawHorizontalGrid(Canvas paramCanvas)
  {
    // Draws one dashed horizontal line per Y label, from leftEdge to the right margin, stepping up
    // gridStepY from the bottom; both branches draw the same line, so labels.length lines appear,
    // the top one at the padding line.
    int i = 0;
    while (true)
    {
      if (i >= scale.getLabels().length)
        return;
      if ((i > 0) && (i < this.scale.getLabels().length))
	      {
	        float f1 = this.scale.getLeftEdge();
	        float f2 = this.scale.getBottomY() - i * scale.getGridStepY();
	        float f3 = (float)(-pixelMargin + this.viewWidth);
	        float f4 = (float)(-pixelMargin + this.viewHeight - i * this.scale.getGridStepY());
	        paramCanvas.drawLine(f1, f2, f3, f4, this.gridPaint);
	      }
      if (i == 0)
      {
	        float f7 = this.scale.getLeftEdge();
	        float f8 = this.scale.getBottomY() - i * scale.getGridStepY();
	        float f9 = (float)(-pixelMargin + this.viewWidth);
	        float f10 = (float)(-pixelMargin + this.viewHeight - i * this.scale.getGridStepY());
	        paramCanvas.drawLine(f7, f8, f9, f10, this.gridPaint);
      }
      ++i;
    }
  }
  
  private void refreshLayout()
  {
	  computeRange(this.dataList);
	  // The left edge leaves room for a Y label measured in setData plus 10 pixels; pixelMargin is
	  // the padding on the other sides.
	  float f1 = labelWidth + 10.0F;
	  // The scale gets dataCount - 1 X intervals so the first point lands on leftEdge and the last
	  // on width minus padding, and gridLineCount Y divisions.
	  float f2 = (float) pixelMargin;
    
	  //最终计算得出折线布局的位置
	  scale = ChartScale.create((float)this.viewWidth,
	  		 (float)this.viewHeight,
	  		  f1,
	  		  textHeight,
	  		  f2,
	  		  this.gridLineCount,
	  		  this.dataCount - 1,
	  		  (float)this.maxValue,
	  		  (float)this.minValue,
	  		  this.previousValue);
	  // Rows must be rebuilt after the scale, because each row caches pixel coordinates from it.
	  buildRows();
	  
	  // Paints are recreated on every layout, so attribute fields changed between draws reach the
	  // paints here.
	  initPaints();
	  // Starts the reveal only while animationPending is set, so the per-frame calls from onDraw
	  // do not restart it.
	  startAnimation(this.animationPending);
  }
  
  /**
   * 画Y轴数量数值
   */
  private void drawYLabels(Canvas paramCanvas)
  {
	// Writes one Y value per scale label at x = 5 (the two leftEdge terms cancel), 5 pixels under
	// its grid line; the top label sits 10 pixels under so its text drops below the plot's top
	// edge.
	int i=0;
    while (true)
    {
      if (i >= this.scale.getLabels().length)
        return;
      
      if (i != this.scale.getLabels().length - 1)
      {
	        // Currency funds use DecimalConvertTwoNo and others DecimalConvertFourNo; the
	        // multi-series check below overrides both with DecimalConvertTwoNo.
	        String str2 = FundType.Currency.getValue().equals(this.currencyCode) ? StringUtils.DecimalConvertTwoNo(orZero(this.scale.getLabels()[i])) : StringUtils.DecimalConvertFourNo(orZero(this.scale.getLabels()[i]));
	        if (this.multiValue)
	          str2 = StringUtils.DecimalConvertTwoNo(orZero(this.scale.getLabels()[i]));
	        paramCanvas.drawText(str2 + this.unitSuffix, -this.scale.getLeftEdge() + this.scale.getLeftEdge() + 5.0F, 5.0F + (this.scale.getBottomY() - i * this.scale.getGridStepY()), this.axisTextPaint);
      }
      else
      {
	        String str1 = FundType.Currency.getValue().equals(this.currencyCode) ? StringUtils.DecimalConvertTwoNo(orZero(this.scale.getLabels()[i])) : StringUtils.DecimalConvertFourNo(orZero(this.scale.getLabels()[i]));

	        if (this.multiValue)
	          str1 = StringUtils.DecimalConvertTwoNo(orZero(this.scale.getLabels()[i]));
	        paramCanvas.drawText(str1 + this.unitSuffix, -this.scale.getLeftEdge() + this.scale.getLeftEdge() + 5.0F, 10.0F + (this.scale.getBottomY() - i * this.scale.getGridStepY()), this.axisTextPaint);
      }
      ++i;
    }
  }
  
  private void buildRows()
  {
    // Rebuilds rows from dataList using dataCount, which is 2 for a one-entry list, so index 0 is
    // read twice in that case.
    this.rows.clear();
    String[] arrayOfString = null;
    int i = 0;
    while (true)
    {
      if (i >= this.dataCount)
        return;
      if (this.multiValue)
      {   
	        // Multi-series row layout: 0 date, 1 close, 2 volume, 3 and 4 pixel x and y of the
	        // close, 5 second value, 6 and 7 pixel x and y of the second value.
	        arrayOfString = new String[8];	
	        //X轴
	        arrayOfString[0] = ((String)((HashMap)this.dataList.get(this.dataList.size() == 1 ? 0 : i)).get("ConDate"));
	        //Y轴
	        arrayOfString[1] = ((String)((HashMap)this.dataList.get(this.dataList.size() == 1 ? 0 : i)).get("DayClose"));
	        //成交量
	        arrayOfString[2] = ((String)((HashMap)this.dataList.get(this.dataList.size() == 1 ? 0 : i)).get("DayVolume"));
	        
	        //点的X坐标（第一个）
	        arrayOfString[3] = String.valueOf(this.scale.getPointX(i));
	        
	        // The close passes through orZero so an empty value plots at 0 instead of failing to
	        // parse, while slot 1 keeps the raw string.
	        Double localDouble2 = Double.valueOf(orZero((String)((HashMap)this.dataList.get(this.dataList.size() == 1 ? 0 : i)).get("DayClose")));
	        //点的Y坐标（第一个）
	        arrayOfString[4] = String.valueOf(this.scale.valueToY(Float.parseFloat(String.valueOf(localDouble2))));
	        
	        //第二条折线的数值
	        arrayOfString[5] = ((String)((HashMap)this.dataList.get(this.dataList.size() == 1 ? 0 : i)).get("ThreeHundred"));
	        
	        //点的X坐标（第二个）
	        arrayOfString[6] = String.valueOf(this.scale.getPointX(i));
	        
	        Double localDouble3 = Double.valueOf(orZero((String)((HashMap)this.dataList.get(this.dataList.size() == 1 ? 0 : i)).get("ThreeHundred")));
	        //点的Y坐标（第二个）
	        arrayOfString[7] = String.valueOf(this.scale.valueToY(Float.parseFloat(String.valueOf(localDouble3))));
      }
      else
      {
	        // Single-series rows stop after slot 4, so any reader of slots 5 to 7 must check
	        // multiValue first.
	        arrayOfString = new String[5];
	        //X轴
	        arrayOfString[0] = ((String)((HashMap)this.dataList.get(this.dataList.size() == 1 ? 0 : i)).get("ConDate"));
	        //Y轴
	        arrayOfString[1] = ((String)((HashMap)this.dataList.get(this.dataList.size() == 1 ? 0 : i)).get("DayClose"));
	        //成交量
	        arrayOfString[2] = ((String)((HashMap)this.dataList.get(this.dataList.size() == 1 ? 0 : i)).get("DayVolume"));
	        
	        //点的X坐标
	        arrayOfString[3] = String.valueOf(this.scale.getPointX(i));
	        
	        Double localDouble1 = Double.valueOf(orZero((String)((HashMap)this.dataList.get(this.dataList.size() == 1 ? 0 : i)).get("DayClose")));
	        //点的Y坐标
	        arrayOfString[4] = String.valueOf(this.scale.valueToY(Float.parseFloat(String.valueOf(localDouble1))));
      }
      
      // Coordinates are stored as strings, so drawing and selection parse them back with
      // Float.valueOf.
      this.rows.add(arrayOfString);
      ++i;
    }
  }
  
  /**
   * 绘制X轴字体坐标
   */
  private void drawXLabels(Canvas paramCanvas)
  {
	    // Only the first and last dates are drawn, under the plot at textHeight + 5 below the
	    // bottom; the last is placed leftEdge/6 left of the right edge so it stays in view. Both
	    // need at least one row.
	    paramCanvas.drawText(((String[])this.rows.get(0))[0], this.scale.getLeftEdge() - 5.0F, this.scale.getBottomY() + textHeight + 5.0F, this.axisTextPaint);
	    paramCanvas.drawText(((String[])this.rows.get(-1 + this.rows.size()))[0], this.scale.getRightEdge() - this.scale.getLeftEdge() / 6.0F, this.scale.getBottomY() + textHeight + 5.0F, this.axisTextPaint);
  }
  
  /**
   * 从点坐标集合中找到离手指按下的坐标最近的点坐标
   */
  private void selectNearest()
  {
	  // Selects the row whose stored x is nearest touchX, ignoring y. A one-entry list always
	  // selects row 0.
	  if (this.dataList != null)
	  {
	      // 如果折线图只有一个点，将该点选中
	      if (this.dataList.size() == 1)
	      {
	        String[] arrayOfString3 = (String[])this.rows.get(0);
	        float f1 = Float.valueOf(arrayOfString3[3]).floatValue();
	        float f2 = Float.valueOf(arrayOfString3[4]).floatValue();
	        this.selectedX = f1;
	        this.selectedRow = ((String[])this.rows.get(0));
	        this.selectedY = f2;
	        this.clickListener.onClick(0);
	      }else
	      {
		      // The callback fires for the first row and again for each closer row found, so one
		      // scan may call onClick several times, and the last call holds the final index.
		      float f3 = 0.0F;
		      // 先选中第一个点
		      if (this.rows.size() > 0)
		      {
		        String[] arrayOfString2 = (String[])this.rows.get(0);
		        float f4 = Float.valueOf(arrayOfString2[3]).floatValue();
		        float f5 = Float.valueOf(arrayOfString2[4]).floatValue();
		        f3 = this.touchX - f4;
		        this.selectedX = f4;
		        this.selectedRow = ((String[])this.rows.get(0));
		        this.selectedY = f5;
		        this.clickListener.onClick(0);
		      }
		      // 从第二个点开始判断X轴方向上，哪个点离手指按下位置的距离最近
		      for (int i = 1; i<this.rows.size(); i++)
		      {
		        String[] arrayOfString1 = (String[])this.rows.get(i);
		        float f6 = Float.valueOf(arrayOfString1[3]).floatValue();
		        float f7 = Float.valueOf(arrayOfString1[4]).floatValue();
		        // Strictly greater means a tie keeps the earlier row. With rows at x 60, 360, 660
		        // and touchX 400, row 0 (distance 340) gives way to row 1 (40), row 2 (260) is
		        // rejected, and onClick receives 0 then 1.
		        if (Math.abs(f3) > Math.abs(this.touchX - f6))
		        {
		          f3 = this.touchX - f6;
		          this.selectedX = f6;
		          this.selectedRow = ((String[])this.rows.get(i));
		          this.selectedY = f7;
		          this.clickListener.onClick(i);
		        }
		      }	    	  
	      }
	  }
  }
  
  /**
   * 绘制数据曲线
   */
  private void drawDataLines(Canvas paramCanvas)
  {
	    // Draws only the first animatedIndex rows, so while the animator runs the lines grow left
	    // to right; at 0 nothing is drawn.
	    float f1 = 0.0F;
	    float f2 = 0.0F;
	    int i = 0;
	    String[] arrayOfString2;
	    float f5;
	    float f6;
	    //处理第一条折线(String[3]点X坐标 String[4]点Y坐标）
	    while (true)
	    {
	        // Each step joins the previous row's point to the current one; index 0 only seeds the
	        // start point.
	        if (i >= this.animatedIndex)
	          break;
	        arrayOfString2 = (String[])this.rows.get(i);
	        f5 = Float.valueOf(arrayOfString2[3]).floatValue();
	        f6 = Float.valueOf(arrayOfString2[4]).floatValue();
	        if (i != 0)
	          paramCanvas.drawLine(f1, f2, f5, f6, this.primaryLinePaint);
	        ++i;
	        f2 = f6;
	        f1 = f5;
	    }
    
	    // The second series reuses f1 and f2, but index 0 overwrites them before any segment is
	    // drawn, so the two lines never join.
	    if (this.multiValue)
	    {
	      String[] arrayOfString1 = null;
	      //处理第二条折线(String[6]点X坐标 String[7]点Y坐标）
	      for (int j = 0; j < this.animatedIndex; j++)
	      {
	        arrayOfString1 = (String[])this.rows.get(j);
	        float f3 = Float.valueOf(arrayOfString1[6]).floatValue();
	        float f4 = Float.valueOf(arrayOfString1[7]).floatValue();
	        if (j != 0)
	          paramCanvas.drawLine(f1, f2, f3, f4, this.secondaryLinePaint);
	        f2 = f4;
	        f1 = f3;
	      }
	    }
  }
  
  /**
   * 开始绘制动画
   */
  private void startAnimation(boolean paramBoolean)
  {
    // Animates an int from 0 to the row count over ANIMDURATION, writing each frame value into
    // animatedIndex through ChartAnimationListener.
    if ((paramBoolean) && (this.rows != null))
    {
	      ValueAnimator localValueAnimator = ValueAnimator.ofInt(new int[] { 0, this.rows.size()});
	      localValueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
	      localValueAnimator.setDuration(ANIMDURATION);
	      localValueAnimator.addUpdateListener(new ChartAnimationListener(this));
	      localValueAnimator.start();
	      // Clearing the flag here is what makes later refreshLayout calls from onDraw leave the
	      // running animation alone.
	      this.animationPending = false;
    }
  }

  /**
   * 重画整个曲线图
   */
  public void invalidateChart()
  {
    // Posts the redraw, so this may be called from a thread other than the UI thread.
    postInvalidate();
  }
  
  /**
   * 数据源的填充与回调事件
   */
  public void setData(ArrayList<HashMap<String, String>> dataList, String currencyCode,Boolean multiValue, ChoiceCallback clickListener)
  {
	    // A no-op listener replaces null so selectNearest can call onClick without a null check.
	    if (clickListener == null)
	      this.clickListener = new EmptyClickListener(this);
	    else
		  this.clickListener = clickListener;  
	    // Unboxing means a null multiValue throws NullPointerException here.
	    this.multiValue = multiValue;
	    Paint localPaint = new Paint();
	    localPaint.setTextSize(this.valueTextSize);
	    Paint.FontMetrics localFontMetrics = localPaint.getFontMetrics();
	    // Text height is taken as the absolute sum of ascent and descent at the value text size;
	    // it spaces the date labels below the plot.
	    this.textHeight = Math.abs(localFontMetrics.descent + localFontMetrics.ascent);
	    // Width of the sample label "00.00%" sizes the left gutter that refreshLayout passes as
	    // leftEdge.
	    this.labelWidth = localPaint.measureText("00.00%");
	    // The old list object is cleared before it is replaced. Passing the same instance again
	    // keeps its data.
	    if ((this.dataList != null) && (this.dataList != dataList))
	      this.dataList.clear();
	    this.dataList = dataList;
	    this.currencyCode = currencyCode;
	    // The unit suffix is shown for currency funds and for multi-series charts, and blanked
	    // only for single-series non-currency data.
	    if (!FundType.Currency.getValue().equals(this.currencyCode))
	    {
		        if (this.multiValue)
		        	this.unitSuffix = this.defaultUnitSuffix;
		        else
		        	this.unitSuffix = "";
	    }
	    else
	    {
	    	this.unitSuffix = this.defaultUnitSuffix;
	    }
	    // viewWidth and viewHeight are set only in onDraw, so before the first draw this layout
	    // uses a zero size and the next onDraw computes it again at the real size.
	    this.animationPending = true;
	    refreshLayout();
  }
  
	/**
	 * 是否隐藏滑动点信息
	 */
	public void setMarkerHidden(boolean paramBoolean)
	{
		// Touch down and move set markerHidden back to false, so this hides the marker only until
		// the next touch.
		this.markerHidden = paramBoolean;
	}

	/**
	 * 非多重折线时，是否保持Y轴起点为数据最小值
	 */
	public void setLinesHidden(boolean paramBoolean)
	{
		// Read by computeRange at the next layout; no redraw is requested here.
		this.linesHidden = paramBoolean;
	}

	/**
	 * 是否设置Y轴起点为0
	 */
	public void setZeroBased(boolean paramBoolean)
	{
		// Read by computeRange at the next layout, where it overrides every other choice of Y
		// floor.
		this.zeroBased = paramBoolean;
	}
  
	/**
	 * 是否隐藏选中点的详细信息
	 */
	public void setDetailHidden(boolean detailHidden) 
	{
		// Hides the value and date texts beside the selected point but keeps its lines and
		// circles.
		this.detailHidden = detailHidden;
	}

	@Override
	protected void onConfigurationChanged(Configuration paramConfiguration)
	{
		super.onConfigurationChanged(paramConfiguration);
	}
  
	/**
	 * 绘制
	 */
	@Override
	protected void onDraw(Canvas paramCanvas)
	{
		super.onDraw(paramCanvas);
		double d1 = getWidth();
		this.viewWidth = d1;
		// The height is reduced by 10 pixels before it reaches the scale, so the plot bottom sits
		// above the view's lower edge.
		double d2 = getHeight() - 10;
		this.viewHeight = d2;
	    if ((this.dataList != null) && (this.dataList.size() > 0))
	    {
	        // Layout runs again on every frame so the scale follows the current view size; order
	        // then matters, with grid first and labels and marker drawn over the lines.
	        refreshLayout();
	        //画纵向虚线
	        drawVerticalGrid(paramCanvas);
	        //画曲线
	        drawDataLines(paramCanvas);
	        //画横向虚线
	        drawHorizontalGrid(paramCanvas);
	        //Y轴坐标
	        drawYLabels(paramCanvas);
	        //X轴日期
	        drawXLabels(paramCanvas);
		        // The marker appears only after a touch has selected a row.
		        if (this.selectedRow != null)
		        {
		          String str1 = null;
		          if (!(this.markerHidden))
		          {
			            //点据被选择时点附近的文字大小颜色等参数设置
			            paramCanvas.drawLine(this.selectedX, this.scale.getBottomY(), this.selectedX, this.scale.getTopY() - 15.0F, this.markerPaint);
			            // These four short diagonals form caret marks at the top and bottom of the
			            // selection line, each pixelMargin/3 long.
			            paramCanvas.drawLine(this.selectedX, this.scale.getTopY() - 15.0F, (float) (this.selectedX - this.pixelMargin / 3.0), (float) (this.scale.getTopY() + this.pixelMargin / 3.0 - 15.0), this.markerPaint);
			            paramCanvas.drawLine(this.selectedX, this.scale.getTopY() - 15.0F, (float) (this.selectedX + this.pixelMargin / 3.0), (float) (this.scale.getTopY() + this.pixelMargin / 3.0 - 15.0), this.markerPaint);
			            paramCanvas.drawLine(this.selectedX, this.scale.getBottomY(), (float) (this.selectedX - this.pixelMargin / 3.0), (float) (this.scale.getBottomY() - this.pixelMargin / 3.0), this.markerPaint);
			            paramCanvas.drawLine(this.selectedX, this.scale.getBottomY(), (float) (this.selectedX + this.pixelMargin / 3.0), (float) (this.scale.getBottomY() - this.pixelMargin / 3.0), this.markerPaint);
			            // Circles are drawn from the largest radius (15) to the smallest (10) so
			            // each smaller one stays visible on top.
			            paramCanvas.drawCircle(this.selectedX, this.selectedY, 15.0F, this.markerInnerPaint);
			            paramCanvas.drawCircle(this.selectedX, this.selectedY, 13.0F, this.markerMiddlePaint);
			            paramCanvas.drawCircle(this.selectedX, this.selectedY, 10.0F, this.markerOuterPaint);
			            // Value text follows the Y label rule: two-place format for currency or
			            // multi-series, four-place otherwise, always from row slot 1.
			            str1 = FundType.Currency.getValue().equals(this.currencyCode) ? 
			            	     StringUtils.DecimalConvertTwoNo(orZero(this.selectedRow[1])):
			            	     StringUtils.DecimalConvertFourNo(orZero(this.selectedRow[1]));
			            if (this.multiValue)
			            {
			             	str1 = StringUtils.DecimalConvertTwoNo(orZero(this.selectedRow[1]));
			            }
			            String str2 = str1;
			            if (!detailHidden)
			            {
			              // The value text sits 5 pixels above the plot top and the date text in
			              // the X label row, both shifted by adjustLabelPosition to stay inside
			              // the plot.
			              paramCanvas.drawText(str2 + this.unitSuffix, adjustLabelPosition(0, this.selectedX), this.scale.getTopY() - 5.0F, this.selectedTextPaint);
			              paramCanvas.drawText(this.selectedRow[0], adjustLabelPosition(1, this.selectedX), this.scale.getBottomY() + textHeight + 5.0F, this.selectedTextPaint);
				    }
			    }
		      }
	    }
		else
		{
	        // With no data, the title is placed at the middle of the width and height reduced by
	        // two margins.
	        if ((this.titlePaint != null) && (this.titleText != null))
	          paramCanvas.drawText(this.titleText, (float)((this.viewWidth - 2.0 * this.pixelMargin) / 2.0) - this.titleWidth / 2.0F, (float)((this.viewHeight - 2.0 * this.pixelMargin) / 2.0), this.titlePaint);
	    }
	}
	  
	@Override
	public boolean onTouchEvent(MotionEvent motionEvent)
	{
		// Returns true for every action so the view keeps receiving the move and up events of each
		// gesture.
		float eventX = motionEvent.getX();
		float eventY = motionEvent.getY();
		switch (motionEvent.getAction())
		{
			// 用户按下时,禁用父组件事件拦截
			case MotionEvent.ACTION_DOWN:

				// Holding the parent off from the press lets horizontal drags move the selection
				// instead of scrolling a containing view.
				this.getParent().requestDisallowInterceptTouchEvent(true);

				this.touchStartY = eventY;
				this.touchReleased = false;
				this.touchX = eventX;
				this.touchY = eventY;
				this.markerHidden = false;
				// Selection happens on press as well as move, so a tap alone selects a point.
				selectNearest();
				invalidate();
				break;
		    // 用户拖动时,禁用父组件事件拦截
			case MotionEvent.ACTION_MOVE:

				this.getParent().requestDisallowInterceptTouchEvent(true);

				this.touchReleased = false;
				this.touchX = eventX;
				this.touchY = eventY;

				// 如果手势变化较大,则认为是在上下滑动,不拦截
				if (Math.abs(eventY - this.touchStartY) > touchSlop)
				this.getParent().requestDisallowInterceptTouchEvent(false);

				// When the slop check above has already released the parent, the release stays in
				// force because nothing in this branch disallows it again.
				this.markerHidden = false;
				selectNearest();
				invalidate();
				break;
			// Release, cancel and outside all hand the touch back to the parent and redraw,
			// keeping the last selection on screen.
			case MotionEvent.ACTION_UP:
				this.touchReleased = true;
				this.getParent().requestDisallowInterceptTouchEvent(false);
				// 重画曲线图
				invalidateChart();
				break;
			case MotionEvent.ACTION_CANCEL:
				this.touchReleased = true;
				this.getParent().requestDisallowInterceptTouchEvent(false);
				invalidateChart();
				break;
			case MotionEvent.ACTION_OUTSIDE:
				this.touchReleased = true;
			    this.getParent().requestDisallowInterceptTouchEvent(false);
			    invalidateChart();
			    break;
		    default:
		        break;
		}
		return true;
	}
  
  /**
   * Reference value handed to ChartScale on the next layout; a positive value centres the Y range
   * on it.
   */
  public void setPreviousValue(float previousValue)
  {
    this.previousValue = previousValue;
  }
}
