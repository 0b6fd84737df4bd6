/*
 * Reads a recognition's recipients, value, skills, labels and source from the extras written by
 * start, then shows a summary. send checks that there is a recipient and a message, then builds a
 * RecognitionRequestModel. It disables the button and posts the request off the main thread. On
 * success it returns to MainActivity with the activities above it cleared; on failure it turns the
 * button back on so the user can try again.
 */
package co.norrilin.android.ui.appreciation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import co.norrilin.android.model.datamodel.requestmodel.RecognitionRequestModel
import co.norrilin.android.ui.BaseActivity
import co.norrilin.android.ui.selection.EmployeeSelected
import co.norrilin.android.ui.selection.GroupSelected
import co.norrilin.android.ui.skill.SkillSelected
import co.norrilin.android.ui.skill.ValueSelected
import co.norrilin.android.v2.data.remote.ApiHelper
import co.norrilin.android.v2.ui.main.MainActivity
import co.norrilin.culture.reconnect.R
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Last step of giving a recognition: the picked colleagues or group, value, key behaviour and
 * skills are summed up, the message is written and the recognition is sent. It then shows in the
 * feed.
 */
class RecognitionComposerActivity : BaseActivity() {

    /**
     * Set in onCreate; reading it before then throws.
     */
    private lateinit var employees: Array<EmployeeSelected>
    /**
     * Null when start got no group; the employees then name the recipients.
     */
    private var group: GroupSelected? = null
    private lateinit var value: ValueSelected
    private lateinit var skills: Array<SkillSelected>
    private var source: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recognition_composer)
        setupToolbar()
        title = stringProvider.getString("Give Recognition")

        // getParcelableArrayExtra returns Parcelable[], not the element type, so both arrays are
        // rebuilt rather than cast whole; a missing skills array becomes empty.
        employees = EmployeeSelected.fromParcelables(intent.getParcelableArrayExtra(EXTRA_EMPLOYEES))
        group = intent.getParcelableExtra(EXTRA_GROUP)
        // A missing or null value extra fails this cast and ends onCreate.
        value = intent.getSerializableExtra(EXTRA_VALUE) as ValueSelected
        skills = intent.getParcelableArrayExtra(EXTRA_SKILLS)?.map { it as SkillSelected }?.toTypedArray() ?: arrayOf()
        source = intent.getStringExtra(EXTRA_SOURCE)

        // A group takes the place of colleagues; otherwise names are joined and a null name leaves
        // an empty slot, e.g. "A", null, "C" gives "A, , C".
        val recipients = group?.name ?: employees.joinToString(", ") { it.name ?: "" }
        findViewById<TextView>(R.id.text_view_recognition_recipients).text = recipients
        val keyBehavior = intent.getStringExtra(EXTRA_KEY_BEHAVIOR_LABEL)
        // A null or "none" key behaviour shows the label alone; otherwise both are joined, e.g.
        // label "Teamwork" and behaviour "Listens" give "Teamwork · Listens".
        findViewById<TextView>(R.id.text_view_recognition_value).text =
            if (keyBehavior == null || keyBehavior == "none") intent.getStringExtra(EXTRA_LABEL)
            else intent.getStringExtra(EXTRA_LABEL) + " · " + keyBehavior
        findViewById<TextView>(R.id.text_view_recognition_skills).text = skills.joinToString(", ") { it.name ?: "" }
        findViewById<View>(R.id.button_send_recognition).setOnClickListener { send() }
    }

    /**
     * Refused without a colleague or group, or without a message.
     */
    private fun send() {
        // Trimmed, so a message of only spaces counts as empty.
        val message = findViewById<EditText>(R.id.edit_text_recognition_message).text.toString().trim()
        // Checked before the message, so when both are missing only this toast shows.
        if (employees.isEmpty() && group == null) {
            Toast.makeText(this, stringProvider.getString("Please select at least one colleague"), Toast.LENGTH_SHORT).show()
            return
        }
        if (message.isEmpty()) {
            Toast.makeText(this, stringProvider.getString("Shouldn't be empty"), Toast.LENGTH_SHORT).show()
            return
        }
        // Employee ids are narrowed to Int, and the single value goes into a one-element list.
        val request = RecognitionRequestModel(
            ArrayList(employees.map { it.id.toInt() }),
            group?.id,
            arrayListOf(value.valueId),
            ArrayList(skills.map { it.id }),
            message,
            source)
        // Stops a second tap from sending a duplicate while the request runs; only the error path
        // turns the button back on.
        findViewById<View>(R.id.button_send_recognition).isEnabled = false
        // The request runs on the io scheduler and results come back on the main thread for the
        // toasts and views; binding to DESTROY drops the subscription if the activity is destroyed
        // first, so neither callback runs then.
        ApiHelper.newInstance("", null).createRecognition(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindUntilEvent<Any>(ActivityEvent.DESTROY))
            .subscribe({
                Toast.makeText(this, stringProvider.getString("Recognition sent"), Toast.LENGTH_SHORT).show()
                val main = MainActivity.createIntent(this)
                // Assigning flags replaces any that createIntent set; CLEAR_TOP removes everything
                // above an existing MainActivity in the task, this screen included, so back does
                // not return to the composer.
                main.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(main)
                finish()
            }, {
                it.printStackTrace()
                findViewById<View>(R.id.button_send_recognition).isEnabled = true
                Toast.makeText(this, stringProvider.getString("MessageSometingWrong"), Toast.LENGTH_SHORT).show()
            })
    }

    companion object {
        /**
         * These keys are shared by start and onCreate; changing only one side loses that extra.
         */
        private const val EXTRA_EMPLOYEES = "employee_selected"
        private const val EXTRA_GROUP = "group_target_id"
        private const val EXTRA_VALUE = "selected_value"
        private const val EXTRA_SKILLS = "skill_selected"
        private const val EXTRA_LABEL = "label"
        private const val EXTRA_KEY_BEHAVIOR_LABEL = "key_behavior_label"
        private const val EXTRA_SOURCE = "recognition_source"

        @JvmStatic
        fun start(activity: Activity, employees: Array<EmployeeSelected>, group: GroupSelected?, value: ValueSelected,
                  skills: Array<SkillSelected>, label: String?, keyBehaviorLabel: String?, source: String?) {
            val intent = Intent(activity, RecognitionComposerActivity::class.java)
            intent.putExtra(EXTRA_EMPLOYEES, employees)
            // Left out when null, so getParcelableExtra gives null in onCreate.
            if (group != null) intent.putExtra(EXTRA_GROUP, group)
            intent.putExtra(EXTRA_VALUE, value)
            intent.putExtra(EXTRA_SKILLS, skills)
            intent.putExtra(EXTRA_LABEL, label)
            intent.putExtra(EXTRA_KEY_BEHAVIOR_LABEL, keyBehaviorLabel)
            intent.putExtra(EXTRA_SOURCE, source)
            activity.startActivity(intent)
        }
    }
}
