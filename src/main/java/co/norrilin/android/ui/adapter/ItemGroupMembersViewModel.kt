/*
 * Exposes a member's name, bio, handle and email as observable fields for binding a member row,
 * together with flags for a missing handle or email. All values are captured once from item when
 * the object is constructed.
 */
package co.norrilin.android.ui.adapter

import androidx.databinding.ObservableField
import co.norrilin.android.viewmodel.UserViewModel

class ItemGroupMembersViewModel(val item: UserViewModel) {
    val fullName = ObservableField(item.fullName)

    val primary = ObservableField(item.bio)
    val secondary = ObservableField(item.handle)
    val tertiary = ObservableField(item.email)
    /**
     * True when the handle is null or the empty string, and the same check applies to email below.
     */
    val secondaryEmpty = ObservableField(item.handle == "" || item.handle == null)
    val tertiaryEmpty = ObservableField(item.email == "" || item.email == null)
}
