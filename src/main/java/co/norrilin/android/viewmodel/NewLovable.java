package co.norrilin.android.viewmodel;

/** Content that can be loved (liked). */
public interface NewLovable {
    int getLikeCount();

    boolean isLiked();
}
