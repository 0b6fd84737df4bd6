/*
 * Shares a feeling. The activity inflates its content into the bound root, asks
 * FeelingTypeViewModel for the feeling types and shows each one as a radio button whose view id is
 * the type's id. Pressing Post passes the checked id, the reason text and the group id to the view
 * model. The view model matches the id against the list it fetched, builds a "feeling" post and
 * sends it. On success it signals a feed refresh over RxBus, and the screen finishes with
 * RESULT_OK. The module supplies the view model for injection.
 */
package co.norrilin.android.v2.ui.feeling.feelingtype

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import co.norrilin.android.Happy5Application
import co.norrilin.android.provider.FeedProvider
import co.norrilin.android.databinding.ActivityFeelingTypeBinding
import co.norrilin.android.model.datamodel.FeelingDataModel
import co.norrilin.android.model.datamodel.requestmodel.PostRequestModel
import co.norrilin.android.provider.StringProvider
import co.norrilin.android.util.RxBus
import co.norrilin.android.v2.data.DataManager
import co.norrilin.android.v2.data.event.FeedRefreshEvent
import co.norrilin.android.v2.ui.base.BaseActivity
import co.norrilin.android.v2.ui.base.BaseNavigator
import co.norrilin.android.v2.ui.base.BaseViewModel
import co.norrilin.android.v2.util.rx.SchedulerProvider
import co.norrilin.culture.reconnect.R

import dagger.Module
import dagger.Provides

import javax.inject.Inject

/**
 * Shares a feeling in a group: the user picks how they feel and may say why, and it is posted.
 */
class FeelingTypeActivity : BaseActivity<ActivityFeelingTypeBinding, FeelingTypeViewModel>(), FeelingTypeNavigator {

    @Inject
    override lateinit var viewModel: FeelingTypeViewModel

    override val bindingVariableId: Int
        get() = 11

    override val layoutId: Int
        get() = R.layout.activity_feeling_type

    private lateinit var feelings: RadioGroup
    private lateinit var reason: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.setNavigator(this)
        // The content layout is attached to the binding's root here, so the findViewById calls
        // below can only find its views after this line.
        layoutInflater.inflate(R.layout.content_feeling_type, viewDataBinding.root as ViewGroup, true)
        setToolbar(findViewById<Toolbar>(R.id.toolbar_real))
        showBackButton()
        supportActionBar?.title = stringProvider.getString("How are you feeling?")
        findViewById<TextView>(R.id.text_view_feeling_group).text = intent.getStringExtra(EXTRA_GROUP_NAME) ?: ""
        feelings = findViewById(R.id.radio_group_feeling_types)
        reason = findViewById(R.id.edit_text_feeling_reason)
        reason.hint = stringProvider.getString("Why do you feel this way?")
        // Types load after the views are looked up, because showFeelingTypes writes into the radio
        // group.
        viewModel.loadFeelingTypes()
    }

    /**
     * Clears the group before adding, so a repeated load replaces the buttons instead of stacking
     * them.
     */
    override fun showFeelingTypes(types: List<FeelingDataModel>) {
        feelings.removeAllViews()
        types.forEach { type ->
            feelings.addView(RadioButton(this).apply {
                // The view id is the feeling id, so checkedRadioButtonId later equals the picked
                // type's id.
                id = type.id
                text = type.title
            })
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_post_composer, menu)
        menu.findItem(R.id.action_composer_post).title = stringProvider.getString("Post")
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_composer_post) {
            hideKeyboard()
            // With nothing checked, checkedRadioButtonId is -1, which matches no type, so
            // postFeeling shows the pick-first error.
            viewModel.postFeeling(feelings.checkedRadioButtonId, reason.text.toString(),
                    intent.getIntExtra(EXTRA_GROUP_ID, -1))
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPosted() {
        showToast(stringProvider.getString("Feeling shared"))
        // RESULT_OK tells the caller the feeling was posted.
        setResult(Activity.RESULT_OK)
        finish()
    }

    companion object {
        private const val EXTRA_SOURCE = "source"
        private const val EXTRA_IS_FROM_SHARE = "is_from_share"
        private const val EXTRA_GROUP_ID = "group_id"
        private const val EXTRA_GROUP_NAME = "group_name"
        private const val EXTRA_GROUP_TYPE = "group_type"

        /** groupId -1 is the general feed. */
        fun createIntent(context: Context, source: String?, isFromShare: Boolean, groupId: Int, groupName: String?,
                         groupType: String?): Intent {
            return Intent(context, FeelingTypeActivity::class.java).apply {
                putExtra(EXTRA_SOURCE, source)
                putExtra(EXTRA_IS_FROM_SHARE, isFromShare)
                putExtra(EXTRA_GROUP_ID, groupId)
                putExtra(EXTRA_GROUP_NAME, groupName)
                putExtra(EXTRA_GROUP_TYPE, groupType)
            }
        }
    }
}

/**
 * Callbacks the view model drives: showFeelingTypes after a load and onPosted after a successful
 * post.
 */
interface FeelingTypeNavigator : BaseNavigator {
    fun showFeelingTypes(types: List<FeelingDataModel>)

    fun onPosted()
}

class FeelingTypeViewModel(dataManager: DataManager, schedulerProvider: SchedulerProvider) :
        BaseViewModel<FeelingTypeNavigator>(dataManager, schedulerProvider) {

    /**
     * The last fetched types. postFeeling looks up the checked id here, so until a load succeeds
     * every post attempt ends in the pick-first error.
     */
    private val types = ArrayList<FeelingDataModel>()

    override fun onEvent(event: Any) {}

    fun loadFeelingTypes() {
        compositeDisposable.add(FeedProvider.getInstance(Happy5Application.getInstance()).getFeelingTypes()
                .compose(schedulerProvider.applySchedulers())
                .subscribe({ response ->
                    types.clear()
                    // A null data list counts as no types, which leaves the radio group empty.
                    types.addAll(response.data ?: ArrayList())
                    navigator?.showFeelingTypes(types)
                }, { navigator?.showError(getErrorMessage(it)) }))
    }

    /** Posts the feeling with id typeId; without one picked, nothing is posted. */
    fun postFeeling(typeId: Int, reason: String, groupId: Int) {
        // An id with no match, such as -1 when nothing is checked, yields null.
        val type = types.firstOrNull { it.id == typeId }
        if (type == null) {
            navigator?.showError(StringProvider.getInstance().getString("Pick how you feel first"))
            return
        }
        val request = PostRequestModel()
        // A group id of 0 or below, such as the -1 default for the general feed, is sent as null.
        request.getPost().setPostTypeV2("feeling")
                .setGroupId(if (groupId > 0) groupId else null)
                .setContent(reason)
                .setFeeling(mapOf("feeling_id" to type.id, "title" to type.title, "reason" to reason.ifBlank { null }))
        // Progress is shown before the request, and both subscribe branches hide it again.
        navigator?.showProgress()
        compositeDisposable.add(FeedProvider.getInstance(Happy5Application.getInstance()).createPost2(request)
                .compose(schedulerProvider.applySchedulers())
                .subscribe({
                    navigator?.hideProgress()
                    // The refresh event goes out before onPosted finishes the screen, so listening
                    // feeds reload with the new post.
                    RxBus.getInstance().send(FeedRefreshEvent())
                    navigator?.onPosted()
                }, {
                    navigator?.hideProgress()
                    navigator?.showError(getErrorMessage(it))
                }))
    }
}

@Module
class FeelingTypeModule {
    @Provides
    fun provideFeelingTypeViewModel(dataManager: DataManager, schedulerProvider: SchedulerProvider): FeelingTypeViewModel {
        return FeelingTypeViewModel(dataManager, schedulerProvider)
    }
}
