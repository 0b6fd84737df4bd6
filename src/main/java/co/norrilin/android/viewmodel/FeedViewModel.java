/*
 * Wraps one feed entry: an id, a numeric type code and, in a separate field for each kind, the
 * content that code names, plus the group, the user and some flags. A screen reads type, or
 * getModelType, which returns the same value, to choose a layout and then calls the matching
 * getter. Several getters are second names for the same field. pinned and userManager can be read
 * only through static helpers that accept a null item.
 */
package co.norrilin.android.viewmodel;

/**
 * One item of a feed. type says which content it holds: 0 post, 1 photo, 2 link, 3 feeling, 4
 * recognition, 5 poll, 6 leaderboard, 7 pinned posts, 8 video, 9 file, 10 group recognition, 11
 * multiple photos, 12 multiple content, -1 unknown; the getter of that content returns it and the
 * others return null.
 */
public class FeedViewModel {
    private int id;
    /**
     * Set only by the constructor. No setter changes it or clears other content, so whoever fills
     * the item must keep type and the filled field in step.
     */
    private int type;
    private int groupId;
    private UserViewModel user;
    private boolean me;
    private boolean pinned;
    private boolean userManager;
    private PostViewModel thought;
    private MediaViewModel photo;
    private LinkViewModel link;
    private FeelingViewModel feeling;
    private RecognitionViewModel recognition;
    private PollViewModel poll;
    private LeaderboardViewModel leaderboard;
    private VideoViewModel video;
    private FileViewModel file;
    private RecognitionGroupViewModel recognitionGroup;
    private MultipleMediaViewModel multiplePhoto;
    private MultipleContentViewModel multipleContent;
    private UnknownViewModel unknown;

    /**
     * Leaves id and type at 0, and the type codes read 0 as a post.
     */
    public FeedViewModel() {
    }

    public FeedViewModel(int id, int type) {
        this.id = id;
        this.type = type;
    }

    /** Whether the post is pinned in its group, or null when there is no item. */
    public static Boolean isPostPinned(FeedViewModel feed) {
        // Returns a boxed Boolean so that null can mean no item. Unboxing the result straight into
        // a boolean throws NullPointerException when feed is null.
        return feed == null ? null : feed.pinned;
    }

    /** Whether the current user manages the post's group, or null when there is no item. */
    public static Boolean isUserManager(FeedViewModel feed) {
        return feed == null ? null : feed.userManager;
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    /**
     * Same value as getType under a second name.
     */
    public int getModelType() {
        return type;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public UserViewModel getUser() {
        return user;
    }

    public void setUser(UserViewModel user) {
        this.user = user;
    }

    public boolean isMe() {
        return me;
    }

    public void setMe(boolean me) {
        this.me = me;
    }

    /**
     * pinned has no instance getter; isPostPinned reads it.
     */
    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public void setUserManager(boolean userManager) {
        this.userManager = userManager;
    }

    public PostViewModel getThought() {
        return thought;
    }

    /**
     * getThought and getPost both read the thought field, which holds the content for type 0.
     */
    public PostViewModel getPost() {
        return thought;
    }

    public void setThought(PostViewModel thought) {
        this.thought = thought;
    }

    public MediaViewModel getPhoto() {
        return photo;
    }

    public void setPhoto(MediaViewModel photo) {
        this.photo = photo;
    }

    public LinkViewModel getLink() {
        return link;
    }

    public void setLink(LinkViewModel link) {
        this.link = link;
    }

    public FeelingViewModel getFeeling() {
        return feeling;
    }

    public void setFeeling(FeelingViewModel feeling) {
        this.feeling = feeling;
    }

    public RecognitionViewModel getRecognition() {
        return recognition;
    }

    public void setRecognition(RecognitionViewModel recognition) {
        this.recognition = recognition;
    }

    public PollViewModel getPoll() {
        return poll;
    }

    public void setPoll(PollViewModel poll) {
        this.poll = poll;
    }

    public LeaderboardViewModel getLeaderboard() {
        return leaderboard;
    }

    public void setLeaderboard(LeaderboardViewModel leaderboard) {
        this.leaderboard = leaderboard;
    }

    public VideoViewModel getVideo() {
        return video;
    }

    public void setVideo(VideoViewModel video) {
        this.video = video;
    }

    public FileViewModel getFile() {
        return file;
    }

    public void setFile(FileViewModel file) {
        this.file = file;
    }

    public RecognitionGroupViewModel getRecognitionGroup() {
        return recognitionGroup;
    }

    public void setRecognitionGroup(RecognitionGroupViewModel recognitionGroup) {
        this.recognitionGroup = recognitionGroup;
    }

    public MultipleMediaViewModel getMultiplePhoto() {
        return multiplePhoto;
    }

    /**
     * Second name for getMultiplePhoto; both read the content for type 11.
     */
    public MultipleMediaViewModel getMultipleMedia() {
        return multiplePhoto;
    }

    public void setMultiplePhoto(MultipleMediaViewModel multiplePhoto) {
        this.multiplePhoto = multiplePhoto;
    }

    public MultipleContentViewModel getMultipleContent() {
        return multipleContent;
    }

    /**
     * Second name for getMultipleContent.
     */
    public MultipleContentViewModel getMultipleContentViewModel() {
        return multipleContent;
    }

    public void setMultipleContent(MultipleContentViewModel multipleContent) {
        this.multipleContent = multipleContent;
    }

    public UnknownViewModel getUnknown() {
        return unknown;
    }

    public void setUnknown(UnknownViewModel unknown) {
        this.unknown = unknown;
    }
}
