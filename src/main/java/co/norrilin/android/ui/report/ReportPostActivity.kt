/*
 * Lets the user report a post. onCreate adds one radio button per reason key. The submit button
 * checks that a reason is chosen, builds the reason text and sends it through
 * FeedProvider.reportPost2 on an IO thread. The button stays disabled while the request runs:
 * success closes the screen, and failure re-enables the button and shows the error. Any pending
 * request is disposed when the activity is destroyed.
 */
package co.norrilin.android.ui.report

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import co.norrilin.android.model.datamodel.requestmodel.ReportPostRequestModel
import co.norrilin.android.provider.FeedProvider
import co.norrilin.android.provider.StringProvider
import co.norrilin.culture.reconnect.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Reports the post whose id comes in the "postId" extra (as text): the user picks a reason, may
 * add details, and sends it. The screen closes once the report is sent.
 */
class ReportPostActivity : AppCompatActivity() {

    /**
     * Each key is looked up in StringProvider for display and also sent verbatim as the reason, so
     * the report carries the key, not the translated label.
     */
    private val reasons = listOf("Spam", "Inappropriate content", "Harassment or bullying", "False information", "Other")
    private var request: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_report_post)
        val strings = StringProvider.getInstance()
        val postId = intent.getStringExtra(EXTRA_POST_ID) ?: ""

        findViewById<TextView>(R.id.title).text = strings.getString("Report Post")
        val group = findViewById<RadioGroup>(R.id.reasons)
        reasons.forEachIndexed { index, key ->
            group.addView(RadioButton(this).apply {
                // Ids start at 1 because checkedRadioButtonId is -1 when nothing is checked; a
                // button with id n maps back to reasons[n - 1].
                id = index + 1
                text = strings.getString(key)
            })
        }
        val details = findViewById<EditText>(R.id.details)
        details.hint = strings.getString("Tell us more (optional)")
        val submit = findViewById<Button>(R.id.submit)
        submit.text = strings.getString("Submit")
        submit.setOnClickListener {
            val checked = group.checkedRadioButtonId
            // An id at or below zero means no reason was chosen, so only a toast is shown and
            // nothing is sent.
            if (checked <= 0) {
                Toast.makeText(this, strings.getString("Please choose a reason"), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            val extra = details.text.toString().trim()
            // Example: the third button, id 3, with details "keeps messaging me" gives "Harassment
            // or bullying: keeps messaging me". Details that trim to nothing leave just the key.
            val reason = reasons[checked - 1] + if (extra.isEmpty()) "" else ": $extra"
            // Disabling before sending prevents a second request while one is pending; only the
            // error path turns the button back on.
            submit.isEnabled = false
            request = FeedProvider.getInstance(this).reportPost2(postId, ReportPostRequestModel().setReason(reason))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Toast.makeText(this, strings.getString("Thank you for your report"), Toast.LENGTH_SHORT).show()
                    finish()
                }, { error ->
                    submit.isEnabled = true
                    // The error's own message is shown when it has one; otherwise the localized
                    // fallback is used.
                    Toast.makeText(this, error.message ?: strings.getString("Something Went Wrong"), Toast.LENGTH_SHORT).show()
                })
        }
    }

    override fun onDestroy() {
        // Disposing stops the callbacks from calling finish or showing toasts after the activity
        // is gone.
        request?.dispose()
        super.onDestroy()
    }

    companion object {
        const val EXTRA_POST_ID = "postId"
    }
}
