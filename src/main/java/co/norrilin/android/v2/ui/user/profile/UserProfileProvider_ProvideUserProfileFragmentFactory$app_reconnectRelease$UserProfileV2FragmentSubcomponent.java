/*
 * Declares the injector type for UserProfileV2Fragment, with a nested factory interface that
 * creates it; it contains no code.
 */
package co.norrilin.android.v2.ui.user.profile;

import dagger.android.AndroidInjector;

public interface UserProfileProvider_ProvideUserProfileFragmentFactory$app_reconnectRelease$UserProfileV2FragmentSubcomponent extends AndroidInjector<UserProfileV2Fragment> {
  interface Factory extends AndroidInjector.Factory<UserProfileV2Fragment> {
  }
}
