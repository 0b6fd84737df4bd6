/*
 * Lays out three labelled rows whose texts come from StringProvider and whose taps open profile
 * editing, password change or logout. DataManager and SchedulerProvider are injected by Dagger
 * during super.onCreate. logout subscribes through them and keeps the subscription in
 * compositeDisposable, which onDestroy disposes.
 */
package co.norrilin.android.ui.settings

import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import co.norrilin.android.provider.StringProvider
import co.norrilin.android.util.AppUtils
import co.norrilin.android.v2.data.DataManager
import co.norrilin.android.v2.ui.user.changepassword.ChangePasswordActivity
import co.norrilin.android.v2.ui.user.editprofile.EditProfileActivity
import co.norrilin.android.v2.util.rx.SchedulerProvider
import co.norrilin.culture.reconnect.R
import dagger.android.support.DaggerAppCompatActivity
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * The profile's settings: edit the profile, change the password, log out. Logging out ends the
 * session on the server and on the device and returns to the start.
 */
class SettingsActivity : DaggerAppCompatActivity() {

    @Inject
    lateinit var dataManager: DataManager

    @Inject
    lateinit var schedulerProvider: SchedulerProvider

    /**
     * Holds the logout request so it is dropped if the screen is destroyed before the reply
     * arrives.
     */
    private val compositeDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        val stringProvider = StringProvider.getInstance()
        title = stringProvider.getString("Settings")
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        findViewById<TextView>(R.id.text_view_settings_edit_profile).apply {
            text = stringProvider.getString("Edit Profile")
            setOnClickListener { startActivity(EditProfileActivity.createIntent(this@SettingsActivity)) }
        }
        findViewById<TextView>(R.id.text_view_settings_change_password).apply {
            text = stringProvider.getString("Change Password")
            setOnClickListener { startActivity(ChangePasswordActivity.createIntent(this@SettingsActivity)) }
        }
        findViewById<TextView>(R.id.text_view_settings_logout).apply {
            text = stringProvider.getString("Logout")
            setOnClickListener { logout() }
        }
    }

    private fun logout() {
        // Success and failure both end in AppUtils.logout. Only a successful reply can supply a
        // logout URL, and a reply without data also gives null.
        compositeDisposable.add(dataManager.logout()
            .compose(schedulerProvider.applySchedulers())
            .subscribe({ AppUtils.logout(this, it.data?.logoutUrl) }, { AppUtils.logout(this, null) }))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // android.R.id.home is the toolbar's up arrow enabled in onCreate; it just closes this
        // screen.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        // Disposing cancels a pending logout reply, so AppUtils.logout is not called for a
        // destroyed screen.
        compositeDisposable.dispose()
        super.onDestroy()
    }
}
