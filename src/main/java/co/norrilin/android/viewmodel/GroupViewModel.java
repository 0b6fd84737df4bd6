/*
 * Adds a visibility string and a chat channel hash to CoreGroupViewModel.
 */
package co.norrilin.android.viewmodel;

import java.util.Date;

/** A group as the older screens show it: with its picture, visibility and chat channel. */
public class GroupViewModel extends CoreGroupViewModel {
    private String visibility;
    private String channelHash;

    public GroupViewModel(int id, String name, String description, String pictureUrl, String visibility, String channelHash, Date createdAt) {
        super(id, name, description, createdAt);
        setImageUrl(pictureUrl);
        // visibility is passed to the inherited type and also kept in this class's own field,
        // which getVisibility returns.
        setType(visibility);
        this.visibility = visibility;
        this.channelHash = channelHash;
    }

    /**
     * getPictureUrl and getPhotoUrl both read the inherited image URL that the constructor set
     * from pictureUrl.
     */
    public String getPictureUrl() {
        return getImageUrl();
    }

    public String getPhotoUrl() {
        return getImageUrl();
    }

    public String getVisibility() {
        return visibility;
    }

    public String getChannelHash() {
        return channelHash;
    }
}
