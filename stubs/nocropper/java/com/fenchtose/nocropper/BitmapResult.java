package com.fenchtose.nocropper;

import android.graphics.Bitmap;

/** Stand-in for the unserved cropper library: the cropped bitmap, or null when nothing was shown. */
public class BitmapResult {
    private final Bitmap bitmap;

    public BitmapResult(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
