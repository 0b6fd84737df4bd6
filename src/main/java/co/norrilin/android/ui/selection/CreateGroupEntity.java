/*
 * Plain mutable holder for a new group's name, description, visibility and picture. Setters store
 * values exactly as given, with no checks, and each field stays null until it is set.
 */
package co.norrilin.android.ui.selection;

import co.norrilin.android.model.datamodel.requestmodel.PictureRequestModel;

/**
 * The fields of a group being created, kept until the group is sent.
 */
public class CreateGroupEntity {

    private String name;
    private String description;
    /**
     * A free-form string; nothing here limits which values it may take.
     */
    private String visibility;
    /**
     * Stays null when no picture has been set.
     */
    private PictureRequestModel picture;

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

    public String getVisibility() {
        return visibility;
    }

    public void setVisibility(String visibility) {
        this.visibility = visibility;
    }

    public PictureRequestModel getPicture() {
        return picture;
    }

    public void setPicture(PictureRequestModel picture) {
        this.picture = picture;
    }
}
