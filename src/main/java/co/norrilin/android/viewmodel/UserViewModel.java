/*
 * Represents a user for display and for @-mentions through the spyglass Mentionable interface,
 * which asks for an id, the text shown in suggestions, the text inserted for a mention and how a
 * mention is deleted. Data comes in through setters and leaves through getters, several of which
 * are second names for one field. writeToParcel and the Parcel constructor copy every field in one
 * fixed order.
 */
package co.norrilin.android.viewmodel;

import android.os.Parcel;

import com.linkedin.android.spyglass.mentions.Mentionable;

public class UserViewModel implements Mentionable {
    protected int userKey;
    protected String photoUrl;
    protected boolean verified;
    protected String name;
    protected String displayName;
    protected String handle;
    protected String email;
    protected String location;
    protected String bio;
    protected String jobTitle;
    private String nickname;
    private boolean muted;
    private boolean blocked;
    private int followerCount;
    private int postCount;
    private int rank;
    private String timezone;
    /**
     * status and note start as empty strings, not null, so hasStatusAndNote works on a fresh user;
     * setting either one to null makes that method throw.
     */
    private String status = "";
    private String note="";

    public UserViewModel() {
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setUserKey(int key) {
        this.userKey = key;
    }

    public void setHandle(String handle) {
        this.handle = handle;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setNickname(String nickname){
        this.nickname = nickname;
    }

    @Override
    public int getSuggestibleId() {
        // The mention id is the user key, the same value returned by getId and getUserKey.
        return this.userKey;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public void setJobTitle(String jobTitle) {this.jobTitle = jobTitle;}

    @Override
    public String getSuggestiblePrimaryText() {
        // Suggestion lists show displayName, not name.
        return this.displayName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPostCount(int count) {
        this.postCount = count;
    }
    public Boolean hasStatusAndNote() {
        // True only when both status and note are non-empty; for example, status "away" with note
        // "" gives false.
        if (status.isEmpty() || note.isEmpty()) return false;
        else return true;
    }

    @Override
    public String getTextForDisplayMode(MentionDisplayMode mode) {
        switch (mode) {
            case FULL:
                // FULL inserts the display name as is, with no "@".
                return this.getDisplayName();
            case PARTIAL:
                // PARTIAL keeps only the first word after an "@", and only for names of two or
                // more words: "Ana Lee" gives "@Ana", while "Ana" gives an empty string. A null
                // displayName throws here.
                String [] names = this.getDisplayName().split(" ");
                String partialDisplay = "";
                if (names.length > 1) {
                    partialDisplay = "@" + names[0];
                }
                return partialDisplay;
            default:
                return "";
        }
    }

    @Override
    public MentionDeleteStyle getDeleteStyle() {
        // With FULL_DELETE, deleting any part of an inserted mention removes the whole mention.
        return MentionDeleteStyle.FULL_DELETE;
    }

    public int getFollowerCount() {
        return followerCount;
    }

    public String getStatus(){
        return status;
    }

    public String getNote(){
        return note;
    }

    /**
     * Boxes the int field, so this never returns null; a user whose rank was never set reports 0.
     */
    public Integer getRank() {
        return rank;
    }

    public String getTimezone() {
        return timezone;
    }

    public String getDisplayName() {
        return displayName;
    }

    public int getUserKey() {
        return userKey;
    }

    public String getHandle() {
        return handle;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getUserKeyText() {
        // The key as decimal text; for example, 42 gives "42".
        return String.valueOf(userKey);
    }

    public String getBio() {
        return bio;
    }

    public String getEmail() {
        return email;
    }

    public int getPostCount() {
        return postCount;
    }

    public boolean isVerified() {
        return verified;
    }

    public boolean isBlocked() {return blocked;}

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public void setFollowerCount(int followerCount) {
        this.followerCount = followerCount;
    }

    public void setBlocked(boolean blocked) {this.blocked = blocked;}

    public void setMuted(boolean muted){this.muted=muted;}

    public void setStatus(String status){this.status = status;}

    public void setNote(String note){this.note = note;}

    /**
     * The argument is unboxed into an int field, so passing null throws NullPointerException.
     */
    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }


    public static final Creator<UserViewModel> CREATOR = new Creator<UserViewModel>() {
        @Override
        public UserViewModel createFromParcel(Parcel in) {
            return new UserViewModel(in);
        }

        @Override
        public UserViewModel[] newArray(int size) {
            return new UserViewModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Booleans go as single bytes, and every field is written in the order the Parcel
        // constructor reads it back; a new field must be added at the same place in both.
        dest.writeInt(userKey);
        dest.writeString(photoUrl);
        dest.writeByte((byte) (verified ? 1 : 0));
        dest.writeString(name);
        dest.writeString(displayName);
        dest.writeString(handle);
        dest.writeString(email);
        dest.writeString(location);
        dest.writeString(bio);
        dest.writeString(jobTitle);
        dest.writeString(nickname);
        dest.writeByte((byte) (muted ? 1 : 0));
        dest.writeByte((byte) (blocked ? 1:0));
        dest.writeInt(followerCount);
        dest.writeInt(postCount);
        dest.writeInt(rank);
        dest.writeString(timezone);
        dest.writeString(status);
        dest.writeString(note);

    }

    protected UserViewModel(Parcel in) {
        userKey = in.readInt();
        photoUrl = in.readString();
        verified = in.readByte() != 0;
        name = in.readString();
        displayName = in.readString();
        handle = in.readString();
        email = in.readString();
        location = in.readString();
        bio = in.readString();
        jobTitle = in.readString();
        nickname = in.readString();
        muted = in.readByte() != 0;
        blocked = in.readByte() != 0;
        followerCount = in.readInt();
        postCount = in.readInt();
        rank = in.readInt();
        timezone = in.readString();
        status = in.readString();
        note = in.readString();

    }

    /** The user's id, which is kept as the user key. */
    public int getId() {
        return userKey;
    }

    public void setId(int id) {
        this.userKey = id;
    }

    public String getName() {
        return name;
    }

    public String getFullName() {
        return displayName;
    }

    public void setFullName(String fullName) {
        // Sets name and displayName together, so getName and getFullName return the same value
        // afterwards.
        this.name = fullName;
        this.displayName = fullName;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    /** The avatar's address, which is kept as bio. */
    public String getAvatarUrl() {
        return bio;
    }

    /**
     * Returns the same field as getAvatarUrl.
     */
    public String getPictureUrl() {
        return bio;
    }
}
