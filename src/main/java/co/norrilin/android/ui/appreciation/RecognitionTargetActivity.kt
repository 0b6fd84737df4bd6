/*
 * Lets the user choose whether a recognition goes to colleagues or to a group, and opens the
 * matching selection screen. start() is the way in: it packs the source, group id and group name
 * into the launching intent. onCreate() titles the screen, shows the group name, labels both
 * buttons, and passes the same source string on to whichever picker the user taps, so the next
 * screen knows which feed the recognition came from.
 */
package co.norrilin.android.ui.appreciation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import co.norrilin.android.ui.BaseActivity
import co.norrilin.android.ui.selection.SelectEmployeesForRecognitionActivity
import co.norrilin.android.ui.selection.SelectGroupForRecognitionActivity
import co.norrilin.culture.reconnect.R

/**
 * Who a recognition goes to: colleagues or a group. The feed it was started from is named on
 * the screen.
 */
class RecognitionTargetActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recognition_target_picker)
        setupToolbar()
        title = stringProvider.getString("Give Recognition")
        // Read once here and captured by both click listeners; it is null if the screen was
        // launched without the extra, and that null is passed on as is.
        val source = intent.getStringExtra(EXTRA_SOURCE)
        findViewById<TextView>(R.id.text_view_recognition_group).text = intent.getStringExtra(EXTRA_GROUP_NAME)

        findViewById<TextView>(R.id.button_recognize_colleagues).apply {
            text = stringProvider.getString("Colleagues")
            setOnClickListener {
                val next = Intent(this@RecognitionTargetActivity, SelectEmployeesForRecognitionActivity::class.java)
                next.putExtra(SelectEmployeesForRecognitionActivity.EXTRA_RECOGNITION_SOURCE, source)
                startActivity(next)
            }
        }
        findViewById<TextView>(R.id.button_recognize_group).apply {
            text = stringProvider.getString("Group")
            setOnClickListener {
                val next = Intent(this@RecognitionTargetActivity, SelectGroupForRecognitionActivity::class.java)
                next.putExtra(SelectEmployeesForRecognitionActivity.EXTRA_RECOGNITION_SOURCE, source)
                startActivity(next)
            }
        }
    }

    companion object {
        private const val EXTRA_SOURCE = "recognition_source"
        private const val EXTRA_GROUP_ID = "group_id"
        private const val EXTRA_GROUP_NAME = "group_name"

        @JvmStatic
        fun start(context: Context, source: String, groupId: Int, groupName: String?) {
            val intent = Intent(context, RecognitionTargetActivity::class.java)
            intent.putExtra(EXTRA_SOURCE, source)
            intent.putExtra(EXTRA_GROUP_ID, groupId)
            intent.putExtra(EXTRA_GROUP_NAME, groupName)
            context.startActivity(intent)
        }
    }
}
