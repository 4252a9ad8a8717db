/*
 * Custom view that draws a filled, shadowed circle holding an image and a title above a centred
 * value, with a caption below. Around it an arc sweeps clockwise from 12 o'clock and ends in an
 * arrowhead. The constructor reads colors, text sizes, arc width and the image from XML
 * attributes, then builds the paints from them. Each onDraw first recomputes the centre, radius
 * and text sizes from the current view size and strings, then paints. setProgress turns a
 * percentage into a target angle and starts a CircleProgressAnimator thread that raises
 * currentAngle and posts redraws.
 */
package com.privanex.widget.progress;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.FontMetrics;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.privanex.R;
import com.privanex.StyleableIds;

/** 
 * 功能：自定义控件
 */
public class ProgressCircleView extends View {
	/**
	 * 画笔颜色，字体颜色
	 */
	private int circleColor, textColor, arcColor;
	/**
	 * 圈圈颜色
	 */
	private Paint circlePaint;
	/**
	 * 标题
	 */
	private Paint  titlePaint;
	
	private Paint  bottomTextPaint;
	/**
	 * 中间文字
	 */
	private Paint midTextPaint;
	/**
	 * 圆环颜色
	 */
	private Paint arcPaint;
	/**
	 * 尖端箭头的颜色
	 */
	private Paint arrowPaint;
	/**
	 * 标题字体大小
	 */
	private float  titleTextSize;
	/**
	 * 中间文字大小
	 */
	private float  midTextSize;
	/**
	 * 底部文字大小
	 */
	private float  bottomTextSize;	
	/**
	 * 标题高度，中间文字高度
	 */
	private float  titleTextHeight,midTextHeight;
	/**
	 * 标题字体长度，中间文字长度，底部文字长度
	 */
	private float titleTextWidth,midTextWidth,bottomTextWidth;
	/**
	 * 圆环的宽度
	 */
	private float  arcStrokeWidth;

	/**
	 * 箭头长
	 */
	private float arrowLength=20;
	/**
	 * 图片和文字的间距
	 */
	private float spacing=5;
	/**
	 * 页面宽和高，圆心坐标x，y轴，半径
	 */
	private float viewWidth,viewHeight,centerX,centerY,radius;
	
	
	/** 标题, 中文,底部文字解释 */
	private String titleText="日收益(元)",midText="0.00",bottomText="您的日收益超过了0%的用户";
	
	/**表情图片**/
	private int bitmapResId;
	/**
	 * Decoded once in readAttributes; its width and height are used to centre the image and the
	 * title as one row.
	 */
	private Bitmap bitmap;
	/***表情图片的宽和高**/
	private float bitmapWidth,bitmapHeight;
	/**
	 * 动画，目标，
	 */
	int  currentAngle,targetAngle;
	
	/**
	 * 构造方法,读取配置文件属性，初始化画笔
	 *
	 * @param context
	 * @param attrs
	 */
	public ProgressCircleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Attributes must be read before initPaints, which copies the colors, text sizes and
		// stroke width into the paints.
		readAttributes(context,attrs);
		initPaints();
	}
	private void initPaints(){
		circlePaint=new Paint();
		titlePaint=new Paint();
		midTextPaint=new Paint();
		bottomTextPaint=new Paint();
		arcPaint=new Paint();
		arrowPaint=new Paint();
		
		//初始化圆心的画笔
		circlePaint.setAntiAlias(true);
		circlePaint.setColor(circleColor);
		//设置阴影
		circlePaint.setShadowLayer(20, 0, 0, Color.GRAY);
		circlePaint.setStyle(Style.FILL);
		
		//初始化标题文字画笔
		titlePaint.setAntiAlias(true);
		titlePaint.setColor(textColor);
		titlePaint.setTextSize(titleTextSize);
		
		//初始化中间文字画笔
		midTextPaint.setAntiAlias(true);
		midTextPaint.setColor(textColor);
		midTextPaint.setTextSize(midTextSize);
		
		//初始化底部文字画笔
		bottomTextPaint.setAntiAlias(true);
		bottomTextPaint.setColor(textColor);
		bottomTextPaint.setTextSize(bottomTextSize);
		
		//初始化圆环画笔
		arcPaint.setAntiAlias(true);
		arcPaint.setColor(arcColor);
		arcPaint.setStyle(Style.STROKE);
		arcPaint.setStrokeWidth(arcStrokeWidth);
		
		//初始化尖端箭头的画笔
		arrowPaint.setAntiAlias(true);
		arrowPaint.setColor(arcColor);
		arrowPaint.setStyle(Style.FILL);
	}
	
	/**
	 * 读取配置文件中属性
	 *
	 * @param attrs
	 */
	private void readAttributes(Context context,AttributeSet attrs) {
		// 1.获取styleable中的属性值
		TypedArray ta = context.obtainStyledAttributes(attrs,
				StyleableIds.ProgressCircleView, 0, 0);
		// 2.读取属性值
		  circleColor    =ta.getColor(0, 0xFFFFFF);
		  textColor      =ta.getColor(1, 0);
		  arcColor       =ta.getColor(2, 0xFFFFFF);
		  
		// getDimension returns these defaults as raw pixels, not scaled for screen density.
		titleTextSize    =ta.getDimension(3, 14);
		midTextSize      =ta.getDimension(4, 16);
		bottomTextSize   =ta.getDimension(5, 12);
		arcStrokeWidth   =ta.getDimension(6, 1);
		
		// Falls back to R.drawable.ic_calendar when no image attribute is set; decoding it here
		// means its size is known before the first draw.
		bitmapResId           =ta.getResourceId(7, R.drawable.ic_calendar);
		bitmap=BitmapFactory.decodeResource(context.getResources(), bitmapResId);
		bitmapWidth=bitmap.getWidth();
		bitmapHeight=bitmap.getHeight();
		// 3.回收内存
		ta.recycle();
	}	
	
	//画进度条
	private void drawProgress(Canvas canvas){
		// Square around the centre with a half-side of radius + arrowLength, so the arc runs
		// arrowLength outside the circle; radius 200 and arrowLength 20 give a 440-pixel square.
		RectF rect=new RectF((int)(centerX-radius-arrowLength), (int)(centerY-radius-arrowLength),(int) (centerX+radius+arrowLength), (int)(centerY+radius+arrowLength));
		// A start angle of -90 puts 0 at 12 o'clock, and a positive sweep of currentAngle degrees
		// runs clockwise; no arc is drawn while the target is 0.
		if(targetAngle!=0){
			canvas.drawArc(rect, -90, currentAngle, false, arcPaint);
		}
		
		//画圆
		canvas.drawCircle(centerX, centerY, radius, circlePaint);
		
		// The mid-text terms reduce to a title baseline of centerY - midTextHeight. Because
		// titleTextHeight is ascent + descent and negative, this top centres the image on the
		// title's vertical middle. Horizontally, the image, the spacing and the title form one row
		// centred on centerX.
		canvas.drawBitmap(bitmap, centerX-(titleTextWidth+bitmapWidth+spacing)/2, centerY+midTextHeight/2-midTextHeight-midTextHeight/2-bitmapHeight+(bitmapHeight+titleTextHeight)/2, titlePaint);
		
		//文字方向和基线的方向是相反的，正好可以抵消。
		//画中间文字
		canvas.drawText(midText,centerX-midTextWidth/2,centerY+midTextHeight/2,midTextPaint);

		// The title starts right after the image and the spacing, on the same baseline used to
		// place the image.
		canvas.drawText(titleText,centerX-(titleTextWidth+bitmapWidth+spacing)/2+bitmapWidth+spacing,centerY+midTextHeight/2-midTextHeight-midTextHeight/2,titlePaint);

		//画底部文字
		canvas.drawText(bottomText, centerX-bottomTextWidth/2, centerY+midTextHeight/2+midTextHeight, bottomTextPaint);
		
		// Arc tip on the circle, measured clockwise from the top: at 90 degrees, x = centerX +
		// radius and y = centerY.
		float x=(float) (centerX+radius*Math.sin(currentAngle*Math.PI/180));
		float y=(float) (centerY-radius*Math.cos(currentAngle*Math.PI/180));
		
		if(targetAngle!=0){
			//画箭头的基线
			Path path=new Path();
			path.moveTo((float)(x+arrowLength*Math.cos(currentAngle)), (float)(y+arrowLength*Math.sin(currentAngle)));
			path.lineTo(x, y);
			Paint tempArrow= new Paint();
			tempArrow.setAntiAlias(true);
			tempArrow.setColor(textColor);
			tempArrow.setStyle(Style.FILL);
			tempArrow.setStrokeWidth(4f);
			
			//箭头的两个端点(root，startPoint endPoint)
			float signX = (float) (x+arrowLength*Math.sin(currentAngle*Math.PI/180));
			float signY = (float) (y-arrowLength*Math.cos(currentAngle*Math.PI/180));
			float startPointX = (float) (centerX+(radius+arrowLength)*Math.sin((currentAngle-4)*Math.PI/180));
			float startPointY = (float) (centerY-(radius+arrowLength)*Math.cos((currentAngle-4)*Math.PI/180));
			float endPointX = (float) (centerX+radius*Math.sin((currentAngle-2)*Math.PI/180));
			float endPointY = (float) (centerY-radius*Math.cos((currentAngle-2)*Math.PI/180));
			// 根据三点坐标
			path.moveTo(signX, signY);
			path.lineTo(startPointX, startPointY);
			path.lineTo(endPointX, endPointY);
			
			
			// Short radial tick at 12 o'clock marking the start of the arc, from the outer edge in
			// to radius + 0.6 * arrowLength, which is 8 pixels long with the default arrowLength
			// of 20.
			canvas.drawLine(centerX, centerY-radius-arrowLength, centerX, centerY-radius-arrowLength*0.6f, arcPaint);
			
			canvas.drawPath(path,arrowPaint);
		}
	}
	
	/**
	 * Runs on every draw, so a new view size and new texts from setMidText or setProgress are
	 * picked up without a separate layout step.
	 */
	private void measureLayout(){
		//对控件进行测量
		viewWidth = getWidth();
		viewHeight=getHeight();
		centerX=viewWidth/2;
		centerY=viewHeight/2;
		// The radius is width / 3.5, for example 200 for a 700-pixel view; the height does not
		// affect it.
		radius=(float) (viewWidth/3.5);
		//标题测量
		FontMetrics titleMetrics=titlePaint.getFontMetrics();
		// Unlike midTextHeight this keeps the sign, so it is negative for normal fonts; the image
		// placement in drawProgress depends on that.
		titleTextHeight=titleMetrics.descent+titleMetrics.ascent;
		titleTextWidth=titlePaint.measureText(titleText);
		
		//中间文字测量
		FontMetrics   midMetrics=midTextPaint.getFontMetrics();
		midTextHeight=Math.abs(midMetrics.descent+midMetrics.ascent);
		midTextWidth=midTextPaint.measureText(midText);
		
		//底部文字测量
		bottomTextWidth=  bottomTextPaint.measureText(bottomText);
		
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		measureLayout();
		drawProgress(canvas);
	}



	/**
	 * Only stores the text; no redraw is requested here, so it appears on the next draw.
	 */
	public void setMidText(String midText) {
		this.midText = midText;
	}
	
	/**
	 * 功能：设置进度值
	 * @param progress
	 */
	public void setProgress(double progress) {
		// The caption embeds the raw double, so 12.5 shows as "12.5%" and 12 as "12.0%".
		bottomText="您的日收益超过了"+progress+"%的用户";
		// Maps percent to degrees: 50 gives 180 and 100 gives 360; the cast truncates, so 33.4
		// gives 120.
		targetAngle = (int) (progress/100*360);
		// A finished animation leaves currentAngle at targetAngle + 1, so setting the same
		// progress again does not restart it; any other value resets the angle to 0 and starts a
		// new animator thread.
		if(targetAngle != currentAngle-1){   //避免重复设置进度
			currentAngle=0;
			new Thread(new CircleProgressAnimator(this)).start();;
		}
	}
}
