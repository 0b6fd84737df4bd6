/*
 * Holds a feeling post for display. Its own fields (name, colour, reason, sticker, repost source
 * and the actions allowed) sit beside fields inherited from BaseFeedViewModel. The block at the
 * end gives other names for these values, and several of those read inherited fields. All state is
 * set through setters after the no-argument constructor.
 */
package co.norrilin.android.viewmodel;

/**
 * A feeling post: the feeling's name, colour, sticker and reason, and what the user may do with
 * it. A locked feeling is shown only after the user shares their own.
 */
public class FeelingViewModel extends BaseFeedViewModel implements AuthoredContent, Taggable, NewLovable {
    private String feelingName;
    private String colorHex;
    private String reason;
    private String stickerUrl;
    /**
     * These three fields and repost describe the post being shared. They start as null, 0 and
     * false until a setter runs.
     */
    private String originalAuthorName;
    private CoreGroupViewModel originalGroup;
    private int originalPostId;
    private boolean repost;
    private boolean shareable;
    private boolean saved;
    private boolean editable;
    private boolean reportable;
    private boolean owner;
    /**
     * pinOnlyAllowed and pinAndHighlightAllowed are separate flags. The second is read through
     * canPinAndHighlight rather than through an is-getter.
     */
    private boolean pinOnlyAllowed;
    private boolean announcement;
    private boolean pinAndHighlightAllowed;
    private boolean following;
    private boolean adminPost;

    /**
     * Every field declared here keeps its Java default until its setter is called.
     */
    public FeelingViewModel() {
        super();
    }

    public String getFeelingName() {
        return feelingName;
    }

    public void setFeelingName(String feelingName) {
        this.feelingName = feelingName;
    }

    public String getColorHex() {
        return colorHex;
    }

    public void setColorHex(String colorHex) {
        this.colorHex = colorHex;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getStickerUrl() {
        return stickerUrl;
    }

    public void setStickerUrl(String stickerUrl) {
        this.stickerUrl = stickerUrl;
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

    public boolean isReportable() {
        return reportable;
    }

    public void setReportable(boolean reportable) {
        this.reportable = reportable;
    }

    public boolean isOwner() {
        return owner;
    }

    public void setOwner(boolean owner) {
        this.owner = owner;
    }

    public boolean isPinOnlyAllowed() {
        return pinOnlyAllowed;
    }

    public void setPinOnlyAllowed(boolean pinOnlyAllowed) {
        this.pinOnlyAllowed = pinOnlyAllowed;
    }

    public boolean isAnnouncement() {
        return announcement;
    }

    public void setAnnouncement(boolean announcement) {
        this.announcement = announcement;
    }

    public boolean canPinAndHighlight() {
        return pinAndHighlightAllowed;
    }

    public void setPinAndHighlightAllowed(boolean pinAndHighlightAllowed) {
        this.pinAndHighlightAllowed = pinAndHighlightAllowed;
    }

    public boolean isFollowing() {
        return following;
    }

    public void setFollowing(boolean following) {
        this.following = following;
    }

    public boolean isAdminPost() {
        return adminPost;
    }

    public void setAdminPost(boolean adminPost) {
        this.adminPost = adminPost;
    }

    /**
     * Second name for getColorHex; both return the same string.
     */
    public String getColor() {
        return colorHex;
    }

    /**
     * Second name for getReason.
     */
    public String getReasonText() {
        return reason;
    }

    /**
     * Returns the inherited locked flag. A locked feeling stays hidden until the user shares their
     * own, so locked is the same as tap to share.
     */
    public boolean isTapToShare() {
        return locked;
    }

    /**
     * getUser and getCreator both return the inherited author field.
     */
    public UserViewModel getUser() {
        return author;
    }

    public UserViewModel getCreator() {
        return author;
    }

    public int getTotalComments() {
        return viewCount;
    }

    public int getTotalViewers() {
        return shareCount;
    }
}
