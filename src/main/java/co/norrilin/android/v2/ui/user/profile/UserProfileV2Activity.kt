/*
 * Hosts the user profile screen. It reads the target user id from the launching intent, titles the
 * toolbar from a localized string, and places a UserProfileV2Fragment for that id; the injected
 * view model is bound to the layout through the base activity. createIntent is the matching way to
 * start it, since it writes the same "user_id" extra that onCreate reads.
 */
package co.norrilin.android.v2.ui.user.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import co.norrilin.android.databinding.V2ActivityUserProfileBinding
import co.norrilin.android.provider.StringProvider
import co.norrilin.android.ui.widget.pager.ScrollableFragmentListener
import co.norrilin.android.ui.widget.pager.ScrollableListener
import co.norrilin.android.v2.ui.base.BaseActivity
import co.norrilin.android.v2.util.ActivityUtil
import co.norrilin.culture.reconnect.R
import javax.inject.Inject

class UserProfileV2Activity : BaseActivity<V2ActivityUserProfileBinding, UserProfileViewModel>(),
    ScrollableFragmentListener {
    @Inject
    lateinit var userProfileViewModel: UserProfileViewModel

    override val viewModel: UserProfileViewModel
        get() = userProfileViewModel

    override val bindingVariableId: Int
        get() = 11

    override val layoutId: Int
        get() = R.layout.v2_activity_user_profile

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val title = StringProvider.getInstance().getString("MoreProfileButtonTitle")
        setUpToolbar(title, true)
        // Show fragment
        val fragment =
            UserProfileV2Fragment.newInstance("USER_PROFILE_ACTIVITY", intent.getIntExtra("user_id", -1))
        // A missing "user_id" extra yields -1, which the fragment receives unchanged along with
        // the "USER_PROFILE_ACTIVITY" source tag.
        ActivityUtil.showFragment(fragment, supportFragmentManager)
    }

    /**
     * Scroll attach and detach notifications are accepted and ignored.
     */
    override fun onScrollableAttached(listener: ScrollableListener, position: Int) {}

    override fun onScrollableDetached(listener: ScrollableListener, position: Int) {}

    companion object {
        fun createIntent(context: Context?, userId: Int): Intent {
            val intent = Intent(context, UserProfileV2Activity::class.java)
            intent.putExtra("user_id", userId)
            return intent
        }
    }
}
