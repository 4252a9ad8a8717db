/*
 * Background task that raises a ProgressCircleView's currentAngle by one degree every 5 ms and
 * posts a redraw after each step, so a full 360 degrees takes about 1.8 s.
 */
package com.privanex.widget.progress;

class CircleProgressAnimator implements Runnable {
	private final ProgressCircleView view;

	CircleProgressAnimator(ProgressCircleView circleProgressView) {
		this.view = circleProgressView;
	}

	@Override
	public void run() {
		// Because the test is <=, the loop ends with currentAngle at targetAngle + 1, and
		// setProgress relies on that value to spot a repeated target.
		while(view.currentAngle <=  view.targetAngle){
			try {
				Thread.sleep(5);
				 view.currentAngle ++;
				 view.postInvalidate();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		
	}
}
