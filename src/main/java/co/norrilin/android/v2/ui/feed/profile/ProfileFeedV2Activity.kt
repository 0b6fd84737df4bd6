/*
 * Hosts one profile feed list. newIntent packs the user id, the period bounds and the feed kind's
 * enum name into extras. onCreate turns the name back into a ProfileFeedType for the toolbar title
 * and hands every extra to a FeedTimeLineFragment with the PROFILE source. The view model only
 * receives the navigator, and the fragment does its own loading.
 */
package co.norrilin.android.v2.ui.feed.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import co.norrilin.android.databinding.V2ActivityProfileFeedBinding
import co.norrilin.android.v2.ui.base.BaseActivity
import co.norrilin.android.v2.ui.feed.FeedTimeLineFragment
import co.norrilin.android.v2.ui.feed.FeedTimeLineViewModel
import co.norrilin.culture.reconnect.R
import javax.inject.Inject

/**
 * A user's posts of one kind, opened from the profile's activities tab, in the feed list the other
 * feeds use: each post shows as its kind's row and opens its detail.
 */
class ProfileFeedV2Activity : BaseActivity<V2ActivityProfileFeedBinding, ProfileFeedViewModel>(), ProfileFeedNavigator {

    @Inject
    override lateinit var viewModel: ProfileFeedViewModel

    override val layoutId: Int = R.layout.v2_activity_profile_feed

    override val bindingVariableId: Int = 11

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The navigator is set first so any view model callback has a target.
        viewModel.setNavigator(this)
        // A missing extra falls back to RECENT_POST; valueOf throws IllegalArgumentException for a
        // name that matches no constant.
        val type = ProfileFeedType.valueOf(intent.getStringExtra(EXTRA_TYPE) ?: ProfileFeedType.RECENT_POST.name)
        // The constant's title goes through the string provider; for example, FEELING passes
        // "FeelingSharedTitle".
        setUpToolbar(stringProvider.getString(type.title), true)
        // Runs only on a fresh start. After recreation the fragment manager restores the fragment
        // already in frame_profile_feed, and replacing it again would rebuild the list.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .replace(R.id.frame_profile_feed, FeedTimeLineFragment.newInstance(FeedTimeLineViewModel.Source.PROFILE,
                            intent.getIntExtra(EXTRA_USER_ID, -1), type.name, intent.getStringExtra(EXTRA_ORIGIN),
                            intent.getStringExtra(EXTRA_PROFILE_TAG)))
                    .commit()
        }
    }

    companion object {
        private const val EXTRA_USER_ID = "user_id"
        private const val EXTRA_ORIGIN = "origin"
        private const val EXTRA_PROFILE_TAG = "profile_tag"
        private const val EXTRA_TYPE = "profile_feed_type"

        /**
         * newIntent sends name() and onCreate reads it back with valueOf, so both sides depend on
         * the constant names.
         */
        enum class ProfileFeedType(val title: String) {
            SAVED_POSTS("Saved Posts"),
            RECENT_POST("Recent Posts"),
            RECOGNITIONS_RECEIVED("Recognitions Received"),
            FEELING("FeelingSharedTitle")
        }

        /** origin and profileTag are the start and end of the profile's period (null: all time). */
        @JvmStatic
        fun newIntent(context: Context?, userId: Int, origin: String?, profileTag: String?, type: ProfileFeedType): Intent {
            val intent = Intent(context, ProfileFeedV2Activity::class.java)
            intent.putExtra(EXTRA_USER_ID, userId)
            intent.putExtra(EXTRA_ORIGIN, origin)
            intent.putExtra(EXTRA_PROFILE_TAG, profileTag)
            // Stored as the enum name, which onCreate reverses with valueOf.
            intent.putExtra(EXTRA_TYPE, type.name)
            return intent
        }
    }
}
