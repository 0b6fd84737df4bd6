/*
 * Cross-fades a loaded view in and a loading view out over the platform's short animation time.
 */
package co.norrilin.android.ui;

import android.content.Context;
import android.view.View;

/** Fades the loaded content in while the loading view fades out. */
public class CommonContentShownAnimation {

    private final int duration;
    private final View content;
    private final View loading;

    public CommonContentShownAnimation(Context context, View content, View loading) {
        // The system's short animation duration, in milliseconds.
        this.duration = context.getResources().getInteger(android.R.integer.config_shortAnimTime);
        this.content = content;
        this.loading = loading;
    }

    public void start() {
        // The alpha is set to 0 before the view is made visible, so it does not flash at full
        // opacity.
        content.setAlpha(0f);
        content.setVisibility(View.VISIBLE);
        content.animate().alpha(1f).setDuration(duration).setListener(null);
        // The loading view stays in the layout while it fades and is removed only at the end.
        loading.animate().alpha(0f).setDuration(duration)
                .withEndAction(() -> loading.setVisibility(View.GONE));
    }
}
