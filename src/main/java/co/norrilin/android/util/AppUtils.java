package co.norrilin.android.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.orhanobut.hawk.Hawk;

import co.norrilin.android.provider.StringProvider;
import co.norrilin.android.v2.ui.auth.sso.SSOLogoutActivity;
import co.norrilin.android.v2.ui.bootstrap.BootstrapActivity;
import co.norrilin.culture.reconnect.R;

/** App-level helpers: store pages, permissions, sign-out and links into the organisation's site. */
public class AppUtils {

    /** Storage permission is asked for only where scoped storage doesn't cover the app (before Android 10). */
    public static boolean isStoragePermissionRequired() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q;
    }

    public static boolean isStoragePermissionNeeded() {
        return isStoragePermissionRequired();
    }

    /** Runtime permissions exist from Android 6. */
    public static boolean needsRuntimePermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean isLegacyDevice() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;
    }

    /** Opens the app's page in the store. */
    public static void openAppUpdate(Context context) {
        Uri market = Uri.parse("market://details?id=" + context.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, market).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName()))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /** A required update that the store can't deliver in-app: the user is sent to the store page. */
    public static void onImmediateUpdateUnavailable(Activity activity) {
        StringProvider strings = StringProvider.getInstance();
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
        String host = Hawk.get("culture_host", "");
        if (TextUtils.isEmpty(host)) return;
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
        Hawk.deleteAll();
        Intent intent = TextUtils.isEmpty(logoutUrl)
                ? BootstrapActivity.Companion.createIntent(context)
                : SSOLogoutActivity.Companion.createIntent(context, logoutUrl);
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }
}
