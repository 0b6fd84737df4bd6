/*
 * Makes a hashtag both a mention for the spyglass mentions library and a Parcelable. The
 * Mentionable methods give its id, suggestion text and display text. The Parcel constructor and
 * writeToParcel carry id, name and post count in that order.
 */
package co.norrilin.android.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.linkedin.android.spyglass.mentions.Mentionable;

/** A hashtag, offered as a suggestion while typing and shown in texts. */
public class HashtagViewModel implements Mentionable, Parcelable {

    public static final Creator<HashtagViewModel> CREATOR = new Creator<HashtagViewModel>() {
        @Override
        public HashtagViewModel createFromParcel(Parcel in) {
            return new HashtagViewModel(in);
        }

        @Override
        public HashtagViewModel[] newArray(int size) {
            return new HashtagViewModel[size];
        }
    };

    private int id;
    private String name;
    private int postCount;

    public HashtagViewModel(int id, String name, int postCount) {
        this.id = id;
        this.name = name;
        this.postCount = postCount;
    }

    /**
     * Reads in the order writeToParcel writes. Swapping either side mixes up the two ints.
     */
    protected HashtagViewModel(Parcel in) {
        id = in.readInt();
        name = in.readString();
        postCount = in.readInt();
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getPostCount() {
        return postCount;
    }

    @Override
    public String getTextForDisplayMode(MentionDisplayMode mode) {
        // NONE shows nothing, and every other mode shows the name after a hash sign, so the name
        // teamwork appears as #teamwork.
        return mode == MentionDisplayMode.NONE ? "" : "#" + name;
    }

    @Override
    public MentionDeleteStyle getDeleteStyle() {
        // The whole hashtag is deleted at once, not character by character.
        return MentionDeleteStyle.FULL_DELETE;
    }

    @Override
    public int getSuggestibleId() {
        // The hashtag's own id is used as its suggestion id.
        return id;
    }

    @Override
    public String getSuggestiblePrimaryText() {
        return "#" + name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeInt(postCount);
    }
}
