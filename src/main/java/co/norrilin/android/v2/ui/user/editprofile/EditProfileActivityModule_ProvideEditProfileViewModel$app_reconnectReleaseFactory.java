/*
 * Builds an EditProfileViewModel from a DataManager and a SchedulerProvider, both taken from
 * providers when get() runs, by calling the module's provideEditProfileViewModel. The static
 * method holds the actual steps: call the module, then reject a null result with a
 * NullPointerException. Direct callers can reuse it with values they already have.
 */
package co.norrilin.android.v2.ui.user.editprofile;

import co.norrilin.android.v2.data.DataManager;
import co.norrilin.android.v2.util.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class EditProfileActivityModule_ProvideEditProfileViewModel$app_reconnectReleaseFactory implements Factory<EditProfileViewModel> {
  private final EditProfileActivityModule module;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  public EditProfileActivityModule_ProvideEditProfileViewModel$app_reconnectReleaseFactory(
      EditProfileActivityModule module, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    this.module = module;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
  }

  @Override
  public EditProfileViewModel get() {
    return provideEditProfileViewModel(module, dataManagerProvider.get(), schedulerProviderProvider.get());
  }

  public static EditProfileViewModel provideEditProfileViewModel(EditProfileActivityModule instance,
      DataManager dataManager, SchedulerProvider schedulerProvider) {
    // The module's method has the same name as this static helper, but it is a separate instance
    // method on the module.
    EditProfileViewModel editProfileViewModel = instance.provideEditProfileViewModel(dataManager,schedulerProvider);
    Preconditions.checkNotNull(editProfileViewModel, "Cannot return null from a non-@Nullable @Provides method");
    return editProfileViewModel;
  }
}
