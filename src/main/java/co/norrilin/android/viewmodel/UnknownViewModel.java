/*
 * A feed item with a title, a category and a saved flag that can travel in a Parcel. writeToParcel
 * writes the base class's fields first and then these three, and the Parcel constructor reads them
 * back in that same order, so any new field must be added at the same place in both.
 */
package co.norrilin.android.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

public class UnknownViewModel extends BaseFeedViewModel implements AuthoredContent,Taggable,NewLovable {
    private LabelViewModel category;
    private boolean saved;
    private String title;


    public UnknownViewModel() {
        super();
    }

    public String getTitle() {
        return title;
    }


    public void setTitle(String title) {
        this.title = title;
    }

    public static final Parcelable.Creator<UnknownViewModel> CREATOR = new Parcelable.Creator<UnknownViewModel>() {
        public UnknownViewModel createFromParcel(Parcel in) {
            return new UnknownViewModel(in);
        }

        public UnknownViewModel[] newArray(int size) {
            return new UnknownViewModel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(title);
        // writeValue stores a type tag with the value, which lets a null category come back as
        // null.
        dest.writeValue(category);
        dest.writeByte((byte) (saved ? 1 : 0));
    }

    protected UnknownViewModel(Parcel in) {
        super(in);
        title = in.readString();
        category = (LabelViewModel) in.readValue(LabelViewModel.class.getClassLoader());
        // saved travels as one byte, 1 or 0, and any non-zero byte reads back as true.
        saved = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public LabelViewModel getCategory() {
        return category;
    }

    public void setCategory(LabelViewModel category) {
        this.category = category;
    }

    public boolean isSaved() {
        return saved;
    }

    public void setSaved(boolean saved) {
        this.saved = saved;
    }
}
