package co.norrilin.android.viewmodel;

import java.util.ArrayList;

/**
 * Feed item holding a title, a description, two attribute lists and one GroupViewModel. The lists
 * and the group are stored and returned as the same instances, so changes a caller makes to them
 * show up here.
 */
public class RecognitionGroupViewModel extends BaseFeedViewModel implements AuthoredContent,Taggable,NewLovable {
    private String title;
    private String description;
    private ArrayList<AttributeViewModel> attributes;
    private GroupViewModel group;
    private ArrayList<AttributeViewModel> extraAttributes;


    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public ArrayList<AttributeViewModel> getAttributes() {
        return attributes;
    }

    public GroupViewModel getGroup() {
        return group;
    }

    public ArrayList<AttributeViewModel> getExtraAttributes() {
        return extraAttributes;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setAttributes(ArrayList<AttributeViewModel> attributes) {
        this.attributes = attributes;
    }

    public void setGroup(GroupViewModel group) {
        this.group = group;
    }

    public void setExtraAttributes(ArrayList<AttributeViewModel> extraAttributes) {
        this.extraAttributes = extraAttributes;
    }

    public void setHighlighted(boolean highlighted) {
    }

    public void setPoints(int points) {
    }

}
