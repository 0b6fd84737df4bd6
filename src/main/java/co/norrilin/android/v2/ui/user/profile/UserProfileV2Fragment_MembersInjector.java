/*
 * Writes a UserProfileViewModel into the fragment's viewModel field; the activity setter takes the
 * same view model type.
 */
package co.norrilin.android.v2.ui.user.profile;

public final class UserProfileV2Fragment_MembersInjector {
  public static void setViewModel(UserProfileV2Fragment instance,
      UserProfileViewModel userProfileViewModel) {
    instance.viewModel = userProfileViewModel;
  }
}
