package co.norrilin.android.util.fcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object FcmUtils {

    /**
     * The main screen, named by class name because this object is built before the screens are:
     * it reads the payload extras below and opens the screen the type names.
     */
    private const val MAIN_SCREEN = "co.norrilin.android.v2.ui.main.MainActivity"
    private const val CHANNEL_ID = "push_messages"

    /** This device's push token, or "" where Firebase is not set up. Blocking: call it off the main thread. */
    fun getCurrentToken(): String {
        return runCatching { Tasks.await(FirebaseMessaging.getInstance().token) }.getOrDefault("")
    }

    /**
     * Routes a push payload to the screen its type names (a post's detail, a pulse survey, a
     * conversation), through the main screen so that back returns there. postId is the post,
     * survey or conversation id; postFirstMessageId is the survey's occurrence id. With v2Mode
     * (a message received while the app runs) a notification is shown that opens the screen when
     * tapped; otherwise (the user tapped a notification) the screen opens at once.
     */
    suspend fun handlePayload(
        context: Context,
        postId: String?,
        message: String?,
        type: String?,
        value: String?,
        imageUrl: String?,
        v2Mode: Boolean,
        appScreen: String?,
        postFirstMessageId: String? = null,
        titleFromNotification: String? = null
    ) {
        val intent = Intent().setClassName(context.packageName, MAIN_SCREEN)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            .putExtra("type_v2", type)
            .putExtra("id", postId)
            .putExtra("message", message)
            .putExtra("status", value)
            .putExtra("image_url", imageUrl)
            .putExtra("action", appScreen)
            .putExtra("survey_occurrence_id", postFirstMessageId)
        withContext(Dispatchers.Main) {
            if (v2Mode) {
                notify(context, titleFromNotification, message, intent)
            } else {
                context.startActivity(intent)
            }
        }
    }

    private fun notify(context: Context, title: String?, message: String?, intent: Intent) {
        val manager = NotificationManagerCompat.from(context)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, context.applicationInfo.loadLabel(context.packageManager), NotificationManager.IMPORTANCE_DEFAULT))
        }
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        val notificationId = System.currentTimeMillis().toInt()
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(context.applicationInfo.icon.takeIf { it != 0 } ?: android.R.drawable.stat_notify_chat)
            .setContentTitle(title ?: context.applicationInfo.loadLabel(context.packageManager))
            .setContentText(message)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setAutoCancel(true)
            .setContentIntent(PendingIntent.getActivity(context, notificationId, intent, flags))
            .build()
        manager.notify(notificationId, notification)
    }
}
