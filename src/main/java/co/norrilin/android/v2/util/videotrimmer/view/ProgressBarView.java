/*
 * Draws a thin horizontal bar made of two rectangles: a band in the background color that marks
 * the selected range, and a band in the progress color painted over it. Range callbacks move the
 * band's left or right edge to a percentage of the measured width, and each move resets the
 * progress band to zero width. updateProgress then widens the progress band from the range's left
 * edge. onMeasure must set the width before a range event can place an edge. updateProgress reads
 * the range rectangle, so a range event has to arrive before any progress event.
 */
package co.norrilin.android.v2.util.videotrimmer.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import co.norrilin.android.v2.util.videotrimmer.interfaces.OnProgressVideoListener;
import co.norrilin.android.v2.util.videotrimmer.interfaces.OnRangeSeekBarListener;
import co.norrilin.culture.reconnect.R;

public class ProgressBarView extends View implements OnRangeSeekBarListener, OnProgressVideoListener {

    /**
     * Range band. It stays null until the first range event, and drawShadow skips it while it is
     * null.
     */
    private Rect mRect;
    private Rect progressRect;
    /**
     * The paint for the range band. initView gives it the background color, while progressShadow
     * gets the progress color.
     */
    private final Paint mShadow = new Paint();
    private final Paint progressShadow = new Paint();
    private int mViewWidth;
    /**
     * Pixel height read from a dimension resource. It is used both as the height of each band and
     * as the content height in onMeasure.
     */
    private int lineHeight;

    public ProgressBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void drawShadow(Canvas canvas) {
        if (mRect != null) {
            canvas.drawRect(mRect, mShadow);
        }
    }

    private void drawProgress(Canvas canvas) {
        if (progressRect != null) {
            canvas.drawRect(progressRect, progressShadow);
        }
    }

    private void initView() {
        int shadowColor = ContextCompat.getColor(getContext(), R.color.progress_color);
        int backgroundColor = ContextCompat.getColor(getContext(), R.color.background_progress_color);

        // getDimensionPixelOffset truncates the dimension to a whole number of pixels.
        lineHeight = getContext().getResources().getDimensionPixelOffset(R.dimen.progress_video_line_height);

        mShadow.setAntiAlias(true);
        mShadow.setColor(backgroundColor);

        progressShadow.setAntiAlias(true);
        progressShadow.setColor(shadowColor);
    }

    private void updateRangeRect(int index, float progress) {
        // The first call seeds the band across the full width, so moving one edge leaves the other
        // edge at 0 or at mViewWidth.
        if (mRect == null) {
            mRect = new Rect(0, 0, mViewWidth, lineHeight);
        }
        // progress is a percentage of the full width. With a width of 800 and a progress of 25,
        // newX = 800 * 25 / 100 = 200.
        int newX = (int) (mViewWidth * progress / 100f);

        // Index 0 moves the left edge of the range, any other index the right edge
        if (index == 0) {
            mRect = new Rect(newX, mRect.top, mRect.right, mRect.bottom);
        } else {
            mRect = new Rect(mRect.left, mRect.top, newX, mRect.bottom);
        }
        // Every edge move clears the progress band to zero width, and updateProgress then asks for
        // a redraw.
        updateProgress(0, 0, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The range is drawn first, so the progress band drawn after it sits on top.
        drawShadow(canvas);
        drawProgress(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The width comes from the padding plus the suggested minimum width. The height comes from
        // the padding plus lineHeight. Both are resolved against the parent's measure specs.
        mViewWidth = resolveSizeAndState(getPaddingLeft() + getPaddingRight() + getSuggestedMinimumWidth(), widthMeasureSpec, 1);
        int mViewHeight = resolveSizeAndState(getPaddingBottom() + getPaddingTop() + lineHeight, heightMeasureSpec, 1);
        setMeasuredDimension(mViewWidth, mViewHeight);
    }

    @Override
    public void updateProgress(int index, int startPosition, float yPosition) {
        // Only yPosition is read, as a percentage of the whole view width rather than of the
        // range. Zero gives an empty rect. For a width of 800 and a yPosition of 50, the band runs
        // from mRect.left to 400.
        if (yPosition == 0) {
            progressRect = new Rect(0, mRect.top, 0, mRect.bottom);
        } else {
            int progressWidth = (int) (mViewWidth * yPosition / 100f);
            progressRect = new Rect(mRect.left, mRect.top, progressWidth, mRect.bottom);
        }
        invalidate();
    }

    @Override
    public void onRangeCreated(RangeSeekBarView rangeSeekBarView, int index, float xPosition) {
        // All four range callbacks do the same thing: they move the edge chosen by index to
        // xPosition percent of the width.
        updateRangeRect(index, xPosition);
    }

    @Override
    public void onRangeSeek(RangeSeekBarView rangeSeekBarView, int index, float xPosition) {
        updateRangeRect(index, xPosition);
    }

    @Override
    public void onRangeSeekStarted(RangeSeekBarView rangeSeekBarView, int index, float xPosition) {
        updateRangeRect(index, xPosition);
    }

    @Override
    public void onRangeSeekStopped(RangeSeekBarView rangeSeekBarView, int index, float xPosition) {
        updateRangeRect(index, xPosition);
    }
}
