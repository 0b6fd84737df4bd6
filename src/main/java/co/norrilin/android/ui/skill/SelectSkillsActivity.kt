/*
 * Loads skills through SelectSkillsModelHandler with a null search, shows each as a checkbox row,
 * and keeps ticked ones in selected, keyed by skill id. start packs the colleagues, optional
 * group, value, labels and source into the intent. Next reads them back under the same keys and
 * passes them, with the ticked skills, to RecognitionComposerActivity. Loading is bound to the
 * DESTROY event, so a late reply is dropped after the screen closes.
 */
package co.norrilin.android.ui.skill

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.norrilin.android.model.datamodel.SkillDataModel
import co.norrilin.android.modelhandler.SelectSkillsModelHandler
import co.norrilin.android.ui.BaseActivity
import co.norrilin.android.ui.appreciation.RecognitionComposerActivity
import co.norrilin.android.ui.selection.EmployeeSelected
import co.norrilin.android.ui.selection.GroupSelected
import co.norrilin.culture.reconnect.R
import com.trello.rxlifecycle2.android.ActivityEvent

/**
 * The skill step of giving a recognition: tick the skills the recognition names (none is fine),
 * then write the message.
 */
class SelectSkillsActivity : BaseActivity() {

    /**
     * Keyed by id, so ticking a skill again keeps one entry; the linked map keeps tick order,
     * which is the order the composer receives.
     */
    private val selected = LinkedHashMap<Int, SkillSelected>()
    /**
     * Filled only by the load reply; the adapter reads it directly for its count and rows.
     */
    private val skills = ArrayList<SkillDataModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_skill_list)
        setupToolbar()
        title = stringProvider.getString("Add Skills")

        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view_skills)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = SkillAdapter()

        findViewById<View>(R.id.button_next).setOnClickListener {
            @Suppress("UNCHECKED_CAST", "DEPRECATION")
            val employees = EmployeeSelected.fromParcelables(intent.getParcelableArrayExtra(EXTRA_EMPLOYEES))
            // The group extra is absent for colleague recognitions, giving null; the value cast
            // succeeds for intents built by start, which always writes a value.
            RecognitionComposerActivity.start(this, employees, intent.getParcelableExtra(EXTRA_GROUP),
                intent.getSerializableExtra(EXTRA_VALUE) as ValueSelected, selected.values.toTypedArray(),
                intent.getStringExtra(EXTRA_LABEL), intent.getStringExtra(EXTRA_KEY_BEHAVIOR_LABEL),
                intent.getStringExtra(EXTRA_SOURCE))
        }

        SelectSkillsModelHandler(this).searchSkills(null)
            .compose(bindUntilEvent<ArrayList<SkillDataModel>>(ActivityEvent.DESTROY))
            .subscribe({
                skills.clear()
                skills.addAll(it)
                // Refreshes the whole list; ticks survive because they live in selected, not in
                // the rows.
                recyclerView.adapter?.notifyDataSetChanged()
            }, {
                it.printStackTrace()
                // On failure the list stays empty, yet Next still works and sends no skills.
                Toast.makeText(this, stringProvider.getString("MessageSometingWrong"), Toast.LENGTH_SHORT).show()
            })
    }

    private inner class SkillAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = skills.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.row_selectable_skill, parent, false)
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val skill = skills[position]
            val check = holder.itemView.findViewById<CheckBox>(R.id.check_box_skill)
            // Clearing the listener first stops the isChecked change on a recycled row from firing
            // the previous skill's listener and adding or removing the wrong id.
            check.setOnCheckedChangeListener(null)
            check.text = skill.title
            // The box is restored from selected, since a recycled row still shows the previous
            // skill's check.
            check.isChecked = selected.containsKey(skill.id)
            check.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) selected[skill.id] = SkillSelected(skill.id, skill.title) else selected.remove(skill.id)
            }
        }
    }

    companion object {
        /**
         * Keys shared by start and the Next handler; "employee_selected", "group_target_id" and
         * "recognition_source" match what SelectEmployeesForRecognitionActivity writes for the
         * value step.
         */
        private const val EXTRA_EMPLOYEES = "employee_selected"
        private const val EXTRA_GROUP = "group_target_id"
        private const val EXTRA_VALUE = "selected_value"
        private const val EXTRA_LABEL = "label"
        private const val EXTRA_KEY_BEHAVIOR_LABEL = "key_behavior_label"
        private const val EXTRA_SOURCE = "recognition_source"

        @JvmStatic
        fun start(activity: Activity, employees: Array<EmployeeSelected>, group: GroupSelected?, value: ValueSelected,
                  label: String?, keyBehaviorLabel: String?, source: String?) {
            val intent = Intent(activity, SelectSkillsActivity::class.java)
            intent.putExtra(EXTRA_EMPLOYEES, employees)
            if (group != null) intent.putExtra(EXTRA_GROUP, group)
            intent.putExtra(EXTRA_VALUE, value)
            intent.putExtra(EXTRA_LABEL, label)
            intent.putExtra(EXTRA_KEY_BEHAVIOR_LABEL, keyBehaviorLabel)
            intent.putExtra(EXTRA_SOURCE, source)
            activity.startActivity(intent)
        }
    }
}
