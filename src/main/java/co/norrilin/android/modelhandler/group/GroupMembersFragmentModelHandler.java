/*
 * Manages the members of the group whose id is given at construction: it promotes a member to
 * admin, demotes an admin, or removes a member. Each call is a single feedProvider request
 * subscribed on the io scheduler and delivered on the main thread, and no cached state is changed.
 */
package co.norrilin.android.modelhandler.group;

import android.content.Context;

import co.norrilin.android.model.datamodel.DataModel;
import co.norrilin.android.model.datamodel.GroupDataModel;
import co.norrilin.android.modelhandler.BaseModelHandler;
import co.norrilin.android.v2.util.constant.GroupVisibilityConstant;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class GroupMembersFragmentModelHandler extends BaseModelHandler {

    private final int groupId;

    public GroupMembersFragmentModelHandler(Context context, int id) {
        super(context);
        groupId = id;
    }

    public DataModel<GroupDataModel> getGroupData() {
        return feedProvider.getGroupDataResponse();
    }

    public boolean isGroupRestricted() {
        // A response without data counts as not restricted; a null response itself still throws on
        // the call above.
        if (getGroupData().getData() == null) {
            return false;
        }
        return GroupVisibilityConstant.INSTANCE
                .isRestricted(getGroupData().getData().getGroupType());
    }

    public Observable<Object> addAdmin(int targetId) {
        // Uses the id given at construction, which need not match the group in the cached response
        // that isGroupRestricted reads.
        return feedProvider.addAdminToGroup2(
                groupId,
                targetId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Object> removeAdmin(int targetId) {
        return feedProvider.removeAdminFromGroup2(
                groupId,
                targetId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Object> removeMember(int targetId) {
        return feedProvider.removeMemberFromGroup2(
                groupId,
                targetId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
