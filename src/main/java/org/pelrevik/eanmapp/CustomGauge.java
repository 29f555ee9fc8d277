package org.pelrevik.eanmapp;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * A half-circle gauge: a grey track and, over it, an arc filled in proportion to where the value
 * stands between the start and end values, shaded from the start colour to the end colour.
 */
public class CustomGauge extends View {

    private static final float STROKE_WIDTH = 20f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int startValue = 0;
    private int endValue = 100;
    private int value = 0;
    private int pointStartColor = Color.BLUE;
    private int pointEndColor = Color.BLUE;

    public CustomGauge(Context context) {
        super(context);
    }

    public CustomGauge(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStartValue(int startValue) {
        this.startValue = startValue;
        invalidate();
    }

    public void setEndValue(int endValue) {
        this.endValue = endValue;
        invalidate();
    }

    public void setValue(int value) {
        this.value = value;
        invalidate();
    }

    public void setPointStartColor(int color) {
        pointStartColor = color;
        invalidate();
    }

    public void setPointEndColor(int color) {
        pointEndColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = STROKE_WIDTH / 2;
        oval.set(getPaddingLeft() + half, getPaddingTop() + half, getWidth() - getPaddingRight() - half,
                getHeight() * 2 - getPaddingBottom() - half);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(STROKE_WIDTH);
        paint.setShader(null);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, 180, 180, false, paint);
        int range = endValue - startValue;
        float part = range <= 0 ? 0 : Math.max(0, Math.min(1, (value - startValue) / (float) range));
        paint.setShader(new LinearGradient(oval.left, 0, oval.right, 0, pointStartColor, pointEndColor, Shader.TileMode.CLAMP));
        canvas.drawArc(oval, 180, 180 * part, false, paint);
    }
}
