/*
 * Static helpers for views. They build blocking progress dialogs, turn dp into pixels, read the
 * screen width, show or hide the soft keyboard, cut a name down to its first word, and put a
 * picture into an ImageView. Every picture loader hands its work to loadAvatar. loadAvatar takes
 * its placeholder colour from placeholderColor, so the same name gives the same hue each time. No
 * state is kept between calls.
 */
package co.norrilin.android.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/** View helpers of the older screens: dialogs, keyboard, sizes and pictures. */
public class ViewUtils {

    public static ProgressDialog createProgressDialog(Context context, String message) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        // The dialog can't be cancelled, so back presses and outside taps leave it open; whoever
        // holds the returned dialog must dismiss it.
        dialog.setCancelable(false);
        return dialog;
    }

    public static ProgressDialog showProgressDialog(Context context, String message) {
        ProgressDialog dialog = createProgressDialog(context, message);
        dialog.show();
        return dialog;
    }

    public static int dpToPx(int dp, Context context) {
        // The cast cuts off the fraction rather than rounding: 3 dp at density 2.75 is 8.25, which
        // becomes 8.
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }

    public static int dpToPx(int dp) {
        // Takes the density from the system resources rather than a context's, and cuts off the
        // fraction in the same way.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static float toPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int generateViewId() {
        return View.generateViewId();
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // getCurrentFocus gives null when no view has focus, and then nothing is hidden.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showKeyboard(View view) {
        // Focus is asked for first so the input method has a focused view to attach to.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /** The first name, as lists of several people show it. */
    public static String formatName(String name) {
        // Null or empty input gives "" rather than going on to trim.
        if (TextUtils.isEmpty(name)) return "";
        // Trimming first stops a leading space from making the first element empty: "  Ana Lee "
        // becomes "Ana Lee", splits on runs of whitespace, and gives "Ana".
        return name.trim().split("\\s+")[0];
    }

    public static String formatDisplayName(String name) {
        return formatName(name);
    }

    /** Loads a picture by URL; with none, a plain colour drawn from the name stands in. */
    public static void loadAvatar(String name, String url, ImageView imageView) {
        ColorDrawable placeholder = new ColorDrawable(placeholderColor(name));
        // With no URL, Picasso is skipped and the colour is set at once; otherwise the same
        // drawable shows while loading and again on failure.
        if (TextUtils.isEmpty(url)) {
            imageView.setImageDrawable(placeholder);
        } else {
            Picasso.get().load(url).placeholder(placeholder).error(placeholder).into(imageView);
        }
    }

    public static void loadProfilePicture(String name, String url, ImageView imageView) {
        loadAvatar(name, url, imageView);
    }

    public static void loadUserPicture(String name, String url, ImageView imageView) {
        loadAvatar(name, url, imageView);
    }

    public static void loadGroupPicture(String name, String url, ImageView imageView) {
        loadAvatar(name, url, imageView);
    }

    public static void loadRankAvatar(String name, String url, ImageView imageView, int rank, Object leaderboardType) {
        loadAvatar(name, url, imageView);
    }

    public static void loadLeaderboardPicture(String name, String url, ImageView imageView, int rank, Object leaderboardType) {
        loadAvatar(name, url, imageView);
    }

    private static int placeholderColor(String name) {
        // hashCode can be negative, so the remainder lies in -359..359, and abs brings it into the
        // 0..359 hue range. For example, a hash of -725 gives -5 and then hue 5. A null name gets
        // hue 0.
        float hue = name == null ? 0 : Math.abs(name.hashCode() % 360);
        // Saturation and value are fixed, so placeholders differ only in hue.
        return Color.HSVToColor(new float[]{hue, 0.45f, 0.8f});
    }
}
