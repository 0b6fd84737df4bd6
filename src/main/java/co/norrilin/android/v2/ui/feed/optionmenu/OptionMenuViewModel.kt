/*
 * Holds the option menu's capability flags as data-binding observables and derives combined flags
 * from them. The fragment sets the base fields, which are plain ObservableBoolean or ObservableInt
 * values. Each can* field is an ObservableBoolean built with its inputs as dependencies, and it
 * overrides get to compute its value from those inputs every time it is read.
 */
package co.norrilin.android.v2.ui.feed.optionmenu

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import co.norrilin.android.v2.data.DataManager
import co.norrilin.android.v2.ui.base.BaseViewModel
import co.norrilin.android.v2.util.PrefShareUtil
import co.norrilin.android.v2.util.rx.SchedulerProvider
import javax.inject.Inject

class OptionMenuViewModel @Inject constructor(dataManager: DataManager, schedulerProvider: SchedulerProvider) :
    BaseViewModel<Any>(dataManager, schedulerProvider) {
    val saveable = ObservableBoolean()
    val saved = ObservableBoolean()
    val repostable = ObservableBoolean()
    val repostedPost = ObservableBoolean()
    val pinnable = ObservableBoolean()
    val deletable = ObservableBoolean()
    val currentlyPinned = ObservableBoolean()
    val typeEditable = ObservableBoolean()
    val subscribed = ObservableBoolean()
    val postType = ObservableInt()
    /**
     * Both values are read from preferences once, when the view model is constructed, so later
     * preference changes are not reflected.
     */
    val prefEnabled = ObservableBoolean(PrefShareUtil.isAllowDownloadFile())
    val isApple = ObservableBoolean(PrefShareUtil.getOrgName() == "apple")
    val hideNotifAndReport = ObservableBoolean(true)

    /**
     * Dependencies must be declared above this line, because properties initialize in order and a
     * later one would still be null here. With currentlyPinned false and pinnable true, canPin is
     * true and canUnpin is false; both are false whenever pinnable is false.
     */
    val canPin: ObservableBoolean = object : ObservableBoolean(currentlyPinned, pinnable) {
        override fun get(): Boolean {
            return !currentlyPinned.get() && pinnable.get()
        }
    }

    val canUnpin: ObservableBoolean = object : ObservableBoolean(currentlyPinned, pinnable) {
        override fun get(): Boolean {
            return currentlyPinned.get() && pinnable.get()
        }
    }

    val canSave: ObservableBoolean = object : ObservableBoolean(saved, saveable) {
        override fun get(): Boolean {
            return !saved.get() && saveable.get()
        }
    }

    /**
     * Only a postType of -1 disables reposting; any other value, including the default 0, leaves
     * the result to repostable.
     */
    val canRepost: ObservableBoolean = object : ObservableBoolean(postType, repostable) {
        override fun get(): Boolean {
            return postType.get() != -1 && repostable.get()
        }
    }
    val highlitable = ObservableBoolean()
    val highlighted = ObservableBoolean()
    val popupable = ObservableBoolean()
    val currentPopup = ObservableBoolean()

    /**
     * Works like the pin pair: with popupable true, currentPopup decides which of the two rows
     * applies, and with popupable false both are false.
     */
    val canTurnOnPopup: ObservableBoolean = object : ObservableBoolean(popupable, currentPopup) {
        override fun get(): Boolean {
            return !currentPopup.get() && popupable.get()
        }
    }

    val canTurnOffPopup: ObservableBoolean = object : ObservableBoolean(popupable, currentPopup) {
        override fun get(): Boolean {
            return currentPopup.get() && popupable.get()
        }
    }

    override fun onEvent(obj: Any) {

    }

}
