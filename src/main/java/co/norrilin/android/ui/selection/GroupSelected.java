/*
 * Holds an int id and a name for a picked group, parcelled as the int followed by the string so it
 * can be passed between screens.
 */
package co.norrilin.android.ui.selection;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A group picked as the target of a recognition.
 */
public class GroupSelected implements Parcelable {

    private final int id;
    private final String name;

    public GroupSelected(int id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Must read the int first and then the string, the order writeToParcel uses.
     */
    protected GroupSelected(Parcel in) {
        id = in.readInt();
        name = in.readString();
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by the Parcelable contract so Android can rebuild instances and arrays.
     */
    public static final Creator<GroupSelected> CREATOR = new Creator<GroupSelected>() {
        @Override
        public GroupSelected createFromParcel(Parcel in) {
            return new GroupSelected(in);
        }

        @Override
        public GroupSelected[] newArray(int size) {
            return new GroupSelected[size];
        }
    };
}
