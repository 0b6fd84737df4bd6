// Stand-in for the unserved image cropper library (com.theartofdev.edmodo): only the members the
// app calls, cropping with Android's own bitmap APIs.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.io.InputStream;

/**
 * Shows an image with a crop window over it. The window keeps the aspect ratio when it is fixed,
 * starts as the largest centred window and follows the finger when dragged. Cropping cuts the
 * window's part out of the (rotated) image.
 */
public class CropImageView extends ImageView {

    public enum CropShape { RECTANGLE, OVAL }

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    /** The outcome of a crop: the cut-out bitmap and, when it was saved, its file. */
    public static class CropResult {
        private final Bitmap bitmap;
        private final Uri uri;

        CropResult(Bitmap bitmap, Uri uri) {
            this.bitmap = bitmap;
            this.uri = uri;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public Uri getUri() {
            return uri;
        }
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Paint windowPaint = new Paint();
    private final Paint shadePaint = new Paint();
    private Bitmap source;
    /** The source turned by rotatedDegrees, as shown. */
    private Bitmap shown;
    private int rotatedDegrees;
    private boolean fixedAspectRatio;
    private int aspectRatioX = 1;
    private int aspectRatioY = 1;
    private CropShape cropShape = CropShape.RECTANGLE;
    private OnCropImageCompleteListener listener;
    /** The crop window in the rotated image's own pixels. */
    private RectF window;
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        windowPaint.setStyle(Paint.Style.STROKE);
        windowPaint.setColor(Color.WHITE);
        windowPaint.setStrokeWidth(3f);
        shadePaint.setColor(0x88000000);
    }

    public void setFixedAspectRatio(boolean fixedAspectRatio) {
        this.fixedAspectRatio = fixedAspectRatio;
        resetWindow();
    }

    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
        this.fixedAspectRatio = true;
        resetWindow();
    }

    public void setCropShape(CropShape cropShape) {
        this.cropShape = cropShape;
        invalidate();
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        this.listener = listener;
    }

    /** Decodes the image off the main thread and shows it. */
    public void setImageUriAsync(Uri uri) {
        new Thread(() -> {
            Bitmap bitmap = null;
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                // Decodes the whole image at full size and ignores any EXIF orientation in this
                // stub; the library instead samples large images down and turns them upright by
                // their EXIF data.
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Bitmap decoded = bitmap;
            mainHandler.post(() -> setImageBitmapSource(decoded));
        }).start();
    }

    private void setImageBitmapSource(Bitmap bitmap) {
        source = bitmap;
        rotatedDegrees = 0;
        resetWindow();
    }

    public int getRotatedDegrees() {
        return rotatedDegrees;
    }

    public void setRotatedDegrees(int degrees) {
        rotatedDegrees = ((degrees % 360) + 360) % 360;
        resetWindow();
    }

    /** The window's part of the image, or null while no image is shown. */
    public Bitmap getCroppedImage() {
        Bitmap rotated = shown;
        if (rotated == null || window == null) {
            return null;
        }
        Rect r = new Rect(Math.round(window.left), Math.round(window.top),
                Math.round(window.right), Math.round(window.bottom));
        r.intersect(0, 0, rotated.getWidth(), rotated.getHeight());
        if (r.width() <= 0 || r.height() <= 0) {
            return null;
        }
        Bitmap cropped = Bitmap.createBitmap(rotated, r.left, r.top, r.width(), r.height());
        if (cropShape == CropShape.OVAL) {
            Bitmap oval = Bitmap.createBitmap(cropped.getWidth(), cropped.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(oval);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            canvas.drawOval(new RectF(0, 0, cropped.getWidth(), cropped.getHeight()), paint);
            paint.setXfermode(new android.graphics.PorterDuffXfermode(android.graphics.PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(cropped, 0, 0, paint);
            return oval;
        }
        return cropped;
    }

    /** Crops off the main thread and hands the result to the listener on the main thread. */
    public void getCroppedImageAsync() {
        new Thread(() -> {
            Bitmap cropped = getCroppedImage();
            mainHandler.post(() -> {
                if (listener != null) {
                    listener.onCropImageComplete(this, new CropResult(cropped, null));
                }
            });
        }).start();
    }

    private Bitmap rotatedSource() {
        if (source == null) {
            return null;
        }
        if (rotatedDegrees == 0) {
            return source;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(rotatedDegrees);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    private void resetWindow() {
        Bitmap rotated = rotatedSource();
        shown = rotated;
        setImageBitmap(rotated);
        if (rotated == null) {
            window = null;
            invalidate();
            return;
        }
        float width = rotated.getWidth();
        float height = rotated.getHeight();
        if (fixedAspectRatio && aspectRatioX > 0 && aspectRatioY > 0) {
            float ratio = (float) aspectRatioX / aspectRatioY;
            if (width / height > ratio) {
                width = height * ratio;
            } else {
                height = width / ratio;
            }
        }
        float left = (rotated.getWidth() - width) / 2f;
        float top = (rotated.getHeight() - height) / 2f;
        window = new RectF(left, top, left + width, top + height);
        updateImageMatrix();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateImageMatrix();
    }

    /** Fits the image into the view, centred. */
    private Matrix imageToView() {
        Matrix matrix = new Matrix();
        Bitmap rotated = shown;
        if (rotated == null || getWidth() == 0 || getHeight() == 0) {
            return matrix;
        }
        matrix.setRectToRect(new RectF(0, 0, rotated.getWidth(), rotated.getHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        return matrix;
    }

    private void updateImageMatrix() {
        setImageMatrix(imageToView());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (window == null) {
            return;
        }
        RectF onScreen = new RectF();
        imageToView().mapRect(onScreen, window);
        canvas.drawRect(0, 0, getWidth(), onScreen.top, shadePaint);
        canvas.drawRect(0, onScreen.bottom, getWidth(), getHeight(), shadePaint);
        canvas.drawRect(0, onScreen.top, onScreen.left, onScreen.bottom, shadePaint);
        canvas.drawRect(onScreen.right, onScreen.top, getWidth(), onScreen.bottom, shadePaint);
        if (cropShape == CropShape.OVAL) {
            canvas.drawOval(onScreen, windowPaint);
        } else {
            canvas.drawRect(onScreen, windowPaint);
        }
    }

    /** Dragging moves the window over the image, never past its edges. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Dragging only moves the window in this stub; unlike the library's crop view, it offers
        // no corner or edge handles to resize the window, so the window keeps the size resetWindow
        // gave it.
        if (window == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                Matrix inverse = new Matrix();
                imageToView().invert(inverse);
                float[] delta = {event.getX() - lastX, event.getY() - lastY};
                inverse.mapVectors(delta);
                lastX = event.getX();
                lastY = event.getY();
                Bitmap rotated = shown;
                float dx = Math.max(-window.left, Math.min(delta[0], rotated.getWidth() - window.right));
                float dy = Math.max(-window.top, Math.min(delta[1], rotated.getHeight() - window.bottom));
                window.offset(dx, dy);
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
