package co.norrilin.android.v2.data;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;

import java.io.IOException;

import co.norrilin.android.model.datamodel.AboutUsDataModel;
import co.norrilin.android.model.datamodel.ColorDataModel;
import co.norrilin.android.model.datamodel.DataModel;
import co.norrilin.android.model.datamodel.LocaleDataModel;
import co.norrilin.android.model.datamodel.LoginDataModel;
import co.norrilin.android.model.datamodel.OrgNameDataModel;
import co.norrilin.android.repository.Repository;
import co.norrilin.android.util.Prefs;
import co.norrilin.android.v2.data.remote.ApiService;
import co.norrilin.android.v2.data.remote.request.LoginRequest;
import co.norrilin.android.v2.data.remote.request.RegisterTokenRequest;
import co.norrilin.android.v2.util.PrefShareUtil;
import io.reactivex.Observable;

/**
 * The session lives in Hawk under the keys PrefShareUtil reads; strings, colours and the keys of
 * older versions live in Prefs; the backend is reached through the app's Retrofit service.
 */
public class AppDataManager implements DataManager {

    private final Context context;

    public AppDataManager(Context context) {
        this.context = context;
    }

    private ApiService api() {
        return Repository.createRetrofit().create(ApiService.class);
    }

    @Override
    public boolean hasKey(String key) {
        return Prefs.contains(key);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        Prefs.putBoolean(key, value);
    }

    @Override
    public String getString(String key) {
        return Prefs.getString(key, "");
    }

    @Override
    public int getInt(String key) {
        return Prefs.getInt(key, -1);
    }

    @Override
    public boolean isLoggedIn() {
        return PrefShareUtil.INSTANCE.isLoggedIn();
    }

    @Override
    public String getAccessToken() {
        return PrefShareUtil.INSTANCE.getAccessToken();
    }

    @Override
    public void setAccessToken(String accessToken) {
        String token = accessToken == null ? "" : accessToken;
        PrefShareUtil.INSTANCE.setAccessToken(token);
        Hawk.put("logged_in", !token.isEmpty());
    }

    @Override
    public void setAllowDownloadFile(boolean allowDownloadFile) {
        PrefShareUtil.INSTANCE.setAllowDownloadFile(allowDownloadFile);
    }

    @Override
    public void setOrgName(String orgName) {
        Hawk.put("org_name", orgName);
    }

    @Override
    public void setOrgCreated(String orgCreated) {
        Hawk.put("org_created", orgCreated);
    }

    @Override
    public void setUserEmail(String email) {
        Hawk.put("user_email", email);
    }

    @Override
    public void setUserId(int userId) {
        Hawk.put("user_id", userId);
    }

    @Override
    public void setUserName(String userName) {
        Hawk.put("user_name", userName);
    }

    @Override
    public void setOrganizationId(int organizationId) {
        Hawk.put("org_id", organizationId);
    }

    @Override
    public String getSubdomain() {
        return PrefShareUtil.INSTANCE.getOrgName();
    }

    @Override
    public AboutUsDataModel.FeatureConfig getConfig() {
        return PrefShareUtil.INSTANCE.getFeatureConfig();
    }

    @Override
    public String getCultureHost() {
        return Hawk.get("culture_host", "");
    }

    @Override
    public void setCultureHost(String cultureHost) {
        Hawk.put("culture_host", cultureHost);
    }

    @SuppressLint("HardwareIds")
    @Override
    public String getDeviceId() {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    @Override
    public String getDeviceToken() {
        return Hawk.get("device_token", "");
    }

    @Override
    public void saveLoginData(LoginDataModel loginData) {
        setAccessToken(loginData.getAccessToken());
        if (loginData.getMe() != null) {
            setUserId(loginData.getMe().getId());
            setUserEmail(loginData.getMe().getEmail());
            setUserName(loginData.getMe().getFullName());
            Hawk.put("user_object", new Gson().toJson(loginData.getMe()));
        }
    }

    @Override
    public void setAppName(String appName) {
        Prefs.putString("appName", appName);
    }

    @Override
    public void setColors(ColorDataModel color) {
        Prefs.putString("primaryColor", color.getPrimary());
        Prefs.putString("headerColor", color.getHeader());
        Prefs.putString("textColor", color.getText());
        Prefs.putString("accentColor", color.getAccent());
    }

    @Override
    public void saveTranslation(String key, String value) {
        Prefs.putString(key, value);
    }

    @Override
    public Observable<LoginDataModel> login(LoginRequest request) {
        return api().login(request);
    }

    @Override
    public Observable<DataModel<OrgNameDataModel>> checkOrganization(String teamName) {
        return api().checkOrganization(teamName);
    }

    @Override
    public Observable<LocaleDataModel> getWhiteLabel() {
        return api().getWhiteLabel(getSubdomain());
    }

    @Override
    public Observable<DataModel<AboutUsDataModel>> getAboutUs() {
        return api().getAboutUs();
    }

    @Override
    public void registerToken(RegisterTokenRequest request) {
        try {
            api().registerToken(request).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
