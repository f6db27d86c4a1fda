// Stand-in for MPAndroidChart 3.1 (com.github.PhilJay, JitPack, not served on Maven Central): only the members this app calls.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;

/** Holds PieData and draws its slices (with an optional hole); a tap reports the slice under it. */
public class PieChart extends View {
    private PieData data;
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean usePercentValues, drawHole = true, drawCenterText = true, rotationEnabled = true, highlightPerTap = true, drawEntryLabels = true;
    private int holeColor = Color.WHITE, transparentCircleColor = Color.WHITE, transparentCircleAlpha = 100;
    private float holeRadius = 50f, transparentCircleRadius = 55f, rotationAngle = 270f, frictionCoef = 0.9f, phase = 1f;
    private final float[] offsets = new float[4];
    private OnChartValueSelectedListener listener;
    private Highlight[] highlighted;

    public PieChart(Context context) { this(context, null); }

    public PieChart(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setData(PieData d) { data = d; invalidate(); }
    public PieData getData() { return data; }
    public Description getDescription() { return description; }
    public Legend getLegend() { return legend; }
    public void setUsePercentValues(boolean v) { usePercentValues = v; }
    public boolean isUsePercentValuesEnabled() { return usePercentValues; }
    public void setDragDecelerationFrictionCoef(float v) { frictionCoef = v; }
    public void setExtraOffsets(float left, float top, float right, float bottom) { offsets[0] = left; offsets[1] = top; offsets[2] = right; offsets[3] = bottom; }
    public void setDrawHoleEnabled(boolean v) { drawHole = v; }
    public void setHoleColor(int v) { holeColor = v; }
    public void setTransparentCircleColor(int v) { transparentCircleColor = v; }
    public void setTransparentCircleAlpha(int v) { transparentCircleAlpha = v; }
    public void setHoleRadius(float percent) { holeRadius = percent; }
    public void setTransparentCircleRadius(float percent) { transparentCircleRadius = percent; }
    public void setDrawCenterText(boolean v) { drawCenterText = v; }
    public void setRotationAngle(float v) { rotationAngle = v; }
    public void setRotationEnabled(boolean v) { rotationEnabled = v; }
    public void setHighlightPerTapEnabled(boolean v) { highlightPerTap = v; }
    public void setDrawEntryLabels(boolean v) { drawEntryLabels = v; }
    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) { listener = l; }
    public void highlightValues(Highlight[] h) { highlighted = h; invalidate(); }

    /** Grows the slices from 0 to their full angle over durationMillis. */
    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(durationMillis);
        animator.addUpdateListener(a -> { phase = easing.getInterpolation((float) a.getAnimatedValue()); invalidate(); });
        animator.start();
    }

    private float total(List<PieEntry> entries) {
        float sum = 0;
        for (PieEntry e : entries) sum += e.getValue();
        return sum;
    }

    private RectF circle() {
        float w = getWidth() - offsets[0] - offsets[2], h = getHeight() - offsets[1] - offsets[3], r = Math.min(w, h) / 2;
        float cx = offsets[0] + w / 2, cy = offsets[1] + h / 2;
        return new RectF(cx - r, cy - r, cx + r, cy + r);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null) return;
        IPieDataSet set = data.getDataSet();
        float sum = total(set.getEntries()), angle = rotationAngle;
        RectF oval = circle();
        for (int i = 0; i < set.getEntries().size() && sum > 0; i++) {
            float sweep = set.getEntries().get(i).getValue() / sum * 360f * phase;
            paint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle, Math.max(0, sweep - set.getSliceSpace()), true, paint);
            angle += sweep;
        }
        if (drawHole) {
            paint.setColor(holeColor);
            canvas.drawCircle(oval.centerX(), oval.centerY(), oval.width() / 2 * holeRadius / 100f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP || data == null || !highlightPerTap) return true;
        RectF oval = circle();
        double dx = event.getX() - oval.centerX(), dy = event.getY() - oval.centerY();
        List<PieEntry> entries = data.getDataSet().getEntries();
        float sum = total(entries), at = (float) ((Math.toDegrees(Math.atan2(dy, dx)) - rotationAngle + 720) % 360), angle = 0;
        int index = -1;
        if (Math.hypot(dx, dy) <= oval.width() / 2)
            for (int i = 0; i < entries.size() && index < 0; i++) if (at < (angle += entries.get(i).getValue() / sum * 360f)) index = i;
        highlightValues(index < 0 ? null : new Highlight[]{new Highlight(index)});
        if (listener != null) {
            if (index < 0) listener.onNothingSelected();
            else listener.onValueSelected(entries.get(index), new Highlight(index));
        }
        return performClick();
    }

    @Override
    public boolean performClick() { return super.performClick(); }
}
