/*
 * Holds the profile activity rows and relays profile events to the navigator. onEvent filters
 * events by the source tag. It either forwards a loaded user to the navigator's onUserLoaded, or
 * stores the profile, origin and profile tag that the fragment reads when it opens feeds.
 * buildActivityItems turns a user into rows in a fixed order: recent posts first, then recognition
 * and feeling rows in the order of the allowed post types, then saved posts and point history when
 * their conditions hold. The items list is observable, so listeners bound to it see clears and
 * additions.
 */
package co.norrilin.android.v2.ui.user.profile.activities

import androidx.databinding.ObservableArrayList
import co.norrilin.android.event.ProfileEvent
import co.norrilin.android.event.ProfileMainEvent
import co.norrilin.android.model.datamodel.UserDataModel
import co.norrilin.android.provider.StringProvider
import co.norrilin.android.v2.data.DataManager
import co.norrilin.android.v2.data.event.UpdateValuesSkillsEvent
import co.norrilin.android.v2.data.event.UpdateValuesSkillsMainEvent
import co.norrilin.android.v2.ui.base.BaseViewModel
import co.norrilin.android.v2.ui.user.profile.activities.adapter.ItemActivitiesViewModel
import co.norrilin.android.v2.util.rx.SchedulerProvider
import co.norrilin.android.viewmodel.UserProfileViewModel

class ActivitiesViewModel(
        dataManager: DataManager,
        schedulerProvider: SchedulerProvider)
    : BaseViewModel<ActivitiesNavigator>(dataManager, schedulerProvider) {
     /**
      * These three are set only by profile events in onEvent and stay null until one arrives.
      */
     var userProfile: UserProfileViewModel?=null
         private set
    var origin: String? = null
        private set
    var profileTag: String? = null
        private set
    /**
     * Any value other than "MAIN_ACTIVITY", including null, selects the main-event branch of
     * onEvent.
     */
    private var sourceTag: String?=null

    val items = ObservableArrayList<ItemActivitiesViewModel>()

    fun clearItems() {
        items.clear()
    }


    /**
     * Returns a new list and leaves items untouched; the caller adds it. Each row has a label, a
     * count taken from the user, and a menu type string. Example: with allowed types
     * ["feeling","recognition"], the user's own profile, missions on and the culture switch button
     * off, the rows are Recent Posts, Feeling, Recognitions Received, Saved Posts, Point History.
     */
    fun buildActivityItems(userDataModel: UserDataModel) : ArrayList<ItemActivitiesViewModel> {
        val stringProvider = StringProvider.getInstance()
        val activities: ArrayList<ItemActivitiesViewModel> = ArrayList()


        activities.add(ItemActivitiesViewModel(stringProvider.getString("Recent Posts"), userDataModel.activities.posts, "recent_post"))

        // A type listed twice adds its row twice; types other than these two add nothing.
        for(item in getDataManager().getFeatureConfig().allowed_post_types){

            if(item == "recognition"){
                activities.add(
                        ItemActivitiesViewModel(
                                stringProvider.getString("Recognitions Received"),
                                userDataModel.activities.recognition,
                                "recognition_received"
                        )
                )
            }

            if(item == "feeling"){
                activities.add(
                        ItemActivitiesViewModel(
                                stringProvider.getString("FeelingSharedTitle"),
                                userDataModel.activities.feeling,
                                "feeling_shared"
                        )
                )
            }
        }

        // Saved posts are only listed on the signed-in user's own profile
        if(userDataModel.id == getDataManager().getUserId()) {
            activities.add(
                    ItemActivitiesViewModel(
                            stringProvider.getString("Saved Posts"),
                            userDataModel.activities.savedPosts,
                            "save_post"
                    )
            )
        }

        // The point history row shows the user's finished task count. It appears only when
        // missions are enabled and the culture switch button is off.
        if(getDataManager().getFeatureConfig().isMission && !getDataManager().getFeatureConfig().buttonToSwitchCulture){
            activities.add(
                    ItemActivitiesViewModel(
                            getStringProvider().getString("Point History"),
                            userDataModel.finishedTask,
                            "point_history"
                    )
            )
        }

        return activities
    }

    fun setSourceTag(sourceTag: String?) {
        this.sourceTag = sourceTag
    }

    // Screens opened from the main activity listen to the plain events, all others to the main-profile events
    override fun onEvent(event: Any) {
        // A user event reaches the fragment only if a navigator is set. A profile event only
        // stores values and does not rebuild any rows.
        if(sourceTag == "MAIN_ACTIVITY") {
            if (event is UpdateValuesSkillsEvent) {
                getNavigator()?.let {
                    it.onUserLoaded(event.getUser())
                }
            } else if (event is ProfileEvent) {
                userProfile = event.getUserProfile()
                origin = event.getOrigin()
                profileTag = event.getProfileTag()
            }
        } else {
            if(event is UpdateValuesSkillsMainEvent) {
                getNavigator()?.let {
                    it.onUserLoaded(event.getUser())
                }
            } else if (event is ProfileMainEvent) {
                userProfile = event.getUserProfile()
                origin = event.getOrigin()
                profileTag = event.getProfileTag()
            }
        }
    }


    /**
     * Appends without clearing, so call clearItems first to replace the rows.
     */
    fun addItems(items: ArrayList<ItemActivitiesViewModel>){
        this.items.addAll(items)
    }
}
