/*
 * Highlights, the description and the flags from setDrawXValues to setUsePercentValues are only
 * kept, never drawn. MPAndroidChart, by contrast, marks highlighted slices, draws the description,
 * and shows slice labels, values or percentages, with touch and rotation.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.a.l;
import com.github.mikephil.charting.a.n;
import com.github.mikephil.charting.a.o;
import com.github.mikephil.charting.d.a_2;
import com.github.mikephil.charting.d.c_2;

import java.util.List;

/**
 * Stand-in for MPAndroidChart's PieChart (com.github.mikephil.charting.charts, v2.0-era API, obfuscated
 * members as the project calls them): keeps what it is given and draws the slices as plain filled arcs
 * in the data set's colours (from the rotation angle, clockwise), the hole and the centre text, or the
 * no-data text without data. No legend layout, value labels, animation (a(int,int)) or touch.
 */
public class PieChart extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final c_2 legend = new c_2();
    private n data;
    private a_2[] highlighted;
    private String centerText = "";
    private float centerTextSize = 12f;
    private String noDataText = "";
    private String description = "";
    private float holeRadius = 50f;
    private float rotationAngle = 270f;
    private boolean drawHole = true;
    private boolean drawCenterText = true;
    private boolean drawXValues = true;
    private boolean drawYValues = true;
    private boolean highlightEnabled = true;
    private boolean touchEnabled = true;
    private boolean rotationEnabled = true;
    private boolean usePercentValues;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(n data) {
        this.data = data;
        invalidate();
    }

    /** highlightValues */
    public void a(a_2[] highlights) {
        highlighted = highlights;
        invalidate();
    }

    /** animateXY: no animation here, the chart is drawn at once. */
    public void a(int durationX, int durationY) {
        invalidate();
    }

    public c_2 getLegend() {
        return legend;
    }

    public void setCenterText(String text) {
        centerText = text == null ? "" : text;
    }

    public void setCenterTextSize(float size) {
        centerTextSize = size;
    }

    public void setNoDataText(String text) {
        noDataText = text == null ? "" : text;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    public void setDrawXValues(boolean enabled) {
        drawXValues = enabled;
    }

    public void setDrawYValues(boolean enabled) {
        drawYValues = enabled;
    }

    public void setHighlightEnabled(boolean enabled) {
        highlightEnabled = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        paint.setStyle(Paint.Style.FILL);
        float total = 0;
        if (data != null) {
            for (l entry : data.getDataSet().getYVals()) {
                total += Math.abs(entry.getVal());
            }
        }
        if (total <= 0) {
            drawText(canvas, noDataText, cx, cy, 12f);
            return;
        }
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        o dataSet = data.getDataSet();
        List<Integer> colors = dataSet.getColors();
        float angle = rotationAngle;
        List<l> entries = dataSet.getYVals();
        for (int k = 0; k < entries.size(); k++) {
            float sweep = 360f * Math.abs(entries.get(k).getVal()) / total;
            paint.setColor(colors.isEmpty() ? Color.GRAY : colors.get(k % colors.size()));
            canvas.drawArc(oval, angle, sweep, true, paint);
            angle += sweep;
        }
        if (drawHole) {
            paint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, radius * holeRadius / 100f, paint);
        }
        if (drawCenterText) {
            drawText(canvas, centerText, cx, cy, centerTextSize);
        }
    }

    private void drawText(Canvas canvas, String text, float cx, float cy, float sizeDp) {
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, sizeDp, getResources().getDisplayMetrics()));
        String[] lines = text.split("\n");
        float lineHeight = paint.getFontSpacing();
        float y = cy - lineHeight * (lines.length - 1) / 2f - (paint.ascent() + paint.descent()) / 2f;
        for (String line : lines) {
            canvas.drawText(line, cx, y, paint);
            y += lineHeight;
        }
    }
}
