/*
 * Stand-in for MPAndroidChart's PieChart (not served by any registry here): a view that draws
 * the slices in their colours, the hole and the centre text, nothing more. Setters for what it
 * does not draw are kept so the app's calls compile.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

/**
 * Draws each entry as a wedge whose sweep is its share of the total (values 1 and 3 give 90 and
 * 270 degrees), cycling the set's colours, then an optional white hole and the centre text; unlike
 * MPAndroidChart's chart, the transparent-circle, entry-label and rotation setters do nothing and
 * no value labels are drawn.
 */
public class PieChart extends View {

    private PieData data;
    private boolean drawHole;
    private float holeRadius = 50f;
    private CharSequence centerText = "";
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(PieData data) {
        this.data = data;
    }

    public CharSequence getCenterText() {
        return centerText;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setCenterText(CharSequence text) {
        centerText = text;
    }

    public void setCenterTextColor(int color) {
        textPaint.setColor(color);
    }

    public void setCenterTextSize(float size) {
        textPaint.setTextSize(size * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setTransparentCircleColor(int color) {
    }

    public void setTransparentCircleAlpha(int alpha) {
    }

    public void setTransparentCircleRadius(float percent) {
    }

    public void setEntryLabelColor(int color) {
    }

    public void setRotationAngle(float angle) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null) {
            return;
        }
        float size = Math.min(getWidth(), getHeight());
        RectF oval = new RectF((getWidth() - size) / 2, (getHeight() - size) / 2,
                (getWidth() + size) / 2, (getHeight() + size) / 2);
        PieDataSet set = data.getDataSet();
        float total = 0;
        for (PieEntry entry : set.entries) {
            total += entry.value;
        }
        float start = 0;
        for (int i = 0; i < set.entries.size(); i++) {
            float sweep = total == 0 ? 0 : 360f * set.entries.get(i).value / total;
            paint.setColor(set.colors[i % set.colors.length]);
            canvas.drawArc(oval, start, sweep, true, paint);
            start += sweep;
        }
        if (drawHole) {
            paint.setColor(Color.WHITE);
            canvas.drawCircle(oval.centerX(), oval.centerY(), size / 2 * holeRadius / 100f, paint);
        }
        canvas.drawText(centerText.toString(), oval.centerX(), oval.centerY() + textPaint.getTextSize() / 3, textPaint);
    }
}
