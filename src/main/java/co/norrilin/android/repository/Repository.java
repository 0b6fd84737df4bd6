package co.norrilin.android.repository;

import com.google.gson.Gson;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import co.norrilin.android.Happy5Application;
import co.norrilin.android.model.datamodel.LocaleDataModel;
import co.norrilin.android.v2.data.remote.ApiService;
import co.norrilin.android.v2.util.PrefShareUtil;
import co.norrilin.culture.reconnect.R;
import io.reactivex.Observable;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The REST client of the app's backend. Its address is the string resource api_base_url; every
 * request carries the signed-in user's access token.
 */
public class Repository {

    private static Retrofit retrofit;

    public static synchronized Retrofit createRetrofit() {
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        Request.Builder request = chain.request().newBuilder();
                        String token = PrefShareUtil.INSTANCE.getAccessToken();
                        if (!token.isEmpty()) {
                            request.header("Authorization", "Bearer " + token);
                        }
                        return chain.proceed(request.build());
                    })
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(Happy5Application.getInstance().getString(R.string.api_base_url))
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(new Gson()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    public Retrofit getRetrofit() {
        return createRetrofit();
    }

    private ApiService api() {
        return getRetrofit().create(ApiService.class);
    }

    public Observable<LocaleDataModel> getWhiteLabel() {
        return api().getWhiteLabel(PrefShareUtil.INSTANCE.getOrgName());
    }
}
