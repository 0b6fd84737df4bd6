/*
 * Obtains a Facebook access token, and optionally the publish_to_groups permission, before running
 * a caller's callback. Both request methods first reuse the current unexpired token. Otherwise
 * they register a LoginCallback on the given CallbackManager and start a login, and the caller's
 * callback runs only from LoginCallback.onSuccess once the SDK delivers the result through that
 * CallbackManager. Cancelled or failed logins never reach the caller's callback.
 */
package co.norrilin.android.util;

import android.app.Activity;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Collections;
import java.util.Set;

/** Facebook sign-in for sharing: gets an access token (with the publishing permission when asked). */
public final class FacebookUtil {

    private static final String PUBLISH_PERMISSION = "publish_to_groups";

    public interface TokenCallback {
        void onToken(AccessToken token);
    }

    public interface PermissionCallback {
        void onGranted(Set<String> grantedPermissions);
    }

    private FacebookUtil() {
    }

    /** Runs callback with the current token, signing the user in to Facebook first when there is none. */
    public static void requestAccessToken(Activity activity, CallbackManager callbackManager, TokenCallback callback) {
        AccessToken token = AccessToken.getCurrentAccessToken();
        // An unexpired current token runs the callback synchronously, before this method returns;
        // a null or expired one leads to a login.
        if (token != null && !token.isExpired()) {
            callback.onToken(token);
            return;
        }
        // The callback is registered before the login starts, so the result has a receiver; it
        // later gets the token from the login result.
        LoginManager.getInstance().registerCallback(callbackManager, new LoginCallback(result -> callback.onToken(result.getAccessToken())));
        // Asks only for the public_profile read permission.
        LoginManager.getInstance().logInWithReadPermissions(activity, Collections.singletonList("public_profile"));
    }

    public static void withAccessToken(Activity activity, CallbackManager callbackManager, TokenCallback callback) {
        requestAccessToken(activity, callbackManager, callback);
    }

    /** Runs callback with the granted permissions once the user allowed publishing. */
    public static void requestPublishPermission(Activity activity, CallbackManager callbackManager, PermissionCallback callback) {
        AccessToken token = AccessToken.getCurrentAccessToken();
        // The login is skipped only when the current token already holds the publishing
        // permission; in that case the callback gets every permission the token has.
        if (token != null && !token.isExpired() && token.getPermissions().contains(PUBLISH_PERMISSION)) {
            callback.onGranted(token.getPermissions());
            return;
        }
        // After a login, the callback gets only the permissions granted in that login, not the
        // token's full set.
        LoginManager.getInstance().registerCallback(callbackManager, new LoginCallback(result -> callback.onGranted(result.getRecentlyGrantedPermissions())));
        LoginManager.getInstance().logInWithPublishPermissions(activity, Collections.singletonList(PUBLISH_PERMISSION));
    }

    /**
     * Adapts a lambda to FacebookCallback: success passes the result on, cancel does nothing and
     * an error is only printed, so the caller hears of neither.
     */
    private static final class LoginCallback implements FacebookCallback<LoginResult> {
        private final java.util.function.Consumer<LoginResult> onSuccess;

        LoginCallback(java.util.function.Consumer<LoginResult> onSuccess) {
            this.onSuccess = onSuccess;
        }

        @Override
        public void onSuccess(LoginResult result) {
            onSuccess.accept(result);
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onError(FacebookException error) {
            error.printStackTrace();
        }
    }
}
