/*
 * Carries a skill's id and name through Intents as a Parcelable; SelectSkillsActivity builds these
 * from ticked rows and hands the array to the composer.
 */
package co.norrilin.android.ui.skill;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A skill picked while giving a recognition.
 */
public class SkillSelected implements Parcelable {

    private final int id;
    private final String name;

    public SkillSelected(int id, String name) {
        this.id = id;
        this.name = name;
    }

    protected SkillSelected(Parcel in) {
        // Reads in the order writeToParcel writes, id then name; changing one without the other
        // would scramble the fields.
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
     * Android uses CREATOR to rebuild instances and arrays when unparcelling.
     */
    public static final Creator<SkillSelected> CREATOR = new Creator<SkillSelected>() {
        @Override
        public SkillSelected createFromParcel(Parcel in) {
            return new SkillSelected(in);
        }

        @Override
        public SkillSelected[] newArray(int size) {
            return new SkillSelected[size];
        }
    };
}
