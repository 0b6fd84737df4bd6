/*
 * Contract of UI actions that screens expose to view models and error handlers. showPulseSurvey
 * and showToastResIdWithDuration have empty defaults, so implementers may leave them out.
 */
package co.norrilin.android.v2.ui.base

import android.content.ContentResolver

import co.norrilin.android.model.datamodel.FeedDataModel

interface BaseNavigator {
    fun showLoadDialog()
    fun showProgress()
    fun hideProgress()
    fun showToastResId(message: Int)
    fun showToast(message: String)
    fun showError(message: String?)
    fun onResult(requestCode: Int, code: Int?)
    fun hideKeyboard()
    fun successLoadToastDialog(runnable: Runnable)
    fun getContentResolver(): ContentResolver?
    fun closeScreen()
    fun dismissLoadDialog()
    fun showInAppNotification(feed: FeedDataModel)
    fun showPulseSurvey(surveyId: Int, value: Int?) {}
    fun showToastResIdWithDuration(resId: Int, duration: Int?) {}
}
