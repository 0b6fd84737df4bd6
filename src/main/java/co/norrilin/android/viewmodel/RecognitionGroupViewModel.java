/*
 * Holds a recognition feed item posted to a group: its title, description, image, two attribute
 * lists, two group references and a set of per-item permission flags, on top of the author and
 * counters kept by BaseFeedViewModel. Each value is stored by a setter and read back unchanged,
 * with no checks and no derived state. Several getters are second names for one field: getComment
 * reads description, getSkills reads attributes, getValues reads extraAttributes, getPoster reads
 * the inherited author and getGroup2 reads targetGroup. Setters keep the references they are
 * given, so later changes to a passed list show through here.
 */
package co.norrilin.android.viewmodel;

import java.util.ArrayList;

public class RecognitionGroupViewModel extends BaseFeedViewModel implements AuthoredContent,Taggable,NewLovable {
    private String imageUrl;
    /**
     * Distinct from the group field below: getTargetGroup and getGroup2 read this one while
     * getGroup reads group, so setting one leaves the other untouched.
     */
    private GroupViewModel targetGroup;
    private boolean editable;
    private boolean shareable;
    private boolean hideAllowed;
    private boolean reportAllowed;
    private boolean deleteAllowed;
    private boolean pinAllowed;
    private boolean bookmarkAllowed;
    private boolean anonymous;
    private boolean admin;
    private String title;
    private String description;
    /**
     * Read by both getAttributes and getSkills; the list handed to setAttributes is stored as is,
     * not copied.
     */
    private ArrayList<AttributeViewModel> attributes;
    private GroupViewModel group;
    /**
     * Read by both getExtraAttributes and getValues.
     */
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

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public GroupViewModel getTargetGroup() {
        return targetGroup;
    }

    /**
     * Returns targetGroup, the same value as getTargetGroup, not the group field that getGroup
     * returns.
     */
    public GroupViewModel getGroup2() {
        return targetGroup;
    }

    public void setTargetGroup(GroupViewModel targetGroup) {
        this.targetGroup = targetGroup;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public boolean isShareable() {
        return shareable;
    }

    public void setShareable(boolean shareable) {
        this.shareable = shareable;
    }

    /**
     * This and the other can* getters each return only the flag stored by the matching set*Allowed
     * setter; every flag starts false.
     */
    public boolean canHide() {
        return hideAllowed;
    }

    public void setHideAllowed(boolean hideAllowed) {
        this.hideAllowed = hideAllowed;
    }

    public boolean canReport() {
        return reportAllowed;
    }

    public void setReportAllowed(boolean reportAllowed) {
        this.reportAllowed = reportAllowed;
    }

    public boolean canDelete() {
        return deleteAllowed;
    }

    public void setDeleteAllowed(boolean deleteAllowed) {
        this.deleteAllowed = deleteAllowed;
    }

    public boolean canPin() {
        return pinAllowed;
    }

    public void setPinAllowed(boolean pinAllowed) {
        this.pinAllowed = pinAllowed;
    }

    public boolean canBookmark() {
        return bookmarkAllowed;
    }

    public void setBookmarkAllowed(boolean bookmarkAllowed) {
        this.bookmarkAllowed = bookmarkAllowed;
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    public void setAnonymous(boolean anonymous) {
        this.anonymous = anonymous;
    }

    public boolean isAdmin() {
        return admin;
    }

    public void setAdmin(boolean admin) {
        this.admin = admin;
    }

    /**
     * author is inherited from BaseFeedViewModel; this class keeps no poster field of its own.
     */
    public UserViewModel getPoster() {
        return author;
    }

    public String getComment() {
        return description;
    }

    public ArrayList<AttributeViewModel> getSkills() {
        return attributes;
    }

    public ArrayList<AttributeViewModel> getValues() {
        return extraAttributes;
    }

    /** Whether the user may edit the recognition, which decides the edit menu. */
    public boolean getPostSettings() {
        // Same value as isEditable, so setEditable changes both.
        return editable;
    }

    public int getTotalComments() {
        return viewCount;
    }

    public int getTotalLoves() {
        return likeCount;
    }

    public int getTotalViewers() {
        return shareCount;
    }
}
