package co.norrilin.android.ui.selection;

import co.norrilin.android.viewmodel.GroupViewModel;

/**
 * One row of a group picker: its view type and, for a group row, the group.
 */
public class SelectGroupItem {

    private final int type;
    private GroupViewModel group;

    public SelectGroupItem(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public GroupViewModel getGroup() {
        return group;
    }

    public void setGroup(GroupViewModel group) {
        this.group = group;
    }
}
