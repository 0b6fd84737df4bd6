package co.norrilin.android.ui.util;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import co.norrilin.culture.reconnect.R;

/** Image loading with a progress bar and a retry button, both optional. */
public final class ImageUtils {

    private ImageUtils() {
    }

    /**
     * Loads url into imageView. While it loads the progress bar and a plain placeholder show; if
     * it fails the placeholder stays, the refresh view shows, and a tap on it loads again.
     */
    public static void loadImage(Context context, String url, ImageView imageView, View refresh, ProgressBar progressBar) {
        if (refresh != null) {
            refresh.setVisibility(View.GONE);
            refresh.setOnClickListener(v -> loadImage(context, url, imageView, refresh, progressBar));
        }
        if (url == null || url.isEmpty()) {
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            return;
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        Picasso.get().load(url).placeholder(R.drawable.picture_placeholder).into(imageView, new Callback() {
            @Override
            public void onSuccess() {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Exception e) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                if (refresh != null) {
                    refresh.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
