/*
 * Background task that raises a VerticalProgressBar's currentProgress by one every 50 ms until it
 * reaches targetProgress, posting a redraw after each step, then sets it back to 0.
 */
package com.privanex.widget.progress;

class BarProgressAnimator implements Runnable {
	private final VerticalProgressBar bar;

	BarProgressAnimator(VerticalProgressBar verticalProgressBar) {
		this.bar = verticalProgressBar;
	}

	@Override
	public void run() {
		// The check is strictly less than, so a fractional target such as 2.5 ends after the step
		// to 3.
		while(bar.currentProgress < bar.targetProgress){
			bar.currentProgress ++;
			bar.postInvalidate();
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		bar.currentProgress=0f;
		
	}
}
