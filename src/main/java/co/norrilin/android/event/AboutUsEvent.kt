/*
 * Carries the loaded about-page data, including its feature switches, to subscribers.
 */
package co.norrilin.android.event

import co.norrilin.android.model.datamodel.AboutUsDataModel

class AboutUsEvent(val aboutUs: AboutUsDataModel)
