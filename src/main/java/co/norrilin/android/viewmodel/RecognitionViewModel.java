/*
 * Holds a recognition feed item addressed to users: title, description, image, an edit flag, two
 * attribute lists and the recognised users, with author and counters from BaseFeedViewModel. The
 * users are kept as an array and handed out as a fresh list.
 */
package co.norrilin.android.viewmodel;

import java.util.ArrayList;
import java.util.Arrays;

public class RecognitionViewModel extends BaseFeedViewModel implements AuthoredContent, Taggable, NewLovable {
    private String imageUrl;
    private boolean editable;
    private String title;
    private String description;
    private  ArrayList<AttributeViewModel> attributes;
    private UserViewModel[] users;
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

    /**
     * Copies the array into a new ArrayList on each call, so adding to or removing from the result
     * never changes the stored users, and an empty array gives an empty list. setUsers must run
     * first with a non-null array, since Arrays.asList on a null array throws
     * NullPointerException.
     */
    public ArrayList<UserViewModel> getUsers() {
        return new ArrayList<>(Arrays.asList(users));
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

    public void setUsers(UserViewModel[] users) {
        this.users = users;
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

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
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
