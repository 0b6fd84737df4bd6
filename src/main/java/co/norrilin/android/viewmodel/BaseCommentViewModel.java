/*
 * Holds a comment's text, author, mentions, counts and flags, along with UI state: nesting depth,
 * a loading flag, its list position, a live replies list and a remembered previous-reply count.
 * buildRepliesText chooses the label of the replies toggle from these states, through
 * StringProvider. Parceling carries only text, author, creation time, index and mentions.
 */
package co.norrilin.android.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

import co.norrilin.android.provider.StringProvider;

import java.util.ArrayList;
import java.util.Date;

public class BaseCommentViewModel implements AuthoredContent, Parcelable {

    public static final Creator<BaseCommentViewModel> CREATOR = new Creator<BaseCommentViewModel>() {
        @Override
        public BaseCommentViewModel createFromParcel(Parcel in) {
            return new BaseCommentViewModel(in);
        }

        @Override
        public BaseCommentViewModel[] newArray(int size) {
            return new BaseCommentViewModel[size];
        }
    };

    protected ArrayList<MentionViewModel> mentions;
    protected boolean hidden;
    protected int likeCount;
    protected int replyCount;
    protected String text;
    protected UserViewModel author;
    protected boolean pinned;
    protected int index;
    protected boolean liked;
    protected Date createdAt;
    private int depth;
    private boolean loading;
    /**
     * Starts at -1, the value meaning the comment has no list row.
     */
    private int position = -1;
    /**
     * Created once and never replaced. getReplies and getSubComments hand out this same list, so
     * callers add to and remove from it directly.
     */
    private ArrayList<BaseCommentViewModel> replies = new ArrayList<>();
    /**
     * -1 means no count has been recorded yet. buildRepliesText keeps the last value that was not
     * -1.
     */
    private int previousReplyCount = -1;

    public BaseCommentViewModel() {}

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setMentions(ArrayList<MentionViewModel> mentions) {
        this.mentions = mentions;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setPreviousReplyCount(int previousReplyCount) {
        this.previousReplyCount = previousReplyCount;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getReplyCount() {
        return replyCount;
    }

    @Override
    public UserViewModel getAuthor() {
        return author;
    }

    /**
     * Comments carry no group, so this is always null.
     */
    @Override
    public CoreGroupViewModel getGroup() {
        return null;
    }

    @Override
    public Date getCreatedAt() {
        return createdAt;
    }

    public int getIndex() {
        return index;
    }

    public int getDepth() {
        return depth;
    }

    public ArrayList<MentionViewModel> getMentions() {
        return mentions;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getPreviousReplyCount() {
        return previousReplyCount;
    }

    /**
     * A previousReplyCount argument of -1 keeps the stored count, and any other value replaces it
     * before it is used. The order is: loading first, then isOpen, then showingReply, then the
     * reply count. The Boolean parameters are unboxed, so passing null throws a
     * NullPointerException.
     */
    public String buildRepliesText(Boolean showingReply, Boolean isOpen, int previousReplyCount) {

        if (previousReplyCount != -1) {

            this.previousReplyCount = previousReplyCount;

        }
        if (loading) {

            return StringProvider.getInstance().getString("Loading...");

        } else {

            if (isOpen) {

                return StringProvider.getInstance().getString("Hide replies");

            } else if (showingReply) {

                // A count of 1 selects the singular key. Any other count selects the plural key,
                // whose %d takes the count: a count of 3 gives "Show 3 Previous Replies".
                // String.format ignores the spare argument when the looked-up text has no
                // placeholder.
                return String.format(StringProvider.getInstance().getString(this.previousReplyCount == 1 ? "Show 1 Previous Reply" : "Show %d Previous Replies"), this.previousReplyCount);

            } else {

                // Uses the same singular and plural choice, but on replyCount. For example, a
                // replyCount of 2 gives "Show 2 Replies".
                return String.format(StringProvider.getInstance().getString(replyCount == 1 ? "Show 1 Reply" : "Show %d Replies"), replyCount);

            }

        }

    }

    public ArrayList<BaseCommentViewModel> getReplies() {
        return replies;
    }

    public String getText() {
        return text;
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean isPinned() {
        return pinned;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setAuthor(UserViewModel author) {
        this.author = author;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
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
        dest.writeString(text);
        dest.writeParcelable(author, flags);
        // A null date is written as -1 and is read back as null.
        dest.writeLong(createdAt != null ? createdAt.getTime() : -1L);
        dest.writeInt(index);
        dest.writeTypedList(mentions);
    }

    /**
     * Reads in the write order. Fields that are not parceled return to their defaults: counts 0,
     * flags false, position -1, previousReplyCount -1 and an empty replies list.
     */
    protected BaseCommentViewModel(Parcel in) {
        text = in.readString();
        author = in.readParcelable(UserViewModel.class.getClassLoader());
        long tmpCreatedAt = in.readLong();
        createdAt = tmpCreatedAt == -1 ? null : new Date(tmpCreatedAt);
        index = in.readInt();
        mentions = in.createTypedArrayList(MentionViewModel.CREATOR);
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    /** The comment's id, which is kept as index. */
    public int getId() {
        return index;
    }

    public String getContent() {
        return text;
    }

    public UserViewModel getUser() {
        return author;
    }

    /** The row of the comment in its list, or -1 when it is not shown in one. */
    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public ArrayList<BaseCommentViewModel> getSubComments() {
        return replies;
    }

    public boolean getLoading() {
        return loading;
    }

    public ArrayList<MentionViewModel> getMetaMentions() {
        return mentions;
    }
}
