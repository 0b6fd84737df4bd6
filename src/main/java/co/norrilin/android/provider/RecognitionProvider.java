/*
 * Fetches the organisation's recognition configuration through the REST ApiService. The provider
 * can be reached through a shared lazily created instance or built directly.
 */
package co.norrilin.android.provider;

import android.content.Context;

import co.norrilin.android.model.datamodel.RecognitionConfigDataModel;
import co.norrilin.android.repository.Repository;
import co.norrilin.android.v2.data.remote.ApiService;

import io.reactivex.Observable;

/**
 * The organisation's recognition settings, for the older profile screen.
 */
public class RecognitionProvider extends BaseProvider {
    /**
     * Created by the first getInstance call; later calls reuse it.
     */
    private static RecognitionProvider instance;

    public RecognitionProvider(Context context, Repository repository) {
        super(context, repository);
    }

    public static RecognitionProvider getInstance(Context context) {
        // Only the first caller's context is used. BaseProvider keeps its application context, so
        // no activity is held.
        if (instance == null) instance = new RecognitionProvider(context, new Repository());
        return instance;
    }

    public Observable<RecognitionConfigDataModel> getConfig() {
        // RxJava 2 does not allow map to return null, so missing data becomes a
        // default-constructed config and subscribers always receive an object.
        return getRepository().getRetrofit().create(ApiService.class).getRecognitionConfig()
                .map(response -> response.getData() != null ? response.getData() : new RecognitionConfigDataModel());
    }
}
