/*
 * Static helpers that open outside screens, end the session and build the coloured "with …"
 * caption for tagged people. Store and site pages are opened with VIEW intents, and navigate reads
 * the site host that Hawk keeps under "culture_host". Logout wipes all Hawk data before starting
 * either the SSO sign-out screen or the bootstrap screen in a cleared task. Every public caption
 * method ends in the private buildEmployeeCaption, which takes its labels from StringProvider and
 * its colours from ColorUtil and the n800 resource.
 */
package co.norrilin.android.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import java.util.List;

import com.orhanobut.hawk.Hawk;

import co.norrilin.android.provider.StringProvider;
import co.norrilin.android.ui.selection.EmployeeSelected;
import co.norrilin.android.viewmodel.UserViewModel;
import co.norrilin.android.v2.ui.auth.sso.SSOLogoutActivity;
import co.norrilin.android.v2.ui.bootstrap.BootstrapActivity;
import co.norrilin.culture.reconnect.R;

/** App-level helpers: store pages, permissions, sign-out and links into the organisation's site. */
public class AppUtils {

    /** Storage permission is asked for only where scoped storage doesn't cover the app (before Android 10). */
    public static boolean isStoragePermissionRequired() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q;
    }

    /**
     * Returns exactly what isStoragePermissionRequired returns, so the two names always agree.
     */
    public static boolean isStoragePermissionNeeded() {
        return isStoragePermissionRequired();
    }

    /** Runtime permissions exist from Android 6. */
    public static boolean needsRuntimePermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * True only below API 21.
     */
    public static boolean isLegacyDevice() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;
    }

    /** Opens the app's page in the store. */
    public static void openAppUpdate(Context context) {
        // A store app handles the market: scheme. NEW_TASK lets a context that is not an Activity
        // start the intent.
        Uri market = Uri.parse("market://details?id=" + context.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, market).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // With no app for market: links, the same package page is opened over https so a
            // browser can show it. This second start is outside the try, so its
            // ActivityNotFoundException goes to the caller.
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName()))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /** A required update that the store can't deliver in-app: the user is sent to the store page. */
    public static void onImmediateUpdateUnavailable(Activity activity) {
        StringProvider strings = StringProvider.getInstance();
        // Back and outside touches can't dismiss the dialog, so the button is the only way out: it
        // opens the store page and finishes this activity.
        new AlertDialog.Builder(activity, R.style.AlertDialog)
                .setTitle(strings.getString("Update"))
                .setMessage(strings.getString("Please update the app to continue."))
                .setCancelable(false)
                .setPositiveButton(strings.getString("Update"), (dialog, which) -> {
                    openAppUpdate(activity);
                    activity.finish();
                })
                .show();
    }

    /** Opens a page of the organisation's own site (its culture host), such as "create_goal". */
    public static void navigate(Context context, String path) {
        // Hawk answers "" when the key was never saved, and then nothing is opened.
        String host = Hawk.get("culture_host", "");
        if (TextUtils.isEmpty(host)) return;
        // The path is appended as given, with no encoding: host h and path create_goal give https,
        // host h, path /create_goal.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://" + host + "/" + path));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
            // No browser on the device.
        }
    }

    /**
     * Ends the session on this device; an organisation signed in through its identity provider is
     * also signed out there (logoutUrl), then the app starts over.
     */
    public static void logout(Context context, String logoutUrl) {
        // Cleared first, so the next screen starts with nothing saved in Hawk, the site host
        // included.
        Hawk.deleteAll();
        // A null or empty logoutUrl skips the identity-provider sign-out and starts the bootstrap
        // screen directly.
        Intent intent = TextUtils.isEmpty(logoutUrl)
                ? BootstrapActivity.Companion.createIntent(context)
                : SSOLogoutActivity.Companion.createIntent(context, logoutUrl);
        // CLEAR_TASK together with NEW_TASK removes the activities already in the task, so back
        // can't return to signed-in screens.
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    // The people tagged in a post: "with Ana, Ben and 2 others".
    public static EmployeeSelected[] toEmployeeArray(List<UserViewModel> users) {
        // A null list gives an empty array rather than null, so callers can loop over the result
        // without a check.
        if (users == null) return new EmployeeSelected[0];
        EmployeeSelected[] employees = new EmployeeSelected[users.size()];
        for (int i = 0; i < users.size(); i++) {
            UserViewModel user = users.get(i);
            // The numeric id is stored in its string form (42 becomes "42"). The display name and
            // photo url are passed on as the user returns them.
            employees[i] = new EmployeeSelected(String.valueOf(user.getId()), user.getDisplayName(), user.getPhotoUrl());
        }
        return employees;
    }

    /**
     * This method and toEmployeeSelectedArray both return toEmployeeArray's result.
     */
    public static EmployeeSelected[] toEmployeeSelected(List<UserViewModel> users) {
        return toEmployeeArray(users);
    }

    public static EmployeeSelected[] toEmployeeSelectedArray(List<UserViewModel> users) {
        return toEmployeeArray(users);
    }

    public static int getLinkColor(Context context) {
        return ColorUtil.primaryColor(context);
    }

    public static int getTextColor(Context context) {
        return ContextCompat.getColor(context, R.color.n800);
    }

    public static int getTagLinkColor(Context context) {
        return getLinkColor(context);
    }

    public static int getTagTextColor(Context context) {
        return getTextColor(context);
    }

    /**
     * Returns a colour int, the same value as getLinkColor, not a style resource. getTagTextStyle
     * likewise returns getTextColor's value.
     */
    public static int getTagNameStyle(Context context) {
        return getLinkColor(context);
    }

    public static int getTagTextStyle(Context context) {
        return getTextColor(context);
    }

    /**
     * The context is not read. Labels are looked up in StringProvider by the keys "and" and
     * "others".
     */
    public static String getAndLabel(Context context) {
        return StringProvider.getInstance().getString("and");
    }

    public static String getOthersLabel(Context context) {
        return StringProvider.getInstance().getString("others");
    }

    /** "with A, B and N others": at most max names in nameColor, the rest in textColor. */
    public static CharSequence formatTaggedUsers(Context context, EmployeeSelected[] employees, int max,
                                                 int nameColor, int textColor, int reactionCount) {
        return buildEmployeeCaption(context, employees, max, getAndLabel(context), getOthersLabel(context), nameColor, textColor);
    }

    /**
     * textColor comes before nameColor here, the reverse of formatTaggedUsers, yet both methods
     * pass nameColor on as the colour of the names.
     */
    public static CharSequence buildTaggedUsersText(Context context, EmployeeSelected[] employees, int max,
                                                    int textColor, int nameColor, int reactionCount) {
        return buildEmployeeCaption(context, employees, max, getAndLabel(context), getOthersLabel(context), nameColor, textColor);
    }

    public static CharSequence buildEmployeeCaption(Context context, EmployeeSelected[] employees, int max,
                                                    String and, String others, int feedId) {
        // Names get the link colour and the rest gets the default text colour.
        return buildEmployeeCaption(context, employees, max, and, others, getLinkColor(context), getTextColor(context));
    }

    public static CharSequence getTaggedNames(Context context, EmployeeSelected[] employees, int max) {
        return buildEmployeeCaption(context, employees, max, getAndLabel(context), getOthersLabel(context),
                getLinkColor(context), getTextColor(context));
    }

    private static CharSequence buildEmployeeCaption(Context context, EmployeeSelected[] employees, int max,
                                                     String and, String others, int nameColor, int textColor) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        // Null or empty input gives an empty builder, so not even the "with" prefix appears.
        if (employees == null || employees.length == 0) return text;
        append(text, StringProvider.getInstance().getString("with") + " ", textColor);
        // max caps the names shown and rest counts the people left over: 5 people with max 2 give
        // shown 2 and rest 3.
        int shown = Math.min(max, employees.length);
        int rest = employees.length - shown;
        for (int i = 0; i < shown; i++) {
            // Each name after the first is preceded by " and " when it is the last one shown and
            // nobody is left over, otherwise by a comma. For example, 3 people with max 3 give
            // "with A, B and C", and 5 people with max 2 give "with A, B and 3 others".
            if (i > 0) append(text, i == shown - 1 && rest == 0 ? " " + and + " " : ", ", textColor);
            append(text, employees[i].getName(), nameColor);
        }
        if (rest > 0) append(text, " " + and + " " + rest + " " + others, textColor);
        return text;
    }

    private static void append(SpannableStringBuilder builder, String part, int color) {
        // The span starts where the builder ended before this append, so each part keeps its own
        // colour.
        int start = builder.length();
        builder.append(part == null ? "" : part);
        // EXCLUSIVE_EXCLUSIVE keeps text appended later outside this span, so the next part isn't
        // coloured by it.
        builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
