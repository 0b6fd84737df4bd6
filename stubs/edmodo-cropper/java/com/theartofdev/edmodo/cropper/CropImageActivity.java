// Stand-in for the unserved image cropper library (com.theartofdev.edmodo): only the members the
// app calls, cropping with Android's own bitmap APIs.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The crop screen CropImage starts: the image with its crop window, a rotate and a crop button.
 * Cropping saves the cut-out as a JPEG in the cache and returns its file.
 */
public class CropImageActivity extends Activity {

    private CropImageView cropImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        cropImageView = new CropImageView(this);
        root.addView(cropImageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout buttons = new LinearLayout(this);
        buttons.setGravity(Gravity.END);
        Button rotate = new Button(this);
        rotate.setText("Rotate");
        rotate.setOnClickListener(v -> cropImageView.setRotatedDegrees(cropImageView.getRotatedDegrees() + 90));
        Button crop = new Button(this);
        crop.setText("Crop");
        crop.setOnClickListener(v -> cropImageView.getCroppedImageAsync());
        buttons.addView(rotate);
        buttons.addView(crop);
        root.addView(buttons);
        setContentView(root);

        Intent intent = getIntent();
        int aspectX = intent.getIntExtra(CropImage.EXTRA_ASPECT_X, 0);
        int aspectY = intent.getIntExtra(CropImage.EXTRA_ASPECT_Y, 0);
        if (aspectX > 0 && aspectY > 0) {
            cropImageView.setAspectRatio(aspectX, aspectY);
        }
        String shape = intent.getStringExtra(CropImage.EXTRA_SHAPE);
        if (shape != null) {
            cropImageView.setCropShape(CropImageView.CropShape.valueOf(shape));
        }
        cropImageView.setOnCropImageCompleteListener((view, result) -> onCropped(result.getBitmap()));
        Uri source = intent.getParcelableExtra(CropImage.EXTRA_SOURCE);
        if (source == null) {
            finish();
            return;
        }
        cropImageView.setImageUriAsync(source);
    }

    private void onCropped(Bitmap bitmap) {
        if (bitmap == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        try {
            File file = File.createTempFile("cropped", ".jpg", getCacheDir());
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            Intent data = new Intent();
            data.putExtra(CropImage.EXTRA_RESULT, Uri.fromFile(file));
            setResult(RESULT_OK, data);
        } catch (Exception e) {
            e.printStackTrace();
            // A failed save ends as a cancel in this stub; the library instead answers with its
            // own error result code, carrying the exception in its result.
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
