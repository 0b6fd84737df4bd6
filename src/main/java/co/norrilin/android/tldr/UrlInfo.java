/*
 * Holds a web page's address, title, description and image address. It is built once through the
 * constructor and only read afterwards.
 */
package co.norrilin.android.tldr;

/** The summary of a web page: its address, title, description and image. */
public class UrlInfo {
    /**
     * All four fields are final and set only by the constructor. Values, null included, are kept
     * exactly as given.
     */
    private final String url;
    private final String title;
    private final String description;
    private final String imageUrl;

    public UrlInfo(String url, String title, String description, String imageUrl) {
        this.url = url;
        this.title = title;
        this.description = description;
        this.imageUrl = imageUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
