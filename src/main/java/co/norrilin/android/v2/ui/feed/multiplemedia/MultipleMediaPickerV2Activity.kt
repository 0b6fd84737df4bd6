/*
 * Hosts the three media pickers in a tabbed pager and routes the toolbar's actions to the gallery
 * page. onCreate reads the group, admin flag, composer flag, maximum and preselected paths from
 * the intent, then builds or recovers the three page fragments. It wires a pager whose page
 * changes pause or resume the gallery's video preview, change the toolbar title and rebuild the
 * menu. The menu's four actions are visible only on the gallery page, and all four call into the
 * gallery fragment.
 */
package co.norrilin.android.v2.ui.feed.multiplemedia

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import co.norrilin.android.databinding.ActivityMultipleMediaPickerV2Binding
import co.norrilin.android.v2.data.item.GroupItem
import co.norrilin.android.v2.ui.base.BaseActivity
import co.norrilin.android.v2.ui.feed.multiplemedia.gallerypickerv2.GalleryPickerV2Fragment
import co.norrilin.android.v2.ui.feed.multiplemedia.picturepickerv2.PicturePickerV2Fragment
import co.norrilin.android.v2.ui.feed.multiplemedia.videopickerv2.VideoPickerV2Fragment
import co.norrilin.culture.reconnect.R

import com.google.android.material.tabs.TabLayout

import javax.inject.Inject

/**
 * Picks media for a post in three pages: the device's gallery, a photo taken now, a video recorded
 * now. Each page hands what it picked to the composer (a new one, or the one that opened this
 * screen).
 */
class MultipleMediaPickerV2Activity : BaseActivity<ActivityMultipleMediaPickerV2Binding, MultipleMediaPickerV2ViewModel>(),
        MultipleMediaPickerV2Navigator {

    @Inject
    override lateinit var viewModel: MultipleMediaPickerV2ViewModel

    override val bindingVariableId: Int
        get() = 11

    override val layoutId: Int
        get() = R.layout.activity_multiple_media_picker_v2

    private lateinit var pager: ViewPager
    /**
     * Fragment instances in pager order. pages[0] must be a GalleryPickerV2Fragment, because both
     * the page listener and onOptionsItemSelected cast it.
     */
    private lateinit var pages: List<Fragment>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.setNavigator(this)
        // Inflates the picker content into the bound root and attaches it at once, so the
        // findViewById calls below can find the toolbar, pager and tabs.
        layoutInflater.inflate(R.layout.content_multiple_media_picker, viewDataBinding.root as ViewGroup, true)
        setToolbar(findViewById<Toolbar>(R.id.toolbar_real))
        showBackButton()
        supportActionBar?.title = stringProvider.getString("Gallery")

        val groupItem: GroupItem? = intent.getParcelableExtra(EXTRA_GROUP_ITEM)
        val isAdmin = intent.getBooleanExtra(EXTRA_IS_ADMIN, false)
        val isFromPostComposer = intent.getBooleanExtra(EXTRA_IS_FROM_POST_COMPOSER, false)
        // Each page is the fragment the manager restored under the pager's tag when there is one,
        // so after a restore pages[0] is the very fragment on screen; only the missing pages are
        // created. Only the gallery receives the maximum and the paths already picked.
        pages = listOf(
                restoredPage(0) ?: GalleryPickerV2Fragment.newInstance(groupItem, isAdmin, isFromPostComposer,
                        intent.getIntExtra(EXTRA_MAXIMUM, 0),
                        intent.getStringArrayListExtra(EXTRA_SELECTED_MEDIA) ?: ArrayList()),
                restoredPage(1) ?: PicturePickerV2Fragment.newInstance(groupItem, isAdmin, isFromPostComposer),
                restoredPage(2) ?: VideoPickerV2Fragment.newInstance(groupItem, isAdmin, isFromPostComposer))
        // Titles follow page order: 0 gallery, 1 photo, 2 video.
        val titles = listOf(stringProvider.getString("Gallery"), stringProvider.getString("Photo"),
                stringProvider.getString("Video"))

        pager = findViewById(R.id.view_pager_media_picker)
        // BEHAVIOR_SET_USER_VISIBLE_HINT keeps calling setUserVisibleHint on the pages as they are
        // shown and hidden.
        pager.adapter = object : FragmentPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
            override fun getCount(): Int = pages.size

            override fun getItem(position: Int): Fragment = pages[position]

            override fun getPageTitle(position: Int): CharSequence = titles[position]
        }
        // A limit equal to the page count, 3, keeps every page alive while switching, so the
        // gallery's view and preview are not destroyed.
        pager.offscreenPageLimit = pages.size
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // The gallery's video preview only plays while its page is shown.
                val gallery = pages[0] as GalleryPickerV2Fragment
                // view is null before the gallery's view is created or after it is destroyed; the
                // preview is left alone in that case.
                if (gallery.view != null) {
                    if (position == 0) gallery.resumeVideo() else gallery.pauseVideo()
                }
                supportActionBar?.title = titles[position]
                // Rebuilding the menu lets onCreateOptionsMenu show or hide the gallery's actions
                // for the new page.
                invalidateOptionsMenu()
            }
        })
        findViewById<TabLayout>(R.id.tab_layout_media_picker).setupWithViewPager(pager)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_multiple_media_picker, menu)
        menu.findItem(R.id.action_media_next).title = stringProvider.getString("Next")
        menu.findItem(R.id.action_media_multi_select).title = stringProvider.getString("Select multiple")
        menu.findItem(R.id.action_media_rotate).title = stringProvider.getString("Rotate")
        menu.findItem(R.id.action_media_crop).title = stringProvider.getString("Crop")
        // The gallery's actions show on its page only.
        val onGallery = !::pager.isInitialized || pager.currentItem == 0
        // Applies one visibility to every item in this menu, so all four actions show or hide
        // together.
        for (i in 0 until menu.size()) menu.getItem(i).isVisible = onGallery
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every action goes to page 0 whatever page is current; the items are visible only there
        // in any case.
        val gallery = pages[0] as GalleryPickerV2Fragment
        when (item.itemId) {
            R.id.action_media_next -> gallery.saveSelectedImages()
            R.id.action_media_multi_select -> gallery.toggleMultiSelect()
            R.id.action_media_rotate -> gallery.onRotate()
            R.id.action_media_crop -> gallery.toggleCrop()
            else -> return super.onOptionsItemSelected(item)
        }
        // A handled action is consumed; the back arrow and any other item fall through to super.
        return true
    }

    // The pager's adapter tags each page it adds; after a restore the manager already holds them.
    private fun restoredPage(position: Int): Fragment? =
            supportFragmentManager.findFragmentByTag("android:switcher:${R.id.view_pager_media_picker}:$position")

    companion object {
        private const val EXTRA_GROUP_ITEM = "groupItem"
        private const val EXTRA_IS_ADMIN = "is_admin"
        private const val EXTRA_IS_FROM_POST_COMPOSER = "is_from_post_composer"
        private const val EXTRA_MAXIMUM = "maximum_media_item_pick"
        private const val EXTRA_SELECTED_MEDIA = "selected_media"

        /**
         * maximumMediaItemPick 0 keeps the gallery's own maximum; selectedMedia are the paths
         * already picked in the composer.
         */
        fun createIntent(context: Context, groupItem: GroupItem?, isAdmin: Boolean, isFromPostComposer: Boolean,
                         maximumMediaItemPick: Int, selectedMedia: ArrayList<String>): Intent {
            // The keys are the constants above and are read back in onCreate; selectedMedia may be
            // empty.
            return Intent(context, MultipleMediaPickerV2Activity::class.java).apply {
                putExtra(EXTRA_GROUP_ITEM, groupItem)
                putExtra(EXTRA_IS_ADMIN, isAdmin)
                putExtra(EXTRA_IS_FROM_POST_COMPOSER, isFromPostComposer)
                putExtra(EXTRA_MAXIMUM, maximumMediaItemPick)
                putStringArrayListExtra(EXTRA_SELECTED_MEDIA, selectedMedia)
            }
        }
    }
}
