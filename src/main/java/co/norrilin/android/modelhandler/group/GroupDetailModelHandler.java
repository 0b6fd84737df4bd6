/*
 * Fetches a group's detail and stores it on feedProvider, both as a response-model copy and as the
 * raw DataModel, and resets the enabled flag to false. For a member it also fetches the group's
 * last post and saves that post's time in Prefs under "groupLastUpdate" plus the group id;
 * SelectGroupModelHandler compares that value with each group's last post to set its joined flag.
 */
package co.norrilin.android.modelhandler.group;

import android.content.Context;

import co.norrilin.android.model.datamodel.DataModel;
import co.norrilin.android.model.datamodel.GroupDataModel;
import co.norrilin.android.modelhandler.BaseModelHandler;
import co.norrilin.android.util.DateUtil;
import co.norrilin.android.util.Prefs;
import co.norrilin.android.v2.util.AppLogger;

import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class GroupDetailModelHandler extends BaseModelHandler {

    public GroupDetailModelHandler(Context context) {
        super(context);
    }

    public Observable<GroupDataModel> loadGroupDetail(int groupId) {
        // When the requested id matches the cached group, the same id is fetched and the response
        // is also logged as JSON; otherwise the requested id is fetched without logging.
        if (feedProvider.getGroupData() != null && feedProvider.getGroupData().getId() == groupId) {
            return feedProvider.getGroupDetail2(feedProvider.getGroupData().getId())
                    .doOnNext(this::storeGroupData)
                    .map(data -> {
                        AppLogger.INSTANCE.log("GroupData", new Gson().toJson(data));
                        storeGroupData(data);
                        return data.getData();
                    })
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread());
        } else {
            return feedProvider.getGroupDetail2(groupId)
                    .doOnNext(this::storeGroupData)
                    .map(data -> {
                        storeGroupData(data);
                        return data.getData();
                    })
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread());
        }
    }

    private void storeGroupData(DataModel<GroupDataModel> groupData) {
        feedProvider.setGroupData(
                new co.norrilin.android.datamodel.response.GroupDataModel(groupData.getData()));
        feedProvider.setGroupDataResponse(groupData);
        // Every load clears the enabled flag; the edit, visibility and mute handlers set it back
        // to true after a successful request.
        feedProvider.setEnabled(false);
        // The status is compared as a string, so a null membership status throws here.
        if(groupData.getData().getMembershipStatus().equals("member"))
        {
            //noinspection ResultOfMethodCallIgnored
            feedProvider.getGroupLastPostInfo2(groupData.getData().getId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.computation())
                    .subscribe(newLastPostResponse -> {
                        // Only the first entry's createdAt is stored; an empty list leaves the
                        // stored time unchanged. The subscription is not kept, and its errors are
                        // only printed.
                        if(newLastPostResponse.getData().size()>0){
                            Prefs.putLong(
                                    "groupLastUpdate" + groupData.getData().getId(),
                                    DateUtil.toMillis(newLastPostResponse.getData().get(0).getLastPostDataModel().getCreatedAt())
                            );
                        }
                    }, Throwable::printStackTrace);
        }
    }
}
