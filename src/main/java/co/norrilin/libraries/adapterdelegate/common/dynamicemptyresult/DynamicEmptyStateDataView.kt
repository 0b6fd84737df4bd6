/*
 * Holds the text, illustration type, button label and tint for an empty-state view. Empty strings
 * mark absent values.
 */
package co.norrilin.libraries.adapterdelegate.common.dynamicemptyresult

data class DynamicEmptyStateDataView(
  val title: String = "",
  val message: String = "",
  val type: String = "",
  val buttonTitle: String = "",
  val color: String = ""
){
    val hasTitleOrMessage: Boolean get() = title.isNotEmpty() || message.isNotEmpty()

    val hasButtonTitle: Boolean get() = buttonTitle.isNotEmpty()
}
