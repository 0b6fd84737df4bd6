/*
 * Abstract base for feed posts. It holds content, author, groups, counts, many boolean flags,
 * tagged users, labels, hashtags, mentions and comments. like and unlike change the count and the
 * flag together. Several getters are aliases of one field: getAuthorProfile returns author and
 * isLoved returns liked. Parceling writes most fields in a fixed order that the protected
 * constructor reads back. highlighted, flagged, bookmarked, muted and locked are left out of the
 * parcel.
 */
package co.norrilin.android.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public abstract class BaseFeedViewModel implements Parcelable {

    protected int repostCount;
    protected boolean highlighted;
    protected boolean flagged;
    protected CoreGroupViewModel group;
    protected String content;
    protected BaseCommentViewModel[] comments;
    protected LabelViewModel primaryLabel;
    protected CoreGroupViewModel parentGroup;
    protected ArrayList<MentionViewModel> mentions;
    /**
     * Not parceled. The Parcel constructor sets it back to false.
     */
    protected boolean locked = false;
    protected boolean interactive;
    protected UserViewModel author;
    protected int viewCount;
    protected boolean bookmarked;
    protected int likeCount;
    protected boolean muted;
    protected boolean hidden;
    protected int reactionCount;
    protected int shareCount;
    protected boolean liked;
    /**
     * Boxed, so null can stand for an unknown subscription state. Parceling flattens null to
     * false.
     */
    protected Boolean subscribed;
    protected Date createdAt;
    /**
     * Boxed and may be null. Parceling turns null into -1, and it comes back as -1 rather than
     * null.
     */
    protected Integer position;
    protected boolean commentsDisabled;
    protected boolean promoted;
    protected boolean starred;
    protected boolean restricted;
    protected boolean edited;
    protected boolean pinned;
    protected boolean archived;
    protected boolean reported;
    protected boolean shared;
    protected boolean verified;
    protected boolean sponsored;
    protected UserViewModel[] taggedUsers;
    protected List<HashtagViewModel> hashtags;
    protected boolean deleted;
    protected ArrayList<LabelViewModel> labels;
    protected String text;

    public boolean isStarred() {
        return starred;
    }

    public void setCommentsDisabled(boolean commentsDisabled) {
        this.commentsDisabled = commentsDisabled;
    }

    public boolean isSponsored() {
        return sponsored;
    }

    public void setPromoted(boolean promoted) {
        this.promoted = promoted;
    }

    public boolean isBookmarked() {
        return bookmarked;
    }

    public void setRepostCount(int repostCount) {
        this.repostCount = repostCount;
    }

    public boolean isMuted() {
        return muted;
    }

    public void setRestricted(boolean restricted) {
        this.restricted = restricted;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setArchived(boolean archived) {
        this.archived = archived;
    }

    public boolean isVerified() {
        return verified;
    }

    public void setEdited(boolean edited) {
        this.edited = edited;
    }

    public void setReported(boolean reported) {
        this.reported = reported;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    public void setParentGroup(CoreGroupViewModel parentGroup) {
        this.parentGroup = parentGroup;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isPinned() {
        return pinned;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public void setInteractive(boolean interactive) {
        this.interactive = interactive;
    }

    public boolean isCommentsDisabled() {
        return commentsDisabled;
    }

    public void setTaggedUsers(UserViewModel[] taggedUsers) {
        this.taggedUsers = taggedUsers;
    }

    public boolean isPromoted() {
        return promoted;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public boolean isRestricted() {
        return restricted;
    }

    public void setAuthor(UserViewModel author) {
        this.author = author;
    }

    public boolean isArchived() {
        return archived;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public boolean isEdited() {
        return edited;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isReported() {
        return reported;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public boolean isInteractive() {
        return interactive;
    }

    public boolean isLocked() {
        return locked;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public boolean isHidden() {
        return hidden;
    }

    public CoreGroupViewModel getGroup() {
        return group;
    }

    public void setShared(boolean shared) {
        this.shared = shared;
    }

    public UserViewModel getAuthor() {
        return author;
    }

    public BaseFeedViewModel() {}

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setComments(BaseCommentViewModel[] comments) {
        this.comments = comments;
    }

    /**
     * liked is not checked first, so each call lowers the count by one: 5 becomes 4, and 0 becomes
     * -1.
     */
    public void unlike() {
        likeCount --;
        liked = false;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public int getReactionCount() {
        return reactionCount;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public LabelViewModel getPrimaryLabel() {
        return primaryLabel;
    }

    public ArrayList<LabelViewModel> getLabels() {
        return labels;
    }

    public void setStarred(boolean starred) {
        this.starred = starred;
    }

    /**
     * Copies the array into a new ArrayList, so edits to the list do not touch comments. comments
     * must not be null, or Arrays.asList throws.
     */
    public List<BaseCommentViewModel> getCommentList() {
        return new ArrayList<BaseCommentViewModel>(Arrays.asList(comments));
    }

    public void setSponsored(boolean sponsored) {
        this.sponsored = sponsored;
    }

    public void setBookmarked(boolean bookmarked) {
        this.bookmarked = bookmarked;
    }

    public Boolean getSubscribed() {
        return subscribed;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public void setGroup(CoreGroupViewModel group) {
        this.group = group;
    }

    public ArrayList<MentionViewModel> getMentions() {
        return mentions;
    }

    public void setHashtags(List<HashtagViewModel> hashtags) {
        this.hashtags = hashtags;
    }

    /**
     * Gives the reaction count as a decimal string, so 12 becomes "12".
     */
    public String getReactionCountText() {
        return String.valueOf(reactionCount);
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public int getRepostCount() {
        return repostCount;
    }

    public CoreGroupViewModel getParentGroup() {
        return parentGroup;
    }

    public String getContent() {
        return content;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public Integer getPosition() {
        return position;
    }

    public void setReactionCount(int reactionCount) {
        this.reactionCount = reactionCount;
    }

    /**
     * Unlike getCommentList, this returns null when there is no tagged-users array. Otherwise it
     * returns a separate copy.
     */
    public List<UserViewModel> getTaggedUserList() {
        if (this.taggedUsers == null) {
            return null;
        }
        return new ArrayList<UserViewModel>(Arrays.asList(taggedUsers));
    }

    public void setPrimaryLabel(LabelViewModel primaryLabel) {
        this.primaryLabel = primaryLabel;
    }

    public UserViewModel[] getTaggedUsers() {
        return taggedUsers;
    }

    public void setLabels(ArrayList<LabelViewModel> labels) {
        this.labels = labels;
    }

    public void setSubscribed(Boolean subscribed) {
        this.subscribed = subscribed;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public int getViewCount() {
        return viewCount;
    }

    public int getShareCount() {
        return shareCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    /**
     * Returns the same author reference as getAuthor.
     */
    public UserViewModel getAuthorProfile() {
        return author;
    }

    public void setMentions(ArrayList<MentionViewModel> mentions) {
        this.mentions = mentions;
    }

    /**
     * liked is not checked first, so each call adds one to the count: 5 becomes 6.
     */
    public void like() {
        likeCount ++;
        liked = true;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    public boolean isShared() {
        return shared;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order below is the parcel layout. The Parcel constructor reads exactly this
        // sequence, so adding, removing or moving a field must be mirrored there.
        dest.writeInt(reactionCount);
        // A null date is written as -1 and is read back as null.
        dest.writeLong(createdAt != null ? createdAt.getTime() : -1L);
        // Each flag takes one byte, 1 for true and 0 for false.
        dest.writeByte(liked ? (byte)1 : (byte) 0);
        dest.writeByte(hidden ? (byte)1 : (byte) 0);
        dest.writeByte(sponsored ? (byte)1 : (byte) 0);
        dest.writeByte(pinned ? (byte)1 : (byte) 0);
        dest.writeByte(commentsDisabled ? (byte)1 : (byte) 0);
        dest.writeByte(edited ? (byte)1 : (byte) 0);
        dest.writeByte(reported ? (byte)1 : (byte) 0);
        dest.writeByte(restricted ? (byte)1 : (byte) 0);
        dest.writeByte(archived ? (byte)1 : (byte) 0);
        dest.writeByte(deleted ? (byte)1 : (byte) 0);
        dest.writeByte(verified ? (byte)1 : (byte) 0);
        dest.writeByte(promoted ? (byte)1 : (byte) 0);
        dest.writeByte(starred ? (byte)1 : (byte) 0);
        dest.writeByte(shared ? (byte)1 : (byte) 0);
        // A null subscribed is written as 0, the same as false.
        dest.writeByte(subscribed != null && subscribed ? (byte)1 : (byte) 0);
        dest.writeTypedArray(taggedUsers, flags);
        dest.writeTypedList(labels);
        dest.writeParcelable(author, flags);
        // Each comment parcels only its own subset of fields, so a comment's replies and counts do
        // not survive the round trip.
        dest.writeTypedArray(comments, flags);
        // A null position is written as -1.
        dest.writeInt(position != null ? position : -1);
        dest.writeInt(likeCount);
        dest.writeInt(shareCount);
        dest.writeInt(viewCount);
        dest.writeInt(repostCount);
        dest.writeString(text);
        dest.writeString(content);
        dest.writeTypedList(hashtags);
        dest.writeParcelable(primaryLabel, flags);
        dest.writeParcelable(group, flags);
        dest.writeParcelable(parentGroup, flags);
        dest.writeTypedList(mentions);
        // interactive is written last, after mentions, and is read last in the constructor.
        dest.writeByte(interactive ? (byte)1 : (byte) 0);
    }

    /**
     * Reads in the write order. highlighted, flagged, bookmarked and muted are not in the parcel,
     * so they come back false.
     */
    protected BaseFeedViewModel(Parcel in) {
        reactionCount = in.readInt();
        long tmpCreatedAt = in.readLong();
        createdAt = tmpCreatedAt == -1 ? null : new Date(tmpCreatedAt);
        liked = in.readByte() != 0;
        hidden = in.readByte() != 0;
        sponsored = in.readByte() != 0;
        pinned = in.readByte() != 0;
        commentsDisabled = in.readByte() != 0;
        edited = in.readByte() != 0;
        reported = in.readByte() != 0;
        restricted = in.readByte() != 0;
        archived = in.readByte() != 0;
        deleted = in.readByte() != 0;
        verified = in.readByte() != 0;
        promoted = in.readByte() != 0;
        starred = in.readByte() != 0;
        shared = in.readByte() != 0;
        // After unparceling subscribed is never null, only true or false.
        subscribed = in.readByte() != 0;
        taggedUsers = in.createTypedArray(UserViewModel.CREATOR);
        labels = in.createTypedArrayList(LabelViewModel.CREATOR);
        author = in.readParcelable(UserViewModel.class.getClassLoader());
        comments = in.createTypedArray(BaseCommentViewModel.CREATOR);
        // Autoboxing stores -1, not null, for a position that was null when written.
        position = in.readInt();
        likeCount = in.readInt();
        shareCount = in.readInt();
        viewCount = in.readInt();
        repostCount = in.readInt();
        text = in.readString();
        content = in.readString();
        hashtags = in.createTypedArrayList(HashtagViewModel.CREATOR);
        primaryLabel = in.readParcelable(LabelViewModel.class.getClassLoader());
        group = in.readParcelable(CoreGroupViewModel.class.getClassLoader());
        parentGroup = in.readParcelable(CoreGroupViewModel.class.getClassLoader());
        mentions = in.createTypedArrayList(MentionViewModel.CREATOR);
        locked = false;
        interactive = in.readByte() != 0;
    }

    /** The post's id, which the feed keeps as reactionCount. */
    public int getId() {
        return reactionCount;
    }

    public String getText() {
        return text;
    }


    /**
     * Returns the same liked flag as isLiked.
     */
    public boolean isLoved() {
        return liked;
    }
}
