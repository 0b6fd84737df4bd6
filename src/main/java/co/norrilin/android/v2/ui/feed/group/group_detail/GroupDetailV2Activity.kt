/*
 * Shows one group, whose id comes from the launching intent, and receives the view model's results
 * through GroupDetailNavigator. onCreate wires every header button to the view model and asks it
 * to load the group. Once the group has loaded, onGroupDataLoaded fills the header, sets which
 * buttons show for the user's membership and builds the post tabs for members. The members, info
 * and invite screens get the group id as an extra. An accepted invite pick is sent from here, and
 * success is then announced with a GroupDetailUpdateEvent on the RxBus.
 */
package co.norrilin.android.v2.ui.feed.group.group_detail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.viewpager.widget.ViewPager
import co.norrilin.android.databinding.V2ActivityGroupDetailBinding
import co.norrilin.android.modelhandler.group.GroupMembersActivityModelHandler
import co.norrilin.android.ui.group.GroupInformationActivity
import co.norrilin.android.ui.group.GroupMembersActivity
import co.norrilin.android.ui.selection.EmployeeSelected
import co.norrilin.android.ui.selection.SelectEmployeesForInviteGroupActivity
import co.norrilin.android.util.RxBus
import co.norrilin.android.util.ViewUtils
import co.norrilin.android.v2.data.event.GroupDetailUpdateEvent
import co.norrilin.android.v2.ui.base.BaseActivity
import co.norrilin.android.v2.ui.feed.group.adapter.GroupDetailPagerAdapter
import co.norrilin.culture.reconnect.R
import com.google.android.material.tabs.TabLayout
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * A group: its picture, name, type and member count; join it or ask to, or cancel the request;
 * its members, posts, invitations and information; a post button where its members may post.
 */
class GroupDetailV2Activity : BaseActivity<V2ActivityGroupDetailBinding, GroupDetailViewModel>(),
    GroupDetailNavigator {

    @Inject
    override lateinit var viewModel: GroupDetailViewModel

    override val layoutId: Int = R.layout.v2_activity_group_detail

    override val bindingVariableId: Int = 11

    /**
     * Stays -1 until onCreate reads the extra, and stays -1 when the intent carries none; every
     * screen opened from here receives this value.
     */
    private var groupId: Int = -1
    /**
     * Holds only the invite request's subscription; it is cleared in onDestroy so the request's
     * callbacks no longer run against this activity.
     */
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before loadGroupDetail is called below, so anything the view model reports through
        // its navigator lands on this activity.
        viewModel.setNavigator(this)
        groupId = intent.getIntExtra(EXTRA_GROUP_ID, -1)
        setUpToolbar("", true)
        // Each button only forwards the click and its View to the view model; no screen is opened
        // directly here, only later through the navigator methods below.
        findViewById<View>(R.id.button_group_join).setOnClickListener { viewModel.joinGroup2(it) }
        findViewById<View>(R.id.button_group_cancel_join).setOnClickListener { viewModel.cancelJoin(it) }
        findViewById<View>(R.id.button_group_members).setOnClickListener { viewModel.onMembersClick(it) }
        findViewById<View>(R.id.button_group_posts).setOnClickListener { viewModel.onPostsClick(it) }
        findViewById<View>(R.id.button_group_invite).setOnClickListener { viewModel.onInviteClick(it) }
        findViewById<View>(R.id.button_group_info).setOnClickListener { viewModel.onGroupInfoClick(it) }
        // Does nothing until groupData is set; after that the chooser gets the arc's post types
        // together with this group's id, name and type.
        findViewById<View>(R.id.button_group_post).setOnClickListener {
            viewModel.groupData.get()?.let { openPostChooser(viewModel.fabModels, groupId, it.name, it.groupType) }
        }
        // Re-renders the buttons whenever the view model changes isNotMember, without waiting for
        // the group to be loaded again.
        viewModel.isNotMember.addOnPropertyChangedCallback(object : androidx.databinding.Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: androidx.databinding.Observable?, propertyId: Int) = renderMembership()
        })
        viewModel.loadGroupDetail(groupId)
    }

    /**
     * Returns an empty status while no group is loaded, so isJoined is false until the data
     * arrives.
     */
    private fun membershipStatus(): String = viewModel.groupData.get()?.membershipStatus ?: ""

    /**
     * Only "member" and "owner" count as joined; any other status, or no group yet, does not.
     */
    private fun isJoined(): Boolean = membershipStatus() == "member" || membershipStatus() == "owner"

    /**
     * Members see the posts, members and invite entries, and the post button where they may post;
     * others the join button, or the cancel button while their request waits.
     */
    private fun renderMembership() {
        val joined = isJoined()
        // joined overrides the view model's flag, so a user whose loaded status is member or owner
        // never sees the join button.
        val notMember = viewModel.isNotMember.get() && !joined
        findViewById<View>(R.id.button_group_join).visibility = if (notMember) View.VISIBLE else View.GONE
        // Examples: joined hides both join and cancel. Not joined with isNotMember true shows join
        // only. Not joined with isNotMember false shows cancel only.
        findViewById<View>(R.id.button_group_cancel_join).visibility = if (!joined && !notMember) View.VISIBLE else View.GONE
        findViewById<View>(R.id.button_group_posts).visibility = if (joined) View.VISIBLE else View.GONE
        findViewById<View>(R.id.button_group_invite).visibility = if (joined) View.VISIBLE else View.GONE
        // The post button needs three things: joined, canPost, and at least one post type in the
        // arc.
        findViewById<View>(R.id.button_group_post).visibility =
            if (joined && viewModel.canPost.get() && viewModel.fabModels.isNotEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * Can run more than once: the header text is overwritten each time, and the pager is built
     * only the first time.
     */
    override fun onGroupDataLoaded() {
        // Returns without touching any view if no group has been set.
        val group = viewModel.groupData.get() ?: return
        supportActionBar?.title = group.name
        findViewById<TextView>(R.id.text_view_group_name).text = group.name
        findViewById<TextView>(R.id.text_view_group_type).text = viewModel.groupTypeText.get()
        findViewById<TextView>(R.id.text_view_group_member_count).text = viewModel.memberCountText.get()
        // secureUrl is null when the group has no picture object, and the group name is passed
        // along with it.
        ViewUtils.loadGroupPicture(group.name, group.groupPicture?.secureUrl, findViewById<ImageView>(R.id.image_view_group_cover))
        renderMembership()
        val pager = findViewById<ViewPager>(R.id.view_pager_group_posts)
        // Tabs exist only for joined users and are created once. A call made after the user has
        // joined builds them, and a second adapter is never put on the same pager.
        if (isJoined() && pager.adapter == null) {
            pager.adapter = GroupDetailPagerAdapter(supportFragmentManager, group.feedTabs, group.id)
            findViewById<TabLayout>(R.id.tab_layout_group_posts).setupWithViewPager(pager)
        }
    }

    /**
     * Asks the framework to create the options menu again.
     */
    override fun refreshMenu() {
        invalidateOptionsMenu()
    }

    /**
     * The members screen gets the same four extras as the info screen: group id, membership status
     * as loaded, the chat flag and the current user id.
     */
    override fun openMembers() {
        val intent = Intent(this, GroupMembersActivity::class.java)
        intent.putExtra("EXTRA_GROUP_ID", groupId)
        intent.putExtra("EXTRA_MEMBERSHIP_TYPE", membershipStatus())
        intent.putExtra("EXTRA_IS_ALLOWED_CHATTING", viewModel.chatting)
        intent.putExtra("EXTRA_USER_ID", viewModel.currentUserId)
        startActivity(intent)
    }

    /** The posts are the tabs below the header: the first one is brought forward. */
    override fun openPosts() {
        val pager = findViewById<ViewPager>(R.id.view_pager_group_posts)
        // Before the tabs exist, that is while the user has not joined, nothing happens.
        if (pager.adapter != null) pager.currentItem = 0
    }

    /**
     * The picker's result comes back in onActivityResult under REQUEST_INVITE.
     */
    override fun openInvite() {
        val intent = Intent(this, SelectEmployeesForInviteGroupActivity::class.java)
        intent.putExtra("EXTRA_GROUP_ID", groupId)
        intent.putExtra("enableInviteAll", true)
        intent.putExtra("title", stringProvider.getString("InviteMembers"))
        startActivityForResult(intent, REQUEST_INVITE)
    }

    override fun openGroupInfo() {
        val intent = Intent(this, GroupInformationActivity::class.java)
        intent.putExtra("EXTRA_GROUP_ID", groupId)
        intent.putExtra("EXTRA_MEMBERSHIP_TYPE", membershipStatus())
        intent.putExtra("EXTRA_IS_ALLOWED_CHATTING", viewModel.chatting)
        intent.putExtra("EXTRA_USER_ID", viewModel.currentUserId)
        startActivity(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an accepted pick that carries data goes on; a cancel or any other request code ends
        // here.
        if (requestCode != REQUEST_INVITE || resultCode != Activity.RESULT_OK || data == null) return
        val selected = EmployeeSelected.fromParcelables(data.getParcelableArrayExtra("selectedEmployees"))
        val inviteAll = data.getBooleanExtra("inviteAll", false)
        // With no one chosen and invite-all off there is nothing to send, so no request is made.
        if (selected.isEmpty() && !inviteAll) return
        showProgress()
        // The invite is sent by a model handler built on this activity. Its subscription is kept
        // in disposables so that onDestroy can drop it.
        disposables.add(GroupMembersActivityModelHandler(this).inviteSelectedMembers(selected, inviteAll)
            .subscribe({
                hideProgress()
                Toast.makeText(this, stringProvider.getString("UserInvited"), Toast.LENGTH_SHORT).show()
                // After a success the update event goes out on the RxBus for any subscriber to it.
                RxBus.getInstance().send(GroupDetailUpdateEvent())
            }, {
                hideProgress()
                // On failure progress is hidden and the view model's message for the error is
                // shown; nothing is retried.
                showError(viewModel.getErrorMessage(it))
            }))
    }

    override fun onDestroy() {
        // Cleared before super.onDestroy, so a late invite result cannot hide progress or show a
        // toast on an activity that is going away.
        disposables.clear()
        super.onDestroy()
    }

    companion object {
        private const val EXTRA_GROUP_ID = "group_id"
        private const val EXTRA_FROM_NOTIFICATION = "from_notification"
        private const val EXTRA_SOURCE = "source"
        /**
         * Request code of the invite picker, matched in onActivityResult.
         */
        private const val REQUEST_INVITE = 0

        @JvmStatic
        fun newIntent(context: Context?, groupId: Int, fromNotification: Boolean, source: String?): Intent {
            val intent = Intent(context, GroupDetailV2Activity::class.java)
            intent.putExtra(EXTRA_GROUP_ID, groupId)
            // fromNotification and source are stored under their own keys; onCreate reads only the
            // group id.
            intent.putExtra(EXTRA_FROM_NOTIFICATION, fromNotification)
            intent.putExtra(EXTRA_SOURCE, source)
            return intent
        }
    }
}
