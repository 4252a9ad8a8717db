/*
 * Runs on a worker thread, shrinking the owner's banner height by 4 per step, asking the owner's
 * handler to apply each new value, and finally clearing the owner's animating flag.
 */
package com.privanex.ui.talent;

class BannerCollapseTask implements Runnable {

	final TalentSquareFragment owner;
	
	BannerCollapseTask(TalentSquareFragment owner) {
		this.owner = owner;
	}
	
	
	@Override
	public void run() {
		
		// Heights that are not a multiple of 4 end below zero: 6 steps to 2, then -2. The handler
		// clamps that to 0, and expandBanner's <= 0 test accepts it.
		while (owner.bannerHeight > 0) {
			owner.bannerHeight -= 4;
			owner.handler.sendEmptyMessage(0);
			
			try {
				// The 1 ms pause makes the collapse run much faster than the expand task, which
				// sleeps 5 ms per step.
				Thread.sleep(1);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		
		
		owner.animating = false;
		
	}
}
