package co.norrilin.android.v2.ui.user.profile.values.adapter

import androidx.databinding.ObservableField
import co.norrilin.android.model.datamodel.SkillDataModel

/**
 * One row of the profile's parent values list.
 */
class ItemParentValuesV2ViewModel(value: SkillDataModel) {
    val name = ObservableField<String>(value.title)
    val description = ObservableField<String>(value.description)
}
