/*
 * Holds a colleague's id, name and picture URL, all fixed at construction, and flattens them into
 * a Parcel as three strings so arrays of them can travel in intent extras. writeToParcel and the
 * Parcel constructor must keep the same field order. fromParcelables turns the untyped array read
 * back from an intent into a typed one.
 */
package co.norrilin.android.ui.selection;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A colleague picked on a selection screen, passed between the recognition and invite screens.
 */
public class EmployeeSelected implements Parcelable {

    private final String id;
    private final String name;
    private final String pictureUrl;

    public EmployeeSelected(String id, String name, String pictureUrl) {
        this.id = id;
        this.name = name;
        this.pictureUrl = pictureUrl;
    }

    /**
     * Reads in the order writeToParcel writes: id, name, pictureUrl. Changing one order without
     * the other silently swaps fields.
     */
    protected EmployeeSelected(Parcel in) {
        id = in.readString();
        name = in.readString();
        pictureUrl = in.readString();
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    /**
     * The array an intent hands back from getParcelableArrayExtra; null gives an empty array.
     */
    public static EmployeeSelected[] fromParcelables(Parcelable[] parcelables) {
        if (parcelables == null) {
            return new EmployeeSelected[0];
        }
        EmployeeSelected[] employees = new EmployeeSelected[parcelables.length];
        for (int i = 0; i < parcelables.length; i++) {
            // Each element is cast: an element of another type throws ClassCastException, while a
            // null element stays null.
            employees[i] = (EmployeeSelected) parcelables[i];
        }
        return employees;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(pictureUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android's Parcelable contract needs this static CREATOR to rebuild single instances and
     * arrays when reading from a Parcel.
     */
    public static final Creator<EmployeeSelected> CREATOR = new Creator<EmployeeSelected>() {
        @Override
        public EmployeeSelected createFromParcel(Parcel in) {
            return new EmployeeSelected(in);
        }

        @Override
        public EmployeeSelected[] newArray(int size) {
            return new EmployeeSelected[size];
        }
    };
}
