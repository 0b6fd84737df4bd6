package co.norrilin.android.ui.skill

import android.app.Activity
import co.norrilin.android.ui.selection.EmployeeSelected
import co.norrilin.android.ui.selection.GroupSelected
import co.norrilin.android.v2.ui.recognition.keybehavior.KeyBehaviorV2Activity

/**
 * The key behaviour step of giving a recognition, as the value screen starts it: the key
 * behaviours of the picked value, shown by KeyBehaviorV2Activity.
 */
object SelectKeyBehaviorActivity {
    @JvmStatic
    fun start(activity: Activity, employees: Array<EmployeeSelected>, group: GroupSelected?, value: ValueSelected,
              showSkills: Boolean, source: String?) {
        activity.startActivity(KeyBehaviorV2Activity.createIntent(activity, employees, group, value, showSkills, source ?: ""))
    }
}
