/*
 * Keeps two thumbs as percentages in values, shades what lies outside them, and turns each touch
 * gesture into a drag of the nearer thumb. Listeners hear onRangeCreated once, at the first size
 * change, and then started, seek and stopped calls around each drag. setThumbValue and
 * initMaxWidth move thumbs from code without telling listeners.
 */
package co.norrilin.android.v2.util.videotrimmer.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import co.norrilin.android.v2.util.videotrimmer.interfaces.OnRangeSeekBarListener;

/**
 * A bar with two thumbs, the start (index 0) and the end (index 1) of a range, each a percentage
 * of the bar's width. Listeners hear where they are as they are dragged.
 */
public class RangeSeekBarView extends View {

    private final List<OnRangeSeekBarListener> listeners = new ArrayList<>();
    /**
     * Start and end as percentages from 0 to 100. They become pixels only in xOf, so the range
     * keeps its place when the width changes.
     */
    private final float[] values = {0f, 100f};
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbWidth;
    /**
     * Index of the thumb being dragged, or -1 between gestures. MOVE and UP events are ignored
     * while it is -1.
     */
    private int dragging = -1;
    /**
     * Limits onRangeCreated to the first onSizeChanged. A listener added after that point never
     * receives it.
     */
    private boolean created;

    public RangeSeekBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RangeSeekBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 12dp in pixels, so at density 2 each thumb is 24px wide.
        thumbWidth = 12 * context.getResources().getDisplayMetrics().density;
        thumbPaint.setColor(Color.WHITE);
        shadowPaint.setColor(Color.argb(150, 0, 0, 0));
    }

    public void addOnRangeSeekBarListener(OnRangeSeekBarListener listener) {
        listeners.add(listener);
    }

    /** The thumb's value, a percentage of the width. */
    public float getThumbValue(int index) {
        return values[index];
    }

    /** Moves a thumb without telling the listeners. */
    public void setThumbValue(int index, float value) {
        // Clamped to 0..100, so 130 is stored as 100.
        values[index] = Math.max(0f, Math.min(100f, value));
        invalidate();
    }

    public void initMaxWidth() {
        values[0] = 0f;
        values[1] = 100f;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (!created) {
            created = true;
            for (OnRangeSeekBarListener listener : listeners) {
                listener.onRangeCreated(this, 0, values[0]);
                listener.onRangeCreated(this, 1, values[1]);
            }
        }
    }

    private float xOf(int index) {
        // For example, a width of 400 and a value of 25 give x = 100.
        return getWidth() * values[index] / 100f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float start = xOf(0);
        float end = xOf(1);
        canvas.drawRect(0, 0, start, getHeight(), shadowPaint);
        canvas.drawRect(end, 0, getWidth(), getHeight(), shadowPaint);
        // Each thumb is drawn inside the range, growing inward from its edge, and is cut off at
        // the view's bounds.
        canvas.drawRect(start, 0, Math.min(start + thumbWidth, getWidth()), getHeight(), thumbPaint);
        canvas.drawRect(Math.max(end - thumbWidth, 0), 0, end, getHeight(), thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A width of 0 would divide by zero in the percentage below.
        if (getWidth() == 0) return false;
        // Touches outside the view are clamped: x = 450 on a 400px view gives 112.5, which becomes
        // 100.
        float percent = Math.max(0f, Math.min(100f, event.getX() * 100f / getWidth()));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer thumb is chosen and a tie goes to the start. With thumbs at 0 and
                // 400px, a touch at 200 picks index 0.
                dragging = Math.abs(event.getX() - xOf(0)) <= Math.abs(event.getX() - xOf(1)) ? 0 : 1;
                for (OnRangeSeekBarListener listener : listeners) {
                    listener.onRangeSeekStarted(this, dragging, values[dragging]);
                }
                // Returning true on DOWN is what lets this view receive the MOVE and UP events
                // that follow.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging < 0) return false;
                // The start never passes the end, nor the end the start.
                values[dragging] = dragging == 0 ? Math.min(percent, values[1]) : Math.max(percent, values[0]);
                invalidate();
                for (OnRangeSeekBarListener listener : listeners) {
                    listener.onRangeSeek(this, dragging, values[dragging]);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging < 0) return false;
                for (OnRangeSeekBarListener listener : listeners) {
                    listener.onRangeSeekStopped(this, dragging, values[dragging]);
                }
                // Reset here so that stray events before the next DOWN do nothing.
                dragging = -1;
                return true;
            default:
                return false;
        }
    }
}
