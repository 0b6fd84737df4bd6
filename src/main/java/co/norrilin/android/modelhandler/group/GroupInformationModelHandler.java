/*
 * Reads and acts on the group cached in feedProvider's response: it builds the detail view model,
 * reports the enabled flag as the group permission, and sends leave, mute and unmute requests.
 * Mute and unmute also set the cached notification flag and the enabled flag once the request
 * emits.
 */
package co.norrilin.android.modelhandler.group;

import android.content.Context;

import co.norrilin.android.databridge.Happy5DataBridge;
import co.norrilin.android.modelhandler.BaseModelHandler;
import co.norrilin.android.viewmodel.GroupDetailViewModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class GroupInformationModelHandler extends BaseModelHandler {

    public GroupInformationModelHandler(Context context) {
        super(context);
    }

    /** The group the detail screen loaded (these handlers have no post, so no post's group). */
    @Override
    public int getGroupId() {
        return feedProvider.getGroupDataResponse().getData().getId();
    }

    public GroupDetailViewModel getGroupDetailViewModel() {
        return Happy5DataBridge.toGroupDetailViewModel(feedProvider.getGroupDataResponse());
    }

    public boolean hasGroupPermission() {
        // The value is only feedProvider's enabled flag: false right after GroupDetailModelHandler
        // loads a group, true after a successful edit, visibility change, mute or unmute.
        return feedProvider.isEnabled();
    }

    public Observable<Object> leaveGroup() {
        // Uses the same id as getGroupId(), read from the cached response when leaveGroup is
        // called.
        return feedProvider.leaveGroup2(feedProvider.getGroupDataResponse().getData().getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Object> muteGroupNotifications() {
        return feedProvider.muteGroupNotification2(getGroupId())
                .doOnNext(
                        data -> {
                            // Only the cached response is updated here; the copy returned by
                            // getGroupData() keeps its old notification value.
                            feedProvider.getGroupDataResponse().getData().setNotification(false);
                            feedProvider.setEnabled(true);
                        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Object> unmuteGroupNotifications() {
        return feedProvider.unmuteGroupNotification2(getGroupId())
                .doOnNext(
                        data -> {
                            feedProvider.getGroupDataResponse().getData().setNotification(true);
                            feedProvider.setEnabled(true);
                        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
