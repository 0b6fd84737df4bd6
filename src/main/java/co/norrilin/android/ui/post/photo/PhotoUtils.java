package co.norrilin.android.ui.post.photo;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/** Bitmap helpers of the photo screens. */
public final class PhotoUtils {

    private PhotoUtils() {
    }

    /**
     * The bitmap turned upright. A decoded bitmap carries no orientation of its own, so it is taken
     * as upright and null (no turn) is returned.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap) {
        return rotateBitmap(bitmap, 0);
    }

    /** The bitmap turned by degrees, or null for no turn. */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        if (bitmap == null || degrees % 360 == 0) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
