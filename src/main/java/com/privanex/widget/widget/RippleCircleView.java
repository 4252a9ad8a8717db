/*
 * Starts invisible and draws one circle that fills its smaller side, inset by the owner's stroke
 * width and painted with the owner's paint; for example, a 100 by 80 view gives a radius of 40.
 */
package com.privanex.widget.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

class RippleCircleView extends View {
    
    final RippleBackground owner;

    public RippleCircleView(RippleBackground rippleBackground, Context context) {
		super(context);
		owner = rippleBackground;
		this.setVisibility(View.INVISIBLE);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int radius = Math.min(this.getWidth(), this.getHeight()) / 2;
		canvas.drawCircle(radius, radius, radius - owner.rippleStrokeWidth, owner.paint); 
	}


}
