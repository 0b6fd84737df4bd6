/*
 * Holds a video feed item: title, video address, duration and thumbnail, plus a caption, tagged
 * users, repost details and permission flags, on top of the author, counters and labels kept by
 * BaseFeedViewModel. Each field has a plain setter and getter with no checks. Only the base fields
 * and the four video strings go into a Parcel, so the rest come back at their defaults (null, 0 or
 * false) in a copy rebuilt from one.
 */
package co.norrilin.android.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoViewModel extends BaseFeedViewModel implements AuthoredContent,   Taggable, NewLovable {
    private String caption;
    /**
     * setEmployees keeps the caller's list, not a copy, so later changes to that list show here.
     */
    private java.util.List<UserViewModel> employees;
    private int feedId;
    private LabelViewModel labelGroup;
    private String originalAuthorName;
    private CoreGroupViewModel originalGroup;
    private int originalPostId;
    /**
     * repost, originalAuthorName, originalGroup and originalPostId are each set separately;
     * nothing in this class keeps them consistent with each other.
     */
    private boolean repost;
    private boolean shareable;
    /**
     * pinAndHighlightAllowed and pinOnlyAllowed are separate flags, and nothing here links them,
     * so both may be true at once.
     */
    private boolean pinAndHighlightAllowed;
    private boolean pinOnlyAllowed;
    private boolean likesHidden;
    private boolean ownPost;
    private boolean saved;
    private boolean editable;
    private boolean deletable;
    private boolean downloadable;
    private boolean reportable;
    private boolean commentable;


    private String title;
    private String videoUrl;
    private String duration;
    private String thumbnail;


    public VideoViewModel() {
        super();
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Rebuilds items through the protected Parcel constructor; newArray only allocates an array of
     * nulls.
     */
    public static final Parcelable.Creator<VideoViewModel> CREATOR = new Parcelable.Creator<VideoViewModel>() {
        public VideoViewModel createFromParcel(Parcel in) {
            return new VideoViewModel(in);
        }

        public VideoViewModel[] newArray(int size) {
            return new VideoViewModel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base class writes first and the Parcel constructor calls super(in) first, which
        // keeps the two sides aligned; the strings then follow in the order title, videoUrl,
        // duration, thumbnail.
        super.writeToParcel(dest, flags);
        dest.writeString(title);
        dest.writeString(videoUrl);
        dest.writeString(duration);
        dest.writeString(thumbnail);
    }

    protected VideoViewModel(Parcel in) {
        // Must mirror writeToParcel: base fields, then title, videoUrl, duration and thumbnail.
        // Caption, employees, feedId, the repost fields and the flags are not read, so they keep
        // their defaults.
        super(in);
        title = in.readString();
        videoUrl = in.readString();
        duration = in.readString();
        thumbnail = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public java.util.List<UserViewModel> getEmployees() {
        return employees;
    }

    public void setEmployees(java.util.List<UserViewModel> employees) {
        this.employees = employees;
    }

    public int getFeedId() {
        return feedId;
    }

    public void setFeedId(int feedId) {
        this.feedId = feedId;
    }

    public LabelViewModel getLabelGroup() {
        return labelGroup;
    }

    public void setLabelGroup(LabelViewModel labelGroup) {
        this.labelGroup = labelGroup;
    }

    public String getOriginalAuthorName() {
        return originalAuthorName;
    }

    public void setOriginalAuthorName(String originalAuthorName) {
        this.originalAuthorName = originalAuthorName;
    }

    public CoreGroupViewModel getOriginalGroup() {
        return originalGroup;
    }

    public void setOriginalGroup(CoreGroupViewModel originalGroup) {
        this.originalGroup = originalGroup;
    }

    public int getOriginalPostId() {
        return originalPostId;
    }

    public void setOriginalPostId(int originalPostId) {
        this.originalPostId = originalPostId;
    }

    public boolean isRepost() {
        return repost;
    }

    public void setRepost(boolean repost) {
        this.repost = repost;
    }

    public boolean isShareable() {
        return shareable;
    }

    public void setShareable(boolean shareable) {
        this.shareable = shareable;
    }

    public boolean canPinAndHighlight() {
        return pinAndHighlightAllowed;
    }

    public void setPinAndHighlightAllowed(boolean pinAndHighlightAllowed) {
        this.pinAndHighlightAllowed = pinAndHighlightAllowed;
    }

    public boolean isPinOnlyAllowed() {
        return pinOnlyAllowed;
    }

    public void setPinOnlyAllowed(boolean pinOnlyAllowed) {
        this.pinOnlyAllowed = pinOnlyAllowed;
    }

    public boolean isLikesHidden() {
        return likesHidden;
    }

    public void setLikesHidden(boolean likesHidden) {
        this.likesHidden = likesHidden;
    }

    public boolean isOwnPost() {
        return ownPost;
    }

    public void setOwnPost(boolean ownPost) {
        this.ownPost = ownPost;
    }

    public boolean isSaved() {
        return saved;
    }

    public void setSaved(boolean saved) {
        this.saved = saved;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public boolean isDeletable() {
        return deletable;
    }

    public void setDeletable(boolean deletable) {
        this.deletable = deletable;
    }

    public boolean isDownloadable() {
        return downloadable;
    }

    public void setDownloadable(boolean downloadable) {
        this.downloadable = downloadable;
    }

    public boolean isReportable() {
        return reportable;
    }

    public void setReportable(boolean reportable) {
        this.reportable = reportable;
    }

    public boolean isCommentable() {
        return commentable;
    }

    public void setCommentable(boolean commentable) {
        this.commentable = commentable;
    }

    public String getThumbnailUrl() {
        // Same value as getThumbnail.
        return thumbnail;
    }

    public boolean hasLabels() {
        // labels is inherited from BaseFeedViewModel; this returns false for both a null and an
        // empty list, and true once the list holds at least one label.
        return labels != null && !labels.isEmpty();
    }

    public UserViewModel getUser() {
        // Returns the inherited author; there is no separate user field.
        return author;
    }

    public int getTotalComments() {
        return viewCount;
    }

    public int getTotalLikes() {
        return likeCount;
    }

    public int getTotalViewers() {
        return shareCount;
    }
}
