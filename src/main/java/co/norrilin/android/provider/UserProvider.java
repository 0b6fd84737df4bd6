/*
 * Gives the screens the signed-in user's record: getCurrentUser makes an ApiService from the
 * repository's shared Retrofit and returns the request for the current user.
 */
package co.norrilin.android.provider;

import android.content.Context;

import co.norrilin.android.model.datamodel.DataModel;
import co.norrilin.android.model.datamodel.UserDataModel;
import co.norrilin.android.repository.Repository;
import co.norrilin.android.v2.data.remote.ApiService;
import io.reactivex.Observable;

/** The signed-in user, as the backend knows them now. */
public class UserProvider extends BaseProvider {

    public UserProvider(Context context, Repository repository) {
        super(context, repository);
    }

    public Observable<DataModel<UserDataModel>> getCurrentUser() {
        // A new service proxy is made on each call, and the request is only sent once something
        // subscribes.
        return getRepository().getRetrofit().create(ApiService.class).getMe();
    }
}
