/*
 * Fetches the users who loved a post or were tagged in it and turns them into UserViewModel lists
 * for a dialog, each time through the feed provider and Happy5DataBridge.
 */
package co.norrilin.android.modelhandler;

import android.content.Context;

import co.norrilin.android.databridge.Happy5DataBridge;
import co.norrilin.android.viewmodel.UserViewModel;

import io.reactivex.Observable;

import java.util.List;

/** Loads the users who loved a post, or who were tagged in it. */
public class EmployeeDialogModelHandler extends BaseModelHandler {

    public EmployeeDialogModelHandler(Context context) {
        super(context);
    }

    public Observable<List<UserViewModel>> getLikes(int postId) {
        // The cast gives the bridged list the element type that the Observable declares; the
        // lovers request is wrapped in the inherited schedule.
        return schedule(feedProvider.getLovers2(postId)
                .map(response -> (List<UserViewModel>) Happy5DataBridge.toUserViewModels(response.getData())));
    }

    public Observable<List<UserViewModel>> getTagged(int postId) {
        // Loads the whole post with refresh set to false and takes its tagged users from it, so no
        // separate list request is made.
        return feedProvider.getFeed(postId, false)
                .map(feed -> (List<UserViewModel>) Happy5DataBridge.toUserViewModels(feed.getTaggedUsers()));
    }
}
