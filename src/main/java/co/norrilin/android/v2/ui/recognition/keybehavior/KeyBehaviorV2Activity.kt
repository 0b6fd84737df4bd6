/*
 * Shows the key behaviors under one parent value and sends the user on to pick skills or write a
 * recognition. onCreate reads the extras built by createIntent, then asks the view model for
 * cached skills and a fresh network page. Navigator callbacks refresh or clear the adapter.
 * Picking a row routes by the show-skill flag. Pressing back broadcasts the parent value id as an
 * IntegerEvent.
 */
package co.norrilin.android.v2.ui.recognition.keybehavior

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import co.norrilin.android.databinding.V2ActivityKeyBehaviorBinding
import co.norrilin.android.event.IntegerEvent
import co.norrilin.android.modelhandler.BaseModelHandler
import co.norrilin.android.ui.appreciation.RecognitionComposerActivity
import co.norrilin.android.ui.selection.EmployeeSelected
import co.norrilin.android.ui.selection.GroupSelected
import co.norrilin.android.ui.skill.SelectSkillsActivity
import co.norrilin.android.ui.skill.SkillSelected
import co.norrilin.android.ui.skill.ValueSelected
import co.norrilin.android.util.RxBus
import co.norrilin.android.v2.ui.base.BaseActivity
import co.norrilin.android.v2.ui.recognition.keybehavior.adapter.ListKeyBehaviorAdapter
import co.norrilin.culture.reconnect.R
import co.norrilin.android.util.ViewUtils
import javax.inject.Inject

class KeyBehaviorV2Activity : BaseActivity<V2ActivityKeyBehaviorBinding, KeyBehaviorViewModel>(), KeyBehaviorNavigator, ListKeyBehaviorAdapter.Callback {

    @Inject
    lateinit var keyBehaviorViewModel: KeyBehaviorViewModel
    private lateinit var source: String
    private var selectedEmployees: Array<Parcelable>? = null
    private var selectedGroup: GroupSelected? = null
    private lateinit var selectedParentValue: ValueSelected
    private var showSkillEnabled = false
    private lateinit var baseModelHandler: BaseModelHandler

    companion object {
        /**
         * The keys here must match the ones readIntentExtras reads. The group is only added when
         * present, so a missing group reads back as null.
         */
        fun createIntent(context: Context, employeeSelected: Array<EmployeeSelected>, groupSelected: GroupSelected?, valueSelected: ValueSelected, isShowSkill: Boolean, source: String): Intent {
            val intent = Intent(context, KeyBehaviorV2Activity::class.java)
            intent.putExtra("employee_selected", employeeSelected)
            if (groupSelected != null) {
                intent.putExtra("group_target_id", groupSelected)
            }
            intent.putExtra("selected_parent_value", valueSelected)
            intent.putExtra("is_show_skill", isShowSkill)
            intent.putExtra("recognition_source", source)
            return intent
        }
    }

    @Inject
    lateinit var linearLayoutManager: LinearLayoutManager
    @Inject
    lateinit var listKeyBehaviorAdapter: ListKeyBehaviorAdapter

    override val layoutId: Int
        get() = R.layout.v2_activity_key_behavior

    override val viewModel: KeyBehaviorViewModel
        get() = keyBehaviorViewModel

    override val bindingVariableId: Int
        get() = 11

    /**
     * Retrying goes straight to loadSkills without a reset, so it asks for the page at the current
     * cursor again.
     */
    override fun onRetry() {
        fetchSkills()
    }

    override fun onSkillsLoaded() {
        listKeyBehaviorAdapter.notifyItemsLoaded()
    }

    override fun clearSkills() {
        listKeyBehaviorAdapter.clearItems()
    }

    /**
     * A failed load empties the adapter just as clearSkills does. The view model shows the error
     * text separately through showError.
     */
    override fun showLoadFailure() {
        listKeyBehaviorAdapter.clearItems()
    }

    private fun fetchSkills() {
        viewModel.loadSkills(getEmployeeIds(), selectedParentValue.id.toInt())
    }

    /**
     * Resets paging and discards any in-flight response before loading the first page again.
     */
    fun reloadSkills() {
        viewModel.reloadSkills(getEmployeeIds(), selectedParentValue.id.toInt())
    }

    /**
     * With skills enabled the user picks skills next; otherwise the composer opens at once with an
     * empty skill array. Both get the parent and child value names.
     */
    override fun onValueSelected(valueSelected: ValueSelected) {
        if (showSkillEnabled) {
            SelectSkillsActivity.start(this, EmployeeSelected.fromParcelables(selectedEmployees), selectedGroup, valueSelected,
                selectedParentValue.name, valueSelected.name, source)
        } else {
            RecognitionComposerActivity.start(this, EmployeeSelected.fromParcelables(selectedEmployees), selectedGroup, valueSelected, arrayOf<SkillSelected>(),
                selectedParentValue.name, valueSelected.name, source)
        }
    }

    /**
     * Converts each selected employee's string id to an int, e.g. ids "12" and "7" give [12, 7]. A
     * non-numeric id throws NumberFormatException.
     */
    private fun getEmployeeIds(): ArrayList<Int> {
        var arrayList: ArrayList<Int> = ArrayList();
        val selected = EmployeeSelected.fromParcelables(selectedEmployees);
        for (employee in selected) {
            arrayList.add(Integer.parseInt(employee.id));
        }
        return arrayList;
    }

    private fun initHandler() {
        baseModelHandler = BaseModelHandler(this)
        // The navigator is set before reloadSkills runs, so load results can reach this activity.
        viewModel.setNavigator(this);
        val handler = Handler()
        handler.postDelayed({ ViewUtils.hideKeyboard(this) }, 350)
    }

    private fun readIntentExtras() {
        val bundle = intent.extras
        // Without extras every lateinit field stays unset and bindValueFields throws, so the
        // activity must be started with createIntent's intent.
        if (bundle != null) {
            source = bundle.getString("recognition_source", null)
            selectedEmployees = bundle.getParcelableArray("employee_selected")
            selectedGroup = bundle.getParcelable("group_target_id")
            // A missing value extra makes this cast throw, because null cannot be cast to a
            // non-null type.
            selectedParentValue = bundle.getSerializable("selected_parent_value") as ValueSelected
            showSkillEnabled = bundle.getBoolean("is_show_skill", false)
        }
    }

    private fun bindValueFields() {
        val viewModel = this.viewModel
        viewModel.nameField.set(selectedParentValue.name)
        viewModel.subtitleField.set(selectedParentValue.subtitle)
        viewModel.hintField.set(selectedParentValue.hint)
    }

    /**
     * Configures the toolbar with the "Add Value" label and the group name taken from
     * baseModelHandler.
     */
    fun showAddValueDialog(groupName: String) {
        val btnHint = stringProvider.getString("Add Value")
        setUpToolbar(btnHint, true, groupName)
    }

    private fun setupRecycler() {
        listKeyBehaviorAdapter.setCallback(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        val recyclerView = viewDataBinding.recyclerView
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.adapter = listKeyBehaviorAdapter
    }

    private fun observeSelectedValue() {
        viewModel.selectedValueEvent.observe(this, Observer {
            val adapter = listKeyBehaviorAdapter
            adapter.setSelectedValueId(it)
            // Every row is rebound so that both the old and the new selected item redraw.
            adapter.notifyItemRangeChanged(0, adapter.itemCount)
        })
    }

    private fun observeItems() {
        // Each list, whether cached or from the network, is appended to the view model's items.
        // For a fresh first page the view model clears the items before this runs.
        viewModel.itemsLiveData.observe(this, Observer {
            if (it != null) {
                viewModel.addItems(it)
            }
        })
    }

    private fun loadLocalSkills() {
        viewModel.loadLocalSkills()
    }

    /**
     * Sends the parent value id over RxBus before the normal back handling finishes the screen.
     */
    override fun onBackPressed() {
        val rxBus = RxBus.getInstance()
        val se = IntegerEvent()
        se.value = selectedParentValue.id.toInt()
        rxBus.send(se)

        super.onBackPressed()
    }

    /**
     * Order matters: the extras must be read before bindValueFields and the loads use
     * selectedParentValue, and initHandler must create baseModelHandler before its group name is
     * read. Cached skills are emitted first, and reloadSkills then starts the network load.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
        initHandler();
        observeSelectedValue();
        readIntentExtras();
        showAddValueDialog(baseModelHandler.groupName);
        bindValueFields();
        setupRecycler();
        observeItems();
        loadLocalSkills();
        reloadSkills();
    }
}
