/*
 * Lets the user write a poll and post it to a group or, when no positive group id is given,
 * without one. The activity builds the form, starts it with two option fields and adds one per tap
 * on the add button. The post menu item hands the raw question and option texts to
 * CreatePollViewModel, which checks them, builds the poll request and posts it. Results come back
 * through CreatePollNavigator, and onPosted closes the screen with RESULT_OK. setNavigator runs
 * first in onCreate so that those callbacks reach this activity.
 */
package co.norrilin.android.v2.ui.poll

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import co.norrilin.android.Happy5Application
import co.norrilin.android.provider.FeedProvider
import co.norrilin.android.databinding.V2ActivityCreatePollBinding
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
 * Writes a poll for a group: a question and at least two options (more can be added), posted as
 * the user or as the admin.
 */
class CreatePollV2Activity : BaseActivity<V2ActivityCreatePollBinding, CreatePollViewModel>(), CreatePollNavigator {

    @Inject
    override lateinit var viewModel: CreatePollViewModel

    override val bindingVariableId: Int
        get() = 11

    override val layoutId: Int
        get() = R.layout.v2_activity_create_poll

    private lateinit var question: EditText
    private lateinit var options: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.setNavigator(this)
        // The form lives in a separate layout inflated into the binding's root, so every
        // findViewById below depends on this call having run first.
        layoutInflater.inflate(R.layout.content_create_poll, viewDataBinding.root as ViewGroup, true)
        setToolbar(findViewById<Toolbar>(R.id.toolbar_real))
        showBackButton()
        supportActionBar?.title = stringProvider.getString("Create Poll")
        // A missing group name shows as empty text rather than null.
        findViewById<TextView>(R.id.text_view_poll_group).text = intent.getStringExtra(EXTRA_GROUP_NAME) ?: ""
        question = findViewById(R.id.edit_text_poll_question)
        question.hint = stringProvider.getString("Ask a question")
        options = findViewById(R.id.layout_poll_options)
        // Two fields are added up front because postPoll refuses fewer than two filled options.
        addOption()
        addOption()
        findViewById<TextView>(R.id.button_poll_add_option).apply {
            text = stringProvider.getString("Add option")
            setOnClickListener { addOption() }
        }
    }

    /**
     * The number is read before addView, so the first field gets 1 and the second gets 2, and the
     * first tap on the add button gives 3.
     */
    private fun addOption() {
        options.addView(EditText(this).apply {
            hint = StringProvider.getInstance().getString("Option") + " " + (options.childCount + 1)
        })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_post_composer, menu)
        menu.findItem(R.id.action_composer_post).title = stringProvider.getString("Post")
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_composer_post) {
            hideKeyboard()
            // Each child of options is cast to EditText, which holds only while addOption is the
            // one thing adding views there. Texts are passed untrimmed, blank ones included,
            // because postPoll does the filtering.
            val written = (0 until options.childCount).map { (options.getChildAt(it) as EditText).text.toString() }
            // Absent extras fall back to group id -1 and to posting as the user rather than as the
            // admin.
            viewModel.postPoll(question.text.toString(), written, intent.getIntExtra(EXTRA_GROUP_ID, -1),
                    intent.getBooleanExtra(EXTRA_IS_ADMIN, false))
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPosted() {
        showToast(stringProvider.getString("Poll created"))
        // The result is set before finish so the caller can tell that a poll was created.
        setResult(Activity.RESULT_OK)
        finish()
    }

    companion object {
        private const val EXTRA_IS_ADMIN = "is_admin"
        private const val EXTRA_IS_FROM_SHARE = "is_from_share"
        private const val EXTRA_GROUP_ID = "group_id"
        private const val EXTRA_GROUP_NAME = "group_name"
        private const val EXTRA_GROUP_TYPE = "group_type"

        /** groupId -1 is the general feed. */
        fun createIntent(context: Context, isAdmin: Boolean, isFromShare: Boolean, groupId: Int, groupName: String?,
                         groupType: String?): Intent {
            return Intent(context, CreatePollV2Activity::class.java).apply {
                putExtra(EXTRA_IS_ADMIN, isAdmin)
                putExtra(EXTRA_IS_FROM_SHARE, isFromShare)
                putExtra(EXTRA_GROUP_ID, groupId)
                putExtra(EXTRA_GROUP_NAME, groupName)
                putExtra(EXTRA_GROUP_TYPE, groupType)
            }
        }
    }
}

/**
 * The one callback beyond the base progress and error calls, made only after the server accepts
 * the poll.
 */
interface CreatePollNavigator : BaseNavigator {
    fun onPosted()
}

class CreatePollViewModel(dataManager: DataManager, schedulerProvider: SchedulerProvider) :
        BaseViewModel<CreatePollNavigator>(dataManager, schedulerProvider) {

    override fun onEvent(event: Any) {}

    /** Posts the poll; a poll needs a question and two options that aren't blank. */
    fun postPoll(question: String, options: List<String>, groupId: Int, isAdmin: Boolean) {
        // Options are trimmed and blank ones dropped before counting, so ["Yes", "  ", " No "]
        // becomes ["Yes", "No"] and passes with two. The question is only checked for blankness
        // and is sent untrimmed.
        val filled = options.map { it.trim() }.filter { it.isNotEmpty() }
        if (question.isBlank() || filled.size < 2) {
            navigator?.showError(StringProvider.getInstance().getString("A poll needs a question and two options"))
            return
        }
        val request = PostRequestModel()
        // A group id of zero or less is sent as null. The question fills both the post content and
        // the poll. Each kept option gets an id counting from 1 in order, so the example gives {id
        // 1, Yes} and {id 2, No}. The poll type is always single.
        request.getPost().setPostTypeV2("poll")
                .setGroupId(if (groupId > 0) groupId else null)
                .setContent(question)
                .setAsAdmin(isAdmin)
                .setPoll(mapOf("question" to question, "type" to "single",
                        "options" to filled.mapIndexed { index, option -> mapOf("id" to index + 1, "option" to option) }))
        navigator?.showProgress()
        // The subscription is added to compositeDisposable along with the view model's other work.
        compositeDisposable.add(FeedProvider.getInstance(Happy5Application.getInstance()).createPost2(request)
                .compose(schedulerProvider.applySchedulers())
                .subscribe({
                    navigator?.hideProgress()
                    // FeedRefreshEvent goes out on RxBus before onPosted closes the screen, for
                    // any subscriber that reloads a feed.
                    RxBus.getInstance().send(FeedRefreshEvent())
                    navigator?.onPosted()
                }, {
                    navigator?.hideProgress()
                    // On failure the progress is hidden and the screen stays open with the error,
                    // so the user can post again.
                    navigator?.showError(getErrorMessage(it))
                }))
    }
}

@Module
class CreatePollModule {
    @Provides
    fun provideCreatePollViewModel(dataManager: DataManager, schedulerProvider: SchedulerProvider): CreatePollViewModel {
        return CreatePollViewModel(dataManager, schedulerProvider)
    }
}
