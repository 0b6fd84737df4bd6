/*
 * Holds a photo feed item, one image address and a caption, on top of the parent's feed fields,
 * and writes both to a Parcel after the parent's data.
 */
package co.norrilin.android.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

/** A photo post: the picture's address and its caption. */
public class MediaViewModel extends BaseFeedViewModel implements AuthoredContent, Taggable, NewLovable {

    public static final Parcelable.Creator<MediaViewModel> CREATOR = new Parcelable.Creator<MediaViewModel>() {
        public MediaViewModel createFromParcel(Parcel in) {
            return new MediaViewModel(in);
        }

        public MediaViewModel[] newArray(int size) {
            return new MediaViewModel[size];
        }
    };

    private String url;
    private String caption;

    public MediaViewModel() {
        super();
    }

    protected MediaViewModel(Parcel in) {
        super(in);
        url = in.readString();
        caption = in.readString();
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Reads the same field as getUrl, so setUrl changes both.
     */
    public String getImageUrl() {
        return url;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    /**
     * Returns the inherited taggedUsers array reference itself, so changes made to its elements
     * are seen by this item.
     */
    public UserViewModel[] getTaggedEmployees() {
        return taggedUsers;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent data comes first, then url and caption, which is the order the Parcel constructor
        // reads.
        super.writeToParcel(dest, flags);
        dest.writeString(url);
        dest.writeString(caption);
    }
}
