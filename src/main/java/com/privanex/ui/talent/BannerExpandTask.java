/*
 * Worker-thread counterpart of the collapse task: it grows the banner height by 4 about every 5 ms
 * until it reaches bannerMaxHeight, posting one relayout message per step, then clears animating.
 */
package com.privanex.ui.talent;

class BannerExpandTask implements Runnable {

	final TalentSquareFragment owner;
	
	BannerExpandTask(TalentSquareFragment owner) {
		this.owner = owner;
	}
	
	
	@Override
	public void run() {
		
		// After a collapse that ended at -2 from a recorded 202, the height climbs 2, 6, … and
		// lands exactly back on 202.
		while (owner.bannerHeight < owner.bannerMaxHeight) {
			owner.bannerHeight += 4;
			owner.handler.sendEmptyMessage(0);
			
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		
		owner.animating = false;
		
	}
}
