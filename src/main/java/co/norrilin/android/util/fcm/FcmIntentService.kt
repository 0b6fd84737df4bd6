/*
 * Receives FCM messages and token refreshes. onMessageReceived reads fields from the data map,
 * falls back to the notification title and body, and passes them to FcmUtils.handlePayload in a
 * new IO coroutine. It then posts a PushNotificationEvent on RxBus without waiting for that work.
 * onNewToken sends a non-empty token to the chat API only when a chat access token is stored.
 */
package co.norrilin.android.util.fcm

import android.annotation.SuppressLint
import android.util.Log

import co.norrilin.android.event.PushNotificationEvent
import co.norrilin.android.util.RxBus
import co.norrilin.android.v2.data.remote.ApiChatHelper
import co.norrilin.android.v2.data.remote.request.PostFcmTokenRequest
import co.norrilin.android.v2.util.PrefShareUtil

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class FcmIntentService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val postId = remoteMessage.data["id"]
        val titleFromNotification = remoteMessage.notification?.title
        // A data "message" takes precedence over the notification body.
        val message = remoteMessage.data["message"] ?: remoteMessage.notification?.body
        val type = remoteMessage.data["type_v2"]
        val value = remoteMessage.data["status"]
        val imageUrl = remoteMessage.data["image_url"]
        val appScreen = remoteMessage.data["action"]
        val postFirstMessageId = remoteMessage.data["survey_occurrence_id"]
        // Each message gets its own scope, which is not tied to the service's lifecycle.
        CoroutineScope(Dispatchers.IO + SupervisorJob()).launch {
            FcmUtils.handlePayload(
                context = this@FcmIntentService,
                postId = postId,
                message = message,
                type = type,
                value = value,
                imageUrl = imageUrl,
                v2Mode = true,
                appScreen = appScreen,
                titleFromNotification = titleFromNotification,
                postFirstMessageId = postFirstMessageId
            )
        }
        // This is sent right away, usually before handlePayload has finished.
        RxBus.getInstance().send(PushNotificationEvent())
    }

    @SuppressLint("CheckResult")
    override fun onNewToken(s: String) {
        super.onNewToken(s)
        if (s.isNotEmpty()) {
            if (!PrefShareUtil.getChatAccessToken().isNullOrEmpty()) {
                // The subscription is not kept, which is what the lint suppression covers. Success
                // is ignored, and failures are only logged.
                ApiChatHelper.getApi().postToken(PostFcmTokenRequest(s))
                    .subscribeOn(Schedulers.io())
                    .subscribe({ }, { e -> Log.e("FcmIntentService", "Failed to post push token", e) })
            }
        }
    }
}
