package co.norrilin.android.v2.ui.user

import co.norrilin.android.v2.ui.feed.FeedTimeLineProvider
import co.norrilin.android.v2.ui.feed.group.group_detail.GroupDetailModule
import co.norrilin.android.v2.ui.feed.group.group_detail.GroupDetailV2Activity
import co.norrilin.android.v2.ui.group.name.GroupNameActivity
import co.norrilin.android.v2.ui.group.name.GroupNameModule
import co.norrilin.android.v2.ui.group.visibility.GroupVisibilityActivity
import co.norrilin.android.v2.ui.group.visibility.GroupVisibilityModule
import co.norrilin.android.v2.ui.recognition.keybehavior.KeyBehaviorModule
import co.norrilin.android.v2.ui.recognition.keybehavior.KeyBehaviorV2Activity
import co.norrilin.android.v2.ui.user.changepassword.ChangePasswordActivity
import co.norrilin.android.v2.ui.user.changepassword.ChangePasswordModule
import co.norrilin.android.v2.ui.user.editprofile.EditProfileActivity
import co.norrilin.android.v2.ui.user.editprofile.EditProfileActivityModule
import co.norrilin.android.v2.ui.user.profile.UserProfileModule
import co.norrilin.android.v2.ui.user.profile.UserProfileProvider
import co.norrilin.android.v2.ui.user.profile.UserProfileV2Activity

import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * The injectors of the profile, group and recognition screens; the profile screen also injects
 * the profile fragment it hosts (and that fragment its tabs), the group screen its feed tabs.
 */
@Module
abstract class PeopleScreensModule {

    @ContributesAndroidInjector(modules = [UserProfileModule::class, UserProfileProvider::class])
    abstract fun provideUserProfileV2Activity(): UserProfileV2Activity

    @ContributesAndroidInjector(modules = [EditProfileActivityModule::class])
    abstract fun provideEditProfileActivity(): EditProfileActivity

    @ContributesAndroidInjector(modules = [ChangePasswordModule::class])
    abstract fun provideChangePasswordActivity(): ChangePasswordActivity

    @ContributesAndroidInjector(modules = [GroupDetailModule::class, FeedTimeLineProvider::class])
    abstract fun provideGroupDetailV2Activity(): GroupDetailV2Activity

    @ContributesAndroidInjector(modules = [GroupVisibilityModule::class])
    abstract fun provideGroupVisibilityActivity(): GroupVisibilityActivity

    @ContributesAndroidInjector(modules = [GroupNameModule::class])
    abstract fun provideGroupNameActivity(): GroupNameActivity

    @ContributesAndroidInjector(modules = [KeyBehaviorModule::class])
    abstract fun provideKeyBehaviorV2Activity(): KeyBehaviorV2Activity
}
