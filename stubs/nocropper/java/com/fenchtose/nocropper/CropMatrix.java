package com.fenchtose.nocropper;

/**
 * Stand-in for the unserved cropper library: the zoom and pan of a CropperView, to be put back
 * later with CropperView.setCropMatrix.
 */
public class CropMatrix {
    private final float scale;
    private final float translateX;
    private final float translateY;

    public CropMatrix(float scale, float translateX, float translateY) {
        this.scale = scale;
        this.translateX = translateX;
        this.translateY = translateY;
    }

    public float getScale() {
        return scale;
    }

    public float getTranslateX() {
        return translateX;
    }

    public float getTranslateY() {
        return translateY;
    }
}
