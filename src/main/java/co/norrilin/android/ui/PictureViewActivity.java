/*
 * Opens a full-screen view of one picture, given a URL, a name and a time that travel as intent
 * extras. Every start variant goes through createIntent. The ones given an Activity and a view go
 * through startWithTransition, which animates the tapped view into the picture under the shared
 * name "picture". onCreate gives the large ImageView that same transition name, fills the name and
 * time lines from the extras and loads the URL with Glide.
 */
package co.norrilin.android.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityOptionsCompat;

import com.bumptech.glide.Glide;

import co.norrilin.culture.reconnect.R;

/**
 * One picture full screen, with who posted it and when. Opened from a thumbnail, the thumbnail
 * grows into it (shared element "picture").
 */
public class PictureViewActivity extends AppCompatActivity {

    private static final String EXTRA_URL = "url";
    private static final String EXTRA_NAME = "name";
    private static final String EXTRA_TIME = "time";
    private static final String TRANSITION_NAME = "picture";

    /**
     * time is stored as a plain String so getStringExtra in onCreate can read it back; any styling
     * on the CharSequence is lost, and a null time stays null and leaves the time line empty.
     */
    private static Intent createIntent(Context context, String url, String name, CharSequence time) {
        return new Intent(context, PictureViewActivity.class)
                .putExtra(EXTRA_URL, url)
                .putExtra(EXTRA_NAME, name)
                .putExtra(EXTRA_TIME, time == null ? null : time.toString());
    }

    public static void start(Context context, String url, String name, CharSequence time) {
        Intent intent = createIntent(context, url, name, time);
        // Starting an activity from a non-Activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void start(Activity activity, View view, String url, String name, CharSequence time) {
        startWithTransition(activity, view, url, name, time);
    }

    /** A profile picture: the subtitle shows under the name; the user id is not shown. */
    public static void start(Activity activity, View view, String url, String name, String subtitle, boolean isProfile, int userId) {
        // The subtitle is passed where the time goes, so it fills the time line under the name.
        startWithTransition(activity, view, url, name, subtitle);
    }

    public static void launch(Activity activity, View view, String url, String name, CharSequence time) {
        startWithTransition(activity, view, url, name, time);
    }

    public static void startWithTransition(Activity activity, View view, String url, String name, CharSequence time) {
        Intent intent = createIntent(activity, url, name, time);
        // With no view there is nothing to grow from, so the screen opens with the default
        // animation.
        if (view != null) {
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, view, TRANSITION_NAME);
            activity.startActivity(intent, options.toBundle());
        } else {
            activity.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_view);
        ImageView picture = findViewById(R.id.picture);
        // Must equal the name passed to makeSceneTransitionAnimation, or the entering transition
        // finds no target and the thumbnail does not grow into the picture.
        picture.setTransitionName(TRANSITION_NAME);
        ((TextView) findViewById(R.id.name)).setText(getIntent().getStringExtra(EXTRA_NAME));
        ((TextView) findViewById(R.id.time)).setText(getIntent().getStringExtra(EXTRA_TIME));
        // Closing goes through the back path, so it behaves the same as the back key.
        findViewById(R.id.close).setOnClickListener(v -> onBackPressed());
        // Glide.with(this) ties the load to this activity's lifecycle.
        Glide.with(this).load(getIntent().getStringExtra(EXTRA_URL)).into(picture);
    }
}
