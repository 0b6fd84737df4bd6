/*
 * Holds a group's id, name, description, image address, member count, creation time, slug, type,
 * joined flag and feed-tab configs. Parceling carries every field in a fixed order. Several
 * getters return the same field under other names: getId returns groupId, getDisplayName returns
 * name, getCategory returns type, and getKey, getGroupKey and getCode return slug.
 */
package co.norrilin.android.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

import co.norrilin.android.model.datamodel.GroupDataModel;

import java.util.ArrayList;
import java.util.Date;

public class CoreGroupViewModel implements Parcelable {

    public static final Parcelable.Creator<CoreGroupViewModel> CREATOR = new Parcelable.Creator<CoreGroupViewModel>() {
        @Override
        public CoreGroupViewModel createFromParcel(Parcel in) {
            return new CoreGroupViewModel(in);
        }

        @Override
        public CoreGroupViewModel[] newArray(int size) {
            return new CoreGroupViewModel[size];
        }
    };

    private int groupId;
    private int memberCount;
    private String name;
    private String imageUrl;
    private String description;
    private Date createdAt;
    private String slug;
    private String type;
    private boolean joined;
    /**
     * Null until setFeedTabs is called. After unparceling it is always a list, possibly an empty
     * one.
     */
    private ArrayList<GroupDataModel.FeedTabsConfig> feedTabs;

    /**
     * Sets only these four fields. The count, image, slug, type, joined flag and tabs keep their
     * defaults.
     */
    public CoreGroupViewModel(int groupId, String name, String description, Date createdAt) {

        this.groupId = groupId;
        this.name = name;
        this.description = description;
        this.createdAt = createdAt;

    }

    public CoreGroupViewModel() {}

    public Date getCreatedAt() {
        return createdAt;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setFeedTabs(ArrayList<GroupDataModel.FeedTabsConfig> feedTabs) {
        this.feedTabs = feedTabs;
    }

    public int getGroupId() {
        return groupId;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public String getName() {
        return name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public void setJoined(boolean joined) {
        this.joined = joined;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getSlug() {
        return slug;
    }

    public boolean isJoined() {
        return joined;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(groupId);
        dest.writeInt(memberCount);
        dest.writeString(name);
        dest.writeString(imageUrl);
        dest.writeString(description);
        // A null date is written as -1 and is read back as null.
        dest.writeLong(createdAt != null ? createdAt.getTime() : -1L);
        dest.writeString(slug);
        dest.writeString(type);
        dest.writeByte(joined ? (byte)1 : (byte) 0);
        // writeList writes each element through Parcel.writeValue, so every tab config must be of
        // a type Parcel can marshal, or the write throws.
        dest.writeList(feedTabs);
    }

    /**
     * Reads in the same order as writeToParcel. A field change must be made in both methods.
     */
    protected CoreGroupViewModel(Parcel in) {
        groupId = in.readInt();
        memberCount = in.readInt();
        name = in.readString();
        imageUrl = in.readString();
        description = in.readString();
        long tmpCreatedAt = in.readLong();
        createdAt = tmpCreatedAt == -1 ? null : new Date(tmpCreatedAt);
        slug = in.readString();
        type = in.readString();
        joined = in.readByte() != 0;
        // readList appends into the list it is given, so an empty list is created first. The
        // FeedTabsConfig class loader resolves the element classes.
        feedTabs = new ArrayList<GroupDataModel.FeedTabsConfig>();
        in.readList(feedTabs, GroupDataModel.FeedTabsConfig.class.getClassLoader());
    }

    public int getId() {
        return groupId;
    }

    public String getDisplayName() {
        return name;
    }

    /** The group's visibility type ("open", "closed", …). */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns the same type string as getType.
     */
    public String getCategory() {
        return type;
    }

    /** The group's key, its slug. */
    public String getKey() {
        return slug;
    }

    public String getGroupKey() {
        return slug;
    }

    public String getCode() {
        return slug;
    }
}
