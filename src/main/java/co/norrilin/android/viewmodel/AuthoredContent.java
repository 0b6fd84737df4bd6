package co.norrilin.android.viewmodel;

import java.util.Date;

/** Content with an author, posted in a group at a time. */
public interface AuthoredContent {
    UserViewModel getAuthor();

    CoreGroupViewModel getGroup();

    Date getCreatedAt();
}
