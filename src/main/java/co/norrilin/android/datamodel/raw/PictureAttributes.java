package co.norrilin.android.datamodel.raw;

/**
 * A picture's address and size, as the cached group keeps it.
 */
public class PictureAttributes {

    private final String url;
    private final int height;
    private final int width;

    public PictureAttributes(String url, int height, int width) {
        this.url = url;
        this.height = height;
        this.width = width;
    }

    public String getUrl() {
        return url;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }
}
