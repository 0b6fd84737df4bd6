/*
 * Holds a value's title and icon URL as observable fields for one grid cell; missing icon
 * attributes leave the URL null.
 */
package co.norrilin.android.v2.ui.user.profile.values.adapter

import androidx.databinding.ObservableField
import co.norrilin.android.model.datamodel.SkillDataModel

/**
 * One cell of the profile's values grid.
 */
class ItemValuesViewModel(value: SkillDataModel) {
    val name = ObservableField<String>(value.title)
    val iconUrl = ObservableField<String?>(value.iconImageAttributes?.iconUrl)
}
