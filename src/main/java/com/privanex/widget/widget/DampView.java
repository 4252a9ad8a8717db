/*
 * Stretches a header ImageView while the finger drags inside this ScrollView, then animates it
 * back on release. setImageView must be called before any touch or scroll frame, since both paths
 * use imageView directly. A finger down creates a StretchTracker from the image's bottom edge.
 * Each move turns finger distance into a damped height and shows the clear drawable. Lifting the
 * finger shows the blurred drawable and starts the Scroller, which computeScroll then follows
 * frame by frame.
 */
package com.privanex.widget.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Scroller;

import com.privanex.R;

public class DampView extends ScrollView {

	ImageView imageView;
	float touchX, touchY;
	private Scroller scroller;
	boolean releasing;
	StretchTracker stretch;
	public DampView(Context context) {
		super(context);
		scroller = new Scroller(context);
	}

	public DampView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
	}
	
	public DampView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		scroller = new Scroller(context);
	}
	
	/**
	 * Each frame lays the image out from the top down to the scroller's current Y. While
	 * releasing, and only above 200 px, it also stores that Y as the layout height so later layout
	 * passes keep it.
	 */
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			int curX = scroller.getCurrX();
			int curY = scroller.getCurrY();
			imageView.layout(0,0, curX + imageView.getWidth(), curY);
			invalidate();
			if (!scroller.isFinished() && releasing&&curY>200) {
				ViewGroup.LayoutParams layoutParams = imageView
						.getLayoutParams();
				layoutParams.height = curY;
				imageView.setLayoutParams(layoutParams);
			}
		}
	}
		
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		int action = event.getAction();
		// While the rebound is still running, events skip the switch and go to ScrollView's own
		// onTouchEvent, so no new stretch can begin mid-animation.
		if (!scroller.isFinished()) {
			return super.onTouchEvent(event);
		} else {
		touchX = event.getX();
		touchY = event.getY();
		imageView.getTop();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			left = imageView.getLeft();
			top = imageView.getBottom();
			viewWidth = this.getWidth();
			viewHeight = this.getHeight();
			imageHeight = imageView.getHeight();
			downX = touchX;
			downY = touchY;
			stretch = new StretchTracker(this, imageView.getLeft(),
					imageView.getBottom(), imageView.getLeft(),
					imageView.getBottom() + 200);
			break;
		case MotionEvent.ACTION_MOVE:
			if(!imageView.isShown()||imageView.getTop()<0){
				break;
			}
			if (stretch != null) {
				int stPoint = stretch.dampedOffset(touchY - downY);
				// Height changes only between the bottom recorded on down and 200 px below the
				// current bottom; for example, with a bottom of 300 a 100 px drag gives 300 + 100
				// / 2.5 = 340.
				if (stPoint >= top && stPoint <= imageView.getBottom() + 200) {
					imageView.setImageResource(R.drawable.bg_person_info_clear_1);
					ViewGroup.LayoutParams layoutParams = imageView
							.getLayoutParams();
					layoutParams.height = stPoint;
					imageView.setLayoutParams(layoutParams);
				}
			}
			releasing = false;
			break;
		case MotionEvent.ACTION_UP:
			imageView.setImageResource(R.drawable.bg_person_info_blurred_1);
			releasing = true;
			// scroll the image back to its original height
			scroller.startScroll(imageView.getLeft(), imageView.getBottom(), 0-imageView.getLeft(), imageHeight - imageView.getBottom(),500);
			invalidate();
			break;
		}
		return super.dispatchTouchEvent(event);
	}
	}

	int left;
	int top;
	float downX;
	float downY;
	int viewWidth;
	int viewHeight;
	int imageHeight;

	public void setImageView(ImageView imageView) {
		this.imageView = imageView;
	}
}
