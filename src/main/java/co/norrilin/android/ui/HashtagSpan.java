/*
 * A clickable span that passes its hashtag to a listener when tapped and is drawn without an
 * underline.
 */
package co.norrilin.android.ui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * A #hashtag inside a text: tapping it hands the hashtag to the listener.
 */
public class HashtagSpan extends ClickableSpan {

    public interface OnClickListener {
        void onClick(View widget, String hashtag);
    }

    private final String hashtag;
    private final OnClickListener listener;

    public HashtagSpan(String hashtag, OnClickListener listener) {
        this.hashtag = hashtag;
        this.listener = listener;
    }

    @Override
    public void onClick(@NonNull View widget) {
        // With a null listener, a tap does nothing.
        if (listener != null) listener.onClick(widget, hashtag);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        // Keeps the link color set by super but turns off the underline.
        ds.setUnderlineText(false);
    }
}
