/*
 * Holds an attribute's fields: weight, name, title, value, sort order, users, and tree links to a
 * parent and to children. Setters store the given references as they are, and a child is not
 * linked back to its parent automatically. Parceling carries only sortOrder, value and weight.
 * Every other field comes back null or zero after a round trip.
 */
package co.norrilin.android.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class AttributeViewModel implements Parcelable {

    /**
     * Rebuilds an instance through the protected Parcel constructor.
     */
    public static final Creator<AttributeViewModel> CREATOR = new Creator<AttributeViewModel>() {
        @Override
        public AttributeViewModel createFromParcel(Parcel in) {
            return new AttributeViewModel(in);
        }

        @Override
        public AttributeViewModel[] newArray(int size) {
            return new AttributeViewModel[size];
        }
    };

    private int weight;
    private String name;
    private ArrayList<UserViewModel> users;
    private int sortOrder;
    private String title;
    private ArrayList<AttributeViewModel> children;
    private String value;
    private AttributeViewModel parent;

    public AttributeViewModel() {}

    public int getWeight() {
        return weight;
    }

    public String getName() {
        return name;
    }

    public ArrayList<UserViewModel> getUsers() {
        return users;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public String getTitle() {
        return title;
    }

    public ArrayList<AttributeViewModel> getChildren() {
        return children;
    }

    public String getValue() {
        return value;
    }

    /**
     * Gives the sort order as a decimal string for text binding, so 3 becomes "3".
     */
    public String getSortOrderText() {
        return String.valueOf(sortOrder);
    }

    public AttributeViewModel getParent() {
        return parent;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUsers(ArrayList<UserViewModel> users) {
        this.users = users;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setChildren(ArrayList<AttributeViewModel> children) {
        this.children = children;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setParent(AttributeViewModel parent) {
        this.parent = parent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is sortOrder, then value, then weight. The Parcel constructor reads in
     * exactly this order, so adding or moving a field must be done in both places.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(sortOrder);
        dest.writeString(value);
        dest.writeInt(weight);
    }

    /**
     * Reads back the three written fields in write order. The users, title, name, children and
     * parent fields stay null.
     */
    protected AttributeViewModel(Parcel in) {
        sortOrder = in.readInt();
        value = in.readString();
        weight = in.readInt();
    }

    // The selection state is not stored
    public void setSelected(boolean selected) {}

    /** The attribute's icon address, which is kept as title. */
    public String getIconUrl() {
        return title;
    }

    /**
     * Returns the same title string that getTitle and getIconUrl return.
     */
    public String getUserKeyText() {
        return title;
    }
}
