/*
 * Holds a feed item that has several media entries and several files, kept as two lists that start
 * empty rather than null.
 */
package co.norrilin.android.viewmodel;

import java.util.ArrayList;

/** A post with a text, several photos or videos and several files. */
public class MultipleContentViewModel extends BaseFeedViewModel implements AuthoredContent, Taggable, NewLovable {
    private ArrayList<MediaViewModel> medias = new ArrayList<>();
    private ArrayList<FileViewModel> files = new ArrayList<>();

    public MultipleContentViewModel() {
        super();
    }

    public ArrayList<MediaViewModel> getMedias() {
        return medias;
    }

    /**
     * Keeps the caller's list object, not a copy; passing null makes getMedias return null.
     */
    public void setMedias(ArrayList<MediaViewModel> medias) {
        this.medias = medias;
    }

    public ArrayList<FileViewModel> getFiles() {
        return files;
    }

    public void setFiles(ArrayList<FileViewModel> files) {
        this.files = files;
    }
}
