/*
 * Hosts a ListColleaguesFragment under a toolbar with a back button and turns a tap on a row into
 * the profile screen of the colleague at that position. The fragment is put in place first and
 * this screen is then registered as its callback. onColleagueSelected reads the colleague back
 * from that fragment's view model by position, so the fragment must exist before any tap arrives.
 */
package co.norrilin.android.v2.ui.listcolleagues

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar

import co.norrilin.android.databinding.V2ActivitySelectColleagueBinding
import co.norrilin.android.v2.ui.feed.SingleFeedViewModel
import co.norrilin.android.v2.ui.base.BaseActivity
import co.norrilin.android.v2.ui.user.profile.UserProfileV2Activity
import co.norrilin.culture.reconnect.R

import javax.inject.Inject

/** The colleagues, searchable by name; a tap on one opens their profile. */
class SelectColleagueActivity : BaseActivity<V2ActivitySelectColleagueBinding, SingleFeedViewModel>(),
        ListColleaguesFragment.Callback {

    @Inject
    override lateinit var viewModel: SingleFeedViewModel

    override val bindingVariableId: Int
        get() = 11

    override val layoutId: Int
        get() = R.layout.v2_activity_select_colleague

    private lateinit var list: ListColleaguesFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content layout is attached to the binding's root, so the toolbar and the frame
        // looked up below exist only after this call.
        layoutInflater.inflate(R.layout.content_single_feed, viewDataBinding.root as ViewGroup, true)
        setToolbar(findViewById<Toolbar>(R.id.toolbar_real))
        showBackButton()
        supportActionBar?.title = stringProvider.getString("Colleagues")
        // After recreation the fragment manager has already restored the fragment in the frame, so
        // it is reused instead of a second one being added; commitNow attaches a new one at once
        // rather than later.
        list = supportFragmentManager.findFragmentById(R.id.frame_single_feed) as? ListColleaguesFragment
                ?: ListColleaguesFragment.newInstance().also {
                    supportFragmentManager.beginTransaction().replace(R.id.frame_single_feed, it).commitNow()
                }
        // Runs on every onCreate, so a restored fragment also reports to this new activity
        // instance.
        list.setCallback(this)
    }

    override fun onColleagueSelected(position: Int) {
        // A position the view model no longer holds gives null, and the tap is then ignored.
        val colleague = list.viewModel.colleagueAt(position) ?: return
        startActivity(UserProfileV2Activity.createIntent(this, colleague.id))
    }

    companion object {
        fun newIntent(context: Context): Intent = Intent(context, SelectColleagueActivity::class.java)
    }
}
