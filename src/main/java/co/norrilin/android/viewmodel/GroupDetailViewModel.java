/*
 * Bundles a group with its creator, a member count, a list of members and the user's notification
 * choice, all fixed in the constructor.
 */
package co.norrilin.android.viewmodel;

import java.util.List;

/** A group with its creator, member count, some members and the user's notification setting. */
public class GroupDetailViewModel {
    private GroupViewModel group;
    private UserViewModel creator;
    /**
     * Passed in separately from members, so it can count more users than the list holds.
     */
    private int memberCount;
    private List<UserViewModel> members;
    private boolean notificationEnabled;

    public GroupDetailViewModel(GroupViewModel group, UserViewModel creator, int memberCount, List<UserViewModel> members, boolean notificationEnabled) {
        this.group = group;
        this.creator = creator;
        this.memberCount = memberCount;
        // The list is stored and returned as passed, not copied, so later changes by the caller
        // show through getMembers.
        this.members = members;
        this.notificationEnabled = notificationEnabled;
    }

    public GroupViewModel getGroup() {
        return group;
    }

    public UserViewModel getCreator() {
        return creator;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public List<UserViewModel> getMembers() {
        return members;
    }

    public boolean isNotificationEnabled() {
        return notificationEnabled;
    }
}
