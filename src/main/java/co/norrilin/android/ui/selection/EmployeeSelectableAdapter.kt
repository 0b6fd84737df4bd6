/*
 * RecyclerView adapter over a replaceable list of EmployeeSelected rows, each showing a name, an
 * avatar and a check box. Checked state lives in a map keyed by employee id rather than in the
 * rows, so it outlives list replacement and view recycling. Each toggle updates the map and then
 * fires onSelectionChanged.
 */
package co.norrilin.android.ui.selection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.norrilin.android.util.ViewUtils
import co.norrilin.culture.reconnect.R

/**
 * Colleagues with a check box each; the checked ones are kept across searches.
 */
class EmployeeSelectableAdapter : RecyclerView.Adapter<EmployeeSelectableAdapter.ViewHolder>() {

    private val employees = ArrayList<EmployeeSelected>()
    /**
     * Keeps the order in which boxes were checked: checking A then B gives [A, B]; unchecking A
     * and checking it again gives [B, A]. Checking the same id again overwrites its entry instead
     * of adding a duplicate.
     */
    private val selected = LinkedHashMap<String, EmployeeSelected>()
    var onSelectionChanged: (() -> Unit)? = null

    fun setEmployees(items: List<EmployeeSelected>) {
        employees.clear()
        employees.addAll(items)
        // Only the shown list is replaced; selected keeps entries even for employees missing from
        // the new list.
        notifyDataSetChanged()
    }

    fun getSelected(): Array<EmployeeSelected> = selected.values.toTypedArray()

    override fun getItemCount(): Int = employees.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_selectable_employee, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(employees[position])
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val picture: ImageView = view.findViewById(R.id.image_view_employee)
        private val name: TextView = view.findViewById(R.id.text_view_employee_name)
        private val check: CheckBox = view.findViewById(R.id.check_box_employee)

        fun bind(employee: EmployeeSelected) {
            name.text = employee.name
            ViewUtils.loadAvatar(employee.name, employee.pictureUrl, picture)
            // The old listener is detached before isChecked is set. Otherwise setting isChecked on
            // a recycled row would fire the previous employee's listener and add or drop that
            // employee.
            check.setOnCheckedChangeListener(null)
            check.isChecked = selected.containsKey(employee.id)
            check.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) selected[employee.id] = employee else selected.remove(employee.id)
                onSelectionChanged?.invoke()
            }
            // A row tap flips the box, which runs the listener above, so both tapping the row and
            // tapping the box update the selection.
            itemView.setOnClickListener { check.isChecked = !check.isChecked }
        }
    }
}
