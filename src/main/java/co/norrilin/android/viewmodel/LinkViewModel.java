/*
 * Holds a link feed item: the target address plus the linked page's title, description, domain and
 * preview image, on top of the feed fields from BaseFeedViewModel. It is parcelled through its
 * parent. writeToParcel lets the parent write its fields first and then appends these five
 * strings, and the Parcel constructor reads them back in the same order after super(in).
 */
package co.norrilin.android.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

/** A link post: the address with the title, description, domain and image of its page. */
public class LinkViewModel extends BaseFeedViewModel implements AuthoredContent, Taggable, NewLovable {

    /**
     * Each subclass needs its own CREATOR so that unparcelling builds a LinkViewModel rather than
     * the parent type; the platform finds it by name.
     */
    public static final Parcelable.Creator<LinkViewModel> CREATOR = new Parcelable.Creator<LinkViewModel>() {
        public LinkViewModel createFromParcel(Parcel in) {
            return new LinkViewModel(in);
        }

        public LinkViewModel[] newArray(int size) {
            return new LinkViewModel[size];
        }
    };

    private String url;
    private String title;
    private String description;
    private String domain;
    private String imageUrl;

    public LinkViewModel() {
        super();
    }

    protected LinkViewModel(Parcel in) {
        // super(in) has to run first because the parent's fields sit at the front of the parcel,
        // where super.writeToParcel put them.
        super(in);
        url = in.readString();
        title = in.readString();
        description = in.readString();
        domain = in.readString();
        imageUrl = in.readString();
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must mirror the Parcel constructor: parent data, then url, title,
        // description, domain and imageUrl. Any of these strings may be null.
        super.writeToParcel(dest, flags);
        dest.writeString(url);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(domain);
        dest.writeString(imageUrl);
    }
}
