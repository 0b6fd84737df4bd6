/*
 * Marks one user mention inside a text as a user id with start and end offsets, and carries it
 * through a Parcel as three ints. The start and end offsets each have two getters that read the
 * same field. getLength derives the span from the two offsets.
 */
package co.norrilin.android.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

/** A user mentioned in a text, from the start offset to the end offset. */
public class MentionViewModel implements Parcelable {

    public static final Creator<MentionViewModel> CREATOR = new Creator<MentionViewModel>() {
        @Override
        public MentionViewModel createFromParcel(Parcel in) {
            return new MentionViewModel(in);
        }

        @Override
        public MentionViewModel[] newArray(int size) {
            return new MentionViewModel[size];
        }
    };

    private int userId;
    private int start;
    private int end;

    public MentionViewModel(int userId, int start, int end) {
        this.userId = userId;
        this.start = start;
        this.end = end;
    }

    /**
     * Reads userId, start and end in the order writeToParcel writes them.
     */
    protected MentionViewModel(Parcel in) {
        userId = in.readInt();
        start = in.readInt();
        end = in.readInt();
    }

    public int getUserId() {
        return userId;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    public int getStartIndex() {
        return start;
    }

    public int getEndIndex() {
        return end;
    }

    /**
     * Subtracts with no check: start 4 and end 10 give 6, and an end before the start gives a
     * negative length.
     */
    public int getLength() {
        return end - start;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(userId);
        dest.writeInt(start);
        dest.writeInt(end);
    }
}
