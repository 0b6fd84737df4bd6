package co.norrilin.android.ui.post.multiplephoto;

import co.norrilin.android.ui.post.photo.PhotoDetailActivity;

/**
 * Detail of a post with several photos. It is the photo detail screen: the post's first photo with
 * its caption, loves and comments (the opener's extras are the same).
 */
public class MultiplePhotoDetailActivity extends PhotoDetailActivity {
}
