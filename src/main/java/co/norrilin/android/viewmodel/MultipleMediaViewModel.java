/*
 * Holds a feed item whose media entries are kept in one list, which starts empty.
 */
package co.norrilin.android.viewmodel;

import java.util.ArrayList;

/** A post with several photos. */
public class MultipleMediaViewModel extends BaseFeedViewModel implements AuthoredContent, Taggable, NewLovable {
    private ArrayList<MediaViewModel> media = new ArrayList<>();

    public MultipleMediaViewModel() {
        super();
    }

    public ArrayList<MediaViewModel> getMedia() {
        return media;
    }

    /**
     * Stores the caller's list reference; null is stored as it is.
     */
    public void setMedia(ArrayList<MediaViewModel> media) {
        this.media = media;
    }
}
