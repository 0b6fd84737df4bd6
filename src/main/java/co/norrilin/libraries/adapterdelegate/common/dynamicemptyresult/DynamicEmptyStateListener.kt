/*
 * One-method callback for a click on an empty-state action.
 */
package co.norrilin.libraries.adapterdelegate.common.dynamicemptyresult

interface DynamicEmptyStateListener {
  fun onActionClicked()
}
