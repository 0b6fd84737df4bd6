/*
 * Stores a supplied EditProfileViewModel in the activity's viewModel field, unchecked.
 */
package co.norrilin.android.v2.ui.user.editprofile;

public final class EditProfileActivity_MembersInjector {
  public static void setViewModel(EditProfileActivity instance, EditProfileViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
