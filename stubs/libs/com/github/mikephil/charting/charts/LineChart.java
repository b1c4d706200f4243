// Stand-in for MPAndroidChart v2 (not served): a line chart View that draws its data on a Canvas; a tap selects the nearest point.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;
import java.util.Locale;

/** No zoom or scroll: the whole data set is fitted into the view. */
public class LineChart extends View {

    private LineData data;
    private String noDataText = "No chart data available.";
    private String description = "";
    private int descriptionColor = Color.BLACK;
    private int gridBackgroundColor = Color.rgb(240, 240, 240);
    private boolean doubleTapToZoomEnabled = true;
    private boolean pinchZoom;
    private boolean scaleEnabled = true;
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private OnChartValueSelectedListener listener;
    private Highlight highlight;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final float density;
    // Plot area of the last draw, used to map taps to points.
    private float plotLeft, plotTop, plotRight, plotBottom;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        density = context.getResources().getDisplayMetrics().density;
        paint.setTextSize(10 * density);
    }

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
        highlight = null;
        invalidate();
    }

    public void clear() {
        data = null;
        highlight = null;
        invalidate();
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    public void setNoDataText(String text) {
        noDataText = text == null ? "" : text;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description == null ? "" : description;
    }

    public void setDescriptionColor(int color) {
        descriptionColor = color;
    }

    public void setGridBackgroundColor(int color) {
        gridBackgroundColor = color;
    }

    public boolean isDoubleTapToZoomEnabled() {
        return doubleTapToZoomEnabled;
    }

    /**
     * These three zoom flags are only stored. In the library they switch its pinch, scale and
     * double-tap zoom gestures on and off; here they change nothing, since the only gesture
     * handled is a tap.
     */
    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoomEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    /**
     * The legend is handed out so callers can set it up. The library draws it by default, but
     * onDraw here never draws it, whether enabled or not.
     */
    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        listener = l;
    }

    /** Highlights the point at xIndex of the data set; a negative index clears the highlight. The listener is not told. */
    public void highlightValue(int xIndex, int dataSetIndex) {
        highlight = xIndex < 0 || dataSetIndex < 0 ? null : new Highlight(xIndex, dataSetIndex);
        invalidate();
    }

    private boolean hasEntries() {
        if (data == null) return false;
        for (LineDataSet set : data.getDataSets()) {
            if (!set.getYVals().isEmpty()) return true;
        }
        return false;
    }

    private int xCount() {
        int count = data.getXVals().size();
        for (LineDataSet set : data.getDataSets()) {
            for (Entry e : set.getYVals()) count = Math.max(count, e.getXIndex() + 1);
        }
        return Math.max(count, 1);
    }

    private float xPos(int xIndex, int count) {
        if (count <= 1) return (plotLeft + plotRight) / 2f;
        return plotLeft + (plotRight - plotLeft) * xIndex / (count - 1);
    }

    private float yPos(float value, float min, float max) {
        return plotBottom - (plotBottom - plotTop) * (value - min) / (max - min);
    }

    private static String label(float value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.format(Locale.US, "%.1f", value);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasEntries()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(247, 189, 51));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        for (LineDataSet set : data.getDataSets()) {
            for (Entry e : set.getYVals()) {
                min = Math.min(min, e.getVal());
                max = Math.max(max, e.getVal());
            }
        }
        min = Math.min(min, 0f);
        if (max <= min) max = min + 1f;

        int labels = axisLeft.getLabelCount();
        float gap = 4 * density;
        float textH = paint.getTextSize();
        float labelW = Math.max(paint.measureText(label(max)), paint.measureText(label(min)));
        plotLeft = getPaddingLeft() + gap + (axisLeft.isEnabled() ? labelW + gap : 0);
        plotRight = getWidth() - getPaddingRight() - gap - (axisRight.isEnabled() ? labelW + gap : 0);
        plotTop = getPaddingTop() + gap + textH / 2;
        plotBottom = getHeight() - getPaddingBottom() - gap - (xAxis.isEnabled() ? textH + gap : 0)
                - (description.isEmpty() ? 0 : textH + gap);
        if (plotRight <= plotLeft || plotBottom <= plotTop) return;

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(gridBackgroundColor);
        canvas.drawRect(plotLeft, plotTop, plotRight, plotBottom, paint);

        // Value labels and grid lines, evenly spaced from min to max.
        for (int i = 0; i < labels; i++) {
            float value = min + (max - min) * i / (labels - 1);
            float y = yPos(value, min, max);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(density / 2);
            paint.setColor(Color.argb(60, 128, 128, 128));
            canvas.drawLine(plotLeft, y, plotRight, y, paint);
            paint.setStyle(Paint.Style.FILL);
            if (axisLeft.isEnabled()) {
                paint.setColor(axisLeft.getTextColor());
                paint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(label(value), plotLeft - gap, y + textH / 3, paint);
            }
            if (axisRight.isEnabled()) {
                paint.setColor(axisRight.getTextColor());
                paint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(label(value), plotRight + gap, y + textH / 3, paint);
            }
        }

        int count = xCount();
        List<String> xVals = data.getXVals();
        // X labels are drawn under the plot area here, while the library's x axis puts them above
        // it by default. Grid lines are drawn only across the y values, not also at each x label
        // as the library does.
        if (xAxis.isEnabled() && !xVals.isEmpty()) {
            float widest = 0;
            for (String s : xVals) widest = Math.max(widest, paint.measureText(s == null ? "" : s));
            float step = count <= 1 ? 1 : (plotRight - plotLeft) / (count - 1);
            int every = Math.max(1, (int) Math.ceil((widest + gap) / Math.max(step, 1f)));
            paint.setColor(xAxis.getTextColor());
            paint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < xVals.size(); i += every) {
                String s = xVals.get(i);
                if (s != null) canvas.drawText(s, xPos(i, count), plotBottom + gap + textH, paint);
            }
        }

        List<LineDataSet> sets = data.getDataSets();
        for (int d = 0; d < sets.size(); d++) {
            LineDataSet set = sets.get(d);
            List<Entry> entries = set.getYVals();
            path.reset();
            float prevX = 0, prevY = 0;
            for (int i = 0; i < entries.size(); i++) {
                Entry e = entries.get(i);
                float x = xPos(e.getXIndex(), count);
                float y = yPos(e.getVal(), min, max);
                if (i == 0) {
                    path.moveTo(x, y);
                } else if (set.isDrawCubicEnabled()) {
                    float midX = (prevX + x) / 2;
                    path.cubicTo(midX, prevY, midX, y, x, y);
                } else {
                    path.lineTo(x, y);
                }
                prevX = x;
                prevY = y;
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(set.getLineWidth() * density);
            paint.setColor(set.getColor());
            canvas.drawPath(path, paint);

            paint.setStyle(Paint.Style.FILL);
            paint.setTextAlign(Paint.Align.CENTER);
            float radius = set.getCircleSize() * density;
            for (Entry e : entries) {
                float x = xPos(e.getXIndex(), count);
                float y = yPos(e.getVal(), min, max);
                boolean lit = highlight != null && highlight.getDataSetIndex() == d && highlight.getXIndex() == e.getXIndex();
                paint.setColor(set.getColor());
                canvas.drawCircle(x, y, lit ? radius * 1.5f : radius, paint);
                // Only a vertical line marks the highlighted point here, and its circle grows by
                // half. The library draws both a vertical and a horizontal highlight line by
                // default and keeps the circle size.
                if (lit) {
                    paint.setStrokeWidth(density);
                    canvas.drawLine(x, plotTop, x, plotBottom, paint);
                }
                if (set.isDrawValuesEnabled()) {
                    canvas.drawText(label(e.getVal()), x, y - radius - gap, paint);
                }
            }
        }

        if (!description.isEmpty()) {
            paint.setColor(descriptionColor);
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description, getWidth() - getPaddingRight() - gap, getHeight() - getPaddingBottom() - gap, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!hasEntries() || !isEnabled()) return super.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            selectNearest(event.getX(), event.getY());
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void selectNearest(float tx, float ty) {
        int count = xCount();
        Entry best = null;
        int bestSet = -1;
        float bestDistance = Float.MAX_VALUE;
        List<LineDataSet> sets = data.getDataSets();
        for (int d = 0; d < sets.size(); d++) {
            for (Entry e : sets.get(d).getYVals()) {
                float distance = Math.abs(xPos(e.getXIndex(), count) - tx);
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = e;
                    bestSet = d;
                }
            }
        }
        if (best == null || tx < plotLeft - 24 * density || tx > plotRight + 24 * density
                || (highlight != null && highlight.getXIndex() == best.getXIndex() && highlight.getDataSetIndex() == bestSet)) {
            highlight = null;
            invalidate();
            if (listener != null) listener.onNothingSelected();
            return;
        }
        highlight = new Highlight(best.getXIndex(), bestSet);
        invalidate();
        if (listener != null) listener.onValueSelected(best, bestSet, highlight);
    }
}
