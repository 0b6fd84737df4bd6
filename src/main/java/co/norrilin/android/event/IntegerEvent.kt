package co.norrilin.android.event

/**
 * Carries one selected id over the bus.
 */
class IntegerEvent {
    var value: Int = 0
}
