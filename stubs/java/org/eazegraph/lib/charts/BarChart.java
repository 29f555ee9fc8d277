// Stand-in for org.eazegraph.lib.charts.BarChart of the EazeGraph library, which no registry
// serves. A View that draws its bars side by side, scaled to the largest value, with each bar's
// value above it and its legend below; startAnimation() grows the bars from zero.
package org.eazegraph.lib.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.eazegraph.lib.models.BarModel;

public class BarChart extends View {
    private final List<BarModel> bars = new ArrayList<BarModel>();
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float revealFraction = 1f;

    public BarChart(Context context) {
        this(context, null);
    }

    /**
     * Chart attributes from layout XML, such as bar width or legend text size, are ignored here,
     * unlike EazeGraph, which reads them. The text is always 12sp and dark grey.
     */
    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void addBar(BarModel bar) {
        bars.add(bar);
        invalidate();
    }

    public void clearChart() {
        bars.clear();
        invalidate();
    }

    public void startAnimation() {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                revealFraction = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bars.isEmpty()) {
            return;
        }
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float width = getWidth() - getPaddingRight() - left;
        float textHeight = textPaint.getTextSize() * 1.5f;
        float baseline = getHeight() - getPaddingBottom() - textHeight;
        float maxBarHeight = baseline - top - textHeight;
        float max = 0f;
        for (BarModel bar : bars) {
            max = Math.max(max, bar.getValue());
        }
        float slot = width / bars.size();
        float margin = slot * 0.15f;
        for (int i = 0; i < bars.size(); i++) {
            BarModel bar = bars.get(i);
            float barHeight = max > 0 ? maxBarHeight * bar.getValue() / max * revealFraction : 0f;
            float barLeft = left + i * slot + margin;
            float barRight = left + (i + 1) * slot - margin;
            float centre = (barLeft + barRight) / 2;
            barPaint.setColor(bar.getColor());
            canvas.drawRect(barLeft, baseline - barHeight, barRight, baseline, barPaint);
            canvas.drawText(formatValue(bar.getValue()), centre, baseline - barHeight - textHeight / 3, textPaint);
            canvas.drawText(bar.getLegendLabel(), centre, baseline + textHeight, textPaint);
        }
    }

    private static String formatValue(float value) {
        return value == (long) value ? String.valueOf((long) value) : String.valueOf(value);
    }
}
