/*
 * Picks and colours the illustration for an empty-state view. setImage maps the data's type to a
 * drawable and shows it. It then passes the drawable to tintIllustration, which recolours the
 * vector paths named by a string resource. The colour comes from the data, or from the accent
 * colour resource when the data has none.
 */
package co.norrilin.libraries.adapterdelegate.common.dynamicemptyresult

import android.graphics.Color
import android.widget.ImageView

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import co.norrilin.libraries.adapterdelegate.R
import co.norrilin.libraries.adapterdelegate.databinding.DynamicEmptyStateLayoutBinding
import co.norrilin.libraries.vectorchildfinder.VectorChildFinder

object DynamicEmptyStateUtil{

  /**
   * Matching is exact and case-sensitive, so "no_survey" or any unknown type gets the generic
   * empty_state_image.
   */
  fun getImageResource(type: String): Int{
    return when (type) {
      "NO_DIRECT_REPORT" -> R.drawable.empty_state_no_direct_report
      "NO_SURVEY" -> R.drawable.empty_state_no_survey
      "NO_CYCLES" -> R.drawable.empty_state_no_cycles
      "NO_PERMISSION" -> R.drawable.empty_state_no_permission
      "NO_OBJECTIVE" -> R.drawable.empty_state_no_objective
      "NO_GROUP_PERMISSION" -> R.drawable.empty_state_no_group_permission
      "NO_USER_FOUND" -> R.drawable.empty_state_no_user_found
      "NO_COLLEAGUE" -> R.drawable.empty_state_no_colleague
      "NO_PREVIOUS_PERFORMANCE_REVIEW" -> R.drawable.empty_state_no_previous_performance_review
      "NO_PROFILE_OVERVIEW" -> R.drawable.empty_state_no_profile_overview
      "NO_BEHAVIOR_MODEL" -> R.drawable.empty_state_no_behavior_model
      "NO_GOALS_IN_DIRECT_REPORT" -> R.drawable.empty_state_no_goals_in_direct_report
      "NO_PROFILE_OBJECTIVES" -> R.drawable.empty_state_no_profile_objectives
      "NO_VALUE" -> R.drawable.empty_state_no_value
      "NO_RESULT_FOUND" -> R.drawable.empty_state_no_result_found
      "NOT_ALLOWED" -> R.drawable.empty_state_not_allowed
      "NO_REVIEWEE" -> R.drawable.empty_state_no_reviewee
      "NO_ACTIVITIES" -> R.drawable.empty_state_no_activities
      "LOADING_PAGE" -> R.drawable.empty_state_loading_page
      "NO_BADGE_AVAILABLE" -> R.drawable.empty_state_no_badge_available
      "NO_USER" -> R.drawable.empty_state_no_user
      "NO_SKILL" -> R.drawable.empty_state_no_skill
      "NO_ACTIVE_PERFORMANCE_REVIEW" -> R.drawable.empty_state_no_active_performance_review
      "NO_COMPANY_FOUND" -> R.drawable.empty_state_no_company_found
      else -> R.drawable.empty_state_image
    }
  }

  /**
   * The receiver is given the drawable, but the tint is applied through
   * binding.dynamicEmptyStateImage, so both should refer to the same view.
   */
  fun ImageView.setImage(binding: DynamicEmptyStateLayoutBinding, data: DynamicEmptyStateDataView){
    val imageRes = getImageResource(type = data.type)

    this.setImageResource(imageRes)

    tintIllustration(
        binding,
        imageRes,
        if(data.color.isEmpty()) R.color.colorAccent.toString() else data.color
    )

  }

  // color is either a "#RRGGBB"-style value or a color resource id written as a number
  fun tintIllustration(binding: DynamicEmptyStateLayoutBinding, @DrawableRes res: Int, color: String) {
    val context = binding.root.context
    val vectorChildFinder = VectorChildFinder(context, res, binding.dynamicEmptyStateImage)
    // Only paths whose name equals this string resource are recoloured, and every matching path
    // gets the same colour.
    val paths = vectorChildFinder.findPathByName(context.resources.getString(R.string.empty_state_dynamic_color_accent))
    // When no path has that name, nothing is tinted and the drawable keeps its own colours.
    paths?.forEach {
      if(color.contains("#")){
        // Color.parseColor accepts "#RRGGBB" or "#AARRGGBB" and throws IllegalArgumentException
        // for other text.
        it.setFillColor(Color.parseColor(color))
      }else{
        // A colour without "#" that is not a number throws NumberFormatException here.
        it.setFillColor(ContextCompat.getColor(context,color.toInt()))
      }
    }
  }
}
