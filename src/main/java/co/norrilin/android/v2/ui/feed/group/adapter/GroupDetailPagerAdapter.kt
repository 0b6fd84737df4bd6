package co.norrilin.android.v2.ui.feed.group.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import co.norrilin.android.model.datamodel.GroupDataModel
import co.norrilin.android.v2.ui.feed.FeedTimeLineFragment
import co.norrilin.android.v2.ui.feed.FeedTimeLineViewModel

/**
 * A group's feed tabs, a feed list each, titled as the group's config names them. groupId -1 is
 * the general feed (every group's posts).
 */
class GroupDetailPagerAdapter(
        fragmentManager: FragmentManager,
        private val feedTabs: ArrayList<GroupDataModel.FeedTabsConfig>,
        private val groupId: Int = -1
) : FragmentStatePagerAdapter(fragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = feedTabs.size

    override fun getItem(position: Int): Fragment =
            FeedTimeLineFragment.newInstance(FeedTimeLineViewModel.Source.GROUP, groupId, feedTabs[position].type)

    override fun getPageTitle(position: Int): CharSequence = feedTabs[position].title
}
