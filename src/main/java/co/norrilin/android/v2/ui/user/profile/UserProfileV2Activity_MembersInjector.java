/*
 * Writes a supplied UserProfileViewModel into the activity's userProfileViewModel field, without
 * checks.
 */
package co.norrilin.android.v2.ui.user.profile;

public final class UserProfileV2Activity_MembersInjector {
  public static void setViewModel(UserProfileV2Activity instance,
      UserProfileViewModel userProfileViewModel) {
    instance.userProfileViewModel = userProfileViewModel;
  }
}
