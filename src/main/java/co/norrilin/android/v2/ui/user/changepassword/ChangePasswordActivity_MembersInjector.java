/*
 * Assigns a supplied ChangePasswordViewModel to the activity's viewModel field, storing it
 * unchecked.
 */
package co.norrilin.android.v2.ui.user.changepassword;

public final class ChangePasswordActivity_MembersInjector {
  public static void setViewModel(ChangePasswordActivity instance,
      ChangePasswordViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
