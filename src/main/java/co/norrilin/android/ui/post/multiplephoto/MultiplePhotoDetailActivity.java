package co.norrilin.android.ui.post.multiplephoto;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import co.norrilin.android.ui.post.photo.PhotoDetailActivity;
import co.norrilin.android.ui.util.ImageUtils;
import co.norrilin.android.viewmodel.MultipleMediaViewModel;

/**
 * Detail of a post with several photos. It is the photo detail screen (the opener's extras are
 * the same): the first photo in the picture's place, each further one under the one before.
 */
public class MultiplePhotoDetailActivity extends PhotoDetailActivity {

    @Override
    protected void updateView(boolean shouldUpdateCommentCount) {
        super.updateView(shouldUpdateCommentCount);
        MultipleMediaViewModel album = modelHandler.getMultipleMedia();
        if (album == null || isFinishing()) {
            return;
        }
        ViewGroup frame = (ViewGroup) mPicture.getParent();
        for (int i = 1; i < album.getMedia().size(); i++) {
            String url = album.getMedia().get(i).getUrl();
            // A refresh finds the photos it already added by their address.
            if (frame.findViewWithTag(url) == null) {
                ImageView picture = new ImageView(this);
                picture.setTag(url);
                picture.setAdjustViewBounds(true);
                frame.addView(picture, frame.indexOfChild(mPicture) + i, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ImageUtils.loadImage(this, url, picture, null, null);
            }
        }
    }
}
