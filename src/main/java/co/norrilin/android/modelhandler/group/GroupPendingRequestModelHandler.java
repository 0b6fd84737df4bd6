/*
 * Approves or rejects a user's pending join request for the group id given at construction. Each
 * call is one feedProvider request subscribed on the io scheduler and delivered on the main
 * thread, with no local state changed.
 */
package co.norrilin.android.modelhandler.group;

import android.content.Context;

import co.norrilin.android.modelhandler.BaseModelHandler;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class GroupPendingRequestModelHandler extends BaseModelHandler {

    private final int groupId;

    public GroupPendingRequestModelHandler(Context context, int id) {
        super(context);
        groupId = id;
    }

    public Observable<Object> approvePendingRequest(int userId) {
        return feedProvider.acceptGroupMembers2(groupId, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Object> rejectPendingRequest(int userId) {
        return feedProvider.rejectGroupMembers2(groupId, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
