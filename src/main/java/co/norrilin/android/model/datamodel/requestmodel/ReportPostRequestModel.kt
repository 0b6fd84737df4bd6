package co.norrilin.android.model.datamodel.requestmodel

/**
 * Request body for reporting a post.
 */
class ReportPostRequestModel
