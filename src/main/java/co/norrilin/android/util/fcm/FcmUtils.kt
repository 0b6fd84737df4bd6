package co.norrilin.android.util.fcm

import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging

object FcmUtils {

    /** This device's push token, or "" where Firebase is not set up. Blocking: call it off the main thread. */
    fun getCurrentToken(): String {
        return runCatching { Tasks.await(FirebaseMessaging.getInstance().token) }.getOrDefault("")
    }
}
