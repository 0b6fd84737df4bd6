/*
 * Changes a group's type on the server and, once the request emits, writes the same value into
 * both cached copies of the group and sets feedProvider's enabled flag to true.
 */
package co.norrilin.android.modelhandler.group;

import android.content.Context;

import co.norrilin.android.model.datamodel.GroupDataModel;
import co.norrilin.android.model.datamodel.requestmodel.GroupItemRequestModel;
import co.norrilin.android.model.datamodel.requestmodel.GroupRequestModel;
import co.norrilin.android.modelhandler.BaseModelHandler;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class EditGroupVisibilityModelHandler extends BaseModelHandler {

    private final int groupId;

    public EditGroupVisibilityModelHandler(Context context) {
        super(context);
        // Unlike EditGroupInformationModelHandler there is no -1 fallback, so a null feedProvider
        // or cached response makes construction throw.
        groupId = ((GroupDataModel) feedProvider.getGroupDataResponse().getData()).getId();
    }

    public Observable<Object> updateGroupVisibility(String visibility) {
        GroupRequestModel groupRequestModel =
                new GroupRequestModel().setGroup(new GroupItemRequestModel().setGroupType(visibility));
        return feedProvider.editGroup2(groupId, groupRequestModel)
                .doOnNext(
                        data -> {
                            feedProvider.getGroupData().setGroupType(visibility);
                            ((GroupDataModel) feedProvider.getGroupDataResponse().getData())
                                    .setGroupType(visibility);
                            feedProvider.setEnabled(true);
                        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
