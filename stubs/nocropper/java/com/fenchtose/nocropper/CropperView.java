package com.fenchtose.nocropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * Stand-in for the unserved cropper library: only what this app calls. It shows a bitmap that can
 * be zoomed and panned under the view's frame; the crop is the part of the bitmap inside the
 * frame (a centred square when setMakeSquare(true)).
 */
public class CropperView extends View {

    /** Told when a pan or zoom starts and ends; the return values are not used. */
    public interface GridCallback {
        boolean onGestureStarted();

        boolean onGestureCompleted();
    }

    private final Matrix matrix = new Matrix();
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector panDetector;
    private Bitmap bitmap;
    private boolean makeSquare = true;
    private boolean debug;
    private boolean gesture;
    private float maxZoom = 4f;
    private GridCallback gridCallback;

    public CropperView(Context context) {
        this(context, null);
    }

    public CropperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gridPaint.setColor(Color.WHITE);
        gridPaint.setStrokeWidth(1f);
        gridPaint.setStyle(Paint.Style.STROKE);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = currentScale();
                float factor = detector.getScaleFactor();
                float limit = maxZoom * fitScale();
                if (limit > 0 && scale * factor > limit) factor = limit / scale;
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                invalidate();
                return true;
            }
        });
        panDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                matrix.postTranslate(-distanceX, -distanceY);
                invalidate();
                return true;
            }
        });
    }

    public void setMakeSquare(boolean makeSquare) {
        this.makeSquare = makeSquare;
        invalidate();
    }

    /** Draws the crop frame's grid. */
    public void setDebug(boolean debug) {
        this.debug = debug;
        invalidate();
    }

    public void setGridCallback(GridCallback callback) {
        this.gridCallback = callback;
    }

    /** The largest zoom, as a multiple of the zoom that fits the whole bitmap in the view. */
    public void setMaxZoom(float maxZoom) {
        this.maxZoom = maxZoom;
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        if (getWidth() > 0) {
            fitToCenter();
        } else {
            post(this::fitToCenter);
        }
    }

    /** Zooms so the bitmap fills the crop frame, centred. */
    public void cropToCenter() {
        if (bitmap == null) return;
        RectF frame = frame();
        float scale = Math.max(frame.width() / bitmap.getWidth(), frame.height() / bitmap.getHeight());
        center(scale);
    }

    /** Zooms so the whole bitmap shows inside the view, centred. */
    public void fitToCenter() {
        if (bitmap == null) return;
        center(fitScale());
    }

    public CropMatrix getCropMatrix() {
        float[] values = new float[9];
        matrix.getValues(values);
        return new CropMatrix(values[Matrix.MSCALE_X], values[Matrix.MTRANS_X], values[Matrix.MTRANS_Y]);
    }

    /** Puts back a zoom and pan read with getCropMatrix; animate is accepted but the change is immediate. */
    public void setCropMatrix(CropMatrix cropMatrix, boolean animate) {
        if (cropMatrix == null) return;
        matrix.reset();
        matrix.postScale(cropMatrix.getScale(), cropMatrix.getScale());
        matrix.postTranslate(cropMatrix.getTranslateX(), cropMatrix.getTranslateY());
        invalidate();
    }

    /** The part of the bitmap inside the crop frame, at the bitmap's own resolution. */
    public BitmapResult getCroppedBitmap() {
        if (bitmap == null) return new BitmapResult(null);
        RectF area = new RectF(frame());
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        inverse.mapRect(area);
        int left = Math.max(0, Math.round(area.left));
        int top = Math.max(0, Math.round(area.top));
        int right = Math.min(bitmap.getWidth(), Math.round(area.right));
        int bottom = Math.min(bitmap.getHeight(), Math.round(area.bottom));
        if (right <= left || bottom <= top) return new BitmapResult(null);
        return new BitmapResult(Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top));
    }

    private float currentScale() {
        float[] values = new float[9];
        matrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private float fitScale() {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) return 1f;
        return Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
    }

    private void center(float scale) {
        matrix.reset();
        matrix.postScale(scale, scale);
        matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2f,
                (getHeight() - bitmap.getHeight() * scale) / 2f);
        invalidate();
    }

    /** The crop frame: the whole view, or its centred square. */
    private RectF frame() {
        float width = getWidth();
        float height = getHeight();
        if (!makeSquare) return new RectF(0, 0, width, height);
        float side = Math.min(width, height);
        return new RectF((width - side) / 2f, (height - side) / 2f, (width + side) / 2f, (height + side) / 2f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && !gesture) {
            gesture = true;
            if (gridCallback != null) gridCallback.onGestureStarted();
        }
        scaleDetector.onTouchEvent(event);
        panDetector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            gesture = false;
            if (gridCallback != null) gridCallback.onGestureCompleted();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) canvas.drawBitmap(bitmap, matrix, bitmapPaint);
        if (debug) {
            RectF frame = frame();
            canvas.drawRect(frame, gridPaint);
            for (int i = 1; i < 3; i++) {
                float x = frame.left + frame.width() * i / 3f;
                float y = frame.top + frame.height() * i / 3f;
                canvas.drawLine(x, frame.top, x, frame.bottom, gridPaint);
                canvas.drawLine(frame.left, y, frame.right, y, gridPaint);
            }
        }
    }
}
