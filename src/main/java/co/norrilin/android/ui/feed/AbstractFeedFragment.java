package co.norrilin.android.ui.feed;

import androidx.fragment.app.Fragment;

/**
 * Base of the screens that show posts. A post is deleted only after the user confirms through a
 * DeleteConfirmationCallback.
 */
public abstract class AbstractFeedFragment extends Fragment {

    /** The answer to "delete this post?". */
    public interface DeleteConfirmationCallback {
        void onConfirm();

        void onCancel();
    }
}
