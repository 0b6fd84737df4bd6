package co.norrilin.android.model.datamodel.requestmodel

/**
 * Request body for creating a skill.
 */
class CreateSkillRequestModel
