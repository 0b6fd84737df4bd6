/*
 * Deletes the group cached in feedProvider, with the request subscribed on the io scheduler and
 * results delivered on the main thread.
 */
package co.norrilin.android.modelhandler.group;

import android.content.Context;

import co.norrilin.android.modelhandler.BaseModelHandler;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class GroupConfigurationModelHandler extends BaseModelHandler {

    public GroupConfigurationModelHandler(Context context) {
        super(context);
    }

    public Observable<Object> deleteGroup() {
        // The id is read when deleteGroup is called, not at construction, so it follows whichever
        // group was stored last.
        return feedProvider.deleteGroup2(feedProvider.getGroupData().getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
