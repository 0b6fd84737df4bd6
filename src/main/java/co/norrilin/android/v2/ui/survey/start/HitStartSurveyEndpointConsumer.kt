/*
 * Acts as a shared subscriber for the start-survey response; accept ignores the value it receives.
 */
package co.norrilin.android.v2.ui.survey.start

import co.norrilin.android.model.datamodel.DataModel
import co.norrilin.android.model.datamodel.SurveyDataModel
import io.reactivex.functions.Consumer

object HitStartSurveyEndpointConsumer: Consumer<DataModel<SurveyDataModel>> {
    override fun accept(it: DataModel<SurveyDataModel>?) {
    }

}
