/*
 * A text feed item that adds nothing to the parent's feed fields.
 */
package co.norrilin.android.viewmodel;

/** A text post ("thought"). */
public class PostViewModel extends BaseFeedViewModel implements AuthoredContent, Taggable, NewLovable {

    public PostViewModel() {
        super();
    }
}
