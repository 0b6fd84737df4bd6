package co.norrilin.android.datamodel.response;

import co.norrilin.android.datamodel.raw.PictureAttributes;

/**
 * The copy of the open group that FeedProvider caches for the group screens; the edit screens
 * update it in place.
 */
public class GroupDataModel {

    private final int id;
    private String name;
    private String description;
    private String groupType;
    private PictureAttributes groupPicture;

    public GroupDataModel(co.norrilin.android.model.datamodel.GroupDataModel model) {
        this.id = model.getId();
        this.name = model.getName();
        this.description = model.getDescription();
        this.groupType = model.getGroupType();
        if (model.getGroupPicture() != null) {
            this.groupPicture = new PictureAttributes(model.getGroupPicture().getSecureUrl(),
                    model.getGroupPicture().getHeight(), model.getGroupPicture().getWidth());
        }
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public PictureAttributes getGroupPicture() {
        return groupPicture;
    }

    public void setGroupPicture(PictureAttributes groupPicture) {
        this.groupPicture = groupPicture;
    }
}
