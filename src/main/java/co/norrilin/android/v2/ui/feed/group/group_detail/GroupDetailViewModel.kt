/*
 * Holds the state of a group detail screen and runs its network calls through the data manager,
 * handing results to a navigator on the UI scheduler. loadGroupDetail records the group id,
 * fetches the group, publishes it to the shared feed provider and passes it to applyGroupData.
 * applyGroupData sets the observable flags and texts bound by the layout and, for members, stores
 * the latest post time in Prefs. Join, cancel and click handlers take a View so the layout can
 * bind them, and joining or an update event reloads the group through loadGroupDetail. Every
 * subscription goes into compositeDisposable, and each network call is wrapped in showProgress and
 * hideProgress.
 */
package co.norrilin.android.v2.ui.feed.group.group_detail

import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import co.norrilin.android.Happy5Application
import co.norrilin.android.model.datamodel.DataModel
import co.norrilin.android.model.datamodel.FabModel
import co.norrilin.android.model.datamodel.GroupDataModel
import co.norrilin.android.provider.FeedProvider
import co.norrilin.android.provider.StringProvider
import co.norrilin.android.ui.util.GroupTypeUtil
import co.norrilin.android.util.DateUtil
import co.norrilin.android.util.Prefs
import co.norrilin.android.v2.data.DataManager
import co.norrilin.android.v2.data.event.GroupDetailUpdateEvent
import co.norrilin.android.v2.ui.base.BaseViewModel
import co.norrilin.android.v2.util.rx.SchedulerProvider
import io.reactivex.functions.Consumer
import java.util.Locale

class GroupDetailViewModel(
        dataManager: DataManager,
        schedulerProvider: SchedulerProvider
) : BaseViewModel<GroupDetailNavigator>(dataManager, schedulerProvider) {

    private val feedProvider: FeedProvider
    var groupCode: String? = null
    var groupType: String?= null
        private set
    var loading: Boolean = false
    /**
     * The group loadGroupDetail last loaded; onEvent reloads it.
     */
    var groupId: Int = -1
    val groupTypeText : ObservableField<String> = ObservableField()
    val memberCountText : ObservableField<String> = ObservableField()
    /**
     * Admin status is read once at construction, so later changes to the user do not affect
     * canPost.
     */
    private val isAdmin: ObservableBoolean
    /**
     * The configured posting audience, compared against lowercase "admin" and "all" in
     * applyGroupData.
     */
    private val postAllowedFor: String
    val canPost: ObservableBoolean = ObservableBoolean(false)
    val isMember: ObservableBoolean = ObservableBoolean(false)
    val isNotMember: ObservableBoolean = ObservableBoolean(true)
    val isClosed: ObservableBoolean = ObservableBoolean(true)
    val currentUserId:Int
    val fabModels: ArrayList<FabModel>
    val groupData = ObservableField<GroupDataModel>()
    val chatting : Boolean

    init {
        val instance = Happy5Application.getInstance()
        this.feedProvider = instance.feedProvider
        this.isAdmin = ObservableBoolean(dataManager.user.isAdmin)
        dataManager.featureConfig.isMission
        this.postAllowedFor = dataManager.featureConfig.postAllowedFor
        this.currentUserId = dataManager.userId
        this.fabModels = dataManager.fabModels
        this.chatting = dataManager.featureConfig.chatting

    }

    /**
     * Derives the bound flags and texts from a loaded group. It is called only from
     * loadGroupDetail's success path, after groupId has been set.
     */
    private fun applyGroupData(groupData: GroupDataModel) {
        val stringProvider = StringProvider.getInstance()
        // Posting needs the group to allow it and the user to be in the allowed audience
        this.canPost.set(groupData.allowPost && ((postAllowedFor == "Admin".lowercase(Locale.getDefault())
                && isAdmin.get()) || postAllowedFor == "All".lowercase(Locale.getDefault()))
        )
        // A status other than "member" or "not_member" leaves both isMember and isNotMember false.
        isMember?.set(groupData.membershipStatus == "member")
        isNotMember?.set(groupData.membershipStatus == "not_member")
        isClosed?.set(groupData.groupType == "closed")
        memberCountText?.set("${groupData.memberCount} " + stringProvider.getString("Members"))
        groupTypeText?.set(GroupTypeUtil.getLocalizedName(groupData.groupType))

        // When toShortLabel returns null, groupType keeps its previous value.
        GroupTypeUtil.toShortLabel(groupData.groupType)?.let {
            this.groupType = it
        }

        // These download settings are written into the data manager each time a group loads, so
        // the last loaded group's values stay in effect.
        dataManager.setAllowDownloadFile(groupData.downloadable)
        dataManager.allowExtensions = groupData.allowExtensions

        // Only members fetch last-post info. The first item's time in milliseconds is stored under
        // "groupLastUpdate" plus the group id, e.g. groupLastUpdate42, where the group list reads it.
        if (groupData.membershipStatus == "member") {
            // The request uses the groupId field, while the Prefs key uses groupData.id.
            compositeDisposable.add(dataManager.getGroupLastPostInfo(groupId)
                    .observeOn(schedulerProvider.ui())
                    .map { newLastPostDataModel -> newLastPostDataModel.data }
                    .subscribe(Consumer {
                        it?.let {
                            // A null or empty list writes nothing and leaves any earlier stored
                            // time.
                            if (!it.isEmpty()) {
                                Prefs.putLong("groupLastUpdate" + groupData.id, DateUtil.toMillis(it[0].lastPostDataModel.createdAt))
                            }
                        }
                    }, Consumer {
                        navigator?.showError(it.message)
                    }))
        }
    }

    /**
     * groupId is stored before the request so that applyGroupData and later onEvent reloads use
     * this group.
     */
    fun loadGroupDetail(groupId: Int) {
        this.groupId = groupId
        navigator?.showProgress()

        compositeDisposable.add(dataManager.getGroupDetail(groupId)
                .observeOn(schedulerProvider.ui())
                .subscribe(Consumer {
                    it as DataModel<GroupDataModel>?
                    if (it != null) {

                        feedProvider.groupDataResponse = it as DataModel<GroupDataModel>

                        // feedProvider is application-wide state; each successful load writes the
                        // raw response, a disabled flag and a converted copy into it.
                        feedProvider.isEnabled = false

                        it?.data?.let {
                            // Flags are applied before groupData is set and before the navigator
                            // callbacks, so listeners see consistent state.
                            applyGroupData(it)

                            groupData?.set(it)

                            feedProvider.groupData = co.norrilin.android.datamodel.response.GroupDataModel(it)

                            navigator?.onGroupDataLoaded()
                            navigator?.refreshMenu()
                        }
                    }
                    // Progress is hidden even when the response is null, in which case nothing
                    // else changes.
                    navigator?.hideProgress()
                }, Consumer {
                    navigator?.showError(it.message)
                    navigator?.hideProgress()
                }))
    }

    /**
     * On success only isNotMember flips to true; isMember and the other fields keep their values
     * until the next load.
     */
    fun cancelJoin(v: View) {
        navigator?.showProgress()

        compositeDisposable.add(dataManager.cancelJoinGroup(groupId)
                .observeOn(schedulerProvider.ui())
                .subscribe(Consumer {
                    navigator?.hideProgress()
                    isNotMember.set(true)
                }, Consumer {
                    navigator?.hideProgress()
                    navigator?.showError(it.message)
                }))
    }


    fun onGroupInfoClick(v: View) {
        navigator?.openGroupInfo()
    }

    fun onPostsClick(v: View) {
        navigator?.openPosts()
    }

    /**
     * isNotMember is cleared right away, then the reload recomputes all flags from the server's
     * answer and shows progress again.
     */
    fun joinGroup2(v: View) {
        navigator?.showProgress()

        compositeDisposable.add(dataManager.joinGroup(groupId)
                .observeOn(schedulerProvider.ui())
                .subscribe(Consumer {
                    navigator?.hideProgress()
                    isNotMember.set(false)
                    // An open group makes the user a member, a closed one a pending request.
                    loadGroupDetail(groupId)
                }, Consumer {
                    navigator?.hideProgress()
                    navigator?.showError(it.message)
                }))
    }

    fun onMembersClick(v: View) {
        navigator?.openMembers()
    }

    fun onInviteClick(v: View) {
        navigator?.openInvite()
    }

    /**
     * Reloads the last requested group; before any load, groupId is still -1 and that id is
     * requested.
     */
    override fun onEvent(obj: Any) {
        if (obj is GroupDetailUpdateEvent) loadGroupDetail(groupId)
    }


}
