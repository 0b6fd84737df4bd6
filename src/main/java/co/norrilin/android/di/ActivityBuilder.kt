/*
 * Registers, through dagger-android, an injector subcomponent for each listed activity and for one
 * fragment, and brings FeedsScreensModule into the application component along with this module.
 * Each abstract method's return type picks the screen. The modules in its annotation exist only
 * inside that screen's subcomponent, which dagger-android creates afresh for each injection. Every
 * such subcomponent is a child of the application component, so AppModule's DataManager and
 * SchedulerProvider are always reachable from it. A screen whose injector is registered nowhere in
 * the graph makes AndroidInjection fail at run time when that screen tries to inject.
 */
package co.norrilin.android.di

import dagger.Module
import co.norrilin.android.v2.ui.survey.list.listfragment.PulseSurveyListProvider
import co.norrilin.android.v2.ui.listcolleagues.ListColleaguesProvider
import co.norrilin.android.v2.ui.listactivities.ListActivitiesProvider
import co.norrilin.android.v2.ui.feed.dialogjoingroup.DialogJoinGroupProvider
import co.norrilin.android.v2.ui.survey.start.PulseSurveyStartProvider
import co.norrilin.android.v2.ui.home.HomeProvider
import dagger.android.ContributesAndroidInjector
import co.norrilin.android.v2.ui.feed.FeedsScreensModule
import co.norrilin.android.ui.appreciation.RecognitionDetailActivity
import co.norrilin.android.ui.appreciation.RecognitionGroupDetailActivity
import co.norrilin.android.ui.feeling.FeelingDetailActivity
import co.norrilin.android.ui.group.GroupConfigurationActivity
import co.norrilin.android.ui.group.GroupInformationActivity
import co.norrilin.android.ui.group.GroupMembersActivity
import co.norrilin.android.ui.poll.PollDetailActivity
import co.norrilin.android.ui.post.leaderboard.LeaderboardDetailActivity
import co.norrilin.android.ui.post.link.LinkDetailActivity
import co.norrilin.android.ui.post.multiplephoto.MultiplePhotoDetailActivity
import co.norrilin.android.ui.post.photo.PhotoDetailActivity
import co.norrilin.android.ui.post.unknown.UnknownDetailActivity
import co.norrilin.android.ui.post.video.VideoDetailActivity
import co.norrilin.android.ui.profile.SelectFilterProfileActivity
import co.norrilin.android.ui.settings.SettingsActivity
import co.norrilin.android.ui.skill.SelectValueActivity
import co.norrilin.android.v2.ui.auth.activation.ActivationActivity
import co.norrilin.android.v2.ui.auth.activation.ActivationActivityModule
import co.norrilin.android.v2.ui.auth.email.EmailLoginActivity
import co.norrilin.android.v2.ui.auth.email.EmailLoginActivityModule
import co.norrilin.android.v2.ui.auth.help.HelpActivity
import co.norrilin.android.v2.ui.auth.help.HelpActivityModule
import co.norrilin.android.v2.ui.auth.login.LoginActivity
import co.norrilin.android.v2.ui.auth.login.LoginActivityModule
import co.norrilin.android.v2.ui.auth.org.OrganizationNameActivity
import co.norrilin.android.v2.ui.auth.org.OrganizationNameActivityModule
import co.norrilin.android.v2.ui.auth.remind.RemindOrgNameActivity
import co.norrilin.android.v2.ui.auth.remind.RemindOrgNameActivityModule
import co.norrilin.android.v2.ui.auth.reset.ResetPasswordActivity
import co.norrilin.android.v2.ui.auth.reset.ResetPasswordActivityModule
import co.norrilin.android.v2.ui.auth.sso.SSOAuthActivity
import co.norrilin.android.v2.ui.auth.sso.SSOAuthActivityModule
import co.norrilin.android.v2.ui.auth.sso.SSOLogoutActivity
import co.norrilin.android.v2.ui.auth.sso.SSOLogoutActivityModule
import co.norrilin.android.v2.ui.bootstrap.BootstrapActivity
import co.norrilin.android.v2.ui.feed.detail.file.FileDetailModule
import co.norrilin.android.v2.ui.feed.detail.file.FileDetailV2Activity
import co.norrilin.android.v2.ui.feed.detail.multiple_content.MultipleContentDetailActivity
import co.norrilin.android.v2.ui.feed.detail.multiple_content.MultipleContentDetailModule
import co.norrilin.android.v2.ui.feed.detail.thought.ThoughtDetailModule
import co.norrilin.android.v2.ui.feed.detail.thought.ThoughtDetailV2Activity
import co.norrilin.android.v2.ui.feed.group.group_detail.GroupDetailModule
import co.norrilin.android.v2.ui.feed.group.group_detail.GroupDetailV2Activity
import co.norrilin.android.v2.ui.feed.optionmenu.OptionMenuBSDFragment
import co.norrilin.android.v2.ui.feed.profile.ProfileFeedModule
import co.norrilin.android.v2.ui.feed.profile.ProfileFeedV2Activity
import co.norrilin.android.v2.ui.group.SelectGroupV2Activity
import co.norrilin.android.v2.ui.group.SelectGroupV2ActivityModule
import co.norrilin.android.v2.ui.group.name.GroupNameActivity
import co.norrilin.android.v2.ui.group.name.GroupNameModule
import co.norrilin.android.v2.ui.group.visibility.GroupVisibilityActivity
import co.norrilin.android.v2.ui.group.visibility.GroupVisibilityModule
import co.norrilin.android.v2.ui.main.MainActivity
import co.norrilin.android.v2.ui.main.MainModule
import co.norrilin.android.v2.ui.onboard.OnBoardActivity
import co.norrilin.android.v2.ui.onboard.OnBoardActivityModule
import co.norrilin.android.v2.ui.points.PointsHistoryPageActivity
import co.norrilin.android.v2.ui.recognition.keybehavior.KeyBehaviorModule
import co.norrilin.android.v2.ui.recognition.keybehavior.KeyBehaviorV2Activity
import co.norrilin.android.v2.ui.survey.field.PulseSurveyFieldActivity
import co.norrilin.android.v2.ui.survey.field.PulseSurveyFieldModule
import co.norrilin.android.v2.ui.survey.list.PulseSurveyListPageActivity
import co.norrilin.android.v2.ui.survey.list.PulseSurveyListPageModule
import co.norrilin.android.v2.ui.survey.summary.PulseSurveySummaryActivity
import co.norrilin.android.v2.ui.survey.summary.PulseSurveySummaryModule
import co.norrilin.android.v2.ui.user.changepassword.ChangePasswordActivity
import co.norrilin.android.v2.ui.user.changepassword.ChangePasswordModule
import co.norrilin.android.v2.ui.user.editprofile.EditProfileActivity
import co.norrilin.android.v2.ui.user.editprofile.EditProfileActivityModule
import co.norrilin.android.v2.ui.user.profile.UserProfileModule
import co.norrilin.android.v2.ui.user.profile.UserProfileProvider
import co.norrilin.android.v2.ui.user.profile.UserProfileTabsProvider
import co.norrilin.android.v2.ui.user.profile.UserProfileV2Activity

/** One @ContributesAndroidInjector a screen that injects, added as each screen joins the build. */
@Module(includes = [FeedsScreensModule::class])
abstract class ActivityBuilder {

    /**
     * ActivationActivityModule is installed only in this screen's subcomponent, so no other screen
     * can inject its bindings.
     */
    @ContributesAndroidInjector(modules = [ActivationActivityModule::class])
    abstract fun bindActivationActivity(): ActivationActivity

    /**
     * No modules, so BootstrapActivity can inject only what the application graph provides, such
     * as DataManager.
     */
    @ContributesAndroidInjector
    abstract fun bindBootstrapActivity(): BootstrapActivity

    /**
     * ChangePasswordModule's bindings are visible only inside this screen's subcomponent.
     */
    @ContributesAndroidInjector(modules = [ChangePasswordModule::class])
    abstract fun bindChangePasswordActivity(): ChangePasswordActivity

    /**
     * EditProfileActivityModule joins only this subcomponent, and other screens never see its
     * bindings.
     */
    @ContributesAndroidInjector(modules = [EditProfileActivityModule::class])
    abstract fun bindEditProfileActivity(): EditProfileActivity

    /**
     * EmailLoginActivityModule is installed here alone.
     */
    @ContributesAndroidInjector(modules = [EmailLoginActivityModule::class])
    abstract fun bindEmailLoginActivity(): EmailLoginActivity

    /**
     * Module-less: everything FeelingDetailActivity injects must come from the application
     * component's modules.
     */
    @ContributesAndroidInjector
    abstract fun bindFeelingDetailActivity(): FeelingDetailActivity

    /**
     * FileDetailModule's bindings exist only while this screen is being injected.
     */
    @ContributesAndroidInjector(modules = [FileDetailModule::class])
    abstract fun bindFileDetailV2Activity(): FileDetailV2Activity

    /**
     * Module-less, so injection draws only on the application graph.
     */
    @ContributesAndroidInjector
    abstract fun bindGroupConfigurationActivity(): GroupConfigurationActivity

    /**
     * GroupDetailModule is installed in this screen's subcomponent only.
     */
    @ContributesAndroidInjector(modules = [GroupDetailModule::class])
    abstract fun bindGroupDetailV2Activity(): GroupDetailV2Activity

    /**
     * Module-less, so only application-level bindings are available here.
     */
    @ContributesAndroidInjector
    abstract fun bindGroupInformationActivity(): GroupInformationActivity

    /**
     * Module-less, so only application-level bindings are available here.
     */
    @ContributesAndroidInjector
    abstract fun bindGroupMembersActivity(): GroupMembersActivity

    /**
     * GroupNameModule is visible only to this screen.
     */
    @ContributesAndroidInjector(modules = [GroupNameModule::class])
    abstract fun bindGroupNameActivity(): GroupNameActivity

    /**
     * GroupVisibilityModule is visible only to this screen.
     */
    @ContributesAndroidInjector(modules = [GroupVisibilityModule::class])
    abstract fun bindGroupVisibilityActivity(): GroupVisibilityActivity

    /**
     * HelpActivityModule is installed only in this subcomponent.
     */
    @ContributesAndroidInjector(modules = [HelpActivityModule::class])
    abstract fun bindHelpActivity(): HelpActivity

    /**
     * KeyBehaviorModule is installed only in this subcomponent.
     */
    @ContributesAndroidInjector(modules = [KeyBehaviorModule::class])
    abstract fun bindKeyBehaviorV2Activity(): KeyBehaviorV2Activity

    /**
     * Module-less, so it relies only on the application graph.
     */
    @ContributesAndroidInjector
    abstract fun bindLeaderboardDetailActivity(): LeaderboardDetailActivity

    /**
     * Module-less, so it relies only on the application graph.
     */
    @ContributesAndroidInjector
    abstract fun bindLinkDetailActivity(): LinkDetailActivity

    /**
     * LoginActivityModule is scoped to this screen's subcomponent.
     */
    @ContributesAndroidInjector(modules = [LoginActivityModule::class])
    abstract fun bindLoginActivity(): LoginActivity

    /**
     * Seven modules share this one subcomponent, so their bindings can depend on each other and on
     * MainModule. PulseSurveyStartProvider and UserProfileProvider are also installed for two
     * screens further down. Each screen has its own subcomponent, so no instance scoped within one
     * screen is shared with another.
     */
    @ContributesAndroidInjector(modules = [MainModule::class, HomeProvider::class, PulseSurveyStartProvider::class, UserProfileProvider::class,
        DialogJoinGroupProvider::class, ListActivitiesProvider::class, ListColleaguesProvider::class])
    abstract fun bindMainActivity(): MainActivity

    /**
     * MultipleContentDetailModule is installed here alone.
     */
    @ContributesAndroidInjector(modules = [MultipleContentDetailModule::class])
    abstract fun bindMultipleContentDetailActivity(): MultipleContentDetailActivity

    /**
     * Module-less, so only application bindings are injectable.
     */
    @ContributesAndroidInjector
    abstract fun bindMultiplePhotoDetailActivity(): MultiplePhotoDetailActivity

    /**
     * OnBoardActivityModule is visible only inside this subcomponent.
     */
    @ContributesAndroidInjector(modules = [OnBoardActivityModule::class])
    abstract fun bindOnBoardActivity(): OnBoardActivity

    /**
     * This is the one fragment in the list. Its subcomponent is a child of the application
     * component, so it can use application bindings but none that come from an activity's modules.
     */
    @ContributesAndroidInjector
    abstract fun bindOptionMenuBSDFragment(): OptionMenuBSDFragment

    /**
     * OrganizationNameActivityModule is installed only for this screen.
     */
    @ContributesAndroidInjector(modules = [OrganizationNameActivityModule::class])
    abstract fun bindOrganizationNameActivity(): OrganizationNameActivity

    /**
     * Module-less, so only application bindings are injectable.
     */
    @ContributesAndroidInjector
    abstract fun bindPhotoDetailActivity(): PhotoDetailActivity

    /**
     * Module-less, so only application bindings are injectable.
     */
    @ContributesAndroidInjector
    abstract fun bindPointsHistoryPageActivity(): PointsHistoryPageActivity

    /**
     * Module-less, so only application bindings are injectable.
     */
    @ContributesAndroidInjector
    abstract fun bindPollDetailActivity(): PollDetailActivity

    /**
     * ProfileFeedModule is visible only to this screen.
     */
    @ContributesAndroidInjector(modules = [ProfileFeedModule::class])
    abstract fun bindProfileFeedV2Activity(): ProfileFeedV2Activity

    /**
     * PulseSurveyFieldModule is visible only to this screen.
     */
    @ContributesAndroidInjector(modules = [PulseSurveyFieldModule::class])
    abstract fun bindPulseSurveyFieldActivity(): PulseSurveyFieldActivity

    /**
     * PulseSurveyStartProvider is installed here as it is for MainActivity, but in a separate
     * subcomponent, so nothing scoped inside one is shared with the other.
     */
    @ContributesAndroidInjector(modules = [PulseSurveyListPageModule::class, PulseSurveyListProvider::class, PulseSurveyStartProvider::class])
    abstract fun bindPulseSurveyListPageActivity(): PulseSurveyListPageActivity

    /**
     * PulseSurveySummaryModule is installed only in this subcomponent.
     */
    @ContributesAndroidInjector(modules = [PulseSurveySummaryModule::class])
    abstract fun bindPulseSurveySummaryActivity(): PulseSurveySummaryActivity

    /**
     * Module-less, so it relies only on the application graph.
     */
    @ContributesAndroidInjector
    abstract fun bindRecognitionDetailActivity(): RecognitionDetailActivity

    /**
     * Module-less, so it relies only on the application graph.
     */
    @ContributesAndroidInjector
    abstract fun bindRecognitionGroupDetailActivity(): RecognitionGroupDetailActivity

    /**
     * RemindOrgNameActivityModule is scoped to this screen.
     */
    @ContributesAndroidInjector(modules = [RemindOrgNameActivityModule::class])
    abstract fun bindRemindOrgNameActivity(): RemindOrgNameActivity

    /**
     * ResetPasswordActivityModule is scoped to this screen.
     */
    @ContributesAndroidInjector(modules = [ResetPasswordActivityModule::class])
    abstract fun bindResetPasswordActivity(): ResetPasswordActivity

    /**
     * SSOAuthActivityModule is installed here alone.
     */
    @ContributesAndroidInjector(modules = [SSOAuthActivityModule::class])
    abstract fun bindSSOAuthActivity(): SSOAuthActivity

    /**
     * SSOLogoutActivityModule is installed here alone.
     */
    @ContributesAndroidInjector(modules = [SSOLogoutActivityModule::class])
    abstract fun bindSSOLogoutActivity(): SSOLogoutActivity

    /**
     * Module-less, so only application bindings are injectable.
     */
    @ContributesAndroidInjector
    abstract fun bindSelectFilterProfileActivity(): SelectFilterProfileActivity

    /**
     * SelectGroupV2ActivityModule is visible only inside this subcomponent.
     */
    @ContributesAndroidInjector(modules = [SelectGroupV2ActivityModule::class])
    abstract fun bindSelectGroupV2Activity(): SelectGroupV2Activity

    /**
     * Module-less, so only application bindings are injectable.
     */
    @ContributesAndroidInjector
    abstract fun bindSelectValueActivity(): SelectValueActivity

    /**
     * Module-less, so only application bindings are injectable.
     */
    @ContributesAndroidInjector
    abstract fun bindSettingsActivity(): SettingsActivity

    /**
     * ThoughtDetailModule is installed only for this screen.
     */
    @ContributesAndroidInjector(modules = [ThoughtDetailModule::class])
    abstract fun bindThoughtDetailV2Activity(): ThoughtDetailV2Activity

    /**
     * Module-less, so it relies only on the application graph.
     */
    @ContributesAndroidInjector
    abstract fun bindUnknownDetailActivity(): UnknownDetailActivity

    /**
     * This screen shares UserProfileProvider with MainActivity, each in its own subcomponent.
     * UserProfileTabsProvider is installed only here.
     */
    @ContributesAndroidInjector(modules = [UserProfileModule::class, UserProfileProvider::class, UserProfileTabsProvider::class])
    abstract fun bindUserProfileV2Activity(): UserProfileV2Activity

    /**
     * Module-less, so it relies only on the application graph.
     */
    @ContributesAndroidInjector
    abstract fun bindVideoDetailActivity(): VideoDetailActivity
}
