/*
 * Maps a vertical finger offset to a damped position from baseY; for example, a base of 300 and a
 * 50 px drag give 320.
 */
package com.privanex.widget.widget;

public class StretchTracker {

	public StretchTracker(DampView dampView, int startX, int startY,
			int endX, int endY) {
		owner = dampView;
		baseX = startX;
		baseY  =startY;
	}
	final DampView owner;
	  private int baseX;
	  private int baseY;
	  public int dampedOffset(float fingerOffset) {
		 return (int) (baseY+fingerOffset/2.5f);
	  }	

}
