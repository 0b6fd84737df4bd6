package co.norrilin.android.datamodel.item

import co.norrilin.android.model.datamodel.SkillDataModel

/** Every skill type, as one item for the skill selection screen. */
data class EntireSkillItem(
        val skills: ArrayList<SkillDataModel> = ArrayList()
)
