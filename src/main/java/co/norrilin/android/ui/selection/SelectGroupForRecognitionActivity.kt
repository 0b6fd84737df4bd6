/*
 * Shows a toolbar with a translated title and, on first creation, places the group list fragment,
 * passing on the recognition source from the intent.
 */
package co.norrilin.android.ui.selection

import android.os.Bundle
import co.norrilin.android.ui.BaseActivity
import co.norrilin.culture.reconnect.R

/**
 * Giving a recognition to a group: hosts the group list.
 */
class SelectGroupForRecognitionActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_group_for_recognition)
        setupToolbar()
        title = stringProvider.getString("Select Group")
        // Only on first creation, because after recreation the fragment manager restores the
        // fragment itself and adding it again would stack a second list.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.frame_select_group_content, SelectGroupForRecognitionTargetFragment.newInstance(
                    intent.getStringExtra(SelectEmployeesForRecognitionActivity.EXTRA_RECOGNITION_SOURCE)))
                .commit()
        }
    }
}
