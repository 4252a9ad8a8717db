/*
 * Clips the normal ImageView drawing to a rounded rectangle or an oval over the content area, then
 * optionally strokes the same outline. The corner radii are read once in the constructor, while
 * onDraw rebuilds the clip path from the current size and padding each time.
 */
package com.privanex.widget.image;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.privanex.StyleableIds;

/**
 * 四个角可分别设置圆角半径（或整体为椭圆）的图片，可加边框（SelectableRoundedImageView 的 sriv_ 属性）
 */
public class SelectableRoundedImageView extends ImageView {

	/**
	 * Four x,y radius pairs running clockwise from the top-left, the layout Path.addRoundRect
	 * expects; each corner uses equal x and y.
	 */
	private final float[] radii = new float[8];
	private boolean oval;
	private float borderWidth;
	private int borderColor;
	private final Path clipPath = new Path();
	private final RectF bounds = new RectF();
	private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public SelectableRoundedImageView(Context context) {
		this(context, null);
	}

	public SelectableRoundedImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.SelectableRoundedImageView);
		float leftTop = a.getDimension(StyleableIds.SelectableRoundedImageView_sriv_left_top_corner_radius, 0);
		float rightTop = a.getDimension(StyleableIds.SelectableRoundedImageView_sriv_right_top_corner_radius, 0);
		float rightBottom = a.getDimension(StyleableIds.SelectableRoundedImageView_sriv_right_bottom_corner_radius, 0);
		float leftBottom = a.getDimension(StyleableIds.SelectableRoundedImageView_sriv_left_bottom_corner_radius, 0);
		oval = a.getBoolean(StyleableIds.SelectableRoundedImageView_sriv_oval, false);
		borderWidth = a.getDimension(StyleableIds.SelectableRoundedImageView_sriv_border_width, 0);
		borderColor = a.getColor(StyleableIds.SelectableRoundedImageView_sriv_border_color, Color.BLACK);
		a.recycle();
		radii[0] = radii[1] = leftTop;
		radii[2] = radii[3] = rightTop;
		radii[4] = radii[5] = rightBottom;
		radii[6] = radii[7] = leftBottom;
		borderPaint.setStyle(Paint.Style.STROKE);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		bounds.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
		// rewind clears the previous outline but keeps its storage.
		clipPath.rewind();
		if (oval) {
			clipPath.addOval(bounds, Path.Direction.CW);
		} else {
			clipPath.addRoundRect(bounds, radii, Path.Direction.CW);
		}
		// Saving and restoring around the clip keeps it from affecting the border pass or later
		// drawing on this canvas.
		int save = canvas.save();
		canvas.clipPath(clipPath);
		super.onDraw(canvas);
		canvas.restoreToCount(save);
		if (borderWidth > 0) {
			borderPaint.setColor(borderColor);
			// The stroke is doubled and clipped to the shape, so only its inner half shows.
			// borderWidth 2 draws a 4 px stroke, of which 2 px lie inside the edge.
			borderPaint.setStrokeWidth(borderWidth * 2);
			canvas.save();
			canvas.clipPath(clipPath);
			canvas.drawPath(clipPath, borderPaint);
			canvas.restore();
		}
	}
}
