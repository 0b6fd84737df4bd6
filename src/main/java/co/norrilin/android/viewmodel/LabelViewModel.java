/*
 * Holds one label's id, name, type, colour and two badge image addresses, set once in the
 * constructor and exposed only through getters, so they can travel inside a Parcel. writeToParcel
 * writes the six fields in a fixed order. The Parcel constructor, which CREATOR calls when the
 * platform rebuilds the object, reads them back in that same order.
 */
package co.norrilin.android.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

/** A post label: its name, type ("announcement", …), colour and badge images. */
public class LabelViewModel implements Parcelable {

    /**
     * The platform looks this field up by its name when unparcelling; newArray only allocates,
     * leaving every slot null.
     */
    public static final Creator<LabelViewModel> CREATOR = new Creator<LabelViewModel>() {
        @Override
        public LabelViewModel createFromParcel(Parcel in) {
            return new LabelViewModel(in);
        }

        @Override
        public LabelViewModel[] newArray(int size) {
            return new LabelViewModel[size];
        }
    };

    private int id;
    private String name;
    private String type;
    private String color;
    private String badgeImageUrl;
    private String badgeTitleImageUrl;

    public LabelViewModel(int id, String name, String type, String color, String badgeImageUrl, String badgeTitleImageUrl) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.color = color;
        this.badgeImageUrl = badgeImageUrl;
        this.badgeTitleImageUrl = badgeTitleImageUrl;
    }

    /**
     * The reads must match writeToParcel in order and type, an int then five strings, so adding a
     * field means changing both methods together.
     */
    protected LabelViewModel(Parcel in) {
        id = in.readInt();
        name = in.readString();
        type = in.readString();
        color = in.readString();
        badgeImageUrl = in.readString();
        badgeTitleImageUrl = in.readString();
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getColor() {
        return color;
    }

    public String getBadgeImageUrl() {
        return badgeImageUrl;
    }

    public String getBadgeTitleImageUrl() {
        return badgeTitleImageUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(type);
        dest.writeString(color);
        dest.writeString(badgeImageUrl);
        dest.writeString(badgeTitleImageUrl);
    }
}
