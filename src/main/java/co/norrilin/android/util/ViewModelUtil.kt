/*
 * Registers the device for push notifications from inside a ViewModel. It wraps the current FCM
 * token in a DeviceRequest tagged "android" and sends it through DataManager on the IO dispatcher.
 * Because it runs in viewModelScope, the call is cancelled when the ViewModel is cleared.
 */
package co.norrilin.android.util

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import co.norrilin.android.util.fcm.FcmUtils
import co.norrilin.android.v2.data.DataManager
import co.norrilin.android.v2.data.remote.request.DeviceRequest
import co.norrilin.android.v2.data.remote.request.RegisterTokenRequest

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object ViewModelUtil {
    // Registers this device's FCM token with the backend
    fun subscribeNotification(viewModel: ViewModel, dataManager: DataManager) {
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            val deviceRequest = DeviceRequest(
                platform = "android",
                token = FcmUtils.getCurrentToken()
            )
            val registerTokenRequest = RegisterTokenRequest(deviceRequest)
            dataManager.registerToken(registerTokenRequest)
        }
    }
}
