package co.norrilin.android

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import co.norrilin.android.v2.data.AppDataManager
import co.norrilin.android.v2.data.remote.request.LoginRequest
import org.robolectric.shadows.ShadowLooper
import stubserver.StubServer
import java.lang.reflect.Proxy

/** The stand-in server for a test class, and waiting on work that ends on the main thread. */
object TestSupport {

    /** Main screens opened by [co.norrilin.android.v2.ui.main.MainScreenTest.openMain], closed before the next test. */
    val openScreens = mutableListOf<org.robolectric.android.controller.ActivityController<*>>()

    /** Every screen a test created, closed before the next test so none answers its events or server. */
    private val created = mutableListOf<android.app.Activity>()

    fun startServer(): StubServer {
        openScreens.forEach { runCatching { it.pause().stop().destroy() } }
        openScreens.clear()
        created.filter { !it.isDestroyed }.forEach { runCatching { org.robolectric.android.controller.ActivityController.of(it).pause().stop().destroy() } }
        created.clear()
        Happy5Application.getInstance().registerActivityLifecycleCallbacks(object : android.app.Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: android.app.Activity, state: android.os.Bundle?) { created += activity }
            override fun onActivityStarted(activity: android.app.Activity) {}
            override fun onActivityResumed(activity: android.app.Activity) {}
            override fun onActivityPaused(activity: android.app.Activity) {}
            override fun onActivityStopped(activity: android.app.Activity) {}
            override fun onActivitySaveInstanceState(activity: android.app.Activity, state: android.os.Bundle) {}
            override fun onActivityDestroyed(activity: android.app.Activity) {}
        })
        // View models of screens an earlier test left open stay subscribed to the app-wide bus: give this test a new one.
        co.norrilin.android.util.RxBus::class.java.getDeclaredField("bus").apply { isAccessible = true }
                .set(co.norrilin.android.util.RxBus.getInstance(), io.reactivex.subjects.PublishSubject.create<Any>())
        // A new app has offered no pulse-survey pop-up yet.
        co.norrilin.android.v2.ui.base.BaseViewModel::class.java.getDeclaredField("pulseSurveyDismissed").apply { isAccessible = true }.setBoolean(null, false)
        // ButterKnife turns clicks back on in a queued task that a test ending right after a click never runs.
        butterknife.internal.DebouncingOnClickListener::class.java.getDeclaredField("enabled").apply { isAccessible = true }.setBoolean(null, true)
        // FileProvider keeps its folders per process, and each test's app has its own data folder.
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        return StubServer.start()
    }

    /**
     * Signs in as a seeded user and keeps what the sign-in screens keep before the main screen opens:
     * the session, the organisation, its app name, colours and locale strings (LoginViewModel).
     */
    fun signIn(email: String = "ben@acme.test", password: String = "Passw0rd1", org: String = "acme") {
        val dataManager = AppDataManager(Happy5Application.getInstance())
        val login = dataManager.login(LoginRequest(email, password, org, "", "", "")).blockingFirst()
        dataManager.saveLoginData(login)
        dataManager.setOrgName(org)
        dataManager.setOrganizationId(login.me.organization?.id ?: -1)
        dataManager.checkOrganization(org).blockingFirst().data?.let {
            dataManager.setAppName(it.app_name)
            dataManager.setColor(it.color)
        }
        for ((key, value) in dataManager.whiteLabel.blockingFirst().data) dataManager.setLocaleString(key, value)
    }

    /**
     * Copies of the stand-in server's stored [collection], taken under the store's lock: the server's thread changes
     * the stored objects while it answers (Routes.route), so tests read copies and change stored objects only under the lock.
     */
    fun stored(server: StubServer, collection: String): List<com.google.gson.JsonObject> =
            synchronized(server.store()) { server.store().all(collection).map { it.deepCopy() } }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    fun awaitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
    }

    /** As awaitUntil, letting the test's clock run: Picasso hands loaded pictures on in batches 200 ms apart on it. */
    fun awaitPictures(condition: () -> Boolean) =
            awaitUntil { org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200)); condition() }

    /** The shown TextView under [view] whose text is exactly [text], if any. */
    fun textView(view: View, text: String): TextView? =
            (view as? TextView)?.takeIf { it.text.toString() == text && it.isShown }
                    ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().mapNotNull { textView(g.getChildAt(it), text) }.firstOrNull() }

    /** A navigator that records each call as "name" or "name:arg1,arg2". */
    fun <T> recordingNavigator(type: Class<T>, calls: MutableList<String>): T =
            type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
                calls += if (args.isNullOrEmpty()) method.name else method.name + ":" + args.joinToString(",")
                null
            })
}
