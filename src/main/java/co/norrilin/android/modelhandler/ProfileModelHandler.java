package co.norrilin.android.modelhandler;

import android.content.Context;

import co.norrilin.android.databridge.Happy5DataBridge;
import co.norrilin.android.v2.util.PrefShareUtil;
import co.norrilin.android.viewmodel.UserProfileViewModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads a profile for the older profile screen.
 */
public class ProfileModelHandler extends BaseModelHandler {

    public ProfileModelHandler(Context context) {
        super(context);
    }

    /**
     * A null employee id stands for the signed-in user. start and end bound the period the counts
     * cover; both null means all time.
     */
    public Observable<UserProfileViewModel> getEmployee(String employeeId, String start, String end) {
        int id = employeeId != null ? Integer.parseInt(employeeId) : PrefShareUtil.INSTANCE.getUserId();
        return feedProvider.getUserProfile2(id, start, end)
                .map(response -> Happy5DataBridge.getUserProfileViewModel(response.getData()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
