/*
 * Searches employees as the user types and hands the ticked ones to the value step. Keystrokes are
 * debounced through searchHandler. Each search is numbered by searchSeq, so only the newest reply
 * reaches the adapter. Next reads the adapter's selection and calls openValueStep. That reads the
 * key-behaviour flag from stored configs, fetches the recognition config for the skills flag, then
 * starts SelectValueActivity with the picked people, the optional group and the source. The group
 * fragment reuses openValueStep with an empty colleague array.
 */
package co.norrilin.android.ui.selection

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.norrilin.android.model.datamodel.SearchDataModel
import co.norrilin.android.model.datamodel.UserDataModel
import co.norrilin.android.provider.FeedProvider
import co.norrilin.android.provider.RecognitionProvider
import co.norrilin.android.ui.BaseActivity
import co.norrilin.android.ui.skill.SelectValueActivity
import co.norrilin.android.v2.util.PrefShareUtil
import co.norrilin.culture.reconnect.R
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * First step of giving a recognition: pick one or more colleagues (searched by name). With
 * EXTRA_SELECT_GROUP a group can be picked instead. Next opens the value step.
 */
class SelectEmployeesForRecognitionActivity : BaseActivity() {

    /**
     * Holds the search results shown in the list; next reads the picked colleagues back from it
     * with getSelected.
     */
    private val adapter = EmployeeSelectableAdapter()
    /**
     * Main-looper handler used only to delay searches; every pending post is dropped on each
     * keystroke and in onDestroy.
     */
    private val searchHandler = Handler(Looper.getMainLooper())
    /**
     * Read once from the intent in onCreate and passed on unchanged to the group screen or the
     * value step.
     */
    private var recognitionSource: String? = null
    /**
     * Number of the latest search started; a reply carrying another number is ignored. E.g. with
     * searches 2 ("an") and 3 ("ann") in flight, if 2 answers last then searchSeq is 3 and that
     * reply is dropped.
     */
    private var searchSeq = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_employees_for_recognition)
        setupToolbar()
        title = stringProvider.getString("Select Colleagues")
        recognitionSource = intent.getStringExtra(EXTRA_RECOGNITION_SOURCE)

        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view_employees)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter

        findViewById<EditText>(R.id.edit_text_search_employee).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Cancelling the previous post before scheduling a new one means typing "a", "n",
                // "n" within 400 ms runs a single search for "ann".
                searchHandler.removeCallbacksAndMessages(null)
                searchHandler.postDelayed({ search(s?.toString() ?: "") }, 400)
            }
        })

        val selectGroup = findViewById<View>(R.id.button_select_group)
        selectGroup.visibility = if (intent.getBooleanExtra(EXTRA_SELECT_GROUP, false)) View.VISIBLE else View.GONE
        selectGroup.setOnClickListener {
            val groupIntent = Intent(this, SelectGroupForRecognitionActivity::class.java)
            groupIntent.putExtra(EXTRA_RECOGNITION_SOURCE, recognitionSource)
            startActivity(groupIntent)
            // Finishing hands the flow to the group screen, so Back from there does not return to
            // this list.
            finish()
        }
        findViewById<View>(R.id.button_next).setOnClickListener { next() }
        // Fills the list before anything is typed, using an empty query.
        search("")
    }

    private fun search(query: String) {
        val seq = ++searchSeq
        FeedProvider.getInstance(this).searchEmployee2(query, null, null)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindUntilEvent<SearchDataModel>(ActivityEvent.DESTROY))
            .subscribe({ result ->
                if (seq != searchSeq) return@subscribe
                // The signed-in user can't recognise themselves.
                val me = PrefShareUtil.getUserId()
                adapter.setEmployees(result.getData().filter { it.id != me }.map { toEmployeeSelected(it) })
            }, {
                // On failure the list keeps whatever rows it had and only a toast is shown.
                it.printStackTrace()
                Toast.makeText(this, stringProvider.getString("MessageSometingWrong"), Toast.LENGTH_SHORT).show()
            })
    }

    /** Nobody picked: refused. */
    private fun next() {
        val employees = adapter.getSelected()
        if (employees.isEmpty()) {
            Toast.makeText(this, stringProvider.getString("Please select at least one colleague"), Toast.LENGTH_SHORT).show()
            return
        }
        // No group in this flow, so null is passed; the group fragment passes an empty colleague
        // array instead.
        openValueStep(this, employees, null, recognitionSource)
    }

    override fun onDestroy() {
        // Dropping a pending delayed search keeps it from starting after the activity is gone.
        searchHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    companion object {
        const val EXTRA_SELECT_GROUP = "EXTRA_SELECT_GROUP"
        const val EXTRA_RECOGNITION_SOURCE = "EXTRA_RECOGNITION_SOURCE"

        /**
         * The user id is turned into text; a missing profile picture gives a null URL.
         */
        fun toEmployeeSelected(user: UserDataModel): EmployeeSelected {
            return EmployeeSelected(user.id.toString(), user.fullName, user.profilePicture?.secureUrl)
        }

        /**
         * Opens the value step for the picked colleagues or group. Whether key behaviours follow
         * comes from the organisation's recognition level, skills from its recognition config.
         */
        @JvmStatic
        fun openValueStep(activity: Activity, employees: Array<EmployeeSelected>, group: GroupSelected?, source: String?) {
            // Read from the stored configs before the request, so it is known even if the config
            // fetch fails.
            val showKeyBehaviour = PrefShareUtil.getConfigs().isKeyBehavior()
            // Whether the fetch succeeds or fails, the value step opens; a failure only hides
            // skills.
            RecognitionProvider.getInstance(activity).getConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ config -> start(activity, employees, group, source, showKeyBehaviour, config.isSkills()) },
                    { start(activity, employees, group, source, showKeyBehaviour, false) })
        }

        private fun start(activity: Activity, employees: Array<EmployeeSelected>, group: GroupSelected?, source: String?,
                          showKeyBehaviour: Boolean, showSkills: Boolean) {
            val intent = Intent(activity, SelectValueActivity::class.java)
            // SelectSkillsActivity reads the same "recognition_source", "employee_selected" and
            // "group_target_id" keys later in the flow.
            intent.putExtra("recognition_source", source)
            intent.putExtra("employee_selected", employees)
            // For colleague recognitions the group extra is left out entirely, so a reader gets
            // null.
            if (group != null) intent.putExtra("group_target_id", group)
            intent.putExtra("is_show_key_behavour", showKeyBehaviour)
            intent.putExtra("is_show_skill", showSkills)
            activity.startActivity(intent)
        }
    }
}
