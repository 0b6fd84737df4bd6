package co.norrilin.android.ui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * An @mention of a user inside a text: tapping it hands the user's id, as text, to the listener.
 */
public class MentionUserSpan extends ClickableSpan {

    public interface OnClickListener {
        void onClick(View widget, String userId);
    }

    private final String userId;
    private final OnClickListener listener;

    public MentionUserSpan(String userId, OnClickListener listener) {
        this.userId = userId;
        this.listener = listener;
    }

    @Override
    public void onClick(@NonNull View widget) {
        if (listener != null) listener.onClick(widget, userId);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }
}
