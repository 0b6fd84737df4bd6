package co.norrilin.android.v2.data;

import co.norrilin.android.model.datamodel.AboutUsDataModel;
import co.norrilin.android.model.datamodel.ColorDataModel;
import co.norrilin.android.model.datamodel.DataModel;
import co.norrilin.android.model.datamodel.LocaleDataModel;
import co.norrilin.android.model.datamodel.LoginDataModel;
import co.norrilin.android.model.datamodel.OrgNameDataModel;
import co.norrilin.android.v2.data.remote.request.LoginRequest;
import co.norrilin.android.v2.data.remote.request.RegisterTokenRequest;
import io.reactivex.Observable;

/**
 * The one entry to the app's data for the view models: the signed-in session kept on the device,
 * the keys older versions saved, and the backend's REST calls.
 */
public interface DataManager {

    // Keys saved by older versions of the app (util.Prefs).
    boolean hasKey(String key);

    void putBoolean(String key, boolean value);

    String getString(String key);

    int getInt(String key);

    // The session on this device.
    boolean isLoggedIn();

    String getAccessToken();

    /** A non-empty token signs the user in, an empty one signs out. */
    void setAccessToken(String accessToken);

    void setAllowDownloadFile(boolean allowDownloadFile);

    void setOrgName(String orgName);

    void setOrgCreated(String orgCreated);

    void setUserEmail(String email);

    void setUserId(int userId);

    void setUserName(String userName);

    void setOrganizationId(int organizationId);

    /** The organisation's code (team name) the user signed in to. */
    String getSubdomain();

    AboutUsDataModel.FeatureConfig getConfig();

    String getCultureHost();

    void setCultureHost(String cultureHost);

    String getDeviceId();

    String getDeviceToken();

    void saveLoginData(LoginDataModel loginData);

    void setAppName(String appName);

    void setColors(ColorDataModel color);

    void saveTranslation(String key, String value);

    // The backend.
    Observable<LoginDataModel> login(LoginRequest request);

    Observable<DataModel<OrgNameDataModel>> checkOrganization(String teamName);

    Observable<LocaleDataModel> getWhiteLabel();

    Observable<DataModel<AboutUsDataModel>> getAboutUs();

    /** Blocking: call it off the main thread. */
    void registerToken(RegisterTokenRequest request);
}
