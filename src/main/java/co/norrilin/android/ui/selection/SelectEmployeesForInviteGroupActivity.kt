/*
 * Loads colleagues for a group into EmployeeSelectableAdapter, queries again as the user types,
 * and returns the checked ones when the next button is pressed. Searches are debounced on a
 * main-thread handler, and each new request disposes the previous one, so only the latest query's
 * result reaches the list. Selection is held in the adapter, so it carries across searches.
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
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.norrilin.android.model.datamodel.SearchDataModel
import co.norrilin.android.provider.FeedProvider
import co.norrilin.android.ui.BaseActivity
import co.norrilin.culture.reconnect.R
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Picks colleagues to invite into a group (or, in a group that holds everyone, members to make
 * admins). The picks go back as "selectedEmployees", with "inviteAll" when everyone is invited.
 */
class SelectEmployeesForInviteGroupActivity : BaseActivity() {

    private val adapter = EmployeeSelectableAdapter()
    private val searchHandler = Handler(Looper.getMainLooper())
    /**
     * Stays 0 when the caller passes no EXTRA_GROUP_ID; that value is sent to the provider
     * unchanged.
     */
    private var groupId = 0
    private var enableInviteAll = false
    private var searchDisposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_employees_for_invite_group)
        setupToolbar()
        groupId = intent.getIntExtra("EXTRA_GROUP_ID", 0)
        // Decides both which query search runs and whether the invite-all box is shown.
        enableInviteAll = intent.getBooleanExtra("enableInviteAll", false)
        title = intent.getStringExtra("title")

        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view_employees)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter

        val inviteAll = findViewById<CheckBox>(R.id.check_box_invite_all)
        inviteAll.visibility = if (enableInviteAll) View.VISIBLE else View.GONE
        inviteAll.text = stringProvider.getString("Invite All")

        findViewById<EditText>(R.id.edit_text_search_employee).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Debounce: each edit cancels the pending search and schedules a new one 400 ms
                // later. Typing "ann" quickly therefore sends one query for "ann" rather than
                // three. A null Editable searches for the empty string.
                searchHandler.removeCallbacksAndMessages(null)
                searchHandler.postDelayed({ search(s?.toString() ?: "") }, 400)
            }
        })

        findViewById<View>(R.id.button_next).setOnClickListener {
            val result = Intent()
            // The selected colleagues go back as a Parcelable array in the order they were
            // checked; a caller can turn it back into a typed array with
            // EmployeeSelected.fromParcelables.
            result.putExtra("selectedEmployees", adapter.getSelected())
            // The hidden box cannot turn this on: the flag is true only when invite-all is enabled
            // and the box is checked.
            result.putExtra("inviteAll", enableInviteAll && inviteAll.isChecked)
            setResult(Activity.RESULT_OK, result)
            finish()
        }
        // The initial load uses an empty query, before any typing.
        search("")
    }

    /** Invitations go to colleagues outside the group; admins are made from its members. */
    private fun search(query: String) {
        val provider = FeedProvider.getInstance(this)
        val request = if (enableInviteAll) provider.getGroupNonMembers2(groupId, query, null)
        else provider.searchGroupMembers2(groupId, query, null)
        // Cancels a request still in flight, so a slower, earlier response cannot replace the list
        // after a newer query.
        searchDisposable?.dispose()
        // The request runs on the io scheduler, results are delivered on the main thread, and the
        // subscription ends when the activity is destroyed.
        searchDisposable = request.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindUntilEvent<SearchDataModel>(ActivityEvent.DESTROY))
            .subscribe({ result ->
                adapter.setEmployees(result.getData().map { SelectEmployeesForRecognitionActivity.toEmployeeSelected(it) })
            }, {
                // On failure the current list is left unchanged and a toast is shown.
                it.printStackTrace()
                Toast.makeText(this, stringProvider.getString("MessageSometingWrong"), Toast.LENGTH_SHORT).show()
            })
    }

    override fun onDestroy() {
        // Drops any pending debounced search so none starts after the activity is destroyed.
        searchHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
