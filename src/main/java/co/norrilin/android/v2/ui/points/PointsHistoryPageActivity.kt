/*
 * Shows one user's point totals and task counts, fetched once in onCreate. The user id comes from
 * the intent built by newIntent, falling back to the signed-in user's id from DataManager. The
 * profile request runs on the provider's schedulers, and its result fills three text views. The
 * subscription sits in compositeDisposable, which onDestroy disposes, so a response arriving after
 * the screen is gone updates nothing.
 */
package co.norrilin.android.v2.ui.points

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import co.norrilin.android.provider.StringProvider
import co.norrilin.android.v2.data.DataManager
import co.norrilin.android.v2.util.rx.SchedulerProvider
import co.norrilin.culture.reconnect.R
import dagger.android.support.DaggerAppCompatActivity
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * A user's points, opened from the profile's activities tab: the current and all-time points and
 * the tasks finished out of those received.
 */
class PointsHistoryPageActivity : DaggerAppCompatActivity() {

    @Inject
    lateinit var dataManager: DataManager

    @Inject
    lateinit var schedulerProvider: SchedulerProvider

    private val compositeDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_points_summary)
        val stringProvider = StringProvider.getInstance()
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = stringProvider.getString("Point History")
        // Without the extra, the signed-in user's own points are shown.
        val userId = intent.getIntExtra(EXTRA_USER_ID, dataManager.userId)
        compositeDisposable.add(dataManager.getUserProfile(userId, null, null)
            .compose(schedulerProvider.applySchedulers())
            .subscribe({
                // A response without data leaves the views as laid out.
                val user = it.data ?: return@subscribe
                findViewById<TextView>(R.id.text_view_current_points).text =
                    stringProvider.getString("Current Points") + ": " + user.currentPoints
                findViewById<TextView>(R.id.text_view_all_time_points).text =
                    stringProvider.getString("All Time Points") + ": " + user.allTimePoints
                // For example, finishedTask 3 and receivedTask 5 show the translated label
                // followed by ": 3 / 5".
                findViewById<TextView>(R.id.text_view_finished_tasks).text =
                    stringProvider.getString("Finished Tasks") + ": " + user.finishedTask + " / " + user.receivedTask
            }, {
                // A failure prints its trace and shows a long toast; the views stay unfilled.
                it.printStackTrace()
                Toast.makeText(this, stringProvider.getString("MessageSometingWrong"), Toast.LENGTH_LONG).show()
            }))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow simply finishes this screen, returning to whatever opened it.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        // Disposed before super so no pending callback touches the views of a destroyed activity.
        compositeDisposable.dispose()
        super.onDestroy()
    }

    companion object {
        private const val EXTRA_USER_ID = "user_id"

        fun newIntent(context: Context, userId: Int): Intent {
            val intent = Intent(context, PointsHistoryPageActivity::class.java)
            intent.putExtra(EXTRA_USER_ID, userId)
            return intent
        }
    }
}
