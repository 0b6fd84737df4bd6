package co.norrilin.android.v2.ui.user

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import co.norrilin.android.Happy5Application
import co.norrilin.android.TestSupport
import co.norrilin.android.v2.ui.main.MainActivity
import co.norrilin.android.v2.ui.user.profile.UserProfileV2Activity
import co.norrilin.android.v2.util.PrefShareUtil
import co.norrilin.culture.reconnect.R
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The way into the profile screens for their tests. */
object ProfileSupport {

    /** Ben (or the given user) signs in and the main screen loads the organisation's settings, as the app starts. */
    fun start(email: String = "ben@acme.test", password: String = "Passw0rd1") {
        TestSupport.signIn(email, password)
        Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(Happy5Application.getInstance())).setup()
        TestSupport.awaitUntil { PrefShareUtil.getFeatureConfig().allowed_post_types.isNotEmpty() }
    }

    /** A user's profile, as the app opens it for a user id, once its tabs are there. */
    fun open(userId: Int): UserProfileV2Activity {
        val activity = Robolectric.buildActivity(UserProfileV2Activity::class.java,
                UserProfileV2Activity.createIntent(Happy5Application.getInstance(), userId)).setup().get()
        TestSupport.awaitUntil { activity.findViewById<TabLayout>(R.id.tlUserProfile).tabCount > 0 }
        return activity
    }

    /** The screen the activity started, after checking its class. */
    fun <A : Activity> next(from: Activity, type: Class<A>): Intent {
        TestSupport.awaitUntil { shadowOf(from).peekNextStartedActivity() != null }
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return intent
    }

    fun texts(view: View): List<String> =
            listOfNotNull((view as? TextView)?.text?.toString()?.takeIf { it.isNotBlank() && view.isShown }) +
                    ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList())
}
