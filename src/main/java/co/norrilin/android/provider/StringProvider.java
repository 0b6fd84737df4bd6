/*
 * Supplies display strings by key, layering strings stored in shared preferences over a fallback
 * set bundled as a raw JSON resource. Construction loads the fallback map first. Then, when a
 * stored user with an organization exists, it starts a background fetch of white-label strings,
 * which are written to preferences only when their lastModified value differs from the stored one.
 * init must run before getInstance, which otherwise returns null; getString checks preferences
 * first, then the bundled map, and finally falls back to the key itself.
 */
package co.norrilin.android.provider;

import android.content.Context;
import android.content.SharedPreferences;

import co.norrilin.android.model.datamodel.LocaleDataModel;
import co.norrilin.android.model.datamodel.UserDataModel;
import co.norrilin.android.repository.Repository;
import co.norrilin.android.util.Prefs;
import co.norrilin.android.v2.util.AppLogger;
import co.norrilin.android.v2.util.PrefShareUtil;
import co.norrilin.culture.reconnect.R;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.sentry.Sentry;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;

public class StringProvider extends BaseProvider {

    public static final String TAG = StringProvider.class.getSimpleName();
    private static StringProvider instance;
    /**
     * The fallback key-to-text map from the raw resource; it is created empty before parsing, so
     * translate never sees a null map even when parsing fails.
     */
    private HashMap<String, String> localeStrings;
    private String teamName;

    private StringProvider(Context context, Repository repository) {
        super(context, repository);
        // Order matters: the fallback strings exist before the sync starts, so getString can
        // answer while the fetch is still in flight.
        loadFallbackStrings();
        loadOrganization();
    }

    private void loadOrganization() {
        String userObject = PrefShareUtil.INSTANCE.getUserObject();
        if (!userObject.isEmpty()) {
            AppLogger.INSTANCE.debug(TAG, "active user found");

            String user = PrefShareUtil.INSTANCE.getUserObject();
            UserDataModel userData = new Gson().fromJson(user, UserDataModel.class);
            // A user object without an organization skips the sync, leaving the stored strings and
            // the fallback map as they were.
            if (userData != null && userData.getOrganization() != null) {
                teamName = userData.getOrganization().getTeamName();
                AppLogger.INSTANCE.debug(TAG, "org id : " + teamName);
                syncWhiteLabel();
            }
        } else {
            AppLogger.INSTANCE.debug(TAG, "no active user");
        }
    }

    public static synchronized StringProvider getInstance() {
        // Returns null until init has been called.
        return instance;
    }

    private String translate(String key) {
        // A key missing from the fallback map comes back as its own text, so an unknown key shows
        // up as the key rather than as null.
        return localeStrings.get(key) != null ? localeStrings.get(key) : key;
    }

    private Observable<LocaleDataModel> fetchWhiteLabel() {
        return getRepository().getWhiteLabel();
    }

    public static void init(Context context, Repository repository) {
        instance = new StringProvider(context, repository);
    }

    private void loadFallbackStrings() {
        localeStrings = new HashMap<>();
        try {
            String locale = readRawResource(context, R.raw.white_label_fallback);
            JsonObject jsonObject = new Gson().fromJson(locale, JsonElement.class).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
                // Each value is read with getAsString, so the resource must be a flat object of
                // primitive values; a nested object or array throws and stops the loop.
                localeStrings.put(entry.getKey(), entry.getValue().getAsString());
            }
        } catch (Exception e) {
            // The failure is reported and swallowed; entries added before it stay, and keys never
            // added fall back to the key text.
            Sentry.captureException(e);
            e.printStackTrace();
        }
    }

    private static String readRawResource(Context context, int resourceId) throws IOException {
        Writer writer = new StringWriter();
        // Reads in 1024-char chunks decoded as UTF-8; try-with-resources closes the raw stream
        // even when a read fails.
        char[] buffer = new char[1024];
        try (InputStream inputStream = context.getResources().openRawResource(resourceId)) {
            Reader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            int n;
            while ((n = reader.read(buffer)) != -1) {
                writer.write(buffer, 0, n);
            }
        }

        return writer.toString();
    }


    private void syncWhiteLabel() {
        fetchWhiteLabel()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .subscribe(localeDataModel -> {
                    String lastModified = Prefs.getString("lastModified", "");
                    // Writing is skipped when the server's lastModified equals the stored one, so
                    // an unchanged set costs no preference writes.
                    if (!lastModified.equals(localeDataModel.getLastModified())) {
                        saveLocaleData(localeDataModel);
                    } else {
                        AppLogger.INSTANCE.debug(TAG, "same with last modified");
                    }
                }, Throwable::printStackTrace);

    }

    private void saveLocaleData(LocaleDataModel localeDataModel) {
        SharedPreferences.Editor editor = Prefs.getPrefs().edit();
        // All strings and the new lastModified go through one editor and a synchronous commit, so
        // lastModified only advances together with the strings it describes.
        for (Map.Entry<String, String> entry : localeDataModel.getData().entrySet()) {
            AppLogger.INSTANCE.debug(TAG, entry.getKey() + " : " + entry.getValue());
            editor.putString(entry.getKey(), entry.getValue());
        }
        editor.putString("lastModified", localeDataModel.getLastModified());
        editor.commit();
    }

    // Stored server strings win over the bundled fallback.
    public String getString(String key) {
        return Prefs.getString(key, translate(key));
    }
}
