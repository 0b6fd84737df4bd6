/*
 * Invites selected employees to the group cached in feedProvider. isRestrictedGroup decides the
 * endpoint: restricted groups go through inviteGroupAdmins2, others through inviteGroupMembers2.
 * Both paths build the same request, a list of integer user ids plus the rejoin flag sent as its
 * all field, and run on the io scheduler with results on the main thread.
 */
package co.norrilin.android.modelhandler.group;

import android.content.Context;

import co.norrilin.android.model.datamodel.DataModel;
import co.norrilin.android.model.datamodel.GroupDataModel;
import co.norrilin.android.model.datamodel.requestmodel.InviteMemberRequestModel;
import co.norrilin.android.modelhandler.BaseModelHandler;
import co.norrilin.android.ui.selection.EmployeeSelected;
import co.norrilin.android.v2.util.constant.GroupVisibilityConstant;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class GroupMembersActivityModelHandler extends BaseModelHandler {

    public GroupMembersActivityModelHandler(Context context) {
        super(context);
    }

    public DataModel<GroupDataModel> getGroupData() {
        return feedProvider.getGroupDataResponse();
    }

    /** The group the detail screen loaded (these handlers have no post, so no post's group). */
    @Override
    public int getGroupId() {
        return getGroupData().getData().getId();
    }

    public Observable<Object> inviteSelectedMembers(EmployeeSelected[] selected,
                                                    boolean isRejoinRequest) {
        return isRestrictedGroup()
                ? inviteMembers(selected, isRejoinRequest)
                : inviteGroupMembers(selected, isRejoinRequest);
    }

    private Observable<Object> inviteMembers(EmployeeSelected[] selected,
                                             boolean isRejoinRequest) {
        // Ids arrive as strings; a non-numeric id throws NumberFormatException before any request
        // is made. An empty selection sends an empty id list.
        ArrayList<Integer> targetIds = new ArrayList<>();
        for (EmployeeSelected user : selected) {
            targetIds.add(Integer.parseInt(user.getId()));
        }
        return feedProvider.inviteGroupAdmins2(
                getGroupId(),
                new InviteMemberRequestModel()
                        .setTargetIds(targetIds)
                        .setAll(isRejoinRequest))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Observable<Object> inviteGroupMembers(EmployeeSelected[] selected,
                                                  boolean isRejoinRequest) {
        // Same conversion as in inviteMembers; a non-numeric id throws here too.
        ArrayList<Integer> targetIds = new ArrayList<>();
        for (EmployeeSelected user : selected) {
            targetIds.add(Integer.parseInt(user.getId()));
        }
        return feedProvider.inviteGroupMembers2(
                getGroupId(),
                new InviteMemberRequestModel()
                        .setTargetIds(targetIds)
                        .setAll(isRejoinRequest))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Unlike GroupMembersFragmentModelHandler.isGroupRestricted there is no null check, so a
     * cached response without data throws here.
     */
    public boolean isRestrictedGroup() {
        return GroupVisibilityConstant.INSTANCE.isRestricted(
                getGroupData().getData().getGroupType());
    }
}
