// Stand-in for AVLoadingIndicatorView (not served): three dots that grow and shrink in turn.
package com.wang.avi.indicators;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.SystemClock;

import com.wang.avi.Indicator;

public class BallPulseIndicator extends Indicator {

    private static final long PERIOD_MS = 750;

    @Override
    public void draw(Canvas canvas, Paint paint) {
        Rect b = getBounds();
        float gap = b.width() / 20f;
        float radius = Math.max(0f, Math.min(b.height() / 2f, (b.width() - gap * 2) / 6f));
        float cy = b.exactCenterY();
        // The library animates the dots with its own animators; this stub only reads the clock per
        // draw and schedules no redraw.
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i < 3; i++) {
            float phase = ((now + i * PERIOD_MS / 6) % PERIOD_MS) / (float) PERIOD_MS;
            float scale = 0.3f + 0.7f * (float) Math.abs(Math.cos(Math.PI * phase));
            float cx = b.exactCenterX() + (i - 1) * (radius * 2 + gap);
            canvas.drawCircle(cx, cy, radius * scale, paint);
        }
    }
}
