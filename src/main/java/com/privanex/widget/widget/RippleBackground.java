/*
 * Reads colour, stroke width, radius, count and type from the layout attributes into one shared
 * paint. It then stacks that many equal-sized RippleCircleView children in its centre, each given
 * this layout. Filled mode drops the stroke width, so the child size covers the radius alone.
 */
package com.privanex.widget.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.privanex.StyleableIds;

/**
 * 水波纹背景：居中放置 rb_rippleAmount 个圆（RippleCircleView），颜色、线宽、半径取自 RippleBackground 属性；
 * rb_type 为 0 时实心，否则为圆环
 */
public class RippleBackground extends RelativeLayout {

	/**
	 * The paint and stroke width are package-visible, and every circle view receives this layout,
	 * so all circles draw with one paint.
	 */
	final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	float rippleStrokeWidth;

	public RippleBackground(Context context, AttributeSet attrs) {
		super(context, attrs);
		// This uses plain density rather than scaledDensity, so the defaults ignore the font-scale
		// setting.
		float density = getResources().getDisplayMetrics().density;
		TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.RippleBackground);
		int rippleColor = a.getColor(StyleableIds.RippleBackground_rb_color, Color.rgb(0x33, 0x99, 0xff));
		rippleStrokeWidth = a.getDimension(StyleableIds.RippleBackground_rb_strokeWidth, 2 * density);
		float rippleRadius = a.getDimension(StyleableIds.RippleBackground_rb_radius, 64 * density);
		int rippleAmount = a.getInt(StyleableIds.RippleBackground_rb_rippleAmount, 6);
		int rippleType = a.getInt(StyleableIds.RippleBackground_rb_type, 0);
		a.recycle();

		paint.setColor(rippleColor);
		if (rippleType == 0) {
			// Zeroing the stroke width here keeps it out of the size computed below.
			rippleStrokeWidth = 0;
			paint.setStyle(Paint.Style.FILL);
		} else {
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(rippleStrokeWidth);
		}
		// For example, at density 2 the default radius is 128 px and the stroke is 4 px, which
		// gives a 264 px square. In filled mode the square is 256 px.
		int size = (int) (2 * (rippleRadius + rippleStrokeWidth));
		for (int i = 0; i < rippleAmount; i++) {
			LayoutParams params = new LayoutParams(size, size);
			// Every child is centred, so the circles overlap exactly instead of being laid out
			// side by side.
			params.addRule(CENTER_IN_PARENT, TRUE);
			addView(new RippleCircleView(this, context), params);
		}
	}
}
