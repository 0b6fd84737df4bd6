package co.norrilin.android.v2.ui.user.editprofile;

import co.norrilin.android.v2.data.DataManager;
import co.norrilin.android.v2.util.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EditProfileActivityModule_ProvideEditProfileViewModel$app_reconnectReleaseFactory implements Factory<EditProfileViewModel> {
  public static EditProfileViewModel provideEditProfileViewModel(EditProfileActivityModule instance,
      DataManager dataManager, SchedulerProvider schedulerProvider) {
    EditProfileViewModel editProfileViewModel = instance.provideEditProfileViewModel(dataManager,schedulerProvider);
    // A null from provideEditProfileViewModel throws a NullPointerException here with this
    // message, so the returned view model is never null.
    Preconditions.checkNotNull(editProfileViewModel, "Cannot return null from a non-@Nullable @Provides method");
    return editProfileViewModel;
  }
}
