/*
 * Copies a skill's title, description and icon URL into observable fields for a row's binding. A
 * skill without icon attributes gets a null icon URL.
 */
package co.norrilin.android.v2.ui.user.profile.skills.adapter

import androidx.databinding.ObservableField
import co.norrilin.android.model.datamodel.SkillDataModel

/**
 * One skill row of the profile's skills tab.
 */
class ItemSkillsViewModel(skill: SkillDataModel) {
    val name = ObservableField<String>(skill.title)
    val description = ObservableField<String>(skill.description)
    val iconUrl = ObservableField<String?>(skill.iconImageAttributes?.iconUrl)
}
