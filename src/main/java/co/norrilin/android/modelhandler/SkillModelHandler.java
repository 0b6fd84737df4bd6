/*
 * Builds a minimal UserViewModel for the signed-in user, carrying only the id and full name,
 * without blocking the main thread.
 */
package co.norrilin.android.modelhandler;

import android.content.Context;

import co.norrilin.android.model.datamodel.UserDataModel;
import co.norrilin.android.viewmodel.UserViewModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The signed-in user, for the older skills page.
 */
public class SkillModelHandler extends BaseModelHandler {

    public SkillModelHandler(Context context) {
        super(context);
    }

    public Observable<UserViewModel> getCurrentUser() {
        // fromCallable waits until subscription to make the blocking lookup, and subscribeOn(io)
        // keeps that lookup off the main thread. The view model then reaches observers on the main
        // thread.
        return Observable.fromCallable(() -> {
            UserDataModel user = BaseModelHandler.getCurrentUserViewModelBlocking();
            UserViewModel viewModel = new UserViewModel();
            // The user's id becomes the view model's user key.
            viewModel.setUserKey(user.getId());
            viewModel.setFullName(user.getFullName());
            return viewModel;
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
