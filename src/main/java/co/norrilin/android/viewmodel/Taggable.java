package co.norrilin.android.viewmodel;

import java.util.List;

/** Content that can tag users. */
public interface Taggable {
    List<UserViewModel> getTaggedUserList();
}
